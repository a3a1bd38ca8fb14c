/*
 * Shows the signed-in user's notifications in a paged list fetched from the server, with
 * pull-to-refresh and load-more on scroll. Before the layout is set, localized strings are loaded
 * from SQLite into Appconstant.localLanguageList if it is empty, because the title and error texts
 * are read from it. The requests go through fetchNotifications, which is keyed by cursorDate: zero
 * means a first load or refresh that replaces the list, and a positive value means a later page.
 * For a later page the scroll listener appends a null entry at removeIndex, and the callback
 * removes it once the page arrives or fails. The listeners and the callback share
 * notificationList, createdDates, hasMore, cursorDate and removeIndex.
 */
package com.quasabex.startupWeb.appDashboard;

import adapter.appDashboard.AdapterNewNotifyItemList;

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
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.appDashboard.DataNotifyItemlist;

import retrofit2.Call;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityNewNotifiyItemList extends AppCompatActivity implements View.OnClickListener{

    private Toolbar toolbar;

    private SharedPreferences prefs;
    private SqliteDB db;

    RecyclerView recyclerView;
    AdapterNewNotifyItemList adapter;
    private LinearLayoutManager layoutManager;
    private Call<DataNotifyItemlist> call;

    private SwipeRefreshLayout swipeRefreshLayout;

    private View loaderView;
    private View errorView;
    private ImageView errorImage;
    private TextView headerText,descText,retryText;

    /**
     * Holds the created unix date of every item loaded since the last first-page load; its minimum
     * becomes the cursor for the next page.
     */
    private ArrayList<Long> createdDates = new ArrayList<>();
    private String userId = "", accessToken = "";
    private String langCode = "";

    List<DataNotifyItemlist.NotificationList> notificationList = new ArrayList<>();
    private int pageNumber = 1;
    /**
     * Gates load-more in the scroll listener; the fetch callback sets it true after a page with
     * items or a failed later page, and false when a page comes back empty.
     */
    boolean hasMore = true;
    private String lastIdStr = "0";

    /**
     * Position of the null entry appended for a pending later page, which is the adapter's item
     * count just before the append.
     */
    int removeIndex = 0;
    /**
     * Zero asks for the first page and makes the response replace the list; a positive value asks
     * for the page after that date and appends to it.
     */
    long cursorDate = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        // Only fills the shared table when it is empty, so it is read from SQLite once and later
        // activities reuse it. Column 0 is the integer key and column 1 the text; if reading fails
        // the getters below fall back to their empty-string defaults.
        if (Appconstant.localLanguageList.size() <= 0){
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(cursor.getInt(0),cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_new_notify_item_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);

        errorImage = (ImageView)findViewById(R.id.imgErrorImage);
        headerText = (TextView)findViewById(R.id.txtHeadetText);
        descText = (TextView)findViewById(R.id.txtDesc);
        retryText = (TextView)findViewById(R.id.txtTapToRetry);

        swipeRefreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);

        recyclerView = (RecyclerView) findViewById(R.id.modulePostRecyclerView);

        getSupportActionBar().setTitle(Appconstant.localLanguageList.get(1070,""));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);

        // The "x" defaults are sent as-is if no user is stored.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        layoutManager = new SafeLinearLayoutManager(ActivityNewNotifiyItemList.this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AdapterNewNotifyItemList(ActivityNewNotifiyItemList.this, notificationList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new AdapterNewNotifyItemList.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int itemView) {
                // Guards against clicks on a row that is being removed or animated and so no
                // longer has an adapter position.
                if (position!=RecyclerView.NO_POSITION){
                    DataNotifyItemlist.NotificationList data = notificationList.get(position);
                    if (itemView == 0){
                        // A non-zero group id sends the tap to the group membership check;
                        // otherwise the notification is treated as a portfolio one.
                        if (data.getNotifGroupId() != 0){
                            int groupId = data.getNotifGroupId();
                            String groupName = data.getGroupName();
                            Utils.CheckUserExistinGroup(groupId,groupName,ActivityNewNotifiyItemList.this,userId,accessToken,langCode);
                        }else{
                            Utils.CheckFollowerExistinPortfolio(ActivityNewNotifiyItemList.this,userId,accessToken,langCode,data.getNotifPortfolioId(),data.getPortfolioName());
                        }
                    }else if (itemView == 1){
                        Intent i = new Intent(ActivityNewNotifiyItemList.this,ActivityUserFullProfileDetailView.class);
                        i.putExtra("other_userID",data.getSenderUserId());
                        startActivity(i);
                    }
                }
            }
        });

        errorView.setOnClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page once the last item is fully visible
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    if(hasMore){
                        // Example: with 20 items, the first visible at 12 and 8 children laid out,
                        // 12 + 8 >= 20 holds, and the bottom check then requires the last child to
                        // end within the RecyclerView's height.
                        if ((pastVisibleItems + visibleItemCount) >= totalItemCount
                                && recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                            if (Utils.isNetworkAvailable(ActivityNewNotifiyItemList.this)) {

                                // Cleared before the request so that further onScrolled events
                                // cannot enqueue a second page. It is set true again when a page
                                // with items arrives or a later page fails.
                                hasMore = false;

                                // Example: if the dates loaded are 1700, 1650 and 1600, the next
                                // request is sent with cursorDate 1600.
                                cursorDate = Collections.min(createdDates);
                                // The null entry is appended at the end, so with 20 items
                                // removeIndex is 20 and the list grows to 21.
                                removeIndex = adapter.getItemCount();
                                notificationList.add(null);

                                // Posted rather than called directly because RecyclerView refuses
                                // adapter change notifications made during a scroll callback.
                                ActivityNewNotifiyItemList.this.recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyItemInserted(removeIndex);
                                        ActivityNewNotifiyItemList.this.recyclerView.scrollToPosition(removeIndex);
                                    }
                                });

                                fetchNotifications();

                            } else {
                                Utils.ShowLongSnakeBarForFeedList(ActivityNewNotifiyItemList.this,1);
                            }
                        }
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // If there is no network, the spinner is stopped at once. The posted check below
                // runs again and only fetches when the network is up.
                swipeRefreshLayout.setRefreshing(true);
                if (!Utils.isNetworkAvailable(ActivityNewNotifiyItemList.this)) {
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.ShowLongSnakeBarForFeedList(ActivityNewNotifiyItemList.this,1);
                }
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isNetworkAvailable(ActivityNewNotifiyItemList.this)) {
                            hideError();
                            // Resetting the cursor to zero makes the response clear and replace
                            // the list. Keeping hasMore false stops load-more from starting until
                            // the fresh first page has items.
                            cursorDate = 0;
                            hasMore = false;
                            fetchNotifications();
                        } else {
                            Utils.ShowLongSnakeBarForFeedList(ActivityNewNotifiyItemList.this,1);
                        }
                    }
                });
            }
        });



        loadData();
    }

    /**
     * Used for the first load and for retry taps on the error view. It shows the full-screen
     * loader and hides the list until a response makes the swipe layout visible again.
     */
    private void loadData(){
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            fetchNotifications();
        } else {
            showErrorState(1);
        }
    }

    /**
     * The callers pass 1 when the network check fails, 2 when a request fails and 3 when there are
     * no notifications. Any other value only updates the retry text and shows the view with its
     * previous texts.
     */
    private void showErrorState(int val) {
        retryText.setText(Appconstant.localLanguageList.get(197,""));
        if(val == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191,""));
            descText.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }else if(val == 2){
            headerText.setText(Appconstant.localLanguageList.get(193,""));
            descText.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }else if(val == 3){
            headerText.setText(Appconstant.localLanguageList.get(195,""));
            descText.setText(Appconstant.localLanguageList.get(196,""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
            errorView.setVisibility(View.VISIBLE);
        }

    private void hideError(){
        errorView.setVisibility(View.GONE);
    }

    /**
     * Swallows IndexOutOfBoundsException during layout and logs it. A layout pass that finds the
     * list and the adapter out of step is then skipped instead of ending the activity.
     */
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context c) {
            super(c);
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


    void fetchNotifications(){
        // Builds the header input by joining the same four values the request sends, in the same
        // order, with cursorDate as decimal text.
        String AllVals = userId + accessToken + langCode + cursorDate;
        call = APIclient.getClient().create(QuasabexAPI.class).GetAllAppNotifyItem(Utils.calculateHeader(AllVals),userId,accessToken,langCode,cursorDate);
        call.enqueue(new retrofit2.Callback<DataNotifyItemlist>() {
            @Override
            public void onResponse(Call<DataNotifyItemlist> call, Response<DataNotifyItemlist> response) {
                try {
                    // On a first page the list and dates are cleared before anything is added,
                    // even if the response then turns out to be an error.
                    if(cursorDate == 0){
                        loaderView.setVisibility(View.GONE);
                        notificationList.clear();
                        createdDates.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if(response.isSuccessful()){
                        if(response.body().getMsgcode()==1){
                            if (response.body().getNotificationList().size() > 0) {
                                notificationList.addAll(response.body().getNotificationList());
                                //collect dates
                                for(int i=0;i<response.body().getNotificationList().size();i++)
                                    createdDates.add(response.body().getNotificationList().get(i).getCreatedUnixDate());
                                // For a later page the new items were appended after the null
                                // entry. Removing it shifts them down to start at removeIndex.
                                // Example: with removeIndex 20 and 10 new items, the size goes 31
                                // to 30 and range 20 to 29 is reported as inserted.
                                if(cursorDate == 0){
                                    adapter.notifyDataSetChanged();
                                }else {
                                    notificationList.remove(removeIndex);
                                    adapter.notifyItemRemoved(removeIndex);
                                    adapter.notifyItemRangeInserted(removeIndex,notificationList.size()-removeIndex);
                                }
                                hasMore = true;
                            } else {
                                // An empty first page leaves the list empty and shows the no-data
                                // state. On a later page the list still holds the null entry, so
                                // only that entry is removed.
                                if(notificationList.size() == 0){
                                    showErrorState(3);
                                    hasMore = false;
                                }else{
                                    hasMore = false;
                                    notificationList.remove(removeIndex);
                                    adapter.notifyItemRemoved(removeIndex);
                                }
                            }
                        }else if(response.body().getMsgcode() == 0){
                            // Code 0 on a later page ends paging quietly. On the first page it
                            // shows the no-data state but leaves hasMore true.
                            if(cursorDate > 0){
                                hasMore = false;
                                notificationList.remove(removeIndex);
                                adapter.notifyItemRemoved(removeIndex);
                                hideError();
                            }else {
                                hasMore = true;
                                showErrorState(3);
                            }

                        }else if(response.body().getMsgcode() == 99){
                            Utils.UserPrefLogout(getApplicationContext());
                        }
                        else if(response.body().getMsgcode() == 100){
                            Utils.showToastShort(response.body().getMessage(),ActivityNewNotifiyItemList.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent i = new Intent(ActivityNewNotifiyItemList.this,SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    }else{
                        // A failed later page sets hasMore true again so that the next scroll to
                        // the bottom retries, and it removes the null entry. A failed first page
                        // shows the error state instead.
                        if(cursorDate > 0) {
                            hasMore = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityNewNotifiyItemList.this,2);
                            notificationList.remove(removeIndex);
                            adapter.notifyItemRemoved(removeIndex);
                        }else {
                            showErrorState(2);
                        }
                    }
                } catch (Exception e) {
                    if(cursorDate > 0) {
                        hasMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityNewNotifiyItemList.this,2);
                        notificationList.remove(removeIndex);
                        adapter.notifyItemRemoved(removeIndex);
                    }else {
                        showErrorState(2);
                    }
                    e.printStackTrace();
                }

                // Runs after every branch above. It ends the pull-to-refresh spinner and shows the
                // list that loadData hid.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataNotifyItemlist> call, Throwable t) {
                // A canceled call leaves the screen as it is. Other failures follow the same
                // later-page or first-page split as an unsuccessful response, and also hide the
                // loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if(cursorDate > 0) {
                        hasMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityNewNotifiyItemList.this,2);
                        notificationList.remove(removeIndex);
                        adapter.notifyItemRemoved(removeIndex);
                    }else {
                        showErrorState(2);
                    }
                    if(loaderView!=null)
                        loaderView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the error view retries the first load, which checks the network again.
            case R.id.relative_error:
                loadData();
                break;
            default:
                break;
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
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the pair set in onCreate when the screen is left.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

}
