/*
 * Shows a group's or portfolio's module posts as a paged list with pull-to-refresh, and routes
 * taps on each post to details, like, comment and view lists, the three-dot menu, file opening,
 * key-hash feeds, profiles and sharing. onCreate reads the group and module from the launching
 * intent, fills the shared language string table from SQLite when it is empty, wires the adapter,
 * scroll and refresh listeners, then calls loadData. Every list load goes through
 * fetchModulePosts, which sends lastDataId as a cursor. Zero asks for a first page that replaces
 * the list; a non-zero value appends after a null placeholder row that the scroll listener added.
 * Results from child screens come back through onActivityResult, and bus events reach getMessage
 * between onStart and onStop; both either patch items in modulePostList or call refreshFeed.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView25;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;
import com.quasabex.startupWeb.group.ActivityCommentLikeViews;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlobalBusEvents;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.localModelData.DataLocalForLikeCommentView;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.localModelData.DataLocalForThreeDotDialog;
import model.module.DataGroupModulePostDetails;
import model.module.DesignViewModel3;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import spencerstudios.com.bungeelib.Bungee;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityModuleScreenDesignView25 extends AppCompatActivity implements View.OnClickListener {
    RecyclerView postRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager layoutManager;
    private FloatingActionButton addPostButton;
    SharedPreferences prefs;
    /**
     * Holds the most recent list request that fetchModulePosts enqueued; the edit lookup in
     * getMessage uses its own local call and leaves this field alone.
     */
    private Call<DesignViewModel3> dataCall;
    private View loaderView, errorView;
    private ImageView errorImageView;
    private TextView headerTextView, descriptionTextView, retryTextView;
    private SqliteDB db;
    /**
     * Filled from shared preferences in onCreate, falling back to "x" for the user and token and
     * "en" for the language, and then sent with every request.
     */
    private String userId = "", accessToken = "", languageCode = "";
    /**
     * Gates the file-open tap (viewId 6); while it is false, that tap does nothing.
     */
    private boolean isFileOpenAllowed = true;
    private boolean hasMorePages = true;
    /**
     * Paging cursor sent to the server: 0 asks for the first page, and otherwise it holds the
     * smallest updated unix date loaded so far. For example, if the loaded posts have dates 1700,
     * 1650 and 1600, the next page request sends 1600.
     */
    private long lastDataId = 0;
    /**
     * Holds one getUpdatedUnixDate value per loaded post, appended in response order and cleared
     * together with the list on a first page, so Collections.min over it gives the next cursor.
     */
    private ArrayList<Long> updatedDates = new ArrayList<>();
    /**
     * Tell apart which child screen returned in onActivityResult; the add and edit post screen
     * uses the literal 144 instead.
     */
    private final int commentRequestCode = 1785, detailsRequestCode = 2185, keyHashRequestCode = 5687;
    /**
     * groupId holds either a group id or a portfolio id, depending on isGroupPortfolio.
     * selectedPosition is the index where the loading placeholder row was inserted, and the
     * response handlers remove the row at that index.
     */
    int groupId = 0, isGroupPortfolio = 0, selectedPosition = 0;
    private String groupRole = "", groupImage = "", groupName = "";
    /**
     * Comes from the "model" extra and is changed in place by detailsIntentSetup, which sets the
     * feed and data ids before passing it to the details screen.
     */
    DataLocalForStoreModuleAndFeedDetails moduleDetails = null;
    /**
     * Rebuilt on each tap that needs it, so it always describes the post that was tapped last.
     */
    private DataLocalForThreeDotDialog threeDotDialogData = null;
    private DataLocalForLikeCommentView likeCommentData = null;
    AdapterModuleDesignView25 adapter;
    /**
     * Passed to the adapter by reference, so changes here show up after the matching notify call.
     * While a page is loading, its last element is a null placeholder.
     */
    List<DesignViewModel3.ModulePostList> modulePostList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate because the portfolio flag chooses the theme, and
        // the theme has to be set before the layout is inflated.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getInt("group_id");
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            groupName = extras.getString("group_name");
            groupImage = extras.getString("group_image");
            groupRole = extras.getString("group_role");
            moduleDetails = (DataLocalForStoreModuleAndFeedDetails) extras.getSerializable("model");
        } else {
            // finish() does not end this method; moduleDetails stays null, so the check after the
            // toolbar setup returns before anything uses it.
            finish();
        }
        // A value of 0 means a community group; any other value picks the portfolio theme.
        if (isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_list);
        db = SqliteDB.getInstance(this);

        // Loads the language table only when it is empty: column 0 is the integer key and column 1
        // the text. Errors are printed and ignored, so the screen still opens, and lookups such as
        // get(197, "") then fall back to an empty string.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor localLngRes = db.ShowTableLngStrList();
                if (localLngRes.getCount() > 0) {
                    localLngRes.moveToFirst();
                    while (!localLngRes.isAfterLast()) {
                        Appconstant.localLanguageList.put(localLngRes.getInt(0), localLngRes.getString(1));
                        localLngRes.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Initialize the views
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImageView = (ImageView) findViewById(R.id.imgErrorImage);
        headerTextView = (TextView) findViewById(R.id.txtHeadetText);
        descriptionTextView = (TextView) findViewById(R.id.txtDesc);
        retryTextView = (TextView) findViewById(R.id.txtTapToRetry);
        swipeRefreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);
        postRecyclerView = (RecyclerView) findViewById(R.id.modulePostRecyclerView);
        addPostButton = (FloatingActionButton) findViewById(R.id.fabPost);

        // Setup toolbar
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Stops here when no module model arrived, because the title, the adapter and every
        // request read from moduleDetails.
        if (moduleDetails == null) {
            finish();
            return;
        }
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        actionBar.setTitle("" + moduleDetails.getName());
        // Users without add access for this module never see the add-post button.
        if (moduleDetails.getIsPostAddAccess() == 0) {
            addPostButton.setVisibility(View.GONE);
        }

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // Set the adapter
        adapter = new AdapterModuleDesignView25(this, modulePostList, moduleDetails, isGroupPortfolio);
        postRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Set the layout
        layoutManager = new ModuleLayoutManager(this);
        postRecyclerView.setHasFixedSize(true);
        postRecyclerView.setItemAnimator(new DefaultItemAnimator());
        postRecyclerView.setLayoutManager(layoutManager);

        // Both the add button and the error panel are handled by onClick, where the error panel
        // retries loadData.
        addPostButton.setOnClickListener(this);
        errorView.setOnClickListener(this);

        // Set adapter listeners
        adapter.setOnItemClickListener(new AdapterModuleDesignView25.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int viewId, String keyHashUserId) {
                // Ignores taps whose holder has no valid adapter position, so modulePostList.get
                // is not called with -1.
                if (position != RecyclerView.NO_POSITION) {
                    ActivityModuleScreenDesignView25 context = ActivityModuleScreenDesignView25.this;
                    DesignViewModel3.ModulePostList mData = modulePostList.get(position);
                    // Opening details first passes the view to Utils.sendModulePostView, then
                    // builds the three-dot data, because detailsIntentSetup reads
                    // threeDotDialogData from the field.
                    if (viewId == 0) {
                        Utils.sendModulePostView(position, context, context.userId, context.accessToken, context.languageCode, mData.getUserId(), mData.getDataId(),
                                context.groupId, context.moduleDetails.getModuleId(),
                                context.moduleDetails.getDesignId(), context.isGroupPortfolio);

                        // Module-level access "0" is raised to "1" for the post's author. For
                        // example, with delete access 0 and both ids "42", isPostDelete becomes
                        // "1"; a post by "17" keeps "0". The comparison ignores case.
                        String isPostDelete = "" + context.moduleDetails.getIsPostDeleteAccess();
                        String isPostEdit = "" + context.moduleDetails.getIsPostEditAccess();
                        if (isPostDelete.equalsIgnoreCase("0")) {
                            if (mData.getUserId().equalsIgnoreCase(context.userId)) {
                                isPostDelete = "1";
                            }
                        }
                        if (isPostEdit.equalsIgnoreCase("0")) {
                            if (mData.getUserId().equalsIgnoreCase(context.userId)) {
                                isPostEdit = "1";
                            }
                        }
                        // isAdmin is 1 when the user wrote the post or holds the "admin" group
                        // role, whatever the module access flags say.
                        int isAdmin = 0;
                        if (mData.getUserId().equalsIgnoreCase(context.userId) || context.groupRole.equalsIgnoreCase("admin")) {
                            isAdmin = 1;
                        }
                        int is_allow_follow_access = Appconstant.Gis_allow_follow_access;
                        int is_allow_priority_access = Appconstant.Gis_allow_priority_access;
                        context.threeDotDialogData = new DataLocalForThreeDotDialog(0, mData.getDataId(), 0, context.groupId,
                                context.moduleDetails.getModuleId(), context.moduleDetails.getScreen_view_id(),
                                context.moduleDetails.getDesignId(), mData.getUserId(), mData.getIsHighPriority(),
                                mData.getExpiryTime(), mData.getIsFollowable(), isPostDelete, isPostEdit,
                                mData.getIs_disable(), isAdmin, is_allow_follow_access, is_allow_priority_access, 1, context.isGroupPortfolio);

                        context.detailsIntentSetup(mData, position);
                    } else if (viewId == 1) {
                        Utils.sendLikeDislikeModulePost(context, context.userId, context.accessToken, context.languageCode, mData.getUserId(), mData.getDataId(),
                                context.groupId, context.moduleDetails.getModuleId(),
                                context.moduleDetails.getDesignId(), mData.getIsYouLiked(), context.isGroupPortfolio);
                    } else if (viewId == 2) {
                        // Opens the like, comment and view screen on tab 0 without waiting for a
                        // result, so counts are not written back to this list.
                        context.likeCommentData = new DataLocalForLikeCommentView(0, mData.getDataId(), 0, context.groupId,
                                context.moduleDetails.getModuleId(), context.moduleDetails.getScreen_view_id(),
                                context.moduleDetails.getDesignId(), mData.getUserId(), mData.getIsYouLiked(),
                                mData.getIsYouCommented(), mData.getVisitCount(), mData.getLikeCount(), mData.getCommentCount(), context.isGroupPortfolio);
                        Intent intent = new Intent(ActivityModuleScreenDesignView25.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", context.likeCommentData);
                        intent.putExtra("tab_post", 0);
                        intent.putExtra("is_like", 1);
                        intent.putExtra("is_comment", 1);
                        intent.putExtra("is_view", 1);
                        startActivity(intent);
                    } else if (viewId == 3) {
                        // Unlike tabs 0 and 2, this one sends feed_pos and waits for
                        // commentRequestCode, so onActivityResult can write the new comment count
                        // into this item.
                        context.likeCommentData = new DataLocalForLikeCommentView(0, mData.getDataId(), 0, context.groupId,
                                context.moduleDetails.getModuleId(), context.moduleDetails.getScreen_view_id(),
                                context.moduleDetails.getDesignId(), mData.getUserId(), mData.getIsYouLiked(),
                                mData.getIsYouCommented(), mData.getVisitCount(), mData.getLikeCount(), mData.getCommentCount(), context.isGroupPortfolio);
                        Intent intent = new Intent(ActivityModuleScreenDesignView25.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", context.likeCommentData);
                        intent.putExtra("feed_pos", position);
                        intent.putExtra("tab_post", 1);
                        intent.putExtra("is_like", 1);
                        intent.putExtra("is_comment", 1);
                        intent.putExtra("is_view", 1);
                        startActivityForResult(intent, context.commentRequestCode);
                    } else if (viewId == 4) {
                        // Works out permissions in the same way as the post-body tap. The dialog's
                        // outcome comes back as bus events with this position, which getMessage
                        // then applies.
                        String isPostDelete = "" + context.moduleDetails.getIsPostDeleteAccess();
                        String isPostEdit = "" + context.moduleDetails.getIsPostEditAccess();
                        if (isPostDelete.equalsIgnoreCase("0")) {
                            if (mData.getUserId().equalsIgnoreCase(context.userId)) {
                                isPostDelete = "1";
                            }
                        }
                        if (isPostEdit.equalsIgnoreCase("0")) {
                            if (mData.getUserId().equalsIgnoreCase(context.userId)) {
                                isPostEdit = "1";
                            }
                        }
                        int isAdmin = 0;
                        if (mData.getUserId().equalsIgnoreCase(context.userId) || context.groupRole.equalsIgnoreCase("admin")) {
                            isAdmin = 1;
                        }
                        int is_allow_follow_access = Appconstant.Gis_allow_follow_access;
                        int is_allow_priority_access = Appconstant.Gis_allow_priority_access;
                        context.threeDotDialogData = new DataLocalForThreeDotDialog(0, mData.getDataId(), 0, context.groupId,
                                context.moduleDetails.getModuleId(), context.moduleDetails.getScreen_view_id(),
                                context.moduleDetails.getDesignId(), mData.getUserId(), mData.getIsHighPriority(),
                                mData.getExpiryTime(), mData.getIsFollowable(), isPostDelete, isPostEdit,
                                mData.getIs_disable(), isAdmin, is_allow_follow_access, is_allow_priority_access, 1, context.isGroupPortfolio);

                        Utils.DialogForThreeDotAction(context, position, context.threeDotDialogData, context.userId,
                                context.accessToken, context.languageCode);
                    } else if (viewId == 5) {
                        // Opens the same screen on tab 2, again without waiting for a result.
                        context.likeCommentData = new DataLocalForLikeCommentView(0, mData.getDataId(), 0, context.groupId,
                                context.moduleDetails.getModuleId(), context.moduleDetails.getScreen_view_id(),
                                context.moduleDetails.getDesignId(), mData.getUserId(), mData.getIsYouLiked(),
                                mData.getIsYouCommented(), mData.getVisitCount(), mData.getLikeCount(), mData.getCommentCount(), context.isGroupPortfolio);
                        Intent intent = new Intent(ActivityModuleScreenDesignView25.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", context.likeCommentData);
                        intent.putExtra("tab_post", 2);
                        intent.putExtra("is_like", 1);
                        intent.putExtra("is_comment", 1);
                        intent.putExtra("is_view", 1);
                        startActivity(intent);
                    } else if (viewId == 6) {
                        if (isFileOpenAllowed) {
                            Utils.DownloadAndOpenFile(ActivityModuleScreenDesignView25.this, mData.getFile_url());
                        }
                    } else if (viewId == 5587) {
                        // keyHashUserId carries "id,name", for example "12,startup" gives id "12"
                        // and name "startup". An empty value is skipped, and the value needs at
                        // least one comma for strArray[1] to exist.
                        if (!keyHashUserId.equalsIgnoreCase("")) {
                            String[] strArray = keyHashUserId.split(",");
                            Intent intent = new Intent(ActivityModuleScreenDesignView25.this, ActivityModuleFeedByKeyHash.class);
                            intent.putExtra("keyhash_id", strArray[0]);
                            intent.putExtra("keyhash_name", strArray[1]);
                            intent.putExtra("model", context.moduleDetails);
                            intent.putExtra("group_id", context.groupId);
                            intent.putExtra("group_name", context.groupName);
                            intent.putExtra("group_image", context.groupImage);
                            intent.putExtra("group_role", context.groupRole);
                            intent.putExtra("is_group_portfolio", context.isGroupPortfolio);
                            startActivityForResult(intent, keyHashRequestCode);
                        }
                    } else if (viewId == 9981) {
                        // The profile opens when directory-detail access is 1 or the post belongs
                        // to the current user; otherwise string 996 is shown as a toast.
                        if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(mData.getUserId())) {
                            Intent intent = new Intent(ActivityModuleScreenDesignView25.this, ActivityUserFullProfileDetailView.class);
                            intent.putExtra("other_userID", mData.getUserId());
                            startActivity(intent);
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), ActivityModuleScreenDesignView25.this);
                        }
                    } else if (viewId == 8956) {
                        Utils.GetUserGroupIdentityData(context, context.userId, context.accessToken, context.languageCode, context.groupId,
                                mData.getUserId());
                    } else if (viewId == 74) {
                        // Builds the same three-dot data as the menu tap, because
                        // shareFeedToOtherGroupApiRequest takes it as input.
                        String isPostDelete = "" + context.moduleDetails.getIsPostDeleteAccess();
                        String isPostEdit = "" + context.moduleDetails.getIsPostEditAccess();
                        if (isPostDelete.equalsIgnoreCase("0")) {
                            if (mData.getUserId().equalsIgnoreCase(context.userId)) {
                                isPostDelete = "1";
                            }
                        }
                        if (isPostEdit.equalsIgnoreCase("0")) {
                            if (mData.getUserId().equalsIgnoreCase(context.userId)) {
                                isPostEdit = "1";
                            }
                        }
                        int isAdmin = 0;
                        if (mData.getUserId().equalsIgnoreCase(context.userId) || context.groupRole.equalsIgnoreCase("admin")) {
                            isAdmin = 1;
                        }
                        int is_allow_follow_access = Appconstant.Gis_allow_follow_access;
                        int is_allow_priority_access = Appconstant.Gis_allow_priority_access;
                        context.threeDotDialogData = new DataLocalForThreeDotDialog(0, mData.getDataId(), 0, context.groupId,
                                context.moduleDetails.getModuleId(), context.moduleDetails.getScreen_view_id(),
                                context.moduleDetails.getDesignId(), mData.getUserId(), mData.getIsHighPriority(),
                                mData.getExpiryTime(), mData.getIsFollowable(), isPostDelete, isPostEdit,
                                mData.getIs_disable(), isAdmin, is_allow_follow_access, is_allow_priority_access, 1, context.isGroupPortfolio);

                        // The shared text is the group name, the post title, a blank line, then
                        // two string resources, each on its own line.
                        String sharePostContent = (context.groupName + "\n" + mData.getTitle()) + "\n\n"
                                + getString(R.string.quasabex_app_share_msg_info) + "\n"
                                + getString(R.string.quasabex_app_download_link);

                        Utils.shareFeedToOtherGroupApiRequest(context, context.threeDotDialogData, context.userId, context.accessToken,
                                context.languageCode, mData.getTitle(), sharePostContent, mData.getImg_url(), mData.getUserId(), context.groupId);
                    }
                }
            }
        });

        // Requests the next page only on downward scrolls (dy > 0), when the adapter's last item
        // is laid out and its bottom edge fits inside the RecyclerView.
        postRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) //check for scroll down
                {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // hasMorePages also acts as the in-flight guard. It is cleared before a page
                    // request and set again when a page with posts arrives or a later page fails.
                    if (hasMorePages) {
                        // True once the last adapter item is among the laid-out children, for
                        // example 5 visible plus first index 15 reaches a total of 20.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                            // Get the last visible item and compare it with the bottom of the view item
                            View lastItem = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                            int bottom = lastItem.getBottom();
                            int height = recyclerView.getHeight();
                            if (bottom <= height) {
                                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView25.this)) {
                                    // The order matters: the cursor comes from the loaded dates
                                    // before the placeholder is added. With 20 rows,
                                    // selectedPosition is 20 and a null goes to index 20, which
                                    // the response handler later removes.
                                    hasMorePages = false;
                                    lastDataId = Collections.min(updatedDates);
                                    selectedPosition = adapter.getItemCount();
                                    modulePostList.add(null);
                                    // Defers the insert notification and the scroll to a later
                                    // frame, because RecyclerView does not accept adapter changes
                                    // while it is running a scroll callback.
                                    postRecyclerView.post(new Runnable() {
                                        public void run() {
                                            adapter.notifyItemInserted(selectedPosition);
                                            postRecyclerView.scrollToPosition(selectedPosition); // SCROLLS TO LAST
                                        }
                                    });
                                    fetchModulePosts();
                                } else {
                                    // Offline: no placeholder is added and hasMorePages stays
                                    // true, so a later scroll can try again.
                                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView25.this, 1);
                                }
                            }
                        }
                    }
                }
            }
        });

        // Swipe refresh
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshFeed();
            }
        });

        // Load data
        loadData();
    }

    /**
     * Writes feed id 0 and the tapped post's data id into the shared moduleDetails, then opens
     * details with detailsRequestCode. The caller must have set threeDotDialogData for this post
     * first.
     */
    private void detailsIntentSetup(DesignViewModel3.ModulePostList mData, int position) {
        moduleDetails.setFeed_id(0);
        moduleDetails.setData_id(mData.getDataId());
        Intent intent = new Intent(ActivityModuleScreenDesignView25.this, ActivityModuleScreenDesignViewDetails25.class);
        intent.putExtra("is_group_portfolio", isGroupPortfolio);
        intent.putExtra("_type", "normal");
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        intent.putExtra("group_role", groupRole);
        intent.putExtra("model", moduleDetails);
        intent.putExtra("model_three_dot", threeDotDialogData);
        intent.putExtra("position", position);
        intent.putExtra("other_user_id", "");
        startActivityForResult(intent, detailsRequestCode);
    }

    /**
     * The spinner starts at once and is turned off when offline. The posted runnable checks the
     * network again and, when online, resets the cursor to 0 so the response replaces the whole
     * list. Clearing hasMorePages blocks scroll paging until that response arrives.
     */
    private void refreshFeed() {
        swipeRefreshLayout.setRefreshing(true);
        if (!Utils.isNetworkAvailable(ActivityModuleScreenDesignView25.this)) {
            swipeRefreshLayout.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView25.this, 1);
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView25.this)) {
                    hideErrorState();
                    lastDataId = 0;
                    hasMorePages = false;
                    fetchModulePosts();
                } else {
                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView25.this, 1);
                }
            }
        });
    }

    /**
     * First load: the full-screen loader replaces the list until fetchModulePosts answers.
     * Offline, it shows error state 1, and tapping that panel calls this method again.
     */
    private void loadData() {
        if (Utils.isNetworkAvailable(this)) {
            hideErrorState();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            fetchModulePosts();
        } else {
            showErrorState(1);
        }
    }

    /**
     * Status 1 means no connection, 2 a failed request and 3 no posts. Any other value only sets
     * the retry text (string 197) before the panel is shown.
     */
    private void showErrorState(int status) {
        retryTextView.setText(Appconstant.localLanguageList.get(197, ""));
        if (status == 1) {
            // No internet
            headerTextView.setText(Appconstant.localLanguageList.get(191, ""));
            descriptionTextView.setText(Appconstant.localLanguageList.get(192, ""));
            errorImageView.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (status == 2) {
            // Error occurred
            headerTextView.setText(Appconstant.localLanguageList.get(193, ""));
            descriptionTextView.setText(Appconstant.localLanguageList.get(194, ""));
            errorImageView.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (status == 3) {
            // No data found
            headerTextView.setText(Appconstant.localLanguageList.get(195, ""));
            descriptionTextView.setText(Appconstant.localLanguageList.get(196, ""));
            errorImageView.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorState() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * The same id is sent either as the group id or as the portfolio id, and the other is 0. For
     * example, with isGroupPortfolio 1 and groupId 7, mGroupId is 0 and mPortfolioId is 7.
     */
    private void fetchModulePosts() {
        int mGroupId = 0, mPortfolioId = 0;
        if (isGroupPortfolio == 0) {
            mGroupId = groupId;
        } else {
            mPortfolioId = groupId;
        }
        QuasabexAPI quasabexAPIInterface = APIclient.getClient().create(QuasabexAPI.class);
        // The header value comes from one string: user id, token, mGroupId, lastDataId, role,
        // module id and language, concatenated in that order.
        dataCall = quasabexAPIInterface.GetModulePostListView3(Utils.calculateHeader(userId + accessToken + mGroupId + lastDataId + groupRole + moduleDetails.getModuleId() + languageCode), userId, accessToken, languageCode, mGroupId, moduleDetails.getModuleId(), moduleDetails.getDesignId(), groupRole, lastDataId, mPortfolioId);
        dataCall.enqueue(new Callback<DesignViewModel3>() {
            @Override
            public void onResponse(Call<DesignViewModel3> call, Response<DesignViewModel3> response) {
                try {
                    // On a first page, the list and dates are cleared before the response is
                    // checked, so a failed first load also leaves the list empty behind the error
                    // panel.
                    if (lastDataId == 0) {
                        loaderView.setVisibility(View.GONE);
                        modulePostList.clear();
                        updatedDates.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // With lastDataId > 0, addAll appends after the placeholder. For
                            // example, 20 rows plus the null and 10 new posts give 31. Removing
                            // index 20 leaves 30, and the range notify inserts 10 rows from 20.
                            if (response.body().getModulePostList().size() > 0) {
                                modulePostList.addAll(response.body().getModulePostList());
                                for (int i = 0; i < response.body().getModulePostList().size(); i++) {
                                    updatedDates.add(response.body().getModulePostList().get(i).getUpdatedUnixDate());
                                }
                                if (lastDataId == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    modulePostList.remove(selectedPosition);
                                    adapter.notifyItemRemoved(selectedPosition);
                                    adapter.notifyItemRangeInserted(selectedPosition, modulePostList.size() - selectedPosition);
                                }
                                // A page that contains posts turns scroll paging back on.
                                hasMorePages = true;
                            } else {
                                // An empty page on an empty list shows "no data". Otherwise the
                                // list still holds the placeholder, which is removed, and paging
                                // stops.
                                if (modulePostList.size() == 0) {
                                    showErrorState(3);
                                    hasMorePages = false;
                                } else {
                                    hasMorePages = false;
                                    modulePostList.remove(selectedPosition);
                                    adapter.notifyItemRemoved(selectedPosition);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 during paging ends paging quietly. On a first page, it
                            // shows the no-data panel but leaves paging enabled.
                            if (lastDataId > 0) {
                                hasMorePages = false;
                                modulePostList.remove(selectedPosition);
                                adapter.notifyItemRemoved(selectedPosition);
                                hideErrorState();
                            } else {
                                hasMorePages = true;
                                showErrorState(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView25.this);
                            prefs.edit().clear().apply();
                            ActivityModuleScreenDesignView25.this.finish();
                            Intent intent = new Intent(ActivityModuleScreenDesignView25.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ActivityModuleScreenDesignView25.this.startActivity(intent);
                        }
                    } else {
                        // An HTTP error while paging drops the placeholder and turns paging back
                        // on, so the next scroll tries the same cursor again. On a first page, it
                        // shows error state 2.
                        if (lastDataId > 0) {
                            hasMorePages = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView25.this, 2);
                            modulePostList.remove(selectedPosition);
                            adapter.notifyItemRemoved(selectedPosition);
                        } else {
                            showErrorState(2);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a missing body, is
                    // treated like an HTTP error.
                    if (lastDataId > 0) {
                        hasMorePages = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView25.this, 2);
                        modulePostList.remove(selectedPosition);
                        adapter.notifyItemRemoved(selectedPosition);
                    } else {
                        showErrorState(2);
                    }
                    e.printStackTrace();
                }
                // Runs after every handled response, so the pull spinner stops and the list shown
                // by loadData becomes visible.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DesignViewModel3> call, Throwable t) {
                // A cancelled call changes nothing; every other failure is handled like an HTTP
                // error and also hides the first-load loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (lastDataId > 0) {
                        hasMorePages = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView25.this, 2);
                        modulePostList.remove(selectedPosition);
                        adapter.notifyItemRemoved(selectedPosition);
                    } else {
                        showErrorState(2);
                    }
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The add button opens the post editor in "add" mode with request code 144, and a successful
     * result refreshes the list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabPost:
                Intent intent = new Intent(ActivityModuleScreenDesignView25.this, ActivityAddModulePostView25.class);
                intent.putExtra("is_group_portfolio", isGroupPortfolio);
                intent.putExtra("_type", "normal");
                intent.putExtra("post_type", "add");
                intent.putExtra("module_id", moduleDetails.getModuleId());
                intent.putExtra("module_name", moduleDetails.getName());
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("module_cat_module_id", moduleDetails.getCat_module_id());
                intent.putExtra("module_design_id", moduleDetails.getDesignId());
                intent.putExtra("screen_design_view_id", moduleDetails.getScreen_view_id());
                startActivityForResult(intent, 144);
                Bungee.slideUp(ActivityModuleScreenDesignView25.this);
                break;
            case R.id.relative_error:
                loadData();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Bus registration follows onStart and onStop, so getMessage only receives events while the
     * activity is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /**
     * Events are matched by message text, ignoring case, and their position indexes
     * modulePostList. All events are ignored while the list is empty.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents events) {
        if (modulePostList != null && modulePostList.size() > 0) {
            if (events.getMessage().equalsIgnoreCase("view")) {
                if (events.getIs_success()) {
                    // A successful view adds 1 to the visit count and redraws the whole list.
                    modulePostList.get(events.getPosition()).setVisitCount(modulePostList.get(events.getPosition()).getVisitCount() + 1);
                    adapter.notifyDataSetChanged();
                }
            } else if (events.getMessage().equalsIgnoreCase("edit")) {
                // For edit, the full post is fetched first, with a header built from the user id,
                // token, "0", the data id and "2", then the editor opens in "edit" mode with
                // request code 144.
                int mPosition = events.getPosition();
                Utils.ShowProgressDialog(this, "Fetching details....");
                int mGroupId = 0, mPortfolioId = 0;
                if (isGroupPortfolio == 0) {
                    mGroupId = groupId;
                } else {
                    mPortfolioId = groupId;
                }
                DesignViewModel3.ModulePostList mData = modulePostList.get(mPosition);
                String header = Utils.calculateHeader(userId + accessToken + "0" + mData.getDataId() + "2");
                QuasabexAPI quasabexAPIInterface = APIclient.getClient().create(QuasabexAPI.class);
                Call<DataGroupModulePostDetails> dataCall = quasabexAPIInterface.GetModuleDetailAsy(header, userId, accessToken,
                        languageCode, 0, mData.getDataId(), mGroupId, 0,
                        moduleDetails.getModuleId(), moduleDetails.getDesignId(), 2, mPortfolioId, "");
                dataCall.enqueue(new Callback<DataGroupModulePostDetails>() {
                    @Override
                    public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                        // The progress dialog is hidden before the body is read, so it closes even
                        // if handling then throws.
                        Utils.HideProgressDialog();
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getMsgcode() == 1) {
                                    if (response.body().getFeedDetails().size() > 0) {
                                        DataGroupModulePostDetails.FeedDetail feedDetails = response.body().getFeedDetails().get(0);
                                        Intent intent = new Intent(ActivityModuleScreenDesignView25.this, ActivityAddModulePostView25.class);
                                        intent.putExtra("is_group_portfolio", isGroupPortfolio);
                                        intent.putExtra("_type", "normal");
                                        intent.putExtra("post_type", "edit");
                                        intent.putExtra("post_detail_model", feedDetails);
                                        intent.putExtra("data_id", mData.getDataId());
                                        intent.putExtra("module_id", moduleDetails.getModuleId());
                                        intent.putExtra("module_name", moduleDetails.getName());
                                        intent.putExtra("group_id", groupId);
                                        intent.putExtra("group_name", groupName);
                                        intent.putExtra("module_cat_module_id", moduleDetails.getCat_module_id());
                                        intent.putExtra("module_design_id", moduleDetails.getDesignId());
                                        intent.putExtra("screen_design_view_id", moduleDetails.getScreen_view_id());
                                        startActivityForResult(intent, 144);
                                        Bungee.slideUp(ActivityModuleScreenDesignView25.this);
                                    } else {
                                        Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView25.this);
                                    }
                                } else if (response.body().getMsgcode() == 0) {
                                    Utils.showToastShort("" + response.body().getMessage(), ActivityModuleScreenDesignView25.this);
                                } else if (response.body().getMsgcode() == 99) {
                                    Utils.UserPrefLogout(getApplicationContext());
                                } else if (response.body().getMsgcode() == 100) {
                                    Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView25.this);
                                    prefs.edit().clear().apply();
                                    ActivityModuleScreenDesignView25.this.finish();
                                    Intent intent = new Intent(ActivityModuleScreenDesignView25.this, SplashScreenActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    ActivityModuleScreenDesignView25.this.startActivity(intent);
                                }
                            } else {
                                Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView25.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            Utils.HideProgressDialog();
                            Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView25.this);
                        }
                    }
                });
            } else if (events.getMessage().equalsIgnoreCase("Deleted")) {
                if (events.getIs_success()) {
                    // The item is removed at the event's position before the removal is announced;
                    // toast 998 reports success and 999 failure.
                    modulePostList.remove(events.getPosition());
                    adapter.notifyItemRemoved(events.getPosition());
                    Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), this);
                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), this);
                }
            } else if (events.getMessage().equalsIgnoreCase("follow")) {
                if (events.getIs_success()) {
                    // Flips the follow flag: 1 becomes 0, and any other value becomes 1. The row
                    // is not redrawn here.
                    int follow = modulePostList.get(events.getPosition()).getIsFollowable();
                    modulePostList.get(events.getPosition()).setIsFollowable(follow == 1 ? 0 : 1);
                }
            } else if (events.getMessage().equalsIgnoreCase("Priority")) {
                if (events.getIs_success()) {
                    // A priority change reloads the list from the first page instead of patching
                    // one item.
                    refreshFeed();
                }
            } else if (events.getMessage().equalsIgnoreCase("Disable")) {
                if (events.getIs_success()) {
                    // Flips the disable flag in the same way as follow.
                    int disable = modulePostList.get(events.getPosition()).getIs_disable();
                    modulePostList.get(events.getPosition()).setIs_disable(disable == 1 ? 0 : 1);
                }
            }
        }
    }

    /**
     * Dispatches on the request code that started the child screen; every branch acts only on
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 144) {
            if (resultCode == Activity.RESULT_OK) {
                refreshFeed();
            }
        } else if (requestCode == commentRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Missing extras default to 0, so the comment count, the item position and the
                // commented flag are all 0 when absent.
                int likeNo = intent.getIntExtra("comment_count", 0);
                int postPosition = intent.getIntExtra("feed_pos", 0);
                int youCommentCount = intent.getIntExtra("is_you_commented", 0);
                try {
                    DesignViewModel3.ModulePostList mData = modulePostList.get(postPosition);
                    mData.setCommentCount(likeNo);
                    mData.setIsYouCommented(youCommentCount);
                    adapter.notifyItemChanged(postPosition);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == detailsRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // is_refresh reloads everything. Otherwise, the returned follow and disable values
                // are written into the item, but only when position is inside the list.
                boolean isRefresh = intent.getBooleanExtra("is_refresh", false);
                int follow = intent.getIntExtra("follow", 0);
                int disable = intent.getIntExtra("disable", 0);
                int position = intent.getIntExtra("position", 0);
                try {
                    if (isRefresh) {
                        refreshFeed();
                    } else {
                        if (modulePostList.size() > position) {
                            modulePostList.get(position).setIsFollowable(follow);
                            modulePostList.get(position).setIs_disable(disable);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == keyHashRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A key-hash feed that reports is_refresh reloads this list from the first page.
                boolean isRefresh = intent.getBooleanExtra("is_refresh", false);
                try {
                    if (isRefresh) {
                        refreshFeed();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the exit animation for this screen, matching the enter animation set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Wraps LinearLayoutManager so that an IndexOutOfBoundsException during onLayoutChildren is
     * printed and the layout pass returns without rethrowing.
     */
    final class ModuleLayoutManager extends LinearLayoutManager {
        ModuleLayoutManager(Context context) {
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
