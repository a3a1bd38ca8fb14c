/*
 * Shows one photo album's images in a three-column grid, loading them page by page from a server
 * call and letting users with add access pick up to five images to hand to an upload screen.
 * onCreate reads the launching extras, wires the views, the grid, two scroll listeners and swipe
 * refresh, then loadContent starts the first fetchPosts. Paging is driven by paginationDate: zero
 * means a first or refreshed page that replaces the list, and a nonzero value is the smallest
 * updated timestamp loaded so far. While a later page loads, a null row at itemPosition stands in
 * for the loading footer until the response removes it. A RESULT_OK from the viewer or upload
 * screen, both started with request 144, triggers a full refresh.
 */
package com.quasabex.startupWeb.module;

import adapter.module.designID8.AdapterImageGalleryAlbumFullImg;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ImageGalleryPagerLocalImgActivity;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import matisse.Matisse;
import matisse.MimeType;
import matisse.engine.impl.GlideEngine;
import matisse.internal.entity.CaptureStrategy;

import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel8CatDataList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityModuleScreenDesignView8SubData extends AppCompatActivity implements View.OnClickListener{
    RecyclerView postRecyclerView;
    private TextView albumNameText;
    private TextView photoCountText;
    private NestedScrollView mainScrollView;
    private TextView addPhotoText;
    private RelativeLayout addPhotoLayout;
    AdapterImageGalleryAlbumFullImg adapter;

    private SwipeRefreshLayout refreshLayout;
    private View loaderView;
    private View errorView;
    private TextView headerText;
    private TextView descText;
    private ImageView errorImage;
    private TextView retryText;


    private SharedPreferences prefs;
    private Call<DesignViewModel8CatDataList> apiCall;
    boolean enabled=true;
    private String userId="";
    private String accessToken="";
    private String languageCode="";
    /**
     * Backing list shared with the adapter; besides loaded posts it can briefly hold one null
     * entry, the loading row added before a later page is fetched.
     */
    ArrayList<DesignViewModel8CatDataList.ModulePostList> postList = new ArrayList<>();
    /**
     * Updated timestamps of every loaded post, filled alongside postList and cleared with it; its
     * minimum becomes the cursor for the next page.
     */
    private ArrayList<Long> updatedDates = new ArrayList<>();
    private  int groupId=0;
    private String groupName="";
    private String groupRole="";
    private  String albumNameValue="";
    private int isGroupPortfolio=0;
    /**
     * Paging gate, cleared before each page request and set again by the response handlers, so
     * repeated scroll events do not start a second page while one is pending; it stays false once
     * the server reports no more posts.
     */
    private boolean canLoadMore=true;
    /**
     * Index of the null loading row in postList; every later-page response path removes the
     * element at this index.
     */
    int itemPosition=0;
    /**
     * Zero requests the first page and makes the response replace the list; otherwise it holds the
     * smallest loaded timestamp and the response appends.
     */
    private long paginationDate=0;
    /**
     * Read from the "model" extra; onCreate finishes the screen when it is null, so later code
     * dereferences it without checks.
     */
    private DataLocalForStoreModuleAndFeedDetails moduleDetails = null;
    private int albumId=0;

    /**
     * Request code for the image picker, told apart from 144 in onActivityResult.
     */
    private int imagePickRequestCode = 1453;
    private PermissionListener permissionListener;
    private SqliteDB db;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
            // Extras are read before super.onCreate because the theme, chosen by the portfolio
            // flag, has to be set before the content view is inflated.
            readIntentExtras();
            if (isGroupPortfolio == 0) {
                setTheme(R.style.AppThemeCommunity);
            } else {
                setTheme(R.style.AppThemePortfolio);
            }

        super.onCreate(savedInstanceState);
        // Opening transition; onPause sets the matching closing pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_add_module_post_view_8);
            db = SqliteDB.getInstance(ActivityModuleScreenDesignView8SubData.this);

        // Fills the shared localized-string table from the local database only when it is empty,
        // mapping the int in column 0 to the string in column 1 of each row; a failing query is
        // logged and the table stays empty, so every lookup below falls back to "".
        if(Appconstant.localLanguageList.size()<=0){
                Appconstant.localLanguageList.clear();
                try{
                    Cursor sorted=db.ShowTableLngStrList();

                    if (sorted.getCount()>0){

                        sorted.moveToFirst();
                        while (sorted.isAfterLast() == false) {
                            Appconstant.localLanguageList.put(sorted.getInt(0), sorted.getString(1));
                            sorted.moveToNext();
                        }

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            refreshLayout = findViewById(R.id.mSwipeRefreshLayout);
            loaderView = findViewById(R.id.relative_loader);
            errorView = findViewById(R.id.relative_error);
            errorImage = findViewById(R.id.imgErrorImage);
            headerText = findViewById(R.id.txtHeadetText);
            descText = findViewById(R.id.txtDesc);
            retryText = findViewById(R.id.txtTapToRetry);
            mainScrollView = findViewById(R.id.nestedMainScroll);
            refreshLayout.setColorSchemeResources(R.color.solid_one,R.color.color_registered, R.color.color_completed);
            postRecyclerView = findViewById(R.id.modulePostRecyclerView);
            addPhotoLayout = findViewById(R.id.relativeAddCommonPhoto);
            albumNameText = findViewById(R.id.txtAlbumName);
            photoCountText = findViewById(R.id.txtPhotoCount);
            addPhotoText = findViewById(R.id.txtAddPhotoes);

            readIntentExtras();
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(groupName+"");
            albumNameText.setText(albumNameValue);
        // Localized labels here and below are looked up by numeric key with "" as the fallback.
        addPhotoText.setText(Appconstant.localLanguageList.get(1064,""));
            // A null model means the extras were missing or incomplete; returning right after
            // finish keeps the rest of setup from dereferencing it.
            if(moduleDetails==null){
                finish();
                return;
            }

            // The add-photo label is shown only when the module grants post-add access; onClick
            // checks the same flag again before opening the picker.
            if(moduleDetails.getIsPostAddAccess()==1){
                addPhotoText.setVisibility(View.VISIBLE);
            }else {
                addPhotoText.setVisibility(View.GONE);
            }
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
            // Missing credentials default to "x" and a missing language code to "en"; all three
            // are sent with every fetch.
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            languageCode = prefs.getString("extra_current_lngcode","en");
            // Nested scrolling is turned off on the grid so the outer NestedScrollView scrolls the
            // whole page; that is why end-of-list detection is also done on the outer scroll view
            // below.
            ViewCompat.setNestedScrollingEnabled(postRecyclerView, false);
            postRecyclerView.setNestedScrollingEnabled(false);

            adapter = new AdapterImageGalleryAlbumFullImg(ActivityModuleScreenDesignView8SubData.this,postList);
              final  GridLayoutManager layoutManager = new GridLayoutManager(ActivityModuleScreenDesignView8SubData.this,3);
               // Items whose adapter view type is 0 take one of the three columns; any other view
               // type takes two.
               layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                   @Override
                   public int getSpanSize(int position) {
                       return (adapter.getItemViewType(position) == 0) ? 1 : 2;
                   }
               });

            postRecyclerView.setHasFixedSize(true);
            postRecyclerView.setLayoutManager(layoutManager);
        postRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        errorView.setOnClickListener(this);
        // A position of -1 is ignored; type 0 opens the full-screen pager with the whole list and
        // the tapped position, and its RESULT_OK comes back under request 144 to refresh the
        // album.
        adapter.setOnItemClickListener(new AdapterImageGalleryAlbumFullImg.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, int type,String reqType) {
                if (pos != -1) {
                    DesignViewModel8CatDataList.ModulePostList li = postList.get(pos);
                    if(type==0){
                        Intent intent = new Intent(ActivityModuleScreenDesignView8SubData.this,ActivityImageGalleryPagerActivity.class);
                        intent.putExtra("pos",pos);
                        intent.putExtra("arr_model",postList);
                        intent.putExtra("model",moduleDetails);
                        intent.putExtra("group_id",groupId);
                        intent.putExtra("is_group_portfolio",isGroupPortfolio);
                        intent.putExtra("group_name",groupName);
                        intent.putExtra("group_role",groupRole);
                        startActivityForResult(intent,144);
                    }
                }
            }
        });


            // Pages while the outer scroll view scrolls: diff is the distance between the bottom
            // of its last child and the bottom of the visible area, e.g. child bottom 2400, view
            // height 1800, scrollY 600 gives 0, meaning the end has been reached exactly.
            mainScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    View view = mainScrollView.getChildAt(mainScrollView.getChildCount() - 1);
                    int diff = (view.getBottom() - (mainScrollView.getHeight() + mainScrollView.getScrollY()));
                    if (diff == 0) {
                        // More than 8 loaded posts are required before paging, so a short first
                        // page never asks for more.
                        if (postList.size() > 8 && canLoadMore) {
                            if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView8SubData.this)) {
                                // The gate is cleared before anything else so the next scroll
                                // event cannot pass the check again.
                                canLoadMore=false;
                                // The oldest loaded timestamp is the cursor, e.g. loaded dates
                                // {1700, 1650, 1620} give 1620.
                                paginationDate = Collections.min(updatedDates);
                                // itemPosition is taken before the null row is added, so it is the
                                // index that row receives.
                                itemPosition=adapter.getItemCount();
                                postList.add(null);

                                // The adapter notification is posted so it runs after the current
                                // scroll callback rather than inside it.
                                postRecyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyItemInserted(itemPosition);
                                        postRecyclerView.scrollToPosition(itemPosition);
                                    }
                                });
                                fetchPosts();
                            }
                            else {Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView8SubData.this,1);}
                        }
                    }
                }
            });


            // Second paging trigger on the grid itself, only for downward scrolls: it fires when
            // the last visible position reaches the item count and the last child's bottom fits
            // within the grid's height, then takes the same steps as the outer listener but
            // without the more-than-8 check.
            postRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    //check for scroll down
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        if (canLoadMore) {
                            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                                View views = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                                if (views.getBottom() <= recyclerView.getHeight()) {
                                    if(Utils.isNetworkAvailable(ActivityModuleScreenDesignView8SubData.this)){
                                        canLoadMore=false;
                                        paginationDate = Collections.min(updatedDates);
                                        itemPosition=adapter.getItemCount();
                                        postList.add(null);

                                        postRecyclerView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.notifyItemInserted(itemPosition);

                                                postRecyclerView.scrollToPosition(itemPosition);
                                            }
                                        });
                                        fetchPosts();
                                    }
                                    else {
                                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView8SubData.this,1);
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // Pull-to-refresh reloads from the first page.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshPosts();
                }
            });

            // First load; the full-screen loader stays up until fetchPosts answers.
            loadContent();
        errorView.setOnClickListener(this);
        addPhotoLayout.setOnClickListener(this);
        // On a grant, the picker opens 300 ms later on the UI thread; a denial does nothing
        // further.
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openImagePicker();
                            }
                        });

                    }
                }, 300);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }

        };
    }





    /**
     * Shows the refresh spinner, reports at once when offline, then on a posted runnable checks
     * the network again and, if online, hides the error view and resets paginationDate to 0 so the
     * response replaces the list. Paging stays disabled until that response sets canLoadMore
     * again.
     */
    private void refreshPosts() {
        refreshLayout.setRefreshing(true);
        if (!Utils.isNetworkAvailable(this)) {

            refreshLayout.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView8SubData.this,1);
        }


        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView8SubData.this)) {
                    hideError();
                    paginationDate = 0;
                    canLoadMore=false;
                    fetchPosts();
                }
                else {
                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView8SubData.this,1);
                }
            }
        });




    }

    /**
     * Used for the first load and for taps on the error view: online, it hides the error, shows
     * the loader in place of the refresh layout and fetches; offline, it shows error state 1.
     */
    private void loadContent() {
        if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView8SubData.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            fetchPosts();
        }
        else {
            showErrorState(1);
        }
    }

    /**
     * Copies the launch extras into fields; with no extras bundle the screen finishes and the
     * fields keep their defaults. Missing int keys read as 0, which is also the "not a portfolio"
     * value.
     */
    private void readIntentExtras(){
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            groupId = intent.getInt("group_id");
            albumId = intent.getInt("intAlbumId");
            isGroupPortfolio = intent.getInt("is_group_portfolio");
            groupName = intent.getString("group_name");
            albumNameValue = intent.getString("album_name");
            groupRole = intent.getString("group_role");
            moduleDetails = (DataLocalForStoreModuleAndFeedDetails) intent.getSerializable("model");
        } else {
            finish();
        }

    }


    /**
     * Fills the error view by kind: 1 for no connection, 2 for a failed request, 3 for no data;
     * any other value only sets the retry text and shows the view with whatever it held before.
     */
    private void showErrorState(int a){

        retryText.setText(Appconstant.localLanguageList.get(197,""));
        if(a==1){
            headerText.setText(Appconstant.localLanguageList.get(191,""));
            descText.setText(Appconstant.localLanguageList.get(192,""));

            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }else if(a==2){
            headerText.setText(Appconstant.localLanguageList.get(193,""));
            descText.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }
        else if(a==3){
            headerText.setText(Appconstant.localLanguageList.get(195,""));
            descText.setText(Appconstant.localLanguageList.get(196,""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);

    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Sends groupId either as group_id or as portfolio_id depending on the portfolio flag, with
     * the other left at 0. The request header is computed from the user id, token, module id,
     * album id, group id, pagination date and portfolio id concatenated in that order.
     */
    private void fetchPosts() {
        int group_id =0;
        int portfolio_id =0;
        if(isGroupPortfolio==0){

            group_id=groupId;
        }
        else {
            portfolio_id=groupId;
        }
        apiCall = APIclient.getClient().create(QuasabexAPI.class).GetModulePostDesign8Data(Utils.calculateHeader(userId + accessToken+moduleDetails.getModuleId()+albumId+group_id+paginationDate+portfolio_id),userId,accessToken,languageCode,group_id,groupRole,moduleDetails.getModuleId(),moduleDetails.getDesignId(),albumId,paginationDate,portfolio_id);
        apiCall.enqueue(new Callback<DesignViewModel8CatDataList>() {
            @Override
            public void onResponse(@NonNull Call<DesignViewModel8CatDataList> call, @NonNull Response<DesignViewModel8CatDataList> response) {
                try{
                    // A first-page response clears the list, the timestamps and the grid before
                    // anything is added, so refreshes replace content instead of appending.
                    if (paginationDate==0){
                        loaderView.setVisibility(View.GONE);
                        postList.clear();
                        updatedDates.clear();
                        adapter.notifyDataSetChanged();
                    }

                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode()==1) {
                            // For a later page the new posts are appended after the null row, then
                            // the row is removed, shifting them down to start at itemPosition:
                            // with 12 posts and the row at 12, adding 10 gives [0..11, null,
                            // n0..n9]; removing index 12 leaves n0..n9 at 12..21, hence the range
                            // insert at 12 for 10 items.
                            if(response.body().getModulePostList().size()>0) {
                                postList.addAll(response.body().getModulePostList());
                                for (int i=0;i<response.body().getModulePostList().size();i++){
                                    updatedDates.add( response.body().getModulePostList().get(i).getUpdatedUnixDate());
                                }

                                if (paginationDate==0){
                                    adapter.notifyDataSetChanged();
                                    photoCountText.setText(response.body().getItem_count()+" "+Appconstant.localLanguageList.get(1061,""));
                                }
                                else {
                                    postList.remove(itemPosition);
                                    adapter.notifyItemRemoved(itemPosition);
                                    adapter.notifyItemRangeInserted(itemPosition,response.body().getModulePostList().size());
                                }
                                canLoadMore=true;

                            }
                            else if(postList.size()==0){
                                canLoadMore=false;
                                showErrorState(3);
                            }
                            else {
                                canLoadMore=false;
                                postList.remove(itemPosition);
                                adapter.notifyItemRemoved(itemPosition);
                            }
                        } else if (response.body().getMsgcode()==0) {
                            if (paginationDate>0){
                                canLoadMore=false;

                                postList.remove(itemPosition);
                                adapter.notifyItemRemoved(itemPosition);
                                hideError();
                            }else {
                                canLoadMore=true;
                                showErrorState(3);
                            }

                        } else if(response.body().getMsgcode()==99){

                            Utils.UserPrefLogout(getApplicationContext());
                        }
                        else if(response.body().getMsgcode()==100){
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView8SubData.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent i = new Intent(ActivityModuleScreenDesignView8SubData.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);

                        }
                    }
                    else {
                        // An unsuccessful HTTP status on a later page re-enables paging so the
                        // next scroll retries, removes the loading row and shows a snackbar; on
                        // the first page it shows error state 2.
                        if (paginationDate>0){
                            canLoadMore=true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView8SubData.this,2);
                            postList.remove(itemPosition);
                            adapter.notifyItemRemoved(itemPosition);
                        }else {
                            showErrorState(2);
                        }
                    }
                }
                catch (Exception e){
                    // Any exception raised while handling the response, including one from a
                    // missing body, is treated like a failed request.
                    if(paginationDate>0){
                        canLoadMore=true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView8SubData.this,2);
                        postList.remove(itemPosition);
                        adapter.notifyItemRemoved(itemPosition);
                    }
                    else {
                        showErrorState(2);
                    }
                    e.printStackTrace();
                }
                // Runs after every handled response: stops the spinner and shows the list
                // container that loadContent hid.
                refreshLayout.setRefreshing(false);
                refreshLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailure(@NonNull Call<DesignViewModel8CatDataList> call, @NonNull Throwable t) {
                // Cancelled calls are ignored; other failures get the same later-page or
                // first-page handling as an unsuccessful status, and the loader is hidden as well.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (paginationDate>0){
                        canLoadMore=true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView8SubData.this,2);
                        postList.remove(itemPosition);
                        adapter.notifyItemRemoved(itemPosition);
                    }else {
                        showErrorState(2);
                    }
                    if(loaderView!=null){
                        loaderView.setVisibility(View.GONE);
                    }
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setVisibility(View.VISIBLE);

                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Tapping the error view retries the first load.
            case R.id.relative_error:
                    loadContent();
                break;
            case R.id.relativeAddCommonPhoto:
                // Opening the picker requires post-add access. From Android M, camera and storage
                // permissions are requested at runtime through TedPermission with localized
                // rationale and denial texts, and the grant callback opens the picker; on older
                // versions they are granted at install, so the picker opens directly.
                if(moduleDetails.getIsPostAddAccess()==1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        TedPermission.with(ActivityModuleScreenDesignView8SubData.this)
                                .setPermissionListener(permissionListener)
                                .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                                .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                                .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                                .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                                .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .check();
                    } else {
                        openImagePicker();
                    }
                }

                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers with the application instance while the screen is visible; onStop unregisters,
        // so the two calls stay paired.
        TieApp.getInstance().register(ActivityModuleScreenDesignView8SubData.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(ActivityModuleScreenDesignView8SubData.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
            // Request 144 comes from both the image viewer and the upload screen; RESULT_OK from
            // either reloads the album from the first page.
            if (requestCode == 144) {
                if(resultCode == RESULT_OK){
                    refreshPosts();
                }
            }
        else if (requestCode == imagePickRequestCode) {
            if(resultCode == RESULT_OK){
                // Picked file paths; an empty selection opens nothing.
                ArrayList<String> mSelected = Matisse.obtainPathResult(data);
                if(mSelected.size()>0){

                    // Same group/portfolio split as in fetchPosts: groupId goes to exactly one of
                    // the two, the other stays 0.
                    int group_id = 0;
                    int portfolio_id = 0;
                    if (isGroupPortfolio == 0) {
                        group_id = groupId;
                    } else {
                        portfolio_id = groupId;
                    }

                    Intent intent = new Intent(ActivityModuleScreenDesignView8SubData.this, ImageGalleryPagerLocalImgActivity.class);
                    intent.putExtra("module_name", moduleDetails.getName());
                    intent.putExtra("img_list", mSelected);
                    intent.putExtra("album_id", albumId);
                    intent.putExtra("album_name", albumNameValue);
                    intent.putExtra("group_id", group_id);
                    intent.putExtra("module_id", moduleDetails.getModuleId());
                    intent.putExtra("portfolio_id", portfolio_id);
                    intent.putExtra("is_group_portfolio", isGroupPortfolio);
                    // The upload screen also reports back under 144, so a successful upload
                    // refreshes this album.
                    startActivityForResult(intent, 144);
                }


            }
        }
    }


    /**
     * Starts the picker for images only, at most five, without camera capture, locked to portrait
     * and loading thumbnails at 0.85 scale through Glide; the theme follows the portfolio flag and
     * the selection returns to onActivityResult under imagePickRequestCode.
     */
    private void openImagePicker() {

        int theme;
        if (isGroupPortfolio == 1) {
            theme = R.style.Matisse_Appsite;
        } else {
            theme = R.style.Matisse_Group;
        }
        Matisse.from(ActivityModuleScreenDesignView8SubData.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(false)
                .captureStrategy(
                        new CaptureStrategy(false, "com.quasabex.startupWeb.provider"))
                .maxSelectable(5)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(theme)
                .imageEngine(new GlideEngine())
                .forResult(imagePickRequestCode);


    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing transition, the reverse of the pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

}
