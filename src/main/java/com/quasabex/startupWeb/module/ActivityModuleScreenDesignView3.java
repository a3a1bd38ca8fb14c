/*
 * Shows one group module's posts as a paged list, loaded from the server and rendered by
 * AdapterModuleDesignView3. onCreate reads the group and module data from the launching intent,
 * builds the list, and calls loadData, which calls fetchModulePosts for the first page. Later
 * pages are requested from the scroll listener, using the oldest updated date seen so far as the
 * cursor. Taps on rows are dispatched by action code to other screens or Utils helpers. Results
 * from started screens (onActivityResult) and bus events received between onStart and onStop
 * (getMessage) either patch single rows or reload the list through refreshFeed. The fields
 * modulePosts, postDates, pagingCursor, hasMorePages and loadingItemPosition carry paging state
 * between the scroll listener and the response callback.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView3;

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

/**
 * Registered as the click listener for the add-post button and the error view. The onClick switch
 * tells them apart by view id.
 */
public class ActivityModuleScreenDesignView3 extends AppCompatActivity implements View.OnClickListener {
    SharedPreferences prefs;
    private LinearLayoutManager layoutManager;
    /**
     * Request codes let onActivityResult route each result back to the screen that produced it.
     * The add/edit post screen uses the literal 144 instead of a named constant.
     */
    private final int REQUEST_COMMENT_CODE = 1785;
    private final int REQUEST_DETAILS_CODE = 2185;
    private final int REQUEST_KEYHASH_CODE = 5687;

    /**
     * Read from the "model" extra. If it is null, onCreate finishes the activity before any
     * listener is wired. The tap handler also changes its feed and data ids before passing it to
     * the details screen, so the object always carries the id of the last post opened.
     */
    DataLocalForStoreModuleAndFeedDetails moduleDetails = null;
    RecyclerView recyclerView;
    AdapterModuleDesignView3 adapter;
    /**
     * This same list instance is handed to the adapter, so every change here must be followed by a
     * matching notify call. During a next-page request it holds a null entry at
     * loadingItemPosition as the loading row.
     */
    List<DesignViewModel3.ModulePostList> modulePosts = new ArrayList<>();
    /**
     * Holds the updated unix date of every post received since the last first-page load. Its
     * minimum becomes the cursor for the next page.
     */
    private ArrayList<Long> postDates = new ArrayList<>();


    private FloatingActionButton addPostButton;

    private Call<DesignViewModel3> postListCall;
    private DataLocalForLikeCommentView likeCommentData = null;
    private DataLocalForThreeDotDialog threeDotDialogData = null;

    private SqliteDB db;
    private String userId = "", accessToken = "", languageCode = "";
    int groupId = 0;
    String groupName = "";
    private String groupRole = "", groupImage = "";
    int isGroupPortfolio = 0;
    /**
     * hasMorePages gates the scroll listener. It is cleared while a request is in flight and after
     * the last page, and set again when a page arrives or a later page fails. canDownloadFiles
     * gates action 6.
     */
    private boolean hasMorePages = true, canDownloadFiles = true;
    /**
     * Index of the null loading row, recorded before that row is appended. The response callback
     * removes that index.
     */
    int loadingItemPosition = 0;
    /**
     * Zero means the first page. The response callback uses this to decide whether to replace the
     * list or append to it.
     */
    private long pagingCursor = 0;

    private SwipeRefreshLayout swipeRefresh;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorTitleText, errorDescriptionText, retryText;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Extras are read before super.onCreate because the theme chosen from is_group_portfolio
        // must be set before the activity is created and its layout inflated. If there are no
        // extras, finish() does not stop this method; the null moduleDetails check further down
        // then returns.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            groupId = mBundle.getInt("group_id");
            isGroupPortfolio = mBundle.getInt("is_group_portfolio");
            groupName = mBundle.getString("group_name");
            groupImage = mBundle.getString("group_image");
            groupRole = mBundle.getString("group_role");
            moduleDetails = (DataLocalForStoreModuleAndFeedDetails) mBundle.getSerializable("model");

        } else {
            finish();
        }

        // A value of 0 selects the community theme. Any other value selects the portfolio theme.
        if (isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }

        super.onCreate(savedInstanceState);
        // Sets the entry animation; onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_list);

        db = SqliteDB.getInstance(this);
        // Loads the localized string table once into the shared Appconstant map from the local
        // database. Column 0 is the int key and column 1 is the text. Screens opened later reuse
        // the map while it is non-empty. Failures are only printed, which leaves the map empty, so
        // later lookups fall back to "".
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cr = db.ShowTableLngStrList();
                if(cr.getCount()>0){
                    cr.moveToFirst();
                    while (!cr.isAfterLast()){
                        Appconstant.localLanguageList.put(cr.getInt(0), cr.getString(1));
                        cr.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorTitleText = findViewById(R.id.txtHeadetText);
        errorDescriptionText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);

        recyclerView = findViewById(R.id.modulePostRecyclerView);
        addPostButton = findViewById(R.id.fabPost);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        assert ab != null;
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);

        // Runs after the toolbar is set up but before anything else reads moduleDetails. The
        // return keeps the rest of setup from dereferencing null.
        if (moduleDetails == null) {
            finish();
            return;
        }

        ab.setTitle("" + moduleDetails.getName());

        // Without module-level add access the floating button is hidden, so onClick never receives
        // fabPost.
        if (moduleDetails.getIsPostAddAccess() == 0) {
            addPostButton.setVisibility(View.GONE);
        }

        // Missing user id or token default to "x" and a missing language defaults to "en". These
        // values are sent with every request and mixed into its header.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // The adapter is bound before the layout manager is set. The layout manager is the
        // crash-tolerant subclass defined below.
        adapter = new AdapterModuleDesignView3(ActivityModuleScreenDesignView3.this, modulePosts, moduleDetails, isGroupPortfolio);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        layoutManager = new SafeLinearLayoutManager(ActivityModuleScreenDesignView3.this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        addPostButton.setOnClickListener(this);
        errorView.setOnClickListener(this);


        // The third argument carries extra text for some actions. For 5587 it is an "id,name"
        // pair.
        adapter.setOnItemClickListener(new AdapterModuleDesignView3.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int action, String test) {
                // Action codes map to gestures: 0 open, 1 like toggle, 2 likes list, 3 comments, 4
                // menu, 5 viewers, 6 file download, 74 share, 5587 hash key, 8956 role identity,
                // 9981 profile.
                if (position != RecyclerView.NO_POSITION) {
                    DesignViewModel3.ModulePostList model = modulePosts.get(position);



                    if (action == 0) { //post view click
                        // Opening a post first reports a view through Utils. This passes the row
                        // position, which the "view" bus event handled in getMessage also uses.
                        Utils.sendModulePostView(position,ActivityModuleScreenDesignView3.this,userId,accessToken,
                                languageCode,model.getUserId(),model.getDataId(),groupId,
                                moduleDetails.getModuleId(),moduleDetails.getDesignId(),isGroupPortfolio);

                        // Delete and edit rights are passed as strings. A module-level "0" is
                        // raised to "1" when the post belongs to the current user. Example: module
                        // delete access 0 and post owner equal to userId gives tempIpd "1". The
                        // same value would stay "0" for another user's post.
                        String tempIpd = "" + moduleDetails.getIsPostDeleteAccess();
                        String tempIpe = "" + moduleDetails.getIsPostEditAccess();

                        if (tempIpd.equalsIgnoreCase("0") && model.getUserId().equalsIgnoreCase(userId)) {
                            tempIpd = "1";
                        }
                        if (tempIpe.equalsIgnoreCase("0") && model.getUserId().equalsIgnoreCase(userId)) {
                            tempIpe = "1";
                        }

                        // Set to 1 when the current user owns the post or holds the group role
                        // "admin" (compared case-insensitively), otherwise 0.
                        int tUserId = (model.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) ? 1 : 0;

                        int tempAfa = Appconstant.Gis_allow_follow_access;
                        int tempApa = Appconstant.Gis_allow_priority_access;
                        // Group-setting access is always 1 from this screen. Follow and priority
                        // access come from shared Appconstant flags.
                        int isGroupSettingAccess = 1;
                        threeDotDialogData = new DataLocalForThreeDotDialog(0,model.getDataId(),0,groupId,
                                moduleDetails.getModuleId(),moduleDetails.getScreen_view_id(),moduleDetails.getDesignId(),
                                model.getUserId(),model.getIsHighPriority(),model.getExpiryTime(),model.getIsFollowable(),
                                tempIpd,tempIpe,model.getIs_disable(),tUserId,tempAfa,tempApa,isGroupSettingAccess,isGroupPortfolio);


                        // Points the shared moduleDetails at this post before it is put into the
                        // intent below.
                        moduleDetails.setFeed_id(0);
                        moduleDetails.setData_id(model.getDataId());
                        // A post with a non-empty URL opens in the browser instead of the details
                        // screen. In that case the view report has already been sent.
                        if (!model.getUrl().equalsIgnoreCase("")){
                            Utils.OpenUrlInBrowser(ActivityModuleScreenDesignView3.this, model.getUrl());
                        }else {
                            Intent i_details = new Intent(ActivityModuleScreenDesignView3.this, ActivityModuleScreenDesignViewDetails3.class);
                            i_details.putExtra("is_group_portfolio", isGroupPortfolio);
                            i_details.putExtra("_type", "normal");
                            i_details.putExtra("group_id", groupId);
                            i_details.putExtra("group_name", groupName);
                            i_details.putExtra("group_role", groupRole);
                            i_details.putExtra("model", moduleDetails);
                            i_details.putExtra("model_three_dot", threeDotDialogData);
                            i_details.putExtra("position", position);
                            i_details.putExtra("other_user_id", "");
                            // The position extra is echoed back and read in onActivityResult to
                            // patch this row's follow and disable flags.
                            startActivityForResult(i_details, REQUEST_DETAILS_CODE);
                        }
                    } else if (action == 1) { //like or dislike a post
                        // The current liked state is passed so Utils can toggle it. This list is
                        // not updated here.
                        Utils.sendLikeDislikeModulePost(ActivityModuleScreenDesignView3.this, userId,
                                accessToken, languageCode, model.getUserId(), model.getDataId(), groupId,
                                moduleDetails.getModuleId(), moduleDetails.getDesignId(), model.getIsYouLiked(), isGroupPortfolio);
                    } else if (action == 2) { //like channel
                        // Actions 2, 3 and 5 open the same likes/comments/views screen with
                        // tab_post 0, 1 and 2 respectively. Only the comment tab (3) waits for a
                        // result.
                        likeCommentData = new DataLocalForLikeCommentView(0, model.getDataId(), 0,
                                groupId, moduleDetails.getModuleId(), moduleDetails.getScreen_view_id(),
                                moduleDetails.getDesignId(), model.getUserId(), model.getIsYouLiked(),
                                model.getIsYouCommented(), model.getVisitCount(), model.getLikeCount(),
                                model.getCommentCount(), isGroupPortfolio);
                        Intent likeIntent = new Intent(ActivityModuleScreenDesignView3.this, ActivityCommentLikeViews.class);
                        likeIntent.putExtra("feed_model", likeCommentData);
                        likeIntent.putExtra("tab_post", 0);
                        likeIntent.putExtra("is_like", 1);
                        likeIntent.putExtra("is_comment", 1);
                        likeIntent.putExtra("is_view", 1);
                        startActivity(likeIntent);
                    } else if (action == 3) { //comment channel
                        likeCommentData = new DataLocalForLikeCommentView(0, model.getDataId(), 0,
                                groupId, moduleDetails.getModuleId(), moduleDetails.getScreen_view_id(),
                                moduleDetails.getDesignId(), model.getUserId(), model.getIsYouLiked(),
                                model.getIsYouCommented(), model.getVisitCount(), model.getLikeCount(),
                                model.getCommentCount(), isGroupPortfolio);
                        Intent likeIntent = new Intent(ActivityModuleScreenDesignView3.this, ActivityCommentLikeViews.class);
                        likeIntent.putExtra("feed_model", likeCommentData);
                        // feed_pos is returned with the new comment count so onActivityResult can
                        // update this row.
                        likeIntent.putExtra("feed_pos", position);
                        likeIntent.putExtra("tab_post", 1);
                        likeIntent.putExtra("is_like", 1);
                        likeIntent.putExtra("is_comment", 1);
                        likeIntent.putExtra("is_view", 1);
                        startActivityForResult(likeIntent, REQUEST_COMMENT_CODE);
                    } else if (action == 4) { //three dot action channel
                        String tempIpd = "" + moduleDetails.getIsPostDeleteAccess();
                        String tempIpe = "" + moduleDetails.getIsPostEditAccess();

                        if (tempIpd.equalsIgnoreCase("0") && model.getUserId().equalsIgnoreCase(userId)) {
                            tempIpd = "1";
                        }
                        if (tempIpe.equalsIgnoreCase("0") && model.getUserId().equalsIgnoreCase(userId)) {
                            tempIpe = "1";
                        }

                        int tUserId = (model.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) ? 1 : 0;

                        int tempAfa = Appconstant.Gis_allow_follow_access;
                        int tempApa = Appconstant.Gis_allow_priority_access;
                        int isGroupSettingAccess = 1;

                        threeDotDialogData = new DataLocalForThreeDotDialog(0,model.getDataId(),0,groupId,
                                moduleDetails.getModuleId(),moduleDetails.getScreen_view_id(),moduleDetails.getDesignId(),
                                model.getUserId(),model.getIsHighPriority(),model.getExpiryTime(),model.getIsFollowable(),
                                tempIpd,tempIpe,model.getIs_disable(),tUserId,tempAfa,tempApa,isGroupSettingAccess,isGroupPortfolio);
                        // The dialog receives the row position. getMessage below handles bus
                        // events that carry a position, such as edit, Deleted, follow, Priority
                        // and Disable.
                        Utils.DialogForThreeDotAction(ActivityModuleScreenDesignView3.this, position, threeDotDialogData, userId, accessToken, languageCode);
                    } else if (action == 5) { //view channel
                        likeCommentData = new DataLocalForLikeCommentView(0, model.getDataId(), 0,
                                groupId, moduleDetails.getModuleId(), moduleDetails.getScreen_view_id(),
                                moduleDetails.getDesignId(), model.getUserId(), model.getIsYouLiked(),
                                model.getIsYouCommented(), model.getVisitCount(), model.getLikeCount(),
                                model.getCommentCount(), isGroupPortfolio);
                        Intent likeIntent = new Intent(ActivityModuleScreenDesignView3.this, ActivityCommentLikeViews.class);
                        likeIntent.putExtra("feed_model", likeCommentData);
                        likeIntent.putExtra("tab_post", 2);
                        likeIntent.putExtra("is_like", 1);
                        likeIntent.putExtra("is_comment", 1);
                        likeIntent.putExtra("is_view", 1);
                        startActivity(likeIntent);
                    } else if (action == 6) { //file download
                        // Downloads and opens the post's file only while canDownloadFiles is true.
                        if (canDownloadFiles){
                            Utils.DownloadAndOpenFile(ActivityModuleScreenDesignView3.this, model.getFile_url());
                        }
                    } else if (action == 5587) { //feed by hash key click
                        // The text is split on commas: the first part is the hash key id and the
                        // second is its name. Example: "12,news" sends keyhash_id "12" and
                        // keyhash_name "news".
                        if (!test.equalsIgnoreCase("")) {
                            String[] splits = test.split(",");
                            Intent IntentFeedsByKeyhash = new Intent(ActivityModuleScreenDesignView3.this, ActivityModuleFeedByKeyHash.class);
                            IntentFeedsByKeyhash.putExtra("keyhash_id", splits[0]);
                            IntentFeedsByKeyhash.putExtra("keyhash_name", splits[1]);
                            IntentFeedsByKeyhash.putExtra("model", moduleDetails);
                            IntentFeedsByKeyhash.putExtra("group_id", groupId);
                            IntentFeedsByKeyhash.putExtra("group_name", groupName);
                            IntentFeedsByKeyhash.putExtra("group_image", groupImage);
                            IntentFeedsByKeyhash.putExtra("group_role", groupRole);
                            IntentFeedsByKeyhash.putExtra("is_group_portfolio", isGroupPortfolio);

                            startActivityForResult(IntentFeedsByKeyhash, REQUEST_KEYHASH_CODE);
                        }
                    }else if (action == 9981) { //go to public profile
                        // The full profile opens only when member-directory detail access is 1 or
                        // the post is the user's own. Otherwise a toast shows string 996 from the
                        // table.
                        if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(model.getUserId())) {
                            Intent intent = new Intent(ActivityModuleScreenDesignView3.this, ActivityUserFullProfileDetailView.class);
                            intent.putExtra("other_userID", model.getUserId());
                            startActivity(intent);
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), ActivityModuleScreenDesignView3.this);
                        }
                    }else if (action == 74) { //share
                        // Builds the same permission and dialog data as actions 0 and 4, because
                        // the share request takes it as its first payload.
                        String tempIpd = "" + moduleDetails.getIsPostDeleteAccess();
                        String tempIpe = "" + moduleDetails.getIsPostEditAccess();

                        if (tempIpd.equalsIgnoreCase("0") && model.getUserId().equalsIgnoreCase(userId)) {
                            tempIpd = "1";
                        }
                        if (tempIpe.equalsIgnoreCase("0") && model.getUserId().equalsIgnoreCase(userId)) {
                            tempIpe = "1";
                        }

                        int tUserId = (model.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) ? 1 : 0;

                        int tempAfa = Appconstant.Gis_allow_follow_access;
                        int tempApa = Appconstant.Gis_allow_priority_access;
                        int isGroupSettingAccess = 1;

                        threeDotDialogData = new DataLocalForThreeDotDialog(0,model.getDataId(),0,groupId,
                                moduleDetails.getModuleId(),moduleDetails.getScreen_view_id(),moduleDetails.getDesignId(),
                                model.getUserId(),model.getIsHighPriority(),model.getExpiryTime(),model.getIsFollowable(),
                                tempIpd,tempIpe,model.getIs_disable(),tUserId,tempAfa,tempApa,isGroupSettingAccess,isGroupPortfolio);
                        // The share text is the group name, the post title, then two string
                        // resources, separated by line breaks.
                        String shareMsg = groupName + "\n" + model.getTitle() + "\n\n" + getString(R.string.quasabex_app_share_msg_info) + "\n" + getString(R.string.quasabex_app_download_link);
                        Utils.shareFeedToOtherGroupApiRequest(ActivityModuleScreenDesignView3.this, threeDotDialogData, userId,
                                accessToken, languageCode, model.getTitle(), shareMsg, model.getImg_url(), model.getUserId(), groupId);
                    }else if (action == 8956) { //role identity click
                        // Passes the post owner's id so Utils can look up that user's identity in
                        // this group.
                        Utils.GetUserGroupIdentityData(ActivityModuleScreenDesignView3.this, userId, accessToken,
                                languageCode, groupId, model.getUserId());
                    }
                }
            }
        });

        // Infinite scroll: requests the next page when the user scrolls down to a fully shown last
        // row.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked; upward scrolls and scrolls with dy 0 are
                // ignored.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    // Visible count plus first visible index reaching the total means the last
                    // item is on screen. Example: 10 items, first visible 6, 4 visible gives 10 >=
                    // 10.
                    if (hasMorePages && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Also requires the bottom of the last child to lie inside the list's
                        // height, so a partly shown last row does not trigger a load.
                        if (recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                            if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView3.this)) {
                                // Clearing the flag first blocks repeated page requests from later
                                // scroll events. The response sets it back to true when a page
                                // comes back non-empty or a later page fails.
                                hasMorePages = false;
                                // The next page is asked for posts older than the oldest one held.
                                // Example: dates 500, 420 and 390 give cursor 390.
                                pagingCursor = Collections.min(postDates);
                                // Taken before the null row is added, so it equals the index that
                                // row will occupy.
                                loadingItemPosition = adapter.getItemCount();
                                // The null entry is the placeholder row. Every response path for a
                                // cursor above zero removes it by this index.
                                modulePosts.add(null);
                                // Posting runs the insert notification and scroll after the
                                // current scroll callback has returned, rather than inside it.
                                ActivityModuleScreenDesignView3.this.recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        adapter.notifyItemInserted(loadingItemPosition);
                                        ActivityModuleScreenDesignView3.this.recyclerView.scrollToPosition(loadingItemPosition);
                                    }
                                });
                                fetchModulePosts();
                            } else {
                                // Offline: no request is made and hasMorePages stays true, so the
                                // next downward scroll tries again.
                                Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView3.this,1);
                            }
                        }
                    }
                }
            }
        });

        //Swipe Refresh to reload the content
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFeed();
            }
        });

        loadData();
    }

    /**
     * Shows the refresh spinner at once, then on a posted runnable checks the network again and
     * reloads from the first page. Offline, the spinner is stopped and the snackbar of type 1 is
     * shown.
     */
    private void refreshFeed() {
        swipeRefresh.setRefreshing(true);
        if (!Utils.isNetworkAvailable(ActivityModuleScreenDesignView3.this)) {
            swipeRefresh.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(this, 1);
        }

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView3.this)) {
                    hideError();
                    // Cursor 0 makes the response callback clear both lists and replace the
                    // content. Clearing hasMorePages blocks scroll paging until that response
                    // arrives.
                    pagingCursor = 0;
                    hasMorePages = false;
                    fetchModulePosts();
                } else {
                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView3.this, 1);
                }
            }
        });
    }

    /**
     * Initial load and retry path. The full-screen loader replaces the swipe layout, and the
     * response or failure callback shows the swipe layout again.
     */
    private void loadData() {
        if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView3.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchModulePosts();
        } else {
            showErrorState(1);
        }
    }

    /**
     * Error kinds: 1 is no connection, 2 is a failed request, 3 is no data. Each picks a title,
     * description and image from the string table and drawables. Any other value only sets the
     * retry text before showing the view.
     */
    private void showErrorState(int i) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (i == 1) {
            errorTitleText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescriptionText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (i == 2) {
            errorTitleText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescriptionText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (i == 3) {
            errorTitleText.setText(Appconstant.localLanguageList.get(195, ""));
            errorDescriptionText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Sends groupId as the group parameter for community groups, or as the portfolio group
     * parameter otherwise, with the other parameter set to 0.
     */
    private void fetchModulePosts() {
        int tempGroupId = 0, tempPGroupId = 0;
        if (isGroupPortfolio == 0){
            tempGroupId = groupId;
        }else {
            tempPGroupId = groupId;
        }

        // The header value is derived from user, token, group, cursor, role, module id and
        // language, concatenated in that order. The portfolio group id and design id are sent but
        // not included in it.
        postListCall = APIclient.getClient().create(QuasabexAPI.class).GetModulePostListView3(
                Utils.calculateHeader(userId + accessToken + tempGroupId + pagingCursor + groupRole + moduleDetails.getModuleId() + languageCode),
                userId, accessToken, languageCode, tempGroupId, moduleDetails.getModuleId(), moduleDetails.getDesignId(), groupRole, pagingCursor, tempPGroupId);
        postListCall.enqueue(new Callback<DesignViewModel3>() {
            @Override
            public void onResponse(Call<DesignViewModel3> call, Response<DesignViewModel3> response) {
                try {
                    // For the first page, the old rows and dates are cleared before the result is
                    // checked. So a failed refresh also leaves the list empty behind the error
                    // view.
                    if (pagingCursor == 0) {
                        loaderView.setVisibility(View.GONE);
                        modulePosts.clear();
                        postDates.clear();
                        adapter.notifyDataSetChanged();
                    }

                    if (response.isSuccessful()) {
                        // Message codes: 1 is data, 0 is nothing returned, 99 triggers logout, 100
                        // triggers a forced sign-out. Any other code changes nothing except the
                        // swipe layout reset at the end.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getModulePostList().size() > 0) {

                                // Appends the posts after the placeholder and records each one's
                                // date for the next cursor.
                                modulePosts.addAll(response.body().getModulePostList());
                                for (int i=0; i< response.body().getModulePostList().size(); i++) {
                                    postDates.add(response.body().getModulePostList().get(i).getUpdatedUnixDate());
                                }

                                if (pagingCursor == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Removing index loadingItemPosition drops the null row, and
                                    // the new posts shift down into its place. Example: 10 posts,
                                    // placeholder at 10, page of 5 gives 16 entries; after
                                    // removal, the new posts sit at 10 to 14, matching the range
                                    // insert.
                                    modulePosts.remove(loadingItemPosition);
                                    adapter.notifyItemRemoved(loadingItemPosition);
                                    adapter.notifyItemRangeInserted(loadingItemPosition, response.body().getModulePostList().size());
                                }
                                // A non-empty page re-enables scroll paging, so the next page is
                                // fetched only when a later page comes back empty or with code 0.
                                hasMorePages = true;
                            } else {
                                // An empty page with no rows shows the no-data state. With rows
                                // present, only the placeholder is removed. Paging stops in both
                                // cases.
                                if (modulePosts.size() == 0) {
                                    showErrorState(3);
                                    hasMorePages = false;
                                } else {
                                    hasMorePages = false;
                                    modulePosts.remove(loadingItemPosition);
                                    adapter.notifyItemRemoved(loadingItemPosition);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // Code 0 on a later page ends paging quietly. On the first page it
                            // shows no-data but leaves hasMorePages true.
                            if (pagingCursor > 0) {
                                hasMorePages = false;
                                modulePosts.remove(loadingItemPosition);
                                adapter.notifyItemRemoved(loadingItemPosition);
                                hideError();
                            } else {
                                hasMorePages = true;
                                showErrorState(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            // Code 99 hands the session to Utils.UserPrefLogout.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView3.this);
                            // Code 100 wipes the stored preferences and restarts at the splash
                            // screen. The new-task and clear-task flags drop this screen and the
                            // rest of the back stack.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityModuleScreenDesignView3.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // HTTP error on a later page: paging is re-enabled so the next scroll
                        // retries the same cursor, and the placeholder is removed. On the first
                        // page the failure screen is shown.
                        if (pagingCursor > 0) {
                            hasMorePages = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView3.this, 2);
                            modulePosts.remove(loadingItemPosition);
                            adapter.notifyItemRemoved(loadingItemPosition);
                        } else {
                            showErrorState(2);
                        }
                    }
                } catch (Exception e) {
                    // Mirrors the HTTP error branch. It handles any exception thrown while reading
                    // the response, for instance a null response body.
                    if (pagingCursor > 0) {
                        hasMorePages = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView3.this, 2);
                        modulePosts.remove(loadingItemPosition);
                        adapter.notifyItemRemoved(loadingItemPosition);
                    } else {
                        showErrorState(2);
                    }
                    e.printStackTrace();
                }

                // Runs after every handled response, including code 100, so the layout hidden by
                // loadData becomes visible and the spinner stops.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DesignViewModel3> call, Throwable t) {
                // A canceled call leaves the placeholder, flags and loader exactly as they were.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (pagingCursor > 0) {
                        hasMorePages = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView3.this, 2);
                        modulePosts.remove(loadingItemPosition);
                        adapter.notifyItemRemoved(loadingItemPosition);
                    } else {
                        showErrorState(2);
                    }

                    // The loader is hidden here on failure; on a response it is hidden only when
                    // the cursor is 0.
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }

                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the post editor in add mode with request code 144. A RESULT_OK from it reloads
            // the list.
            case R.id.fabPost:
                Intent addPost = new Intent(ActivityModuleScreenDesignView3.this, ActivityAddModulePostView3.class);
                addPost.putExtra("is_group_portfolio", isGroupPortfolio);
                addPost.putExtra("_type", "normal");
                addPost.putExtra("post_type", "add");
                addPost.putExtra("module_id", moduleDetails.getModuleId());
                addPost.putExtra("module_name", moduleDetails.getName());
                addPost.putExtra("group_id", groupId);
                addPost.putExtra("group_name", groupName);
                addPost.putExtra("module_cat_module_id", moduleDetails.getCat_module_id());
                addPost.putExtra("module_design_id", moduleDetails.getDesignId());
                addPost.putExtra("screen_design_view_id", moduleDetails.getScreen_view_id());
                startActivityForResult(addPost, 144);
                Bungee.slideUp(ActivityModuleScreenDesignView3.this);
                break;

            // Tapping the error view retries the initial load, which hides the error again if the
            // network is available.
            case R.id.relative_error:
                loadData();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A LinearLayoutManager that catches IndexOutOfBoundsException thrown while laying out
     * children. It prints the exception and skips that pass, which can occur when the shared list
     * changes out of step with the adapter notifications.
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


    @Override
    public void onStart() {
        super.onStart();
        // Registers with the app's event bus only while started. Events posted while the screen is
        // stopped do not reach getMessage.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /**
     * Dispatches on the event message, compared case-insensitively. Nothing is done while the list
     * is empty. Event positions are treated as indexes into modulePosts.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents events) {
        if (modulePosts != null && modulePosts.size() > 0) {
            if (events.getMessage().equalsIgnoreCase("view")) {
                if (events.getIs_success()) {
                    // A successful view report adds one to that row's visit count, then redraws
                    // the whole list.
                    int count = modulePosts.get(events.getPosition()).getVisitCount();
                    modulePosts.get(events.getPosition()).setVisitCount((count + 1));
                    adapter.notifyDataSetChanged();
                }
            } else if (events.getMessage().equalsIgnoreCase("edit")) {
                int position = events.getPosition();
                // Shows a progress dialog while the full post details are fetched. Both the
                // response and the non-canceled failure path hide it.
                Utils.ShowProgressDialog(ActivityModuleScreenDesignView3.this, "Fetching details....");

                DesignViewModel3.ModulePostList model = modulePosts.get(position);
                int tempGroupId = 0, tempPGroupId = 0;
                if (isGroupPortfolio == 0){
                    tempGroupId = groupId;
                }else {
                    tempPGroupId = groupId;
                }
                // The header mixes user, token, the literal 0, the data id and the literal 2.
                // These match the 0 and 2 passed as arguments.
                Call<DataGroupModulePostDetails> call = APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(
                        Utils.calculateHeader(userId + accessToken + 0 + model.getDataId() + 2),
                        userId, accessToken, languageCode, 0, model.getDataId(),
                        tempGroupId, 0, moduleDetails.getModuleId(),moduleDetails.getDesignId(), 2, tempPGroupId, "");
                call.enqueue(new Callback<DataGroupModulePostDetails>() {
                    @Override
                    public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                        Utils.HideProgressDialog();
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getMsgcode() == 1) {
                                    if (response.body().getFeedDetails().size() > 0) {
                                        // Only the first detail entry is used. It is passed to the
                                        // editor in edit mode, again under request code 144.
                                        DataGroupModulePostDetails.FeedDetail postDetail = response.body().getFeedDetails().get(0);
                                        Intent addPost = new Intent(ActivityModuleScreenDesignView3.this, ActivityAddModulePostView3.class);
                                        addPost.putExtra("is_group_portfolio", isGroupPortfolio);
                                        addPost.putExtra("_type", "normal");
                                        addPost.putExtra("post_type", "edit");
                                        addPost.putExtra("post_detail_model", postDetail);
                                        addPost.putExtra("data_id", model.getDataId());
                                        addPost.putExtra("module_id", moduleDetails.getModuleId());
                                        addPost.putExtra("module_name", moduleDetails.getName());
                                        addPost.putExtra("group_id", groupId);
                                        addPost.putExtra("group_name", groupName);
                                        addPost.putExtra("module_cat_module_id", moduleDetails.getCat_module_id());
                                        addPost.putExtra("module_design_id", moduleDetails.getDesignId());
                                        addPost.putExtra("screen_design_view_id", moduleDetails.getScreen_view_id());
                                        startActivityForResult(addPost, 144);
                                        Bungee.slideUp(ActivityModuleScreenDesignView3.this);
                                    } else {
                                        Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView3.this);
                                    }
                                } else if (response.body().getMsgcode() == 0) {
                                    Utils.showToastShort("" + response.body().getMessage(), ActivityModuleScreenDesignView3.this);
                                } else if (response.body().getMsgcode() == 99) {
                                    Utils.UserPrefLogout(getApplicationContext());
                                } else if (response.body().getMsgcode() == 100) {
                                    Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView3.this);
                                    prefs.edit().clear().apply();
                                    finish();
                                    Intent intent = new Intent(ActivityModuleScreenDesignView3.this, SplashScreenActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            } else {
                                Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView3.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<DataGroupModulePostDetails> call, Throwable e) {
                        if (!call.isCanceled()) {
                            e.printStackTrace();
                            Utils.HideProgressDialog();
                            Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView3.this);
                        }
                    }
                });

            } else if (events.getMessage().equalsIgnoreCase("Deleted")) {
                if (events.getIs_success()) {
                    // Removes the deleted row at the event position and notifies the adapter.
                    // String 998 confirms success and 999 reports failure.
                    modulePosts.remove(events.getPosition());
                    adapter.notifyItemRemoved(events.getPosition());
                    Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), ActivityModuleScreenDesignView3.this);
                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), ActivityModuleScreenDesignView3.this);
                }
            } else if (events.getMessage().equalsIgnoreCase("follow")) {
                if (events.getIs_success()) {
                    // Flips the follow flag between 1 and 0 without notifying the adapter, so the
                    // row shows the new value when it is next bound.
                    int isFollow = modulePosts.get(events.getPosition()).getIsFollowable() == 1 ? 0 : 1;
                    modulePosts.get(events.getPosition()).setIsFollowable(isFollow);
                }
            } else if (events.getMessage().equalsIgnoreCase("Priority")) {
                if (events.getIs_success()) {
                    // A priority change reloads the list from the first page instead of patching
                    // one row.
                    refreshFeed();
                }
            } else if (events.getMessage().equalsIgnoreCase("Disable")) {
                if (events.getIs_success()) {
                    // Flips the disable flag between 1 and 0, the same way as follow.
                    int disable = modulePosts.get(events.getPosition()).getIs_disable() == 1 ? 0 : 1;
                    modulePosts.get(events.getPosition()).setIs_disable(disable);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 144 comes from the add/edit screen; a RESULT_OK reloads from the first page.
        if (requestCode == 144) {
            if (resultCode == RESULT_OK) {
                refreshFeed();
            }
        } else if (requestCode == REQUEST_COMMENT_CODE) {
            if (resultCode == RESULT_OK) {
                // Missing extras default to 0. So without feed_pos the first row is the one
                // updated.
                int comment = data.getIntExtra("comment_count", 0);
                int pos = data.getIntExtra("feed_pos", 0);
                int isIyc = data.getIntExtra("is_you_commented", 0);

                try {
                    // Writes the new comment count and commented flag into the row and redraws
                    // only that row.
                    DesignViewModel3.ModulePostList mData = modulePosts.get(pos);
                    mData.setCommentCount(comment);
                    mData.setIsYouCommented(isIyc);
                    adapter.notifyItemChanged(pos);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_DETAILS_CODE) {
            if (resultCode == RESULT_OK) {
                // Either reloads everything or patches the row's follow and disable flags, which
                // both default to 0 when absent.
                boolean is_refresh = data.getBooleanExtra("is_refresh", false);
                int isFollow = data.getIntExtra("follow", 0);
                int disable = data.getIntExtra("disable", 0);
                int pos = data.getIntExtra("position", 0);
                try {
                    if (is_refresh) {
                        refreshFeed();
                    } else {
                        // Only patches when the returned position is still inside the list.
                        if (modulePosts.size() > pos) {
                            modulePosts.get(pos).setIsFollowable(isFollow);
                            modulePosts.get(pos).setIs_disable(disable);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_KEYHASH_CODE) {
            if (resultCode == RESULT_OK) {
                // The hash key screen asks for a full reload only when it returns is_refresh true.
                boolean is_refresh = data.getBooleanExtra("is_refresh", false);
                try {
                    if (is_refresh) {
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
        // Sets the exit animation pair, reversing the open animations applied in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

}
