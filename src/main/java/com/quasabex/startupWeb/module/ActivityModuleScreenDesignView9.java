/*
 * Shows one module's posts for a community or portfolio group as a paged list, fetched from the
 * server one page at a time. onCreate reads the extras and preferences, builds the adapter through
 * createAdapter and starts loadFeed. loadFeed, refreshFeed and the scroll listener each set
 * paginationTime and then call fetchPosts. Its callback either replaces the list when
 * paginationTime is 0 or drops the null loading row and appends. modulePosts and createdDates fill
 * together, so the next page's cursor is the minimum of createdDates. Subclasses change the rows
 * and card colouring through the two protected hooks, and bus events reach the screen only between
 * onStart and onStop.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView9;

import android.content.Context;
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
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;
import com.squareup.otto.Subscribe;

import customclass.GlobalBusEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.localModelData.DataLocalForThreeDotDialog;
import model.module.DesignViewModel2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * List of a design-9 module's posts, each about a group member (the member, a role and other
 * data, as in design 7), for a group or a portfolio, opened by the name built from the module's
 * screen view id. A tap opens the member's profile and the three-dot menu offers the delete. The
 * add screen is opened by the name built from the screen view id, so a design without one gets the
 * update toast. Design 10 lists the same posts and extends this screen with its own rows.
 */
public class ActivityModuleScreenDesignView9 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for the add screen; onActivityResult refreshes only when this code comes back
     * with RESULT_OK.
     */
    private static final int addRequestCode = 144;

    /**
     * Shared with the adapter and with subclasses. While a page loads it holds one null entry at
     * loadMorePosition, so code reading rows must allow for null.
     */
    protected final List<DesignViewModel2.ModulePostList> modulePosts = new ArrayList<>();
    /**
     * Holds the creation date of every post in modulePosts, in load order. It is cleared together
     * with modulePosts on a first page, so its minimum always belongs to the current list.
     */
    private final ArrayList<Long> createdDates = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;
    protected DataLocalForStoreModuleAndFeedDetails moduleModel;

    /**
     * isGroupPortfolio 0 means groupId is a community id, and any other value means a portfolio
     * id. loadMorePosition is the index of the null loading row.
     */
    protected int groupId = 0, isGroupPortfolio = 0, loadMorePosition = 0;
    private String groupName = "", groupRole = "";
    /**
     * Read from shared preferences in onCreate, falling back to "x" or "en". All three go with
     * every request and with the three-dot dialog.
     */
    private String userId = "", accessToken = "", langCode = "";
    private SharedPreferences prefs;
    /** Off while a page is in flight or once the server has no older posts. */
    private boolean canLoadMore = true;
    /** 0 asks for the newest page; otherwise the oldest creation date loaded so far. */
    private long paginationTime = 0;

    private SwipeRefreshLayout swipeRefresh;
    private View loaderView, errorView;
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme follows is_group_portfolio and has to be set before super.onCreate.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getInt("group_id");
            isGroupPortfolio = bundle.getInt("is_group_portfolio");
            groupName = bundle.getString("group_name", "");
            groupRole = bundle.getString("group_role", "");
            moduleModel = (DataLocalForStoreModuleAndFeedDetails) bundle.getSerializable("model");
        }
        setTheme(isGroupPortfolio == 0 ? R.style.AppThemeCommunity : R.style.AppThemePortfolio);
        super.onCreate(savedInstanceState);
        // Sets the opening animation, which onPause reverses on the way out.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_list);
        // Without the model there is no module to query. The return keeps the rest of onCreate
        // from dereferencing null after finish.
        if (moduleModel == null) {
            finish();
            return;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(moduleModel.getName());

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        RecyclerView postRecyclerView = findViewById(R.id.modulePostRecyclerView);
        View addPostButton = findViewById(R.id.fabPost);
        // The button is hidden when the module grants no add access. Its listener is still
        // attached, but a hidden view gets no taps.
        if (moduleModel.getIsPostAddAccess() == 0) addPostButton.setVisibility(View.GONE);
        addPostButton.setOnClickListener(this);
        errorView.setOnClickListener(this);

        adapter = createAdapter();
        layoutManager = new LinearLayoutManager(this);
        postRecyclerView.setLayoutManager(layoutManager);
        postRecyclerView.setAdapter(adapter);
        postRecyclerView.addOnScrollListener(new PageScrollListener());
        // Pull-to-refresh keeps the list on screen, while the first load below hides it behind the
        // full-screen loader.
        swipeRefresh.setOnRefreshListener(this::refreshFeed);
        loadFeed();
    }

    /** The design's rows over modulePosts, reporting taps to onPostClick. */
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter reads the same modulePosts list, so every change to the list must be
        // followed by a notify call on this adapter.
        AdapterModuleDesignView9 listAdapter = new AdapterModuleDesignView9(this, modulePosts, moduleModel, isGroupPortfolio);
        listAdapter.setOnItemClickListener(this::onPostClick);
        return listAdapter;
    }

    /** Design 9's cards change colour down the list; design 10's keep one colour. */
    protected boolean colourCardsInPairs() {
        return true;
    }

    /** 0 is a tap on the row (the member's profile), 1 the three-dot menu. */
    protected void onPostClick(int position, int action) {
        // The adapter can report NO_POSITION for a row that is being removed; such taps are
        // ignored.
        if (position == RecyclerView.NO_POSITION) return;
        DesignViewModel2.ModulePostList post = modulePosts.get(position);
        if (action == 0) {
            Intent intent = new Intent(this, ActivityUserFullProfileDetailView.class);
            intent.putExtra("other_userID", post.getSelectedUserId());
            startActivity(intent);
        } else if (action == 1) {
            // As in design 7 the menu only deletes, which the post's author may always do.
            String deleteAccess = post.getUserId().equalsIgnoreCase(userId) ? "1" : "" + moduleModel.getIsPostDeleteAccess();
            DataLocalForThreeDotDialog threeDot = new DataLocalForThreeDotDialog(0, post.getDataId(), 0, groupId,
                    moduleModel.getModuleId(), moduleModel.getScreen_view_id(), moduleModel.getDesignId(), post.getUserId(),
                    0, "", 0, deleteAccess, "0", 0, 0, 0, 0, 0, isGroupPortfolio);
            Utils.DialogForThreeDotAction(this, position, threeDot, userId, accessToken, langCode);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.relative_error) {
            loadFeed();
        } else if (view.getId() == R.id.fabPost) {
            Intent intent = new Intent();
            // The class name is built at runtime, so screen view id 9 gives
            // ActivityAddModulePostView9. If no such activity exists, starting it throws, and the
            // catch below shows the update toast.
            intent.setClassName(this, "com.quasabex.startupWeb.module.ActivityAddModulePostView" + moduleModel.getScreen_view_id());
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
            try {
                // Started for a result so that a successful add refreshes the list through
                // onActivityResult.
                startActivityForResult(intent, addRequestCode);
            } catch (Exception e) {
                Utils.showToastLongForUpdateApp(this);
            }
        }
    }

    /** Asks for the next page once the last row comes into view. */
    private final class PageScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only downward scrolls count, and only while paging is open. The emptiness check also
            // keeps Collections.min below from running on an empty createdDates, since the two
            // lists fill together.
            if (dy <= 0 || !canLoadMore || modulePosts.isEmpty()) return;
            // Waits until the last post is visible; with 20 posts that is position 19.
            if (layoutManager.findLastVisibleItemPosition() < modulePosts.size() - 1) return;
            if (!Utils.isNetworkAvailable(ActivityModuleScreenDesignView9.this)) {
                Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView9.this, 1);
                return;
            }
            // Closed before the request so later scroll events cannot start a second page; the
            // reply or pageFailed opens it again.
            canLoadMore = false;
            // The oldest loaded creation date becomes the paging value sent with the request, and
            // its being above 0 also marks the reply as a later page.
            paginationTime = Collections.min(createdDates);
            // A null row is the loading indicator; every reply removes it from this index.
            loadMorePosition = modulePosts.size();
            modulePosts.add(null);
            // RecyclerView takes no adapter changes from inside a scroll callback.
            recyclerView.post(() -> adapter.notifyItemInserted(loadMorePosition));
            fetchPosts();
        }
    }

    /**
     * Used for the first load and for a retry from the error view. Setting paginationTime to 0
     * makes the reply replace the whole list.
     */
    private void loadFeed() {
        if (Utils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            paginationTime = 0;
            fetchPosts();
        } else {
            showError(1);
        }
    }

    /**
     * Keeps the list visible under the refresh spinner. Paging is closed so scrolling cannot add a
     * loading row while the list is being replaced; a reply that brings posts opens it again.
     */
    private void refreshFeed() {
        if (Utils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(true);
            paginationTime = 0;
            canLoadMore = false;
            fetchPosts();
        } else {
            swipeRefresh.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(this, 1);
        }
    }

    /** 1 is no connection, 2 a failed request, 3 no posts. */
    private void showError(int type) {
        TextView header = findViewById(R.id.txtHeadetText), desc = findViewById(R.id.txtDesc);
        ImageView image = findViewById(R.id.imgErrorImage);
        ((TextView) findViewById(R.id.txtTapToRetry)).setText(Appconstant.localLanguageList.get(197, ""));
        // The type picks the localized heading and description keys and the image. Any value other
        // than 1 or 2 takes the no-data set.
        header.setText(Appconstant.localLanguageList.get(type == 1 ? 191 : type == 2 ? 193 : 195, ""));
        desc.setText(Appconstant.localLanguageList.get(type == 1 ? 192 : type == 2 ? 194 : 196, ""));
        image.setImageResource(type == 1 ? R.drawable.img_app_no_internet_conncted
                : type == 2 ? R.drawable.img_app_something_went_wrong : R.drawable.img_app_no_data_found);
        errorView.setVisibility(View.VISIBLE);
    }

    /** A failed later page drops its loading row and reopens paging; a first load shows the error view. */
    private void pageFailed() {
        // A positive paginationTime means a later page was in flight, because loadFeed and
        // refreshFeed both reset it to 0.
        if (paginationTime > 0) {
            canLoadMore = true;
            Utils.ShowLongSnakeBarForFeedList(this, 2);
            // Removes the null row that the scroll listener added at loadMorePosition.
            modulePosts.remove(loadMorePosition);
            adapter.notifyItemRemoved(loadMorePosition);
        } else {
            showError(2);
        }
    }

    private void fetchPosts() {
        // The group id goes in the community or the portfolio slot, and the other slot stays 0.
        int communityId = isGroupPortfolio == 0 ? groupId : 0, portfolioId = isGroupPortfolio == 0 ? 0 : groupId;
        // calculateHeader receives the same values the request sends, joined in this order into
        // one string. A change to the request's values needs a matching change here.
        String header = Utils.calculateHeader(userId + accessToken + groupRole + portfolioId + moduleModel.getModuleId() + paginationTime + communityId);
        APIclient.getClient().create(QuasabexAPI.class).GetModulePostListView2(header, userId, accessToken, langCode, communityId,
                moduleModel.getModuleId(), moduleModel.getDesignId(), groupRole, paginationTime, portfolioId).enqueue(new Callback<DesignViewModel2>() {
            @Override
            public void onResponse(Call<DesignViewModel2> call, Response<DesignViewModel2> response) {
                // Every reply hides the loader, stops the spinner and shows the list, whether it
                // answers a first load, a refresh or a later page.
                loaderView.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
                try {
                    if (!response.isSuccessful()) {
                        pageFailed();
                        return;
                    }
                    DesignViewModel2 body = response.body();
                    // The loading row is removed before the msgcode is checked, so an empty or
                    // unknown reply to a later page also drops it.
                    if (paginationTime == 0) {
                        modulePosts.clear();
                        createdDates.clear();
                    } else {
                        modulePosts.remove(loadMorePosition);
                    }
                    if (body.getMsgcode() == 1 && body.getModulePostList().size() > 0) {
                        modulePosts.addAll(body.getModulePostList());
                        for (DesignViewModel2.ModulePostList post : body.getModulePostList()) createdDates.add(post.getCreatedUnixDate());
                        // The cards change colour in pairs down the list (the first card alone): 0 coloured,
                        // 1-2 plain, 3-4 coloured, and so on.
                        if (colourCardsInPairs()) {
                            for (int i = 0; i < modulePosts.size(); i++) {
                                // Recomputed over the whole list on each page, because appended
                                // rows continue the pattern from the list's current length.
                                if (modulePosts.get(i) != null) modulePosts.get(i).setIs_change_color(((i + 1) / 2) % 2 == 0);
                            }
                        }
                        // Reopens paging after posts arrive; only an empty msgcode 0 or 1 reply
                        // closes it for good.
                        canLoadMore = true;
                    } else if (body.getMsgcode() == 1 || body.getMsgcode() == 0) {
                        // No (more) posts: paging stops, and an empty list shows the no-data view.
                        canLoadMore = false;
                        if (modulePosts.isEmpty()) showError(3);
                    } else if (body.getMsgcode() == 99) {
                        // msgcode 99 logs the user out through Utils.
                        Utils.UserPrefLogout(getApplicationContext());
                    } else if (body.getMsgcode() == 100) {
                        Utils.showToastShort(body.getMessage(), ActivityModuleScreenDesignView9.this);
                        // msgcode 100 shows the server's message, clears all stored preferences
                        // and restarts at the splash screen in a fresh task.
                        prefs.edit().clear().apply();
                        finish();
                        Intent intent = new Intent(ActivityModuleScreenDesignView9.this, SplashScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    // Runs after every branch, including a reply that only removed the loading
                    // row.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A null body, for example, ends up here. remove(null) drops the loading row
                    // by value rather than by index, then paging reopens.
                    if (paginationTime > 0) {
                        modulePosts.remove(null);
                        adapter.notifyDataSetChanged();
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView9.this, 2);
                    } else showError(2);
                }
            }

            @Override
            public void onFailure(Call<DesignViewModel2> call, Throwable t) {
                // A cancelled call leaves the screen as it is.
                if (call.isCanceled()) return;
                loaderView.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
                pageFailed();
            }
        });
    }

    /**
     * Otto looks for @Subscribe only in the registered object's own class, not in its superclasses,
     * so the bus gets this listener rather than the screen, which may be design 10's.
     */
    private final Object busListener = new Object() {
        @Subscribe
        public void getMessage(GlobalBusEvents event) {
            // Forwards the bus event to the private handler of the outer class.
            ActivityModuleScreenDesignView9.this.getMessage(event);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events sent while the screen is stopped never reach
        // it.
        TieApp.getInstance().register(busListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(busListener);
    }

    /** A deleted post reloads the list, as in design 7. */
    private void getMessage(GlobalBusEvents event) {
        // Events are ignored while the list is empty and for any message other than "Deleted",
        // compared ignoring case.
        if (modulePosts.isEmpty() || !event.getMessage().equalsIgnoreCase("Deleted")) return;
        if (event.getIs_success()) {
            // A successful delete reloads the whole list rather than removing a single row.
            refreshFeed();
            Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), this);
        } else {
            Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == addRequestCode && resultCode == RESULT_OK) refreshFeed();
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
    public void onPause() {
        super.onPause();
        // Plays the reverse of the opening animation from onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
