/*
 * Loads, one page number at a time, the groups an admin can suggest for the current group, and
 * lists them through an adapter that shares the groups list. fetch captures the page number it
 * asked for. done uses it to either replace the list (page 0) or remove the null loading row the
 * scroll listener added before a later page. The page counter and hasMore gate scrolling so one
 * request runs at a time, and a failed later page rolls the counter back so the next scroll asks
 * again. Each row's action either sends the suggestion through suggest, which drops the row on
 * success, or hands the group to Utils.CheckUserExistinGroup.
 */
package com.quasabex.startupWeb.group;

import adapter.group.AdapterGroupFollowToSuggestUser;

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

import java.util.ArrayList;

import model.SimpleMsgModel;
import model.group.DataGropuSuggestFollowtoUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * An admin's list of other groups that the group's members may be asked to follow, a page at a
 * time as the list scrolls. Follow on a row suggests that group to the members and takes the row
 * off; a tap on the row opens that group.
 */
public class ActivityGropuFollowSuggestToUser extends AppCompatActivity {

    private SwipeRefreshLayout swipeRefresh;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorHeader, errorDesc, retryText;
    private AdapterGroupFollowToSuggestUser adapter;
    /** A null entry at the end is the loading row of the next page. */
    private final ArrayList<DataGropuSuggestFollowtoUser.AllGroupListSuggest> groups = new ArrayList<>();

    private String userId = "", accessToken = "", langCode = "";
    private int groupId = 0;
    /**
     * The page number of the latest request: incremented before a scroll-triggered fetch, reset to
     * 0 by load and refresh, and decremented again when a later page fails.
     */
    private int page = 0;
    /**
     * Set true after each page with rows or after a failed later page; cleared before each scroll
     * request, so a page without rows ends paging.
     */
    private boolean hasMore = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enter animation pair set here is matched by the exit pair set in onPause.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_group_follow_suggest_to_user);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorHeader = findViewById(R.id.txtHeadetText);
        errorDesc = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);

        // Extras are read after the views are bound; without them the screen closes before any
        // request.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        groupId = extras.getInt("group_id");
        getSupportActionBar().setTitle(extras.getString("group_name"));

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterGroupFollowToSuggestUser(this, groups);
        recyclerView.setAdapter(adapter);
        // Action 1 sends the suggestion; any other action value opens the group through
        // Utils.CheckUserExistinGroup with its id and name.
        adapter.setOnItemClickListener((v, position, action) -> {
            // The null loading row and unbound positions are ignored.
            if (position == RecyclerView.NO_POSITION || groups.get(position) == null) {
                return;
            }
            DataGropuSuggestFollowtoUser.AllGroupListSuggest group = groups.get(position);
            if (action == 1) {
                suggest(group);
            } else {
                Utils.CheckUserExistinGroup(group.getGroupId(), group.getGroupName(), this, userId, accessToken, langCode);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // At the bottom with more pages to come: show the loading row and ask for the next.
                if (dy > 0 && hasMore && !rv.canScrollVertically(1) && Utils.isNetworkAvailable(ActivityGropuFollowSuggestToUser.this)) {
                    // hasMore is cleared and page advanced before fetch, because fetch reads page
                    // when it builds the request.
                    hasMore = false;
                    page++;
                    groups.add(null);
                    // Posted so the insert notification runs after the current scroll callback.
                    rv.post(() -> adapter.notifyItemInserted(groups.size() - 1));
                    fetch();
                }
            }
        });
        // Refresh restarts at page 0 without the network check or the full-screen loader.
        swipeRefresh.setOnRefreshListener(() -> {
            errorView.setVisibility(View.GONE);
            page = 0;
            fetch();
        });
        errorView.setOnClickListener(v -> load());
        load();
    }

    private void load() {
        if (!Utils.isNetworkAvailable(this)) {
            showError(1, "");
            return;
        }
        errorView.setVisibility(View.GONE);
        loaderView.setVisibility(View.VISIBLE);
        page = 0;
        fetch();
    }

    // type 1: no internet, 2: something went wrong, 3: the server's message (nothing to suggest)
    private void showError(int type, String message) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        // Each type picks its header key, description and image; for example type 3 uses header
        // key 195, the server's message as description and the no-data image, and unlike the other
        // two screens keeps the header visible.
        errorHeader.setText(Appconstant.localLanguageList.get(type == 1 ? 191 : type == 2 ? 193 : 195, ""));
        errorDesc.setText(type == 1 ? Appconstant.localLanguageList.get(192, "")
                : type == 2 ? Appconstant.localLanguageList.get(194, "") : message);
        errorImage.setImageResource(type == 1 ? R.drawable.img_app_no_internet_conncted
                : type == 2 ? R.drawable.img_app_something_went_wrong : R.drawable.img_app_no_data_found);
        errorView.setVisibility(View.VISIBLE);
    }

    private void fetch() {
        // Copied so both callbacks act on the page this request asked for, even if page changes
        // while it is in flight; the header is built from that same value.
        final int asked = page;
        APIclient.getClient().create(QuasabexAPI.class).GetGropuForFollowSuggest(
                Utils.calculateHeader(userId + accessToken + langCode + groupId + asked),
                userId, accessToken, langCode, groupId, asked)
                .enqueue(new Callback<DataGropuSuggestFollowtoUser>() {
                    @Override
                    public void onResponse(Call<DataGropuSuggestFollowtoUser> call, Response<DataGropuSuggestFollowtoUser> response) {
                        // done runs before any branch so the loading row is gone even on an early
                        // return, and the notify draws that removal at once.
                        done(asked);
                        adapter.notifyDataSetChanged();
                        if (!response.isSuccessful() || response.body() == null) {
                            if (asked == 0) {
                                showError(2, "");
                            } else {
                                // Rolling page back makes the next scroll ask for the same page
                                // again: if page 2 fails, page returns to 1, and the next scroll
                                // increments it to 2.
                                page--;
                                hasMore = true;
                            }
                            return;
                        }
                        DataGropuSuggestFollowtoUser body = response.body();
                        // Only code 1 with a non-empty list adds rows and keeps paging; any other
                        // answer leaves hasMore false, and on page 0 shows the server's message.
                        if (body.getMsgcode() == 1 && body.getAllGroupListSuggest() != null && !body.getAllGroupListSuggest().isEmpty()) {
                            groups.addAll(body.getAllGroupListSuggest());
                            hasMore = true;
                        } else if (asked == 0) {
                            showError(3, body.getMessage());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<DataGropuSuggestFollowtoUser> call, Throwable t) {
                        // A network failure follows the same rules as an unsuccessful response.
                        done(asked);
                        adapter.notifyDataSetChanged();
                        if (asked == 0) {
                            showError(2, "");
                        } else {
                            page--;
                            hasMore = true;
                        }
                    }
                });
    }

    /** The first page replaces the list; a later one first drops its loading row. */
    private void done(int asked) {
        loaderView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        if (asked == 0) {
            groups.clear();
        } else {
            // remove(null) removes the first null element, which is the single loading row
            // appended by the scroll listener.
            groups.remove(null);
        }
    }

    private void suggest(final DataGropuSuggestFollowtoUser.AllGroupListSuggest group) {
        if (!Utils.isNetworkAvailable(this)) {
            Utils.showToastShortForNoInternet(this);
            return;
        }
        // The progress dialog stays up until either callback hides it.
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        // The header covers this group's id and the suggested group's id, matching the two ids the
        // call sends.
        APIclient.getClient().create(QuasabexAPI.class).GropuFollowSuggestToUser(
                Utils.calculateHeader(userId + accessToken + langCode + groupId + group.getGroupId()),
                userId, accessToken, langCode, groupId, group.getGroupId())
                .enqueue(new Callback<SimpleMsgModel>() {
                    @Override
                    public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                        Utils.HideProgressDialog();
                        if (!response.isSuccessful() || response.body() == null) {
                            Utils.showToastShortForErrorOccured(ActivityGropuFollowSuggestToUser.this);
                            return;
                        }
                        // The server's message is shown for every parsed answer, whatever its
                        // code.
                        Utils.showToastShort("" + response.body().getMessage(), ActivityGropuFollowSuggestToUser.this);
                        // A group suggested once is not offered again.
                        if (response.body().getMsgcode() == 1) {
                            groups.remove(group);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                        Utils.HideProgressDialog();
                        Utils.showToastShortForErrorOccured(ActivityGropuFollowSuggestToUser.this);
                    }
                });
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
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
