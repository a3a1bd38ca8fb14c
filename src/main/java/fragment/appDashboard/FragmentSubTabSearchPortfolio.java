/*
 * Builds a dashboard tab that shows sideways lists of nearby portfolios and portfolios matched by
 * preference, plus links to full lists and to a search screen. onCreate fills the shared
 * localization map and reads the user id, token and language code that every request sends.
 * onViewCreated wires the views, adapters and listeners. The first load starts from
 * setUserVisibleHint, and a swipe refresh or a tap on the error view fetches again.
 * fetchNearbyPortfolios requests the nearby list and, once that call ends either way, starts the
 * preference request, whose result PortfolioByPreferenceCallback writes back into this fragment's
 * package-visible fields.
 */
package fragment.appDashboard;

import adapter.appDashboard.AdapterPortfolioByPreference;
import adapter.appDashboard.AdapterPortfolioNearBy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.appDashboard.ActivitySearchPortfolioAllList;
import com.quasabex.startupWeb.portfolio.ActivityPortfolioForFollowDetailView;
import com.quasabex.startupWeb.portfolio.MainActivityPortFolioDetails;

import database.SqliteDB;

import java.util.ArrayList;

import model.appDashboard.DataPortfolioByPreference;
import model.appDashboard.DataPortfolioByPreference.PortfolioByKeyhash;
import model.appDashboard.DataPortfolioListNearBy;
import model.appDashboard.DataPortfolioListNearBy.NearbyPortfolioByLocation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Acts as the one click listener for the search row, the three view-more links and the error view,
 * which onClick tells apart by view id.
 */
public class FragmentSubTabSearchPortfolio extends Fragment  implements View.OnClickListener {

    private ImageView errorImage;
    private TextView errorTitleText,errorDescText,retryText,searchText,nearByTitleText,prefTitleText,byFriendTitleText,nearByViewMoreText,prefViewMoreText,byFriendViewMoreText;
    private RelativeLayout searchRowLayout,nearByLayout,byFriendLayout;
    /**
     * Left package-visible, like prefAdapter, prefList and localPrefs, because
     * PortfolioByPreferenceCallback reads and writes these fields directly.
     */
    RelativeLayout prefLayout;
    private AdapterPortfolioNearBy nearByAdapter;
    AdapterPortfolioByPreference prefAdapter;
    /**
     * Handed to the adapter at construction and only ever cleared and refilled, never reassigned,
     * so the click handlers index the list that was passed in.
     */
    private ArrayList<NearbyPortfolioByLocation> nearByList = new ArrayList<>();
    ArrayList<PortfolioByKeyhash> prefList = new ArrayList<>();
    private RecyclerView nearByRecycler,prefRecycler,byFriendRecycler;
    /**
     * Set once the first load triggered by visibility has been attempted, whether it ran or showed
     * the no-internet error, so later visibility changes do not reload.
     */
    private boolean dataLoaded = false;
    private SwipeRefreshLayout swipeRefresh;
    SharedPreferences localPrefs;
    private SharedPreferences verifyPrefs;
    /**
     * Filled from localPrefs in onCreate and sent with every portfolio and follow request.
     */
    private String userId="",accessToken="",langCode="";
    private SqliteDB db;
    private View errorLayout,loaderLayout;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = SqliteDB.getInstance(getActivity());
        ///// LOAD localization data
        if (Appconstant.localLanguageList.size() <= 0) {
            // Runs only while the shared map is still empty. Each cursor row maps an int key in
            // column 0 to a string in column 1. A failure is logged and may leave the map partly
            // filled, and any missing key then shows the empty default string.
            Appconstant.localLanguageList.clear();
            try {
                Cursor localLngData = db.ShowTableLngStrList();
                if (localLngData.getCount() > 0) {
                    localLngData.moveToFirst();
                    while (!localLngData.isAfterLast()) {
                        Appconstant.localLanguageList.put(localLngData.getInt(0), localLngData.getString(1));
                        localLngData.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A missing id or token reads as "x", and a missing language code reads as "en".
        localPrefs =getActivity().getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        verifyPrefs = getActivity().getApplicationContext().getSharedPreferences("startweb_me_verify", Context.MODE_PRIVATE);
        userId = localPrefs.getString("extra_user_id", "x");
        accessToken = localPrefs.getString("extra_access_token","x");
        langCode = localPrefs.getString("extra_current_lngcode","en");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub_search_portfolio,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loader and error views are roots of included layouts. The error view is shown and
        // hidden as a whole and also serves as the retry button.
        View includeLoader = view.findViewById(R.id.relative_loader);
        loaderLayout = includeLoader;
        View error = view.findViewById(R.id.relative_error);
        errorLayout = error;
        errorImage = (ImageView) view.findViewById(R.id.imgErrorImage);
        errorTitleText =  (TextView) view.findViewById(R.id.txtHeadetText);
        errorDescText= (TextView) view.findViewById(R.id.txtDesc);
        retryText =  (TextView) view.findViewById(R.id.txtTapToRetry);
        searchText = (TextView) view.findViewById(R.id.txtSearch);
        searchRowLayout= (RelativeLayout) view.findViewById(R.id.relativeSearchRow);
        nearByViewMoreText = (TextView) view.findViewById(R.id.txtNearByConnectionPortfolioViewMore);
        prefViewMoreText = (TextView) view.findViewById(R.id.txtPrefConnectionPortfolioViewMore);
        byFriendViewMoreText = (TextView) view.findViewById(R.id.txtByFriendConnectionPortfolioViewMore);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.mSwipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);
        nearByRecycler = (RecyclerView) view.findViewById(R.id.recycleNearByConnectionPortfolio);
        prefRecycler = (RecyclerView) view.findViewById(R.id.recyclePrefConnectionPortfolio);
        byFriendRecycler = (RecyclerView) view.findViewById(R.id.recycleByFriendConnectionPortfolio);
        nearByTitleText = (TextView) view.findViewById(R.id.txtNearByConnectionPortfolio);
        prefTitleText = (TextView) view.findViewById(R.id.txtPrefConnectionPortfolio);
        byFriendTitleText = (TextView) view.findViewById(R.id.txtByFriendConnectionPortfolio);
        nearByLayout = (RelativeLayout) view.findViewById(R.id.relativeNearByConnectionPortfolio);
        prefLayout = (RelativeLayout) view.findViewById(R.id.relativePrefConnectionPortfolio);
        byFriendLayout = (RelativeLayout) view.findViewById(R.id.relativeByFriendConnectionPortfolio);
        //// Set localized labels
        nearByTitleText.setText(Appconstant.localLanguageList.get(883,""));
        prefTitleText.setText(Appconstant.localLanguageList.get(885,""));
        byFriendTitleText.setText(Appconstant.localLanguageList.get(887,""));
        nearByViewMoreText.setText(Appconstant.localLanguageList.get(888,""));
        prefViewMoreText.setText(Appconstant.localLanguageList.get(888,""));
        byFriendViewMoreText.setText(Appconstant.localLanguageList.get(888,""));
        searchText.setText(Appconstant.localLanguageList.get(1240,""));

        LinearLayoutManager layoutManagerNearBy = new SafeLinearLayoutManager(getActivity());
        // A zero change duration makes item change animations finish at once. Fixed size tells the
        // recycler that adapter updates do not change its own size.
        nearByRecycler.getItemAnimator().setChangeDuration(0);
        nearByRecycler.setHasFixedSize(true);
        nearByRecycler.setLayoutManager(layoutManagerNearBy);
        // The adapter starts with the empty list, and rows appear once fetchNearbyPortfolios fills
        // it.
        nearByAdapter = new AdapterPortfolioNearBy(getActivity(), nearByList);
        nearByRecycler.setAdapter(nearByAdapter);
        nearByAdapter.notifyDataSetChanged();

        LinearLayoutManager layoutManagerPref = new SafeLinearLayoutManager(getActivity());
        prefRecycler.getItemAnimator().setChangeDuration(0);
        prefRecycler.setHasFixedSize(true);
        prefRecycler.setLayoutManager(layoutManagerPref);
        // prefList is filled later by PortfolioByPreferenceCallback, not by code in this class.
        prefAdapter = new AdapterPortfolioByPreference(getActivity(), prefList);
        prefRecycler.setAdapter(prefAdapter);
        prefAdapter.notifyDataSetChanged();

        //// Item Click Listener
        nearByAdapter.setOnItemClickListener(new AdapterPortfolioNearBy.OnItemClickListener(){
            @Override
            public void onItemClick(View view, int position, int tag) {
                // Ignores a null view or NO_POSITION, which would otherwise index the list with
                // -1.
                if (view != null && position != RecyclerView.NO_POSITION) {
                    NearbyPortfolioByLocation curItem=null;
                    // Tag 0 is a tap on the row body. Any is_following value other than 1 opens
                    // the follow-detail screen with id and name. A followed portfolio opens the
                    // full details screen, which also gets the role.
                    if (tag==0) {
                        curItem = nearByList.get(position);
                        if (curItem.getIs_following() != 1) {
                            Intent i = new Intent(getActivity(),ActivityPortfolioForFollowDetailView.class);
                            i.putExtra("portfolio_id", curItem.getPortfolioId());
                            i.putExtra("portfolio_name", curItem.getCompanyName());
                            startActivity(i);
                        }else{
                            Intent intent = new Intent(getActivity(), MainActivityPortFolioDetails.class);
                            intent.putExtra("portfolio_id", curItem.getPortfolioId());
                            intent.putExtra("portfolio_name", curItem.getCompanyName());
                            intent.putExtra("portfolio_role", curItem.getRole());
                            startActivity(intent);
                        }

                    } else if(tag==1) {

                        // Tag 1 is the follow control. Only is_following 0 sends a follow request.
                        // Any other value, for example 1 or 2, opens the details screen the way a
                        // tap on a followed row does.
                        curItem = nearByList.get(position);
                        if (curItem.getIs_following() == 0) {
                            // API call to follow
                            boolean isInternetPresent = Utils.isNetworkAvailable(getActivity());
                            if (isInternetPresent) {
                                // The row is marked followed and redrawn right after the call,
                                // with no result checked here, so a second tap opens details
                                // instead of following again.
                                Utils.FollowPortfolio(userId,accessToken,langCode,curItem.getPortfolioId());
                                nearByList.get(position).setIs_following(1);
                                nearByAdapter.notifyDataSetChanged();
                            } else {
                                Utils.showToastShortForNoInternet(getActivity());
                            }
                        }else{
                            Intent intent = new Intent(getActivity(), MainActivityPortFolioDetails.class);
                            intent.putExtra("portfolio_id", curItem.getPortfolioId());
                            intent.putExtra("portfolio_name", curItem.getCompanyName());
                            intent.putExtra("portfolio_role", curItem.getRole());
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // Applies the same row-tap and follow rules as the nearby list to prefList, through its
        // isFollowing accessors.
        prefAdapter.setOnItemClickListener(new AdapterPortfolioByPreference.OnItemClickListener(){
            @Override
            public void onItemClick(View view, int position, int tag) {
                if (view != null && position != RecyclerView.NO_POSITION) {
                    PortfolioByKeyhash curItem=null;
                    if (tag==0) {

                        curItem = prefList.get(position);
                        if (curItem.getIsFollowing() != 1) {
                            Intent i = new Intent(getActivity(),ActivityPortfolioForFollowDetailView.class);
                            i.putExtra("portfolio_id", curItem.getPortfolioId());
                            i.putExtra("portfolio_name", curItem.getCompanyName());
                            startActivity(i);
                        }else{
                            Intent intent = new Intent(getActivity(), MainActivityPortFolioDetails.class);
                            intent.putExtra("portfolio_id", curItem.getPortfolioId());
                            intent.putExtra("portfolio_name", curItem.getCompanyName());
                            intent.putExtra("portfolio_role", curItem.getRole());
                            startActivity(intent);
                        }
                    } else if(tag==1){
                        curItem = prefList.get(position);
                        if (curItem.getIsFollowing() == 0) {
                            // API call to follow
                            boolean isInternetPresent = Utils.isNetworkAvailable(getActivity());
                            if (isInternetPresent) {
                                Utils.FollowPortfolio(userId,accessToken,langCode,curItem.getPortfolioId());
                                prefList.get(position).setIsFollowing(1);
                                prefAdapter.notifyDataSetChanged();
                            } else {
                                Utils.showToastShortForNoInternet(getActivity());
                            }
                        }else{
                            Intent intent = new Intent(getActivity(), MainActivityPortFolioDetails.class);
                            intent.putExtra("portfolio_id", curItem.getPortfolioId());
                            intent.putExtra("portfolio_name", curItem.getCompanyName());
                            intent.putExtra("portfolio_role", curItem.getRole());
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // The spinner is turned on and then stopped at once when offline. The fetch is posted to a
        // Handler on this thread's looper, and RefreshPortfolioTask checks the network again and
        // shows a toast instead of fetching.
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swipeRefresh.setRefreshing(true);
                        if (!Utils.isNetworkAvailable(getActivity()))
                            swipeRefresh.setRefreshing(false);
                        Handler mHandler = new Handler();
                        mHandler.post(new RefreshPortfolioTask(FragmentSubTabSearchPortfolio.this));
                    }

                }
        );

        errorLayout.setOnClickListener(this);
        searchRowLayout.setOnClickListener(this);
        nearByViewMoreText.setOnClickListener(this);
        prefViewMoreText.setOnClickListener(this);
        byFriendViewMoreText.setOnClickListener(this);

    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(true);

        // Loads only when the fragment is already visible, the hint is true and nothing was
        // attempted yet. A hint that arrives before the view is attached starts no load.
        if (this.isVisible()) {
            // we check that the fragment is becoming visible
            if (isFragmentVisible_ && !dataLoaded) {
                boolean isInternetPresent = Utils.isNetworkAvailable(getActivity());
                if (isInternetPresent) {
                    loadData();
                } else {
                    showError(1);
                }
                // Set on the offline path too, so a later retry comes from tapping the error view
                // or swiping, not from visibility changes.
                dataLoaded = true;
            }
        }
    }
    /**
     * Online, hides the error view, shows the loader and hides the swipe container until the
     * nearby response arrives. Offline, it only shows the no-internet error.
     */
    private void loadData() {
        boolean isInternetPresent = Utils.isNetworkAvailable(getActivity());
        if (isInternetPresent) {
            hideError();
            loaderLayout.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchNearbyPortfolios();

        }else{
            showNoInternetError();
        }
    }

    private void hideError() {
        errorLayout.setVisibility(View.GONE);
    }
    /**
     * Sets the same retry label, title, description and image as showError(1).
     */
    private void showNoInternetError() {
        retryText.setText(Appconstant.localLanguageList.get(197,""));
        errorTitleText.setText(Appconstant.localLanguageList.get(191,""));
        errorDescText.setText(Appconstant.localLanguageList.get(192,""));
        errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        errorLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Only types 1, 2 and 3 set the title, description and image. Any other value keeps whatever
     * an earlier call left, and still sets the retry label and shows the view.
     */
    private void showError(int contentType) {
        ///// content type 1= no internet, 2= something went wrong, 3= no data found
        retryText.setText(Appconstant.localLanguageList.get(197,""));
        if(contentType==1){
            errorTitleText.setText(Appconstant.localLanguageList.get(191,""));
            errorDescText.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);

        }else if(contentType==2){

            errorTitleText.setText(Appconstant.localLanguageList.get(193,""));
            errorDescText.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);

        }else if(contentType==3){

            errorTitleText.setText(Appconstant.localLanguageList.get(195,""));
            errorDescText.setText(Appconstant.localLanguageList.get(196,""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);

        }
        errorLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void onClick(View v) {
        int click_id = v.getId();
        switch (click_id) {

            // Each view-more link and the search row open the same list activity and differ only
            // in the type extra ("nearby", "pref", "frnd", "all"). All of them send from="main".
            case R.id.txtNearByConnectionPortfolioViewMore:
                Intent nearByIntent = new Intent(getActivity(),ActivitySearchPortfolioAllList.class);
                nearByIntent.putExtra("type","nearby");
                nearByIntent.putExtra("from","main");
                startActivity(nearByIntent);
                break;

            case R.id.txtPrefConnectionPortfolioViewMore:
                Intent prefIntent = new Intent(getActivity(),ActivitySearchPortfolioAllList.class);
                prefIntent.putExtra("type","pref");
                prefIntent.putExtra("from","main");
                startActivity(prefIntent);
                break;

            case R.id.txtByFriendConnectionPortfolioViewMore:
                Intent byFrndIntent = new Intent(getActivity(),ActivitySearchPortfolioAllList.class);
                byFrndIntent.putExtra("type","frnd");
                byFrndIntent.putExtra("from","main");
                startActivity(byFrndIntent);
                break;
            case R.id.relativeSearchRow:
                Intent searchIntent = new Intent(getActivity(),ActivitySearchPortfolioAllList.class);
                searchIntent.putExtra("type","all");
                searchIntent.putExtra("from","main");
                startActivity(searchIntent);
                break;

            case R.id.relative_error:
                // Retries the full load, including its own network check, loader and hidden
                // content.
                loadData();
                break;

            default:
                break;



        }

    }
    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    ///////////////////////// Load nearby Portfolio
    void fetchNearbyPortfolios(){
        // The header value comes from Utils.calculateHeader over the id, token and language
        // concatenated in that order. The same three values also go as separate parameters.
        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        final String concat = userId + accessToken +langCode;
        String result = Utils.calculateHeader(concat);
        Call<DataPortfolioListNearBy> listCall = apiService.GetPortfolioListNearBy(result,userId,accessToken,langCode);
        // Runs the two portfolio requests in sequence. The preference request is started only
        // inside this callback, in both onResponse and onFailure, so it begins after the nearby
        // call has finished.
        listCall.enqueue(new Callback<DataPortfolioListNearBy>() {
            @Override
            public void onResponse(Call<DataPortfolioListNearBy> call, Response<DataPortfolioListNearBy> response) {

                loaderLayout.setVisibility(View.GONE);

                //////////////////////////////// Load portfolios by preference

                QuasabexAPI apiService1 = APIclient.getClient().create(QuasabexAPI.class);
                final String concat1 = userId + accessToken + langCode;
                String result1 = Utils.calculateHeader(concat1);
                Call<DataPortfolioByPreference> call1 = apiService1.GetPortfolioListByPrefrence(result1,userId,accessToken,langCode);
                // The preference result is handled by a separate callback object that holds this
                // fragment.
                call1.enqueue(new PortfolioByPreferenceCallback(FragmentSubTabSearchPortfolio.this));
                try {
                    // A failed HTTP status skips straight to restoring the swipe container.
                    // Msgcode 1 with items shows and refills the section, while 1 with no items or
                    // 0 hides it. 99 and 100 leave the section as it is.
                    if (response.isSuccessful()) {
                        hideError();
                        if (response.body().getMsgcode() == 1) {
                            if(response.body().getNearbyPortfolioByLocation().size()>0){
                                nearByLayout.setVisibility(View.VISIBLE);
                                nearByList.clear();
                                nearByList.addAll(response.body().getNearbyPortfolioByLocation());
                                nearByAdapter.notifyDataSetChanged();
                            }else{
                                nearByLayout.setVisibility(View.GONE);
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // When the fragment is detached, the method returns here before
                            // touching the swipe container.
                            if(getActivity()==null){
                                return;
                            }
                            nearByLayout.setVisibility(View.GONE);
                        } else if (response.body().getMsgcode() == 99) {
                        } else if (response.body().getMsgcode() == 100) {
                            if(getActivity()==null){
                                return;
                            }
                        }
                    }

                } catch (Exception e) {
                    // A null body or other exception is logged, and the swipe container below is
                    // still restored.
                    e.printStackTrace();
                }
                // Stops the spinner and shows the content container that loadData hid.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);


            }

            @Override
            public void onFailure(Call<DataPortfolioListNearBy> call, Throwable t) {
                //////////////////////////////// Load portfolios by preference

                QuasabexAPI apiService1 = APIclient.getClient().create(QuasabexAPI.class);
                final String concat1 = userId + accessToken + langCode;
                String result1 = Utils.calculateHeader(concat1);
                Call<DataPortfolioByPreference> call1 = apiService1.GetPortfolioListByPrefrence(result1,userId,accessToken,langCode);
                call1.enqueue(new PortfolioByPreferenceCallback(FragmentSubTabSearchPortfolio.this));
                if(loaderLayout!=null) {
                    loaderLayout.setVisibility(View.GONE);
                }
                // A failed nearby call shows the generic error (type 2), while the preference
                // request started above still runs.
                showError(2);
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
                if (!call.isCanceled()) {
                    t.printStackTrace();

                }

            }
        });

    }



    ///// Horizontal layout manager that ignores IndexOutOfBoundsException during layout
    private class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context context) {
            // Horizontal and not reversed, so each list scrolls sideways from its start edge.
            super(context, LinearLayoutManager.HORIZONTAL, false);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException thrown while laying out children is logged, and that
            // layout pass is dropped instead of propagating.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }


}
