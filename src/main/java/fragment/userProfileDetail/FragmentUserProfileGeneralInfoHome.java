/*
 * Shows one user's general profile inside a Fragment: a banner slider, the avatar, name, city,
 * unique name, an about text, three counts and a set of tappable rows. newInstance puts the banner
 * list and the UserDetail into the arguments, onCreateView inflates the layout, and onViewCreated
 * reads those arguments plus saved credentials from SharedPreferences, binds every view and sets
 * what is visible. Most visibility and click choices depend on whether the two static ids on
 * ActivityUserFullProfileDetailView match, ignoring case, and on its static portfolio_id. onClick
 * sends each tap to another activity; the make-portfolio row first checks with the server through
 * a Retrofit call.
 */
package fragment.userProfileDetail;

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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.ImagePagerActivity;
import com.quasabex.startupWeb.appDashboard.ActivityFollowingGroupListForUserProfile;
import com.quasabex.startupWeb.appDashboard.ActivityFollowingPortfolioListForUserProfile;
import com.quasabex.startupWeb.appDashboard.ActivityGroupListForUserProfile;
import com.quasabex.startupWeb.createPortfolio.ActivityPortfolioCreattionRequestScreenFirst;
import com.quasabex.startupWeb.createPortfolio.ActivityPortfolioInquiryVerifiedList;
import com.quasabex.startupWeb.userProfile.ActivityAddEditUserGeneralProfile;
import com.quasabex.startupWeb.userProfile.ActivityComplusaryUpdateUserPrimaryProfile;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;
import com.quasabex.startupWeb.userProfile.ActivityUserProfileBannerEdit;

import customclass.GlideApp;

import java.util.ArrayList;

import model.createPortfolio.DataPortfolioEntryCheck;
import model.localModelData.DataLocalForImageShare;
import model.userProfile.DataGroupUserGeneralProfile.PortfolioBanner;
import model.userProfile.DataGroupUserGeneralProfile.UserDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Needs arguments from newInstance before its view is created, because onViewCreated reads "model"
 * and "mImageArray" from getArguments() without checking for null.
 */
public  class FragmentUserProfileGeneralInfoHome extends Fragment implements View.OnClickListener {
    private RelativeLayout sliderRel;
    private ImageView imgUser,imgUserVerify,imgUserProfileEdit;
    /**
     * Label and value views. All are looked up in onViewCreated, so using them before that point
     * finds them null.
     */
    private TextView txtUserName,txtUserStateCity,txtUserShortDesc,txtAboutUserData,txtAvailable,txtAvailableOnThe,txtTieApp,txtAboutUser,txtAddBannerText,txtMemberText,txtMemberCount,txtGroupMemberText,txtFollowingText,txtFollowingCount,txtGroupFollowingText,txtPortfolioFollowingText,txtPortfolioFollowingCount,txtPortfolioText;
    /**
     * The empty list is only a starting value. onViewCreated replaces it with the list stored
     * under "mImageArray", and onClick reads that list when it builds the banner editor extras.
     */
    private ArrayList<PortfolioBanner> bannerList = new ArrayList<>();
    /**
     * Null here or in the arguments means no profile data: the avatar and text rows stay unset,
     * and the edit screen is opened with type "add" instead of "edit".
     */
    private UserDetail userDetail = null;
    private SliderLayout slider;
    private PagerIndicator customIndicator;
    private ProgressBar dashProgress;
    private ImageView imgEditBanner;
    private RelativeLayout relAdminAddBanner;
    private ImageView imgBack;
    private RelativeLayout relPortfolioView,relMakeYourPortfolio,relMemberText,relFollowingGroups,relFollowingPortfolio;
    private TextView txtMakeYourPortfolio;
    /**
     * localPref supplies the user id, token, language code and city id. verifyPref is opened in
     * onViewCreated but is not read anywhere in this class.
     */
    private SharedPreferences localPref,verifyPref;
    /**
     * Overwritten in onViewCreated from localPref. A missing id or token becomes "x" and a missing
     * language becomes "en". All three are sent with the portfolio-entry request.
     */
    private String userId="",accessToken="",languageCode="";
    /**
     * Set from userDetail in onViewCreated and read by the slider click listener when the tap
     * happens, so the pager receives the name assigned after the listeners were attached.
     */
    String userName="";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootview = inflater.inflate(
                R.layout.fragment_user_profile_general_info, container, false);
        return rootview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity()!=null){
            // The casts rely on newInstance having stored a UserDetail and an ArrayList of
            // PortfolioBanner under these exact keys.
            this.userDetail=(UserDetail) getArguments().getSerializable("model");
            this.bannerList= (ArrayList<PortfolioBanner>) getArguments().getSerializable("mImageArray");
            localPref=getActivity().getApplicationContext().getSharedPreferences("startweb_local_pref",Context.MODE_PRIVATE);
            verifyPref=getActivity().getApplicationContext().getSharedPreferences("startweb_me_verify",Context.MODE_PRIVATE);
            userId=localPref.getString("extra_user_id","x");
            accessToken=localPref.getString("extra_access_token","x");
            languageCode=localPref.getString("extra_current_lngcode","en");
            slider = view.findViewById(R.id.slider);
            customIndicator = view.findViewById(R.id.custom_indicator);
            dashProgress =  view.findViewById(R.id.dashProgress);
            imgEditBanner =  view.findViewById(R.id.imgEditBanner);
            relAdminAddBanner =  view.findViewById(R.id.relativeAdminAddBanner);
            sliderRel =  view.findViewById(R.id.sliderRel);
            imgUserProfileEdit =  view.findViewById(R.id.imgUserProfileEdit);
            imgUser =  view.findViewById(R.id.imgUser);
            imgUserVerify =  view.findViewById(R.id.imgUserVerifiy);
            txtUserName =  view.findViewById(R.id.txtUserName);
            txtUserStateCity =  view.findViewById(R.id.txtUserstateCity);
            txtUserShortDesc =  view.findViewById(R.id.txtUserShortDesc);
            txtAboutUserData =  view.findViewById(R.id.txtAbourUserData);
            txtAboutUser =  view.findViewById(R.id.txtAboutUser);
            txtAddBannerText =  view.findViewById(R.id.txtAddBannerText);
            txtAvailable =  view.findViewById(R.id.txtAvailable);
            txtAvailableOnThe =  view.findViewById(R.id.txtAviableOnThe);
            txtTieApp =  view.findViewById(R.id.txtTieApp);
            imgBack =  view.findViewById(R.id.imgBack);
            relPortfolioView = view.findViewById(R.id.relativePortFolioView);
            relMakeYourPortfolio = view.findViewById(R.id.relativeMakeYourPortFolio);
            txtMakeYourPortfolio =  view.findViewById(R.id.txtMakeYourPortFolio);
            relMemberText = view.findViewById(R.id.realtiveMemberText);
            relFollowingGroups =  view.findViewById(R.id.realtiveFollowingGroups);
            relFollowingPortfolio =  view.findViewById(R.id.realtiveFolowingPortfolio);
            txtMemberText =  view.findViewById(R.id.txtMemberText);
            txtMemberCount =  view.findViewById(R.id.txtMemberCount);
            txtGroupMemberText =  view.findViewById(R.id.txtGroupMemberText);
            txtFollowingText =  view.findViewById(R.id.txtFollowingText);
            txtFollowingCount =  view.findViewById(R.id.txtFollowingCount);
            txtGroupFollowingText =  view.findViewById(R.id.txtGroupFollowingText);
            txtPortfolioFollowingText =  view.findViewById(R.id.txtFollowinngText);
            txtPortfolioFollowingCount =  view.findViewById(R.id.txtPortfolioFollowinngCount);
            txtPortfolioText =  view.findViewById(R.id.txtPortfolioText);
            // Label texts come from Appconstant.localLanguageList, looked up by numeric key with
            // "" as the fallback. The same key can feed two labels, as 746 and 747 do here.
            txtMemberText.setText(Appconstant.localLanguageList.get(745,""));
            txtGroupMemberText.setText(Appconstant.localLanguageList.get(746,""));
            txtFollowingText.setText(Appconstant.localLanguageList.get(747,""));
            txtGroupFollowingText.setText(Appconstant.localLanguageList.get(746,""));
            txtPortfolioFollowingText.setText(Appconstant.localLanguageList.get(747,""));
            txtPortfolioText.setText(Appconstant.localLanguageList.get(749,""));
            txtAddBannerText.setText(Appconstant.localLanguageList.get(385,""));
            txtAvailable.setText("StartupWeb");
            txtAvailableOnThe.setText(Appconstant.localLanguageList.get(388,""));
            txtTieApp.setText(Appconstant.localLanguageList.get(387,""));
            txtAboutUser.setText(Appconstant.localLanguageList.get(393,""));
            txtMakeYourPortfolio.setText(Appconstant.localLanguageList.get(470,""));

            // With banners present, the slider is rebuilt from scratch. Old sliders, animation and
            // auto-cycle are cleared first so a repeat call does not stack slides or keep an
            // earlier cycle running.
            if (bannerList.size()>0){
                slider.setVisibility(View.VISIBLE);
                customIndicator.setVisibility(View.VISIBLE);
                // Collects the trimmed URL of every banner. Each slide's click listener captures
                // this single list, so tapping any slide opens ImagePagerActivity with all banners
                // rather than just the one tapped.
                ArrayList<String> list = new ArrayList<>();
                slider.removeAllSliders();
                slider.clearAnimation();
                slider.stopAutoCycle();
                for (int p=0;p<bannerList.size();p++){
                    list.add(bannerList.get(p).getBannerUrl().trim());
                }
                if (bannerList.size()>0){
                    for (int index = 0; index < bannerList.size(); index++) {
                        ImageSliderView imageSliderView = new ImageSliderView(getActivity());
                        // CenterCrop fills the slide area and crops the overflow. The URL is
                        // trimmed the same way as the entries in the list above.
                        imageSliderView.image(bannerList.get(index).getBannerUrl().trim()).setScaleType(BaseSliderView.ScaleType.CenterCrop);
                        slider.addSlider(imageSliderView
                                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                                        intent.putStringArrayListExtra("lists", list);
                                        intent.putExtra("name", userName);
                                        startActivity(intent);
                                    }
                                }));
                    }
                    // A single banner gets no auto-cycle and a hidden indicator. With two or more,
                    // the custom indicator is attached and slides change every 6000 ms.
                    if (bannerList.size()==1){
                        slider.stopAutoCycle();
                        slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                    }else {
                        slider.setCustomIndicator(customIndicator);
                        slider.setDuration(6000L);
                        slider.startAutoCycle();
                    }
                    slider.setVisibility(View.VISIBLE);
                    slider.setCustomAnimation(new DescriptionAnimation());
                }
                dashProgress.setVisibility(View.GONE);
            }else {
                bannerList.clear();
                if (ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID)){
                    slider.removeAllSliders();
                    slider.clearAnimation();
                    slider.stopAutoCycle();
                    slider.setVisibility(View.GONE);
                    customIndicator.setVisibility(View.GONE);
                    dashProgress.setVisibility(View.GONE);
                    relAdminAddBanner.setVisibility(View.VISIBLE);
                }else {
                    relAdminAddBanner.setVisibility(View.GONE);
                    slider.setVisibility(View.GONE);
                    dashProgress.setVisibility(View.GONE);
                    customIndicator.setVisibility(View.GONE);
                }

            }
            // The edit-banner icon is shown only on the owner's own profile, whether or not
            // banners exist.
            if (ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID)){
                imgEditBanner.setVisibility(View.VISIBLE);
            }else {
                imgEditBanner.setVisibility(View.GONE);
            }
            // The banner area stays visible when there are banners, or when it is the owner's
            // profile so the add-banner box has somewhere to show. Otherwise it collapses.
            if (bannerList.size()>0){
                sliderRel.setVisibility(View.VISIBLE);
            }else {
                if (ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID))
                    sliderRel.setVisibility(View.VISIBLE);
                else
                    sliderRel.setVisibility(View.GONE);
            }
            if (userDetail!=null){
                userName=userDetail.getUserName();
                // Glide shows the default user icon while loading, when loading fails, and when
                // the image reference is null.
                GlideApp.with(this)
                        .load(userDetail.getUserProfileImg())
                        .placeholder(R.drawable.img_default_user_icon)  //defaultImage
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(imgUser);
                txtUserName.setText(userDetail.getUserName());
                txtUserStateCity.setText(userDetail.getUserCity());
                txtUserShortDesc.setText(userDetail.getUser_unique_name());
                txtAboutUserData.setText(userDetail.getActivity());

                // A non-zero portfolio_id shows the portfolio row. With zero, only the owner gets
                // the make-your-portfolio row, and for anyone else that row keeps the visibility
                // set in the layout.
                if (ActivityUserFullProfileDetailView.portfolio_id!=0){
                    relPortfolioView.setVisibility(View.VISIBLE);
                }else {
                    if (ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID))
                        relMakeYourPortfolio.setVisibility(View.VISIBLE);
                }
                // Concatenating with "" turns each count into a string before it is shown.
                txtMemberCount.setText(""+userDetail.getGroup_members());
                txtFollowingCount.setText(""+userDetail.getGroup_follows());
                txtPortfolioFollowingCount.setText(""+userDetail.getPortfolio_user());

            }
            // Listeners are attached even to rows that stay hidden. onClick checks ownership again
            // for the owner-only rows.
            relAdminAddBanner.setOnClickListener(this);
            imgEditBanner.setOnClickListener(this);
            imgUserProfileEdit.setOnClickListener(this);
            imgBack.setOnClickListener(this);
            imgUser.setOnClickListener(this);
            relMemberText.setOnClickListener(this);
            relFollowingGroups.setOnClickListener(this);
            relFollowingPortfolio.setOnClickListener(this);
            // The profile edit icon is shown only on the owner's own profile.
            if (ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID))
                imgUserProfileEdit.setVisibility(View.VISIBLE);
            else
                imgUserProfileEdit.setVisibility(View.GONE);

            relPortfolioView.setOnClickListener(this);
            relMakeYourPortfolio.setOnClickListener(this);



        }else {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dispatches by view id. The banner-edit and profile-edit screens are started from the host
     * activity with request code 638, so their results arrive in the activity's onActivityResult
     * and not in this fragment.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgBack:
                getActivity().onBackPressed();
                break;
            // The add-banner box and the edit icon open the same editor. They pass parallel lists
            // of banner ids and URLs, each id parsed from its string with Integer.parseInt, and
            // both lists are empty when there are no banners.
            case R.id.relativeAdminAddBanner:
            case R.id.imgEditBanner:
                Intent intent = new Intent(getActivity(), ActivityUserProfileBannerEdit.class);
                ArrayList<Integer> ids = new ArrayList<>();
                ArrayList<String> imgs = new ArrayList<>();
                if (bannerList.size()>0){
                    for (PortfolioBanner p:bannerList){
                        ids.add(Integer.parseInt(p.getBannerId()));
                        imgs.add(p.getBannerUrl());
                    }
                }
                intent.putExtra("ids",ids);
                intent.putExtra("imgs",imgs);
                getActivity().startActivityForResult(intent, 638);
                break;
            case R.id.imgUserProfileEdit:
                Intent i = new Intent(getActivity(), ActivityAddEditUserGeneralProfile.class);
                // The mode follows whether profile data arrived. The model extra is added either
                // way, so in "add" mode it is null.
                if (userDetail==null)
                i.putExtra("type","add");
                else
                i.putExtra("type","edit");
                i.putExtra("model", userDetail);
                getActivity().startActivityForResult(i, 638);
                break;
            case R.id.imgUser:
                // The full-screen viewer gets the image reference, name and city. The tap does
                // nothing when no profile data was passed.
                if (userDetail!=null){
                    DataLocalForImageShare da=new DataLocalForImageShare(userDetail.getUserProfileImg(),userDetail.getUserName(),userDetail.getUserCity());
                    Intent j = new Intent(getActivity(), ActivityImgViewer.class);
                    j.putExtra("model", da);
                    startActivity(j);
                }
                break;
            // The group list, following-groups and following-portfolios screens open only on the
            // owner's own profile. On anyone else's profile these taps are ignored.
            case R.id.realtiveMemberText:
                if (ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID)){
                    startActivity(new Intent(getActivity(),ActivityGroupListForUserProfile.class));
                }
                break;
            case R.id.realtiveFollowingGroups:
                if (ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID)){
                    startActivity(new Intent(getActivity(),ActivityFollowingGroupListForUserProfile.class));
                }
                break;
            case R.id.realtiveFolowingPortfolio:
                if (ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID)){
                    startActivity(new Intent(getActivity(),ActivityFollowingPortfolioListForUserProfile.class));
                }
                break;
            case R.id.relativeMakeYourPortFolio:
                if (ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID)){
                    // A saved city id of 0, including a missing key, sends the user to the
                    // compulsory primary-profile update instead of the portfolio flow. The network
                    // is checked only after the city id passes.
                    if (localPref.getInt("extra_user_city_id",0)!=0){
                        if (Utils.isNetworkAvailable(getActivity())) {
                            Utils.ShowProgressDialog((AppCompatActivity) getActivity(), Appconstant.localLanguageList.get(950,""));
                            // The header value is computed from the plain concatenation of id,
                            // token and language, in that order. The same three values are also
                            // sent as separate arguments.
                            APIclient.getClient().create(QuasabexAPI.class).CheckPortfolioEntryExistAsy(Utils.calculateHeader(userId + accessToken + languageCode), userId,accessToken,languageCode).enqueue(new Callback<DataPortfolioEntryCheck>() {
                                @Override
                                public void onResponse(Call<DataPortfolioEntryCheck> call, Response<DataPortfolioEntryCheck> response) {
                                    // The progress dialog is hidden first, in both onResponse and
                                    // onFailure, so it closes whatever the outcome.
                                    Utils.HideProgressDialog();
                                    try {
                                        if (response.isSuccessful()) {
                                            // msgcode 1 means go ahead. An enquiry status of 1
                                            // opens the verified enquiry list with type "main",
                                            // and any other status opens the first
                                            // creation-request screen. Codes 0, 99 and 100 show
                                            // the server's message as a toast, and any other code
                                            // does nothing.
                                            if (response.body().getMsgcode() == 1) {
                                                if (response.body().getPortfolioEnquiryStatus()==1){
                                                    Intent intent1 = new Intent(getActivity(),ActivityPortfolioInquiryVerifiedList.class);
                                                    intent1.putExtra("type","main");
                                                    startActivity(intent1);
                                                }else {
                                                    Intent intent2 = new Intent(getActivity(),ActivityPortfolioCreattionRequestScreenFirst.class);
                                                    startActivity(intent2);
                                                }
                                            } else if (response.body().getMsgcode() == 0) {
                                                Utils.showToastShort(""+response.body().getMessage(),getActivity());
                                            } else if (response.body().getMsgcode() == 99) {
                                                Utils.showToastShort(""+response.body().getMessage(),getActivity());
                                            } else if (response.body().getMsgcode() == 100) {
                                                Utils.showToastShort(response.body().getMessage(),getActivity());
                                            }
                                        } else {
                                            // An HTTP error status gives the generic error toast.
                                            // Exceptions inside this block, such as a null body,
                                            // are only printed.
                                            Utils.showToastShortForErrorOccured(getActivity());
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onFailure(Call<DataPortfolioEntryCheck> call, Throwable t) {
                                    Utils.HideProgressDialog();
                                    // A cancelled call is not treated as an error, so no toast is
                                    // shown for it.
                                    if (!call.isCanceled()) {
                                        t.printStackTrace();
                                        Utils.showToastShortForErrorOccured(getActivity());
                                    }
                                }


                            });
                        }else {
                            Utils.showToastShortForNoInternet(getActivity());
                        }
                    }else {
                        startActivity(new Intent(getActivity(), ActivityComplusaryUpdateUserPrimaryProfile.class));
                    }

                }
                break;
            case R.id.relativePortFolioView:
                // Delegates to Utils.CheckFollowerExistinPortfolio with the static portfolio id
                // and name, and only when the id is non-zero.
                if (ActivityUserFullProfileDetailView.portfolio_id!=0){
                    Utils.CheckFollowerExistinPortfolio(getActivity(),userId,accessToken,languageCode,ActivityUserFullProfileDetailView.portfolio_id,ActivityUserFullProfileDetailView.portfolio_name);
                }
                break;
        }

    }

    /**
     * Slide type that uses the custom_slider_view layout in place of the library's default slide
     * layout.
     */
    final class ImageSliderView extends BaseSliderView {

        ImageSliderView(Context context) {
            super(context);
        }

        @Override
        public View getView() {
            // Inflated without a parent because the slider attaches the returned view itself.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.custom_slider_view, null);
            ImageView target =  v.findViewById(R.id.daimajia_slider_image);
            // Hands the inflated view and its image target to the library base class, which loads
            // the URL set through image() and attaches the slide's click listener.
            bindEventAndShow(v, target);
            return v;
        }

    }

    /**
     * The only path here that fills the arguments onViewCreated needs. putSerializable requires
     * both values to be Serializable, and either may be null, which onViewCreated handles only for
     * the model.
     */
    public static FragmentUserProfileGeneralInfoHome newInstance(ArrayList<PortfolioBanner> mImageArray, UserDetail model) {
        FragmentUserProfileGeneralInfoHome fragmentFourth = new FragmentUserProfileGeneralInfoHome();
        Bundle args = new Bundle();
        args.putSerializable("mImageArray",mImageArray);
        args.putSerializable("model",model);
        fragmentFourth.setArguments(args);
        return fragmentFourth;
    }

}
