/*
 * Drives the home feed. fetchFeed asks for one page keyed by lastUnixTime; the first page replaces
 * feedList and the access lists and starts loadSideLists. The scroll listener appends a null
 * loader row and asks for the next page once the end is in view. feedList, nearbyGroups,
 * pendingRequests and mySubgroups are the lists the adapter draws, so each change is followed by a
 * notify call. Adapter clicks pass through onFeedItemClick to the join-request, nearby or post
 * handlers, which open screens or hand work to Utils. Results return through onActivityResult and
 * through bus events received between onStart and onStop.
 */
package fragment.appDashboard;

import adapter.appDashboard.AdapterBuildCommunityNetwork;
import adapter.appDashboard.AdapterGroupListForSendPost;
import adapter.appDashboard.AdapterMainDashBoardPosts;

import android.app.Activity;
import android.app.Dialog;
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;
import com.quasabex.startupWeb.appDashboard.ActivityPendingJoiningRequestForAllGroups;
import com.quasabex.startupWeb.appDashboard.ActivitySuggestionMasterCatDetails;
import com.quasabex.startupWeb.group.ActivityAllGroupPortfolioModuleFeedByKeyHash;
import com.quasabex.startupWeb.group.ActivityCommentLikeViews;
import com.quasabex.startupWeb.group.ActivityGroupFeedByPostType;
import com.quasabex.startupWeb.group.ActivityGroupSubGroupPostDetailView;
import com.quasabex.startupWeb.group.MainActivityGroupDetails;
import com.quasabex.startupWeb.module.ActivityModuleScreenDesignViewDetails1786;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;
import com.squareup.otto.Subscribe;

import customclass.GlobalBusEvents;

import java.util.ArrayList;
import java.util.List;

import listener.GlobalListener;

import model.SimpleMsgModel;
import model.appDashboard.DataCommunityListNearBy;
import model.appDashboard.DataGetGrupListForSendPost;
import model.appDashboard.DataMainDashboardFeed;
import model.appDashboard.DataSuggestionMasterCategory;
import model.group.DataGroupUserJoingRequest;
import model.localModelData.DataLocalForImageShare;
import model.localModelData.DataLocalForLikeCommentView;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.localModelData.DataLocalForThreeDotDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Home feed tab of MainActivity: posts from every group and portfolio the user belongs to, the
 * "write something" row, the join requests waiting in the user's groups and nearby communities.
 * The server puts those three rows into the first page (design ids 2000, 2001 and 2010); the
 * callbacks beside this class fill their lists.
 */
public class FragmentAppMainDashboard extends Fragment implements View.OnClickListener {
    /**
     * Request code of every add and edit screen opened from here; a RESULT_OK reloads the feed.
     */
    private static final int POST_REQUEST_CODE = 1484;
    /**
     * COMMENT_REQUEST_CODE brings back "feed_pos" so only that row changes; a detail screen
     * reloads the feed only when it returns "is_refresh" true, and the join-requests screen
     * reloads it on any RESULT_OK.
     */
    private static final int COMMENT_REQUEST_CODE = 1785;
    private static final int DETAIL_REQUEST_CODE = 2145;
    private static final int JOIN_REQUESTS_REQUEST_CODE = 7861;

    /**
     * Holds the user id, access token, language and FCM token; a msgcode of 100 clears the whole
     * file.
     */
    SharedPreferences prefs;
    /**
     * Module and access details of the post last opened, edited or shared; the edit callbacks read
     * it.
     */
    DataLocalForStoreModuleAndFeedDetails detailsModel;
    /**
     * These lists are final, so other holders of the same instances see every change made in
     * place: the adapter for nearbyGroups and pendingRequests, the send-post dialog for
     * groupSubgroupList.
     */
    final ArrayList<DataGetGrupListForSendPost.GroupSubgroupForPostList> groupSubgroupList = new ArrayList<>();
    final ArrayList<DataGetGrupListForSendPost.GroupSubgroupForPostList> allGroupSubgroupList = new ArrayList<>();
    final ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    final ArrayList<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    /**
     * Shared with the adapter. While a further page loads, it ends with a null loader row.
     */
    final ArrayList<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    /**
     * Refilled in place on each first page; mySubgroups goes to the adapter, while the two access
     * lists only feed editDeleteAccess and buildThreeDot.
     */
    private final ArrayList<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private final ArrayList<DataMainDashboardFeed.MyGroupsAccess> groupsAccess = new ArrayList<>();
    private final ArrayList<DataMainDashboardFeed.AllModuleAccess> moduleAccess = new ArrayList<>();
    AdapterMainDashBoardPosts postsAdapter;
    RecyclerView postsRecyclerView;
    View loaderView;
    View backToTopLayout;
    /**
     * Position of the loader row of the page being fetched.
     */
    int feedPosition = 0;
    private SwipeRefreshLayout swipeRefreshLayout;
    View errorView;
    /**
     * The kinds of community the user could build, shown on the nothing-to-show panel.
     */
    private RecyclerView suggestionsView;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;
    /**
     * Filled in onCreate; requests put them both in the body and in the header hash.
     */
    private String userId = "", accessToken = "", languageCode = "";
    /**
     * 0 for the first page; otherwise the oldest update time loaded, which the server pages from.
     */
    private long lastUnixTime = 0;
    /**
     * Cleared while a later page is in flight and when a page carries no dated post, so the scroll
     * listener asks for nothing more; failures and refreshes set it back.
     */
    private boolean canLoadMore = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from "startweb_local_pref" once, each time the fragment is created.
        prefs = getActivity().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        // Without a stored login, the id and token fall back to "x", and requests go out with that
        // value.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_main_dashboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        loaderView = view.findViewById(R.id.relative_loader);
        errorView = view.findViewById(R.id.relative_error);
        errorImage = view.findViewById(R.id.imgErrorImage);
        headerText = view.findViewById(R.id.txtHeadetText);
        descText = view.findViewById(R.id.txtDesc);
        retryText = view.findViewById(R.id.txtTapToRetry);
        suggestionsView = view.findViewById(R.id.recycleBuildCommunity);
        suggestionsView.setLayoutManager(new LinearLayoutManager(getActivity()));
        postsRecyclerView = view.findViewById(R.id.postsRecyclerView);
        backToTopLayout = view.findViewById(R.id.relativeTopBackTopMsg);
        ((TextView) view.findViewById(R.id.txtBackToTop)).setText(Appconstant.localLanguageList.get(1137, ""));

        // Final because the scroll listener reads the last visible position from it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // With no item animator, notify calls redraw rows at once.
        postsRecyclerView.setItemAnimator(null);
        postsRecyclerView.setLayoutManager(layoutManager);
        // The adapter keeps these lists and reads them on each bind, so later changes only need a
        // notify call.
        postsAdapter = new AdapterMainDashBoardPosts(getActivity(), feedList, mySubgroups, userId, pendingRequests, nearbyGroups);
        postsRecyclerView.setAdapter(postsAdapter);
        postsAdapter.setOnItemClickListener(this::onFeedItemClick);
        postsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The next page is asked for once the last row is in view while scrolling down.
                if (dy > 0 && canLoadMore && lastUnixTime > 0
                        && layoutManager.findLastVisibleItemPosition() >= feedList.size() - 1) {
                    // Reached only on a downward scroll, with paging allowed, a first page already
                    // in (lastUnixTime above 0) and the last row visible.
                    if (Utils.isNetworkAvailable(getActivity())) {
                        // Cleared before anything else, so the scroll events that arrive while the
                        // request runs do not start a second page.
                        canLoadMore = false;
                        // Example: with 20 rows, the null goes in at index 20 and feedPosition
                        // becomes 20, the row the response later removes.
                        feedList.add(null);
                        feedPosition = feedList.size() - 1;
                        // Adapter changes are not allowed inside a scroll callback.
                        postsRecyclerView.post(new ScrollToNewFeedRunnable(FragmentAppMainDashboard.this));
                        fetchFeed();
                    } else {
                        // canLoadMore stays true here, so the next downward scroll tries again.
                        Utils.ShowLongSnakeBarForFeedList(getActivity(), 1);
                    }
                }
            }
        });
        // Pull to refresh reloads from page 0 without the full-screen loader.
        swipeRefreshLayout.setOnRefreshListener(this::refreshFeed);
        errorView.setOnClickListener(this);
        backToTopLayout.setOnClickListener(this);
        // The first load starts as soon as the views exist.
        loadFeed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relative_error) {
            // A tap on the error panel retries the first page.
            loadFeed();
        } else if (v.getId() == R.id.relativeTopBackTopMsg) {
            backToTopLayout.setVisibility(View.GONE);
            // The bar is hidden first so it does not stay over the list while it scrolls.
            RecycleScolltoTop();
        }
    }

    /**
     * Called by MainActivity when back is pressed on this tab.
     */
    public void RecycleScolltoTop() {
        // Guards calls that arrive before the view exists.
        if (postsRecyclerView != null) {
            postsRecyclerView.smoothScrollToPosition(0);
        }
    }

    private void loadFeed() {
        if (Utils.isNetworkAvailable(getActivity())) {
            errorView.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            // A page time of 0 makes fetchFeed treat the answer as the first page and replace the
            // list.
            lastUnixTime = 0;
            fetchFeed();
        } else {
            showErrorState(1);
        }
    }

    private void refreshFeed() {
        if (Utils.isNetworkAvailable(getActivity())) {
            lastUnixTime = 0;
            // Re-enables paging that a final page or an empty answer had turned off.
            canLoadMore = true;
            fetchFeed();
        } else {
            // No request is made, so the spinner is stopped here.
            swipeRefreshLayout.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(getActivity(), 1);
        }
    }

    /**
     * Type 1 is no internet, 2 a failed request, 3 nothing to show.
     */
    private void showErrorState(int type) {
        // Texts are looked up by number in localLanguageList; the retry text is the same for all
        // three types.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else {
            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
            // Only the nothing-to-show panel fetches suggestions to fill it.
            loadSuggestions();
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the nothing-to-show panel while the feed holds no post (only its fixed rows), as for a
     * new user who belongs to no group yet.
     */
    static void showEmptyFeedState(FragmentAppMainDashboard dashboard) {
        // Called from callbacks that can arrive after the fragment is detached.
        if (dashboard.getActivity() == null) {
            return;
        }
        for (DataMainDashboardFeed.MainFeedList item : dashboard.feedList) {
            // The fixed rows carry the four-digit design ids 2000, 2001 and 2010; a post's is
            // empty or a module design's one or two digits.
            if (item != null && item.getDesignId().length() < 4) {
                // Example: a list holding only rows with design ids "2000", "2001" and "2010"
                // finds no id shorter than four characters and shows the panel, while one post
                // with id "" or "7" hides it; null loader rows are skipped.
                dashboard.errorView.setVisibility(View.GONE);
                return;
            }
        }
        dashboard.showErrorState(3);
    }

    /**
     * Suggests kinds of community to a user with nothing to show; a tap opens the kind's details,
     * which lead to the request to create a group.
     */
    private void loadSuggestions() {
        // The header hash covers the user id, token and language, the same values that are sent.
        APIclient.getClient().create(QuasabexAPI.class)
                .getCommunityMasterTypeForSuggestion(Utils.calculateHeader(userId + accessToken + languageCode), userId, accessToken, languageCode)
                .enqueue(new Callback<DataSuggestionMasterCategory>() {
                    @Override
                    public void onResponse(Call<DataSuggestionMasterCategory> call, Response<DataSuggestionMasterCategory> response) {
                        // Nothing is shown for a detached fragment, an empty body or any msgcode
                        // other than 1.
                        if (getActivity() == null || response.body() == null || response.body().getMsgcode() != 1) {
                            return;
                        }
                        // Final, so the click listener below reads the same list that the adapter
                        // shows.
                        final List<DataSuggestionMasterCategory.SuggestedCat> kinds = response.body().getmSuggestedCat();
                        AdapterBuildCommunityNetwork adapter = new AdapterBuildCommunityNetwork(getActivity(), kinds);
                        // The tapped kind is passed whole as the "model" extra.
                        adapter.setOnItemClickListener((v, position, type) -> startActivity(new Intent(getActivity(),
                                ActivitySuggestionMasterCatDetails.class).putExtra("model", kinds.get(position))));
                        suggestionsView.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Call<DataSuggestionMasterCategory> call, Throwable t) {
                        // A failure is only logged; the panel stays up without suggestions.
                        t.printStackTrace();
                    }
                });
    }

    /**
     * One page of the feed. The first page replaces everything and also asks for the join requests
     * and nearby communities its fixed rows show.
     */
    private void fetchFeed() {
        // Copied so the callbacks judge the answer by the page it asked for, even if a refresh
        // sets lastUnixTime back to 0 in the meantime.
        final long pageTime = lastUnixTime;
        // The hash ends with the page time, so each page has its own header.
        String auth = Utils.calculateHeader(userId + accessToken + languageCode + pageTime);
        APIclient.getClient().create(QuasabexAPI.class)
                .GetMainAppDashboardFeedList(auth, userId, accessToken, languageCode, pageTime,
                        prefs.getString("extra_user_fcm_token", ""))
                .enqueue(new Callback<DataMainDashboardFeed>() {
                    @Override
                    public void onResponse(Call<DataMainDashboardFeed> call, Response<DataMainDashboardFeed> response) {
                        // A detached fragment ignores the answer.
                        if (getActivity() == null) {
                            return;
                        }
                        // Stopped on every path, which covers the pull-to-refresh case.
                        swipeRefreshLayout.setRefreshing(false);
                        // A later page drops its loader row first.
                        if (pageTime != 0 && feedList.size() > feedPosition && feedList.get(feedPosition) == null) {
                            // The index is first checked to still hold null, since rows may have
                            // changed while the request ran.
                            feedList.remove(feedPosition);
                            postsAdapter.notifyItemRemoved(feedPosition);
                        }
                        if (!response.isSuccessful() || response.body() == null) {
                            // A failed first page shows the failure panel; a failed later page
                            // re-enables paging, so scrolling down retries.
                            if (pageTime == 0) {
                                loaderView.setVisibility(View.GONE);
                                showErrorState(2);
                            } else {
                                canLoadMore = true;
                                Utils.ShowLongSnakeBarForFeedList(getActivity(), 2);
                            }
                            return;
                        }
                        DataMainDashboardFeed body = response.body();
                        if (body.getMsgcode() == 1) {
                            if (pageTime == 0) {
                                // Cleared only for the first page, so a refresh does not keep
                                // older rows.
                                feedList.clear();
                                mySubgroups.clear();
                                groupsAccess.clear();
                                moduleAccess.clear();
                                mySubgroups.addAll(body.getMySubgroups());
                                groupsAccess.addAll(body.getMyGroupsAccess());
                                moduleAccess.addAll(body.getAllModuleAccess());
                                // Link previews cached by the adapter are dropped with the rows
                                // they belonged to.
                                postsAdapter.clearURlPrivewArray();
                            }
                            // start is the first new index, used to notify only the inserted
                            // range.
                            int start = feedList.size();
                            feedList.addAll(body.getMainFeedList());
                            // The next page starts below the oldest post loaded so far.
                            long oldest = 0;
                            // Example: times 1700, 1500, 0 and 1600 give oldest 1500, where the
                            // next page starts; a page whose times are all 0 ends paging and
                            // leaves lastUnixTime as it was.
                            for (DataMainDashboardFeed.MainFeedList item : body.getMainFeedList()) {
                                if (item.getUpdatedUnixDate() != 0 && (oldest == 0 || item.getUpdatedUnixDate() < oldest)) {
                                    oldest = item.getUpdatedUnixDate();
                                }
                            }
                            canLoadMore = oldest != 0;
                            if (oldest != 0) {
                                lastUnixTime = oldest;
                            }
                            // The first page redraws everything and starts the side lists; later
                            // pages notify only their own range.
                            if (pageTime == 0) {
                                postsAdapter.notifyDataSetChanged();
                                loadSideLists();
                            } else {
                                postsAdapter.notifyItemRangeInserted(start, feedList.size() - start);
                            }
                            // Past 25 rows the back-to-top bar shows, and HideBackToTopRunnable
                            // hides it after 4000 ms.
                            if (feedList.size() > 25) {
                                backToTopLayout.setVisibility(View.VISIBLE);
                                new Handler().postDelayed(new HideBackToTopRunnable(FragmentAppMainDashboard.this), 4000);
                            }
                        } else if (body.getMsgcode() == 0) {
                            // msgcode 0 ends paging; only on the first page does it also show the
                            // nothing-to-show panel.
                            canLoadMore = false;
                            if (pageTime == 0) {
                                loaderView.setVisibility(View.GONE);
                                showErrorState(3);
                            }
                        } else if (body.getMsgcode() == 99) {
                            // msgcode 99 leaves through Utils.UserPrefLogout.
                            Utils.UserPrefLogout(getActivity().getApplicationContext());
                        } else if (body.getMsgcode() == 100) {
                            // msgcode 100 shows the server's message, wipes the local preferences
                            // and restarts at the splash screen in a new task, with the old task
                            // cleared.
                            Utils.showToastShort(body.getMessage(), getActivity());
                            prefs.edit().clear().apply();
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<DataMainDashboardFeed> call, Throwable t) {
                        // A cancelled call is not reported.
                        if (getActivity() == null || call.isCanceled()) {
                            return;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        if (pageTime == 0) {
                            loaderView.setVisibility(View.GONE);
                            showErrorState(2);
                        } else {
                            // A later page removes its loader row here too, with the same null
                            // check as in onResponse.
                            if (feedList.size() > feedPosition && feedList.get(feedPosition) == null) {
                                feedList.remove(feedPosition);
                                postsAdapter.notifyItemRemoved(feedPosition);
                            }
                            canLoadMore = true;
                            Utils.ShowLongSnakeBarForFeedList(getActivity(), 2);
                        }
                    }
                });
    }

    /**
     * The nearby communities hide the loader when they arrive; the join requests refresh row 1.
     */
    private void loadSideLists() {
        // The two requests run independently, and either may answer first.
        QuasabexAPI api = APIclient.getClient().create(QuasabexAPI.class);
        api.GetCommunityListNearBy(Utils.calculateHeader(userId + accessToken + languageCode), userId, accessToken, languageCode)
                .enqueue(new NearByGroupsCallback(this));
        // Join requests start from page time 0, and the hash includes that 0.
        api.GetUserGroupRequestForJoin(Utils.calculateHeader(userId + accessToken + languageCode + 0L), userId, accessToken,
                languageCode, 0L).enqueue(new JoinRequestsCallback(this));
    }

    /**
     * Opens the picker of the groups and sub-groups the user can post to, filled by
     * SendPostGroupsCallback.
     */
    static void showSendPostDialog(FragmentAppMainDashboard dashboard) {
        if (dashboard.getActivity() == null) {
            return;
        }
        // A new dialog is built on each call.
        Dialog dialog = new Dialog(dashboard.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_send_post_group_list);
        // A plain Dialog's window keeps its narrow default width, which wraps each group's name.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView groupsView = dialog.findViewById(R.id.recycleSendPostGroups);
        groupsView.setLayoutManager(new LinearLayoutManager(dashboard.getActivity()));
        // The adapter shows groupSubgroupList as it stands at this moment.
        AdapterGroupListForSendPost adapter = new AdapterGroupListForSendPost(dashboard.getActivity(), dashboard.groupSubgroupList);
        // The listeners receive both the fragment and the dialog.
        adapter.setOnItemClickListener(new GroupSelectClickListener(dashboard, dialog));
        groupsView.setAdapter(adapter);
        dialog.findViewById(R.id.txtSendPostCancel).setOnClickListener(new DialogCancelClickListener(dashboard, dialog));
        dialog.setOnKeyListener(new DialogBackKeyListener(dashboard, dialog));
        dialog.show();
    }

    /**
     * Routes the adapter's click codes: 2000 the write-something row, "request" codes the join
     * requests row, "community_list" codes the nearby row, and the rest act on the post at
     * position.
     */
    private void onFeedItemClick(int position, int type, String info) {
        // A position of -1 is ignored, as is a click after the fragment is detached.
        if (position == -1 || getActivity() == null) {
            return;
        }
        if (type == 2000) {
            if (Utils.isNetworkAvailable(getActivity())) {
                // The progress dialog stays up until SendPostGroupsCallback answers.
                Utils.ShowProgressDialog(getActivity(), Appconstant.localLanguageList.get(950, ""));
                APIclient.getClient().create(QuasabexAPI.class)
                        .GetGroupListForSendPostData(Utils.calculateHeader(userId + accessToken + languageCode), userId, accessToken, languageCode)
                        .enqueue(new SendPostGroupsCallback(this));
            } else {
                Utils.showToastShortForNoInternet(getActivity());
            }
        } else if ("request".equals(info)) {
            // Here position indexes pendingRequests, not feedList.
            onJoinRequestClick(position, type);
        } else if ("community_list".equals(info)) {
            // In the nearby row, 20361 is the "view more" code; any other code is a tap on a
            // community.
            if (type == 20361) {
                // "View more" goes to the group and portfolio search tab.
                if (getActivity() instanceof GlobalListener) {
                    ((GlobalListener) getActivity()).onItemClick("member");
                }
            } else if (position < nearbyGroups.size()) {
                // position indexes nearbyGroups and is bounds-checked first.
                DataCommunityListNearBy.NearbyGroupByLocation group = nearbyGroups.get(position);
                Utils.CheckUserExistinGroup(group.getGroupId(), group.getGroupName(), getActivity(), userId, accessToken, languageCode);
            }
        } else if (position < feedList.size() && feedList.get(position) != null) {
            // Other codes need a real post row at that position, so the null loader row is
            // skipped.
            onPostClick(position, type, info, feedList.get(position));
        }
    }

    private void onJoinRequestClick(int position, int type) {
        // 2001 opens the screen of all pending requests; a RESULT_OK from it reloads the feed.
        if (type == 2001) {
            startActivityForResult(new Intent(getActivity(), ActivityPendingJoiningRequestForAllGroups.class), JOIN_REQUESTS_REQUEST_CODE);
            return;
        }
        // A position that no longer fits the list, for example after earlier removals, is dropped
        // here.
        if (position >= pendingRequests.size() || pendingRequests.get(position) == null) {
            return;
        }
        DataGroupUserJoingRequest.GroupsPendingReqList request = pendingRequests.get(position);
        // 5000 opens the requester's profile and 5003 the group.
        if (type == 5000) {
            Intent intent = new Intent(getActivity(), ActivityUserFullProfileDetailView.class);
            intent.putExtra("other_userID", request.getUserId());
            startActivity(intent);
        } else if (type == 5001 || type == 5002) {
            if (!Utils.isNetworkAvailable(getActivity())) {
                Utils.showToastShortForNoInternet(getActivity());
                return;
            }
            // The row leaves at once; the server's answer only matters for its message.
            pendingRequests.remove(position);
            // The requests row sits at feed position 1 and redraws from pendingRequests.
            postsAdapter.notifyItemChanged(1);
            // 5001 sends action 1 and 5002 sends 0.
            int action = type == 5001 ? 1 : 0;
            // The hash joins user id, token, request id, requester id, group id and action, in
            // that order.
            APIclient.getClient().create(QuasabexAPI.class)
                    .JoinUserInGroup(Utils.calculateHeader(userId + accessToken + request.getJoinRequestId() + request.getUserId()
                                    + request.getGroupId() + action), userId, accessToken, languageCode, request.getGroupId(),
                            request.getUserId(), action, request.getJoinRequestId())
                    .enqueue(new Callback<SimpleMsgModel>() {
                        @Override
                        public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                            // Only msgcode 0 shows the server's message; success is silent.
                            if (getActivity() != null && response.isSuccessful() && response.body() != null
                                    && response.body().getMsgcode() == 0) {
                                Utils.showToastShort(response.body().getMessage(), getActivity());
                            }
                        }

                        @Override
                        public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                            if (getActivity() != null) {
                                Utils.showToastShortForErrorOccured(getActivity());
                            }
                        }
                    });
        } else if (type == 5003) {
            Intent intent = new Intent(getActivity(), MainActivityGroupDetails.class);
            intent.putExtra("group_id", request.getGroupId());
            intent.putExtra("group_name", request.getGroupName());
            startActivity(intent);
        }
    }

    /**
     * The group-wide flags of the post's group; null for portfolio posts and unknown groups.
     */
    private DataMainDashboardFeed.MyGroupsAccess groupAccessOf(DataMainDashboardFeed.MainFeedList post) {
        // A linear search in which the first group with a matching id wins.
        for (DataMainDashboardFeed.MyGroupsAccess access : groupsAccess) {
            if (access.getGroupId().equals(post.getGroupId())) {
                return access;
            }
        }
        return null;
    }

    /**
     * Edit and delete rights: a module post takes them from its module, any other post from its
     * group; the author always has both, and a post shared in from elsewhere is never editable.
     */
    private String[] editDeleteAccess(DataMainDashboardFeed.MainFeedList post) {
        // Both start denied as "0" and stay so when no matching access entry exists.
        String edit = "0", delete = "0";
        // A postTypeId of 0 marks a module post.
        if (post.getPostTypeId() == 0) {
            for (DataMainDashboardFeed.AllModuleAccess access : moduleAccess) {
                // Only the first entry of a module's access array is read, and a module with an
                // empty array is passed over.
                if (access.getModuleId().equals(post.getModuleId()) && access.getModuleAccessArray().size() > 0) {
                    edit = access.getModuleAccessArray().get(0).getIsPostEditAccess();
                    delete = access.getModuleAccessArray().get(0).getIsPostDeleteAccess();
                    break;
                }
            }
        } else {
            DataMainDashboardFeed.MyGroupsAccess access = groupAccessOf(post);
            if (access != null) {
                // Group flags are ints, turned into the same "0"/"1" strings as the module flags.
                edit = String.valueOf(access.getIsPostEditAccess());
                delete = String.valueOf(access.getIsPostDeleteAccess());
            }
        }
        // The author check ignores case.
        boolean mine = post.getUserId().equalsIgnoreCase(userId);
        if (mine) {
            edit = "1";
            delete = "1";
        }
        // Example: a group admin looking at a post shared in by another user gets edit "0" and
        // delete "1"; a plain member gets "0" and "0".
        if (post.getShareParentGroupId() != 0) {
            edit = "0";
            delete = mine || "admin".equalsIgnoreCase(post.getGroup_role()) ? "1" : "0";
        }
        // The order is {edit, delete}, and callers index by it.
        return new String[]{edit, delete};
    }

    private DataLocalForStoreModuleAndFeedDetails buildModuleDetails(DataMainDashboardFeed.MainFeedList post) {
        String[] access = editDeleteAccess(post);
        // Edit and delete go in as ints parsed from the strings.
        return new DataLocalForStoreModuleAndFeedDetails(post.getCatModuleName(), post.getModuleId(), post.getDesignId(),
                post.getCatModuleId(), post.getScreenDesignViewId(), 0, Integer.parseInt(access[0]), Integer.parseInt(access[1]),
                post.getIsLikeAllow(), post.getIsCommentAllow(), post.getIsViewAllow(), post.getIsShareAllow(),
                post.getFeedId(), post.getDataId(), post.getGroupSubgroupId());
    }

    private DataLocalForThreeDotDialog buildThreeDot(DataMainDashboardFeed.MainFeedList post) {
        String[] access = editDeleteAccess(post);
        // The menu flag below is 1 for a group admin or for the post's author.
        boolean admin = "admin".equalsIgnoreCase(post.getGroup_role());
        DataMainDashboardFeed.MyGroupsAccess groupAccess = groupAccessOf(post);
        // Portfolio posts and unknown groups have no access entry, so follow and priority stay 0.
        int follow = groupAccess != null ? groupAccess.getIsAllowFollowAccess() : 0;
        int priority = groupAccess != null ? groupAccess.getIsAllowPriorityAccess() : 0;
        int menu = admin || post.getUserId().equalsIgnoreCase(userId) ? 1 : 0;
        // A shared-in post keeps follow and priority only for an admin.
        if (post.getShareParentGroupId() != 0 && !admin) {
            follow = 0;
            priority = 0;
        }
        // access[1], the delete right, comes before access[0], the edit right, in this
        // constructor's arguments.
        return new DataLocalForThreeDotDialog(post.getFeedId(), post.getDataId(), post.getPostTypeId(), groupOrPortfolioId(post),
                post.getModuleId(), post.getScreenDesignViewId(), post.getDesignId(), post.getUserId(), post.getIsHighPriority(),
                post.getExpiryTime(), post.getIsFollowable(), access[1], access[0], post.getIsDisable(), menu, follow, priority, 1,
                post.getGroupId() == 0 ? 1 : 0);
    }

    private static int groupOrPortfolioId(DataMainDashboardFeed.MainFeedList post) {
        // Example: a portfolio post with group id 0 and portfolio id 12 gives 12, and the
        // portfolio flag passed beside it is 1.
        return post.getGroupId() != 0 ? post.getGroupId() : post.getPortfolioId();
    }

    private DataLocalForLikeCommentView buildLikeComment(DataMainDashboardFeed.MainFeedList post) {
        return new DataLocalForLikeCommentView(post.getFeedId(), post.getDataId(), post.getPostTypeId(), groupOrPortfolioId(post),
                post.getModuleId(), post.getScreenDesignViewId(), post.getDesignId(), post.getUserId(), post.getIsYouLiked(),
                post.getIsYouCommented(), post.getVisitCount(), post.getLikeCount(), post.getCommentCount(),
                post.getGroupId() == 0 ? 1 : 0);
    }

    /**
     * The codes the adapter's post rows report: 0 open, 1 like (already toggled on screen), 2/3/5
     * likes, comments and views, 4 the three-dot menu, 74 share, 8956 the author's identity in the
     * group, 9981 and 6748 profiles, 6747 the group a shared post came from, 6750 the post's group,
     * 6903 the file, 5586/5487 tags and 5591 the post type.
     */
    private void onPostClick(int position, int type, String info, DataMainDashboardFeed.MainFeedList post) {
        int groupId = groupOrPortfolioId(post);
        int isPortfolio = post.getGroupId() == 0 ? 1 : 0;
        // Rebuilt on every post click, so the extras and later callbacks see the post just
        // clicked.
        detailsModel = buildModuleDetails(post);
        if (type == 0) {
            // The view is counted through the post or the module endpoint; a module post without a
            // design id is still opened, just not counted.
            if (post.getPostTypeId() != 0) {
                Utils.sendPostView(position, getActivity(), userId, accessToken, languageCode, post.getUserId(),
                        post.getFeedId(), post.getDataId());
            } else if (!post.getDesignId().isEmpty()) {
                Utils.sendModulePostView(position, getActivity(), userId, accessToken, languageCode, post.getUserId(),
                        post.getDataId(), groupId, post.getModuleId(), post.getDesignId(), isPortfolio);
            }
            openPost(position, post, groupId, isPortfolio);
        } else if (type == 1) {
            // The current liked state, already toggled on screen, goes to the server.
            if (post.getPostTypeId() != 0) {
                Utils.sendLikeDislikePOST(getActivity(), userId, accessToken, languageCode, post.getUserId(), post.getFeedId(),
                        post.getDataId(), post.getIsYouLiked());
            } else if (!post.getDesignId().isEmpty()) {
                Utils.sendLikeDislikeModulePost(getActivity(), userId, accessToken, languageCode, post.getUserId(), post.getDataId(),
                        groupId, post.getModuleId(), post.getDesignId(), post.getIsYouLiked(), isPortfolio);
            }
        } else if (type == 2 || type == 3 || type == 5) {
            Intent intent = new Intent(getActivity(), ActivityCommentLikeViews.class);
            intent.putExtra("feed_model", buildLikeComment(post));
            // Codes 2, 3 and 5 pick tabs 0, 1 and 2.
            intent.putExtra("tab_post", type == 2 ? 0 : type == 3 ? 1 : 2);
            intent.putExtra("is_like", 1);
            intent.putExtra("is_comment", 1);
            // Design view 18 is passed with is_view 0; every other design gets 1.
            intent.putExtra("is_view", post.getScreenDesignViewId() == 18 ? 0 : 1);
            // Only the comments tab reports back, with the row position, so onActivityResult can
            // update its counts.
            if (type == 3) {
                intent.putExtra("feed_pos", position);
                startActivityForResult(intent, COMMENT_REQUEST_CODE);
            } else {
                startActivity(intent);
            }
        } else if (type == 4) {
            // The menu gets the row position, which its bus event carries back to getMessage.
            Utils.DialogForThreeDotAction(getActivity(), position, buildThreeDot(post), userId, accessToken, languageCode);
        } else if (type == 74) {
            // A shared post is credited to and shared from its original author and group.
            String createdBy = post.getShare_parent_user_id().isEmpty() ? post.getUserId() : post.getShare_parent_user_id();
            int shareGroupId = post.getShareParentGroupId() != 0 ? post.getShareParentGroupId() : groupId;
            Utils.shareFeedToOtherGroupApiRequest(getActivity(), buildThreeDot(post), userId, accessToken, languageCode,
                    post.getTitle(), post.getText_one(), post.getImg_url(), createdBy, shareGroupId);
        } else if (type == 8956) {
            // 8956 hands the group id and the author's id to Utils.
            Utils.GetUserGroupIdentityData(getActivity(), userId, accessToken, languageCode, post.getGroupId(), post.getUserId());
        } else if (type == 9981 || type == 6748) {
            // The name and picture of a shared post belong to its original author.
            String other = type == 9981 && !post.getShare_parent_user_id().isEmpty() ? post.getShare_parent_user_id() : post.getUserId();
            Intent intent = new Intent(getActivity(), ActivityUserFullProfileDetailView.class);
            intent.putExtra("other_userID", other);
            startActivity(intent);
        } else if (type == 6747) {
            if (post.getShareParentGroupId() != 0) {
                // A shareParentType of 1 is a group; any other value is treated as a portfolio.
                if (post.getShareParentType() == 1) {
                    Utils.CheckUserExistinGroup(post.getShareParentGroupId(), post.getShareParentGroupName(), getActivity(), userId,
                            accessToken, languageCode);
                } else {
                    Utils.CheckFollowerExistinPortfolio(getActivity(), userId, accessToken, languageCode,
                            post.getShareParentGroupId(), post.getShareParentGroupName());
                }
            }
        } else if (type == 6750) {
            if (isPortfolio == 0) {
                Utils.CheckUserExistinGroup(groupId, post.getGroup_name(), getActivity(), userId, accessToken, languageCode);
            } else {
                Utils.CheckFollowerExistinPortfolio(getActivity(), userId, accessToken, languageCode, groupId, post.getGroup_name());
            }
        } else if (type == 6903) {
            Utils.DownloadAndOpenFile(getActivity(), post.getFile_url());
        } else if (type == 5586 && isPortfolio == 0) {
            // The module screen is found by name from the post's design, e.g. ...DesignView7.
            try {
                Intent intent = new Intent();
                // The class name is built from the design id; when no such screen exists, starting
                // it throws and the user is prompted to update the app.
                intent.setClassName(getActivity(), "com.quasabex.startupWeb.module.ActivityModuleScreenDesignView" + post.getScreenDesignViewId());
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", post.getGroup_name());
                intent.putExtra("group_image", "");
                intent.putExtra("group_role", post.getGroup_role());
                intent.putExtra("model", detailsModel);
                startActivity(intent);
            } catch (Exception e) {
                Utils.showToastLongForUpdateApp(getActivity());
            }
        } else if (type == 5487 && info.contains(",")) {
            // info is "id,title" of the tapped tag.
            String[] tag = info.split(",", 2);
            // Splitting with limit 2 keeps commas inside the title: "12,a,b" gives "12" and "a,b".
            Intent intent = new Intent(getActivity(), ActivityAllGroupPortfolioModuleFeedByKeyHash.class);
            intent.putExtra("keyhash_id", tag[0]);
            intent.putExtra("keyhash_name", tag[1]);
            intent.putExtra("model", detailsModel);
            intent.putExtra("group_id", groupId);
            intent.putExtra("group_name", post.getGroup_name());
            intent.putExtra("group_role", post.getGroup_role());
            intent.putExtra("is_group_portfolio", isPortfolio);
            startActivity(intent);
        } else if (type == 5591 && isPortfolio == 0) {
            // Post-type feeds are opened only for groups, hence the portfolio check above.
            Intent intent = new Intent(getActivity(), ActivityGroupFeedByPostType.class);
            intent.putExtra("posttype_id", post.getPostTypeId());
            intent.putExtra("posttype_name", post.getPostTypeTitle());
            intent.putExtra("model", detailsModel);
            intent.putExtra("group_id", groupId);
            intent.putExtra("group_name", post.getGroup_name());
            intent.putExtra("group_role", post.getGroup_role());
            intent.putExtra("sub_group_id", post.getGroupSubgroupId());
            startActivity(intent);
        }
    }

    /**
     * A post with only an image opens the image viewer; other posts open their detail screen, a
     * module post the detail screen of its design (or the generic one when that design has none).
     */
    private void openPost(int position, DataMainDashboardFeed.MainFeedList post, int groupId, int isPortfolio) {
        // Example: a normal post with empty text and URL but an image URL opens the viewer with
        // the author's name.
        if (post.getPostTypeId() != 0 && post.getText_one().isEmpty() && post.getUrl().isEmpty() && !post.getImg_url().isEmpty()) {
            Intent intent = new Intent(getActivity(), ActivityImgViewer.class);
            intent.putExtra("model", new DataLocalForImageShare(post.getImg_url(), post.getUserName(), ""));
            startActivity(intent);
            return;
        }
        Intent intent = new Intent();
        if (post.getPostTypeId() != 0) {
            intent.setClass(getActivity(), ActivityGroupSubGroupPostDetailView.class);
        } else {
            // Named by design id, like the module screens opened from onPostClick.
            intent.setClassName(getActivity(), "com.quasabex.startupWeb.module.ActivityModuleScreenDesignViewDetails" + post.getScreenDesignViewId());
        }
        intent.putExtra("is_group_portfolio", isPortfolio);
        intent.putExtra("_type", "normal");
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", post.getGroup_name());
        intent.putExtra("group_role", post.getGroup_role());
        intent.putExtra("model", detailsModel);
        intent.putExtra("model_three_dot", buildThreeDot(post));
        intent.putExtra("position", position);
        intent.putExtra("other_user_id", post.getShare_parent_user_id());
        try {
            startActivityForResult(intent, DETAIL_REQUEST_CODE);
        } catch (Exception e) {
            // When the design has no detail screen of its own, design 1786's screen is used with
            // the same extras.
            intent.setClass(getActivity(), ActivityModuleScreenDesignViewDetails1786.class);
            startActivityForResult(intent, DETAIL_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == COMMENT_REQUEST_CODE && data != null) {
            // A missing position falls back to row 0, which is still bounds- and null-checked.
            int position = data.getIntExtra("feed_pos", 0);
            if (position < feedList.size() && feedList.get(position) != null) {
                feedList.get(position).setCommentCount(data.getIntExtra("comment_count", 0));
                feedList.get(position).setIsYouCommented(data.getIntExtra("is_you_commented", 0));
                postsAdapter.notifyItemChanged(position);
            }
        } else if (requestCode == POST_REQUEST_CODE || requestCode == JOIN_REQUESTS_REQUEST_CODE
                || (requestCode == DETAIL_REQUEST_CODE && data != null && data.getBooleanExtra("is_refresh", false))) {
            // Refresh keeps the rows on screen until the new first page replaces them.
            refreshFeed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so bus events posted while the fragment is stopped are
        // not received.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        TieApp.getInstance().unregister(this);
        super.onStop();
    }

    /**
     * Results of the three-dot actions and view counts, posted on the bus by Utils.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents event) {
        // Positions past the end of the list or on a loader row are ignored.
        if (getActivity() == null || event.getPosition() >= feedList.size() || feedList.get(event.getPosition()) == null) {
            return;
        }
        DataMainDashboardFeed.MainFeedList post = feedList.get(event.getPosition());
        String message = event.getMessage();
        if ("view".equalsIgnoreCase(message) && event.getIs_success()) {
            // Only successful views add to the count.
            post.setVisitCount(post.getVisitCount() + 1);
            postsAdapter.notifyItemChanged(event.getPosition());
        } else if ("edit".equalsIgnoreCase(message)) {
            // The editor opens once the full post is fetched (EditFeedPostCallback or
            // EditModulePostCallback).
            detailsModel = buildModuleDetails(post);
            QuasabexAPI api = APIclient.getClient().create(QuasabexAPI.class);
            int groupId = groupOrPortfolioId(post);
            if (post.getPostTypeId() != 0) {
                // detailType is 1 for a post outside any sub-group and 3 inside one, and it is
                // part of the header hash.
                int detailType = post.getGroupSubgroupId() == 0 ? 1 : 3;
                api.getPostDetailasy(Utils.calculateHeader(userId + accessToken + post.getFeedId() + post.getDataId() + detailType),
                        userId, accessToken, languageCode, post.getFeedId(), post.getDataId(), post.getGroupId(),
                        post.getGroupSubgroupId(), post.getModuleId(), post.getDesignId(), detailType, post.getPortfolioId(), "")
                        .enqueue(new EditFeedPostCallback(this, post));
            } else {
                // Only the module path shows a progress dialog.
                Utils.ShowProgressDialog(getActivity(), Appconstant.localLanguageList.get(950, ""));
                api.GetModuleDetailAsy(Utils.calculateHeader(userId + accessToken + "0" + post.getDataId() + 2), userId, accessToken,
                        languageCode, 0, post.getDataId(), post.getGroupId(), 0, post.getModuleId(), post.getDesignId(), 2,
                        post.getPortfolioId(), "")
                        .enqueue(new EditModulePostCallback(this, post));
            }
        } else if ("Deleted".equalsIgnoreCase(message)) {
            if (event.getIs_success()) {
                // The row is removed at the event's position; success and failure each show their
                // own text.
                feedList.remove(event.getPosition());
                postsAdapter.notifyItemRemoved(event.getPosition());
                Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), getActivity());
            } else {
                Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), getActivity());
            }
        } else if ("follow".equalsIgnoreCase(message) && event.getIs_success()) {
            // Follow and Disable flip the 0/1 flag held on the post.
            post.setIsFollowable(post.getIsFollowable() == 1 ? 0 : 1);
        } else if ("Disable".equalsIgnoreCase(message) && event.getIs_success()) {
            post.setIsDisable(post.getIsDisable() == 1 ? 0 : 1);
        } else if ("Priority".equalsIgnoreCase(message) && event.getIs_success()) {
            // A priority change reloads the feed from the first page.
            refreshFeed();
        }
    }
}
