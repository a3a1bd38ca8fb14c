/*
 * Loads, page by page, the posts of a group's or portfolio's modules that carry one keyhash.
 * fetchFeed sends lastUnixTime, which is 0 for a first page and otherwise the oldest updated time
 * among the posts loaded so far, and its callback either replaces feedList or appends to it. A
 * generation counter, raised by each first-page request, makes the callback ignore the answer to
 * any request that a newer first page has replaced. Row clicks go to onPostClick, which builds the
 * post's module details and three-dot rights and opens the matching screen. Results from those
 * screens and events from the bus call loadFeed again, most of them also setting isRefresh, which
 * onBackPressed hands back to the caller.
 */
package com.quasabex.startupWeb.group;

import adapter.group.AdapterAllGroupPortfolioFeedByKeyHash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.quasabex.startupWeb.allother.TieApp;
import com.quasabex.startupWeb.module.ActivityModuleScreenDesignViewDetails1786;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;
import com.squareup.otto.Subscribe;

import customclass.GlobalBusEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.group.DataGeopuAllFeedByKeyHash;
import model.group.GroupFeedPostModel;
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
 * The module posts of every module of a group (or portfolio) that carry one keyhash
 * (feed/feedbykeyhashforgroup/), paged by the oldest update time loaded so far. The posts come
 * from different modules, so each one's actions are built from its own module and design, with
 * the access rights the dashboard passed in "model_access". A changed post is reported back as
 * is_refresh.
 */
public class ActivityAllGroupPortfolioModuleFeedByKeyHash extends AppCompatActivity implements View.OnClickListener {
    /**
     * Told apart in onActivityResult: a result from the comment screen always reloads, while a
     * result from the other two reloads only when it carries is_refresh.
     */
    private final int detailRequestCode = 2185, commentRequestCode = 1785, keyhashRequestCode = 5687;
    private String userId = "", accessToken = "", languageCode = "";
    private String groupName = "", groupRole = "", keyhashId = "", keyhashName = "";
    private int groupId = 0, isGroupPortfolio = 0;
    /**
     * canLoadMore gates the scroll listener. It is false while a page is in flight and after a
     * page that is empty or has msgcode 0.
     */
    private boolean isRefresh = false, canLoadMore = false;
    /**
     * 0 asks for the newest page; any other value is the smallest entry of updatedDates.
     */
    private long lastUnixTime = 0;
    /**
     * Only first-page requests raise this value. A page request made before a pull-to-refresh is
     * then ignored when it answers, so it cannot remove a row from a list that has already been
     * rebuilt.
     */
    private int feedGeneration = 0;
    private SharedPreferences prefs;
    private ArrayList<GroupFeedPostModel.ModuleAccessList> moduleAccess = new ArrayList<>();
    /**
     * Shared with the adapter; a null at the end is the loading row of the next page.
     */
    private final List<DataGeopuAllFeedByKeyHash.KeyhashFeedList> feedList = new ArrayList<>();
    /**
     * Update times of every post loaded since the last first page; this list is used only to find
     * the oldest one.
     */
    private final ArrayList<Long> updatedDates = new ArrayList<>();
    private AdapterAllGroupPortfolioFeedByKeyHash adapter;

    private SwipeRefreshLayout refreshLayout;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The kind is read before setTheme, and setTheme runs before super.onCreate and
        // setContentView so that the layout is inflated in the group or portfolio theme.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isGroupPortfolio = extras.getInt("is_group_portfolio");
        }
        setTheme(isGroupPortfolio == 0 ? R.style.AppThemeCommunity : R.style.AppThemePortfolio);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_feed_by_keyhash);
        // Without extras the screen closes at once; the return keeps the code below from reading a
        // null bundle.
        if (extras == null) {
            finish();
            return;
        }
        groupId = extras.getInt("group_id");
        groupName = extras.getString("group_name");
        groupRole = extras.getString("group_role");
        keyhashId = extras.getString("keyhash_id");
        keyhashName = extras.getString("keyhash_name");
        // When "model_access" is absent the list stays empty, so every post gets add, edit and
        // delete 0, except that authors keep edit and delete on their own posts.
        if (extras.getSerializable("model_access") != null) {
            moduleAccess = (ArrayList<GroupFeedPostModel.ModuleAccessList>) extras.getSerializable("model_access");
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("#" + keyhashName);
        refreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        prefs = getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        RecyclerView recyclerView = findViewById(R.id.modulePostRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterAllGroupPortfolioFeedByKeyHash(this, feedList, 0);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onPostClick);
        // The next page is asked for once the list can scroll no further down.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // Fires only while scrolling down and only once the list has reached its end.
                // Without a connection no page is asked for, and canLoadMore stays set, so a later
                // scroll can try again.
                if (dy > 0 && canLoadMore && !list.canScrollVertically(1) && Utils.isNetworkAvailable(ActivityAllGroupPortfolioModuleFeedByKeyHash.this)) {
                    // Cleared first, so that the many scroll events that follow cannot start a
                    // second request for the same page.
                    canLoadMore = false;
                    // updatedDates is never empty here, because canLoadMore becomes true only
                    // after a page that has posts, or after a later page fails while earlier dates
                    // are still held. Example: dates 1700, 1650 and 1690 send 1650.
                    lastUnixTime = Collections.min(updatedDates);
                    feedList.add(null);
                    // Posted to run after the scroll callback, because RecyclerView does not
                    // accept adapter changes made while it is inside one.
                    list.post(() -> adapter.notifyItemInserted(feedList.size() - 1));
                    fetchFeed();
                }
            }
        });
        refreshLayout.setOnRefreshListener(() -> {
            errorView.setVisibility(View.GONE);
            // Resetting to 0 makes fetchFeed treat this as a first page: it raises the generation
            // and replaces the list.
            lastUnixTime = 0;
            fetchFeed();
        });
        errorView.setOnClickListener(this);
        loadFeed();
    }

    /**
     * The module's details as the module screens take them; edit and delete come from the
     * module's first access entry, and an author always has both on their own post.
     */
    private DataLocalForStoreModuleAndFeedDetails moduleDetails(DataGeopuAllFeedByKeyHash.KeyhashFeedList post) {
        int add = 0, edit = 0, delete = 0;
        // There is no break, so if several entries carry the same module id, the last one wins.
        // Rights arrive as numeric strings and are read from the first element of that entry's
        // array.
        for (GroupFeedPostModel.ModuleAccessList access : moduleAccess) {
            if (access.getModuleId() == post.getModuleId() && !access.getModuleAccessArray().isEmpty()) {
                GroupFeedPostModel.ModuleAccessArray rights = access.getModuleAccessArray().get(0);
                add = Integer.parseInt(rights.getIsPostAddAccess());
                edit = Integer.parseInt(rights.getIsPostEditAccess());
                delete = Integer.parseInt(rights.getIsPostDeleteAccess());
            }
        }
        // Ids are compared as strings without regard to case, and an author's own edit and delete
        // override whatever the module grants.
        if (post.getUserId().equalsIgnoreCase(userId)) {
            edit = 1;
            delete = 1;
        }
        return new DataLocalForStoreModuleAndFeedDetails(post.getCatModuleName(), post.getModuleId(), post.getDesignId(),
                post.getCatModuleId(), post.getScreenDesignViewId(), add, edit, delete, post.getIsLikeAllow(),
                post.getIsCommentAllow(), post.getIsViewAllow(), post.getIsShareAllow(), 0, post.getDataId(), 0);
    }

    /**
     * The three-dot rights: the menu is the author's and the admins'; follow and priority are the
     * group's.
     */
    private DataLocalForThreeDotDialog threeDot(DataGeopuAllFeedByKeyHash.KeyhashFeedList post, DataLocalForStoreModuleAndFeedDetails details) {
        // The role is compared without regard to case, so "Admin" also opens the menu.
        int menu = post.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin") ? 1 : 0;
        return new DataLocalForThreeDotDialog(0, post.getDataId(), 0, groupId, post.getModuleId(), post.getScreenDesignViewId(),
                post.getDesignId(), post.getUserId(), post.getIsHighPriority(), post.getExpiryTime(), post.getIsFollowable(),
                details.getIsPostDeleteAccess() + "", details.getIsPostEditAccess() + "", post.getIsDisable(), menu,
                Appconstant.Gis_allow_follow_access, Appconstant.Gis_allow_priority_access, 1, isGroupPortfolio);
    }

    /**
     * 0 the post (its module's detail screen), 1 like, 2/3/5 likes, comments and views, 4 the
     * three-dot menu, 74 share, 9981 the author, 8956 the author's group identity, 5586 the
     * module, 5587 another keyhash's feed ("id,name").
     */
    private void onPostClick(int position, int type, String param) {
        // Ignores -1 and the null loading row at the end of the list.
        if (position == -1 || feedList.get(position) == null) {
            return;
        }
        DataGeopuAllFeedByKeyHash.KeyhashFeedList post = feedList.get(position);
        // Built for every click, including those that do not use the details.
        DataLocalForStoreModuleAndFeedDetails details = moduleDetails(post);
        if (type == 0) {
            // The view is reported before the detail screen opens.
            Utils.sendModulePostView(position, this, userId, accessToken, languageCode, post.getUserId(), post.getDataId(),
                    groupId, post.getModuleId(), post.getDesignId(), isGroupPortfolio);
            Intent intent = new Intent();
            // The detail screen is named by the post's design; a design without one gets the
            // general detail screen.
            String detailClass = "com.quasabex.startupWeb.module.ActivityModuleScreenDesignViewDetails" + post.getScreenDesignViewId();
            // resolveActivity returns null when the manifest declares no activity with that name.
            // Example: design view 1790 looks for ...Details1790 and, if there is none, opens the
            // 1786 screen.
            if (getPackageManager().resolveActivity(new Intent().setClassName(this, detailClass), 0) != null) {
                intent.setClassName(this, detailClass);
            } else {
                intent.setClass(this, ActivityModuleScreenDesignViewDetails1786.class);
            }
            intent.putExtra("is_group_portfolio", isGroupPortfolio);
            intent.putExtra("_type", "normal");
            intent.putExtra("group_id", groupId);
            intent.putExtra("group_name", groupName);
            intent.putExtra("group_role", groupRole);
            intent.putExtra("model", details);
            intent.putExtra("model_three_dot", threeDot(post, details));
            intent.putExtra("position", position);
            intent.putExtra("other_user_id", "");
            // The detail screen's result reloads this feed only when it returns is_refresh.
            startActivityForResult(intent, detailRequestCode);
        } else if (type == 1) {
            // Only the request is sent here; this screen does not change the like state of the row
            // itself.
            Utils.sendLikeDislikeModulePost(this, userId, accessToken, languageCode, post.getUserId(), post.getDataId(),
                    groupId, post.getModuleId(), post.getDesignId(), post.getIsYouLiked(), isGroupPortfolio);
        } else if (type == 2 || type == 3 || type == 5) {
            Intent intent = new Intent(this, ActivityCommentLikeViews.class);
            intent.putExtra("feed_model", new DataLocalForLikeCommentView(0, post.getDataId(), 0, groupId, post.getModuleId(),
                    post.getScreenDesignViewId(), post.getDesignId(), post.getUserId(), post.getIsYouLiked(),
                    post.getIsYouCommented(), post.getVisitCount(), post.getLikeCount(), post.getCommentCount(), isGroupPortfolio));
            intent.putExtra("feed_pos", position);
            // Picks the opening tab: type 2 opens tab 0, type 3 tab 1 and type 5 tab 2.
            intent.putExtra("tab_post", type == 2 ? 0 : type == 3 ? 1 : 2);
            intent.putExtra("is_like", 1);
            intent.putExtra("is_comment", 1);
            intent.putExtra("is_view", 1);
            startActivityForResult(intent, commentRequestCode);
        } else if (type == 4) {
            Utils.DialogForThreeDotAction(this, position, threeDot(post, details), userId, accessToken, languageCode);
        } else if (type == 74) {
            String message = groupName + "\n" + post.getTitle() + "\n\n" + getString(R.string.quasabex_app_share_msg_info)
                    + "\n" + getString(R.string.quasabex_app_download_link);
            Utils.shareFeedToOtherGroupApiRequest(this, threeDot(post, details), userId, accessToken, languageCode,
                    post.getTitle(), message, post.getImg_url(), post.getUserId(), groupId);
        } else if (type == 9981) {
            // The author's profile opens only when member-directory access is 1, or when the post
            // is the user's own; otherwise string 996 is shown as a toast.
            if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(post.getUserId())) {
                Intent intent = new Intent(this, ActivityUserFullProfileDetailView.class);
                intent.putExtra("other_userID", post.getUserId());
                startActivity(intent);
            } else {
                Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), this);
            }
        } else if (type == 8956) {
            Utils.GetUserGroupIdentityData(this, userId, accessToken, languageCode, groupId, post.getUserId());
        } else if (type == 5586) {
            // Unlike type 0, the class name is not checked first. When no activity with that name
            // exists, startActivity throws, and the catch shows the update-app toast instead.
            try {
                Intent intent = new Intent();
                intent.setClassName(this, "com.quasabex.startupWeb.module.ActivityModuleScreenDesignView" + post.getScreenDesignViewId());
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("group_image", "");
                intent.putExtra("group_role", groupRole);
                intent.putExtra("model", details);
                startActivity(intent);
            } catch (Exception e) {
                Utils.showToastLongForUpdateApp(this);
            }
        } else if (type == 5587 && param.contains(",")) {
            String[] keyhash = param.split(",", 2);
            Intent intent = new Intent(this, ActivityAllGroupPortfolioModuleFeedByKeyHash.class);
            // Every extra of this screen is copied, so group, role, kind, theme and model_access
            // carry over; only the keyhash is replaced.
            intent.putExtras(getIntent().getExtras());
            intent.putExtra("keyhash_id", keyhash[0]);
            intent.putExtra("keyhash_name", keyhash[1]);
            startActivityForResult(intent, keyhashRequestCode);
        }
    }

    private void loadFeed() {
        // Used for the first load, the error view's retry and every reload; unlike pull-to-refresh
        // it checks the connection first.
        if (Utils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            lastUnixTime = 0;
            fetchFeed();
        } else {
            showError(1, "");
        }
    }

    /**
     * 1 no connection, 2 failure, 3 the server's message (no posts with this keyhash).
     */
    private void showError(int type, String message) {
        // The retry text is set for every type, since the error view is also the retry button.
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
            // Type 3 has no header; its text is the server's message.
            headerText.setVisibility(View.GONE);
            descText.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_hasgtag);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * The group id goes out as the group or as the portfolio, the other being 0.
     */
    private void fetchFeed() {
        // Captured so that the callback knows whether it served a first page, even if lastUnixTime
        // changes before the answer arrives.
        final long since = lastUnixTime;
        if (since == 0) {
            feedGeneration++;
            canLoadMore = false;
        }
        final int generation = feedGeneration;
        // Example: id 15 with isGroupPortfolio 1 is sent as group 0 and portfolio 15.
        int gid = isGroupPortfolio == 0 ? groupId : 0, pid = isGroupPortfolio == 0 ? 0 : groupId;
        // The header is derived from the user id, the token, the keyhash id and lastUnixTime,
        // joined in that order.
        String header = Utils.calculateHeader(userId + accessToken + keyhashId + lastUnixTime);
        APIclient.getClient().create(QuasabexAPI.class)
                .GetGroupAllKeyHashData(header, userId, accessToken, languageCode, gid, groupRole, keyhashId, lastUnixTime, pid)
                .enqueue(new Callback<DataGeopuAllFeedByKeyHash>() {
                    @Override
                    public void onResponse(Call<DataGeopuAllFeedByKeyHash> call, Response<DataGeopuAllFeedByKeyHash> response) {
                        // The answer to a request that a newer first page has replaced is dropped
                        // without any change to the screen.
                        if (generation != feedGeneration) {
                            return;
                        }
                        loaderView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        // A first page replaces the list; a later one first drops its loading row.
                        if (since == 0) {
                            feedList.clear();
                            updatedDates.clear();
                            adapter.clearURlPrivewArray();
                        } else {
                            // The null loading row added by the scroll listener is still the last
                            // item, because nothing else adds to the list while a page is in
                            // flight.
                            feedList.remove(feedList.size() - 1);
                        }
                        DataGeopuAllFeedByKeyHash body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            if (since == 0) {
                                showError(2, "");
                            } else {
                                // Setting canLoadMore again lets the next scroll to the end retry
                                // the same page.
                                canLoadMore = true;
                                Utils.ShowLongSnakeBarForFeedList(ActivityAllGroupPortfolioModuleFeedByKeyHash.this, 2);
                            }
                        } else if (body.getMsgcode() == 1) {
                            feedList.addAll(body.getKeyhashFeedList());
                            for (DataGeopuAllFeedByKeyHash.KeyhashFeedList post : body.getKeyhashFeedList()) {
                                updatedDates.add(post.getUpdatedUnixDate());
                            }
                            // A page with no posts ends paging.
                            canLoadMore = !body.getKeyhashFeedList().isEmpty();
                            if (feedList.isEmpty()) {
                                showError(3, body.getMessage());
                            }
                        } else if (body.getMsgcode() == 0) {
                            canLoadMore = false;
                            if (feedList.isEmpty()) {
                                showError(3, body.getMessage());
                            }
                        } else if (body.getMsgcode() == 99) {
                            // msgcode 99 hands off to the shared logout helper. msgcode 100 clears
                            // this file's session preferences and restarts at the splash in a new
                            // task.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (body.getMsgcode() == 100) {
                            Utils.showToastShort(body.getMessage(), ActivityAllGroupPortfolioModuleFeedByKeyHash.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAllGroupPortfolioModuleFeedByKeyHash.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                        // Runs on every path of a handled answer, including one that only cleared
                        // the list or dropped the loading row.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<DataGeopuAllFeedByKeyHash> call, Throwable t) {
                        if (generation != feedGeneration) {
                            return;
                        }
                        loaderView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        if (since == 0) {
                            showError(2, "");
                        } else {
                            // A failed later page removes its loading row and re-enables paging,
                            // so scrolling can retry; a failed first page shows the error view
                            // instead.
                            feedList.remove(feedList.size() - 1);
                            adapter.notifyDataSetChanged();
                            canLoadMore = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityAllGroupPortfolioModuleFeedByKeyHash.this, 2);
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so bus events reach getMessage only while the screen is started.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /**
     * A post deleted, disabled, followed or re-prioritised through the three-dot dialog reloads
     * this feed and is passed on to the dashboard.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents event) {
        String message = event.getMessage();
        // The messages are compared without regard to case, and only successful events count.
        if (event.getIs_success() && (message.equalsIgnoreCase("Deleted") || message.equalsIgnoreCase("Disable")
                || message.equalsIgnoreCase("follow") || message.equalsIgnoreCase("Priority"))) {
            isRefresh = true;
            loadFeed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results with no data do nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The comment screen's result reloads the feed but does not set isRefresh, so the caller
        // is not asked to refresh for it.
        if (requestCode == commentRequestCode) {
            loadFeed();
        } else if (data.getBooleanExtra("is_refresh", false)) {
            isRefresh = true;
            loadFeed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relative_error) {
            loadFeed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK; is_refresh tells the caller whether anything changed
        // while this screen was open.
        Intent result = new Intent();
        result.putExtra("is_refresh", isRefresh);
        setResult(RESULT_OK, result);
        finish();
    }
}
