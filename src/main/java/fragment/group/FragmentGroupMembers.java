/*
 * Lists a group's members page by page, supports search and pull-to-refresh, and opens a member's
 * profile, their group identity or the invite screen. onViewCreated reads the group from the
 * arguments and the credentials from the preferences, then wires the list, scroll, search and
 * refresh listeners and calls loadMembers. Every path reaches fetchMembers, whose request is keyed
 * by lastUnixTime and keyword. Its callback uses lastUnixTime to decide whether to replace or
 * extend the members list. createdDates grows alongside members, and the next page's cursor is
 * taken from it. canLoadMore is dropped before each next-page request, so the scroll listener
 * starts at most one at a time.
 */
package fragment.group;

import adapter.group.AdapterGroupMemberList;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.group.ActivityQRgeneratorForGroup;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import java.util.ArrayList;
import java.util.Collections;

import model.group.GroupMembersModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * The MEMBERS tab of a group: its member directory (group/groupmembers/), searchable by name and
 * paged by the oldest join date loaded so far. The list starts with a null that the adapter shows
 * as the invite header (for admins); a null at the end is the loading row of the next page.
 */
public class FragmentGroupMembers extends Fragment implements View.OnClickListener {
    /**
     * The viewer's role in the group as the directory last reported it; the adapter shows the
     * invite header only to admins.
     */
    public static String group_role_in_member_dir = "normal";

    /**
     * Handed to the adapter in its constructor. Every change here is followed by a notify call on
     * the adapter.
     */
    private final ArrayList<GroupMembersModel.MemberList> members = new ArrayList<>();
    /**
     * Holds one join time per member loaded, never for the null rows. The smallest becomes the
     * next cursor: loaded times 1700, 1650 and 1680 give a next request with 1650.
     */
    private final ArrayList<Long> createdDates = new ArrayList<>();
    private AdapterGroupMemberList adapter;
    private SharedPreferences prefs;
    /**
     * keyword is empty for an unfiltered list. It changes only on the search action and is kept
     * for refresh and paging, so later pages stay within the same search.
     */
    private String userId = "", accessToken = "", languageCode = "", groupName = "", keyword = "";
    /**
     * Remains 0 when the fragment was created without arguments.
     */
    private int groupId = 0;
    /**
     * 0 asks for the first page, whose answer replaces the list.
     */
    private long lastUnixTime = 0;
    /**
     * Becomes true only after a page that added members, or after a later page fails, so scrolling
     * can ask again.
     */
    private boolean canLoadMore = false;
    /**
     * The directory's detail access from the last answer: 1 lets any member's profile open.
     */
    private int detailAccess = 0;

    private SwipeRefreshLayout refreshLayout;
    private EditText searchText;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_members, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, and groupName can be null if the key is absent.
            groupId = getArguments().getInt("group_id");
            groupName = getArguments().getString("group_name");
        }
        prefs = getActivity().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        searchText = view.findViewById(R.id.edtSearch);
        refreshLayout = view.findViewById(R.id.swiperefresh);
        loaderView = view.findViewById(R.id.relative_loader);
        errorView = view.findViewById(R.id.relative_error);
        errorImage = view.findViewById(R.id.imgErrorImage);
        headerText = view.findViewById(R.id.txtHeadetText);
        descText = view.findViewById(R.id.txtDesc);
        retryText = view.findViewById(R.id.txtTapToRetry);
        // Texts come from Appconstant.localLanguageList by index, with "" when the index has no
        // entry.
        searchText.setHint(Appconstant.localLanguageList.get(823, ""));

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AdapterGroupMemberList(getActivity(), members, groupName);
        recyclerView.setAdapter(adapter);
        // The adapter reports the tapped view, its position and an action type, which
        // onMemberClick dispatches.
        adapter.setOnItemClickListener(this::onMemberClick);
        // The next page is asked for once the list can scroll no further down.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // Fires only on downward scrolls that reach the bottom (canScrollVertically(1) is
                // false there) while paging is allowed and a network is present.
                if (dy > 0 && canLoadMore && !list.canScrollVertically(1) && Utils.isNetworkAvailable(getActivity())) {
                    // Cleared before the request, so further scroll events during it cannot start
                    // a second page.
                    canLoadMore = false;
                    lastUnixTime = Collections.min(createdDates);
                    members.add(null);
                    // The insert notification is posted rather than called directly, because
                    // RecyclerView rejects adapter changes made inside a scroll callback.
                    list.post(() -> adapter.notifyItemInserted(members.size() - 1));
                    fetchMembers();
                }
            }
        });
        // Only the keyboard's search action is consumed; returning false leaves other actions to
        // their default handling.
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Empty or blank input clears the filter, and the next load lists every member
                // again.
                keyword = searchText.getText().toString().trim();
                Utils.hideKeyboard(getActivity());
                loadMembers();
                return true;
            }
            return false;
        });
        // Refresh skips the network check and the full-screen loader; the swipe spinner shows
        // progress and is stopped in the callbacks.
        refreshLayout.setOnRefreshListener(() -> {
            errorView.setVisibility(View.GONE);
            lastUnixTime = 0;
            fetchMembers();
        });
        errorView.setOnClickListener(this);
        loadMembers();
    }

    /**
     * 0 a member row (profile), 8956 the member's group identity, 26 the admin's invite header,
     * 7 the search icon, which shows or hides the search box.
     */
    private void onMemberClick(View v, int position, int type) {
        // A position of -1 is ignored before any list index is read.
        if (position == -1) {
            return;
        }
        // The header tap is handled before the list lookup because the header's entry in members
        // is null.
        if (type == 26) {
            Intent intent = new Intent(getActivity(), ActivityQRgeneratorForGroup.class);
            intent.putExtra("group_id", groupId);
            intent.putExtra("group_name", groupName);
            intent.putExtra("group_role", group_role_in_member_dir);
            startActivity(intent);
        } else if (type == 7) {
            searchText.setVisibility(searchText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (members.get(position) != null) {
            String memberId = members.get(position).getUserId();
            if (type == 8956) {
                Utils.GetUserGroupIdentityData(getActivity(), userId, accessToken, languageCode, groupId, memberId);
            } else if (detailAccess == 1 || userId.equalsIgnoreCase(memberId)) {
                Intent intent = new Intent(getActivity(), ActivityUserFullProfileDetailView.class);
                intent.putExtra("other_userID", memberId);
                startActivity(intent);
            } else {
                Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), getActivity());
            }
        }
    }

    private void loadMembers() {
        if (Utils.isNetworkAvailable(getActivity())) {
            errorView.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            // Shared by the first load, search and the error-view retry: all restart from the
            // first page under the full-screen loader.
            lastUnixTime = 0;
            fetchMembers();
        } else {
            // Offline, the no-connection error shows and no request is sent.
            showError(1, "");
        }
    }

    /**
     * 1 no connection, 2 failure, 3 the server's message (no members, or no directory access).
     */
    private void showError(int type, String message) {
        // The retry text is set for every error type.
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
            // Type 3 hides the header line, leaving only the server's message and the directory
            // image.
            headerText.setVisibility(View.GONE);
            descText.setText(message);
            errorImage.setImageResource(R.drawable.img_member_directory);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void fetchMembers() {
        // The header is derived from the parameters joined in call order: user "42", token "t",
        // group 7, "en", cursor 0 and no keyword give "42t7en0".
        String header = Utils.calculateHeader(userId + accessToken + groupId + languageCode + lastUnixTime + keyword);
        APIclient.getClient().create(QuasabexAPI.class)
                .GetGroupMembers(header, userId, accessToken, groupId, languageCode, lastUnixTime, keyword)
                .enqueue(new Callback<GroupMembersModel>() {
                    @Override
                    public void onResponse(Call<GroupMembersModel> call, Response<GroupMembersModel> response) {
                        // A detached fragment drops the answer without touching views.
                        if (getActivity() == null) {
                            return;
                        }
                        // Both progress indicators are hidden, whichever of them started this
                        // request.
                        loaderView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        // A first page replaces the list, keeping the header's null in front; a
                        // later page first drops its loading row.
                        if (lastUnixTime == 0) {
                            members.clear();
                            createdDates.clear();
                            members.add(null);
                        } else {
                            members.remove(members.size() - 1);
                        }
                        GroupMembersModel body = response.body();
                        // A failed first page leaves only the header null and shows error type 2.
                        // A failed later page re-enables paging, so the next scroll retries from
                        // the same oldest join time.
                        if (!response.isSuccessful() || body == null) {
                            if (lastUnixTime == 0) {
                                showError(2, "");
                            } else {
                                canLoadMore = true;
                                Utils.ShowLongSnakeBarForFeedList(getActivity(), 2);
                            }
                        } else if (body.getMsgcode() == 1) {
                            // Role and detail access are stored before the directory-access check,
                            // so a refused directory still updates what the invite header and the
                            // profile taps use.
                            group_role_in_member_dir = body.getGroup_role();
                            detailAccess = body.getIs_view_member_dir_detail_access();
                            if (body.getIs_view_member_dir_access() == 1) {
                                // New members are appended after those already shown, with their
                                // join times kept alongside.
                                members.addAll(body.getMemberList());
                                for (GroupMembersModel.MemberList member : body.getMemberList()) {
                                    createdDates.add(member.getCreatedUnixDate());
                                }
                                // An empty page ends paging.
                                canLoadMore = !body.getMemberList().isEmpty();
                            } else {
                                canLoadMore = false;
                                // Without directory access, the server's message replaces the
                                // list.
                                showError(3, body.getMessage());
                            }
                        } else if (body.getMsgcode() == 0) {
                            // Code 0 ends paging and shows the message only when nothing but the
                            // header null is listed, as after a search with no match.
                            canLoadMore = false;
                            if (members.size() <= 1) {
                                showError(3, body.getMessage());
                            }
                        } else if (body.getMsgcode() == 99) {
                            // Code 99 hands the logout to Utils with the application context.
                            Utils.UserPrefLogout(getActivity().getApplicationContext());
                        } else if (body.getMsgcode() == 100) {
                            // Code 100 ends the session as the profile tab does: clear the
                            // preferences, finish the activity, and restart at the splash in a
                            // cleared task.
                            Utils.showToastShort(body.getMessage(), getActivity());
                            prefs.edit().clear().apply();
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                        // One full refresh covers the clear, the removed loading row and the
                        // appended page together.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<GroupMembersModel> call, Throwable t) {
                        if (getActivity() == null) {
                            return;
                        }
                        loaderView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        // A failed first page shows the error view over the list without clearing
                        // it, so rows from an earlier load stay behind it.
                        if (lastUnixTime == 0) {
                            showError(2, "");
                        } else {
                            // A failed later page removes its loading row and allows scrolling to
                            // ask again.
                            members.remove(members.size() - 1);
                            adapter.notifyDataSetChanged();
                            canLoadMore = true;
                            Utils.ShowLongSnakeBarForFeedList(getActivity(), 2);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Tapping the error view retries from the first page with the current keyword.
        if (v.getId() == R.id.relative_error) {
            loadMembers();
        }
    }
}
