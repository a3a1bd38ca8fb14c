/*
 * Drives the first screen of a group-creation request. It reads the user id, access token and
 * language code from shared preferences, loads the app-wide localized-string map from SQLite if
 * that map is empty, and then fetches the form data with one asynchronous Retrofit call. A
 * successful reply sets videoUrl, loads a YouTube thumbnail into the back image, and refills
 * featureList (shown through the adapter) and masterCatList. Tapping the thumbnail swaps it for an
 * inline player, the floating button sends masterCatList to the second screen, and tapping the
 * error view runs loadContent again.
 */
package com.quasabex.startupWeb.createGroup;

import adapter.createGroup.AdapterGroupStartedFeatured;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import database.SqliteDB;

import java.util.ArrayList;

import model.createGroup.DataRequestGropuInquiry;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

import youtubeview.YouTubePlayerView;
import youtubeview.models.ImageLoader;

/**
 * First screen of the group-creation request flow. It loads the form data, shows the video
 * thumbnail and the feature list, and hands masterCatList to the second screen from the post
 * button.
 */
public class ActivityGroupCreationRequestScreenFirst extends AppCompatActivity implements View.OnClickListener {

    private SharedPreferences prefs;
    private SqliteDB db;
    /**
     * These defaults are replaced in onCreate from preferences, where "x" and "en" are the
     * fallbacks used when a key is absent.
     */
    private String userId = "", accessToken = "", languageCode = "";

    private RelativeLayout topImageLayout;
    private ImageView youtubeIcon;
    private TextView titleText, headerText, descText, retryText;
    private YouTubePlayerView playerView;

    private RecyclerView recyclerView;
    private AdapterGroupStartedFeatured adapter;
    /**
     * Passed to the adapter in onCreate, then cleared and refilled in place when a reply arrives,
     * with notifyDataSetChanged after the refill.
     */
    private ArrayList<DataRequestGropuInquiry.FeatureList> featureList = new ArrayList<>();

    private View loaderView, errorView, videoView;
    private ImageView errorImage, backImage, backButton;
    private FloatingActionButton postFab;

    /**
     * Stays empty until a successful reply, and onClick ignores thumbnail taps while it is empty.
     */
    private String videoUrl = "";
    /**
     * Filled from the same reply and sent as the "model" extra. It stays empty if the call fails
     * or returns no categories, but the post button still sends it.
     */
    private ArrayList<DataRequestGropuInquiry.MasterCatList> masterCatList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_group_request_screen_first);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        db = SqliteDB.getInstance(this);
        // Loads the shared map only while it is empty, with column 0 as the integer key and column
        // 1 as the string. A failing query is printed and leaves the map empty, so every later
        // lookup returns its "" default.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try { Cursor cursor = db.ShowTableLngStrList();
                if ((cursor.getCount()) > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext(); } }
            } catch (Exception e) { e.printStackTrace(); }
        }

        topImageLayout = (RelativeLayout)findViewById(R.id.relativeTopImage);
        youtubeIcon = (ImageView)findViewById(R.id.imgYoutubeIcon);
        videoView = findViewById(R.id.viewVideo);
        backImage = (ImageView)findViewById(R.id.imgBackImage);

        postFab = (FloatingActionButton)findViewById(R.id.fabPost);

        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        titleText = (TextView)findViewById(R.id.txtCreateCommunitytApp);

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView)findViewById(R.id.imgErrorImage);
        headerText = (TextView)findViewById(R.id.txtHeadetText);
        descText = (TextView)findViewById(R.id.txtDesc);
        retryText = (TextView)findViewById(R.id.txtTapToRetry);
        backButton = (ImageView)findViewById(R.id.imgBack);
        playerView = (YouTubePlayerView)findViewById(R.id.youtube_player_view);

        // Each lookup passes "" as the default, so a missing key gives an empty title rather than
        // null.
        titleText.setText(Appconstant.localLanguageList.get(516,""));
        SafeLinearLayoutManager layoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The list is still empty here, so the adapter first shows nothing until requestFormData
        // fills it.
        adapter = new AdapterGroupStartedFeatured(this, featureList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        postFab.setOnClickListener(this);
        backButton.setOnClickListener(this);
        errorView.setOnClickListener(this);
        topImageLayout.setOnClickListener(this);
        youtubeIcon.setOnClickListener(this);

        loadContent();

    }

    /**
     * Used for the first load and for every retry. With no network it shows the no-internet error
     * and sends no request. Otherwise it hides any error and shows the loader, which only the
     * callbacks hide again.
     */
    private void loadContent() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            requestFormData();
        }
        else { showError(1, ""); }
    }

    // type 1: no internet, 2: something went wrong, 3: server message
    private void showError(int type, String message) {
        // The retry label is set for every type. A type other than 1, 2 or 3 only sets this label
        // and shows the view.
        retryText.setText(Appconstant.localLanguageList.get(197,""));
        if (type == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191,""));
            descText.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }
        else if (type == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193,""));
            descText.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }
        else if (type == 3) {
            // A server message replaces the description and hides the header, so only the message
            // and the image are shown.
            headerText.setVisibility(View.GONE);
            descText.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }
    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.imgYoutubeIcon:
            case R.id.relativeTopImage:
                // Taps do nothing until a reply has set a non-empty URL.
                if (!videoUrl.equalsIgnoreCase("")) {
                    // An exception from id extraction or player setup is only printed, so the
                    // views keep whatever visibility they reached.
                    try {
                        String videoId = Utils.extractYTId(videoUrl);
                        // Lets the player draw its own thumbnail through Glide, sized to the
                        // requested width and height and center-cropped.
                        ImageLoader customLoader = new ImageLoader() {
                            @Override public final void loadImage(@NonNull final ImageView view, @NonNull final String url, final int height, final int width) {
                                GlideApp.with(view.getContext())
                                        .load(url)
                                        .override(width, height)
                                        .centerCrop()
                                        .into(view);
                            }
                        };
                        // Every view over the header area is hidden, including the back arrow, so
                        // the player takes that space. While it is shown, only the system back
                        // button leaves the screen.
                        backImage.setVisibility(View.GONE);
                        backButton.setVisibility(View.GONE);
                        videoView.setVisibility(View.GONE);
                        youtubeIcon.setVisibility(View.GONE);
                        playerView.setVisibility(View.VISIBLE);
                        playerView.initPlayer("YOUR_YOUTUBE_API_KEY", videoId,
                                "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                                1, null, this, null, customLoader);
                        // start playback right away instead of showing the thumbnail
                        playerView.findViewById(R.id.video_thumbnail_image).callOnClick();
                    } catch (Exception e) { e.printStackTrace(); }
                }
                break;
            case R.id.fabPost:
                // The second screen opens only with a connection; otherwise a short no-internet
                // toast is shown and the activity stays put.
                if (Utils.isNetworkAvailable(this)) {
                    Intent intent = new Intent(this, ActivityGroupCreationRequestScreenSecond.class);
                    intent.putExtra("model", masterCatList);
                    startActivity(intent);
                }
                else { Utils.showToastShortForNoInternet(this); }
                break;
            case R.id.relative_error:
                // The error view is clickable, so any shown error works as a retry button.
                loadContent();
                break;
        }
    }

    /**
     * The header hash is computed from userId, accessToken and languageCode joined in that order,
     * and the same three values are also sent as parameters. Retrofit delivers the callbacks on
     * the main thread, so they can change views directly.
     */
    private void requestFormData() {
        QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);
        String hash = Utils.calculateHeader(userId + accessToken + languageCode);
        Call<DataRequestGropuInquiry> call = quasabexAPI.GetRequestGroupFormData(hash, userId, accessToken, languageCode);
        call.enqueue(new Callback<DataRequestGropuInquiry>() {
            @Override
            public void onResponse(Call<DataRequestGropuInquiry> call,
                                   Response<DataRequestGropuInquiry> response) {
                // The loader is hidden before any branch, so no reply leaves it spinning.
                loaderView.setVisibility(View.GONE);
                // Any exception in here goes to the generic error, including a null body on a
                // successful HTTP status.
                try {
                    if (response.isSuccessful()) {
                        // Code 1 means data and code 0 means a server message. Any other code
                        // leaves the screen blank, with the loader already hidden.
                        if (response.body().getMsgcode() == 1) {

                            videoUrl = response.body().getGroupVideoUrl();
                            if (!videoUrl.equalsIgnoreCase("")) {
                                // The image path is the extracted video id followed by "/0.jpg".
                                // For example, an id of abc gives a path ending in
                                // "/vi/abc/0.jpg".
                                String img_url = "http://img.youtube.com/vi/"
                                        + Utils.extractYTId(videoUrl) + "/0.jpg";
                                // Until the image loads, and if loading fails or the URL is null,
                                // the default post image is shown.
                                GlideApp.with(ActivityGroupCreationRequestScreenFirst.this)
                                        .load(img_url)
                                        .placeholder(R.drawable.img_default_post)
                                        .error(R.drawable.img_default_post)
                                        .fallback(R.drawable.img_default_post)
                                        .into(backImage);
                            }

                            // Only the category count decides this branch. A reply with categories
                            // but no features empties the feature list, and a reply without
                            // categories keeps the old lists and shows the server message.
                            if (response.body().getMasterCatList().size() > 0) {
                                featureList.clear();
                                masterCatList.clear();
                                featureList.addAll(response.body().getFeatureList());
                                adapter.notifyDataSetChanged();
                                masterCatList.addAll(response.body().getMasterCatList());
                            }
                            else { showError(3, response.body().getMessage()); }
                        } else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());
                        }
                    } else { showError(2, ""); }
                } catch (Exception e) { showError(2, ""); }
            }

            @Override
            public void onFailure(Call<DataRequestGropuInquiry> call, Throwable t) {
                if (call.isCanceled()) { }
                else {
                    // A cancelled call is skipped silently. Any other failure shows the generic
                    // error and hides the loader.
                    t.printStackTrace();
                    showError(2, "");
                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                }
            }
        });
    }

    // Ignores the IndexOutOfBoundsException RecyclerView may throw when data changes during layout
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context c) { super(c); }
        @Override public final void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
            // The exception is printed and that layout pass is dropped instead of crashing the
            // activity.
            try { super.onLayoutChildren(recycler, state); }
            catch (final IndexOutOfBoundsException e) { e.printStackTrace(); }
        }
    }

    /**
     * Plays the animation pair swapped from the one in onCreate as the screen is left.
     */
    @Override public void onPause() { super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate); }
}
