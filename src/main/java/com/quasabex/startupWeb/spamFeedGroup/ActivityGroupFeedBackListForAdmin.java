/*
 * Lists, for a group's or portfolio's admins, the feedback members sent, loading pages keyed by
 * the oldest loaded row's creation time. onCreate picks the group or portfolio id from the extras,
 * fills the language cache if it is empty, reads the session and calls loadList, which fetches the
 * newest page with time 0. The scroll listener appends a null loader row and calls fetchList with
 * the last row's time. Each reply goes through listed and each failure through listFailed, and
 * both end in pageFailed when a page cannot be shown. feedbacks is shared with the adapter and
 * only changed in place.
 */
package com.quasabex.startupWeb.spamFeedGroup;

import adapter.group.AdapterSpamableFeedForAdmin;

import android.content.Context;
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

import model.group.DataGroupUserFeedBAckForAdmin;
import model.spam.DataSpamFeedList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * For the admins of a group or portfolio: the problems members reported to them
 * (ActivitySpamForGroup), newest first, a page at a time, each with its reason, text and image.
 * group_id holds a group's id, or a portfolio's when is_group_portfolio is 1.
 * ActivitySpamableFeedListForAdmin is the same screen for reported posts.
 */
public class ActivityGroupFeedBackListForAdmin extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorHeader, errorDesc, retryText;
    AdapterSpamableFeedForAdmin adapter;
    /**
     * The adapter holds this list; a null entry is its loading row while the next page is out.
     */
    final List<DataSpamFeedList.SpamFeedList> feedbacks = new ArrayList<>();
    /**
     * Kept so that sessionEnded can clear the same preferences the session values were read from.
     */
    private SharedPreferences prefs;
    String userId = "", accessToken = "", lngCode = "";
    /**
     * Both ids go with every request and are part of the header value.
     */
    int groupId = 0, portfolioId = 0;
    /**
     * Starts false: only a page that brings rows turns paging on, and the scroll listener clears
     * it while a page is out.
     */
    private boolean hasMore = false;
    /** The page call in flight, of either screen's reply type. */
    Call<?> listCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        if (Appconstant.localLanguageList.size() <= 0) {
            try {
                // Column 0 is the string's key and column 1 its text; if the query throws, lookups
                // fall back to their defaults.
                Cursor cursor = SqliteDB.getInstance(this).ShowTableLngStrList();
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bundle extras = getIntent().getExtras();
        // Without extras there is no group or portfolio, so the screen closes before the layout is
        // set.
        if (extras == null) {
            finish();
            return;
        }
        // One id comes in; it is the group's or the portfolio's, and the other is sent as 0.
        if (extras.getInt("is_group_portfolio") == 1) {
            portfolioId = extras.getInt("group_id");
        } else {
            groupId = extras.getInt("group_id");
        }

        setContentView(R.layout.activity_admin_report_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(extras.getString("group_name", ""));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeader = (TextView) findViewById(R.id.txtHeadetText);
        errorDesc = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        lngCode = prefs.getString("extra_current_lngcode", "en");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterSpamableFeedForAdmin(this, feedbacks);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && hasMore && !view.canScrollVertically(1)) {
                    hasMore = false;
                    // hasMore is only true after a page has added rows, so the last entry here is
                    // a real row; it is read before the null loader row is added.
                    long lastUnixTime = feedbacks.get(feedbacks.size() - 1).getCreatedUnixDate();
                    feedbacks.add(null);
                    // Adapter changes can't be made inside a scroll callback.
                    view.post(() -> adapter.notifyItemInserted(feedbacks.size() - 1));
                    fetchList(lastUnixTime);
                }
            }
        });
        errorView.setOnClickListener(this);
        loadList();
    }

    private void loadList() {
        if (Utils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            // Time 0 asks for the newest page.
            fetchList(0);
        } else {
            showStatus(1, "");
        }
    }

    /**
     * lastUnixTime 0 asks for the newest page; otherwise the page older than it follows.
     */
    void fetchList(long lastUnixTime) {
        // The header value joins userId, accessToken, lngCode, groupId, lastUnixTime and
        // portfolioId as text; group 5, time 0 and portfolio 0 append "500".
        Call<DataGroupUserFeedBAckForAdmin> call = APIclient.getClient().create(QuasabexAPI.class).GetFedBacktListForAdmin(
                Utils.calculateHeader(userId + accessToken + lngCode + groupId + lastUnixTime + portfolioId),
                userId, accessToken, lngCode, groupId, lastUnixTime, portfolioId);
        // Only the newest call is kept, for onDestroy to cancel.
        listCall = call;
        call.enqueue(new Callback<DataGroupUserFeedBAckForAdmin>() {
            @Override
            public void onResponse(Call<DataGroupUserFeedBAckForAdmin> call, Response<DataGroupUserFeedBAckForAdmin> response) {
                // An unsuccessful reply and a null body both reach listed as a null msgcode.
                DataGroupUserFeedBAckForAdmin body = response.isSuccessful() ? response.body() : null;
                if (body == null) {
                    listed(lastUnixTime, null, null, null);
                } else {
                    listed(lastUnixTime, body.getMsgcode(), body.getMessage(), body.getGroupSpamList());
                }
            }

            @Override
            public void onFailure(Call<DataGroupUserFeedBAckForAdmin> call, Throwable t) {
                listFailed(call, t);
            }
        });
    }

    /**
     * A page's reply; a null msgcode is a failed call or an empty body.
     */
    void listed(long lastUnixTime, Integer msgcode, String message, List<DataSpamFeedList.SpamFeedList> rows) {
        loaderView.setVisibility(View.GONE);
        // Drops the loader row, if there is one, before any rows are added, so new rows follow the
        // last real row.
        feedbacks.remove(null);
        try {
            if (msgcode == null) {
                // A lastUnixTime above 0 marks a later page, so the failure keeps the list and
                // turns paging on again.
                pageFailed(lastUnixTime > 0);
            } else if (msgcode == 1) {
                // If rows is null, addAll throws and the catch treats the reply as a failed page.
                feedbacks.addAll(rows);
                hasMore = !rows.isEmpty();
                if (feedbacks.isEmpty()) {
                    showStatus(3, message);
                }
            } else if (msgcode == 0) {
                // No (more) rows: the first page shows the server's message.
                hasMore = false;
                if (lastUnixTime == 0) {
                    showStatus(3, message);
                }
            } else {
                // Other codes go to sessionEnded, which acts only on 99 and 100.
                sessionEnded(msgcode, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            pageFailed(lastUnixTime > 0);
        }
        // Runs on every reply, so the removed loader row and any new rows are both drawn.
        adapter.notifyDataSetChanged();
    }

    void listFailed(Call<?> call, Throwable t) {
        // onDestroy cancels the call; a cancelled call touches no views.
        if (!call.isCanceled()) {
            t.printStackTrace();
            loaderView.setVisibility(View.GONE);
            // remove returns true only if a loader row was present, which tells a later page from
            // the first.
            boolean nextPage = feedbacks.remove(null);
            adapter.notifyDataSetChanged();
            pageFailed(nextPage);
        }
    }

    /** A failed later page is asked for again on the next scroll; a failed first page shows the error. */
    void pageFailed(boolean nextPage) {
        if (nextPage) {
            hasMore = true;
            // A later page's failure keeps the loaded rows visible and reports through a snackbar
            // instead of the error layout.
            Utils.ShowLongSnakeBarForFeedList(this, 2);
        } else {
            showStatus(2, "");
        }
    }

    /**
     * 99 logs out; 100 clears the stored user and starts again at the splash screen.
     */
    void sessionEnded(int msgcode, String message) {
        if (msgcode == 99) {
            Utils.UserPrefLogout(getApplicationContext());
        } else if (msgcode == 100) {
            Utils.showToastShort(message, this);
            // Clears the same preferences the session values were read from, before the splash
            // screen starts in a new task that replaces the current one.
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
            // The list is emptied before reloading, because the first page's reply appends rather
            // than replaces.
            feedbacks.clear();
            adapter.notifyDataSetChanged();
            loadList();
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
        // The cancelled call reaches listFailed with isCanceled true, which leaves the views
        // alone.
        if (listCall != null) {
            listCall.cancel();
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
