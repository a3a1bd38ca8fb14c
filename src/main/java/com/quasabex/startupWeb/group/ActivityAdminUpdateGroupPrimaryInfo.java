/*
 * Lets the user edit a group's primary details and location, then posts them as a multipart form
 * that can carry a new logo. onCreate fills the form from the launching extras and chains country,
 * state and city list requests so the saved location's lists are loaded. Picking a country or
 * state resets the levels below it to -1 and loads the next list. Text watchers filter each list
 * as the user types. The send button validates, checks connectivity and uploads, and snackbar
 * actions retry the upload. The change-image button runs a permission check and a picker, and
 * onActivityResult handles the result.
 */
package com.quasabex.startupWeb.group;

import adapter.userProfile.AdapterCityList;
import adapter.userProfile.AdapterCountryList;
import adapter.userProfile.AdapterStateList;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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
 * The activity is its own click listener for the send, close, logo, change-image and three
 * location fields. It is also its own snackbar listener, so both the no-internet and the
 * server-error snackbar actions come back to SnakeBarClickAction.
 */
public class ActivityAdminUpdateGroupPrimaryInfo extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    /**
     * Opened in onCreate only after the extras are found. It supplies the user id, access token
     * and language code, and every stored key is cleared when the upload answers with msgcode 100.
     */
    private SharedPreferences prefs;
    /**
     * Used only in onCreate, to fill the shared localized string table when that table is empty.
     */
    private SqliteDB database;
    /**
     * Built in onCreate and handed to TedPermission from onClick. A grant opens the picker after a
     * short delay, and a denial does nothing.
     */
    private PermissionListener permissionListener;
    /**
     * Always set to this activity. It is passed to the snackbar helpers so that their action
     * buttons call SnakeBarClickAction here.
     */
    private SnakeBarActionListner snackBarListener;
    /**
     * Each adapter is built over the matching filtered list. The code changes those lists in place
     * with clear and addAll and then calls notifyDataSetChanged; it never assigns a new list to
     * these fields.
     */
    AdapterCountryList countryAdapter;
    AdapterStateList stateAdapter;
    AdapterCityList cityAdapter;


    /*
     *********************************************************************************************
     *********************************************************************************************
     * widgets
     *********************************************************************************************
     *********************************************************************************************
     * */

    private ImageView closeImage;
    private ImageView sendButton;
    private TextView headerText;
    private TextView headerMainText;

    private ImageView groupImage;
    private ImageView changeImageButton;

    private EditText groupNameEdit;
    private EditText mobileEdit;
    private EditText emailEdit;
    /**
     * These three fields show the chosen names and also act as search boxes. Their watchers filter
     * the matching list and switch which recycler is visible, and the click handlers write the
     * picked name back into them.
     */
    EditText countryEdit;
    EditText stateEdit;
    EditText cityEdit;
    private EditText shortInfoEdit;

    private TextInputLayout groupNameLayout;
    private TextInputLayout mobileLayout;
    private TextInputLayout emailLayout;
    private TextInputLayout countryLayout;
    private TextInputLayout stateLayout;
    private TextInputLayout cityLayout;
    private TextInputLayout shortInfoLayout;
    /**
     * The watchers and the click-driven responses show one of these three lists and hide the other
     * two. The city click handler hides the city list once a city is chosen.
     */
    RecyclerView countryRecycler;
    RecyclerView stateRecycler;
    RecyclerView cityRecycler;

    /*
     *********************************************************************************************
     *********************************************************************************************
     * vars
     *********************************************************************************************
     *********************************************************************************************
     * */


    private Boolean hasNewImage = false;
    private File imageFile = null;
    /**
     * Path of the compressed image accepted in onActivityResult. uploadGroupInfo reads it only
     * while hasNewImage is true. Both are reset when the compressed file is missing or exceeds the
     * size limit.
     */
    private String imagePath = "";
    /**
     * Read from preferences in onCreate, with "x" for a missing user id or token and "en" for a
     * missing language. Every request sends them, and they also begin every header input string.
     */
    String userId = "";
    String accessToken = "";
    String languageCode = "";
    /**
     * Passed to Matisse in openImagePicker. onActivityResult ignores results that carry any other
     * request code.
     */
    private int pickImageRequestCode = 1453;
    /**
     * The all lists keep every entry from the last successful response, and the filtered lists are
     * what the adapters show and what item positions index. Both lists for a level are emptied
     * whenever a response for that level arrives.
     */
    ArrayList<DataCountryList.CountryList> filteredCountries = new ArrayList<>();
    ArrayList<DataCountryList.CountryList> allCountries = new ArrayList<>();
    ArrayList<DataStateList.StateList> filteredStates = new ArrayList<>();
    ArrayList<DataStateList.StateList> allStates = new ArrayList<>();
    ArrayList<DataCityList.CityList> filteredCities = new ArrayList<>();
    ArrayList<DataCityList.CityList> allCities = new ArrayList<>();
    /**
     * groupId and flag come from the extras. A flag of 1 hides the close button, and groupId is
     * sent as group_id and is part of the upload header input.
     */
    private int groupId = 0;
    private int flag = 0;
    /**
     * groupName and logo come only from the extras. mobile, email and shortDesc also start from
     * the extras and are replaced with the trimmed field text when send is pressed.
     */
    private String groupName = "";
    private String shortDesc = "";
    private String mobile = "";
    private String email = "";
    private String logo = "";
    /**
     * Location ids start from the extras and are 0 when a key is absent. The value -1 marks a
     * level cleared by picking a higher level. Validation rejects -1, and the load chains skip the
     * next level for it.
     */
    int countryId = 0;
    int stateId = 0;
    private int cityId = 0;
    /**
     * The names mirror the chosen ids and are written into the fields. The upload sends only the
     * ids, not these names.
     */
    private String countryName = "";
    private String stateName = "";
    private String cityName = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Sets the entry animation. onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = SqliteDB.getInstance(this);
        // The SQLite strings are loaded only when the shared Appconstant table is empty, so once
        // it is filled it is not read again here. Each row maps the int in column 0 to the string
        // in column 1. The labels and toasts below look up these keys with an empty-string
        // default.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor localStringList = database.ShowTableLngStrList();
                if (localStringList.getCount() > 0) {
                    localStringList.moveToFirst();
                    while (!localStringList.isAfterLast()) {
                        Appconstant.localLanguageList.put(localStringList.getInt(0), localStringList.getString(1));
                        localStringList.moveToNext();
                    }
                }
            } catch (Exception ex) {
                // A failed read is only printed. The screen still opens, and any label whose key
                // was not loaded shows as empty.
                ex.printStackTrace();
            }
        }
        setContentView(R.layout.activity_admin_update_group_primary_info);


        // Binds the widgets that the listeners, watchers and network callbacks below use.
        closeImage = (ImageView) findViewById(R.id.imgclose);
        groupImage = (ImageView) findViewById(R.id.imgGroup);
        changeImageButton = (ImageView) findViewById(R.id.imgChangeImage);
        headerText = (TextView) findViewById(R.id.txtHeader);
        headerMainText = (TextView) findViewById(R.id.txtHeaderMain);
        sendButton = (ImageView) findViewById(R.id.imgSend);
        groupNameEdit = (EditText) findViewById(R.id.edtGroupName);
        countryEdit = (EditText) findViewById(R.id.edtCountry);
        stateEdit = (EditText) findViewById(R.id.edtState);
        cityEdit = (EditText) findViewById(R.id.edtCity);
        shortInfoEdit = (EditText) findViewById(R.id.edtGroupShortInfo);
        mobileEdit = (EditText) findViewById(R.id.edtGroupmobile);
        emailEdit = (EditText) findViewById(R.id.edtGroupEmil);
        groupNameLayout = (TextInputLayout) findViewById(R.id.textInputGroupName);
        countryLayout = (TextInputLayout) findViewById(R.id.textInputCountry);
        stateLayout = (TextInputLayout) findViewById(R.id.textInputState);
        cityLayout = (TextInputLayout) findViewById(R.id.textInputCity);
        shortInfoLayout = (TextInputLayout) findViewById(R.id.textGroupShortInfo);
        mobileLayout = (TextInputLayout) findViewById(R.id.textInputGroupmobile);
        emailLayout = (TextInputLayout) findViewById(R.id.textInputGroupEmil);
        countryRecycler = (RecyclerView) findViewById(R.id.recyclerViewCountry);
        stateRecycler = (RecyclerView) findViewById(R.id.recyclerViewState);
        cityRecycler = (RecyclerView) findViewById(R.id.recyclerViewCity);
        // Stored so the anonymous callbacks in uploadGroupInfo can pass this activity as the
        // snackbar listener.
        snackBarListener = this;

        // The header and hints come from the localized table by numeric key. A key that is missing
        // from the table yields an empty string.
        headerText.setText(Appconstant.localLanguageList.get(915, ""));
        headerMainText.setText(Appconstant.localLanguageList.get(916, ""));
        groupNameLayout.setHint(Appconstant.localLanguageList.get(580, ""));
        countryLayout.setHint(Appconstant.localLanguageList.get(581, ""));
        stateLayout.setHint(Appconstant.localLanguageList.get(582, ""));
        cityLayout.setHint(Appconstant.localLanguageList.get(583, ""));
        shortInfoLayout.setHint(Appconstant.localLanguageList.get(584, ""));
        mobileLayout.setHint(Appconstant.localLanguageList.get(596, ""));
        emailLayout.setHint(Appconstant.localLanguageList.get(587, ""));


        // Without extras the screen finishes and returns at once, before preferences, adapters,
        // listeners or the country request are set up.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // getInt returns 0 for an absent int key, and getString returns null for an absent
            // string key, so a missing name, email or logo arrives here as null.
            flag = bundle.getInt("flag");
            groupId = bundle.getInt("group_id");
            groupName = bundle.getString("group_name");
            shortDesc = bundle.getString("shortDesc");
            mobile = bundle.getString("mobile");
            email = bundle.getString("email");
            logo = bundle.getString("logo");
            countryId = bundle.getInt("country_id");
            stateId = bundle.getInt("state_id");
            cityId = bundle.getInt("city_id");
            countryName = bundle.getString("country_name");
            stateName = bundle.getString("state_name");
            cityName = bundle.getString("city_name");
            countryName = bundle.getString("country_name");
            // A flag of 1 hides the close button, so the user must leave this screen some other
            // way. Any other value, including 0 when the key is absent, shows the button.
            if (flag == 1) {
                closeImage.setVisibility(View.GONE);
            } else {
                closeImage.setVisibility(View.VISIBLE);
            }
            // Glide shows the default community drawable as the placeholder while loading, on a
            // failed load, and as the fallback when logo is null.
            GlideApp.with(this)
                    .load(logo)
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(groupImage);
            // These setText calls run before the text watchers are attached at the end of
            // onCreate, so filling the form does not open or filter any list.
            groupNameEdit.setText(groupName);
            mobileEdit.setText(mobile);
            emailEdit.setText(email);
            shortInfoEdit.setText(shortDesc);
            countryEdit.setText(countryName);
            stateEdit.setText(stateName);
            cityEdit.setText(cityName);
        } else {
            finish();
            return;
        }
        // Preferences are read only after the extras check, so a screen that finishes early never
        // touches them.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");
        //******* Bind adapter for country
        ViewCompat.setNestedScrollingEnabled(countryRecycler, true);
        // With no item animator, the whole-list refresh that follows every keystroke redraws
        // without change animations. The same setup is repeated for the state and city lists.
        countryRecycler.setNestedScrollingEnabled(true);
        LinearLayoutManager countryLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        countryRecycler.setItemAnimator(null);
        countryRecycler.setLayoutManager(countryLayoutManager);
        // filteredCountries stays empty until the country response arrives, so the list starts
        // with no rows.
        countryAdapter = new AdapterCountryList(this, filteredCountries);
        countryRecycler.setAdapter(countryAdapter);
        countryAdapter.notifyDataSetChanged();

        //******* Bind adapter for state
        ViewCompat.setNestedScrollingEnabled(stateRecycler, true);
        stateRecycler.setNestedScrollingEnabled(true);
        LinearLayoutManager stateLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        stateRecycler.setItemAnimator(null);
        stateRecycler.setLayoutManager(stateLayoutManager);
        stateAdapter = new AdapterStateList(this, filteredStates);
        stateRecycler.setAdapter(stateAdapter);
        stateAdapter.notifyDataSetChanged();

        //******* Bind adapter for city
        ViewCompat.setNestedScrollingEnabled(cityRecycler, true);
        cityRecycler.setNestedScrollingEnabled(true);
        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        cityRecycler.setItemAnimator(null);
        cityRecycler.setLayoutManager(cityLayoutManager);
        cityAdapter = new AdapterCityList(this, filteredCities);
        cityRecycler.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();

        // Picking a country invalidates the chosen state and city. Both ids drop to -1 and their
        // fields are emptied before the new country is stored. Each setText fires that field's
        // watcher, so the three recyclers switch visibility several times here. The state response
        // then shows the state list and hides the others.
        countryAdapter.setOnItemClickListener(new AdapterCountryList.OnItemClickListener() {
            @Override
            public final void onItemClick(View v, int pos, int fltrPos) {
                ActivityAdminUpdateGroupPrimaryInfo.this.stateId = -1;
                ActivityAdminUpdateGroupPrimaryInfo.this.stateName = "";
                stateEdit.setText("");

                ActivityAdminUpdateGroupPrimaryInfo.this.cityId = -1;
                ActivityAdminUpdateGroupPrimaryInfo.this.cityName = "";
                cityEdit.setText("");


                // info is this activity. The nested callbacks reach the ids, lists and views
                // through it.
                final ActivityAdminUpdateGroupPrimaryInfo info = ActivityAdminUpdateGroupPrimaryInfo.this;


                // pos indexes filteredCountries, the list on screen, so a pick made while a filter
                // is active still maps to the entry the user tapped.
                info.countryId = info.filteredCountries.get(pos).getCountryId();
                info.countryName = info.filteredCountries.get(pos).getCountryName();
                // This setText fires countryFilterWatcher. The country list is shown, filtered to
                // names containing the chosen name, until the state response hides it.
                countryEdit.setText(countryName);

                // The header input joins userId, accessToken, languageCode and the country id as
                // text. For example, "12", "ab", "en" and 5 give "12aben5", which
                // Utils.calculateHeader then turns into the header value.
                String headernValue = info.userId + info.accessToken + info.languageCode + info.countryId;

                String header = Utils.calculateHeader(headernValue);
                //*****LOAD STATE LIST
                final boolean showProgress = true;
                if (showProgress) {
                    Utils.hideKeyboard(info);
                    Utils.ShowProgressDialog(info, Appconstant.localLanguageList.get(950, ""));
                }
                Call<DataStateList> loadStateList = APIclient.getClient().create(QuasabexAPI.class).GetStateListbyCountry(header,
                        info.userId,
                        info.accessToken,
                        info.languageCode,
                        info.countryId);
                loadStateList.enqueue(new Callback<DataStateList>() {
                    @Override
                    public void onResponse(@NonNull Call<DataStateList> call, @NonNull Response<DataStateList> response) {
                        // The dialog is hidden before parsing, so it closes even if the body turns
                        // out to be null or parsing throws.
                        if (showProgress) {
                            Utils.HideProgressDialog();
                        }
                        DataStateList data;
                        try {
                            // Both state lists are emptied as soon as any response arrives, before
                            // the success and msgcode checks.
                            info.filteredStates.clear();
                            info.allStates.clear();
                            if (response.isSuccessful()) {
                                data = response.body();
                                // A null body throws here and is caught below. A msgcode other
                                // than 1, or an empty list, leaves the state field's enabled state
                                // unchanged.
                                if (data.getMsgcode() == 1) {
                                    if (data.getStateList().size() > 0) {
                                        // The state field is made clickable and focusable only
                                        // once there are entries to choose from.
                                        info.stateEdit.setClickable(true);
                                        info.stateEdit.setFocusable(true);
                                        info.stateEdit.setLongClickable(true);
                                        info.stateEdit.setFocusableInTouchMode(true);
                                        info.filteredStates.addAll(data.getStateList());
                                        info.allStates.addAll(data.getStateList());
                                        if (showProgress) {
                                            // Showing the state list here overrides the visibility
                                            // changes made by the setText calls at the top of the
                                            // click handler.
                                            info.stateRecycler.setVisibility(View.VISIBLE);
                                            info.countryRecycler.setVisibility(View.GONE);
                                            info.cityRecycler.setVisibility(View.GONE);
                                        }

                                        info.stateAdapter.notifyDataSetChanged();
                                        // stateId was set to -1 at the top of this handler, so
                                        // this city load runs only if a state was picked before
                                        // this response arrived.
                                        if (!(info.stateId == -1)) {
                                            //*****LOAD CITY LIST
                                            final boolean showProgress = false;

                                            // Here showProgress is the inner false. This city
                                            // request neither hides the dialog nor changes which
                                            // list is visible. The header input uses stateId where
                                            // the state request used the country id.
                                            String headerValue = info.userId + info.accessToken + info.languageCode + info.stateId;
                                            final String header = Utils.calculateHeader(headerValue);
                                            Call<DataCityList> loadCityList = APIclient.getClient().create(QuasabexAPI.class).GetCityListbyState(header, info.userId, info.accessToken, info.languageCode, info.stateId);
                                            loadCityList.enqueue(new Callback<DataCityList>() {
                                                @Override
                                                public void onResponse(@NonNull Call<DataCityList> call, @NonNull Response<DataCityList> response) {
                                                    if (showProgress) {
                                                        Utils.HideProgressDialog();
                                                    }
                                                    DataCityList data;
                                                    try {
                                                        // As with states, both city lists are emptied on any
                                                        // response before it is checked.
                                                        info.filteredCities.clear();
                                                        info.allCities.clear();
                                                        if (response.isSuccessful()) {
                                                            data = response.body();
                                                            if (data.getMsgcode() == 1) {
                                                                if (data.getCityList().size() > 0) {
                                                                    info.cityEdit.setClickable(true);
                                                                    info.cityEdit.setFocusable(true);
                                                                    info.cityEdit.setLongClickable(true);
                                                                    info.cityEdit.setFocusableInTouchMode(true);
                                                                    info.filteredCities.addAll(data.getCityList());
                                                                    info.allCities.addAll(data.getCityList());
                                                                    if (showProgress) {
                                                                        info.cityRecycler.setVisibility(View.VISIBLE);
                                                                        info.stateRecycler.setVisibility(View.GONE);
                                                                        info.countryRecycler.setVisibility(View.GONE);
                                                                    }
                                                                    info.cityAdapter.notifyDataSetChanged();
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(@NonNull Call<DataCityList> call, @NonNull Throwable t) {
                                                    if (showProgress) {
                                                        Utils.HideProgressDialog();
                                                    }
                                                    // A canceled call ends silently. Any other failure
                                                    // is printed and shows the short error toast.
                                                    if (!call.isCanceled()) {
                                                        t.printStackTrace();
                                                        Utils.showToastShortForErrorOccured(info);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // Any exception while reading the state response, including a null
                            // body, is only printed, and the lists stay as cleared above.
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DataStateList> call, @NonNull Throwable t) {
                        if (showProgress) {
                            Utils.HideProgressDialog();
                        }
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            Utils.showToastShortForErrorOccured(info);
                        }
                    }
                });
            }
        });
        // Picking a state clears only the city and then loads that state's cities with the
        // progress dialog. Emptying the city field first shows the city list through its watcher.
        // The state setText then shows the state list instead, until the response brings the city
        // list forward.
        stateAdapter.setOnItemClickListener(new AdapterStateList.OnItemClickListener() {
            @Override
            public final void onItemClick(View v, int pos, int fltrPos) {

                // The city id must become -1 before the request starts, so validation blocks
                // sending an old city that belongs to another state.
                ActivityAdminUpdateGroupPrimaryInfo.this.cityId = -1;
                ActivityAdminUpdateGroupPrimaryInfo.this.cityName = "";
                cityEdit.setText("");
                final ActivityAdminUpdateGroupPrimaryInfo info = ActivityAdminUpdateGroupPrimaryInfo.this;
                // pos indexes filteredStates, the list currently shown, so a pick from a filtered
                // list stores the tapped entry.
                info.stateId = info.filteredStates.get(pos).getStateId();
                info.stateName = info.filteredStates.get(pos).getStateName();
                stateEdit.setText(stateName);

                //****LOAD CITIES WHEN STATE IS SELECTED
                String headerValue = info.userId + info.accessToken + info.languageCode + info.stateId;
                // With the example values above and stateId 9, the header input is "12aben9".
                final String header = Utils.calculateHeader(headerValue);
                final boolean showProgress = true;
                if (showProgress) {
                    Utils.hideKeyboard(info);
                    Utils.ShowProgressDialog(info, Appconstant.localLanguageList.get(950, ""));
                }
                Call<DataCityList> loadCityList = APIclient.getClient().create(QuasabexAPI.class).GetCityListbyState(header, info.userId, info.accessToken, info.languageCode, info.stateId);
                loadCityList.enqueue(new Callback<DataCityList>() {
                    @Override
                    public void onResponse(@NonNull Call<DataCityList> call, @NonNull Response<DataCityList> response) {
                        if (showProgress) {
                            // The dialog closes before parsing, so a bad body still leaves the
                            // screen usable.
                            Utils.HideProgressDialog();
                        }
                        DataCityList data;
                        try {
                            // Both city lists are emptied as soon as any response arrives, whether
                            // or not it succeeds.
                            info.filteredCities.clear();
                            info.allCities.clear();
                            if (response.isSuccessful()) {
                                data = response.body();
                                if (data.getMsgcode() == 1) {
                                    if (data.getCityList().size() > 0) {
                                        // The city field becomes clickable and focusable only when
                                        // the new list has entries.
                                        info.cityEdit.setClickable(true);
                                        info.cityEdit.setFocusable(true);
                                        info.cityEdit.setLongClickable(true);
                                        info.cityEdit.setFocusableInTouchMode(true);
                                        info.filteredCities.addAll(data.getCityList());
                                        info.allCities.addAll(data.getCityList());
                                        if (showProgress) {
                                            // showProgress is true here, so the fresh city list is
                                            // shown and the state and country lists are hidden.
                                            info.cityRecycler.setVisibility(View.VISIBLE);
                                            info.stateRecycler.setVisibility(View.GONE);
                                            info.countryRecycler.setVisibility(View.GONE);
                                        }
                                        info.cityAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DataCityList> call, @NonNull Throwable t) {
                        if (showProgress) {
                            Utils.HideProgressDialog();
                        }
                        // A canceled call shows nothing. Any other failure prints the error and
                        // shows the short error toast.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            Utils.showToastShortForErrorOccured(info);
                        }
                    }
                });
            }
        });
        // Picking a city ends the chain. Only the city id and name change, and no request is made.
        cityAdapter.setOnItemClickListener(new AdapterCityList.OnItemClickListener() {
            @Override
            public final void onItemClick(View v, int pos, int fltrPos) {
                final ActivityAdminUpdateGroupPrimaryInfo info = ActivityAdminUpdateGroupPrimaryInfo.this;
                // pos indexes filteredCities, the filtered list on screen.
                info.cityId = info.filteredCities.get(pos).getCityId();
                info.cityName = info.filteredCities.get(pos).getCityName();
                // This setText fires cityFilterWatcher, which makes the city list visible again,
                // so the hide on the next line must come after it.
                cityEdit.setText(cityName);
                cityRecycler.setVisibility(View.GONE);
            }
        });
        // All seven clickable views route to onClick, which switches on the view id.
        sendButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        groupImage.setOnClickListener(this);
        changeImageButton.setOnClickListener(this);
        countryEdit.setOnClickListener(this);
        stateEdit.setOnClickListener(this);
        cityEdit.setOnClickListener(this);


        /*
         ***********************************************************************************************
         **LOAD COUNTRY RECYCLER FIRST
         ***********************************************************************************************
         * */
        Call<DataCountryList> loadCountryList = APIclient.getClient().create(QuasabexAPI.class).GetCountryList(
                userId,
                accessToken,
                languageCode
        );
        // The country list request carries no computed header, unlike the state and city requests.
        // It runs once per onCreate, without a progress dialog.
        loadCountryList.enqueue(new Callback<DataCountryList>() {
            @Override
            public void onResponse(@NonNull Call<DataCountryList> call, @NonNull Response<DataCountryList> response) {
                DataCountryList data;
                try {
                    // Both country lists are emptied when any response arrives, before the success
                    // check.
                    filteredCountries.clear();
                    allCountries.clear();
                    if (response.isSuccessful()) {
                        data = response.body();
                        if (data.getMsgcode() == 1) {
                            if (data.getCountryList().size() > 0) {
                                // The country field becomes clickable and focusable only after a
                                // non-empty list arrives.
                                countryEdit.setClickable(true);
                                countryEdit.setFocusable(true);
                                countryEdit.setLongClickable(true);
                                countryEdit.setFocusableInTouchMode(true);
                                filteredCountries.addAll(data.getCountryList());
                                allCountries.addAll(data.getCountryList());
                                countryAdapter.notifyDataSetChanged();
                                // countryId is assigned only from the extras and from a picked
                                // entry. This state load therefore runs unless the extras carry
                                // -1, and with the key absent it asks for states of id 0.
                                if (!(countryId == -1)) {




                                    // showProgress is false on this startup chain, so no dialog is
                                    // closed and the visibility of the three lists is left alone.
                                    final boolean showProgress = false;
                                    // The same header scheme as the click path: for example, "12",
                                    // "ab", "en" and country 5 give the input "12aben5".
                                    String headerValue = userId + accessToken + languageCode + countryId;
                                    String header = Utils.calculateHeader(headerValue);
                                    //*****LOAD STATE LIST

                                    Call<DataStateList> loadStateList = APIclient.getClient().create(QuasabexAPI.class).GetStateListbyCountry(header,
                                            userId,
                                            accessToken,
                                            languageCode,
                                            countryId);
                                    loadStateList.enqueue(new Callback<DataStateList>() {
                                        @Override
                                        public void onResponse(@NonNull Call<DataStateList> call, @NonNull Response<DataStateList> response) {
                                            if (showProgress) {
                                                Utils.HideProgressDialog();
                                            }
                                            DataStateList data;
                                            try {
                                                // The state lists are emptied on any response, then
                                                // refilled only on a successful, non-empty reply.
                                                filteredStates.clear();
                                                allStates.clear();
                                                if (response.isSuccessful()) {
                                                    data = response.body();
                                                    if (data.getMsgcode() == 1) {
                                                        if (data.getStateList().size() > 0) {
                                                            // The state field becomes clickable and focusable
                                                            // only when this response brings at least one state.
                                                            stateEdit.setClickable(true);
                                                            stateEdit.setFocusable(true);
                                                            stateEdit.setLongClickable(true);
                                                            stateEdit.setFocusableInTouchMode(true);
                                                            filteredStates.addAll(data.getStateList());
                                                            allStates.addAll(data.getStateList());
                                                            if (showProgress) {
                                                                stateRecycler.setVisibility(View.VISIBLE);
                                                                countryRecycler.setVisibility(View.GONE);
                                                                cityRecycler.setVisibility(View.GONE);
                                                            }
                                                            stateAdapter.notifyDataSetChanged();
                                                            // stateId still holds the extras value unless a
                                                            // country was picked in the meantime. That pick sets
                                                            // stateId to -1 and skips this city load.
                                                            if (!(stateId == -1)) {




                                                                //*****LOAD CITY LIST
                                                                final boolean showProgress = false;
                                                                // The header input ends in the state id, for example
                                                                // "12aben9" for state 9.
                                                                String headerValue = userId + accessToken + languageCode + stateId;
                                                                String header = Utils.calculateHeader(headerValue);
                                                                Call<DataCityList> loadCityList = APIclient.getClient().create(QuasabexAPI.class).GetCityListbyState(header, userId, accessToken, languageCode, stateId);
                                                                loadCityList.enqueue(new Callback<DataCityList>() {
                                                                    @Override
                                                                    public void onResponse(@NonNull Call<DataCityList> call, @NonNull Response<DataCityList> response) {
                                                                        if (showProgress) {
                                                                            Utils.HideProgressDialog();
                                                                        }
                                                                        DataCityList data;
                                                                        try {
                                                                            // The city lists are cleared on any response,
                                                                            // whatever its outcome.
                                                                            filteredCities.clear();
                                                                            allCities.clear();
                                                                            if (response.isSuccessful()) {
                                                                                data = response.body();
                                                                                if (data.getMsgcode() == 1) {
                                                                                    if (data.getCityList().size() > 0) {
                                                                                        // The city field becomes clickable and focusable
                                                                                        // only when the list is non-empty.
                                                                                        cityEdit.setClickable(true);
                                                                                        cityEdit.setFocusable(true);
                                                                                        cityEdit.setLongClickable(true);
                                                                                        cityEdit.setFocusableInTouchMode(true);
                                                                                        filteredCities.addAll(data.getCityList());
                                                                                        allCities.addAll(data.getCityList());
                                                                                        if (showProgress) {
                                                                                            cityRecycler.setVisibility(View.VISIBLE);
                                                                                            stateRecycler.setVisibility(View.GONE);
                                                                                            countryRecycler.setVisibility(View.GONE);
                                                                                        }
                                                                                        // The city adapter refreshes without changing
                                                                                        // visibility, so the list stays as it was on screen.
                                                                                        cityAdapter.notifyDataSetChanged();
                                                                                    }
                                                                                }
                                                                            }
                                                                        } catch (Exception ex) {
                                                                            ex.printStackTrace();
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onFailure(@NonNull Call<DataCityList> call, @NonNull Throwable t) {
                                                                        if (showProgress) {
                                                                            Utils.HideProgressDialog();
                                                                        }
                                                                        // A canceled call stays silent. Other failures print
                                                                        // and toast, using this activity directly because
                                                                        // this chain has no info variable.
                                                                        if (!call.isCanceled()) {
                                                                            t.printStackTrace();
                                                                            Utils.showToastShortForErrorOccured(ActivityAdminUpdateGroupPrimaryInfo.this);
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (Exception ex) {
                                                // Errors while parsing the startup state response
                                                // are only printed.
                                                ex.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(@NonNull Call<DataStateList> call, @NonNull Throwable t) {
                                            if (showProgress) {
                                                Utils.HideProgressDialog();
                                            }
                                            if (!call.isCanceled()) {
                                                t.printStackTrace();
                                                Utils.showToastShortForErrorOccured(ActivityAdminUpdateGroupPrimaryInfo.this);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Errors while parsing the country response are only printed, and the country
                    // lists stay empty.
                    ex.printStackTrace();
                }
            }

            // A failed country load is printed only when it was not canceled. It shows no toast,
            // and the country field keeps its earlier state.
            @Override
            public void onFailure(@NonNull Call<DataCountryList> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
            }
        });


        // On a grant, the picker opens after 300 ms, and the runnable goes through runOnUiThread
        // so Matisse starts on the main thread. A denial leaves everything as it was.
        permissionListener = new PermissionListener() {
            @Override
            public final void onPermissionGranted() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                openImagePicker();
                            }
                        });
                    }
                }, 300);
            }

            @Override
            public final void onPermissionDenied(List<String> deniedPermissions) {
            }
        };

        // The watchers are attached last, so the initial setText calls above do not trigger
        // filtering. From here on, every setText on these fields, including those in the click
        // handlers, runs the matching watcher.
        countryEdit.addTextChangedListener(countryFilterWatcher);
        stateEdit.addTextChangedListener(stateFilterWatcher);
        cityEdit.addTextChangedListener(cityFilterWatcher);

    }


    /**
     * Builds the form from the fields as they stand and posts it with a progress dialog. onClick
     * reaches it through submitWhenOnline after its checks pass, while the snackbar retry path
     * reaches it without running those checks again.
     */
    private void uploadGroupInfo() {
        Utils.hideKeyboard(ActivityAdminUpdateGroupPrimaryInfo.this);
        Utils.ShowProgressDialog(ActivityAdminUpdateGroupPrimaryInfo.this, Appconstant.localLanguageList.get(950, ""));
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("userId", userId);
        builder.addFormDataPart("accessToken", accessToken);
        builder.addFormDataPart("lngcode", languageCode);
        // Ids become decimal text through the + "" concatenation, so groupId 7 is sent as "7".
        builder.addFormDataPart("group_id", groupId + "");
        // group_name is the groupName field that onCreate set from the extras.
        builder.addFormDataPart("group_name", groupName);
        builder.addFormDataPart("mobile", mobile);
        builder.addFormDataPart("email", email);
        builder.addFormDataPart("short_desc", shortDesc);
        builder.addFormDataPart("country_id", countryId + "");
        builder.addFormDataPart("state_id", stateId + "");
        builder.addFormDataPart("city_id", cityId + "");

        // The image part is added only while hasNewImage is true. It is named after the compressed
        // file and typed as multipart/form-data.
        if (hasNewImage) {
            File f = new File(imagePath);
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
            builder.addFormDataPart("image", f.getName(), imageBody);
        }
        MultipartBody requestBody = builder.build();
        // The header input joins userId, accessToken, groupName, groupId and mobile. For example,
        // "12", "ab", "Team", 7 and "555" give "12abTeam7555" before Utils.calculateHeader.
        String headerValue = userId + accessToken + groupName + groupId + mobile;
        final String header = Utils.calculateHeader(headerValue);
        Call<SimpleMsgModel> addPWChat = APIclient.getClient().create(QuasabexAPI.class).AddGroupPrimaryInfoFromDash(header, requestBody);
        addPWChat.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<SimpleMsgModel> call, @NonNull Response<SimpleMsgModel> response) {
                // The dialog is hidden on every response, before the body is read.
                Utils.HideProgressDialog();
                SimpleMsgModel data;
                try {
                    if (response.isSuccessful()) {
                        // On msgcode 1 the server message is toasted and the screen closes.
                        if (response.body().getMsgcode() == 1) {
                            data = response.body();
                            Utils.showToastShort("" + data.getMessage(), ActivityAdminUpdateGroupPrimaryInfo.this);
                            finish();
                        } else if (response.body().getMsgcode() == 0) {
                            // On msgcode 0 the image view is cleared and the new-image flag drops,
                            // so a retry sends no image part. imagePath keeps its value but is
                            // ignored while the flag is false.
                            groupImage.setImageBitmap(null);
                            groupImage.invalidate();
                            hasNewImage = false;
                            data = response.body();
                            Utils.showToastShort("" + data.getMessage(), ActivityAdminUpdateGroupPrimaryInfo.this);
                        } else if (response.body().getMsgcode() == 99) {

                        } else if (response.body().getMsgcode() == 100) {
                            // msgcode 99 is matched above and does nothing, so the screen stays
                            // open. msgcode 100 clears every stored preference, finishes and
                            // restarts at the splash screen; NEW_TASK with CLEAR_TASK removes the
                            // existing back stack.
                            Utils.showToastShort(response.body().getMessage(), ActivityAdminUpdateGroupPrimaryInfo.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAdminUpdateGroupPrimaryInfo.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // Non-2xx responses and parsing exceptions both show the server-error
                        // snackbar with action 1, which retries through SnakeBarClickAction.
                        Utils.ShowLongSnakeBarForServerError(ActivityAdminUpdateGroupPrimaryInfo.this, 1, snackBarListener);
                    }
                } catch (Exception ex) {
                    Utils.ShowLongSnakeBarForServerError(ActivityAdminUpdateGroupPrimaryInfo.this, 1, snackBarListener);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SimpleMsgModel> call, @NonNull Throwable t) {
                Utils.HideProgressDialog();
                // The dialog always closes, but a canceled call shows no snackbar.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAdminUpdateGroupPrimaryInfo.this, 1, snackBarListener);
                }
            }
        });
    }

    /**
     * Validation runs in this order, and the first failing check shows its message and stops the
     * submit. Mobile and email must be non-empty after trimming, and countryId, stateId and cityId
     * must not be -1. Ids of 0 from missing extras pass these checks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSend:
                // Only these three fields are read back from the form, and they replace the values
                // that uploadGroupInfo sends.
                mobile = mobileEdit.getText().toString().trim();
                email = emailEdit.getText().toString().trim();
                shortDesc = shortInfoEdit.getText().toString().trim();
                if (mobile.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1011, ""), this);
                } else if (email.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1010, ""), this);
                } else if (countryId == -1) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(946, ""), this);
                } else if (stateId == -1) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(947, ""), this);
                } else if (cityId == -1) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(948, ""), this);
                } else {
                    // A form that passes every check goes on to the network check and upload.
                    submitWhenOnline();
                }
                break;
            case R.id.imgclose:
                // The close button behaves like the system back action.
                onBackPressed();
                break;
            case R.id.imgGroup:
                // Opens the viewer only for a non-null, non-empty logo from the extras. A newly
                // picked image does not change logo, so the viewer still shows the old one.
                if (logo != null && !logo.equalsIgnoreCase("")) {
                    // groupName is passed for both of the model's last two arguments.
                    DataLocalForImageShare data = new DataLocalForImageShare(logo, groupName, groupName);
                    Intent intent = new Intent(this, ActivityImgViewer.class);
                    intent.putExtra("model", data);
                    startActivity(intent);
                }
                break;

            case R.id.imgChangeImage:
                // From Android 6.0, camera and storage permissions are requested at runtime
                // through TedPermission with localized rationale and denial texts. Older versions
                // grant them at install time, so the picker opens directly.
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
        }
    }


    /**
     * When offline, an indefinite snackbar with action 0 is shown. Its action comes back here
     * through SnakeBarClickAction, which checks connectivity again before uploading.
     */
    private void submitWhenOnline() {
        if (Utils.isNetworkAvailable(this)) {
            uploadGroupInfo();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snackBarListener);
        }
    }


    @Override
    public void SnakeBarClickAction(int action) {
        switch (action) {
            case 0:
                submitWhenOnline();
                break;
            case 1:
                submitWhenOnline();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This is the exit transition, the reverse pair of the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results for pickImageRequestCode are handled. A cancel keeps any earlier
        // selection and its preview.
        if (resultCode == RESULT_OK) {
            if (requestCode == pickImageRequestCode) {
                // Only the first path is used, matching maxSelectable(1) in openImagePicker. An
                // empty result changes nothing.
                ArrayList<String> ary = Matisse.obtainPathResult(data);
                if (ary.size() > 0) {
                    // An empty path from compression leaves hasNewImage and imagePath as they
                    // were.
                    String path = FilePickUtils.compressMultipleSelectedImage(ary.get(0), this);
                    if (!path.equalsIgnoreCase("")) {
                        File file = new File(path);
                        if (file.exists()) {
                            // The flag and path are set first and withdrawn if the size check
                            // fails.
                            hasNewImage = true;
                            imagePath = file.getPath();
                            try {
                                long fileSizeInBytes = file.length();
                                // Integer division truncates at each step. For example, 6,200,000
                                // bytes become 6054 KB and then 5 MB, so a file is rejected only
                                // when its whole megabytes exceed MAX_IMAGE_SIZE.
                                long fileSizeInKB = fileSizeInBytes / 1024;
                                long fileSizeInMB = fileSizeInKB / 1024;
                                if (fileSizeInMB > Appconstant.MAX_IMAGE_SIZE) {
                                    hasNewImage = false;
                                    imagePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), this);
                                    // A rejected file returns before the preview, so the old image
                                    // stays on screen and the toast explains the limit.
                                    return;
                                }
                            } catch (Exception e) {
                                // If reading the size throws, the image is kept and previewed
                                // anyway.
                                e.printStackTrace();
                            }
                            // The preview loads through a content Uri built from the file, with
                            // the default post drawable for the placeholder, error and fallback.
                            Uri imageUrl = Utils.getUriFromFile(this, file);
                            GlideApp.with(this).load(imageUrl.toString()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(groupImage);
                        } else {
                            // A compressed path that no longer exists clears the selection, so the
                            // upload sends no image part.
                            imagePath = "";
                            hasNewImage = false;
                        }
                    }
                }
            }
        }
    }

    private void openImagePicker() {
        // Images only, one selection, with camera capture through the given file provider
        // authority and portrait orientation. The result comes back to onActivityResult under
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


    /**
     * Typing in the country field makes the country list the only visible one and rebuilds
     * filteredCountries from allCountries by case-insensitive substring match. For example, "IN"
     * keeps both "India" and "Argentina". Empty text restores the full list.
     */
    private final TextWatcher countryFilterWatcher = new TextWatcher() {
        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            if (countryRecycler.getVisibility() == View.GONE) {
                countryRecycler.setVisibility(View.VISIBLE);
            }
            if (stateRecycler.getVisibility() == View.VISIBLE) {
                stateRecycler.setVisibility(View.GONE);
            }
            if (cityRecycler.getVisibility() == View.VISIBLE) {
                cityRecycler.setVisibility(View.GONE);
            }
            String cs = s.toString();
            if (cs.length() > 0) {
                filteredCountries.clear();
                for (DataCountryList.CountryList countryInfo : allCountries) {
                    // Null entries in the full list are skipped and never shown.
                    if (countryInfo != null) {
                        // Both sides are lower-cased with the default locale before the contains
                        // check.
                        String countryName = countryInfo.getCountryName().toLowerCase();
                        if (countryName.contains(cs.toLowerCase())) {
                            filteredCountries.add(countryInfo);
                        }
                    }
                }
                countryAdapter.notifyDataSetChanged();
            } else {
                // Clearing the field shows every country again instead of an empty list.
                filteredCountries.clear();
                filteredCountries.addAll(allCountries);
                countryAdapter.notifyDataSetChanged();
            }
        }


        // Only onTextChanged does work. The before and after callbacks are left empty.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same matching as the country watcher, applied to allStates and filteredStates. Typing here
     * shows only the state list, and an empty field restores every state from the last response.
     */
    private final TextWatcher stateFilterWatcher = new TextWatcher() {
        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            if (stateRecycler.getVisibility() == View.GONE) {
                stateRecycler.setVisibility(View.VISIBLE);
            }
            if (countryRecycler.getVisibility() == View.VISIBLE) {
                countryRecycler.setVisibility(View.GONE);
            }
            if (cityRecycler.getVisibility() == View.VISIBLE) {
                cityRecycler.setVisibility(View.GONE);
            }
            String cs = s.toString();
            if (cs.length() > 0) {
                filteredStates.clear();
                for (DataStateList.StateList stateInfo : allStates) {
                    // Null states are skipped. Matching lower-cases both the name and the typed
                    // text.
                    if (stateInfo != null) {
                        String stateName = stateInfo.getStateName().toLowerCase();
                        if (stateName.contains(cs.toLowerCase())) {
                            filteredStates.add(stateInfo);
                        }
                    }
                }
                stateAdapter.notifyDataSetChanged();
            } else {
                // Empty text copies every loaded state back, which may still be the previous
                // country's states until a new response clears them.
                filteredStates.clear();
                filteredStates.addAll(allStates);
                stateAdapter.notifyDataSetChanged();
            }
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same matching as the other watchers, applied to allCities and filteredCities. Typing here
     * shows only the city list, and an empty field restores every city from the last response.
     */
    private final TextWatcher cityFilterWatcher = new TextWatcher() {
        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            if (cityRecycler.getVisibility() == View.GONE) {
                cityRecycler.setVisibility(View.VISIBLE);
            }
            if (countryRecycler.getVisibility() == View.VISIBLE) {
                countryRecycler.setVisibility(View.GONE);
            }
            if (stateRecycler.getVisibility() == View.VISIBLE) {
                stateRecycler.setVisibility(View.GONE);
            }
            String cs = s.toString();
            if (cs.length() > 0) {
                filteredCities.clear();
                for (DataCityList.CityList cityInfo : allCities) {
                    // Null cities are skipped. Names and typed text are compared in lower case.
                    if (cityInfo != null) {
                        String cityName = cityInfo.getCityName().toLowerCase();
                        if (cityName.contains(cs.toLowerCase())) {
                            filteredCities.add(cityInfo);
                        }
                    }
                }
                cityAdapter.notifyDataSetChanged();
            } else {
                // Empty text copies every loaded city back into the shown list.
                filteredCities.clear();
                filteredCities.addAll(allCities);
                cityAdapter.notifyDataSetChanged();
            }
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
