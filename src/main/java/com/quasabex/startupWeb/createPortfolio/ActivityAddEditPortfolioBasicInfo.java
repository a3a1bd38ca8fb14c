/*
 * Lets the user create or edit a portfolio's basic details (name, logo image, short and full text,
 * and a country, state and city) and sends them to the server as one multipart form. onCreate
 * fills the form from an optional portfolio passed in the intent and fetches countries. Picking a
 * country fetches its states and picking a state fetches its cities, and each pick clears the
 * levels below it. Three text watchers filter the fetched lists as the user types and keep one
 * list visible at a time. The chosen ids, the picked image path and the session values from shared
 * preferences live in fields that submitPortfolio reads, after onClick has checked that all three
 * ids are set.
 */
package com.quasabex.startupWeb.createPortfolio;

import adapter.userProfile.AdapterCityList;
import adapter.userProfile.AdapterCountryList;
import adapter.userProfile.AdapterStateList;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import customclass.GlideApp;

import database.SqliteDB;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listener.SnakeBarActionListner;

import matisse.Matisse;
import matisse.MimeType;
import matisse.engine.impl.GlideEngine;
import matisse.internal.entity.CaptureStrategy;

import model.SimpleMsgModel;
import model.localModelData.DataLocalForImageShare;
import model.portfolio.DataPortfolioFullDeatils;
import model.userProfile.DataCityList;
import model.userProfile.DataCountryList;
import model.userProfile.DataStateList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.ImagePicker.FilePickUtils;
import util.QuasabexAPI;
import util.Utils;

/**
 * Implements the snackbar listener so that both the no-internet snackbar and the server-error
 * snackbar can retry the submit through SnakeBarClickAction.
 */
public class ActivityAddEditPortfolioBasicInfo extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    private SharedPreferences sharedPrefs;
    private SqliteDB db;
    private PermissionListener permissionListener;
    /**
     * Holds this activity; it is handed to the Utils snackbar helpers so their action button calls
     * back into SnakeBarClickAction.
     */
    private SnakeBarActionListner snackBarListener;

    //country state city
    AdapterCountryList countryAdapter;
    AdapterStateList stateAdapter;
    AdapterCityList cityAdapter;



    private ImageView closeButton;
    private ImageView sendButton;
    private TextView headerText;
    private ImageView portfolioImage;
    private ImageView changeImageButton;
    private EditText portfolioNameInput;

    //country state city
    EditText countryInput, stateInput, cityInput;
    private EditText shortInfoInput;
    private EditText fullInfoInput;

    private TextInputLayout portfolioNameLayout;

    //country state city
      private TextInputLayout countryLayout, stateLayout, cityLayout;

    private TextInputLayout shortInfoLayout;
    private TextInputLayout fullInfoLayout;


    //country state city
     RecyclerView countryList, stateList, cityList;

    /**
     * Filled from the inputs only when the send button is tapped; submitPortfolio sends these
     * fields and reads the company name straight from its input.
     */
    private String shortInfo = "";
    private String fullInfo = "";

    //country state city
    private String countryName = "";
    /**
     * -1 means no country chosen. It is set by a tap in the country list or copied from the passed
     * portfolio, and onClick refuses to submit while it or either id below is -1.
     */
    int countryId = -1;

    private String stateName = "";
    int stateId = -1;

    private String cityName = "";
    private int cityId = -1;

    /**
     * True only once a picked image has been compressed, exists on disk and passed the size check;
     * submitPortfolio attaches the file at imagePath only when this is set.
     */
    private Boolean imageSelected = false;
    private File selectedFile = null;
    private String imagePath = "";

    String userId = "";
    String accessToken = "";
    String languageCode = "";

    /**
     * Passed to Matisse when the picker opens and matched in onActivityResult, so other activity
     * results are ignored.
     */
    private int pickImageRequestCode = 1453;

    //country state
    ArrayList<DataCountryList.CountryList> filteredCountries = new ArrayList<>();
    /**
     * Full list from the server; filteredCountries is the subset on screen, rebuilt by
     * countryWatcher from this list. The state and city pairs below work the same way.
     */
    ArrayList<DataCountryList.CountryList> countries = new ArrayList<>();

    ArrayList<DataStateList.StateList> filteredStates = new ArrayList<>();
    ArrayList<DataStateList.StateList> states = new ArrayList<>();

    ArrayList<DataCityList.CityList> filteredCities = new ArrayList<>();
    ArrayList<DataCityList.CityList> cities = new ArrayList<>();

    /**
     * Stays null when the intent carries no "model" extra, which makes this a new portfolio; when
     * set, it fills the form and enables the logo viewer in onClick.
     */
    private DataPortfolioFullDeatils.PortfolioDetail portfolioDetail = null;

    private String portfolioName = "";
    /**
     * Bundle.getInt returns 0 when "portfolio_id" is absent, so a new portfolio is submitted with
     * portfolio_id "0".
     */
    private int portfolioId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        //-----------set string from sqlite
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            Cursor cursor;
            try {
                cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setContentView(R.layout.activity_add_edit_portfolio_basic_info);

        closeButton = findViewById(R.id.imgclose);
        portfolioImage = findViewById(R.id.imgPortfolio);
        changeImageButton = findViewById(R.id.imgChangeImage);

        headerText = findViewById(R.id.txtHeader);
        sendButton = findViewById(R.id.imgSend);

        portfolioNameInput = findViewById(R.id.edtPortfolioName);
        countryInput = findViewById(R.id.edtCountry);
        stateInput = findViewById(R.id.edtState);
        cityInput = findViewById(R.id.edtCity);
        shortInfoInput = findViewById(R.id.edtPortfolioShortInfo);
        fullInfoInput = findViewById(R.id.edtPortfolioFullInfo);

        portfolioNameLayout = findViewById(R.id.textInputPortfolioName);
        countryLayout = findViewById(R.id.textInputCountry);
        stateLayout = findViewById(R.id.textInputState);
        cityLayout = findViewById(R.id.textInputCity);
        shortInfoLayout = findViewById(R.id.textPortfolioShortInfo);
        fullInfoLayout = findViewById(R.id.textPortfolioFullInfo);

        countryList = findViewById(R.id.recyclerViewCountry);
        stateList = findViewById(R.id.recyclerViewState);
        cityList = findViewById(R.id.recyclerViewCity);

        snackBarListener = this;

        // Header and hints come from the localized map loaded above, so they stay blank if the
        // table had no rows.
        headerText.setText(Appconstant.localLanguageList.get(626, ""));
        portfolioNameLayout.setHint(Appconstant.localLanguageList.get(627, ""));
        countryLayout.setHint(Appconstant.localLanguageList.get(628, ""));
        stateLayout.setHint(Appconstant.localLanguageList.get(629, ""));
        cityLayout.setHint(Appconstant.localLanguageList.get(630, ""));
        shortInfoLayout.setHint(Appconstant.localLanguageList.get(631, ""));
        fullInfoLayout.setHint(Appconstant.localLanguageList.get(632, ""));

        Bundle extras = getIntent().getExtras();
        // Without extras the activity finishes at once; the preferences, lists, listeners and
        // country fetch below are only set up when extras exist.
        if (extras != null) {
            portfolioDetail = (DataPortfolioFullDeatils.PortfolioDetail) extras.getSerializable("model");
            portfolioId = extras.getInt("portfolio_id");
            portfolioName = extras.getString("portfolio_name");

            // Edit mode. The ids are copied along with the names, so the user can submit without
            // touching the lists. The watchers are not attached yet, so these setText calls
            // neither filter nor open any list.
            if (portfolioDetail != null) {
                GlideApp
                        .with(ActivityAddEditPortfolioBasicInfo.this)
                        .load(portfolioDetail.getLogo().trim())
                        .placeholder(R.drawable.img_default_portfolio)
                        .error(R.drawable.img_default_portfolio)
                        .fallback(R.drawable.img_default_portfolio)
                        .into(portfolioImage);

                portfolioNameInput.setText(portfolioDetail.getCompanyName());
                shortInfoInput.setText(portfolioDetail.getShortInfo());
                fullInfoInput.setText(portfolioDetail.getDetailedInfo());

                countryId = portfolioDetail.getCountryId();
                countryName = portfolioDetail.getCountryName();

                stateId = portfolioDetail.getStateId();
                stateName = portfolioDetail.getStateName();

                cityId = portfolioDetail.getCityId();
                cityName = portfolioDetail.getCityName();

                countryInput.setText(countryName);
                stateInput.setText(stateName);
                cityInput.setText(cityName);
            }

            //-------define shared preferences
            sharedPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
            // Defaults "x" and "en" are used when the session keys are missing; these values go
            // into every request below.
            userId = sharedPrefs.getString("extra_user_id", "x");
            accessToken = sharedPrefs.getString("extra_access_token", "x");
            languageCode = sharedPrefs.getString("extra_current_lngcode", "en");

            //country
            ViewCompat.setNestedScrollingEnabled(countryList, true);
            countryList.setNestedScrollingEnabled(true);
            // Each list is vertical with no item animator. Its adapter is built over the filtered
            // list, which the watchers and network callbacks only clear and refill in place and
            // never reassign, each time followed by notifyDataSetChanged.
            RecyclerView.LayoutManager recyclerViewLayoutManagerCountry = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            countryList.setItemAnimator(null);
            countryList.setLayoutManager(recyclerViewLayoutManagerCountry);
            countryAdapter = new AdapterCountryList(this, filteredCountries);
            countryList.setAdapter(countryAdapter);
            countryAdapter.notifyDataSetChanged();
            //state
            ViewCompat.setNestedScrollingEnabled(stateList, true);
            stateList.setNestedScrollingEnabled(true);
            RecyclerView.LayoutManager recyclerViewLayoutManagerState = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            stateList.setItemAnimator(null);
            stateList.setLayoutManager(recyclerViewLayoutManagerState);
            stateAdapter = new AdapterStateList(this, filteredStates);
            stateList.setAdapter(stateAdapter);
            stateAdapter.notifyDataSetChanged();
            //City
            ViewCompat.setNestedScrollingEnabled(cityList, true);
            cityList.setNestedScrollingEnabled(true);
            RecyclerView.LayoutManager recyclerViewLayoutManagerCity = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            cityList.setItemAnimator(null);
            cityList.setLayoutManager(recyclerViewLayoutManagerCity);
            cityAdapter = new AdapterCityList(this, filteredCities);
            cityList.setAdapter(cityAdapter);
            cityAdapter.notifyDataSetChanged();

            countryAdapter.setOnItemClickListener(new AdapterCountryList.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, final int position, int viewType) {
                    // A new country makes the old state and city invalid, so their ids reset to -1
                    // here. Otherwise the old state id could be submitted with the new country.
                    // Each setText("") also fires that input's watcher, which briefly shows its
                    // list.
                    stateId = -1;
                    stateName = "";
                    stateInput.setText("");
                    cityId = -1;
                    cityName = "";
                    cityInput.setText("");

                    // position indexes filteredCountries, the list on screen, not the full
                    // countries list.
                    countryId = filteredCountries.get(position).getCountryId();
                    countryName = filteredCountries.get(position).getCountryName();
                    // setText fires countryWatcher, which shows the country list filtered to names
                    // containing the chosen one. loadStateList(true) then switches to the state
                    // list once the states arrive.
                    countryInput.setText(countryName);
                    loadStateList(true);
                }
            });


            stateAdapter.setOnItemClickListener(new AdapterStateList.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, final int position, int viewType) {
                    // Only the city depends on the state, so only it is reset before the new
                    // state's cities load.
                    cityId = -1;
                    cityName = "";
                    cityInput.setText("");

                    stateId = filteredStates.get(position).getStateId();
                    stateName = filteredStates.get(position).getStateName();
                    stateInput.setText(stateName);
                    loadCityList(true);
                }
            });


            cityAdapter.setOnItemClickListener(new AdapterCityList.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, final int position, int viewType) {
                    // Indexes filteredCities, the filtered list on screen.
                    cityId = filteredCities.get(position).getCityId();
                    cityName = filteredCities.get(position).getCityName();
                    cityInput.setText(cityName);
                    // The setText above fires cityWatcher, which makes the city list visible, so
                    // hiding it has to come after.
                    cityList.setVisibility(View.GONE);
                }

            });

            //-----------handel click
            sendButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            portfolioImage.setOnClickListener(this);
            changeImageButton.setOnClickListener(this);
            countryInput.setOnClickListener(this);
            stateInput.setOnClickListener(this);
            cityInput.setOnClickListener(this);

            //-------init country from server
            Call<DataCountryList> call = APIclient.getClient().create(QuasabexAPI.class).GetCountryList(userId,
                    accessToken, languageCode);
            call.enqueue(new Callback<DataCountryList>() {
                @Override
                public void onResponse(Call<DataCountryList> call, Response<DataCountryList> response) {
                    try {
                        // Both lists are cleared before success is checked, so a failed or empty
                        // response leaves the country list empty.
                        filteredCountries.clear();
                        countries.clear();
                        if (response.isSuccessful()) {
                            if (response.body().getMsgcode() == 1) {
                                if (response.body().getCountryList().size() > 0) {
                                    // The country input becomes interactive only when at least one
                                    // country came back.
                                    countryInput.setClickable(true);
                                    countryInput.setFocusable(true);
                                    countryInput.setLongClickable(true);
                                    countryInput.setFocusableInTouchMode(true);


                                    filteredCountries.addAll(response.body().getCountryList());
                                    countries.addAll(response.body().getCountryList());
                                    countryAdapter.notifyDataSetChanged();

                                    // preload the states of an already selected country
                                    if (countryId != -1)
                                    {
                                        // Reached in edit mode when a country id was prefilled.
                                        // false means no progress dialog and no list shown, so the
                                        // filled form stays as it is while the states load in the
                                        // background.
                                        loadStateList(false);
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<DataCountryList> call, Throwable t) {
                    if (!call.isCanceled()) {
                        t.printStackTrace();
                    }
                }
            });

            // On grant the picker opens 300 ms later on the UI thread; a denial does nothing here.
            permissionListener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    openImagePicker();
                                }
                            });
                        }
                    }, 300);
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {

                }
            };

            //country inputs listener
            countryInput.addTextChangedListener(countryWatcher);
            // These two and the country watcher above are attached after the prefill, so only
            // later text changes (typing or the setText calls in the item listeners) trigger
            // filtering.
            stateInput.addTextChangedListener(stateWatcher);
            cityInput.addTextChangedListener(cityWatcher);
        } else {
            finish();
        }
    }

    /**
     * The company name sent is the one typed in portfolioNameInput. Relies on shortInfo, fullInfo
     * and the three ids set in onClick.
     */
    private void submitPortfolio() {
        // Keyboard is hidden and a progress dialog is shown until either Retrofit callback hides
        // it.
        Utils.hideKeyboard(ActivityAddEditPortfolioBasicInfo.this);
        Utils.ShowProgressDialog(ActivityAddEditPortfolioBasicInfo.this, Appconstant.localLanguageList.get(950, ""));

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // Every value is sent as a string. Ids are formatted as decimals, so a new portfolio with
        // id 0 and a city id of 5 send "0" and "5".
        builder.addFormDataPart("userId", userId);
        builder.addFormDataPart("accessToken", accessToken);
        builder.addFormDataPart("lngcode", languageCode);
        builder.addFormDataPart("portfolio_id", "" + portfolioId);
        String companyName = portfolioNameInput.getText().toString().trim();
        builder.addFormDataPart("company_name", companyName);
        builder.addFormDataPart("short_info", shortInfo);
        builder.addFormDataPart("detailed_info", fullInfo);
        builder.addFormDataPart("country_id", "" + countryId);
        builder.addFormDataPart("state_id", "" + stateId);
        builder.addFormDataPart("city_id", "" + cityId);


        // Without a selected image the form has no "image" part.
        if (imageSelected) {
            File file = new File(imagePath);
            builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }

        MultipartBody requestBody = builder.build();

        // The header is computed from these values joined in this exact order. For example, userId
        // "12", accessToken "t", fullInfo "Hi", cityId 5, companyName "Nova" and portfolioId 3
        // give "12tHi5Nova3". Reordering or adding parts changes the header.
        String hashkey = userId + accessToken + fullInfo + cityId + companyName + portfolioId;
        String header = Utils.calculateHeader(hashkey);

        Call<SimpleMsgModel> call = APIclient.getClient().create(QuasabexAPI.class).AddEditPortfolioBasicInfo(header, requestBody);
        call.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                // The dialog is hidden before the body is examined, so every outcome below runs
                // without it.
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 means saved: the caller gets RESULT_OK and the screen closes.
                        // 0 shows the server message and keeps the form open. 100 ends the
                        // session.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditPortfolioBasicInfo.this);
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (response.body().getMsgcode() == 0) {
                            // Drops the preview and the flag, so a resubmit sends no image unless
                            // one is picked again.
                            portfolioImage.setImageBitmap(null);
                            portfolioImage.invalidate();
                            imageSelected = false;
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditPortfolioBasicInfo.this);
                        } else if (response.body().getMsgcode() == 99) {

                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddEditPortfolioBasicInfo.this);
                            // All stored preferences, the session values included, are wiped. The
                            // splash screen then starts as the root of a new cleared task, so back
                            // cannot return to this screen.
                            sharedPrefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddEditPortfolioBasicInfo.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // A non-2xx response shows the server-error snackbar with mode 1; its
                        // action resubmits through SnakeBarClickAction.
                        Utils.ShowLongSnakeBarForServerError(ActivityAddEditPortfolioBasicInfo.this, 1, snackBarListener);
                    }
                } catch (Exception e) {
                    // Any exception while reading the response is only printed; the dialog is
                    // already hidden and the form stays as it is.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                // The dialog is hidden on failure too; a cancelled call shows nothing, any other
                // failure offers the mode 1 retry.
                Utils.HideProgressDialog();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddEditPortfolioBasicInfo.this, 1, snackBarListener);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.imgChangeImage:
                // From Android 6.0 up, camera and storage permissions are checked at runtime, and
                // TedPermission calls permissionListener when they are granted. Earlier versions
                // grant them at install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TedPermission.with(this)
                            .setPermissionListener(permissionListener)
                            .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                            .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                            .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                            .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                            .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                            .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .check();
                } else {
                    openImagePicker();
                }
                break;
            case R.id.imgSend:
                // Text is read at send time; submitPortfolio uses the short and full info, while
                // countryName is kept in its field.
                countryName = countryInput.getText().toString().trim();
                shortInfo = shortInfoInput.getText().toString().trim();

                fullInfo = fullInfoInput.getText().toString().trim();

                // Ids are checked in country, state, city order, and the first missing one shows
                // its message and stops. Typing a name never sets an id; only a list tap or the
                // prefilled portfolio does.
                if (countryId == -1) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(946, ""), ActivityAddEditPortfolioBasicInfo.this);
                    return;
                } else if (stateId == -1) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(947, ""), ActivityAddEditPortfolioBasicInfo.this);
                    return;
                } else if (cityId == -1) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(948, ""), ActivityAddEditPortfolioBasicInfo.this);
                    return;
                }
                checkNetworkAndSubmit();
                break;

            case R.id.imgPortfolio:
                // Only in edit mode: the viewer gets the stored logo URL, not an image picked on
                // this screen.
                if (portfolioDetail != null) {
                    DataLocalForImageShare dataLocalForImageShare = new DataLocalForImageShare(portfolioDetail.getLogo(),
                            portfolioDetail.getStateName(), portfolioDetail.getStateName());

                    Intent showIntent = new Intent(this, ActivityImgViewer.class);
                    showIntent.putExtra("model", dataLocalForImageShare);
                    startActivity(showIntent);
                }
                break;
        }
    }

    private void checkNetworkAndSubmit() {
        // With no network the infinite snackbar uses mode 0, and its action comes back here, so
        // each tap retries until a connection exists.
        if (Utils.isNetworkAvailable(this)) {
            submitPortfolio();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snackBarListener);
        }
    }

    @Override
    public void SnakeBarClickAction(int mode) {
        // Both modes (0 from the no-internet snackbar, 1 from the server-error one) retry the same
        // way, checking the network before resubmitting.
        switch (mode) {
            case 0:
                checkNetworkAndSubmit();
                break;
            case 1:
                checkNetworkAndSubmit();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the closing transition paired with the opening one set at the start of onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result from the picker opened by openImagePicker.
        if (resultCode == RESULT_OK && requestCode == pickImageRequestCode) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            if (mSelected.size() > 0) {
                // Only the first path is used, since the picker allows one selection; a compressed
                // copy is uploaded rather than the original file.
                String compressedPathForSelectedImage = FilePickUtils.compressMultipleSelectedImage(mSelected.get(0), this);
                // An empty path from the compressor leaves the current selection unchanged.
                if (!compressedPathForSelectedImage.equalsIgnoreCase("")) {
                    File imageFile = new File(compressedPathForSelectedImage);
                    if (imageFile.exists()) {
                        // Flag and path are set before the size check, which clears them again
                        // when the file is too large.
                        imageSelected = true;
                        imagePath = imageFile.getPath();
                        try {
                            // Size is counted in whole megabytes by integer division: 5,500,000
                            // bytes gives 5371 KB and then 5 MB, so the fraction is dropped before
                            // the comparison with Appconstant.MAX_IMAGE_SIZE.
                            if ((imageFile.length() / 1024) / 1024 > Appconstant.MAX_IMAGE_SIZE) {
                                imageSelected = false;
                                imagePath = "";
                                Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), ActivityAddEditPortfolioBasicInfo.this);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The preview loads through a Uri that Utils builds from the compressed
                        // file.
                        Uri uri = Utils.getUriFromFile(this, imageFile);
                        String selectedImageUrl = uri.toString();

                        GlideApp.with(ActivityAddEditPortfolioBasicInfo.this)
                                .load(selectedImageUrl)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post)
                                .into(portfolioImage);

                    } else {
                        // If the compressed file is missing, any earlier selection is cleared, so
                        // no image is sent.
                        imagePath = "";
                        imageSelected = false;
                    }
                }
            }
        }
    }

    private void openImagePicker() {
        // Opens Matisse for one image only, allows camera capture through the app's file provider
        // authority and locks to portrait; the chosen path comes back in onActivityResult under
        // pickImageRequestCode.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.quasabex.startupWeb.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Group)
                .imageEngine(new GlideEngine())
                .forResult(pickImageRequestCode);
    }

    // loads the states of the selected country; showDlg shows progress and the state list
    private void loadStateList(final boolean showDlg) {
        // Dialog and keyboard handling only apply when the user picked a country; the silent
        // edit-mode preload skips them.
        if (showDlg) {
            Utils.hideKeyboard(ActivityAddEditPortfolioBasicInfo.this);
            Utils.ShowProgressDialog(ActivityAddEditPortfolioBasicInfo.this, Appconstant.localLanguageList.get(950, ""));
        }


        // The empty strings add nothing, so userId "12", accessToken "t", languageCode "en" and
        // countryId 5 hash "12ten5".
        String hashkey = userId + "" + accessToken + "" + languageCode + "" + countryId;
        String header = Utils.calculateHeader(hashkey);

        Call<DataStateList> call = APIclient.getClient().create(QuasabexAPI.class).GetStateListbyCountry(header, userId, accessToken,
                languageCode, countryId);
        call.enqueue(new Callback<DataStateList>() {
            @Override
            public void onResponse(Call<DataStateList> call, Response<DataStateList> response) {

                if (showDlg) {
                    Utils.HideProgressDialog();
                }
                try {
                    // Cleared before the success check, so an error or empty reply leaves no
                    // states to pick.
                    filteredStates.clear();
                    states.clear();
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getStateList().size() > 0) {
                                stateInput.setClickable(true);
                                stateInput.setFocusable(true);
                                stateInput.setLongClickable(true);
                                stateInput.setFocusableInTouchMode(true);


                                filteredStates.addAll(response.body().getStateList());
                                states.addAll(response.body().getStateList());

                                // Only a user-driven load switches to the state list; the silent
                                // preload leaves every list hidden.
                                if (showDlg) {
                                    stateList.setVisibility(View.VISIBLE);
                                    countryList.setVisibility(View.GONE);
                                    cityList.setVisibility(View.GONE);
                                }

                                stateAdapter.notifyDataSetChanged();

                                // preload the cities of an already selected state
                                if (stateId != -1)
                                {
                                    // A country tap resets stateId to -1 first, so this city
                                    // preload runs only in the edit-mode chain that starts from
                                    // the prefilled ids.
                                    loadCityList(false);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataStateList> call, Throwable t) {
                if (showDlg) {
                    Utils.HideProgressDialog();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    // The error toast is shown whether or not the load was silent; cancelled calls
                    // stay quiet.
                    Utils.showToastShortForErrorOccured(ActivityAddEditPortfolioBasicInfo.this);
                }
            }
        });
    }

    // loads the cities of the selected state; showDlg shows progress and the city list
    private void loadCityList(final boolean showDlg) {
        if (showDlg) {
            Utils.hideKeyboard(ActivityAddEditPortfolioBasicInfo.this);
            // Same progress handling as loadStateList, skipped for the silent preload.
            Utils.ShowProgressDialog(ActivityAddEditPortfolioBasicInfo.this, Appconstant.localLanguageList.get(950, ""));
        }


        // Same format as the state request with stateId last: userId "12", accessToken "t",
        // languageCode "en" and stateId 8 hash "12ten8".
        String hashkey = userId + "" + accessToken + "" + languageCode + "" + stateId;
        String header = Utils.calculateHeader(hashkey);

        Call<DataCityList> call = APIclient.getClient().create(QuasabexAPI.class).GetCityListbyState(header, userId, accessToken,
                languageCode, stateId);
        call.enqueue(new Callback<DataCityList>() {
            @Override
            public void onResponse(Call<DataCityList> call, Response<DataCityList> response) {

                if (showDlg) {
                    Utils.HideProgressDialog();
                }
                try {
                    // Cleared before the success check, so the previous state's cities never
                    // remain after a new state is chosen.
                    filteredCities.clear();
                    cities.clear();
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getCityList().size() > 0) {
                                cityInput.setClickable(true);
                                cityInput.setFocusable(true);
                                cityInput.setLongClickable(true);
                                cityInput.setFocusableInTouchMode(true);


                                filteredCities.addAll(response.body().getCityList());
                                cities.addAll(response.body().getCityList());
                                // Only a user-driven load shows the city list and hides the other
                                // two.
                                if (showDlg) {
                                    cityList.setVisibility(View.VISIBLE);
                                    stateList.setVisibility(View.GONE);
                                    countryList.setVisibility(View.GONE);
                                }

                                cityAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataCityList> call, Throwable t) {
                if (showDlg) {
                    Utils.HideProgressDialog();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.showToastShortForErrorOccured(ActivityAddEditPortfolioBasicInfo.this);
                }
            }
        });
    }

    /**
     * On every change to the country text this shows the country list, hides the other two, then
     * rebuilds filteredCountries from countries.
     */
    private final TextWatcher countryWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if (countryList.getVisibility() == View.GONE) {
                countryList.setVisibility(View.VISIBLE);
            }

            if (stateList.getVisibility() == View.VISIBLE) {
                stateList.setVisibility(View.GONE);
            }

            if (cityList.getVisibility() == View.VISIBLE) {
                cityList.setVisibility(View.GONE);
            }

            // Case-insensitive substring match: "in" keeps "India" and "Finland". An empty query
            // restores the full list, so clearing the input shows every country again.
            String query = s.toString();
            if (query.length() > 0) {
                filteredCountries.clear();
                for (DataCountryList.CountryList country : countries) {
                    // Null entries are skipped rather than matched.
                    if (country != null && country.getCountryName().toLowerCase().contains(query.toLowerCase())) {
                        filteredCountries.add(country);
                    }
                }
                countryAdapter.notifyDataSetChanged();
            } else {
                filteredCountries.clear();
                filteredCountries.addAll(countries);
                countryAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * Same scheme as countryWatcher over the states, which hold only the last country's states
     * fetched by loadStateList.
     */
    private final TextWatcher stateWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if (stateList.getVisibility() == View.GONE) {
                stateList.setVisibility(View.VISIBLE);
            }

            if (countryList.getVisibility() == View.VISIBLE) {
                countryList.setVisibility(View.GONE);
            }

            if (cityList.getVisibility() == View.VISIBLE) {
                cityList.setVisibility(View.GONE);
            }
            String query = s.toString();
            // Substring match ignoring case; an empty query shows every state of that country.
            if (query.length() > 0) {
                filteredStates.clear();
                for (DataStateList.StateList state : states) {
                    if (state != null && state.getStateName().toLowerCase().contains(query.toLowerCase())) {
                        filteredStates.add(state);
                    }
                }
                stateAdapter.notifyDataSetChanged();
            } else {
                filteredStates.clear();
                filteredStates.addAll(states);
                stateAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same scheme over the cities of the last state loaded. The city item listener hides the list
     * after its own setText, because this watcher reopens it.
     */
    private final TextWatcher cityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if (cityList.getVisibility() == View.GONE) {
                cityList.setVisibility(View.VISIBLE);
            }

            if (countryList.getVisibility() == View.VISIBLE) {
                countryList.setVisibility(View.GONE);
            }

            if (stateList.getVisibility() == View.VISIBLE) {
                stateList.setVisibility(View.GONE);
            }

            String query = s.toString();
            // Substring match ignoring case; an empty query restores every loaded city.
            if (query.length() > 0) {
                filteredCities.clear();
                for (DataCityList.CityList city : cities) {
                    if (city != null && city.getCityName().toLowerCase().contains(query.toLowerCase())) {
                        filteredCities.add(city);
                    }
                }
                cityAdapter.notifyDataSetChanged();
            } else {
                filteredCities.clear();
                filteredCities.addAll(cities);
                cityAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
