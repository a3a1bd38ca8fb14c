/*
 * Shows the public video categories in one list and the YouTube players for a chosen video or
 * category in a second list, switching between the two by visibility. onCreate fills the language
 * cache if it is empty, reads the session, and wires both adapters to the categories and videoIds
 * lists, which are only ever changed in place. Categories load a page at a time: loadCategories
 * starts at page 0, and the scroll listener asks for the next page when the list reaches its end,
 * keeping a null loader row at the bottom until fetchCategories answers. A category's "more" pages
 * through fetchVideos in the same way. onBackPressed empties the players and brings the categories
 * back.
 */
package com.quasabex.startupWeb.publicModule;

import adapter.publicModule.VideoCategoryAdapter;
import adapter.publicModule.YouTubePlayerAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import database.SqliteDB;

import java.util.ArrayList;
import java.util.List;

import model.publicModule.DataVideoCategoryList;
import model.publicModule.DataVideoListByCategory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * The public videos module: the video categories page by page, each with a row of thumbnails. A
 * thumbnail plays its video in the inline player; a category's "more" lists all of that category's
 * videos as players. Back from the players returns to the categories.
 */
public class ActivityVideoCategory extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView categoryRecycler, videoRecycler;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorHeader, errorDesc, retryText;
    /**
     * Kept so that sessionEnded can clear the same preferences the session values were read from.
     */
    private SharedPreferences prefs;
    private String userId = "", accessToken = "", lngCode = "";
    /**
     * The adapters hold these lists; they are only cleared and refilled. A null category is the
     * adapter's loader row while the next page loads.
     */
    private final ArrayList<DataVideoCategoryList.PublicVideoCategory> categories = new ArrayList<>();
    /**
     * YouTube ids, one player row each; the list holds either a single tapped video or the pages
     * loaded so far for the open category.
     */
    private final ArrayList<String> videoIds = new ArrayList<>();
    private VideoCategoryAdapter categoryAdapter;
    private YouTubePlayerAdapter playerAdapter;
    /**
     * Pages count from 0. hasMore is cleared while a page is out and when a page comes back empty.
     */
    private int categoryPage = 0, videoPage = 0, openCatId = 0;
    /**
     * hasMoreVideos starts false, so the player list does not page until a category's first page
     * arrives.
     */
    private boolean hasMoreCategories = true, hasMoreVideos = false;
    /**
     * The latest requests of each kind, kept so that onDestroy and back can cancel them.
     */
    private Call<DataVideoCategoryList> categoryCall;
    private Call<DataVideoListByCategory> videoCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        // The error texts come from the shared language cache, filled from the database when empty.
        if (Appconstant.localLanguageList.size() <= 0) {
            try {
                Cursor cursor = SqliteDB.getInstance(this).ShowTableLngStrList();
                // Column 0 is the string's key and column 1 is its text; if the query throws, the
                // cache stays empty and each lookup returns its default.
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_video_category);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        categoryRecycler = (RecyclerView) findViewById(R.id.recyclerViewCategory);
        videoRecycler = (RecyclerView) findViewById(R.id.recyclerViewVideos);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeader = (TextView) findViewById(R.id.txtHeadetText);
        errorDesc = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        // When no session is stored, the user id and token fall back to "x" and the language falls
        // back to "en".
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        lngCode = prefs.getString("extra_current_lngcode", "en");

        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new VideoCategoryAdapter(this, categories);
        categoryRecycler.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((position, type, link) -> {
            if (type == 1) {
                // A thumbnail carries its video id: that one video is shown in the player. Its
                // position is its place in its category's row, not the category's.
                videoIds.clear();
                videoIds.add(link);
                // A single tapped video has no further pages, so paging is turned off.
                hasMoreVideos = false;
                showVideos();
                return;
            }
            // Guards against a stale position and against the null loader row at the end of the
            // list.
            if (position < 0 || position >= categories.size() || categories.get(position) == null) {
                return;
            }
            DataVideoCategoryList.PublicVideoCategory category = categories.get(position);
            getSupportActionBar().setTitle(category.getCatName());
            videoIds.clear();
            if (Utils.isNetworkAvailable(this)) {
                // "More" lists every video of the category, a page at a time.
                openCatId = category.getCatId();
                // Paging restarts at page 0 for every category; videoIds was emptied above, so the
                // players appear as pages arrive.
                videoPage = 0;
                // The player list is shown at once, still empty, before the first page is
                // requested.
                showVideos();
                fetchVideos();
            } else {
                Utils.showToastShortForNoInternet(this);
            }
        });

        // The players share the screen width at 16:9; the WebView player needs no host fragment.
        int playerHeight = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        videoRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Worked example: a screen 1080 pixels wide gives 1080 * 9 / 16 = 607 pixels per player,
        // because integer division drops the fraction.
        playerAdapter = new YouTubePlayerAdapter(this, videoIds, null, playerHeight);
        videoRecycler.setAdapter(playerAdapter);

        categoryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires only when the user scrolls down, another page may exist and the list
                // cannot scroll further down. Clearing hasMoreCategories first keeps repeated
                // scroll events from requesting the same page twice.
                if (dy > 0 && hasMoreCategories && !recyclerView.canScrollVertically(1)) {
                    hasMoreCategories = false;
                    // The page number advances before the request, so fetchCategories sends the
                    // new page; a failure steps it back.
                    categoryPage++;
                    categories.add(null);
                    // Adapter changes can't be made inside a scroll callback.
                    recyclerView.post(() -> categoryAdapter.notifyItemInserted(categories.size() - 1));
                    fetchCategories();
                }
            }
        });
        videoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Same rule as for the categories, except that the player list adds no loader row.
                if (dy > 0 && hasMoreVideos && !recyclerView.canScrollVertically(1)) {
                    hasMoreVideos = false;
                    videoPage++;
                    fetchVideos();
                }
            }
        });

        errorView.setOnClickListener(this);
        loadCategories();
    }

    /**
     * Starts again from the first page; offline, the no-internet error shows and its tap retries.
     */
    private void loadCategories() {
        if (Utils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            // A retry always starts again from page 0, and the msgcode 1 branch then clears the
            // old rows.
            categoryPage = 0;
            fetchCategories();
        } else {
            showStatus(1, "");
        }
    }

    private void fetchCategories() {
        // The header value is computed from userId, accessToken, lngCode and categoryPage joined
        // in that order; page 2 appends "2".
        categoryCall = APIclient.getClient().create(QuasabexAPI.class).getVideoCategory(
                Utils.calculateHeader(userId + accessToken + lngCode + categoryPage), userId, accessToken, lngCode, categoryPage);
        categoryCall.enqueue(new Callback<DataVideoCategoryList>() {
            @Override
            public void onResponse(Call<DataVideoCategoryList> call, Response<DataVideoCategoryList> response) {
                loaderView.setVisibility(View.GONE);
                // A later page drops its loader row first.
                if (categoryPage > 0 && !categories.isEmpty() && categories.get(categories.size() - 1) == null) {
                    categories.remove(categories.size() - 1);
                }
                try {
                    if (!response.isSuccessful()) {
                        categoryPageFailed();
                    } else if (response.body().getMsgcode() == 1) {
                        // Page 0 replaces the whole list, and later pages are appended.
                        if (categoryPage == 0) {
                            categories.clear();
                        }
                        List<DataVideoCategoryList.PublicVideoCategory> page = response.body().getPublicVideoCategory();
                        categories.addAll(page);
                        // An empty page ends paging: if pages 0 and 1 have rows and page 2 is
                        // empty, no request goes out after page 2.
                        hasMoreCategories = !page.isEmpty();
                        // Checked after the add, so only a first page with no rows shows the
                        // server's message.
                        if (categories.isEmpty()) {
                            showStatus(3, response.body().getMessage());
                        }
                    } else if (response.body().getMsgcode() == 0) {
                        // No more categories: only the first page shows the server's message.
                        hasMoreCategories = false;
                        if (categoryPage == 0) {
                            showStatus(3, response.body().getMessage());
                        }
                    } else {
                        // Other codes go to sessionEnded, which acts only on 99 and 100.
                        sessionEnded(response.body().getMsgcode(), response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    categoryPageFailed();
                }
                // Runs on every reply, so both the removed loader row and any new rows are drawn.
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<DataVideoCategoryList> call, Throwable t) {
                // onDestroy cancels the call; a cancelled call touches no views.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    loaderView.setVisibility(View.GONE);
                    categoryPageFailed();
                }
            }
        });
    }

    private void fetchVideos() {
        // The header value joins userId, accessToken, lngCode, openCatId and videoPage as text;
        // category 7 at page 0 appends "70".
        videoCall = APIclient.getClient().create(QuasabexAPI.class).getVideoDatabyCategory(
                Utils.calculateHeader(userId + accessToken + lngCode + openCatId + videoPage), userId, accessToken, lngCode, openCatId, videoPage);
        videoCall.enqueue(new Callback<DataVideoListByCategory>() {
            @Override
            public void onResponse(Call<DataVideoListByCategory> call, Response<DataVideoListByCategory> response) {
                try {
                    if (!response.isSuccessful()) {
                        // A failed later page steps back and turns paging on again, so the next
                        // scroll asks for the same page; a failed first page only shows the toast.
                        if (videoPage > 0) {
                            videoPage--;
                            hasMoreVideos = true;
                        }
                        Utils.showToastShortForErrorOccured(ActivityVideoCategory.this);
                    } else if (response.body().getMsgcode() == 1) {
                        List<DataVideoCategoryList.SubVideo> page = response.body().getPublicVideos();
                        for (DataVideoCategoryList.SubVideo video : page) {
                            // Each link is reduced to its id before it reaches the player adapter.
                            videoIds.add(videoId(video.getLink()));
                        }
                        hasMoreVideos = !page.isEmpty();
                        playerAdapter.notifyDataSetChanged();
                    } else if (response.body().getMsgcode() == 0) {
                        hasMoreVideos = false;
                        // Only a first page shows the server's message; later pages end quietly.
                        if (videoPage == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityVideoCategory.this);
                        }
                    } else {
                        // Other codes go to sessionEnded, which acts only on 99 and 100.
                        sessionEnded(response.body().getMsgcode(), response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (videoPage > 0) {
                        videoPage--;
                        hasMoreVideos = true;
                    }
                    Utils.showToastShortForErrorOccured(ActivityVideoCategory.this);
                }
            }

            @Override
            public void onFailure(Call<DataVideoListByCategory> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (videoPage > 0) {
                        videoPage--;
                        hasMoreVideos = true;
                    }
                    Utils.showToastShortForErrorOccured(ActivityVideoCategory.this);
                }
            }
        });
    }

    /**
     * The same rule as the category rows' thumbnails: the id is the text after the link's last
     * slash, or the whole link.
     */
    private static String videoId(String link) {
        // Example: "a/b/xyz" gives "xyz"; with no slash, lastIndexOf returns -1, so the substring
        // starts at 0 and the whole link is returned.
        return link.substring(link.lastIndexOf('/') + 1);
    }

    /**
     * Redraws the players before swapping which list is visible; the toolbar title is left to the
     * caller.
     */
    private void showVideos() {
        playerAdapter.notifyDataSetChanged();
        categoryRecycler.setVisibility(View.GONE);
        videoRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * 99 logs out; 100 clears the stored user and starts again at the splash screen.
     */
    private void sessionEnded(int msgcode, String message) {
        if (msgcode == 99) {
            Utils.UserPrefLogout(getApplicationContext());
        } else if (msgcode == 100) {
            Utils.showToastShort(message, this);
            // Clears the same preferences the session values were read from, before the splash
            // screen is started in a new task that replaces the current one.
            prefs.edit().clear().apply();
            finish();
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Type 1 no internet, 2 a failure, 3 the server's message with the header hidden.
     */
    /** A failed later page drops its loader row and is asked for again on the next scroll; a failed first page shows the error. */
    private void categoryPageFailed() {
        if (categoryPage > 0) {
            // Removes a loader row that is still present, as after onFailure; after onResponse
            // none is left, so nothing is removed.
            categories.remove(null);
            categoryAdapter.notifyDataSetChanged();
            // Stepping back makes the next scroll request the same page number again.
            categoryPage--;
            hasMoreCategories = true;
            Utils.showToastShortForErrorOccured(this);
        } else {
            showStatus(2, "");
        }
    }

    /**
     * Fills the shared error layout and shows it over the list; a tap on it reloads from the first
     * page through onClick.
     */
    private void showStatus(int type, String msg) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            errorHeader.setText(Appconstant.localLanguageList.get(191, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            errorHeader.setText(Appconstant.localLanguageList.get(193, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else {
            errorHeader.setVisibility(View.GONE);
            errorDesc.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relative_error) {
            loadCategories();
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the players returns to the categories, and stops any video playing.
        if (videoRecycler.getVisibility() == View.VISIBLE) {
            if (videoCall != null) {
                // Cancelling keeps a late page from adding players after the list was left; its
                // onFailure then sees isCanceled and stays silent.
                videoCall.cancel();
            }
            videoIds.clear();
            playerAdapter.notifyDataSetChanged();
            videoRecycler.setVisibility(View.GONE);
            categoryRecycler.setVisibility(View.VISIBLE);
            // Puts back the activity's own title in place of the category name.
            getSupportActionBar().setTitle(getTitle());
        } else {
            super.onBackPressed();
        }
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
    public void onDestroy() {
        // Both kinds of request are cancelled, so neither callback touches views after the screen
        // is gone.
        if (categoryCall != null) {
            categoryCall.cancel();
        }
        if (videoCall != null) {
            videoCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the closing transition, the reverse of the opening one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
