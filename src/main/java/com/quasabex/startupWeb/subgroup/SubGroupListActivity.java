/*
 * Shows the sub groups of one group, named by intent extras, and lets the user open, create, edit
 * and delete them; the create button appears only for the admin role. onCreate fills the shared
 * language-string cache from SQLite when it is empty, wires the views and adapter listeners, then
 * calls load. Swipe refresh, a retry tap, a successful create or edit result and a confirmed
 * delete all lead back to fetchSubGroups. Its response replaces the shared subGroups list shown by
 * the adapter, turning each server post count into an unread count. Every failure goes to one
 * error view whose text and image depend on a numeric kind.
 */
package com.quasabex.startupWeb.subgroup;

import adapter.subgroup.SubGroupListAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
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

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.subgroup.SubGroupListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class SubGroupListActivity extends AppCompatActivity implements View.OnClickListener, ConfirmationDialogListner {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private SubGroupListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefresh;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView headerText, descText, retryText, createText;
    private RelativeLayout createLayout;
    private SharedPreferences prefs;
    /**
     * Credentials and language come from shared preferences, and the group name and role from the
     * extras, in onCreate; they feed every API call and its header.
     */
    private String userId = "", accessToken = "", languageCode = "",
            groupName = "", groupRole = "";
    /**
     * Stays 0 until the extras are read, and getInt also gives 0 when the key is absent.
     */
    private int groupId = 0;
    /**
     * The adapter is built over this list, and the code changes it in place with a notify call
     * after each change rather than assigning a new list.
     */
    private ArrayList<SubGroupListModel.SubgroupList> subGroups = new ArrayList<>();
    private SqliteDB database;
    /**
     * Holds the latest list request so onDestroy can cancel it.
     */
    private Call<SubGroupListModel> subGroupCall;
    /**
     * Points at this activity; handed to the confirmation dialog so the user's choice comes back
     * to DialogConfirmationClickAction.
     */
    private ConfirmationDialogListner dialogListener;
    /**
     * Written when Delete is chosen in an item menu and read only after the dialog is confirmed,
     * so it carries the chosen id across the dialog.
     */
    private int pendingDeleteId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The opening animation is set here; onPause sets the closing pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        database = SqliteDB.getInstance(this);


        /*==================================================================================
            * Language Constant => table in database with already downloaded in  local
            * */
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = database.ShowTableLngStrList();
                // Each row gives an integer key from column 0 and text from column 1. An exception
                // is only printed, so the cache may stay empty, and later lookups then fall back
                // to the empty string.
                if (cursor.getCount() > 0) {
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        setContentView(R.layout.activity_sub_group_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        createLayout = (RelativeLayout) findViewById(R.id.relativeCreateSubGroup);
        setSupportActionBar(toolbar);

        recyclerView = (RecyclerView) findViewById(R.id.subgroupRecyclerView);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        headerText = (TextView) findViewById(R.id.txtHeadetText);
        descText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);
        createText = (TextView) findViewById(R.id.txtCreateSubGroup);

        swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);

        dialogListener = this;
        // Without extras the activity finishes at once, and none of the listeners below are
        // attached.
        Bundle intent = getIntent().getExtras();
        if (intent != null) {

            groupId = intent.getInt("group_id");
            groupName = intent.getString("group_name");
            groupRole = intent.getString("group_role");

            // Visible strings are looked up by integer key with an empty-string fallback, so a
            // missing entry shows blank text rather than failing.
            createText.setText(Appconstant.localLanguageList.get(312, ""));
            getSupportActionBar().setTitle(Appconstant.localLanguageList.get(313, "") + "  " + groupName);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            layoutManager = new SafeLinearLayoutManager(this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);

            //**************************** User cracidential get *********************************//
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
            // When a key is absent the request uses "x" for the user and token and "en" for the
            // language.
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            languageCode = prefs.getString("extra_current_lngcode", "en");

            // The role check ignores case, so "Admin" and "ADMIN" also show the create button.
            if (groupRole.equalsIgnoreCase("admin"))
                createLayout.setVisibility(View.VISIBLE);
            else
                createLayout.setVisibility(View.GONE);

            adapter = new SubGroupListAdapter(this, subGroups);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            adapter.setOnItemClickListener(new SubGroupListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int data) {

                    // Skips clicks from a view no longer bound to a row, where the adapter
                    // position is NO_POSITION.
                    if (view != null && position != RecyclerView.NO_POSITION) {
                        SubGroupListModel.SubgroupList model = subGroups.get(position);

                        // Only a data value of 0 opens the post list; other values are ignored
                        // here.
                        if (data == 0) {

                            try {
                                // Clears the unread badge at once before the post list opens; the
                                // next fetchSubGroups works the count out again from the server
                                // and local counts.
                                subGroups.get(position).setPost_count(0);
                                adapter.notifyItemChanged(position);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }


                            Intent intent = new Intent(SubGroupListActivity.this, SubGroupPostListActivity.class);
                            intent.putExtra("sub_group_id", model.getSubGroupId());
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            intent.putExtra("sub_group_name", model.getName());
                            intent.putExtra("sub_group_member", model.getMembers());
                            intent.putExtra("image", model.getImage());
                            intent.putExtra("short_desc", model.getShortDesc());
                            intent.putExtra("sub_group_role", model.getUserRole());
                            startActivity(intent);
                        }
                    }
                }
            });

            adapter.setOnMoreButtonClickListener(new SubGroupListAdapter.OnMoreButtonClickListener() {
                @Override
                public void onItemClick(View view, int position, SubGroupListModel.SubgroupList data) {
                    // The position argument is compared with menu item ids here, not with a list
                    // index.
                    switch (position) {

                        case R.id.action_Edit:
                            Intent intent = new Intent(SubGroupListActivity.this, ActivityCreateSubGroup.class);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            intent.putExtra("model", data);
                            intent.putExtra("type", "edit");
                            // Create uses the same request code, so onActivityResult refreshes
                            // after either screen returns RESULT_OK.
                            startActivityForResult(intent, 895);
                            break;

                        case R.id.action_Delete:

                            // Ask for confirmation before deleting this sub group
                            pendingDeleteId = data.getSubGroupId();
                            // The 0 passed as the dialog id comes back as the second argument of
                            // DialogConfirmationClickAction, which only acts on 0.
                            Utils.DialogForConfirmationRequest(SubGroupListActivity.this
                                    , R.drawable.img_quasabex_logo_color_small
                                    , data.getName()
                                    , Appconstant.localLanguageList.get(337, "")
                                    , Appconstant.localLanguageList.get(327, "")
                                    , Appconstant.localLanguageList.get(328, "")
                                    , 0
                                    , dialogListener);

                            break;
                    }
                }
            });

            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });


            load();

            createLayout.setOnClickListener(this);
            errorView.setOnClickListener(this);
        } else {
            finish();
        }

    }

    /**
     * Unlike load, keeps the list on screen and shows only the swipe spinner while fetching.
     */
    private void refresh() {
        swipeRefresh.setRefreshing(true);

        // Stops the spinner at once when offline; the posted runnable checks the network again
        // before it fetches.
        if (!Utils.isNetworkAvailable(this)) {
            swipeRefresh.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(this, 1);
        }

        // Posting to the main thread's queue delays the check and fetch until the current call,
        // such as onRefresh or onActivityResult, has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(SubGroupListActivity.this)) {
                    hideError();
                    fetchSubGroups();
                } else {
                    swipeRefresh.setRefreshing(false);
                    Utils.ShowLongSnakeBarForFeedList(SubGroupListActivity.this, 1);
                }
            }
        });

    }

    /**
     * Hides the swipe layout behind the full-screen loader for the first fetch and the retry tap;
     * when offline it shows the no-network error without a request.
     */
    private void load() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchSubGroups();
        } else {
            showError(1, "");
        }
    }

    /**
     * Kind 1 is no network, kind 2 is a failed or unreadable response, and kind 3 shows the
     * server's text; any other kind only changes the retry label and makes the view visible.
     */
    private void showError(int i, String text) {

        retryText.setText(Appconstant.localLanguageList.get(197, ""));

        if (i == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);

        } else if (i == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (i == 3) {

            // Kinds 1 and 2 never make the header visible again, so it stays hidden after a kind 3
            // error while this activity lives.
            headerText.setVisibility(View.GONE);
            descText.setText(text);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);

        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Tapping the error view retries through load, which hides the error again if the network
        // is up.
        switch (view.getId()) {

            case R.id.relative_error:
                load();
                break;

            case R.id.relativeCreateSubGroup:
                Intent intent = new Intent(SubGroupListActivity.this, ActivityCreateSubGroup.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("type", "add");
                startActivityForResult(intent, 895);
                break;
        }
    }

    void fetchSubGroups() {
        // The header input joins user id, token, group id and language in that order; for example,
        // user "7", token "ab", group 12 and "en" give "7ab12en".
        subGroupCall = APIclient.getClient().create(QuasabexAPI.class).SubGroupList(Utils.calculateHeader(userId + accessToken + groupId + languageCode), userId, accessToken, languageCode, groupId);
        subGroupCall.enqueue(new Callback<SubGroupListModel>() {
            @Override
            public void onResponse(Call<SubGroupListModel> call, Response<SubGroupListModel> response) {
                try {
                    loaderView.setVisibility(View.GONE);
                    // Clearing before the result is checked means an empty, error or failed
                    // response leaves no old rows under the error view.
                    subGroups.clear();
                    adapter.notifyDataSetChanged();

                    if (response.isSuccessful()) {
                        // Message code 1 carries the list, 0 carries a message to show, and 99 and
                        // 100 end the session; any other code leaves the list empty with no error
                        // shown.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getSubgroupList().size() > 0) {
                                subGroups.addAll(response.body().getSubgroupList());

                                // Show only the posts not yet stored locally as unread
                                for (int i = 0; i < response.body().getSubgroupList().size(); i++) {
                                    // For example, 10 posts on the server with 4 stored locally
                                    // give 6 unread.
                                    int count = database.getSubGroupPostCount(subGroups.get(i).getSubGroupId());
                                    int unread = subGroups.get(i).getPost_count() - count;

                                    // More local posts than the server reports, such as 12 against
                                    // 10, would give -2, so the count is clamped to 0.
                                    if (unread <= 0)
                                        unread = 0;

                                    subGroups.get(i).setPost_count(unread);
                                }

                                adapter.notifyDataSetChanged();
                            } else {
                                showError(3, response.body().getMessage());
                            }

                        } else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            // Code 99 hands logout to the shared utility; this screen is otherwise
                            // left as it is.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), SubGroupListActivity.this);
                            // Code 100 shows the server message, wipes every stored preference and
                            // restarts at the splash screen in a new task, so the back stack is
                            // cleared.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(SubGroupListActivity.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // A non-2xx status and any exception while reading the body, such as a
                        // null body, both end as the kind 2 error.
                        showError(2, "");
                    }
                } catch (Exception e) {
                    showError(2, "");
                    e.printStackTrace();
                }
                // Runs after every branch, so the spinner stops and the list area returns whatever
                // the outcome.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<SubGroupListModel> call, Throwable t) {
                // onDestroy cancels the call, and a canceled call reports here; skipping it keeps
                // the code off the views of an activity that is closing.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2, "");

                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);

                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {

        // Only the list request is cancelled here; the delete request is not stored in a field.
        if (subGroupCall != null)
            subGroupCall.cancel();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the closing animation pair to match the opening pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 895 is the request code used by both the create button and the Edit menu action.
        if (requestCode == 895 && resultCode == RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void DialogConfirmationClickAction(boolean value, int a) {

        if (a == 0 && value) {
            // Delete this sub group
            if (Utils.isNetworkAvailable(this)) {

                // This header input puts the sub group id before the group id, so the order of the
                // joined values differs from the list call's.
                APIclient.getClient().create(QuasabexAPI.class).DeleteSubGroup(Utils.calculateHeader(userId + accessToken + pendingDeleteId + groupId + languageCode)
                        , userId
                        , accessToken
                        , languageCode
                        , groupId, pendingDeleteId).enqueue(new Callback<SimpleMsgModel>() {
                    @Override
                    public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {

                        try {
                            if (response.isSuccessful()) {
                                // On success the list is fetched again rather than the row being
                                // removed locally, so the fetch replaces the whole list; other
                                // message codes only show a generic error toast.
                                if (response.body().getMsgcode()==1){
                                    fetchSubGroups();
                                }else {
                                    Utils.showToastShortForErrorOccured(SubGroupListActivity.this);
                                }
                            } else {
                                Utils.showToastShortForErrorOccured(SubGroupListActivity.this);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Utils.showToastShortForErrorOccured(SubGroupListActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleMsgModel> call, Throwable t) {

                        // A canceled delete call shows no toast; a real failure shows the generic
                        // error toast.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            Utils.showToastShortForErrorOccured(SubGroupListActivity.this);
                        }
                    }
                });
            } else {
                Utils.showToastShortForNoInternet(this);
            }
        }
    }


    // Swallows the IndexOutOfBoundsException RecyclerView can throw when the data changes during layout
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
