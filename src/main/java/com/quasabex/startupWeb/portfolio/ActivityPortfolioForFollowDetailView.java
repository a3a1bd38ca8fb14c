/*
 * Shows one portfolio's public profile fetched from the server and lets the user follow or
 * unfollow it. onCreate refills the shared localized string cache from SQLite when it is empty. It
 * then reads the user id, access token and language code from preferences and the portfolio id
 * from the intent, binds the views, and either starts loadDetails or shows the offline error
 * panel. loadDetails fills the screen from the first portfolio and rating records of the response
 * and stores portfolioDetail and followState, which onClick reads; the image, contact and follow
 * taps do nothing until portfolioDetail is set. Following is sent at once, while unfollowing first
 * goes through a confirmation dialog whose answer returns through DialogConfirmationClickAction.
 */
package com.quasabex.startupWeb.portfolio;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import customclass.GlideApp;

import database.SqliteDB;

import java.util.Locale;

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.localModelData.DataLocalForImageShare;
import model.portfolio.DataPortfolioFollowDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Acts as its own click listener and as the confirmation dialog listener, so both view taps and
 * the unfollow confirmation are handled in this class.
 */
public class ActivityPortfolioForFollowDetailView extends AppCompatActivity implements View.OnClickListener, ConfirmationDialogListner {

    /**
     * Shared database instance, used here only in onCreate to refill the localized string cache.
     */
    private SqliteDB db;
    /**
     * Points at this activity and is handed to the confirmation dialog helper, so the user's
     * answer comes back to DialogConfirmationClickAction.
     */
    private ConfirmationDialogListner dialogListener;

    private ImageView backImage, logoImage, portfolioBackImage;
    private View loaderView, errorView;
    private TextView headerTextView, descTextView, retryTextView, followButton,
            companyNameView, companyDescView, companyAddressView, followersView, ratingCountView;

    private ImageView verifiedImage;

    private ImageView errorImage;

    private TextView fiveLabelView, fiveDataView, fourLabelView, fourDataView, threeLabelView, threeDataView,
            twoLabelView, twoDataView, oneLabelView, oneDataView,
            noOfRatingLabelView, noOfRatingDataView, noOfReviewLabelView, noOfReviewDataView;
    private ImageView fiveImage, fourImage, threeImage, twoImage, oneImage;
    private RatingBar ratingBar;
    private ProgressBar progressFive, progressFour, progressThree, progressTwo, progressOne;

    private TextView aboutGroupTextView, fullDescView;
    private TextView addressDummyView, addressTextView, addressDataView, areaTextView, areaDataView, pinTextView, pinDataView, locationTextView;
    private TextView workingHoursDummyView, workingHourOneView, workingHourTwoView, workingHourThreeView, workingHourFourView, findUsOnDummyView;
    private ImageView emailImage, facebookImage, instagramImage, twitterImage, linkedInImage, websiteImage;
    private LinearLayout pinLocationLayout;

    /**
     * Holds the user id, access token and language code read in onCreate; the whole file is
     * cleared when a request returns message code 100.
     */
    SharedPreferences localPrefs;
    private SharedPreferences verifyPrefs;

    /**
     * Portfolio to show, read from the intent extra portfolio_id; it stays 0 when the extra is
     * absent, and loadDetails then returns without sending anything.
     */
    int portfolioId = 0;
    /**
     * Display name from the intent, used in the About heading and as both subject and body of the
     * email intent.
     */
    private String portfolioName = "";
    /**
     * The user id and token default to "x" when not stored and the language code defaults to "en";
     * all three go into every request and into the string passed to calculateHeader.
     */
    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";

    /**
     * Pending detail request created by loadDetails; it is replaced on each retry.
     */
    private Call<DataPortfolioFollowDetails> detailCall;
    /**
     * First portfolio record of the last successful detail response; null until then, and most
     * click handlers check it before opening images, links or the follow flow.
     */
    DataPortfolioFollowDetails.PortfolioDetail portfolioDetail = null;
    /**
     * First rating record of the response, used only to fill the star counts and the five
     * percentage bars.
     */
    private DataPortfolioFollowDetails.RatingDetail ratingDetail = null;
    /**
     * Divisor for the star bars: the portfolio's total rating count, or 100 when the portfolio
     * record is null.
     */
    private int totalRating = 0;
    /**
     * Follow flag from the detail response: 1 means the user already follows, so the button asks
     * for unfollow confirmation; any other value sends a follow request directly.
     */
    private int followState = 0;

    /**
     * Runs in a fixed order: the string cache first, because every label below reads from it, then
     * preferences and intent extras, because loadDetails needs the ids, then view lookups, labels
     * and the first load, and finally the click listeners.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default window transition with the app's open and close animations for this
        // screen.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_portfolio_for_follow_detail_view);

        // Obtained before the cache check because refilling the cache reads the string table.
        db = SqliteDB.getInstance(ActivityPortfolioForFollowDetailView.this);
        // Reload the localized strings from the local database if the cache is empty
        if (Appconstant.localLanguageList.size() <= 0){
            // The cache is empty at this point, so clear only resets it; each cursor row maps the
            // integer key in column 0 to the text in column 1, e.g. a row (5, "Hello") makes
            // get(5, "") return "Hello".
            Appconstant.localLanguageList.clear();
            // A database failure is only logged; every label lookup below then falls back to its
            // empty default instead of failing.
            try {
                Cursor localStr = db.ShowTableLngStrList();
                if (localStr.getCount() > 0) {
                    localStr.moveToFirst();
                    while (!localStr.isAfterLast()) {
                        Appconstant.localLanguageList.put(localStr.getInt(0), localStr.getString(1));
                        localStr.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        dialogListener = ActivityPortfolioForFollowDetailView.this;
        // Private preference file written by other screens; this screen only reads it, apart from
        // the full clear on message code 100.
        localPrefs = getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        verifyPrefs = ActivityPortfolioForFollowDetailView.this.getApplicationContext().getSharedPreferences("startweb_me_verify", MODE_PRIVATE);

        userId = localPrefs.getString("extra_user_id", "x");
        accessToken = localPrefs.getString("extra_access_token", "x");
        languageCode = localPrefs.getString("extra_current_lngcode", "en");

        // Extras are optional: with no bundle the id stays 0 and the name stays empty; getInt also
        // returns 0 when the bundle lacks the key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            portfolioId = bundle.getInt("portfolio_id");
            portfolioName = bundle.getString("portfolio_name");
        }

        // Each lookup must match an id in the layout and the casts assume the declared widget
        // types, otherwise onCreate throws.
        backImage = (ImageView) findViewById(R.id.imgBack);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);

        headerTextView = (TextView) findViewById(R.id.txtHeadetText);
        descTextView = (TextView) findViewById(R.id.txtDesc);
        retryTextView = (TextView) findViewById(R.id.txtTapToRetry);
        followButton = (TextView) findViewById(R.id.txtFollowUnFollow);

        companyNameView = (TextView) findViewById(R.id.txtCopanyName);
        companyDescView = (TextView) findViewById(R.id.txtCopanyDesc);
        companyAddressView = (TextView) findViewById(R.id.txtCopanyAddress);
        followersView = (TextView) findViewById(R.id.txtFollowers);
        ratingCountView = (TextView) findViewById(R.id.txtRatongCount);

        fiveLabelView = (TextView) findViewById(R.id.txtFive);
        fiveDataView = (TextView) findViewById(R.id.txtFiveData);
        fourLabelView = (TextView) findViewById(R.id.txtFour);
        fourDataView = (TextView) findViewById(R.id.txtFourData);
        threeLabelView = (TextView) findViewById(R.id.txtThree);
        threeDataView = (TextView) findViewById(R.id.txtThreeData);
        twoLabelView = (TextView) findViewById(R.id.txtTwo);
        twoDataView = (TextView) findViewById(R.id.txtTwoData);
        oneLabelView = (TextView) findViewById(R.id.txtOne);
        oneDataView = (TextView) findViewById(R.id.txtOneData);
        noOfRatingLabelView = (TextView) findViewById(R.id.txtNoOfRating);
        noOfRatingDataView = (TextView) findViewById(R.id.txtNoOfRatingData);
        noOfReviewLabelView = (TextView) findViewById(R.id.txtNoOfReview);
        noOfReviewDataView = (TextView) findViewById(R.id.txtNoOfReviewData);

        addressDummyView = (TextView) findViewById(R.id.txtAddressDummy);
        addressTextView = (TextView) findViewById(R.id.txtAddressText);
        addressDataView = (TextView) findViewById(R.id.txtAddressData);
        areaTextView = (TextView) findViewById(R.id.txtAreaText);
        areaDataView = (TextView) findViewById(R.id.txtAreaData);
        pinTextView = (TextView) findViewById(R.id.txtPinText);
        pinDataView = (TextView) findViewById(R.id.txtPinData);
        locationTextView = (TextView) findViewById(R.id.txtLocationText);

        workingHoursDummyView = (TextView) findViewById(R.id.txtWorkingHourseDummy);
        workingHourOneView = (TextView) findViewById(R.id.txtWorkingHourseOne);
        workingHourTwoView = (TextView) findViewById(R.id.txtWorkingHourseTwo);
        workingHourThreeView = (TextView) findViewById(R.id.txtWorkingHourseThree);
        workingHourFourView = (TextView) findViewById(R.id.txtWorkingHourseFour);
        findUsOnDummyView = (TextView) findViewById(R.id.txtFindUsOnDummy);

        logoImage = (ImageView) findViewById(R.id.imgLogo);
        portfolioBackImage = (ImageView) findViewById(R.id.imgPortfolioBack);
        fiveImage = (ImageView) findViewById(R.id.imgFive);
        fourImage = (ImageView) findViewById(R.id.imgFour);
        threeImage = (ImageView) findViewById(R.id.imgThree);
        twoImage = (ImageView) findViewById(R.id.imgTwo);
        oneImage = (ImageView) findViewById(R.id.imgOne);

        emailImage = (ImageView) findViewById(R.id.imgSocialEmail);
        facebookImage = (ImageView) findViewById(R.id.imgSocialFacebook);
        websiteImage = (ImageView) findViewById(R.id.imgSocialWebSite);
        instagramImage = (ImageView) findViewById(R.id.imgSocialInstagram);
        twitterImage = (ImageView) findViewById(R.id.imgSocialTwitter);
        linkedInImage = (ImageView) findViewById(R.id.imgSocialLinkedIn);

        pinLocationLayout = (LinearLayout) findViewById(R.id.linerPinLocation);

        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        progressFive = (ProgressBar) findViewById(R.id.progressBarFive);
        progressFour = (ProgressBar) findViewById(R.id.progressBarFour);
        progressThree = (ProgressBar) findViewById(R.id.progressBarThree);
        progressTwo = (ProgressBar) findViewById(R.id.progressBarTwo);
        progressOne = (ProgressBar) findViewById(R.id.progressBarOne);

        aboutGroupTextView = (TextView) findViewById(R.id.txtAboutGropuText);
        fullDescView = (TextView) findViewById(R.id.txtGropuFullDesc);

        verifiedImage = (ImageView) findViewById(R.id.imgVerifiedPortfolio);

        // Static labels come from the string cache by integer key; a missing key yields an empty
        // label rather than an error.
        findUsOnDummyView.setText(Appconstant.localLanguageList.get(620, ""));
        workingHoursDummyView.setText(Appconstant.localLanguageList.get(619, ""));
        addressDummyView.setText(Appconstant.localLanguageList.get(621, ""));

        addressTextView.setText(Appconstant.localLanguageList.get(613, ""));
        areaTextView.setText(Appconstant.localLanguageList.get(614, ""));
        pinTextView.setText(Appconstant.localLanguageList.get(615, ""));

        noOfRatingLabelView.setText(Appconstant.localLanguageList.get(660, ""));
        noOfReviewLabelView.setText(Appconstant.localLanguageList.get(661, ""));

        locationTextView.setText(Appconstant.localLanguageList.get(663, ""));

        // Starts with the follow label; loadDetails switches it to the unfollow label when the
        // response says the user already follows.
        followButton.setText(Appconstant.localLanguageList.get(664, ""));

        // Only one of the loader and the error panel is shown: with a connection the loader stays
        // until a loadDetails callback hides it, otherwise the offline panel appears and no
        // request is sent.
        if (Utils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            loadDetails();
        }else {
            showState(1);
        }

        // Every view registered here is dispatched by id in onClick; the error panel itself acts
        // as the retry button.
        logoImage.setOnClickListener(this);
        portfolioBackImage.setOnClickListener(this);
        logoImage.setOnClickListener(this);
        emailImage.setOnClickListener(this);
        websiteImage.setOnClickListener(this);
        facebookImage.setOnClickListener(this);
        instagramImage.setOnClickListener(this);
        twitterImage.setOnClickListener(this);
        linkedInImage.setOnClickListener(this);
        pinLocationLayout.setOnClickListener(this);
        followButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        errorView.setOnClickListener(this);
    }

    /**
     * Fills the shared error panel and makes it visible: status 1 uses the no-internet image, 2
     * the something-went-wrong image and 3 the no-data image, each with its own header and
     * description keys; any other value only updates the retry caption and shows the panel with
     * its previous content.
     */
    private void showState(int status) {
        // Set on every call, so the retry caption is localized whichever status is shown.
        retryTextView.setText(Appconstant.localLanguageList.get(197, ""));
        if (status == 1) {
            headerTextView.setText(Appconstant.localLanguageList.get(191, ""));
            descTextView.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }else if (status == 2) {
            headerTextView.setText(Appconstant.localLanguageList.get(193, ""));
            descTextView.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }else if (status == 3) {
            headerTextView.setText(Appconstant.localLanguageList.get(195, ""));
            descTextView.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches by view id; handlers that need server data break out early while portfolioDetail
     * is null, that is, before the first successful load or after a failed one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            // Opens the banner image in the image viewer, passing the image URL with the company
            // and city names as one serializable model.
            case R.id.imgPortfolioBack:
                if (portfolioDetail == null) {
                    break;
                }
                DataLocalForImageShare model = new DataLocalForImageShare(portfolioDetail.getImage(), portfolioDetail.getCompanyName(), portfolioDetail.getCityName());
                Intent imageshow = new Intent(ActivityPortfolioForFollowDetailView.this, ActivityImgViewer.class);
                imageshow.putExtra("model", model);
                startActivity(imageshow);
                break;
            // Same viewer flow for the logo, differing only in the image URL passed.
            case R.id.imgLogo:
                if (portfolioDetail == null) {
                    break;
                }
                DataLocalForImageShare modelLogo = new DataLocalForImageShare(portfolioDetail.getLogo(), portfolioDetail.getCompanyName(), portfolioDetail.getCityName());
                Intent logoImage = new Intent(ActivityPortfolioForFollowDetailView.this, ActivityImgViewer.class);
                logoImage.putExtra("model", modelLogo);
                startActivity(logoImage);
                break;
            case R.id.imgSocialEmail:
                if (portfolioDetail == null) {
                    break;
                }
                try {
                    // Builds a mailto URI with the portfolio's address and lets the chooser pick a
                    // mail app; when no activity can handle it the caught exception shows a
                    // localized toast.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", portfolioDetail.getEmail(), null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, portfolioName);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, portfolioName);
                    startActivity(Intent.createChooser(emailIntent, "Send email..."));
                } catch (ActivityNotFoundException aNot){
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), ActivityPortfolioForFollowDetailView.this);
                    aNot.printStackTrace();
                }
                break;
            case R.id.imgSocialWebSite:
                if (portfolioDetail == null) {
                    break;
                }
                try {
                    // The stored website URL is percent-decoded before parsing, e.g. %3A becomes a
                    // colon; the social links below are parsed exactly as stored.
                    String url = portfolioDetail.getWebsiteUrl();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(Uri.decode(url)));
                    startActivity(i);
                } catch (ActivityNotFoundException aNot){
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), ActivityPortfolioForFollowDetailView.this);
                    aNot.printStackTrace();
                }
                break;
            // Facebook, Instagram, Twitter and LinkedIn share one pattern: open the stored link
            // with ACTION_VIEW and toast a localized message if no app can handle it. Their icons
            // are hidden by loadDetails when the link is empty, so a visible icon means a
            // non-empty value.
            case R.id.imgSocialFacebook:
                if (portfolioDetail == null) {
                    break;
                }
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(portfolioDetail.getFacebookLink()));
                    startActivity(i);
                } catch (ActivityNotFoundException aNot){
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), ActivityPortfolioForFollowDetailView.this);
                    aNot.printStackTrace();
                }
                break;
            case R.id.imgSocialInstagram:
                if (portfolioDetail == null) {
                    break;
                }
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(portfolioDetail.getInstagramLink()));
                    startActivity(i);
                } catch (ActivityNotFoundException aNot){
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), ActivityPortfolioForFollowDetailView.this);
                    aNot.printStackTrace();

                }
                break;
            case R.id.imgSocialTwitter:
                if (portfolioDetail == null) {
                    break;
                }
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(portfolioDetail.getTwitterLink()));
                    startActivity(i);
                } catch (ActivityNotFoundException aNot){
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), ActivityPortfolioForFollowDetailView.this);
                    aNot.printStackTrace();

                }
                break;
            case R.id.imgSocialLinkedIn:
                if (portfolioDetail == null) {
                    break;
                }
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(portfolioDetail.getLinkdinLink()));
                    startActivity(i);
                } catch (ActivityNotFoundException aNot){
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), ActivityPortfolioForFollowDetailView.this);
                    aNot.printStackTrace();
                }
                break;
            // Builds a geo URI from the stored coordinates; Locale.ENGLISH forces a dot as decimal
            // separator, e.g. latitude "12.5" and longitude "77.25" give geo:12.500000,77.250000.
            // This case has no portfolioDetail check, so a tap before loading, or text that
            // Float.parseFloat rejects, ends in the catch and is only logged.
            case R.id.linerPinLocation:
                try {
                    String latLon = "geo:" + String.format(Locale.ENGLISH, "%f,%f",
                            Float.parseFloat(portfolioDetail.getLatitude()),
                            Float.parseFloat(portfolioDetail.getLongitude()));

                    Uri gmmIntentUri = Uri.parse(latLon);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    startActivity(mapIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Needs loaded data and a connection. When followState is 1 the user must confirm
            // through a dialog tagged with from value 0, answered in
            // DialogConfirmationClickAction; otherwise the follow request is sent immediately.
            case R.id.txtFollowUnFollow:
                if (portfolioDetail == null) {
                    break;
                }
                if (Utils.isNetworkAvailable(ActivityPortfolioForFollowDetailView.this)){
                    if (followState == 1){
                        Utils.DialogForConfirmationRequest(ActivityPortfolioForFollowDetailView.this, 0, "", Appconstant.localLanguageList.get(1169, ""), Appconstant.localLanguageList.get(327, ""), Appconstant.localLanguageList.get(328, ""), 0, dialogListener);
                    }else {
                        // The header input joins userId, accessToken, portfolioId and languageCode
                        // in that order, while the detail and unfollow calls put languageCode
                        // before portfolioId; the order changes the string given to
                        // calculateHeader, so keep each call's order as it is.
                        APIclient.getClient().create(QuasabexAPI.class).RequestFollowPortfolio(Utils.calculateHeader(userId + accessToken + portfolioId + languageCode), userId, accessToken, languageCode, portfolioId).enqueue(new Callback<SimpleMsgModel>() {
                            @Override
                            public final void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        // Code 1 hands the full portfolio record and id to the
                                        // follow screen and finishes this one, so Back from there
                                        // skips it; any other code toasts the server message and
                                        // leaves this screen.
                                        if (response.body().getMsgcode() == 1) {
                                            Intent intent = new Intent(ActivityPortfolioForFollowDetailView.this, ActivityPortfolioFollowScreen2.class);
                                            intent.putExtra("model", portfolioDetail);
                                            intent.putExtra("portfolio_id", portfolioId);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Utils.showToastShort(response.body().getMessage() + " ", ActivityPortfolioForFollowDetailView.this);
                                            onBackPressed();
                                        }
                                    } else {
                                        // A non-2xx status, or an exception while reading the body
                                        // such as a null body, only shows the generic error toast
                                        // and the screen stays as it was.
                                        Utils.showToastShortForErrorOccured(ActivityPortfolioForFollowDetailView.this);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Utils.showToastShortForErrorOccured(ActivityPortfolioForFollowDetailView.this);
                                }
                            }

                            @Override
                            public final void onFailure(Call<SimpleMsgModel> call, Throwable e) {
                                // A cancelled call is silent; any other failure is logged and
                                // shows the generic error toast.
                                if (!call.isCanceled()) {
                                    e.printStackTrace();
                                    Utils.showToastShortForErrorOccured(ActivityPortfolioForFollowDetailView.this);
                                }
                            }
                        });
                    }
                } else {
                    Utils.showToastShortForNoInternet(ActivityPortfolioForFollowDetailView.this);
                }
                break;
            // Tapping the error panel retries whatever state it showed: it swaps to the loader and
            // repeats loadDetails.
            case R.id.relative_error:
                errorView.setVisibility(View.GONE);
                loaderView.setVisibility(View.VISIBLE);
                loadDetails();
                break;
            case R.id.relativeInvitePeoples:
                break;
        }
    }

    /**
     * Requests the detail for portfolioId and fills the screen in the callback. The loader shown
     * by the caller is hidden on every response and failure, and outcomes are split first by HTTP
     * success, then by the message code in the body. With portfolioId 0 nothing is sent and the
     * loader stays visible.
     */
    private void loadDetails() {
        if (portfolioId == 0){
            return;
        }
        // Kept in detailCall; the header input joins userId, accessToken, languageCode and
        // portfolioId in that order.
        detailCall = APIclient.getClient().create(QuasabexAPI.class).GetPortfolioDetailsDataForFollow(Utils.calculateHeader(userId + accessToken + languageCode + portfolioId), userId, accessToken, languageCode, portfolioId);
        detailCall.enqueue(new Callback<DataPortfolioFollowDetails>() {
            @Override
            public final void onResponse(final Call<DataPortfolioFollowDetails> call, final Response<DataPortfolioFollowDetails> response) {
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // Only the first portfolio record is used; an empty list shows a short
                            // toast instead of the error panel.
                            if (response.body().getPortfolioDetails().size() > 0) {
                                portfolioDetail = response.body().getPortfolioDetails().get(0);
                                // Rating records are optional; without one the star counts and
                                // bars keep their layout defaults.
                                if (response.body().getRatingDetails().size() > 0){
                                    ratingDetail = response.body().getRatingDetails().get(0);
                                    if (ratingDetail != null){
                                        if (portfolioDetail != null){
                                            // The bars are percentages of the total rating count;
                                            // with a null portfolio record the divisor falls back
                                            // to 100, so each raw star count is shown as if it
                                            // were already a percentage.
                                            totalRating = portfolioDetail.getTotalRating();
                                        }else {
                                            totalRating = 100;
                                        }
                                        DataPortfolioFollowDetails.RatingDetail rateDetail = ratingDetail;
                                        // Counts are shown as plain numbers by joining them to an
                                        // empty string.
                                        fiveDataView.setText("" + rateDetail.getStar5());
                                        fourDataView.setText("" + rateDetail.getStar4());
                                        threeDataView.setText("" + rateDetail.getStar3());
                                        twoDataView.setText("" + rateDetail.getStar2());
                                        oneDataView.setText("" + rateDetail.getStar1());
                                        try {
                                            // Integer arithmetic: 30 five-star votes out of 120
                                            // give 30*100/120 = 25. A total of 0 throws
                                            // ArithmeticException, which this inner catch logs,
                                            // leaving the bars unchanged while the rest of the
                                            // screen still fills.
                                            progressFive.setProgress((rateDetail.getStar5() * 100) / totalRating);
                                            progressFour.setProgress((rateDetail.getStar4() * 100) / totalRating);
                                            progressThree.setProgress((rateDetail.getStar3() * 100) / totalRating);
                                            progressTwo.setProgress((rateDetail.getStar2() * 100) / totalRating);
                                            progressOne.setProgress((rateDetail.getStar1() * 100) / totalRating);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                if (portfolioDetail != null) {
                                    DataPortfolioFollowDetails.PortfolioDetail model = portfolioDetail;

                                    // The follow flag comes from the response body, not from the
                                    // portfolio record, and drives both the button label and what
                                    // a tap on it does.
                                    followState = response.body().getIsUserFollow();
                                    if (followState == 1) {
                                        followButton.setText(Appconstant.localLanguageList.get(665, ""));
                                    } else {
                                        followButton.setText(Appconstant.localLanguageList.get(664, ""));
                                    }

                                    // Glide shows the default portfolio drawable while loading, on
                                    // a load error and when the logo URL is null; the banner below
                                    // uses the default banner drawable the same way.
                                    GlideApp.with(ActivityPortfolioForFollowDetailView.this).load(model.getLogo()).placeholder(R.drawable.img_default_portfolio).error(R.drawable.img_default_portfolio).fallback(R.drawable.img_default_portfolio).into(logoImage);

                                    GlideApp.with(ActivityPortfolioForFollowDetailView.this).load(model.getImage()).placeholder(R.drawable.img_default_banner).error(R.drawable.img_default_banner).fallback(R.drawable.img_default_banner).into(portfolioBackImage);

                                    companyNameView.setText(model.getCompanyName());
                                    companyDescView.setText(model.getShortInfo());
                                    // Joins city, state and country with " - ", e.g. "A - B - C".
                                    companyAddressView.setText(model.getCityName() + " - " + model.getStateName() + " - " + model.getCountryName());
                                    followersView.setText(Appconstant.localLanguageList.get(662, "") + " - " + model.getFollowers());

                                    // The text shows the full average while the bar gets
                                    // intValue(), which truncates, e.g. 4.7 shows as 4 stars.
                                    ratingCountView.setText("" + model.getAvgRating());
                                    ratingBar.setRating(model.getAvgRating().intValue());

                                    noOfRatingDataView.setText("" + model.getTotalRating());
                                    noOfReviewDataView.setText("" + model.getTotalComment());

                                    // The About heading appends portfolioName from the intent, not
                                    // the company name from the response.
                                    aboutGroupTextView.setText(Appconstant.localLanguageList.get(612, "") + portfolioName);
                                    fullDescView.setText(model.getDetailedInfo());

                                    addressDataView.setText(model.getAddress());
                                    areaDataView.setText(model.getArea());
                                    pinDataView.setText(model.getPincode());

                                    // Each working-hours line and the closing detail are shown
                                    // only when non-empty. These checks call methods on the
                                    // strings, so a null value throws and the outer catch then
                                    // shows the error panel over a partly filled screen.
                                    if (!model.getWorkingHour1().equalsIgnoreCase("")) {
                                        workingHourOneView.setVisibility(View.VISIBLE);
                                        workingHourOneView.setText(model.getWorkingHour1());
                                    } else {
                                        workingHourOneView.setVisibility(View.GONE);
                                    }
                                    if (!model.getWorkingHour2().equalsIgnoreCase("")) {
                                        workingHourTwoView.setVisibility(View.VISIBLE);
                                        workingHourTwoView.setText(model.getWorkingHour2());
                                    } else {
                                        workingHourTwoView.setVisibility(View.GONE);
                                    }

                                    if (!model.getWorkingHour3().equalsIgnoreCase("")) {
                                        workingHourThreeView.setVisibility(View.VISIBLE);
                                        workingHourThreeView.setText(model.getWorkingHour3());
                                    } else {
                                        workingHourThreeView.setVisibility(View.GONE);
                                    }

                                    if (!model.getCloseDetail().equalsIgnoreCase("")) {
                                        workingHourFourView.setVisibility(View.VISIBLE);
                                        workingHourFourView.setText(model.getCloseDetail());
                                    } else {
                                        workingHourFourView.setVisibility(View.GONE);
                                    }

                                    // Each contact icon is hidden for an empty value, which is why
                                    // the click handlers open links without checking for
                                    // emptiness.
                                    if (model.getWebsiteUrl().equalsIgnoreCase("")) {
                                        websiteImage.setVisibility(View.GONE);
                                    }else {
                                        websiteImage.setVisibility(View.VISIBLE);
                                    }

                                    if (model.getEmail().equalsIgnoreCase("")) {
                                        emailImage.setVisibility(View.GONE);
                                    }else {
                                        emailImage.setVisibility(View.VISIBLE);
                                    }

                                    if (model.getFacebookLink().equalsIgnoreCase("")) {
                                        facebookImage.setVisibility(View.GONE);
                                    }else {
                                        facebookImage.setVisibility(View.VISIBLE);
                                    }

                                    if (model.getInstagramLink().equalsIgnoreCase("")) {
                                        instagramImage.setVisibility(View.GONE);
                                    }else {
                                        instagramImage.setVisibility(View.VISIBLE);
                                    }

                                    if (model.getTwitterLink().equalsIgnoreCase("")) {
                                        twitterImage.setVisibility(View.GONE);
                                    }else {
                                        twitterImage.setVisibility(View.VISIBLE);
                                    }

                                    if (model.getLinkdinLink().equalsIgnoreCase("")) {
                                        linkedInImage.setVisibility(View.GONE);
                                    }else {
                                        linkedInImage.setVisibility(View.VISIBLE);
                                    }

                                    // The verified badge is shown only when isVerify is 1; any
                                    // other value hides it.
                                    if (model.getIsVerify() == 1) {
                                        verifiedImage.setVisibility(View.VISIBLE);
                                    } else {
                                        verifiedImage.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (ActivityPortfolioForFollowDetailView.this != null) {
                                    Utils.showToastShort("No Data found", ActivityPortfolioForFollowDetailView.this);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            if (ActivityPortfolioForFollowDetailView.this != null) {
                                // Message code 0 shows the no-data error panel.
                                showState(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                        } else if (response.body().getMsgcode() == 100) {
                            if (ActivityPortfolioForFollowDetailView.this != null) {
                                Utils.showToastShort(response.body().getMessage(), ActivityPortfolioForFollowDetailView.this);
                                // Code 100 clears every local preference, including the user id
                                // and token read in onCreate, then opens the splash screen;
                                // NEW_TASK with CLEAR_TASK removes the existing back stack so no
                                // earlier screen remains.
                                localPrefs.edit().clear().apply();
                                finish();
                                Intent intent = new Intent(ActivityPortfolioForFollowDetailView.this, SplashScreenActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        }
                    } else {
                        // A non-2xx HTTP status shows the something-went-wrong panel.
                        showState(2);
                    }
                } catch (final Exception e) {
                    // Any exception while filling views, such as a null body, also ends in the
                    // something-went-wrong panel.
                    showState(2);
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(final Call<DataPortfolioFollowDetails> call, final Throwable e) {
                // Unlike the follow request, a failed detail request shows the error panel even
                // when cancelled; only the logging depends on cancellation.
                if (!call.isCanceled()) {
                    e.printStackTrace();
                }
                if (loaderView != null) {
                    loaderView.setVisibility(View.GONE);
                }
                showState(2);
            }
        });
    }

    /**
     * Receives the confirmation dialog's answer; the unfollow request goes out only for from value
     * 0, the prompt raised in onClick, with a positive answer and a connection. A negative answer
     * does nothing.
     */
    @Override
    public void DialogConfirmationClickAction(boolean response, int from) {
        if (from == 0){
            if (response){
                if (Utils.isNetworkAvailable(ActivityPortfolioForFollowDetailView.this)){
                    // Hides the keyboard and shows a progress dialog, which both the response and
                    // the failure callback hide.
                    Utils.hideKeyboard(ActivityPortfolioForFollowDetailView.this);
                    Utils.ShowProgressDialog(ActivityPortfolioForFollowDetailView.this, Appconstant.localLanguageList.get(950, ""));
                    // Uses the same header order as the detail request: userId, accessToken,
                    // languageCode, portfolioId.
                    APIclient.getClient().create(QuasabexAPI.class).UnfollowPortfolio(Utils.calculateHeader(userId + accessToken + languageCode + portfolioId), userId, accessToken, languageCode, portfolioId).enqueue(new Callback<SimpleMsgModel>() {
                        @Override
                        public final void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                            Utils.HideProgressDialog();
                            try {
                                // A non-2xx status and any exception are only logged or ignored
                                // with no user message; the progress dialog is already hidden by
                                // then.
                                if (response.isSuccessful()) {
                                    // Code 1 toasts the server message and leaves the screen; code
                                    // 0 only toasts it and stays.
                                    if (response.body().getMsgcode() == 1) {
                                        Utils.showToastShort("" + response.body().getMessage(), ActivityPortfolioForFollowDetailView.this);
                                        onBackPressed();
                                    } else if (response.body().getMsgcode() == 0) {
                                        Utils.showToastShort("" + response.body().getMessage(), ActivityPortfolioForFollowDetailView.this);
                                    } else if (response.body().getMsgcode() == 99) {
                                    } else if (response.body().getMsgcode() == 100) {
                                        Utils.showToastShort(response.body().getMessage(), ActivityPortfolioForFollowDetailView.this);
                                        // Same handling as the detail request's code 100: all
                                        // preferences are cleared and the splash screen starts in
                                        // a fresh task.
                                        localPrefs.edit().clear().apply();
                                        finish();
                                        Intent intent = new Intent(ActivityPortfolioForFollowDetailView.this, SplashScreenActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public final void onFailure(Call<SimpleMsgModel> call, Throwable e) {
                            // Hidden first so a failed request never leaves the progress dialog on
                            // screen; no toast is shown.
                            Utils.HideProgressDialog();
                            if (!call.isCanceled()) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    Utils.showToastShortForNoInternet(ActivityPortfolioForFollowDetailView.this);
                }
            }
        }
    }
}
