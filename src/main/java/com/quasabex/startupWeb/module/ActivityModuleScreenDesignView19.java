/*
 * Shows a module's posts as a page-curl brochure, one page per post image, next to a paged list of
 * the same posts. Each image is cached under StartupWeb/Brochure on external storage, named by the
 * text after the last "/" of the post's URL. onCreate reads group and module details from the
 * intent extras, wires the list and its scroll paging, then asks for storage permission; the grant
 * path calls reload, which fetches the first page. The fetch callback fills modulePosts and
 * updatedDates, then starts downloads at imageIndex. downloadBrochure and BrochureDownloadCallback
 * hand off to each other, advancing imageIndex until setupCurl attaches BrochurePageProvider,
 * which turns cached files into curl textures.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView19;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.otto.Subscribe;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;

import customclass.GlobalBusEvents;

import database.SqliteDB;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import model.localModelData.DataLocalForLikeCommentView;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.localModelData.DataLocalForThreeDotDialog;
import model.module.DesignViewModel3;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import spencerstudios.com.bungeelib.Bungee;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;
import util.curl.CurlPage;
import util.curl.CurlView;

public class ActivityModuleScreenDesignView19 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Overlay over the brochure area, shown while brochure images download and hidden by
     * downloadBrochure and BrochureDownloadCallback when they call setupCurl.
     */
    RelativeLayout relativeLoader;
    private PermissionListener permissionListener;
    /**
     * Folder for downloaded brochure images; StoragePermissionListener creates it before the first
     * fetch. The same path is rebuilt from each post's file name wherever a cached image is
     * checked.
     */
    File brochureDir;
    private SharedPreferences prefs;
    private SqliteDB db;
    RecyclerView recyclerView;
    AdapterModuleDesignView19 adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the most recent post-list request started by fetchModulePosts.
     */
    private Call<DesignViewModel3> postListCall;
    private FloatingActionButton postFab;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;
    /**
     * Read from shared preferences in onCreate and sent with every post-list request, both as
     * parameters and inside the hashed header.
     */
    private String userId = "", accessToken = "", langCode = "";
    /**
     * Backing list shared by the adapter, the brochure page provider and the download chain. While
     * a later page loads, a null entry at removeIndex stands in for the loading row.
     */
    ArrayList<DesignViewModel3.ModulePostList> modulePosts = new ArrayList<>();
    /**
     * The updated unix date of every loaded post, in load order; its minimum becomes the paging
     * cursor for the next page.
     */
    private ArrayList<Long> updatedDates = new ArrayList<>();
    /**
     * isGroupPortfolio picks the theme in onCreate and decides whether groupId is sent as the
     * group id or as the portfolio id.
     */
    private int groupId = 0, isGroupPortfolio = 0;
    private String groupName = "", groupRole = "";
    /**
     * Gates scroll paging. It is cleared when a next-page request starts and after an empty or
     * final page, and set again when the next page may still be fetched.
     */
    private boolean hasMore = true;
    /**
     * Position of the null loading placeholder. It equals the adapter count taken just before the
     * placeholder is appended.
     */
    int removeIndex = 0;
    /**
     * Paging cursor sent to the server. Zero means the first page, and the callback then replaces
     * the whole list instead of appending.
     */
    private long lastUpdatedUnix = 0;
    private final int firstCode = 1785, secondCode = 2185, thirdCode = 5687;
    private DataLocalForStoreModuleAndFeedDetails moduleDetails = null;
    private DataLocalForThreeDotDialog threeDotData = null;
    private DataLocalForLikeCommentView likeCommentData = null;
    private boolean isFirstLoad = true;
    /**
     * Drawable of the page most recently built by updatePage; onBackPressed drops the reference
     * before finishing.
     */
    private Drawable pageDrawable = null;
    /**
     * Static display size taken on first window focus; updatePage scales every brochure bitmap to
     * this size before fitting it onto the page.
     */
    private static int screenWidth, screenHeight;
    /**
     * True until the first focused window has been measured, then false so the display size is
     * read only once.
     */
    private Boolean windowSizeMeasured = true;
    /**
     * Index into modulePosts of the brochure image the download chain is working on; -1 before any
     * download has started.
     */
    int imageIndex = -1;
    CurlView curlView;
    private ImageView listImageView,pinchZoomImage,closeRelativeImage,swipeImage,backImage;
    private RelativeLayout imageLayout;
    /**
     * Set when updatePage meets a page whose image is not cached and pauses the curl view; the
     * next page found on disk resumes the view and clears it.
     */
    private boolean brochurePaused = false;
    private boolean firstCurlSetup = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The extras are read before super.onCreate because the theme chosen from
        // is_group_portfolio has to be applied first.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getInt("group_id");
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            groupName = extras.getString("group_name");
            groupRole = extras.getString("group_role");
            moduleDetails = ((DataLocalForStoreModuleAndFeedDetails) extras.getSerializable("model"));
        } else {
            finish();
        }

        // setTheme only takes effect before super.onCreate and setContentView, which is why it
        // comes first here.
        if (isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }

        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        setContentView(R.layout.activity_module_screen_list_19);

        db = SqliteDB.getInstance(this);

        // The shared localized string table is filled from SQLite only when it is empty, with
        // integer keys from column 0 and text from column 1. If the read fails the table stays
        // empty, and every lookup below falls back to "".
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // moduleDetails is dereferenced throughout, so the activity ends here without it. Missing
        // extras also end here, because moduleDetails then stays null.
        if (moduleDetails == null) {
            finish();
            return;
        }


        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        recyclerView = findViewById(R.id.modulePostRecyclerView);
        postFab = findViewById(R.id.fabPost);
        curlView = findViewById(R.id.curl);
        relativeLoader = findViewById(R.id.realtiveLoader);
        listImageView = findViewById(R.id.imgListview);
        pinchZoomImage = findViewById(R.id.imgPinchZoom);
        closeRelativeImage = findViewById(R.id.imgCloseRelative);
        swipeImage = findViewById(R.id.imgSwype);
        backImage = findViewById(R.id.imgBackImage);
        imageLayout = findViewById(R.id.relImgs);
        relativeLoader.setVisibility(View.GONE);
        pinchZoomImage.setVisibility(View.GONE);



        brochureDir = new File(Environment.getExternalStorageDirectory(), "StartupWeb/Brochure/");
        // Posting is offered only when the module grants add access.
        if (moduleDetails.getIsPostAddAccess() == 0)
            postFab.setVisibility(View.GONE);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        // The adapter holds modulePosts itself, so every add or remove below is followed by a
        // matching notify call.
        adapter = new AdapterModuleDesignView19(ActivityModuleScreenDesignView19.this, modulePosts);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // SafeLinearLayoutManager logs index errors during layout instead of letting them crash
        // the activity.
        layoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        // Tapping a row turns the curl view to the same index, but only once that post's image is
        // cached; otherwise a wait message is shown. For ".../img/p3.jpg" the checked file is
        // StartupWeb/Brochure/p3.jpg.
        adapter.setOnItemClickListener((position,id)->{


            if(position!=RecyclerView.NO_POSITION){

                DesignViewModel3.ModulePostList post = modulePosts.get(position);
                String fileName=post.getImg_url().trim().substring(post.getImg_url().trim().lastIndexOf("/")+1);
                File file = new File(Environment.getExternalStorageDirectory(),"StartupWeb/Brochure/"+fileName);


                if(file.exists()){

                    curlView.setCurrentIndex(position);

                }else {

                    Utils.showToastShort("Wait for Loading Brochure..",ActivityModuleScreenDesignView19.this);

                }



            }

        });

        // Loads the next page only on a downward scroll, when the last item is fully visible,
        // paging is open and the network is reachable; without a network only a snackbar is shown.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    if (hasMore) {
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            View lastItemView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                            if (lastItemView.getBottom() <= recyclerView.getHeight()) {
                                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView19.this)) {
                                    // The order matters. Clearing hasMore blocks a second fetch
                                    // from further scroll events, the cursor becomes the oldest
                                    // loaded date, and removeIndex records where the null
                                    // placeholder goes. For example, with 20 posts the placeholder
                                    // sits at 20, and the next page later takes positions 20
                                    // onward.
                                    hasMore = false;
                                    lastUpdatedUnix = Collections.min(updatedDates);
                                    removeIndex = adapter.getItemCount();
                                    modulePosts.add(null);
                                    // The insert notification and scroll are posted rather than
                                    // run inside onScrolled, so they happen after the current
                                    // scroll pass.
                                    recyclerView.post(new NewItemScrollRunnable(ActivityModuleScreenDesignView19.this));
                                    fetchModulePosts();
                                } else {
                                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView19.this, 1);
                                }
                            }
                        }
                    }
                }
            }
        });

        // The first fetch happens only through this listener: a grant calls reload, and a denial
        // closes the screen.
        permissionListener = new StoragePermissionListener(this);
        TedPermission.with(this)
                .setPermissionListener(permissionListener)
                .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();


        postFab.setOnClickListener(this);
        errorView.setOnClickListener(this);

        pinchZoomImage.setOnClickListener(this);
        closeRelativeImage.setOnClickListener(this);
        listImageView.setOnClickListener(this);
        backImage.setOnClickListener(this);

    }

    /**
     * Restarts from the first page. A zero cursor makes the callback clear the list and dates
     * before adding results. With no network it shows the no-connection error instead.
     */
    void reload() {
        if (Utils.isNetworkAvailable(this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            lastUpdatedUnix = 0;
            fetchModulePosts();
        } else {
            showErrorState(1);
        }
    }

    /**
     * Code 1 is no connection, 2 a failed request and 3 no data. Any other code only sets the
     * retry text, yet still shows the error view.
     */
    private void showErrorState(int errorCode) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorCode == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorCode == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);

        } else if (errorCode == 3) {
            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBackImage:
                onBackPressed();
                break;

            // Clears the swipe hint and animates the image layout back to x 0 while fading it. At
            // the end it is shown at full opacity and the list button is hidden.
            case R.id.imgListview:

                swipeImage.setVisibility(View.GONE);
                imageLayout.animate().translationX(0).alpha(0.0f).setDuration(500).setListener( new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        imageLayout.setVisibility(View.VISIBLE);
                        imageLayout.setAlpha(1.0f);
                        listImageView.setVisibility(View.GONE);
                    }
                } );

                break;

            case R.id.imgPinchZoom:

                break;

            // Slides the image layout right by its own width while fading, then removes it; the
            // list button path moves it back to 0.
            case R.id.imgCloseRelative:

                imageLayout.animate().translationX(imageLayout.getWidth()).alpha(0.0f).setDuration(600).setListener( new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        imageLayout.setVisibility(View.GONE);
                    }
                } );
                break;

            // Opens the add-post screen for this module and group. Request code 144 is matched in
            // onActivityResult, which reloads on RESULT_OK.
            case R.id.fabPost:
                Intent fabIntent = new Intent(this, ActivityAddModulePostView19.class);
                fabIntent.putExtra("is_group_portfolio", isGroupPortfolio);
                fabIntent.putExtra("post_type", "add");
                fabIntent.putExtra("module_id", moduleDetails.getModuleId());
                fabIntent.putExtra("module_name", moduleDetails.getName());
                fabIntent.putExtra("group_id", groupId);
                fabIntent.putExtra("group_name", groupName);
                fabIntent.putExtra("module_cat_module_id", moduleDetails.getCat_module_id());
                fabIntent.putExtra("module_design_id", moduleDetails.getDesignId());
                fabIntent.putExtra("screen_design_view_id", moduleDetails.getScreen_view_id());
                startActivityForResult(fabIntent, 144);
                Bungee.slideUp(this);
                break;

            // The whole error view acts as the retry button.
            case R.id.relative_error:
                reload();
                break;
        }
    }




    /**
     * Requests one page of posts for the current cursor. The callback either replaces the list
     * (cursor 0) or swaps the loading placeholder for the new posts, then starts brochure
     * downloads.
     */
    private void fetchModulePosts() {

        // Exactly one of gId and portfolioId carries groupId and the other stays 0. With groupId
        // 42 and isGroupPortfolio 1, gId is 0 and portfolioId is 42.
        int gId = 0;
        int portfolioId = 0;
        if (isGroupPortfolio == 0)
            gId = groupId;
        else
            portfolioId = groupId;

        // The header is Utils.calculateHeader over these values joined in this order, which must
        // stay in step with what is sent. portfolioId is not part of the joined string.
        String header = Utils.calculateHeader(userId + accessToken + gId +
                lastUpdatedUnix + groupRole + moduleDetails.getModuleId() + langCode);

        postListCall = APIclient.getClient().create(QuasabexAPI.class)
                .GetModulePostListView3(header, userId, accessToken, langCode, gId, moduleDetails.getModuleId(), moduleDetails.getDesignId(),
                        groupRole, lastUpdatedUnix, portfolioId);

        postListCall.enqueue(new Callback<DesignViewModel3>() {
            @Override
            public void onResponse(Call<DesignViewModel3> call, Response<DesignViewModel3> response) {
                try {
                    // On a first-page reply the list and dates are cleared before the response is
                    // inspected, so even a failed first page leaves the list empty.
                    if (lastUpdatedUnix == 0) {
                        loaderView.setVisibility(View.GONE);
                        modulePosts.clear();
                        updatedDates.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        // msgcode 1 carries posts and 0 means none. 99 logs the user out, and 100
                        // clears preferences and restarts the app at the splash screen.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getModulePostList().size() > 0) {

                                modulePosts.addAll(response.body().getModulePostList());

                                for (int i = 0; i < response.body().getModulePostList().size(); i++) {
                                    updatedDates.add(response.body().getModulePostList().get(i).getUpdatedUnixDate());
                                }

                                // What to download depends on whether the first post's image is
                                // cached. With a single post it is downloaded if missing,
                                // otherwise the curl view is set up directly. With several posts,
                                // a missing first image starts the chain at index 0.
                                String fileName=modulePosts.get(0).getImg_url().trim().substring(modulePosts.get(0).getImg_url().trim().lastIndexOf("/")+1);
                                File file=new File(Environment.getExternalStorageDirectory(),"StartupWeb/Brochure/"+fileName);

                                if(modulePosts.size() == 1){

                                    if(!file.exists()){

                                        imageIndex = 0;
                                        downloadBrochure(ActivityModuleScreenDesignView19.this, modulePosts.get(imageIndex).getImg_url().trim());
                                        relativeLoader.setVisibility(View.VISIBLE);
                                    }else {
                                        setupCurl();
                                        relativeLoader.setVisibility(View.GONE);
                                    }

                                }else {

                                    if (!file.exists()) {

                                        imageIndex = 0;

                                        if(modulePosts.size() > imageIndex){
                                            downloadBrochure(ActivityModuleScreenDesignView19.this, modulePosts.get(imageIndex).getImg_url().trim());
                                        }

                                        relativeLoader.setVisibility(View.VISIBLE);
                                    }else {
                                        // From the initial -1 this gives 0. downloadBrochure then
                                        // skips past already cached files from that index.
                                        imageIndex++;
                                        if(modulePosts.size() > imageIndex){
                                            downloadBrochure(ActivityModuleScreenDesignView19.this, modulePosts.get(imageIndex).getImg_url().trim());
                                        }
                                    }

                                }

                                // A first page refreshes the whole list. A later page removes the
                                // placeholder, which shifts the appended posts down into its
                                // place. With removeIndex 20 and 10 new posts, positions 20 to 29
                                // are announced as inserted.
                                if (lastUpdatedUnix == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    modulePosts.remove(removeIndex);
                                    adapter.notifyItemRemoved(removeIndex);
                                    adapter.notifyItemRangeInserted(removeIndex, response.body().getModulePostList().size());
                                }
                                hasMore = true;
                            } else if (modulePosts.size() == 0) {
                                showErrorState(3);
                                hasMore = false;
                            } else {
                                hasMore = false;
                                modulePosts.remove(removeIndex);
                                adapter.notifyItemRemoved(removeIndex);
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 on a later page ends paging and drops the placeholder. On
                            // the first page it shows no data but leaves paging open.
                            if (lastUpdatedUnix > 0) {
                                hasMore = false;
                                modulePosts.remove(removeIndex);
                                adapter.notifyItemRemoved(removeIndex);
                                hideErrorView();
                            } else {
                                hasMore = true;
                                showErrorState(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView19.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityModuleScreenDesignView19.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // An HTTP error on a later page reopens paging and drops the placeholder,
                        // so scrolling to the end again retries. On the first page it shows the
                        // failed-request error.
                        if (lastUpdatedUnix > 0) {
                            hasMore = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView19.this, 2);
                            modulePosts.remove(removeIndex);
                            adapter.notifyItemRemoved(removeIndex);
                        } else {
                            showErrorState(2);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply, such as a null body, is treated like
                    // an HTTP error.
                    if (lastUpdatedUnix > 0) {
                        hasMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView19.this, 2);
                        modulePosts.remove(removeIndex);
                        adapter.notifyItemRemoved(removeIndex);
                    } else {
                        showErrorState(2);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DesignViewModel3> call, Throwable t) {
                // Canceled calls are ignored; other failures are handled like an HTTP error, and
                // the list loader is hidden either way.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (lastUpdatedUnix > 0) {
                        hasMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView19.this, 2);
                        modulePosts.remove(removeIndex);
                        adapter.notifyItemRemoved(removeIndex);
                    } else {
                        showErrorState(2);
                    }
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    // Walks the posts from imageIndex on; starts a download for the first brochure image
    // not yet stored and sets up the curl view once enough pages are available.
    static void downloadBrochure(ActivityModuleScreenDesignView19 activity, String imageUrl) {
        while (true) {
            String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
            File file = new File(Environment.getExternalStorageDirectory(), "StartupWeb/Brochure/" + fileName);
            // A missing file is fetched asynchronously, and the walk returns at once.
            // BrochureDownloadCallback continues it by calling this method again after the file is
            // written.
            if (!file.exists()) {
                APIclient.getClient()
                        .create( QuasabexAPI.class)
                        .downloadFileWithDynamicUrlAsync(fileName)
                        .enqueue(new BrochureDownloadCallback(activity, file));
                return;
            }
            if (!file.exists()) {
                Utils.showToastShort("Failed to download image", activity);
            }
            // With a single post there is nothing more to walk, so the curl view is set up once
            // that file exists.
            if (activity.modulePosts.size() == 1) {
                if (file.exists()) {
                    activity.relativeLoader.setVisibility(View.GONE);
                    activity.setupCurl();
                }
                return;
            }
            // The curl view accepts clicks only while the second post's image is cached.
            String secondFileName = activity.modulePosts.get(1).getImg_url().trim().substring(activity.modulePosts.get(1).getImg_url().trim().lastIndexOf("/") + 1);
            if (new File(Environment.getExternalStorageDirectory(), "StartupWeb/Brochure/" + secondFileName).exists()) {
                activity.curlView.setClickable(true);
            } else {
                activity.curlView.setClickable(false);
            }
            // The post-increment compares the old index with the last position. With 5 posts and
            // imageIndex 4, 4 >= 4 ends the loop, imageIndex becomes 5, and the curl view is set
            // up after the loop.
            if (activity.imageIndex++ >= activity.modulePosts.size() - 1) {
                break;
            }
            // When the walk reaches index 3 through cached files, the curl view is set up early
            // and the loader hidden, so the first pages show while the rest is checked.
            if (activity.imageIndex == 3) {
                activity.setupCurl();
                activity.relativeLoader.setVisibility(View.GONE);
            }
            imageUrl = activity.modulePosts.get(activity.imageIndex).getImg_url().trim();
        }
        activity.setupCurl();
        activity.relativeLoader.setVisibility(View.GONE);
    }

    /**
     * Attaches a new page provider and size observer on every call, so pages are read again from
     * the cache. The download chain calls it repeatedly as more files land.
     */
    void setupCurl() {

        if (firstCurlSetup) {
            firstCurlSetup = false;
        }
        curlView.setPageProvider(new BrochurePageProvider());
        curlView.setSizeChangedObserver(new CurlSizeObserver());
        curlView.setBackgroundColor(0xFF202830);
        // Starts with one page. CurlSizeObserver shows two whenever width exceeds height.
        curlView.setViewMode(CurlView.SHOW_ONE_PAGE);
        // The last page cannot be curled away, touch pressure is ignored and the left page is
        // drawn.
        curlView.setAllowLastPageCurl(false);
        curlView.setEnableTouchPressure(false);
        curlView.setRenderLeftPage(true);
    }

    /**
     * Copies the response stream into the file in 4 KB chunks. It returns true only when the copy
     * and both closes succeed; an IOException while copying or closing returns false. It runs on
     * the AsyncTask thread started by BrochureDownloadCallback.
     */
    static boolean writeResponseToFile(ResponseBody body, File file) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] buffer = new byte[4 * 1024];
            body.contentLength();

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);

            while (true) {
                int read = inputStream.read(buffer);

                if (read == -1) {
                    break;
                }

                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();

            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                return false;
            }
        }
    }

    /**
     * Records the display size into the static fields on the first focused window only; updatePage
     * scales every brochure bitmap to it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (windowSizeMeasured) {
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                ActivityModuleScreenDesignView19.screenWidth = size.x;
                ActivityModuleScreenDesignView19.screenHeight = size.y;
                windowSizeMeasured = false;
            }
        }
    }

    /**
     * Drops the page drawable reference, requests finalization and garbage collection, then
     * finishes. super is not called, so finish is how the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (pageDrawable != null)
            pageDrawable = null;
        System.runFinalization();
        System.gc();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The activity is registered with the app-wide bus between onStart and onStop, so getMessage
     * receives events only while it is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /**
     * Handles "Deleted" events, compared without case. On success the post at the event's position
     * is removed from the shared list and the adapter, and a success toast is shown; otherwise a
     * failure toast is shown. Events are ignored while the list is empty.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents events) {
        if (modulePosts != null && modulePosts.size() > 0) {
            if (events.getMessage().equalsIgnoreCase("Deleted")) {
                if (events.getIs_success()) {
                    modulePosts.remove(events.getPosition());
                    adapter.notifyItemRemoved(events.getPosition());
                    Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), ActivityModuleScreenDesignView19.this);
                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), ActivityModuleScreenDesignView19.this);
                }
            }
        }
    }

    /**
     * 144 is the request code used by the posting button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 144) {
            if (resultCode == RESULT_OK)
                reload();
        }
    }


    /**
     * Catches IndexOutOfBoundsException from layout passes and logs it instead of letting it
     * propagate.
     */
    class SafeLinearLayoutManager extends LinearLayoutManager {

        public SafeLinearLayoutManager(Context context) {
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

    /**
     * Shows two pages whenever the curl view is wider than tall, for example 1920 by 1080, and one
     * page otherwise, always with zero margins.
     */
    private class CurlSizeObserver implements CurlView.SizeChangedObserver {

        @Override
        public void onSizeChanged(int width, int height) {
            if (width > height) {
                curlView.setViewMode(CurlView.SHOW_TWO_PAGES);
                curlView.setMargins(0, 0, 0, 0);
            } else {
                curlView.setViewMode(CurlView.SHOW_ONE_PAGE);
                curlView.setMargins(0, 0, 0, 0);
            }
        }

    }


    /**
     * Supplies curl pages from the cached brochure files, with one page per entry of modulePosts.
     */
    private class BrochurePageProvider implements CurlView.PageProvider {

        @Override
        public int getPageCount() {
            return modulePosts.size();
        }

        @Override
        public void updatePage(CurlPage page, int width, int height, int index) {


            // Reaching page 1 hides the swipe hint after 500 ms. The handler is bound to the main
            // Looper because this may run on a thread without one. runOnUiThread keeps
            // the view change on the UI thread.
            if(index==1){
                try {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    swipeImage.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 500);
                }catch (Exception e){
                    swipeImage.setVisibility(View.GONE);
                }
            }


            // The file name is the text after the last "/" of the trimmed image URL, matching the
            // names the download chain writes.
            String fileName=modulePosts.get(index).getImg_url().trim().substring(modulePosts.get(index).getImg_url().trim().lastIndexOf("/")+1);
            File file=new File(Environment.getExternalStorageDirectory(),"StartupWeb/Brochure/"+fileName);

            if(file.exists()){
                // Resumes a curl view that an earlier missing page paused.
                if(brochurePaused) {
                    brochurePaused = false;
                    curlView.onResume();
                }
                // A file that cannot be decoded gives null, and the page is then left without a
                // new texture.
                Bitmap front = BitmapFactory.decodeFile(file.getPath());

                if(front!=null){


                    // The decoded image is first scaled to the stored screen size, then fitted
                    // into the page keeping that scaled aspect ratio.
                    Bitmap b = Bitmap.createScaledBitmap(front, screenWidth, screenHeight, false);

                    Bitmap front_bitmap = Bitmap.createBitmap(width, height,
                            Bitmap.Config.ARGB_8888);
                    front_bitmap.eraseColor(Color.WHITE);

                    Canvas front_canvas = new Canvas(front_bitmap);
                    pageDrawable =new BitmapDrawable(getResources(), b);

                    // Fit example for a 1000x1600 page and a 1080x1920 drawable. src is 998x1598,
                    // so pwidth 996 gives pheight 1770. That is over 1596, so pheight becomes 1596
                    // and pwidth becomes 897. Centering then gives left 50, right 949, top 1 and
                    // bottom 1599.
                    Rect src = new Rect(1, 1, width - 1, height - 1);
                    int pwidth = (src.width() - 2);
                    int pheight = (pageDrawable.getIntrinsicHeight()
                            * pwidth / pageDrawable.getIntrinsicWidth());
                    if (pheight > src.height() - 2) {
                        pheight = (src.height() - 2);
                        pwidth = (pageDrawable.getIntrinsicWidth() * pheight / pageDrawable
                                .getIntrinsicHeight());
                    }
                    // Centers the fitted size and widens it by one pixel on each side for the
                    // border rectangle; the content is drawn one pixel inside it.
                    src.left += (src.width() - pwidth) / 2 - 1;
                    src.right = src.left + pwidth + 1 + 1;
                    src.top += (src.height() - pheight) / 2 - 1;
                    src.bottom = src.top + pheight + 1 + 1;

                    // Draw page bounds
                    Paint pgb_paint = new Paint();
                    pgb_paint.setColor(ContextCompat.getColor(ActivityModuleScreenDesignView19.this,R.color.curl_view_color));
                    front_canvas.drawRect(src, pgb_paint);

                    // Draw page contents
                    src.left += 1;
                    src.right -= 1;
                    src.top += 1;
                    src.bottom -= 1;

                    pageDrawable.setBounds(src);
                    pageDrawable.draw(front_canvas);  // page content

                    // The same bitmap goes on both faces, so a curling page shows its own image on
                    // its back.
                    page.setTexture(front_bitmap, CurlPage.SIDE_FRONT);
                    page.setTexture(front_bitmap, CurlPage.SIDE_BACK);

                    // Only the decoded source is recycled; the scaled copy stays in use by
                    // pageDrawable.
                    if (!front.isRecycled()) {
                        front.recycle();
                    }
                }


            }else {
                // A missing image pauses the curl view and marks it paused, so the next cached
                // page resumes it.
                if(curlView!=null){
                    brochurePaused = true;
                    curlView.onPause();
                }
                Utils.showToastShort("Brochure Not available",ActivityModuleScreenDesignView19.this);
            }
        }
    }

    /**
     * The curl view is paused and resumed together with the activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        curlView.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        curlView.onResume();
    }




}
