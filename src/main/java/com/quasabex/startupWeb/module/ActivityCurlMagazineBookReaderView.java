/*
 * Shows one feed item's text as a page-curl book. On creation it reads the item from the intent
 * extras and the user id, token and language from shared preferences. If the network is up, it
 * then requests the item's details. The returned text is split into pages sized by a measuring
 * TextView, and a page provider draws each page into a bitmap for the CurlView. A size observer
 * picks one or two visible pages. A failure shows an error panel whose tap reruns the whole load,
 * and message code 100 clears stored preferences and restarts at the splash screen.
 */
package com.quasabex.startupWeb.module;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import java.util.ArrayList;

import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DataGroupModulePostDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.Pagination;
import util.QuasabexAPI;
import util.Utils;
import util.curl.CurlPage;
import util.curl.CurlView;

/**
 * Handles its own clicks: the back image closes the reader and the error panel retries the load.
 */
public class ActivityCurlMagazineBookReaderView extends AppCompatActivity implements View.OnClickListener {

    private CurlView curlView;
    /**
     * Pagination reads this view's width, height, paint and line spacing, so it must be laid out
     * with real dimensions when the response arrives.
     */
    private TextView measureText;
    private TextView headerText;
    private ImageView backImage;

    // List of pages
    private ArrayList<String> pages = new ArrayList<String>();

    // Drawable drawn over each rendered page.
    private Drawable pageBackground = null;

    /**
     * Full text sent to pagination: the item's body with four leading newlines.
     */
    private String contentText = "";

    private String userId = "";
    private String accessToken = "";
    private String langCode = "";

    private int itemId = 0;

    private String type = "";
    /**
     * Sent either as the group id or as the portfolio id, depending on isGroupPortfolio.
     */
    private int groupId = 0;
    private int isGroupPortfolio = 0;

    private SharedPreferences prefs;
    /**
     * Supplies the feed, data, module and design ids for the request and header key, so
     * requestDetails needs it non-null.
     */
    private DataLocalForStoreModuleAndFeedDetails feedData = null;

    private View loaderView;
    private View errorView;

    private ImageView errorImage;
    private TextView errorTitle;
    private TextView errorDesc;
    private TextView retryText;

    /**
     * Kept so the callback can check cancellation: onFailure stays silent for a cancelled call.
     */
    private Call<DataGroupModulePostDetails> detailCall;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_curl_magazine_book_reader_view);

        {
            // Get views
            curlView = (CurlView) findViewById(R.id.curl);
            // Made visible below so it takes part in layout and has a measurable size by the time
            // pagination runs.
            measureText = (TextView) findViewById(R.id.txtDummyMagazinetext);
            curlView = (CurlView) findViewById(R.id.curl);
            headerText = (TextView) findViewById(R.id.txtHeaderName);
            backImage = (ImageView) findViewById(R.id.imgBack);

            // Calculate book size
            measureText.setVisibility(View.VISIBLE);

            loaderView = findViewById(R.id.relative_loader);

            errorView = findViewById(R.id.relative_error);

            errorImage = (ImageView) findViewById(R.id.imgErrorImage);
            errorTitle = (TextView) findViewById(R.id.txtHeadetText);
            errorDesc = (TextView) findViewById(R.id.txtDesc);
            retryText = (TextView) findViewById(R.id.txtTapToRetry);
        }

        {// Get data via intent
            Bundle extBundle = getIntent().getExtras();
            if (extBundle != null) {
                // Bundle.getInt returns 0 for a missing key, so an absent flag means group mode.
                isGroupPortfolio = extBundle.getInt("is_group_portfolio");
                type = extBundle.getString("_type");
                groupId = extBundle.getInt("group_id");
                itemId = extBundle.getInt("id");
                feedData = (DataLocalForStoreModuleAndFeedDetails) extBundle.getSerializable("model");
            } else {
                // finish() only schedules closing; the rest of onCreate still runs after it.
                ActivityCurlMagazineBookReaderView.this.finish();
            }
        }

        {// Get user id and access token

            // A missing id or token falls back to "x", and a missing language code falls back to
            // "en".
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);

            // Get user id.
            userId = (prefs.getString("extra_user_id", "x"));

            // Get  access token
            accessToken = (prefs.getString("extra_access_token", "x"));

            langCode = (prefs.getString("extra_current_lngcode", "en"));
        }

        {// Attach listener
            backImage.setOnClickListener(this);
            // Tapping anywhere on the error panel reruns loadContent through onClick.
            errorView.setOnClickListener(this);
        }

        {// Load magazine content
            loadContent();
        }
    }

    @Override public void onClick(View view) {
        // Only the back image and the error panel are handled; clicks from any other id fall
        // through with no effect.
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.relative_error:
                loadContent();
                break;
        }
    }

    /**
     * The network is checked first. With a connection the error panel is hidden and the loader
     * shown before the request starts. Without one, the no-connection error (type 1) is shown and
     * no request is made.
     */
    private void loadContent() {
        if (Utils.isNetworkAvailable(ActivityCurlMagazineBookReaderView.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            requestDetails();

        } else {
            showError(1, "");
        }
    }

    /**
     * Type 1 is no connection, type 2 is a failed or unreadable response, and type 3 shows the
     * server's own message with the title hidden. Texts come from the localized list by numeric
     * key, with "" when a key is absent.
     */
    private void showError(int type, String message) {

        retryText.setText(Appconstant.localLanguageList.get(197, ""));


        if (type == 1) {
            errorTitle.setText(Appconstant.localLanguageList.get(191, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            errorTitle.setText(Appconstant.localLanguageList.get(193, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            errorTitle.setVisibility(View.GONE);
            errorDesc.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        // The panel is shown for any type value, even one that matches no branch, in which case
        // only the retry text changes.
        errorView.setVisibility(View.VISIBLE

        );
    }

    private void hideError() {
        errorView.setVisibility(View.GONE
        );
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * Request details
     */
    private void requestDetails() {
        // Only one of the two ids carries groupId and the other stays 0. For example, with
        // isGroupPortfolio 0 and groupId 7 the request sends group 7 and portfolio 0, and with any
        // other flag it sends group 0 and portfolio 7.
        int mGroupId = 0;
        int mPortfolioId = 0;
        if (isGroupPortfolio == 0) {
            mGroupId = groupId;
        } else {
            mPortfolioId = groupId;
        }
        // The key joins user id, access token, feed id and data id, then the literal "2". The same
        // constant 2 is passed as a request argument below.
        String tempKey = userId + accessToken + feedData.getFeed_id() + feedData.getData_id() + "2";
        String authHeader = Utils.calculateHeader(tempKey);

        // The call runs asynchronously, and Retrofit on Android delivers the callback on the main
        // thread, so the callback may touch views directly.
        detailCall = APIclient.getClient()
                .create(QuasabexAPI.class)
                .GetModuleDetailAsy(authHeader,
                        userId,
                        accessToken,
                        langCode,
                        feedData.getFeed_id(),
                        feedData.getData_id(),
                        mGroupId,
                        0,
                        feedData.getModuleId(),
                        feedData.getDesignId(),
                        2,
                        mPortfolioId,
                        "");

        detailCall.enqueue(new Callback<DataGroupModulePostDetails>() {
            @Override
            public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                // The loader is hidden first, so it disappears whatever branch follows.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getFeedDetails().size() > 0) {
                                try {
                                    // The list is cleared so that a retry after an earlier result
                                    // does not append a second copy of the pages.
                                    if (pages.size() > 0) {
                                        pages.clear();
                                    }
                                    // The leading newlines are part of the paginated text, so they
                                    // take up height on the first page and push its text down.
                                    contentText = "\n\n\n\n" + response.body().getFeedDetails().get(0).getText_one();
                                    headerText.setText(response.body().getFeedDetails().get(0).getTitle());

                                    // Pages are split using measureText's size and text metrics,
                                    // so each page holds what fits in a view of that size.
                                    Pagination pages_magazine = new Pagination(contentText,
                                            measureText.getWidth(),
                                            measureText.getHeight(),
                                            measureText.getPaint(),
                                            measureText.getLineSpacingMultiplier(),
                                            measureText.getLineSpacingExtra(),
                                            measureText.getIncludeFontPadding());

                                    for (int i = 0; i < pages_magazine.size(); i++) {
                                        CharSequence text1 = pages_magazine.get(i);

                                        // Null page entries are skipped, so the page count can be
                                        // lower than pages_magazine.size().
                                        if (text1 != null) {
                                            pages.add(text1.toString());
                                        }
                                    }

                                    // The page provider is attached only when at least one page
                                    // exists. Until then the CurlView has nothing to render.
                                    if (pages.size() > 0) {
                                        // Hide dummy text
                                        measureText.setVisibility(View.GONE
                                        );
                                        // Set the page to curl.
                                        curlView.setPageProvider(new PageRenderer());
                                        // The observer picks one or two pages each time the
                                        // CurlView reports a new size.
                                        curlView.setSizeChangedObserver(new SizeChangedObserver());

                                        // Background color
                                        curlView.setBackgroundColor(0xFF202830);
                                    } else{
                                        // Pagination produced no pages, so the reader shows a
                                        // toast and the server message instead of an empty book.
                                        Utils.showToastShortForErrorOccured(ActivityCurlMagazineBookReaderView.this);
                                        measureText.setVisibility(View.GONE
                                        );
                                        showError(3, response.body().getMessage());
                                    }

                                } catch (Exception e) {
                                    // Any exception while paginating or attaching the provider
                                    // ends in the type 3 error, with the measuring text hidden.
                                    measureText.setVisibility(View.GONE
                                    );
                                    showError(3, response.body().getMessage());
                                }

                            } else {
                                showError(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // Code 0 shows the server's message. Code 99 does nothing and leaves
                            // the screen as it is, with the loader already hidden.
                            showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            // Nothing to do.
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityCurlMagazineBookReaderView.this);
                            // All stored preferences are removed, including the user id and token
                            // read in onCreate.
                            prefs.edit().clear().apply();
                            finish();
                            // Clear stored data and restart from the splash screen
                            Intent i = new Intent(ActivityCurlMagazineBookReaderView.this, SplashScreenActivity.class);
                            // CLEAR_TASK with NEW_TASK drops every activity in the task, so back
                            // from the splash screen cannot return here.
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    } else {
                        // A non-2xx HTTP status shows the generic failure (type 2).
                        showError(2, "");
                    }
                } catch (Exception e) {
                    // Also catches a null body, since every branch above dereferences
                    // response.body().
                    showError(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                // Cancelled calls are ignored, so closing the screen does not flash an error.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2, "");
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE
                        );
                    }
                }
            }
        });
    }

    /**
     * Back press
     */
    @Override
    public void onBackPressed() {
        // The CurlView is paused before the activity finishes.
        if (curlView != null) {
            curlView.onPause();
        }
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Bitmap provider.
     */
    private class PageRenderer implements CurlView.PageProvider {

        @Override
        public int getPageCount() {
            // The page count follows the pages list, which is filled only in onResponse.
            return pages.size();
        }

        /**
         * Builds a new bitmap for each request. It is filled with the curl view colour, and then a
         * fresh TextView holding the page's text is laid out to the bitmap's exact size and drawn
         * into it.
         */
        @Override public void updatePage(CurlPage page, int width, int height, int index) {

            try {
                Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                b.eraseColor(getResources().getColor(R.color.curl_view_color));
                Canvas c = new Canvas(b);

                pageBackground = new ColorDrawable(Color.TRANSPARENT);

                Paint mEraser = new Paint();
                mEraser.setColor(getResources().getColor(R.color.curl_view_color));
                mEraser.setAntiAlias(false);

                // Draw color to erase previous content
                c.drawPaint(mEraser);

                TextView tv = new TextView(ActivityCurlMagazineBookReaderView.this);
                // Padding is in raw pixels, not dp.
                tv.setPadding(15, 15, 15, 15);
                tv.setText(pages.get(index));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18
                );
                tv.setTextColor(Color.BLACK
                );
                // Adds 2 px of line spacing at multiplier 1. Page breaks were computed from
                // measureText's size, paint and spacing, not from these values.
                tv.setLineSpacing(2, 1
                );
                tv.setDrawingCacheEnabled(true);
                // EXACTLY specs make the TextView exactly the bitmap's width and height.
                tv.measure(View.MeasureSpec.makeMeasureSpec(c.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(c.getHeight(), View.MeasureSpec.EXACTLY));
                tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
                // The drawing cache exists only after measure and layout, which is why those two
                // calls come first.
                c.drawBitmap(tv.getDrawingCache(), 0, 0, mEraser);
                tv.setDrawingCacheEnabled(false);

                pageBackground.draw(c);

                // The same bitmap is passed for both sides, so both get identical content.
                page.setTexture(b, CurlPage.SIDE_FRONT);
                page.setTexture(b, CurlPage.SIDE_BACK);

            } catch (Exception e) {
                // A page that fails to render is only logged; no texture is set for it here.
                e.printStackTrace();
            }
        }
    }

    /**
     * CurlView size changed observer.
     */
    private class SizeChangedObserver implements CurlView.SizeChangedObserver {
        @Override
        public void onSizeChanged(int w, int h) {
            // A view wider than it is tall shows two pages, and any other view one. The margins
            // are zero in both cases.
            if (w > h) {
                curlView.setViewMode(CurlView.SHOW_TWO_PAGES);
                curlView.setMargins(.0f, .0f, .0f, .0f);
            } else {
                curlView.setViewMode(CurlView.SHOW_ONE_PAGE);
                curlView.setMargins(.0f, .0f, .0f, .0f);
            }
        }
    }
}
