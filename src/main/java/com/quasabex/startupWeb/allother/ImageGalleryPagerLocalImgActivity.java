/*
 * Previews a list of local image paths in a swipeable pager and, on Save, uploads them as one
 * multipart request to an album. The album, group, module and portfolio ids, the names and the
 * path list arrive as extras. The user id, access token and language code come from the
 * startweb_local_pref preferences, and all of these go into the form fields. Each file that exists
 * is first compressed to JPEG, and the request carries a header computed from the concatenated
 * ids. A reply with msgcode 1 returns RESULT_OK to the caller and closes the screen.
 */
package com.quasabex.startupWeb.allother;

import adapter.AllOther.ImageGalleryPagerLocalImgAdapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuhart.bubblepagerindicator.BubblePageIndicator;
import com.quasabex.startupWeb.R;

import customclass.Compressor;

import database.SqliteDB;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.SimpleMsgModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.ImagePicker.AppUtils;
import util.QuasabexAPI;
import util.Utils;

public class ImageGalleryPagerLocalImgActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPager pager;
    private ImageView closeButton;
    private TextView headerText;
    private TextView saveText;
    /**
     * Paths from the img_list extra; they drive the page count, the header text and the upload.
     */
    private ArrayList<String> imagePaths;
    private SharedPreferences prefs;
    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";
    private String groupName = "";
    private String albumName = "";
    private int albumId = 0;
    private int groupId = 0;
    private int moduleId = 0;
    private int portfolioId = 0;
    /**
     * 0 selects the community theme, and any other value the portfolio theme.
     */
    private int isGroupPortfolio = 0;
    private ImageGalleryPagerLocalImgAdapter adapter;
    private SqliteDB db;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate because the theme must be set before the activity
        // creates its views; a missing bundle finishes the activity.
        readExtras();
        if (isGroupPortfolio == 0)
            setTheme(R.style.AppThemeCommunity);
        else
            setTheme(R.style.AppThemePortfolio);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery_pager_local_img_view);
        db = SqliteDB.getInstance(this);
        // Shared language strings are loaded from SQLite only when the map is empty, keyed by
        // column 0 with text from column 1.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cur = db.ShowTableLngStrList();
                if (cur.getCount() > 0) {
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        Appconstant.localLanguageList.put(cur.getInt(0), cur.getString(1));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        pager = (ViewPager) findViewById(R.id.pager);
        closeButton = (ImageView) findViewById(R.id.imgclose);
        headerText = (TextView) findViewById(R.id.txtHeader);
        saveText = (TextView) findViewById(R.id.txtSave);
        readExtras();

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        // The "x" and "en" defaults apply when no user data or language has been stored.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");
        // Example: three paths give "3 images".
        headerText.setText(imagePaths.size() + " images");
        BubblePageIndicator indicator = (BubblePageIndicator) findViewById(R.id.indicator);
        adapter = new ImageGalleryPagerLocalImgAdapter(this, imagePaths);
        pager.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        indicator.setViewPager(pager);
        // Keeps every page loaded; for example, 5 images give a limit of 4, and with one image the
        // value 0 is raised to the ViewPager minimum of 1.
        pager.setOffscreenPageLimit(imagePaths.size() - 1);
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        closeButton.setOnClickListener(this);
        saveText.setOnClickListener(this);
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupName = extras.getString("group_name");
            albumName = extras.getString("album_name");
            // img_list must be present, since onCreate reads the list size right after.
            imagePaths = extras.getStringArrayList("img_list");
            // getInt yields 0 for any missing id.
            albumId = extras.getInt("album_id");
            groupId = extras.getInt("group_id");
            moduleId = extras.getInt("module_id");
            portfolioId = extras.getInt("portfolio_id");
            isGroupPortfolio = extras.getInt("is_group_portfolio");
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgclose: {
                onBackPressed();
                break;
            }
            case R.id.txtSave: {
                // The upload uses the same list the pager shows; the progress dialog stays up
                // until a callback hides it.
                final List<String> newPhotos = this.imagePaths;
                Utils.ShowProgressDialog(this, "Uploading..");
                MultipartBody.Builder builder = new MultipartBody.Builder();

                builder.setType(MultipartBody.FORM);
                // Numeric ids below are sent as decimal strings, so album_id 7 becomes "7".
                builder.addFormDataPart("userId", userId);
                builder.addFormDataPart("accessToken", accessToken);
                builder.addFormDataPart("lngcode", languageCode);
                builder.addFormDataPart("album_id", albumId + "");
                builder.addFormDataPart("group_id", groupId + "");
                builder.addFormDataPart("module_id", moduleId + "");
                builder.addFormDataPart("portfolio_id", portfolioId + "");
                builder.addFormDataPart("album_name", albumName);
                // Each existing image is compressed (falling back to the original on failure) and added as a multipart part
                for (int i = 0; i < newPhotos.size(); i++) {
                    File file = new File(newPhotos.get(i));
                    String filePath = "";
                    // Paths whose file no longer exists are skipped and add no part.
                    if (file.exists()) {
                        // Assigning the original path before the try is what lets an IOException
                        // fall back to the uncompressed file.
                        filePath = newPhotos.get(i);
                        try {
                            // Scales the image to fit within 1200 by 720 at JPEG quality 60 and
                            // writes a new file, named by the current time in milliseconds, into
                            // the app working directory.
                            filePath = new Compressor(this)
                                    .setMaxWidth(1200)
                                    .setMaxHeight(720)
                                    .setQuality(60)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(AppUtils.getWorkingDirectory(this).getAbsolutePath())
                                    .compressToFile(new File(newPhotos.get(i)), String.valueOf(System.currentTimeMillis()) + ".jpg")
                                    .getPath();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        file = new File(filePath);
                        // Every image goes under the repeated images[] field with its own file
                        // name.
                        builder.addFormDataPart("images[]", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                    }

                }
                MultipartBody requestBodyNew = builder.build();
                QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
                Call<SimpleMsgModel> call;
                // The header input is a plain string concatenation; for example, user 12, token
                // ab, album Trip, portfolio 0, album id 3, module 2 and group 5 give
                // "12abTrip0325" before calculateHeader runs.
                call = service.SendmultipleImages(Utils.calculateHeader(userId + accessToken + albumName + portfolioId + albumId + moduleId + groupId), requestBodyNew);

                call.enqueue(new Callback<SimpleMsgModel>() {
                    @Override
                    public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                        // The dialog is hidden first in both callbacks, so a reply or a failure
                        // always clears it.
                        Utils.HideProgressDialog();
                        try {
                            if (response.isSuccessful()) {
                                // The server message is shown for any successful HTTP reply, but
                                // only msgcode 1 sets RESULT_OK and closes the screen. A null body
                                // throws inside the try and is only printed.
                                Utils.showToastShort(response.body().getMessage(), ImageGalleryPagerLocalImgActivity.this);
                                if (response.body().getMsgcode() == 1) {

                                    Intent returnIntent = new Intent();
                                    setResult(Activity.RESULT_OK, returnIntent);
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                        Utils.HideProgressDialog();
                        call.isCanceled();
                    }
                });
                break;
            }
        }

    }
}
