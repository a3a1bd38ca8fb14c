/*
 * Lists a gallery module's albums and keeps the list in step with the server. onCreate reads the
 * group and module model from the extras, sets up the list and calls loadAlbums. loadAlbums,
 * refreshAlbums and the scroll listener set paginationTime and call fetchAlbums, whose reply
 * replaces the list when paginationTime is 0 (putting a create row first for members with add
 * access) and appends otherwise. Taps go through onAlbumClick to the album screen or the album
 * editor, and any result from either triggers refreshAlbums. albums, createdDates, canLoadMore,
 * loadMorePosition and paginationTime are shared between the scroll listener and the fetch
 * callbacks.
 */
package com.quasabex.startupWeb.module;

import adapter.module.designID8.AdapterImageGalleryAlbumThumb;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel8Category;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * The albums of an image-gallery module (design 8) for a group or a portfolio, opened by the name
 * built from the module's screen view id, each row with its first photos. A tap opens the album
 * (ActivityModuleScreenDesignView8SubData, where photos are added); an album's more button edits
 * it and, for members who may add, a first "create" row makes a new one, both with the album
 * editor that design-23 categories use.
 */
public class ActivityModuleScreenDesignView8 extends AppCompatActivity {

    /**
     * One request code serves both the album screen and the editor, since either result leads to
     * the same reload.
     */
    private static final int albumRequestCode = 144;
    /** The cat_type of the client-side "create an album" row that the adapter draws as a header. */
    private static final int createRowType = 0;

    /**
     * Rows in display order: an optional create row at index 0, the server albums, and a null
     * loading row while a page is loading.
     */
    private final List<DesignViewModel8Category.CategoryList> albums = new ArrayList<>();
    /**
     * Created dates of server albums only; the create row adds none, so the paging cursor comes
     * from real albums alone.
     */
    private final ArrayList<Long> createdDates = new ArrayList<>();
    private AdapterImageGalleryAlbumThumb adapter;
    private DataLocalForStoreModuleAndFeedDetails moduleModel;

    private int groupId = 0, isGroupPortfolio = 0, loadMorePosition = 0;
    private String groupName = "", groupRole = "";
    private String userId = "", accessToken = "", langCode = "";
    private SharedPreferences prefs;
    /**
     * Off while a page is in flight, during a refresh, or after the server reports no more albums.
     */
    private boolean canLoadMore = true;
    /**
     * 0 asks for the first page; otherwise it holds the oldest created date loaded so far.
     */
    private long paginationTime = 0;

    private SwipeRefreshLayout swipeRefresh;
    private View loaderView, errorView;
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Without extras moduleModel stays null and the screen closes right after setContentView.
        if (bundle != null) {
            groupId = bundle.getInt("group_id");
            isGroupPortfolio = bundle.getInt("is_group_portfolio");
            groupName = bundle.getString("group_name", "");
            groupRole = bundle.getString("group_role", "");
            moduleModel = (DataLocalForStoreModuleAndFeedDetails) bundle.getSerializable("model");
        }
        setTheme(isGroupPortfolio == 0 ? R.style.AppThemeCommunity : R.style.AppThemePortfolio);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_list);
        if (moduleModel == null) {
            finish();
            return;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar shows the module's name.
        getSupportActionBar().setTitle(moduleModel.getName());

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        // New albums come from the create row, so the list needs no add button.
        findViewById(R.id.fabPost).setVisibility(View.GONE);
        // The error view is the retry button and runs the full first load again.
        errorView.setOnClickListener(v -> loadAlbums());

        RecyclerView recyclerView = findViewById(R.id.modulePostRecyclerView);
        // The adapter gets the same albums list, the module's edit access value and the group
        // name.
        adapter = new AdapterImageGalleryAlbumThumb(this, albums, moduleModel.getIsPostEditAccess(), groupName);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onAlbumClick);
        recyclerView.addOnScrollListener(new PageScrollListener());
        swipeRefresh.setOnRefreshListener(this::refreshAlbums);
        loadAlbums();
    }

    /** The create row opens the editor; an album opens on a tap (1) and is edited from more (0). */
    private void onAlbumClick(int position, int subPosition) {
        // The null check ignores taps that land on the loading row.
        if (position == RecyclerView.NO_POSITION || albums.get(position) == null) return;
        DesignViewModel8Category.CategoryList album = albums.get(position);
        // The create row is recognized by cat_type alone, whatever part of it was tapped.
        if (album.getCat_type() == createRowType) {
            openAlbumEditor(null);
        } else if (subPosition == 0) {
            openAlbumEditor(album);
        } else {
            Intent intent = new Intent(this, ActivityModuleScreenDesignView8SubData.class);
            intent.putExtra("group_id", groupId);
            intent.putExtra("is_group_portfolio", isGroupPortfolio);
            intent.putExtra("group_name", groupName);
            intent.putExtra("group_role", groupRole);
            intent.putExtra("model", moduleModel);
            intent.putExtra("album_name", album.getCat_name());
            // The album's name and id go out as album_name and intAlbumId, the extras the album
            // screen reads.
            intent.putExtra("intAlbumId", album.getCat_id());
            startActivityForResult(intent, albumRequestCode);
        }
    }

    /** A new album (album null) or an edit of one, with the extras the category screen reads. */
    private void openAlbumEditor(DesignViewModel8Category.CategoryList album) {
        Intent intent = new Intent(this, ActivityModuleScreenDesignView23CreateCategory.class);
        intent.putExtra("is_group_portfolio", isGroupPortfolio);
        intent.putExtra("module_name", moduleModel.getName());
        intent.putExtra("module_id", moduleModel.getModuleId());
        intent.putExtra("group_id", groupId);
        intent.putExtra("module_cat_module_id", moduleModel.getCat_module_id());
        intent.putExtra("screen_design_view_id", moduleModel.getScreen_view_id());
        intent.putExtra("module_design_id", moduleModel.getDesignId());
        intent.putExtra("post_type", album == null ? "add" : "edit");
        // An edit prefills the editor with the album's name, description, image and id; an add
        // sends none of them.
        if (album != null) {
            intent.putExtra("cat_name", album.getCat_name());
            intent.putExtra("short_desc", album.getCat_desc());
            intent.putExtra("image", album.getCat_img());
            intent.putExtra("data_id", album.getCat_id());
        }
        startActivityForResult(intent, albumRequestCode);
    }

    /** Asks for the next page once the last album comes into view. */
    private final class PageScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Testing createdDates rather than albums keeps a list that holds only the create row
            // from paging.
            if (dy <= 0 || !canLoadMore || createdDates.isEmpty()) return;
            // Example: a create row plus 10 albums makes 11 rows, so paging starts once index 10
            // is visible.
            if (layoutManager.findLastVisibleItemPosition() < albums.size() - 1) return;
            if (!Utils.isNetworkAvailable(ActivityModuleScreenDesignView8.this)) {
                Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView8.this, 1);
                return;
            }
            canLoadMore = false;
            // The oldest created date loaded becomes the cursor sent as paginationTime.
            paginationTime = Collections.min(createdDates);
            loadMorePosition = albums.size();
            albums.add(null);
            // The insert notice is posted to run after the scroll callback rather than inside it.
            recyclerView.post(() -> adapter.notifyItemInserted(loadMorePosition));
            fetchAlbums();
        }
    }

    private void loadAlbums() {
        if (Utils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            // A zero paginationTime makes the reply rebuild the list, create row included.
            paginationTime = 0;
            fetchAlbums();
        } else {
            showError(1);
        }
    }

    private void refreshAlbums() {
        if (Utils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(true);
            paginationTime = 0;
            // Paging stays off until the reload's reply arrives.
            canLoadMore = false;
            fetchAlbums();
        } else {
            swipeRefresh.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(this, 1);
        }
    }

    /** 1 is no connection, 2 a failed request, 3 no albums. */
    private void showError(int type) {
        // 1 gives the no-connection image, 2 the something-went-wrong image, and any other value
        // the no-data image, each with its own localized text pair.
        TextView header = findViewById(R.id.txtHeadetText), desc = findViewById(R.id.txtDesc);
        ImageView image = findViewById(R.id.imgErrorImage);
        ((TextView) findViewById(R.id.txtTapToRetry)).setText(Appconstant.localLanguageList.get(197, ""));
        header.setText(Appconstant.localLanguageList.get(type == 1 ? 191 : type == 2 ? 193 : 195, ""));
        desc.setText(Appconstant.localLanguageList.get(type == 1 ? 192 : type == 2 ? 194 : 196, ""));
        image.setImageResource(type == 1 ? R.drawable.img_app_no_internet_conncted
                : type == 2 ? R.drawable.img_app_something_went_wrong : R.drawable.img_app_no_data_found);
        errorView.setVisibility(View.VISIBLE);
    }

    private void fetchAlbums() {
        // Only one id carries the group: communityId for a group (isGroupPortfolio 0), portfolioId
        // for a portfolio, with the other sent as 0.
        int communityId = isGroupPortfolio == 0 ? groupId : 0, portfolioId = isGroupPortfolio == 0 ? 0 : groupId;
        // The header joins the values in this exact order; the screen view id goes out with the
        // request but is not part of the header.
        APIclient.getClient().create(QuasabexAPI.class).GetModulePostDesign8cateegory(
                Utils.calculateHeader(userId + accessToken + portfolioId + langCode + moduleModel.getModuleId() + communityId + paginationTime),
                userId, accessToken, langCode, communityId, moduleModel.getModuleId(), paginationTime, portfolioId,
                moduleModel.getScreen_view_id()).enqueue(new Callback<DesignViewModel8Category>() {
            @Override
            public void onResponse(Call<DesignViewModel8Category> call, Response<DesignViewModel8Category> response) {
                loaderView.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
                // A failed reply or one without a body removes the loading row of a later page, or
                // shows the failure view on a first load.
                if (!response.isSuccessful() || response.body() == null) {
                    if (paginationTime > 0) {
                        albums.remove(loadMorePosition);
                        adapter.notifyItemRemoved(loadMorePosition);
                    } else {
                        showError(2);
                    }
                    return;
                }
                DesignViewModel8Category body = response.body();
                if (paginationTime == 0) {
                    albums.clear();
                    createdDates.clear();
                    // Members who may add get the create row first, as the category screen does.
                    if (moduleModel.getIsPostAddAccess() == 1) {
                        // A placeholder CategoryList with zeros, empty strings and no photos; only
                        // its cat_type is read, by onAlbumClick.
                        albums.add(new DesignViewModel8Category.CategoryList(0, 0, "", "", createRowType, 0L, 0L, "", "",
                                new ArrayList<>()));
                    }
                } else {
                    // The loading row goes before the new albums are appended; the full notify at
                    // the end covers its removal.
                    albums.remove(loadMorePosition);
                }
                // Code 1 with albums appends them, records their dates and reopens paging.
                if (body.getMsgcode() == 1 && body.getCategoryList().size() > 0) {
                    albums.addAll(body.getCategoryList());
                    for (DesignViewModel8Category.CategoryList album : body.getCategoryList()) createdDates.add(album.getCreatedUnixDate());
                    canLoadMore = true;
                } else if (body.getMsgcode() == 1 || body.getMsgcode() == 0) {
                    canLoadMore = false;
                    // With the create row present the list is never empty here, so the no-data
                    // view appears only for members without add access.
                    if (albums.isEmpty()) showError(3);
                } else if (body.getMsgcode() == 99) {
                    // Code 99 hands logout to Utils; code 100 shows the server message, clears
                    // every stored preference and restarts at the splash screen as a new task that
                    // replaces the back stack.
                    Utils.UserPrefLogout(getApplicationContext());
                } else if (body.getMsgcode() == 100) {
                    Utils.showToastShort(body.getMessage(), ActivityModuleScreenDesignView8.this);
                    prefs.edit().clear().apply();
                    finish();
                    Intent intent = new Intent(ActivityModuleScreenDesignView8.this, SplashScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<DesignViewModel8Category> call, Throwable t) {
                // A cancelled call leaves the screen untouched.
                if (call.isCanceled()) return;
                loaderView.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
                // A later-page failure drops the loading row and reopens paging, so the next
                // downward scroll tries again.
                if (paginationTime > 0) {
                    albums.remove(loadMorePosition);
                    adapter.notifyItemRemoved(loadMorePosition);
                    canLoadMore = true;
                } else {
                    showError(2);
                }
            }
        });
    }

    /**
     * Runs for every result code, so even a cancelled editor or album screen reloads the list from
     * the first page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved album, or photos added in one, change what the rows show.
        if (requestCode == albumRequestCode) refreshAlbums();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the opening animation pair when the screen is left.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
