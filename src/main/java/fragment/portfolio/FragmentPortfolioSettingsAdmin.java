/*
 * Shows the admin settings screen for one portfolio and routes each admin action to its own screen
 * or dialog. The user id, access token and language code come from shared preferences in onCreate,
 * and the portfolio id, name and role come from the fragment arguments. When the fragment first
 * becomes visible, one Retrofit request fetches the header data (logo, company name, short info),
 * the QR link fields and the disabled flag into fields. Each row opens an activity built from
 * those fields. Each info icon opens a guide dialog. The delete row asks for confirmation and then
 * toggles the portfolio's disabled state through a second request.
 */
package fragment.portfolio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityChageAppLanguage;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.appDashboard.ActivityNotificationSettingsScreen;
import com.quasabex.startupWeb.portfolio.ActivityManagePortfolioModules;
import com.quasabex.startupWeb.portfolio.ActivityPortfolioAllReviews;
import com.quasabex.startupWeb.portfolio.ActivityPortfolioFollowerBlock;
import com.quasabex.startupWeb.portfolio.ActivityPortfolioFollwerAccessAssign;
import com.quasabex.startupWeb.portfolio.ActivityPortfolioModulesActiveInactive;
import com.quasabex.startupWeb.portfolio.ActivityQRgeneratorForPortfolio;
import com.quasabex.startupWeb.portfolio.MainActivityPortFolioDetails;
import com.quasabex.startupWeb.spamFeedGroup.ActivityGroupFeedBackListForAdmin;
import com.quasabex.startupWeb.spamFeedGroup.ActivitySpamForQuasabexApp;
import com.quasabex.startupWeb.spamFeedGroup.ActivitySpamableFeedListForAdmin;

import customclass.GlideApp;

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.portfolio.DataPortfolioAdminSettings;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Acts as the click listener for every row and info icon, and as the confirmation-dialog receiver
 * for the disable toggle. The callbacks write into views bound in onViewCreated, so the load must
 * not run before the view exists.
 */
public class FragmentPortfolioSettingsAdmin extends Fragment implements View.OnClickListener, ConfirmationDialogListner
{
    private ImageView errorImage;
    private TextView errorHeaderText;
    private TextView errorDescText;
    private TextView errorRetryText;

    /**
     * The loader and the error panel are toggled as a pair: a request hides the error and shows
     * the loader, and every response path hides the loader again.
     */
    private View loaderView;
    private View errorView;

    private RelativeLayout invitePeoplesLayout;
    private RelativeLayout manageFollowersLayout;
    private RelativeLayout manageModulesLayout;
    private RelativeLayout manageModuleAccessLayout;
    private RelativeLayout viewFollowerFeedbacksLayout;
    private RelativeLayout usersRatingReviewLayout;
    private RelativeLayout deletePortfoliosLayout;
    private RelativeLayout sendFeedbackLayout;
    private RelativeLayout spamFeedListLayout;
    private RelativeLayout blockFollowersLayout;

    private RelativeLayout notificationSettingsLayout;
    private RelativeLayout changeLanguageLayout;


    private TextView invitePeoplesText;
    private TextView manageFollowersText;
    private TextView manageModulesText;
    private TextView manageModuleAccessText;
    private TextView viewFollowerFeedbacksText;
    private TextView usersRatingReviewText;
    TextView deletePortfoliosText;
    private TextView sendFeedbackText;
    private TextView viewSpamFeedText;
    private TextView blockFollowersText;

    private TextView notificationSettingsText;
    private TextView changeLanguageText;

    private ImageView invitePeoplesImage;
    private ImageView manageFollowersImage;
    private ImageView manageModulesImage;
    private ImageView manageModuleAccessImage;
    private ImageView viewFollowerFeedbacksImage;
    private ImageView usersRatingReviewImage;
    private ImageView deletePortfoliosImage;
    private ImageView sendFeedbackImage;
    private ImageView viewSpamFeedImage;
    private ImageView blockFollowersImage;
    /**
     * The header views are filled only by a successful settings response. Until then they keep
     * whatever the layout provides.
     */
    private ImageView logoImage;
    private TextView companyNameText;
    private TextView companyDescText;

    /**
     * Read from the "startweb_local_pref" file. The logout path clears the whole file.
     */
    SharedPreferences preferences;


    /**
     * Stays 0 when no arguments were passed, and loadPortfolioSettings then sends no request.
     */
    private int portfolioId =0;
    private String portfolioName="";
    private String portfolioRole="";
    /**
     * These fields keep their empty or zero defaults until the settings load succeeds. The invite
     * row forwards them as they are, so tapping it early sends the defaults.
     */
    private String portfolioShortInfo="";
    private String portfolioUniqueId="";
    private String logoUrl="";
    /**
     * The QR fields are copied from the first settings entry and passed to the QR generator
     * screen. An empty qrLinkUrl marks the portfolio as having no QR code yet.
     */
    private  String qrLinkUrl="";
    private  String qrLinkQr="";
    private  long qrCreatedDate=0;
    private  long qrExpiryDate=0;


    /**
     * The "x" defaults for user id and token and "en" for language are used when the preferences
     * hold no value. All three feed every request and its header hash.
     */
    private String userId="",accessToken="",languageCode="";
    /**
     * Set after the first visible attempt, whether it went online or showed the offline error.
     * Later visibility changes never reload; only the error-view tap and a returning QR screen
     * call the loader again.
     */
    private boolean dataLoaded;

    /**
     * Holds this fragment so the anonymous Retrofit callback can hand it to GlideApp.with. Inside
     * the callback, "this" refers to the Callback instead.
     */
    private Fragment fragment;
    /**
     * Passed to the confirmation dialog so its answer comes back to DialogConfirmationClickAction
     * on this fragment.
     */
    private ConfirmationDialogListner dialogListener;
    /**
     * Status icon for the disabled flag. It has no click listener; only the load and the toggle
     * change its image.
     */
    ImageView blockPortfolioImage;

    /**
     * 0 shows the label from key 694 with the enable image. Any other value shows key 693 with the
     * disable image. It starts from the server value and is flipped locally after each successful
     * toggle.
     */
    int portfolioDisabled=0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Credentials are read once per creation, so a login change takes effect only when the
        // fragment is created again.
        preferences = getActivity().getSharedPreferences("startweb_local_pref",Context.MODE_PRIVATE);
        userId = preferences.getString("extra_user_id","x");
        accessToken = preferences.getString("extra_access_token","x");
        languageCode = preferences.getString("extra_current_lngcode","en");
        fragment = this;
        // Without arguments, every portfolio field keeps its default. If the bundle lacks a string
        // key, getString returns null, which replaces the empty default.
        Bundle bundle = getArguments();
        if(bundle != null)
        {
            portfolioId = bundle.getInt("portfolio_id");
            portfolioName = bundle.getString("portfolio_name");
            portfolioRole = bundle.getString("portfolio_role");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated without attaching to the container; the fragment manager adds the view itself.
        return inflater.inflate(R.layout.fragment_portfolio_settings_admin, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The error panel views come from the shared error layout included in this screen.
        // showError fills them in later.
        errorImage = (ImageView)view.findViewById(R.id.imgErrorImage);
        errorHeaderText = (TextView)view.findViewById(R.id.txtHeadetText);
        errorDescText = (TextView)view.findViewById(R.id.txtDesc);
        errorRetryText = (TextView)view.findViewById(R.id.txtTapToRetry);
        loaderView = view.findViewById(R.id.relative_loader);
        errorView = view.findViewById(R.id.relative_error);


        // Each action has three views: a row layout that opens the action, a text label, and an
        // info icon that opens a guide dialog.
        invitePeoplesLayout = (RelativeLayout)view.findViewById(R.id.relativeInvitePeoples);
        manageFollowersLayout = (RelativeLayout)view.findViewById(R.id.relativeManageFollowers);
        manageModulesLayout = (RelativeLayout)view.findViewById(R.id.relativeManageModulles);
        manageModuleAccessLayout = (RelativeLayout)view.findViewById(R.id.relativeManageModulleAccess);
        viewFollowerFeedbacksLayout = (RelativeLayout)view.findViewById(R.id.relativeViewFollowerFeedbacks);
        usersRatingReviewLayout = (RelativeLayout)view.findViewById(R.id.relativeUsersRatingReview);
        deletePortfoliosLayout = (RelativeLayout)view.findViewById(R.id.relativeDeletePortfolios);
        sendFeedbackLayout = (RelativeLayout)view.findViewById(R.id.relativeSendFeedbackToQuasabex);
        spamFeedListLayout = (RelativeLayout)view.findViewById(R.id.relativeListOfSpambleFeed);
        blockFollowersLayout = (RelativeLayout)view.findViewById(R.id.relativeBlockFollowers);


        invitePeoplesText = (TextView)view.findViewById(R.id.txtInvitePeoples);
        manageFollowersText = (TextView)view.findViewById(R.id.txtManageFollowers);
        manageModulesText = (TextView)view.findViewById(R.id.txtManageModulles);
        manageModuleAccessText = (TextView)view.findViewById(R.id.txtManageModulleAccess);
        viewFollowerFeedbacksText = (TextView)view.findViewById(R.id.txtViewFollowerFeedbacks);
        usersRatingReviewText = (TextView)view.findViewById(R.id.txtUsersRatingReview);
        deletePortfoliosText = (TextView)view.findViewById(R.id.txtDeletePortfolios);
        sendFeedbackText = (TextView)view.findViewById(R.id.txtSendFeedbackToQuasabex);
        viewSpamFeedText = (TextView)view.findViewById(R.id.txtViewListOfSpambleFeed);
        blockFollowersText = (TextView)view.findViewById(R.id.txtBlockFollowers);

        invitePeoplesImage = (ImageView) view.findViewById(R.id.imgInvitePeoples);
        manageFollowersImage = (ImageView) view.findViewById(R.id.imgManageFollowers);
        manageModulesImage = (ImageView) view.findViewById(R.id.imgManageModulles);
        manageModuleAccessImage = (ImageView) view.findViewById(R.id.imgManageModulleAccess);
        viewFollowerFeedbacksImage = (ImageView) view.findViewById(R.id.imgViewFollowerFeedbacks);
        usersRatingReviewImage = (ImageView) view.findViewById(R.id.imgUsersRatingReview);
        deletePortfoliosImage = (ImageView) view.findViewById(R.id.imgDeletePortfolios);
        sendFeedbackImage = (ImageView) view.findViewById(R.id.imgSendFeedbackToQuasabex);
        viewSpamFeedImage = (ImageView) view.findViewById(R.id.imgViewListOfSpambleFeed);
        blockFollowersImage = (ImageView) view.findViewById(R.id.imgBlockFollowers);

        logoImage = (ImageView)view.findViewById(R.id.imgLogo);
        companyNameText = (TextView)view.findViewById(R.id.txtCopanyName);
        companyDescText = (TextView)view.findViewById(R.id.txtCopanyDesc);

        notificationSettingsLayout = (RelativeLayout)view.findViewById(R.id.relativeNotificationSettings);
        changeLanguageLayout = (RelativeLayout)view.findViewById(R.id.relativeChangeLanguage);

        notificationSettingsText = (TextView)view.findViewById(R.id.txtNotificationSettings);
        changeLanguageText = (TextView)view.findViewById(R.id.txtChangeLanguage);
        
        // Declared separately from the ten action icons, it shows the portfolio's current disabled
        // state and is updated after loading and toggling.
        blockPortfolioImage = (ImageView) view.findViewById(R.id.imgBlockPortfolio);

        // set language data
        invitePeoplesText.setText(Appconstant.localLanguageList.get(695,""));
        // Labels come from the app's localized string list by numeric key, with an empty string
        // when a key is missing. The delete label set here is replaced once the disabled flag is
        // known.
        manageFollowersText.setText(Appconstant.localLanguageList.get(699,""));
        blockFollowersText.setText(Appconstant.localLanguageList.get(703,""));
        manageModulesText.setText(Appconstant.localLanguageList.get(707,""));
        manageModuleAccessText.setText(Appconstant.localLanguageList.get(711,""));
        viewFollowerFeedbacksText.setText(Appconstant.localLanguageList.get(715,""));
        viewSpamFeedText.setText(Appconstant.localLanguageList.get(719,""));
        usersRatingReviewText.setText(Appconstant.localLanguageList.get(723,""));
        deletePortfoliosText.setText(Appconstant.localLanguageList.get(727,""));
        sendFeedbackText.setText(Appconstant.localLanguageList.get(731,""));
        notificationSettingsText.setText(Appconstant.localLanguageList.get(864,""));
        changeLanguageText.setText(Appconstant.localLanguageList.get(865,""));

        // Set here instead of at field initialization, so the listener exists before any row can
        // be clicked.
        dialogListener = this;

        // Every row goes to the single onClick switch, which dispatches on the view id.
        invitePeoplesLayout.setOnClickListener(this);
        manageFollowersLayout.setOnClickListener(this);
        manageModulesLayout.setOnClickListener(this);
        manageModuleAccessLayout.setOnClickListener(this);
        viewFollowerFeedbacksLayout.setOnClickListener(this);
        usersRatingReviewLayout.setOnClickListener(this);
        deletePortfoliosLayout.setOnClickListener(this);
        sendFeedbackLayout.setOnClickListener(this);
        spamFeedListLayout.setOnClickListener(this);
        blockFollowersLayout.setOnClickListener(this);

        notificationSettingsLayout.setOnClickListener(this);
        changeLanguageLayout.setOnClickListener(this);


        // The notification and language rows get no info-icon listener, unlike the ten action
        // rows.
        invitePeoplesImage.setOnClickListener(this);
        manageFollowersImage.setOnClickListener(this);
        manageModulesImage.setOnClickListener(this);
        manageModuleAccessImage.setOnClickListener(this);
        viewFollowerFeedbacksImage.setOnClickListener(this);
        usersRatingReviewImage.setOnClickListener(this);
        deletePortfoliosImage.setOnClickListener(this);
        sendFeedbackImage.setOnClickListener(this);
        blockFollowersImage.setOnClickListener(this);
        viewSpamFeedImage.setOnClickListener(this);
        // Tapping anywhere on the error panel retries the load; see the relative_error case in
        // onClick.
        errorView.setOnClickListener(this);


    }

    /**
     * Drives the one-time load when the fragment is shown, for example as a pager page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(true);
        // isVisible() is true only once the view exists and is shown, so errorView and loaderView
        // are bound by this point. dataLoaded blocks repeat loads after the first attempt.
        if (this.isVisible() && isVisibleToUser && !dataLoaded)
        {

            // When offline, only the no-internet panel is shown and no request is queued. The user
            // must tap the panel to try again.
            if (Utils.isNetworkAvailable(getActivity()))
            {
                errorView.setVisibility(View.GONE);
                loaderView.setVisibility(View.VISIBLE);
                loadPortfolioSettings();
            }
            else
            {
                showError(1);
            }
            // Set even when offline, so scrolling away and back does not retry automatically.
            dataLoaded = true;
        }
    }

    /**
     * Fills the shared error panel and makes it visible. Any code other than 1, 2 or 3 still shows
     * the panel, but with only the retry text updated and the header, description and image left
     * from before.
     */
    private void showError(int code)
    {
        // 1 = no internet, 2 = something went wrong, 3 = no data found
        // set language data
        errorRetryText.setText(Appconstant.localLanguageList.get(197,""));

        if (code == 1)
        {
            errorHeaderText.setText(Appconstant.localLanguageList.get(191,""));
            errorDescText.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }
        else if (code == 2)
        {
            errorHeaderText.setText(Appconstant.localLanguageList.get(193,""));
            errorDescText.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }
        else if (code == 3)
        {
            errorHeaderText.setText(Appconstant.localLanguageList.get(195,""));
            errorDescText.setText(Appconstant.localLanguageList.get(196,""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        // The loader is not touched here. Callers hide it before calling.
        errorView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Requests the admin settings for portfolioId and applies the response to the header, the
     * cached fields and the disabled state.
     */
    private void loadPortfolioSettings()
    {
        // With no portfolio id, no request is sent, and the loader or error state stays as the
        // caller left it.
        if(portfolioId == 0)
            return;
        // The header hash is computed from userId + accessToken + portfolioId + languageCode, in
        // that order. For example, user "7", token "ab", portfolio 12 and language "en" give the
        // string "7ab12en". The disable request uses a different order, so keep each one as
        // written.
        APIclient.getClient().create(QuasabexAPI.class).GetPortfolioAdminSettingsData(Utils.calculateHeader(userId + accessToken + portfolioId + languageCode),
                userId, accessToken, languageCode,portfolioId).enqueue(new Callback<DataPortfolioAdminSettings>()
        {
            @Override
            public void onResponse(Call<DataPortfolioAdminSettings> call, final Response<DataPortfolioAdminSettings> response)
            {
                // Hidden before any branching, so every response path, including the catch, ends
                // with the loader gone.
                loaderView.setVisibility(View.GONE);
                // A null body or a missing first settings entry throws here. The catch turns that
                // into the "something went wrong" panel.
                try
                {
                    if (response.isSuccessful())
                    {
                        // On msgcode 1, only the first entry of the settings list is used. It
                        // fills the header, and the same values are cached for the invite and QR
                        // flow.
                        if (response.body().getMsgcode() == 1)
                        {
                            // update ui
                            GlideApp.with(fragment).load(response.body().getPortfolioSettingDetails().get(0).getLogo()).placeholder(R.drawable.img_default_portfolio).error(R.drawable.img_default_portfolio).fallback(R.drawable.img_default_portfolio).into(logoImage);
                            companyNameText.setText(response.body().getPortfolioSettingDetails().get(0).getCompanyName());
                            companyDescText.setText(response.body().getPortfolioSettingDetails().get(0).getShortInfo());
                            portfolioShortInfo = response.body().getPortfolioSettingDetails().get(0).getShortInfo();
                            portfolioUniqueId = response.body().getPortfolioSettingDetails().get(0).getPortfolio_unique_id();
                            logoUrl = response.body().getPortfolioSettingDetails().get(0).getLogo();
                            qrLinkUrl = response.body().getPortfolioSettingDetails().get(0).getQr_link_url();
                            qrLinkQr = response.body().getPortfolioSettingDetails().get(0).getQr_link_qr();
                            qrCreatedDate = response.body().getPortfolioSettingDetails().get(0).getQr_created_unix_date();
                            qrExpiryDate = response.body().getPortfolioSettingDetails().get(0).getQr_expiry_unix_date();
                            // Sets the delete label and status icon to match the server value. For
                            // example, isDisableByUser 1 picks key 693 and the disable image.
                            portfolioDisabled = response.body().getPortfolioSettingDetails().get(0).getIsDisableByUser();

                            if(portfolioDisabled ==0)
                            {
                                deletePortfoliosText.setText(Appconstant.localLanguageList.get(694, ""));
                                blockPortfolioImage.setImageResource(R.drawable.img_port_admin_enable_port);
                            }
                            else
                            {
                                deletePortfoliosText.setText(Appconstant.localLanguageList.get(693, ""));
                                blockPortfolioImage.setImageResource(R.drawable.img_port_admin_disable_port);
                            }

                        }
                        else if (response.body().getMsgcode() == 0)
                        {
                            // Returns without showing the no-data panel if the fragment is no
                            // longer attached to an activity.
                            if(getActivity() == null)
                                return;
                            showError(3);
                        }
                        else if (response.body().getMsgcode() == 99)
                        {
                        }
                        else if (response.body().getMsgcode() == 100)
                        {
                            if(getActivity() == null)
                                return;
                            // Msgcode 100 logs the user out. It shows the server message, clears
                            // every stored preference including the credentials, and restarts at
                            // the splash screen. NEW_TASK and CLEAR_TASK remove the existing back
                            // stack.
                            Utils.showToastShort(response.body().getMessage(),getActivity());
                            // logoutUser
                            preferences.edit().clear().apply();
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        // A non-2xx HTTP status is treated the same as a thrown exception.
                        showError(2);
                    }
                }
                catch(Exception e)
                {
                    showError(2);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataPortfolioAdminSettings> call, Throwable t)
            {
                // The failure callback can arrive after the view is gone, so the loader is
                // null-checked. showError below still touches the error views.
                if(loaderView != null)
                    loaderView.setVisibility(View.GONE);
                showError(2);
                // A cancelled call still shows the error panel. Only the stack trace is skipped.
                if(!call.isCanceled())
                {
                    t.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 692 matches the request code used when opening the QR generator. A RESULT_OK from it
        // triggers a fresh load so the cached QR fields reflect any change made there.
        if(requestCode == 692)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                loadPortfolioSettings();
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // Row layouts open screens or the confirmation dialog. The img* icons open guide dialogs
        // using the icon drawable and three localized strings for header, description and video.
        switch (view.getId())
        {
            case R.id.relativeDeletePortfolios:
            // The title is the current delete label text, so the dialog wording follows the
            // enabled or disabled state. Both int arguments are 0, and
            // DialogConfirmationClickAction acts only on request code 0.
            Utils.DialogForConfirmationRequest(getActivity(), 0, "", deletePortfoliosText.getText().toString(), Appconstant.localLanguageList.get(327, ""), Appconstant.localLanguageList.get(328, ""), 0, dialogListener);
            break;

            case R.id.relativeListOfSpambleFeed:
            {
                // This screen, the Quasabex feedback screen and the follower feedback screen take
                // group_* keys plus is_group_portfolio 1 instead of portfolio_* keys.
                Intent intent = new Intent(getActivity(),ActivitySpamableFeedListForAdmin.class);
                intent.putExtra("is_group_portfolio",1);
                intent.putExtra("group_id",portfolioId);
                intent.putExtra("group_name",portfolioName);
                intent.putExtra("group_role",portfolioRole);
                startActivity(intent);
            }
            break;

            case R.id.relativeInvitePeoples:
            {
                // check for qr code data
                if(qrLinkUrl.equalsIgnoreCase(""))
                    MainActivityPortFolioDetails.IsQrCodeGeneratedForPortfolio =0;
                else
                    MainActivityPortFolioDetails.IsQrCodeGeneratedForPortfolio =1;

                // The QR generator gets both the portfolio details and the cached QR fields. It is
                // started for a result so onActivityResult can reload on success.
                Intent intent = new Intent(getActivity(), ActivityQRgeneratorForPortfolio.class);
                intent.putExtra("portfolio_id",portfolioId);
                intent.putExtra("portfolio_name",portfolioName);
                intent.putExtra("portfolio_role",portfolioRole);
                intent.putExtra("portfolio_short",portfolioShortInfo);
                intent.putExtra("portfolio_unique_id",portfolioUniqueId);
                intent.putExtra("portfolio_logo",logoUrl);

                intent.putExtra("qr_link_url",qrLinkUrl);
                intent.putExtra("qr_link_qr",qrLinkQr);
                intent.putExtra("qr_created_unix_date",qrCreatedDate);
                intent.putExtra("qr_expiry_unix_date",qrExpiryDate);

                startActivityForResult(intent,692);
            }
            break;
            case R.id.relativeChangeLanguage:
            {
                Intent it = new Intent(getActivity(), ActivityChageAppLanguage.class);
                startActivity(it);
            }
            break;

            case R.id.relativeNotificationSettings:
            {
                Intent it = new Intent(getActivity(), ActivityNotificationSettingsScreen.class);
                // The notification screen uses the plain keys "id" and "name" together with the
                // group-portfolio flag.
                it.putExtra("id",portfolioId);
                it.putExtra("name",portfolioName);
                it.putExtra("is_group_portfolio",1);
                startActivity(it);
            }
            break;

            // Retry entry. It hides the error view and shows the loader before the request.
            case R.id.relative_error:
                errorView.setVisibility(View.GONE);
                loaderView.setVisibility(View.VISIBLE);
                loadPortfolioSettings();
            break;

            case R.id.relativeSendFeedbackToQuasabex:
            {
                Intent intent = new Intent(getActivity(),ActivitySpamForQuasabexApp.class);
                intent.putExtra("is_group_portfolio",1);
                intent.putExtra("group_id",portfolioId);
                intent.putExtra("group_name",portfolioName);
                intent.putExtra("group_role",portfolioRole);
                startActivity(intent);
            }
            break;

            case R.id.relativeBlockFollowers:
            {
                Intent intent = new Intent(getActivity(),ActivityPortfolioFollowerBlock.class);
                // The block screen gets its title and guide texts as extras. The guide keys 708 to
                // 710 are the same ones the block-followers info icon shows.
                intent.putExtra("title",Appconstant.localLanguageList.get(703, ""));
                intent.putExtra("portfolio_id",portfolioId);
                intent.putExtra("portfolio_role",portfolioRole);
                intent.putExtra("portfolio_name",portfolioName);

                intent.putExtra("guide_header",Appconstant.localLanguageList.get(708, ""));
                intent.putExtra("guide_desc",Appconstant.localLanguageList.get(709, ""));
                intent.putExtra("guide_video",Appconstant.localLanguageList.get(710, ""));
                intent.putExtra("guide_icon",R.drawable.img_port_admin_block);

                startActivity(intent);
            }
            break;

            case R.id.relativeManageModulles:
            {
                // The modules row opens the active/inactive toggle screen. The module-access row
                // below opens a separate management screen that also receives the role.
                Intent intent = new Intent(getActivity(),ActivityPortfolioModulesActiveInactive.class);
                intent.putExtra("portfolio_id",portfolioId);
                intent.putExtra("portfolio_name",portfolioName);
                startActivity(intent);
            }
            break;

            case R.id.relativeManageModulleAccess:
            {
                Intent intent = new Intent(getActivity(),ActivityManagePortfolioModules.class);
                intent.putExtra("portfolio_id",portfolioId);
                intent.putExtra("portfolio_role",portfolioRole);
                intent.putExtra("portfolio_name",portfolioName);

                startActivity(intent);
            }
            break;

            case R.id.relativeManageFollowers:
            {
                Intent intent = new Intent(getActivity(),ActivityPortfolioFollwerAccessAssign.class);
                intent.putExtra("title",Appconstant.localLanguageList.get(699, ""));
                intent.putExtra("portfolio_id",portfolioId);
                intent.putExtra("portfolio_role",portfolioRole);
                intent.putExtra("portfolio_name",portfolioName);
                startActivity(intent);
            }
            break;

            case R.id.relativeUsersRatingReview:
            {
                Intent intent = new Intent(getActivity(),ActivityPortfolioAllReviews.class);
                intent.putExtra("portfolio_id",portfolioId);
                intent.putExtra("portfolio_name",portfolioName);
                startActivity(intent);
            }
            break;

            case R.id.relativeViewFollowerFeedbacks:
            {
                Intent intent = new Intent(getActivity(),ActivityGroupFeedBackListForAdmin.class);
                intent.putExtra("is_group_portfolio",1);
                intent.putExtra("group_id",portfolioId);
                intent.putExtra("group_name",portfolioName);
                startActivity(intent);
            }
            break;

            // The block and delete guides use the same block and disable drawables that the
            // matching screens and status icon use.
            case R.id.imgBlockFollowers:
            Utils.DialogForGuide(getActivity(), R.drawable.img_port_admin_block, Appconstant.localLanguageList.get(708, ""),
                    Appconstant.localLanguageList.get(709, ""), Appconstant.localLanguageList.get(710, ""));
            break;

            case R.id.imgDeletePortfolios:
            Utils.DialogForGuide(getActivity(), R.drawable.img_port_admin_disable_port, Appconstant.localLanguageList.get(728, ""),
                    Appconstant.localLanguageList.get(729, ""), Appconstant.localLanguageList.get(730, ""));
            break;

            case R.id.imgInvitePeoples:
            Utils.DialogForGuide(getActivity(), R.drawable.img_port_admin_invite, Appconstant.localLanguageList.get(696, ""),
                    Appconstant.localLanguageList.get(697, ""), Appconstant.localLanguageList.get(698, ""));
            break;

            case R.id.imgManageFollowers:
            Utils.DialogForGuide(getActivity(), R.drawable.img_port_admin_manage_follow, Appconstant.localLanguageList.get(700, ""),
                    Appconstant.localLanguageList.get(701, ""), Appconstant.localLanguageList.get(702, ""));
            break;

            case R.id.imgManageModulleAccess:
            Utils.DialogForGuide(getActivity(), R.drawable.img_port_admin_add_module, Appconstant.localLanguageList.get(712, ""),
                    Appconstant.localLanguageList.get(713, ""), Appconstant.localLanguageList.get(714, ""));
            break;

            case R.id.imgManageModulles:
            Utils.DialogForGuide(getActivity(), R.drawable.img_port_admin_add_edit_module, Appconstant.localLanguageList.get(704, ""),
                    Appconstant.localLanguageList.get(705, ""), Appconstant.localLanguageList.get(706, ""));
            break;

            case R.id.imgSendFeedbackToQuasabex:
            Utils.DialogForGuide(getActivity(), R.drawable.img_port_admin_msg_totienet, Appconstant.localLanguageList.get(732, ""),
                    Appconstant.localLanguageList.get(733, ""), Appconstant.localLanguageList.get(734, ""));
            break;

            case R.id.imgUsersRatingReview:
            Utils.DialogForGuide(getActivity(), R.drawable.img_port_admin_rating, Appconstant.localLanguageList.get(724, ""),
                    Appconstant.localLanguageList.get(725, ""), Appconstant.localLanguageList.get(726, ""));

            break;

            case R.id.imgViewFollowerFeedbacks:
            Utils.DialogForGuide(getActivity(), R.drawable.img_port_admin_follower_feedback, Appconstant.localLanguageList.get(716, ""),
                    Appconstant.localLanguageList.get(717, ""), Appconstant.localLanguageList.get(718, ""));
            break;

            case R.id.imgViewListOfSpambleFeed:
            Utils.DialogForGuide(getActivity(), R.drawable.img_port_admin_spamfeed, Appconstant.localLanguageList.get(720, ""),
                    Appconstant.localLanguageList.get(721, ""), Appconstant.localLanguageList.get(722, ""));
            break;

        }
    }

    /**
     * Receives the answer from the delete-row confirmation. A declined dialog or any other request
     * code does nothing.
     */
    @Override
    public void DialogConfirmationClickAction(boolean status, int requestCode)
    {
        if(requestCode == 0)
        {
            if(status)
            {
                // When offline, only a no-internet toast appears and the state is left unchanged.
                if(Utils.isNetworkAvailable(getActivity()))
                {
                    Utils.hideKeyboard(getActivity());
                    Utils.ShowProgressDialog((AppCompatActivity) getActivity(), Appconstant.localLanguageList.get(950, ""));
                    // This header hash is built from userId + accessToken + languageCode +
                    // portfolioId. For example, "7", "ab", "en" and 12 give "7aben12". The same
                    // endpoint is called whether the portfolio is currently enabled or disabled.
                    APIclient.getClient().create(QuasabexAPI.class).DisablePortfolio(Utils.calculateHeader(userId + accessToken + languageCode+portfolioId), userId,accessToken,languageCode,
                            portfolioId).enqueue(new Callback<SimpleMsgModel>()
                    {
                        @Override
                        public void onResponse(Call<SimpleMsgModel> call, final Response<SimpleMsgModel> response)
                        {
                            // The progress dialog is dismissed first in both callbacks, so it
                            // never stays open after a reply or failure.
                            Utils.HideProgressDialog();
                            try
                            {
                                if (response.isSuccessful())
                                {
                                    if (response.body().getMsgcode() == 1)
                                    {
                                        // On success, the local flag is flipped instead of
                                        // reloading. 0 becomes 1 and shows key 693 with the
                                        // disable image, and any other value becomes 0 and shows
                                        // key 694 with the enable image. Unlike the load, this
                                        // also sets the label color.
                                        if(portfolioDisabled ==0)
                                        {
                                            portfolioDisabled =1;
                                            deletePortfoliosText.setText(Appconstant.localLanguageList.get(693, ""));
                                            deletePortfoliosText.setTextColor(getResources().getColor(R.color.color_enable));
                                            blockPortfolioImage.setImageResource(R.drawable.img_port_admin_disable_port);
                                        }
                                        else
                                        {
                                            portfolioDisabled =0;
                                            deletePortfoliosText.setText(Appconstant.localLanguageList.get(694, ""));
                                            deletePortfoliosText.setTextColor(getResources().getColor(R.color.color_disable));
                                            blockPortfolioImage.setImageResource(R.drawable.img_port_admin_enable_port);
                                        }

                                        // Prefixing with "" turns a null message into the text
                                        // "null" instead of passing null to the toast.
                                        Utils.showToastShort(""+response.body().getMessage(),getActivity());
                                    }
                                    else if (response.body().getMsgcode() == 0)
                                    {
                                        // Msgcode 0 only shows the server message, and the flag
                                        // and label stay as they were.
                                        Utils.showToastShort(""+response.body().getMessage(),getActivity());
                                    }
                                    else if (response.body().getMsgcode() == 99)
                                    {
                                    }
                                    else if (response.body().getMsgcode() == 100)
                                    {
                                        // Same logout sequence as in the settings load: show the
                                        // message, clear all preferences, finish, and restart at
                                        // the splash screen with a cleared task.
                                        Utils.showToastShort(response.body().getMessage(),getActivity());
                                        // logoutUser
                                        preferences.edit().clear().apply();
                                        getActivity().finish();
                                        Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                }
                            }
                            catch(Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<SimpleMsgModel> call, Throwable t)
                        {
                            // A failed toggle only dismisses the progress dialog. No toast or
                            // error panel is shown, and the flag and label are unchanged.
                            Utils.HideProgressDialog();
                            if(!call.isCanceled())
                            {
                                t.printStackTrace();
                            }
                        }
                    });
                }
                else
                    Utils.showToastShortForNoInternet(getActivity());
            }
        }
    }
}
