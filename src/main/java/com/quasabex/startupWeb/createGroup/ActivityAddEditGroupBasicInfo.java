/*
 * Lets the user set a group's name, two descriptions, a country, state and city, and optionally a
 * new logo, then posts everything as one multipart form. onCreate loads the localized string map
 * when it is empty, reads the group passed in the intent extras, prefills the form, wires the
 * three location lists and starts the country fetch. Picking a country loads its states, and
 * picking a state loads its cities. Text typed into any location field filters that level's list
 * and brings it to the front. The location ids start at -1 and are shared by the click handlers,
 * the watchers and the send path. On send, the three ids are checked, the network is checked, and
 * submitGroupInfo uploads the form and finishes with RESULT_OK on success.
 */
package com.quasabex.startupWeb.createGroup;

import adapter.userProfile.AdapterCityList;
import adapter.userProfile.AdapterCountryList;
import adapter.userProfile.AdapterStateList;

import android.app.Activity;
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
import model.group.DataGropuFullDetailModel;
import model.localModelData.DataLocalForImageShare;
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
 * Every tappable view is routed to onClick by its id. Because the class is also a
 * SnakeBarActionListner, the retry buttons on the error snackbars come back to SnakeBarClickAction
 * as action code 0 or 1.
 */
public class ActivityAddEditGroupBasicInfo extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {
    //-----views -------------
    private SharedPreferences sharedPrefs;
    /**
     * This shared instance comes from SqliteDB.getInstance, and in this class it is read only to
     * fill the localized string map in onCreate.
     */
    private SqliteDB database;
    /**
     * This is assigned near the end of onCreate and handed to TedPermission in onClick; its
     * granted callback is what opens the image picker on API 23 and above.
     */
    private PermissionListener permissionListener;
    /**
     * This always points to this activity. The snackbar helpers receive it, so their action
     * buttons call SnakeBarClickAction here.
     */
    private SnakeBarActionListner snakeBarListener;
    /**
     * Each adapter is constructed over the filtered list of its own level. Every change to that
     * list is followed by notifyDataSetChanged on the matching adapter.
     */
    AdapterCountryList countryAdapter;
    AdapterStateList stateAdapter;
    AdapterCityList cityAdapter;

    private ImageView closeButton;
    private ImageView sendButton;
    private TextView headerText;
    private ImageView groupImage;
    private ImageView changeImageButton;
    /**
     * Country, state and city are typed into these fields to search. The values actually sent are
     * the ids chosen from the lists, not the typed text.
     */
    private EditText groupNameEdit, countryEdit, stateEdit, cityEdit,
            shortInfoEdit, fullInfoEdit;
    private TextInputLayout groupNameLayout, countryLayout, stateLayout, cityLayout, shortInfoLayout, fullInfoLayout;
    /**
     * The text watchers and the load callbacks switch these three lists' visibility so the one for
     * the level being edited is shown and the other two are set to GONE.
     */
    RecyclerView countryRecycler;
    RecyclerView stateRecycler;
    RecyclerView cityRecycler;

    //----------------- Country Related Info ------------
    private String shortDesc = "";
    /**
     * shortDesc, fullDesc and groupName are copied from their edit fields only when send is
     * tapped, and submitGroupInfo reads these fields rather than the views.
     */
    private String fullDesc = "";
    private String countryName = "";
    /**
     * -1 means no country is chosen, and the send check refuses it. The id is set from groupDetail
     * in edit mode or by a tap in the country list.
     */
    int countryId = -1;

    private String stateName = "";
    /**
     * This is reset to -1 whenever a new country is picked, because the previous state belongs to
     * the old country.
     */
    int stateId = -1;

    private String cityName = "";
    /**
     * This is reset to -1 when a new country or a new state is picked. It is set only by a tap in
     * the city list or from groupDetail.
     */
    private int cityId = -1;

    //------------------Image Path and Related Info -----------------------
    private Boolean hasImage = false;//true when a new image was picked and has to be uploaded
    /**
     * This is built from imagePath only inside submitGroupInfo, just before the upload. The picker
     * callbacks use local variables of the same name that hide this field.
     */
    private File imageFile = null;
    /**
     * This holds a path only while a picked image passed the size check. It is reset to "" when
     * the file is too large or the compressed file is missing.
     */
    private String imagePath = "";//used to upload image

    /**
     * userId, accessToken and languageCode are read from shared preferences in onCreate, with
     * defaults "x", "x" and "en". Every request sends them, and most header plaintexts begin with
     * them.
     */
    String userId = "";
    String accessToken = "";
    String languageCode = "";
    /**
     * This code is passed to the picker's forResult and matched again in onActivityResult, so both
     * places must use the same value.
     */
    private int imagePickRequestCode = 1453;

    //-------------------- Search bar related Data -------------------
    ArrayList<DataCountryList.CountryList> filteredCountryList = new ArrayList<>();
    /**
     * Each level keeps two lists. The full list is cleared on every server response and refilled
     * only when the response succeeds with entries. The filtered list is the one the adapter
     * shows, the one click positions index, and the one the watchers rebuild from the full list.
     */
    ArrayList<DataCountryList.CountryList> countryList = new ArrayList<>();

    ArrayList<DataStateList.StateList> filteredStateList = new ArrayList<>();
    ArrayList<DataStateList.StateList> stateList = new ArrayList<>();

    ArrayList<DataCityList.CityList> filteredCityList = new ArrayList<>();
    ArrayList<DataCityList.CityList> cityList = new ArrayList<>();


    // ------------------------ Previous Data if any ---------------------------
    private DataGropuFullDetailModel.GroupDetail groupDetail = null;
    /**
     * groupName is taken from the extras, but the send path overwrites it with the trimmed text of
     * the name field before it is used.
     */
    private String groupName = "";
    /**
     * The id comes from the "group_id" extra and is 0 when that key is absent, because that is
     * Bundle.getInt's default. It is sent as the group_id form field.
     */
    private int groupId = 0;

    /**
     * The setup order matters here. Views and labels come first, then the extras check (which can
     * end the activity), then the prefill, the preferences, the lists and their click handlers,
     * then the country fetch, and the text watchers last.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Show Enter Transition on Activity Open
        overridePendingTransition(R.anim.activity_open_translate,
                R.anim.activity_close_scale);
        //initialize database and Such
        database = SqliteDB.getInstance(this);
        // The string map is filled only when it is empty, so later screens reuse it. Column 0 of
        // each row is the integer key and column 1 is the text. If the query throws, the trace is
        // printed and the map stays as it was. Lookups such as get(579, "") then return "", and
        // the labels stay blank.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor mCursor = database.ShowTableLngStrList();
                if (mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    while (!mCursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(mCursor.getInt(0), mCursor.getString(1));
                        mCursor.moveToNext();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        setContentView(R.layout.activity_add_edit_group_basic_info);
        closeButton = (ImageView) findViewById(R.id.imgclose);
        groupImage = (ImageView) findViewById(R.id.imgGroup);
        changeImageButton = (ImageView) findViewById(R.id.imgChangeImage);
        headerText = (TextView) findViewById(R.id.txtHeader);
        sendButton = (ImageView) findViewById(R.id.imgSend);
        groupNameEdit = (EditText) findViewById(R.id.edtGroupName);
        countryEdit = (EditText) findViewById(R.id.edtCountry);
        stateEdit = (EditText) findViewById(R.id.edtState);
        cityEdit = (EditText) findViewById(R.id.edtCity);
        shortInfoEdit = (EditText) findViewById(R.id.edtGroupShortInfo);
        fullInfoEdit = (EditText) findViewById(R.id.edtGroupFullInfo);
        groupNameLayout = (TextInputLayout) findViewById(R.id.textInputGroupName);
        countryLayout = (TextInputLayout) findViewById(R.id.textInputCountry);
        stateLayout = (TextInputLayout) findViewById(R.id.textInputState);
        cityLayout = (TextInputLayout) findViewById(R.id.textInputCity);
        shortInfoLayout = (TextInputLayout) findViewById(R.id.textGroupShortInfo);
        fullInfoLayout = (TextInputLayout) findViewById(R.id.textGroupFullInfo);
        countryRecycler = (RecyclerView) findViewById(R.id.recyclerViewCountry);
        stateRecycler = (RecyclerView) findViewById(R.id.recyclerViewState);
        cityRecycler = (RecyclerView) findViewById(R.id.recyclerViewCity);
        snakeBarListener = this;

        // Every visible label and hint is looked up in the localized map by an integer key, with
        // "" as the fallback when the key is missing.
        headerText.setText(Appconstant.localLanguageList.get(579, ""));
        groupNameLayout.setHint(Appconstant.localLanguageList.get(580, ""));
        countryLayout.setHint(Appconstant.localLanguageList.get(581, ""));
        stateLayout.setHint(Appconstant.localLanguageList.get(582, ""));
        cityLayout.setHint(Appconstant.localLanguageList.get(583, ""));
        shortInfoLayout.setHint(Appconstant.localLanguageList.get(584, ""));
        fullInfoLayout.setHint(Appconstant.localLanguageList.get(585, ""));

        // Without extras the activity closes. The return is needed because finish() does not stop
        // the rest of onCreate; without it, the getSerializable call on the null bundle would
        // throw.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        // A null model means the form starts blank with all location ids at -1. A non-null model
        // puts the screen in edit mode, with every field prefilled below.
        groupDetail = (DataGropuFullDetailModel.GroupDetail) bundle.getSerializable("model");
        groupId = bundle.getInt("group_id");
        groupName = bundle.getString("group_name");
        //setup the values
        if (groupDetail != null) {
            // The stored logo URL is trimmed before loading. The default drawable is shown while
            // the logo loads, when loading fails, and when the model is null.
            GlideApp.with(this)
                    .load(groupDetail.getGroupLogo().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(groupImage);
            groupNameEdit.setText(groupDetail.getGroupName());
            shortInfoEdit.setText(groupDetail.getShortDesc());
            fullInfoEdit.setText(groupDetail.getFullDesc());
            // Copying the ids here lets the country response below preload the matching states and
            // cities. It also means a form sent unchanged passes the -1 checks without any new
            // picks.
            countryId = groupDetail.getCountry_id();
            countryName = groupDetail.getCountryName();
            stateId = groupDetail.getState_id();
            stateName = groupDetail.getStateName();
            cityId = groupDetail.getCity_id();
            cityName = groupDetail.getCityName();
            // These setText calls run before the watchers are attached at the end of onCreate, so
            // the prefilled names neither open nor filter any list.
            countryEdit.setText(countryName);
            stateEdit.setText(stateName);
            cityEdit.setText(cityName);
        }

        // The file name and keys must match what the rest of the app writes. On server code 100,
        // submitGroupInfo clears this whole file.
        sharedPrefs = getApplicationContext().getSharedPreferences(
                "startweb_local_pref", MODE_PRIVATE);
        userId = sharedPrefs.getString("extra_user_id", "x");
        accessToken = sharedPrefs.getString("extra_access_token", "x");
        languageCode = sharedPrefs.getString("extra_current_lngcode", "en");

        //------------------------ CountryRecycler View SetUp -------------------
        ViewCompat.setNestedScrollingEnabled(countryRecycler, true);
        countryRecycler.setNestedScrollingEnabled(true);
        // Each of the three lists gets the same setup: a vertical linear layout, nested scrolling,
        // and no item animator, so refilling a list after a fetch redraws it without change
        // animations.
        LinearLayoutManager countryLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        countryRecycler.setItemAnimator(null);
        countryRecycler.setLayoutManager(countryLayoutManager);
        // The adapter is given the filtered list, which is empty here until the country response
        // fills it and calls notifyDataSetChanged.
        countryAdapter = new AdapterCountryList(this, filteredCountryList);
        countryRecycler.setAdapter(countryAdapter);
        countryAdapter.notifyDataSetChanged();

        //------------------------ State Recycler View Setup ------------------------
        ViewCompat.setNestedScrollingEnabled(stateRecycler, true);
        stateRecycler.setNestedScrollingEnabled(true);
        LinearLayoutManager stateLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        stateRecycler.setItemAnimator(null);
        stateRecycler.setLayoutManager(stateLayoutManager);
        stateAdapter = new AdapterStateList(this, filteredStateList);
        stateRecycler.setAdapter(stateAdapter);
        stateAdapter.notifyDataSetChanged();

        //------------------------ City Recycler View Setup ------------------------
        ViewCompat.setNestedScrollingEnabled(cityRecycler, true);
        cityRecycler.setNestedScrollingEnabled(true);
        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        cityRecycler.setItemAnimator(null);
        cityRecycler.setLayoutManager(cityLayoutManager);
        cityAdapter = new AdapterCityList(this, filteredCityList);
        cityRecycler.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();

        //------------------ Adapter Listeners Here their task ----------------
        countryAdapter.setOnItemClickListener(new AdapterCountryList.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int totalItemCount) {
                stateId = -1;
                stateName = "";
                // Each setText fires its watcher. Clearing the state field shows the state list.
                // Clearing the city field then shows the city list. Setting the country name shows
                // the country list again, filtered down to names that contain that name.
                stateEdit.setText("");

                cityId = -1;
                cityName = "";
                cityEdit.setText("");

                // The position is looked up in filteredCountryList because that is the list the
                // adapter shows. Looking it up in countryList would pick the wrong entry whenever
                // a search is active.
                countryId = filteredCountryList.get(position).getCountryId();
                countryName = filteredCountryList.get(position).getCountryName();
                countryEdit.setText(countryName);

                // With this flag true, a progress dialog covers the fetch, and on success the
                // state list is shown while the other two are hidden.
                final boolean showProgress = true;
                if (showProgress) {
                    Utils.hideKeyboard(ActivityAddEditGroupBasicInfo.this);
                    Utils.ShowProgressDialog(ActivityAddEditGroupBasicInfo.this, Appconstant.localLanguageList.get(950, ""));
                }

                // The header value comes from Utils.calculateHeader over the plain concatenation.
                // For example, user "12", token "ab", language "en" and country 7 give "12aben7".
                // The same four values are also sent as call arguments.
                String plainText = userId + accessToken + languageCode + countryId;
                String encryptedHashKey = Utils.calculateHeader(plainText);
                QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
                Call<DataStateList> stateListCall = service.GetStateListbyCountry(encryptedHashKey, userId,
                        accessToken, languageCode, countryId);
                stateListCall.enqueue(new Callback<DataStateList>() {
                    @Override
                    public void onResponse(Call<DataStateList> call, final Response<DataStateList> response) {
                        if (showProgress) {
                            Utils.HideProgressDialog();
                        }
                        try {
                            // Both state lists are cleared before the response is checked. If the
                            // response fails, has no entries or throws, the state list stays
                            // empty, and the exception is only printed.
                            filteredStateList.clear();
                            stateList.clear();
                            if (response.isSuccessful()) {
                                if (response.body().getMsgcode() == 1) {
                                    if (response.body().getStateList().size() > 0) {
                                        // The state field is made focusable and clickable again
                                        // once there are states to choose from.
                                        stateEdit.setClickable(true);
                                        stateEdit.setFocusable(true);
                                        stateEdit.setLongClickable(true);
                                        stateEdit.setFocusableInTouchMode(true);
                                        filteredStateList.addAll(response.body().getStateList());
                                        stateList.addAll(response.body().getStateList());
                                        if (showProgress) {
                                            stateRecycler.setVisibility(View.VISIBLE);
                                            countryRecycler.setVisibility(View.GONE);
                                            cityRecycler.setVisibility(View.GONE);
                                        }
                                        stateAdapter.notifyDataSetChanged();
                                        //lets call the city list
                                        if (stateId != -1) {
                                            final boolean showProgress = false;
                                            if (showProgress) {
                                                Utils.hideKeyboard(ActivityAddEditGroupBasicInfo.this);
                                                Utils.ShowProgressDialog(ActivityAddEditGroupBasicInfo.this,
                                                        Appconstant.localLanguageList.get(950, ""));
                                            }
                                            String plainText = userId + accessToken + languageCode + stateId;
                                            String encryptedHashKey = Utils.calculateHeader(plainText);

                                            QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
                                            Call<DataCityList> cityListCall = service.GetCityListbyState(encryptedHashKey, userId,
                                                    accessToken, languageCode, stateId);
                                            cityListCall.enqueue(new Callback<DataCityList>() {
                                                @Override
                                                public void onResponse(Call<DataCityList> call, final Response<DataCityList> response) {
                                                    if (showProgress) {
                                                        Utils.HideProgressDialog();
                                                    }
                                                    try {
                                                        filteredCityList.clear();
                                                        cityList.clear();
                                                        if (response.isSuccessful()) {
                                                            if (response.body().getMsgcode() == 1) {
                                                                if (response.body().getCityList().size() > 0) {
                                                                    cityEdit.setClickable(true);
                                                                    cityEdit.setFocusable(true);
                                                                    cityEdit.setLongClickable(true);
                                                                    cityEdit.setFocusableInTouchMode(true);
                                                                    filteredCityList.addAll(response.body().getCityList());
                                                                    cityList.addAll(response.body().getCityList());
                                                                    if (showProgress) {
                                                                        cityRecycler.setVisibility(View.VISIBLE);
                                                                        stateRecycler.setVisibility(View.GONE);
                                                                        countryRecycler.setVisibility(View.GONE);
                                                                    }
                                                                    cityAdapter.notifyDataSetChanged();
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<DataCityList> call, Throwable t) {
                                                    if (showProgress) {
                                                        Utils.HideProgressDialog();
                                                    }
                                                    // A canceled call stays silent. Any other failure
                                                    // prints the trace and shows the generic error
                                                    // toast.
                                                    if (!call.isCanceled()) {
                                                        t.printStackTrace();
                                                        Utils.showToastShortForErrorOccured(ActivityAddEditGroupBasicInfo.this);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<DataStateList> call, Throwable t) {
                        if (showProgress) {
                            Utils.HideProgressDialog();
                        }
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            Utils.showToastShortForErrorOccured(ActivityAddEditGroupBasicInfo.this);
                        }
                    }
                });
            }
        });
        // Picking a state clears the chosen city, stores the new state and fetches its cities with
        // a progress dialog. It follows the same header and response rules as the country handler.
        stateAdapter.setOnItemClickListener(new AdapterStateList.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int totalItemCount) {
                cityId = -1;
                cityName = "";
                cityEdit.setText("");

                // As with countries, the position indexes the filtered state list that the adapter
                // shows.
                stateId = filteredStateList.get(position).getStateId();
                stateName = filteredStateList.get(position).getStateName();
                stateEdit.setText(stateName);

                final boolean showProgress = true;
                if (showProgress) {
                    Utils.hideKeyboard(ActivityAddEditGroupBasicInfo.this);
                    Utils.ShowProgressDialog(ActivityAddEditGroupBasicInfo.this, Appconstant.localLanguageList.get(950, ""));
                }
                // The header plaintext ends with the state id instead of the country id, for
                // example "12aben" followed by 31 gives "12aben31".
                String plainText = userId + accessToken + languageCode + stateId;
                String encryptedHashKey = Utils.calculateHeader(plainText);

                QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
                Call<DataCityList> cityListCall = service.GetCityListbyState(encryptedHashKey, userId,
                        accessToken, languageCode, stateId);
                cityListCall.enqueue(new Callback<DataCityList>() {
                    @Override
                    public void onResponse(Call<DataCityList> call, final Response<DataCityList> response) {
                        if (showProgress) {
                            Utils.HideProgressDialog();
                        }
                        try {
                            // The city lists are emptied first, so a failed or empty response
                            // leaves no cities to pick until another state is chosen.
                            filteredCityList.clear();
                            cityList.clear();
                            if (response.isSuccessful()) {
                                if (response.body().getMsgcode() == 1) {
                                    if (response.body().getCityList().size() > 0) {
                                        cityEdit.setClickable(true);
                                        cityEdit.setFocusable(true);
                                        cityEdit.setLongClickable(true);
                                        cityEdit.setFocusableInTouchMode(true);
                                        filteredCityList.addAll(response.body().getCityList());
                                        cityList.addAll(response.body().getCityList());
                                        if (showProgress) {
                                            cityRecycler.setVisibility(View.VISIBLE);
                                            stateRecycler.setVisibility(View.GONE);
                                            countryRecycler.setVisibility(View.GONE);
                                        }
                                        cityAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<DataCityList> call, Throwable t) {
                        if (showProgress) {
                            Utils.HideProgressDialog();
                        }
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            Utils.showToastShortForErrorOccured(ActivityAddEditGroupBasicInfo.this);
                        }
                    }
                });
            }
        });
        // Picking a city needs no request. It stores the id and name and closes the list.
        cityAdapter.setOnItemClickListener(new AdapterCityList.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int totalItemCount) {
                cityId = filteredCityList.get(position).getCityId();
                cityName = filteredCityList.get(position).getCityName();
                cityEdit.setText(cityName);
                // The list must be hidden after setText, because setText fires the city watcher,
                // which makes the city list visible again.
                cityRecycler.setVisibility(View.GONE);
            }
        });
        // ----------------- Setup is over -------------------

        sendButton.setOnClickListener(this);
        // All buttons, the logo and the three location fields share the single onClick dispatcher.
        closeButton.setOnClickListener(this);
        groupImage.setOnClickListener(this);
        changeImageButton.setOnClickListener(this);
        countryEdit.setOnClickListener(this);
        stateEdit.setOnClickListener(this);
        cityEdit.setOnClickListener(this);

        //fetch country
        APIclient.getClient().create(QuasabexAPI.class)
                .GetCountryList(userId, accessToken, languageCode)
                .enqueue(new Callback<DataCountryList>() {
                    // The country list is fetched once per onCreate, with no progress dialog, and
                    // unlike the state and city calls it passes no header value.
                    @Override
                    public void onResponse(Call<DataCountryList> call, final Response<DataCountryList> response) {
                        try {
                            filteredCountryList.clear();
                            countryList.clear();
                            if (response.isSuccessful()) {
                                if (response.body().getMsgcode() == 1) {
                                    if (response.body().getCountryList().size() > 0) {
                                        // The country field is made clickable and focusable only
                                        // after a non-empty list arrives.
                                        countryEdit.setClickable(true);
                                        countryEdit.setFocusable(true);
                                        countryEdit.setLongClickable(true);
                                        countryEdit.setFocusableInTouchMode(true);
                                        filteredCountryList.addAll(response.body().getCountryList());
                                        countryList.addAll(response.body().getCountryList());
                                        countryAdapter.notifyDataSetChanged();
                                        // In edit mode the prefilled countryId is not -1, so the
                                        // states of that country are loaded in the background.
                                        // When those arrive and stateId is also set, its cities
                                        // follow. This fills the lists without touching the
                                        // prefilled ids or names.
                                        if(countryId!=-1){
                                            //load the states of the preselected country
                                            final boolean showProgress = false;
                                            if (showProgress) {
                                                Utils.hideKeyboard(ActivityAddEditGroupBasicInfo.this);
                                                Utils.ShowProgressDialog(ActivityAddEditGroupBasicInfo.this,
                                                        Appconstant.localLanguageList.get(950, ""));
                                            }

                                            // This is the same header plaintext as the country
                                            // click handler, built from the prefilled countryId.
                                            String plainText = userId + accessToken + languageCode + countryId;
                                            String encryptedHashKey = Utils.calculateHeader(plainText);
                                            QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
                                            Call<DataStateList> stateListCall = service.GetStateListbyCountry(encryptedHashKey, userId,
                                                    accessToken, languageCode, countryId);
                                            stateListCall.enqueue(new Callback<DataStateList>() {
                                                @Override
                                                public void onResponse(Call<DataStateList> call, final Response<DataStateList> response) {
                                                    if (showProgress) {
                                                        Utils.HideProgressDialog();
                                                    }
                                                    try {
                                                        filteredStateList.clear();
                                                        stateList.clear();
                                                        if (response.isSuccessful()) {
                                                            if (response.body().getMsgcode() == 1) {
                                                                if (response.body().getStateList().size() > 0) {
                                                                    stateEdit.setClickable(true);
                                                                    stateEdit.setFocusable(true);
                                                                    stateEdit.setLongClickable(true);
                                                                    stateEdit.setFocusableInTouchMode(true);
                                                                    filteredStateList.addAll(response.body().getStateList());
                                                                    stateList.addAll(response.body().getStateList());
                                                                    if (showProgress) {
                                                                        stateRecycler.setVisibility(View.VISIBLE);
                                                                        countryRecycler.setVisibility(View.GONE);
                                                                        cityRecycler.setVisibility(View.GONE);
                                                                    }
                                                                    stateAdapter.notifyDataSetChanged();
                                                                    // This second step runs only when the prefilled
                                                                    // stateId is set, so a group saved without a state
                                                                    // skips the city preload.
                                                                    if(stateId!=-1){
                                                                        //lets call city Api
                                                                        final boolean showProgress = false;
                                                                        if (showProgress) {
                                                                            Utils.hideKeyboard(ActivityAddEditGroupBasicInfo.this);
                                                                            Utils.ShowProgressDialog(ActivityAddEditGroupBasicInfo.this,
                                                                                    Appconstant.localLanguageList.get(950, ""));
                                                                        }
                                                                        String plainText = userId + accessToken + languageCode + stateId;
                                                                        String encryptedHashKey = Utils.calculateHeader(plainText);

                                                                        QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
                                                                        Call<DataCityList> cityListCall = service.GetCityListbyState(encryptedHashKey, userId,
                                                                                accessToken, languageCode, stateId);
                                                                        cityListCall.enqueue(new Callback<DataCityList>() {
                                                                            @Override
                                                                            public void onResponse(Call<DataCityList> call, final Response<DataCityList> response) {
                                                                                if (showProgress) {
                                                                                    Utils.HideProgressDialog();
                                                                                }
                                                                                try {
                                                                                    filteredCityList.clear();
                                                                                    cityList.clear();
                                                                                    if (response.isSuccessful()) {
                                                                                        if (response.body().getMsgcode() == 1) {
                                                                                            if (response.body().getCityList().size() > 0) {
                                                                                                cityEdit.setClickable(true);
                                                                                                cityEdit.setFocusable(true);
                                                                                                cityEdit.setLongClickable(true);
                                                                                                cityEdit.setFocusableInTouchMode(true);
                                                                                                filteredCityList.addAll(response.body().getCityList());
                                                                                                cityList.addAll(response.body().getCityList());
                                                                                                if (showProgress) {
                                                                                                    cityRecycler.setVisibility(View.VISIBLE);
                                                                                                    stateRecycler.setVisibility(View.GONE);
                                                                                                    countryRecycler.setVisibility(View.GONE);
                                                                                                }
                                                                                                cityAdapter.notifyDataSetChanged();
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                } catch (Exception ex) {
                                                                                    ex.printStackTrace();
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onFailure(Call<DataCityList> call, Throwable t) {
                                                                                if (showProgress) {
                                                                                    Utils.HideProgressDialog();
                                                                                }
                                                                                if (!call.isCanceled()) {
                                                                                    t.printStackTrace();
                                                                                    Utils.showToastShortForErrorOccured(ActivityAddEditGroupBasicInfo.this);
                                                                                }
                                                                            }
                                                                        });
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<DataStateList> call, Throwable t) {
                                                    if (showProgress) {
                                                        Utils.HideProgressDialog();
                                                    }
                                                    if (!call.isCanceled()) {
                                                        t.printStackTrace();
                                                        Utils.showToastShortForErrorOccured(ActivityAddEditGroupBasicInfo.this);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<DataCountryList> call, Throwable t) {
                        // A failed country fetch prints the trace only, with no toast, and the
                        // country list stays empty.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                        }
                    }
                });


        //--------------------------------------------------------------------------


        permissionListener = new PermissionListener() {
            // After the permissions are granted, the picker is opened 300 ms later. runOnUiThread
            // makes sure it is started on the UI thread.
            @Override
            public void onPermissionGranted() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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

            // If any permission is denied, nothing happens here and the picker is not opened.
            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        };

        // ------------------ Text Watchers -----------------------------
        countryEdit.addTextChangedListener(countryTextWatcher);
        // All three watchers are attached only after the prefill, so they react only to later
        // edits, including the setText calls in the click handlers.
        stateEdit.addTextChangedListener(stateTextWatcher);
        cityEdit.addTextChangedListener(cityTextWatcher);
    }

    //----------------------- Text Watchers ------------------------------
    private final TextWatcher countryTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Each change shows the country list and hides the other two, then rebuilds the filtered
        // list. For example, typing "IN" matches "India" and "China" but not "Peru", because both
        // sides are lowercased and contains is used. Empty text restores the full list.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(countryRecycler.getVisibility()==View.GONE){
                countryRecycler.setVisibility(View.VISIBLE);
            }
            if(stateRecycler.getVisibility()==View.VISIBLE){
                stateRecycler.setVisibility(View.GONE);
            }
            if(cityRecycler.getVisibility()==View.VISIBLE){
                cityRecycler.setVisibility(View.GONE);
            }
            String searchString = s.toString();
            if (searchString.length() > 0) {
                filteredCountryList.clear();
                for (DataCountryList.CountryList countryModel : countryList) {
                    // Null entries in the full list are skipped, so they never reach the adapter.
                    if (countryModel != null && countryModel.getCountryName().toLowerCase()
                            .contains(searchString.toLowerCase())) {
                        filteredCountryList.add(countryModel);
                    }
                }
                countryAdapter.notifyDataSetChanged();
            } else {
                filteredCountryList.clear();
                filteredCountryList.addAll(countryList);
                countryAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * This follows the same rule as the country watcher, applied to state names. It shows the
     * state list, hides the other two, and refills the filtered states from stateList.
     */
    private final TextWatcher stateTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The state list is shown even while stateList is still empty, for example right after
            // a new country was picked.
            if(stateRecycler.getVisibility()==View.GONE){
                stateRecycler.setVisibility(View.VISIBLE);
            }
            if(countryRecycler.getVisibility()==View.VISIBLE){
                countryRecycler.setVisibility(View.GONE);
            }
            if(cityRecycler.getVisibility()==View.VISIBLE){
                cityRecycler.setVisibility(View.GONE);
            }
            String searchString = s.toString();
            if (searchString.length() > 0) {
                filteredStateList.clear();
                for (DataStateList.StateList stateModel : stateList) {
                    if (stateModel != null && stateModel.getStateName().toLowerCase()
                            .contains(searchString.toLowerCase())) {
                        filteredStateList.add(stateModel);
                    }
                }
                stateAdapter.notifyDataSetChanged();
            } else {
                filteredStateList.clear();
                filteredStateList.addAll(stateList);
                stateAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * This follows the same rule again, applied to city names over cityList, with the city list
     * brought to the front.
     */
    private final TextWatcher cityTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Together with the hide below, this is how picking a city ends. The setText in the
            // city click handler shows the list here, and the click handler then hides it.
            if(cityRecycler.getVisibility()==View.GONE){
                cityRecycler.setVisibility(View.VISIBLE);
            }
            if(countryRecycler.getVisibility()==View.VISIBLE){
                countryRecycler.setVisibility(View.GONE);
            }
            if(stateRecycler.getVisibility()==View.VISIBLE){
                stateRecycler.setVisibility(View.GONE);
            }
            String searchString = s.toString();
            if (searchString.length() > 0) {
                filteredCityList.clear();
                for (DataCityList.CityList cityModel : cityList) {
                    if (cityModel != null && cityModel.getCityName().toLowerCase()
                            .contains(searchString.toLowerCase())) {
                        filteredCityList.add(cityModel);
                    }
                }
                cityAdapter.notifyDataSetChanged();
            } else {
                filteredCityList.clear();
                filteredCityList.addAll(cityList);
                cityAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * This callback for FilePickUtils applies the same existence and size rules to a chosen path
     * as onActivityResult, then shows the file in the logo view.
     */
    private FilePickUtils.OnFileChoose fileChooseListener = new FilePickUtils.OnFileChoose() {
        @Override
        public void onFileChoose(String path, int requestCode) {
            File imageFile = new File(path);
            if (imageFile.exists()) {
                hasImage = true;
                imagePath = imageFile.getPath();
                try {
                    // The size is converted to whole megabytes by integer division. For example,
                    // 6,300,000 bytes becomes 6152 KB and then 6 MB, so any fraction below the
                    // next megabyte is ignored. A file over Appconstant.MAX_IMAGE_SIZE is rejected
                    // and the selection is cleared.
                    if (((imageFile.length() / 1024) / 1024) > Appconstant.MAX_IMAGE_SIZE) {
                        hasImage = false;
                        imagePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList
                                .get(940, ""), ActivityAddEditGroupBasicInfo.this);
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The preview loads through a content URI from Utils.getUriFromFile, with the default
            // drawable used for the placeholder, for errors and for a missing value.
            Uri imageUri = Utils.getUriFromFile(ActivityAddEditGroupBasicInfo.this, imageFile);
            GlideApp.with(ActivityAddEditGroupBasicInfo.this)
                    .load(imageUri.toString())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(groupImage);
        }
    };

    /**
     * The form is always sent with the text fields and the three location ids. The image part is
     * added only when hasImage is true. The progress dialog stays up until onResponse or onFailure
     * hides it.
     */
    private void submitGroupInfo() {
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));

        // Numbers are sent as decimal strings, for example group 0, country 7, state 31. onClick
        // has already kept -1 location ids out of this path.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("userId", userId);
        builder.addFormDataPart("accessToken", accessToken);
        builder.addFormDataPart("lngcode", languageCode);

        builder.addFormDataPart("group_id", groupId + "");
        builder.addFormDataPart("group_name", groupName);
        builder.addFormDataPart("short_desc", shortDesc);
        builder.addFormDataPart("full_desc", fullDesc);
        builder.addFormDataPart("country_id", countryId + "");
        builder.addFormDataPart("state_id", stateId + "");
        builder.addFormDataPart("city_id", cityId + "");
        // The file is read from imagePath at send time, so the image must still exist at that path
        // when the form is built.
        if (hasImage) {
            imageFile = new File(imagePath);
            builder.addFormDataPart("image", imageFile.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), imageFile));
        }
        MultipartBody requestBody = builder.build();
        // This header uses a different plaintext than the list calls. For example, user "12",
        // token "ab", name "Chess" and short text "Weekly" give "12abChessWeekly".
        String stringFormatPlainText = userId + accessToken + groupName + shortDesc;
        String hashHeaderKey = Utils.calculateHeader(stringFormatPlainText);
        QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
        Call<SimpleMsgModel> call = service.AddEditGroupBasicInfo(hashHeaderKey, requestBody);
        call.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                // The dialog is hidden before the body is read, so it closes on every path,
                // including the catch.
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // Message code 1 shows the server message, returns RESULT_OK with an empty
                        // intent, and closes the screen. Code 0 shows the message and keeps the
                        // screen open. Code 99 does nothing. Any other code does nothing either.
                        if (response.body().getMsgcode() == 1) {
                            //Show Success
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditGroupBasicInfo.this);
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            ActivityAddEditGroupBasicInfo.this.finish();
                        } else if (response.body().getMsgcode() == 0) {
                            //failed
                            groupImage.setImageBitmap(null);
                            groupImage.invalidate();
                            // After code 0, the preview is cleared and hasImage is reset, so
                            // sending again uploads no image part unless a new image is picked.
                            hasImage = false;
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditGroupBasicInfo.this);
                        } else if (response.body().getMsgcode() == 99) {
                            //no action
                        } else if (response.body().getMsgcode() == 100) {
                            // Code 100 clears every saved preference and closes this screen. It
                            // then starts the splash screen with CLEAR_TASK and NEW_TASK, which
                            // removes the current task's activities and starts the app over from
                            // the splash.
                            Utils.showToastShort(response.body().getMessage(), ActivityAddEditGroupBasicInfo.this);
                            sharedPrefs.edit().clear().apply();
                            ActivityAddEditGroupBasicInfo.this.finish();

                            Intent intent = new Intent(ActivityAddEditGroupBasicInfo.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            ActivityAddEditGroupBasicInfo.this.startActivity(intent);
                        }
                    } else {
                        // An HTTP error, or an exception while reading the body, shows a long
                        // snackbar with action code 1, whose button resends through
                        // checkNetworkAndSubmit.
                        Utils.ShowLongSnakeBarForServerError(ActivityAddEditGroupBasicInfo.this, 1, snakeBarListener);
                    }
                } catch (Exception ex) {
                    Utils.ShowLongSnakeBarForServerError(ActivityAddEditGroupBasicInfo.this, 1, snakeBarListener);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                // The dialog is hidden even for a canceled call, but the retry snackbar appears
                // only for other failures.
                Utils.HideProgressDialog();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddEditGroupBasicInfo.this, 1, snakeBarListener);
                }
            }
        });
    }

    /**
     * Taps are dispatched by view id. Close goes back, the change-image button asks for
     * permissions and then picks an image, the logo opens the viewer, and send validates and
     * submits.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.imgChangeImage:
                // On API 23 and above, camera and storage access are requested at runtime through
                // TedPermission, with localized rationale, denial and settings texts. Below that
                // level, the picker opens directly.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    TedPermission.with(this)
                            .setPermissionListener(permissionListener)
                            .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                            .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                            .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                            .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                            .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                            .setPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            .check();
                } else {
                    //open the image picker
                    openImagePicker();
                }
                break;
            case R.id.imgGroup:
                // The viewer only opens in edit mode, and it always shows the stored logo from
                // groupDetail, not a newly picked image.
                if (groupDetail != null) {
                    DataLocalForImageShare model = new DataLocalForImageShare(
                            groupDetail.getGroupLogo(),
                            groupDetail.getGroupName(),
                            groupDetail.getShortDesc());
                    Intent intent1 = new Intent(
                            ActivityAddEditGroupBasicInfo.this,
                            ActivityImgViewer.class);
                    intent1.putExtra("model", model);
                    startActivity(intent1);
                }
                break;
            case R.id.imgSend:
                // The trimmed field texts are captured here, so submitGroupInfo and the retries
                // through SnakeBarClickAction send the values from the last send tap.
                countryName = countryEdit.getText().toString().trim();
                groupName = groupNameEdit.getText().toString().trim();
                shortDesc = shortInfoEdit.getText().toString().trim();
                fullDesc = fullInfoEdit.getText().toString().trim();
                // The ids are checked in the order country, state, city, and only the first
                // missing one is reported. The name and description fields are not checked here.
                if (countryId == -1) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(946, ""), this);
                } else if (stateId == -1) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(947, ""), this);
                } else if (cityId == -1) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(948, ""), this);
                } else {
                    checkNetworkAndSubmit();
                }
                break;
        }
    }

    /**
     * When there is no network, an indefinite snackbar with action code 0 is shown instead of
     * sending, and its button runs this check again.
     */
    private void checkNetworkAndSubmit() {
        if (Utils.isNetworkAvailable(this)) {
            submitGroupInfo();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(ActivityAddEditGroupBasicInfo.this, 0, snakeBarListener);
        }
    }

    /**
     * Both codes retry the same way. Code 0 comes from the no-network snackbar and code 1 from the
     * server-error snackbar, and each goes through the network check again before sending.
     */
    @Override
    public void SnakeBarClickAction(int actionCode) {
        switch (actionCode) {
            case 0:
                //call Again
                checkNetworkAndSubmit();
                break;
            case 1:
                //Call Again
                checkNetworkAndSubmit();
                break;
        }
    }

    /**
     * The exit animation pair is applied on every pause, which mirrors the open pair set in
     * onCreate.
     */
    @Override
    public void onPause() {
        super.onPause();
        //Show Exit Transition On Activity Close
        overridePendingTransition(R.anim.activity_open_scale,
                R.anim.activity_close_translate);
    }

    /**
     * Only a RESULT_OK result carrying imagePickRequestCode is handled. Any other result leaves
     * the current selection and preview unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == imagePickRequestCode) {
                // At most one image can be selected, so only the first path is used.
                List<String> mResults = Matisse.obtainPathResult(data);
                if (mResults.size() > 0) {
                    //Compress it and show to user image compressed
                    String imgPath = FilePickUtils.compressMultipleSelectedImage(mResults.get(0), ActivityAddEditGroupBasicInfo.this);
                    if (!imgPath.equalsIgnoreCase("")) {
                        File imageFile = new File(imgPath);
                        if (imageFile.exists()) {
                            hasImage = true;
                            imagePath = imageFile.getPath();
                            try {
                                // This uses the same whole-megabyte test as fileChooseListener,
                                // applied to the compressed file. A 6.9 MB file counts as 6 MB
                                // here.
                                if (((imageFile.length() / 1024) / 1024) > Appconstant.MAX_IMAGE_SIZE) {
                                    hasImage = false;
                                    imagePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList
                                            .get(940, ""), ActivityAddEditGroupBasicInfo.this);
                                    return;
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            Uri imageUri = Utils.getUriFromFile(ActivityAddEditGroupBasicInfo.this, imageFile);
                            GlideApp.with(ActivityAddEditGroupBasicInfo.this)
                                    .load(imageUri.toString())
                                    .placeholder(R.drawable.img_default_post)
                                    .error(R.drawable.img_default_post)
                                    .fallback(R.drawable.img_default_post)
                                    .into(groupImage);
                        } else {
                            // If the compressed file does not exist, any earlier pick is dropped
                            // as well, so the next send carries no image.
                            imagePath = "";
                            hasImage = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * The picker allows a single image from the gallery or the camera, with camera files shared
     * through the given provider authority. It is locked to portrait, loads thumbnails with Glide,
     * and returns its result to onActivityResult under imagePickRequestCode.
     */
    private void openImagePicker() {
        Matisse.from(ActivityAddEditGroupBasicInfo.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.quasabex.startupWeb.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Group)
                .imageEngine(new GlideEngine())
                .forResult(imagePickRequestCode);
    }
}
