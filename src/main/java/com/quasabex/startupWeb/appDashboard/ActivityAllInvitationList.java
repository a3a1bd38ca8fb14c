/*
 * Lists pending group requests fetched from the server in a RecyclerView and lets the user open
 * the group, open the requester's profile, or reject a request. onCreate fills the static
 * language-string cache, reads the user id, token and language code from shared preferences, wires
 * up the adapter and the scroll listener, then calls loadInvitations, which hands off to
 * fetchInvitations. Paging uses a cursor: oldestDate is 0 for the first page and otherwise the
 * smallest requestUnixDate received so far. While a page is in flight, a null entry at the end of
 * the list stands for the loader row. A reject is confirmed through a dialog whose answer comes
 * back in DialogConfirmationClickAction, and a successful reject sets resultChanged so
 * onBackPressed returns RESULT_OK.
 */
package com.quasabex.startupWeb.appDashboard;

import adapter.appDashboard.AdapterAllInvitationList;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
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
import com.quasabex.startupWeb.group.ActivityGroupJoinFollowDetailView;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.group.DataInvitationGroupList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Acts as the click listener for the error layout and as the listener for the reject confirmation
 * dialog. Retrofit's enqueue delivers callbacks on the Android main thread, so the fields below
 * are read and written from that thread.
 */
public class ActivityAllInvitationList  extends AppCompatActivity implements View.OnClickListener, ConfirmationDialogListner
{
    private Toolbar toolbar;
    SharedPreferences prefs;
    private SqliteDB db;
    RecyclerView recyclerView;
    AdapterAllInvitationList adapter;

    private LinearLayoutManager layoutManager;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;
    private ConfirmationDialogListner dialogListener;

    /**
     * Holds the requestUnixDate of every row received since the last first-page load. Its minimum
     * becomes the next cursor, and it is cleared together with invitations whenever oldestDate is
     * 0.
     */
    private ArrayList<Long> requestDates = new ArrayList<>();
    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";

    /**
     * Backing list handed to the adapter, and each change to it is followed by a matching notify
     * call. While a page loads it also holds one null at its end, so its size counts that loader
     * row.
     */
    ArrayList<DataInvitationGroupList.MyPendingRequet> invitations = new ArrayList<>();
    /**
     * selectedPosition is set only when the reject action is tapped, while selectedRequest is set
     * on any row tap. DialogConfirmationClickAction relies on both still pointing at the row
     * chosen before the dialog opened.
     */
    private int selectedPosition = 0;
    private DataInvitationGroupList.MyPendingRequet selectedRequest = null;
    /**
     * Index of the null loader row, taken as the adapter's item count just before the null is
     * appended.
     */
    int loaderPosition = 0;
    /**
     * Cursor sent with each list request. A value of 0 asks for the first page and makes
     * fetchInvitations replace the list instead of appending to it.
     */
    private long oldestDate = 0;
    /**
     * isPaging blocks a second page request while one is pending. lastPageReached stops paging
     * after an empty or msgcode 0 page, until a first-page response resets it.
     */
    private boolean isPaging = false;
    private boolean lastPageReached = false;

    /**
     * Set only after a reject answered with msgcode 1, so that onBackPressed reports RESULT_OK to
     * the caller.
     */
    boolean resultChanged = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);

        db = SqliteDB.getInstance(this);
        //load all language strings into the cache first
        if(Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // Column 0 is the integer key and column 1 the text. Later lookups such as
                        // get(191, "") read these entries back, with an empty-string default.
                        Appconstant.localLanguageList.put( cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                // A database error is only printed, and the screen goes on with whatever entries
                // were loaded before it.
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_all_invitation_list);

        //initialize all fields
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        loaderView=findViewById(R.id.relative_loader);
        errorView=findViewById(R.id.relative_error);
        errorImage=(ImageView) findViewById(R.id.imgErrorImage);
        headerText=(TextView)findViewById(R.id.txtHeadetText);
        descText=(TextView)findViewById(R.id.txtDesc);
        retryText=(TextView)findViewById(R.id.txtTapToRetry);
        recyclerView=(RecyclerView)findViewById(R.id.recycleviewJoingList);


        getSupportActionBar().setTitle("Invitation List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The stored user id, token and language code feed every request and its header value.
        // Missing keys fall back to "x", "x" and "en".
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref",MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode","en");


        // Kept as a field so the anonymous click listener can pass this activity to the dialog as
        // its listener.
        dialogListener=this;


        //initialize Adapter for Request List
        adapter = new AdapterAllInvitationList(this, invitations);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // With SafeLinearLayoutManager, an IndexOutOfBoundsException raised while laying out
        // children is printed instead of ending the activity.
        layoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);

        adapter.setOnItemClickListener(new AdapterAllInvitationList.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int viewId) {

                // Clicks reported as NO_POSITION come from rows that are no longer bound, so they
                // are dropped before invitations is indexed.
                if (view != null) {
                    if (position != RecyclerView.NO_POSITION) {
                        selectedRequest = invitations.get(position);
                        // viewId chooses the action: 0 opens the group detail, 1 asks to confirm a
                        // reject using tag 89, which DialogConfirmationClickAction checks, and
                        // 5789 opens the requester's profile. Any other id only updates
                        // selectedRequest.
                        if (viewId == 0) {
                            //show group detail
                            Intent intent = new Intent(ActivityAllInvitationList.this, ActivityGroupJoinFollowDetailView.class);
                            intent.putExtra("group_id", selectedRequest.getPendingGroupId());
                            intent.putExtra("group_name", selectedRequest.getPendingGroupName());
                            startActivity(intent);
                        } else if (viewId == 1) {
                            selectedPosition = position;
                            Utils.DialogForConfirmationRequest(ActivityAllInvitationList.this, R.drawable.img_quasabex_logo_color_small,
                                    selectedRequest.getUserName(),
                                    Appconstant.localLanguageList.get(811,""),
                                    Appconstant.localLanguageList.get(327,""),
                                    Appconstant.localLanguageList.get(328,""),
                                    89, dialogListener);
                        }   else if (viewId == 5789)
                        {
                            //show user detail
                            Intent intent = new Intent(ActivityAllInvitationList.this, ActivityUserFullProfileDetailView.class);
                            intent.putExtra("other_userID", selectedRequest.getPendingUserId());
                            startActivity(intent);
                        }
                    }
                }
            }
        });



        //Add Scroll listener to load more

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView,dx,dy);
                // Only downward scrolls can trigger paging; upward scrolls and a dy of 0 are
                // ignored.
                if(dy > 0){
                    // Scrolled Down
                    int visibleItemCount=layoutManager.getChildCount();
                    int totalItemCount=layoutManager.getItemCount();
                    int firstvisibleItem=layoutManager.findFirstVisibleItemPosition();
                    // True when the visible rows reach the end of the list. For example, 6 visible
                    // rows starting at index 4 with 10 items gives 4 + 6 = 10, which is not less
                    // than 10.
                    if( (visibleItemCount+firstvisibleItem)>=totalItemCount)
                    {
                        //at bottom of recycler view
                        View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                        int footerBottom = lastChild.getBottom();
                        int listBottom = recyclerView.getHeight();
                        if(footerBottom <= listBottom){
                            // Keeps at most one page request in flight and stops requesting once
                            // the server has returned an empty or final page.
                            if(isPaging || lastPageReached) return;
                            //load more
                            if(Utils.isNetworkAvailable(ActivityAllInvitationList.this))
                            {
                                // The smallest date received becomes the cursor. With dates 300,
                                // 250 and 200 received, oldestDate becomes 200 and is sent with
                                // the next request.
                                oldestDate = Collections.min(requestDates);
                                loaderPosition = adapter.getItemCount();
                                // The null sits at index loaderPosition, right after the last real
                                // row, and marks the loader row until the page response removes
                                // it.
                                invitations.add(null);
                                isPaging = true;
                                // The insert notice and the scroll are posted to run after the
                                // current scroll callback, because RecyclerView does not accept
                                // adapter changes while it is dispatching a scroll.
                                ActivityAllInvitationList.this.recyclerView.post(new Runnable() {
                                    public void run() {
                                        adapter.notifyItemInserted(loaderPosition);
                                        ActivityAllInvitationList.this.recyclerView.scrollToPosition(loaderPosition);
                                    }
                                });
                                fetchInvitations();
                            }
                            else
                            {
                                //no internet
                                Utils.ShowLongSnakeBarForFeedList(ActivityAllInvitationList.this,1); //internet error
                            }

                        }
                    }
                }
            }
        });


        // The first load runs with oldestDate still 0, so its response replaces the list.
        loadInvitations();

        //retry value
        errorView.setOnClickListener(this);



    }

    //=======================================================================================================
    // LOAD invitations METHOD
    //=======================================================================================================
    private void loadInvitations(){
        // Used for the first load and for retries. With a connection it hides any error layout and
        // shows the full-screen loader before fetching; without one it shows error state 1 and
        // sends no request.
        if(Utils.isNetworkAvailable(ActivityAllInvitationList.this))
        {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            fetchInvitations();
        }
        else{
            showErrorState(1,"");
        }
    }

    //=======================================================================================================
    // SHOW ERROR Layout
    //=======================================================================================================
    private void showErrorState(int errorState, String message){
        // States 1 and 2 set the header, description and image from the language cache. State 3
        // hides the header and shows the server's message. Any other value only sets the retry
        // text and shows the layout.
        retryText.setText(Appconstant.localLanguageList.get(197,""));
        if(errorState == 1){
            headerText.setText(Appconstant.localLanguageList.get(191,""));
            descText.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);

        }else if(errorState == 2){
            headerText.setText(Appconstant.localLanguageList.get(193,""));
            descText.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if(errorState == 3){
            headerText.setVisibility(View.GONE);
            descText.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }

        errorView.setVisibility(View.VISIBLE);
    }

    //=======================================================================================================
    // HIDE ERROR Layout
    //=======================================================================================================
    private void hideErrorView(){
        errorView.setVisibility(View.GONE);
    }




    @Override
    public void DialogConfirmationClickAction(boolean isConfirmed, int value) {
        // Acts only on tag 89 with a positive answer; a declined dialog or any other tag is
        // ignored.
        if(value == 89 && isConfirmed){
            if(Utils.isNetworkAvailable(this))
            {
                //reject the request
                try {
                    // The row is removed before the server answers, so it disappears at once. The
                    // request below is sent even if this removal throws.
                    invitations.remove(selectedPosition);
                    adapter.notifyItemRemoved(selectedPosition);
                }catch (Exception e){e.printStackTrace();}
                //call api to reject request

                final DataInvitationGroupList.MyPendingRequet currentRequest = selectedRequest;

                Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950,""));
                // The header value is computed from the same user id, token, pending id and
                // language code that the request carries, in this order.
                String tempKey = Utils.calculateHeader(userId + accessToken + currentRequest.getPendingId() + languageCode);
                QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
                Call<SimpleMsgModel> call = apiService.RejectGroupJoingRequest(tempKey, userId, accessToken,languageCode,
                        currentRequest.getPendingGroupId(),currentRequest.getPendingId());


                call.enqueue(new Callback<SimpleMsgModel>() {
                    @Override
                    public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                        // Once the last row has been rejected, the list is fetched again, so
                        // remaining invitations or the empty state can be shown.
                        if(invitations.size() == 0){
                            if(Utils.isNetworkAvailable(ActivityAllInvitationList.this)){
                                oldestDate = 0;
                                fetchInvitations();
                            }
                        }
                        Utils.HideProgressDialog();
                        try {
                            if(response.isSuccessful()){
                                if (response.body().getMsgcode() == 1) {
                                    // Only msgcode 1 marks the result as changed; msgcode 0 just
                                    // shows the server's message.
                                    resultChanged = true;
                                    Utils.showToastShort("" + response.body().getMessage(), ActivityAllInvitationList.this);
                                } else if (response.body().getMsgcode() == 0) {
                                    Utils.showToastShort("" + response.body().getMessage(), ActivityAllInvitationList.this);
                                } else if (response.body().getMsgcode() == 100) {
                                    Utils.showToastShort(response.body().getMessage(), ActivityAllInvitationList.this);
                                    prefs.edit().clear().apply();
                                    finish();
                                    Intent intent = new Intent(ActivityAllInvitationList.this, SplashScreenActivity.class);
                                    // set the new task and clear flags
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        }catch (Exception e){e.printStackTrace();}
                    }

                    @Override
                    public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                        Utils.HideProgressDialog();
                        // As in onResponse, a list left empty by the reject triggers a fresh
                        // first-page fetch when a connection is available.
                        if(invitations.size() == 0){
                            if(Utils.isNetworkAvailable(ActivityAllInvitationList.this)){
                                oldestDate = 0;
                                fetchInvitations();
                            }
                        }
                        // A cancelled call is not logged.
                        if(!call.isCanceled()) {
                            t.printStackTrace();
                        }
                    }
                });
            }
            else{
                //internet not available so show a toast
                Utils.showToastShortForNoInternet(this);
            }
        }
    }



    //=======================================================================================================
    // GET INVITATION INITIAL LIST and LIST ON CURSOR SCROLL METHOD
    //=======================================================================================================
    final void fetchInvitations(){
        // The header value uses user id, token, the current cursor and language code in the order
        // the request sends them, so it is recomputed for every page.
        String tempKey = Utils.calculateHeader(userId + accessToken + oldestDate + languageCode);
        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        Call<DataInvitationGroupList> call = apiService.GetInvitationGroupList(tempKey, userId, accessToken, languageCode, oldestDate);
        call.enqueue(new Callback<DataInvitationGroupList>() {
            @Override
            public void onResponse(Call<DataInvitationGroupList> call, Response<DataInvitationGroupList> response)
            {
                // Cleared before anything else, so every outcome, including an exception below,
                // lets the next page request go out.
                isPaging = false;
                try {
                    // A first-page response replaces everything: rows, dates and the last-page
                    // flag are reset before new rows are added. This also drops rows left over
                    // from an earlier load or a reject.
                    if(oldestDate == 0)
                    {
                        loaderView.setVisibility(View.GONE);
                        invitations.clear();
                        requestDates.clear();
                        lastPageReached = false;
                    }
                    if(response.isSuccessful()){
                        if(response.body().getMsgcode() == 1)
                        {
                            if(response.body().getMyPendingRequets().size() > 0){
                                invitations.addAll(response.body().getMyPendingRequets());
                                // Each new row's date joins requestDates so that the next cursor
                                // can be taken from it.
                                for(int i = 0; i < response.body().getMyPendingRequets().size(); i++){
                                    requestDates.add(response.body().getMyPendingRequets().get(i).getRequestUnixDate());
                                }
                                // The first page redraws the whole list. For a later page, take 10
                                // rows plus the loader at index 10 and 5 new rows: addAll puts the
                                // new rows at 11..15, removing index 10 shifts them to 10..14, and
                                // the notices report one removal at 10 and five inserts from 10.
                                if(oldestDate == 0){
                                    adapter.notifyDataSetChanged();
                                } else {
                                    invitations.remove(loaderPosition);
                                    adapter.notifyItemRemoved(loaderPosition);
                                    adapter.notifyItemRangeInserted(loaderPosition, response.body().getMyPendingRequets().size());
                                }
                            }
                            else {
                                // A paged request still holds the loader null, so the list is
                                // empty here only on a first page. An empty later page instead
                                // ends paging and drops the loader row.
                                if (invitations.size() == 0)
                                {
                                    showErrorState(3, response.body().getMessage()); ///image set in function
                                }else {
                                    lastPageReached = true;
                                    invitations.remove(loaderPosition);
                                    adapter.notifyItemRemoved(loaderPosition);
                                }
                            }
                        }
                        else if(response.body().getMsgcode() == 0)
                        {
                            // msgcode 0 ends paging quietly during paging, and on a first page
                            // shows the server's message as the error layout.
                            if(oldestDate > 0){
                                invitations.remove(loaderPosition);
                                adapter.notifyItemRemoved(loaderPosition);
                                hideErrorView();
                                lastPageReached = true;
                            }else{
                                showErrorState(3, response.body().getMessage()); ///image set in function
                            }
                        }
                        else if(response.body().getMsgcode() == 99)
                        {
                            // msgcode 99 hands the logout to Utils.UserPrefLogout and leaves the
                            // list as it is.
                            Utils.UserPrefLogout(getApplicationContext());
                        }
                        else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAllInvitationList.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAllInvitationList.this, SplashScreenActivity.class);
                            // set the new task and clear flags
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        // An HTTP error during paging drops the loader row and shows a snackbar,
                        // keeping the rows already loaded. On a first page it shows the full error
                        // layout instead.
                        if(oldestDate > 0){
                            Utils.ShowLongSnakeBarForFeedList(ActivityAllInvitationList.this,2); //something went wrong error
                            invitations.remove(loaderPosition);
                            adapter.notifyItemRemoved(loaderPosition);
                        }else {
                            //show Error Layout
                            showErrorState(2,"");
                        }
                    }
                }
                catch (Exception e){
                    // Any exception while reading the response, such as a null body, takes the
                    // same path as an HTTP error.
                    if(oldestDate > 0){
                        Utils.ShowLongSnakeBarForFeedList(ActivityAllInvitationList.this,2); //something went wrong error
                        invitations.remove(loaderPosition);
                        adapter.notifyItemRemoved(loaderPosition);
                    }else {
                        //show Error Layout
                        showErrorState(2,"");
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<DataInvitationGroupList> call, Throwable t)
            {
                isPaging = false;
                // A cancelled call changes nothing except the paging flag.
                if(!call.isCanceled())
                {
                    t.printStackTrace();

                    if(oldestDate > 0){
                        Utils.ShowLongSnakeBarForFeedList(ActivityAllInvitationList.this,2); //something went wrong error
                        invitations.remove(loaderPosition);
                        adapter.notifyItemRemoved(loaderPosition);
                    }else {
                        //show Error Layout
                        showErrorState(2,"");
                    }
                    // The full-screen loader is hidden here; on a first-page onResponse it is
                    // hidden at the very start.
                    if(loaderView != null)
                    {
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }




    //OnCLICK METHOD
    @Override
    public void onClick(View view) {

        // Only the error layout is registered with this listener, and tapping it retries the load
        // through loadInvitations.
        switch (view.getId())
        {

            case R.id.relative_error:
                //Try to call Api again
                loadInvitations();
                break;
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();

        // The toolbar's up arrow goes through onBackPressed, so it also returns RESULT_OK after a
        // reject.
        if(id==android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only forwards to the superclass; no request code is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the transition for leaving this screen, as the counterpart of the one applied in
        // onCreate.
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
    }


    @Override
    public void onBackPressed() {
        // After a successful reject the caller receives RESULT_OK with an empty intent. Otherwise
        // the default back handling runs and no result is set here.
        if(resultChanged){
            setResult(RESULT_OK, new Intent());
            finish();
        }else{
            super.onBackPressed();
        }
    }

    //ignores IndexOutOfBoundsException thrown while laying out children
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // The exception is printed and this layout pass returns without rethrowing it.
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
