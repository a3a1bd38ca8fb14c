/*
 * Shows one module's posts for a group or portfolio as a paged, pull-to-refresh list loaded from
 * the module post-list API. onCreate reads the group and module extras, wires the RecyclerView,
 * adapter, scroll pager and refresh listener, then calls loadFirstPage; every load ends in
 * fetchPosts, whose callback fills posts and switches the loader, error view and swipe spinner.
 * Paging state is shared through canLoadMore, lastFeedId, pendingPosition and updatedDates:
 * lastFeedId 0 marks a load that replaces the list, any other value appends one page. Row taps
 * open the detail, image viewer, three-dot dialog or comment screens, and their outcomes come back
 * through onActivityResult or Otto bus events that patch single rows or reload the list.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView17;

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
 * Handles its own clicks for the add-post button and the error view, both routed through onClick
 * by view id.
 */
public class ActivityModuleScreenDesignView17 extends AppCompatActivity implements View.OnClickListener {

    //vars
    private FloatingActionButton addPostButton;
    /**
     * Every add or remove on posts in this activity is followed by the matching notify call on
     * this adapter, so the adapter's view of the rows stays in step with the list.
     */
    AdapterModuleDesignView17 adapter;
    SharedPreferences prefs;
    /**
     * Read from preferences with "x" as the fallback; both are sent with every request and are
     * also part of the string hashed into the request header.
     */
    private String userId = "", accessToken = "";
    private String languageCode = "";
    /**
     * Rows in display order. While a later page is loading, the last entry is a null placeholder
     * at pendingPosition, which the list callbacks remove again.
     */
    List<DesignViewModel3.ModulePostList> posts = new ArrayList<>();
    /**
     * Updated unix date of every post fetched since the last first-page load; its minimum becomes
     * the cursor for the next page. It is cleared only when a first-page response arrives.
     */
    private ArrayList<Long> updatedDates = new ArrayList<>();
    /**
     * Sent to the API as the group id when groupPortfolioFlag is 0, and as the user id otherwise.
     */
    int groupId = 0;
    /**
     * 0 selects the community theme and group mode; any other value selects the portfolio theme
     * and user mode.
     */
    int groupPortfolioFlag = 0;
    String groupName = "";
    private String groupRole = "";
    RecyclerView recyclerView;
    /**
     * Gate for the scroll pager: cleared as soon as a page request starts so further scroll events
     * cannot start a second one, and set again by fetchPosts' callback.
     */
    private boolean canLoadMore = true;
    /**
     * Index of the null placeholder row appended for a later page; fetchPosts' callback removes
     * the entry at this index.
     */
    int pendingPosition = 0;
    /**
     * 0 requests the first page and makes the response replace the list; otherwise it carries the
     * smallest updated date loaded so far.
     */
    private long lastFeedId = 0;
    /**
     * Request codes told apart in onActivityResult; the add and edit screens use the literal 144
     * instead.
     */
    private final int REQUEST_COMMENT = 1785;
    private final int REQUEST_DETAIL = 2185;
    private final int REQUEST_REFRESH = 5687;
    //vars for loader and error-handler
    private SwipeRefreshLayout refreshLayout;
    private View loaderView;
    private View errorView;
    private ImageView errorImage;
    private TextView headerText;
    private TextView descText;
    private TextView retryText;

    /**
     * Module metadata (name, ids, access flags) passed in by the caller; without it the activity
     * finishes in onCreate. Its feed and data ids are overwritten on each post tap.
     */
    DataLocalForStoreModuleAndFeedDetails moduleModel = null;
    private DataLocalForThreeDotDialog threeDotModel = null;
    private DataLocalForLikeCommentView likeCommentModel = null;


    /**
     * The latest post-list request; its failure callback does nothing when the call was canceled.
     */
    private Call<DesignViewModel3> call;
    private LinearLayoutManager layoutManager;
    private SqliteDB db;
    private boolean isFirstLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras hold the group, role and module model; the group id and flag also decide the
        // theme and the request parameters below.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            groupId = b.getInt("group_id");
            groupPortfolioFlag = b.getInt("is_group_portfolio");
            groupName = b.getString("group_name");
            groupRole = b.getString("group_role");
            moduleModel = (DataLocalForStoreModuleAndFeedDetails) b.getSerializable("model");
        } else {
            // finish() only schedules the close, so the rest of onCreate still runs with the
            // default field values; moduleModel stays null and the later check also finishes.
            finish();
        }
        // The theme is chosen before super.onCreate and setContentView so the inflated layout
        // picks it up.
        if (groupPortfolioFlag == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_list);
        db = SqliteDB.getInstance(this);
        // Localized strings are loaded from the local table only when the shared map is empty:
        // column 0 is the integer key and column 1 the text. showError and the delete toasts read
        // keys from this map with an empty-string default; a failing query is only logged.
        if (Appconstant.localLanguageList.size() <= 0) {
           Appconstant.localLanguageList.clear();
            try {
                Cursor cur = db.ShowTableLngStrList();
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    while (!cur.isAfterLast()) {
                        Appconstant.localLanguageList.put(cur.getInt(0), cur.getString(1));
                        cur.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // All views and listeners are wired only when a module model arrived.
        if (moduleModel != null) {
            refreshLayout = (SwipeRefreshLayout)findViewById(R.id.mSwipeRefreshLayout);
            loaderView = findViewById(R.id.relative_loader);
            errorView = findViewById(R.id.relative_error);
            errorImage = (ImageView)findViewById(R.id.imgErrorImage);
            headerText = (TextView)findViewById(R.id.txtHeadetText);
            descText = (TextView)findViewById(R.id.txtDesc);
            retryText = (TextView)findViewById(R.id.txtTapToRetry);


            refreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);
            recyclerView = (RecyclerView)findViewById(R.id.modulePostRecyclerView);
            addPostButton = (FloatingActionButton)findViewById(R.id.fabPost);
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            ActionBar actionBar = getSupportActionBar();
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // Concatenating with "" turns a null name into the text "null" instead of passing null
            // to setTitle.
            actionBar.setTitle(moduleModel.getName() + "");
            // An add-access flag of 0 hides the add-post button; any other value leaves it
            // visible.
            if (moduleModel.getIsPostAddAccess() == 0) {
               addPostButton.setVisibility(View.GONE);
            }

            // Credentials and language come from the app-wide preference file; the same prefs
            // object is cleared when the server answers msgcode 100.
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            languageCode = prefs.getString("extra_current_lngcode", "en");
            // posts is still empty here; rows appear only after fetchPosts' callback fills the
            // list and notifies the adapter.
            adapter = new AdapterModuleDesignView17(ActivityModuleScreenDesignView17.this, posts, moduleModel, groupPortfolioFlag);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Uses the layout manager defined at the end of this class, which logs
            // IndexOutOfBoundsException during layout instead of letting it propagate.
            layoutManager = new SafeLinearLayoutManager(ActivityModuleScreenDesignView17.this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(layoutManager);
            addPostButton.setOnClickListener(this);
            errorView.setOnClickListener(this);
            adapter.setOnItemClickListener(new AdapterModuleDesignView17.OnItemClickListener() {
                @Override
                public void onItemClick(int position, int btnText, String imgUrl) {
                    // btnText 0 opens the post, 1 opens the three-dot dialog, and 3 opens the
                    // comment list.
                    if (position != RecyclerView.NO_POSITION) {
                        DesignViewModel3.ModulePostList postModel = posts.get(position);
                        if (btnText == 0) {
                            //img and title
                            String delete_val = "" + moduleModel.getIsPostDeleteAccess();
                            String edit_val = "" + moduleModel.getIsPostEditAccess();
                            if (delete_val.equalsIgnoreCase("0") && postModel.getUserId().equalsIgnoreCase(userId)) {
                                delete_val = "1";
                            }
                            if (edit_val.equalsIgnoreCase("0") && postModel.getUserId().equalsIgnoreCase(userId)) {
                                edit_val = "1";
                            }
                            int admin_val = 0;
                            // admin_val is 1 for the post's owner or when the group role is
                            // "admin" in any letter case, else 0.
                            if (postModel.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) {
                                admin_val = 1;
                            }
                            int fAcess = Appconstant.Gis_allow_follow_access;
                            int pAccess = Appconstant.Gis_allow_priority_access;
                            // The same argument list is built again in the three-dot branch below;
                            // if the constructor's order changes, both calls must change together.
                            threeDotModel = new DataLocalForThreeDotDialog(0, postModel.getDataId(),
                                    0, groupId, moduleModel.getModuleId(), moduleModel.getScreen_view_id(), moduleModel.getDesignId(), postModel.getUserId(),
                                    postModel.getIsHighPriority(), postModel.getExpiryTime(), postModel.getIsFollowable(), delete_val, edit_val,
                                    postModel.getIs_disable(),
                                    admin_val, fAcess, pAccess, 1, groupPortfolioFlag);
                            // moduleModel is the shared field, so these ids stay set to the last
                            // tapped post and travel with it to the detail screen.
                            moduleModel.setFeed_id(0);
                            moduleModel.setData_id(postModel.getDataId());
                            // A post with non-empty text_one opens the detail screen for a result,
                            // which returns follow, disable or refresh data for this position; a
                            // post without text only opens the image viewer with its image URL and
                            // the author name, expecting no result.
                            if (!postModel.getText_one().equalsIgnoreCase("")) {
                                Intent intent = new Intent(ActivityModuleScreenDesignView17.this, ActivityModuleScreenDesignViewDetails17.class);
                                intent.putExtra("is_group_portfolio", groupPortfolioFlag);
                                intent.putExtra("_type", "normal");
                                intent.putExtra("group_id", groupId);
                                intent.putExtra("group_name", groupName);
                                intent.putExtra("group_role", groupRole);
                                intent.putExtra("model", moduleModel);
                                intent.putExtra("model_three_dot", threeDotModel);
                                intent.putExtra("position", position);
                                intent.putExtra("other_user_id", "");
                                startActivityForResult(intent, REQUEST_DETAIL);
                            } else {
                                DataLocalForImageShare dataModel = new DataLocalForImageShare(postModel.getImg_url(), postModel.getUserName(), "");
                                Intent intent = new Intent(ActivityModuleScreenDesignView17.this, ActivityImgViewer.class);
                                intent.putExtra("model", dataModel);
                                startActivity(intent);
                            }

                        } else if (btnText == 1) {
                            //three-dot-click
                            String delete_val = "" + moduleModel.getIsPostDeleteAccess();
                            String edit_val = "" + moduleModel.getIsPostEditAccess();
                            if (delete_val.equalsIgnoreCase("0") && postModel.getUserId().equalsIgnoreCase(userId)) {
                                delete_val = "1";
                            }
                            if (edit_val.equalsIgnoreCase("0") && postModel.getUserId().equalsIgnoreCase(userId)) {
                                edit_val = "1";
                            }
                            int admin_val = 0;
                            if (postModel.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) {
                                admin_val = 1;
                            }
                            int fAcess = Appconstant.Gis_allow_follow_access;
                            int pAccess = Appconstant.Gis_allow_priority_access;
                            threeDotModel = new DataLocalForThreeDotDialog(0, postModel.getDataId(),
                                    0, groupId, moduleModel.getModuleId(),
                                    moduleModel.getScreen_view_id(), moduleModel.getDesignId(), postModel.getUserId(), postModel.getIsHighPriority(), postModel.getExpiryTime(),
                                    postModel.getIsFollowable(), delete_val, edit_val, postModel.getIs_disable(),
                                    admin_val, fAcess, pAccess, 1, groupPortfolioFlag);
                            Utils.DialogForThreeDotAction(ActivityModuleScreenDesignView17.this, position, threeDotModel, userId, accessToken, languageCode);
                        }
                        else if (btnText == 3) {
                            //go for comment-view
                            likeCommentModel = new DataLocalForLikeCommentView(0, postModel.getDataId(),
                                    0, groupId, moduleModel.getModuleId(), moduleModel.getScreen_view_id(), moduleModel.getDesignId(),
                                    postModel.getUserId(), postModel.getIsYouLiked(),
                                    postModel.getIsYouCommented(), postModel.getVisitCount(),
                                    postModel.getLikeCount(), postModel.getCommentCount(), groupPortfolioFlag);
                            Intent intent = new Intent(ActivityModuleScreenDesignView17.this, ActivityCommentLikeViews.class);
                            intent.putExtra("feed_model", likeCommentModel);
                            intent.putExtra("feed_pos", position);
                            intent.putExtra("tab_post", 1);
                            intent.putExtra("is_like", 0);
                            intent.putExtra("is_comment", 1);
                            intent.putExtra("is_view", 0);
                            startActivityForResult(intent, REQUEST_COMMENT);
                        }
                    }
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls can trigger a page load.
                    if (dy > 0) { //check for scroll down
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                        if (canLoadMore) {
                            // Example: 5 visible children, first visible position 15 and 20 items
                            // give 5 + 15 >= 20, so the list is scrolled to its end.
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                                // Also requires the last attached child's bottom edge to be inside
                                // the RecyclerView, so a partly shown last row does not trigger
                                // loading.
                                if (recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                                    if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView17.this)) {
                                        // Order matters: the gate is closed first, the cursor is
                                        // taken from the dates already loaded, and the
                                        // placeholder's index is recorded before it is appended,
                                        // since the callback removes posts at pendingPosition.
                                        canLoadMore = false;
                                        // The smallest updated date among loaded posts is the
                                        // paging cursor; with dates 500, 420 and 380 the next
                                        // request sends 380.
                                        lastFeedId = Collections.min(updatedDates);
                                        pendingPosition = adapter.getItemCount();
                                        posts.add(null);
                                        // The insert notification and scroll are posted to run
                                        // after this scroll callback returns, because RecyclerView
                                        // rejects adapter changes while it is scrolling or
                                        // computing a layout.
                                        ActivityModuleScreenDesignView17.this.recyclerView.post(new Runnable() {
                                            @Override public void run() {
                                                adapter.notifyItemInserted(pendingPosition);
                                                ActivityModuleScreenDesignView17.this.recyclerView.scrollToPosition(pendingPosition);
                                            }
                                        });
                                        fetchPosts();
                                    } else {
                                        // Without a network nothing changes: canLoadMore stays
                                        // true, so the next downward scroll at the end tries
                                        // again.
                                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView17.this, 1);
                                    }
                                }
                            }
                        }
                    }
                } // scroll listener
            });
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override public void onRefresh() {
                    // Pull-to-refresh reloads from the first page through refreshList.
                    refreshList();
                }
            });

            loadFirstPage();
        } else {
            finish();
        }
    }

    private void refreshList() {
        // The spinner is switched on even for programmatic refreshes from events and activity
        // results; without a network it is switched straight off and a snackbar is shown.
        refreshLayout.setRefreshing(true);
        if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView17.this)) {
        } else {
            refreshLayout.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView17.this, 1);
        }
        // The reload runs on a posted runnable: lastFeedId 0 makes the response replace the list
        // and clear updatedDates, and canLoadMore stays false until that response arrives.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView17.this)) {
                    hideError();
                    lastFeedId = 0;
                    canLoadMore = false;
                    fetchPosts();
                } else {
                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView17.this, 1);
                }
            }
        });
    }

    private void loadFirstPage() {
       // The first load hides the list behind the full-screen loader; fetchPosts' callback hides
       // the loader and shows the swipe layout again. Without a network only the no-internet error
       // is shown and no request is made.
       if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView17.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            fetchPosts();
        } else {
            showError(1);
        }
    }

    private void showError(int type) {
        // Type 1 is no internet, 2 a failed request and 3 an empty result; each sets its header,
        // description and image from localized keys 191 to 196 with an empty default, and any
        // other type only shows the view with its previous texts. Tapping the view calls
        // loadFirstPage.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {     //no-internet
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {     //something-went-wrong
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {      //no data found
            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }


    private void fetchPosts() {
        // In group mode (flag 0) group_id is groupId and user_id 0; in portfolio mode the ids
        // swap, e.g. groupId 42 with flag 1 sends group_id 0 and user_id 42.
        int group_id = 0;
        int user_id = 0;
        if (groupPortfolioFlag == 0) {
            group_id = groupId;
        } else {
            user_id = groupId;
        }
        // The header is computed from the concatenated user id, token, group id, cursor, role,
        // module id and language, in that order; the same values go out as parameters, so a change
        // to either side must be mirrored on the other.
        call = APIclient.getClient().create(QuasabexAPI.class)
                .GetModulePostListView3(Utils.calculateHeader(userId + accessToken + group_id
                        + lastFeedId + groupRole + moduleModel.getModuleId() +
                        languageCode),
                        userId, accessToken, languageCode, group_id, moduleModel.getModuleId(),
                        moduleModel.getDesignId(), groupRole, lastFeedId, user_id);
        call.enqueue(new Callback<DesignViewModel3>() {
            @Override public void onResponse(Call<DesignViewModel3> call, Response<DesignViewModel3> response) {
                try {
                    // A first-page response always clears posts and updatedDates before its status
                    // is checked, so a failed refresh leaves an empty list with the error view.
                    if (lastFeedId == 0) {
                        loaderView.setVisibility(View.GONE);
                        posts.clear();
                        updatedDates.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getModulePostList().size() > 0) {
                                // The page's updated dates are collected alongside the posts so
                                // the next cursor can be their minimum.
                                posts.addAll(response.body().getModulePostList());
                                for (int i = 0; i < response.body().getModulePostList().size(); i++) {
                                    updatedDates.add(response.body().getModulePostList().get(i).getUpdatedUnixDate());
                                }
                                if (lastFeedId == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Example: 20 posts plus the placeholder at 20; adding 10 puts
                                    // them at 21 to 30, removing index 20 shifts them to 20 to 29,
                                    // which is what the remove at 20 and range insert of 10 at 20
                                    // report.
                                    posts.remove(pendingPosition);
                                    adapter.notifyItemRemoved(pendingPosition);
                                    adapter.notifyItemRangeInserted(pendingPosition, response.body().getModulePostList().size());
                                }
                                // Paging is re-enabled after a page actually returned items, or
                                // after a later page failed. Empty pages and msgcode 0 on a later
                                // page leave it off for the rest of this load.
                                canLoadMore = true;
                            } else {
                                // An empty page with no posts at all shows the no-data error;
                                // otherwise the placeholder of the later page is dropped. Paging
                                // stays off either way.
                                if (posts.size() == 0) {
                                    showError(3);
                                    canLoadMore = false;
                                } else {
                                    canLoadMore = false;
                                    posts.remove(pendingPosition);
                                    adapter.notifyItemRemoved(pendingPosition);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 on a later page only drops the placeholder; on a first
                            // page it shows the no-data error and keeps paging enabled.
                            if (lastFeedId > 0) {
                                canLoadMore = false;
                                posts.remove(pendingPosition);
                                adapter.notifyItemRemoved(pendingPosition);
                                hideError();
                            } else {
                                canLoadMore = true;
                                showError(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            // Hands msgcode 99 to the shared logout helper; the list is left as it
                            // is.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            // msgcode 100 shows the server message, wipes all stored preferences
                            // and restarts at the splash screen in a fresh task, clearing the back
                            // stack.
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView17.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityModuleScreenDesignView17.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // A non-2xx reply on a later page re-enables paging so the next scroll
                        // retries, and removes the placeholder; on a first page it shows the
                        // generic error.
                        if (lastFeedId > 0) {
                            canLoadMore = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView17.this, 2);
                            posts.remove(pendingPosition);
                            adapter.notifyItemRemoved(pendingPosition);
                        } else {
                            showError(2);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the body, including a null body, is treated
                    // like an HTTP error for the same page type.
                    if (lastFeedId > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView17.this, 2);
                        posts.remove(pendingPosition);
                        adapter.notifyItemRemoved(pendingPosition);
                    } else {
                        showError(2);
                    }
                    e.printStackTrace();
                }
                // Runs after every branch above, so the spinner always stops and the list layout
                // becomes visible again after a response.
                refreshLayout.setRefreshing(false);
                refreshLayout.setVisibility(View.VISIBLE);
            }

            @Override public void onFailure(Call<DesignViewModel3> call, Throwable t) {
                // A canceled call changes nothing; otherwise the failure is handled as in the HTTP
                // error case, and the loader is also hidden because the response path did not run.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (lastFeedId > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView17.this, 2);
                        posts.remove(pendingPosition);
                        adapter.notifyItemRemoved(pendingPosition);
                    } else {
                        showError(2);
                    }
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The add button opens the add-post screen with request code 144; the error view retries
        // the first-page load.
        switch(v.getId()) {
            case R.id.fabPost:
                Intent add_feed_intent = new Intent(ActivityModuleScreenDesignView17.this, ActivityAddModulePostView17.class);
                add_feed_intent.putExtra("is_group_portfolio", groupPortfolioFlag);
                add_feed_intent.putExtra("post_type", "add");
                add_feed_intent.putExtra("module_id", moduleModel.getModuleId());
                add_feed_intent.putExtra("module_name", moduleModel.getName());
                add_feed_intent.putExtra("group_id", groupId);
                add_feed_intent.putExtra("group_name", groupName);
                add_feed_intent.putExtra("module_cat_module_id", moduleModel.getCat_module_id());
                add_feed_intent.putExtra("module_design_id", moduleModel.getDesignId());
                add_feed_intent.putExtra("screen_design_view_id", moduleModel.getScreen_view_id());
                // A RESULT_OK for 144 reloads the list in onActivityResult.
                startActivityForResult(add_feed_intent, 144);
                Bungee.slideUp(ActivityModuleScreenDesignView17.this);
                break;

                case R.id.relative_error:
                    loadFirstPage();
                    break;
        } //switch_case
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registers with the Otto bus in onStart and unregisters in onStop, so getMessage only
     * receives events posted while the activity is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        //register bus
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //unregister bus
        TieApp.getInstance().unregister(this);
    }

    //otto-event
    @Subscribe
    public void getMessage(GlobalBusEvents event) {
        // Events address rows by the position they carry; the guard only skips them while the list
        // is empty, and each branch matches the message text case-insensitively.
        if (posts != null && posts.size() > 0) {
            if (event.getMessage().equalsIgnoreCase("view")) {
                if (event.getIs_success()) {
                    // A successful view event adds one to that row's visit count and redraws every
                    // row.
                    posts.get(event.getPosition()).setVisitCount(posts.get(event.getPosition()).getVisitCount() + 1);
                    adapter.notifyDataSetChanged();
                }
            } else if (event.getMessage().equalsIgnoreCase("edit")) {
                int position = event.getPosition();
                // The edit flow first fetches full post details behind a progress dialog, then
                // opens the add-post screen in edit mode with request code 144, so a successful
                // save reloads the list.
                Utils.ShowProgressDialog(ActivityModuleScreenDesignView17.this, "Fetching details....");
                int group_id = 0;
                int user_id = 0;
                if (groupPortfolioFlag == 0) {
                    group_id = groupId;
                } else {
                    user_id = groupId;
                }
                final DesignViewModel3.ModulePostList postData = posts.get(position);
                // The header hashes the user id, token, feed id "0", the data id and 2 in
                // sequence; these mirror the 0 feed id and the 2 passed as parameters below.
                final String getDetailHeader = Utils.calculateHeader(userId +
                        accessToken + "0" +
                        postData.getDataId() + 2);
                APIclient.getClient().create(QuasabexAPI.class)
                        .GetModuleDetailAsy(getDetailHeader, userId, accessToken, languageCode,
                                0, postData.getDataId(),
                                group_id, 0, moduleModel.getModuleId(), moduleModel.getDesignId(), 2, user_id, "")
                        .enqueue(new Callback<DataGroupModulePostDetails>() {
                            @Override
                            public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                                // The progress dialog is closed before the response is examined,
                                // so every branch leaves it closed; on a non-canceled failure it
                                // is closed in onFailure.
                                Utils.HideProgressDialog();
                                try {
                                    if (response.isSuccessful()) {
                                        if (response.body().getMsgcode() == 1) {
                                            if (response.body().getFeedDetails().size() > 0) {
                                                DataGroupModulePostDetails.FeedDetail postModel = response.body().getFeedDetails().get(0);
                                                Intent p_intent = new Intent(ActivityModuleScreenDesignView17.this, ActivityAddModulePostView17.class);
                                                p_intent.putExtra("is_group_portfolio", groupPortfolioFlag);
                                                p_intent.putExtra("_type", "normal");
                                                p_intent.putExtra("post_type", "edit");
                                                p_intent.putExtra("post_detail_model", postModel);
                                                p_intent.putExtra("data_id", postData.getDataId());
                                                p_intent.putExtra("module_id", moduleModel.getModuleId());
                                                p_intent.putExtra("module_name", moduleModel.getName());
                                                p_intent.putExtra("group_id", groupId);
                                                p_intent.putExtra("group_name", groupName);
                                                p_intent.putExtra("module_cat_module_id", moduleModel.getCat_module_id());
                                                p_intent.putExtra("module_design_id", moduleModel.getDesignId());
                                                p_intent.putExtra("screen_design_view_id", moduleModel.getScreen_view_id());
                                                startActivityForResult(p_intent, 144);
                                                Bungee.slideUp(ActivityModuleScreenDesignView17.this);
                                            } else {
                                                // A success code without details only shows the
                                                // server message; no screen opens.
                                                Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView17.this);
                                            }
                                        } else if (response.body().getMsgcode() == 0) {
                                            Utils.showToastShort(response.body().getMessage() + "", ActivityModuleScreenDesignView17.this);
                                        }
                                        else if (response.body().getMsgcode() == 99) {
                                            Utils.UserPrefLogout(getApplicationContext());
                                        }
                                        else if (response.body().getMsgcode() == 100) {
                                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView17.this);
                                            prefs.edit().clear().apply();
                                            finish();
                                            Intent intent = new Intent(ActivityModuleScreenDesignView17.this, SplashScreenActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        }
                                    } else {
                                        Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView17.this);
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
                                    Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView17.this);
                                }
                            }
                        });


            } else if (event.getMessage().equalsIgnoreCase("Deleted")) {
                if (event.getIs_success()) {
                    // A successful delete removes the row and shows localized text 998; a failed
                    // one shows 999 and leaves the list unchanged.
                    posts.remove(event.getPosition());
                    adapter.notifyItemRemoved(event.getPosition());
                    Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), this);
                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), this);
                }
            } else if (event.getMessage().equalsIgnoreCase("follow")) {
                if (event.getIs_success()) {
                    // Follow toggles the row's flag: 1 becomes 0, and any other value becomes 1.
                    int followStatus = posts.get(event.getPosition()).getIsFollowable() == 1 ? 0 : 1;
                    posts.get(event.getPosition()).setIsFollowable(followStatus);
                }
            } else if (event.getMessage().equalsIgnoreCase("Priority")) {
                if (event.getIs_success()) {
                    // A priority change reloads the whole list, since it can affect more than the
                    // one row.
                    refreshList();
                }
            } else if (event.getMessage().equalsIgnoreCase("Disable")) {
                if (event.getIs_success()) {
                    // Disable toggles like follow: 1 becomes 0, any other value becomes 1.
                    int disableStaus = posts.get(event.getPosition()).getIs_disable() == 1 ? 0 : 1;
                    posts.get(event.getPosition()).setIs_disable(disableStaus);
                }
            } // event_flag_checks

        }
    }


    //act-result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the add and edit screens reload the list only when the screen reported
        // RESULT_OK.
        if (requestCode == 144) {
            if (resultCode == RESULT_OK) {
               refreshList();
            }
        } else if (requestCode == REQUEST_COMMENT) {
            if (resultCode == RESULT_OK) {
                // The comment screen returns the new comment count, the row position and whether
                // the user has commented; missing extras default to 0, so a result without
                // feed_pos updates the first row.
                int count = data.getIntExtra("comment_count", 0);
                int feed_pos = data.getIntExtra("feed_pos", 0);
                int cFlagVal = data.getIntExtra("is_you_commented", 0);
                try {
                    DesignViewModel3.ModulePostList feed_model = posts.get(feed_pos);
                    feed_model.setCommentCount(count);
                    feed_model.setIsYouCommented(cFlagVal);
                    adapter.notifyItemChanged(feed_pos);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_DETAIL) {
            if (resultCode == RESULT_OK) {
               // The detail screen either asks for a full reload or returns the row's new follow
               // and disable flags, which are applied only when the returned position lies inside
               // posts.
               boolean is_refresh = data.getBooleanExtra("is_refresh", false);
               int follow = data.getIntExtra("follow", 0);
                int disable = data.getIntExtra("disable", 0);
               int pos = data.getIntExtra("position", 0);
                try {
                    if (is_refresh) {
                        refreshList();
                    } else {
                        if (posts.size() > pos) {
                            posts.get(pos).setIsFollowable(follow);
                            posts.get(pos).setIs_disable(disable);
                        }
                    }

                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_REFRESH) {
            if (resultCode == RESULT_OK) {
                // A RESULT_OK carrying is_refresh true reloads the list; otherwise nothing
                // changes.
                boolean is_refresh = data.getBooleanExtra("is_refresh", false);
                try {
                   if (is_refresh) {
                       refreshList();
                   }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        }

    } // act-result

    @Override
    public void onPause() {
        super.onPause();
        // Sets the exit transition when the activity pauses, matching the open transition applied
        // in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Layout manager used by the post list; it logs an IndexOutOfBoundsException thrown during a
     * layout pass instead of letting it end the app, leaving that pass unfinished.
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

}
