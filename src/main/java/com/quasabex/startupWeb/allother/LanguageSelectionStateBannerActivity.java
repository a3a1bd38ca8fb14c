/*
 * Lets the user pick the app language: reads a list of SplashModel from the intent, shows the
 * first model's state images in a banner slider and its language array in a RecyclerView. Tapping
 * a language marks it as the only checked entry and stores its code in shared preferences. The
 * next button, once a language is chosen and the network is up, fetches that language's strings
 * from the server; on success they replace both Appconstant.localLanguageList and the SQLite
 * language table, and then the login screen opens. Network and server errors show snackbars whose
 * action comes back through SnakeBarClickAction and runs the same check-and-fetch path again.
 */
package com.quasabex.startupWeb.allother;

import adapter.AllOther.AdapterLanguageSelection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.userProfile.AcrivityUserLoginMainScreen;

import database.SqliteDB;

import java.util.ArrayList;

import listener.SnakeBarActionListner;

import model.LanguageModel;
import model.SplashModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class LanguageSelectionStateBannerActivity extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    /**
     * Opened on the "startweb_local_pref" file; the fetch callback writes extra_user_lng_code into
     * that same file.
     */
    private SharedPreferences prefs;
    private SqliteDB database;
    private RecyclerView languageList;
    private AdapterLanguageSelection languageAdapter;
    private ImageView nextButton;
    private SliderLayout bannerSlider;
    private ProgressBar progressBar;
    /**
     * Set to this activity and passed to the Utils snackbars, so their action taps arrive at
     * SnakeBarClickAction.
     */
    private SnakeBarActionListner snackBarListener;
    private TextView communityText, selectLanguageText;

    /**
     * Filled from the "ArrModel" extra; only the element at index 0 is read anywhere in this
     * class.
     */
    private ArrayList<SplashModel> splashModels = new ArrayList<>();
    private ArrayList<SplashModel.StateImage> stateImages = new ArrayList<>();
    private ArrayList<LanguageModel.LanguageString> languageStrings = new ArrayList<>();

    /**
     * Kept in a field; onFailure checks isCanceled on the call it is given so that cancelled
     * requests stay silent.
     */
    private Call<LanguageModel> languageCall;

    /**
     * langCode stays empty until a language row is tapped, and onClick refuses to fetch while it
     * is empty; userId falls back to "x" when no id is stored.
     */
    private String userId = "", langCode = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_lng_selection_state_banners);

        Bundle b = getIntent().getExtras();

        if (b != null) {
            // Unchecked cast of the serialized extra; a null result shows an error toast and
            // finishes before any view is touched.
            splashModels = (ArrayList<SplashModel>) b.getSerializable("ArrModel");

            if (splashModels == null) {
                Utils.showToastShortForErrorOccured(this);
                finish();
                return;
            }

            stateImages.addAll(splashModels.get(0).getStateImages());

            snackBarListener = this;
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            userId = prefs.getString("extra_user_id", "x");

            database = SqliteDB.getInstance(this);
            languageList = findViewById(R.id.LngrecyclerView);
            nextButton = findViewById(R.id.imgNext);
            progressBar = findViewById(R.id.dashProgress);
            bannerSlider = findViewById(R.id.slider);
            communityText = findViewById(R.id.txtCommunityText);
            selectLanguageText = findViewById(R.id.txtSelectLanguage);


            // Resets the slider's slides, animation and auto-cycling before the new banners are
            // added.
            bannerSlider.removeAllSliders();
            bannerSlider.clearAnimation();
            bannerSlider.stopAutoCycle();

            // With no state images the slider is left as the layout defines it, and only the
            // progress bar is hidden.
            if (stateImages.size() > 0) {
                for (int i = 0; i < stateImages.size(); i++) {
                    BannerSlideView textSliderView = new BannerSlideView(this);
                    textSliderView
                            .image(stateImages.get(i).getImage().trim())
                            .setScaleType(BaseSliderView.ScaleType.CenterCrop);
                    bannerSlider.addSlider(textSliderView);
                }

                // A single banner gets no cycling and no indicator; two or more cycle, each slide
                // showing for 3000 ms.
                if (stateImages.size() == 1) {
                    bannerSlider.stopAutoCycle();
                    bannerSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                } else {
                    bannerSlider.setDuration(3000L);
                    bannerSlider.startAutoCycle();
                }

                bannerSlider.setVisibility(View.VISIBLE);
                bannerSlider.setCustomAnimation(new DescriptionAnimation());

            }
            progressBar.setVisibility(View.GONE);

            languageAdapter = new AdapterLanguageSelection(this, splashModels.get(0).getLngArray());
            // The adapter and this layout manager are bound before the click listener is set, so
            // rows are in place as soon as a tap can arrive.
            final SafeLinearLayoutManager layoutManager = new SafeLinearLayoutManager(this);
            languageList.setHasFixedSize(true);
            languageList.setLayoutManager(layoutManager);
            languageList.setAdapter(languageAdapter);
            languageAdapter.notifyDataSetChanged();

            languageAdapter.setOnItemClickListener(new AdapterLanguageSelection.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Skips taps the adapter reports as NO_POSITION, which is -1.
                    if (position != RecyclerView.NO_POSITION) {
                        SplashModel.LngArray lngArray = splashModels.get(0).getLngArray().get(position);
                        // Checks entries by comparing codes rather than indices, so tapping a row
                        // whose code is "hi" sets isChecked to 1 on every entry with code "hi" and
                        // to 0 on all the others.
                        for (int i = 0; i < splashModels.get(0).getLngArray().size(); i++) {
                            if (splashModels.get(0).getLngArray().get(i).getLngCode().equals(lngArray.getLngCode())) {
                                splashModels.get(0).getLngArray().get(i).setIsChecked(1);
                            } else {
                                splashModels.get(0).getLngArray().get(i).setIsChecked(0);
                            }
                        }

                        langCode = splashModels.get(0).getLngArray().get(position).getLngCode();
                        // apply() writes the chosen code in the background; langCode holds the
                        // same value in memory for onClick.
                        prefs.edit().putString("extra_current_lngcode", langCode).apply();

                        // A full refresh redraws every row, because the checked state may have
                        // changed on any of them.
                        languageAdapter.notifyDataSetChanged();

                    }
                }
            });

            nextButton.setOnClickListener(this);

        } else {
            Utils.showToastShortForErrorOccured(this);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgNext:
                if (!langCode.equalsIgnoreCase("")) {
                    checkNetworkAndFetch();
                } else {
                    Utils.showToastShort("Select language !", this);
                }

                break;
        }
    }

    private void checkNetworkAndFetch() {
        if (Utils.isNetworkAvailable(this)) {
            fetchLanguageStrings();
        } else {
            // Index 0 comes back to SnakeBarClickAction once the user taps the snackbar action.
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snackBarListener);
        }
    }

    private void fetchLanguageStrings() {
        Utils.hideKeyboard(this);
        // The progress dialog is hidden at the start of both onResponse and onFailure.
        Utils.ShowProgressDialog(this, getResources().getString(R.string.str_please_wait));
        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        languageCall = apiService.LanguageStringsAPI(langCode, "");

        languageCall.enqueue(new Callback<LanguageModel>() {
            @Override
            public void onResponse(Call<LanguageModel> call, Response<LanguageModel> response) {
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 means success and 0 shows the server message; any other code
                        // shows nothing.
                        if (response.body().getMsgcode() == 1) {
                            // An empty string list is treated like an error, so only the server
                            // message is shown.
                            if (response.body().getLanguageStrings().size() > 0) {

                                // Saves the server's sync_app_lang value under
                                // extra_user_lng_code.
                                getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE)
                                        .edit().putInt("extra_user_lng_code",
                                        response.body().getSync_app_lang()).apply();

                                languageStrings.clear();
                                languageStrings.addAll(response.body().getLanguageStrings());

                                // The in-memory map is cleared and the SQLite table deleted, and
                                // both are then rebuilt from the same map, so the two stay in
                                // step.
                                Appconstant.localLanguageList.clear();
                                if (database != null) {
                                    database.DeleteLanguageTable();
                                }
                                for (int i = 0; i < languageStrings.size(); i++) {
                                    // Keys each string by its server id, which is the kind of key
                                    // the lookups in other screens use, such as
                                    // localLanguageList.get(815, "").
                                    Appconstant.localLanguageList.put(languageStrings.get(i).getServerId(), languageStrings.get(i).getLngString());
                                }

                                database.InsertBulkLngStr(Appconstant.localLanguageList);
                                Utils.HideProgressDialog();
                                // The login screen opens on top without this activity finishing,
                                // so back returns to the language list.
                                startActivity(new Intent(LanguageSelectionStateBannerActivity.this, AcrivityUserLoginMainScreen.class));
                            } else {
                                Utils.showToastShort("" + response.body().getMessage(), LanguageSelectionStateBannerActivity.this);
                            }

                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), LanguageSelectionStateBannerActivity.this);
                        }
                    } else {
                        Utils.ShowLongSnakeBarForServerError(LanguageSelectionStateBannerActivity.this, 1, snackBarListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LanguageModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // Cancelled calls end silently; any other failure offers a retry snackbar with
                // index 1.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(LanguageSelectionStateBannerActivity.this, 1, snackBarListener);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void SnakeBarClickAction(int index) {
        switch (index) {
            case 0:
                checkNetworkAndFetch();
                break;
            case 1:
                checkNetworkAndFetch();
                break;

        }
    }

    /**
     * Banner slide with its own layout; getView inflates it and passes the view and its image view
     * to BaseSliderView.bindEventAndShow to show the image.
     */
    final class BannerSlideView extends BaseSliderView {

        BannerSlideView(Context context) {
            super(context);
        }

        @Override
        public View getView() {
            // Inflated with no parent, so the slider decides the layout params when it adds the
            // view.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.custom_state_banner, null);
            ImageView target = v.findViewById(R.id.daimajia_slider_image);
            bindEventAndShow(v, target);
            return v;
        }
    }

    /**
     * Catches and prints any IndexOutOfBoundsException thrown while laying out the language rows,
     * so that layout pass ends early instead of crashing the activity.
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
