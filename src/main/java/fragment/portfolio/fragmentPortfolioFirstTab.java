/*
 * Shows a portfolio screen made of a banner slider above three tabs for modules, images and
 * videos, filled from one server request. Once the views are bound, a network check either shows
 * an error or calls loadPortfolioModules, which may also start an app-status request, then fetches
 * modules and banners. The module response decides redirects, per-module post counts, a one-time
 * tab setup and the slider contents, and admins get banner editing plus a follow-up check of the
 * portfolio's primary info. The pending module call is kept so onDestroy can cancel it, and a
 * request-code 872 result reloads the data.
 */
package fragment.portfolio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ImagePagerActivity;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.appDashboard.MainActivity;
import com.quasabex.startupWeb.appFunction.ActivityAppMaintenance;
import com.quasabex.startupWeb.appFunction.ActivityAppUpdate;
import com.quasabex.startupWeb.appFunction.ActivitySyncAppLanguage;
import com.quasabex.startupWeb.appFunction.ActivityTotalAppAccessDenied;
import com.quasabex.startupWeb.appFunction.ActivityYourAccountDisableByYou;
import com.quasabex.startupWeb.groupPortfolio.ActivityGroupPortfolioAccesDeniedScreen;
import com.quasabex.startupWeb.groupPortfolio.ActivityGroupPortfolioMaintananceMode;
import com.quasabex.startupWeb.portfolio.ActivityAdminUpdatePortfolioPrimaryInfo;
import com.quasabex.startupWeb.portfolio.PortfolioBannerEditActivity;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.List;

import model.SplashModel;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.portfolio.DataPortfolioModules;
import model.portfolio.DataPortfolioPrimaryIngoForUpdate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * A simple {@link Fragment} subclass.
 */
public class fragmentPortfolioFirstTab extends Fragment implements View.OnClickListener {

    /**
     * Tab strip and pager for the three child fragments; both are null-checked before use because
     * setup happens inside an asynchronous callback.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Wraps the slider area; its visibility is decided after each load from bannerList and the
     * role, not from the slider itself.
     */
    private RelativeLayout sliderContainer;
    /**
     * Full-screen loader shown while the module request is pending and hidden once a response or
     * failure arrives.
     */
    private View loaderView;
    /**
     * Error panel filled by showError; it is also clickable and retries the load through onClick.
     */
    private View errorView;
    private ProgressBar progressBar;
    /**
     * Banner slider; rebuilt from scratch on every successful load so reloads never stack
     * duplicate slides.
     */
    private SliderLayout slider;
    private PagerIndicator indicator;
    private ImageView errorImage;
    private ImageView editBannerImage;
    /**
     * Layout that invites an admin to add the first banner; visible only when an admin has no
     * banners.
     */
    private RelativeLayout adminAddBannerLayout;
    private TextView headerText, descText, retryText, addBannerText;

    /**
     * Modules from the last successful response, cleared and refilled on each load; after the
     * count loop each entry's modulePostCount holds the server count minus the locally stored
     * count.
     */
    private ArrayList<DataPortfolioModules.PortfolioModuleArray> moduleList = new ArrayList<>();
    /**
     * App-status type from the splash response; the value "login" finishes the host activity.
     */
    private String type = "";
    /**
     * Banners from the last response, kept in server order; onClick sends their ids and URLs to
     * the editor and onResume uses its size to choose single or multi-banner behaviour.
     */
    private ArrayList<DataPortfolioModules.PortfolioBannerArray> bannerList = new ArrayList<>();
    /**
     * Credentials and language read from preferences in onCreate; they default to "x", "x" and
     * "en" when absent, and each request concatenates them into its hashed header.
     */
    private String userId = "", accessToken = "", langCode = "";
    /**
     * Portfolio id from the arguments; it stays 0 without arguments, and loadPortfolioModules then
     * stops before any module request.
     */
    int portfolioId = 0;
    String portfolioName = "";
    private String portfolioRole = "";
    /**
     * Any non-null value makes loadPortfolioModules also start the app-status request in
     * loadSplashInfo.
     */
    private String screenType = "";
    private SqliteDB db;
    SharedPreferences prefs;

    /**
     * Only the most recent module request is held here, so onDestroy can cancel it and its
     * onFailure can skip cancelled calls.
     */
    private Call<DataPortfolioModules> modulesCall;
    /**
     * Guards the tab setup so it runs once; it is cleared only after the adapter is attached to a
     * non-null viewPager.
     */
    private boolean firstLoad = true;
    /**
     * The three child tabs are created lazily on the first load and reused afterwards rather than
     * recreated.
     */
    private FragmentPortfolioModules modulesFragment = null;
    private FragmentPortfolioImages imagesFragment = null;
    private FragmentPortfolioVideos videosFragment = null;


    public fragmentPortfolioFirstTab() {
        // Required empty public constructor
    }


    /**
     * Reads credentials from the private preferences file and the portfolio details from the
     * arguments; getActivity() is attached at this point, so the preference lookup can use it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same preferences instance is kept in prefs so the response handlers can clear it or
        // write to it later.
        prefs = getActivity().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        // Without an arguments bundle, every portfolio field keeps its initial value, so the id
        // stays 0 and screenType stays non-null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            portfolioId = bundle.getInt("portfolio_id");
            portfolioName = bundle.getString("portfolio_name");
            portfolioRole = bundle.getString("portfolio_role");
            screenType = bundle.getString("screen_type");
        }

    }

    /**
     * Inflates without attaching to container, because the fragment manager adds the returned view
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_portfolio_first_tab, container, false);
    }

    /**
     * Binds every view, localises the add-banner label, wires click handling to this fragment and
     * starts the first load.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout = view.findViewById(R.id.tablayout);
        sliderContainer = view.findViewById(R.id.sliderRel);
        progressBar = view.findViewById(R.id.dashProgress);
        editBannerImage = view.findViewById(R.id.imgEditBanner);
        adminAddBannerLayout = view.findViewById(R.id.relativeAdminAddBanner);
        slider = view.findViewById(R.id.slider);
        indicator = view.findViewById(R.id.custom_indicator);
        viewPager = view.findViewById(R.id.viewPager);

        loaderView = view.findViewById(R.id.relative_loader);
        errorView = view.findViewById(R.id.relative_error);
        errorImage = view.findViewById(R.id.imgErrorImage);
        headerText = view.findViewById(R.id.txtHeadetText);
        descText = view.findViewById(R.id.txtDesc);
        retryText = view.findViewById(R.id.txtTapToRetry);
        addBannerText = view.findViewById(R.id.txtAddBannerText);


        // Localised strings are looked up by numeric key in Appconstant.localLanguageList, with an
        // empty default when a key is missing.
        addBannerText.setText(Appconstant.localLanguageList.get(293, ""));

        // Local database used to read how many posts of each module are already stored on the
        // device.
        db = SqliteDB.getInstance(getActivity());

        // All three clickable areas share this fragment as listener; onClick tells them apart by
        // view id.
        adminAddBannerLayout.setOnClickListener(this);
        editBannerImage.setOnClickListener(this);
        errorView.setOnClickListener(this);


        // With a connection, the loader is shown and the error hidden before loading; without one,
        // the no-internet error (type 1) is shown and no request is made.
        if (Utils.isNetworkAvailable(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            loadPortfolioModules();
        } else {
            showError(1);
        }

    }


    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    /*****************
     * Show error
     *****************/
    private void showError(int type) {
        // The retry label is set for every type; the header, description and image change only for
        // types 1, 2 and 3, so any other value keeps whatever texts were shown before.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        // Type 1 uses the no-internet image, type 2 the something-went-wrong image and type 3 the
        // no-data-found image, each with its own pair of localised keys.
        if (type == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }

        // The panel is made visible last, after its texts are set; the type parameter shadows the
        // field of the same name.
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The edit icon and the add-banner layout open the same banner editor; a tap on the error
        // panel retries.
        switch (view.getId()) {
            case R.id.imgEditBanner:
            case R.id.relativeAdminAddBanner:
                Intent intent = new Intent(getActivity(), PortfolioBannerEditActivity.class);
                // Builds two parallel lists so that ids.get(i) and imgs.get(i) describe the same
                // banner; with no banners both lists are sent empty.
                ArrayList<Integer> ids = new ArrayList<>();
                ArrayList<String> imgs = new ArrayList<>();
                intent.putExtra("portfolio_id", portfolioId);
                if (bannerList.size() > 0) {
                    for (DataPortfolioModules.PortfolioBannerArray entry : bannerList) {
                        ids.add(entry.getBannerId());
                        imgs.add(entry.getBannerUrl());
                    }
                }
                intent.putExtra("ids", ids);
                intent.putExtra("imgs", imgs);
                // Started through the host activity with request code 872, the same code
                // onActivityResult checks before reloading.
                getActivity().startActivityForResult(intent, 872);
                break;
            // A retry repeats the loading steps from onViewCreated but without the network check,
            // so offline retries surface through the request's onFailure.
            case R.id.relative_error:
                progressBar.setVisibility(View.VISIBLE);
                hideErrorView();
                loaderView.setVisibility(View.VISIBLE);
                loadPortfolioModules();
                break;

        }
    }

    /**
     * Stops the slider's automatic cycling while the fragment is not visible; the null check
     * covers a stop before the views were bound.
     */
    @Override
    public void onStop() {
        if (slider != null) {
            slider.stopAutoCycle();
        }
        super.onStop();
    }


    /**
     * Reapplies the single-versus-many banner rule used after a load: exactly one banner hides the
     * indicator and stops cycling, any other count, including zero, sets the custom indicator and
     * a 6000 ms duration.
     */
    @Override
    public void onResume() {

        if (slider != null) {
            if (bannerList.size() == 1) {
                slider.stopAutoCycle();
                slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            } else {
                slider.setCustomIndicator(indicator);
                slider.setDuration(6000);
            }
        }
        super.onResume();
    }

    /**
     * Starts the optional app-status request, then fetches modules and banners and updates the
     * whole screen in the callback; both requests run independently and may complete in either
     * order.
     */
    private void loadPortfolioModules() {

        if (screenType != null) {
            loadSplashInfo();
        }

        // A portfolio id of 0 means no portfolio was passed, so no module request is made and the
        // loader stays as it is.
        if (portfolioId == 0) {
            return;
        }

        // The header is derived from user id, token, language and portfolio id in that order; the
        // admin check below concatenates the same values in a different order, so each must stay
        // as its endpoint expects.
        String headerText = userId + accessToken + langCode + portfolioId;

        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        // The call is stored in modulesCall before enqueueing so a later onDestroy can cancel it.
        modulesCall = apiService.GetPortfolioModules(Utils.calculateHeader(headerText), userId, accessToken, langCode, portfolioId);
        modulesCall.enqueue(new Callback<DataPortfolioModules>() {
            @Override
            public void onResponse(Call<DataPortfolioModules> call, Response<DataPortfolioModules> response) {
                try {
                    if (response.isSuccessful()) {

                        // Msgcode 1 means success; every other code falls to the error branch
                        // below.
                        if (response.body().getMsgcode() == 1) {


                            // A role of "newuser" sends the user to the main screen with the task
                            // cleared and returns, so nothing else in this response is applied.
                            if (response.body().getPortfolio_role() != null &&
                                    response.body().getPortfolio_role().equalsIgnoreCase("newuser")) {

                                Intent in = new Intent(getActivity(), MainActivity.class);
                                in.putExtra("_from", "splash");
                                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(in);
                                getActivity().finish();
                                return;
                            }
                            // An access flag of 0 finishes the host activity and opens the
                            // access-denied screen; no return follows, so the module and banner
                            // handling below still runs.
                            if (response.body().getIs_portfolio_access() == 0) {
                                //  Means user no longer part of this pernalised group
                                getActivity().finish();
                                Intent in = new Intent(getActivity(), ActivityGroupPortfolioAccesDeniedScreen.class);
                                in.putExtra("group_name", portfolioName);
                                in.putExtra("header", "Appsite access Denied");
                                in.putExtra("msg", "Sorry! You cannot access this group anymore. Your access is denied by appsite admin. Please contact appsite admin for more help!");
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(in);
                            } else if (response.body().getIs_disable_by_admin() == 1) {

                                //  Means current portfolio disable by admin
                                getActivity().finish();
                                Intent in = new Intent(getActivity(), ActivityGroupPortfolioMaintananceMode.class);
                                in.putExtra("group_name", portfolioName);
                                in.putExtra("header", "Appsite in Maintenance Mode");
                                in.putExtra("msg", "Sorry! This appsite is under maintenance mode. Please contact appsite admin for more help or try after sometime.");
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(in);
                            }


                            // Modules are refreshed only when the server sends at least one; an
                            // empty array keeps the previous moduleList and just shows a toast.
                            if (response.body().getPortfolioModuleArray().size() > 0) {

                                moduleList.clear();
                                moduleList.addAll(response.body().getPortfolioModuleArray());
                                DataLocalForStoreModuleAndFeedDetails imageGalleryObject = null;
                                DataLocalForStoreModuleAndFeedDetails videoObject = null;


                                // Turns each module's count into the server total minus the
                                // locally stored count, clamped at zero: with 10 on the server and
                                // 4 stored the result is 6, with 4 on the server and 12 stored it
                                // is 0.
                                for (int i = 0; i < moduleList.size(); i++) {
                                    int modulePostCount = db.getLocalModulePostCount(moduleList.get(i).getPortfolioModuleId(), 1);
                                    int finalModulePpcst = moduleList.get(i).getModulePostCount() - modulePostCount;

                                    if (finalModulePpcst <= 0) {
                                        finalModulePpcst = 0;
                                    }

                                    // The server total is saved into module_total_post_count
                                    // before modulePostCount is overwritten; swapping these two
                                    // lines would store the reduced count as the total.
                                    moduleList.get(i).setModule_total_post_count(moduleList.get(i).getModulePostCount());
                                    moduleList.get(i).setModulePostCount(finalModulePpcst);
                                }


                                /*******
                                 * If user role is admin ,its mean user can create , edit and delete portfolio post
                                 *******/
                                int is_post_add_access = 0;
                                int is_post_delete_access = 0;
                                int is_post_edit_access = 0;

                                // The role is compared case-insensitively; only "admin" grants
                                // add, edit and delete, every other role keeps all three at 0.
                                if (portfolioRole.equalsIgnoreCase("admin")) {
                                    is_post_add_access = 1;
                                    is_post_edit_access = 1;
                                    is_post_delete_access = 1;
                                }


                                // Picks the modules keyed "video" and "image_gallery" for the
                                // images and videos tabs; if a key appears twice the last match
                                // wins, and if it is absent that object stays null and is still
                                // passed to its tab.
                                for (int i = 0; i < moduleList.size(); i++) {
                                    DataPortfolioModules.PortfolioModuleArray module = moduleList.get(i);

                                    /*******
                                     * Here we are preparing videos module data
                                     *******/
                                    if (module.getModule_key().equalsIgnoreCase("video")) {
                                        // The module's own like, comment, view and share flags are
                                        // copied through, while the last three arguments are
                                        // passed as constant zeros.
                                        videoObject = new DataLocalForStoreModuleAndFeedDetails(module.getModuleName(),
                                                module.getPortfolioModuleId(),
                                                module.getPortfolioDesignId(),
                                                module.getPortfolioCatModuleId(),
                                                module.getPortfolioScreenViewId(),
                                                is_post_add_access,
                                                is_post_edit_access,
                                                is_post_delete_access,
                                                module.getIs_like_allow(),
                                                module.getIs_comment_allow(),
                                                module.getIs_view_allow(),
                                                module.getIs_share_allow(),
                                                0,
                                                0,
                                                0);
                                    }

                                    /*******
                                     * Here we are preparing image gallery module data
                                     *******/

                                    if (module.getModule_key().equalsIgnoreCase("image_gallery")) {

                                        imageGalleryObject = new DataLocalForStoreModuleAndFeedDetails(module.getModuleName(),
                                                module.getPortfolioModuleId(),
                                                module.getPortfolioDesignId(),
                                                module.getPortfolioCatModuleId(),
                                                module.getPortfolioScreenViewId(),
                                                is_post_add_access,
                                                is_post_edit_access,
                                                is_post_delete_access,
                                                module.getIs_like_allow(),
                                                module.getIs_comment_allow(),
                                                module.getIs_view_allow(),
                                                module.getIs_share_allow(),
                                                0,
                                                0,
                                                0);
                                    }

                                }

                                // Tabs are built only on the first load; later reloads, such as
                                // after a banner edit, update the lists and slider but reuse the
                                // adapter already attached.
                                if (moduleList.size() > 0 && firstLoad) {
                                    TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());

                                    // One bundle with the portfolio id, name and role is shared by
                                    // all three child fragments.
                                    Bundle b = new Bundle();
                                    b.putInt("portfolio_id", portfolioId);
                                    b.putString("portfolio_name", portfolioName);
                                    b.putString("portfolio_role", portfolioRole);

                                    // The null checks keep the first instances, so a rebuild
                                    // attempt after a null viewPager reuses the same fragments.
                                    if (modulesFragment == null) {
                                        modulesFragment = FragmentPortfolioModules.newInstance(moduleList, b);
                                    }

                                    if (imagesFragment == null) {
                                        imagesFragment = FragmentPortfolioImages.newInstance(imageGalleryObject, b);
                                    }

                                    if (videosFragment == null) {
                                        videosFragment = FragmentPortfolioVideos.newInstance(videoObject, b);
                                    }


                                    // Adds the pages in fixed order, modules then images then
                                    // videos, each titled from its localised key; the tab texts
                                    // below rely on these positions.
                                    adapter.addFragment(modulesFragment, Appconstant.localLanguageList.get(1035, ""));
                                    adapter.addFragment(imagesFragment, Appconstant.localLanguageList.get(1036, ""));
                                    adapter.addFragment(videosFragment, Appconstant.localLanguageList.get(1037, ""));

                                    if (viewPager != null) {
                                        // With exactly three pages, an offscreen limit of 3 keeps
                                        // every page alive while the user switches tabs.
                                        viewPager.setAdapter(adapter);
                                        viewPager.setOffscreenPageLimit(3);
                                        adapter.notifyDataSetChanged();
                                        // firstLoad is cleared only when the adapter was actually
                                        // attached, so a missing viewPager lets the next load try
                                        // again.
                                        firstLoad = false;
                                    }

                                    if (tabLayout != null) {

                                        // setupWithViewPager creates tabs from getPageTitle; the
                                        // titles are then set again per position, each guarded
                                        // against a missing tab.
                                        tabLayout.setupWithViewPager(viewPager);
                                        if (tabLayout.getTabAt(0) != null)
                                            tabLayout.getTabAt(0).setText(Appconstant.localLanguageList.get(1035, ""));
                                        if (tabLayout.getTabAt(1) != null)
                                            tabLayout.getTabAt(1).setText(Appconstant.localLanguageList.get(1036, ""));
                                        if (tabLayout.getTabAt(2) != null)
                                            tabLayout.getTabAt(2).setText(Appconstant.localLanguageList.get(1037, ""));

                                    }
                                }

                            } else {
                                // The toast needs an attached activity, so a detached fragment
                                // stops here without touching the banners.
                                if (getActivity() == null) {
                                    return;
                                }
                                Utils.showToastShort("No Data found", getActivity());
                            }

                            // A non-empty banner array replaces bannerList and rebuilds the
                            // slider; an empty one clears the list and shows the admin or viewer
                            // layout instead.
                            if (response.body().getPortfolioBannerArray().size() > 0) {

                                bannerList.clear();
                                bannerList.addAll(response.body().getPortfolioBannerArray());

                                // Removing old slides, animations and cycling before adding new
                                // ones prevents duplicates when this runs again after a reload.
                                slider.setVisibility(View.VISIBLE);
                                indicator.setVisibility(View.VISIBLE);
                                slider.removeAllSliders();
                                slider.clearAnimation();
                                slider.stopAutoCycle();

                                // Collects every trimmed banner URL once; this single list is
                                // captured by every slide's click listener, so tapping any slide
                                // opens the image pager with all banners.
                                ArrayList<String> list = new ArrayList<>();
                                {
                                    for (int i = 0; i < bannerList.size(); i++) {
                                        list.add(bannerList.get(i).getBannerUrl().trim());
                                    }

                                    if (bannerList.size() > 0) {
                                        for (int j = 0; j < bannerList.size(); j++) {
                                            // Each slide uses CustomSliderView with center-crop
                                            // scaling and the trimmed URL of the banner at the
                                            // same index.
                                            CustomSliderView textSliderView = new CustomSliderView(getActivity());
                                            textSliderView
                                                    .image(bannerList.get(j).getBannerUrl().trim())
                                                    .setScaleType(BaseSliderView.ScaleType.CenterCrop);

                                            slider.addSlider(textSliderView
                                                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                                        @Override
                                                        public void onSliderClick(BaseSliderView slider) {
                                                            Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                                                            intent.putStringArrayListExtra("lists", list);
                                                            intent.putExtra("name", portfolioName);
                                                            startActivity(intent);
                                                        }
                                                    }));

                                        }

                                        // One banner stops cycling and hides the indicator; two or
                                        // more use the custom indicator, a 6000 ms interval, and
                                        // start cycling.
                                        if (bannerList.size() == 1) {
                                            slider.stopAutoCycle();
                                            slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                                        } else {
                                            slider.setCustomIndicator(indicator);
                                            slider.setDuration(6000);
                                            slider.startAutoCycle();
                                        }
                                        slider.setVisibility(View.VISIBLE);

                                        // The description animation is set after all slides are
                                        // added, for every non-empty banner set.
                                        slider.setCustomAnimation(new DescriptionAnimation());
                                    }

                                }


                                progressBar.setVisibility(View.GONE);
                            } else {
                                // With no banners the list is emptied, so onClick sends empty
                                // lists and the visibility rules below hide or show the container
                                // by role.
                                bannerList.clear();
                                /*******
                                 * If user role is admin,its mean user can add , edit or delete the slider images.
                                 * else user just view the sliders
                                 *************/
                                if (portfolioRole.equalsIgnoreCase("admin")) {
                                    slider.removeAllSliders();
                                    slider.clearAnimation();
                                    slider.stopAutoCycle();
                                    slider.setVisibility(View.GONE);
                                    indicator.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.GONE);
                                    adminAddBannerLayout.setVisibility(View.VISIBLE);
                                } else {

                                    adminAddBannerLayout.setVisibility(View.GONE);
                                    slider.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.GONE);
                                    indicator.setVisibility(View.GONE);
                                }

                            }

                            // The edit icon appears only for the admin role, whether or not
                            // banners exist.
                            if (portfolioRole.equalsIgnoreCase("admin")) {
                                editBannerImage.setVisibility(View.VISIBLE);
                            } else {
                                editBannerImage.setVisibility(View.GONE);
                            }

                            // The loader is hidden for every msgcode-1 response that reaches this
                            // point, including one with no modules.
                            if (loaderView != null)
                                loaderView.setVisibility(View.GONE);

                            // The container stays visible for admins even without banners, because
                            // it holds the add-banner layout; for other roles an empty banner list
                            // hides it.
                            if (bannerList.size() > 0) {
                                adminAddBannerLayout.setVisibility(View.GONE);
                                sliderContainer.setVisibility(View.VISIBLE);
                            } else {

                                if (portfolioRole.equalsIgnoreCase("admin")) {
                                    sliderContainer.setVisibility(View.VISIBLE);
                                } else {
                                    sliderContainer.setVisibility(View.GONE);
                                }
                            }


                            // Admins also trigger a check of the portfolio's primary info, which
                            // opens the update screen when any required field is incomplete.
                            if (portfolioRole.equalsIgnoreCase("admin")) {
                                QuasabexAPI apiServicecategory = APIclient.getClient().create(QuasabexAPI.class);
                                // This header orders the values as user id, token, portfolio id,
                                // language, unlike the module request above.
                                String header = userId + accessToken + portfolioId + langCode;
                                Call<DataPortfolioPrimaryIngoForUpdate> callcategory = apiServicecategory.CheckPortfolioPrimaryInfoCompletation(Utils.calculateHeader(header),
                                        userId,
                                        accessToken,
                                        langCode,
                                        portfolioId);

                                callcategory.enqueue(new Callback<DataPortfolioPrimaryIngoForUpdate>() {
                                    @Override
                                    public void onResponse(Call<DataPortfolioPrimaryIngoForUpdate> call, Response<DataPortfolioPrimaryIngoForUpdate> response) {

                                        try {
                                            if (response.isSuccessful()) {

                                                // Only the first entry of the info data is read; the
                                                // other values are just carried along to the update
                                                // screen.
                                                if (response.body().getMsgcode() == 1) {

                                                    String portfolio_name = response.body().getPortfolioInfoData().get(0).getCompanyName();
                                                    String short_desc = response.body().getPortfolioInfoData().get(0).getShortInfo();
                                                    String mobile = response.body().getPortfolioInfoData().get(0).getMobile();
                                                    String email = response.body().getPortfolioInfoData().get(0).getEmail();
                                                    String portfolioLogo = response.body().getPortfolioInfoData().get(0).getLogo();
                                                    int countryID = response.body().getPortfolioInfoData().get(0).getCountryId();
                                                    int stateID = response.body().getPortfolioInfoData().get(0).getStateId();
                                                    int cityID = response.body().getPortfolioInfoData().get(0).getCityId();
                                                    String countryName = response.body().getPortfolioInfoData().get(0).getCountryName();
                                                    String stateName = response.body().getPortfolioInfoData().get(0).getStateName();
                                                    String cityName = response.body().getPortfolioInfoData().get(0).getCityName();
                                                    int flag = response.body().getFlag();

                                                    // An empty name, short description, mobile, email or
                                                    // logo, or any location id of 0, counts as
                                                    // incomplete, so an empty email alone opens the
                                                    // update screen.
                                                    if (portfolio_name.equalsIgnoreCase("") || short_desc.equalsIgnoreCase("")
                                                            || mobile.equalsIgnoreCase("") || email.equalsIgnoreCase("") || portfolioLogo.equalsIgnoreCase("")
                                                            || countryID == 0 || stateID == 0 || cityID == 0) {

                                                        try {
                                                            // The update screen opens only while the activity is
                                                            // attached and not finishing, since this callback
                                                            // can arrive after the user has left.
                                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                                Intent intent = new Intent(getActivity(), ActivityAdminUpdatePortfolioPrimaryInfo.class);
                                                                intent.putExtra("portfolio_name", portfolio_name);
                                                                intent.putExtra("shortDesc", short_desc);
                                                                intent.putExtra("mobile", mobile);
                                                                intent.putExtra("email", email);
                                                                intent.putExtra("logo", portfolioLogo);
                                                                intent.putExtra("country_id", countryID);
                                                                intent.putExtra("state_id", stateID);
                                                                intent.putExtra("city_id", cityID);
                                                                intent.putExtra("country_name", countryName);
                                                                intent.putExtra("state_name", stateName);
                                                                intent.putExtra("city_name", cityName);
                                                                // The portfolio id and the server flag travel with
                                                                // the current values so the update screen can
                                                                // prefill and submit them.
                                                                intent.putExtra("portfolio_id", portfolioId);
                                                                intent.putExtra("flag", flag);
                                                                startActivity(intent);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }


                                                } else if (response.body().getMsgcode() == 0) {
                                                    Utils.showToastShort("" + response.body().getMessage(), getActivity());
                                                } else if (response.body().getMsgcode() == 99) {
                                                    Utils.UserPrefLogout(getActivity().getApplicationContext());
                                                } else if (response.body().getMsgcode() == 100) {
                                                    Utils.showToastShort(response.body().getMessage(), getActivity());
                                                    prefs.edit().clear().apply();
                                                    getActivity().finish();
                                                    Intent intent1 = new Intent(getActivity(), SplashScreenActivity.class);
                                                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent1);
                                                }

                                            } else {
                                                Utils.showToastShortForErrorOccured(getActivity());


                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Utils.showToastShortForErrorOccured(getActivity());
                                        }
                                    }

                                    // Dismisses any progress dialog shown through Utils; a
                                    // cancelled call is otherwise ignored, while a real failure is
                                    // printed and toasted.
                                    @Override
                                    public void onFailure(Call<DataPortfolioPrimaryIngoForUpdate> call, Throwable t) {
                                        Utils.HideProgressDialog();
                                        if (!call.isCanceled()) {
                                            t.printStackTrace();
                                            Utils.showToastShortForErrorOccured(getActivity());
                                        }

                                    }
                                });
                            }

                        } else {
                            // Handles a msgcode other than 1. 0 shows the server message, 99 hands
                            // the logout to Utils.UserPrefLogout, and 100 wipes the local prefs
                            // and restarts at the splash with the task cleared. Every code hides
                            // the loader and shows the retryable error view.
                            progressBar.setVisibility(View.GONE);
                            if (loaderView != null)
                                loaderView.setVisibility(View.GONE);
                            showError(2);
                            // The attached-activity check is repeated before code 0 and code 100
                            // because both use getActivity() after the error view is shown.
                            if (response.body().getMsgcode() == 0) {
                                if (getActivity() == null) {
                                    return;
                                }
                                Utils.showToastShort("" + response.body().getMessage(), getActivity());
                            } else if (response.body().getMsgcode() == 99) {
                                Utils.UserPrefLogout(getActivity().getApplicationContext());
                            } else if (response.body().getMsgcode() == 100) {
                                if (getActivity() == null) {
                                    return;
                                }
                                Utils.showToastShort(response.body().getMessage(), getActivity());
                                prefs.edit().clear().apply();
                                getActivity().finish();
                                Intent intent1 = new Intent(getActivity(), SplashScreenActivity.class);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent1);
                            }
                        }

                    } else {
                        // An unsuccessful HTTP status shows the something-went-wrong error; the
                        // retry tap on the error panel reloads.
                        showError(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<DataPortfolioModules> call, Throwable t) {
                // A call cancelled by onDestroy is skipped so no view is touched after the
                // fragment is gone; real failures show error type 2 and hide the loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2);

                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Cancels the pending module request before the fragment is destroyed; the splash and
     * admin-info calls are not stored, so they are not cancelled here.
     */
    @Override
    public void onDestroy() {

        if (modulesCall != null) {
            modulesCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on request code 872 with RESULT_OK while attached; clearing bannerList and
        // reloading refreshes counts and banners, while the tabs stay as built because firstLoad
        // is already false.
        if (requestCode == 872 && resultCode == Activity.RESULT_OK && getActivity() != null) {
            bannerList.clear();
            loadPortfolioModules();
        }
    }

    /********
     * Custom Slider view
     *********/
    final class CustomSliderView extends BaseSliderView {
        /**
         * Slide view for the banner slider that inflates a custom layout instead of the library's
         * default one.
         */
        CustomSliderView(Context context) {
            super(context);
        }

        /**
         * Inflates the custom layout without a parent, finds its image view and hands both to
         * bindEventAndShow, which binds the slide's click handling and shows the image into that
         * target.
         */
        @Override
        public View getView() {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.custom_slider_view, null);
            ImageView target = v.findViewById(R.id.daimajia_slider_image);
            bindEventAndShow(v, target);
            return v;
        }
    }


    /**
     * Asks the server for app status and routes to maintenance, language-sync, update, login or
     * access screens; it runs alongside the module request and changes only global constants,
     * preferences and navigation.
     */
    private void loadSplashInfo() {
        // Stored IP details come from a separate preferences file; isIpFound is true only when a
        // non-empty ip_address was saved.
        SharedPreferences ipDetailsPrefs = getActivity().getApplicationContext().getSharedPreferences("startweb_pref_ip_details", Context.MODE_PRIVATE);
        boolean isIpFound = false;

        if (ipDetailsPrefs.getString("ip_address", "").equalsIgnoreCase("")) {
            isIpFound = false;
        } else {
            isIpFound = true;
        }

        // The header hashes user id, token, stored region and country code in that order; missing
        // region or country values contribute empty strings.
        String header = Utils.calculateHeader(userId + accessToken + ipDetailsPrefs.getString("region", "") + ipDetailsPrefs.getString("country_code", ""));

        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        // Sends "yes" or "no" for whether an IP was stored, along with the same region and country
        // code used in the header.
        Call<SplashModel> splashModelCall = apiService.SplashAPI(header, userId, accessToken, langCode, (isIpFound) ? "yes" : "no", ipDetailsPrefs.getString("region", ""), ipDetailsPrefs.getString("country_code", ""));
        splashModelCall.enqueue(new Callback<SplashModel>() {
            @Override
            public void onResponse(Call<SplashModel> call, Response<SplashModel> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body().getMsgcode() == 1) {

                            // The guide group id and name are written to static fields of
                            // Appconstant, so they are shared by every screen after this response.
                            Appconstant.QUASABEX_GUIDE_COMMUNITY_ID = response.body().getGuide_group_id();
                            Appconstant.QUASABEX_GUIDE_COMMUNITY_NAME = response.body().getGuide_group_name();

                            // A "login" type only finishes the host activity; any other type goes
                            // on to check the app info.
                            type = response.body().getType();
                            if (type.equalsIgnoreCase("login")) {
                                //   Go for login
                                getActivity().finish();

                            } else {
                                //   Go for main

                                int version = response.body().getAppInfo().get(0).getAppVersion();
                                // Every app-info value is read from the first entry of
                                // getAppInfo().
                                String updateMsg = response.body().getAppInfo().get(0).getUpdateMessage();
                                String isMaintanance = response.body().getAppInfo().get(0).getIsAppMaintenance();
                                String maintainanceMsg = response.body().getAppInfo().get(0).getMaintainanceMessage();
                                String isForcedUpdate = response.body().getAppInfo().get(0).getIsCompulsoryUpdate();
                                Integer currentLngCode = response.body().getAppInfo().get(0).getSyncAppLanguage();
                                String lngMsg = response.body().getAppInfo().get(0).getSyncAppMessage();

                                // The group-creation access flag is saved to preferences for every
                                // non-login response, before any redirect is chosen.
                                prefs.edit().putInt("create_group_access", response.body().getAppInfo().get(0).getIsGroupCreateAccess()).apply();
                                // Only the first matching redirect runs: maintenance beats
                                // language sync, which beats the update screen.
                                if (isMaintanance.equalsIgnoreCase("yes")) {
                                    //  App under maintanance mode
                                    Intent intent = new Intent(getActivity(), ActivityAppMaintenance.class);
                                    intent.putExtra("header", maintainanceMsg);
                                    intent.putExtra("msg", maintainanceMsg);
                                    startActivity(intent);

                                } else if (prefs.getInt("extra_user_lng_code", 0) < currentLngCode) {
                                    //  App need to sync language packs
                                    Intent intent = new Intent(getActivity(), ActivitySyncAppLanguage.class);
                                    intent.putExtra("header", maintainanceMsg);
                                    intent.putExtra("msg", maintainanceMsg);
                                    intent.putExtra("type", "main");
                                    startActivity(intent);
                                } else if (version > 11) {
                                    //  App need to updated
                                    Intent intent = new Intent(getActivity(), ActivityAppUpdate.class);
                                    intent.putExtra("is_complusary_update", isForcedUpdate);
                                    intent.putExtra("header", updateMsg);
                                    intent.putExtra("msg", updateMsg);
                                    intent.putExtra("type", "main");
                                    startActivity(intent);
                                }

                            }

                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), getActivity());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getActivity().getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), getActivity());
                            prefs.edit().clear().apply();
                            getActivity().finish();
                            Intent intent1 = new Intent(getActivity(), SplashScreenActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent1);
                        } else if (response.body().getMsgcode() == 101) {
                            Intent intent = new Intent(getActivity(), ActivityTotalAppAccessDenied.class);
                            intent.putExtra("header", response.body().getMessage());
                            intent.putExtra("msg", response.body().getMessage());
                            startActivity(intent);
                            return;
                        } else if (response.body().getMsgcode() == 102) {
                            {
                                Intent intent = new Intent(getActivity(), ActivityYourAccountDisableByYou.class);
                                intent.putExtra("header", response.body().getMessage());
                                intent.putExtra("msg", response.body().getMessage());
                                startActivity(intent);
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<SplashModel> call, Throwable t) {
                // Failures are only printed, and a cancelled call is skipped; no error view is
                // shown for this request.
                if (!call.isCanceled()) {
                    t.printStackTrace();

                }
            }
        });
    }


    /**
     * Pager adapter that serves fragments built in advance instead of creating them in getItem;
     * fragments and titles are parallel lists kept aligned by addFragment, so position i in one
     * matches position i in the other.
     */
    final class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
