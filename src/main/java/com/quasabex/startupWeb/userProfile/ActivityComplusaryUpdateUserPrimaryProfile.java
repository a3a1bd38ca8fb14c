/*
 * Runs a required profile form where the user sets first and last name, short info, a photo, and a
 * country, state and city picked from server lists. onCreate restores saved values from shared
 * preferences and fetches the countries. When a country id is already set, it chains quiet fetches
 * for that country's states and then the state's cities. Picking a list item resets every lower
 * level and fetches the next level with a progress dialog, while three text watchers filter each
 * cached full list into the list its adapter shows. Send checks the fields and ids, posts a
 * multipart form with an optional compressed image, and on success writes the returned profile
 * back to preferences and finishes with RESULT_OK.
 */
package com.quasabex.startupWeb.userProfile;

import adapter.userProfile.AdapterCityList;
import adapter.userProfile.AdapterCountryList;
import adapter.userProfile.AdapterStateList;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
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

import matisse.Matisse;
import matisse.MimeType;
import matisse.engine.impl.GlideEngine;
import matisse.internal.entity.CaptureStrategy;

import model.localModelData.DataLocalForImageShare;
import model.userProfile.DataCityList;
import model.userProfile.DataCountryList;
import model.userProfile.DataStateList;
import model.userProfile.DataUserProfileComplusaryUpdate;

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
 * Acts as its own click listener for the buttons, the photo and the location fields; onClick
 * dispatches by view id.
 */
public class ActivityComplusaryUpdateUserPrimaryProfile extends AppCompatActivity implements View.OnClickListener {

    private ImageView closeButton;
    private ImageView sendButton;
    private TextView headerText;
    private TextView headerMainText;
    private ImageView changeImageButton;

    private EditText firstNameEdit;
    private EditText lastNameEdit;

    /**
     * These fields show the chosen location names and also serve as filter inputs through the text
     * watchers declared further down.
     */
    EditText countryEdit;
    EditText stateEdit;
    EditText cityEdit;

    private EditText shortInfoEdit;


    private TextInputLayout firstNameInput;
    private TextInputLayout lastNameInput;
    private TextInputLayout countryInput;
    private TextInputLayout stateInput;
    private TextInputLayout cityInput;
    private TextInputLayout shortInfoInput;

    ImageView userImage;

    /**
     * The watchers and loaders switch between these lists so that one of them is brought forward
     * at a time.
     */
    RecyclerView countryList;
    RecyclerView stateList;
    RecyclerView cityList;

    SharedPreferences preferences;

    /**
     * firstName, lastName, shortInfo and countryName are read from the edit fields only when send
     * is pressed.
     */
    private String firstName = "";
    private String lastName = "";
    private String shortInfo = "";
    private String countryName = "";
    /**
     * -1 means no choice at this level; send refuses to go on while any of the three ids is -1,
     * and a country pick resets stateId and cityId to -1.
     */
    int countryId = -1;
    private String stateName = "";
    int stateId = -1;
    private String cityName = "";
    private int cityId = -1;

    /**
     * Set to true only after a picked image compresses to an existing file within the size limit;
     * send attaches a file only while this is true.
     */
    Boolean imageSelected = false;

    private File imageFile = null;
    private String imagePath = "";

    private SqliteDB database;

    String userId = "";
    String accessToken = "";
    String languageCode = "";

    /**
     * onActivityResult compares against this code to recognise the image picker's result.
     */
    private int pickImageRequestCode = 1453;

    /**
     * For each level, the all list holds the last server result and the filtered list holds what
     * the adapter displays. Both lists are only changed in place with clear and addAll, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    ArrayList<DataCountryList.CountryList> filteredCountries = new ArrayList<>();
    ArrayList<DataCountryList.CountryList> allCountries = new ArrayList<>();
    AdapterCountryList countryAdapter;

    ArrayList<DataStateList.StateList> filteredStates = new ArrayList<>();
    ArrayList<DataStateList.StateList> allStates = new ArrayList<>();
    AdapterStateList stateAdapter;

    ArrayList<DataCityList.CityList> filteredCities = new ArrayList<>();
    ArrayList<DataCityList.CityList> allCities = new ArrayList<>();
    AdapterCityList cityAdapter;

    /**
     * Profile values as stored in preferences when the screen opened; the ids seed the working
     * ids, and the image, first name and short info feed the full-size viewer.
     */
    private String savedImage = "";
    private String savedFirstName = "";
    private String savedLastName = "";
    private String savedCountry = "";
    private String savedState = "";
    private String savedCity = "";
    private String savedShortInfo = "";
    /**
     * These default to 0, not -1, when the preference is absent, so a restored id of 0 counts as
     * chosen and still starts the quiet state fetch.
     */
    int savedCountryId = 0;
    private int savedStateId = 0;
    private int savedCityId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation; onPause sets the reverse pair for leaving.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = SqliteDB.getInstance(this);
        // Fills the shared string table from SQLite only when it is empty, mapping column 0 as an
        // int key to column 1 as text. A failure is only printed and leaves the table partly or
        // wholly empty, so lookups fall back to their empty default.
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
        // The layout must be set before any of the findViewById calls below.
        setContentView(R.layout.activity_complusary_update_user_profile);

        closeButton = (ImageView) findViewById(R.id.imgclose);
        userImage = (ImageView) findViewById(R.id.imgUser);
        changeImageButton = (ImageView) findViewById(R.id.imgChangeImage);
        headerText = (TextView) findViewById(R.id.txtHeader);
        headerMainText = (TextView) findViewById(R.id.txtHeaderMain);
        sendButton = (ImageView) findViewById(R.id.imgSend);
        firstNameEdit = (EditText) findViewById(R.id.edtFirstName);
        lastNameEdit = (EditText) findViewById(R.id.edtLastName);
        countryEdit = (EditText) findViewById(R.id.edtCountry);
        stateEdit = (EditText) findViewById(R.id.edtState);
        cityEdit = (EditText) findViewById(R.id.edtCity);
        shortInfoEdit = (EditText) findViewById(R.id.edtUserShortInfo);
        firstNameInput = (TextInputLayout) findViewById(R.id.textInputFirstName);
        lastNameInput = (TextInputLayout) findViewById(R.id.textInputLastName);
        countryInput = (TextInputLayout) findViewById(R.id.textInputCountry);
        stateInput = (TextInputLayout) findViewById(R.id.textInputState);
        cityInput = (TextInputLayout) findViewById(R.id.textInputCity);
        shortInfoInput = (TextInputLayout) findViewById(R.id.textUserShortInfo);
        countryList = (RecyclerView) findViewById(R.id.recyclerViewCountry);
        stateList = (RecyclerView) findViewById(R.id.recyclerViewState);
        cityList = (RecyclerView) findViewById(R.id.recyclerViewCity);

        // Session and profile values come from one private preferences file; without a stored
        // session the fallbacks "x" and "en" are what gets sent.
        preferences = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = preferences.getString("extra_user_id", "x");
        accessToken = preferences.getString("extra_access_token", "x");
        languageCode = preferences.getString("extra_current_lngcode", "en");
        savedImage = preferences.getString("extra_user_image", "");
        savedFirstName = preferences.getString("extra_user_f_name", "");
        savedLastName = preferences.getString("extra_user_l_name", "");
        savedCountry = preferences.getString("extra_user_country", "");
        savedState = preferences.getString("extra_user_state", "");
        savedCity = preferences.getString("extra_user_city", "");
        savedShortInfo = preferences.getString("extra_user_short_info", "");
        savedCountryId = preferences.getInt("extra_user_country_id", 0);
        savedStateId = preferences.getInt("extra_user_state_id", 0);
        savedCityId = preferences.getInt("extra_user_city_id", 0);

        // Each label is looked up in the string table by a numeric key, with an empty string when
        // the key is missing.
        headerText.setText(Appconstant.localLanguageList.get(909, ""));
        headerMainText.setText(Appconstant.localLanguageList.get(910, ""));
        firstNameInput.setHint(Appconstant.localLanguageList.get(412, ""));
        lastNameInput.setHint(Appconstant.localLanguageList.get(413, ""));
        countryInput.setHint(Appconstant.localLanguageList.get(581, ""));
        stateInput.setHint(Appconstant.localLanguageList.get(582, ""));
        cityInput.setHint(Appconstant.localLanguageList.get(583, ""));
        shortInfoInput.setHint(Appconstant.localLanguageList.get(415, ""));

        // The stored remote photo loads only when a URL was saved; the default icon covers
        // loading, error and null cases.
        if (!savedImage.equalsIgnoreCase("")) {
            GlideApp.with(this).load(savedImage)
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(userImage);
        }

        firstNameEdit.setText(savedFirstName);
        lastNameEdit.setText(savedLastName);
        shortInfoEdit.setText(savedShortInfo);

        // Seeds the working selection from the stored one, so an unchanged form can be sent
        // without opening any list.
        countryId = savedCountryId;
        countryName = savedCountry;

        stateId = savedStateId;
        stateName = savedState;

        cityId = savedCityId;
        cityName = savedCity;

        // These fields are filled before the watchers are attached at the end of onCreate, so this
        // prefill neither filters nor reveals any list.
        countryEdit.setText(countryName);
        stateEdit.setText(stateName);
        cityEdit.setText(cityName);

        // The same setup repeats for states and cities: a vertical LinearLayoutManager, no item
        // animator and nested scrolling on.
        ViewCompat.setNestedScrollingEnabled(countryList, true);
        countryList.setNestedScrollingEnabled(true);
        LinearLayoutManager linearLayoutManagerCountry = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        countryList.setItemAnimator(null);
        countryList.setLayoutManager(linearLayoutManagerCountry);
        // The adapter is bound to filteredCountries, which is still empty here; the list fills
        // when the country request below returns.
        countryAdapter = new AdapterCountryList(this, filteredCountries);
        countryList.setAdapter(countryAdapter);
        countryAdapter.notifyDataSetChanged();

        ViewCompat.setNestedScrollingEnabled(stateList, true);
        stateList.setNestedScrollingEnabled(true);
        LinearLayoutManager linearLayoutManagerState = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        stateList.setItemAnimator(null);
        stateList.setLayoutManager(linearLayoutManagerState);
        stateAdapter = new AdapterStateList(this, filteredStates);
        stateList.setAdapter(stateAdapter);
        stateAdapter.notifyDataSetChanged();

        ViewCompat.setNestedScrollingEnabled(cityList, true);
        cityList.setNestedScrollingEnabled(true);
        LinearLayoutManager linearLayoutManagerCity = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        cityList.setItemAnimator(null);
        cityList.setLayoutManager(linearLayoutManagerCity);
        cityAdapter = new AdapterCityList(this, filteredCities);
        cityList.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();

        // A new country makes the state and city chosen under the old one invalid, so both are
        // reset to -1 and blanked before the country is stored. Its states are then fetched with
        // the dialog. By now the watchers are attached, so these setText calls also reach them and
        // change which list is visible until the state response switches to the state list.
        countryAdapter.setOnItemClickListener(new AdapterCountryList.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                stateId = -1;
                stateName = "";
                stateEdit.setText("");
                cityId = -1;
                cityName = "";
                cityEdit.setText("");
                // position indexes filteredCountries, the list the adapter shows, so it stays
                // correct while a filter is active.
                countryId = filteredCountries.get(position).getCountryId();
                countryName = filteredCountries.get(position).getCountryName();
                countryEdit.setText(countryName);
                loadStateList(true);
            }
        });

        // Applies the same reset one level down: only the city is cleared, and the chosen country
        // stays.
        stateAdapter.setOnItemClickListener(new AdapterStateList.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                cityId = -1;
                cityName = "";
                cityEdit.setText("");
                stateId = filteredStates.get(position).getStateId();
                stateName = filteredStates.get(position).getStateName();
                stateEdit.setText(stateName);
                loadCityList(true);
            }
        });

        // The last level fetches nothing; it stores the city and closes its list.
        cityAdapter.setOnItemClickListener(new AdapterCityList.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                cityId = filteredCities.get(position).getCityId();
                cityName = filteredCities.get(position).getCityName();
                cityEdit.setText(cityName);
                cityList.setVisibility(View.GONE);
            }
        });

        // Every listener here goes to onClick, which switches on the view id.
        sendButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        userImage.setOnClickListener(this);
        changeImageButton.setOnClickListener(this);
        countryEdit.setOnClickListener(this);
        stateEdit.setOnClickListener(this);
        cityEdit.setOnClickListener(this);

        // Unlike the state, city and update requests, the country request is built with no header
        // value.
        Call<DataCountryList> call1 = APIclient.getClient()
                .create(QuasabexAPI.class)
                .GetCountryList(userId, accessToken, languageCode);
        call1.enqueue(new Callback<DataCountryList>() {
            @Override
            public void onResponse(Call<DataCountryList> call, Response<DataCountryList> response) {
                try {
                    // Both lists are cleared before the result is checked. A failed, non-1 or
                    // empty response therefore leaves no countries to pick, and a null body throws
                    // inside the try, where it is only printed.
                    filteredCountries.clear();
                    allCountries.clear();
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getCountryList().size() > 0) {
                                // The field becomes interactive only once there is at least one
                                // country to choose.
                                countryEdit.setClickable(true);
                                countryEdit.setFocusable(true);
                                countryEdit.setLongClickable(true);
                                countryEdit.setFocusableInTouchMode(true);

                                filteredCountries.addAll(response.body().getCountryList());
                                allCountries.addAll(response.body().getCountryList());
                                countryAdapter.notifyDataSetChanged();
                                // A restored selection continues the chain quietly: states load
                                // first, then cities if a state id is set, each with no dialog and
                                // no switching of lists.
                                if (countryId != -1) {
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
                // Cancelled calls are ignored; other failures are only printed, with no message to
                // the user.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
            }
        });

        // The listener is assigned here although its field is declared further down; it must exist
        // before a change-image click hands it to TedPermission.
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // On grant, the picker opens after 300 ms; runOnUiThread ensures it starts on the
                // main thread whichever looper the Handler was created on.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                openImagePicker();
                            }
                        });
                    }
                }, 300);
            }

            // A denial leaves the screen unchanged here.
            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        };

        // The watchers are field initializers, which run when the activity object is constructed,
        // so they are ready here even though they are declared later in the class.
        countryEdit.addTextChangedListener(countryTextWatcher);
        stateEdit.addTextChangedListener(stateTextWatcher);
        cityEdit.addTextChangedListener(cityTextWatcher);
    }

    private PermissionListener permissionListener;

    /**
     * Loads the states of the selected country; with showProgress the progress dialog is shown and the
     * state list is brought to the front.
     */
    private void loadStateList(final boolean showProgress) {
        // Only the path started by a user tap hides the keyboard and shows the dialog; the quiet
        // chain from the country and state responses passes false.
        if (showProgress) {
            Utils.hideKeyboard(this);
            Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        }
        // The header input and the request both use countryId.
        String secretHey = Utils.calculateHeader(userId + accessToken + languageCode + countryId);
        Call<DataStateList> call = APIclient.getClient()
                .create(QuasabexAPI.class)
                .GetStateListbyCountry(secretHey, userId, accessToken, languageCode, countryId);

        call.enqueue(new Callback<DataStateList>() {
            @Override
            public void onResponse(Call<DataStateList> call, Response<DataStateList> response) {
                // The dialog is hidden only when this call showed it.
                if (showProgress) {
                    Utils.HideProgressDialog();
                }
                try {
                    // Lists are cleared before the check, so a country with no states, or a failed
                    // response, leaves the state list empty.
                    filteredStates.clear();
                    allStates.clear();
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getStateList().size() > 0) {
                                stateEdit.setClickable(true);
                                stateEdit.setFocusable(true);
                                stateEdit.setLongClickable(true);
                                stateEdit.setFocusableInTouchMode(true);

                                filteredStates.addAll(response.body().getStateList());
                                allStates.addAll(response.body().getStateList());

                                // Only a user pick brings the state list forward; the quiet chain
                                // leaves visibility as it was.
                                if (showProgress) {
                                    stateList.setVisibility(View.VISIBLE);
                                    countryList.setVisibility(View.GONE);
                                    cityList.setVisibility(View.GONE);
                                }
                                stateAdapter.notifyDataSetChanged();

                                // After a user pick, stateId was just reset to -1, so the chain
                                // stops here and waits for a state tap; after a restore, it goes
                                // on to the cities.
                                if (stateId != -1) {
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
                if (showProgress) {
                    Utils.HideProgressDialog();
                }
                // Unlike the country request, a failure here also shows the generic error toast.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.showToastShortForErrorOccured(ActivityComplusaryUpdateUserPrimaryProfile.this);
                }
            }
        });
    }

    /**
     * Loads the cities of the selected state; with showProgress the progress dialog is shown and the
     * city list is brought to the front.
     */
    private void loadCityList(final boolean showProgress) {
        // Shows the dialog and hides the keyboard only for a state tap, as in loadStateList.
        if (showProgress) {
            Utils.hideKeyboard(this);
            Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        }
        // Uses the same header pattern with stateId appended, for example "12aben" followed by 34
        // gives "12aben34".
        String secretHey = Utils.calculateHeader(userId + accessToken + languageCode + stateId);
        Call<DataCityList> call = APIclient.getClient()
                .create(QuasabexAPI.class)
                .GetCityListbyState(secretHey, userId, accessToken, languageCode, stateId);
        call.enqueue(new Callback<DataCityList>() {
            @Override
            public void onResponse(Call<DataCityList> call, Response<DataCityList> response) {
                if (showProgress) {
                    Utils.HideProgressDialog();
                }
                try {
                    // Cleared up front, so a state without cities leaves the city list empty.
                    filteredCities.clear();
                    allCities.clear();
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getCityList().size() > 0) {
                                cityEdit.setClickable(true);
                                cityEdit.setFocusable(true);
                                cityEdit.setLongClickable(true);
                                cityEdit.setFocusableInTouchMode(true);

                                filteredCities.addAll(response.body().getCityList());
                                allCities.addAll(response.body().getCityList());

                                // After a state tap, the city list becomes the one in front.
                                if (showProgress) {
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
                if (showProgress) {
                    Utils.HideProgressDialog();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.showToastShortForErrorOccured(ActivityComplusaryUpdateUserPrimaryProfile.this);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped view; ids without a case do nothing.
        switch (view.getId()) {
            case R.id.imgclose:
                onBackPressed();
                break;
            // Opens the stored remote photo full size, passing the saved URL, first name and short
            // info; nothing opens when no URL was saved, and a newly picked local image is not
            // what this shows.
            case R.id.imgUser:
                if (!savedImage.equalsIgnoreCase("")) {
                    DataLocalForImageShare imageUrl = new DataLocalForImageShare(savedImage, savedFirstName, savedShortInfo);
                    Intent imageactivity = new Intent(ActivityComplusaryUpdateUserPrimaryProfile.this, ActivityImgViewer.class);
                    imageactivity.putExtra("model", imageUrl);
                    startActivity(imageactivity);
                }
                break;
            case R.id.imgChangeImage:
                // The runtime permission check starts at Android 6 (API 23); older versions grant
                // permissions at install, so the picker opens directly.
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
                // countryName is reread from the field, so the text there is sent as Country;
                // state and city are sent by id only.
                firstName = firstNameEdit.getText().toString().trim();
                lastName = lastNameEdit.getText().toString().trim();
                countryName = countryEdit.getText().toString().trim();
                shortInfo = shortInfoEdit.getText().toString().trim();
                // Checks run in this order and stop at the first failure, each with its own
                // message: first name, last name, then the country, state and city ids against -1.
                // Short info may be empty.
                if (firstName.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(944, ""), ActivityComplusaryUpdateUserPrimaryProfile.this);
                } else if (lastName.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(945, ""), ActivityComplusaryUpdateUserPrimaryProfile.this);
                } else if (countryId == -1) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(946, ""), ActivityComplusaryUpdateUserPrimaryProfile.this);
                } else if (stateId == -1) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(947, ""), ActivityComplusaryUpdateUserPrimaryProfile.this);
                } else if (cityId == -1) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(948, ""), ActivityComplusaryUpdateUserPrimaryProfile.this);
                } else {
                    // Without a connection, nothing is sent and a no-internet toast appears.
                    boolean isNetworkConnected = Utils.isNetworkAvailable(ActivityComplusaryUpdateUserPrimaryProfile.this);
                    if (isNetworkConnected) {
                        Utils.hideKeyboard(ActivityComplusaryUpdateUserPrimaryProfile.this);
                        Utils.ShowProgressDialog(ActivityComplusaryUpdateUserPrimaryProfile.this, Appconstant.localLanguageList.get(950, ""));
                        // Each value goes as a text form part, and ids become strings by
                        // concatenation with "".
                        MultipartBody.Builder build = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM);
                        build.addFormDataPart("userId", userId);
                        build.addFormDataPart("accessToken", accessToken);
                        build.addFormDataPart("lngcode", languageCode);
                        build.addFormDataPart("fname", firstName);
                        build.addFormDataPart("lname", lastName);
                        build.addFormDataPart("Country", countryName);
                        build.addFormDataPart("short_info", shortInfo);
                        build.addFormDataPart("user_country_id", "" + countryId);
                        build.addFormDataPart("user_state_id", "" + stateId);
                        build.addFormDataPart("user_city_id", "" + cityId);
                        // The image part is added only for a valid pick; it uses the generic
                        // multipart/form-data media type, and the file's own name becomes the
                        // part's filename.
                        if (imageSelected) {
                            File file = new File(imagePath);
                            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            build.addFormDataPart("image", file.getName(), fileBody);
                        }
                        MultipartBody requestBody = build.build();
                        // Joins the fields in this fixed order: userId "12", token "ab", shortInfo
                        // "hi", stateId 34, lastName "L", language "en" and firstName "F" give
                        // "12abhi34LenF". Changing the order or any field changes the header.
                        String secretHey = Utils.calculateHeader(userId + accessToken + shortInfo + stateId + lastName + languageCode + firstName);
                        updateProfileCall = APIclient.getClient()
                                .create(QuasabexAPI.class)
                                .AddUSerProfileComplasryInfo(secretHey, requestBody);
                        updateProfileCall.enqueue(new Callback<DataUserProfileComplusaryUpdate>() {
                            @Override
                            public void onResponse(Call<DataUserProfileComplusaryUpdate> call, Response<DataUserProfileComplusaryUpdate> response) {
                                // Hides the dialog before any outcome is handled, errors included.
                                Utils.HideProgressDialog();
                                try {
                                    if (response.isSuccessful()) {
                                        if (response.body().getMsgcode() == 1) {
                                            // Only the first profile entry is used; an empty list
                                            // throws inside the try and is only printed, leaving
                                            // the screen open.
                                            DataUserProfileComplusaryUpdate.GeneralProfile generalProfile = response.body().getGeneralProfile().get(0);
                                            // The server's values, not the form's, are stored
                                            // under the same keys onCreate reads. Each key is
                                            // written with its own apply().
                                            preferences.edit().putString("extra_user_f_name", generalProfile.getFname()).apply();
                                            preferences.edit().putString("extra_user_l_name", generalProfile.getLname()).apply();
                                            preferences.edit().putString("extra_user_city", generalProfile.getUser_city()).apply();
                                            preferences.edit().putInt("extra_user_city_id", generalProfile.getUser_city_id()).apply();
                                            preferences.edit().putString("extra_user_state", generalProfile.getUser_state()).apply();
                                            preferences.edit().putInt("extra_user_state_id", generalProfile.getUser_state_id()).apply();
                                            preferences.edit().putString("extra_user_country", generalProfile.getUser_country()).apply();
                                            preferences.edit().putInt("extra_user_country_id", generalProfile.getUser_country_id()).apply();
                                            // A profile image equal to "nochange", in any case,
                                            // keeps the stored image URL; any other value replaces
                                            // it.
                                            if (!generalProfile.getProfileImg().equalsIgnoreCase("nochange")) {
                                                preferences.edit().putString("extra_user_image", generalProfile.getProfileImg()).apply();
                                            }
                                            Utils.showToastShort("" + response.body().getMessage(), ActivityComplusaryUpdateUserPrimaryProfile.this);
                                            // RESULT_OK with an empty intent tells the caller the
                                            // update succeeded; no other path here sets a result.
                                            Intent returnIntent = new Intent();
                                            setResult(RESULT_OK, returnIntent);
                                            finish();
                                        } else if (response.body().getMsgcode() == 0) {
                                            userImage.setImageBitmap(null);
                                            userImage.invalidate();
                                            imageSelected = false;
                                            Utils.showToastShort("" + response.body().getMessage(), ActivityComplusaryUpdateUserPrimaryProfile.this);
                                        } else if (response.body().getMsgcode() == 99) {

                                        } else if (response.body().getMsgcode() == 100) {
                                            // Code 100 clears every stored preference, session
                                            // included, and restarts at the splash screen in a new
                                            // task with the old task cleared.
                                            Utils.showToastShort(response.body().getMessage(), ActivityComplusaryUpdateUserPrimaryProfile.this);
                                            preferences.edit().clear().apply();
                                            finish();
                                            Intent intent = new Intent(ActivityComplusaryUpdateUserPrimaryProfile.this, SplashScreenActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        }
                                    } else {
                                        // A non-2xx HTTP status shows the generic error toast.
                                        Utils.showToastShortForErrorOccured(ActivityComplusaryUpdateUserPrimaryProfile.this);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<DataUserProfileComplusaryUpdate> call, Throwable t) {
                                // The dialog is hidden before the cancel check, so a cancelled
                                // call does not leave it showing.
                                Utils.HideProgressDialog();
                                if (!call.isCanceled()) {
                                    t.printStackTrace();
                                    Utils.showToastShortForErrorOccured(ActivityComplusaryUpdateUserPrimaryProfile.this);
                                }
                            }
                        });
                    } else {
                        Utils.showToastShortForNoInternet(ActivityComplusaryUpdateUserPrimaryProfile.this);
                    }
                }
                break;
        }
    }

    /**
     * Runs on every change to countryEdit, whether typed or set in code. It brings the country
     * list forward, hides the other two and refilters.
     */
    private final TextWatcher countryTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(countryList.getVisibility()==View.GONE){
                countryList.setVisibility(View.VISIBLE);
            }
            if(stateList.getVisibility()==View.VISIBLE){
                stateList.setVisibility(View.GONE);
            }
            if(cityList.getVisibility()==View.VISIBLE){
                cityList.setVisibility(View.GONE);
            }
            String searchString = s.toString();
            // Matching is a case-insensitive substring test, so "an" keeps Canada and Japan but
            // not Chile. Null entries are skipped, and an empty field restores the full list.
            if (searchString.length() > 0) {
                filteredCountries.clear();
                // Inside this loop the variable countryList hides the RecyclerView field of the
                // same name.
                for (DataCountryList.CountryList countryList : allCountries) {
                    if (countryList == null) {
                        continue;
                    }
                    if (countryList.getCountryName().toLowerCase().contains(searchString.toLowerCase())) {
                        filteredCountries.add(countryList);
                    }
                }
                countryAdapter.notifyDataSetChanged();
            } else {
                filteredCountries.clear();
                filteredCountries.addAll(allCountries);
                countryAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Filters states the same way the country watcher filters countries, with the state list
     * brought forward.
     */
    private final TextWatcher stateTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(stateList.getVisibility()==View.GONE){
                stateList.setVisibility(View.VISIBLE);
            }
            if(countryList.getVisibility()==View.VISIBLE){
                countryList.setVisibility(View.GONE);
            }
            if(cityList.getVisibility()==View.VISIBLE){
                cityList.setVisibility(View.GONE);
            }
            String searchString = s.toString();
            if (searchString.length() > 0) {
                filteredStates.clear();
                // Inside this loop the variable stateList hides the RecyclerView field of the same
                // name.
                for (DataStateList.StateList stateList : allStates) {
                    if (stateList == null) {
                        continue;
                    }
                    if (stateList.getStateName().toLowerCase().contains(searchString.toLowerCase())) {
                        filteredStates.add(stateList);
                    }
                }
                stateAdapter.notifyDataSetChanged();
            } else {
                filteredStates.clear();
                filteredStates.addAll(allStates);
                stateAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Filters cities the same way, with the city list brought forward.
     */
    private final TextWatcher cityTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(cityList.getVisibility()==View.GONE){
                cityList.setVisibility(View.VISIBLE);
            }
            if(countryList.getVisibility()==View.VISIBLE){
                countryList.setVisibility(View.GONE);
            }
            if(stateList.getVisibility()==View.VISIBLE){
                stateList.setVisibility(View.GONE);
            }
            String searchString = s.toString();
            if (searchString.length() > 0) {
                filteredCities.clear();
                // Inside this loop the variable cityList hides the RecyclerView field of the same
                // name.
                for (DataCityList.CityList cityList : allCities) {
                    if (cityList == null) {
                        continue;
                    }
                    if (cityList.getCityName().toLowerCase().contains(searchString.toLowerCase())) {
                        filteredCities.add(cityList);
                    }
                }
                cityAdapter.notifyDataSetChanged();
            } else {
                filteredCities.clear();
                filteredCities.addAll(allCities);
                cityAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Opens a single-image picker with in-app camera capture through the given FileProvider
     * authority, locked to portrait. The result returns to onActivityResult under
     * pickImageRequestCode.
     */
    private void openImagePicker() {
        Matisse.from(ActivityComplusaryUpdateUserPrimaryProfile.this)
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

    private Call<DataUserProfileComplusaryUpdate> updateProfileCall;

    @Override
    public void onPause() {
        super.onPause();
        // Sets the reverse of the animation pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == pickImageRequestCode) {
            ArrayList<String> paths = Matisse.obtainPathResult(data);
            if (paths.size() > 0) {
                // Only the first path is used, since the picker allows one; an empty returned path
                // leaves the previous pick as it was.
                String imagePathSave = FilePickUtils.compressMultipleSelectedImage(paths.get(0), ActivityComplusaryUpdateUserPrimaryProfile.this);
                if (!imagePathSave.equalsIgnoreCase("")) {
                    imageFile = new File(imagePathSave);
                    if (imageFile.exists()) {
                        // The pick is marked selected before the size check, which undoes the mark
                        // when the file is too large.
                        imageSelected = true;
                        imagePath = imageFile.getPath();

                        try {
                            // Two integer divisions turn bytes into whole units of 1024 KiB,
                            // truncating: 5,500,000 bytes give 5371, then 5. Only a result
                            // strictly above MAX_IMAGE_SIZE is rejected.
                            long file_size = imageFile.length() / 1024;
                            long divide = file_size / 1024;
                            if (divide > Appconstant.MAX_IMAGE_SIZE) {
                                imageSelected = false;
                                imagePath = "";
                                Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), ActivityComplusaryUpdateUserPrimaryProfile.this);
                                // Returning here skips the preview, so the view keeps its previous
                                // image.
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The preview loads the local file through a content URI, with the post
                        // placeholder instead of the user icon used for the stored photo.
                        String local_image_url = Utils.getUriFromFile(ActivityComplusaryUpdateUserPrimaryProfile.this, imageFile).toString();
                        GlideApp.with(ActivityComplusaryUpdateUserPrimaryProfile.this).load(local_image_url)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post)
                                .into(userImage);
                    } else {
                        // A missing compressed file clears the selection, so send attaches
                        // nothing.
                        imagePath = "";
                        imageSelected = false;
                    }
                }
            }
        }
    }
}
