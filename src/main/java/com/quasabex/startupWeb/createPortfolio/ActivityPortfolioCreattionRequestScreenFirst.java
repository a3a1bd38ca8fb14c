/*
 * Shows the first step of a portfolio creation request and fetches the form data it needs.
 * onCreate reads the user id, token and language code from SharedPreferences and fills the shared
 * localized-string cache from SQLite if it is empty. It then calls loadContent, which starts an
 * asynchronous Retrofit request. A successful response sets the video thumbnail, fills the feature
 * list behind the RecyclerView and keeps the master category list for the floating button, which
 * passes it to the second screen. The loader and error views are switched by loadContent and
 * showErrorState, and tapping the error view runs loadContent again.
 */
package com.quasabex.startupWeb.createPortfolio;

import adapter.createPortfolio.AdapterPortfolioStartedFeatured;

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

import model.createPortfolio.DataPortfolioMastercatAndText;

import retrofit2.Call;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

import youtubeview.YouTubePlayerView;
import youtubeview.models.ImageLoader;

public class ActivityPortfolioCreattionRequestScreenFirst extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout topImageLayout;
    private ImageView backImage,backButton,errorImage,youtubeIcon;
    private RecyclerView recyclerView;
    private FloatingActionButton fabPost;
    private View loader,errorView,videoView;
    private TextView headerText, descText, retryText,createPortfolioText;
    private AdapterPortfolioStartedFeatured adapter;
    private SqliteDB db;
    private SharedPreferences prefs;
    private  String userId="",accessToken="",languageCode="";
    private ArrayList<DataPortfolioMastercatAndText.MasterCatPortfolioList> masterCatList= new ArrayList<>();
    private ArrayList<DataPortfolioMastercatAndText.FeatureList> featureList= new ArrayList<>();
    private YouTubePlayerView youtubePlayer;
    private String videoUrl ="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_portfolio_request_screen_first);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        //getting local values from SharedPreferences
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");
        db = SqliteDB.getInstance(this);

        // Appconstant.localLanguageList is a static cache shared by the screens, so it is read
        // from SQLite only while it is empty. Column 0 gives the integer key and column 1 the
        // text.
        if (Appconstant.localLanguageList.size() <= 0)
        {
            Appconstant.localLanguageList.clear();
            try
            {
                // Any exception here is only logged, so the cache can stay empty; every later
                // get(id, "") then returns an empty label.
                Cursor lanCursor = db.ShowTableLngStrList();
                if (lanCursor.getCount() > 0)
                {
                    lanCursor.moveToFirst();
                    while (!lanCursor.isAfterLast())
                    {
                        Appconstant.localLanguageList.put(lanCursor.getInt(0), lanCursor.getString(1));
                        lanCursor.moveToNext();
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        topImageLayout = (RelativeLayout)findViewById(R.id.relativeTopImage);
        youtubeIcon = (ImageView) findViewById(R.id.imgYoutubeIcon);
        videoView = findViewById(R.id.viewVideo);
        backImage = (ImageView)findViewById(R.id.imgBackImage);
        backButton = (ImageView)findViewById(R.id.imgBack);
        youtubePlayer = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
        fabPost = (FloatingActionButton) findViewById(R.id.fabPost);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        createPortfolioText = (TextView) findViewById(R.id.txtCreatePortfolio);
        loader = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        headerText = (TextView) findViewById(R.id.txtHeadetText);
        descText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        // This relies on the cache being filled above; a missing key gives an empty label.
        createPortfolioText.setText(Appconstant.localLanguageList.get(550, ""));

        SafeLinearLayoutManager layoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built on the same featureList object that fetchPortfolioForm later clears
        // and refills. That list must be changed in place, not replaced, for the adapter to show
        // new data.
        adapter = new AdapterPortfolioStartedFeatured(this, featureList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        //Call Portfolio info
        loadContent();

        //Setting click listener
        fabPost.setOnClickListener(this);
        topImageLayout.setOnClickListener(this);
        youtubeIcon.setOnClickListener(this);
        errorView.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    /**
     * When offline, this shows error state 1 and sends no request. When online, it hides the error
     * view and shows the loader, and the request callbacks hide the loader again.
     */
    private void loadContent() {
        if (Utils.isNetworkAvailable(this)) {
            hideErrorState();
            loader.setVisibility(View.VISIBLE);
            fetchPortfolioForm();
        } else {
            showErrorState(1, "");
        }
    }

    /**
     * Code 1 is the no-network state and code 2 the general failure used for HTTP errors and
     * exceptions. Code 3 hides the header and shows the server's message. Any other code only sets
     * the retry label and shows the error view.
     */
    private void showErrorState(int errorCode, String exceptionMessage) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        switch (errorCode) {
            case 1:
                headerText.setText(Appconstant.localLanguageList.get(191, ""));
                descText.setText(Appconstant.localLanguageList.get(192, ""));
                errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
                break;
            case 2:
                headerText.setText(Appconstant.localLanguageList.get(193, ""));
                descText.setText(Appconstant.localLanguageList.get(194, ""));
                errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
                break;
            case 3:
                headerText.setVisibility(View.GONE);
                descText.setText(exceptionMessage);
                errorImage.setImageResource(R.drawable.img_no_found_common_all);
                break;
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorState() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // masterCatList is empty until a successful fetch has filled it. The ArrayList is sent
            // as a Serializable extra under "model", which the second screen reads back with
            // getSerializable.
            case R.id.fabPost:

                if (Utils.isNetworkAvailable(this))
                {
                    Intent i = new Intent(this,ActivityPortfolioCreattionRequestScreenSecond.class);
                    i.putExtra("model", masterCatList);
                    startActivity(i);
                }else
                {
                    Utils.showToastShortForNoInternet(this);
                }

                break;
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.relativeTopImage:
            case R.id.imgYoutubeIcon:
                // videoUrl stays "" until a successful response supplies a non-empty URL, so taps
                // before then do nothing.
                if (!videoUrl.equalsIgnoreCase(""))
                {
                    try
                    {
                        String videoId = Utils.extractYTId(videoUrl);

                        // Hides the thumbnail, back button, overlay and play icon so the player
                        // has the header area to itself.
                        backImage.setVisibility(View.GONE);
                        backButton.setVisibility(View.GONE);
                        videoView.setVisibility(View.GONE);
                        youtubeIcon.setVisibility(View.GONE);
                        youtubePlayer.setVisibility(View.VISIBLE);

                        // Thumbnails inside the player are loaded with Glide, resized to the
                        // requested width and height and centre-cropped.
                        ImageLoader imageLoader = new ImageLoader() {
                            @Override
                            public void loadImage(@NonNull ImageView imgView,
                                                  @NonNull final String src, int newHeight, int newWidth) {
                                GlideApp.with(imgView.getContext()).load(src)
                                        .override(newWidth, newHeight).centerCrop()
                                        .into(imgView);
                            }
                        };

                        youtubePlayer.initPlayer("YOUR_YOUTUBE_API_KEY", videoId,
                                "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                                1, null, this, null, imageLoader);
                        // Clicks the player's thumbnail view from code, so playback starts from
                        // this single tap.
                        youtubePlayer.findViewById(R.id.video_thumbnail_image).callOnClick();

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            // Tapping the error view retries the whole load, including the network check.
            case R.id.relative_error:
                loadContent();
                break;
        }

    }


    /**
     * <p>FETCHING PORTFOLIO FORM DATA</p>
     */
    private void fetchPortfolioForm() {
        // The header value is computed by Utils.calculateHeader from userId + accessToken +
        // languageCode; with empty preferences that input is "x" + "x" + "en" = "xxen".
        APIclient.getClient()
                .create(QuasabexAPI.class)
                .GetRequestPortfolioFormData(Utils.calculateHeader(
                        userId +
                                accessToken +
                                languageCode),userId,accessToken,languageCode)
                .enqueue(new retrofit2.Callback<DataPortfolioMastercatAndText>() {
                            @Override
                            public void onResponse(Call<DataPortfolioMastercatAndText> call, Response<DataPortfolioMastercatAndText> response) {
                                // The loader is hidden before any branch runs, so every outcome of
                                // a completed response leaves it hidden.
                                loader.setVisibility(View.GONE);

                                try {

                                    if (response.isSuccessful()) {

                                        // A msgcode of 1 means success and 0 means failure with a
                                        // server message. Any other msgcode changes nothing on
                                        // screen.
                                        if (response.body().getMsgcode() == 1) {
                                            videoUrl=response.body().getPortfolioVideoUrl();
                                           if (!videoUrl.equalsIgnoreCase(""))
                                           {
                                               // The thumbnail URL is built from the ID that
                                               // Utils.extractYTId takes from the video URL. Glide
                                               // shows the default image while loading and on error
                                               // or a null URL.
                                               String url = "http://img.youtube.com/vi/"+Utils.extractYTId(videoUrl)+"/0.jpg";
                                               GlideApp.with(ActivityPortfolioCreattionRequestScreenFirst.this).load(url).placeholder(R.drawable.img_default_post)
                                                       .error(R.drawable.img_default_post)
                                                       .fallback(R.drawable.img_default_post)
                                                       .into(backImage);
                                            }


                                            // Features are shown only when the master category
                                            // list is non-empty. Otherwise the server message is
                                            // shown as error state 3.
                                            if (response.body().getMasterCatPortfolioList().size()>0)
                                            {
                                                // Both lists are cleared before refilling, so a
                                                // retry does not add duplicate entries.
                                                featureList.clear();
                                                masterCatList.clear();

                                                featureList.addAll(response.body().getFeatureList());
                                                adapter.notifyDataSetChanged();

                                                masterCatList.addAll(response.body().getMasterCatPortfolioList());

                                            }else
                                            {
                                                showErrorState(3,response.body().getMessage());
                                            }


                                        }else if (response.body().getMsgcode() == 0) {
                                            showErrorState(3,response.body().getMessage());
                                        }
                                    } else {
                                        showErrorState(2,"");
                                    }

                                } catch (Exception e) {
                                    // Any exception thrown while reading the response, including
                                    // in the Glide or list code above, ends in the general error
                                    // state 2.
                                    showErrorState(2,"");
                                }

                            }

                            @Override
                            public void onFailure(Call<DataPortfolioMastercatAndText> call, Throwable t) {
                                // A cancelled call is ignored, with no error view and no change to
                                // the loader; other failures show error state 2.
                                if (!call.isCanceled()) {
                                    t.printStackTrace();
                                    showErrorState(2, "");
                                    if (null != loader) {
                                        loader.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                );
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the transition used when leaving this screen, the counterpart of the one set in
        // onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Catches and logs IndexOutOfBoundsException thrown during child layout, so the screen does
     * not crash; that layout pass is then skipped.
     */
    final class SafeLinearLayoutManager extends LinearLayoutManager {

        SafeLinearLayoutManager(Context context) {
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
}
