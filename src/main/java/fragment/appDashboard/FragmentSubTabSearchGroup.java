/*
 * Builds a dashboard tab with four sections of groups: pending invitations, nearby groups, groups
 * matching the user's preferences, and groups joined by friends. onCreate loads the shared
 * localized-string map from SQLite if it is empty and reads the user id, token and language code
 * from preferences. onViewCreated wires each RecyclerView to an adapter over one of this
 * fragment's lists and then starts loading. Loading is a Retrofit chain: the nearby response or
 * failure starts loadInvitations, whose callbacks start the preference request, whose callbacks
 * start the friends request. Rejecting an invitation goes from the adapter click to a confirmation
 * dialog, then to DialogConfirmationClickAction, with selectedPosition and selectedRequest
 * carrying the chosen row between them.
 */
package fragment.appDashboard;

import adapter.appDashboard.AdapterCommunitiesByFriends;
import adapter.appDashboard.AdapterCommunitiesByPreference;
import adapter.appDashboard.AdapterCommunitiesNearBy;
import adapter.appDashboard.AdapterInvitationRequest;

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
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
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
import com.quasabex.startupWeb.appDashboard.ActivityAllInvitationList;
import com.quasabex.startupWeb.appDashboard.ActivitySearchGroupAllList;
import com.quasabex.startupWeb.group.ActivityGroupJoinFollowDetailView;
import com.quasabex.startupWeb.group.MainActivityGroupDetails;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import database.SqliteDB;

import java.util.ArrayList;

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.appDashboard.DataCommunityByFriends;
import model.appDashboard.DataCommunityListByPreference;
import model.appDashboard.DataCommunityListNearBy;
import model.group.DataInvitationGroupList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class FragmentSubTabSearchGroup extends Fragment implements View.OnClickListener,ConfirmationDialogListner {

    //error types
    private static final int NO_INTERNET = 1;
    /**
     * Passed to showError, which compares with ==, so the values only need to be distinct. A value
     * matching none of the three leaves the previous heading, text and image in place but still
     * shows the error layout.
     */
    private static final int SOMETHING_WENT_WRONG = 2;
    private static final int NO_DATA_FOUND = 3;

    private SharedPreferences verifyPrefs;

    /**
     * Used only in onCreate, to fill the shared localized-string map when that map is empty.
     */
    private SqliteDB database;


    //swiperefreshlayout
    private SwipeRefreshLayout swipeRefreshLayout;

    //loader
    private View loaderView;

    //error layout
    private View errorLayout;
    private ImageView errorImage;
    private TextView errorHeadingText;
    private TextView errorDescText;
    private TextView errorRetryText;

    /**
     * Set to this fragment in onCreate and handed to Utils.DialogForConfirmationRequest, so the
     * dialog's answer arrives in DialogConfirmationClickAction.
     */
    private ConfirmationDialogListner dialogListener;


    //invitation of members
    private RelativeLayout invitationLayout;
    /**
     * Sits inside searchRow. The click listener is on the row, so tapping anywhere in the row
     * opens the full search list.
     */
    private TextView searchText;

    //search layout
    private RelativeLayout searchRow;

    private TextView invitationTitle;
    private TextView invitationViewMore;
    /**
     * The only list laid out vertically with dividers. It is also the only one of the four left
     * with nested scrolling enabled after onViewCreated.
     */
    private RecyclerView invitationRecycler;



    //near by layout
    private RecyclerView nearByRecycler;
    /**
     * Along with nearByRecycler and byFriendRecycler, this is a horizontal strip inside a card.
     * The card is hidden when its request returns message code 0 or an empty list.
     */
    private RecyclerView prefRecycler;
    private RecyclerView byFriendRecycler;

    private TextView nearByTitle;
    private TextView prefTitle;
    private TextView byFriendTitle;

    /**
     * All three "view more" links open ActivitySearchGroupAllList and differ only in the "type"
     * extra set in onClick.
     */
    private TextView nearByViewMore;
    private TextView prefViewMore;
    private TextView byFriendViewMore;

    //card views............
    private CardView nearByCard;
    /**
     * Shown or hidden by the preference response handlers in loadInvitations. byFriendCard is
     * toggled the same way by the friends handlers.
     */
    CardView prefCard;
    CardView byFriendCard;



    /**
     * Each adapter is built over one of the list fields below. Refreshes clear and refill those
     * same list objects and then notify the adapter, so the list fields must not be reassigned to
     * new lists.
     */
    private AdapterInvitationRequest invitationAdapter;
    private AdapterCommunitiesNearBy nearByAdapter;
    AdapterCommunitiesByPreference prefAdapter;
    AdapterCommunitiesByFriends byFriendAdapter;

    //locial prefernces
    SharedPreferences localPrefs;


    //local data
    String userId = "";
    /**
     * Together with userId and languageCode, sent with every request and concatenated into the
     * input of Utils.calculateHeader. They stay "" until onCreate, after which a missing id or
     * token reads as "x" and a missing language as "en".
     */
    String accessToken = "";
    String languageCode = "";

    //invitation  request
    ArrayList<DataInvitationGroupList.MyPendingRequet> pendingRequests = new ArrayList<>();

    //near by commnity list
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearByGroups = new ArrayList<>();

    //preferance  commnity list
    ArrayList<DataCommunityListByPreference.GroupByKeyhash> prefGroups = new ArrayList<>();

    //by friend commnity list
    ArrayList<DataCommunityByFriends.FriendJoinGroupForSearch> byFriendGroups = new ArrayList<>();

    /**
     * Set only when the reject action (click id 1) is chosen. DialogConfirmationClickAction uses
     * it as the index to remove, so it must still match the row when the dialog is confirmed.
     */
    private int selectedPosition = 0;

    /**
     * Set on every invitation click before the click id is checked, so both the detail and profile
     * branches and the reject dialog read the row that was just tapped. It is null until the first
     * click.
     */
    private DataInvitationGroupList.MyPendingRequet selectedRequest = null;

    /**
     * Runs before any view exists, so it only prepares data: the string map, the stored
     * credentials and the dialog listener.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        database = SqliteDB.getInstance(getActivity());

        // Appconstant.localLanguageList is static and shared, so only the first screen to find it
        // empty pays for the database read. Later fragments reuse the filled map.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            Cursor cursor;
            try {
                // Each row is read as column 0, an int key, and column 1, its text. For example, a
                // row (882, "...") becomes the entry the nearby title reads later.
                cursor = database.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // Rows are added in cursor order. A repeated key keeps the text of the
                        // last row read.
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                // On an exception the map keeps whatever rows were read before it. Every lookup
                // passes "" as its default, so missing keys show as empty labels rather than
                // failing.
                e.printStackTrace();
            }
        }



        // Both preference files are opened through the application context in private mode, so
        // they are the same files other screens of the app use.
        localPrefs = getActivity().getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        verifyPrefs = getActivity().getApplicationContext().getSharedPreferences("startweb_me_verify", Context.MODE_PRIVATE);
        // These values are read once per fragment instance. Changes to the stored credentials made
        // later are not seen until a new instance is created.
        userId = localPrefs.getString("extra_user_id", "x");
        accessToken = localPrefs.getString("extra_access_token", "x");
        languageCode = localPrefs.getString("extra_current_lngcode", "en");


        // Stored in a field so the anonymous click listener can pass this fragment to the dialog
        // helper.
        dialogListener = this;

    }

    /**
     * Passes false for attachToRoot because the fragment manager attaches the returned view to the
     * container itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub_search_group, container, false);
    }

    /**
     * Lookups, labels, list setup and listeners must all finish before the first load, because the
     * callbacks write straight into these views and lists.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        //////////////initialize views//////////

        //loader view
        loaderView = view.findViewById(R.id.relative_loader);

        //NO  internet layout
        errorLayout = view.findViewById(R.id.relative_error);
        // Parts of the shared error layout. showError and showNoInternetError fill them before
        // making the layout visible.
        errorImage = (ImageView) view.findViewById(R.id.imgErrorImage);
        errorHeadingText = (TextView) view.findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) view.findViewById(R.id.txtDesc);
        errorRetryText = (TextView) view.findViewById(R.id.txtTapToRetry);

        searchText = (TextView) view.findViewById(R.id.txtSearch);

        //search layout
        searchRow = (RelativeLayout) view.findViewById(R.id.relativeSearchRow);

        //NEAR BY /preferance/by friend
        nearByViewMore = (TextView) view.findViewById(R.id.txtNearByConnectionCommunitiesViewMore);
        prefViewMore = (TextView) view.findViewById(R.id.txtPrefConnectionCommunitiesViewMore);
        byFriendViewMore = (TextView) view.findViewById(R.id.txtByFriendConnectionCommunitiesViewMore);

        //swipeRefreshLayout
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.mSwipeRefreshLayout);

        //set colors fro refresh layout
        swipeRefreshLayout.setColorSchemeResources(R.color.solid_one,
                R.color.color_registered, R.color.color_completed);


        //invitation
        invitationLayout = (RelativeLayout) view.findViewById(R.id.relativeInvitation);
        invitationRecycler = (RecyclerView) view.findViewById(R.id.recycleInvitation);


        //near by /pref/by friend
        nearByRecycler = (RecyclerView) view.findViewById(R.id.recycleNearByConnectionCommunities);
        prefRecycler = (RecyclerView) view.findViewById(R.id.recyclePrefConnectionCommunities);
        byFriendRecycler = (RecyclerView) view.findViewById(R.id.recycleByFriendConnectionCommunities);


        invitationTitle = (TextView) view.findViewById(R.id.txtInvitation);
        invitationViewMore = (TextView) view.findViewById(R.id.txtInvitationViewMore);
        nearByTitle = (TextView) view.findViewById(R.id.txtNearByConnectionCommunities);
        prefTitle = (TextView) view.findViewById(R.id.txtPrefConnectionCommunities);
        byFriendTitle = (TextView) view.findViewById(R.id.txtByFriendConnectionCommunities);


        //main card views
        nearByCard = (CardView) view.findViewById(R.id.cardNearByConnectionCommunities);
        prefCard = (CardView) view.findViewById(R.id.cardPrefConnectionCommunities);
        byFriendCard = (CardView) view.findViewById(R.id.cardByFriendConnectionCommunities);

        //languageset........
        nearByTitle.setText(Appconstant.localLanguageList.get(882, ""));
        prefTitle.setText(Appconstant.localLanguageList.get(884, ""));
        byFriendTitle.setText(Appconstant.localLanguageList.get(886, ""));

        // The three "view more" links share one string key, so they always show the same text.
        nearByViewMore.setText(Appconstant.localLanguageList.get(888, ""));
        prefViewMore.setText(Appconstant.localLanguageList.get(888, ""));
        byFriendViewMore.setText(Appconstant.localLanguageList.get(888, ""));

        // Every text in this screen comes from the localized map by numeric key, with "" when the
        // key is missing.
        searchText.setText(Appconstant.localLanguageList.get(1239, ""));

        invitationTitle.setText(Appconstant.localLanguageList.get(1114, ""));



        // With nested scrolling disabled, the enclosing scrolling parent moves these lists with
        // the page instead of each list scrolling on its own.
        ViewCompat.setNestedScrollingEnabled(invitationRecycler, false);
        ViewCompat.setNestedScrollingEnabled(nearByRecycler, false);
        ViewCompat.setNestedScrollingEnabled(prefRecycler, false);
        ViewCompat.setNestedScrollingEnabled(byFriendRecycler, false);
        // This runs after the ViewCompat call above and overrides it, so only the invitation list
        // ends with nested scrolling enabled.
        invitationRecycler.setNestedScrollingEnabled(true);


        //INVITATION///////////
        SafeLinearLayoutManager invitationLayoutManager = new SafeLinearLayoutManager(getActivity());
        // No item animator, so notifyItemRemoved in DialogConfirmationClickAction drops the row at
        // once without an animation.
        invitationRecycler.setItemAnimator(null);
        invitationRecycler.setLayoutManager(invitationLayoutManager);
        // Draws a separator between vertical invitation rows. The horizontal strips get none.
        invitationRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        invitationAdapter = new AdapterInvitationRequest(getActivity(), pendingRequests);
        invitationRecycler.setAdapter(invitationAdapter);
        // The lists are fields of the fragment, so on a recreated view they may already hold rows
        // from an earlier load and are shown right away.
        invitationAdapter.notifyDataSetChanged();


        //NEAR BY GRoup (horizontal list)
        SafeLinearLayoutManager nearByLayoutManager = new SafeLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // The default animator is present here, so getItemAnimator() is not null. A zero change
        // duration stops the cross-fade when notifyDataSetChanged rebinds items.
        nearByRecycler.getItemAnimator().setChangeDuration(0);
        // Declares that adapter changes do not change the RecyclerView's own size, so refilling
        // the strip does not trigger a full relayout of its parent.
        nearByRecycler.setHasFixedSize(true);
        nearByRecycler.setLayoutManager(nearByLayoutManager);
        nearByAdapter = new AdapterCommunitiesNearBy(getActivity(), nearByGroups);
        nearByRecycler.setAdapter(nearByAdapter);
        nearByAdapter.notifyDataSetChanged();

        //PREFERANCE GROUP (horizontal list)
        SafeLinearLayoutManager prefLayoutManager = new SafeLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        prefRecycler.getItemAnimator().setChangeDuration(0);
        prefRecycler.setHasFixedSize(true);
        prefRecycler.setLayoutManager(prefLayoutManager);
        prefAdapter = new AdapterCommunitiesByPreference(getActivity(), prefGroups);
        prefRecycler.setAdapter(prefAdapter);
        prefAdapter.notifyDataSetChanged();


        //BY FRIEND GROUOP (horizontal list)
        SafeLinearLayoutManager byFriendLayoutManager = new SafeLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        byFriendRecycler.getItemAnimator().setChangeDuration(0);
        byFriendRecycler.setHasFixedSize(true);
        byFriendRecycler.setLayoutManager(byFriendLayoutManager);
        byFriendAdapter = new AdapterCommunitiesByFriends(getActivity(), byFriendGroups);
        byFriendRecycler.setAdapter(byFriendAdapter);
        byFriendAdapter.notifyDataSetChanged();


        //INVITATION ACTION PERFORM

        invitationAdapter.setOnItemClickListener(new AdapterInvitationRequest.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int clickedId) {
                // The null view and NO_POSITION (-1) checks keep a stale or detached click from
                // calling pendingRequests.get with an invalid index.
                if (view != null) {
                    if (position != RecyclerView.NO_POSITION) {

                        selectedRequest = pendingRequests.get(position);

                        // The click id comes from the adapter. 0 opens the group's join/follow
                        // detail, 1 asks for confirmation to reject, and 5789 opens the inviting
                        // user's profile. Any other id only updates selectedRequest.
                        if (clickedId == 0) {

                            Intent intent = new Intent(getActivity(), ActivityGroupJoinFollowDetailView.class);
                            intent.putExtra("group_id", selectedRequest.getPendingGroupId());
                            intent.putExtra("group_name", selectedRequest.getPendingGroupName());
                            startActivity(intent);


                        } else if (clickedId == 1) {
                            // Remembered here because the list index is needed only after the
                            // dialog returns.
                            selectedPosition = position;

                            // Action id 89 is the value DialogConfirmationClickAction checks.
                            // Confirming with any other id would be ignored there.
                            Utils.DialogForConfirmationRequest(getActivity(),
                                    R.drawable.img_quasabex_logo_color_small,
                                    selectedRequest.getUserName(),
                                    Appconstant.localLanguageList.get(811, ""),
                                    Appconstant.localLanguageList.get(327, ""),
                                    Appconstant.localLanguageList.get(328, ""), 89, dialogListener);
                        }else if(clickedId == 5789) {
                            //user profile clicked

                            Intent intent = new Intent(getActivity(), ActivityUserFullProfileDetailView.class);
                            // The profile screen gets the pending user's id, not the group id.
                            intent.putExtra("other_userID", selectedRequest.getPendingUserId());
                            startActivity(intent);
                        }
                    }
                }

            }
        });

        //NEAR BY ACTION

        nearByAdapter.setOnItemClickListener(new AdapterCommunitiesNearBy.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int clickedId) {
                // Applies the same position guard as the invitation list before indexing
                // nearByGroups.
                if (view != null) {
                    if (position != RecyclerView.NO_POSITION) {

                        DataCommunityListNearBy.NearbyGroupByLocation group = nearByGroups.get(position);
                        // Exactly 1 means the user is already connected and goes to the full group
                        // details. Any other value, such as 0, opens the join/follow screen. Both
                        // screens receive the same id and name extras.
                        if(group.getIs_connected()==1){
                            Intent intent = new Intent(getActivity(), MainActivityGroupDetails.class);
                            intent.putExtra("group_id", group.getGroupId());
                            intent.putExtra("group_name", group.getGroupName());
                            startActivity(intent);

                        }else{

                            Intent intent = new Intent(getActivity(), ActivityGroupJoinFollowDetailView.class);
                            intent.putExtra("group_id", group.getGroupId());
                            intent.putExtra("group_name", group.getGroupName());
                            startActivity(intent);
                        }

                    }

                }

            }
        });

        //PREFERANCE ACTION

        prefAdapter.setOnItemClickListener(new AdapterCommunitiesByPreference.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int clickedId) {
                if (view != null) {
                    if (position != RecyclerView.NO_POSITION) {

                        DataCommunityListByPreference.GroupByKeyhash group = prefGroups.get(position);

                        // Uses the same connected test as the nearby list, read here through
                        // getIsConnected.
                        if(group.getIsConnected()==1){
                            Intent intent = new Intent(getActivity(), MainActivityGroupDetails.class);
                            intent.putExtra("group_id", group.getGroupId());
                            intent.putExtra("group_name", group.getGroupName());
                            startActivity(intent);

                        }else{

                            Intent intent = new Intent(getActivity(), ActivityGroupJoinFollowDetailView.class);
                            intent.putExtra("group_id", group.getGroupId());
                            intent.putExtra("group_name", group.getGroupName());
                            startActivity(intent);
                        }

                    }

                }

            }
        });

        //BY FRIENDS ACTION

        byFriendAdapter.setOnItemClickListener(new AdapterCommunitiesByFriends.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int clickedId) {
                if (view != null) {
                    if (position != RecyclerView.NO_POSITION) {

                        DataCommunityByFriends.FriendJoinGroupForSearch group = byFriendGroups.get(position);


                        // Uses the same connected-or-join routing as the other two strips, applied
                        // to the friends list.
                        if(group.getIsConnected()==1){
                            Intent intent = new Intent(getActivity(), MainActivityGroupDetails.class);
                            intent.putExtra("group_id", group.getGroupId());
                            intent.putExtra("group_name", group.getGroupName());
                            startActivity(intent);

                        }else{

                            Intent intent = new Intent(getActivity(), ActivityGroupJoinFollowDetailView.class);
                            intent.putExtra("group_id", group.getGroupId());
                            intent.putExtra("group_name", group.getGroupName());
                            startActivity(intent);
                        }

                    }

                }

            }
        });

        //SWIPEREFRESHLAYOUT
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Shows the spinner first, then stops it at once when offline. The offline toast
                // comes later from the posted runnable.
                swipeRefreshLayout.setRefreshing(true);

                if(!Utils.isNetworkAvailable(getActivity())){
                    swipeRefreshLayout.setRefreshing(false);
                }

                // A new Handler created here binds to the main looper, so the check and load run
                // as a later message on the UI thread after this callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                        if (Utils.isNetworkAvailable(getActivity())) {

                            // Calls loadNearByGroups directly rather than loadData. The loader
                            // stays hidden and the content stays visible while the swipe spinner
                            // shows progress, and the whole chain of four requests runs again.
                            hideErrorView();
                            loadNearByGroups();

                        } else {
                            Utils.showToastShortForNoInternet(getActivity());

                        }
                    }
                });

            }
        });

        //set click listeners
        errorLayout.setOnClickListener(this);
        // The error layout itself is the retry target. Its click goes to loadData in onClick.
        searchRow.setOnClickListener(this);
        invitationViewMore.setOnClickListener(this);
        nearByViewMore.setOnClickListener(this);
        prefViewMore.setOnClickListener(this);
        byFriendViewMore.setOnClickListener(this);

        searchRow.setOnClickListener(this);

        // showError(NO_INTERNET) sets the same strings and image as showNoInternetError, so both
        // offline paths look the same.
        if (Utils.isNetworkAvailable(getActivity())) {
            loadData();
        } else {
            showError(NO_INTERNET);
        }


    }


    /**
     * This is the full-screen load, used on first display and on retry. It differs from the swipe
     * refresh only in showing the loader and hiding the content.
     */
    private void loadData() {
        if (Utils.isNetworkAvailable(getActivity())) {
            hideErrorView();

            // The content stays hidden until the nearby request finishes. Its onResponse, or its
            // onFailure when the call was not cancelled, makes swipeRefreshLayout visible again.
            loaderView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);

            // Only the nearby request starts here. The other three sections load through the
            // chained callbacks.
            loadNearByGroups();

        } else {
            showNoInternetError();
        }

    }

    //Hide the error view layout
    private void hideErrorView() {
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Produces the same view as showError(NO_INTERNET) and is used by loadData's offline branch.
     */
    private void showNoInternetError() {
        errorRetryText.setText(Appconstant.localLanguageList.get(197, ""));
        errorHeadingText.setText(Appconstant.localLanguageList.get(191, ""));
        errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
        errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        errorLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Every error type shares the retry label (key 197). Only the heading, description and image
     * depend on errorType.
     */
    private void showError(int errorType) {
        errorRetryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorType == NO_INTERNET) {
            errorHeadingText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorType == SOMETHING_WENT_WRONG) {
            errorHeadingText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (errorType == NO_DATA_FOUND) {
            errorHeadingText.setText(Appconstant.localLanguageList.get(195, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorLayout.setVisibility(View.VISIBLE);
    }


    //view clicks
    @Override
    public void onClick(View v) {
        // Cases switch on layout ids. Clicks from any view not listed here, none of which are
        // registered in this class, do nothing.
        switch (v.getId()) {
            case R.id.relativeSearchRow://search group

                Intent intent = new Intent(getActivity(), ActivitySearchGroupAllList.class);
                // The "type" extra selects which list ActivitySearchGroupAllList shows: all here,
                // frnd, nearby or pref in the other cases. "from" is "main" in every case.
                intent.putExtra("type","all"); //all,frnd/pref/nearby
                intent.putExtra("from","main");
                startActivity(intent);

                break;

            case R.id.relative_error://error
                // Retry rechecks the network inside loadData, so a tap while still offline only
                // shows the offline error again.
                loadData();
                break;



            case R.id.txtByFriendConnectionCommunitiesViewMore:

                Intent intentFrnd = new Intent(getActivity(), ActivitySearchGroupAllList.class);
                intentFrnd.putExtra("type","frnd"); //all,frnd/pref/nearby
                intentFrnd.putExtra("from","main");
                startActivity(intentFrnd);
                break;


            case R.id.txtInvitationViewMore:

                Intent intentInvitation = new Intent(getActivity(), ActivityAllInvitationList.class);
                // Started for a result so that onActivityResult can reload invitations when the
                // list screen returns RESULT_OK with request code 5694.
                startActivityForResult(intentInvitation, 5694);
                break;

            case R.id.txtNearByConnectionCommunitiesViewMore:

                Intent intentNearByCommunities = new Intent(getActivity(), ActivitySearchGroupAllList.class);
                intentNearByCommunities.putExtra("type","nearby"); //all,frnd/pref/nearby
                intentNearByCommunities.putExtra("from","main");
                startActivity(intentNearByCommunities);
                break;

            case R.id.txtPrefConnectionCommunitiesViewMore:

                Intent intentPreference = new Intent(getActivity(), ActivitySearchGroupAllList.class);
                intentPreference.putExtra("type","pref"); //all,frnd/pref/nearby
                intentPreference.putExtra("from","main");
                startActivity(intentPreference);

                break;



        }
    }


    /**
     * Adds nothing beyond the superclass call. Requests already enqueued are not cancelled here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    //Near by group, then invitations, preference and by friend groups

    final void loadNearByGroups() {


        // A fresh service proxy is created for each request from the shared client. No Call is
        // kept in a field.
        QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
        Call<DataCommunityListNearBy> call;


        // The header is computed over userId + accessToken + languageCode joined with no
        // separators. For example, id "42", token "tok" and language "en" give the input
        // "42token". The same three values are also sent as separate arguments.
        call = service.GetCommunityListNearBy(Utils.calculateHeader(userId +
                accessToken + languageCode), userId, accessToken, languageCode);


        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch views directly.
        call.enqueue(new Callback<DataCommunityListNearBy>() {
            @Override
            public void onResponse(Call<DataCommunityListNearBy> call, Response<DataCommunityListNearBy> response) {



                // Hidden before the body is examined, so the loader disappears even when parsing
                // throws below.
                loaderView.setVisibility(View.GONE);

                // Called before the nearby body is handled, and again in onFailure, so the
                // invitation, preference and friends requests are issued whatever happens to this
                // one.
                loadInvitations();


                try {
                    // A non-2xx response changes neither the card nor the list, but the refresh
                    // state below is still reset.
                    if (response.isSuccessful()) {

                        // Message code 1 with items shows the card and replaces the list. Code 1
                        // with an empty list, or code 0, hides the card. Code 99 calls
                        // Utils.UserPrefLogout. Code 100 signs out locally and restarts at the
                        // splash screen. Other codes leave the section unchanged.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getNearbyGroupByLocation().size() > 0) {

                                nearByCard.setVisibility(View.VISIBLE);
                                // The list is cleared and refilled in place because the adapter
                                // was built over this same object.
                                nearByGroups.clear();
                                nearByGroups.addAll(response.body().getNearbyGroupByLocation());
                                nearByAdapter.notifyDataSetChanged();


                            } else {

                                // The old items stay in nearByGroups while the card is hidden.
                                // They become visible again only after a later non-empty response
                                // replaces them.
                                nearByCard.setVisibility(View.GONE);

                            }
                        } else if (response.body().getMsgcode() == 0) {

                            nearByCard.setVisibility(View.GONE);

                            if (getActivity() == null) {
                                return;
                            }

                        } else if (response.body().getMsgcode() == 99) {

                            // This branch uses getActivity() without the null check the
                            // neighbouring branches make.
                            Utils.UserPrefLogout(getActivity().getApplicationContext());

                        } else if (response.body().getMsgcode() == 100) {

                            if (getActivity() == null) {
                                return;
                            }
                            // Shows the server's message text before the session is cleared.
                            Utils.showToastShort(response.body().getMessage(), getActivity());
                            // Removes every key in the local preferences, including the stored
                            // user id, token and language, not just the session values. apply()
                            // writes asynchronously.
                            localPrefs.edit().clear().apply();
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                            // NEW_TASK with CLEAR_TASK empties the current task, so the splash
                            // screen becomes its only activity and Back cannot return to this
                            // screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the body is handled, even when an exception was caught, so both swipe
                // refresh and the full-screen load end with the content visible and no spinner.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);


            }

            //if something went wrong
            @Override
            public void onFailure(Call<DataCommunityListNearBy> call, Throwable t) {
                // Keeps the chain going, so the other three sections still load when the nearby
                // request fails.
                loadInvitations();


                // A cancelled call skips the error view and the refresh reset. A genuine failure
                // hides the loader and shows the generic error over the content.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    // Null-checked here, although onResponse uses loaderView without a check.
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }

                    // The error layout is shown while the content is also made visible below.
                    // Tapping the error layout retries the full load.
                    showError(SOMETHING_WENT_WRONG);

                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);

                }

            }
        });


    }

    final void loadInvitations() {

        //load invitations
        QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
        Call<DataInvitationGroupList> call;
        // This header input adds "0" between the token and the language, matching the 0L sent as
        // the last argument. For example, "42", "tok" and "en" give "42tok0en".
        call = service.GetInvitationGroupList(Utils.calculateHeader(userId +
                accessToken + "0" + languageCode), userId, accessToken,
                languageCode, 0L);

        // Both callbacks start the preference request before anything else, and both preference
        // callbacks start the friends request. Each call therefore issues exactly one preference
        // and one friends request, whether any earlier step succeeded or failed.
        call.enqueue(new Callback<DataInvitationGroupList>() {
            @Override
            public void onResponse(Call<DataInvitationGroupList> call, Response<DataInvitationGroupList> response) {


                //load my preference//my preferance/by friends

                QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
                // Enqueued before the invitation body is handled, so an exception or early return
                // further down does not stop the preference and friends sections from loading.
                Call<DataCommunityListByPreference> prefCall;
                prefCall = service.GetCommunityListByPrefrence(Utils.calculateHeader(userId +
                        accessToken + languageCode), userId, accessToken, languageCode);

                prefCall.enqueue(new Callback<DataCommunityListByPreference>() {
                    @Override
                    public void onResponse(Call<DataCommunityListByPreference> call, Response<DataCommunityListByPreference> response) {


                        //load by friend

                        QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
                        Call<DataCommunityByFriends> friendCall;


                        friendCall = service.GetCommunityListByFriends(Utils.calculateHeader(userId +
                                accessToken + languageCode), userId, accessToken, languageCode);

                        // The same friends handling appears in four callbacks in this method. A
                        // change to how the friends strip is filled must be made in each copy.
                        friendCall.enqueue(new Callback<DataCommunityByFriends>() {
                            @Override
                            public void onResponse(Call<DataCommunityByFriends> call, Response<DataCommunityByFriends> response) {

                                // Follows the same message-code rules as the nearby handler,
                                // applied to byFriendGroups and byFriendCard. It never touches the
                                // loader or the swipe refresh state.
                                try {
                                    if (response.isSuccessful()) {

                                        if (response.body().getMsgcode() == 1) {
                                            if (response.body().getFriendJoinGroupForSearch().size() > 0) {

                                                byFriendCard.setVisibility(View.VISIBLE);


                                                byFriendGroups.clear();
                                                byFriendGroups.addAll(response.body().getFriendJoinGroupForSearch());
                                                byFriendAdapter.notifyDataSetChanged();

                                            } else {
                                                byFriendCard.setVisibility(View.GONE);

                                            }
                                        } else if (response.body().getMsgcode() == 0) {

                                            byFriendCard.setVisibility(View.GONE);

                                            if (getActivity() == null) {
                                                return;
                                            }

                                        } else if (response.body().getMsgcode() == 99) {

                                            Utils.UserPrefLogout(getActivity().getApplicationContext());

                                        } else if (response.body().getMsgcode() == 100) {

                                            if (getActivity() == null) {
                                                return;
                                            }
                                            Utils.showToastShort(response.body().getMessage(), getActivity());
                                            localPrefs.edit().clear().apply();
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

                            //if something went wrong
                            @Override
                            public void onFailure(Call<DataCommunityByFriends> call, Throwable t) {


                                if (!call.isCanceled()) {
                                    t.printStackTrace();
                                }

                            }
                        });


                        // The preference body is handled after the friends request has been
                        // enqueued. Its message codes follow the same rules as the nearby handler,
                        // applied to prefGroups and prefCard.
                        try {
                            if (response.isSuccessful()) {

                                if (response.body().getMsgcode() == 1) {
                                    if (response.body().getGroupByKeyhash().size() > 0) {

                                        prefCard.setVisibility(View.VISIBLE);


                                        prefGroups.clear();
                                        prefGroups.addAll(response.body().getGroupByKeyhash());
                                        prefAdapter.notifyDataSetChanged();


                                    } else {
                                        prefCard.setVisibility(View.GONE);

                                    }
                                } else if (response.body().getMsgcode() == 0) {

                                    prefCard.setVisibility(View.GONE);

                                    if (getActivity() == null) {
                                        return;
                                    }

                                } else if (response.body().getMsgcode() == 99) {

                                    Utils.UserPrefLogout(getActivity().getApplicationContext());

                                } else if (response.body().getMsgcode() == 100) {

                                    if (getActivity() == null) {
                                        return;
                                    }
                                    Utils.showToastShort(response.body().getMessage(), getActivity());
                                    localPrefs.edit().clear().apply();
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

                    //if something went wrong
                    @Override
                    public void onFailure(Call<DataCommunityListByPreference> call, Throwable t) {


                        // When the preference request fails, the friends request is still made, so
                        // one failing section does not block the next.
                        QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
                        Call<DataCommunityByFriends> friendCall;


                        friendCall = service.GetCommunityListByFriends(Utils.calculateHeader(userId +
                                accessToken + languageCode), userId, accessToken, languageCode);

                        friendCall.enqueue(new Callback<DataCommunityByFriends>() {
                            @Override
                            public void onResponse(Call<DataCommunityByFriends> call, Response<DataCommunityByFriends> response) {

                                try {
                                    if (response.isSuccessful()) {

                                        if (response.body().getMsgcode() == 1) {
                                            if (response.body().getFriendJoinGroupForSearch().size() > 0) {

                                                byFriendCard.setVisibility(View.VISIBLE);


                                                byFriendGroups.clear();
                                                byFriendGroups.addAll(response.body().getFriendJoinGroupForSearch());
                                                byFriendAdapter.notifyDataSetChanged();

                                            } else {
                                                byFriendCard.setVisibility(View.GONE);

                                            }
                                        } else if (response.body().getMsgcode() == 0) {

                                            byFriendCard.setVisibility(View.GONE);

                                            if (getActivity() == null) {
                                                return;
                                            }

                                        } else if (response.body().getMsgcode() == 99) {

                                            Utils.UserPrefLogout(getActivity().getApplicationContext());

                                        } else if (response.body().getMsgcode() == 100) {

                                            if (getActivity() == null) {
                                                return;
                                            }
                                            Utils.showToastShort(response.body().getMessage(), getActivity());
                                            localPrefs.edit().clear().apply();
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

                            //if something went wrong
                            @Override
                            public void onFailure(Call<DataCommunityByFriends> call, Throwable t) {


                                if (!call.isCanceled()) {
                                    t.printStackTrace();
                                }

                            }
                        });


                        // Only logs. The preference card and list stay as they were.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                        }

                    }
                });


                // Only message codes 1 and 0 change the invitation section. Code 100 returns
                // early, and any other code leaves the section as it is.
                try {
                    if (response.isSuccessful()) {

                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getMyPendingRequets().size() > 0) {

                                // The whole invitation block is shown only when at least one
                                // pending request came back. The list is then replaced in place,
                                // like the other sections.
                                invitationLayout.setVisibility(View.VISIBLE);
                                pendingRequests.clear();
                                pendingRequests.addAll(response.body().getMyPendingRequets());
                                invitationAdapter.notifyDataSetChanged();


                            } else {
                                // An empty result hides the block, which also happens after the
                                // last invitation is rejected and this method is called again.
                                invitationLayout.setVisibility(View.GONE);
                            }
                        } else if (response.body().getMsgcode() == 0) {

                            invitationLayout.setVisibility(View.GONE);

                            if (getActivity() == null) {
                                return;
                            }

                        } else if (response.body().getMsgcode() == 100) {

                            if (getActivity() == null) {
                                return;
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            //if something went wrong
            @Override
            public void onFailure(Call<DataInvitationGroupList> call, Throwable t) {

                //load my preference//my preferance/by friends

                QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
                // On an invitation failure, the invitation section stays as it was, and this block
                // repeats the preference-then-friends chain from onResponse.
                Call<DataCommunityListByPreference> call_preferance;


                // The header is built the same way as the nearby request, without the "0" used for
                // invitations.
                call_preferance = service.GetCommunityListByPrefrence(Utils.calculateHeader(userId +
                        accessToken + languageCode), userId, accessToken, languageCode);

                call_preferance.enqueue(new Callback<DataCommunityListByPreference>() {
                    @Override
                    public void onResponse(Call<DataCommunityListByPreference> call, Response<DataCommunityListByPreference> response) {




                        //load by friend

                        QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
                        Call<DataCommunityByFriends> friendCall;


                        friendCall = service.GetCommunityListByFriends(Utils.calculateHeader(userId +
                                accessToken + languageCode), userId, accessToken, languageCode);

                        friendCall.enqueue(new Callback<DataCommunityByFriends>() {
                            @Override
                            public void onResponse(Call<DataCommunityByFriends> call, Response<DataCommunityByFriends> response) {

                                try {
                                    if (response.isSuccessful()) {

                                        if (response.body().getMsgcode() == 1) {
                                            if (response.body().getFriendJoinGroupForSearch().size() > 0) {

                                                byFriendCard.setVisibility(View.VISIBLE);


                                                byFriendGroups.clear();
                                                byFriendGroups.addAll(response.body().getFriendJoinGroupForSearch());
                                                byFriendAdapter.notifyDataSetChanged();

                                            } else {
                                                byFriendCard.setVisibility(View.GONE);

                                            }
                                        } else if (response.body().getMsgcode() == 0) {

                                            byFriendCard.setVisibility(View.GONE);

                                            if (getActivity() == null) {
                                                return;
                                            }

                                        } else if (response.body().getMsgcode() == 99) {

                                            Utils.UserPrefLogout(getActivity().getApplicationContext());

                                        } else if (response.body().getMsgcode() == 100) {

                                            if (getActivity() == null) {
                                                return;
                                            }
                                            Utils.showToastShort(response.body().getMessage(), getActivity());
                                            localPrefs.edit().clear().apply();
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

                            //if something went wrong
                            @Override
                            public void onFailure(Call<DataCommunityByFriends> call, Throwable t) {


                                if (!call.isCanceled()) {
                                    t.printStackTrace();
                                }

                            }
                        });


                        // Handles the preference response the same way as the copy in the
                        // invitation onResponse path.
                        try {
                            if (response.isSuccessful()) {

                                if (response.body().getMsgcode() == 1) {
                                    if (response.body().getGroupByKeyhash().size() > 0) {

                                        prefCard.setVisibility(View.VISIBLE);


                                        prefGroups.clear();
                                        prefGroups.addAll(response.body().getGroupByKeyhash());
                                        prefAdapter.notifyDataSetChanged();


                                    } else {
                                        prefCard.setVisibility(View.GONE);

                                    }
                                } else if (response.body().getMsgcode() == 0) {

                                    prefCard.setVisibility(View.GONE);

                                    if (getActivity() == null) {
                                        return;
                                    }

                                } else if (response.body().getMsgcode() == 99) {

                                    Utils.UserPrefLogout(getActivity().getApplicationContext());

                                } else if (response.body().getMsgcode() == 100) {

                                    if (getActivity() == null) {
                                        return;
                                    }
                                    Utils.showToastShort(response.body().getMessage(), getActivity());
                                    localPrefs.edit().clear().apply();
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

                    //if something went wrong
                    @Override
                    public void onFailure(Call<DataCommunityListByPreference> call, Throwable t) {


                        // Starts the friends request after a preference failure, as the branch
                        // above does.
                        QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
                        Call<DataCommunityByFriends> friendCall;


                        friendCall = service.GetCommunityListByFriends(Utils.calculateHeader(userId +
                                accessToken + languageCode), userId, accessToken, languageCode);

                        friendCall.enqueue(new Callback<DataCommunityByFriends>() {
                            @Override
                            public void onResponse(Call<DataCommunityByFriends> call, Response<DataCommunityByFriends> response) {

                                try {
                                    if (response.isSuccessful()) {

                                        if (response.body().getMsgcode() == 1) {
                                            if (response.body().getFriendJoinGroupForSearch().size() > 0) {

                                                byFriendCard.setVisibility(View.VISIBLE);


                                                byFriendGroups.clear();
                                                byFriendGroups.addAll(response.body().getFriendJoinGroupForSearch());
                                                byFriendAdapter.notifyDataSetChanged();

                                            } else {
                                                byFriendCard.setVisibility(View.GONE);

                                            }
                                        } else if (response.body().getMsgcode() == 0) {

                                            byFriendCard.setVisibility(View.GONE);

                                            if (getActivity() == null) {
                                                return;
                                            }

                                        } else if (response.body().getMsgcode() == 99) {

                                            Utils.UserPrefLogout(getActivity().getApplicationContext());

                                        } else if (response.body().getMsgcode() == 100) {

                                            if (getActivity() == null) {
                                                return;
                                            }
                                            Utils.showToastShort(response.body().getMessage(), getActivity());
                                            localPrefs.edit().clear().apply();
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

                            //if something went wrong
                            @Override
                            public void onFailure(Call<DataCommunityByFriends> call, Throwable t) {


                                if (!call.isCanceled()) {
                                    t.printStackTrace();
                                }

                            }
                        });


                        if (!call.isCanceled()) {
                            t.printStackTrace();
                        }

                    }
                });


                // Logging is the only work left once both later requests have been queued.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }

            }
        });

    }


    /**
     * Only action id 89 with a positive answer does anything. A negative answer or any other
     * action id returns without changes.
     */
    @Override
    public void DialogConfirmationClickAction(boolean isclicked, int actionId) {


        //reject request

        if (actionId == 89 && isclicked) {

            // The network is checked before the row is removed, so when offline the list is left
            // intact and only a toast appears.
            if (Utils.isNetworkAvailable(getActivity())) {

                try {
                    // The row is removed locally before the server answers, and it is not put back
                    // if the server reports a failure. remove is given an int, so it removes by
                    // index. A stale index throws and is only logged.
                    pendingRequests.remove(selectedPosition);
                    invitationAdapter.notifyItemRemoved(selectedPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Captured in a final local so the callback uses the request confirmed now, even
                // if another click replaces selectedRequest before the response arrives.
                final DataInvitationGroupList.MyPendingRequet request = selectedRequest;


                QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
                Call<SimpleMsgModel> call;
                // The header input is userId + accessToken + the pending id + languageCode. For
                // example, pending id 7 gives "42tok7en". The request sends both the group id and
                // the pending id.
                call = service.RejectGroupJoingRequest(Utils.calculateHeader(userId +
                        accessToken + request.getPendingId() + languageCode), userId, accessToken,
                        languageCode, request.getPendingGroupId(), request.getPendingId()
                );

                call.enqueue(new Callback<SimpleMsgModel>() {
                    @Override
                    public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {


                        // When the removal emptied the list, the invitations are fetched again.
                        // That reload hides the block or shows fresh rows, and it also re-runs the
                        // preference and friends requests.
                        if(pendingRequests.size()==0 && Utils.isNetworkAvailable(getActivity())){
                            loadInvitations();
                        }

                        try {
                            if (response.isSuccessful()) {

                                // Codes 1 and 0 both only show the server's message. Prefixing ""
                                // turns a null message into the text "null" instead of passing
                                // null to the toast.
                                if (response.body().getMsgcode() == 1) {

                                    Utils.showToastShort("" + response.body().getMessage(), getActivity());

                                } else if (response.body().getMsgcode() == 0) {

                                    Utils.showToastShort("" + response.body().getMessage(), getActivity());

                                } else if (response.body().getMsgcode() == 100) {

                                    // Ends the session locally like the list handlers do, but
                                    // without a null check on getActivity().
                                    Utils.showToastShort(response.body().getMessage(), getActivity());
                                    localPrefs.edit().clear().apply();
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

                    //if something went wrong
                    @Override
                    public void onFailure(Call<SimpleMsgModel> call, Throwable t) {

                        // The reload after emptying the list runs even when the reject call fails,
                        // so the section reflects the server again.
                        if(pendingRequests.size()==0 && Utils.isNetworkAvailable(getActivity())){
                            loadInvitations();
                        }

                        if (!call.isCanceled()) {
                            t.printStackTrace();
                        }

                    }
                });


            } else {

                // With no network the row is kept and nothing is sent.
                Utils.showToastShortForNoInternet(getActivity());

            }


        }


    }


    /**
     * Handles the result from the invitation list opened by "view more". Other request codes only
     * go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK is required, so closing the list screen another way does not reload. The
        // reload also refreshes the preference and friends sections through the chain.
        if (requestCode == 5694 && resultCode == Activity.RESULT_OK) {

            //update
            loadInvitations();


        }

    }


    //ignores index errors thrown while laying out children
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        /**
         * Uses the superclass default of a vertical layout that is not reversed. This is the form
         * used for the invitation list.
         */
        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        /**
         * The form used for the three horizontal strips, each created with HORIZONTAL and
         * reverseLayout false.
         */
        SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }



        /**
         * Wraps only the child layout pass. Other LinearLayoutManager behaviour is unchanged. This
         * is a non-static inner class, so each instance holds a reference to the fragment.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {


            // Only IndexOutOfBoundsException is caught and logged, which leaves that layout pass
            // unfinished until the next one. Any other exception still reaches the caller.
            try {
                super.onLayoutChildren(recycler, state);
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }



        }
    }






}
