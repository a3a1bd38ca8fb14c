/*
 * Shows a group's rules as a paged, pull-to-refresh list and lets admins add, edit or delete
 * rules. onCreate reads the group from intent extras and the user's credentials from shared
 * preferences, wires the adapter and listeners, then calls loadRules. Every fetch goes through
 * fetchRules. It shares lastUpdatedCursor, removePosition, canLoadMore, rulesList and updatedDates
 * with the scroll listener: a zero cursor replaces the list, and a non-zero one appends a page
 * after a null footer row. The add, edit and detail screens start with request code 144, and an OK
 * result reloads from the first page, as does a confirmed delete.
 */
package com.quasabex.startupWeb.group;

import adapter.group.AdapterGroupRulesRegulation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.group.DataGroupRulesRegulation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Acts as its own click listener for the error view and the create button, and as the
 * ConfirmationDialogListner that receives the delete dialog's answer.
 */
public class ActivityGroupRulesRegulationList extends AppCompatActivity implements View.OnClickListener, ConfirmationDialogListner {

    private Toolbar toolbar;
    private TextView headerText, descText, retryText, createButtonText;
    private RelativeLayout createLayout;
    private View loaderView, errorView;
    RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView errorImage;
    private SharedPreferences prefs;
    private SqliteDB db;

    AdapterGroupRulesRegulation adapter;
    private LinearLayoutManager layoutManager;
    private Call<DataGroupRulesRegulation> rulesCall;

    private String userId = "", accessToken = "", langCode = "";
    /**
     * The adapter is built over this same list object, so the list is changed in place and then an
     * adapter notify call is issued. While a later page is in flight it holds one null entry as a
     * loading footer.
     */
    List<DataGroupRulesRegulation.GroupRulesList> rulesList = new ArrayList<>();
    /**
     * Holds the updated Unix date of every rule loaded since the last first-page fetch; its
     * minimum becomes the cursor for the next page.
     */
    private ArrayList<Long> updatedDates = new ArrayList<>();
    private ConfirmationDialogListner confirmationListener;
    private int groupId = 0;
    private String groupName = "", groupRole = "";


    /**
     * Gate for the scroll listener. It is set false when a page request starts and when the server
     * reports no more rows, and set true again after a non-empty page or a failed later page.
     */
    boolean canLoadMore = true;
    private String selectedRuleId = "0";
    /**
     * Index of the null footer row added when a later page is requested; each later-page outcome
     * removes the row at this index.
     */
    int removePosition = 0;
    /**
     * Zero asks for the first page and tells fetchRules to clear and replace the list. Any other
     * value is the smallest updated date already shown. For example, loaded dates 500, 420 and 380
     * give a cursor of 380.
     */
    long lastUpdatedCursor = 0;
    /**
     * Set when Delete is picked from a rule's menu and read only after the confirmation dialog
     * answers, so the delete request targets the rule whose menu opened the dialog.
     */
    private int deleteRuleId = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);

        // Fills the shared translation map from SQLite only when it is empty, taking column 0 of
        // each row as the integer key and column 1 as the text. Every label below is looked up in
        // this map with an empty-string fallback, so it must be loaded before any view gets its
        // text.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor langCursor = db.ShowTableLngStrList();
                if (langCursor.getCount() > 0) {
                    langCursor.moveToFirst();
                    while (langCursor.isAfterLast() == false) {
                        Appconstant.localLanguageList.put(langCursor.getInt(0), langCursor.getString(1));
                        langCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setContentView(R.layout.activity_group_rules_regulation);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        swipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        createButtonText = findViewById(R.id.txtCreateRulesRegulation);
        createLayout = findViewById(R.id.relativeCreateRulesRegulation);
        swipeRefreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);


        recyclerView = findViewById(R.id.modulePostRecyclerView);

        // The group id, name and role all come from the starting intent; the name becomes the
        // toolbar title and the role controls admin features.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getInt("group_id");
            groupName = bundle.getString("group_name");
            groupRole = bundle.getString("group_role");
        } else {
            finish();
        }


        // Kept as a field so the anonymous menu listener can hand this activity to the dialog
        // helper as the callback.
        confirmationListener = this;

        getSupportActionBar().setTitle(groupName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing user id or token defaults to "x" and a missing language to "en"; all three are
        // sent with every request.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        // Only the admin role, matched ignoring case, sees the create button; the adapter is also
        // given the role.
        if (groupRole.equalsIgnoreCase("admin")) {
            createLayout.setVisibility(View.VISIBLE);
        }

        adapter = new AdapterGroupRulesRegulation(this, rulesList, groupRole);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Kept in a field because the scroll listener reads the child count, item count and first
        // visible position from it.
        layoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        errorView.setOnClickListener(this);
        createLayout.setOnClickListener(this);


        // item on normal click
        adapter.setOnItemClickListener(new AdapterGroupRulesRegulation.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int what, String txt) {
                if (position != RecyclerView.NO_POSITION) {
                    // The position is checked against NO_POSITION before it indexes rulesList.
                    // Only what == 0 opens the detail screen, passing the rule model and the group
                    // on request code 144.
                    DataGroupRulesRegulation.GroupRulesList model = rulesList.get(position);
                    if (what == 0) {
                        Intent intent = new Intent(ActivityGroupRulesRegulationList.this, ActivityGroupRulesRegulationDetailView.class);
                        intent.putExtra("model", model);
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("group_name", groupName);
                        intent.putExtra("_type", "normal");
                        startActivityForResult(intent, 144);
                    }
                }
            }
        });

        //more button click
        adapter.setOnMoreButtonClickListener(new AdapterGroupRulesRegulation.OnMoreButtonClickListener() {
            @Override
            public void onItemClick(View v, int position, DataGroupRulesRegulation.GroupRulesList model) {
                // The position argument is compared with menu item ids here, so the switch picks
                // Edit or Delete from the pressed menu entry; any other id does nothing.
                switch (position) {
                    case R.id.action_Edit:
                        Intent intent = new Intent(ActivityGroupRulesRegulationList.this, ActivityGroupRulesRegulationAddEdit.class);
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("model", model);
                        intent.putExtra("type", "edit");
                        startActivityForResult(intent, 144);
                        break;

                    case R.id.action_Delete:
                        deleteRuleId = model.getRuleId();
                        // Passes type 0, which DialogConfirmationClickAction uses to recognise the
                        // delete confirmation. The dialog title is the rule's title and the other
                        // texts come from the translation map.
                        Utils.DialogForConfirmationRequest(ActivityGroupRulesRegulationList.this, R.drawable.img_quasabex_logo_color_small, model.getTitle(),
                                Appconstant.localLanguageList.get(337, ""),
                                Appconstant.localLanguageList.get(327, ""),
                                Appconstant.localLanguageList.get(328, ""), 0, confirmationListener);
                        break;
                }
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0)      //check for scroll down
                {
                    // A next page is requested only when the last item is on screen and its bottom
                    // edge fits inside the list. For example, 3 visible children from position 7
                    // with 10 items gives 3 + 7 >= 10.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (canLoadMore) {
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                            if (recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                                boolean isNetworkConnected = Utils.isNetworkAvailable(ActivityGroupRulesRegulationList.this);
                                if (isNetworkConnected) {
                                    // Order matters here. The gate closes first so further scroll
                                    // events send no duplicate request. The cursor comes from the
                                    // dates already shown, and removePosition is read before the
                                    // null footer is appended, so it is the footer's index; 10
                                    // rules give removePosition 10.
                                    canLoadMore = false;
                                    lastUpdatedCursor = Collections.min(updatedDates);
                                    removePosition = adapter.getItemCount();
                                    rulesList.add(null);
                                    // The insert notification and the scroll to the footer are
                                    // posted to the view's queue instead of being issued inside
                                    // the scroll callback.
                                    ActivityGroupRulesRegulationList.this.recyclerView.post(new Runnable() {
                                        public void run() {
                                            adapter.notifyItemInserted(removePosition);
                                            ActivityGroupRulesRegulationList.this.recyclerView.scrollToPosition(removePosition);
                                        }
                                    });
                                    fetchRules();
                                } else {
                                    // Offline, only a snackbar is shown and the gate stays open,
                                    // so a later scroll can try again.
                                    Utils.ShowLongSnakeBarForFeedList(ActivityGroupRulesRegulationList.this, 1);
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
                swipeRefreshLayout.setRefreshing(true);
                boolean result = Utils.isNetworkAvailable(ActivityGroupRulesRegulationList.this);
                if (!result) {
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.ShowLongSnakeBarForFeedList(ActivityGroupRulesRegulationList.this, 1);
                }
                // The refresh itself runs in a posted runnable that checks the network again. It
                // resets the cursor to zero so fetchRules replaces the list, and it closes the
                // paging gate until the response reopens it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        boolean isNetworkConnected = Utils.isNetworkAvailable(ActivityGroupRulesRegulationList.this);
                        if (isNetworkConnected) {
                            hideErrorView();
                            lastUpdatedCursor = 0;
                            canLoadMore = false;
                            fetchRules();
                        } else {
                            Utils.ShowLongSnakeBarForFeedList(ActivityGroupRulesRegulationList.this, 1);
                        }
                    }
                });
            }
        });
        loadRules();

    }


    /**
     * Entry point for a full reload. With a connection, the list is hidden behind the loader and
     * the first page is requested; offline, the no-internet state is shown and no request is made.
     */
    private void loadRules() {
        if (Utils.isNetworkAvailable(this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            lastUpdatedCursor = 0;
            fetchRules();
        } else {
            showErrorState(1);
        }
    }


    /**
     * Fills the shared error view from the translation map and shows it. The value of what selects
     * the header, description and image; any other value sets only the retry and create texts
     * before the view is shown.
     */
    private void showErrorState(int what) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        createButtonText.setText(Appconstant.localLanguageList.get(1295, ""));

        if (what == 1) {        //No Internet
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);

        } else if (what == 2) {   // Something went wrong

            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);

        } else if (what == 3) {   // No rules and regulation available

            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);

        }
        errorView.setVisibility(View.VISIBLE);
    }


    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }


    /**
     * Builds the list request from the current lastUpdatedCursor and groupId. The header input is
     * the string concatenation of user id, token, cursor and group id, so user "12", token "ab",
     * cursor 0 and group 7 give "12ab07". The callback reads lastUpdatedCursor again to choose
     * first-page or later-page handling.
     */
    void fetchRules() {
        rulesCall = APIclient.getClient().create(QuasabexAPI.class).GetRulesRegulationlist
                (Utils.calculateHeader(userId + accessToken + lastUpdatedCursor + groupId), userId, accessToken, langCode, groupId, lastUpdatedCursor);

        rulesCall.enqueue(new Callback<DataGroupRulesRegulation>() {
            @Override
            public void onResponse(Call<DataGroupRulesRegulation> call, Response<DataGroupRulesRegulation> response) {
                try {
                    // On a first-page response the loader is hidden and the old rows and dates are
                    // dropped before the body is checked, so an unsuccessful reload leaves an
                    // empty list behind the error view.
                    if (lastUpdatedCursor == 0) {
                        loaderView.setVisibility(View.GONE);
                        rulesList.clear();
                        updatedDates.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getGroupRulesList().size() > 0) {
                                // New rows are appended and their dates recorded for the next
                                // cursor. On a later page they land after the null footer, so
                                // removing removePosition shifts them into place. For example, 10
                                // rules plus the footer plus a page of 5 becomes 15 rows, reported
                                // as one removal at 10 and 5 insertions at 10.
                                rulesList.addAll(response.body().getGroupRulesList());
                                for (int i = 0; i < response.body().getGroupRulesList().size(); i++) {
                                    updatedDates.add(response.body().getGroupRulesList().get(i).getUpdatedUnixDate());
                                }
                                if (lastUpdatedCursor == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    rulesList.remove(removePosition);
                                    adapter.notifyItemRemoved(removePosition);
                                    adapter.notifyItemRangeInserted(removePosition, response.body().getGroupRulesList().size());
                                }
                                // A non-empty page re-enables paging, and so does a failed later
                                // page. An empty page leaves canLoadMore false, so scrolling to the
                                // bottom stops requesting.
                                canLoadMore = true;
                            } else if (rulesList.size() == 0) {
                                // Reached only when the page is empty and no rows are loaded, as
                                // on an empty first page. An empty later page still holds the null
                                // footer, so it goes to the next branch and only drops the footer.
                                showErrorState(3);
                                canLoadMore = false;
                            } else {
                                canLoadMore = false;
                                rulesList.remove(removePosition);
                                adapter.notifyItemRemoved(removePosition);
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // Message code 0 on a later page closes paging and drops the footer.
                            // On the first page it shows the no-data state and leaves paging open.
                            if (lastUpdatedCursor > 0) {
                                canLoadMore = false;
                                rulesList.remove(removePosition);
                                adapter.notifyItemRemoved(removePosition);
                                hideErrorView();

                            } else {
                                canLoadMore = true;
                                showErrorState(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            // Message code 99 hands off to Utils.UserPrefLogout and does nothing
                            // else on this screen.
                            Utils.UserPrefLogout(getApplicationContext());

                        } else if (response.body().getMsgcode() == 100) {
                            // Message code 100 shows the server's message, clears every stored
                            // preference, finishes this screen and starts the splash screen in a
                            // new task that replaces the old one.
                            String message = response.body().getMessage();
                            Utils.showToastShort(message, ActivityGroupRulesRegulationList.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent i = new Intent(ActivityGroupRulesRegulationList.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    } else {
                        // A non-2xx response on a later page reopens paging, shows the type-2
                        // snackbar and removes the footer. On the first page it shows the
                        // something-went-wrong state.
                        if (lastUpdatedCursor > 0) {
                            canLoadMore = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityGroupRulesRegulationList.this, 2);
                            rulesList.remove(removePosition);
                            adapter.notifyItemRemoved(removePosition);

                        } else {
                            showErrorState(2);
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while reading the response gets the same later-page or
                    // first-page handling as a non-2xx response.
                    if (lastUpdatedCursor > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityGroupRulesRegulationList.this, 2);
                        rulesList.remove(removePosition);
                        adapter.notifyItemRemoved(removePosition);
                    } else {
                        showErrorState(2);
                    }
                    e.printStackTrace();
                }
                // Runs after every onResponse path, ending the refresh spinner and showing the
                // list that loadRules hid.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataGroupRulesRegulation> call, Throwable t) {
                // A cancelled call changes nothing. Any other failure gets the same handling as an
                // error response, and it also hides the loader, which onResponse does only for a
                // first page.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (lastUpdatedCursor > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityGroupRulesRegulationList.this, 2);
                        rulesList.remove(removePosition);
                        adapter.notifyItemRemoved(removePosition);
                    } else {
                        showErrorState(2);
                    }
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Tapping the error view retries a full load. The create button opens the add screen with
        // type "add" and the group id on request code 144.
        Intent intent;
        switch (v.getId()) {
            case R.id.relative_error:
                loadRules();
                break;
            case R.id.relativeCreateRulesRegulation:
                intent = new Intent(ActivityGroupRulesRegulationList.this, ActivityGroupRulesRegulationAddEdit.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("type", "add");
                startActivityForResult(intent, 144);
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the closing transition, paired with the opening one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 144 is shared by the detail, edit and add screens; only an OK result
        // reloads the list from the first page.
        if (requestCode == 144 && resultCode == Activity.RESULT_OK) {
            loadRules();
        }
    }


    // Swallows the IndexOutOfBoundsException RecyclerView can throw during layout
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void DialogConfirmationClickAction(boolean b, int type) {
        if (type == 0) {
            if (b) {
                if (Utils.isNetworkAvailable(this)) {
                    // The header input is the concatenation of user id, token, rule id and group
                    // id, the same pattern the list request uses with the cursor.
                    APIclient.getClient().create(QuasabexAPI.class).DeleteRulesRegulation
                            (Utils.calculateHeader(userId + accessToken + deleteRuleId + groupId), userId, accessToken, langCode, groupId, deleteRuleId)
                            .enqueue(new Callback<SimpleMsgModel>() {
                                @Override
                                public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                                    try {
                                        if (response.isSuccessful()) {
                                            if (response.body().getMsgcode() == 1) {
                                                // Success reloads the whole list from a zero
                                                // cursor.
                                                lastUpdatedCursor = 0;
                                                fetchRules();
                                            } else {
                                                // A message code other than 1, a non-2xx response,
                                                // an exception or a non-cancelled failure all show
                                                // the same generic error toast and leave the list as
                                                // it is.
                                                Utils.showToastShortForErrorOccured(ActivityGroupRulesRegulationList.this);
                                            }
                                        } else {
                                            Utils.showToastShortForErrorOccured(ActivityGroupRulesRegulationList.this);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Utils.showToastShortForErrorOccured(ActivityGroupRulesRegulationList.this);
                                    }
                                }

                                @Override
                                public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                                    if (!call.isCanceled()) {
                                        t.printStackTrace();
                                        Utils.showToastShortForErrorOccured(ActivityGroupRulesRegulationList.this);
                                    }
                                }
                            });

                } else {
                    // Offline, no request is sent and only the no-internet toast is shown.
                    Utils.showToastShortForNoInternet(this);
                }
            }

        }
    }
}
