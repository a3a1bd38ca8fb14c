/*
 * Shows one portfolio's full details from the server and lets the owner open a separate editor for
 * each section, replace the banner image, and start or view verification. onCreate loads the
 * localized string table if needed, binds views, reads the portfolio id, name and open type from
 * the launching intent and the credentials from shared preferences, then calls loadPortfolio.
 * loadPortfolio checks connectivity before fetchPortfolioDetails fills every section from the
 * first returned record and keeps it in portfolioDetail. Most taps are ignored until
 * portfolioDetail is set, and screens opened with PORTFOLIO_DETAILS_LOAD_REQUEST_CODE trigger a
 * refetch when they return RESULT_OK. A banner change goes through a runtime permission check on
 * newer Android versions, the Matisse picker, compression and a size limit, and then a multipart
 * upload signed the same way as the detail request.
 */
package com.quasabex.startupWeb.portfolio;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.greenfrvr.hashtagview.HashtagView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.appDashboard.MainActivity;
import com.quasabex.startupWeb.createPortfolio.ActivityAddEditPortfolioBasicInfo;
import com.quasabex.startupWeb.createPortfolio.ActivityAddEditPortfolioContactInfo;
import com.quasabex.startupWeb.createPortfolio.ActivityAddEditPortfolioSocialInfo;
import com.quasabex.startupWeb.createPortfolio.ActivityAddEditPortfolioWorkingHoursInfo;
import com.quasabex.startupWeb.createPortfolio.ActivityAddPortfolioVerificationDocument;
import com.quasabex.startupWeb.createPortfolio.ActivityViewPortfolioVerificationDetails;

import customclass.GlideApp;

import database.SqliteDB;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import matisse.Matisse;
import matisse.MimeType;
import matisse.engine.impl.GlideEngine;
import matisse.internal.entity.CaptureStrategy;

import model.SimpleMsgModel;
import model.localModelData.DataLocalForImageShare;
import model.portfolio.DataPortfolioFullDeatils;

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
 * Serves as the single click listener for every tappable view, so onClick picks the action by view
 * id.
 */
public class ActivityEditPortfolioAllDetails extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Shared by every section editor and both verification screens, so any of them returning
     * RESULT_OK makes onActivityResult refetch the details. It must differ from
     * imagePickRequestCode (1453), or picker results would be taken for editor results.
     */
    private static final int PORTFOLIO_DETAILS_LOAD_REQUEST_CODE = 689;

    private View loaderLayout;
    private View errorLayout;
    private ImageView errorImage;
    private TextView errorHeadingText,errorDescText,retryText;
    private ImageView backButton;

    /**
     * Zero means no id was received, and fetchPortfolioDetails then sends nothing.
     */
    private int portfolioId=0;
    private String portfolioName="";
    /**
     * userId and accessToken default to "x" when the preferences hold no session. They are sent in
     * both requests and also hashed into the request header.
     */
    private String userId="";
    private String accessToken="";
    private String langCode="";
    /**
     * Stays null until a fetch succeeds with at least one record; onClick uses this null check to
     * block actions that read the model.
     */
    private DataPortfolioFullDeatils.PortfolioDetail portfolioDetail=null;
    /**
     * Holds the most recent detail request so that onFailure can tell a cancelled call from a real
     * failure.
     */
    private Call<DataPortfolioFullDeatils>portfolioCall =null;
    private SqliteDB db=null;
    SharedPreferences prefs=null;
    private ImageView emailIcon,facebookIcon,websiteIcon,instagramIcon,twitterIcon,linkedInIcon;

    private ImageView changeBackButton,basicInfoEditIcon,addressEditIcon,workingHoursEditIcon,socialEditIcon;
    private TextView verifyText;
    private RelativeLayout verifyLayout;
    private ImageView verifyIcon;
    private HashtagView keyHashTags;
    private TextView keyHashLabel,companyNameText,companyDescText,companyAddressText,aboutGroupText,fullDescText,addressLabel,addressTitleText,addressText,areaTitleText,areaText;
    private TextView pinTitleText,pinText,workingHoursLabel,workingHourOne,workingHourTwo,workingHourThree,workingHourFour,findUsLabel;
    private ImageView portfolioImage,logoImage,imageFive,imageFour,imageThree,imageTwo,imageOne;
    private RelativeLayout keyHashLayout;
    private TextView keyHashText;
    private ImageView editKeyHashIcon;
    /**
     * Set from the "type" extra; onBackPressed compares it with "first" to choose between the
     * dashboard and a normal back step.
     */
    private String openType="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Plays the custom open and close animations for this screen.
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        // The language table is a static map shared across screens, so it is filled from the local
        // database only when it is empty. Each cursor row maps the int in column 0 to the text in
        // column 1. A failure is only printed, which leaves the map empty and every label below
        // blank.
        if(Appconstant.localLanguageList.size()<=0)
        {
            Appconstant.localLanguageList.clear();
            Cursor lngCursor=null;
            try {
                lngCursor = db.ShowTableLngStrList();
                if (lngCursor.getCount() > 0) {
                    lngCursor.moveToFirst();
                    while (!lngCursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(lngCursor.getInt(0), lngCursor.getString(1));
                        lngCursor.moveToNext();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The layout is set after the language table is ready, because the labels below are filled
        // from it straight away.
        setContentView(R.layout.activity_add_edit_portfolio_details);

        loaderLayout=findViewById(R.id.relative_loader);
        errorLayout=findViewById(R.id.relative_error);
        errorImage=(ImageView)findViewById(R.id.imgErrorImage);
        errorHeadingText=(TextView)findViewById(R.id.txtHeadetText);
        errorDescText=(TextView)findViewById(R.id.txtDesc);
        retryText=(TextView)findViewById(R.id.txtTapToRetry);
        backButton=(ImageView)findViewById(R.id.imgBack);

        keyHashTags=(HashtagView) findViewById(R.id.hashtags1);
        keyHashLabel=(TextView)findViewById(R.id.txtPortfolioKeyHash);
        companyNameText=(TextView)findViewById(R.id.txtCopanyName);
        companyDescText=(TextView)findViewById(R.id.txtCopanyDesc);
        companyAddressText=(TextView)findViewById(R.id.txtCopanyAddress);
        addressLabel=(TextView)findViewById(R.id.txtAddressDummy);
        addressTitleText=(TextView)findViewById(R.id.txtAddressText);
        addressText=(TextView)findViewById(R.id.txtAddressData);
        areaTitleText=(TextView)findViewById(R.id.txtAreaText);
        areaText=(TextView)findViewById(R.id.txtAreaData);
        pinTitleText=(TextView)findViewById(R.id.txtPinText);
        pinText=(TextView)findViewById(R.id.txtPinData);
        workingHoursLabel=(TextView)findViewById(R.id.txtWorkingHourseDummy);
        workingHourOne=(TextView)findViewById(R.id.txtWorkingHourseOne);
        workingHourTwo=(TextView)findViewById(R.id.txtWorkingHourseTwo);
        workingHourThree=(TextView)findViewById(R.id.txtWorkingHourseThree);
        workingHourFour=(TextView)findViewById(R.id.txtWorkingHourseFour);
        findUsLabel=(TextView)findViewById(R.id.txtFindUsOnDummy);
        logoImage=(ImageView)findViewById(R.id.imgLogo);
        portfolioImage=(ImageView)findViewById(R.id.imgPortfolioBack);
        imageFive=(ImageView)findViewById(R.id.imgFive);
        imageFour=(ImageView)findViewById(R.id.imgFour);
        imageThree=(ImageView)findViewById(R.id.imgThree);
        imageTwo=(ImageView)findViewById(R.id.imgTwo);
        imageOne=(ImageView)findViewById(R.id.imgOne);
        emailIcon=(ImageView)findViewById(R.id.imgSocialEmail);
        facebookIcon=(ImageView)findViewById(R.id.imgSocialFacebook);
        websiteIcon=(ImageView)findViewById(R.id.imgSocialWebSite);
        instagramIcon=(ImageView)findViewById(R.id.imgSocialInstagram);
        twitterIcon=(ImageView)findViewById(R.id.imgSocialTwitter);
        linkedInIcon=(ImageView)findViewById(R.id.imgSocialLinkedIn);
        changeBackButton=(ImageView)findViewById(R.id.imgChangePortfolioBack);
        basicInfoEditIcon=(ImageView)findViewById(R.id.imgChangePortfolioBasicInfo);
        addressEditIcon=(ImageView)findViewById(R.id.imgChangePortfolioAddress);
        workingHoursEditIcon=(ImageView)findViewById(R.id.imgChangePortfolioWorkingHours);
        socialEditIcon=(ImageView)findViewById(R.id.imgChangeGroupSocial);
        verifyLayout=(RelativeLayout)findViewById(R.id.relativeVerifyPortfolio);
        verifyText=(TextView)findViewById(R.id.txtVerifyPortfolioText);
        verifyIcon=(ImageView)findViewById(R.id.imgVerifyPortfolio);
        aboutGroupText=(TextView)findViewById(R.id.txtAboutGropuText);
        fullDescText=(TextView)findViewById(R.id.txtGropuFullDesc);

        keyHashLayout=(RelativeLayout)findViewById(R.id.relativeGroupKeyHash);
        keyHashText=(TextView)findViewById(R.id.txtGroupKeyHash);
        editKeyHashIcon=(ImageView)findViewById(R.id.imgEditGroupKeyHash);


        // Each lookup supplies "" as the default, so a missing key shows an empty label instead of
        // failing.
        findUsLabel.setText(Appconstant.localLanguageList.get(620,""));
        workingHoursLabel.setText(Appconstant.localLanguageList.get(619,""));
        addressLabel.setText(Appconstant.localLanguageList.get(621,""));
        addressTitleText.setText(Appconstant.localLanguageList.get(613,""));
        areaTitleText.setText(Appconstant.localLanguageList.get(614,""));
        pinTitleText.setText(Appconstant.localLanguageList.get(615,""));
        keyHashText.setText(Appconstant.localLanguageList.get(683,""));
        keyHashLabel.setText(Appconstant.localLanguageList.get(685,""));

        // The intent extras carry the portfolio id, its display name and the open type.
        Bundle b=getIntent().getExtras();
        if(b!=null)
        {
            // getInt returns 0 when "portfolio_id" is absent, which fetchPortfolioDetails treats
            // as no portfolio.
            portfolioId=b.getInt("portfolio_id");
            portfolioName=b.getString("portfolio_name");
            // When a bundle is present it must carry "type", because onBackPressed calls
            // equalsIgnoreCase on openType without a null check.
            openType = b.getString("type");
        }
        else
        {
            // finish only schedules the close, so the rest of onCreate still runs with portfolioId
            // 0 and no request is sent.
            finish();
        }


        // The session (user id, access token, language code) comes from the app-wide private
        // preferences file, and the same file is cleared when the server rejects the session.
        prefs= getSharedPreferences("startweb_local_pref",MODE_PRIVATE);
        userId=prefs.getString("extra_user_id","x");
        accessToken=prefs.getString("extra_access_token","x");
        langCode=prefs.getString("extra_current_lngcode","en");
        db = SqliteDB.getInstance(this);

        logoImage.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        // The request is asynchronous, so registering the remaining listeners after this call
        // still happens before any response arrives on the main thread.
        loadPortfolio();
        emailIcon.setOnClickListener(this);
        websiteIcon.setOnClickListener(this);
        facebookIcon.setOnClickListener(this);
        instagramIcon.setOnClickListener(this);
        twitterIcon.setOnClickListener(this);
        linkedInIcon.setOnClickListener(this);
        changeBackButton.setOnClickListener(this);
        basicInfoEditIcon.setOnClickListener(this);
        addressEditIcon.setOnClickListener(this);
        workingHoursEditIcon.setOnClickListener(this);
        socialEditIcon.setOnClickListener(this);
        editKeyHashIcon.setOnClickListener(this);
        verifyLayout.setOnClickListener(this);
        keyHashLayout.setOnClickListener(this);
        verifyIcon.setOnClickListener(this);
        portfolioImage.setOnClickListener(this);
        logoImage.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Entry point for both the first load and a retry tap on the error layout. Without a network
     * it shows error type 1 and sends nothing; otherwise it hides the error, shows the loader and
     * starts the request.
     */
    private void loadPortfolio()
    {
        if(Utils.isNetworkAvailable(ActivityEditPortfolioAllDetails.this))
        {
            hideError();
            loaderLayout.setVisibility(View.VISIBLE);
            fetchPortfolioDetails();
        }
        else
        {
            showError(1,"");
        }
    }

    /**
     * Type 1 means no connection, 2 means a generic failure and 3 shows the server's own message.
     * Any other type only reveals the layout with whatever text it already holds. The retry label
     * is set every time because the whole error layout is the retry button.
     */
    private void showError(int errorType,String errorMsg)
    {
        retryText.setText(Appconstant.localLanguageList.get(197,""));
        if(errorType==1)//No connection
        {
            errorHeadingText.setText(Appconstant.localLanguageList.get(191,""));
            errorDescText.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }
        else if(errorType==2)//Unknown error
        {
            errorHeadingText.setText(Appconstant.localLanguageList.get(193,""));
            errorDescText.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }
        else if(errorType==3)//No data found
        {
            // For type 3 only the message is shown and the heading is hidden.
            errorHeadingText.setVisibility(View.GONE);
            errorDescText.setText(errorMsg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        // The layout is made visible after its contents are set, so it never appears with stale
        // text from an earlier error.
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void hideError()
    {
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Dispatches every tap by view id. The images, social icons, editors and verification actions
     * all read portfolioDetail, so they are blocked until the details have loaded.
     */
    @Override
    public void onClick(View view)
    {
        // Back, retry and the banner-change button are let through while portfolioDetail is null.
        // A banner upload needs only portfolioId and the session, not the loaded model.
        if(portfolioDetail==null && view.getId()!=R.id.imgBack && view.getId()!=R.id.relative_error && view.getId()!=R.id.imgChangePortfolioBack)
        {
            return;
        }
        switch (view.getId())
        {
            case R.id.imgBack:
                {
                    onBackPressed();
                }
                break;
            case R.id.relative_error:
                {
                    loadPortfolio();
                }
                break;
            case R.id.imgPortfolioBack:
                {
                    // The full-screen viewer gets the banner image together with the company and
                    // city names as captions, bundled into one model extra.
                    DataLocalForImageShare home_Data_for_img = new DataLocalForImageShare(portfolioDetail.getImage(),portfolioDetail.getCompanyName(),portfolioDetail.getCityName());
                    Intent intent = new Intent(ActivityEditPortfolioAllDetails.this, ActivityImgViewer.class);
                    intent.putExtra("model", home_Data_for_img);
                    startActivity(intent);
                }
                break;
            case R.id.imgLogo:
                {
                    // Same as the banner case, but the logo image is opened in the viewer.
                    DataLocalForImageShare home_Data_for_img = new DataLocalForImageShare(portfolioDetail.getLogo(),portfolioDetail.getCompanyName(),portfolioDetail.getCityName());
                    Intent intent = new Intent(ActivityEditPortfolioAllDetails.this, ActivityImgViewer.class);
                    intent.putExtra("model", home_Data_for_img);
                    startActivity(intent);
                }
                break;
            case R.id.imgSocialFacebook:
                {
                    try
                    {
                        // The stored link is opened as given. If no installed app can handle the
                        // URI, the localized toast is shown instead of a crash.
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(portfolioDetail.getFacebookLink()));
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException ex)
                    {
                        Utils.showToastShort(Appconstant.localLanguageList.get(1017,""), ActivityEditPortfolioAllDetails.this);
                        ex.printStackTrace();
                    }
                }
                break;

            case R.id.imgSocialWebSite:
                {
                    try
                    {
                        // The website value is percent-decoded before parsing, so a stored "%2F"
                        // becomes "/" and the browser gets a usable address.
                        String webUrl = portfolioDetail.getWebsiteUrl();
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Uri.decode(webUrl)));
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException ex)
                    {
                        Utils.showToastShort(Appconstant.localLanguageList.get(1017,""), ActivityEditPortfolioAllDetails.this);
                        ex.printStackTrace();
                    }
                }
                break;
            case R.id.imgSocialInstagram:
                {
                    try
                    {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(portfolioDetail.getInstagramLink()));
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException ex)
                    {
                        Utils.showToastShort(Appconstant.localLanguageList.get(1017,""), ActivityEditPortfolioAllDetails.this);
                        ex.printStackTrace();
                    }
                }
                break;
            case R.id.imgSocialTwitter:
                {
                    try
                    {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(portfolioDetail.getTwitterLink()));
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException ex)
                    {
                        Utils.showToastShort(Appconstant.localLanguageList.get(1017,""), ActivityEditPortfolioAllDetails.this);
                        ex.printStackTrace();
                    }
                }
                break;
            case R.id.imgSocialLinkedIn:
                {
                    try
                    {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(portfolioDetail.getLinkdinLink()));
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException ex)
                    {
                        Utils.showToastShort(Appconstant.localLanguageList.get(1017,""), ActivityEditPortfolioAllDetails.this);
                        ex.printStackTrace();
                    }
                }
                break;
            case R.id.imgSocialEmail:
                {
                    try
                    {
                        // ACTION_SENDTO with a mailto URI limits the chooser to mail apps. The
                        // portfolio name fills both the subject and the body.
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", portfolioDetail.getEmail(), null));
                        intent.putExtra(Intent.EXTRA_SUBJECT, portfolioName);
                        intent.putExtra(Intent.EXTRA_TEXT, portfolioName);
                        startActivity(Intent.createChooser(intent, "Send email..."));
                    }
                    catch (ActivityNotFoundException ex)
                    {
                        Utils.showToastShort(Appconstant.localLanguageList.get(1017,""), ActivityEditPortfolioAllDetails.this);
                        ex.printStackTrace();
                    }
                }
                break;
            case R.id.imgChangePortfolioBasicInfo:
                {
                   // Each section editor gets the id, the name and the whole loaded model as
                   // extras, so it can prefill its fields. Its RESULT_OK return causes a refetch
                   // through onActivityResult.
                   Intent intent = new Intent(ActivityEditPortfolioAllDetails.this, ActivityAddEditPortfolioBasicInfo.class);
                   intent.putExtra("portfolio_id", portfolioId);
                   intent.putExtra("portfolio_name", portfolioName);
                   intent.putExtra("model",portfolioDetail);
                   startActivityForResult(intent,PORTFOLIO_DETAILS_LOAD_REQUEST_CODE);
                }
                break;
            case R.id.imgChangePortfolioAddress:
                {
                    Intent intent = new Intent(ActivityEditPortfolioAllDetails.this, ActivityAddEditPortfolioContactInfo.class);
                    intent.putExtra("portfolio_id", portfolioId);
                    intent.putExtra("portfolio_name", portfolioName);
                    intent.putExtra("model",portfolioDetail);
                    startActivityForResult(intent,PORTFOLIO_DETAILS_LOAD_REQUEST_CODE);
                }
                break;
            case R.id.imgChangeGroupSocial:
                {
                    Intent intent = new Intent(ActivityEditPortfolioAllDetails.this, ActivityAddEditPortfolioSocialInfo.class);
                    intent.putExtra("portfolio_id", portfolioId);
                    intent.putExtra("portfolio_name", portfolioName);
                    intent.putExtra("model",portfolioDetail);
                    startActivityForResult(intent,PORTFOLIO_DETAILS_LOAD_REQUEST_CODE);
                }
                break;
            case R.id.imgChangePortfolioWorkingHours:
                {
                    Intent intent = new Intent(ActivityEditPortfolioAllDetails.this, ActivityAddEditPortfolioWorkingHoursInfo.class);
                    intent.putExtra("portfolio_id", portfolioId);
                    intent.putExtra("portfolio_name", portfolioName);
                    intent.putExtra("model",portfolioDetail);
                    startActivityForResult(intent,PORTFOLIO_DETAILS_LOAD_REQUEST_CODE);
                }
                break;
            case R.id.imgVerifyPortfolio:
            case R.id.relativeVerifyPortfolio:
                {
                    // A verified portfolio, or one whose verification is in progress, opens the
                    // read-only details screen. Otherwise the document upload screen opens. Both
                    // return through the shared request code, so the verification label is
                    // refreshed afterwards.
                    if(portfolioDetail.getIs_verify()==1||portfolioDetail.getIs_verify_pogress()==1)
                    {
                        Intent intent = new Intent(ActivityEditPortfolioAllDetails.this, ActivityViewPortfolioVerificationDetails.class);
                        intent.putExtra("portfolio_id", portfolioId);
                        intent.putExtra("portfolio_name", portfolioName);
                        startActivityForResult(intent,PORTFOLIO_DETAILS_LOAD_REQUEST_CODE);
                    }
                    else
                    {
                        Intent intent = new Intent(ActivityEditPortfolioAllDetails.this, ActivityAddPortfolioVerificationDocument.class);
                        intent.putExtra("portfolio_id", portfolioId);
                        intent.putExtra("portfolio_name", portfolioName);
                        startActivityForResult(intent,PORTFOLIO_DETAILS_LOAD_REQUEST_CODE);
                    }
                }
                break;
            case R.id.relativeGroupKeyHash:
            case R.id.imgEditGroupKeyHash:
                {
                    // The key hash editor needs the master category id from the loaded model,
                    // besides the portfolio id.
                    Intent intent=new Intent(ActivityEditPortfolioAllDetails.this, ActivityAddEditPortfolioKeyhash.class);
                    intent.putExtra("portfolio_id",portfolioId);
                    intent.putExtra("master_cat_id",portfolioDetail.getMasterCategoryId());
                    startActivityForResult(intent,PORTFOLIO_DETAILS_LOAD_REQUEST_CODE);
                }
                break;
            case R.id.imgChangePortfolioBack:
                {
                    // Runtime permissions exist only from Android 6.0 (API 23). Below that, the
                    // camera and storage permissions are granted at install, so the picker opens
                    // directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        TedPermission.with(ActivityEditPortfolioAllDetails.this)
                                .setPermissionListener(permissionListener)
                                .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                                .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                                .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                                .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                                .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                                .setPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                .check();
                    }
                    else
                    {
                        openImagePicker();
                    }
                }
                break;
        }
    }

    /**
     * Opens the picker only after all three permissions are granted. On a denial nothing happens
     * here, and the library shows its own denial dialog with the localized texts set above.
     */
    private PermissionListener permissionListener = new PermissionListener()
    {
        @Override
        public void onPermissionGranted()
        {
            // The picker opens 300 ms after the grant callback, and the Runnable is posted back to
            // the UI thread before Matisse starts an activity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            openImagePicker();
                        }
                    });
                }
            }, 300);
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions)
        {

        }
    };

    /**
     * Sends the detail request and fills every section from the first returned record. It is
     * called from loadPortfolio, which shows the loader, and directly from onActivityResult after
     * an editor finishes, which refreshes without the connectivity check or the loader.
     */
    private void fetchPortfolioDetails()
    {
        // With no portfolio id there is nothing to request, so the method returns before building
        // a call.
        if(portfolioId==0)
        {
            return;
        }
        // The header is a hash of the concatenated session fields. For example, userId "12", token
        // "ab", id 5 and language "en" give the input "12ab5en". The same values are also sent as
        // plain parameters.
        portfolioCall = APIclient.getClient().create(QuasabexAPI.class).GetPortfolioDetailsData(Utils.calculateHeader(userId+accessToken+portfolioId+langCode),userId,accessToken,langCode,portfolioId);
        portfolioCall.enqueue(new retrofit2.Callback<DataPortfolioFullDeatils>()
        {
            @Override
            public void onResponse(Call<DataPortfolioFullDeatils> call, Response<DataPortfolioFullDeatils> response)
            {
                // The loader is hidden first, so every outcome below (data, server error or
                // exception) ends with it gone.
                loaderLayout.setVisibility(View.GONE);
                try
                {
                    if (response.isSuccessful())
                    {
                        // Any exception in this block, such as a null body or a null field, falls
                        // to the catch below and shows the generic error type 2.
                        if (response.body().getMsgcode() == 1)//Success response
                        {
                            // An empty list is treated like a server failure, and the server
                            // message is shown through error type 3.
                            if (response.body().getPortfolioDetails().size() <= 0) {
                                showError(3, response.body().getMessage());
                            }
                            else
                            {
                                // Only the first record is used. Storing it here unlocks the click
                                // actions that were blocked in onClick.
                                portfolioDetail = response.body().getPortfolioDetails().get(0);
                                if (portfolioDetail != null)
                                {
                                    // Glide shows the default portfolio drawable while loading, on
                                    // a load error, and when the logo URL is null.
                                    GlideApp.with(ActivityEditPortfolioAllDetails.this).load(portfolioDetail.getLogo())
                                            .placeholder(R.drawable.img_default_portfolio)
                                            .error(R.drawable.img_default_portfolio)
                                            .fallback(R.drawable.img_default_portfolio)
                                            .into(logoImage);

                                    GlideApp.with(ActivityEditPortfolioAllDetails.this).load(portfolioDetail.getImage())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(portfolioImage);

                                    companyNameText.setText(portfolioDetail.getCompanyName());
                                    companyDescText.setText(portfolioDetail.getShortInfo());
                                    // The location line joins city, state and country with " - ",
                                    // for example "Pune - Maharashtra - India".
                                    companyAddressText.setText(portfolioDetail.getCityName()+" - "+portfolioDetail.getStateName()+" - "+portfolioDetail.getCountryName());
                                    aboutGroupText.setText(portfolioName + " - " + Appconstant.localLanguageList.get(612, ""));
                                    fullDescText.setText(portfolioDetail.getDetailedInfo());

                                    // A null or empty key hash string hides the tag view. A
                                    // non-empty one is expected to be a comma list of colon pairs.
                                    if (portfolioDetail.getKeyhash() != null) {
                                        if (!portfolioDetail.getKeyhash().isEmpty())
                                        {
                                            final List<String> labels =new ArrayList<String>();
                                            // Only the part after the first colon of each entry
                                            // becomes a tag label, so "3:Food,7:Retail" gives the
                                            // labels Food and Retail. An entry with no colon makes
                                            // index 1 throw, which the outer catch turns into
                                            // error type 2.
                                            String[] splited = portfolioDetail.getKeyhash().split(",");
                                            for(String s:splited)
                                            {
                                                String[]splied2=s.split(":");
                                                labels.add(splied2[1]);
                                            }
                                            keyHashTags.setVisibility(View.VISIBLE);
                                            keyHashTags.setData(labels);
                                            // The details can be fetched again after each editor
                                            // returns, so old listeners are removed before the new
                                            // one is added and do not pile up.
                                            keyHashTags.removeListeners();
                                            keyHashTags.addOnTagClickListener(new HashtagView.TagsClickListener() {
                                                @Override
                                                public void onItemClicked(Object key)
                                                {

                                                }
                                            });
                                        }
                                        else
                                        {
                                            keyHashTags.setVisibility(View.GONE);
                                        }
                                    }
                                    else
                                    {
                                        keyHashTags.setVisibility(View.GONE);
                                    }
                                    // The contact section is shown exactly as the server returned
                                    // it.
                                    addressText.setText(portfolioDetail.getAddress());
                                    pinText.setText(portfolioDetail.getPincode());
                                    areaText.setText(portfolioDetail.getArea());

                                    // Each of the three working-hour lines and the closing-day
                                    // line is shown only when its text is non-empty. A null value
                                    // throws and ends in error type 2.
                                    if(!portfolioDetail.getWorkingHour1().equalsIgnoreCase(""))
                                    {
                                        workingHourOne.setVisibility(View.VISIBLE);
                                        workingHourOne.setText(portfolioDetail.getWorkingHour1());
                                    }
                                    else
                                    {
                                        workingHourOne.setVisibility(View.GONE);
                                    }

                                    if(!portfolioDetail.getWorkingHour2().equalsIgnoreCase(""))
                                    {
                                        workingHourTwo.setVisibility(View.VISIBLE);
                                        workingHourTwo.setText(portfolioDetail.getWorkingHour2());
                                    }
                                    else
                                    {
                                        workingHourTwo.setVisibility(View.GONE);
                                    }

                                    if(!portfolioDetail.getWorkingHour3().equalsIgnoreCase(""))
                                    {
                                        workingHourThree.setVisibility(View.VISIBLE);
                                        workingHourThree.setText(portfolioDetail.getWorkingHour3());
                                    }
                                    else
                                    {
                                        workingHourThree.setVisibility(View.GONE);
                                    }

                                    if(!portfolioDetail.getCloseDetail().equalsIgnoreCase(""))
                                    {
                                        workingHourFour.setVisibility(View.VISIBLE);
                                        workingHourFour.setText(portfolioDetail.getCloseDetail());
                                    }
                                    else
                                    {
                                        workingHourFour.setVisibility(View.GONE);
                                    }

                                    // Verification has three states, checked in order: verified
                                    // shows the green icon, in progress shows a red label with the
                                    // icon hidden, and anything else shows the edit icon inviting
                                    // the user to verify.
                                    if(portfolioDetail.getIs_verify()==1)
                                    {
                                        verifyIcon.setImageResource(R.drawable.img_icon_round_green);
                                        verifyText.setText(Appconstant.localLanguageList.get(618,""));
                                    }
                                    else if(portfolioDetail.getIs_verify_pogress()==1)
                                    {
                                        verifyText.setText(Appconstant.localLanguageList.get(617,""));
                                        verifyText.setTextColor(Color.parseColor("#d44441"));
                                        verifyIcon.setVisibility(View.GONE);
                                    }
                                    else
                                    {
                                        verifyIcon.setImageResource(R.drawable.ic_edit_black_24dp);
                                        verifyText.setText(Appconstant.localLanguageList.get(616,""));
                                    }
                                }
                            }
                        } 
                        else if (response.body().getMsgcode() == 0)//Failed or something went wrong
                        {
                            // Server code 0 shows the server's own message on the error layout.
                            showError(3, response.body().getMessage());
                        } 
                        else if (response.body().getMsgcode() == 99)
                        {

                        } 
                        else if (response.body().getMsgcode() == 100)//Un Authentic
                        {

                            if (ActivityEditPortfolioAllDetails.this == null)
                            {
                                return;
                            }

                            // Server code 100 rejects the session: a toast shows the reason, all
                            // stored preferences are cleared (user id and token included), and the
                            // app restarts at the splash screen.
                            Utils.showToastShort(response.body().getMessage(), ActivityEditPortfolioAllDetails.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityEditPortfolioAllDetails.this, SplashScreenActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes the existing back stack,
                            // so Back cannot return to screens that used the old session.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                    }
                    else
                    {
                        // A non-2xx HTTP status shows the generic error type 2 and not the server
                        // message.
                        showError(2,"");
                    }
                }
                catch (Exception ex)
                {
                    showError(2,"");
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataPortfolioFullDeatils> call, Throwable t) {
                // A cancelled call leaves the screen untouched. Any other transport failure shows
                // error type 2 and hides the loader.
                if (call.isCanceled())
                {
                    return;
                }
                else
                {
                    t.printStackTrace();
                    showError(2,"");
                    if(loaderLayout!=null)
                    {
                        loaderLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * When the screen was opened with type "first", Back goes to the dashboard with "_from" set to
     * "splash" and closes this screen, instead of returning to whatever launched it.
     */
    @Override
    public void onBackPressed() {
            if (openType.equalsIgnoreCase("first")) {
                Intent intent = new Intent(ActivityEditPortfolioAllDetails.this, MainActivity.class);
                intent.putExtra("_from", "splash");
                startActivity(intent);
                finish();
            }
            else {
                super.onBackPressed();
            }
    }

    /**
     * Request code for the Matisse picker result; it must stay different from
     * PORTFOLIO_DETAILS_LOAD_REQUEST_CODE.
     */
    private int imagePickRequestCode = 1453;

    /**
     * Handles two kinds of result. An editor or verification screen returning RESULT_OK triggers a
     * refetch, and a picked image is compressed, checked for size, previewed and uploaded as the
     * new banner. Cancelled results of either kind are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode ==RESULT_OK)
        {
            if(requestCode==PORTFOLIO_DETAILS_LOAD_REQUEST_CODE)
            {
                fetchPortfolioDetails();
            }
            else if(requestCode==imagePickRequestCode)
            {
                // Matisse returns file paths. maxSelectable(1) in openImagePicker means that at
                // most the first entry is used.
                List<String> mSelectedPhotos = Matisse.obtainPathResult(data);
                if(mSelectedPhotos.size()>0)
                {
                    String pickedImagePath = mSelectedPhotos.get(0);
                    // The image is compressed before upload. An empty returned path means
                    // compression produced nothing, and the selection is dropped without a
                    // message.
                    String compressedPath=FilePickUtils.compressMultipleSelectedImage(pickedImagePath,this);
                    if(!compressedPath.equalsIgnoreCase(""))
                    {
                        File compressedImageFile = new File(compressedPath);
                        // If the compressed file is missing, the selection state is reset in the
                        // else branch below, and nothing is previewed or sent.
                        if (compressedImageFile.exists())
                        {
                            imageSelected = true;
                            selectedImagePath = compressedImageFile.getPath();
                            try
                            {
                                // The integer divisions round the size down to whole megabytes, so
                                // a 2.9 MB file counts as 2. Only files at least one full megabyte
                                // over the limit are rejected, with a toast and a reset of the
                                // selection.
                                long image_length_in_mb = compressedImageFile.length() / 1024 / 1024;
                                if (image_length_in_mb > Appconstant.MAX_IMAGE_SIZE)
                                {
                                    imageSelected = false;
                                    selectedImagePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), ActivityEditPortfolioAllDetails.this);
                                    return;
                                }
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }

                            // The preview loads through a content URI built from the compressed
                            // file and replaces the banner before the upload finishes. Upload
                            // failures below show a toast but keep this preview.
                            Uri uri = Utils.getUriFromFile(this, compressedImageFile);
                            String strImgUrl = uri.toString();
                            GlideApp.with(this).load(strImgUrl)
                                    .placeholder(R.drawable.img_default_post)
                                    .error(R.drawable.img_default_post)
                                    .fallback(R.drawable.img_default_post)
                                    .into(portfolioImage);

                            Utils.hideKeyboard(ActivityEditPortfolioAllDetails.this);
                            // A blocking progress dialog covers the upload; both callbacks hide it
                            // first.
                            Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));

                            // The image part is added only while imageSelected is true, and in
                            // this path it has just been set. The text fields go as separate
                            // form-data parts.
                            MultipartBody.Part image = null;
                            RequestBody mFile;
                            if (imageSelected)
                            {
                                File file = new File(selectedImagePath);
                                mFile = RequestBody.create(MediaType.parse("image/*"), file);
                                image = MultipartBody.Part.createFormData("image", file.getName(), mFile);
                            }
                            RequestBody mUserId = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
                            RequestBody mAccessToken = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
                            RequestBody mCurrentLanCode = RequestBody.create(MediaType.parse("multipart/form-data"), langCode);
                            RequestBody mPortfolioId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(portfolioId));

                            // The header uses the same hashed concatenation as the detail request,
                            // so the server can check both requests the same way.
                            final Call<SimpleMsgModel> call = APIclient.getClient().create(QuasabexAPI.class).setPortfoliobannerimageAsy(Utils.calculateHeader(userId + accessToken + portfolioId + langCode), mUserId, mAccessToken, mCurrentLanCode, mPortfolioId, image);
                            call.enqueue(new Callback<SimpleMsgModel>() {
                                @Override
                                public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                                    Utils.HideProgressDialog();
                                    try {
                                        if (response.isSuccessful())
                                        {
                                            // A successful upload only shows the server message.
                                            // The details are not refetched, so the other sections
                                            // keep their loaded values.
                                            if (response.body().getMsgcode() == 1)//Success response
                                            {
                                                Utils.showToastShort("" + response.body().getMessage(), ActivityEditPortfolioAllDetails.this);
                                            } else if (response.body().getMsgcode() == 0)//Failed response
                                            {
                                                // Server code 0 marks the selection as not applied
                                                // and shows the server message.
                                                imageSelected = false;
                                                Utils.showToastShort("" + response.body().getMessage(), ActivityEditPortfolioAllDetails.this);
                                            } else if (response.body().getMsgcode() == 99)
                                            {

                                            } else if (response.body().getMsgcode() == 100)//un Authentic
                                            {
                                                // Server code 100 handles an expired session here
                                                // the same way as in the detail request: toast,
                                                // cleared preferences, and a fresh task at the
                                                // splash screen.
                                                Utils.showToastShort(response.body().getMessage(), ActivityEditPortfolioAllDetails.this);
                                                prefs.edit().clear().apply();
                                                finish();
                                                Intent intent = new Intent(ActivityEditPortfolioAllDetails.this, SplashScreenActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            }
                                        } else {
                                            // A non-2xx status shows the shared generic error
                                            // toast.
                                            Utils.showToastShortForErrorOccured(ActivityEditPortfolioAllDetails.this);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                                    Utils.HideProgressDialog();
                                    // A cancelled upload stays silent. Other failures are printed
                                    // and shown with the generic error toast.
                                    if (call.isCanceled()) {

                                    } else {
                                        t.printStackTrace();
                                        Utils.showToastShortForErrorOccured(ActivityEditPortfolioAllDetails.this);
                                    }
                                }
                            });
                        }
                        else
                        {
                            selectedImagePath ="";
                            imageSelected = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * The selection state lives in fields because the upload callbacks run after onActivityResult
     * returns and can reset imageSelected.
     */
    Boolean imageSelected = false;
    private  File compressedImageFile = null;
    private  String selectedImagePath = "";

    /**
     * Opens a single-image picker that also offers a camera capture, saved through the app's file
     * provider authority, and restricts the picker to portrait. The result arrives in
     * onActivityResult under imagePickRequestCode.
     */
    private void openImagePicker()
    {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false,"com.quasabex.startupWeb.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Group)
                .imageEngine(new GlideEngine())
                .forResult(imagePickRequestCode);
    }
}
