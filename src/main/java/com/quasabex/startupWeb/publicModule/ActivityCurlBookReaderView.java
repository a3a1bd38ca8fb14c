/*
 * Fetches one record's title and description from the server, splits the description into
 * screen-sized pages and shows them in a page-curl view. onCreate reads the user id, access token
 * and language code from shared preferences and the record id from the intent extras, then calls
 * loadData. loadData checks the network, shows the loader and starts the asynchronous request. On
 * success the text is paginated using the size and paint of a placeholder TextView, the strings
 * fill the shared pages list, and a page provider and size observer are attached to the curl view.
 * The provider later renders each list entry into a bitmap when asked; failures or empty results
 * show an error panel that retries loadData when tapped.
 */
package com.quasabex.startupWeb.publicModule;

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

import model.publicModule.DataCariarFinalDetails;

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

public class ActivityCurlBookReaderView extends AppCompatActivity implements View.OnClickListener{

    /**
     * Preferences file holding the session values read in onCreate; it is cleared entirely when
     * the server answers with code 100.
     */
    private SharedPreferences prefs;

    /**
     * Replaced with a transparent drawable on every page render and drawn over the finished
     * bitmap.
     */
    private Drawable background = null;
    /**
     * Text of each page in order; filled by the response handler and read by index in
     * CurlPageProvider, so its size is the page count the curl view sees.
     */
    private ArrayList<String> pages = new ArrayList<String>();
    private CurlView curlView;
    private TextView headerNameText;
    private ImageView backButton;
    private String description = "";
    private String userId = "", accessToken = "", languageCode = "";

    /**
     * Placeholder whose width, height, paint and line spacing define the page size passed to
     * Pagination; its dimensions are read only when the response arrives.
     */
    private TextView dummyText;

    /**
     * The request in flight; reassigned on each call to fetchCarrierDetails, including retries.
     */
    private Call<DataCariarFinalDetails> carrierCall;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorTitleText, errorDescText, retryText;

    /**
     * Record id sent to the server and hashed into the header; stays 0 when the intent has no
     * extras.
     */
    private int carrierId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_curl_book_reader_view);
        curlView = findViewById(R.id.curl);
        dummyText = findViewById(R.id.txtDummyMagazinetext);
        curlView = findViewById(R.id.curl);
        headerNameText = findViewById(R.id.txtHeaderName);
        backButton = findViewById(R.id.imgBack);
        dummyText.setVisibility(View.VISIBLE);

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorTitleText = findViewById(R.id.txtHeadetText);
        errorDescText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);

        // When no session was stored the defaults "x" and "en" are used, and they are still sent
        // with the request.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // A missing extras bundle shows an error toast and leaves through onBackPressed, which
        // pauses the curl view and finishes.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            carrierId = bundle.getInt("id");
        } else {
            Utils.showToastShortForErrorOccured(ActivityCurlBookReaderView.this);
            onBackPressed();
        }
        backButton.setOnClickListener(this);

        // The whole error panel acts as the retry button, routed through onClick to loadData.
        errorView.setOnClickListener(this);

        loadData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.relative_error:
                loadData();
                break;
        }
    }


    /**
     * Single entry point for the first load and every retry: with a connection it hides any error,
     * shows the loader and sends the request; otherwise it shows the no-internet panel (type 1)
     * and leaves the loader as it is.
     */
    private void loadData() {
        if(Utils.isNetworkAvailable(ActivityCurlBookReaderView.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchCarrierDetails();
        } else {
            showError(1, "");
        }
    }

    /**
     * type picks the panel: 1 no internet, 2 request failure, 3 the server message passed in str
     * with the title hidden. Any other value only updates the retry text and shows the panel.
     * Titles and descriptions come from the localized string list by fixed keys.
     */
    private void showError(int type, String str) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if(type == 1) {
            errorTitleText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if(type == 2) {
            errorTitleText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if(type == 3) {
            errorTitleText.setVisibility(View.GONE);
            errorDescText.setText(str);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }


    /**
     * Supplies the curl view with pages from the pages list; the count is read from the list at
     * call time, so clearing or refilling the list changes it.
     */
    final class CurlPageProvider implements CurlView.PageProvider {

        public int getPageCount() {
            return pages.size();
        }

        /**
         * Draws page index into a new bitmap of the requested size: fill with the curl color, lay
         * out an off-screen TextView at exactly width by height, copy its drawing cache onto the
         * canvas, then set the bitmap as the page texture. Any exception is printed and no texture
         * is set for that call.
         */
        public void updatePage(CurlPage page, int width, int height, int index) {
            try {
                Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                b.eraseColor(getResources().getColor(R.color.curl_view_color));
                Canvas canvas = new Canvas(b);
                background = new ColorDrawable(Color.TRANSPARENT);

                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.curl_view_color));
                paint.setAntiAlias(false);

                canvas.drawPaint(paint);

                // Render the page text into the bitmap through an off-screen TextView.
                TextView text = new TextView(ActivityCurlBookReaderView.this);
                text.setPadding(15, 15, 15, 15);
                text.setText(pages.get(index));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                text.setTextColor(Color.BLACK);
                text.setLineSpacing(2, 1);
                text.setDrawingCacheEnabled(true);

                // EXACTLY specs force the TextView to fill the whole bitmap, so the text wraps at
                // the page width; with 15 px padding on each side a 720 px page leaves 690 px for
                // text.
                text.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));

                text.layout(0, 0, text.getMeasuredWidth(), text.getMeasuredHeight());
                // The drawing cache is built from the measured and laid-out view, so measure and
                // layout must come first.
                canvas.drawBitmap(text.getDrawingCache(), 0, 0, paint);
                // Canvas.drawBitmap has already copied the pixels into b, so the cache can be
                // switched off here.
                text.setDrawingCacheEnabled(false);
                // The transparent drawable leaves the pixels unchanged.
                background.draw(canvas);

                // The same bitmap is passed for both sides.
                page.setTexture(b, CurlPage.SIDE_FRONT);
                page.setTexture(b, CurlPage.SIDE_BACK);
            }catch(Exception ex){ex.printStackTrace();}
        }

    }

    /**
     * Chooses the layout from the view size: 1920x1080 shows two pages side by side, 1080x1920
     * shows one, and equal sides also show one. Both branches clear the margins.
     */
    final class CurlSizeObserver implements CurlView.SizeChangedObserver {

        public void onSizeChanged(int w, int h) {

            // Two pages when wider than tall, otherwise one.
            if (w > h) {
                curlView.setViewMode(CurlView.SHOW_TWO_PAGES);
                curlView.setMargins(0, 0, 0, 0);
            } else {
                curlView.setViewMode(CurlView.SHOW_ONE_PAGE);
                curlView.setMargins(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * The header is computed from the concatenated user id, token, language code and record id;
     * for example id 42 is appended as the text "42".
     */
    private void fetchCarrierDetails() {

        carrierCall = APIclient.getClient().create(QuasabexAPI.class).getCarrierDetails(
                Utils.calculateHeader(userId + accessToken + languageCode + carrierId), userId, accessToken, languageCode, carrierId);

        carrierCall.enqueue(new Callback<DataCariarFinalDetails>() {
            @Override
            public void onResponse(Call<DataCariarFinalDetails> call, Response<DataCariarFinalDetails> response) {
                // The loader is hidden before any branch, so every server answer removes it.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // Message codes: 1 carries data, 0 shows the server message as type 3, 100
                        // ends the session, and 99 does nothing. A null body throws here and lands
                        // in the outer catch, which shows the type 2 panel.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getCarrierData().size() > 0) {

                                try{
                                    // Clearing first keeps a retry from appending to the pages of
                                    // an earlier response.
                                    if(pages.size() > 0)
                                        pages.clear();

                                    // Four leading newlines push the text on the first page down
                                    // by four lines.
                                    description = "\n\n\n\n" + response.body().getCarrierData().get(0).getDescription();


                                    headerNameText.setText(response.body().getCarrierData().get(0).getTitle());
                                    Pagination pagination = new Pagination(description, dummyText.getWidth(), dummyText.getHeight(),
                                            dummyText.getPaint(), dummyText.getLineSpacingMultiplier(), dummyText.getLineSpacingExtra(), dummyText.getIncludeFontPadding());
                                    for (int i = 0; i < pagination.size(); ++i) {
                                        CharSequence page = pagination.get(i);
                                        // Null entries are skipped, so pages may end up with fewer
                                        // entries than pagination.size().
                                        if (page != null)
                                            pages.add(page.toString());
                                    }

                                    if (pages.size() > 0) {
                                        dummyText.setVisibility(View.GONE);
                                        // The provider is attached only after pages is filled, so
                                        // the first count it reports covers the whole text.
                                        curlView.setPageProvider(new CurlPageProvider());
                                        curlView.setSizeChangedObserver(new CurlSizeObserver());
                                        // Opaque dark color (alpha FF) behind the pages.
                                        curlView.setBackgroundColor(0xFF202830);

                                    } else {
                                        Utils.showToastShortForErrorOccured(ActivityCurlBookReaderView.this);
                                        dummyText.setVisibility(View.GONE);
                                        showError(3, response.body().getMessage());
                                    }

                                } catch (Exception ex) {

                                    dummyText.setVisibility(View.GONE);
                                    showError(3, response.body().getMessage());
                                }

                            } else {
                                showError(3, response.body().getMessage());
                            }
                        }
                        else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());
                        }
                        else if (response.body().getMsgcode() == 99) {
                        }
                        else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityCurlBookReaderView.this);
                            // Clearing the preferences removes the stored session values before
                            // the splash screen starts; CLEAR_TASK with NEW_TASK removes every
                            // activity in the task so the splash screen starts alone.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityCurlBookReaderView.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        showError(2,"");
                    }
                }catch (Exception e){
                    showError(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataCariarFinalDetails> call, Throwable t) {
                // A cancelled call shows nothing and leaves the loader as it is.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    showError(2, "");
                    if(loaderView != null)
                        loaderView.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Pauses curl view rendering before finishing; also reached from the back button and when the
     * extras are missing.
     */
    @Override
    public void onBackPressed() {
        if(curlView != null)
            curlView.onPause();

        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
