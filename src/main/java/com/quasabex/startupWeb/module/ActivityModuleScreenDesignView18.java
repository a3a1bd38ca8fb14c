/*
 * Shows one module's posts for a group or portfolio as a paged RecyclerView list, fetched with
 * Retrofit. onCreate reads the intent extras, picks the theme and fills the shared language string
 * cache from SQLite if it is empty. It then wires the adapter, the item, scroll and refresh
 * listeners, and calls loadData. fetchPosts serves the first load, pull-to-refresh and infinite
 * scroll alike: pagingOffset 0 makes a response replace the list, and any other offset appends to
 * it behind a temporary null loading row. Event-bus messages and activity results from screens
 * opened here patch single rows in place or trigger a full reload.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView18;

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
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;
import com.quasabex.startupWeb.group.ActivityCommentLikeViews;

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
 * Implements OnClickListener so that one onClick handles both the add-post button and a tap on the
 * error panel.
 */
public class ActivityModuleScreenDesignView18 extends AppCompatActivity implements View.OnClickListener {

    /**
     * The session values are read from SharedPreferences in onCreate and default there to "x", "x"
     * and "en". Every request sends them and folds them into the hashed request header.
     */
    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";
    SharedPreferences preferences;

    private SqliteDB database;

    RecyclerView recyclerView;
    AdapterModuleDesignView18 adapter;
    /**
     * The same list instance is handed to the adapter, so it must be mutated in place and never
     * reassigned. During a page load it ends with one null entry that acts as the loading row.
     */
    List<DesignViewModel3.ModulePostList> postList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Holds one updatedUnixDate per loaded post, in the same order as postList. Its minimum
     * becomes the offset for the next page, and it is cleared together with postList whenever
     * pagingOffset is 0.
     */
    private ArrayList<Long> updatedUnixDates = new ArrayList<>();

    /**
     * Holds the most recently enqueued list request.
     */
    private Call<DesignViewModel3> postCall;

    private SwipeRefreshLayout swipeRefreshLayout;
    private View loaderView;
    private View errorView;
    private ImageView errorImage;
    private TextView errorHeaderText;
    private TextView errorDescText;
    private TextView retryText;
    private FloatingActionButton addPostButton;

    /**
     * groupId carries either a group id or a portfolio id, depending on isGroupPortfolio (0 means
     * group). fetchPosts and the edit lookup split it into the two request fields.
     */
    int groupId = 0;
    int isGroupPortfolio =0;
    String groupName = "";
    private String groupRole = "";

    /**
     * Gates infinite scroll. It is set false when a page request starts or the end is reached, and
     * set true again after a non-empty page or a failed page, so scrolling can retry.
     */
    private boolean canLoadMore = true;
    /**
     * Index of the null loading row: the adapter count just before the row was appended. Every
     * paging response removes the row at this index.
     */
    int lastItemIndex = 0;
    /**
     * 0 requests the newest posts and makes the response replace the list. Any other value is the
     * smallest updated date loaded so far and makes the response append.
     */
    private long pagingOffset = 0;

    /**
     * Request codes matched in onActivityResult. The add and edit screens use the literal 144
     * instead of a named constant.
     */
    private final int REQUEST_COMMENT = 1785;
    private final int REQUEST_DETAILS = 2185;
    private final int REQUEST_REFRESH = 5687;

    /**
     * Module descriptor from the intent. It is reused for every request and item action, and
     * onItemClick overwrites its feed and data ids before passing it on.
     */
    DataLocalForStoreModuleAndFeedDetails feedModel = null;
    private DataLocalForThreeDotDialog dialogModel = null;
    private DataLocalForLikeCommentView likeCommentModel = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the group, role and module descriptor the caller put in the intent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getInt("group_id");
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            groupName = extras.getString("group_name");
            groupRole = extras.getString("group_role");
            feedModel = (DataLocalForStoreModuleAndFeedDetails) extras.getSerializable("model");
        } else {
            finish();
        }
        // The theme has to be set before super.onCreate and setContentView, so that the inflated
        // views pick up the community or portfolio style.
        if (isGroupPortfolio==0){
            setTheme(R.style.AppThemeCommunity);
        }else{
            setTheme(R.style.AppThemePortfolio);
        }
        super.onCreate(savedInstanceState);
        overridePendingTransition( R.anim.activity_open_translate,R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_list);
        database = SqliteDB.getInstance(this);
        // The language cache is static, so it is loaded from SQLite only when it is empty: column
        // 0 holds the int key and column 1 the text. A failure is only logged, which leaves the
        // cache empty, and later lookups then fall back to "".
        if (Appconstant.localLanguageList.size() <= 0){
            Appconstant.localLanguageList.clear();
            try {
                Cursor globalCursor = database.ShowTableLngStrList();
                if (globalCursor.getCount() > 0) {
                    globalCursor.moveToFirst();
                    while (!globalCursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(globalCursor.getInt(0), globalCursor.getString(1));
                        globalCursor.moveToNext();
                    }
                }
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }

        // Without a module descriptor nothing below can build requests, so the screen closes
        // before any view is touched.
        if (feedModel == null) {
            finish();
            return;
        }

        swipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorHeaderText = findViewById(R.id.txtHeadetText);
        errorDescText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        swipeRefreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);

        recyclerView = findViewById(R.id.modulePostRecyclerView);
        addPostButton = findViewById(R.id.fabPost);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Java assertions are normally disabled on Android, so this line does not guard the call
        // on the next line.
        assert supportActionBar != null;
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeButtonEnabled(true);
        supportActionBar.setTitle("" + feedModel.getName());

        // Hides the add button when the module grants no add access. Otherwise its layout default
        // applies.
        if(feedModel.getIsPostAddAccess()== 0){
            addPostButton.setVisibility(View.GONE);
        }

        preferences = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = preferences.getString("extra_user_id", "x");
        accessToken = preferences.getString("extra_access_token", "x");
        languageCode = preferences.getString("extra_current_lngcode", "en");

        // The adapter receives the module descriptor and the portfolio flag along with the shared
        // list.
        adapter = new AdapterModuleDesignView18(this, postList, feedModel, isGroupPortfolio);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Uses the local subclass, which swallows IndexOutOfBoundsException during layout.
        layoutManager = new LayoutManagerSafe(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        addPostButton.setOnClickListener(this);
        errorView.setOnClickListener(this);

        // target selects the action: 0 opens the post, 1 toggles like, 7 opens the three-dot menu,
        // 2 opens the like/comment viewer on tab 0, and 3 opens it on tab 1 and waits for a
        // result. Positions index postList directly.
        adapter.setOnItemClickListener(new AdapterModuleDesignView18.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, int target, String comment) {
                if (position != RecyclerView.NO_POSITION) {
                    final DesignViewModel3.ModulePostList model = postList.get(position);
                    if (target == 0) {
                        // The module's access flags are compared as strings, and the post's author
                        // always gets "1". For example, module delete access 0 with a post whose
                        // userId equals the current userId gives isPostDelete "1".
                        String isPostDelete = "" + feedModel.getIsPostDeleteAccess();
                        String isPostEdit = "" + feedModel.getIsPostEditAccess();
                        if (isPostDelete.equalsIgnoreCase("0")) {
                            if (model.getUserId().equalsIgnoreCase(userId)) {
                                isPostDelete = "1";
                            }
                        }
                        if (isPostEdit.equalsIgnoreCase("0")) {
                            if (model.getUserId().equalsIgnoreCase(userId)) {
                                isPostEdit = "1";
                            }
                        }
                        int isShowSession = 0;
                        // Session options are shown to the post's author or to a user whose group
                        // role is "admin", compared case-insensitively.
                        if (model.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) {
                            isShowSession = 1;
                        }
                        int is_allow_allow_access = Appconstant.Gis_allow_follow_access;
                        int is_allow_priority_access = Appconstant.Gis_allow_priority_access;

                        // The argument list here is identical to the target 7 branch below. Both
                        // must stay in step, because the details screen and the three-dot dialog
                        // receive the same model shape.
                        dialogModel = new DataLocalForThreeDotDialog(0, model.getDataId(), 0, groupId, feedModel.getModuleId(), feedModel.getScreen_view_id(), feedModel.getDesignId(), model.getUserId(),
                                model.getIsHighPriority(), model.getExpiryTime(), model.getIsFollowable(),
                                isPostDelete, isPostEdit, model.getIs_disable(), isShowSession, is_allow_allow_access, is_allow_priority_access, 1, isGroupPortfolio);
                        // Mutates the shared descriptor, setting feed id 0 and the tapped post's
                        // data id, before it is serialized into the details intent. A later tap
                        // overwrites these values.
                        feedModel.setFeed_id(0);
                        feedModel.setData_id(model.getDataId());

                        // Posts with non-empty text open the details screen for a result. Posts
                        // without text open only the image viewer, with the image URL and author
                        // name.
                        if (!model.getText_one().equalsIgnoreCase("")) {
                            Intent detailsIntent = new Intent(ActivityModuleScreenDesignView18.this, ActivityModuleScreenDesignViewDetails18.class);
                            detailsIntent.putExtra("is_group_portfolio", isGroupPortfolio);
                            detailsIntent.putExtra("_type", "normal");
                            detailsIntent.putExtra("group_id", groupId);
                            detailsIntent.putExtra("group_name", groupName);
                            detailsIntent.putExtra("group_role", groupRole);
                            detailsIntent.putExtra("model", feedModel);
                            detailsIntent.putExtra("model_three_dot", dialogModel);
                            detailsIntent.putExtra("position", position);
                            detailsIntent.putExtra("other_user_id", "");
                            startActivityForResult(detailsIntent, REQUEST_DETAILS);
                        }

                        else {
                            DataLocalForImageShare localImageSharingModel = new DataLocalForImageShare(model.getImg_url(), model.getUserName(), "");
                            Intent intent = new Intent(ActivityModuleScreenDesignView18.this, ActivityImgViewer.class);
                            intent.putExtra("model", localImageSharingModel);
                            startActivity(intent);
                        }
                    } else if (target == 1) {
                        // The like request is delegated to Utils with the post's current liked
                        // state. This method leaves postList and the adapter unchanged.
                        Utils.sendLikeDislikeModulePost(ActivityModuleScreenDesignView18.this,userId, accessToken, languageCode,model.getUserId(),model.getDataId(),groupId,feedModel.getModuleId(),feedModel.getDesignId(),model.getIsYouLiked(),isGroupPortfolio);

                    } else if (target == 7) {
                        String isPostDelete = "" + feedModel.getIsPostDeleteAccess();
                        String isPostEdit = "" + feedModel.getIsPostEditAccess();
                        if (isPostDelete.equalsIgnoreCase("0")) {
                            if (model.getUserId().equalsIgnoreCase(userId)) {
                                isPostDelete = "1";
                            }
                        }

                        if (isPostEdit.equalsIgnoreCase("0")) {
                            if (model.getUserId().equalsIgnoreCase(userId)){
                                isPostEdit = "1";
                            }
                        }

                        int isShowSession =0;
                        if (model.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")){
                            isShowSession = 1;
                        }
                        int is_allow_allow_access = Appconstant.Gis_allow_follow_access;
                        int is_allow_priority_access = Appconstant.Gis_allow_priority_access;

                        dialogModel = new DataLocalForThreeDotDialog(0,model.getDataId(),0,groupId,feedModel.getModuleId(),feedModel.getScreen_view_id(),  feedModel.getDesignId(),model.getUserId(),
                                model.getIsHighPriority(),model.getExpiryTime(),model.getIsFollowable(),
                                isPostDelete,isPostEdit,model.getIs_disable(),isShowSession,is_allow_allow_access, is_allow_priority_access,1,isGroupPortfolio);
                        // The dialog's outcome comes back as a bus event carrying this position,
                        // which getMessage handles.
                        Utils.DialogForThreeDotAction(ActivityModuleScreenDesignView18.this,position,dialogModel,userId, accessToken, languageCode);
                    } else if (target == 2) {
                        likeCommentModel = new DataLocalForLikeCommentView(0,model.getDataId(),0,groupId,feedModel.getModuleId(),feedModel.getScreen_view_id(),feedModel.getDesignId(),model.getUserId(),model.getIsYouLiked(),model.getIsYouCommented(),model.getVisitCount(),model.getLikeCount(),model.getCommentCount(),isGroupPortfolio);
                        Intent iLikeView = new Intent(ActivityModuleScreenDesignView18.this,ActivityCommentLikeViews.class);
                        iLikeView.putExtra("feed_model",likeCommentModel);
                        iLikeView.putExtra("tab_post",0);
                        iLikeView.putExtra("is_like",1);
                        iLikeView.putExtra("is_comment",1);
                        iLikeView.putExtra("is_view",0);
                        startActivity(iLikeView);
                    } else if (target == 3) {
                        // Unlike target 2, this branch passes feed_pos and waits for a result, so
                        // onActivityResult can write the new comment count back into the right
                        // row.
                        likeCommentModel = new DataLocalForLikeCommentView(0,model.getDataId(),0,groupId,feedModel.getModuleId(),feedModel.getScreen_view_id(),feedModel.getDesignId(),model.getUserId(),model.getIsYouLiked(),model.getIsYouCommented(),model.getVisitCount(),model.getLikeCount(),model.getCommentCount(),isGroupPortfolio);
                        Intent iLikeView = new Intent(ActivityModuleScreenDesignView18.this,ActivityCommentLikeViews.class);
                        iLikeView.putExtra("feed_model",likeCommentModel);
                        iLikeView.putExtra("feed_pos",position);
                        iLikeView.putExtra("tab_post",1);
                        iLikeView.putExtra("is_like",1);
                        iLikeView.putExtra("is_comment",1);
                        iLikeView.putExtra("is_view",0);
                        startActivityForResult(iLikeView, REQUEST_COMMENT);
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger the next page.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount(); //Number of currently visible items
                    int totalItemCount = layoutManager.getItemCount(); //Total number of items
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition(); //The adapter position of the first visible item

                    if (canLoadMore) {
                        // Fires once the last adapter item is on screen. For example, 5 visible
                        // items starting at position 15 with 20 items in total gives 20 ≥ 20.
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                            // Only load more if the recycler view has reached the end
                            View bottomChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                            // Additionally requires the bottom edge of the last child to lie
                            // inside the RecyclerView, meaning the list is scrolled fully to the
                            // end.
                            if ((bottomChild.getBottom()) <= recyclerView.getHeight()) {
                                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView18.this)) {
                                    // Clearing the flag before the request stops further scroll
                                    // callbacks from starting duplicate page loads while this one
                                    // is pending.
                                    canLoadMore = false;
                                    // get the next page of the lists and update the the data set
                                    pagingOffset = Collections.min(updatedUnixDates);

                                    // The null row is appended at lastItemIndex, which is the old
                                    // count. fetchPosts later removes the row at exactly this
                                    // index.
                                    lastItemIndex = adapter.getItemCount();
                                    postList.add(null);
                                    // RecyclerView rejects adapter notifications made during a
                                    // scroll callback, so the insert notification and the scroll
                                    // are posted to run after it.
                                    ActivityModuleScreenDesignView18.this.recyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.notifyItemInserted(postList.size() - 1);
                                            ActivityModuleScreenDesignView18.this.recyclerView.scrollToPosition(lastItemIndex);
                                        }
                                    });
                                    fetchPosts();
                                } else {
                                    // Type 1 snackbar while offline. canLoadMore stays true, so a
                                    // later scroll tries again.
                                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView18.this, 1);
                                }
                            }
                        }
                    }
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        loadData();
    }

    /**
     * Shows the refresh spinner at once. The posted runnable checks the network again, resets to
     * the first page and clears canLoadMore so that scrolling cannot start a page load while the
     * reload is in flight.
     */
    private void refreshData() {
        swipeRefreshLayout.setRefreshing(true);
        if (!Utils.isNetworkAvailable(ActivityModuleScreenDesignView18.this)) {
            swipeRefreshLayout.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView18.this, 1);
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView18.this)) {
                    hideError();
                    pagingOffset = 0;
                    canLoadMore = false;
                    fetchPosts();
                }else{
                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView18.this,1);
                }
            }
        });
    }

    /**
     * First load and error-panel retry: shows the full-screen loader and hides the list until the
     * first response arrives. Offline, it shows error type 1 instead.
     */
    private void loadData() {
        if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView18.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            fetchPosts();
        } else {
            showErrorState(1);
        }
    }

    // type: 1 = no internet, 2 = something went wrong, 3 = no data
    private void showErrorState(int type) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(195, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Sends groupId either as the group id or as the portfolio id, with the other field set to 0.
     * For example, isGroupPortfolio 1 and groupId 42 send group 0 and portfolio 42.
     */
    private void fetchPosts() {
        int tempGroupId=0;
        int tempPortfolioId=0;

        if (isGroupPortfolio==0){
            tempGroupId = groupId;
            tempPortfolioId =0;
        }else{
            tempPortfolioId = groupId;
            tempGroupId = 0;
        }

        // The header input is a plain concatenation in a fixed order. For example, userId "7",
        // token "t", group 42, offset 0, role "admin", module 3 and language "en" give
        // "7t420admin3en". The portfolio id and design id are not part of it.
        String mTempHeader = userId + accessToken  + tempGroupId + pagingOffset + groupRole +feedModel.getModuleId() + languageCode;
        String mHeader = Utils.calculateHeader(mTempHeader);

        final QuasabexAPI userService = APIclient.getClient().create(QuasabexAPI.class);
        postCall = userService.GetModulePostListView3(mHeader, userId, accessToken, languageCode,
                tempGroupId, feedModel.getModuleId(), feedModel.getDesignId(), groupRole, pagingOffset,tempPortfolioId);


        // Retrofit delivers Android callbacks on the main thread, so the views and postList are
        // touched directly here.
        postCall.enqueue(new Callback<DesignViewModel3>() {
            @Override
            public void onResponse(Call<DesignViewModel3> call, Response<DesignViewModel3> response) {
                try {
                    // On a first-page or refresh response the list and dates are cleared before
                    // success is checked. A failed refresh therefore still empties the list.
                    if (pagingOffset == 0) {
                        loaderView.setVisibility(View.GONE);
                        postList.clear();
                        updatedUnixDates.clear();
                        adapter.notifyDataSetChanged();
                    }

                    if (response.isSuccessful()) {
                        // msgcode 1 with rows: the posts are appended and their update times
                        // recorded for the next offset.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getModulePostList().size() > 0) {
                                postList.addAll(response.body().getModulePostList());
                                for (int i = 0; i < response.body().getModulePostList().size(); i++) {
                                    updatedUnixDates.add(response.body().getModulePostList().get(i).getUpdatedUnixDate());
                                }
                                if (pagingOffset == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // After addAll, the null row still sits at lastItemIndex with
                                    // the new posts behind it. Removing it shifts them down by
                                    // one. For example, 10 posts, the loading row at 10 and 5 new
                                    // posts make 16 entries, and after the removal the new posts
                                    // occupy 10 to 14.
                                    postList.remove(lastItemIndex);
                                    adapter.notifyItemRemoved(lastItemIndex);
                                    adapter.notifyItemRangeInserted(lastItemIndex, response.body().getModulePostList().size());
                                }
                                canLoadMore = true;
                            } else {
                                // An empty page on the first load shows the no-data state.
                                // Otherwise it marks the end of the list: paging stops and the
                                // loading row is removed.
                                if (postList.size() == 0) {
                                    showErrorState(3);
                                    canLoadMore = false;
                                } else {
                                    canLoadMore = false;
                                    postList.remove(lastItemIndex);
                                    adapter.notifyItemRemoved(lastItemIndex);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 while paging ends paging like an empty page. On the first
                            // page it shows no-data but leaves canLoadMore true.
                            if (pagingOffset > 0) {
                                canLoadMore = false;
                                postList.remove(lastItemIndex);
                                adapter.notifyItemRemoved(lastItemIndex);
                                hideError();
                            } else {
                                canLoadMore = true;
                                showErrorState(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            // msgcode 99 is handed to the shared logout helper.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView18.this);
                            preferences.edit().clear().apply();
                            finish();
                            Intent signin = new Intent(ActivityModuleScreenDesignView18.this, SplashScreenActivity.class);
                            signin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(signin);
                        }
                    } else {
                        // HTTP error: while paging, the loading row is removed and canLoadMore is
                        // restored, so scrolling can retry. On the first page the error panel is
                        // shown instead.
                        if (pagingOffset > 0) {
                            canLoadMore = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView18.this, 2);
                            postList.remove(lastItemIndex);
                            adapter.notifyItemRemoved(lastItemIndex);
                        } else {
                            showErrorState(2);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are handled exactly like an HTTP error, including a missing
                    // response body.
                    if (pagingOffset > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView18.this, 2);
                        postList.remove(lastItemIndex);
                        adapter.notifyItemRemoved(lastItemIndex);
                    } else {
                        showErrorState(2);
                    }
                    e.printStackTrace();
                }
                // Runs after every delivered response: stops the refresh spinner and makes the
                // list visible again after loadData hid it.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DesignViewModel3> call, Throwable t) {
                // A cancelled call is ignored completely, leaving the spinner and the loader as
                // they were.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (pagingOffset > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView18.this, 2);
                        postList.remove(lastItemIndex);
                        adapter.notifyItemRemoved(lastItemIndex);
                    } else {
                        showErrorState(2);
                    }
                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabPost:
                Intent intent = new Intent(this, ActivityAddModulePostView18.class);
                intent.putExtra("is_group_portfolio", isGroupPortfolio);
                intent.putExtra("post_type", "add");
                intent.putExtra("module_id", feedModel.getModuleId());
                intent.putExtra("module_name", feedModel.getName());
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("module_cat_module_id", feedModel.getCat_module_id());
                intent.putExtra("module_design_id", feedModel.getDesignId());
                intent.putExtra("screen_design_view_id", feedModel.getScreen_view_id());
                // Request code 144 makes onActivityResult reload the list when the add screen
                // returns RESULT_OK.
                startActivityForResult(intent, 144);
                Bungee.slideUp(this);
                break;
            case R.id.relative_error:
                // A tap on the error panel retries the full first load.
                loadData();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Respond to the action bar's Up/Home button
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so bus events posted while the screen is
        // stopped are not delivered here.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /**
     * Every branch needs a non-empty list, and the event position indexes postList directly.
     * Messages are matched case-insensitively, and unknown messages are ignored.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents activitybusEvents) {
        if (postList != null && postList.size() > 0) {
            if (activitybusEvents.getMessage().equalsIgnoreCase("view")) {
                if (activitybusEvents.getIs_success()) {
                    // Increments the local visit count by 1 and redraws the whole list.
                    postList.get(activitybusEvents.getPosition()).setVisitCount(postList.get(activitybusEvents.getPosition()).getVisitCount() + 1);
                    adapter.notifyDataSetChanged();
                }
            } else if (activitybusEvents.getMessage().equalsIgnoreCase("edit")) {
                // An edit first fetches the post's full details, then opens the add screen in edit
                // mode with them. The progress dialog is closed on a response and on a
                // non-cancelled failure.
                final int pos = activitybusEvents.getPosition();
                Utils.ShowProgressDialog(ActivityModuleScreenDesignView18.this, "Fetching details....");
                int tempGroupId = 0;
                int tempPortfolioId = 0;
                if (isGroupPortfolio == 0) {
                    tempGroupId = groupId;
                    tempPortfolioId = 0;
                } else {
                    tempPortfolioId = groupId;
                    tempGroupId = 0;
                }
                final DesignViewModel3.ModulePostList model = postList.get(pos);
                // The header input follows the same concatenation pattern as the arguments: the
                // literal 0, the data id and the literal 2 match the values passed in the call
                // below.
                String mTempHeader = userId + accessToken + 0 + model.getDataId() + 2;
                String httpHeader = Utils.calculateHeader(mTempHeader);
                final QuasabexAPI userService = APIclient.getClient().create(QuasabexAPI.class);
                Call<DataGroupModulePostDetails> postsCall = userService.GetModuleDetailAsy(httpHeader, userId, accessToken, languageCode,
                        0, model.getDataId(), tempGroupId, 0, feedModel.getModuleId(), feedModel.getDesignId(), 2,tempPortfolioId,"");
                postsCall.enqueue(new Callback<DataGroupModulePostDetails>() {
                    @Override
                    public void onResponse(Call<DataGroupModulePostDetails> callBack, Response<DataGroupModulePostDetails> response) {
                        Utils.HideProgressDialog();
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getMsgcode() == 1) {
                                    if (response.body().getFeedDetails().size() > 0) {
                                        // Only the first detail entry is forwarded to the edit
                                        // screen.
                                        DataGroupModulePostDetails.FeedDetail fdat = response.body().getFeedDetails().get(0);
                                        Intent intent = new Intent(ActivityModuleScreenDesignView18.this, ActivityAddModulePostView18.class);
                                        intent.putExtra("is_group_portfolio", isGroupPortfolio);
                                        intent.putExtra("_type", "normal");
                                        intent.putExtra("post_type", "edit");
                                        intent.putExtra("post_detail_model", fdat);
                                        intent.putExtra("data_id", model.getDataId());
                                        intent.putExtra("module_id", feedModel.getModuleId());
                                        intent.putExtra("module_name", feedModel.getName());
                                        intent.putExtra("group_id", groupId);
                                        intent.putExtra("group_name", groupName);
                                        intent.putExtra("module_cat_module_id", feedModel.getCat_module_id());
                                        intent.putExtra("module_design_id", feedModel.getDesignId());
                                        intent.putExtra("screen_design_view_id", feedModel.getScreen_view_id());
                                        startActivityForResult(intent, 144);
                                        Bungee.slideUp(ActivityModuleScreenDesignView18.this);
                                        // Returns as soon as the edit screen has been launched.
                                        return;
                                    } else {
                                        Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView18.this);
                                    }
                                } else if (response.body().getMsgcode() == 0) {
                                    Utils.showToastShort("" + response.body().getMessage(), ActivityModuleScreenDesignView18.this);
                                } else if (response.body().getMsgcode() == 99) {
                                    Utils.UserPrefLogout(getApplicationContext());
                                } else if (response.body().getMsgcode() == 100) {
                                    Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView18.this);
                                    preferences.edit().clear().apply();
                                    finish();
                                    Intent signin = new Intent(ActivityModuleScreenDesignView18.this, SplashScreenActivity.class);
                                    signin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(signin);
                                }
                            } else {
                                Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView18.this);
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
                            Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView18.this);
                        }
                    }
                });
            } else if (activitybusEvents.getMessage().equalsIgnoreCase("Deleted")) {
                if (activitybusEvents.getIs_success()){
                    // Removes the row locally after a successful delete. A failed delete only
                    // shows a message.
                    postList.remove(activitybusEvents.getPosition());
                    adapter.notifyItemRemoved(activitybusEvents.getPosition());
                    Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), ActivityModuleScreenDesignView18.this);
                }else{
                    Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), ActivityModuleScreenDesignView18.this);
                }
            }
            else if (activitybusEvents.getMessage().equalsIgnoreCase("follow")) {
                if (activitybusEvents.getIs_success()) {
                    // Flips the follow flag between 1 and 0 in the local row. Any value other than
                    // 1 becomes 1.
                    int status = postList.get(activitybusEvents.getPosition()).getIsFollowable();
                    if (status == 1) {
                        status = 0;
                    } else {
                        status = 1;
                    }
                    postList.get(activitybusEvents.getPosition()).setIsFollowable(status);
                }
            } else if (activitybusEvents.getMessage().equalsIgnoreCase("Priority")) {
                if (activitybusEvents.getIs_success()) {
                    // A priority change reloads from the first page instead of patching the row.
                    refreshData();
                }
            } else if (activitybusEvents.getMessage().equalsIgnoreCase("Disable")) {
                if (activitybusEvents.getIs_success()) {
                    // Flips the disable flag between 1 and 0, the same way as follow.
                    int status = postList.get(activitybusEvents.getPosition()).getIs_disable();
                    if (status == 1) {
                        status = 0;
                    } else {
                        status = 1;
                    }
                    postList.get(activitybusEvents.getPosition()).setIs_disable(status);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the add or edit screen reloads from the first page.
        if (requestCode == 144) {
            if (resultCode == RESULT_OK) {
                refreshData();
            }
        } else if (requestCode == REQUEST_COMMENT) {
            if (resultCode == RESULT_OK) {
                // Missing extras default to 0, so an absent feed_pos updates the first row.
                int commentCount = data.getIntExtra("comment_count", 0);
                int position = data.getIntExtra("feed_pos", 0);
                int isYouCommented = data.getIntExtra("is_you_commented", 0);

                try {
                    // This local variable is a post row that shadows the module descriptor field
                    // of the same name.
                    DesignViewModel3.ModulePostList feedModel = postList.get(position);
                    feedModel.setCommentCount(commentCount);
                    feedModel.setIsYouCommented(isYouCommented);
                    adapter.notifyItemChanged(position);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_DETAILS) {
            if (resultCode == RESULT_OK) {
                // The details screen either requests a full reload or returns the final follow and
                // disable values for its row.
                boolean is_refresh = data.getBooleanExtra("is_refresh", false);
                int follow = data.getIntExtra("follow", 0);
                int disable = data.getIntExtra("disable", 0);
                int position = data.getIntExtra("position", 0);

                try {
                    if (is_refresh) {
                        refreshData();
                    } else {
                        // Writes the values only when the position still exists in the list. The
                        // adapter is not notified here.
                        if (postList.size() > position) {
                            postList.get(position).setIsFollowable(follow);
                            postList.get(position).setIs_disable(disable);
                        }
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_REFRESH) {
            if (resultCode == RESULT_OK) {
                // Reloads only when the returned is_refresh flag is true.
                boolean is_refresh = data.getBooleanExtra("is_refresh", false);

                try {
                    if (is_refresh) {
                        refreshData();
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Applies the exit animation pair when the screen is paused.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * LinearLayoutManager whose layout pass catches and logs IndexOutOfBoundsException, so a pass
     * that hits a stale index is skipped instead of crashing the screen.
     */
    final class LayoutManagerSafe extends LinearLayoutManager {

        LayoutManagerSafe(Context context) {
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
