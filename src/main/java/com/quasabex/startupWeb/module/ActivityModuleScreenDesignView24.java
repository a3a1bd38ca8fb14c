/*
 * Shows a paginated list of posts for one group module, fetched from the server and drawn by a
 * RecyclerView adapter, with pull-to-refresh, an add-post button and a full-screen error view.
 * onCreate reads the group and module extras, builds the list and its listeners, then
 * loadInitialData calls fetchModulePosts. Each response either replaces the list, when the cursor
 * is 0, or appends after a temporary null loader row. The fields hasMore, paginationCursor,
 * loadMorePosition, modulePosts and updatedDates are shared by the scroll listener, refreshFeed
 * and the response callback, and must change together. Item clicks, bus events received between
 * onStart and onStop, and activity results either update single rows in place or call refreshFeed.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView24;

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
 * Implements View.OnClickListener so one onClick method serves both the add-post button and taps
 * on the error view.
 */
public class ActivityModuleScreenDesignView24 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Header, description and retry labels of the error view; showErrorState fills them with
     * localized strings before showing it.
     */
    private TextView headerText, descText, retryText;
    /**
     * Local preferences, read in onCreate for the user id, access token and language code, and
     * cleared when the server answers with code 100.
     */
    SharedPreferences prefs;
    private SqliteDB db;
    RecyclerView recyclerView;
    AdapterModuleDesignView24 adapter;
    private LinearLayoutManager layoutManager;
    private Call<DesignViewModel3> feedCall;
    private FloatingActionButton addPostButton;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View loaderView, errorView;
    private ImageView errorImage;

    /**
     * Credentials and language sent with every request and mixed into the hash header; onCreate
     * falls back to "x" for a missing id or token and to "en" for a missing language.
     */
    private String userId = "", accessToken = "", languageCode = "";
    /**
     * Rows behind the adapter, which receives this list when it is built; every add or remove here
     * is followed by an adapter notify call. A null entry marks the loader row shown while a later
     * page is loading.
     */
    List<DesignViewModel3.ModulePostList> modulePosts=new ArrayList<>();
    /**
     * Updated timestamps of every post received since the last first-page load, one per post;
     * their minimum becomes the next pagination cursor.
     */
    private ArrayList<Long> updatedDates = new ArrayList<>();
    private boolean canDownloadFile = true;
    /*receive module details*/
    int groupId = 0;
    String groupName="";
    private String groupRole = "";
    private String groupImage = "";
    /**
     * 0 picks the community theme and sends groupId as the plain group id; any other value picks
     * the portfolio theme and sends it as the portfolio group id.
     */
    int isGroupPortfolio=0;
    /**
     * Gates pagination: the scroll listener starts a page only while this is true, and clears it
     * before the request.
     */
    private boolean hasMore=true;
    /**
     * Adapter index where the null loader row was added; the response code removes the loader
     * there and inserts the new rows from there.
     */
    int loadMorePosition = 0;
    /**
     * 0 means a first-page load, whose response clears the list; a positive value is the smallest
     * updated timestamp among loaded posts and asks for the page after it.
     */
    private long paginationCursor=0;
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; the add and
     * edit screens use the literal 144 instead.
     */
    private final int COMMENT_REQUEST = 1785;
    private final int FOLLOW_REQUEST = 2185;
    private final int KEYHASH_REQUEST = 5687;
    /*
    * localData for details pass
    * */
    DataLocalForStoreModuleAndFeedDetails moduleModel=null;
    /**
     * Rebuilt on each click that needs it and handed to the detail screen, the three-dot dialog or
     * the share request.
     */
    private DataLocalForThreeDotDialog threeDotDialogData = null;
    /**
     * Rebuilt on each like, comment or view tap and sent to the like/comment/view screen.
     */
    private DataLocalForLikeCommentView likeCommentData = null;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        /*
         *
         * implement animation
         * in and out
         * */
        Bundle args = getIntent().getExtras();
        // Without extras the activity finishes; the moduleModel null check further down also
        // finishes and returns before any list setup.
        if(args!=null){
            groupId = args.getInt("group_id");
            isGroupPortfolio = args.getInt("is_group_portfolio");
            groupName = args.getString("group_name");
            groupImage = args.getString("group_image");
            groupRole = args.getString("group_role");
            moduleModel = (DataLocalForStoreModuleAndFeedDetails) args.getSerializable("model");
        }else {
            finish();
        }
        // The theme must be set before super.onCreate and setContentView so the inflated layout
        // picks it up.
        if (isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale); //In and Out Animation
        setContentView(R.layout.activity_module_screen_design_view_list);
        db = SqliteDB.getInstance(this);
        /*
        * Language Local load
        * */
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            // The shared localized-string cache is filled from SQLite only when it is empty;
            // column 0 is the integer key and column 1 the text, which this screen later reads
            // with get(key, "") for its messages.
            try {
                Cursor curLng = db.ShowTableLngStrList();
                if (curLng.getCount() > 0) {
                    curLng.moveToFirst();
                    while (!curLng.isAfterLast()) {
                        Appconstant.localLanguageList.put(curLng.getInt(0), curLng.getString(1));
                        curLng.moveToNext();
                    }
                }
            }catch (Exception e){e.printStackTrace();}
        }
        swipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);

        swipeRefreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);
        recyclerView = findViewById(R.id.modulePostRecyclerView);
        addPostButton = findViewById(R.id.fabPost);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // A missing module model ends the activity here, so all code below may use moduleModel
        // without further checks.
        if(moduleModel!=null) {
            actionBar.setTitle("" + moduleModel.getName());
            // An add-access flag of 0 hides the add button, so no post can be started from this
            // screen.
            if (moduleModel.getIsPostAddAccess() == 0) {
                addPostButton.setVisibility(View.GONE);
            }
        }else {
            finish();
            return;
        }

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");
        /*
        * init module adapter
        * */
        adapter = new AdapterModuleDesignView24(this,modulePosts,moduleModel, isGroupPortfolio);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // SafeLinearLayoutManager makes index errors during layout print instead of throwing; the
        // scroll listener reads item counts and positions from this same manager.
        layoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        addPostButton.setOnClickListener(this);
        errorView.setOnClickListener(this);
        // Item clicks arrive with the adapter position, an action code and, for key hash taps, a
        // comma-separated id and name.
        adapter.setOnItemClickListener(new AdapterModuleDesignView24.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int itemType, String hashKeyData) {
                // itemType selects the action: 0 opens details, 1 toggles like, 2/3/5 open the
                // like/comment/view tabs 0/1/2, 4 opens the three-dot menu, 6 downloads the file,
                // 5587 opens a key hash, 9981 opens a profile, 74 shares, and 8956 fetches group
                // identity.
                if (position != RecyclerView.NO_POSITION) {
                    DesignViewModel3.ModulePostList data = modulePosts.get(position);
                    // Opening details first reports a view of the post through Utils, then derives
                    // the rights passed to the detail screen.
                    if (itemType == 0) {
                        Utils.sendModulePostView(position, ActivityModuleScreenDesignView24.this, userId, accessToken, languageCode, data.getUserId(), data.getDataId(),
                                groupId, moduleModel.getModuleId(), moduleModel.getDesignId(), isGroupPortfolio);
                        /*
                         * navigate to post details screen
                         *
                         * */
                        String modBPostDelete = "" + moduleModel.getIsPostDeleteAccess();
                        String modBPostEdit = "" + moduleModel.getIsPostEditAccess();
                        // A post's owner always gets delete and edit rights even where the module
                        // grants them to nobody: with delete access 0 and data.getUserId() equal
                        // to userId, modBPostDelete becomes "1". Comparisons ignore case.
                        if (modBPostDelete.equalsIgnoreCase("0")){
                            if (data.getUserId().equalsIgnoreCase(userId)){
                                modBPostDelete = "1";
                            }
                        }
                        if (modBPostEdit.equalsIgnoreCase("0")){
                            if (data.getUserId().equalsIgnoreCase(userId)){
                                modBPostEdit = "1";
                            }
                        }
                        // isAdmin is 1 for the post's owner or for any member whose group role is
                        // "admin" in any letter case, otherwise 0.
                        int isAdmin = 0;
                        if (data.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")){
                            isAdmin = 1;
                        }
                        // Follow and priority rights come from global app flags, not from the
                        // module settings.
                        int timLineModuleFollow = Appconstant.Gis_allow_follow_access;
                        int timLineModulePriority = Appconstant.Gis_allow_priority_access;
                        threeDotDialogData = new DataLocalForThreeDotDialog(0, data.getDataId(), 0, groupId, moduleModel.getModuleId(),
                                moduleModel.getScreen_view_id(), moduleModel.getDesignId(), data.getUserId(), data.getIsHighPriority(), data.getExpiryTime(), data.getIsFollowable(),
                                modBPostDelete, modBPostEdit, data.getIs_disable(),isAdmin, timLineModuleFollow, timLineModulePriority, 1, isGroupPortfolio);
                        // The module model is stamped with this post's data id and a feed id of 0
                        // before it goes into the intent, so it carries the selected post to the
                        // detail screen.
                        moduleModel.setFeed_id(0);
                        moduleModel.setData_id(data.getDataId());
                        Intent intent = new Intent(ActivityModuleScreenDesignView24.this, ActivityModuleScreenDesignViewDetails24.class);
                        intent.putExtra("is_group_portfolio", isGroupPortfolio);
                        intent.putExtra("_type", "normal");
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("group_name", groupName);
                        intent.putExtra("group_role", groupRole);
                        intent.putExtra("model", moduleModel);
                        intent.putExtra("model_three_dot", threeDotDialogData);
                        intent.putExtra("position", position);
                        intent.putExtra("other_user_id", "");
                        // FOLLOW_REQUEST lets onActivityResult write back the follow and disable
                        // state, or refresh, when the detail screen returns.
                        startActivityForResult(intent, FOLLOW_REQUEST);
                    } else if (itemType == 1) {
                        // The current liked flag is sent along with the post, group and module
                        // ids; this branch changes no row itself.
                        Utils.sendLikeDislikeModulePost(ActivityModuleScreenDesignView24.this, userId, accessToken, languageCode, data.getUserId(),
                                data.getDataId(), groupId, moduleModel.getModuleId(), moduleModel.getDesignId(), data.getIsYouLiked(), isGroupPortfolio);
                    } else if (itemType == 2) {
                        /*
                         * local layout data
                         * */
                        likeCommentData = new DataLocalForLikeCommentView(0, data.getDataId(), 0, groupId, moduleModel.getModuleId(),
                                moduleModel.getScreen_view_id(), moduleModel.getDesignId(), data.getUserId(), data.getIsYouLiked(), data.getIsYouCommented(),data.getVisitCount(),data.getLikeCount(), data.getCommentCount(), isGroupPortfolio);
                        // Tab 0 opens on the first tab; unlike the comment tab, this screen is
                        // started without asking for a result.
                        Intent intent = new Intent(ActivityModuleScreenDesignView24.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentData);
                        intent.putExtra("tab_post", 0);
                        intent.putExtra("is_like",1);
                        intent.putExtra("is_comment",1);
                        intent.putExtra("is_view",1);
                        startActivity(intent);
                    } else if (itemType == 3) {
                        /*
                         * local layout data
                         * */
                        likeCommentData = new DataLocalForLikeCommentView(0, data.getDataId(), 0, groupId, moduleModel.getModuleId(),
                                moduleModel.getScreen_view_id(), moduleModel.getDesignId(), data.getUserId(), data.getIsYouLiked(), data.getIsYouCommented(),data.getVisitCount(),data.getLikeCount(), data.getCommentCount(), isGroupPortfolio);
                        Intent intent = new Intent(ActivityModuleScreenDesignView24.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentData);
                        // The comment tab passes feed_pos and uses COMMENT_REQUEST, so the
                        // returned comment count and commented flag can be written back to this
                        // row.
                        intent.putExtra("feed_pos", position);
                        intent.putExtra("tab_post", 1);
                        intent.putExtra("is_like",1);
                        intent.putExtra("is_comment",1);
                        intent.putExtra("is_view",1);
                        startActivityForResult(intent, COMMENT_REQUEST);
                    } else if (itemType == 4) {
                        // Same rights derivation as the details path, here feeding the three-dot
                        // dialog, which also receives the row position.
                        String modBPostDelete = "" + moduleModel.getIsPostDeleteAccess();
                        String modBPostEdit = "" + moduleModel.getIsPostEditAccess();
                        if (modBPostDelete.equalsIgnoreCase("0")){
                            if (data.getUserId().equalsIgnoreCase(userId)){
                                modBPostDelete = "1";
                            }
                        }
                        if (modBPostEdit.equalsIgnoreCase("0")){
                            if (data.getUserId().equalsIgnoreCase(userId)){
                                modBPostEdit = "1";
                            }
                        }
                        int isAdmin = 0;
                        if (data.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")){
                            isAdmin = 1;
                        }
                        int timLineModuleFollow = Appconstant.Gis_allow_follow_access;
                        int timLineModulePriority = Appconstant.Gis_allow_priority_access;
                        threeDotDialogData = new DataLocalForThreeDotDialog(0, data.getDataId(), 0, groupId, moduleModel.getModuleId(),
                                moduleModel.getScreen_view_id(), moduleModel.getDesignId(), data.getUserId(), data.getIsHighPriority(), data.getExpiryTime(), data.getIsFollowable(),
                                modBPostDelete, modBPostEdit, data.getIs_disable(),isAdmin, timLineModuleFollow, timLineModulePriority, 1, isGroupPortfolio);
                        Utils.DialogForThreeDotAction(ActivityModuleScreenDesignView24.this, position, threeDotDialogData, userId, accessToken, languageCode);
                    } else if (itemType == 5) {
                        /*
                         * local layout data
                         * */
                        likeCommentData = new DataLocalForLikeCommentView(0, data.getDataId(), 0, groupId, moduleModel.getModuleId(),
                                moduleModel.getScreen_view_id(), moduleModel.getDesignId(), data.getUserId(), data.getIsYouLiked(), data.getIsYouCommented(),data.getVisitCount(),data.getLikeCount(), data.getCommentCount(), isGroupPortfolio);
                        Intent intent = new Intent(ActivityModuleScreenDesignView24.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentData);
                        intent.putExtra("tab_post", 2);
                        intent.putExtra("is_like",1);
                        intent.putExtra("is_comment",1);
                        intent.putExtra("is_view",1);
                        startActivity(intent);
                    } else if (itemType == 6) {
                        // Files are downloaded and opened only while canDownloadFile is true.
                        if (canDownloadFile) {
                            Utils.DownloadAndOpenFile(ActivityModuleScreenDesignView24.this, data.getFile_url());
                        }
                    } else if (itemType == 5587) {
                        // An empty string is ignored; otherwise the data is split on commas, part
                        // 0 being the key hash id and part 1 its name, e.g. "42,news" gives id
                        // "42" and name "news". At least two parts are needed.
                        if (!hashKeyData.equalsIgnoreCase("")) {
                            String[] keyHashData = hashKeyData.split(",");
                            Intent intent = new Intent(ActivityModuleScreenDesignView24.this, ActivityModuleFeedByKeyHash.class);
                            intent.putExtra("keyhash_id", keyHashData[0]);
                            intent.putExtra("keyhash_name", keyHashData[1]);
                            intent.putExtra("model", moduleModel);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            intent.putExtra("group_image", groupImage);
                            intent.putExtra("group_role", groupRole);
                            intent.putExtra("is_group_portfolio", isGroupPortfolio);
                            // KEYHASH_REQUEST lets the key hash screen ask for a refresh when it
                            // returns.
                            startActivityForResult(intent, KEYHASH_REQUEST);
                        }
                    } else if (itemType == 9981) { // view user profile
                        // The profile opens when the global member-directory flag is 1 or the post
                        // is the user's own; otherwise a localized message is shown as a toast.
                        if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(data.getUserId())) {
                            Intent intent = new Intent(ActivityModuleScreenDesignView24.this, ActivityUserFullProfileDetailView.class);
                            intent.putExtra("other_userID", data.getUserId());
                            startActivity(intent);
                        }else Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), ActivityModuleScreenDesignView24.this);
                    }else if (itemType == 74) {  // share post
                        // Rights are derived as for details because the share request takes the
                        // same three-dot data object.
                        String modBPostDelete = "" + moduleModel.getIsPostDeleteAccess();
                        String modBPostEdit = "" + moduleModel.getIsPostEditAccess();
                        if (modBPostDelete.equalsIgnoreCase("0")){
                            if (data.getUserId().equalsIgnoreCase(userId)){
                                modBPostDelete = "1";
                            }
                        }
                        if (modBPostEdit.equalsIgnoreCase("0")){
                            if (data.getUserId().equalsIgnoreCase(userId)){
                                modBPostEdit = "1";
                            }
                        }
                        int isAdmin = 0;
                        if (data.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")){
                            isAdmin = 1;
                        }
                        int timLineModuleFollow = Appconstant.Gis_allow_follow_access;
                        int timLineModulePriority = Appconstant.Gis_allow_priority_access;
                        threeDotDialogData = new DataLocalForThreeDotDialog(0, data.getDataId(), 0, groupId, moduleModel.getModuleId(),
                                moduleModel.getScreen_view_id(), moduleModel.getDesignId(), data.getUserId(), data.getIsHighPriority(), data.getExpiryTime(), data.getIsFollowable(),
                                modBPostDelete, modBPostEdit, data.getIs_disable(),isAdmin, timLineModuleFollow, timLineModulePriority, 1, isGroupPortfolio);
                        // This local groupName shadows the field and holds the share text: group
                        // name, newline, post title, blank line, the share info string, newline,
                        // the download link string.
                        String groupName = ActivityModuleScreenDesignView24.this.groupName + "\n" + data.getTitle()+"\n\n" + ActivityModuleScreenDesignView24.this.getString(R.string.quasabex_app_share_msg_info)+"\n" + ActivityModuleScreenDesignView24.this.getString(R.string.quasabex_app_download_link);
                        Utils.shareFeedToOtherGroupApiRequest(ActivityModuleScreenDesignView24.this, threeDotDialogData, userId, accessToken, languageCode, data.getTitle(), groupName, data.getImg_url(), data.getUserId(), groupId);
                    }else if (itemType == 8956) {  // get group identity data

                        // Requests the group identity data of the post's author for this group
                        // through Utils.
                        Utils.GetUserGroupIdentityData(ActivityModuleScreenDesignView24.this, userId, accessToken, languageCode, groupId, data.getUserId());

                    }

                }
            }
        });
        /*
         *
         * implement onscroll listener with pagination
         * */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls, dy > 0, can start a page load.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    if (hasMore) {
                        // Near-end test: with 10 items, 4 child views and first visible position
                        // 6, 4 + 6 = 10 is at least 10, so the last row is on screen; the next
                        // check then needs that row's bottom edge inside the list height.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // last visibile content is fully visible
                            // Pagination
                            View recyclerView2 = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                            boolean isVisibleItemIsLast = recyclerView2.getBottom() <= recyclerView.getHeight();
                            if (isVisibleItemIsLast) {
                                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView24.this)) {
                                    // hasMore is cleared before the request and acts as a lock, so
                                    // further scroll events cannot start a second page while this
                                    // one is in flight. It is set back to true when a page
                                    // arrives with posts or a later page fails.
                                    hasMore = false;
                                    // The cursor is the oldest updated timestamp loaded so far,
                                    // e.g. dates 170, 165 and 160 give 160.
                                    paginationCursor = Collections.min(updatedDates);
                                    // The loader goes at the current end of the list; with 10
                                    // rows, loadMorePosition is 10 and the null is added at index
                                    // 10.
                                    loadMorePosition = adapter.getItemCount();
                                    /*
                                     * show pagination loader
                                     */
                                    modulePosts.add(null);
                                    // RecyclerView rejects adapter changes made inside a scroll
                                    // callback, so the insert notice and the scroll to the loader
                                    // are posted to run afterwards.
                                    ActivityModuleScreenDesignView24.this.recyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.notifyItemInserted(loadMorePosition);
                                            ActivityModuleScreenDesignView24.this.recyclerView.scrollToPosition(loadMorePosition);
                                        }
                                    });
                                    fetchModulePosts();
                                } else {
                                    // Offline at the end of the list only a snackbar appears;
                                    // hasMore stays true, so a later scroll can try again.
                                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView24.this, 1);
                                }
                            }
                        }
                    }
                }
            }
        });
        /*
         *
         * implement swipe listener
         * */
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the list from the first page.
                refreshFeed();
            }
        });
        loadInitialData();
    }

    /**
     * Restarts the list from the first page: the spinner shows, then a posted runnable checks the
     * network again and, if online, hides the error view, resets the cursor to 0 and fetches, so
     * the response clears the old rows. hasMore stays false until a page with posts arrives.
     */
    private void refreshFeed(){
        swipeRefreshLayout.setRefreshing(true);
        if (!Utils.isNetworkAvailable(this)) {
            swipeRefreshLayout.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(this, 1);
        }
        // The fetch runs in a posted runnable, after the current call returns; new Handler() binds
        // to this thread's looper, the main thread here.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView24.this)) {
                    hideErrorView();
                    paginationCursor = 0;
                    hasMore = false;

                    fetchModulePosts();
                } else {
                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView24.this, 1);
                }
            }
        });
    }
    /**
     * First load and retry: shows the full-screen loader and hides the swipe layout until a
     * response callback shows it again; offline it shows the no-internet state, action 1.
     */
    private void loadInitialData() {
        if (Utils.isNetworkAvailable(this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            fetchModulePosts();
        } else {
            showErrorState(1);
        }
    }
    /**
     * Callers pass action 1 when offline, 2 after an unsuccessful or failed response and 3 when
     * the first page has no posts; each sets localized texts and an image, while any other value
     * only sets the retry text before the view is shown.
     */
    private void showErrorState(int action) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (action == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);

        } else if (action == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);

        } else if (action == 3) {
            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }
    /**
     * Requests one page for the current cursor and applies it in the callback, which must also
     * remove the loader row and reset hasMore for later pages.
     */
    private void fetchModulePosts(){
        /*
         * Param for create hash header
         * userId + accessToken + groupId + paginationCursor + groupRole + moduleId + languageCode
         * */
        int groupIds = 0;int portfolioGroupIds = 0;
        // Exactly one of the two group parameters carries groupId: groupId 5 with isGroupPortfolio
        // 1 gives groupIds 0 and portfolioGroupIds 5.
        if (isGroupPortfolio == 0){
            groupIds = groupId;
            portfolioGroupIds = 0;
        }else {
            portfolioGroupIds = groupId;
            groupIds = 0;
        }
        // The hash input is a plain concatenation with no separators; user "12", token "ab",
        // groupIds 5, cursor 0, role "member", module 7 and language "en" give "12ab50member7en".
        // Utils.calculateHeader turns it into the header value sent first in the call.
        String dynamicKey = userId + accessToken + groupIds + paginationCursor + groupRole + moduleModel.getModuleId() + languageCode;

        String dataHeader = Utils.calculateHeader(dynamicKey);

        // feedCall holds the latest request; enqueue runs it in the background and Retrofit on
        // Android delivers the callbacks on the main thread, which the view updates below rely on.
        feedCall = APIclient.getClient().create(QuasabexAPI.class).GetModulePostListView3(dataHeader, userId, accessToken,
                languageCode, groupIds, moduleModel.getModuleId(), moduleModel.getDesignId(),
                groupRole, paginationCursor, portfolioGroupIds);
        feedCall.enqueue(new Callback<DesignViewModel3>() {
            @Override
            public void onResponse(Call<DesignViewModel3> call, Response<DesignViewModel3> response) {
                try{
                    // A cursor of 0 means a first load or refresh: the loader is hidden and both
                    // the rows and the timestamps are dropped before any new page is added.
                    if(paginationCursor ==0){
                        /*for feed -1st param*/
                        loaderView.setVisibility(View.GONE);
                        modulePosts.clear();
                        adapter.notifyDataSetChanged();
                        updatedDates.clear();
                    }
                    if(response.isSuccessful()){
                        // Code 1 carries posts, 0 is treated as no data, 99 logs the user out
                        // through Utils, and 100 shows the message, clears preferences, finishes
                        // and restarts at the splash screen; any other code only ends the refresh
                        // below.
                        switch (response.body().getMsgcode()) {
                            case 1:
                                if(response.body().getModulePostList().size()>0){
                                    modulePosts.addAll(response.body().getModulePostList());
                                    // for update timestamp when
                                    for (int i=0;i<response.body().getModulePostList().size();i++){
                                        updatedDates.add(response.body().getModulePostList().get(i).getUpdatedUnixDate());
                                    }

                                    if (paginationCursor == 0) {
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // Appended rows sit after the loader, and removing it
                                        // shifts them down by one: a loader at 10 with 10 new
                                        // posts at 11 to 20 leaves them at 10 to 19, matching
                                        // notifyItemRemoved(10) then notifyItemRangeInserted(10,
                                        // 10).
                                        modulePosts.remove(loadMorePosition);
                                        adapter.notifyItemRemoved(loadMorePosition);
                                        adapter.notifyItemRangeInserted(loadMorePosition, response.body().getModulePostList().size());
                                    }
                                    // A page with posts opens pagination again.
                                    hasMore = true;
                                }else {
                                    // An empty page stops pagination: on an empty list it shows
                                    // the no-data state, otherwise it only removes the loader row.
                                    if(modulePosts.size()==0){
                                        showErrorState(3);
                                        hasMore = false;
                                    }else {
                                        hasMore = false;
                                        modulePosts.remove(loadMorePosition);
                                        adapter.notifyItemRemoved(loadMorePosition);
                                    }
                                }
                                break;
                            case 0:
                                // Code 0 on a later page removes the loader and stops paging; on
                                // the first page it shows the no-data state and leaves hasMore
                                // true.
                                if (paginationCursor > 0){
                                    hasMore = false;
                                    modulePosts.remove(loadMorePosition);
                                    adapter.notifyItemRemoved(loadMorePosition);
                                    hideErrorView();
                                }else {
                                    hasMore = true;
                                    showErrorState(3);
                                }
                                break;
                            case 99:
                                Utils.UserPrefLogout(getApplicationContext());
                                break;
                            case 100:
                                Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView24.this);
                                prefs.edit().clear().apply();
                                finish();
                                Intent i = new Intent(ActivityModuleScreenDesignView24.this, SplashScreenActivity.class);
                                // NEW_TASK together with CLEAR_TASK starts the splash screen as
                                // the root of a fresh task, dropping this task's activities.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                break;
                        }
                    }else {
                        // An unsuccessful HTTP reply on a later page sets hasMore so a later
                        // scroll can retry, shows a snackbar and removes the loader; on the first
                        // page it shows error state 2.
                        if(paginationCursor>0){
                            // pagination error
                            hasMore = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView24.this,2);
                            modulePosts.remove(loadMorePosition);
                            adapter.notifyItemRemoved(loadMorePosition);
                        }else {
                            showErrorState(2);
                        }
                    }
                }catch (Exception e){
                    // Any exception while reading the body, a null body for example, gets the same
                    // handling as an unsuccessful reply.
                    if(paginationCursor>0){
                        // pagination error
                        hasMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView24.this,2);
                        modulePosts.remove(loadMorePosition);
                        adapter.notifyItemRemoved(loadMorePosition);
                    }else {
                        showErrorState(2);
                    }
                    e.printStackTrace();}
                // After every response the spinner stops and the list becomes visible again,
                // undoing the hiding done by loadInitialData.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DesignViewModel3> call, Throwable t) {
                // A canceled call reports nothing; other failures are handled like an unsuccessful
                // reply and also hide the full-screen loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if(paginationCursor>0){
                        // pagination error
                        hasMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView24.this,2);
                        modulePosts.remove(loadMorePosition);
                        adapter.notifyItemRemoved(loadMorePosition);
                    }else {
                        showErrorState(2);
                    }
                    if (loaderView!=null) {
                        loaderView.setVisibility(View.GONE);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; only the add button and the error view are
        // registered with this listener.
        int id = v.getId();
        if (id == R.id.fabPost) {
            /*
             *
             * then add module detail post
             *
             * */
            Intent intent = new Intent(ActivityModuleScreenDesignView24.this, ActivityAddModulePostView24.class);
            // The add screen gets the module, design and group ids with "add" as post_type;
            // request code 144 makes a successful return reload the feed.
            intent.putExtra("is_group_portfolio", isGroupPortfolio);
            intent.putExtra("_type", "normal");
            intent.putExtra("post_type", "add");
            intent.putExtra("module_id", moduleModel.getModuleId());
            intent.putExtra("module_name", moduleModel.getName());
            intent.putExtra("group_id", groupId);
            intent.putExtra("group_name", groupName);
            intent.putExtra("module_cat_module_id", moduleModel.getCat_module_id());
            intent.putExtra("module_design_id", moduleModel.getDesignId());
            intent.putExtra("screen_design_view_id", moduleModel.getScreen_view_id());
            startActivityForResult(intent, 144);
            // Runs the slide-up transition for the screen just started.
            Bungee.slideUp(ActivityModuleScreenDesignView24.this);
        } else if (id == R.id.relative_error) {
            // Tapping the error view retries the first load, including its network check.
            loadInitialData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // The Up button behaves the same as Back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers with the app's bus so getMessage receives events while the activity is
        // started; onStop unregisters, so events posted while stopped do not reach this screen.
        TieApp.getInstance().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /**
     * Reacts to bus events by message, compared ignoring case, and only while rows are loaded; the
     * event position is used as an index into modulePosts.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents globalBusEvents) {
        if (modulePosts!=null && modulePosts.size()>0){
            if (globalBusEvents.getMessage().equalsIgnoreCase("view")){
                if(globalBusEvents.getIs_success()){
                    // A successful view adds one to the row's visit count and redraws the list.
                    modulePosts.get(globalBusEvents.getPosition()).setVisitCount(modulePosts.get(globalBusEvents.getPosition()).getVisitCount()+1);
                    adapter.notifyDataSetChanged();
                }
            }else if (globalBusEvents.getMessage().equalsIgnoreCase("edit")){
                int pos = globalBusEvents.getPosition();
                // Editing first fetches the full post details behind a progress dialog; the editor
                // opens only when the server returns at least one detail entry.
                Utils.ShowProgressDialog(ActivityModuleScreenDesignView24.this,"Fetching details....");
                /*
                 * api call for details data
                 * */
                int groupIds = 0;int portfolioGroupIds = 0;
                if (isGroupPortfolio == 0){
                    groupIds = groupId;
                    portfolioGroupIds = 0;
                }else {
                    portfolioGroupIds = groupId;
                    groupIds = 0;
                }
                final DesignViewModel3.ModulePostList data = modulePosts.get(pos);
                // The details hash joins user id, token, "0", data id and "2": user "12", token
                // "ab" and data id 300 give "12ab03002"; the same 0 and 2 are also sent as call
                // arguments.
                String dynamicKey = userId + accessToken + "0" + data.getDataId() + "2";
                String hashHeader = Utils.calculateHeader(dynamicKey);
                APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(hashHeader,userId,accessToken, languageCode, 0,
                        data.getDataId(), groupIds, 0,moduleModel.getModuleId(), moduleModel.getDesignId(),2,portfolioGroupIds,"").enqueue(new Callback<DataGroupModulePostDetails>() {
                    @Override
                    public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                        // The progress dialog is hidden as soon as any response arrives, before
                        // the body is read.
                        Utils.HideProgressDialog();
                        try{
                            if(response.isSuccessful()){
                                switch (response.body().getMsgcode()) {
                                    case 1:
                                        if(response.body().getFeedDetails().size()>0){
                                            DataGroupModulePostDetails.FeedDetail postData = response.body().getFeedDetails().get(0);

                                            // The editor receives "edit" as post_type with the
                                            // fetched details and data id; request code 144 makes
                                            // a successful save reload the feed.
                                            Intent intent = new Intent(ActivityModuleScreenDesignView24.this, ActivityAddModulePostView24.class);
                                            intent.putExtra("is_group_portfolio", isGroupPortfolio);
                                            intent.putExtra("_type", "normal");
                                            intent.putExtra("post_type", "edit");
                                            intent.putExtra("post_detail_model",postData);
                                            intent.putExtra("data_id", data.getDataId());
                                            intent.putExtra("module_id", moduleModel.getModuleId());
                                            intent.putExtra("module_name", moduleModel.getName());
                                            intent.putExtra("group_id", groupId);
                                            intent.putExtra("group_name", groupName);
                                            intent.putExtra("module_cat_module_id", moduleModel.getCat_module_id());
                                            intent.putExtra("module_design_id", moduleModel.getDesignId());
                                            intent.putExtra("screen_design_view_id", moduleModel.getScreen_view_id());
                                            startActivityForResult(intent, 144);
                                            Bungee.slideUp(ActivityModuleScreenDesignView24.this);
                                        }else {
                                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView24.this);
                                        }
                                        break;
                                    case 0:
                                        Utils.showToastShort("" + response.body().getMessage(), ActivityModuleScreenDesignView24.this);
                                        break;
                                    case 99:
                                        Utils.UserPrefLogout(getApplicationContext());
                                        break;
                                    case 100:
                                        Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView24.this);
                                        prefs.edit().clear().apply();
                                        finish();
                                        Intent i = new Intent(ActivityModuleScreenDesignView24.this, SplashScreenActivity.class);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                        break;
                                }
                            }else {
                                Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView24.this);
                            }
                        }catch (Exception e){e.printStackTrace();}
                    }

                    @Override
                    public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                        // A canceled call is ignored; other failures hide the dialog and show a
                        // generic error toast.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            Utils.HideProgressDialog();
                            Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView24.this);
                        }
                    }
                });
            }else if (globalBusEvents.getMessage().equalsIgnoreCase("Deleted")){
                // A successful delete removes the row at the event position and shows a localized
                // message; a failed one shows a different localized message.
                if(globalBusEvents.getIs_success()){
                    int pos = globalBusEvents.getPosition();
                    modulePosts.remove(pos);
                    adapter.notifyItemRemoved(pos);
                    Utils.showToastShort(Appconstant.localLanguageList.get(998,""), ActivityModuleScreenDesignView24.this);
                }else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(999,""), ActivityModuleScreenDesignView24.this);
                }
            }else if (globalBusEvents.getMessage().equalsIgnoreCase("follow")){
                if (globalBusEvents.getIs_success()){
                    int pos = globalBusEvents.getPosition();
                    int isFollow = 0;
                    // Follow toggles the row's flag: 1 becomes 0, and any other value becomes 1.
                    if (modulePosts.get(pos).getIsFollowable()==1){
                        isFollow =0;
                    }else {
                        isFollow =1;
                    }
                    modulePosts.get(pos).setIsFollowable(isFollow);
                }
            }else if (globalBusEvents.getMessage().equalsIgnoreCase("Priority")){
                if (globalBusEvents.getIs_success()){
                    // A successful priority change reloads the whole feed instead of editing a
                    // single row.
                    refreshFeed();
                }
            }else if (globalBusEvents.getMessage().equalsIgnoreCase("Disable")){
                if (globalBusEvents.getIs_success()){
                    int pos = globalBusEvents.getPosition();
                    int isDisable = 0;
                    // Disable toggles the row's flag the same way: 1 becomes 0, and any other
                    // value becomes 1.
                    if (modulePosts.get(pos).getIs_disable()==1){
                        isDisable =0;
                    }else {
                        isDisable =1;
                    }
                    modulePosts.get(pos).setIs_disable(isDisable);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 144 is the add or edit screen; RESULT_OK there reloads the list from the first page.
        if (requestCode == 144) {
            if (resultCode == RESULT_OK) {
               refreshFeed();
            }
        }else if (requestCode == COMMENT_REQUEST) {
            if (resultCode == RESULT_OK) {
                // The comment screen returns the new count, the row position and the commented
                // flag, each 0 when missing; the row is updated and redrawn.
                int comment_count = data.getIntExtra("comment_count", 0);
                int position = data.getIntExtra("feed_pos", 0);
                int isActivityCommented = data.getIntExtra("is_you_commented", 0);
                try {
                    final DesignViewModel3.ModulePostList modelNew = modulePosts.get(position);
                    modelNew.setCommentCount(comment_count);
                    modelNew.setIsYouCommented(isActivityCommented);
                    adapter.notifyItemChanged(position);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }else if (requestCode == FOLLOW_REQUEST) {
            if (resultCode == RESULT_OK) {
                // The detail screen either asks for a full reload with is_refresh or returns
                // follow and disable flags, written to the row only when the position is inside
                // the list; missing extras default to false or 0.
                boolean is_refresh = data.getBooleanExtra("is_refresh", false);
                int follow = data.getIntExtra("follow", 0);
                int disable = data.getIntExtra("disable", 0);
                int position = data.getIntExtra("position", 0);
                try {
                    if (is_refresh) {
                        refreshFeed();
                    } else {
                        if (modulePosts.size() > position) {
                            modulePosts.get(position).setIsFollowable(follow);
                            modulePosts.get(position).setIs_disable(disable);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }else if (requestCode == KEYHASH_REQUEST) {
            if (resultCode == RESULT_OK) {
                // The key hash screen can only ask for a full reload; without is_refresh nothing
                // changes.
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
        // Sets the exit transition, pairing with the open animation set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /* ignores IndexOutOfBoundsException thrown while laying out children */
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException during a layout pass is printed and that pass ends,
            // rather than the exception reaching the caller.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
