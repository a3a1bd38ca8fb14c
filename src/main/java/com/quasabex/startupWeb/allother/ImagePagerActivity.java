/*
 * Shows a swipeable gallery of image URLs passed in the launching intent, with a title header, a
 * bubble page indicator and buttons to close, share or download the image on screen. onCreate
 * reads the extras, wires the pager to an ImagePagerAdapter and keeps the URL of the page being
 * scrolled in currentImageUrl. Share and download both go through requestPermissionFor, which asks
 * for storage permission and, once it is granted, makes sure the StartupWeb/Posts folder exists
 * before handing currentImageUrl and that folder's path to Utils. When the intent carries no
 * extras the activity finishes at once.
 */
package com.quasabex.startupWeb.allother;

import adapter.AllOther.ImagePagerAdapter;

import android.Manifest;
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
import com.shuhart.bubblepagerindicator.BubblePageIndicator;
import com.quasabex.startupWeb.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.Appconstant;
import util.Utils;

public class ImagePagerActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPager viewPager;

    /**
     * Holds the list from the "lists" extra; the empty list created just before that assignment is
     * replaced by it.
     */
    private ArrayList<String> imageUrls;
    private ImagePagerAdapter pagerAdapter;

    private ImageView closeButton, shareButton, downloadButton;
    private TextView headerText;

    private String title = "";

    /**
     * Written only by onPageScrolled, so it keeps its initial value until the pager reports a
     * first scroll callback.
     */
    private String currentImageUrl = "";
    /**
     * Passed unchanged to DownloadImageAndShare; nothing in this class assigns it.
     */
    private String shareTag = "";

    private File storageDir;

    /**
     * Rebuilt on every share or download tap, so each listener captures the action string of its
     * own tap.
     */
    private PermissionListener permissionListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager_view);

        Bundle b = getIntent().getExtras();

        if (b != null) {
            title = b.getString("name");

            imageUrls = new ArrayList<>();
            imageUrls = b.getStringArrayList("lists");

            viewPager = findViewById(R.id.pager);
            closeButton = findViewById(R.id.imgclose);
            shareButton = findViewById(R.id.imgShare);
            downloadButton = findViewById(R.id.imgDownload);
            headerText = findViewById(R.id.txtHeader);

            // Folder under the external storage root; it is created only inside
            // onPermissionGranted, never here.
            storageDir = new File(Environment.getExternalStorageDirectory(), "StartupWeb/Posts");

            // Appending "" turns the title into a string, so a missing "name" extra shows up as
            // the text null.
            headerText.setText(title + "");

            BubblePageIndicator pageIndicator = findViewById(R.id.indicator);

            pagerAdapter = new ImagePagerAdapter(ImagePagerActivity.this, imageUrls);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            // The indicator is attached after the adapter is set, so it can read the page count
            // from the pager.
            pageIndicator.setViewPager(viewPager);
            int maxSlide = imageUrls.size();
            // Keeps every page alive: with 5 URLs the limit is 4, so the four pages besides the
            // current one stay loaded; ViewPager raises any limit below 1 to 1.
            viewPager.setOffscreenPageLimit(maxSlide - 1);
            viewPager.setCurrentItem(0);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // The first argument is the index of the leftmost visible page, so while
                    // dragging from page 2 toward page 3 this keeps the URL at index 2 until page
                    // 3 settles.
                    currentImageUrl = "" + imageUrls.get(i);
                }

                @Override
                public void onPageSelected(int i) {
                    invalidateOptionsMenu();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            closeButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            downloadButton.setOnClickListener(this);

        } else {
            finish();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the animation used as this activity leaves the foreground.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.imgShare:
                // Share and download share one permission path and differ only by this action
                // string.
                requestPermissionFor("share");
                break;
            case R.id.imgDownload:
                requestPermissionFor("download");
                break;
        }
    }

    private void requestPermissionFor(final String action) {
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // The return value of mkdirs is ignored, so the download helpers get the path
                // whether or not the folder could be made.
                if(!storageDir.exists()){
                    storageDir.mkdirs();
                }
                // Any action other than "share", compared ignoring case, downloads and opens the
                // image.
                if (action.equalsIgnoreCase("share")) {
                    Utils.DownloadImageAndShare(ImagePagerActivity.this, currentImageUrl,
                            storageDir.getAbsolutePath(), shareTag, "common");
                } else {
                    Utils.DownloadImageAndOpen(ImagePagerActivity.this, currentImageUrl,
                            storageDir.getAbsolutePath());
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Utils.showToastShort("Storage permission denied !", ImagePagerActivity.this);
            }
        };
        // Dialog texts come from localLanguageList by numeric key with "" as fallback; check()
        // asks for both storage permissions and then calls permissionListener with the outcome.
        TedPermission.with(this)
                .setPermissionListener(permissionListener)
                .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }
}
