/*
 * Fetches the user's groups and portfolios and shows each with an on/off notification switch,
 * keeping only the switched-off ids on the device. onCreate reads the opener's extras and the
 * stored session, builds the list and its click handler, then calls fetchList. Each successful
 * reply rebuilds items from scratch and sets every row's checked state from the two muted-id sets,
 * so what is stored here overrides the server. A row change goes through save, which edits a copy
 * of the matching set and writes it back. items is handed to the adapter and is changed only just
 * before a notify call.
 */
package com.quasabex.startupWeb.appDashboard;

import adapter.appDashboard.AdapterNotificationSettings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.quasabex.startupWeb.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import model.appDashboard.DataGroupPortfolioListForNoti;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.QuasabexAPI;
import util.Utils;

/**
 * On/off switches for the push notifications of each of the user's groups and portfolios
 * (dashboard/mygroupportfoliolists/). Opened from a group's or portfolio's settings with its id,
 * name and is_group_portfolio; that one is listed first. A switched-off id is kept in the
 * "startweb_app_notification" preferences, where MyFirebaseMessagingService looks before showing a
 * notification.
 */
public class ActivityNotificationSettingsScreen extends AppCompatActivity {
    /**
     * Preference keys of the two muted-id sets. Groups and portfolios are kept apart because their
     * ids can repeat, so muting group 7 stores "7" under GROUP_IDS and leaves portfolio 7 on. Only
     * is_group_portfolio 1 picks PORTFOLIO_IDS; any other value falls to GROUP_IDS.
     */
    private static final String GROUP_IDS = "extra_notify_id_array_g", PORTFOLIO_IDS = "extra_notify_id_array_p";
    private final ArrayList<DataGroupPortfolioListForNoti.GroupPortfoliosList> items = new ArrayList<>();
    private AdapterNotificationSettings adapter;
    private SharedPreferences notificationPrefs;
    private View loaderView;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Both stay 0 without extras, and an openedId of 0 gives the adapter the layout without a top
     * row.
     */
    private int openedId, openedType;
    private String userId, accessToken, languageCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list_user_profile);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            openedId = extras.getInt("id");
            openedType = extras.getInt("is_group_portfolio");
            getSupportActionBar().setTitle(extras.getString("name"));
        }
        SharedPreferences prefs = getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        // The session values fall back to "x" and "en" when nothing is stored, and are sent to the
        // server as they are.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");
        notificationPrefs = getSharedPreferences("startweb_app_notification", MODE_PRIVATE);
        loaderView = findViewById(R.id.relative_loader);
        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The top layout for the first row only when a group or portfolio opened this screen.
        adapter = new AdapterNotificationSettings(this, items, openedId != 0 ? 1 : 0);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, type) -> {
            // Drops -1 and any position left over from rows that a reload has since replaced.
            if (position < 0 || position >= items.size()) {
                return;
            }
            // A switch has already stored its new state in the row; a tap on the row flips it.
            DataGroupPortfolioListForNoti.GroupPortfoliosList item = items.get(position);
            if (type == 1) {
                // Example: a row that is on (1) becomes 0, so save then adds its id to the muted
                // set.
                item.setChecked(item.getChecked() == 1 ? 0 : 1);
                adapter.notifyItemChanged(position);
            }
            save(item);
        });
        swipeRefresh.setOnRefreshListener(this::fetchList);
        findViewById(R.id.relative_error).setVisibility(View.GONE);
        loaderView.setVisibility(View.VISIBLE);
        fetchList();
    }

    private Set<String> mutedIds(int isGroupPortfolio) {
        // Returns a copy, because a set taken from getStringSet must not be changed in place; save
        // relies on this to edit the copy and write it back. A missing key gives an empty set.
        return new HashSet<>(notificationPrefs.getStringSet(isGroupPortfolio == 1 ? PORTFOLIO_IDS : GROUP_IDS, new HashSet<>()));
    }

    /**
     * Stores the row's state: its id leaves the muted set when on and joins it when off.
     */
    private void save(DataGroupPortfolioListForNoti.GroupPortfoliosList item) {
        Set<String> ids = mutedIds(item.getIsGroupPortfolio());
        if (item.getChecked() == 1) {
            // Ids are stored as decimal strings, so group 42 is kept as "42", the same form
            // fetchList looks up.
            ids.remove(String.valueOf(item.getGroupId()));
        } else {
            ids.add(String.valueOf(item.getGroupId()));
        }
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // mutedIds call already sees the change.
        notificationPrefs.edit().putStringSet(item.getIsGroupPortfolio() == 1 ? PORTFOLIO_IDS : GROUP_IDS, ids).apply();
    }

    private void fetchList() {
        // The header is derived from the same three values that are sent as parameters, joined in
        // this order.
        APIclient.getClient().create(QuasabexAPI.class)
                .GetGroupPortfolioListForNotification(Utils.calculateHeader(userId + accessToken + languageCode), userId, accessToken, languageCode)
                .enqueue(new Callback<DataGroupPortfolioListForNoti>() {
                    @Override
                    public void onResponse(Call<DataGroupPortfolioListForNoti> call, Response<DataGroupPortfolioListForNoti> response) {
                        // The loader and the refresh spinner stop on every reply, whether it
                        // succeeds or not.
                        loaderView.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        // A failed call, an empty body or a msgcode other than 1 leaves the
                        // current rows as they are. A toast shows only when a body with a message
                        // is present.
                        if (!response.isSuccessful() || response.body() == null || response.body().getMsgcode() != 1) {
                            if (response.body() != null) {
                                Utils.showToastShort(response.body().getMessage(), ActivityNotificationSettingsScreen.this);
                            }
                            return;
                        }
                        items.clear();
                        Set<String> mutedGroups = mutedIds(0), mutedPortfolios = mutedIds(1);
                        for (DataGroupPortfolioListForNoti.GroupPortfoliosList item : response.body().getGroupPortfoliosList()) {
                            // What was switched here on this device wins over the server's default.
                            Set<String> muted = item.getIsGroupPortfolio() == 1 ? mutedPortfolios : mutedGroups;
                            // An id found in the set of its own kind turns the switch off;
                            // anything else turns it on.
                            item.setChecked(muted.contains(String.valueOf(item.getGroupId())) ? 0 : 1);
                            boolean opened = item.getGroupId() == openedId && item.getIsGroupPortfolio() == openedType;
                            // The opening item goes to index 0 and the others are appended.
                            // Example: server order A, B (opened), C gives [A], then [B, A], then
                            // [B, A, C].
                            items.add(opened ? 0 : items.size(), item);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<DataGroupPortfolioListForNoti> call, Throwable t) {
                        loaderView.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        // A failed call keeps the rows already shown; only a toast is raised.
                        Utils.showToastShortForErrorOccured(ActivityNotificationSettingsScreen.this);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
