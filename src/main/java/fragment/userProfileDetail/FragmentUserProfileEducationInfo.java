/*
 * Lists one profile's education entries, loaded from the server the first time the fragment
 * becomes visible to the user. setUserVisibleHint calls loadData once, guarded by is_data_load and
 * by the visibility rule in ActivityUserFullProfileDetailView. loadData, pull-to-refresh, the
 * add/edit result and a confirmed delete all end in fetchEducationList, which clears and refills
 * educationList and drives the loader, error and refresh views. The adapter holds the same list
 * instance, so each change is followed by notifyDataSetChanged. Deleting takes two steps: the menu
 * stores the entry id in EducationId, then the confirmation callback with request id 0 sends the
 * delete request and reloads on success.
 */
package fragment.userProfileDetail;

import adapter.userProfile.AdapterUserProfileEducationList;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.userProfile.ActivityAddEditUserProfileEducation;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlideApp;

import database.SqliteDB;

import java.util.ArrayList;

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.group.DataUserProfileEducationList;
import model.userProfile.DataGroupUserGeneralProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.QuasabexAPI;
import util.Utils;

import static util.Appconstant.localLanguageList;
import static util.Utils.DialogForConfirmationRequest;
import static util.Utils.ShowLongSnakeBarForFeedList;
import static util.Utils.UserPrefLogout;
import static util.Utils.calculateHeader;
import static util.Utils.isNetworkAvailable;
import static util.Utils.showToastShortForErrorOccured;

public class FragmentUserProfileEducationInfo extends Fragment implements View.OnClickListener, ConfirmationDialogListner {

    private TextView userNameText, userCityText;
    private RecyclerView educationRecycler;
    private AdapterUserProfileEducationList educationAdapter;

    private RelativeLayout addEducationLayout;


    private SharedPreferences prefs;
    /**
     * Start empty; onCreate and onViewCreated overwrite them from preferences, with "x" or "en"
     * when a key is missing.
     */
    private String userId = "", accessToken = "",langCode="";


    /**
     * Holds the latest list request; onFailure checks whether the call was canceled before
     * touching any views.
     */
    private Call<DataUserProfileEducationList> educationCall;
    private SwipeRefreshLayout refreshLayout;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorTitle, errorDesc, retryText, educationHeaderText, addEducationText;

    /**
     * Set to this fragment and handed to the confirmation dialog, so the answer arrives in
     * DialogConfirmationClickAction.
     */
    private ConfirmationDialogListner dialogListener;

    private DataGroupUserGeneralProfile.UserDetail userDetail = null;
    private RelativeLayout accessDeniedLayout;
    private TextView hiddenInfoText;
    private ImageView userImage;

    public FragmentUserProfileEducationInfo()
    {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null, in which case the header card keeps its layout defaults.
        userDetail = (DataGroupUserGeneralProfile.UserDetail) getArguments().getSerializable("mUserDetail");
        prefs = getActivity().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");
        db = SqliteDB.getInstance(getActivity());

        dialogListener = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_profile_education_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addEducationLayout = view.findViewById(R.id.relativeAddEducation);

        educationRecycler = view.findViewById(R.id.subgroupRecyclerView);
        refreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        loaderView = view.findViewById(R.id.relative_loader);
        errorView = view.findViewById(R.id.relative_error);
        errorImage = view.findViewById(R.id.imgErrorImage);
        errorTitle = view.findViewById(R.id.txtHeadetText);
        errorDesc = view.findViewById(R.id.txtDesc);
        retryText = view.findViewById(R.id.txtTapToRetry);
        educationHeaderText = view.findViewById(R.id.txtEducatioStaticText);
        addEducationText = view.findViewById(R.id.txtAddEducationInfo);


        refreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);
        // The whole error panel acts as the retry button; onClick routes it to loadData.
        errorView.setOnClickListener(this);

        accessDeniedLayout = view.findViewById(R.id.realtiveAccessDeniedView);
        hiddenInfoText = view.findViewById(R.id.txtInformationHideText);

        userImage = view.findViewById(R.id.imgUser);
        userNameText = view.findViewById(R.id.txtUserName);
        userCityText = view.findViewById(R.id.txtUserstateCity);

        educationHeaderText.setText(localLanguageList.get(397,""));
        addEducationText.setText(localLanguageList.get(429,""));
        hiddenInfoText.setText(localLanguageList.get(468,""));

        // This manager absorbs index errors raised during layout, because the list is cleared and
        // refilled from network callbacks while the RecyclerView may be laying out.
        layoutManager = new SafeLinearLayoutManager(getActivity());
        educationRecycler.setHasFixedSize(true);
        educationRecycler.setLayoutManager(layoutManager);

        // Rereads the same three preference keys, this time through the application context.
        prefs = getActivity().getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");


        // Only the profile owner gets the add row.
        if (ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID))
        {
            addEducationLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            addEducationLayout.setVisibility(View.GONE);
        }

        // The adapter receives this same educationList reference plus both ids, so it can make its
        // own owner-only decisions; the list is empty until fetchEducationList fills it.
        educationAdapter = new AdapterUserProfileEducationList(getActivity(),educationList, ActivityUserFullProfileDetailView.other_userID,ActivityUserFullProfileDetailView.StrUserID);
        educationRecycler.setAdapter(educationAdapter);
        educationAdapter.notifyDataSetChanged();

        educationAdapter.setOnItemClickListener(new AdapterUserProfileEducationList.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int action) {
                // NO_POSITION means the row was detached before the click was delivered, so there
                // is no item to read.
                if (view != null && position != RecyclerView.NO_POSITION) {
                    DataUserProfileEducationList.UserEducationInfo item = educationList.get(position);
                    // Only action 0 opens the editor; any other action value is ignored.
                    switch (action) {
                        case 0:

                            Intent intent = new Intent(getActivity(), ActivityAddEditUserProfileEducation.class);
                            intent.putExtra("model",item);
                            intent.putExtra("type","edit");
                            // Using the fragment's own startActivityForResult sends the result for
                            // 875 back to this fragment's onActivityResult.
                            startActivityForResult(intent, 875);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        educationAdapter.setOnMoreButtonClickListener(new AdapterUserProfileEducationList.OnMoreButtonClickListener() {
            @Override
            public void onItemClick(View view, int action, DataUserProfileEducationList.UserEducationInfo item) {
                switch (action) {

                    case R.id.action_Delete:

                        // Saved in a field because the dialog callback receives only isOk and the
                        // request id (0 here), not the item.
                        EducationId = item.getEducationId();

                        DialogForConfirmationRequest(
                                getActivity(),
                                R.drawable.img_quasabex_logo_color_small,
                                item.getFromDate(),
                                localLanguageList.get(362,""),
                                localLanguageList.get(327,""),
                                localLanguageList.get(328,""),
                                0,
                                dialogListener);
                        break;

                    case R.id.action_Edit:
                        Intent intent = new Intent(getActivity(), ActivityAddEditUserProfileEducation.class);
                        intent.putExtra("model",item);
                        intent.putExtra("type","edit");
                        startActivityForResult(intent, 875);
                        break;
                    default:
                        break;
                }
            }
        });

        // Pull-to-refresh skips the full-screen loader and keeps the list visible.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refreshData();
            }
        });

        addEducationLayout.setOnClickListener(this);

        if (userDetail!=null)
        {
            GlideApp.with(FragmentUserProfileEducationInfo.this)
                    .load(userDetail.getUserProfileImg())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(userImage);

            userNameText.setText(userDetail.getUserName());
            userCityText.setText(userDetail.getUserCity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        if (isVisible() && isVisibleToUser) {
           if (!is_data_load)
           {
               if (ActivityUserFullProfileDetailView.is_display_education_info == 1 || ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID))
               {
                   loadData();
               }
               else
               {
                   accessDeniedLayout.setVisibility(View.VISIBLE);
               }
               is_data_load = true;
           }
        }
    }

    /**
     * Turns the spinner on before the network check; when offline it is turned off again and a
     * snackbar is shown.
     */
    private void refreshData() {

        refreshLayout.setRefreshing(true);
        if (!Utils.isNetworkAvailable(getActivity())) {
            refreshLayout.setRefreshing(false);
            showNetworkToast();
        }

        // The fetch is posted to the current thread's queue rather than called directly, and the
        // network check is repeated when the posted task runs.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                if (Utils.isNetworkAvailable(getActivity())) {
                    fetchEducationList();

                } else {
                    refreshLayout.setRefreshing(false);
                    showNetworkToast();
                }

            }
        });
    }

    /**
     * First-load path: it shows the full-screen loader and hides the list, unlike refreshData.
     * When offline it shows error type 1 instead.
     */
    private void loadData()
    {

        if (Utils.isNetworkAvailable(getActivity())) {
            hideErrorState();
            loaderView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            fetchEducationList();
        } else {
            showErrorState(1,"");
        }
    }

    /**
     * Type 1 is no network, 2 a generic failure, and 3 shows the server's message with the title
     * hidden. Any other type keeps the previous texts and only reveals the panel.
     */
    private void showErrorState(int type,String data) {
        retryText.setText(localLanguageList.get(197,""));
        if (type == 1) {
            errorTitle.setText(localLanguageList.get(191,""));
            errorDesc.setText(localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            errorTitle.setText(localLanguageList.get(193,""));
            errorDesc.setText(localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }
        else  if (type==3)
        {
            errorTitle.setVisibility(View.GONE);
            errorDesc.setText(data);
            errorImage.setImageResource(R.drawable.img_access_denied_education);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorState() {
        errorView.setVisibility(View.GONE);
    }

    private void showNetworkToast() {
        ShowLongSnakeBarForFeedList(getActivity(), 1);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.relativeAddEducation:
                Intent intent = new Intent(getActivity(), ActivityAddEditUserProfileEducation.class);
                intent.putExtra("type","add");
                startActivityForResult(intent, 875);
                break;

            case R.id.relative_error:

                loadData();
                break;

            default:
                break;
        }
    }

    private SqliteDB db;
    private LinearLayoutManager layoutManager;
    /**
     * One-shot guard read and set only in setUserVisibleHint.
     */
    private boolean is_data_load = false;
    private ArrayList<DataUserProfileEducationList.UserEducationInfo> educationList=new ArrayList<>();

    /**
     * Written by the delete menu action and read by the delete request; it stays 0 until a delete
     * has been chosen.
     */
    private int EducationId=0;

    /**
     * The header value is calculateHeader of the four request fields joined in order. For example,
     * user "12", token "abc", viewed user "34" and language "en" give "12abc34en". The same values
     * are also sent as separate parameters.
     */
    final void fetchEducationList() {

        educationCall = APIclient.getClient().create(QuasabexAPI.class).getUserProfileEducationList(
                Utils.calculateHeader(userId + accessToken +ActivityUserFullProfileDetailView.other_userID + langCode),
                userId,
                accessToken,
                langCode,
                ActivityUserFullProfileDetailView.other_userID);


        educationCall.enqueue(new Callback<DataUserProfileEducationList>() {
            @Override
            public void onResponse(Call<DataUserProfileEducationList> call, Response<DataUserProfileEducationList> response) {

                // The loader is hidden on every response, before the body is examined.
                loaderView.setVisibility(View.GONE);

                try {

                    // Clearing before the checks means any failed reload ends with an empty list,
                    // not stale rows.
                    educationList.clear();
                    educationAdapter.notifyDataSetChanged();

                    if (response.isSuccessful()) {

                        // Branches on msgcode: 1 carries entries, 0 carries a message to show, 99
                        // logs out through UserPrefLogout, and 100 wipes preferences and restarts
                        // at the splash screen. Other codes leave the list empty with no message.
                        if (response.body().getMsgcode() == 1) {

                            //add details to the list
                            if (response.body().getUserEducationInfo().size() > 0) {

                                educationList.addAll(response.body().getUserEducationInfo());
                                educationAdapter.notifyDataSetChanged();
                                // An earlier, empty load may have left its message over the list.
                                hideErrorState();
                            } else {
                                // A success with no entries is shown through the type-3 panel
                                // using the server's text.
                                showErrorState(3, response.body().getMessage());
                            }
                        }
                        else if (response.body().getMsgcode() == 0) {
                           showErrorState(3, response.body().getMessage());
                        }
                         else if (response.body().getMsgcode() == 99) {
                            UserPrefLogout(getActivity().getApplicationContext());
                        }
                        else if (response.body().getMsgcode() == 100) {

                            Utils.showToastShort(response.body().getMessage(), getActivity());
                            prefs.edit().clear().apply();
                            getActivity().finish();
                            Intent i = new Intent(getActivity(), SplashScreenActivity.class);
                            // Together these flags make the splash screen the only activity in a
                            // fresh task, so Back cannot return to the profile.
                            i.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    } else {
                        showErrorState(2,"");
                    }

                } catch (Exception e) {
                    // Also covers a missing body: calling getMsgcode on a null body throws, which
                    // lands here as a generic error.
                    showErrorState(2,"");
                    e.printStackTrace();

                }

                // Runs after every branch, so the spinner stops and the list returns even after an
                // error.
                refreshLayout.setRefreshing(false);
                refreshLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailure(Call<DataUserProfileEducationList> call, Throwable t) {
                // Canceled calls are skipped so that no views are updated after the request was
                // dropped.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErrorState(2,"");
                    if (loaderView != null) loaderView.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            case 875:

                // Only a saved result reloads the list; a canceled editor leaves it unchanged.
                if (resultCode == getActivity().RESULT_OK)
                {

                    refreshData();
                }

                break;
        }
    }

    @Override
    public void DialogConfirmationClickAction(boolean isOk, int reqId) {

        // Request id 0 is the one passed by the delete menu action; other ids are ignored.
        switch (reqId) {
            case 0:

                if (isOk)
                {

                    if (isNetworkAvailable(getActivity())) {

                        // Header input joins userId, accessToken, EducationId written as decimal
                        // text, and langCode; for example user "12", token "abc", id 7 and "en"
                        // give "12abc7en".
                        APIclient.getClient().create(QuasabexAPI.class).DeleteUserProfileEducationEntry(
                                calculateHeader(userId + accessToken+EducationId + langCode),
                                userId,
                                accessToken,
                                langCode,
                                EducationId
                        ).enqueue(new Callback<SimpleMsgModel>() {
                            @Override
                            public void onResponse(Call<SimpleMsgModel> call, retrofit2.Response<SimpleMsgModel> response) {

                                try {
                                    if (response.isSuccessful()) {

                                        if (response.body().getMsgcode() == 1)
                                        {
                                            // Reloads straight through fetchEducationList, so no
                                            // full-screen loader appears; the list is cleared and
                                            // refilled when the response arrives.
                                            fetchEducationList();
                                        }
                                        else
                                        {
                                            // Any msgcode other than 1 gets the same generic error
                                            // toast.
                                            showToastShortForErrorOccured(getActivity());
                                        }

                                    } else {
                                        showToastShortForErrorOccured(getActivity());
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToastShortForErrorOccured(getActivity());
                                }
                            }

                            @Override
                            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                                if (!call.isCanceled()) {
                                    t.printStackTrace();
                                    showToastShortForErrorOccured(getActivity());
                                }
                            }
                        });
                    } else {
                        Utils.showToastShortForNoInternet(getActivity());
                    }
                }
                break;
        }
    }

    // Ignores IndexOutOfBoundsException raised during layout when the list changes underneath the RecyclerView
    final class SafeLinearLayoutManager extends LinearLayoutManager {

        SafeLinearLayoutManager(Context context) {
            super(context);
        }


        /**
         * If layout throws an index error, the exception is printed and that layout pass is
         * dropped rather than crashing the app.
         */
        @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the header data is passed in; the entries are fetched by the fragment itself once it
     * becomes visible.
     */
    public static FragmentUserProfileEducationInfo newInstance(DataGroupUserGeneralProfile.UserDetail userDetail) {
        FragmentUserProfileEducationInfo mfragment = new FragmentUserProfileEducationInfo();
        Bundle args = new Bundle();

        args.putSerializable("mUserDetail", userDetail);
        mfragment.setArguments(args);
        return mfragment;
    }
}
