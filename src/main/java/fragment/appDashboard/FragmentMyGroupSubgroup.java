package fragment.appDashboard;

import adapter.appDashboard.AdapterInvitationRequest;
import adapter.appDashboard.MyGroupSubgroupAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.appDashboard.ActivityAllInvitationList;
import com.quasabex.startupWeb.appDashboard.ActivitySearchGroupAllList;
import com.quasabex.startupWeb.appDashboard.ActivitySearchPortfolioAllList;
import com.quasabex.startupWeb.group.ActivityGroupJoinFollowDetailView;
import com.quasabex.startupWeb.group.MainActivityGroupDetails;
import com.quasabex.startupWeb.subgroup.SubGroupPostListActivity;
import com.quasabex.startupWeb.userProfile.ActivityComplusaryUpdateUserPrimaryProfile;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlideApp;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.appDashboard.MyGroupSubgroupModel;
import model.group.DataInvitationGroupList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class FragmentMyGroupSubgroup extends Fragment implements View.OnClickListener, ConfirmationDialogListner {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView groupRecycler;
    private MyGroupSubgroupAdapter groupAdapter;
    private LinearLayoutManager groupLayoutManager;


    private View loaderLayout, errorLayout;
    private ImageView errorImage;
    private TextView errorHeadline, errorDescription, retryText, myCommunityText;

    SharedPreferences localPrefs, verifyPrefs;
    private SqliteDB database;
    private Call<MyGroupSubgroupModel> groupListCall;
    private ConfirmationDialogListner dialogListener;

    private String userId = "", accessToken = "",languageCode = "";

    private boolean needsRefresh;
    private final int groupDetailRequestCode = 568;
    private boolean dataLoaded;

    private RelativeLayout profileLayout, findCommunityBox,findCommunityBoxBottom;
    private ImageView userIcon;
    private TextView userText, userName, stayInformedText, communityOneText, appSiteOneText, communityTwoText, appSiteTwoText;
    RelativeLayout findCommunityOneLayout,findAppSiteOneLayout, findCommunityTwoLayout, findAppSiteTwoLayout;

    private String userImage = "", userFirstName = "", userLastName = "";

    public FragmentMyGroupSubgroup() {
        needsRefresh = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = SqliteDB.getInstance(getActivity());
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor lngCursor = database.ShowTableLngStrList();
                int count = lngCursor.getCount();
                if (count > 0) {
                    lngCursor.moveToFirst();
                    while (!(lngCursor.isAfterLast())) {
                        Appconstant.localLanguageList.put(lngCursor.getInt(0), lngCursor
                                .getString(1));
                        lngCursor.moveToNext();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        localPrefs = ((getActivity().getApplicationContext()))
                .getSharedPreferences("startweb_local_pref",
                        Context.MODE_PRIVATE);

        verifyPrefs = ((getActivity().getApplicationContext()))
                .getSharedPreferences("startweb_me_verify", Context.MODE_PRIVATE);

        userId = localPrefs.getString("extra_user_id", "x");
        accessToken = localPrefs.getString("extra_access_token", "x");

        languageCode = localPrefs.getString("extra_current_lngcode", "en");

        dialogListener = this;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_groups_subgroups, container, false);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        findCommunityOneLayout = view.findViewById(R.id.relativeFindCommunityOne);
        findCommunityTwoLayout = view.findViewById(R.id.relativeFindCommunityTwo);
        findAppSiteOneLayout = view.findViewById(R.id.relativeFindAppSiteOne);
        findAppSiteTwoLayout = view.findViewById(R.id.relativeFindAppSiteTwo);

        invitationLayout = view.findViewById(R.id.relativeInvitation);
        invitationText = view.findViewById(R.id.txtInvitation);
        invitationViewMoreText = view.findViewById(R.id.txtInvitationViewMore);
        invitationRecycler = view.findViewById(R.id.recycleInvitation);

        loaderLayout = view.findViewById(R.id.relative_loader);
        errorLayout = view.findViewById(R.id.relative_error);
        errorImage = view.findViewById(R.id.imgErrorImage);
        errorHeadline = view.findViewById(R.id.txtHeadetText);
        errorDescription = view.findViewById(R.id.txtDesc);
        retryText = view.findViewById(R.id.txtTapToRetry);
        myCommunityText = view.findViewById(R.id.txtMyCommunity);
        groupRecycler = view.findViewById(R.id.groupRecyclerView);
        swipeRefresh = view.findViewById(R.id.mSwipeRefreshLayout);
        profileLayout = view.findViewById(R.id.relativeProfile);
        findCommunityBox = view.findViewById(R.id.relativeFindCommunityBox);
        findCommunityBoxBottom = view.findViewById(R.id.relativeFindCommunityBoxBottom);
        userIcon = view.findViewById(R.id.imgUserIcon);
        userText = view.findViewById(R.id.txtUserText);
        userName = view.findViewById(R.id.txtUserName);
        stayInformedText = view.findViewById(R.id.txtStayInformedText);
        communityOneText = view.findViewById(R.id.txtCommunityOne);
        appSiteOneText = view.findViewById(R.id.txtAppSiteOne);
        communityTwoText = view.findViewById(R.id.txtCommunityTwo);
        appSiteTwoText = view.findViewById(R.id.txtAppSiteTwo);

        myCommunityText.setText(Html.fromHtml(Appconstant.localLanguageList.get(793, "")));
        stayInformedText.setText(Appconstant.localLanguageList.get(1214, ""));
        communityOneText.setText(Appconstant.localLanguageList.get(1303, ""));
        communityTwoText.setText(Appconstant.localLanguageList.get(1303, ""));
        appSiteOneText.setText(Appconstant.localLanguageList.get(1304, ""));
        appSiteTwoText.setText(Appconstant.localLanguageList.get(1304, ""));
        invitationText.setText(Appconstant.localLanguageList.get(1114, ""));

        ViewCompat.setNestedScrollingEnabled(invitationRecycler, false);
        invitationRecycler.setNestedScrollingEnabled(true);

        RecyclerView.LayoutManager invitationLayoutManager = new SafeLinearLayoutManager(getActivity());
        invitationRecycler.setItemAnimator(null);
        invitationRecycler.setLayoutManager(invitationLayoutManager);
        invitationRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        invitationAdapter = new AdapterInvitationRequest(getActivity(), pendingRequests);
        invitationRecycler.setAdapter(invitationAdapter);
        invitationAdapter.notifyDataSetChanged();

        groupLayoutManager = new SafeLinearLayoutManager(getActivity());
        groupRecycler.setHasFixedSize(true);
        groupRecycler.setLayoutManager(groupLayoutManager);
        groupAdapter = new MyGroupSubgroupAdapter(getActivity(), groups, Appconstant.localLanguageList.get(154, ""));
        groupRecycler.setAdapter(groupAdapter);
        groupRecycler.setNestedScrollingEnabled(false);
        groupAdapter.setOnItemClickListener(new MyGroupSubgroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int index, int itemAction, int subIndex) {
                if (itemView == null || index == -1) return;

                MyGroupSubgroupModel.GroupsSubgroupsList groupItem = groups.get(index);
                // action 0 opens the group itself, anything else opens the subgroup at subIndex
                if (itemAction == 0) {
                    groupItem.setGroupPosts(0);
                    groupAdapter.notifyItemChanged(index);

                    Intent groupDetailIntent = new Intent(getActivity(), MainActivityGroupDetails.class);
                    groupDetailIntent.putExtra("group_id", groupItem.getGroupId());
                    groupDetailIntent.putExtra("group_name", groupItem.getGroupName());
                    startActivityForResult(groupDetailIntent, groupDetailRequestCode);
                } else {
                    groupItem.getSubgroupList().get(subIndex).setSubgroupPosts(0);
                    groupAdapter.notifyItemChanged(index);

                    Intent intent = new Intent(getActivity(), SubGroupPostListActivity.class);
                    intent.putExtra("sub_group_id", groupItem.getSubgroupList().get(subIndex).getSubGroupId());
                    intent.putExtra("group_id", groupItem.getGroupId());
                    intent.putExtra("group_name", groupItem.getGroupName());
                    intent.putExtra("sub_group_name", groupItem.getSubgroupList().get(subIndex).getSubGroupName());
                    intent.putExtra("sub_group_member", groupItem.getSubgroupList().get(subIndex).getSubgroupMembers());
                    intent.putExtra("image", groupItem.getSubgroupList().get(subIndex).getSubgroupImage());
                    intent.putExtra("short_desc", groupItem.getGroupName());
                    intent.putExtra("sub_group_role", groupItem.getSubgroupList().get(subIndex).getSubgroupUserRole());

                    startActivityForResult(intent, groupDetailRequestCode);
                }
            }
        });

        invitationAdapter.setOnItemClickListener(new AdapterInvitationRequest.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int Position, int type) {
                if (itemView == null || Position == RecyclerView.NO_POSITION) return;

                selectedRequest = pendingRequests.get(Position);

                if (type == 0) {
                    Intent detailIntent = new Intent(getActivity(), ActivityGroupJoinFollowDetailView.class);
                    detailIntent.putExtra("group_id", selectedRequest.getPendingGroupId());
                    detailIntent.putExtra("group_name", selectedRequest.getPendingGroupName());
                    startActivity(detailIntent);
                } else if (type == 1) {
                    selectedPosition = Position;
                    Utils.DialogForConfirmationRequest(getActivity(), R.drawable.img_quasabex_logo_color_small,
                            selectedRequest.getUserName(), Appconstant.localLanguageList.get(811, ""),
                            Appconstant.localLanguageList.get(327, ""),
                            Appconstant.localLanguageList.get(328, ""), 89, dialogListener);
                } else if (type == 5789) {
                    Intent detailIntent = new Intent(getActivity(), ActivityUserFullProfileDetailView.class);
                    detailIntent.putExtra("other_userID", selectedRequest.getPendingUserId());
                    startActivity(detailIntent);
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        errorLayout.setOnClickListener(this);
        findCommunityOneLayout.setOnClickListener(this);
        findCommunityTwoLayout.setOnClickListener(this);
        findAppSiteOneLayout.setOnClickListener(this);
        findAppSiteTwoLayout.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        invitationViewMoreText.setOnClickListener(this);

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        if (isVisible() && isVisibleToUser && !dataLoaded) {
            loadContent();
            dataLoaded = true;
        }
    }


    private void refreshList() {
        swipeRefresh.setRefreshing(true);
        if (!Utils.isNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(false);
            showFeedSnackbar();
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(getActivity())) {
                    needsRefresh = true;
                    hideErrorView();
                    fetchGroupList();
                } else {
                    showFeedSnackbar();
                }
            }
        });
    }


    private void showFeedSnackbar() {
        Utils.ShowLongSnakeBarForFeedList(getActivity(), 1);
    }

    private void loadContent() {
        if (Utils.isNetworkAvailable(getActivity())) {
            hideErrorView();
            loaderLayout.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchGroupList();
        } else {
            showError(1, "");
        }
    }

    private void hideErrorView() {
        errorLayout.setVisibility(View.GONE);
    }

    private void showError(int type, String message) {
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
            errorDescription.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void fetchGroupList() {
        groupListCall = APIclient.getClient().create(QuasabexAPI.class).GetMyGroupSubgroupList(
                Utils.calculateHeader(userId + accessToken + languageCode),
                userId, accessToken, languageCode);
        groupListCall.enqueue(new Callback<MyGroupSubgroupModel>() {
            @Override
            public void onResponse(Call<MyGroupSubgroupModel> call, Response<MyGroupSubgroupModel> response) {
                fetchInvitations();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getGroupsSubgroupsList().size() > 0) {
                                portfolioFollowing = response.body().getPortfolio_following();
                                int countGroups = response.body().getGroupsSubgroupsList().size();
                                int groupId = response.body().getGroupsSubgroupsList().get(0).getGroupId();
                                userImage = localPrefs.getString("extra_user_image", "");
                                userFirstName = localPrefs.getString("extra_user_f_name", "");
                                userLastName = localPrefs.getString("extra_user_l_name", "");
                                userName.setText(userFirstName+" "+userLastName);
                                GlideApp.with(FragmentMyGroupSubgroup.this).load(userImage)
                                        .placeholder(R.drawable.img_default_user_icon)
                                        .error(R.drawable.img_default_user_icon)
                                        .fallback(R.drawable.img_default_user_icon)
                                        .into(userIcon);

                                if (countGroups == 1 && groupId == 1) {
                                    userText.setText(Appconstant.localLanguageList.get(1213, ""));
                                    profileLayout.setVisibility(View.VISIBLE);
                                    stayInformedText.setVisibility(View.VISIBLE);
                                    findCommunityBox.setVisibility(View.VISIBLE);
                                    myCommunityText.setVisibility(View.GONE);
                                    findCommunityBoxBottom.setVisibility(View.GONE);
                                }else {
                                    int currentTime = 0;
                                    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                                    if (hour > 0 && hour <= 12) {
                                        currentTime = 1219;
                                    } else if (hour >= 12 && hour <= 16) {
                                        currentTime = 1220;
                                    } else if (hour >= 16 && hour <= 21) {
                                        currentTime = 1221;
                                    } else if (hour >= 21 && hour <= 24) {
                                        currentTime = 1222;
                                    }
                                    userText.setText(Appconstant.localLanguageList.get(currentTime, ""));
                                    profileLayout.setVisibility(View.VISIBLE);
                                    stayInformedText.setVisibility(View.GONE);
                                    findCommunityBox.setVisibility(View.GONE);
                                    myCommunityText.setVisibility(View.VISIBLE);
                                    findCommunityBoxBottom.setVisibility(View.VISIBLE);
                                }

                                // Subtract the locally read post counts to get the unread counts for groups and subgroups
                                groups.clear();
                                for (int i = 0; i < response.body().getGroupsSubgroupsList().size(); i++) {
                                    MyGroupSubgroupModel.GroupsSubgroupsList groupItem = response.body().getGroupsSubgroupsList().get(i);
                                    for (int j = 0; j < groupItem.getSubgroupList().size(); j++) {
                                        int subGroupRead = database.getSubGroupPostCount(groupItem.getSubgroupList().get(j).getSubGroupId());
                                        int noOfPosts = groupItem.getSubgroupList().get(j).getSubgroupPosts() - subGroupRead;
                                        if (noOfPosts <= 0) noOfPosts = 0;
                                        groupItem.getSubgroupList().get(j).setSubgroupPosts(noOfPosts);
                                    }
                                    int groupRead = database.getGroupPostCount(groupItem.getGroupId());
                                    int noOfPosts = groupItem.getGroupPosts() - groupRead;
                                    if (noOfPosts <= 0) noOfPosts = 0;
                                    groupItem.setGroupPosts(noOfPosts);
                                    groups.add(groupItem);
                                }

                                Collections.sort(groups);
                                groupAdapter.notifyDataSetChanged();
                                groupRecycler.smoothScrollToPosition(0);

                            } else {
                                if (getActivity() == null) return;
                                showError(3, response.body().getMessage());
                                needsRefresh = false;
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            if (getActivity() == null) return;
                            needsRefresh = true;
                            showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getActivity().getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            if (getActivity() == null) return;
                            Utils.showToastShort(response.body().getMessage(), getActivity());
                            localPrefs.edit().clear().apply();
                            getActivity().finish();
                            Intent i = new Intent(getActivity(), SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    } else {
                        showError(2, "");
                    }
                } catch (Exception e) {
                    showError(2, "");
                }

                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
                loaderLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<MyGroupSubgroupModel> call, Throwable t) {
                fetchInvitations();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2, "");
                    if (loaderLayout != null) loaderLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_error:
                loadContent();
                break;

            case R.id.relativeFindCommunityOne:
            case R.id.relativeFindCommunityTwo:
                Intent groupSearchIntent = new Intent(getActivity(), ActivitySearchGroupAllList.class);
                groupSearchIntent.putExtra("type", "all");
                groupSearchIntent.putExtra("from", "main");
                startActivity(groupSearchIntent);
                break;

            case R.id.relativeFindAppSiteOne:
            case R.id.relativeFindAppSiteTwo:
                Intent portfolioSearchIntent = new Intent(getActivity(), ActivitySearchPortfolioAllList.class);
                portfolioSearchIntent.putExtra("type", "all");
                portfolioSearchIntent.putExtra("from", "main");
                startActivity(portfolioSearchIntent);
                break;

            case R.id.relativeProfile:
                if (userImage.equalsIgnoreCase("")) {
                    Intent primaryProfileIntent = new Intent(getActivity(), ActivityComplusaryUpdateUserPrimaryProfile.class);
                    startActivity(primaryProfileIntent);
                } else {
                    Intent fullProfileDetailIntent = new Intent(getActivity(), ActivityUserFullProfileDetailView.class);
                    fullProfileDetailIntent.putExtra("other_userID", userId);
                    startActivity(fullProfileDetailIntent);
                }
                break;

            case R.id.txtInvitationViewMore:
                Intent allInvitationIntent = new Intent(getActivity(), ActivityAllInvitationList.class);
                startActivityForResult(allInvitationIntent, 5694);
                break;

        }
    }

    @Override
    public void onDestroy() {
        if (groupListCall != null) {
            groupListCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == groupDetailRequestCode) {
                refreshList();
            } else if (requestCode == 5694) {
                fetchInvitations();
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_search);
        MenuItem itemNotify = menu.findItem(R.id.action_notify);
        item.setVisible(true);
        itemNotify.setVisible(false);

    }

    @Override
    public void DialogConfirmationClickAction(boolean opt, int reqCode) {
        if (reqCode == 89 && opt) {
            if (Utils.isNetworkAvailable(getActivity())) {
                try {
                    pendingRequests.remove(selectedPosition);
                    invitationAdapter.notifyItemRemoved(selectedPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final DataInvitationGroupList.MyPendingRequet selectedRequet = selectedRequest;
                QuasabexAPI api = APIclient.getClient().create(QuasabexAPI.class);
                Call<SimpleMsgModel> rejectCal = api.RejectGroupJoingRequest(Utils.calculateHeader(userId + accessToken + selectedRequet.getPendingId() + languageCode),
                        userId, accessToken,
                        languageCode, selectedRequet.getPendingGroupId(), selectedRequet.getPendingId());
                rejectCal.enqueue(new Callback<SimpleMsgModel>() {
                    @Override
                    public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                        if (pendingRequests.size() == 0) {
                            if (Utils.isNetworkAvailable(getActivity())) {
                                fetchInvitations();
                            }
                        }

                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getMsgcode() == 1) {
                                    Utils.showToastShort("" + response.body().getMessage(), getActivity());
                                } else if (response.body().getMsgcode() == 0) {
                                    Utils.showToastShort("" + response.body().getMessage(), getActivity());
                                } else if (response.body().getMsgcode() == 100) {
                                    Utils.showToastShort(response.body().getMessage(), getActivity());
                                    localPrefs.edit().clear().apply();
                                    getActivity().finish();
                                    Intent i = new Intent(getActivity(), SplashScreenActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                        if (pendingRequests.size() == 0) {
                            if (Utils.isNetworkAvailable(getActivity())) {
                                fetchInvitations();
                            }
                        }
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

    //region for invitation
    private RelativeLayout invitationLayout;
    private TextView invitationText;
    private TextView invitationViewMoreText;
    private RecyclerView invitationRecycler;

    private AdapterInvitationRequest invitationAdapter;
    private int portfolioFollowing = 0;
    ArrayList<DataInvitationGroupList.MyPendingRequet> pendingRequests = new ArrayList<>();
    private int selectedPosition = 0;
    private DataInvitationGroupList.MyPendingRequet selectedRequest = null;
    private ArrayList<MyGroupSubgroupModel.GroupsSubgroupsList> groups = new ArrayList<>();

    void fetchInvitations() {
        APIclient.getClient().create(QuasabexAPI.class).GetInvitationGroupList(
                Utils.calculateHeader(userId + accessToken + "0" + languageCode),
                userId, accessToken, languageCode, 0L)
                .enqueue(new Callback<DataInvitationGroupList>() {
            @Override
            public void onResponse(Call<DataInvitationGroupList> call, Response<DataInvitationGroupList> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getMyPendingRequets().size() > 0) {
                                invitationLayout.setVisibility(View.VISIBLE);

                                pendingRequests.clear();
                                pendingRequests.addAll(response.body().getMyPendingRequets());
                                invitationAdapter.notifyDataSetChanged();
                            } else {
                                invitationLayout.setVisibility(View.GONE);
                            }

                        } else if (response.body().getMsgcode() == 0) {
                            invitationLayout.setVisibility(View.GONE);
                            if (getActivity() == null) return;
                        } else if (response.body().getMsgcode() == 100) {
                            if (getActivity() == null) return;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataInvitationGroupList> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
            }
        });
    }

    //endregion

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
}
