/*
 * Shows the posts of one group filtered to a single post type, loaded from the server one page at
 * a time, with the oldest update time seen so far used as the cursor for the next page. onCreate
 * reads the group and post-type extras, fills the shared localized string table if it is empty,
 * and wires up the adapter, scroll-based paging and pull-to-refresh before calling loadFeed.
 * loadFeed, refreshFeed and the scroll listener all end in fetchFeedPage, whose callback either
 * replaces the whole list (cursor 0) or appends a page in place of a trailing null placeholder
 * row. Row taps are routed by a numeric type code to detail, image, comment/like, three-dot,
 * share, profile and download actions. Results from child screens and events from the Otto bus
 * obtained from TieApp patch single rows or reload the list, and refreshNeeded is handed back to
 * the caller when the user leaves.
 */
package com.quasabex.startupWeb.group;

import adapter.group.AdapterGroupFeedByPostType;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlobalBusEvents;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.group.DataGroupFeedByPostType;
import model.group.DataGroupPostDetailModel;
import model.localModelData.DataLocalForImageShare;
import model.localModelData.DataLocalForLikeCommentView;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.localModelData.DataLocalForThreeDotDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import spencerstudios.com.bungeelib.Bungee;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * The activity is its own click listener only for the error panel, so tapping that panel retries
 * the first load through loadFeed.
 */
public class ActivityGroupFeedByPostType extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;

    private ImageView errorImage;
    private TextView headerText, descText, retryText;
    private SwipeRefreshLayout swipeRefresh;
    private View loaderView, errorView;

    SharedPreferences prefs;
    private SqliteDB db;

    RecyclerView recyclerView;
    AdapterGroupFeedByPostType adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the most recently enqueued page request and is replaced on every fetchFeedPage call.
     */
    private Call<DataGroupFeedByPostType> feedCall;

    /**
     * Set to true by any child-screen result or bus event that changed a post, then returned to
     * the caller as "is_refresh" in onBackPressed.
     */
    private boolean refreshNeeded = false;
    /**
     * Update times of every row currently loaded, in the same order the pages arrived; cleared
     * whenever a cursor-0 response comes in, and its minimum becomes pagingCursor for the next
     * page request.
     */
    private ArrayList<Long> updatedDates = new ArrayList<>();
    /**
     * Request code for the post detail screen; its result is read in the matching onActivityResult
     * branch to patch follow/disable state or reload.
     */
    private final int refreshRequestCode = 2185;

    private String userId = "", accessToken = "", languageCode = "";

    /**
     * This same list instance is handed to the adapter, so every add, remove or setter call here
     * must be followed by an adapter notification to reach the screen; while a page loads its last
     * element is a null placeholder.
     */
    List<DataGroupFeedByPostType.PostTypeFeedList> feedList = new ArrayList<>();

    int groupId = 0;
    private int subGroupId = 0;
    String groupName = "";
    private String groupRole = "";

    private int currentPage = 1;
    /**
     * Gates scroll paging: cleared as soon as a page request starts and set back to true when a
     * page arrives with rows or a paged request fails, so scrolling keeps at most one page request
     * in flight.
     */
    private boolean canLoadMore = true;
    private String defaultSort = "0";
    /**
     * Index of the null placeholder row, taken from the item count just before the null is added;
     * for example with 20 rows loaded it is 20, which is also where the next page's first row
     * lands.
     */
    int loadingPosition = 0;

    /**
     * Zero means a first load or refresh; the response callback checks this value to decide
     * between replacing the list and appending to it, and it is also part of the signed token
     * text.
     */
    private long pagingCursor = 0;
    /**
     * Request code for the comment screen opened with typeId 3; its result writes the new comment
     * count back into the row.
     */
    private final int commentRequestCode = 1785;

    private int postTypeId = 0;
    private String postTypeName = "";

    /**
     * Required for the screen to work: it supplies the module, screen view and design ids and the
     * post delete/edit access flags used by every tap branch, and the activity finishes when it is
     * missing.
     */
    DataLocalForStoreModuleAndFeedDetails selectedFeed = null;
    private DataLocalForThreeDotDialog threeDotData = null;
    private DataLocalForLikeCommentView likeCommentData = null;

    /**
     * Checked before starting a file download for typeId 6903; it starts as true.
     */
    private boolean canDownload = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Entry animation; onPause sets the matching exit pair.
        this.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        db = SqliteDB.getInstance(this);

        // The localized strings used below for error texts and toasts are read from this shared
        // map by numeric key with an empty default, so it is filled from SQLite only when empty;
        // if loading throws, the error is logged and those texts stay blank.
        if(Appconstant.localLanguageList.size() <= 0){
            Appconstant.localLanguageList.clear();
            try{
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount()>0){
                    cursor.moveToFirst();
                    // Walks the cursor rows, taking column 0 as the integer key and column 1 as
                    // the text.
                    while (cursor.isAfterLast()==false){
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        setContentView(R.layout.activity_group_feed_by_post_type);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        headerText = (TextView) findViewById(R.id.txtHeadetText);
        descText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);
        swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);

        recyclerView = (RecyclerView) findViewById(R.id.modulePostRecyclerView);

        // All navigation input comes from the launching intent's extras; missing int keys read as
        // 0 and missing string keys as null.
        Bundle getBundle = this.getIntent().getExtras();
        if (getBundle != null) {
            groupId = getBundle.getInt("group_id");
            groupName = getBundle.getString("group_name");
            groupRole = getBundle.getString("group_role");

            postTypeId = getBundle.getInt("posttype_id");
            postTypeName = getBundle.getString("posttype_name");
            subGroupId = getBundle.getInt("sub_group_id");
            selectedFeed = (DataLocalForStoreModuleAndFeedDetails)getBundle.getSerializable("model");

        } else {
            // With no extras selectedFeed stays null, so the check below returns before any view
            // setup that depends on it.
            finish();
        }

        // Every tap branch reads fields of selectedFeed, so the activity closes right away rather
        // than running without it.
        if(selectedFeed == null){
            finish();
            return;
        }

        // The title joins the group name and post type name with " #", for example "Design Team
        // #Events".
        getSupportActionBar().setTitle(groupName + " #" + postTypeName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Session values come from the app's private preference file; when a key is missing the
        // defaults "x" and "en" are sent to the server unchanged.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");


        // The adapter shares feedList, so later list edits only need notify calls rather than a
        // new adapter.
        adapter = new AdapterGroupFeedByPostType(ActivityGroupFeedByPostType.this, feedList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // A layout manager that logs and swallows IndexOutOfBoundsException during layout, so a
        // mismatch between feedList and the adapter's notifications does not crash the screen.
        layoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        errorView.setOnClickListener(ActivityGroupFeedByPostType.this);
        adapter.setOnItemClickListener(new AdapterGroupFeedByPostType.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int typeId, String extra) {

                // Ignores taps that arrive for a row no longer bound to a position, since
                // feedList.get would otherwise be called with -1.
                if(position != RecyclerView.NO_POSITION){

                    final DataGroupFeedByPostType.PostTypeFeedList feedDetail = feedList.get(position);

                    // typeId 0 is a tap on the row itself: it reports a view, builds the
                    // permission model and opens either the image viewer or the full post screen.
                    if(typeId == 0){

                        // call the feed view here.
                        Utils.sendPostView(position, ActivityGroupFeedByPostType.this, userId, accessToken,
                                languageCode, feedDetail.getUserId(), feedDetail.getFeedId(), feedDetail.getDataId());

                        // three dot here will be use on post details.. so set the details here.
                        String deleteFlag = "" + selectedFeed.getIsPostDeleteAccess();
                        // Delete and edit access start from the module-wide flags, but the post's
                        // author is always granted both; for example with module delete access 0 a
                        // post by the current user gets "1" while someone else's post keeps "0".
                        String editFlag = "" + selectedFeed.getIsPostEditAccess();
                        if(deleteFlag.equalsIgnoreCase("0") && feedDetail.getUserId().equalsIgnoreCase(userId)){
                            deleteFlag = "1";
                        }
                        if(editFlag.equalsIgnoreCase("0") && feedDetail.getUserId().equalsIgnoreCase(userId)){
                            editFlag = "1";
                        }
                        // okayAction becomes 1 when the current user wrote the post or holds the
                        // "admin" group role, and stays 0 for everyone else.
                        int okayAction = 0; // default if logggedIn userId and writter id not same, then can't perform the action.
                        if(feedDetail.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin"))
                            okayAction = 1;

                        // using above flag set the data here...
                        threeDotData = new DataLocalForThreeDotDialog(feedDetail.getFeedId(), feedDetail.getDataId(), postTypeId, groupId,
                                selectedFeed.getModuleId(), selectedFeed.getScreen_view_id(), selectedFeed.getDesignId(), feedDetail.getUserId(),
                                feedDetail.getIsHighPriority(), feedDetail.getExpiryTime(), feedDetail.getIsFollowable(), deleteFlag, editFlag, feedDetail.getIsDisable(),
                                okayAction, Appconstant.Gis_allow_follow_access, Appconstant.Gis_allow_priority_access, 1, 0);

                        // set the feed model here.
                        DataLocalForStoreModuleAndFeedDetails postFeed = toFeedDetails(feedDetail);
                        // A post with both empty text and empty URL is treated as an image-only
                        // post and opens the image viewer with just the image and author name;
                        // anything else opens the full post detail screen.
                        if(feedDetail.getText().equalsIgnoreCase("") && feedDetail.getUrl().equalsIgnoreCase("")){
                            // open image show here only.. no other parent feed details showing..
                            DataLocalForImageShare imgShare = new DataLocalForImageShare(feedDetail.getImage(),
                                    feedDetail.getUserName(), "");
                            Intent intent = new Intent(ActivityGroupFeedByPostType.this, ActivityImgViewer.class);
                            intent.putExtra("model", imgShare);
                            startActivity(intent);
                        }else{
                            // open full post details here

                            Intent intent = new Intent(ActivityGroupFeedByPostType.this, ActivityGroupSubGroupPostDetailView.class);
                            // The position extra is meant to come back in the result so follow and
                            // disable changes can be written to the same row without reloading.
                            intent.putExtra("_type", "normal");
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            intent.putExtra("group_role", groupRole);
                            intent.putExtra("model", postFeed);
                            intent.putExtra("model_three_dot", threeDotData);
                            intent.putExtra("position", position);
                            intent.putExtra("other_user_id", "");
                            // Started for a result so the refreshRequestCode branch of
                            // onActivityResult can patch the row or reload the list.
                            ActivityGroupFeedByPostType.this.startActivityForResult(intent, refreshRequestCode);
                        }

                    }else if(typeId == 1){

                        // typeId 1 passes the row's current liked state to
                        // Utils.sendLikeDislikePOST; the row itself is not changed in this branch.
                        Utils.sendLikeDislikePOST(ActivityGroupFeedByPostType.this, userId, accessToken, languageCode,
                            feedDetail.getUserId(), feedDetail.getFeedId(), feedDetail.getDataId(), feedDetail.getIsYouLiked());

                    }else if(typeId == 2){

                        // typeIds 2, 3 and 5 open the same comment/like/view screen with the same
                        // model and differ only in tab_post (0, 1 and 2).
                        likeCommentData = new DataLocalForLikeCommentView(feedDetail.getFeedId(), feedDetail.getDataId(), postTypeId, groupId,
                                selectedFeed.getModuleId(), selectedFeed.getScreen_view_id(), selectedFeed.getDesignId(), feedDetail.getUserId(),
                                feedDetail.getIsYouLiked(), feedDetail.getIsYouCommented(), feedDetail.getVisitCount(), feedDetail.getLikeCount(),
                                feedDetail.getCommentCount(), 0);

                        Intent intent = new Intent(ActivityGroupFeedByPostType.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentData);
                        intent.putExtra("tab_post", 0);
                        intent.putExtra("is_like", 1);
                        intent.putExtra("is_comment", 1);
                        intent.putExtra("is_view", 1);
                        startActivity(intent);

                    }else if(typeId == 3){

                        likeCommentData = new DataLocalForLikeCommentView(feedDetail.getFeedId(), feedDetail.getDataId(), postTypeId, groupId,
                                selectedFeed.getModuleId(), selectedFeed.getScreen_view_id(), selectedFeed.getDesignId(), feedDetail.getUserId(),
                                feedDetail.getIsYouLiked(), feedDetail.getIsYouCommented(), feedDetail.getVisitCount(), feedDetail.getLikeCount(),
                                feedDetail.getCommentCount(), 0);

                        // Only this variant passes feed_pos and waits for a result, so the
                        // returned comment count can be written back into the right row.
                        Intent intent = new Intent(ActivityGroupFeedByPostType.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentData);
                        intent.putExtra("feed_pos", position);
                        intent.putExtra("tab_post", 1);
                        intent.putExtra("is_like", 1);
                        intent.putExtra("is_comment", 1);
                        intent.putExtra("is_view", 1);
                        // The result is handled in the commentRequestCode branch of
                        // onActivityResult.
                        startActivityForResult(intent, commentRequestCode);

                    }else if(typeId == 4){

                        // three dot here will be use on post details.. so set the details here.
                        String deleteFlag = "" + selectedFeed.getIsPostDeleteAccess();
                        // typeId 4 applies the same author and admin rules as the row tap, but
                        // shows the three-dot action dialog here instead of opening the detail
                        // screen.
                        String editFlag = "" + selectedFeed.getIsPostEditAccess();
                        if(deleteFlag.equalsIgnoreCase("0") && feedDetail.getUserId().equalsIgnoreCase(userId)){
                            deleteFlag = "1";
                        }
                        if(editFlag.equalsIgnoreCase("0") && feedDetail.getUserId().equalsIgnoreCase(userId)){
                            editFlag = "1";
                        }
                        int okayAction = 0; // default if logggedIn userId and writter id not same, then can't perform the action.
                        if(feedDetail.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin"))
                            okayAction = 1;

                        // using above flag set the data here...
                        threeDotData = new DataLocalForThreeDotDialog(feedDetail.getFeedId(), feedDetail.getDataId(), postTypeId, groupId,
                                selectedFeed.getModuleId(), selectedFeed.getScreen_view_id(), selectedFeed.getDesignId(), feedDetail.getUserId(),
                                feedDetail.getIsHighPriority(), feedDetail.getExpiryTime(), feedDetail.getIsFollowable(), deleteFlag, editFlag,
                                feedDetail.getIsDisable(), okayAction, Appconstant.Gis_allow_follow_access, Appconstant.Gis_allow_priority_access, 1, 0);

                        // The row position is passed along with the permission model.
                        Utils.DialogForThreeDotAction(ActivityGroupFeedByPostType.this, position, threeDotData, userId, accessToken, languageCode);

                    }else if(typeId == 5){
                        likeCommentData = new DataLocalForLikeCommentView(feedDetail.getFeedId(), feedDetail.getDataId(), postTypeId, groupId,
                                selectedFeed.getModuleId(), selectedFeed.getScreen_view_id(), selectedFeed.getDesignId(), feedDetail.getUserId(),
                                feedDetail.getIsYouLiked(), feedDetail.getIsYouCommented(), feedDetail.getVisitCount(), feedDetail.getLikeCount(),
                                feedDetail.getCommentCount(), 0);

                        Intent intent = new Intent(ActivityGroupFeedByPostType.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentData);
                        intent.putExtra("tab_post", 2);
                        intent.putExtra("is_like", 1);
                        intent.putExtra("is_comment", 1);
                        intent.putExtra("is_view", 1);
                        startActivity(intent);

                    }else if(typeId == 9981){

                        // open the user's full profile here...
                        if(Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(feedDetail.getUserId())){
                            // Reached only when member directory detail access is 1 or the tapped
                            // author is the current user; otherwise the localized toast stored
                            // under key 996 is shown.
                            Intent intent = new Intent(ActivityGroupFeedByPostType.this, ActivityUserFullProfileDetailView.class);
                            intent.putExtra("other_userID", feedDetail.getUserId());
                            startActivity(intent);
                        }else{
                            Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), ActivityGroupFeedByPostType.this);
                        }

                    }else if(typeId == 6903){

                        // typeId 6903 hands the post's file to Utils.DownloadAndOpenFile while
                        // canDownload is true.
                        if(canDownload)
                            Utils.DownloadAndOpenFile(ActivityGroupFeedByPostType.this, feedDetail.getFile());

                    }else if(typeId == 74){

                        // three dot here will be use on post details.. so set the details here.
                        String deleteFlag = "" + selectedFeed.getIsPostDeleteAccess();
                        // typeId 74 builds the same permission model as the three-dot branch and
                        // then sends a share request with a text made of the group name, the share
                        // message string and the download link string, each on its own line.
                        String editFlag = "" + selectedFeed.getIsPostEditAccess();
                        if(deleteFlag.equalsIgnoreCase("0") && feedDetail.getUserId().equalsIgnoreCase(userId)){
                            deleteFlag = "1";
                        }
                        if(editFlag.equalsIgnoreCase("0") && feedDetail.getUserId().equalsIgnoreCase(userId)){
                            editFlag = "1";
                        }
                        int okayAction = 0; // default if logggedIn userId and writter id not same, then can't perform the action.
                        if(feedDetail.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin"))
                            okayAction = 1;

                        // using above flag set the data here...
                        threeDotData = new DataLocalForThreeDotDialog(feedDetail.getFeedId(), feedDetail.getDataId(), postTypeId, groupId,
                                selectedFeed.getModuleId(), selectedFeed.getScreen_view_id(), selectedFeed.getDesignId(), feedDetail.getUserId(),
                                feedDetail.getIsHighPriority(), feedDetail.getExpiryTime(), feedDetail.getIsFollowable(), deleteFlag, editFlag,
                                feedDetail.getIsDisable(), okayAction, Appconstant.Gis_allow_follow_access, Appconstant.Gis_allow_priority_access, 1, 0);

                        // set the shared info here..
                        String shareName = groupName + "\n" + getString(R.string.quasabex_app_share_msg_info) + "\n" + getString(R.string.quasabex_app_download_link);
                        Utils.shareFeedToOtherGroupApiRequest(ActivityGroupFeedByPostType.this, threeDotData, userId, accessToken,
                                languageCode, "", shareName, feedDetail.getImage(), feedDetail.getUserId(), feedDetail.getGroupId());

                    }else if(typeId == 8956){
                        // typeId 8956 requests the author's identity data within this group.
                        Utils.GetUserGroupIdentityData(ActivityGroupFeedByPostType.this, userId, accessToken, languageCode,
                                groupId, feedDetail.getUserId());
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is only considered while scrolling down, so upward scrolls never trigger
                // a request.
                if(dy > 0){
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    // The end of the list is reached when the first visible index plus the visible
                    // count covers the total; for example with 20 items, first visible 15 and 5
                    // visible, 15 + 5 >= 20 passes.
                    if (canLoadMore && (visibleItemCount + pastVisibleItems >= totalItemCount)) {
                        View view = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                        // Measures the last attached child's bottom against the list height; zero
                        // or less means that child is fully on screen, so the user has truly hit
                        // the end.
                        int diff = (view.getBottom() - recyclerView.getHeight());
                        if (diff <= 0) {
                            if (Utils.isNetworkAvailable(ActivityGroupFeedByPostType.this)) {
                                // Cleared before the request so further scroll events cannot start
                                // a second page fetch; the response callback sets it again.
                                canLoadMore = false; // need to reset from other place..
                                // The smallest update time among loaded rows becomes the cursor;
                                // for example with times 1700, 1650 and 1600 loaded, the next
                                // request sends 1600.
                                pagingCursor = Collections.min(updatedDates);
                                // The placeholder index is recorded before the null row is added,
                                // so it equals the old item count.
                                loadingPosition = adapter.getItemCount();
                                feedList.add(null);
                                // The insert notification and scroll are deferred to a later run
                                // on the view's queue rather than sent from inside the scroll
                                // callback.
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyItemInserted(loadingPosition);
                                        recyclerView.scrollToPosition(loadingPosition);
                                    }
                                });

                                // call api here using curosr page only.,.
                                fetchFeedPage();

                            } else {
                                // Offline: a snackbar is shown and canLoadMore stays true, so a
                                // later scroll can try again.
                                Utils.ShowLongSnakeBarForFeedList(ActivityGroupFeedByPostType.this, 1);
                            }
                        }
                    }
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from cursor 0 through refreshFeed.
                refreshFeed();
            }
        });

        // First load with the full-screen loader; later reloads go through refreshFeed instead.
        loadFeed();

    }

    /**
     * Builds the detail model used for the post screen and the edit event: access and okayAction
     * are both 1 only when the current user wrote the post, the remaining fields are fixed zeros
     * and ones, and it carries the post's feed id, data id and this screen's subGroupId.
     */
    private DataLocalForStoreModuleAndFeedDetails toFeedDetails(DataGroupFeedByPostType.PostTypeFeedList feedDetail){
        String okayAction = "0"; // default if logggedIn userId and writter id not same, then can't perform the action.
        if(feedDetail.getUserId().equalsIgnoreCase(userId))
            okayAction = "1";
        String access = "0";
        if(feedDetail.getUserId().equalsIgnoreCase(userId))
            access = "1";
        return new DataLocalForStoreModuleAndFeedDetails("0", 0, "0", 0, 0, Integer.parseInt("0"),
                Integer.parseInt(access), Integer.parseInt(okayAction), 1, 1, 1, 1, feedDetail.getFeedId(), feedDetail.getDataId(),
                subGroupId);
    }

    /**
     * Shows the refresh spinner and posts the reload to a Handler on this thread; resetting
     * pagingCursor to 0 makes the callback replace the list, and canLoadMore stays false until a
     * response with rows arrives.
     */
    private void refreshFeed(){
        swipeRefresh.setRefreshing(true);

        // When offline, the spinner is stopped and a snackbar shown right away; the posted
        // runnable checks the network again on its own.
        if (!Utils.isNetworkAvailable(ActivityGroupFeedByPostType.this)) {
            swipeRefresh.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(ActivityGroupFeedByPostType.this, 1);
        }

        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(ActivityGroupFeedByPostType.this)) {
                    hideErrorView();
                    pagingCursor = 0;
                    canLoadMore = false;
                    fetchFeedPage();
                }else{
                    Utils.ShowLongSnakeBarForFeedList(ActivityGroupFeedByPostType.this, 1);
                }
            }
        });
    }

    /**
     * Used for the first load and for retries from the error panel: the list is hidden behind the
     * full-screen loader until the response callback makes it visible again.
     */
    private void loadFeed(){
        if (Utils.isNetworkAvailable(ActivityGroupFeedByPostType.this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchFeedPage();
        } else {
            // Offline at load time shows error type 1 without starting a request.
            showErrorState(1);
        }
    }

    // 1 = no internet, 2 = something went wrong, 3 = no data found
    private void showErrorState(int errorType){
        // The retry label is always set; an error type other than 1, 2 or 3 keeps the previous
        // header, description and image but still shows the panel.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if(errorType == 1){
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }else if(errorType == 2){
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }else if(errorType == 3){
            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView(){
        errorView.setVisibility(View.GONE);
    }

    /**
     * The request token is computed by Utils.calculateHeader from userId, accessToken, postTypeId
     * and pagingCursor joined in that order, so a cursor of 0 makes the text end in "0"; the
     * request runs asynchronously and its callbacks update the list.
     */
    private void fetchFeedPage(){
        String tokenText = userId + accessToken + postTypeId + pagingCursor;
        String token = Utils.calculateHeader(tokenText);
        feedCall = APIclient.getClient().create(QuasabexAPI.class).GetGroupFeedPostType(token, userId,
                accessToken, languageCode, groupId, groupRole, postTypeId, subGroupId, pagingCursor);

        feedCall.enqueue(new Callback<DataGroupFeedByPostType>() {
            @Override
            public void onResponse(Call<DataGroupFeedByPostType> call, Response<DataGroupFeedByPostType> response) {
                try {
                    // A cursor-0 response clears the list, the dates and the loader before the
                    // result is inspected, so even a failed first load leaves an empty list behind
                    // the error panel.
                    if (pagingCursor == 0) {
                        loaderView.setVisibility(View.GONE);
                        feedList.clear();
                        updatedDates.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if(response.isSuccessful()){

                        // msgcode 1 with rows appends both the rows and their update times,
                        // keeping updatedDates in step with the rows for the next cursor.
                        if(response.body().getMsgcode() == 1){
                            if(response.body().getPostTypeFeedList().size() > 0){

                                feedList.addAll(response.body().getPostTypeFeedList());
                                for(int i=0; i<response.body().getPostTypeFeedList().size(); i++){
                                    updatedDates.add(response.body().getPostTypeFeedList().get(i).getUpdatedUnixDate());
                                }

                                // A first page resets the adapter's URL preview cache and redraws
                                // everything; a later page removes the placeholder and announces
                                // the new rows, e.g. 20 rows plus placeholder plus a page of 10
                                // gives 31, the removal leaves 30, and the range inserted at 20
                                // has 30 - 20 = 10 rows.
                                if (pagingCursor == 0) {
                                    adapter.clearURlPrivewArray();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    feedList.remove(loadingPosition);
                                    adapter.notifyItemRemoved(loadingPosition);
                                    adapter.notifyItemRangeInserted(loadingPosition, feedList.size() - loadingPosition);
                                }
                                // A page with rows re-enables scroll paging.
                                canLoadMore = true;
                            }else{
                                // An empty page means no data at all when the list is empty, or
                                // the end of the data when rows exist, in which case the
                                // placeholder is removed and paging stops.
                                if(feedList.size() == 0){
                                    showErrorState(3);
                                    canLoadMore = false;
                                }else{
                                    // already list has many values...
                                    canLoadMore = false; // no further data available to load..
                                    feedList.remove(loadingPosition);
                                    adapter.notifyItemRemoved(loadingPosition);
                                }
                            }
                        }else if(response.body().getMsgcode() == 0){
                            // msgcode 0 ends paging and drops the placeholder on later pages; on a
                            // first load it shows the no-data panel while leaving canLoadMore set.
                            if(pagingCursor > 0){
                                canLoadMore = false; // no further data available to load..
                                feedList.remove(loadingPosition);
                                adapter.notifyItemRemoved(loadingPosition);
                                hideErrorView();
                            }else{
                                canLoadMore = true;
                                showErrorState(3);
                            }
                        }else if(response.body().getMsgcode() == 99){
                            // msgcode 99 hands the session to Utils.UserPrefLogout.
                            Utils.UserPrefLogout(getApplicationContext());
                        }else if(response.body().getMsgcode() == 100){
                            // msgcode 100 shows the server's message, wipes all saved preferences,
                            // closes this screen and restarts the splash screen in a fresh task.
                            Utils.showToastShort(response.body().getMessage(), ActivityGroupFeedByPostType.this);
                            prefs.edit().clear().apply();
                            finish();// close current one..
                            // now lunched and open the first activity
                            Intent intent = new Intent(ActivityGroupFeedByPostType.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent); //call splash activity
                        }

                    }else{
                        // An HTTP error on a later page restores canLoadMore so scrolling can
                        // retry, shows snackbar type 2 and removes the placeholder; on a first
                        // load it shows error type 2.
                        if(pagingCursor > 0){
                            canLoadMore = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityGroupFeedByPostType.this, 2);
                            feedList.remove(loadingPosition);
                            adapter.notifyItemRemoved(loadingPosition);
                        }else{
                            showErrorState(2);
                        }
                    }
                }catch (Exception e){
                    // send error state display message..
                    if(pagingCursor > 0){
                        // Any exception while reading the response, such as a missing body, is
                        // handled like an HTTP error.
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityGroupFeedByPostType.this, 2);
                        feedList.remove(loadingPosition);
                        adapter.notifyItemRemoved(loadingPosition);
                    }else{
                        showErrorState(2);
                    }
                    e.printStackTrace();
                }
                // Runs after every branch of the response, stopping the spinner and making the
                // list visible again after the full-screen loader.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE); // visible if invisible ger.
            }

            @Override
            public void onFailure(Call<DataGroupFeedByPostType> call, Throwable t) {
                // A cancelled call changes nothing on screen; every other failure is handled like
                // an HTTP error and also hides the loader.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    if(pagingCursor > 0){
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityGroupFeedByPostType.this, 2);
                        feedList.remove(loadingPosition);
                        adapter.notifyItemRemoved(loadingPosition);
                    }else{
                        showErrorState(2);
                    }

                    if(loaderView != null)
                        loaderView.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.VISIBLE); // visible if invisible ger.
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping the error panel reruns the full first load, including the network check.
        if(v.getId() == R.id.relative_error){
            loadFeed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through onBackPressed so refreshNeeded is still returned
            // to the caller.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 144 is the request code used when opening the post editor from the "edit" bus event; a
        // successful edit reloads the whole list.
        if(requestCode == 144) {
            if (resultCode == Activity.RESULT_OK) {
                // here we refresh the data only when post edited successfully
                refreshFeed();
            }
        }else if(requestCode == commentRequestCode){
            if (resultCode == Activity.RESULT_OK) {
                // get the comment state base on position and set it back to the list
                int comment_count = data.getIntExtra("comment_count", 0);
                // Missing extras default to 0, so without feed_pos the first row would be the one
                // patched.
                int feed_pos = data.getIntExtra("feed_pos", 0);
                int is_you_commented = data.getIntExtra("is_you_commented", 0);
                try {
                    // The returned comment count and commented flag are written into the row, and
                    // only that row is redrawn.
                    DataGroupFeedByPostType.PostTypeFeedList pre_data = feedList.get(feed_pos);
                    pre_data.setCommentCount(comment_count);
                    pre_data.setIsYouCommented(is_you_commented);
                    adapter.notifyItemChanged(feed_pos);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        }else if(requestCode == refreshRequestCode){
            if (resultCode == Activity.RESULT_OK) {
                // get the follow base on position... and set it back to the main validation..

                boolean forRefresh = data.getBooleanExtra("is_refresh", false);
                int follow =  data.getIntExtra("follow", 0);
                int disable =  data.getIntExtra("disable", 0);
                int position =  data.getIntExtra("position", 0);
                // Any OK result from the detail screen marks the caller for refresh, even when
                // only follow or disable state changed.
                refreshNeeded = true; // some action performed..

                try {
                    // is_refresh asks for a full reload; otherwise follow and disable values are
                    // written to the row only if the returned position is still inside the list.
                    if(forRefresh){
                        refreshFeed();
                    }else{
                        if(feedList.size() > position){
                            feedList.get(position).setIsFollowable(follow);
                            feedList.get(position).setIsDisable(disable);
                        }
                    }

                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered with the bus in onStart and unregistered in onStop, so bus events reach
        // getMessage only while the screen is started.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /**
     * Bus events are ignored while the list is empty; every branch uses the event's position
     * directly as an index into feedList.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents event) {

        if(feedList != null && feedList.size() > 0){

            // A successful "view" event adds 1 to that row's visit count.
            if(event.getMessage().equalsIgnoreCase("view")){ // we can update directly for view count

                if(event.getIs_success()){ // it's true
                    feedList.get(event.getPosition()).setVisitCount(feedList.get(event.getPosition()).getVisitCount()+1);
                }

            }else if(event.getMessage().equalsIgnoreCase("edit")) {
                // after done this, set the refresh flag ot true
                // call the api for data here itself...
                int position = event.getPosition();
                // The "edit" event rebuilds the detail model from the row, fetches the post's full
                // details, and opens the editor only when details come back.
                final DataLocalForStoreModuleAndFeedDetails editFeed = toFeedDetails(feedList.get(position));

                int posttypeid;

                // The post type sent with this request is 1 when there is no subgroup and 3
                // otherwise; the same value goes into the token text.
                if(editFeed.getSubgroup_id() == 0){
                    posttypeid = 1;
                }else{
                    posttypeid = 3;
                }

                QuasabexAPI api = APIclient.getClient().create(QuasabexAPI.class);
                // The token text here is userId, accessToken, feed id, data id and that post type
                // joined in that order.
                String token = Utils.calculateHeader(userId + accessToken +
                        editFeed.getFeed_id() + editFeed.getData_id() + posttypeid);
                Call<DataGroupPostDetailModel> call = api.getPostDetailasy(token, userId,
                        accessToken, languageCode, editFeed.getFeed_id(),
                        editFeed.getData_id(), groupId, editFeed.getSubgroup_id(),
                        editFeed.getModuleId(), editFeed.getDesignId(),
                        posttypeid, 0, "");

                call.enqueue(new Callback<DataGroupPostDetailModel>() {

                    @Override
                    public void onResponse(Call<DataGroupPostDetailModel> call, Response<DataGroupPostDetailModel> response) {

                        try {
                            if (response.isSuccessful()) {

                                // The msgcodes are handled the same way as in the feed call;
                                // msgcode 1 with at least one detail opens the editor for request
                                // code 144 with a slide-up transition.
                                if(response.body().getMsgcode() == 1){
                                    if(response.body().getFeedDetails().size() > 0){

                                        DataGroupPostDetailModel.FeedDetail model = response.body().getFeedDetails().get(0);

                                        Intent intent = new Intent(ActivityGroupFeedByPostType.this, EditGroupPostActivity.class);
                                        intent.putExtra("group_id", groupId);
                                        intent.putExtra("sub_group_id", editFeed.getSubgroup_id());
                                        intent.putExtra("group_name", groupName);
                                        intent.putExtra("model_details", model);
                                        intent.putExtra("feed_id", editFeed.getFeed_id());
                                        intent.putExtra("data_id", editFeed.getData_id());
                                        startActivityForResult(intent, 144);
                                        Bungee.slideUp(ActivityGroupFeedByPostType.this);
                                    }else{
                                        Utils.showToastShort("No Data found", ActivityGroupFeedByPostType.this);
                                    }
                                }else if(response.body().getMsgcode() == 0){
                                    Utils.showToastShort(""+response.body().getMessage(), ActivityGroupFeedByPostType.this);
                                }else if(response.body().getMsgcode() == 99){
                                    Utils.UserPrefLogout(getApplicationContext());
                                }else if(response.body().getMsgcode() == 100){
                                    Utils.showToastShort(response.body().getMessage(), ActivityGroupFeedByPostType.this);
                                    prefs.edit().clear().apply();
                                    finish();// close current one..
                                    // now lunched and open the first activity
                                    Intent intent = new Intent(ActivityGroupFeedByPostType.this, SplashScreenActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent); //call splash activity
                                }
                            } else {
                                Utils.showToastShortForErrorOccured(ActivityGroupFeedByPostType.this);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<DataGroupPostDetailModel> call, Throwable t) {
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            Utils.showToastShortForErrorOccured(ActivityGroupFeedByPostType.this);
                        }
                    }
                });
                // Set as soon as the request is enqueued, before its response arrives.
                refreshNeeded = true; // need to reset the flag as refresh..

            }else if(event.getMessage().equalsIgnoreCase("Deleted")) {
                // A successful "Deleted" event removes the row and shows the toast stored under
                // key 998; a failed one shows the toast stored under key 999.
                if(event.getIs_success()){  // remove the deleted one..
                    feedList.remove(event.getPosition());
                    adapter.notifyItemRemoved(event.getPosition());
                    Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), this);
                }else{
                    Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), this);
                }
                refreshNeeded = true; // need to reset the flag as refresh..

            }else if(event.getMessage().equalsIgnoreCase("follow")) {
                // A successful "follow" event toggles the row: 1 becomes 0, and any other value
                // becomes 1.
                if(event.getIs_success()){ // follow and unfollow the status..
                    int followingValue = 1;
                    if(feedList.get(event.getPosition()).getIsFollowable() == 1)
                        followingValue = 0;

                    feedList.get(event.getPosition()).setIsFollowable(followingValue);
                }
                refreshNeeded = true; // need to reset the flag as refresh..

            }else if(event.getMessage().equalsIgnoreCase("Priority")) {
                if(event.getIs_success()){ // priority set or remove it.
                    // A successful "Priority" event reloads the whole list from cursor 0 instead
                    // of patching the row.
                    refreshFeed();
                }
                refreshNeeded = true; // need to reset the flag as refresh..

            }else if(event.getMessage().equalsIgnoreCase("Disable")) {
                if(event.getIs_success()){ // disable and enable the status..
                    // A successful "Disable" event toggles the row the same way: 1 becomes 0, and
                    // any other value becomes 1.
                    int disableValue = 1;
                    if(feedList.get(event.getPosition()).getIsDisable() == 1)
                        disableValue = 0;

                    feedList.get(event.getPosition()).setIsDisable(disableValue);
                }
                refreshNeeded = true; // need to reset the flag as refresh..
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exit animation, the counterpart of the pair set in onCreate.
        this.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Inner layout manager that keeps layout passes from crashing the screen on an
     * IndexOutOfBoundsException.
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
    public void onBackPressed() {
        // Always returns RESULT_OK, with is_refresh carrying refreshNeeded, which is false when
        // nothing changed here.
        Intent intent = new Intent();
        intent.putExtra("is_refresh", refreshNeeded);
        setResult(RESULT_OK, intent);
        finish();
    }
}
