/*
 * Shows a portfolio's invite link and QR code, lets an admin generate a new code with a chosen
 * expiry or expire the current one, and shares the link through other apps. onCreate reads the
 * portfolio and any existing link from the intent extras and shows them through showQrLink.
 * Generating runs in a fixed order: storage permission is granted, a Firebase dynamic link is
 * built and shortened, QrBitmapTask turns the short link into a bitmap and saves it as a PNG, and
 * the PNG is uploaded. The server reply is then fed back into showQrLink. The qrCreated field and
 * the static flag MainActivityPortFolioDetails.IsQrCodeGeneratedForPortfolio carry the outcome to
 * the back handling and to the time picker's visibility.
 */
package com.quasabex.startupWeb.portfolio;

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

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.portfolio.PortfolioQrData;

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
 * Handles every button click itself and also acts as the ConfirmationDialogListner, so
 * confirmation dialogs opened here report back into DialogConfirmationClickAction.
 */
public class ActivityQRgeneratorForPortfolio extends  AppCompatActivity implements View.OnClickListener, ConfirmationDialogListner{

    private ImageView portfolioIcon,qrCodeImage,fbButton, whatsAppButton,twitterButton,instagramButton,shareAllButton;
    private TextView portfolioNameText,stateCityText,inviteText,expiryText,shareOnText;
    TextView waitingText;
    private SqliteDB db;
    /**
     * Filled only by the shortening callback in the generate flow; QrBitmapTask later reads it
     * both as the QR content and as the qr_url upload field.
     */
    String shortLink="";
    private int portfolioId=0;
    private String role="";
    String portfolioName="";
    /**
     * Values from the intent extras; uniqueId is also part of the deep link path and the saved PNG
     * file name.
     */
    String groupShort ="",logoUrl="",uniqueId = "";
    /**
     * qrLinkUrl is the text passed to every share button, and qrLinkQr is the image URL loaded
     * into qrCodeImage; showQrLink overwrites both.
     */
    private String qrLinkUrl="",qrLinkQr="";
    /**
     * Unix timestamps; an expiry of 0 hides the expiry text in showQrLink.
     */
    private long qrCreatedDate=0,qrExpiryDate=0;
    /**
     * Read from shared preferences in onCreate, with "x" as the default when no user is stored.
     */
    private String accessToken="",userId="",languageCode="";
    SharedPreferences prefs;
    private TextView timeInviteText,generateButton,expireNowButton;

    private RadioGroup expiryRadioGroup;
    /**
     * Regenerated on every generate attempt and reused in the deep link path, the upload form and
     * the request header hash.
     */
    String randomId = "";
    /**
     * Stays 0 until a radio button is chosen, which is the same value the never radio sets.
     */
    private  int expiryDays = 0;

    private ImageView backButton;

    private PermissionListener permissionListener;
    /**
     * Created on permission grant so that the PNG written in QrBitmapTask.onPostExecute has an
     * existing parent folder.
     */
    File qrDirectory;

    ConfirmationDialogListner dialogListener;
    /**
     * Set after a successful generate or expire; onBackPressed uses it to choose between returning
     * RESULT_OK and the default back behaviour.
     */
    boolean qrCreated = false;
    RelativeLayout generatingLayout,timeLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_qr_generate_for_portfolio);
        db = SqliteDB.getInstance(this);

        // Language strings are cached in a static map and read from SQLite only while that map is
        // empty, so later screens in the same process reuse the loaded strings.
        if (Appconstant.localLanguageList.size() <= 0){
            Appconstant.localLanguageList.clear();
            try {

                // get all list of language string list
                Cursor cursor = db.ShowTableLngStrList();
                // Column 0 of each row is the integer key and column 1 is the text. Any exception
                // while reading is logged, and the screen continues with whatever strings were
                // already loaded.
                if (cursor.getCount() > 0){
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()){
                        Appconstant.localLanguageList.put(cursor.getInt(0),cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Every later step depends on these extras, so a missing bundle ends the activity.
        Bundle b = getIntent().getExtras();
        if(b!=null){
            portfolioId         = b.getInt("portfolio_id");
            role                = b.getString("portfolio_role");
            portfolioName       = b.getString("portfolio_name");
            groupShort          = b.getString("group_short");
            uniqueId            = b.getString("portfolio_unique_id");
            logoUrl             = b.getString("portfolio_logo");
            qrLinkUrl           = b.getString("qr_link_url");
            qrLinkQr            = b.getString("qr_link_qr");
            qrCreatedDate       = b.getLong("qr_created_unix_date");
            qrExpiryDate        = b.getLong("qr_expiry_unix_date");

            // An empty unique id closes the screen, because the link path and the file name are
            // built from it.
            if(uniqueId.isEmpty())finish();
        }else {
            finish();
        }

        portfolioIcon = findViewById(R.id.imgPortfolioIcon);
        qrCodeImage = findViewById(R.id.imgQrCode);

        fbButton = findViewById(R.id.imgFB);
        whatsAppButton = findViewById(R.id.imgWhatsApp);
        twitterButton = findViewById(R.id.imgTwitter);
        instagramButton = findViewById(R.id.imgInstagram);
        shareAllButton = findViewById(R.id.imgShareAllApps);
        qrCodeImage = findViewById(R.id.imgQrCode);

        portfolioNameText = findViewById(R.id.txtPortfolioName);
        stateCityText = findViewById(R.id.txtPortfoliostateCity);
        inviteText = findViewById(R.id.txtInviteText);
        expiryText = findViewById(R.id.txtExprireTime);
        shareOnText = findViewById(R.id.txtShareOn);
        waitingText = findViewById(R.id.txtWaiting);
        generatingLayout = findViewById(R.id.relativeGeneratingQr);
        timeLayout = findViewById(R.id.relativeTimeView);
        timeInviteText = findViewById(R.id.txtTimeInviteText);

        generateButton = findViewById(R.id.txtGenerateCode);
        expireNowButton = findViewById(R.id.txtExpireQrNow);
        expiryRadioGroup = findViewById(R.id.genderTime);
        backButton = findViewById(R.id.imgBack);

        // Same folder as the "StartupWeb/qr/" path that QrBitmapTask writes the PNG into.
        qrDirectory = new File(Environment.getExternalStorageDirectory(), "StartupWeb/qr");

        // Labels are looked up by numeric key in the cached language map, with an empty default
        // when a key is missing.
        expireNowButton.setText(Appconstant.localLanguageList.get(736,""));
        shareOnText.setText(Appconstant.localLanguageList.get(738,""));
        waitingText.setText(Appconstant.localLanguageList.get(739,""));
        timeInviteText.setText(Appconstant.localLanguageList.get(741,""));
        generateButton.setText(Appconstant.localLanguageList.get(742,""));
        inviteText.setText(Appconstant.localLanguageList.get(838,""));

        // Because the listener is this activity, dialog choices come back to
        // DialogConfirmationClickAction together with the calling task number passed when the
        // dialog was opened.
        dialogListener = ActivityQRgeneratorForPortfolio.this;


        // This same prefs object is cleared completely when the upload reply has msgcode 100.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId          = prefs.getString("extra_user_id", "x");
        accessToken     = prefs.getString("extra_access_token", "x");
        languageCode    = prefs.getString("extra_current_lngcode", "en");


        // The default portfolio image is shown while loading, on load error and when the logo URL
        // is null.
        GlideApp.with(ActivityQRgeneratorForPortfolio.this)
                .load(logoUrl).placeholder(R.drawable.img_default_portfolio).error(R.drawable.img_default_portfolio)
                .fallback(R.drawable.img_default_portfolio).into(portfolioIcon);

        portfolioNameText.setText(portfolioName);
        // The second text line shows the portfolio's unique id.
        stateCityText.setText(uniqueId);

        // Only an admin sees the expire button. The time picker appears for an admin only while
        // the static flag is 0; this screen sets that flag to 1 after a successful generation and
        // back to 0 after expiring.
        if (role.equalsIgnoreCase("admin")){
            expireNowButton.setVisibility(View.VISIBLE);
            if (MainActivityPortFolioDetails.IsQrCodeGeneratedForPortfolio == 0){
                timeLayout.setVisibility(View.VISIBLE);
            }else {
                timeLayout.setVisibility(View.GONE);
            }
        }else {
            timeLayout.setVisibility(View.GONE);
            expireNowButton.setVisibility(View.GONE);
        }

        // Stores the extras' link values into the fields and shows the existing code and expiry,
        // if any.
        showQrLink(qrLinkUrl,qrLinkQr,qrCreatedDate,qrExpiryDate);

        fbButton.setOnClickListener(this);
        whatsAppButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        shareAllButton.setOnClickListener(this);

        generateButton.setOnClickListener(this);
        expireNowButton.setOnClickListener(this);

        backButton.setOnClickListener(this);

        // Maps each radio id to a day count: radiThrity sets 30, radioOne sets 1, radioOneFifty
        // sets 15, radioSeven sets 7 and radioNevert sets 0. Any other id leaves expiryDays
        // unchanged, and the value is read only when the upload form is built.
        expiryRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radiThrity:
                        expiryDays = 30;
                        break;

                    case R.id.radioNevert:
                        expiryDays = 0;
                        break;

                    case R.id.radioOne:
                        expiryDays = 1;
                        break;

                    case R.id.radioOneFifty:
                        expiryDays = 15;
                        break;

                    case R.id.radioSeven:
                        expiryDays = 7;
                        break;
                }
            }
        });
    }

    /**
     * Encodes the text into a 1400 by 1400 QR bit matrix with ZXing's default hints, and
     * BarcodeEncoder converts that matrix to a bitmap. On WriterException it logs the error and
     * returns null.
     */
    private static Bitmap createQrBitmap(String qrContent) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(qrContent, BarcodeFormat.QR_CODE, 1400, 1400);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Copies the base bitmap at its origin onto a new bitmap of the same size and config, then
     * draws the overlay centred. For example, a 1400-pixel base with a 200-pixel overlay gives an
     * offset of (1400 - 200) / 2 = 600 on both axes. An overlay larger than the base gets a
     * negative offset and is clipped on every side.
     */
    public Bitmap mergeBitmaps(Bitmap overlay, Bitmap bitmap) {

        int height = bitmap.getHeight();
        Bitmap combined = Bitmap.createBitmap(bitmap.getWidth(), height, bitmap.getConfig());

        Canvas canvas = new Canvas(combined);
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        canvas.drawBitmap(bitmap, new Matrix(), null);

        int centreX = (canvasWidth - overlay.getWidth()) / 2;
        int centreY = (canvasHeight - overlay.getHeight()) / 2;
        canvas.drawBitmap(overlay, centreX, centreY, null);
        return combined;
    }

    @Override
    public void onClick(View view) {
        // All five share buttons send the current qrLinkUrl, which showQrLink keeps up to date
        // after a generation.
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.imgFB:
                Utils.shareWithFacebook(ActivityQRgeneratorForPortfolio.this,qrLinkUrl,"");
                break;

            case R.id.imgInstagram:
                Utils.shareWithInstagram(ActivityQRgeneratorForPortfolio.this,qrLinkUrl,"");
                break;

            case R.id.imgShareAllApps:
                Utils.shareWithAllApps(ActivityQRgeneratorForPortfolio.this,qrLinkUrl,"");
                break;

            case R.id.imgTwitter:
                Utils.shareWithTwitter(ActivityQRgeneratorForPortfolio.this,qrLinkUrl,"");
                break;

            case R.id.imgWhatsApp:
                Utils.shareWithWhatsApp(ActivityQRgeneratorForPortfolio.this,qrLinkUrl,"");
                break;

            // Network is checked before the dialog opens. Calling task 0 is the value
            // DialogConfirmationClickAction treats as the expire request.
            case R.id.txtExpireQrNow:
                if (Utils.isNetworkAvailable(ActivityQRgeneratorForPortfolio.this)) {
                    Utils.DialogForConfirmationRequest(ActivityQRgeneratorForPortfolio.this, 0,
                            "", Appconstant.localLanguageList.get(1012,""), Appconstant.localLanguageList.get(327,""),
                            Appconstant.localLanguageList.get(328,""),
                            0, dialogListener);
                } else {
                    Utils.showToastShortForNoInternet(ActivityQRgeneratorForPortfolio.this);
                }
                break;

            // A new permission listener is built on each click. TedPermission asks for both
            // storage permissions and calls onPermissionGranted or onPermissionDenied.
            case R.id.txtGenerateCode:

                permissionListener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The folder must exist before onPostExecute opens a FileOutputStream
                        // inside it, or that write throws.
                        if (!qrDirectory.exists()) {
                            qrDirectory.mkdirs();
                        }

                        // Hides the time picker and shows the progress layout; both the failure
                        // branch below and the upload callbacks hide the progress layout again.
                        timeLayout.setVisibility(View.GONE);
                        generatingLayout.setVisibility(View.VISIBLE);
                        waitingText.setText(Appconstant.localLanguageList.get(739,""));
                        // Ten random characters are appended after the unique id, so each
                        // generation gets its own deep link path, for example base + uniqueId +
                        // "/" + randomId.
                        randomId = Utils.randomString(10);
                        Uri image = Uri.parse( getString(R.string.quasabex_portfolio_qr_base)+uniqueId+"/"+randomId);
                        String domainPrefix = getString(R.string.firebase_domain);

                        // Wraps that URL in a long dynamic link under the Firebase domain prefix.
                        // It sets an Android minimum version of 1 and a social preview whose title
                        // is the portfolio name, description is groupShort and image is the logo.
                        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance()
                                .createDynamicLink()
                                .setLink(image)
                                .setDomainUriPrefix(domainPrefix)
                                .setAndroidParameters(
                                        new DynamicLink.AndroidParameters.Builder()
                                                .setMinimumVersion(1)
                                                .build())
                                .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.
                                        Builder()
                                        .setTitle(portfolioName)
                                        .setDescription(groupShort)
                                        .setImageUrl(Uri.parse(logoUrl))
                                        .build())
                                .buildDynamicLink();

                        // A second builder shortens the long link. The listener is registered
                        // against this activity, so Play services removes it when the activity
                        // stops.
                        FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(dynamicLink.getUri())
                                .buildShortDynamicLink()
                                .addOnCompleteListener(ActivityQRgeneratorForPortfolio.this, new OnCompleteListener<ShortDynamicLink>() {
                                    @Override
                                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                        // shortLink must be stored before QrBitmapTask starts,
                                        // because the task reads the field rather than a
                                        // parameter. On failure, the time picker returns and an
                                        // error toast is shown.
                                        if (task.isSuccessful()) {
                                            Uri shortLinkUri=task.getResult().getShortLink();
                                            shortLink = shortLinkUri.toString();

                                            // Starts the AsyncTask from the main thread, and any
                                            // exception thrown while starting it is ignored.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        new QrBitmapTask().execute();
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                            });
                                        } else {
                                            generatingLayout.setVisibility(View.GONE);
                                            timeLayout.setVisibility(View.VISIBLE);
                                            Utils.showToastShortForErrorOccured(ActivityQRgeneratorForPortfolio.this);
                                        }
                                    }
                                });
                        //End Firebase Deep Linking
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        // Denial opens a dialog with calling task 1; DialogConfirmationClickAction
                        // acts only on task 0, so neither choice in this dialog triggers anything
                        // here.
                        Utils.DialogForConfirmationRequest(ActivityQRgeneratorForPortfolio.this, 0,
                                "", "Close Qr Generation ?", Appconstant.localLanguageList.get(327,""),
                                Appconstant.localLanguageList.get(328,""),
                                1, dialogListener);
                    }

                };


                // The rationale, denied and settings-button texts all come from the cached
                // language map.
                TedPermission.with(ActivityQRgeneratorForPortfolio.this)
                        .setPermissionListener(permissionListener)
                        .setRationaleTitle(Appconstant.localLanguageList.get(815,""))
                        .setRationaleMessage(Appconstant.localLanguageList.get(816,""))
                        .setDeniedTitle(Appconstant.localLanguageList.get(817,""))
                        .setDeniedMessage(Appconstant.localLanguageList.get(818,""))
                        .setGotoSettingButtonText(Appconstant.localLanguageList.get(775,""))
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
                break;
        }
    }


    /**
     * Stores the four values in the fields, so later share clicks and back handling see the latest
     * link. It then shows the QR image and expiry text for them.
     */
    void showQrLink(String qrLinkUrl,String qrLinkQr,long qrCreatedDate, long qrExpiryDate){
        this.qrLinkUrl      = qrLinkUrl;
        this.qrLinkQr       = qrLinkQr;
        this.qrCreatedDate = qrCreatedDate;
        this.qrExpiryDate = qrExpiryDate;

        // The QR image is loaded only when a link URL exists; otherwise qrCodeImage keeps whatever
        // it already shows.
        if(!qrLinkUrl.equalsIgnoreCase("")){
            GlideApp.with(ActivityQRgeneratorForPortfolio.this)
                    .load(qrLinkQr).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post).into(qrCodeImage);
        }

        // A nonzero expiry is formatted as a relative date and inserted into the str_time string
        // resource.
        if(qrExpiryDate!=0){
            expiryText.setVisibility(View.VISIBLE);
            String dateFormate= Utils.fetchRelativeDateTime(qrExpiryDate);
            expiryText.setText(getString(R.string.str_time, dateFormate));
        }else{
            expiryText.setVisibility(View.GONE);
        }
    }


    /**
     * Untyped AsyncTask. doInBackground builds the QR bitmap off the main thread, and
     * onPostExecute runs on the main thread to save, show and upload it.
     */
    final class QrBitmapTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // Generate QR Code
            HashMap<EncodeHintType, Object> hintMap = new HashMap<>();
            hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Encodes the current shortLink field.
            return createQrBitmap(shortLink);
        }

        @Override
        protected void onPostExecute(Object o) {
            Bitmap qr = (Bitmap) o;
            super.onPostExecute(qr);
            try {
                // Writes <uniqueId>.png into StartupWeb/qr, replacing any earlier file for the
                // same portfolio. The quality argument does not change PNG output because PNG is
                // lossless. An IOException is only logged.
                File fileQr = new File(Environment.getExternalStorageDirectory(), "StartupWeb/qr/"+uniqueId+".png");
                OutputStream os = new FileOutputStream(fileQr);
                qr.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Display and upload happen only when a bitmap was produced.
            if (qr != null) {
                // Show on screen
                qrCodeImage.setImageBitmap(qr);
                // Upload to server
                waitingText.setText(Appconstant.localLanguageList.get(740,""));

                // The form carries credentials, language, portfolio id, random id, short link and
                // expiry days. The header below hashes userId + accessToken + portfolioId +
                // randomId + expiryDays + shortLink concatenated in exactly that order; for
                // example, expiryDays 7 contributes the character "7".
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                multipartBuilder.setType(MultipartBody.FORM);
                multipartBuilder.addFormDataPart("userId",userId);
                multipartBuilder.addFormDataPart("accessToken",accessToken);
                multipartBuilder.addFormDataPart("lngcode",languageCode);
                multipartBuilder.addFormDataPart("portfolio_id",String.valueOf(portfolioId));
                multipartBuilder.addFormDataPart("random_id",randomId);
                multipartBuilder.addFormDataPart("qr_url",shortLink);
                multipartBuilder.addFormDataPart("expiryDays",""+expiryDays);
                // add image file
                File fileQr = new File(Environment.getExternalStorageDirectory(), "StartupWeb/qr/"+uniqueId+".png");
                // Sends the saved PNG under the form field "image", using the file's own name.
                multipartBuilder.addFormDataPart("image",fileQr.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), fileQr));
                // prepare requestbody
                MultipartBody requestBody = multipartBuilder.build();
                // do the request
                APIclient.getClient().create(QuasabexAPI.class)
                        .CreateQrCodeGeneratorForPortfolio(Utils.calculateHeader(userId + accessToken+portfolioId+randomId+expiryDays+shortLink), requestBody)
                        .enqueue(new Callback<PortfolioQrData>() {
                            @Override
                            public void onResponse(Call<PortfolioQrData> call, Response<PortfolioQrData> response) {
                                // The progress layout is hidden for any reply. Any exception while
                                // reading the body is caught and logged.
                                generatingLayout.setVisibility(View.GONE);
                                try {
                                    if (response.isSuccessful()) {

                                        // msgcode 1 marks success. It sets qrCreated and the
                                        // static flag, then shows the first entry of the returned
                                        // QR data, which replaces the link, image and dates in the
                                        // fields.
                                        if (response.body().getMsgcode() == 1) {
                                            qrCreated = true;
                                            MainActivityPortFolioDetails.IsQrCodeGeneratedForPortfolio = 1;
                                                    showQrLink(
                                                            response.body().getportfolioiQrRelatedData().get(0).getQrLinkUrl(),
                                                            response.body().getportfolioiQrRelatedData().get(0).getQrLinkQr(),
                                                            response.body().getportfolioiQrRelatedData().get(0).getQrCreatedUnixDate(),
                                                            response.body().getportfolioiQrRelatedData().get(0).getQrExpiryUnixDate()
                                                    );


                                        }  else if (response.body().getMsgcode() == 0) {
                                            // msgcode 0 shows the server's message as a toast.
                                            Utils.showToastShort("" + response.body().getMessage(), ActivityQRgeneratorForPortfolio.this);
                                        } else if (response.body().getMsgcode() == 100) {
                                            // msgcode 100 clears every stored preference, closes
                                            // this screen and starts SplashScreenActivity as a new
                                            // task, which also clears the existing task's back
                                            // stack.
                                            Utils.showToastShort(response.body().getMessage(), ActivityQRgeneratorForPortfolio.this);
                                            SharedPreferences.Editor editor = prefs.edit();
                                            editor.clear().apply();
                                            finish();

                                            Intent i = new Intent(ActivityQRgeneratorForPortfolio.this, SplashScreenActivity.class);
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                        }


                                    }else{
                                        Utils.showToastShortForErrorOccured(ActivityQRgeneratorForPortfolio.this);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<PortfolioQrData> call, Throwable t) {
                                // The progress layout is hidden on any failure, but a cancelled
                                // call shows no toast.
                                generatingLayout.setVisibility(View.GONE);
                                if (!call.isCanceled()) {
                                    t.printStackTrace();
                                    Utils.showToastShortForErrorOccured(ActivityQRgeneratorForPortfolio.this);
                                }
                            }
                        });

            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home button goes through the same onBackPressed logic as the hardware back
        // key.
        if(id == android.R.id.home) { //back button
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Plays the closing animation pair as the screen leaves the foreground.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void DialogConfirmationClickAction(boolean ClickAction, int callingTask){
         // Only calling task 0 (expire) with a confirm choice does anything. The network is
         // checked again because time may pass while the dialog is open.
         if (callingTask == 0){
             if (ClickAction){
                 if (Utils.isNetworkAvailable(ActivityQRgeneratorForPortfolio.this)) {
                     Utils.ShowProgressDialog(ActivityQRgeneratorForPortfolio.this, Appconstant.localLanguageList.get(950,""));
                     // The header hashes userId + accessToken + languageCode + portfolioId in that
                     // order, and the same values are also sent as plain parameters.
                     APIclient.getClient().create(QuasabexAPI.class)
                             .ExpirePortfolioLink(Utils.calculateHeader(userId + accessToken+languageCode+portfolioId), userId, accessToken, languageCode, portfolioId)
                             .enqueue(new Callback<SimpleMsgModel>() {
                                 @Override
                                 public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                                     Utils.HideProgressDialog();
                                     try {
                                         if (response.isSuccessful()) {
                                             if (response.body().getMsgcode() == 1) {
                                                 // On success, the flag goes back to 0 so the time
                                                 // picker shows again next time. qrCreated makes the
                                                 // following back press return RESULT_OK.
                                                 MainActivityPortFolioDetails.IsQrCodeGeneratedForPortfolio = 0;
                                                 qrCreated = true;
                                                 onBackPressed();

                                             }  else if (response.body().getMsgcode() == 0) {
                                                 Utils.showToastShort("" + response.body().getMessage(),ActivityQRgeneratorForPortfolio.this);
                                             }
                                         }else{
                                             Utils.showToastShortForErrorOccured(ActivityQRgeneratorForPortfolio.this);
                                         }
                                     }catch (Exception e){
                                         e.printStackTrace();
                                     }
                                 }
                                 @Override
                                 public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                                     Utils.HideProgressDialog();
                                     if (!call.isCanceled()) {
                                         t.printStackTrace();
                                         Utils.showToastShortForErrorOccured(ActivityQRgeneratorForPortfolio.this);
                                     }
                                 }
                             });


                 }
                 else {
                     Utils.showToastShortForNoInternet(ActivityQRgeneratorForPortfolio.this);
                 }
             }
         }

    }

    @Override
    public void onBackPressed() {
        // After a successful generate or expire, it returns RESULT_OK with an empty intent and
        // finishes. Otherwise it uses the default back behaviour.
        if (qrCreated){
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }else {
            super.onBackPressed();
        }
    }
}
