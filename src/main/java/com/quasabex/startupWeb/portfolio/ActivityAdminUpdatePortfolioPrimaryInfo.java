/*
 * Collects a portfolio's contact details, short description, place and an optional new logo, then
 * posts them as one multipart form. onCreate fills the form from the launching extras and the
 * stored session, wires up three searchable place lists, and starts loadCountries, which goes on
 * to loadStates and loadCities when a place is already set. Picking a country or state resets the
 * levels below it and fetches the next list, and FilterWatcher narrows the visible list as the
 * admin types. Send checks the fields and the network before calling sendPrimaryInfo, whose reply
 * closes the screen, restarts the app at the splash screen or shows a message.
 */
package com.quasabex.startupWeb.portfolio;

import adapter.userProfile.AdapterCityList;
import adapter.userProfile.AdapterCountryList;
import adapter.userProfile.AdapterStateList;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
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
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import customclass.GlideApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listener.SnakeBarActionListner;

import matisse.Matisse;
import matisse.MimeType;
import matisse.engine.impl.GlideEngine;
import matisse.internal.entity.CaptureStrategy;

import model.SimpleMsgModel;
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
 * Asks a portfolio's admin for the primary details the portfolio still lacks (logo, mobile, email,
 * short description, country, state and city), pre-filled with what it has, and sends them to
 * portfolio/addeditimportantportfolioinfo/. fragmentPortfolioFirstTab opens it while any of them
 * is missing; flag 1 makes it compulsory (no close button). The portfolio counterpart of
 * ActivityAdminUpdateGroupPrimaryInfo, on the same layout.
 */
public class ActivityAdminUpdatePortfolioPrimaryInfo extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    /**
     * Request code passed to Matisse in openImagePicker and matched in onActivityResult, so
     * results from other requests are ignored.
     */
    private static final int PICK_IMAGE_REQUEST = 1453;

    /**
     * Session values read from shared preferences in onCreate and sent with every request; a
     * missing user id or token falls back to "x" and a missing language to "en".
     */
    private String userId = "", accessToken = "", languageCode = "";
    private int portfolioId = 0;
    /**
     * portfolioName comes only from the extras and is sent unchanged; mobile, email and shortDesc
     * start from the extras and are overwritten with the trimmed field text when Send is pressed.
     */
    private String portfolioName = "", shortDesc = "", mobile = "", email = "";
    // An id of -1 means the choice was cleared by picking a new place above it.
    private int countryId = 0, stateId = 0, cityId = 0;
    /**
     * Path of the compressed logo accepted in onActivityResult; while it is empty, sendPrimaryInfo
     * adds no image part.
     */
    private String imagePath = "";

    private ImageView logoImage;
    private EditText mobileEdit, emailEdit, shortInfoEdit, countryEdit, stateEdit, cityEdit;
    private RecyclerView countryRecycler, stateRecycler, cityRecycler;
    // The filtered lists are the adapters' own lists; the all lists hold what the server sent.
    private final ArrayList<DataCountryList.CountryList> filteredCountries = new ArrayList<>(), allCountries = new ArrayList<>();
    private final ArrayList<DataStateList.StateList> filteredStates = new ArrayList<>(), allStates = new ArrayList<>();
    private final ArrayList<DataCityList.CityList> filteredCities = new ArrayList<>(), allCities = new ArrayList<>();
    /**
     * Each adapter is built on its filtered list, so every update reaches the screen by clearing
     * and refilling that list and then calling notifyDataSetChanged.
     */
    private AdapterCountryList countryAdapter;
    private AdapterStateList stateAdapter;
    private AdapterCityList cityAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_admin_update_group_primary_info);

        Bundle bundle = getIntent().getExtras();
        // Without extras there is no portfolio id to update, so the screen closes; the return
        // keeps the rest of onCreate from running on a finishing activity.
        if (bundle == null) {
            finish();
            return;
        }
        portfolioId = bundle.getInt("portfolio_id");
        portfolioName = bundle.getString("portfolio_name");
        shortDesc = bundle.getString("shortDesc");
        mobile = bundle.getString("mobile");
        email = bundle.getString("email");
        // getInt gives 0 for a missing key, so an absent country, state or city id counts as not
        // chosen and fails the check in onClick.
        countryId = bundle.getInt("country_id");
        stateId = bundle.getInt("state_id");
        cityId = bundle.getInt("city_id");

        userId = getSharedPreferences("startweb_local_pref", MODE_PRIVATE).getString("extra_user_id", "x");
        accessToken = getSharedPreferences("startweb_local_pref", MODE_PRIVATE).getString("extra_access_token", "x");
        languageCode = getSharedPreferences("startweb_local_pref", MODE_PRIVATE).getString("extra_current_lngcode", "en");

        logoImage = findViewById(R.id.imgGroup);
        mobileEdit = findViewById(R.id.edtGroupmobile);
        emailEdit = findViewById(R.id.edtGroupEmil);
        shortInfoEdit = findViewById(R.id.edtGroupShortInfo);
        countryEdit = findViewById(R.id.edtCountry);
        stateEdit = findViewById(R.id.edtState);
        cityEdit = findViewById(R.id.edtCity);
        countryRecycler = findViewById(R.id.recyclerViewCountry);
        stateRecycler = findViewById(R.id.recyclerViewState);
        cityRecycler = findViewById(R.id.recyclerViewCity);

        ((TextView) findViewById(R.id.txtHeader)).setText(Appconstant.localLanguageList.get(915, ""));
        ((TextView) findViewById(R.id.txtHeaderMain)).setText(Appconstant.localLanguageList.get(916, ""));
        ((TextInputLayout) findViewById(R.id.textInputGroupName)).setHint(Appconstant.localLanguageList.get(580, ""));
        ((TextInputLayout) findViewById(R.id.textInputCountry)).setHint(Appconstant.localLanguageList.get(581, ""));
        ((TextInputLayout) findViewById(R.id.textInputState)).setHint(Appconstant.localLanguageList.get(582, ""));
        ((TextInputLayout) findViewById(R.id.textInputCity)).setHint(Appconstant.localLanguageList.get(583, ""));
        ((TextInputLayout) findViewById(R.id.textGroupShortInfo)).setHint(Appconstant.localLanguageList.get(584, ""));
        ((TextInputLayout) findViewById(R.id.textInputGroupmobile)).setHint(Appconstant.localLanguageList.get(596, ""));
        ((TextInputLayout) findViewById(R.id.textInputGroupEmil)).setHint(Appconstant.localLanguageList.get(587, ""));

        // Flag 1 means the admin may not leave without completing the details.
        findViewById(R.id.imgclose).setVisibility(bundle.getInt("flag") == 1 ? View.GONE : View.VISIBLE);
        // A null logo URL shows the fallback image and a failed load shows the error image; both
        // are the default community image.
        GlideApp.with(this).load(bundle.getString("logo")).placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(logoImage);
        ((EditText) findViewById(R.id.edtGroupName)).setText(portfolioName);
        mobileEdit.setText(mobile);
        emailEdit.setText(email);
        shortInfoEdit.setText(shortDesc);
        // The place names are set before the text watchers are added at the end of onCreate, so
        // pre-filling neither opens nor filters a list.
        countryEdit.setText(bundle.getString("country_name"));
        stateEdit.setText(bundle.getString("state_name"));
        cityEdit.setText(bundle.getString("city_name"));

        countryAdapter = new AdapterCountryList(this, filteredCountries);
        stateAdapter = new AdapterStateList(this, filteredStates);
        cityAdapter = new AdapterCityList(this, filteredCities);
        countryRecycler.setLayoutManager(new LinearLayoutManager(this));
        stateRecycler.setLayoutManager(new LinearLayoutManager(this));
        cityRecycler.setLayoutManager(new LinearLayoutManager(this));
        countryRecycler.setAdapter(countryAdapter);
        stateRecycler.setAdapter(stateAdapter);
        cityRecycler.setAdapter(cityAdapter);
        // Picking a place clears the levels below it and loads the next level's list.
        countryAdapter.setOnItemClickListener((view, pos, tab) -> {
            // pos indexes the filtered list that the adapter shows, not allCountries, so a tap on
            // a narrowed list still yields the tapped country.
            countryId = filteredCountries.get(pos).getCountryId();
            countryEdit.setText(filteredCountries.get(pos).getCountryName());
            stateId = -1;
            cityId = -1;
            // Each setText here fires that field's FilterWatcher, so the visible list switches to
            // states and then cities until loadStates shows the new states.
            stateEdit.setText("");
            cityEdit.setText("");
            Utils.hideKeyboard(this);
            // loadStates reads countryId when it builds the request, so the id has to be set
            // before this call.
            loadStates(true);
        });
        stateAdapter.setOnItemClickListener((view, pos, tab) -> {
            // As with countries, the tapped row is looked up in the filtered list the adapter is
            // showing.
            stateId = filteredStates.get(pos).getStateId();
            stateEdit.setText(filteredStates.get(pos).getStateName());
            cityId = -1;
            cityEdit.setText("");
            Utils.hideKeyboard(this);
            // loadCities builds its request from the stateId set above and shows the city list
            // when the reply succeeds.
            loadCities(true);
        });
        cityAdapter.setOnItemClickListener((view, pos, tab) -> {
            cityId = filteredCities.get(pos).getCityId();
            cityEdit.setText(filteredCities.get(pos).getCityName());
            Utils.hideKeyboard(this);
            // The setText above fires the city watcher, which shows the city list again, so the
            // list can only be hidden after it.
            cityRecycler.setVisibility(View.GONE);
        });

        // Countries are requested once; for a pre-filled place, loadCountries then loads its
        // states and cities without showing those lists.
        loadCountries();
        // From here on, every change in a place field, whether typed or set in code, shows and
        // filters that field's list.
        countryEdit.addTextChangedListener(new FilterWatcher(0));
        stateEdit.addTextChangedListener(new FilterWatcher(1));
        cityEdit.addTextChangedListener(new FilterWatcher(2));
        findViewById(R.id.imgSend).setOnClickListener(this);
        findViewById(R.id.imgclose).setOnClickListener(this);
        findViewById(R.id.imgChangeImage).setOnClickListener(this);
    }

    /**
     * The countries, and for a place already set the states and cities under it, so that typing
     * can narrow each list.
     */
    private void loadCountries() {
        // GetCountryList takes only the session values, with no computed header, unlike the state,
        // city and send calls.
        APIclient.getClient().create(QuasabexAPI.class).GetCountryList(userId, accessToken, languageCode).enqueue(new Callback<DataCountryList>() {
            @Override
            public void onResponse(Call<DataCountryList> call, Response<DataCountryList> response) {
                // Only a successful body with msgcode 1 replaces the lists; any other reply leaves
                // them as they were and shows no message.
                if (response.isSuccessful() && response.body() != null && response.body().getMsgcode() == 1) {
                    allCountries.clear();
                    allCountries.addAll(response.body().getCountryList());
                    filteredCountries.clear();
                    filteredCountries.addAll(allCountries);
                    countryAdapter.notifyDataSetChanged();
                    // A country id above 0 means the extras pre-filled a place, so its states are
                    // fetched as well; a cleared -1 or an absent 0 skips this.
                    if (countryId > 0) {
                        loadStates(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataCountryList> call, Throwable t) {
                // A failure is only logged, so the place lists stay empty and typing has nothing
                // to filter.
                t.printStackTrace();
            }
        });
    }

    /**
     * show is true when the admin picked a country and now chooses among its states.
     */
    private void loadStates(boolean show) {
        // The background loads started from loadCountries pass false, so they run without a
        // progress dialog.
        if (show) {
            Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        }
        // The first argument is Utils.calculateHeader over the user id, token, language code and
        // country id joined as text, for example "u1" + "t9" + "en" + 12 gives "u1t9en12"; the
        // same values follow as plain parameters.
        APIclient.getClient().create(QuasabexAPI.class).GetStateListbyCountry(Utils.calculateHeader(userId + accessToken + languageCode + countryId),
                userId, accessToken, languageCode, countryId).enqueue(new Callback<DataStateList>() {
            @Override
            public void onResponse(Call<DataStateList> call, Response<DataStateList> response) {
                Utils.HideProgressDialog();
                // Both lists are cleared before the reply is checked, so a rejected reply leaves
                // an empty state list rather than the previous country's states.
                allStates.clear();
                filteredStates.clear();
                if (response.isSuccessful() && response.body() != null && response.body().getMsgcode() == 1) {
                    allStates.addAll(response.body().getStateList());
                    filteredStates.addAll(allStates);
                    // A country the admin just picked opens the state list; a pre-filled state
                    // instead continues the chain by loading its cities silently.
                    if (show) {
                        showList(1);
                    } else if (stateId > 0) {
                        loadCities(false);
                    }
                }
                // Runs on every reply, so an emptied list is shown as empty too.
                stateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<DataStateList> call, Throwable t) {
                // onFailure leaves the lists untouched, so the states loaded earlier stay
                // selectable.
                Utils.HideProgressDialog();
                Utils.showToastShortForErrorOccured(ActivityAdminUpdatePortfolioPrimaryInfo.this);
            }
        });
    }

    /**
     * show is true when the admin picked a state and now chooses among its cities.
     */
    private void loadCities(boolean show) {
        if (show) {
            Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        }
        // Same header scheme as for states, ending with the state id instead of the country id.
        APIclient.getClient().create(QuasabexAPI.class).GetCityListbyState(Utils.calculateHeader(userId + accessToken + languageCode + stateId),
                userId, accessToken, languageCode, stateId).enqueue(new Callback<DataCityList>() {
            @Override
            public void onResponse(Call<DataCityList> call, Response<DataCityList> response) {
                Utils.HideProgressDialog();
                // As in loadStates, clearing first means a rejected reply shows no cities rather
                // than those of an earlier state.
                allCities.clear();
                filteredCities.clear();
                if (response.isSuccessful() && response.body() != null && response.body().getMsgcode() == 1) {
                    allCities.addAll(response.body().getCityList());
                    filteredCities.addAll(allCities);
                    // This ends the pre-fill chain; with show false the city list is filled but
                    // stays hidden.
                    if (show) {
                        showList(2);
                    }
                }
                cityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<DataCityList> call, Throwable t) {
                Utils.HideProgressDialog();
                Utils.showToastShortForErrorOccured(ActivityAdminUpdatePortfolioPrimaryInfo.this);
            }
        });
    }

    /**
     * Only one of the three lists shows at a time: 0 countries, 1 states, 2 cities.
     */
    private void showList(int level) {
        // A level outside 0 to 2 hides all three lists.
        countryRecycler.setVisibility(level == 0 ? View.VISIBLE : View.GONE);
        stateRecycler.setVisibility(level == 1 ? View.VISIBLE : View.GONE);
        cityRecycler.setVisibility(level == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Typing in a place field shows that field's list, narrowed to names containing the text,
     * ignoring case; empty text shows the whole list.
     */
    private final class FilterWatcher implements TextWatcher {
        private final int level;

        FilterWatcher(int level) {
            this.level = level;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both sides are lowercased with the default locale, so "PAR" and "par" both match
            // "Paris"; empty text matches every name, since every string contains "".
            String text = s.toString().toLowerCase();
            // The list is shown before it is filtered, so any edit, including the setText calls in
            // the item click listeners, switches the visible list to this level.
            showList(level);
            if (level == 0) {
                filteredCountries.clear();
                for (DataCountryList.CountryList country : allCountries) {
                    if (country.getCountryName().toLowerCase().contains(text)) {
                        filteredCountries.add(country);
                    }
                }
                countryAdapter.notifyDataSetChanged();
            } else if (level == 1) {
                filteredStates.clear();
                for (DataStateList.StateList state : allStates) {
                    if (state.getStateName().toLowerCase().contains(text)) {
                        filteredStates.add(state);
                    }
                }
                stateAdapter.notifyDataSetChanged();
            } else {
                filteredCities.clear();
                for (DataCityList.CityList city : allCities) {
                    if (city.getCityName().toLowerCase().contains(text)) {
                        filteredCities.add(city);
                    }
                }
                cityAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Only onTextChanged does work; this callback and afterTextChanged are empty.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * The first failing check shows its message and stops the send.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgSend) {
            // The trimmed values are stored in the fields so that sendPrimaryInfo, and any later
            // retry from a snackbar, sends exactly what passed these checks.
            mobile = mobileEdit.getText().toString().trim();
            email = emailEdit.getText().toString().trim();
            shortDesc = shortInfoEdit.getText().toString().trim();
            if (mobile.isEmpty()) {
                Utils.showToastShort(Appconstant.localLanguageList.get(1011, ""), this);
            } else if (email.isEmpty()) {
                Utils.showToastShort(Appconstant.localLanguageList.get(1010, ""), this);
            } else if (countryId <= 0) {
                Utils.showToastShort(Appconstant.localLanguageList.get(946, ""), this);
            } else if (stateId <= 0) {
                Utils.showToastShort(Appconstant.localLanguageList.get(947, ""), this);
            } else if (cityId <= 0) {
                Utils.showToastShort(Appconstant.localLanguageList.get(948, ""), this);
            } else {
                // Action 0 takes the same path as a snackbar retry, so the network check happens
                // in one place.
                SnakeBarClickAction(0);
            }
        } else if (id == R.id.imgclose) {
            onBackPressed();
        } else if (id == R.id.imgChangeImage) {
            // Below API 23 the permissions are granted at install, so the picker opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                TedPermission.with(this)
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // The picker opens only once the camera and storage permissions
                                // are all granted; a denial leaves everything unchanged.
                                openImagePicker();
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {
                            }
                        })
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
        }
    }

    /**
     * Both snackbars (no internet, server error) retry the send through here.
     */
    @Override
    public void SnakeBarClickAction(int action) {
        // With no network, an infinite snackbar is shown with action 0 and this activity as
        // listener, so its retry comes back here.
        if (Utils.isNetworkAvailable(this)) {
            sendPrimaryInfo();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, this);
        }
    }

    private void sendPrimaryInfo() {
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        // The portfolio id and place ids go as decimal strings, and the name part carries the name
        // from the extras, since the name field's text is never read back.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", userId)
                .addFormDataPart("accessToken", accessToken)
                .addFormDataPart("lngcode", languageCode)
                .addFormDataPart("portfolio_id", portfolioId + "")
                .addFormDataPart("portfolio_name", portfolioName)
                .addFormDataPart("mobile", mobile)
                .addFormDataPart("email", email)
                .addFormDataPart("short_desc", shortDesc)
                .addFormDataPart("country_id", countryId + "")
                .addFormDataPart("state_id", stateId + "")
                .addFormDataPart("city_id", cityId + "");
        // The image part is added only after a logo has passed the checks in onActivityResult;
        // otherwise the form carries text parts only.
        if (!imagePath.isEmpty()) {
            File file = new File(imagePath);
            builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        // The header is computed over the user id, token, portfolio name, portfolio id and mobile
        // in that order, so a changed mobile gives a different header.
        APIclient.getClient().create(QuasabexAPI.class)
                .AddPortfolioPrimaryInfoFromDash(Utils.calculateHeader(userId + accessToken + portfolioName + portfolioId + mobile), builder.build())
                .enqueue(new Callback<SimpleMsgModel>() {
                    @Override
                    public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                        Utils.HideProgressDialog();
                        // An unsuccessful HTTP status or an empty body shows the server-error
                        // snackbar with action 1; its retry calls SnakeBarClickAction and sends
                        // the form again.
                        if (!response.isSuccessful() || response.body() == null) {
                            Utils.ShowLongSnakeBarForServerError(ActivityAdminUpdatePortfolioPrimaryInfo.this, 1, ActivityAdminUpdatePortfolioPrimaryInfo.this);
                        } else if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAdminUpdatePortfolioPrimaryInfo.this);
                            finish();
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAdminUpdatePortfolioPrimaryInfo.this);
                            getSharedPreferences("startweb_local_pref", MODE_PRIVATE).edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAdminUpdatePortfolioPrimaryInfo.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else if (response.body().getMsgcode() != 99) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAdminUpdatePortfolioPrimaryInfo.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                        Utils.HideProgressDialog();
                        // A network or parsing failure gives the same retry snackbar as a bad HTTP
                        // reply.
                        Utils.ShowLongSnakeBarForServerError(ActivityAdminUpdatePortfolioPrimaryInfo.this, 1, ActivityAdminUpdatePortfolioPrimaryInfo.this);
                    }
                });
    }

    private void openImagePicker() {
        // Images only, a single choice, camera capture allowed with the captured file shared
        // through the app's provider authority, portrait only, and thumbnails at 0.85 scale.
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
                .forResult(PICK_IMAGE_REQUEST);
    }

    /**
     * The picked logo is compressed and kept to send; one larger than the app's limit is refused.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The || short-circuits, so obtainPathResult is reached only for an OK result of this
        // request; a cancelled pick returns before it.
        if (resultCode != RESULT_OK || requestCode != PICK_IMAGE_REQUEST || Matisse.obtainPathResult(data).size() == 0) {
            return;
        }
        // Only the first path is used, matching maxSelectable(1), and the compressed copy rather
        // than the original is what gets sent.
        String path = FilePickUtils.compressMultipleSelectedImage(Matisse.obtainPathResult(data).get(0), this);
        File file = new File(path);
        // An empty path or a missing file means compression produced nothing usable, so the
        // previous logo choice is kept.
        if (path.isEmpty() || !file.exists()) {
            return;
        }
        // Integer division floors to whole megabytes, so with a limit of 5 a file of 6,291,455
        // bytes gives 6143 KB, then 5 MB, and passes, while 6,291,456 bytes gives 6 MB and is
        // refused.
        if (file.length() / 1024 / 1024 > Appconstant.MAX_IMAGE_SIZE) {
            Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), this);
            return;
        }
        // Set only after every check, so a refused image never replaces an earlier accepted one.
        imagePath = file.getPath();
        // The preview loads from the file's Uri; if it cannot load, the default post image is
        // shown.
        GlideApp.with(this).load(Utils.getUriFromFile(this, file).toString()).placeholder(R.drawable.img_default_post)
                .error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(logoImage);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the opening transition set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
