/*
 * Lists a user's work-experience entries in a RecyclerView and lets the owner of the viewed
 * profile add, edit or delete them. The list loads from the server the first time the page becomes
 * visible to the user. Session values come from SharedPreferences and the viewed id from static
 * fields of ActivityUserFullProfileDetailView; each request also carries a value computed by
 * Utils.calculateHeader. fetchWorkInfo refills the workInfoList shared with the adapter, and a
 * full reload, pull-to-refresh, an editor result with code 486 and a confirmed delete all end in
 * that call. Empty, failed and offline states reuse one error view, and tapping it retries the
 * load.
 */
package fragment.userProfileDetail;

import adapter.userProfile.AdapterUserProfileWorkInfoList;

import android.app.Activity;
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
import com.quasabex.startupWeb.userProfile.ActivityAddEditUserProfileWorkInfo;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlideApp;

import database.SqliteDB;

import java.util.ArrayList;

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.group.DataUserProfileWorkList;
import model.userProfile.DataGroupUserGeneralProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class FragmentUserProfileWorkInfo extends Fragment implements View.OnClickListener, ConfirmationDialogListner {
    /**
     * Set once the first visible-page check has run, so later visibility changes do not load the
     * list again.
     */
    private boolean workInfoLoaded = false;
    private RecyclerView recyclerView;
    private AdapterUserProfileWorkInfoList adapter;
    private LinearLayoutManager layoutManager;
    private RelativeLayout addWorkInfoLayout, accessDeniedLayout;
    private SharedPreferences prefs;
    private SqliteDB database;
    private String userId = "", accessToken = "", languageCode = "";
    private Call<DataUserProfileWorkList> workInfoCall;
    /**
     * The adapter holds this same instance, so the list is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private ArrayList<DataUserProfileWorkList.UserWorkInfo> workInfoList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefresh;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorHeadline, errorDescription, retryText, workInfoStaticText, addWorkInfoText;
    private TextView informationHideText;
    /**
     * Holds this fragment so the anonymous More-menu listener can hand it to the confirmation
     * dialog.
     */
    private ConfirmationDialogListner confirmationListener;
    /**
     * Id of the entry chosen for deletion, kept until the dialog answers because the dialog
     * callback only returns a task id.
     */
    private int deleteWorkExpId = 0;

    private ImageView userImage;
    private TextView userName, userCityState;
    private DataGroupUserGeneralProfile.UserDetail userDetail = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance; without them getArguments() is null and this line
        // throws.
        userDetail = (DataGroupUserGeneralProfile.UserDetail) getArguments().getSerializable("mUserDetail");

        // When no session is stored, "x" is used for the user id and token and "en" for the
        // language.
        prefs = getActivity().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        database = SqliteDB.getInstance(getActivity());

        confirmationListener = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_profile_work_info_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addWorkInfoLayout = view.findViewById(R.id.relativeAddWorkInfo);
        recyclerView = view.findViewById(R.id.subgroupRecyclerView);
        swipeRefresh = view.findViewById(R.id.mSwipeRefreshLayout);
        loaderView = view.findViewById(R.id.relative_loader);
        errorView = view.findViewById(R.id.relative_error);
        errorImage = view.findViewById(R.id.imgErrorImage);
        errorHeadline = view.findViewById(R.id.txtHeadetText);
        errorDescription = view.findViewById(R.id.txtDesc);
        retryText = view.findViewById(R.id.txtTapToRetry);

        workInfoStaticText = view.findViewById(R.id.txtEWorkInfoStaticText);
        addWorkInfoText = view.findViewById(R.id.txtAddWorkInfo);
        accessDeniedLayout = view.findViewById(R.id.realtiveAccessDeniedView);
        informationHideText = view.findViewById(R.id.txtInformationHideText);

        swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);
        errorView.setOnClickListener(this);

        userImage = view.findViewById(R.id.imgUser);
        userName = view.findViewById(R.id.txtUserName);
        userCityState = view.findViewById(R.id.txtUserstateCity);

        workInfoStaticText.setText(Appconstant.localLanguageList.get(398, ""));
        addWorkInfoText.setText(Appconstant.localLanguageList.get(437, ""));
        informationHideText.setText(Appconstant.localLanguageList.get(469, ""));

        // A layout manager that tolerates index errors during layout; see SafeLinearLayoutManager
        // below.
        layoutManager = new SafeLinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // Reads the same preference file and keys as onCreate, so the session values are current
        // again each time the view is recreated.
        prefs = getActivity().getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // The add row appears only when other_userID equals StrUserID, ignoring case.
        if (ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID))
            addWorkInfoLayout.setVisibility(View.VISIBLE);
        else addWorkInfoLayout.setVisibility(View.GONE);

        // The adapter receives the same list instance as this fragment, together with both ids.
        adapter = new AdapterUserProfileWorkInfoList(getActivity(), workInfoList, ActivityUserFullProfileDetailView.other_userID, ActivityUserFullProfileDetailView.StrUserID);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new AdapterUserProfileWorkInfoList.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int operationCode) {
                // Clicks that carry no view, or that come from a row no longer bound to a
                // position, are ignored.
                if (view == null || position == RecyclerView.NO_POSITION) {
                    return;
                }
                DataUserProfileWorkList.UserWorkInfo singleItem = workInfoList.get(position);

                // Only operation code 0 is handled, and it opens the editor for that entry; any
                // other code does nothing here.
                if (operationCode == 0) {
                    Intent editWorkInfo = new Intent(getActivity(), ActivityAddEditUserProfileWorkInfo.class);
                    editWorkInfo.putExtra("model", singleItem);
                    editWorkInfo.putExtra("type", "edit");
                    // Started from the fragment itself, so the result comes back to this
                    // fragment's onActivityResult with code 486.
                    startActivityForResult(editWorkInfo, 486);
                }
            }
        });

        adapter.setOnMoreButtonClickListener(new AdapterUserProfileWorkInfoList.OnMoreButtonClickListener() {
            @Override
            public void onItemClick(View view, int id, DataUserProfileWorkList.UserWorkInfo workInfo) {
                switch (id) {
                    case R.id.action_Edit:
                        Intent editWorkInfo = new Intent(getActivity(), ActivityAddEditUserProfileWorkInfo.class);
                        editWorkInfo.putExtra("model", workInfo);
                        editWorkInfo.putExtra("type", "edit");
                        startActivityForResult(editWorkInfo, 486);
                        break;
                    case R.id.action_Delete:
                        deleteWorkExpId = workInfo.getWorkExpId();
                        // The task id 0 passed here must match the check at the top of
                        // DialogConfirmationClickAction.
                        Utils.DialogForConfirmationRequest(getActivity(), R.drawable.img_quasabex_logo_color_small, workInfo.getCompanyName(), Appconstant.localLanguageList.get(363, ""), Appconstant.localLanguageList.get(327, ""), Appconstant.localLanguageList.get(328, ""), 0, confirmationListener);
                        break;
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshWorkInfo();
            }
        });

        addWorkInfoLayout.setOnClickListener(this);

        if (userDetail != null) {
            GlideApp.with(this)
                    .load(userDetail.getUserProfileImg())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(userImage);
            userName.setText(userDetail.getUserName());
            userCityState.setText(userDetail.getUserCity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);

        // The body runs only when the fragment is added and visible, the page is visible to the
        // user, and nothing has loaded yet. A call arriving before the view is attached does
        // nothing and waits for a later call.
        if (isVisible() && isVisibleToUser && !workInfoLoaded) {

            if (ActivityUserFullProfileDetailView.is_display_work_info == 1 || ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID)) {
                reloadWorkInfo();
            }else accessDeniedLayout.setVisibility(View.VISIBLE);
            // Also set on the access-denied branch, so neither the load nor this check runs again
            // while this fragment instance lives.
            workInfoLoaded = true;
        }
    }

    /**
     * Pull-to-refresh path: the list stays visible with the spinner running, whereas
     * reloadWorkInfo replaces the list with the full loader.
     */
    private void refreshWorkInfo() {
        swipeRefresh.setRefreshing(true);
        if (!Utils.isNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(false);
            this.showSnackbar();
        }
        // The network check and the fetch are posted to the current thread's message queue, so
        // they run after the current callback returns; without a network, the spinner stops and
        // the snackbar appears.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(getActivity())) {
                    fetchWorkInfo();
                } else {
                    swipeRefresh.setRefreshing(false);
                    showSnackbar();
                }
            }
        });
    }

    /**
     * A full reload hides the error view, shows the loader and hides the list until onResponse or
     * onFailure restores them. Without a network it shows the no-internet error (type 1) instead.
     */
    private void reloadWorkInfo() {

        if (Utils.isNetworkAvailable(getActivity())) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchWorkInfo();
        } else {
            showError(1, "");
        }
    }

    /**
     * Type 1 means no network, type 2 a failed or unreadable response, and type 3 a server message
     * shown with the access-denied image. Any other value only sets the retry text and shows the
     * view.
     */
    private void showError(int type, String errorMessage) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            errorHeadline.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescription.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            errorHeadline.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescription.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            errorHeadline.setVisibility(View.GONE);
            errorDescription.setText(errorMessage);
            errorImage.setImageResource(R.drawable.img_access_denied_work_info);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    private void showSnackbar() {
        Utils.ShowLongSnakeBarForFeedList(getActivity(), 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeAddWorkInfo:
                Intent addWorkInfo = new Intent(getActivity(), ActivityAddEditUserProfileWorkInfo.class);
                addWorkInfo.putExtra("type", "add");
                startActivityForResult(addWorkInfo, 486);
                break;
            // Tapping the error view retries with the full loader.
            case R.id.relative_error:
                reloadWorkInfo();
                break;
            default:
                break;
        }
    }

    /**
     * An IndexOutOfBoundsException thrown while children are laid out is printed and swallowed
     * instead of crashing, which leaves that layout pass unfinished. Other exceptions still
     * propagate.
     */
    final class SafeLinearLayoutManager extends LinearLayoutManager {

        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The header input is a plain concatenation: for example, userId "12", token "ab", viewed id
     * "34" and language "en" give "12ab34en", and the calculateHeader result of that string is
     * sent as the first argument. The call is kept in workInfoCall, and onFailure ignores calls
     * that were canceled.
     */
    final void fetchWorkInfo() {
        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        String stringToHash = userId + accessToken + ActivityUserFullProfileDetailView.other_userID + languageCode;

        workInfoCall = apiService.getUserProfileWorkInfoList(Utils.calculateHeader(stringToHash), userId, accessToken, languageCode, ActivityUserFullProfileDetailView.other_userID);
        workInfoCall.enqueue(new Callback<DataUserProfileWorkList>() {
            @Override
            public void onResponse(Call<DataUserProfileWorkList> call, Response<DataUserProfileWorkList> response) {
                loaderView.setVisibility(View.GONE);
                try {
                    // The list is cleared on every response before its content is checked, so an
                    // error, an empty result or an unknown code leaves no old rows.
                    workInfoList.clear();
                    adapter.notifyDataSetChanged();
                    if (response.isSuccessful()) {
                        // msgcode 1 with entries fills the list; 1 with no entries, and 0, both
                        // show the server message as a type 3 error. 99 calls
                        // Utils.UserPrefLogout, and 100 shows the message, clears the preferences
                        // and restarts at SplashScreenActivity. Any other code leaves the list
                        // empty and shows no error.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getUserWorkInfo().size() > 0) {
                                workInfoList.addAll(response.body().getUserWorkInfo());
                                adapter.notifyDataSetChanged();
                                // An earlier, empty load may have left its message over the list.
                                hideError();
                            } else
                                showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getActivity().getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), getActivity());

                            // clear() removes every key in this preference file, not only the
                            // session values.
                            prefs.edit().clear().apply();
                            getActivity().finish();
                            Intent loginIntent = new Intent(getActivity(), SplashScreenActivity.class);
                            // These flags make the splash screen the root of a new task and drop
                            // the existing back stack.
                            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(loginIntent);
                        }
                    } else {
                        showError(2, "");
                    }
                } catch (Exception ex) {
                    showError(2, "");
                    ex.printStackTrace();
                }
                // On every response path the spinner stops and the list is shown again, undoing
                // what reloadWorkInfo hid.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataUserProfileWorkList> call, Throwable t) {
                // A canceled call leaves the loader, spinner and error view as they were.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2, "");
                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an editor launched with 486 that returns RESULT_OK triggers a refresh; a canceled
        // editor leaves the list as it is.
        if (requestCode == 486 && resultCode == Activity.RESULT_OK) {
            refreshWorkInfo();
        }
    }

    @Override
    public void DialogConfirmationClickAction(boolean isConfirmed, int taskId) {
        // Other task ids and a declined dialog return without doing anything.
        if (taskId != 0)
            return;
        if (!isConfirmed)
            return;
        if (Utils.isNetworkAvailable(getActivity())) {
            QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
            // Uses the same header scheme as fetchWorkInfo, but with the entry id in place of the
            // viewed id; for example, id 7 with the values above gives "12ab7en".
            String stringToHash = userId + accessToken + deleteWorkExpId + languageCode;

            apiService.DeleteUserProfileWorkInfo(Utils.calculateHeader(stringToHash), userId, accessToken, languageCode, deleteWorkExpId).enqueue(new Callback<SimpleMsgModel>() {
                @Override
                public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getMsgcode() == 1) {
                                // On success the list is fetched directly, without the loader or
                                // spinner, and the deleted row disappears when that response
                                // clears and refills the list.
                                fetchWorkInfo();
                            } else {
                                // A non-1 msgcode, an HTTP error or an exception each show the
                                // same generic error toast, and the list stays unchanged.
                                Utils.showToastShortForErrorOccured(getActivity());
                            }
                        } else {
                            Utils.showToastShortForErrorOccured(getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showToastShortForErrorOccured(getActivity());
                    }
                }

                @Override
                public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                    if (!call.isCanceled()) {
                        t.printStackTrace();
                        Utils.showToastShortForErrorOccured(getActivity());
                    }
                }
            });
        } else {
            Utils.showToastShortForNoInternet(getActivity());
        }
    }

    /**
     * Only the user detail goes into the arguments; the work entries themselves are fetched from
     * the server.
     */
    public static FragmentUserProfileWorkInfo newInstance( DataGroupUserGeneralProfile.UserDetail mUserDetail) {
        FragmentUserProfileWorkInfo fragmentFirst = new FragmentUserProfileWorkInfo();
        Bundle args = new Bundle();
        args.putSerializable("mUserDetail", mUserDetail);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

}
