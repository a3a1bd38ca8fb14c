/*
 * Shows a member's view of a portfolio's settings: contact details, recent reviews, the member's
 * own rating and comment, and shortcuts to other screens, QR sharing and unfollowing. onCreate
 * reads the user id, token and language code from shared preferences and the portfolio id, name
 * and role from the arguments. onViewCreated binds the views, localized labels and click handlers.
 * The first time setUserVisibleHint reports the fragment visible, loadPortfolioContacts fetches
 * the data with Retrofit, fills the views and stores the logo, unique id and QR fields that the
 * share-QR click later forwards. Rating, comment and unfollow requests each show a progress dialog
 * and post asynchronously; unfollow first goes through a confirmation dialog whose callback is
 * this fragment.
 */
package fragment.portfolio;

import adapter.portfolio.AdapterPortfolioShortReview;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityChageAppLanguage;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.appDashboard.ActivityNotificationSettingsScreen;
import com.quasabex.startupWeb.appDashboard.MainActivity;
import com.quasabex.startupWeb.portfolio.ActivityPortfolioAllReviews;
import com.quasabex.startupWeb.portfolio.ActivityQRgeneratorForPortfolio;
import com.quasabex.startupWeb.portfolio.MainActivityPortFolioDetails;
import com.quasabex.startupWeb.spamFeedGroup.ActivitySpamForGroup;
import com.quasabex.startupWeb.spamFeedGroup.ActivitySpamForQuasabexApp;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.portfolio.DataPortfolioContactInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Acts as its own click listener and confirmation listener: onClick dispatches on the clicked
 * view's id, and DialogConfirmationClickAction receives the answer to the unfollow dialog opened
 * from onClick.
 */
public class FragmentPortfolioSettingsUser extends Fragment implements View.OnClickListener, ConfirmationDialogListner {

    /**
     * Kept as a field so every message-code-100 handler can clear it before restarting at the
     * splash screen.
     */
    SharedPreferences preferences;
    /**
     * The loader and error views are switched as a pair: starting a load shows the loader and
     * hides the error view, and a tap on the error view starts a reload.
     */
    private View loaderView, errorView;

    private ImageView errorImage;
    private TextView errorHeaderText, errorDescText, retryText;
    private TextView companyNameText, companyDescText, writeMsgText, contactDetailsText, contactOneText, contactTwoText, contactThreeText;
    private TextView rateThisPortfolioText, contactAdminText, ratedText, ratedSubmitText, seeAllReviewsText, notificationSettingsText, changeLanguageText;
    private TextView unFollowText, shareQrText, msgTotienetText, submitReviewText;

    private RelativeLayout notificationSettingsLayout, changeLanguageLayout, unFollowLayout, shareQrLayout, msgTotienetLayout;

    private ImageView logoImage;
    private RatingBar ratingBar;
    private EditText commentEdit;

    private Button sendButton;
    private RecyclerView reviewsRecycler;
    private AdapterPortfolioShortReview reviewAdapter;

    /**
     * Filled from the first contact entry of a successful load; until then it is empty, and the
     * contact-admin tap passes that empty value as other_userID.
     */
    private String adminUserId = "";
    /**
     * The same list instance is handed to the adapter in onViewCreated, so loads clear and refill
     * it in place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<DataPortfolioContactInfo.RecentRatingReview> recentReviews = new ArrayList<>();

    /**
     * Both hold the last value read when the user pressed send or submit; each request uses a
     * final local copy of it.
     */
    private String commentText = "";
    private int ratingValue = 0;

    /**
     * Zero means no id came in the arguments; loadPortfolioContacts sends no request in that case.
     */
    private int portfolioId = 0;
    private String portfolioName = "";
    private String portfolioRole = "";
    /**
     * These stay empty until loadPortfolioContacts succeeds and are only read when the share-QR
     * click builds its intent.
     */
    private String portfolioShortInfo = "";
    private String portfolioUniqueId = "";
    private String portfolioLogo = "";
    /**
     * An empty qrLinkUrl makes the share-QR click show a toast instead of opening the QR screen.
     */
    private String qrLinkUrl = "";
    private String qrLinkQr = "";
    /**
     * Both dates are kept as the strings the server returned and are parsed to long only at share
     * time.
     */
    private String qrCreatedDate = "";
    private String qrExpiryDate = "";

    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";
    /**
     * Guards setUserVisibleHint so the automatic load runs at most once per fragment instance,
     * even if the first attempt found no network.
     */
    private boolean contactsLoaded = false;

    /**
     * Set to this fragment in onCreate and passed to the confirmation dialog so its result comes
     * back to DialogConfirmationClickAction.
     */
    private ConfirmationDialogListner confirmationListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing keys fall back to "x" for the user id and token and "en" for the language code;
        // these three values go into every request and its header string.
        preferences = getActivity().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = preferences.getString("extra_user_id", "x");
        accessToken = preferences.getString("extra_access_token", "x");
        languageCode = preferences.getString("extra_current_lngcode", "en");


        // Without arguments the id stays 0 and no load is made; with arguments, a missing int key
        // gives 0 and a missing string key gives null.
        if (getArguments() != null) {
            portfolioId = getArguments().getInt("portfolio_id");
            portfolioName = getArguments().getString("portfolio_name");
            portfolioRole = getArguments().getString("portfolio_role");
        }

        confirmationListener = this;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_portfolio_settings_user, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loaderView = view.findViewById(R.id.relative_loader);
        errorView = view.findViewById(R.id.relative_error);

        errorImage = (ImageView) view.findViewById(R.id.imgErrorImage);
        errorHeaderText = (TextView) view.findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) view.findViewById(R.id.txtDesc);
        retryText = (TextView) view.findViewById(R.id.txtTapToRetry);

        companyNameText = (TextView) view.findViewById(R.id.txtCopanyName);
        companyDescText = (TextView) view.findViewById(R.id.txtCopanyDesc);
        writeMsgText = (TextView) view.findViewById(R.id.txtWriteYourMsg);
        contactDetailsText = (TextView) view.findViewById(R.id.txtContactDetails);
        contactOneText = (TextView) view.findViewById(R.id.txtContactOne);
        contactTwoText = (TextView) view.findViewById(R.id.txtContactTwoe);
        contactThreeText = (TextView) view.findViewById(R.id.txtContactThree);
        contactAdminText = (TextView) view.findViewById(R.id.txtContactAdmin);
        rateThisPortfolioText = (TextView) view.findViewById(R.id.txtRateThisPortfolio);

        logoImage = (ImageView) view.findViewById(R.id.imgLogo);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        commentEdit = (EditText) view.findViewById(R.id.edtCommentOnPortfolio);
        ratedText = (TextView) view.findViewById(R.id.txtRatedText);
        ratedSubmitText = (TextView) view.findViewById(R.id.txtRatedSubmit);

        sendButton = (Button) view.findViewById(R.id.btnSend);

        reviewsRecycler = (RecyclerView) view.findViewById(R.id.recycleviewReviews);
        seeAllReviewsText = (TextView) view.findViewById(R.id.txtSeeAllReviews);
        notificationSettingsLayout = (RelativeLayout) view.findViewById(R.id.relativeNotificationSettings);
        changeLanguageLayout = (RelativeLayout) view.findViewById(R.id.relativeChangeLanguage);
        unFollowLayout = (RelativeLayout) view.findViewById(R.id.relativeUnFollowThisApp);
        shareQrLayout = (RelativeLayout) view.findViewById(R.id.relativeShareQrCode);
        msgTotienetLayout = (RelativeLayout) view.findViewById(R.id.relativeMsgTotienet);

        notificationSettingsText = (TextView) view.findViewById(R.id.txtNotificationSettings);
        changeLanguageText = (TextView) view.findViewById(R.id.txtChangeLanguage);
        unFollowText = (TextView) view.findViewById(R.id.txtUnFollowThisApp);
        shareQrText = (TextView) view.findViewById(R.id.txtShareQrCode);
        msgTotienetText = (TextView) view.findViewById(R.id.txtMsgTotienet);
        submitReviewText = (TextView) view.findViewById(R.id.txtSubmitFeedBackReview);


        // Every label is looked up in Appconstant.localLanguageList by a numeric key, with "" as
        // the default when the key is absent.
        writeMsgText.setText(Appconstant.localLanguageList.get(866, ""));
        contactDetailsText.setText(Appconstant.localLanguageList.get(867, ""));
        rateThisPortfolioText.setText(Appconstant.localLanguageList.get(868, ""));
        ratedSubmitText.setText(Appconstant.localLanguageList.get(869, ""));
        submitReviewText.setText(Appconstant.localLanguageList.get(870, ""));
        commentEdit.setHint(Appconstant.localLanguageList.get(871, ""));
        seeAllReviewsText.setText(Appconstant.localLanguageList.get(872, ""));
        notificationSettingsText.setText(Appconstant.localLanguageList.get(864, ""));
        changeLanguageText.setText(Appconstant.localLanguageList.get(865, ""));
        unFollowText.setText(Appconstant.localLanguageList.get(873, ""));
        shareQrText.setText(Appconstant.localLanguageList.get(874, ""));
        msgTotienetText.setText(Appconstant.localLanguageList.get(875, ""));


        ViewCompat.setNestedScrollingEnabled(reviewsRecycler, true);
        reviewsRecycler.setNestedScrollingEnabled(true);

        // The reviews list is refilled from a network callback, so the layout manager that
        // tolerates index errors during layout is used here.
        SafeLinearLayoutManager mLayoutManager = new SafeLinearLayoutManager(getActivity());
        reviewsRecycler.setHasFixedSize(true);
        reviewsRecycler.setItemAnimator(new DefaultItemAnimator());
        reviewsRecycler.setLayoutManager(mLayoutManager);
        // The adapter receives recentReviews itself, which is why later loads mutate that list and
        // then call notifyDataSetChanged.
        reviewAdapter = new AdapterPortfolioShortReview(getActivity(), recentReviews);
        reviewsRecycler.setAdapter(reviewAdapter);
        reviewAdapter.notifyDataSetChanged();


        writeMsgText.setOnClickListener(this);
        ratedSubmitText.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        seeAllReviewsText.setOnClickListener(this);
        errorView.setOnClickListener(this);
        contactAdminText.setOnClickListener(this);
        notificationSettingsLayout.setOnClickListener(this);
        changeLanguageLayout.setOnClickListener(this);
        unFollowLayout.setOnClickListener(this);
        shareQrLayout.setOnClickListener(this);
        msgTotienetLayout.setOnClickListener(this);

        // A tap on a review opens the profile of the user who wrote it.
        reviewAdapter.setOnItemClickListener(new AdapterPortfolioShortReview.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int clickType, String extraData) {

                // Guards against a position of AdapterView.INVALID_POSITION before indexing into
                // recentReviews.
                if (position != AdapterView.INVALID_POSITION) {

                    DataPortfolioContactInfo.RecentRatingReview review = recentReviews.get(position);
                    Intent intent = new Intent(getActivity(), ActivityUserFullProfileDetailView.class);
                    // The reviewer's id is turned into a string by concatenation with "", since
                    // the profile screen gets other_userID as a string here and at the
                    // contact-admin tap.
                    intent.putExtra("other_userID", "" + review.getUserId());
                    startActivity(intent);

                }
            }
        });

        // Maps whole ratings 1 to 5 to a localized label; any other value, such as 0 or 2.5,
        // leaves ratedText unchanged. fromUser is ignored, so the setRating call made after a load
        // also updates the label.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating == 1) {
                    ratedText.setText(Appconstant.localLanguageList.get(876, ""));
                } else if (rating == 2) {
                    ratedText.setText(Appconstant.localLanguageList.get(877, ""));

                } else if (rating == 3) {
                    ratedText.setText(Appconstant.localLanguageList.get(878, ""));

                } else if (rating == 4) {
                    ratedText.setText(Appconstant.localLanguageList.get(879, ""));

                } else if (rating == 5) {
                    ratedText.setText(Appconstant.localLanguageList.get(1160, ""));
                }
            }
        });

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);

        // isVisible() ensures the views from onViewCreated exist, and contactsLoaded limits this
        // block to the first time the page becomes visible.
        if (isVisible() && isVisibleToUser && !contactsLoaded) {

            if (Utils.isNetworkAvailable(getActivity())) {
                errorView.setVisibility(View.GONE);
                loaderView.setVisibility(View.VISIBLE);
                loadPortfolioContacts();
            } else {
                // Type 1 selects the no-network header, description and image.
                showErrorState(1);
            }

            // Set in both branches, so an offline first attempt is not repeated on later
            // visibility changes; the user retries by tapping the error view.
            contactsLoaded = true;
        }
    }


    /**
     * Callers pass 1 when offline, 2 when a request fails or its response cannot be used, and 3
     * when the load returns message code 0. Any other value only sets the retry text and shows the
     * view, leaving the previous header, description and image.
     */
    private void showErrorState(int type) {

        retryText.setText(Appconstant.localLanguageList.get(197, ""));

        if (type == 1) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);

        } else if (type == 2) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(195, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }

        errorView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        // Every view listed in onViewCreated routes here; ids without a case fall to the default
        // branch and do nothing.
        switch (v.getId()) {

            // Opens ActivitySpamForGroup for this portfolio, marked with is_group_portfolio 1 and
            // passing the id and name from the arguments.
            case R.id.txtWriteYourMsg: {

                Intent intent = new Intent(getActivity(), ActivitySpamForGroup.class);
                intent.putExtra("is_group_portfolio", 1);
                intent.putExtra("group_id", portfolioId);
                intent.putExtra("group_name", portfolioName);
                startActivity(intent);
            }
            break;
            // Retry from the error view reloads straight away, without the network check that
            // setUserVisibleHint makes, and leaves contactsLoaded unchanged.
            case R.id.relative_error: {

                errorView.setVisibility(View.GONE);
                loaderView.setVisibility(View.VISIBLE);
                loadPortfolioContacts();

            }
            break;
            case R.id.relativeChangeLanguage: {

                //change lang
                Intent intent = new Intent(getActivity(), ActivityChageAppLanguage.class);
                startActivity(intent);

            }
            break;
            // Sends the same extras as the txtWriteYourMsg case plus group_role, but to a
            // different activity.
            case R.id.relativeMsgTotienet: {
                Intent intent = new Intent(getActivity(), ActivitySpamForQuasabexApp.class);
                intent.putExtra("is_group_portfolio", 1);
                intent.putExtra("group_id", portfolioId);
                intent.putExtra("group_name", portfolioName);
                intent.putExtra("group_role", portfolioRole);
                startActivity(intent);
            }
            break;
            case R.id.btnSend: {
                // The text is trimmed first, so a comment of only spaces counts as empty and shows
                // the toast instead of sending.
                commentText = commentEdit.getText().toString().trim();

                if (!commentText.equalsIgnoreCase("")) {

                    String finalCommentString = commentText;
                    Utils.hideKeyboard(getActivity());
                    Utils.ShowProgressDialog((AppCompatActivity) getActivity(), Appconstant.localLanguageList.get(950, ""));
                    // The header string is the user id, token, comment and language code joined in
                    // that order, e.g. "u1" + "t9" + "nice" + "en" gives "u1t9niceen"; the request
                    // parameters must match the values used here.
                    Call<SimpleMsgModel> call = APIclient.getClient().create(QuasabexAPI.class).SendPortfolioReview(Utils.calculateHeader(userId + accessToken + finalCommentString + languageCode), userId, accessToken, languageCode,
                            portfolioId, finalCommentString);
                    call.enqueue(new Callback<SimpleMsgModel>() {
                        @Override
                        public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {

                            // The progress dialog is hidden before the response is inspected, so
                            // it closes on every outcome, including a non-2xx status.
                            Utils.HideProgressDialog();

                            try {
                                if (response.isSuccessful()) {
                                    // Codes 1 and 0 both show the server's message, 99 does
                                    // nothing, and 100 ends the session; a non-2xx status shows
                                    // nothing, and an exception such as a null body is only
                                    // printed.
                                    if (response.body().getMsgcode() == 1) {

                                        Utils.showToastShort("" + response.body().getMessage(), getActivity());
                                    } else if (response.body().getMsgcode() == 0) {

                                        Utils.showToastShort("" + response.body().getMessage(), getActivity());
                                    } else if (response.body().getMsgcode() == 99) {
                                    } else if (response.body().getMsgcode() == 100) {
                                        Utils.showToastShort(response.body().getMessage(), getActivity());
                                        // Preferences are cleared before the splash screen starts,
                                        // and NEW_TASK with CLEAR_TASK drops the existing back
                                        // stack so no screen of the old session stays reachable.
                                        preferences.edit().clear().apply();
                                        getActivity().finish();
                                        Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(Call<SimpleMsgModel> call, Throwable t) {

                            Utils.HideProgressDialog();
                            // A cancelled call is ignored silently; only other failures print
                            // their stack trace.
                            if (!call.isCanceled()) {
                                t.printStackTrace();
                            }

                        }
                    });
                } else {
                    Utils.showToastShort("Enter comment !", getActivity());
                }

            }
            break;
            case R.id.txtRatedSubmit: {
                // The cast truncates the float rating, e.g. 3.5 becomes 3 and 0.5 becomes 0, and 0
                // is treated as no rating selected.
                ratingValue = (int) ratingBar.getRating();

                if (ratingValue != 0) {
                    final int rateFinal = ratingValue;
                    Utils.hideKeyboard(getActivity());
                    Utils.ShowProgressDialog((AppCompatActivity) getActivity(), Appconstant.localLanguageList.get(950, ""));
                    // This header joins user id, token, language code, rating and portfolio id in
                    // that order, a different order from the comment request; e.g. "u1" + "t9" +
                    // "en" + 4 + 12 gives "u1t9en412".
                    Call<SimpleMsgModel> call = APIclient.getClient().create(QuasabexAPI.class).SendPortfolioRating(Utils.calculateHeader(userId + accessToken + languageCode + rateFinal + portfolioId), userId, accessToken, languageCode,
                            portfolioId, rateFinal);
                    call.enqueue(new Callback<SimpleMsgModel>() {
                        @Override
                        public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {

                            Utils.HideProgressDialog();

                            try {
                                if (response.isSuccessful()) {
                                    if (response.body().getMsgcode() == 1) {

                                        Utils.showToastShort("" + response.body().getMessage(), getActivity());
                                    } else if (response.body().getMsgcode() == 0) {

                                        Utils.showToastShort("" + response.body().getMessage(), getActivity());
                                    } else if (response.body().getMsgcode() == 99) {
                                    } else if (response.body().getMsgcode() == 100) {
                                        Utils.showToastShort(response.body().getMessage(), getActivity());
                                        preferences.edit().clear().apply();
                                        getActivity().finish();
                                        Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(Call<SimpleMsgModel> call, Throwable t) {

                            Utils.HideProgressDialog();
                            if (!call.isCanceled()) {
                                t.printStackTrace();
                            }

                        }
                    });
                } else {
                    Utils.showToastShort("Select Review !", getActivity());
                }
            }
            break;
            // Opens the admin's profile using the id stored by the last successful load.
            case R.id.txtContactAdmin: {
                //admin to contact
                Intent intent = new Intent(getActivity(), ActivityUserFullProfileDetailView.class);
                intent.putExtra("other_userID", adminUserId);
                startActivity(intent);

            }
            break;
            // Opens the full review list for this portfolio; the settings page itself shows only
            // the recent reviews from the load.
            case R.id.txtSeeAllReviews: {
                Intent intent = new Intent(getActivity(), ActivityPortfolioAllReviews.class);
                intent.putExtra("portfolio_id", portfolioId);
                intent.putExtra("portfolio_name", portfolioName);
                startActivity(intent);
            }
            break;
            // This screen takes the portfolio under the keys id and name, not the portfolio_ keys
            // used by the review and QR screens.
            case R.id.relativeNotificationSettings: {
                //notification settings
                Intent intent = new Intent(getActivity(), ActivityNotificationSettingsScreen.class);
                intent.putExtra("id", portfolioId);
                intent.putExtra("name", portfolioName);
                intent.putExtra("is_group_portfolio", 1);
                startActivity(intent);

            }
            break;
            case R.id.relativeUnFollowThisApp: {

                // Action code 0 is the value DialogConfirmationClickAction checks, so any other
                // code here would make a confirmed dialog do nothing.
                Utils.DialogForConfirmationRequest(getActivity(), 0, "", Appconstant.localLanguageList.get(1169, ""),
                        Appconstant.localLanguageList.get(327, ""), Appconstant.localLanguageList.get(328, ""), 0, confirmationListener);
            }
            break;
            case R.id.relativeShareQrCode: {

                // Sharing needs a QR link URL from a successful load; before that, or when the
                // server sent none, a toast is shown.
                if (!qrLinkUrl.equalsIgnoreCase("")) {

                    // Sets a static field on MainActivityPortFolioDetails to 1 before launching
                    // the QR screen; nothing in this fragment resets it.
                    MainActivityPortFolioDetails.IsQrCodeGeneratedForPortfolio = 1;

                    Intent intent = new Intent(getActivity(), ActivityQRgeneratorForPortfolio.class);
                    intent.putExtra("portfolio_id", portfolioId);
                    intent.putExtra("portfolio_name", portfolioName);
                    intent.putExtra("portfolio_role", portfolioRole);
                    intent.putExtra("portfolio_short", portfolioShortInfo);
                    intent.putExtra("portfolio_unique_id", portfolioUniqueId);
                    intent.putExtra("portfolio_logo", portfolioLogo);
                    intent.putExtra("qr_link_url", qrLinkUrl);
                    intent.putExtra("qr_link_qr", qrLinkQr);
                    // The QR screen reads both dates as numbers (unix seconds).
                    intent.putExtra("qr_created_unix_date", Long.parseLong("0" + qrCreatedDate));
                    // Prefixing "0" keeps the digits' value, e.g. "1234" becomes "01234" and
                    // parses to 1234.
                    intent.putExtra("qr_expiry_unix_date", Long.parseLong("0" + qrExpiryDate));
                    startActivity(intent);
                } else {
                    Utils.showToastShort("Admin not gemnearrte qr link !", getActivity());
                }
            }
            break;
            default:
                break;
        }

    }


    @Override
    public void DialogConfirmationClickAction(boolean isSuccess, int forAction) {

        if (forAction == 0 && isSuccess) {

            // The network is checked before unfollowing, unlike the rating and comment requests;
            // offline only shows the no-internet toast.
            if (Utils.isNetworkAvailable(getActivity())) {

                // The header joins user id, token, language code and portfolio id in that order.
                final String header = Utils.calculateHeader(userId + accessToken + languageCode + portfolioId);
                Utils.hideKeyboard(getActivity());
                Utils.ShowProgressDialog((AppCompatActivity) getActivity(), Appconstant.localLanguageList.get(950, ""));
                Call<SimpleMsgModel> call = APIclient.getClient().create(QuasabexAPI.class).UnfollowPortfolio(header, userId, accessToken, languageCode, portfolioId);
                call.enqueue(new Callback<SimpleMsgModel>() {
                    @Override
                    public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                        Utils.HideProgressDialog();
                        try {
                            if (response.isSuccessful()) {
                                // After a successful unfollow the app opens MainActivity with
                                // _from set to "splash", with no transition animation, and
                                // finishes the current activity so this portfolio screen is not
                                // returned to.
                                if (response.body().getMsgcode() == 1) {
                                    Utils.showToastShort("" + response.body().getMessage(), getActivity());

                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    intent.putExtra("_from", "splash");
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(0, 0);
                                    getActivity().finish();

                                } else if (response.body().getMsgcode() == 0) {
                                    Utils.showToastShort("" + response.body().getMessage(), getActivity());
                                } else if (response.body().getMsgcode() == 99) {
                                } else if (response.body().getMsgcode() == 100) {
                                    Utils.showToastShort(response.body().getMessage(), getActivity());
                                    preferences.edit().clear().apply();
                                    getActivity().finish();
                                    Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                        Utils.HideProgressDialog();
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                        }
                    }
                });

            } else {
                Utils.showToastShortForNoInternet(getActivity());
            }
        }

    }


    /**
     * Callers show the loader first; this method only hides it once a response or failure arrives.
     */
    private void loadPortfolioContacts() {
        if (portfolioId == 0) {
            return;
        }
        final String header = Utils.calculateHeader(userId + accessToken + portfolioId + languageCode);
        Call<DataPortfolioContactInfo> call = APIclient.getClient().create(QuasabexAPI.class).GetPortfolioContactDetailsData(header, userId, accessToken, languageCode, portfolioId);
        call.enqueue(new Callback<DataPortfolioContactInfo>() {
            @Override
            public void onResponse(Call<DataPortfolioContactInfo> call, Response<DataPortfolioContactInfo> response) {

                // The loader is hidden on every response, before any branch, so no outcome leaves
                // it spinning.
                loaderView.setVisibility(View.GONE);

                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {

                            // The list is replaced only when the server sends reviews, so an empty
                            // list keeps whatever was shown before.
                            if (response.body().getRecentRatingReview().size() > 0) {
                                recentReviews.clear();
                                recentReviews.addAll(response.body().getRecentRatingReview());
                                reviewAdapter.notifyDataSetChanged();
                            }

                            // Only the first contact entry is used, and a null first entry skips
                            // all contact fields, leaving the QR fields empty.
                            if (response.body().getPortfolioContacts().size() > 0) {
                                if (response.body().getPortfolioContacts().get(0) != null) {

                                    DataPortfolioContactInfo.PortfolioContact portfolioContact = response.body().getPortfolioContacts().get(0);

                                    adminUserId = portfolioContact.getAdmin_user_id();

                                    // Glide is bound to this fragment, and the default portfolio
                                    // image is used while loading, on error and when the logo is
                                    // null.
                                    GlideApp.with(FragmentPortfolioSettingsUser.this).load(portfolioContact.getLogo()).placeholder(R.drawable.img_default_portfolio).error(R.drawable.img_default_portfolio).fallback(R.drawable.img_default_portfolio).into(logoImage);
                                    companyNameText.setText(portfolioContact.getCompanyName());
                                    companyDescText.setText(portfolioContact.getShortInfo());
                                    contactOneText.setText(portfolioContact.getMobile());
                                    contactTwoText.setText(portfolioContact.getAltMobile());
                                    contactThreeText.setText(portfolioContact.getEmail());


                                    // These values are not shown here; they are kept for the
                                    // share-QR click to forward to the QR screen.
                                    portfolioShortInfo = portfolioContact.getShortInfo();
                                    portfolioLogo = portfolioContact.getLogo();
                                    portfolioUniqueId = portfolioContact.getPortfolio_unique_id();
                                    qrLinkUrl = portfolioContact.getQr_link_url();
                                    qrLinkQr = portfolioContact.getQr_link_qr();
                                    qrCreatedDate = portfolioContact.getQr_created_unix_date();
                                    qrExpiryDate = portfolioContact.getQr_expiry_unix_date();
                                }
                            }


                            // Prefills the user's earlier review; intValue drops any fraction, and
                            // setRating fires the rating listener so ratedText shows the matching
                            // label.
                            if (response.body().getMyRateReview().size() > 0) {
                                if (response.body().getMyRateReview().get(0) != null) {

                                    DataPortfolioContactInfo.MyRateReview myRateReview = response.body().getMyRateReview().get(0);
                                    ratingBar.setRating(myRateReview.getRating().intValue());
                                    commentEdit.setText(myRateReview.getComment());
                                }
                            }


                        } else if (response.body().getMsgcode() == 0) {

                            // The callback can arrive after the fragment has left its activity, so
                            // it stops rather than touch the error views or start an activity.
                            if (getActivity() == null) {
                                return;
                            }
                            showErrorState(3);

                        } else if (response.body().getMsgcode() == 99) {

                        } else if (response.body().getMsgcode() == 100) {

                            if (getActivity() == null) {
                                return;
                            }

                            Utils.showToastShort(response.body().getMessage(), getActivity());
                            preferences.edit().clear().apply();
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // A non-2xx status is shown as the generic failure state.
                        showErrorState(2);
                    }
                } catch (Exception e) {

                    // Any exception while reading the body, such as a null body or list, also ends
                    // in the generic failure state.
                    showErrorState(2);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataPortfolioContactInfo> call, Throwable t) {

                // The null check covers a failure that arrives before onViewCreated has set the
                // loader view.
                if (loaderView != null) {
                    loaderView.setVisibility(View.GONE);
                }

                showErrorState(2);

                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
            }
        });
    }


    // Swallows the IndexOutOfBoundsException RecyclerView may throw when data changes during layout
    final class SafeLinearLayoutManager extends LinearLayoutManager {

        SafeLinearLayoutManager(Context context) {

            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

            // The exception is printed and not rethrown, so a layout pass that hits changed data
            // does not crash the app.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {

                e.printStackTrace();
            }
        }
    }
}
