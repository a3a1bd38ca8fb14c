/*
 * Shows one sub-group's feed in a RecyclerView, a page at a time, and adds older pages as the user
 * scrolls to the bottom. onCreate reads the sub-group from the intent extras and the user's id,
 * token and language from shared preferences. Every request then sends those values with a header
 * built by Utils.calculateHeader. The posts list and the hasMore flag are shared by the scroll
 * listener, the swipe refresh and the feed callbacks: a page request clears hasMore, and the
 * response decides whether it is set again. Failures and empty results reuse one error view
 * through showStatus, and server codes 99 and 100 end the session through sessionEnded.
 */
package com.quasabex.startupWeb.subgroup;

import adapter.subgroup.SubGroupPostsListAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlideApp;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.List;

import model.SaveHashModel;
import model.localModelData.DataLocalForThreeDotDialog;
import model.spam.SpamReasonModel;
import model.subgroup.SubGroupFeedModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * A sub-group's posts, newest first, a page at a time. From here a member writes a post
 * (AddSubGroupPostActivity), sees the sub-group's members (AddMemberInSubGroup, where its admin
 * chooses them), likes posts, opens a poster's profile or a post's file, and reports another
 * member's post. The posts shown are stored as read for the unread counts of the sub-group lists.
 */
public class SubGroupPostListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The adapter's click codes (SubGroupPostsListAdapter) that this screen acts on.
     */
    private static final int LIKE_CLICK = 1, REPORT_OR_BLOCK_POPUP_OPEN = 4, SHARE = 74, OPEN_FILE_TYPE = 6903, USER_PROFILE = 9981;
    /**
     * Request code for AddSubGroupPostActivity; onActivityResult reloads the feed only for this
     * code with RESULT_OK.
     */
    private static final int ADD_POST_REQUEST = 1484;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * loaderView covers only loads started by loadPosts, while swipe refresh shows its own
     * spinner; errorView also acts as the retry button through onClick.
     */
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorHeader, errorDesc, retryText;
    private SubGroupPostsListAdapter adapter;
    /**
     * The adapter holds this list; a null entry is its loading row while the next page is out.
     */
    private final List<SubGroupFeedModel.SubGroupPost> posts = new ArrayList<>();
    /**
     * Kept as a field so sessionEnded can clear the whole preference file.
     */
    private SharedPreferences prefs;
    /**
     * Local SQLite helper that fills the language table and stores the sub-group's read post
     * count.
     */
    private SqliteDB db;
    /**
     * The "" values are replaced in onCreate; missing preferences give "x" for the user and token
     * and "en" for the language.
     */
    private String userId = "", accessToken = "", lngCode = "";
    private String groupName = "", subGroupName = "", image = "", shortDesc = "", subGroupRole = "";
    /**
     * Both come from the extras, where getInt gives 0 for a missing key.
     */
    private int groupId = 0, subGroupId = 0;
    /**
     * Cleared while a page is out and once a page comes back empty.
     */
    private boolean hasMore = false;
    /**
     * Holds only the most recent feed request, which is the one onDestroy cancels.
     */
    private Call<SubGroupFeedModel> feedCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        // Fills the shared language table from SQLite only when it is empty; showStatus and
        // reportPost read their texts from it, and a failed read just leaves it empty, so those
        // texts fall back to "".
        if (Appconstant.localLanguageList.size() <= 0) {
            try {
                Cursor cursor = db.ShowTableLngStrList();
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without extras the sub-group is unknown, so the screen closes before any layout is set;
        // the return stops the rest of onCreate from running.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        // A missing string extra falls back to "", so the title, subtitle and request values are
        // never null.
        groupId = extras.getInt("group_id");
        groupName = extras.getString("group_name", "");
        subGroupId = extras.getInt("sub_group_id");
        subGroupName = extras.getString("sub_group_name", "");
        image = extras.getString("image", "");
        shortDesc = extras.getString("short_desc", "");
        subGroupRole = extras.getString("sub_group_role", "");

        setContentView(R.layout.activity_sub_group_post_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar has just installed the toolbar as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(subGroupName);
        getSupportActionBar().setSubtitle(groupName);

        recyclerView = (RecyclerView) findViewById(R.id.postRecyclerView);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeader = (TextView) findViewById(R.id.txtHeadetText);
        errorDesc = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);
        TextView membersText = (TextView) findViewById(R.id.txtMembers);
        // A missing member-count extra is formatted as 0.
        membersText.setText(getString(R.string.sub_group_members, extras.getInt("sub_group_member")));
        ((TextView) findViewById(R.id.txtSubGroupDesc)).setText(shortDesc);
        // An empty or failing image address shows img_default_post, through fallback or error
        // respectively.
        GlideApp.with(this).load(image)
                .placeholder(R.drawable.img_default_post)
                .error(R.drawable.img_default_post)
                .fallback(R.drawable.img_default_post)
                .into((ImageView) findViewById(R.id.imgSubGroup));

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        lngCode = prefs.getString("extra_current_lngcode", "en");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubGroupPostsListAdapter(this, posts);
        recyclerView.setAdapter(adapter);
        // The adapter reports each click as a position, a click code and a message, and
        // onPostClick picks the action from the code.
        adapter.setOnItemClickListener(this::onPostClick);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Asks for the next page only when scrolling down, when the last page was not
                // empty and when the list can't scroll further. hasMore is cleared first so later
                // scroll events don't send the same page again. For example, with 20 posts the
                // loading row goes in at index 20 and the request asks for posts older than post
                // 19's time.
                if (dy > 0 && hasMore && !view.canScrollVertically(1)) {
                    hasMore = false;
                    // hasMore is set only after a non-empty page, or after a failed later page, so
                    // the list has a last post to take the time from.
                    long lastUnixTime = posts.get(posts.size() - 1).getCreatedUnixDate();
                    posts.add(null);
                    // Adapter changes can't be made inside a scroll callback.
                    view.post(() -> adapter.notifyItemInserted(posts.size() - 1));
                    fetchPosts(lastUnixTime);
                }
            }
        });
        // Pull to refresh asks for the newest page again. Offline, it stops the spinner at once
        // and shows snackbar type 1 instead.
        swipeRefresh.setOnRefreshListener(() -> {
            if (Utils.isNetworkAvailable(this)) {
                fetchPosts(0);
            } else {
                swipeRefresh.setRefreshing(false);
                Utils.ShowLongSnakeBarForFeedList(this, 1);
            }
        });

        // All three go to onClick, where the error view's click retries loadPosts.
        membersText.setOnClickListener(this);
        findViewById(R.id.txtWritePost).setOnClickListener(this);
        errorView.setOnClickListener(this);
        loadPosts();
    }

    /**
     * Used on first load, on retry and after a new post; it shows the full-screen loader, unlike
     * swipe refresh.
     */
    private void loadPosts() {
        if (Utils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            fetchPosts(0);
        } else {
            // Offline, no request is sent and the no-internet status shows instead.
            showStatus(1, "");
        }
    }

    /**
     * lastUnixTime 0 asks for the newest page and replaces the list; otherwise the page of posts
     * older than it is added after the loading row, which goes.
     */
    private void fetchPosts(long lastUnixTime) {
        // The header is built from the same values concatenated in this order, so the string must
        // change whenever the request parameters change. For example, user "12", token "ab", group
        // 3, "en", sub-group 7 and time 0 give "12ab3en70".
        feedCall = APIclient.getClient().create(QuasabexAPI.class).GetSubGroupFeedList(
                Utils.calculateHeader(userId + accessToken + groupId + lngCode + subGroupId + lastUnixTime),
                userId, accessToken, lngCode, groupId, subGroupId, subGroupRole, lastUnixTime);
        feedCall.enqueue(new Callback<SubGroupFeedModel>() {
            @Override
            public void onResponse(Call<SubGroupFeedModel> call, Response<SubGroupFeedModel> response) {
                // Every outcome first hides both loaders and drops the loading row, so a failure
                // never leaves a spinner in the list.
                loaderView.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                posts.remove(null);
                try {
                    if (!response.isSuccessful()) {
                        pageFailed(lastUnixTime > 0);
                    } else if (response.body().getMsgcode() == 1) {
                        if (lastUnixTime == 0) {
                            // The old posts are cleared only now that the new page has arrived, so
                            // they stay on screen during a refresh.
                            posts.clear();
                            // What the sub-group holds now counts as read.
                            db.InsertSubGropuCount(subGroupId, response.body().getPostCount());
                        }
                        posts.addAll(response.body().getSubGroupPosts());
                        // An empty later page stops paging; a non-empty one lets the next scroll
                        // to the bottom ask again.
                        hasMore = !response.body().getSubGroupPosts().isEmpty();
                        // The list can be empty here only when the first page held no posts.
                        if (posts.isEmpty()) {
                            showStatus(3, response.body().getMessage());
                        } else {
                            errorView.setVisibility(View.GONE);
                        }
                    } else if (response.body().getMsgcode() == 0) {
                        // No (more) posts: the first page shows the server's message.
                        hasMore = false;
                        if (lastUnixTime == 0) {
                            posts.clear();
                            showStatus(3, response.body().getMessage());
                        }
                    } else {
                        // Any other code goes to sessionEnded, which acts only on 99 and 100.
                        sessionEnded(response.body().getMsgcode(), response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A thrown exception, such as one from a null body, is handled like a failed
                    // page.
                    pageFailed(lastUnixTime > 0);
                }
                // Runs after every branch, so the removed loading row and the new posts are drawn
                // together.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<SubGroupFeedModel> call, Throwable t) {
                // onDestroy cancels the call; a cancelled call touches no views.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    loaderView.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    posts.remove(null);
                    adapter.notifyDataSetChanged();
                    pageFailed(lastUnixTime > 0);
                }
            }
        });
    }

    private void onPostClick(int position, int typeClick, String message) {
        // Skips stale positions and the loading row, whose entry is null.
        if (position < 0 || position >= posts.size() || posts.get(position) == null) {
            return;
        }
        SubGroupFeedModel.SubGroupPost post = posts.get(position);
        if (typeClick == LIKE_CLICK) {
            // The adapter has already turned the like over on screen; this sends the new state.
            Utils.sendLikeDislikePOST(this, userId, accessToken, lngCode, post.getUserId(), post.getFeedId(),
                    post.getDataId(), post.getIsYouLiked());
        } else if (typeClick == USER_PROFILE) {
            Intent intent = new Intent(this, ActivityUserFullProfileDetailView.class);
            intent.putExtra("other_userID", post.getUserId());
            startActivity(intent);
        } else if (typeClick == OPEN_FILE_TYPE) {
            // post.getFile() is handed as it is to the download helper, which downloads the file
            // and opens it.
            Utils.DownloadAndOpenFile(this, post.getFile());
        } else if (typeClick == SHARE) {
            // A sub-group post has no post type; a non-zero one shares it as a group post (share/sharegrouppost/).
            DataLocalForThreeDotDialog data = new DataLocalForThreeDotDialog(post.getFeedId(), post.getDataId(), 1, groupId, 0, 0, "",
                    post.getUserId(), 0, "", 0, "0", "0", 0, 0, 0, 0, 0, 0);
            // The share text is the group and sub-group names followed by the app's share message
            // and download link, one per line.
            String shareText = groupName + "\n" + subGroupName + "\n" + getString(R.string.quasabex_app_share_msg_info)
                    + "\n" + getString(R.string.quasabex_app_download_link);
            Utils.shareFeedToOtherGroupApiRequest(this, data, userId, accessToken, lngCode, "", shareText, post.getImage(),
                    post.getUserId(), groupId);
        } else if (typeClick == REPORT_OR_BLOCK_POPUP_OPEN && !userId.equalsIgnoreCase(post.getUserId())) {
            // A member reports someone else's post; it then shows in the admins' reported posts.
            if (Utils.isNetworkAvailable(this)) {
                chooseReportReason(post);
            } else {
                Utils.showToastShortForNoInternet(this);
            }
        }
    }

    /**
     * Asks the server for the reasons a post can be reported for, and lets the user pick one.
     */
    private void chooseReportReason(SubGroupFeedModel.SubGroupPost post) {
        // The same value goes into both the header string and the request, so they have to change
        // together.
        String spamType = "feed";
        APIclient.getClient().create(QuasabexAPI.class).GetSpamReasonList(Utils.calculateHeader(userId + accessToken + lngCode + spamType),
                userId, accessToken, lngCode, spamType).enqueue(new Callback<SpamReasonModel>() {
            @Override
            public void onResponse(Call<SpamReasonModel> call, Response<SpamReasonModel> response) {
                try {
                    if (response.isSuccessful() && response.body().getMsgcode() == 1 && !response.body().getSpamReasonList().isEmpty()) {
                        List<SpamReasonModel.SpamReasonList> reasons = response.body().getSpamReasonList();
                        // Titles are kept in the server's order, so the index the dialog returns
                        // maps straight back to reasons.get(which).
                        String[] titles = new String[reasons.size()];
                        for (int i = 0; i < titles.length; i++) {
                            titles[i] = reasons.get(i).getSpamTitle();
                        }
                        new AlertDialog.Builder(SubGroupPostListActivity.this)
                                .setItems(titles, (dialog, which) -> reportPost(post, reasons.get(which).getSpamReasonId()))
                                .show();
                    } else {
                        // A failed response, another code or an empty reason list all end with the
                        // generic error toast.
                        Utils.showToastShortForErrorOccured(SubGroupPostListActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showToastShortForErrorOccured(SubGroupPostListActivity.this);
                }
            }

            @Override
            public void onFailure(Call<SpamReasonModel> call, Throwable t) {
                t.printStackTrace();
                Utils.showToastShortForErrorOccured(SubGroupPostListActivity.this);
            }
        });
    }

    private void reportPost(SubGroupFeedModel.SubGroupPost post, int reasonId) {
        // The progress text comes from the language table; both callbacks hide the dialog before
        // doing anything else.
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        MediaType form = MediaType.parse("multipart/form-data");
        // A post of a sub-group belongs to no module and no portfolio; the reason is its feedback.
        APIclient.getClient().create(QuasabexAPI.class).SendPostSpam(
                Utils.calculateHeader(userId + accessToken + post.getFeedId() + reasonId + groupId),
                RequestBody.create(form, userId), RequestBody.create(form, accessToken), RequestBody.create(form, lngCode),
                RequestBody.create(form, ""), RequestBody.create(form, String.valueOf(post.getFeedId())),
                RequestBody.create(form, String.valueOf(reasonId)), RequestBody.create(form, String.valueOf(post.getDataId())),
                RequestBody.create(form, String.valueOf(groupId)), RequestBody.create(form, "0"), null,
                RequestBody.create(form, "0")).enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                Utils.HideProgressDialog();
                try {
                    // Codes 1 and 0 both show the server's own message; other codes from a
                    // successful response go to sessionEnded.
                    if (response.isSuccessful() && (response.body().getMsgcode() == 1 || response.body().getMsgcode() == 0)) {
                        Utils.showToastShort("" + response.body().getMessage(), SubGroupPostListActivity.this);
                    } else if (response.isSuccessful()) {
                        sessionEnded(response.body().getMsgcode(), response.body().getMessage());
                    } else {
                        Utils.showToastShortForErrorOccured(SubGroupPostListActivity.this);
                    }
                } catch (Exception e) {
                    // Only logged: the progress dialog is already hidden and no toast follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                Utils.HideProgressDialog();
                t.printStackTrace();
                Utils.showToastShortForErrorOccured(SubGroupPostListActivity.this);
            }
        });
    }

    /**
     * 99 logs out; 100 clears the stored user and starts again at the splash screen.
     */
    private void sessionEnded(int msgcode, String message) {
        // Codes other than 99 and 100 do nothing.
        if (msgcode == 99) {
            Utils.UserPrefLogout(getApplicationContext());
        } else if (msgcode == 100) {
            Utils.showToastShort(message, this);
            // Clears every stored preference, not only the login values.
            prefs.edit().clear().apply();
            finish();
            Intent intent = new Intent(this, SplashScreenActivity.class);
            // The splash screen starts as a new task with the old one cleared, so Back can't
            // return to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Type 1 no internet, 2 a failure, 3 the server's message with the header hidden.
     */
    /** A failed later page is asked for again on the next scroll; a failed first page shows the error. */
    private void pageFailed(boolean nextPage) {
        // Restoring hasMore lets the next scroll to the bottom ask for the same page again.
        if (nextPage) {
            hasMore = true;
            Utils.ShowLongSnakeBarForFeedList(this, 2);
        } else {
            showStatus(2, "");
        }
    }

    /**
     * The retry text is set on every call. Any type other than 1 or 2 takes the message branch and
     * hides the header.
     */
    private void showStatus(int type, String msg) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            errorHeader.setText(Appconstant.localLanguageList.get(191, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            errorHeader.setText(Appconstant.localLanguageList.get(193, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else {
            errorHeader.setVisibility(View.GONE);
            errorDesc.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_error:
                // Retrying from the error view runs the same path as the first load, network check
                // included.
                loadPosts();
                break;
            case R.id.txtWritePost: {
                Intent intent = new Intent(this, AddSubGroupPostActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("sub_group_id", subGroupId);
                intent.putExtra("sub_group_name", subGroupName);
                intent.putExtra("strMsg", "");
                intent.putExtra("strImage", "");
                // Started for a result so that a new post makes onActivityResult reload the list
                // from the newest.
                startActivityForResult(intent, ADD_POST_REQUEST);
            }
            break;
            case R.id.txtMembers: {
                // The sub-group's admin chooses its members there; others see who they are.
                Intent intent = new Intent(this, AddMemberInSubGroup.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("sub_group_id", subGroupId);
                intent.putExtra("sub_group_name", subGroupName);
                intent.putExtra("image", image);
                intent.putExtra("short_desc", shortDesc);
                intent.putExtra("sub_group_role", subGroupRole);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result on first; the feed is reloaded only when the add screen returns
        // RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        // A new post: the list starts again from the newest.
        if (requestCode == ADD_POST_REQUEST && resultCode == RESULT_OK) {
            loadPosts();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Null when onCreate finished early without extras, since no request was sent.
        if (feedCall != null) {
            feedCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the closing animation, matching the opening one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
