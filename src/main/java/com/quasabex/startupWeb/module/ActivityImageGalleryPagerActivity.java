/*
 * Shows a list of image posts, passed in through the intent extras, as full-screen swipeable
 * pages. From each page the user can like a post, open its likes, comments or views, delete it,
 * see the author's group identity or open the author's profile. The close, share and download
 * buttons act on the post of the page last scrolled, which is tracked in currentPost. Share and
 * download run only after storage permission is granted. While the screen is visible it listens on
 * the app event bus, and a "Deleted" event removes the post at selectedPosition, which the delete
 * action stored earlier, then rebuilds the pager.
 */
package com.quasabex.startupWeb.module;

import adapter.module.designID8.ImageGalleryPagerServerImgAdapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.otto.Subscribe;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.TieApp;
import com.quasabex.startupWeb.group.ActivityCommentLikeViews;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlobalBusEvents;

import database.SqliteDB;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.localModelData.DataLocalForLikeCommentView;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.localModelData.DataLocalForThreeDotDialog;
import model.module.DesignViewModel8CatDataList;

import util.Appconstant;
import util.Utils;

public class ActivityImageGalleryPagerActivity extends AppCompatActivity implements View.OnClickListener {

    private SharedPreferences prefs;

    private SqliteDB db;
    private PermissionListener permissionListener;

    private ViewPager viewPager;
    private ImageGalleryPagerServerImgAdapter adapter;
    /**
     * Set in onClick just before the permission request and read later in the permission callback,
     * so they carry the chosen image across the asynchronous permission check.
     */
    private String imageUrl = "", userName = "";
    private File postsFolder;
    private TextView headerText;
    private ImageView closeButton, shareButton, downloadButton;

    /**
     * selectedPosition is written only by the delete action and read by getMessage when the
     * deletion is confirmed.
     */
    private int startPosition = 0, selectedPosition = 0, groupId = 0, isGroupPortfolio = 0;
    private String userId = "", accessToken = "", langCode = "", groupName = "", groupRole = "";

    private DataLocalForThreeDotDialog threeDotDialogData = null;
    private DataLocalForLikeCommentView likeCommentData = null;
    private ArrayList<DesignViewModel8CatDataList.ModulePostList> postList = new ArrayList<>();
    private DataLocalForStoreModuleAndFeedDetails moduleDetails = null;
    /**
     * Updated on every onPageScrolled call, so it follows the page on screen and is what the
     * toolbar buttons and the delete ownership check use.
     */
    private DesignViewModel8CatDataList.ModulePostList currentPost = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_pager_server_image);

        db = SqliteDB.getInstance(this);

        // The localized string table is a static map shared across the app, so it is loaded from
        // SQLite only when empty. Column 0 is the integer key and column 1 the text; any exception
        // is printed and the map is left as filled so far.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor c = db.ShowTableLngStrList();
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    while (c.isAfterLast() == false) {
                        Appconstant.localLanguageList.put(c.getInt(0), c.getString(1));
                        c.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        viewPager = (ViewPager) findViewById(R.id.pager);
        // Target folder for downloaded or shared images; it is created only once storage
        // permission is granted.
        postsFolder = new File(Environment.getExternalStorageDirectory(), "StartupWeb/Posts");
        closeButton = (ImageView) findViewById(R.id.imgclose);
        shareButton = (ImageView) findViewById(R.id.imgShare);
        downloadButton = (ImageView) findViewById(R.id.imgDownload);
        headerText = (TextView) findViewById(R.id.txtHeader);

        // get intent data
        Intent myIntent = getIntent();
        Bundle bundle = myIntent.getExtras();
        // Every value below depends on these extras, so without them the activity finishes and
        // returns before any view wiring runs.
        if (bundle != null) {

            startPosition = bundle.getInt("pos");
            // The same list instance is handed to the adapter, so removals made in getMessage are
            // seen by the adapter without copying.
            postList = (ArrayList<DesignViewModel8CatDataList.ModulePostList>) bundle.getSerializable("arr_model");
            moduleDetails = (DataLocalForStoreModuleAndFeedDetails) bundle.getSerializable("model");

            groupId = bundle.getInt("group_id");
            isGroupPortfolio = bundle.getInt("is_group_portfolio");
            groupName = bundle.getString("group_name");
            groupRole = bundle.getString("group_role");

        } else {
            finish();
            return;
        }

        // get from local
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        // Missing preferences fall back to "x" for the user id and token and "en" for the
        // language.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        adapter = new ImageGalleryPagerServerImgAdapter(ActivityImageGalleryPagerActivity.this, postList, isGroupPortfolio, moduleDetails.getIsPostDeleteAccess());
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Keeps every page alive rather than only the neighbours, e.g. 5 posts gives a limit of 4.
        viewPager.setOffscreenPageLimit(postList.size() - 1);
        viewPager.setCurrentItem(startPosition);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
                // Header is one-based, e.g. pos 2 of 5 posts shows "3/5".
                currentPost = postList.get(pos);
                headerText.setText(((pos + 1) + "/" + postList.size()));
            }

            @Override
            public void onPageSelected(int position) {
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        adapter.setOnItemClickListener(new ImageGalleryPagerServerImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int actionType, String actionTypeValue) {

                // The post is taken from the adapter's reported position, which can differ from
                // currentPost, the page last scrolled.
                DesignViewModel8CatDataList.ModulePostList selectedPost = postList.get(position);

                // The adapter shares postList and has already toggled this post's liked flag and
                // count before calling back, so the request sends the new flag as it is.
                if (actionType == 1) { // like

                    Utils.sendLikeDislikeModulePost(ActivityImageGalleryPagerActivity.this,
                            userId, accessToken, langCode, selectedPost.getUserId(), selectedPost.getDataId(),
                            groupId, moduleDetails.getModuleId(), moduleDetails.getDesignId(), selectedPost.getIsYouLiked(), isGroupPortfolio);

                } else if (actionType == 2) { // view likes

                    // Likes list: tab_post 0 opens the likes tab, with likes and comments shown
                    // and views hidden.
                    likeCommentData = new DataLocalForLikeCommentView(0, selectedPost.getDataId(), 0, groupId, moduleDetails.getModuleId(), moduleDetails.getScreen_view_id(),
                            moduleDetails.getDesignId(), selectedPost.getUserId(), selectedPost.getIsYouLiked(), selectedPost.getIsYouCommented(), selectedPost.getVisitCount(),
                            selectedPost.getLikeCount(), selectedPost.getCommentCount(), isGroupPortfolio);

                    Intent intent = new Intent(ActivityImageGalleryPagerActivity.this, ActivityCommentLikeViews.class);
                    intent.putExtra("feed_model", likeCommentData);
                    intent.putExtra("tab_post", 0);
                    intent.putExtra("is_like", 1);
                    intent.putExtra("is_comment", 1);
                    intent.putExtra("is_view", 0);
                    startActivity(intent);

                } else if (actionType == 3) { // view comments

                    // Comments list: tab_post 1, and feed_pos passes the pager index along with
                    // the post data.
                    likeCommentData = new DataLocalForLikeCommentView(0, selectedPost.getDataId(), 0, groupId, moduleDetails.getModuleId(), moduleDetails.getScreen_view_id(),
                            moduleDetails.getDesignId(), selectedPost.getUserId(), selectedPost.getIsYouLiked(), selectedPost.getIsYouCommented(), selectedPost.getVisitCount(),
                            selectedPost.getLikeCount(), selectedPost.getCommentCount(), isGroupPortfolio);

                    Intent intent = new Intent(ActivityImageGalleryPagerActivity.this, ActivityCommentLikeViews.class);
                    intent.putExtra("feed_model", likeCommentData);
                    intent.putExtra("feed_pos", position);
                    intent.putExtra("tab_post", 1);
                    intent.putExtra("is_like", 1);
                    intent.putExtra("is_comment", 1);
                    intent.putExtra("is_view", 0);
                    startActivity(intent);

                } else if (actionType == 4) { // delete post

                    // The clicked index is remembered so that getMessage removes exactly this post
                    // when the "Deleted" event arrives.
                    Utils.feedTypeAction = 2;
                    selectedPosition = position;

                    // Module access flags are compared as strings "0"/"1". If the post on screen
                    // belongs to the signed-in user, both flags are forced to "1", e.g. a module
                    // flag of 0 with a matching owner id becomes "1".
                    String isDeleteAccess = "" + moduleDetails.getIsPostDeleteAccess();
                    String isEditaccess = "" + moduleDetails.getIsPostEditAccess();

                    // check for self post
                    if (isDeleteAccess.equalsIgnoreCase("0") && currentPost.getUserId().equalsIgnoreCase(userId)) isDeleteAccess = "1";
                    if (isEditaccess.equalsIgnoreCase("0") && currentPost.getUserId().equalsIgnoreCase(userId)) isEditaccess = "1";

                    // set admin access
                    int isAdminAccess = 0;
                    // Admin access is granted to the post's owner or to anyone whose group role is
                    // "admin", case-insensitively.
                    if (currentPost.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) isAdminAccess = 1;

                    // build 3 dot data, based on access
                    threeDotDialogData = new DataLocalForThreeDotDialog(0, selectedPost.getDataId(), 0, groupId, moduleDetails.getModuleId(), moduleDetails.getScreen_view_id(),
                            moduleDetails.getDesignId(), selectedPost.getUserId(), selectedPost.getIsHighPriority(), selectedPost.getExpiryTime(), selectedPost.getIsFollowable(),
                            isDeleteAccess, isEditaccess, selectedPost.getIsDisable(), isAdminAccess, Appconstant.Gis_allow_follow_access, Appconstant.Gis_allow_priority_access, 1, isGroupPortfolio);

                    // delete post action
                    if (threeDotDialogData.getIsDeleteAccess().equalsIgnoreCase("1")) {
                        Utils.openDeleteConfirmation(ActivityImageGalleryPagerActivity.this, position, threeDotDialogData,
                                Appconstant.localLanguageList.get(184, ""), userId, accessToken, langCode);
                    } else {
                        Utils.showToastShort(Appconstant.localLanguageList.get(1057, ""), ActivityImageGalleryPagerActivity.this);
                    }

                } else if (actionType == 5) { // See all views for post

                    // Views list: tab_post 2, with is_view 1 so the views tab is included.
                    likeCommentData = new DataLocalForLikeCommentView(0, selectedPost.getDataId(), 0, groupId, moduleDetails.getModuleId(), moduleDetails.getScreen_view_id(),
                            moduleDetails.getDesignId(), selectedPost.getUserId(), selectedPost.getIsYouLiked(), selectedPost.getIsYouCommented(), selectedPost.getVisitCount(),
                            selectedPost.getLikeCount(), selectedPost.getCommentCount(), isGroupPortfolio);

                    Intent intent = new Intent(ActivityImageGalleryPagerActivity.this, ActivityCommentLikeViews.class);
                    intent.putExtra("feed_model", likeCommentData);
                    intent.putExtra("tab_post", 2);
                    intent.putExtra("is_like", 1);
                    intent.putExtra("is_comment", 1);
                    intent.putExtra("is_view", 1);
                    startActivity(intent);

                } else if (actionType == 8956) { // user group identity

                    // Fetches and shows the group identity of the post's author for the current
                    // group.
                    Utils.GetUserGroupIdentityData(ActivityImageGalleryPagerActivity.this, userId, accessToken, langCode, groupId, selectedPost.getUserId());

                } else if (actionType == 9981) { // see member full profile

                    // The profile opens when member-directory detail access is 1 or the post is
                    // the user's own; otherwise a localized notice (key 996) is shown.
                    if (Appconstant.Gis_member_dir_detail_access != 1 && !userId.equalsIgnoreCase(selectedPost.getUserId())) {
                        Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), ActivityImageGalleryPagerActivity.this);
                    } else {
                        Intent intent2 = new Intent(ActivityImageGalleryPagerActivity.this, ActivityUserFullProfileDetailView.class);
                        intent2.putExtra("other_userID", selectedPost.getUserId());
                        startActivity(intent2);
                    }
                }
            }
        });

        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    /**
     * Builds a permission listener that captures the action, then asks TedPermission for read and
     * write storage with localized rationale and denial texts. Any action other than "share" is
     * handled as download and open.
     */
    private void handleImageAction(final String action) {

        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // The folder is made on demand, since writing the image needs it to exist.
                if (!postsFolder.exists()) postsFolder.mkdirs();
                if (action.equalsIgnoreCase("share")) {
                    Utils.DownloadImageAndShare(ActivityImageGalleryPagerActivity.this, imageUrl, postsFolder.getAbsolutePath(), userName, "common");
                } else {
                    Utils.DownloadImageAndOpen(ActivityImageGalleryPagerActivity.this, imageUrl, postsFolder.getAbsolutePath());
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Utils.showToastShort("Storage permission denied !", ActivityImageGalleryPagerActivity.this);
            }
        };

        TedPermission.with(ActivityImageGalleryPagerActivity.this)
                .setPermissionListener(permissionListener)
                .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Applies the custom scale and translate transition whenever the activity leaves the
        // foreground.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View v) {
        // Download and share copy the current page's image URL into the fields before the
        // permission request. Share also adds the author's name with a trailing space.
        switch (v.getId()) {
            case R.id.imgDownload:
                imageUrl = currentPost.getImg_url();
                handleImageAction("download");
                break;
            case R.id.imgShare:
                imageUrl = currentPost.getImg_url();
                userName = currentPost.getUserName() + " ";
                handleImageAction("share");
                break;
            case R.id.imgclose:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bus registration is paired with onStop, so events are delivered only while the activity
        // is started.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /**
     * Closes the screen when the list is null or already empty. On a "Deleted" message it removes
     * the stored index and sets the adapter again so the pages rebuild, e.g. deleting index 1 of 4
     * leaves 3 pages.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents events) {

        if (postList != null) {
            if (postList.size() <= 0) {
                onBackPressed();
                return;
            }
        } else {
            onBackPressed();
            return;
        }

        if (events.getMessage().equalsIgnoreCase("Deleted")) {
            postList.remove(selectedPosition);
            viewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
