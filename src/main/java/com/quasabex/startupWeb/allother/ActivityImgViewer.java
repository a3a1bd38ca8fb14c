/*
 * Shows one image passed in as a DataLocalForImageShare extra, with its title in the toolbar and
 * its location below, and lets the user share or download it. Both menu actions go through
 * handleImageAction, which stores a permission listener in a field and then asks for storage
 * access. Only when access is granted is the image fetched into the StartupWeb/Posts folder on
 * external storage and then either shared with shareText or opened. The activity finishes at once
 * when no model extra is present.
 */
package com.quasabex.startupWeb.allother;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.TouchImageView;

import java.io.File;
import java.util.List;

import model.localModelData.DataLocalForImageShare;

import util.Appconstant;
import util.Utils;

public class ActivityImgViewer extends AppCompatActivity {

    private Toolbar toolbar;
    private TouchImageView mainImage;
    private TextView locationText;
    /**
     * Target folder for shared and downloaded images; it is created lazily in onPermissionGranted,
     * not here.
     */
    private File postsDir;
    private DataLocalForImageShare imageModel = null;
    /**
     * Caption sent with a shared image, built once in onCreate from the model title.
     */
    private String shareText = "";
    /**
     * Set by handleImageAction right before requestStoragePermission reads it, so each request
     * carries the listener for the most recently chosen action.
     */
    private PermissionListener permissionListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.actvity_img_viewer);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mainImage = (TouchImageView) findViewById(R.id.imgMainImage);
        locationText = (TextView) findViewById(R.id.txtLocation);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        postsDir = new File(Environment.getExternalStorageDirectory(), "StartupWeb/Posts");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imageModel = (DataLocalForImageShare) extras.getSerializable("model");
            // A missing bundle and a bundle without a usable model both end the screen, since
            // every later step reads imageModel.
            if (imageModel == null) {
                finish();
            } else {
                toolbar.setTitle(imageModel.getTitle());
                // The default post drawable covers loading, a failed load and a null URL alike.
                GlideApp.with(this).load(imageModel.getImg_url()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(mainImage);
                // Example: a title of "  Demo Day " gives "Demo Day", a blank line, then the app
                // download link string.
                shareText = imageModel.getTitle().trim() + "\n\n" + getString(R.string.quasabex_app_download_link);
                locationText.setText(imageModel.getLocation());
            }
        } else {
            finish();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_update_share: {
                handleImageAction("share");
                return true;
            }
            case R.id.action_download: {
                handleImageAction("download");
                return true;
            }
            case android.R.id.home: {
                onBackPressed();
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a listener that remembers which action was picked, then starts the permission check;
     * any action other than share is treated as download.
     */
    private void handleImageAction(final String action) {
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // mkdirs also creates the StartupWeb parent when it is missing; the Utils helpers
                // receive the absolute folder path.
                if (!postsDir.exists()) {
                    postsDir.mkdirs();
                }

                if (action.equalsIgnoreCase("share")) {
                    Utils.DownloadImageAndShare(ActivityImgViewer.this, imageModel.getImg_url(), postsDir.getAbsolutePath(), shareText, "common");
                } else {
                    Utils.DownloadImageAndOpen(ActivityImgViewer.this, imageModel.getImg_url(), postsDir.getAbsolutePath());
                }

            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Utils.showToastShort("Storage permission denied !", ActivityImgViewer.this);
            }
        };

        requestStoragePermission();
    }

    private void requestStoragePermission() {
        // Asks for read and write external storage; the rationale texts, the denial texts and the
        // settings button label come from localLanguageList keys, each falling back to an empty
        // string.
        TedPermission.with(this).setPermissionListener(permissionListener).setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                .setPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE).check();

    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
