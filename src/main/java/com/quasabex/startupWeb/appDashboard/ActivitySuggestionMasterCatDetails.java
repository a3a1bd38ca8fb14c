/*
 * Shows the details of one suggested category passed in through the intent extra "model": its name
 * in the toolbar, its title and body text rendered as HTML when they look like HTML, and an image
 * or YouTube thumbnail header. onCreate fills the shared language-string cache from SQLite when it
 * is empty, binds the views, and registers click handling only when a category was received.
 * onClick then plays the YouTube video inline, opens a plain image in a full-screen viewer, or
 * opens the community creation flow. videoUrl is the state onCreate leaves for onClick to choose
 * between the video and image paths.
 */
package com.quasabex.startupWeb.appDashboard;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.createGroup.ActivityGroupCreationRequestScreenFirst;

import customclass.GlideApp;

import database.SqliteDB;

import model.appDashboard.DataSuggestionMasterCategory;
import model.localModelData.DataLocalForImageShare;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import util.Appconstant;
import util.DetectHtml;
import util.Utils;

import youtubeview.YouTubePlayerView;
import youtubeview.models.ImageLoader;

public class ActivitySuggestionMasterCatDetails extends AppCompatActivity implements View.OnClickListener {

    private YouTubePlayerView youtubePlayerView;
    private View videoView;
    private ImageView mainImage;
    private ImageView youtubeIcon;
    private HtmlTextView descriptionText, titleText;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private SqliteDB database;

    private TextView createCommunityText;
    /**
     * Defaults to empty, so tapping the main image does nothing until onCreate copies the
     * category's media link here.
     */
    private String videoUrl = "";

    private DataSuggestionMasterCategory.SuggestedCat suggestedCat = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Extras are read before super.onCreate, and a missing bundle or a missing "model" entry
        // leaves suggestedCat null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            suggestedCat = (DataSuggestionMasterCategory.SuggestedCat) extras.getSerializable("model");
        } else {
            // finish only schedules the close, so onCreate keeps running, and the null check
            // further down skips all view setup in that case.
            finish();
        }

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_suggestion_master_cat_detailview);

        database = SqliteDB.getInstance(this);

        // The language strings live in a static map shared across screens, so the database is
        // queried only while that map is empty. Each row then maps its int id to its text, and a
        // failed query is printed and leaves the map holding whatever rows were read before the
        // failure.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = database.ShowTableLngStrList();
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

        youtubePlayerView = findViewById(R.id.youtube_player_view);
        videoView = findViewById(R.id.viewVideo);
        youtubeIcon = findViewById(R.id.imgYoutubeIcon);
        descriptionText = findViewById(R.id.txtText);
        titleText = findViewById(R.id.txtTitle);
        mainImage = findViewById(R.id.imgMainImage);
        createCommunityText = findViewById(R.id.txtCreateCommunity);

        if (suggestedCat == null) {
            finish();
        } else {
            toolbar = findViewById(R.id.toolbar);
            collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
            toolbar.setTitle(suggestedCat.getName());
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Uses the cached localized string with id 1218, falling back to an empty label when
            // it was never loaded.
            createCommunityText.setText(Appconstant.localLanguageList.get(1218, ""));

            // Each text is trimmed once for the check and again for display, and HTML content goes
            // through setHtml so tags render instead of appearing literally.
            if (DetectHtml.isHtml(suggestedCat.getTitle().trim())) {
                titleText.setHtml(suggestedCat.getTitle().trim());
            } else {
                titleText.setText(suggestedCat.getTitle().trim());
            }

            if (DetectHtml.isHtml(suggestedCat.getText().trim())) {
                descriptionText.setHtml(suggestedCat.getText().trim());
            } else {
                descriptionText.setText(suggestedCat.getText().trim());
            }

            videoUrl = suggestedCat.getImg_video();
            // An empty link leaves the image views at their layout visibility and loads no image.
            if (!videoUrl.equalsIgnoreCase("")) {
                if (Utils.getYoutubeUrlValidation(videoUrl)) {
                    mainImage.setVisibility(View.VISIBLE);
                    youtubeIcon.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.VISIBLE);
                    // The thumbnail address is built from the extracted video id, so a link whose
                    // id is abc loads the 0.jpg frame under the vi/abc path. The same default
                    // drawable covers loading, errors and a null source.
                    String url = "http://img.youtube.com/vi/" + Utils.extractYTId(videoUrl) + "/0.jpg";
                    GlideApp.with(this).load(url).placeholder(R.drawable.img_default_post)
                            .error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post).into(mainImage);
                } else {
                    // Any non-YouTube link is treated as an image address and loaded directly.
                    mainImage.setVisibility(View.VISIBLE);
                    GlideApp.with(this).load(suggestedCat.getImg_video()).placeholder(R.drawable.img_default_post)
                            .error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post).into(mainImage);
                }
            }

            // Listeners are attached only here, so on the finishing path clicks are never handled.
            mainImage.setOnClickListener(this);
            createCommunityText.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgMainImage:
                // Repeats the same YouTube test as onCreate, so a tap follows the same branch that
                // chose the header.
                if (!videoUrl.equalsIgnoreCase("")) {
                    if (Utils.getYoutubeUrlValidation(videoUrl)) {
                        String videoId = Utils.extractYTId(videoUrl);
                        // The player calls back with height before width, while override takes
                        // width first, so the arguments are swapped back here.
                        ImageLoader imageLoader = (imageView, imageUrl, reqHeight, reqWidth) -> {
                            GlideApp.with(imageView.getContext())
                                    .load(imageUrl)
                                    .override(reqWidth, reqHeight)
                                    .centerCrop()
                                    .into(imageView);
                        };
                        // Hides the toolbar, thumbnail and play icon so the inline player takes
                        // their place.
                        toolbar.setVisibility(View.GONE);
                        videoView.setVisibility(View.GONE);
                        mainImage.setVisibility(View.GONE);
                        youtubeIcon.setVisibility(View.GONE);
                        youtubePlayerView.setVisibility(View.VISIBLE);
                        youtubePlayerView.initPlayer("YOUR_YOUTUBE_API_KEY", videoId,
                                "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/" +
                                        "youtube-android/youtube_iframe_player.html", 1, null, this, null, imageLoader);
                        // Clicking the player's own thumbnail view starts playback at once instead
                        // of waiting for a second tap.
                        View playButton = youtubePlayerView.findViewById(R.id.video_thumbnail_image);
                        playButton.callOnClick();
                    } else {
                        // The viewer screen receives the image link together with the category
                        // name and the raw, untrimmed title.
                        DataLocalForImageShare model = new DataLocalForImageShare(suggestedCat.getImg_video(), suggestedCat.getName(), suggestedCat.getTitle());
                        Intent intento = new Intent(this, ActivityImgViewer.class);
                        intento.putExtra("model", model);
                        startActivity(intento);
                    }
                }
                break;

            case R.id.txtCreateCommunity:
                startActivity(new Intent(this, ActivityGroupCreationRequestScreenFirst.class));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            // Treats Up like Back, so it returns to whichever screen opened this one.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
