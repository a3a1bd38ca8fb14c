/*
 * Shows a paged list of posts tagged with one hashtag inside a module of a group or portfolio,
 * fetched from the server through Retrofit. onCreate reads the launch extras, loads translated
 * labels from SQLite when the shared map is empty, wires the RecyclerView, its click dispatcher,
 * scroll-driven load-more and pull-to-refresh, then calls loadFeeds. Every feed request goes
 * through fetchFeeds, where pagingCursor chooses between replacing the list (0) and appending an
 * older page. The fields feedList, timestamps, canLoadMore and loadMorePosition are shared between
 * the scroll listener and the response callback. Bus events and activity results patch single rows
 * by position or reload from the first page.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleFeedByKeyHash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;
import com.quasabex.startupWeb.group.ActivityCommentLikeViews;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlobalBusEvents;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.localModelData.DataLocalForImageShare;
import model.localModelData.DataLocalForLikeCommentView;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.localModelData.DataLocalForThreeDotDialog;
import model.module.DataGroupModulePostDetails;
import model.module.DataModuleFeedByKeyHash;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import spencerstudios.com.bungeelib.Bungee;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Activity for one hashtag feed; it implements View.OnClickListener only so the error panel can
 * act as a retry button through onClick.
 */
public class ActivityModuleFeedByKeyHash extends AppCompatActivity implements View.OnClickListener {

    /**
     * Preferences file holding the login values read in onCreate; a msgcode 100 response clears it
     * entirely.
     */
    SharedPreferences sharedPrefs;
    private SqliteDB db;
    private LinearLayoutManager layoutManager;

    /**
     * Holds the most recent feed request; each fetchFeeds call replaces it, and onFailure ignores
     * calls that report isCanceled.
     */
    private Call<DataModuleFeedByKeyHash> feedCall;

    /**
     * Wraps the list; its spinner shows during refreshes and it is hidden during the first
     * full-screen load.
     */
    private SwipeRefreshLayout refreshLayout;
    private View loaderView, errorView;
    private ImageView errorImage;
    /**
     * Parts of the error panel, filled per error type by showErrorView.
     */
    private TextView headerText, descText, retryText;

    RecyclerView recyclerView;
    AdapterModuleFeedByKeyHash adapter;
    /**
     * Filled from preferences in onCreate; a missing id or token becomes "x" and a missing
     * language becomes "en", and all three go with every server call.
     */
    private String userId = "", accessToken = "", langCode = "";

    /**
     * The same list instance is handed to the adapter, so the view follows changes here only
     * through the notify calls made after each change. During a load-more it briefly holds a null
     * placeholder at loadMorePosition.
     */
    List<DataModuleFeedByKeyHash.KeyhashFeedList> feedList = new ArrayList<>();
    /**
     * Updated unix dates of every row received since the last first-page response; its smallest
     * value becomes the cursor for the next page.
     */
    private ArrayList<Long> timestamps = new ArrayList<>();
    /**
     * groupId means a group when isGroupPortfolio is 0 and a portfolio otherwise; fetchFeeds and
     * the edit request split it into gid or pid on that flag, and onCreate picks the theme from
     * it.
     */
    int groupId = 0, isGroupPortfolio = 0;
    String groupName = "";
    private String groupRole = "";

    // Load More and Paging vars
    private boolean canLoadMore = true;
    /**
     * Index of the null placeholder row, equal to the adapter's item count just before the
     * placeholder is added; canLoadMore above is cleared before each request so scrolling cannot
     * start a second one.
     */
    int loadMorePosition = 0;
    /**
     * 0 means first page or refresh, which makes the response handler clear the list; any other
     * value is the smallest timestamp seen so far.
     */
    private long pagingCursor = 0;

    /**
     * Request codes matched in onActivityResult; the edit screen uses the literal 144 instead of
     * one of these.
     */
    private final int REQUEST_COMMENTS = 1785, REQUEST_VIEW_DETAILS = 2185, REQUEST_KEYHASH = 5687;

    /**
     * Module details passed in by the launching screen; without them the activity finishes. The
     * click handler changes its data id before handing it to detail screens.
     */
    DataLocalForStoreModuleAndFeedDetails storeModel = null;

    /**
     * Rebuilt on each click that needs it and passed to detail screens or the three-dot dialog.
     */
    private DataLocalForThreeDotDialog threeDotDialogData = null;
    private DataLocalForLikeCommentView likeCommentData = null;
    /**
     * Gates the type 6 download click.
     */
    private boolean downloadAllowed = true;

    /**
     * The id goes to the server and into the authorization header; the name appears in the toolbar
     * title.
     */
    private String keyhashId = "", keyhashName = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate because the theme below depends on
        // is_group_portfolio. With no extras finish() is called but execution goes on, and
        // storeModel stays null so the check further down returns early.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isGroupPortfolio = bundle.getInt("is_group_portfolio");
            groupId = bundle.getInt("group_id");
            groupName = bundle.getString("group_name");
            groupRole = bundle.getString("group_role");

            keyhashId = bundle.getString("keyhash_id");
            keyhashName = bundle.getString("keyhash_name");
            // Cast back from Serializable; a missing "model" extra leaves null, which ends the
            // activity below.
            storeModel = (DataLocalForStoreModuleAndFeedDetails) bundle
                    .getSerializable("model");
        } else
            finish();


        // setTheme has to run before super.onCreate and setContentView so the inflated views take
        // the community or portfolio style.
        if (isGroupPortfolio == 0)
            setTheme(R.style.AppThemeCommunity);
        else
            setTheme(R.style.AppThemePortfolio);


        super.onCreate(savedInstanceState);

        // Entry animation; onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        setContentView(R.layout.activity_module_feed_by_keyhash);


        // Language Recall from DB for Language Translations/Labels
        db = SqliteDB.getInstance(this);
        // Translated labels are kept in a static map shared across screens, loaded only when
        // empty. Column 0 of each row is the integer key and column 1 the label text; any failure
        // is only printed and leaves the map partly filled or empty, so label lookups fall back to
        // "".
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cur = db.ShowTableLngStrList();
                // Cursor walk from first row until past the last, one put per row.
                if ((cur.getCount() > 0)) {
                    cur.moveToFirst();
                    while (!cur.isAfterLast()) {
                        Appconstant.localLanguageList.put(cur.getInt(0),
                                cur.getString(1));
                        cur.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // finish() alone would not stop onCreate, so the return keeps the view setup below from
        // reading a null storeModel.
        if (storeModel == null) {
            finish();
            return;
        }


        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        headerText = (TextView) findViewById(R.id.txtHeadetText);
        descText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);
        // Three colors cycled by the pull-to-refresh spinner.
        refreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered,
                R.color.color_completed);

        recyclerView = (RecyclerView) findViewById(R.id.modulePostRecyclerView);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Title joins module name and hashtag name, for example module "Events" and keyhash
        // "launch" give "Events #launch".
        actionBar.setTitle(storeModel.getName() + " #" + keyhashName);


        // Login values come from the app-wide preference file shared with other screens.
        sharedPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = sharedPrefs.getString("extra_user_id", "x");
        accessToken = sharedPrefs.getString("extra_access_token", "x");
        langCode = sharedPrefs.getString("extra_current_lngcode", "en");


        // Setup the Recyclerview for Posts
        adapter = new AdapterModuleFeedByKeyHash(this, feedList, storeModel, isGroupPortfolio);
        // The adapter starts with the still-empty feedList; rows appear when fetchFeeds fills it.
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Layout manager that ignores IndexOutOfBoundsException during layout
        layoutManager = new SafeLinearLayoutManager(this);
        // Fixed size lets RecyclerView skip relayout of itself when only the item content changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        // Tapping the error panel goes to onClick, which retries through loadFeeds.
        errorView.setOnClickListener(this);


        // One listener for every tappable part of a row; type says which part was tapped and
        // hashtag carries the "id,name" text for hashtag taps.
        adapter.setOnItemClickListener(new AdapterModuleFeedByKeyHash.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int type, String hashtag) {
                // A click with no position must be rejected before feedList.get.
                if (position == RecyclerView.NO_POSITION)
                    return;

                // Every branch reads this row, and the position is forwarded to screens and
                // dialogs whose results and bus events later index feedList by it.
                DataModuleFeedByKeyHash.KeyhashFeedList model = feedList.get(position);

                // Type 0 is a tap on the card body: it reports a view to the server, then opens a
                // screen chosen by the module's screen view id.
                if (type == 0) {
                    // User Clicks Inside the Post Card (Display Details)

                    // Send post view action to server
                    Utils.sendModulePostView(position, ActivityModuleFeedByKeyHash.this, userId, accessToken, langCode, model.getUserId(),
                            model.getDataId(), groupId, storeModel.getModuleId(), storeModel.getDesignId(), isGroupPortfolio);


                    // Server flags become strings through + "", for example 0 becomes "0". A
                    // post's own creator is upgraded to "1", so with module delete access 0,
                    // creator "42" and userId "42", deleteAccess ends as "1".
                    String deleteAccess = storeModel.getIsPostDeleteAccess() + "";
                    String editAccess = storeModel.getIsPostEditAccess() + "";
                    // Check if Creator=Logged in user
                    if (deleteAccess.equalsIgnoreCase("0")) {
                        if (model.getUserId().equalsIgnoreCase(userId))
                            deleteAccess = "1";
                    }
                    if (editAccess.equalsIgnoreCase("0")) {
                        if (model.getUserId().equalsIgnoreCase(userId))
                            editAccess = "1";
                    }

                    // Check if user is owner/Admin of Post
                    int isoa = 0;
                    // isoa is 1 for the post's creator or for anyone whose group role is "admin",
                    // in any letter case.
                    if (model.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin"))
                        isoa = 1;


                    int isFollowAccess = Appconstant.Gis_allow_follow_access;
                    int isPriorityAccess = Appconstant.Gis_allow_priority_access;

                    // Built here as well as in type 4 because the details screens below receive it
                    // as model_three_dot.
                    threeDotDialogData = new DataLocalForThreeDotDialog(0, model.getDataId(),
                            0, groupId, storeModel.getModuleId(), storeModel.getScreen_view_id(), storeModel.getDesignId(),
                            model.getUserId(), model.getIsHighPriority(), model.getExpiryTime(), model.getIsFollowable(),
                            deleteAccess, editAccess, model.getIs_disable(), isoa, isFollowAccess, isPriorityAccess, 1, isGroupPortfolio);



                    // The shared storeModel is pointed at the tapped post (feed id 0, this data
                    // id) before it is put into any intent below, so it keeps the last tapped
                    // post's data id afterwards.
                    storeModel.setFeed_id(0);
                    storeModel.setData_id(model.getDataId());


                    // Screenview Design8 Action
                    if (storeModel.getScreen_view_id() == 8) {
                        // Screen view 8 opens a sub-data screen using the post title as album name
                        // and its data id as album id; 23 below does the same with its own screen.
                        Intent intent = new Intent(ActivityModuleFeedByKeyHash.this, ActivityModuleScreenDesignView8SubData.class);
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("is_group_portfolio", isGroupPortfolio);
                        intent.putExtra("group_name", groupName);
                        intent.putExtra("group_role", groupRole);
                        intent.putExtra("model", storeModel);
                        intent.putExtra("album_name", model.getTitle());
                        intent.putExtra("intAlbumId", model.getDataId());
                        startActivity(intent);
                    } else if (storeModel.getScreen_view_id() == 2)
                        Utils.OpenUrlInBrowser(ActivityModuleFeedByKeyHash.this, model.getUrl());

                    else if (storeModel.getScreen_view_id() == 3 && !model.getUrl().equalsIgnoreCase(""))
                    {
                        // Screen view 2 always opens the URL; 3 opens it only when non-empty, and
                        // 3 with an empty URL falls through every later test to the generic
                        // details screen at the end of the chain.
                        Utils.OpenUrlInBrowser(ActivityModuleFeedByKeyHash.this, model.getUrl());
                    }

                    else if (storeModel.getScreen_view_id() == 23) {
                        // Same extras as screen view 8, sent to the design 23 sub-data screen.
                        Intent intent = new Intent(ActivityModuleFeedByKeyHash.this, ActivityModuleScreenDesignView23SubData.class);
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("is_group_portfolio", isGroupPortfolio);
                        intent.putExtra("group_name", groupName);
                        intent.putExtra("group_role", groupRole);
                        intent.putExtra("model", storeModel);
                        intent.putExtra("album_name", model.getTitle());
                        intent.putExtra("intAlbumId", model.getDataId());
                        startActivity(intent);
                    } else if (storeModel.getScreen_view_id() == 19) {
                        // Screen view 19 opens its screen with only group context and storeModel,
                        // no album extras.
                        Intent intent = new Intent(ActivityModuleFeedByKeyHash.this, ActivityModuleScreenDesignView19.class);
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("is_group_portfolio", isGroupPortfolio);
                        intent.putExtra("group_name", groupName);
                        intent.putExtra("group_role", groupRole);
                        intent.putExtra("model", storeModel);
                        startActivity(intent);
                    } else if (storeModel.getScreen_view_id() == 11) {
                        // For screen view 11 an empty text_one means an image-only post, shown
                        // full screen with its image URL and author name; otherwise the details
                        // screen opens as for other views.
                        if (model.getText_one().equalsIgnoreCase("")) {
                            DataLocalForImageShare imageDetailData = new DataLocalForImageShare(model.getImg_url(), model.getUserName(), "");
                            Intent intent = new Intent(ActivityModuleFeedByKeyHash.this, ActivityImgViewer.class);
                            intent.putExtra("model", imageDetailData);
                            startActivity(intent);
                        } else {
                            Intent intent = null;
                            try {
                                intent = new Intent();
                                // The details screen is found by name at run time. For example,
                                // screen view id 5 gives
                                // "com.quasabex.startupWeb.module.ActivityModuleScreenDesignViewDetails5".
                                // If no such activity is declared, startActivityForResult throws
                                // ActivityNotFoundException, and the catch opens
                                // ActivityModuleScreenDesignViewDetails1786 with the same extras.
                                intent.setClassName(ActivityModuleFeedByKeyHash.this, "com.quasabex.startupWeb.module." + "ActivityModuleScreenDesignViewDetails" + storeModel.getScreen_view_id());
                                // Same extras as the fallback in the catch, so either details
                                // screen gets position back to return in its result.
                                intent.putExtra("is_group_portfolio", 0);
                                intent.putExtra("_type", "normal");
                                intent.putExtra("group_id", groupId);
                                intent.putExtra("group_name", groupName);
                                intent.putExtra("group_role", groupRole);
                                intent.putExtra("model", storeModel);
                                intent.putExtra("model_three_dot", threeDotDialogData);
                                intent.putExtra("position", position);
                                intent.putExtra("other_user_id", "");
                                // The result comes back under REQUEST_VIEW_DETAILS carrying
                                // position, follow and disable values for this row.
                                startActivityForResult(intent, REQUEST_VIEW_DETAILS);
                            } catch (Exception e) {
                                // Fallback screen when the class built from the screen view id
                                // cannot be started.
                                intent = new Intent(ActivityModuleFeedByKeyHash.this, ActivityModuleScreenDesignViewDetails1786.class);
                                intent.putExtra("is_group_portfolio", 0);
                                intent.putExtra("_type", "normal");
                                intent.putExtra("group_id", groupId);
                                intent.putExtra("group_name", groupName);
                                intent.putExtra("group_role", groupRole);
                                intent.putExtra("model", storeModel);
                                intent.putExtra("model_three_dot", threeDotDialogData);
                                intent.putExtra("position", position);
                                intent.putExtra("other_user_id", "");
                                startActivityForResult(intent, REQUEST_VIEW_DETAILS);
                            }
                        }
                    } else { // All Other Screenview Design Post Details Screen

                        // Generic details path for every screen view id not handled above, with
                        // the same run-time class lookup and fallback as screen view 11.
                        Intent intent = null;
                        try {
                            intent = new Intent();
                            // For example screen view id 14 looks up
                            // ActivityModuleScreenDesignViewDetails14.
                            intent.setClassName(ActivityModuleFeedByKeyHash.this, "com.quasabex.startupWeb.module." + "ActivityModuleScreenDesignViewDetails" + storeModel.getScreen_view_id());
                            intent.putExtra("is_group_portfolio", 0);
                            intent.putExtra("_type", "normal");
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            intent.putExtra("group_role", groupRole);
                            intent.putExtra("model", storeModel);
                            intent.putExtra("model_three_dot", threeDotDialogData);
                            intent.putExtra("position", position);
                            intent.putExtra("other_user_id", "");
                            // Started for result so onActivityResult can refresh or patch this
                            // row's follow and disable state.
                            startActivityForResult(intent, REQUEST_VIEW_DETAILS);
                        } catch (Exception e) {
                            intent = new Intent(ActivityModuleFeedByKeyHash.this, ActivityModuleScreenDesignViewDetails1786.class);
                            intent.putExtra("is_group_portfolio", 0);
                            intent.putExtra("_type", "normal");
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            intent.putExtra("group_role", groupRole);
                            intent.putExtra("model", storeModel);
                            intent.putExtra("model_three_dot", threeDotDialogData);
                            intent.putExtra("position", position);
                            intent.putExtra("other_user_id", "");
                            startActivityForResult(intent, REQUEST_VIEW_DETAILS);
                        }
                    }
                } else if (type == 1) {
                    // User clicks on Like
                    Utils.sendLikeDislikeModulePost(ActivityModuleFeedByKeyHash.this, userId, accessToken, langCode, model.getUserId(), model.getDataId(),
                            groupId, storeModel.getModuleId(), storeModel.getDesignId(), model.getIsYouLiked(), isGroupPortfolio);

                } else if (type == 2) {
                    // User clicks on QuickLook (opens Likes, Comments and Views)
                    likeCommentData = new DataLocalForLikeCommentView(0, model.getDataId(),
                            0, groupId, storeModel.getModuleId(), storeModel.getScreen_view_id(), storeModel.getDesignId(),
                            model.getUserId(), model.getIsYouLiked(), model.getIsYouCommented(),
                            model.getVisitCount(), model.getLikeCount(), model.getCommentCount(), isGroupPortfolio);


                    // Type 2 opens the likes, comments and views screen on tab 0; it is started
                    // without a result, so counts shown here do not change on return.
                    Intent intent = new Intent(ActivityModuleFeedByKeyHash.this, ActivityCommentLikeViews.class);
                    intent.putExtra("feed_model", likeCommentData);
                    intent.putExtra("tab_post", 0);
                    intent.putExtra("is_like", 1);
                    intent.putExtra("is_comment", 1);
                    intent.putExtra("is_view", 1);
                    startActivity(intent);
                } else if (type == 3) {
                    // User clicks on Comments (opens Likes, Comments and Views on the comments tab)
                    likeCommentData = new DataLocalForLikeCommentView(0, model.getDataId(),
                            0, groupId, storeModel.getModuleId(), storeModel.getScreen_view_id(), storeModel.getDesignId(),
                            model.getUserId(), model.getIsYouLiked(), model.getIsYouCommented(),
                            model.getVisitCount(), model.getLikeCount(), model.getCommentCount(), isGroupPortfolio);

                    // Type 3 opens the comments tab for result and passes feed_pos, which comes
                    // back with the new comment count for that row under REQUEST_COMMENTS.
                    Intent intent = new Intent(ActivityModuleFeedByKeyHash.this, ActivityCommentLikeViews.class);
                    intent.putExtra("feed_model", likeCommentData);
                    intent.putExtra("feed_pos", position);
                    intent.putExtra("tab_post", 1);
                    intent.putExtra("is_like", 1);
                    intent.putExtra("is_comment", 1);
                    intent.putExtra("is_view", 1);
                    startActivityForResult(intent, REQUEST_COMMENTS);
                } else if (type == 4) {
                    // Show Three Dots Dialog
                    String deleteAccess = storeModel.getIsPostDeleteAccess() + "";
                    // Type 4 repeats the access computation of type 0 for the three-dot dialog;
                    // with delete access "0" and the viewer as creator it becomes "1".
                    String editAccess = storeModel.getIsPostEditAccess() + "";
                    // Check if Creator=Logged in user
                    if (deleteAccess.equalsIgnoreCase("0")) {
                        if (model.getUserId().equalsIgnoreCase(userId))
                            deleteAccess = "1";
                    }
                    if (editAccess.equalsIgnoreCase("0")) {
                        if (model.getUserId().equalsIgnoreCase(userId))
                            editAccess = "1";
                    }

                    // Check if user is owner/Admin of Post
                    int isoa = 0;
                    // Same owner-or-admin rule as in the card tap branch.
                    if (model.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin"))
                        isoa = 1;


                    int isFollowAccess = Appconstant.Gis_allow_follow_access;
                    int isPriorityAccess = Appconstant.Gis_allow_priority_access;

                    threeDotDialogData = new DataLocalForThreeDotDialog(0, model.getDataId(),
                            0, groupId, storeModel.getModuleId(), storeModel.getScreen_view_id(), storeModel.getDesignId(),
                            model.getUserId(), model.getIsHighPriority(), model.getExpiryTime(), model.getIsFollowable(),
                            deleteAccess, editAccess, model.getIs_disable(), isoa, isFollowAccess, isPriorityAccess, 1, isGroupPortfolio);


                    // The dialog gets the row position; its outcome arrives later as a
                    // GlobalBusEvents message handled in getMessage with that position.
                    Utils.DialogForThreeDotAction(ActivityModuleFeedByKeyHash.this, position, threeDotDialogData, userId, accessToken, langCode);
                } else if (type == 5) {
                    // Show views details
                    likeCommentData = new DataLocalForLikeCommentView(0, model.getDataId(),
                            0, groupId, storeModel.getModuleId(), storeModel.getScreen_view_id(), storeModel.getDesignId(),
                            model.getUserId(), model.getIsYouLiked(), model.getIsYouCommented(),
                            model.getVisitCount(), model.getLikeCount(), model.getCommentCount(), isGroupPortfolio);

                    // Type 5 opens the same screen on tab 2, the views tab, without waiting for a
                    // result.
                    Intent intent = new Intent(ActivityModuleFeedByKeyHash.this, ActivityCommentLikeViews.class);
                    intent.putExtra("feed_model", likeCommentData);
                    intent.putExtra("tab_post", 2);
                    intent.putExtra("is_like", 1);
                    intent.putExtra("is_comment", 1);
                    intent.putExtra("is_view", 1);
                    startActivity(intent);
                } else if (type == 6) {
                    // Download File From URL and Open
                    if (downloadAllowed)
                        Utils.DownloadAndOpenFile(ActivityModuleFeedByKeyHash.this, model.getFile_url());
                } else if (type == 5587) {
                    // Open the feed for the tapped hashtag

                    if (!hashtag.equalsIgnoreCase("")) {
                        // The hashtag text is "id,name"; for example "17,startup" gives keyhash_id
                        // "17" and keyhash_name "startup". Text without a comma has no str[1], and
                        // reading it throws ArrayIndexOutOfBoundsException.
                        String str[] = hashtag.split(",");

                        // Opens another instance of this same activity for the tapped hashtag,
                        // with the same module and group context; its is_refresh result is handled
                        // under REQUEST_KEYHASH.
                        Intent intent = new Intent(ActivityModuleFeedByKeyHash.this, ActivityModuleFeedByKeyHash.class);
                        intent.putExtra("keyhash_id", str[0]);
                        intent.putExtra("keyhash_name", str[1]);
                        intent.putExtra("model", storeModel);
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("group_name", groupName);
                        intent.putExtra("group_role", groupRole);
                        intent.putExtra("is_group_portfolio", isGroupPortfolio);
                        startActivityForResult(intent, REQUEST_KEYHASH);


                    }

                } else if (type == 9981) {
                    // Open user profile detail view

                    if(Appconstant.Gis_member_dir_detail_access==1 || userId.equalsIgnoreCase(model.getUserId()))
                    {
                        //  Open User Profile Detail View
                        Intent intent2 = new Intent(ActivityModuleFeedByKeyHash.this, ActivityUserFullProfileDetailView.class);
                        // The profile opens only when the member directory detail flag is 1 or the
                        // post is the viewer's own; otherwise the label stored under key 996 is
                        // shown, or empty text if it was never loaded.
                        intent2.putExtra("other_userID", model.getUserId());
                        startActivity(intent2);
                    }
                    else
                    {
                        Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), ActivityModuleFeedByKeyHash.this);
                    }
                } else if (type == 74) {


                    // Type 74 shares the post to another group, building the same access flags and
                    // dialog data as type 4 for the share request.
                    String deleteAccess = storeModel.getIsPostDeleteAccess() + "";
                    String editAccess = storeModel.getIsPostEditAccess() + "";
                    // Check if Creator=Logged in user
                    if (deleteAccess.equalsIgnoreCase("0")) {
                        if (model.getUserId().equalsIgnoreCase(userId))
                            deleteAccess = "1";
                    }
                    if (editAccess.equalsIgnoreCase("0")) {
                        if (model.getUserId().equalsIgnoreCase(userId))
                            editAccess = "1";
                    }

                    // Check if user is owner/Admin of Post
                    int isoa = 0;
                    if (model.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin"))
                        isoa = 1;


                    int isFollowAccess = Appconstant.Gis_allow_follow_access;
                    int isPriorityAccess = Appconstant.Gis_allow_priority_access;

                    // Built with the same arguments as in type 0 and type 4, then handed to the
                    // share request instead of a dialog.
                    threeDotDialogData = new DataLocalForThreeDotDialog(0, model.getDataId(),
                            0, groupId, storeModel.getModuleId(), storeModel.getScreen_view_id(), storeModel.getDesignId(),
                            model.getUserId(), model.getIsHighPriority(), model.getExpiryTime(), model.getIsFollowable(),
                            deleteAccess, editAccess, model.getIs_disable(), isoa, isFollowAccess, isPriorityAccess, 1, isGroupPortfolio);


                    // Share text is group name, post title, a blank line, then two app string
                    // resources on separate lines.
                    String description = groupName + "\n" + model.getTitle() + "\n\n" + getString(R.string.quasabex_app_share_msg_info) + "\n" + getString(R.string.quasabex_app_download_link);
                    // Share the post to another group
                    Utils.shareFeedToOtherGroupApiRequest(ActivityModuleFeedByKeyHash.this, threeDotDialogData,
                            userId, accessToken, langCode, model.getTitle(), description, model.getImg_url(), model.getUserId(), groupId);
                } else if (type == 8956) {
                    // Show Group Members Details
                    Utils.GetUserGroupIdentityData(ActivityModuleFeedByKeyHash.this, userId, accessToken, langCode, groupId, model.getUserId());
                }
            }
        });


        // Load More Item Detection
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Load-more trigger: when the last row is fully on screen during a downward scroll, a
            // placeholder row is added and the next older page is requested.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (positive dy) can trigger a load.
                if (dy > 0) // check for scroll down
                {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager
                            .getItemCount();
                    int firstVisibleItemPosition = layoutManager
                            .findFirstVisibleItemPosition();


                    // Cleared below before the request and set again by the callback, so no second
                    // page is requested while one is in flight.
                    if (canLoadMore) {
                        // True when the visible window reaches the end, for example 5 visible rows
                        // starting at index 15 out of 20.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                            int recyclerViewheight = recyclerView.getHeight();
                            // The last attached child's bottom within the RecyclerView's height
                            // means the final row is fully visible.
                            int lastItemBottom = recyclerView.getChildAt(
                                    recyclerView.getChildCount() - 1).getBottom();

                            if (lastItemBottom <= recyclerViewheight) {
                                if (Utils.isNetworkAvailable(ActivityModuleFeedByKeyHash.this)) {
                                    canLoadMore = false;
                                    // The next page cursor is the oldest timestamp held, for
                                    // example [1700, 1650, 1690] gives 1650. Collections.min
                                    // throws NoSuchElementException on an empty list, so this
                                    // relies on earlier pages having filled timestamps.
                                    pagingCursor = Collections.min(timestamps);
                                    // With 20 rows this records 20 and then appends a null at
                                    // index 20 as the loading row, making the list 21 long.
                                    loadMorePosition = adapter.getItemCount();
                                    feedList.add(null);
                                    // Adapter notifications are posted to run after this scroll
                                    // callback, since RecyclerView throws IllegalStateException
                                    // when notified from inside a scroll callback.
                                    recyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.notifyItemInserted(feedList
                                                    .size());
                                            recyclerView.scrollToPosition(loadMorePosition);
                                        }
                                    });

                                    // The request uses the cursor set just above; the callback
                                    // swaps the placeholder for the new rows.
                                    fetchFeeds();
                                } else
                                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleFeedByKeyHash.this, 1);
                            }
                        }
                    }
                }
            }
        });


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture reloads from the first page.
                refreshFeeds();
            }
        });


        // First load when the screen opens, with the full-screen loader.
        loadFeeds();

    }

    /**
     * Reload from the first page for pull-to-refresh, bus events and results. The spinner is shown
     * at once, and switched off with a snackbar when offline.
     */
    private void refreshFeeds() {
        refreshLayout.setRefreshing(true);
        if (!Utils.isNetworkAvailable(ActivityModuleFeedByKeyHash.this)) {
            refreshLayout.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(ActivityModuleFeedByKeyHash.this, 1);
        }

        // The reload runs as a later message on this thread's looper after the current work
        // finishes, and checks the network again there. Setting the cursor to 0 makes the response
        // replace the whole list, and canLoadMore false blocks scroll loading until that response
        // arrives.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(ActivityModuleFeedByKeyHash.this)) {
                    hideErrorView();
                    pagingCursor = 0;
                    canLoadMore = false;
                    fetchFeeds();
                } else
                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleFeedByKeyHash.this, 1);
            }
        });
    }

    /**
     * First-load and retry path: the loader covers the screen and the list stays hidden until a
     * response or failure shows it again; when offline, error type 1 is shown instead of a
     * request.
     */
    private void loadFeeds() {
        if (Utils.isNetworkAvailable(ActivityModuleFeedByKeyHash.this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            fetchFeeds();
        } else {
            showErrorView(1, "");
        }
    }

    /**
     * errorType 1 is no connection, 2 a failed request, 3 a server message passed in msg; other
     * values only change the retry label and show the panel.
     */
    private void showErrorView(int errorType, String msg) {

        // Labels come from the translation map by integer key, with "" when a key was never
        // loaded.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorType == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));

            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);

        } else if (errorType == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));

            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);

        } else if (errorType == 3) {
            // Type 3 hides the header and shows the server text in the description.
            headerText.setVisibility(View.GONE);
            descText.setText(msg);

            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }

        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Builds and sends one feed request; the page it asks for and how the result is merged both
     * follow from pagingCursor.
     */
    private void fetchFeeds() {
        // Get Data from server
        int gid = 0, pid = 0;
        // Only one of gid and pid is non-zero, for example isGroupPortfolio 1 with groupId 12
        // sends gid 0 and pid 12.
        if (isGroupPortfolio == 0)
            gid = groupId;
        else
            pid = groupId;

        // The header input joins four values in this order with no separator, for example userId
        // "42", token "abc", keyhashId "7" and cursor 0 give "42abc70".
        String authorization = Utils.calculateHeader(userId + accessToken + keyhashId + pagingCursor);

        // Retrofit's enqueue runs the request off the main thread and delivers both callbacks on
        // the Android main thread, so the UI updates below need no posting.
        feedCall = APIclient.getClient().create(QuasabexAPI.class).GetModuleKeyHashData(authorization, userId, accessToken, langCode, gid, groupRole,
                storeModel.getModuleId(), storeModel.getDesignId(), keyhashId, pagingCursor, pid);
        feedCall.enqueue(new Callback<DataModuleFeedByKeyHash>() {
            @Override
            public void onResponse(Call<DataModuleFeedByKeyHash> call, Response<DataModuleFeedByKeyHash> response) {
                try {

                    // For a first page the loader goes away and the old list and timestamps are
                    // cleared before the status is checked, so a refresh that then fails leaves an
                    // empty list behind the error panel.
                    if (pagingCursor == 0) {
                        loaderView.setVisibility(View.GONE);
                        feedList.clear();
                        timestamps.clear();
                        adapter.notifyDataSetChanged();
                    }

                    // msgcode 1 carries posts, 0 a server message, 99 an expired session and 100 a
                    // mismatched token; other codes change nothing but the spinner and visibility
                    // at the end.
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // SUCCESS: Got The Posts
                            if (response.body().getKeyhashFeedList().size() > 0) {

                                // New rows are appended after the placeholder, and each row's
                                // updated date is recorded for the next cursor.
                                feedList.addAll(response.body().getKeyhashFeedList());
                                int k;

                                for (k = 0; k < response.body().getKeyhashFeedList().size(); k++) {
                                    long updatedUnixDate = response.body().getKeyhashFeedList().get(k).getUpdatedUnixDate();
                                    timestamps.add(updatedUnixDate);
                                }

                                // On later pages the null placeholder still sits at
                                // loadMorePosition ahead of the new rows. With 20 rows, the
                                // placeholder at 20 and 10 new rows the list is 31 long; removing
                                // index 20 leaves 30, and rows 20 to 29 are reported as inserted.
                                if (pagingCursor == 0) {
                                    adapter.notifyDataSetChanged();

                                } else {
                                    feedList.remove(loadMorePosition);
                                    adapter.notifyItemRemoved(loadMorePosition);
                                    adapter.notifyItemRangeInserted(loadMorePosition, feedList.size() - loadMorePosition);
                                }
                                // Scrolling may request again only after a page with rows arrives.
                                canLoadMore = true;
                            } else {
                                // User has no post to view


                                if (feedList.size() == 0) {
                                    // NO POST LISTED
                                    showErrorView(3, response.body().getMessage());
                                    // During a load-more the placeholder keeps the list size at
                                    // least 1, so the no-posts panel shows only for an empty first
                                    // page.
                                    canLoadMore = false;
                                } else {
                                    // All posts has been shown (End Reached)
                                    canLoadMore = false;
                                    // An empty later page means the end was reached: the
                                    // placeholder is removed and canLoadMore stays false until a
                                    // refresh resets paging.
                                    feedList.remove(loadMorePosition);
                                    adapter.notifyItemRemoved(loadMorePosition);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // ERROR: Server return error code: 0

                            if (pagingCursor > 0) {
                                // Server error on a later page: the placeholder goes away and no
                                // more pages are requested until a refresh.
                                canLoadMore = false;
                                feedList.remove(loadMorePosition);
                                adapter.notifyItemRemoved(loadMorePosition);
                                hideErrorView();

                            } else {
                                // Server error on the first page shows the server message and
                                // leaves scrolling able to request again.
                                canLoadMore = true;
                                showErrorView(3, response.body().getMessage());
                            }

                        } else if (response.body().getMsgcode() == 99) {
                            // ACCESS TOKEN EXPIRED: log the user out
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {

                            // USER ACCESS_TOKEN MISMATCHED
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleFeedByKeyHash.this);

                            // Token mismatch wipes all saved preferences, closes this screen and
                            // restarts at the splash screen in a new, cleared task.
                            sharedPrefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityModuleFeedByKeyHash.this, SplashScreenActivity.class);
                            intent.setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else { // SERVER RESPONSE FAILED: RESPONSE ERROR OCCURED

                        // Non-2xx HTTP status: a later page keeps the rows already loaded, drops
                        // the placeholder and allows another try by scrolling; a first page shows
                        // error type 2.
                        if (pagingCursor > 0) {
                            canLoadMore = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityModuleFeedByKeyHash.this, 2);
                            feedList.remove(loadMorePosition);
                            adapter.notifyItemRemoved(loadMorePosition);
                        } else
                            showErrorView(2, "");
                    }


                } catch (Exception e) {


                    // Any exception above, such as a null body, is handled like an HTTP failure.
                    if (pagingCursor > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleFeedByKeyHash.this, 2);
                        feedList.remove(loadMorePosition);
                        adapter.notifyItemRemoved(loadMorePosition);
                    } else
                        showErrorView(2, "");
                    e.printStackTrace();
                }

                // Whatever the outcome, the spinner stops and the list becomes visible again.
                refreshLayout.setRefreshing(false);
                refreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataModuleFeedByKeyHash> call, Throwable t) {
                // Canceled calls skip all UI changes; other failures are handled like a non-2xx
                // response.
                if (!call.isCanceled()) {
                    // SERVER REQUEST FAILED: SERVER NOT REACHABLE
                    t.printStackTrace();

                    if (pagingCursor > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleFeedByKeyHash.this, 2);
                        feedList.remove(loadMorePosition);
                        adapter.notifyItemRemoved(loadMorePosition);
                    } else
                        showErrorView(2, "");

                    // Unlike onResponse, which hides the loader only for a first page, a network
                    // failure always hides it.
                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only the error panel is registered with this listener, so a tap retries the full first
        // load.
        if (view.getId() == R.id.relative_error) {
            loadFeeds();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // getMessage, marked with Otto's @Subscribe, receives GlobalBusEvents only between this
        // registration and the unregister in onStop.
        TieApp.getInstance().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);

    }

    /**
     * Handles results of actions taken elsewhere for a row; message names are compared
     * case-insensitively and position indexes feedList. Nothing happens while the list is empty.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents event) {

        if (feedList != null) {

            if (feedList.size() > 0) {
                if (event.getMessage().equalsIgnoreCase("view")) {
                    // Increment Visit Count
                    if (event.getIs_success()) {
                        // A successful view report adds one to the row's count, for example 7
                        // becomes 8, and the whole list is redrawn.
                        int totalVC = feedList.get(event.getPosition()).getVisitCount();
                        totalVC++;
                        feedList.get(event.getPosition()).setVisitCount(totalVC);
                        adapter.notifyDataSetChanged();
                    }

                } else if (event.getMessage().equalsIgnoreCase("edit")) {
                    // An edit request first fetches the post's full details, then opens the edit
                    // screen for this module's screen view id.
                    int position = event.getPosition();


                    // Get the edit post details from server
                    // SHOW THE PROGRESS DIALOG
                    Utils.ShowProgressDialog(this, "Fetching details....");


                    // Same group or portfolio split as in fetchFeeds.
                    int gid = 0, pid = 0;
                    if (isGroupPortfolio == 0)
                        gid = groupId;
                    else
                        pid = groupId;


                    DataModuleFeedByKeyHash.KeyhashFeedList model = feedList.get(position);

                    // Header input joins user, token, "0", the data id and "2", matching the feed
                    // id 0 and type 2 sent below; userId "42", token "abc" and data id 305 give
                    // "42abc03052".
                    String authorization = Utils.calculateHeader(userId + accessToken + "0" + model.getDataId() + "2");

                    APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(authorization, userId,
                            accessToken, langCode, 0, model.getDataId(), gid,
                            0, storeModel.getModuleId(), storeModel.getDesignId(), 2, pid, "").enqueue(new Callback<DataGroupModulePostDetails>() {
                        @Override
                        public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {

                            // HIDE THE PROGRESS DIALOG
                            Utils.HideProgressDialog();

                            try {
                                if (response.isSuccessful()) {
                                    // Only the first entry of the returned details is used; an
                                    // empty list shows the server message instead.
                                    if (response.body().getMsgcode() == 1) {
                                        if (response.body().getFeedDetails().size() > 0) {
                                            DataGroupModulePostDetails.FeedDetail feedDetail = response.body().getFeedDetails().get(0);

                                            String classNameAdd = "ActivityAddModulePostView";
                                            Intent intent = new Intent();
                                            // Edit screen class is found by name, for example
                                            // screen view 4 gives ActivityAddModulePostView4; with
                                            // no such activity the start throws and the catch
                                            // below only prints it.
                                            intent.setClassName(ActivityModuleFeedByKeyHash.this, "com.quasabex.startupWeb.module." + classNameAdd + storeModel.getScreen_view_id());

                                            intent.putExtra("is_group_portfolio", isGroupPortfolio);
                                            intent.putExtra("_type", "normal");
                                            intent.putExtra("post_type", "edit");
                                            intent.putExtra("post_detail_model", feedDetail);
                                            intent.putExtra("data_id", model.getDataId());

                                            intent.putExtra("module_id", storeModel.getModuleId());
                                            intent.putExtra("module_name", storeModel.getName());
                                            // Required Payloads
                                            intent.putExtra("group_id", groupId);
                                            intent.putExtra("group_name", groupName);
                                            intent.putExtra("module_cat_module_id", storeModel.getCat_module_id());
                                            intent.putExtra("module_design_id", storeModel.getDesignId());
                                            intent.putExtra("screen_design_view_id", storeModel.getScreen_view_id());

                                            // Request code 144 is matched in onActivityResult,
                                            // which refreshes the feed after a successful edit.
                                            startActivityForResult(intent, 144);
                                            Bungee.slideUp(ActivityModuleFeedByKeyHash.this);


                                        } else {
                                            Utils.showToastShort(response.body().getMessage(), ActivityModuleFeedByKeyHash.this);
                                        }
                                    } else if (response.body().getMsgcode() == 0) {


                                        // msgcode 0 shows the server message, with + "" turning a
                                        // null message into the text "null".
                                        Utils.showToastShort(response.body().getMessage() + "", ActivityModuleFeedByKeyHash.this);

                                    } else if (response.body().getMsgcode() == 99) {
                                        Utils.UserPrefLogout(getApplicationContext());
                                    } else if (response.body().getMsgcode() == 100) {

                                        // USER ACCESS_TOKEN MISMATCHED
                                        Utils.showToastShort(response.body().getMessage(), ActivityModuleFeedByKeyHash.this);

                                        // Same logout and restart as in fetchFeeds for a
                                        // mismatched token.
                                        sharedPrefs.edit().clear().apply();
                                        finish();
                                        Intent intent = new Intent(ActivityModuleFeedByKeyHash.this, SplashScreenActivity.class);
                                        intent.setFlags(
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                } else { // ERROR OCCURED
                                    Utils.showToastShortForErrorOccured(ActivityModuleFeedByKeyHash.this);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                            // The progress dialog is hidden here only when the call was not
                            // canceled.
                            if (!call.isCanceled()) {
                                t.printStackTrace();
                                // HIDE THE PROGRESS DIALOG
                                Utils.HideProgressDialog();
                                Utils.showToastShortForErrorOccured(ActivityModuleFeedByKeyHash.this);

                            }
                        }
                    });


                } else if (event.getMessage().equalsIgnoreCase("Deleted")) {
                    // Some actionable event from 3 dot Dialog

                    if (event.getIs_success()) {
                        // Post Delete By user
                        feedList.remove(event.getPosition());
                        // Rows after the deleted one shift up by one, and the adapter is told
                        // which index went away.
                        adapter.notifyItemRemoved(event.getPosition());


                        // Success and failure labels come from the translation map by key, with ""
                        // when missing.
                        Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), ActivityModuleFeedByKeyHash.this);
                    } else {
                        // Error Occured
                        Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), ActivityModuleFeedByKeyHash.this);
                    }
                } else if (event.getMessage().equalsIgnoreCase("follow")) {

                    // Follow state toggles so 1 becomes 0 and any other value becomes 1; the
                    // adapter is not notified, so the change shows when the row is next bound.
                    if (event.getIs_success()) {
                        int fv = feedList.get(event.getPosition()).getIsFollowable();
                        fv = (fv == 1) ? 0 : 1;
                        feedList.get(event.getPosition()).setIsFollowable(fv);
                    }
                } else if (event.getMessage().equalsIgnoreCase("Priority")) {
                    // A priority change reloads from the first page rather than patching one row.
                    if (event.getIs_success()) {
                        refreshFeeds();
                    }
                } else if (event.getMessage().equalsIgnoreCase("Disable")) {
                    if (event.getIs_success()) {
                        // Disable state toggles the same way as follow, also without notifying the
                        // adapter.
                        int fv = feedList.get(event.getPosition()).getIs_disable();
                        fv = (fv == 1) ? 0 : 1;
                        feedList.get(event.getPosition()).setIs_disable(fv);
                    }
                }

            }

        }
    }

    /**
     * Applies what child screens report back: a full refresh or in-place changes to one row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 144 is the edit screen started from the "edit" bus event.
        if (requestCode == 144) {
            if (resultCode == RESULT_OK) {
                // Edit Post Data Submitted
                // Refresh the post for update
                refreshFeeds();
            }
        } else if (requestCode == REQUEST_COMMENTS) {
            if (resultCode == RESULT_OK) {
                // Update the Comment Count only

                int comment_count = data.getIntExtra("comment_count", 0);
                // A missing position defaults to 0, so the first row would be updated.
                int feed_pos = data.getIntExtra("feed_pos", 0);
                int isYouCommented = data.getIntExtra("is_you_commented", 0);


                try {


                    // Update the comment Count and you commented value
                    DataModuleFeedByKeyHash.KeyhashFeedList model = feedList.get(feed_pos);
                    // Only the comment count and the viewer's commented flag change; the adapter
                    // redraws just that row.
                    model.setCommentCount(comment_count);
                    model.setIsYouCommented(isYouCommented);
                    adapter.notifyItemChanged(feed_pos);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_VIEW_DETAILS) {
            if (resultCode == RESULT_OK) {
                // Update the follow and disable state

                boolean isRefresh = data.getBooleanExtra("is_refresh", false);
                int follow = data.getIntExtra("follow", 0);
                int disable = data.getIntExtra("disable", 0);
                int feed_pos = data.getIntExtra("position", 0);
                try {
                    if (isRefresh) {
                        // Refresh the data
                        refreshFeeds();
                    } else {

                        // The size check skips positions no longer in the list, for example after
                        // rows were removed while the details screen was open.
                        if (feedList.size() > feed_pos) {
                            feedList.get(feed_pos).setIsFollowable(follow);
                            feedList.get(feed_pos).setIs_disable(disable);

                        }
                    }


                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_KEYHASH) {
            if (resultCode == RESULT_OK) {

                // A nested hashtag screen can ask this one to reload through is_refresh.
                boolean isRefresh = data.getBooleanExtra("is_refresh", false);
                try {
                    if (isRefresh) {
                        // Refresh the data
                        refreshFeeds();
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
        // Exit animation, the counterpart of the entry pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * LinearLayoutManager whose layout pass catches IndexOutOfBoundsException and only prints it,
     * so that exception ends the pass instead of crashing the activity.
     */
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // Any other exception type from the normal layout still propagates.
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }


}
