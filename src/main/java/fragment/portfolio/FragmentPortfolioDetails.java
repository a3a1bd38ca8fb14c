/*
 * Shows one portfolio's full profile. It reads the user id, token and language from shared
 * preferences and the portfolio id, name and role from the fragment arguments, then fetches the
 * details through Retrofit. The fetch runs the first time the page becomes visible, on
 * swipe-to-refresh, or when the error view is tapped. A successful response fills the header, the
 * star breakdown, hashtags, address, working hours and social icons, loads the logo and cover with
 * Glide, and asks for location permission before configuring the child map. Tapping the map marker
 * checks the device location settings through a GoogleApiClient that is connected between onStart
 * and onStop, then reads the device position after a delay and opens a directions URL. The
 * settings dialog path comes back through onActivityResult with request code 151, and the other
 * taps open the image viewer, the editor, the reviews list or social links, or pin a home-screen
 * shortcut with the last loaded logo.
 */
package fragment.portfolio;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.greenfrvr.hashtagview.HashtagView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.portfolio.ActivityEditPortfolioAllDetails;
import com.quasabex.startupWeb.portfolio.ActivityPortfolioAllReviews;

import customclass.GlideApp;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.List;

import model.localModelData.DataLocalForImageShare;
import model.portfolio.DataPortfolioFullDeatils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.GPSService;
import util.QuasabexAPI;
import util.Utils;

/**
 * One onClick switch on view id serves every registered view. The three GoogleApiClient callbacks
 * exist because the builder in onViewCreated registers this fragment, but their bodies are empty.
 */
public class FragmentPortfolioDetails extends Fragment implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Bound in onViewCreated. The label views get fixed localized text once per view, while the
     * *Data views and the header texts are overwritten by each successful load.
     */
    private TextView txtCompanyName, txtCompanyDesc, txtCompanyAddress, txtFollowers, txtUniqueId, txtRatingCount, txtFive, txtFiveData, txtFour, txtFourData, txtThree, txtThreeData, txtTwo, txtTwoData, txtOne, txtOneData, txtNoOfRating, txtNoOfRatingData, txtNoOfReview, txtNoOfReviewData, txtAddressDummy, txtAddressText, txtAddressData, txtAreaText, txtAreaData, txtPinText, txtPinData, txtWorkingHoursDummy, txtWorkingHoursOne, txtWorkingHoursTwo, txtWorkingHoursThree, txtWorkingHoursFour, txtFindUsOnDummy;

    private HashtagView hashtagView;
    private TextView txtAboutGroupText, txtGroupFullDesc;
    private ImageView imgVerifiedPortfolio;
    /**
     * Stays 0 when no arguments arrive, and loadPortfolioDetails returns at once for 0, so such an
     * instance never sends a request.
     */
    private int portfolioId = 0;
    /**
     * The role is compared case-insensitively with "admin" after each load to decide whether the
     * edit icon is shown.
     */
    private String portfolioName = "", portfolioRole = "";
    private SharedPreferences sharedPreferences;
    /**
     * Missing preferences fall back to "x" for user and token and "en" for language. These three
     * plus portfolioId go into the request both as separate parameters and concatenated into the
     * header value.
     */
    private String userId = "", accessToken = "", languageCode = "";
    /**
     * Holds the most recent request only; each call of loadPortfolioDetails replaces it with a new
     * one.
     */
    private Call<DataPortfolioFullDeatils> portfolioDetailsCall;
    /**
     * Null until a response arrives with a non-empty detail list. The logo and cover cases in
     * onClick simply break while it is null.
     */
    private DataPortfolioFullDeatils.PortfolioDetail portfolioDetail = null;
    /**
     * First element of the rating list, used only to fill the five star counts and bars.
     */
    private DataPortfolioFullDeatils.RatingDetail ratingDetail = null;
    /**
     * Written by the logo request listener on a Glide thread and read when pinning a shortcut. If
     * no logo has arrived yet, the shortcut case decodes the default portfolio drawable into it.
     */
    Bitmap logoBitmap;
    private SqliteDB sqliteDB;

    private ImageView imgPortfolioBack, imgFive, imgFour, imgThree, imgTwo, imgOne, imgSocialEmail, imgSocialFacebook, imgSocialWebSite, imgSocialInstagram, imgSocialTwitter, imgSocialLinkedIn, imgChangePortfolioBasicInfo;
    ImageView imgLogo;
    private TextView txtPortfolioKeyHash;

    private RatingBar ratingBar;

    private ProgressBar progressBarFive, progressBarFour, progressBarThree, progressBarTwo, progressBarOne;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * loaderView covers the first visibility-triggered load only. errorView shows the failure
     * states and also acts as a retry button through onClick.
     */
    private View loaderView, errorView;

    private ImageView imgErrorImage;
    private TextView txtErrorHeader, txtErrorDesc, txtTapToRetry;

    /**
     * Denominator for the star progress bars, copied from the portfolio's total rating count on
     * each load.
     */
    private int totalRating = 0;
    /**
     * Rebuilt on every successful load; a grant asks the child map fragment for its map, which
     * later calls onMapReady.
     */
    private PermissionListener permissionListener;

    /**
     * Copied from the details so that onMapReady, which runs only after the permission grant, can
     * label the marker.
     */
    private String mapMarkerTitle = "";
    private String mapMarkerSnippet = "";
    /**
     * Kept as strings and parsed with Double.parseDouble in onMapReady and in both directions
     * paths. Each load replaces a blank value with a fixed default.
     */
    String portfolioLatitude = "";
    String portfolioLongitude = "";

    /**
     * Tapping this row pins a launcher shortcut that opens this portfolio.
     */
    private RelativeLayout relativeShortCutView;
    private TextView txtShortCutTextOne, txtShortCutTextTwo;

    /**
     * Becomes true once the first visibility-triggered load is tried, even when offline. Later
     * visibility changes therefore do not reload, and retries come only from swipe-to-refresh or
     * the error view.
     */
    private boolean isDataLoaded = false;

    /**
     * Runs before any view exists, so the credentials and arguments are ready for the first load
     * that the visibility hint triggers.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getActivity().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("extra_user_id", "x");
        accessToken = sharedPreferences.getString("extra_access_token", "x");
        languageCode = sharedPreferences.getString("extra_current_lngcode", "en");
        // Arguments are optional. Bundle.getString gives null for a missing key, so portfolioName
        // and portfolioRole lose their empty-string defaults when the bundle exists but lacks
        // those keys.
        Bundle albumBundleGet = getArguments();
        if (albumBundleGet != null) {
            portfolioId = albumBundleGet.getInt("portfolio_id");
            portfolioName = albumBundleGet.getString("portfolio_name");
            portfolioRole = albumBundleGet.getString("portfolio_role");
        }
    }

    /**
     * The false attach flag returns the inflated layout without adding it to the container; the
     * fragment manager attaches it.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portfolio_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sqliteDB = SqliteDB.getInstance(getActivity());
        // Built with only the location services API. onViewCreated runs before onStart, so the
        // client exists when onStart connects it. The marker-tap settings check and
        // onActivityResult both depend on this client.
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        relativeShortCutView = (RelativeLayout) view.findViewById(R.id.relativeShortCutView);
        txtShortCutTextOne = (TextView) view.findViewById(R.id.txtShortCutTextOne);
        txtShortCutTextTwo = (TextView) view.findViewById(R.id.txtShortCutTextTwo);
        loaderView = view.findViewById(R.id.relative_loader);
        errorView = view.findViewById(R.id.relative_error);
        imgErrorImage = (ImageView) view.findViewById(R.id.imgErrorImage);
        txtErrorHeader = (TextView) view.findViewById(R.id.txtHeadetText);
        txtErrorDesc = (TextView) view.findViewById(R.id.txtDesc);
        txtTapToRetry = (TextView) view.findViewById(R.id.txtTapToRetry);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.mSwipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);
        txtCompanyName = (TextView) view.findViewById(R.id.txtCopanyName);
        txtCompanyDesc = (TextView) view.findViewById(R.id.txtCopanyDesc);
        txtCompanyAddress = (TextView) view.findViewById(R.id.txtCopanyAddress);
        txtUniqueId = (TextView) view.findViewById(R.id.txtUniqueId);
        txtFollowers = (TextView) view.findViewById(R.id.txtFollowers);
        txtRatingCount = (TextView) view.findViewById(R.id.txtRatongCount);
        txtFive = (TextView) view.findViewById(R.id.txtFive);
        txtFiveData = (TextView) view.findViewById(R.id.txtFiveData);
        txtFour = (TextView) view.findViewById(R.id.txtFour);
        txtFourData = (TextView) view.findViewById(R.id.txtFourData);
        txtThree = (TextView) view.findViewById(R.id.txtThree);
        txtThreeData = (TextView) view.findViewById(R.id.txtThreeData);
        txtTwo = (TextView) view.findViewById(R.id.txtTwo);
        txtTwoData = (TextView) view.findViewById(R.id.txtTwoData);
        txtOne = (TextView) view.findViewById(R.id.txtOne);
        txtOneData = (TextView) view.findViewById(R.id.txtOneData);

        txtNoOfRating = (TextView) view.findViewById(R.id.txtNoOfRating);
        txtNoOfRatingData = (TextView) view.findViewById(R.id.txtNoOfRatingData);
        txtNoOfReview = (TextView) view.findViewById(R.id.txtNoOfReview);
        txtNoOfReviewData = (TextView) view.findViewById(R.id.txtNoOfReviewData);
        txtAddressDummy = (TextView) view.findViewById(R.id.txtAddressDummy);
        txtAddressText = (TextView) view.findViewById(R.id.txtAddressText);
        txtAddressData = (TextView) view.findViewById(R.id.txtAddressData);
        txtAreaText = (TextView) view.findViewById(R.id.txtAreaText);
        txtAreaData = (TextView) view.findViewById(R.id.txtAreaData);
        txtPinText = (TextView) view.findViewById(R.id.txtPinText);
        txtPinData = (TextView) view.findViewById(R.id.txtPinData);
        txtWorkingHoursDummy = (TextView) view.findViewById(R.id.txtWorkingHourseDummy);
        txtWorkingHoursOne = (TextView) view.findViewById(R.id.txtWorkingHourseOne);
        txtWorkingHoursTwo = (TextView) view.findViewById(R.id.txtWorkingHourseTwo);
        txtWorkingHoursThree = (TextView) view.findViewById(R.id.txtWorkingHourseThree);
        txtWorkingHoursFour = (TextView) view.findViewById(R.id.txtWorkingHourseFour);
        txtFindUsOnDummy = (TextView) view.findViewById(R.id.txtFindUsOnDummy);
        imgLogo = (ImageView) view.findViewById(R.id.imgLogo);
        imgPortfolioBack = (ImageView) view.findViewById(R.id.imgPortfolioBack);
        imgFive = (ImageView) view.findViewById(R.id.imgFive);
        imgFour = (ImageView) view.findViewById(R.id.imgFour);
        imgThree = (ImageView) view.findViewById(R.id.imgThree);
        imgTwo = (ImageView) view.findViewById(R.id.imgTwo);
        imgOne = (ImageView) view.findViewById(R.id.imgOne);
        imgSocialEmail = (ImageView) view.findViewById(R.id.imgSocialEmail);
        imgSocialFacebook = (ImageView) view.findViewById(R.id.imgSocialFacebook);
        imgSocialWebSite = (ImageView) view.findViewById(R.id.imgSocialWebSite);
        imgSocialInstagram = (ImageView) view.findViewById(R.id.imgSocialInstagram);
        imgSocialTwitter = (ImageView) view.findViewById(R.id.imgSocialTwitter);
        imgSocialLinkedIn = (ImageView) view.findViewById(R.id.imgSocialLinkedIn);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        progressBarFive = (ProgressBar) view.findViewById(R.id.progressBarFive);
        progressBarFour = (ProgressBar) view.findViewById(R.id.progressBarFour);
        progressBarThree = (ProgressBar) view.findViewById(R.id.progressBarThree);
        progressBarTwo = (ProgressBar) view.findViewById(R.id.progressBarTwo);
        progressBarOne = (ProgressBar) view.findViewById(R.id.progressBarOne);
        hashtagView = (HashtagView) view.findViewById(R.id.hashtags1);
        imgChangePortfolioBasicInfo = (ImageView) view.findViewById(R.id.imgChangePortfolioBasicInfo);
        txtAboutGroupText = (TextView) view.findViewById(R.id.txtAboutGropuText);
        txtGroupFullDesc = (TextView) view.findViewById(R.id.txtGropuFullDesc);
        imgVerifiedPortfolio = (ImageView) view.findViewById(R.id.imgVerifiedPortfolio);
        txtPortfolioKeyHash = (TextView) view.findViewById(R.id.txtPortfolioKeyHash);

        // Fixed labels are looked up in the localized string table by numeric key, with an empty
        // default. They are set once per view, unlike the fields filled on each load.
        txtFindUsOnDummy.setText(Appconstant.localLanguageList.get(620, ""));
        txtWorkingHoursDummy.setText(Appconstant.localLanguageList.get(619, ""));
        txtAddressDummy.setText(Appconstant.localLanguageList.get(621, ""));
        txtAddressText.setText(Appconstant.localLanguageList.get(613, ""));
        txtAreaText.setText(Appconstant.localLanguageList.get(614, ""));
        txtPinText.setText(Appconstant.localLanguageList.get(615, ""));
        txtNoOfRating.setText(Appconstant.localLanguageList.get(660, ""));
        txtNoOfReview.setText(Appconstant.localLanguageList.get(661, ""));
        txtPortfolioKeyHash.setText(Appconstant.localLanguageList.get(685, ""));

        txtShortCutTextOne.setText(Appconstant.localLanguageList.get(1174, ""));
        txtShortCutTextTwo.setText(Appconstant.localLanguageList.get(1176, ""));

        // Logo, cover, edit icon, social icons, error view, shortcut row and both review labels
        // all route to onClick below.
        imgLogo.setOnClickListener(this);
        imgChangePortfolioBasicInfo.setOnClickListener(this);
        imgPortfolioBack.setOnClickListener(this);
        imgLogo.setOnClickListener(this);

        // Swipe refresh reloads without the full-screen loader; the spinner itself is the progress
        // signal.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is forced on, then turned off at once when offline, because no
                // request will come back to clear it.
                swipeRefreshLayout.setRefreshing(true);
                if (!Utils.isNetworkAvailable(getActivity())) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Posting defers the second network check and the load to a later turn of the main
                // looper, after this refresh callback returns. The response or failure callback
                // then stops the spinner.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isNetworkAvailable(getActivity())) {
                            loadPortfolioDetails();
                        } else {
                            Utils.showToastShortForNoInternet(getActivity());
                        }
                    }
                });
            }
        });

        imgSocialEmail.setOnClickListener(this);
        imgSocialWebSite.setOnClickListener(this);
        imgSocialFacebook.setOnClickListener(this);
        imgSocialInstagram.setOnClickListener(this);
        imgSocialTwitter.setOnClickListener(this);
        imgSocialLinkedIn.setOnClickListener(this);

        errorView.setOnClickListener(this);
        relativeShortCutView.setOnClickListener(this);

        txtNoOfReview.setOnClickListener(this);
        txtNoOfReviewData.setOnClickListener(this);


    }

    /**
     * Loads the data lazily when the page is first shown, as in a pager. isVisible() is false
     * until the view is attached and shown, so a hint that arrives before onViewCreated neither
     * loads nor sets isDataLoaded, leaving the load to a later hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        if (isVisible() && isVisibleToUser && !isDataLoaded) {
            if (Utils.isNetworkAvailable(getActivity())) {
                errorView.setVisibility(View.GONE);
                // The error view is hidden and the loader shown only on this first load. Refreshes
                // rely on the swipe spinner, and error-view retries show neither.
                loaderView.setVisibility(View.VISIBLE);
                loadPortfolioDetails();
            } else {
                // Offline on first show: the no-network state appears, and isDataLoaded is still
                // set below.
                showErrorState(1);
            }
            isDataLoaded = true;
        }
    }

    /**
     * Type 1 is used for no network, 2 for a failed, non-2xx or unreadable response, and 3 for
     * msgcode 0 or 99. Any other value keeps the previous header, text and image but still shows
     * the view with the retry text.
     */
    private void showErrorState(int type) {
        txtTapToRetry.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            txtErrorHeader.setText(Appconstant.localLanguageList.get(191, ""));
            txtErrorDesc.setText(Appconstant.localLanguageList.get(192, ""));
            imgErrorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }else if (type == 2) {
            txtErrorHeader.setText(Appconstant.localLanguageList.get(193, ""));
            txtErrorDesc.setText(Appconstant.localLanguageList.get(194, ""));
            imgErrorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }else if (type == 3){
            txtErrorHeader.setText(Appconstant.localLanguageList.get(195, ""));
            txtErrorDesc.setText(Appconstant.localLanguageList.get(196, ""));
            imgErrorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * The social cases catch only ActivityNotFoundException and show a localized toast when no app
     * can open the link. The shortcut case catches every exception and shows the generic error
     * toast instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgChangePortfolioBasicInfo:
                // The edit screen gets the id and name with type "second"; the role is not passed
                // on.
                Intent i = new Intent(getActivity(), ActivityEditPortfolioAllDetails.class);
                i.putExtra("portfolio_id", portfolioId);
                i.putExtra("portfolio_name", portfolioName);
                i.putExtra("type", "second");
                startActivity(i);
                break;
            case R.id.imgLogo:
                if (portfolioDetail == null)
                    break;
                // Logo and cover open the same viewer and differ only in which image URL goes into
                // the model, along with the company and city names.
                DataLocalForImageShare logoModel = new DataLocalForImageShare(portfolioDetail.getLogo(), portfolioDetail.getCompanyName(), portfolioDetail.getCityName());
                Intent logoViewerIntent = new Intent(getActivity(), ActivityImgViewer.class);
                logoViewerIntent.putExtra("model", logoModel);
                startActivity(logoViewerIntent);
                break;

            case R.id.imgPortfolioBack:
                if (portfolioDetail == null)
                    break;
                DataLocalForImageShare coverModel = new DataLocalForImageShare(portfolioDetail.getImage(), portfolioDetail.getCompanyName(), portfolioDetail.getCityName());
                Intent coverViewerIntent = new Intent(getActivity(), ActivityImgViewer.class);
                coverViewerIntent.putExtra("model", coverModel);
                startActivity(coverViewerIntent);
                break;
            case R.id.imgSocialEmail:
                try {
                    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail
                    // addresses. The portfolio name fills both the subject and the body.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", portfolioDetail.getEmail(), null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, portfolioName);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, portfolioName);
                    startActivity(Intent.createChooser(emailIntent, "Send email..."));
                } catch (ActivityNotFoundException exception) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), getActivity());
                    exception.printStackTrace();
                }
                break;
            case R.id.imgSocialFacebook:
                try {
                    // The raw link from the details is parsed as is, with no scheme added.
                    // Whatever app claims the URI opens it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(portfolioDetail.getFacebookLink()));
                    startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), getActivity());
                    exception.printStackTrace();
                }
                break;
            case R.id.imgSocialInstagram:
                try {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(portfolioDetail.getInstagramLink()));
                    startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), getActivity());
                    exception.printStackTrace();
                }
                break;
            case R.id.imgSocialLinkedIn:
                try {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(portfolioDetail.getLinkdinLink()));
                    startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), getActivity());
                    exception.printStackTrace();
                }
                break;
            case R.id.imgSocialTwitter:
                try {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(portfolioDetail.getTwitterLink()));
                    startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), getActivity());
                    exception.printStackTrace();
                }
                break;
            case R.id.imgSocialWebSite:
                try {
                    String url = portfolioDetail.getWebsiteUrl();
                    // The URL is percent-decoded before parsing, so an escape such as %2F becomes
                    // / and the viewer gets the plain form.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Uri.decode(url)));
                    startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), getActivity());
                    exception.printStackTrace();
                }
                break;

            case R.id.relativeInvitePeoples:

                break;

            case R.id.relativeShortCutView:
                try {
                    // The id is derived from the portfolio id, e.g. 42 gives "42_appsite", so
                    // pinning the same portfolio again reuses the same shortcut id.
                    String mId = portfolioId + "_appsite";
                    // The platform refuses a shortcut intent that has no action.
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    // The target activity is named by a string, with the package of the running
                    // app. A rename of that class is not caught at compile time. The extras carry
                    // id, name, role and type "notification".
                    target.setClassName(getActivity().getPackageName(), "com.quasabex.startupWeb.portfolio.MainActivityPortFolioDetails");
                    target.putExtra("portfolio_id", portfolioId);
                    target.putExtra("portfolio_name", portfolioName);
                    target.putExtra("portfolio_role", portfolioRole);
                    target.putExtra("type", "notification");

                    if (logoBitmap == null)
                        logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_default_portfolio);

                    // Shortcut icon size in pixels for the screen density
                    float density = getResources().getDisplayMetrics().density;
                    // The size is a 48-unit square scaled by exact density matches. For example,
                    // 1.5 gives 48 × 1.5 = 72 px. A density with no exact match, such as 2.625,
                    // falls to the 96 px default.
                    int mWidth = 96;
                    if (density == 0.75f) {
                        mWidth = 36;
                    } else if (density == 1.0f) {
                        mWidth = 48;
                    } else if (density == 1.5f) {
                        mWidth = 72;
                    } else if (density == 2.0f) {
                        mWidth = 96;
                    } else if (density == 3.0f) {
                        mWidth = 144;
                    } else if (density == 4.0f) {
                        mWidth = 192;
                    } else {
                        mWidth = 96;
                    }

                    // Scaling with filtering on makes a separate icon bitmap, so the cached
                    // logoBitmap keeps its loaded size for later pins.
                    Bitmap stateImage = Bitmap.createScaledBitmap(logoBitmap, mWidth, mWidth, true);

                    ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(getActivity(), mId)
                            .setIcon(IconCompat.createWithBitmap(stateImage))
                            .setShortLabel(portfolioName)
                            .setIntent(target)
                            .build();
                    // The null callback means no result comes back here. The success toast follows
                    // at once, without any confirmation that the launcher pinned the shortcut.
                    ShortcutManagerCompat.requestPinShortcut(getActivity(), shortcut, null);
                    Utils.showToastShort(Appconstant.localLanguageList.get(1046, ""), getActivity());
                } catch (Exception e) {
                    Utils.showToastShortForErrorOccured(getActivity());
                }
                break;

            case R.id.relative_error:
                // Retries with no network check and no loader. The callbacks then hide the error
                // view on success or redraw it with a new state.
                loadPortfolioDetails();
                break;
            case R.id.txtNoOfReview:
            case R.id.txtNoOfReviewData:
                // Open the full list of reviews
                Intent allRevIntent = new Intent(getActivity(), ActivityPortfolioAllReviews.class);
                allRevIntent.putExtra("portfolio_id", portfolioId);
                allRevIntent.putExtra("portfolio_name", portfolioName);
                startActivity(allRevIntent);
                break;
        }
    }

    /**
     * Package-private, so swipe refresh, the error view and the visibility hint all share this one
     * entry point. Nothing is sent while portfolioId is 0.
     */
    final void loadPortfolioDetails() {
        if (portfolioId == 0) {
            return;
        }
        // The header is derived from one concatenated string. For example, userId "7", token "ab",
        // id 12 and language "en" give "7ab12en" before Utils.calculateHeader, so changing any of
        // these values or their order changes the header.
        portfolioDetailsCall = APIclient.getClient().create(QuasabexAPI.class).GetPortfolioDetailsData(Utils.calculateHeader(userId + accessToken + portfolioId + languageCode), userId, accessToken, languageCode, portfolioId);
        // Retrofit runs the call off the main thread and delivers onResponse or onFailure on the
        // main thread, so the view updates below run on the UI thread.
        portfolioDetailsCall.enqueue(new Callback<DataPortfolioFullDeatils>() {
            @Override
            public void onResponse(Call<DataPortfolioFullDeatils> call, Response<DataPortfolioFullDeatils> response) {
                // The loader is hidden before parsing, so every outcome below, including
                // exceptions, leaves it hidden.
                loaderView.setVisibility(View.GONE);
                // Any exception while reading the body drops to the catch, which shows error state
                // 2. An example is a hashtag entry without a colon.
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // Only the first element of each list is used. An empty detail list
                            // shows a plain toast rather than the error view.
                            if (response.body().getPortfolioDetails().size() > 0) {

                                portfolioDetail = response.body().getPortfolioDetails().get(0);
                                if (response.body().getRatingDetails().size() > 0) {
                                    ratingDetail = response.body().getRatingDetails().get(0);
                                    if (ratingDetail != null) {
                                        if (portfolioDetail != null) {
                                            // Example: star counts 30, 60, 20, 5, 5 with a total
                                            // of 120 give bars 25, 50, 16, 4, 4 by integer
                                            // division. A total of 0 throws ArithmeticException at
                                            // the first bar, which the inner catch absorbs, so all
                                            // bars keep their earlier values.
                                            int aggrateRetingData = portfolioDetail.getTotalRating();
                                            totalRating = aggrateRetingData;
                                        } else {
                                            // Reached only when the first detail element is null.
                                            // With 100 as the total, each star count is used
                                            // directly as a percentage.
                                            totalRating = 100;
                                        }
                                        txtFiveData.setText(ratingDetail.getStar5() + "");
                                        txtFourData.setText(ratingDetail.getStar4() + "");
                                        txtThreeData.setText(ratingDetail.getStar3() + "");
                                        txtTwoData.setText(ratingDetail.getStar2() + "");
                                        txtOneData.setText(ratingDetail.getStar1() + "");

                                        try {
                                            progressBarFive.setProgress(ratingDetail.getStar5() * 100 / totalRating);
                                            progressBarFour.setProgress(ratingDetail.getStar4() * 100 / totalRating);
                                            progressBarThree.setProgress(ratingDetail.getStar3() * 100 / totalRating);
                                            progressBarTwo.setProgress(ratingDetail.getStar2() * 100 / totalRating);
                                            progressBarOne.setProgress(ratingDetail.getStar1() * 100 / totalRating);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                                if (portfolioDetail != null) {
                                    errorView.setVisibility(View.GONE);

                                    // The edit icon is visible only for the admin role and is
                                    // re-evaluated on every successful load.
                                    if (portfolioRole.equalsIgnoreCase("admin")) {
                                        imgChangePortfolioBasicInfo.setVisibility(View.VISIBLE);
                                    } else {
                                        imgChangePortfolioBasicInfo.setVisibility(View.GONE);
                                    }
                                    // submit() runs the request without a view target, so the
                                    // placeholder, error and fallback drawables never reach
                                    // imgLogo. The view changes only when onResourceReady posts a
                                    // bitmap, and that bitmap is also kept for the shortcut.
                                    GlideApp.with(FragmentPortfolioDetails.this)
                                            .asBitmap()
                                            .load(portfolioDetail.getLogo())
                                            .placeholder(R.drawable.img_default_portfolio)
                                            .error(R.drawable.img_default_portfolio)
                                            .fallback(R.drawable.img_default_portfolio)
                                            .listener(new RequestListener() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                                                    // Returning false leaves failure handling to Glide,
                                                    // and logoBitmap keeps any earlier logo or stays
                                                    // null.
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                                                    Bitmap resource = (Bitmap) o;
                                                    if (resource != null) {
                                                        logoBitmap = resource;
                                                        // Glide calls a submitted request's listener on its worker thread.
                                                        imgLogo.post(() -> imgLogo.setImageBitmap(resource));
                                                    }
                                                    // Returning true marks the resource as handled by
                                                    // this listener.
                                                    return true;
                                                }
                                            }).submit();

                                    // The cover goes straight into its view, so Glide applies the
                                    // banner placeholder, error and fallback drawables and ties
                                    // the request to this fragment's lifecycle.
                                    GlideApp.with(FragmentPortfolioDetails.this)
                                            .load(portfolioDetail.getImage())
                                            .placeholder(R.drawable.img_default_banner)
                                            .error(R.drawable.img_default_banner)
                                            .fallback(R.drawable.img_default_banner)
                                            .into(imgPortfolioBack);

                                    txtCompanyName.setText(portfolioDetail.getCompanyName());
                                    txtCompanyDesc.setText(portfolioDetail.getShortInfo());
                                    // The three names are joined with " - ", e.g. city A, state B
                                    // and country C read "A - B - C".
                                    txtCompanyAddress.setText(portfolioDetail.getCityName() + " - " + portfolioDetail.getStateName() + " - " + portfolioDetail.getCountryName());
                                    txtUniqueId.setText(portfolioDetail.getPortfolio_unique_name());
                                    txtFollowers.setText(Appconstant.localLanguageList.get(662, "") + " - " + portfolioDetail.getFollowers());
                                    txtRatingCount.setText(portfolioDetail.getAvgRating() + "");
                                    // The average is truncated to whole stars. For example, 4.7
                                    // fills four stars while txtRatingCount shows 4.7.
                                    ratingBar.setRating(portfolioDetail.getAvgRating().intValue());
                                    txtNoOfRatingData.setText(portfolioDetail.getTotalRating() + "");
                                    txtNoOfReviewData.setText(portfolioDetail.getTotalComment() + "");
                                    // The about heading combines two localized strings separated
                                    // by a space.
                                    txtAboutGroupText.setText(Appconstant.localLanguageList.get(612, "") + " " + Appconstant.localLanguageList.get(749, ""));
                                    txtGroupFullDesc.setText(portfolioDetail.getDetailedInfo());

                                    // Hashtags come as comma-separated pairs, and only the second
                                    // colon-separated piece of each is shown. For example,
                                    // "1:design,2:mobile" gives the tags design and mobile. A null
                                    // or empty value hides the hashtag view.
                                    if (portfolioDetail.getKeyhash() != null) {
                                        if (!portfolioDetail.getKeyhash().isEmpty()) {

                                            String myKeyhash = portfolioDetail.getKeyhash();
                                            String[] allKeyhash = myKeyhash.split(",");
                                            List mKeyhash = new ArrayList();

                                            for (String sIntro : allKeyhash) {
                                                String mkey = sIntro.split(":")[1];
                                                mKeyhash.add(mkey);
                                            }
                                            hashtagView.setVisibility(View.VISIBLE);
                                            hashtagView.setData(mKeyhash);
                                            // Old listeners are removed before the click handler
                                            // is added, so repeated loads do not stack handlers on
                                            // the same view.
                                            hashtagView.removeListeners();
                                            hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
                                                @Override
                                                public void onItemClicked(Object o) {

                                                }
                                            });
                                        } else {
                                            hashtagView.setVisibility(View.GONE);
                                        }
                                    } else {
                                        hashtagView.setVisibility(View.GONE);
                                    }

                                    txtAddressData.setText(portfolioDetail.getAddress());

                                    txtAreaData.setText(portfolioDetail.getArea());

                                    txtPinData.setText(portfolioDetail.getPincode());

                                    // Each of the three hour rows and the closing row is shown
                                    // only when its text is non-empty, so the block collapses to
                                    // the rows the portfolio filled.
                                    if (!portfolioDetail.getWorkingHour1().equalsIgnoreCase("")) {
                                        txtWorkingHoursOne.setVisibility(View.VISIBLE);
                                        txtWorkingHoursOne.setText(portfolioDetail.getWorkingHour1());
                                    } else {
                                        txtWorkingHoursOne.setVisibility(View.GONE);
                                    }
                                    if (!portfolioDetail.getWorkingHour2().equalsIgnoreCase("")) {
                                        txtWorkingHoursTwo.setVisibility(View.VISIBLE);
                                        txtWorkingHoursTwo.setText(portfolioDetail.getWorkingHour2());
                                    } else {
                                        txtWorkingHoursTwo.setVisibility(View.GONE);
                                    }
                                    if (!portfolioDetail.getWorkingHour3().equalsIgnoreCase("")) {
                                        txtWorkingHoursThree.setVisibility(View.VISIBLE);
                                        txtWorkingHoursThree.setText(portfolioDetail.getWorkingHour3());
                                    } else {
                                        txtWorkingHoursThree.setVisibility(View.GONE);
                                    }
                                    if (!portfolioDetail.getCloseDetail().equalsIgnoreCase("")) {
                                        txtWorkingHoursFour.setVisibility(View.VISIBLE);
                                        txtWorkingHoursFour.setText(portfolioDetail.getCloseDetail());
                                    } else {
                                        txtWorkingHoursFour.setVisibility(View.GONE);
                                    }

                                    // The verified badge shows only for a flag value of exactly 1;
                                    // any other value hides it.
                                    if (portfolioDetail.getIs_verify() == 1) {
                                        imgVerifiedPortfolio.setVisibility(View.VISIBLE);
                                    } else {
                                        imgVerifiedPortfolio.setVisibility(View.GONE);
                                    }

                                    // Map marker data; default coordinates are used when none are set
                                    mapMarkerTitle = portfolioDetail.getCompanyName();
                                    mapMarkerSnippet = portfolioDetail.getShortInfo();
                                    portfolioLatitude = portfolioDetail.getLatitude();
                                    portfolioLongitude = portfolioDetail.getLongitude();

                                    // Each blank coordinate is replaced on its own. A portfolio
                                    // with only a latitude keeps its latitude and gets the default
                                    // longitude.
                                    if (portfolioLatitude.equalsIgnoreCase(""))
                                        portfolioLatitude = "22.99496900";
                                    if (portfolioLongitude.equalsIgnoreCase(""))
                                        portfolioLongitude = "72.50129900";

                                    // The map is configured only through this grant. A denial
                                    // leaves the map fragment without a marker and shows a toast.
                                    permissionListener = new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(onMapReadyCallback);
                                        }

                                        @Override
                                        public void onPermissionDenied(List<String> deniedPermissions) {
                                            Utils.showToastShort("No access Map", getActivity());
                                        }

                                    };

                                    // Guarded because a late response can arrive after the
                                    // fragment has detached, when getActivity() returns null. The
                                    // check asks for both fine and coarse location.
                                    if (getActivity() != null) {
                                        TedPermission.with(getActivity())
                                                .setPermissionListener(permissionListener)
                                                .setRationaleTitle(Appconstant.localLanguageList.get(844, ""))
                                                .setRationaleMessage(Appconstant.localLanguageList.get(845, ""))
                                                .setDeniedTitle(Appconstant.localLanguageList.get(846, ""))
                                                .setDeniedMessage(Appconstant.localLanguageList.get(847, ""))
                                                .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                                                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                                .check();
                                    }

                                    // Each social icon is hidden when its link is empty and shown
                                    // otherwise, so a second load can bring back an icon an
                                    // earlier load hid.
                                    if (portfolioDetail.getWebsiteUrl().equalsIgnoreCase("")) {
                                        imgSocialWebSite.setVisibility(View.GONE);
                                    } else {
                                        imgSocialWebSite.setVisibility(View.VISIBLE);
                                    }
                                    if (portfolioDetail.getEmail().equalsIgnoreCase("")) {
                                        imgSocialEmail.setVisibility(View.GONE);
                                    } else {
                                        imgSocialEmail.setVisibility(View.VISIBLE);
                                    }
                                    if (portfolioDetail.getFacebookLink().equalsIgnoreCase("")) {
                                        imgSocialFacebook.setVisibility(View.GONE);
                                    } else {
                                        imgSocialFacebook.setVisibility(View.VISIBLE);
                                    }
                                    if (portfolioDetail.getInstagramLink().equalsIgnoreCase("")) {
                                        imgSocialInstagram.setVisibility(View.GONE);
                                    } else {
                                        imgSocialInstagram.setVisibility(View.VISIBLE);
                                    }

                                    if (portfolioDetail.getTwitterLink().equalsIgnoreCase("")) {
                                        imgSocialTwitter.setVisibility(View.GONE);
                                    } else {
                                        imgSocialTwitter.setVisibility(View.VISIBLE);
                                    }
                                    if (portfolioDetail.getLinkdinLink().equalsIgnoreCase("")) {
                                        imgSocialLinkedIn.setVisibility(View.GONE);
                                    } else {
                                        imgSocialLinkedIn.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Detached: this return also skips the refresh reset at the end of
                                // onResponse.
                                if (getActivity() == null)
                                    return;
                                Utils.showToastShort("No Data found", getActivity());
                            }

                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 shows the no-data state only while attached. msgcode 99
                            // below shows the same state without that check.
                            if (getActivity() == null)
                                return;
                            showErrorState(3);
                        } else if (response.body().getMsgcode() == 99) {
                            showErrorState(3);
                        } else if (response.body().getMsgcode() == 100) {
                            // msgcode 100 clears every stored preference, including the user id
                            // and token read in onCreate. It then finishes the host and restarts
                            // at the splash screen as a fresh task that replaces the old one.
                            if (getActivity() == null)
                                return;
                            Utils.showToastShort(response.body().getMessage(), getActivity());
                            sharedPreferences.edit().clear().apply();
                            getActivity().finish();
                            Intent i = new Intent(getActivity(), SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    } else {
                        // Non-2xx HTTP status: the generic error state, with no body parsing.
                        showErrorState(2);
                    }
                } catch (Exception e) {
                    showErrorState(2);
                    e.printStackTrace();
                }

                // Reached after every branch except the detached early returns. It stops the swipe
                // spinner and makes the refresh layout visible.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataPortfolioFullDeatils> call, Throwable t) {
                // A cancelled call skips only the stack trace; it still hides the loader and shows
                // error state 2.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
                // Null-checked here, while onResponse hides the loader with no check.
                if (loaderView != null) {
                    loaderView.setVisibility(View.GONE);
                }

                showErrorState(2);

                // The failure path also resets the spinner, so a refresh never stays spinning
                // after a network error.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    // Shows the portfolio location on the child map fragment
    OnMapReadyCallback onMapReadyCallback = new OnMapReadyCallback() {
        // Runs after the location permission grant. It first installs the marker tap handler,
        // then, when permission holds, enables the location layer, places one marker at the
        // portfolio coordinates and zooms in on it.
        @Override
        public void onMapReady(GoogleMap googleMap) {
            // Returning true at the end consumes the tap, so the map skips its default marker
            // behavior and the directions flow runs instead.
            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    try {
                        // The progress dialog stays up until the delayed read, the result of the
                        // settings dialog, or SETTINGS_CHANGE_UNAVAILABLE hides it.
                        Utils.ShowProgressDialog((AppCompatActivity) getActivity(), Appconstant.localLanguageList.get(950, ""));
                        // High accuracy with a 30 s interval and a 5 s fastest interval. The
                        // request only describes the needed settings for the check below and is
                        // never used to ask for updates here.
                        final LocationRequest locationRequest = LocationRequest.create();
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        locationRequest.setInterval(30 * 1000);
                        locationRequest.setFastestInterval(5 * 1000);
                        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                        builder.setAlwaysShow(true);
                        // The settings check goes through googleApiClient, which onStart connects,
                        // and its result arrives in onResult below.
                        final PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                            @Override
                            public void onResult(@NonNull LocationSettingsResult result) {
                                final Status status = result.getStatus();
                                switch (status.getStatusCode()) {
                                    case LocationSettingsStatusCodes.SUCCESS:
                                        // All location settings are satisfied.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.HideProgressDialog();

                                                // A new GPSService is made for each read and closed
                                                // at the end of a successful run.
                                                GPSService mGPSService = new GPSService(getActivity());
                                                mGPSService.getLocation();

                                                if (mGPSService.isLocationAvailable == false) {
                                                    Toast.makeText(getActivity(), "Your location is not available, please try again.", Toast.LENGTH_SHORT).show();
                                                    return;
                                                } else {
                                                    // Getting location co-ordinates
                                                    Double latitude = mGPSService.getLatitude();
                                                    Double longitude = mGPSService.getLongitude();

                                                    // Both coordinates exactly 0 count as no fix, so a
                                                    // 0,0 reading gives the same toast as an unavailable
                                                    // location.
                                                    if (latitude == 0 && longitude == 0) {
                                                        Toast.makeText(getActivity(), "Your location is not available, please try again.", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        try {
                                                            // The stored portfolio strings are parsed again
                                                            // here. A parse failure is caught and only logged,
                                                            // so no directions open.
                                                            Double mLatitude = Double.parseDouble(portfolioLatitude);
                                                            Double mLongitude = Double.parseDouble(portfolioLongitude);

                                                            // saddr is the device and daddr is the portfolio.
                                                            // For example, device 11.0,21.0 and portfolio
                                                            // "10.5","20.25" give "saddr=11.0,21.0&daddr=10.5,20.25".
                                                            String strUri = "http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + mLatitude + "," + mLongitude;

                                                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri));
                                                            startActivity(intent);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }

                                                mGPSService.closeGPS();
                                            }
                                        }, 5000);
                                        break;
                                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                        // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                                        try {
                                            // Show the dialog from this fragment, so that the result comes to this fragment's onActivityResult().
                                            startIntentSenderForResult(status.getResolution().getIntentSender(), 151, null, 0, 0, 0, null);
                                        } catch (IntentSender.SendIntentException e) {
                                            // Ignore the error.
                                            e.printStackTrace();
                                        }
                                        break;
                                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                        // Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog.
                                        // No position read follows to hide the progress dialog.
                                        Utils.HideProgressDialog();
                                        break;
                                }
                            }
                        });

                    } catch (Exception e) {

                    }
                    return true;
                }
            });
            try {
                // Either fine or coarse permission is enough to continue.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Without location permission the map is left unconfigured
                    return;
                }
                // Enables the blue-dot location layer, which needs the permission just checked.
                // The surrounding catch only logs a failure.
                googleMap.setMyLocationEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Traffic, indoor and building layers are turned on for every map this callback
            // configures.
            googleMap.setTrafficEnabled(true);
            googleMap.setIndoorEnabled(true);
            googleMap.setBuildingsEnabled(true);
            // The marker and the camera parse the same stored coordinate strings, so both land on
            // the same point.
            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(Double.parseDouble(portfolioLatitude), Double.parseDouble(portfolioLongitude)));
            markerOptions.title(mapMarkerTitle);
            markerOptions.snippet(mapMarkerSnippet);
            Marker marker = googleMap.addMarker(markerOptions);
            // The info window opens at once, so the title and snippet show without a tap, since
            // marker taps are consumed by the handler above.
            marker.showInfoWindow();
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(portfolioLatitude), Double.parseDouble(portfolioLongitude))));
            // The camera first jumps to the marker, then animates the zoom to level 17 around it.
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(17.0f));
            googleMap.getUiSettings().setZoomControlsEnabled(true);
        }
    };

    /**
     * Created in onViewCreated. onStart connects it and onStop disconnects it, and
     * onActivityResult schedules the position read only while it is connected.
     */
    private GoogleApiClient googleApiClient;

    // Runs the delayed position reads of a marker tap, so that onDestroy can drop the one still waiting.
    private final Handler handler = new Handler();

    /**
     * Nothing waits for the connection. The marker flow calls the settings API directly, and
     * onActivityResult checks isConnected itself.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Request code 151 matches the startIntentSenderForResult call in the marker click handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 151 is handled. RESULT_OK schedules the same position read as the
        // marker SUCCESS path but after 10 seconds, RESULT_CANCELED only hides the progress
        // dialog, and other result codes do nothing.
        switch (requestCode) {

            case 151: { //GPS activation dialog
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // When the client is not connected, nothing is scheduled for this result.
                        if (googleApiClient.isConnected()) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.HideProgressDialog();

                                    GPSService mGPSService = new GPSService(getActivity());
                                    mGPSService.getLocation();

                                    if (mGPSService.isLocationAvailable == false) {
                                        Toast.makeText(getActivity(), "Your location is not available, please try again.", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else {
                                        // Getting location co-ordinates
                                        Double latitude = mGPSService.getLatitude();
                                        Double longitude = mGPSService.getLongitude();

                                        // As in the marker path, an exact 0,0 reading counts as no
                                        // fix and shows the toast.
                                        if (latitude == 0 && longitude == 0) {
                                            Toast.makeText(getActivity(), "Your location is not available, please try again.", Toast.LENGTH_SHORT).show();
                                        } else {
                                            try {
                                                Double mLatitude = Double.parseDouble(portfolioLatitude);
                                                Double mLongitude = Double.parseDouble(portfolioLongitude);

                                                // Same saddr and daddr layout as the marker path:
                                                // the device position first, then the portfolio
                                                // position.
                                                String strUri = "http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + mLatitude + "," + mLongitude;

                                                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri));
                                                startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    mGPSService.closeGPS();
                                }
                            }, 10000);
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        // User declined to turn on location

                        Utils.HideProgressDialog();
                        break;
                }
                break;
            }
        }
    }

    /**
     * Connecting here pairs with the disconnect in onStop, so the settings check works only while
     * the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Connect the client.
        googleApiClient.connect();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Disconnecting stops the client between onStop and the next onStart. A result of the settings
     * dialog that arrives then schedules no read.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Disconnect the client.
        googleApiClient.disconnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A position read still waiting (a posted runnable is message 0) would run without the
        // activity: drop it, and hide the progress dialog it would have hidden while its window lasts.
        if (handler.hasMessages(0)) {
            Utils.HideProgressDialog();
        }
        // The null token removes every pending callback and message on this handler, including the
        // 10-second read scheduled from onActivityResult.
        handler.removeCallbacksAndMessages(null);
    }
}
