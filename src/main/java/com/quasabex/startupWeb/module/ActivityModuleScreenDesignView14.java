/*
 * Shows a paged list of one module's posts for a group or a portfolio, loaded from the remote API
 * and kept in modulePosts, which the adapter shares. onCreate reads the extras and cached
 * settings, binds the views, and calls loadFeed. loadFeed, refreshFeed and scrolling to the end
 * all go through fetchPosts. fetchPosts pages by pagingCursor, which is 0 for the first page and
 * the smallest recorded updated date after that. While a page loads, a null entry sits at
 * lastPosition as a loading row, and canLoadMore blocks a second request. Row clicks, bus events
 * and results from started screens change single rows in place or reload the whole list.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView14;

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
 * Serves as its own click listener for two views only, the add-post button and the error panel;
 * onClick tells them apart by view id.
 */
public class ActivityModuleScreenDesignView14 extends AppCompatActivity implements View.OnClickListener {

    SharedPreferences prefs;
    private LinearLayoutManager layoutManager;
    private SqliteDB db;
    private Call<DesignViewModel3> feedCall;
    private SwipeRefreshLayout swipeRefresh;
    private View errorView, loaderView;
    private ImageView errorImage;
    private TextView errorTitle, errorDesc, retryText;
    private FloatingActionButton addPostButton;

    /**
     * All three are replaced in onCreate with stored preference values, which fall back to "x" for
     * the user and token and to "en" for the language.
     */
    private String userId = "", accessToken = "", langCode = "";

    /**
     * The adapter gets this same list object, so every add or remove here must be followed by a
     * matching adapter notify call. While a page is loading, the last entry is a null placeholder.
     */
    List<DesignViewModel3.ModulePostList> modulePosts = new ArrayList<>();
    /**
     * Holds one updated unix date for each loaded post, in load order, and is cleared with the
     * list on a first-page load. Its minimum becomes the cursor for the next page.
     */
    private ArrayList<Long> updatedDates = new ArrayList<>();
    /**
     * groupId holds either a group id or a portfolio id. groupPortfolioFlag decides which: 0 means
     * group, anything else means portfolio, and this also picks the theme and the request field.
     */
    int groupId = 0, groupPortfolioFlag = 0;
    String groupName = "";
    private String groupRole = "";
    /**
     * Set to false when a request starts so scroll events cannot start a second one, and set back
     * to true by the response handlers when more pages may exist.
     */
    private boolean canLoadMore = true;
    /**
     * The index where the null loading row was appended. The response handlers remove the
     * placeholder from this index.
     */
    int lastPosition = 0;
    /**
     * 0 marks a first-page load or a refresh, which clears the list on response. Any other value
     * is the oldest loaded post's date, sent so the server returns the next page.
     */
    private long pagingCursor = 0;

    /**
     * REQUEST_COMMENTS and REQUEST_DETAILS are started from row clicks. The add and edit screens
     * use the literal code 144, which onActivityResult checks separately.
     */
    private final int REQUEST_COMMENTS = 1785, REQUEST_DETAILS = 2185, REQUEST_REFRESH = 5687;

    RecyclerView recyclerView;
    AdapterModuleDesignView14 adapter;
    DataLocalForStoreModuleAndFeedDetails moduleModel = null;
    /**
     * Rebuilt from the clicked row each time the details or three-dot action is used, so it always
     * reflects that row's current flags.
     */
    private DataLocalForThreeDotDialog threeDotDialog = null;
    private DataLocalForLikeCommentView likeCommentModel = null;
    private boolean isFirstLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        /*******************get extras**************************/
        Bundle extras = getIntent().getExtras();
        // finish() only schedules the close, so the rest of onCreate still runs. Without extras,
        // the flag stays 0 and moduleModel stays null, and the null check below then skips all
        // view setup.
        if (extras != null) {
            groupId = extras.getInt("group_id");
            groupPortfolioFlag = extras.getInt("is_group_portfolio");
            groupName = extras.getString("group_name");
            groupRole = extras.getString("group_role");
            moduleModel = (DataLocalForStoreModuleAndFeedDetails) extras.getSerializable("model");
        } else
            finish();

        /*******************set theme based on screen type**************************/
        if (groupPortfolioFlag == 0)
            setTheme(R.style.AppThemeCommunity);
        else
            setTheme(R.style.AppThemePortfolio);

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_list);

        db = SqliteDB.getInstance(this);
        // Fills the shared localized-string cache from SQLite only when it is empty, taking column
        // 0 as the key and column 1 as the text. If the read fails, the cache stays empty and the
        // lookups in showError return their "" default.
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

        // Without a module model there is nothing to request, so the screen closes before any view
        // is bound or any call is made.
        if (moduleModel == null)
            finish();
        else {
            swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
            loaderView = findViewById(R.id.relative_loader);
            errorView = findViewById(R.id.relative_error);
            errorImage = findViewById(R.id.imgErrorImage);
            errorTitle = findViewById(R.id.txtHeadetText);
            errorDesc = findViewById(R.id.txtDesc);
            retryText = findViewById(R.id.txtTapToRetry);

            swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);

            recyclerView = findViewById(R.id.modulePostRecyclerView);
            addPostButton =  findViewById(R.id.fabPost);

            /****************set toolbar****************/
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(moduleModel.getName() + "");
            //hide add button if there is no post add access
            if (moduleModel.getIsPostAddAccess() == 0) {
                addPostButton.setVisibility(View.GONE);
            }

            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            langCode = prefs.getString("extra_current_lngcode", "en");

            // The adapter is built around the modulePosts reference. Swapping in a new list object
            // instead of changing this one would disconnect the adapter from the data.
            adapter = new AdapterModuleDesignView14(this, modulePosts, moduleModel, groupPortfolioFlag);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Uses the subclass that catches layout index errors, because the list can change
            // shortly before the matching notify call is posted.
            layoutManager = new SafeLinearLayoutManager(this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(layoutManager);

            addPostButton.setOnClickListener(this);
            errorView.setOnClickListener(this);

            // flag 0 opens the post, flag 1 opens the action menu and flag 3 opens comments. Other
            // flag values do nothing, as does a click on a row whose position is no longer valid.
            adapter.setOnItemClickListener(new AdapterModuleDesignView14.OnItemClickListener() {

                @Override
                public void onItemClick(int position, int flag, String songUrl) {

                    if (position != RecyclerView.NO_POSITION) {
                        DesignViewModel3.ModulePostList currentItem = modulePosts.get(position);

                        if (flag == 0) {//open details
                            threeDotDialog = buildThreeDotDialog(currentItem);

                            // These setters change the shared moduleModel. They must run before it
                            // is put into the intent so the details screen gets the clicked post's
                            // data id with feed id 0.
                            moduleModel.setFeed_id(0);
                            moduleModel.setData_id(currentItem.getDataId());

                            // A post with empty text opens straight into the full-screen image
                            // viewer, without a result. A post with text opens the details screen,
                            // whose result comes back under REQUEST_DETAILS.
                            if (!currentItem.getText_one().equalsIgnoreCase("")) {

                                Intent intent = new Intent(ActivityModuleScreenDesignView14.this, ActivityModuleScreenDesignViewDetails14.class);
                                intent.putExtra("is_group_portfolio", groupPortfolioFlag);
                                intent.putExtra("_type", "normal");
                                intent.putExtra("group_id", groupId);
                                intent.putExtra("group_name", groupName);
                                intent.putExtra("group_role", groupRole);
                                intent.putExtra("model", moduleModel);
                                intent.putExtra("model_three_dot", threeDotDialog);
                                intent.putExtra("position", position);
                                intent.putExtra("other_user_id", "");
                                startActivityForResult(intent, REQUEST_DETAILS);

                            } else {
                                DataLocalForImageShare localForImageShare = new DataLocalForImageShare(currentItem.getImg_url(), currentItem.getUserName(), "");

                                Intent detailsIntent = new Intent(ActivityModuleScreenDesignView14.this, ActivityImgViewer.class);
                                detailsIntent.putExtra("model", localForImageShare);
                                startActivity(detailsIntent);
                            }
                        } else if (flag == 1) {//three dot

                            threeDotDialog = buildThreeDotDialog(currentItem);
                            // The action dialog gets the row position together with the permission
                            // flags that buildThreeDotDialog worked out for this row.
                            Utils.DialogForThreeDotAction(ActivityModuleScreenDesignView14.this, position, threeDotDialog, userId, accessToken, langCode);

                        } else if (flag == 3) {//Comment

                            // Packs the row's ids, counters and like/comment state for the
                            // comments screen. Its result is handled under REQUEST_COMMENTS, which
                            // updates the row at feed_pos.
                            likeCommentModel = new DataLocalForLikeCommentView(0, currentItem.getDataId(), 0, groupId, moduleModel.getModuleId(), moduleModel.getScreen_view_id(), moduleModel.getDesignId(), currentItem.getUserId(), currentItem.getIsYouLiked(), currentItem.getIsYouCommented(), currentItem.getVisitCount(), currentItem.getLikeCount(), currentItem.getCommentCount(), groupPortfolioFlag);

                            Intent intent = new Intent(ActivityModuleScreenDesignView14.this, ActivityCommentLikeViews.class);
                            intent.putExtra("feed_model", likeCommentModel);
                            intent.putExtra("feed_pos", position);
                            intent.putExtra("tab_post", 1);
                            intent.putExtra("is_like", 0);
                            intent.putExtra("is_comment", 1);
                            intent.putExtra("is_view", 0);
                            startActivityForResult(intent, REQUEST_COMMENTS);
                        }
                    }
                }
            });

            // Loads the next page when the user scrolls down to the end. Upward scrolls (dy <= 0)
            // are ignored.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (dy > 0) {

                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItemCount = layoutManager.findFirstVisibleItemPosition();

                        if (canLoadMore) {
                            // This compares the first visible index plus the visible count with
                            // the total. For example, with 5 rows visible from index 15 out of 20,
                            // 15 + 5 >= 20 is true, so the end has been reached.
                            if (visibleItemCount + pastVisibleItemCount >= totalItemCount) {

                                // Also requires the last attached child to end within the list's
                                // height, so the final row is fully on screen.
                                if (recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                                    if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView14.this)) {
                                        // Blocks more triggers, sets the cursor from the oldest
                                        // loaded date, and appends a null loading row at the
                                        // current item count. fetchPosts later removes that row
                                        // from lastPosition.
                                        canLoadMore = false;
                                        pagingCursor = Collections.min(updatedDates);
                                        lastPosition = adapter.getItemCount();
                                        modulePosts.add(null);
                                        // The insert notification is posted to run after this
                                        // scroll callback, because RecyclerView does not allow
                                        // adapter changes during a scroll callback.
                                        recyclerView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.notifyItemInserted(lastPosition);
                                                recyclerView.scrollToPosition(lastPosition);
                                            }
                                        });
                                        fetchPosts();
                                    } else
                                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView14.this, 1);
                                }

                            }
                        }
                    }
                }
            });

            // A pull gesture reloads the list from the first page through refreshFeed.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshFeed();
                }
            });

            // First load when the screen opens. A failure here shows the full-screen error panel,
            // not a snackbar.
            loadFeed();
        }

    }

    /**
     * Starts the spinner and, when there is no network, stops it again and shows a snackbar. The
     * posted runnable runs after the current message and checks the network again. With a
     * connection, it resets the cursor to 0 so the response replaces the whole list.
     */
    private void refreshFeed() {
        swipeRefresh.setRefreshing(true);
        if (!Utils.isNetworkAvailable(ActivityModuleScreenDesignView14.this)) {
            swipeRefresh.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView14.this, 1);
        }

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView14.this)) {
                    hideError();
                    pagingCursor = 0;
                    // Paging stays off during a reload, and the response handlers turn it back on.
                    canLoadMore = false;
                    fetchPosts();
                } else
                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView14.this, 1);
            }
        });
    }

    /**
     * Hides the list behind the full-screen loader until a response arrives, and then the handlers
     * show the list again. Without a network it goes straight to error code 1.
     */
    private void loadFeed() {
        if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView14.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchPosts();
        } else
            showError(1);
    }

    /**
     * Code 1 uses the no-internet image, 2 the something-went-wrong image and 3 the no-data image.
     * Each code takes its text from the localized cache. Any other code changes only the retry
     * text before the panel is shown.
     */
    private void showError(int errorCode) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorCode == 1) {
            errorTitle.setText(Appconstant.localLanguageList.get(191, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorCode == 2) {
            errorTitle.setText(Appconstant.localLanguageList.get(193, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (errorCode == 3) {
            errorTitle.setText(Appconstant.localLanguageList.get(195, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * The group id goes into exactly one of group_id and portfolio_id, and the other stays 0. The
     * API expects both fields.
     */
    private void fetchPosts() {

        int group_id = 0, portfolio_id = 0;
        if (groupPortfolioFlag == 0) {
            group_id = groupId;
        } else
            portfolio_id = groupId;

        // The header value is Utils.calculateHeader applied to user id, token, group_id, cursor,
        // role, module id and language, joined in that order. portfolio_id and the design id are
        // sent but are not part of the header input.
        feedCall = APIclient.getClient().create(QuasabexAPI.class).GetModulePostListView3(Utils.calculateHeader(userId + accessToken + group_id + pagingCursor + groupRole + moduleModel.getModuleId() + langCode), userId, accessToken, langCode, group_id, moduleModel.getModuleId(), moduleModel.getDesignId(), groupRole, pagingCursor, portfolio_id);
        feedCall.enqueue(new Callback<DesignViewModel3>() {
            @Override
            public void onResponse(Call<DesignViewModel3> call, Response<DesignViewModel3> response) {
                try {
                    // A first-page response clears the list, the dates and the loader before the
                    // result is checked, so a failed refresh ends with an empty list and the error
                    // panel.
                    if (pagingCursor == 0) {
                        loaderView.setVisibility(View.GONE);
                        modulePosts.clear();
                        updatedDates.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getModulePostList().size() > 0) {
                                // The new posts are appended after the null loading row, and one
                                // date per post is recorded for the next cursor.
                                modulePosts.addAll(response.body().getModulePostList());
                                for (int i = 0; i < response.body().getModulePostList().size(); i++) {
                                    updatedDates.add(response.body().getModulePostList().get(i).getUpdatedUnixDate());
                                }
                                if (pagingCursor == 0)
                                    adapter.notifyDataSetChanged();
                                else {
                                    // Removing the null row moves the new posts down by one. For
                                    // example, with 20 posts, the null row at index 20 and 10 new
                                    // posts at 21 to 30, the removal leaves 30 items. The adapter
                                    // then hears of one removal at 20 and 30 - 20 = 10 insertions
                                    // starting at 20.
                                    modulePosts.remove(lastPosition);
                                    adapter.notifyItemRemoved(lastPosition);
                                    adapter.notifyItemRangeInserted(lastPosition, modulePosts.size() - lastPosition);
                                }
                                canLoadMore = true;
                            } else {
                                // An empty page on an empty list means the module has no posts, so
                                // the no-data panel is shown. An empty page after loaded rows
                                // means the end of the list, so only the loading row is removed.
                                if (modulePosts.size() == 0) {
                                    showError(3);
                                    canLoadMore = false;
                                } else {
                                    canLoadMore = false;
                                    modulePosts.remove(lastPosition);
                                    adapter.notifyItemRemoved(lastPosition);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // Message code 0 while paging means no more posts. On the first page
                            // it shows the no-data panel but leaves paging enabled.
                            if (pagingCursor > 0) {
                                canLoadMore = false;
                                modulePosts.remove(lastPosition);
                                adapter.notifyItemRemoved(lastPosition);
                                hideError();
                            } else {
                                canLoadMore = true;
                                showError(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            // Message code 99 passes the logout to Utils.UserPrefLogout. Code 100
                            // shows the server message, clears all stored preferences, and
                            // restarts at the splash screen in a new task that replaces this one.
                            Utils.UserPrefLogout(ActivityModuleScreenDesignView14.this.getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView14.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityModuleScreenDesignView14.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        //error occurred
                        if (pagingCursor > 0) {
                            canLoadMore = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView14.this, 2);
                            modulePosts.remove(lastPosition);
                            adapter.notifyItemRemoved(lastPosition);
                        } else {
                            showError(2);
                        }
                    }
                } catch (Exception exception) {
                    if (pagingCursor > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView14.this, 2);
                        modulePosts.remove(lastPosition);
                        adapter.notifyItemRemoved(lastPosition);
                    } else
                        showError(2);
                    exception.printStackTrace();
                }
                // Runs after every non-failure outcome. It stops the refresh spinner and shows the
                // list again, which loadFeed had hidden.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DesignViewModel3> call, Throwable t) {
                // A cancelled call changes nothing, not even the spinner or loader state. Other
                // failures remove the loading row or show error code 2, as the error path in
                // onResponse does.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (pagingCursor > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView14.this, 2);
                        modulePosts.remove(lastPosition);
                        adapter.notifyItemRemoved(lastPosition);
                    } else
                        showError(2);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabPost:

                // Opens the add-post screen in "add" mode with the module's ids. A RESULT_OK under
                // code 144 reloads the list.
                Intent intent = new Intent(this, ActivityAddModulePostView14.class);
                intent.putExtra("is_group_portfolio", groupPortfolioFlag);
                intent.putExtra("post_type", "add");
                intent.putExtra("module_id", moduleModel.getModuleId());
                intent.putExtra("module_name", moduleModel.getName());
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("module_cat_module_id", moduleModel.getCat_module_id());
                intent.putExtra("module_design_id", moduleModel.getDesignId());
                intent.putExtra("screen_design_view_id", moduleModel.getScreen_view_id());
                startActivityForResult(intent, 144);
                Bungee.slideUp(this);

                break;
            case R.id.relative_error:
                // Tapping the error panel retries the full first-page load, including the network
                // check.
                loadFeed();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Maps the toolbar up arrow to the normal back action.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bus is registered only while the activity is started. Events posted after onStop are
        // not delivered to this instance.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /**
     * Handles bus events, matched by message text without regard to case. While the list is empty,
     * every event is ignored. Events that use getPosition index straight into modulePosts.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents busEvents) {
        if (modulePosts != null && modulePosts.size() > 0) {
            if (busEvents.getMessage().equalsIgnoreCase("view")) {
                if (busEvents.getIs_success()) {
                    // A successful view adds one to the row's visit count and redraws the whole
                    // list.
                    modulePosts.get(busEvents.getPosition()).setVisitCount(modulePosts.get(busEvents.getPosition()).getVisitCount() + 1);
                    adapter.notifyDataSetChanged();
                }
            } else if (busEvents.getMessage().equalsIgnoreCase("edit")) {
                // Fetches the post's full details, with a progress dialog, before opening the edit
                // screen. The position is final so the callback can read the same row.
                final int q_pos = busEvents.getPosition();
                Utils.ShowProgressDialog(this, "Fetching details....");

                int group_id = 0, portfolio_id = 0;
                if (groupPortfolioFlag == 0) {
                    group_id = groupId;
                } else
                    portfolio_id = groupId;

                final DesignViewModel3.ModulePostList editItem = modulePosts.get(q_pos);
                // The header input is user id, token, the digit 0, the data id and "2". These
                // match the 0 and 2 values passed in the request arguments.
                String input_String = userId + accessToken + 0 + editItem.getDataId() + "2";
                APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(Utils.calculateHeader(input_String), userId, accessToken, langCode, 0, editItem.getDataId(), group_id, 0, moduleModel.getModuleId(), moduleModel.getDesignId(), 2, portfolio_id, "").enqueue(new Callback<DataGroupModulePostDetails>() {
                    @Override
                    public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                        // The progress dialog closes before the result is examined, so it also
                        // closes when parsing throws.
                        Utils.HideProgressDialog();
                        try {
                            if (response.isSuccessful()) {

                                if (response.body().getMsgcode() == 1) {

                                    if (response.body().getFeedDetails().size() > 0) {
                                        DataGroupModulePostDetails.FeedDetail postModuleLocalDetail = response.body().getFeedDetails().get(0);

                                        // Opens the add-post screen in "edit" mode with the
                                        // fetched details. Its result comes back under code 144,
                                        // like the add flow.
                                        Intent intent = new Intent(ActivityModuleScreenDesignView14.this, ActivityAddModulePostView14.class);
                                        intent.putExtra("is_group_portfolio", groupPortfolioFlag);
                                        intent.putExtra("_type", "normal");
                                        intent.putExtra("post_type", "edit");
                                        intent.putExtra("post_detail_model", postModuleLocalDetail);
                                        intent.putExtra("data_id", editItem.getDataId());
                                        intent.putExtra("module_id", moduleModel.getModuleId());
                                        intent.putExtra("module_name", moduleModel.getName());
                                        intent.putExtra("group_id", groupId);
                                        intent.putExtra("group_name", groupName);
                                        intent.putExtra("module_cat_module_id", moduleModel.getCat_module_id());
                                        intent.putExtra("module_design_id", moduleModel.getDesignId());
                                        intent.putExtra("screen_design_view_id", moduleModel.getScreen_view_id());
                                        startActivityForResult(intent, 144);
                                        Bungee.slideUp(ActivityModuleScreenDesignView14.this);

                                    } else {
                                        Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView14.this);
                                    }

                                } else if (response.body().getMsgcode() == 0) {

                                    Utils.showToastShort("" + response.body().getMessage(), ActivityModuleScreenDesignView14.this);

                                } else if (response.body().getMsgcode() == 99) {
                                    Utils.UserPrefLogout(ActivityModuleScreenDesignView14.this.getApplicationContext());
                                } else if (response.body().getMsgcode() == 100) {
                                    Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView14.this);
                                    prefs.edit().clear().apply();
                                    finish();
                                    Intent intent = new Intent(ActivityModuleScreenDesignView14.this, SplashScreenActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                }
                            } else {
                                Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView14.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                        // A cancelled call leaves the progress dialog alone. Other failures close
                        // it and show a generic error toast.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            Utils.HideProgressDialog();
                            Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView14.this);
                        }
                    }
                });
            } else if (busEvents.getMessage().equalsIgnoreCase("Deleted")) {
                if (busEvents.getIs_success()) {
                    // Deletion removes only that row and reports it with a localized toast. Rows
                    // after it move up by one index.
                    modulePosts.remove(busEvents.getPosition());
                    adapter.notifyItemRemoved(busEvents.getPosition());
                    Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), this);
                } else
                    Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), this);
            } else if (busEvents.getMessage().equalsIgnoreCase("follow")) {
                if (busEvents.getIs_success()) {
                    // Flips the follow flag: 1 becomes 0, and any other value becomes 1. The
                    // adapter is not notified, so only the stored state changes.
                    int isFollow = modulePosts.get(busEvents.getPosition()).getIsFollowable() == 1 ? 0 : 1;
                    modulePosts.get(busEvents.getPosition()).setIsFollowable(isFollow);
                }
            } else if (busEvents.getMessage().equalsIgnoreCase("Priority")) {
                if (busEvents.getIs_success()) {
                    // A priority change can alter the order, so the whole list is reloaded from
                    // the first page.
                    refreshFeed();
                }
            } else if (busEvents.getMessage().equalsIgnoreCase("Disable")) {
                if (busEvents.getIs_success()) {
                    // Flips the disable flag in the same way as follow: 1 becomes 0, and any other
                    // value becomes 1.
                    int isDisable = modulePosts.get(busEvents.getPosition()).getIs_disable() == 1 ? 0 : 1;
                    modulePosts.get(busEvents.getPosition()).setIs_disable(isDisable);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 144 covers both the add and edit screens. Any RESULT_OK from them reloads the list.
        if (requestCode == 144) {
            if (resultCode == Activity.RESULT_OK) {
                refreshFeed();
            }
        } else if (requestCode == REQUEST_COMMENTS) {
            if (resultCode == Activity.RESULT_OK) {
                // Takes the new comment count and the user's commented state from the comments
                // screen and redraws only that row. A missing position defaults to 0.
                int comCount = data.getIntExtra("comment_count", 0);
                int feedPosition = data.getIntExtra("feed_pos", 0);
                int youCommented = data.getIntExtra("is_you_commented", 0);

                try {
                    DesignViewModel3.ModulePostList dataModuleFeed = modulePosts.get(feedPosition);
                    dataModuleFeed.setCommentCount(comCount);
                    dataModuleFeed.setIsYouCommented(youCommented);
                    adapter.notifyItemChanged(feedPosition);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_DETAILS) {
            if (resultCode == Activity.RESULT_OK) {
                // If the details screen asks for a refresh, the list is reloaded. Otherwise its
                // follow and disable values are copied to the row, but only when the returned
                // position is inside the list.
                boolean refresh = data.getBooleanExtra("is_refresh", false);
                int follow = data.getIntExtra("follow", 0);
                int disable = data.getIntExtra("disable", 0);
                int position = data.getIntExtra("position", 0);
                try {
                    if (refresh) {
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
        } else if (requestCode == REQUEST_REFRESH) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Reloads only when the result carries is_refresh set to true.
                    if (data.getBooleanExtra("is_refresh", false))
                        refreshFeed();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the opening transition as the screen leaves.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * A layout manager that catches IndexOutOfBoundsException during layout and logs it. A layout
     * pass that finds the shared list and the adapter's counts out of step then logs instead of
     * crashing the screen.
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

    /**
     * Builds the action-menu model for one post. Delete and edit access come from the module, but
     * the post's own author always gets "1" when the module value is "0". For example, with module
     * delete access 0, the author gets "1" and everyone else gets "0". Module values other than 0
     * are passed through unchanged.
     */
    private DataLocalForThreeDotDialog buildThreeDotDialog(DesignViewModel3.ModulePostList currentItem) {
        String isPostDelete = moduleModel.getIsPostDeleteAccess() + "";
        String isPostEdit = moduleModel.getIsPostEditAccess() + "";

        if (isPostDelete.equalsIgnoreCase("0") && currentItem.getUserId().equalsIgnoreCase(userId))
            isPostDelete = "1";
        if (isPostEdit.equalsIgnoreCase("0") && currentItem.getUserId().equalsIgnoreCase(userId))
            isPostEdit = "1";

        // isAdmin is 1 for the post's author or for a group role of "admin", in any case. Follow
        // and priority access are copied from global flags in Appconstant, not from this row.
        int isAdmin = 0, isAllowFollowAccess = Appconstant.Gis_allow_follow_access, isAllowPriority = Appconstant.Gis_allow_priority_access;
        if (currentItem.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin"))
            isAdmin = 1;

        return new DataLocalForThreeDotDialog(0, currentItem.getDataId(), 0, groupId, moduleModel.getModuleId(), moduleModel.getScreen_view_id(), moduleModel.getDesignId(), currentItem.getUserId(), currentItem.getIsHighPriority(), currentItem.getExpiryTime(), currentItem.getIsFollowable(), isPostDelete, isPostEdit, currentItem.getIs_disable(), isAdmin, isAllowFollowAccess, isAllowPriority, 1, groupPortfolioFlag);
    }

}
