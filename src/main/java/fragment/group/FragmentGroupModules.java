package fragment.group;

import adapter.group.GroupModuleListAdapter;
import adapter.group.GroupModuleListAdapterPublic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.quasabex.startupWeb.group.GroupBannerEditActivity;
import com.quasabex.startupWeb.module.ActivityBusinessDirectory;
import com.quasabex.startupWeb.publicModule.ActivityCarrierGuide;
import com.quasabex.startupWeb.publicModule.ActivityNearByPlaces;
import com.quasabex.startupWeb.publicModule.ActivityNewsMultipleChanel;
import com.quasabex.startupWeb.publicModule.ActivityVideoCategory;

import database.SqliteDB;

import java.util.ArrayList;

import model.group.GroupModuleModel;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Shows a group's modules in two three-column grids, group modules and public modules, above a
 * banner slider. Admins also get banner add and edit controls.
 */
public class FragmentGroupModules extends Fragment implements View.OnClickListener{

    private RecyclerView groupModuleRecyclerView;
    private RelativeLayout sliderContainer;
    private GroupModuleListAdapter moduleAdapter;
    private ArrayList<GroupModuleModel.ModuleList> moduleList = new ArrayList<>();
    private ArrayList<GroupModuleModel.ModuleList> publicModuleList = new ArrayList<>();

    private ArrayList<GroupModuleModel.BannerList> bannerList = new ArrayList<>();

    private String userId     ="",
            accessToken =      "",
            languageCode=      "";

    private int    groupId   =  0;

    private TextView descText, retryText, addBannerText,groupNameText,publicModuleText,exploreWithText;

    private ProgressBar progressBar;
    private ImageView   editBannerButton;
    private RelativeLayout addBannerLayout;
    private SliderLayout slider;
    private PagerIndicator indicator;
    private View loaderView,errorView;
    private ImageView     errorImage;
    private TextView      headerText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Call<GroupModuleModel> moduleListCall;
    private SharedPreferences prefs;
    private SqliteDB database;
    private GroupModuleListAdapterPublic publicModuleAdapter;
    private RecyclerView publicModuleRecyclerView;
    String groupName ="";

    private String groupRole = "normal";

    private boolean dataLoaded = false;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing preferences fall back to "x" for the user and token and "en" for the language.
        // These values are still sent with the request.
        prefs = getActivity().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");
        // Without arguments the group id stays 0, which makes loadModules do nothing.
        Bundle b = getArguments();
        if(b != null){
            groupId = b.getInt("group_id");
            groupName = b.getString("group_name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_modules, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        groupModuleRecyclerView = view.findViewById(R.id.groupmoduleRecyclerView);
        sliderContainer = view.findViewById(R.id.sliderRel);
        progressBar     = view.findViewById(R.id.dashProgress);
        editBannerButton = view.findViewById(R.id.imgEditBanner);
        addBannerLayout = view.findViewById(R.id.relativeAdminAddBanner);
        slider = view.findViewById(R.id.slider);
        indicator = view.findViewById(R.id.custom_indicator);
        swipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        loaderView    = view.findViewById(R.id.relative_loader);
        errorView     = view.findViewById(R.id.relative_error);
        errorImage    = view.findViewById(R.id.imgErrorImage);
        headerText    = view.findViewById(R.id.txtHeadetText);
        descText      = view.findViewById(R.id.txtDesc);
        retryText     = view.findViewById(R.id.txtTapToRetry);
        addBannerText = view.findViewById(R.id.txtAddBannerText);
        exploreWithText = view.findViewById(R.id.txtExploreWith);
        groupNameText   = view.findViewById(R.id.txtGroupName);

        publicModuleText = view.findViewById(R.id.txtPublicModuleText);
        publicModuleRecyclerView = view.findViewById(R.id.groupmoduleRecyclerViewPubLic);
        addBannerText.setText(Appconstant.localLanguageList.get(293, ""));
        publicModuleText.setText(Appconstant.localLanguageList.get(1115, ""));
        exploreWithText.setText(Appconstant.localLanguageList.get(1173, ""));
        groupNameText.setText(groupName);


        database = SqliteDB.getInstance(getActivity());

        SafeGridLayoutManager mLayoutManager = new SafeGridLayoutManager(getActivity());
        // Nested scrolling is turned off on this grid through both the compat helper and the view
        // itself. setHasFixedSize tells the grid that its own size does not change with adapter
        // content.
        ViewCompat.setNestedScrollingEnabled(groupModuleRecyclerView, false);
        groupModuleRecyclerView.setNestedScrollingEnabled(false);
        groupModuleRecyclerView.setHasFixedSize(true);
        groupModuleRecyclerView.setLayoutManager(mLayoutManager);

        moduleAdapter = new GroupModuleListAdapter(getActivity(), moduleList);
        groupModuleRecyclerView.setAdapter(moduleAdapter);
        moduleAdapter.notifyDataSetChanged();
        moduleAdapter.setOnItemClickListener(new GroupModuleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (v == null || position == RecyclerView.NO_POSITION) return;
                GroupModuleModel.ModuleList item = moduleList.get(position);
                // Zero cat module ids belong to the public grid, so they are ignored here.
                if (item.getCat_module_id() == 0) return;

                // Screen view 1001 opens the business directory directly and returns early, so its
                // post count is never marked as seen.
                if(item.getScreen_view_id() == 1001){
                    //For Business Directory

                    Intent i = new Intent(getActivity(), ActivityBusinessDirectory.class);
                    i.putExtra("group_id", groupId);
                    i.putExtra("group_name", groupName);
                    startActivity(i);
                   return;
                }

                // Stores the module total as seen and clears its badge before opening it. A
                // database failure is only logged and does not block navigation.
                try{
                    database.InsertModulePostCount(item.getModuleId(), item.getModule_total_post_count(), 0);
                    moduleList.get(position).setPost_count(0);
                    moduleAdapter.notifyItemChanged(position);
                }catch (Exception e){e.printStackTrace();}

                DataLocalForStoreModuleAndFeedDetails model =
                        new DataLocalForStoreModuleAndFeedDetails
                                (item.getName(),
                                        item.getModuleId(),
                                        item.getDesignId(),
                                        item.getCat_module_id(),
                                        item.getScreen_view_id(),
                                        item.getIsPostAddAccess(),
                                        item.getIsPostEditAccess(),
                                        item.getIsPostDeleteAccess(),
                                        item.getIs_like_allow(),
                                        item.getIs_comment_allow(),
                                        item.getIs_view_allow(),
                                        item.getIs_share_allow(),0,0,0);
                try {
                    Intent i = new Intent();
                    // The target class name ends in the screen view id, so id 5 opens
                    // ActivityModuleScreenDesignView5. If no such activity exists, startActivity
                    // throws and the catch shows the update-app toast instead.
                    i.setClassName(getActivity(),
                            "com.quasabex.startupWeb.module.ActivityModuleScreenDesignView" +
                                    item.getScreen_view_id());
                    i.putExtra("is_group_portfolio", 0);
                    i.putExtra("group_id", groupId);
                    i.putExtra("group_name" , groupName);
                    i.putExtra("group_role", groupRole);
                    i.putExtra("model", model);
                    startActivity(i);
                } catch (Exception ex) {
                    Utils.showToastLongForUpdateApp(getActivity());
                }
            }
        });

        //For init Public module list
        FragmentGroupModules.SafeGridLayoutManager mLayoutManager1 = new FragmentGroupModules.SafeGridLayoutManager(getActivity());
        ViewCompat.setNestedScrollingEnabled(publicModuleRecyclerView, false);
        publicModuleRecyclerView.setNestedScrollingEnabled(false);
        publicModuleRecyclerView.setHasFixedSize(true);
        publicModuleRecyclerView.setLayoutManager(mLayoutManager1);

        publicModuleAdapter = new GroupModuleListAdapterPublic(getActivity(), publicModuleList);
        publicModuleRecyclerView.setAdapter(publicModuleAdapter);
        publicModuleAdapter.notifyDataSetChanged();
        publicModuleAdapter.setOnItemClickListener(new GroupModuleListAdapterPublic.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (v == null || position == RecyclerView.NO_POSITION) return;
                GroupModuleModel.ModuleList item = publicModuleList.get(position);
                // Only zero cat module ids are handled here, mirroring the group grid's opposite
                // check.
                if (item.getCat_module_id() != 0) return;

                // Short descriptions are matched ignoring case. Any value not listed here makes
                // the tap do nothing.
                if(item.getShortDesc().equalsIgnoreCase("carriar_guide"))
                {
                    Intent i = new Intent(getActivity(),ActivityCarrierGuide.class);
                    startActivity(i);
                } else if(item.getShortDesc().equalsIgnoreCase("news_chanel"))
                {
                    Intent i = new Intent(getActivity(),ActivityNewsMultipleChanel.class);
                    startActivity(i);
                }else if(item.getShortDesc().equalsIgnoreCase("near_place"))
                {
                    Intent i = new Intent(getActivity(),ActivityNearByPlaces.class);
                    startActivity(i);
                }else if(item.getShortDesc().equalsIgnoreCase("videos"))
                {
                    Intent i = new Intent(getActivity(),ActivityVideoCategory.class);
                    startActivity(i);
                }

            }
        });





        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                swipeRefreshLayout.setRefreshing(true);

                if (!Utils.isNetworkAvailable(getActivity())){
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.ShowLongSnakeBarForFeedList(getActivity(), 1);

                }





                // The load is posted to run on a later main-thread message, after this callback
                // returns. Network availability is checked again at that point.
                Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        if (Utils.isNetworkAvailable(getActivity())) {

                            loadModules();
                        }else{

                            Utils.ShowLongSnakeBarForFeedList(getActivity(), 1);
                        }
                    }
                };
                handler.post(r);

            }
        });

        addBannerLayout.setOnClickListener(this);
        editBannerButton.setOnClickListener(this);
        errorView.setOnClickListener(this);




    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        // Loads at most once per fragment instance, and only once the view is showing. dataLoaded
        // is set even when offline, so later loads come only from the retry tap, pull-to-refresh
        // or the banner editor result.
        if (isVisible() && isVisibleToUser){

            if(!dataLoaded) {

                if(Utils.isNetworkAvailable(getActivity())){
                    progressBar.setVisibility(View.VISIBLE);
                    hideErrorView();
                    loaderView.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    loadModules();
                }else{
                    // 1 = no internet
                    showError(1);
                }

                dataLoaded =true;
            }
        }
    }

    private void hideErrorView(){
        errorView.setVisibility(View.GONE);
    }

    /**
     * Codes: 1 no internet, 2 something went wrong, 3 no data. Any other value only sets the retry
     * text and shows the error view with whatever header and image it held before.
     */
    private void showError(int paramInt){
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if(paramInt == 1){
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }
        else if(paramInt == 2){
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }
        else if(paramInt == 3){
            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgEditBanner :
            case R.id.relativeAdminAddBanner:
                Intent i = new Intent(getActivity(), GroupBannerEditActivity.class);
                ArrayList<Integer> ids = new ArrayList<>();
                ArrayList<String> imgs = new ArrayList<String>();
                i.putExtra("group_id", groupId);

                // Ids and image URLs are sent as parallel lists: index i of "ids" belongs to index
                // i of "imgs". Both lists are empty when there are no banners.
                if(bannerList.size()  > 0){
                    for(GroupModuleModel.BannerList l : bannerList){
                        ids.add(l.getBannerId());
                        imgs.add(l.getBannerUrl());
                    }

                }
                i.putExtra("ids", ids);
                i.putExtra("imgs", imgs);
                // Started through the activity, so the result is delivered to the activity's
                // onActivityResult. The 872 branch here runs only if the activity passes it on to
                // this fragment.
                getActivity().startActivityForResult(i , 872);

            break;
            // Retry resets the screen to the loading state exactly as the first load does, then
            // requests again.
            case R.id.relative_error: {
                progressBar.setVisibility(View.VISIBLE);
                hideErrorView();
                loaderView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                loadModules();
            }
            break;
        }
    }

    @Override
    public void onStop() {

        // Auto-cycle is stopped while the fragment is not visible.
        if(slider !=null)
            slider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onResume() {
        // Reapplies the slider settings on return: one banner keeps cycling off and the indicator
        // hidden. Otherwise the indicator is reattached with a 6000 ms (6 s) slide duration.
        if(slider !=null) {
            if(bannerList.size() == 1){
                slider.stopAutoCycle();
                slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            }else {
                slider.setCustomIndicator(indicator);
                slider.setDuration(6000);
            }


        }
        super.onResume();
    }

    private void loadModules(){

        // A group id of 0 means no "group_id" argument was given. No request is made and the
        // loader is left as it is.
        if(groupId == 0)
        return;

        // The hash covers userId, accessToken, languageCode and groupId concatenated in that
        // order, the same values sent as parameters. For example, "12", "ab", "en" and 7 hash
        // "12aben7". Changing the order or the members changes the hash.
        String hashKey = Utils.calculateHeader(userId+accessToken+languageCode+groupId);
        moduleListCall = APIclient.getClient().create(QuasabexAPI.class).
                GetGroupModuleList(hashKey,userId,accessToken,languageCode,groupId);

        moduleListCall.enqueue(new Callback<GroupModuleModel>() {
            @Override
            public void onResponse(Call<GroupModuleModel> call, Response<GroupModuleModel> response) {

                try {
                    if (response.isSuccessful()) {

                        if (response.body().getMsgcode() != 1) {
                            if (loaderView != null)
                                loaderView.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                        }

                        // Message codes: 1 means data, 0 shows the server message, 99 logs the
                        // user out, and 100 wipes preferences and restarts from the splash screen.
                        if (response.body().getMsgcode() == 1) {

                            groupRole = response.body().getGroup_role();

                            // The lists are cleared only when the server sends at least one
                            // module. An empty module list keeps what was shown before and only
                            // shows a toast.
                            if(response.body().getModuleList().size() > 0){
                                moduleList.clear();
                                publicModuleList.clear();
                                for (int i = 0; i < response.body().getModuleList().size(); i++) {

                                    // A module is split by cat module id: non-zero goes to the
                                    // group grid, zero goes to the public grid. The two click
                                    // handlers rely on this split.
                                    if(response.body().getModuleList().get(i).getCat_module_id() != 0) {
                                        moduleList.add(response.body().getModuleList().get(i));
                                        // Unread badge is the server count minus the count stored
                                        // locally when the module was last opened, floored at
                                        // zero. For example, server 12 and stored 9 give a badge
                                        // of 3; stored 15 gives 0. The raw server count is kept as
                                        // the module total so a click can store it as seen.
                                        int previousPostCount = database.getLocalModulePostCount(moduleList.get(moduleList.size() - 1).getModuleId(), 0);
                                        int temp = (moduleList.get(moduleList.size() - 1).getPost_count() - previousPostCount);
                                        if (temp <= 0) temp = 0;
                                        moduleList.get(moduleList.size() - 1).setModule_total_post_count(moduleList.get(moduleList.size() - 1).getPost_count());
                                        moduleList.get(moduleList.size() - 1).setPost_count(temp);

                                    }
                                    else {
                                        publicModuleList.add(response.body().getModuleList().get(i));
                                    }
                                }

                                if(publicModuleList.size() >0)
                                {
                                    publicModuleText.setVisibility(View.VISIBLE);
                                    publicModuleRecyclerView.setVisibility(View.VISIBLE);
                                    publicModuleAdapter.notifyDataSetChanged();
                                }
                                else
                                {
                                    publicModuleText.setVisibility(View.GONE);
                                    publicModuleRecyclerView.setVisibility(View.GONE);
                                }


                                moduleAdapter.notifyDataSetChanged();

                            }else{
                                // getActivity() is null once the fragment is detached, so the
                                // toast is skipped.
                                if(getActivity() == null)
                                    return;
                                Utils.showToastShort("No Data found", getActivity());
                            }

                            if(response.body().getBannerList().size() > 0) {

                                // Banners are rebuilt only while the local list is empty. A
                                // pull-to-refresh keeps the slider already built, and
                                // onActivityResult clears the list first to force a rebuild after
                                // editing.
                                if(bannerList.size() == 0) {

                                        bannerList.addAll(response.body().getBannerList());
                                        {
                                            slider.setVisibility(View.VISIBLE);
                                            indicator.setVisibility(View.VISIBLE);
                                            slider.removeAllSliders();
                                            slider.clearAnimation();
                                            slider.stopAutoCycle();

                                            // A single URL list is shared by every slide, so
                                            // tapping any banner opens the pager with all banners.
                                            final ArrayList<String> list = new ArrayList<String>();
                                            for (int i = 0; i < bannerList.size(); i++) {
                                                list.add(bannerList.get(i).getBannerUrl().trim());
                                            }

                                            if(bannerList.size() > 0){
                                                for (int i = 0; i < bannerList.size(); i++) {

                                                    ImageSlider imageSlider = new ImageSlider(getActivity());
                                                    imageSlider
                                                            .image(bannerList.get(i).getBannerUrl().trim())
                                                            .setScaleType(BaseSliderView.ScaleType.CenterCrop);
                                                    slider.addSlider(imageSlider
                                                            .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                                                @Override
                                                                public void onSliderClick(BaseSliderView baseSliderView) {

                                                                    Intent i =new Intent(getActivity(), ImagePagerActivity.class);
                                                                    i.putStringArrayListExtra("lists",list);
                                                                    i.putExtra("name",groupName);
                                                                    startActivity(i);
                                                                }
                                                            }));
                                                }
                                                // With one banner there is nothing to cycle, so
                                                // auto-cycle stays off and the indicator is hidden.
                                                if(bannerList.size() == 1){
                                                    slider.stopAutoCycle();
                                                    slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                                                }else {
                                                    slider.setCustomIndicator(indicator);
                                                    slider.setDuration(6000);
                                                    slider.startAutoCycle();
                                                }
                                                slider.setVisibility(View.VISIBLE);
                                                slider.setCustomAnimation(new DescriptionAnimation());
                                            }
                                            progressBar.setVisibility(View.GONE);
                                        }


                                }

                            }else{
                                // An empty server banner list clears local banners. Admins then
                                // see the add-banner prompt; everyone else sees the slider area
                                // hidden.
                                bannerList.clear();
                                if(groupRole.equalsIgnoreCase("admin")){
                                    slider.removeAllSliders();
                                    slider.clearAnimation();
                                    slider.stopAutoCycle();
                                    slider.setVisibility(View.GONE);
                                    indicator.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.GONE);
                                    addBannerLayout.setVisibility(View.VISIBLE);
                                }
                                else{
                                    addBannerLayout.setVisibility(View.GONE);
                                    slider.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.GONE);
                                    indicator.setVisibility(View.GONE);
                                }

                            }

                            if(groupRole.equalsIgnoreCase("admin"))
                                editBannerButton.setVisibility(View.VISIBLE);
                            else
                                editBannerButton.setVisibility(View.GONE);


                            if(loaderView != null)
                                loaderView.setVisibility(View.GONE);
                            // The slider container stays visible with no banners only for admins,
                            // who need it for the add-banner prompt.
                            if(bannerList.size()  > 0){
                                addBannerLayout.setVisibility(View.GONE);
                                sliderContainer.setVisibility(View.VISIBLE);
                            }
                            else{
                                if(groupRole.equalsIgnoreCase("admin"))
                                sliderContainer.setVisibility(View.VISIBLE);
                                else
                                sliderContainer.setVisibility(View.GONE);
                            }
                            swipeRefreshLayout.setRefreshing(false);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);

                        }else if (response.body().getMsgcode() == 0) {

                            if(getActivity() == null)
                                return;

                            Utils.showToastShort(""+response.body().getMessage(), getActivity());
                        }else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getActivity().getApplicationContext());
                        }else if (response.body().getMsgcode() == 100) {

                            if(getActivity() == null)
                                return;

                            Utils.showToastShort(response.body().getMessage(), getActivity());

                            // Preferences are cleared before restarting. The new-task and
                            // clear-task flags drop the existing back stack so Back cannot return
                            // to this screen.
                            prefs.edit().clear().apply();
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                    } else {
                        // 2 = something went wrong
                        showError(2);
                    }

                }catch (Exception ex){
                    // Any exception while handling the response is only logged. The screen keeps
                    // whatever state it had reached.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GroupModuleModel> call, Throwable t) {

                // A call cancelled in onDestroy also arrives here. It is skipped so that no views
                // are touched after teardown.
                if(!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2);
                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Cancelling makes any pending callback end in onFailure with isCanceled true, which that
        // handler ignores.
        if(moduleListCall != null)
            moduleListCall.cancel();

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Emptying the banner list lets the next response rebuild the slider with the edited
        // banners.
        if(requestCode == 872 && resultCode == Activity.RESULT_OK){
            bannerList.clear();
            loadModules();
        }
    }

    // Grid with three columns that swallows layout index errors caused by list changes
    class SafeGridLayoutManager extends GridLayoutManager {

        SafeGridLayoutManager(Context context) {
            super(context,3);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An index error during layout is logged and that layout pass is dropped instead of
            // crashing.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * A slide view built from a custom layout. bindEventAndShow loads the image and wires the
     * slide's click listener.
     */
    static final class ImageSlider extends BaseSliderView{
        ImageSlider(Context paramContext) {
            super(paramContext);
        }

        public View getView() {
            // Inflated with no parent, so the root's layout params from the XML are not applied.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_slider_view, null);
            ImageView localImageView = (ImageView)view.findViewById(R.id.daimajia_slider_image);
            bindEventAndShow(view, localImageView);
            return view;
        }
    }
}
