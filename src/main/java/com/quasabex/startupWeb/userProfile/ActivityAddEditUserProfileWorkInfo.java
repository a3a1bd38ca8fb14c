/*
 * Lets the user add a new work-experience entry or edit an existing one, then posts it to the
 * server. onCreate reads the launching intent, prefills the form in edit mode, reads session
 * values from shared preferences and fetches the industry list for the spinner, leaving the screen
 * when that list cannot be used. Listeners keep the state fields (industryId, workingHere,
 * publicFlag, startDate, endDate) in step with the widgets. onClick checks the text fields in a
 * fixed order and sends everything in one request, returning RESULT_OK when the server accepts it.
 * An end date can be picked only after a start date exists, and pickEndDate rejects one earlier
 * than the start.
 */
package com.quasabex.startupWeb.userProfile;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import database.SqliteDB;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import model.SimpleMsgModel;
import model.group.DataUserBusinessCategory;
import model.group.DataUserProfileWorkList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Serves as the click listener for the send and close icons and both date labels; onClick tells
 * them apart by view id.
 */
public class ActivityAddEditUserProfileWorkInfo extends AppCompatActivity implements View.OnClickListener {


    private TextView headerText, lastDateText, displayProfileText;
    TextView fromDateText;
    private EditText otherCatEdit, companyNameEdit, locationEdit, positionEdit, keyRolesEdit;
    private ImageView closeButton, sendButton;
    Spinner industrySpinner;
    private TextInputLayout otherCatLayout, companyNameLayout, locationLayout, positionLayout, keyRolesLayout;
    private CheckBox workingHereCheck, publicCheck, onlyMeCheck;

    /** For user offline data caching */
    private SqliteDB db;

    /** For user session data caching */
    SharedPreferences prefs;

    /**
     * Industry category related data.
     * User can select his working industry/category from this.
     */
    ArrayList<DataUserBusinessCategory.IndustryCategory> industryCategories = new ArrayList<>();
    /**
     * Rows of this adapter line up with industryCategories by index, because both get a
     * placeholder at index 0: the localized select text here and null in the list.
     */
    ArrayAdapter<String> industryAdapter;

    /** API call for industry categories */
    private Call<DataUserBusinessCategory> industryCall;


    /**
     * Holds 1 while the currently-working box is checked and 0 otherwise; it is sent as an int.
     */
    private int workingHere = 0;
    /**
     * The text values are read from their fields only when send is pressed. startDate and endDate
     * come from the date pickers or from the entry being edited; both start empty, so a new entry
     * can be sent without dates.
     */
    private String otherCatName = "", companyName = "", location = "", position = "", keyRoles = "", startDate = "", endDate = "";

    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";
    private String userPhone = "";

    /**
     * industryId stays -1 until a category is chosen or copied from the edited entry, and send
     * refuses to go on while it is -1. publicFlag is 1 for public and 0 for only me, mirroring the
     * two visibility boxes.
     */
    int industryId = -1, publicFlag = 1;

    /**
     * Stays 0 when adding; edit mode copies the entry's id here. It is sent to the server and is
     * also part of the header input.
     */
    private int workExpId = 0;

    /**
     * True while the last spinner row is selected; only then is the other-category name required
     * on send.
     */
    private boolean isOtherCategory = false;

    private String actionType = "";

    private DataUserProfileWorkList.UserWorkInfo workInfo = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        /** To set custom animation for start and stop activity */
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);


        /**
         * Initialize SqliteDB database instance.
         * SqliteDB works as offline localData database.
         * The language strings are loaded from it when they are not cached yet.
         */
        db = SqliteDB.getInstance(this);

        // Loads the strings only when the shared cache is empty, so screens opened later reuse
        // what is already there.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // Column 0 is the integer string key and column 1 the localized text.
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception ex) {
                // On failure the cache may stay empty or partly filled; every lookup below passes
                // "" as the default, so missing keys give blank labels.
                ex.printStackTrace();
            }
        }

        /** Setup the view for this activity */
        setContentView(R.layout.activity_add_edit_user_profile_workinfo);

        /** Link view elements to the relative java objects */
        displayProfileText = findViewById(R.id.txtDisplayProfileTxt);
        industrySpinner = findViewById(R.id.IndustryCategorySpinner);
        otherCatLayout = findViewById(R.id.textOtherCatName);
        closeButton = findViewById(R.id.imgclose);
        headerText = findViewById(R.id.txtHeader);
        sendButton = findViewById(R.id.imgSend);
        otherCatEdit = findViewById(R.id.edtOtherCatName);
        companyNameEdit = findViewById(R.id.edtCompanyName);
        locationEdit = findViewById(R.id.edtLocation);
        positionEdit = findViewById(R.id.edtPosition);
        keyRolesEdit = findViewById(R.id.edtKeyRoles);
        fromDateText = findViewById(R.id.txtFromDate);
        lastDateText = findViewById(R.id.txtLastDate);
        workingHereCheck = findViewById(R.id.checkBoxWorkingHere);
        companyNameLayout = findViewById(R.id.textCompanyName);
        locationLayout = findViewById(R.id.textLocation);
        positionLayout = findViewById(R.id.textPosition);
        keyRolesLayout = findViewById(R.id.textKeyRoles);
        publicCheck = findViewById(R.id.checkPublic);
        onlyMeCheck = findViewById(R.id.checkOnlyMe);


        // Sets the visibility boxes from a static value in ActivityUserFullProfileDetailView. Any
        // value other than 1 counts as only me, so exactly one box starts checked. A successful
        // save writes publicFlag back to that static value.
        if (ActivityUserFullProfileDetailView.is_display_work_info == 1) {
            publicFlag = 1;
            publicCheck.setChecked(true);
            onlyMeCheck.setChecked(false);
        } else {
            publicFlag = 0;
            publicCheck.setChecked(false);
            onlyMeCheck.setChecked(true);
        }

        /** Set language for the view elements */
        headerText.setText(Appconstant.localLanguageList.get(398, ""));
        companyNameLayout.setHint(Appconstant.localLanguageList.get(439, ""));
        locationLayout.setHint(Appconstant.localLanguageList.get(440, ""));
        positionLayout.setHint(Appconstant.localLanguageList.get(441, ""));
        keyRolesLayout.setHint(Appconstant.localLanguageList.get(444, ""));
        fromDateText.setText(Appconstant.localLanguageList.get(442, ""));
        lastDateText.setText(Appconstant.localLanguageList.get(443, ""));
        workingHereCheck.setText(Appconstant.localLanguageList.get(445, ""));
        displayProfileText.setText(Appconstant.localLanguageList.get(465, ""));
        publicCheck.setText(Appconstant.localLanguageList.get(917, ""));
        onlyMeCheck.setText(Appconstant.localLanguageList.get(918, ""));


        /** Getting intent data from the previous activity */
        Bundle extras = getIntent().getExtras();

        // finish() does not end onCreate by itself; the else branch is what skips the rest of the
        // setup.
        if (extras == null) finish();
        else {

            /**
             * Sending activity should send a "type" in the intent.
             * For "edit", the work info to edit is sent as "model".
             */
            actionType = extras.getString("type");

            // Without a type the screen closes at once.
            if (actionType == null) finish();
            else {

                // The type is compared without regard to case. Any value other than edit is
                // handled as an add, so workInfo stays null and workExpId stays 0.
                if (actionType.equalsIgnoreCase("edit"))  //action is edit
                    workInfo = (DataUserProfileWorkList.UserWorkInfo) extras.getSerializable("model");


                /** If the action is edit, set some values to the relative fields */
                if (actionType.equalsIgnoreCase("edit") && workInfo != null) {

                    companyNameEdit.setText(workInfo.getCompanyName());
                    locationEdit.setText(workInfo.getAddress());
                    // The stored dates are copied into both the labels and startDate/endDate, so
                    // the end-date picker is usable right away in edit mode.
                    fromDateText.setText(workInfo.getStartDate());
                    lastDateText.setText(workInfo.getEndDate());
                    positionEdit.setText(workInfo.getPosition());
                    keyRolesEdit.setText(workInfo.getKeyRole());
                    workExpId = workInfo.getWorkExpId();
                    industryId = workInfo.getIndustryId();
                    startDate = workInfo.getStartDate();
                    endDate = workInfo.getEndDate();

                    // Only a value of 1 checks the box; otherwise it keeps its default state and
                    // workingHere stays 0.
                    if (workInfo.getIsCurrentlyWorking() == 1) {
                        workingHere = 1;
                        workingHereCheck.setChecked(true);
                    }
                }


                /**
                 * Initialize SharedPreferences prefs instance to fetch session cached data
                 * Getting userdata from local sharedPreference
                 */
                prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
                // Missing keys fall back to "x" for the id and token, "en" for the language and ""
                // for the phone.
                userId = prefs.getString("extra_user_id", "x");
                accessToken = prefs.getString("extra_access_token", "x");
                languageCode = prefs.getString("extra_current_lngcode", "en");
                userPhone = prefs.getString("extra_user_phone", "");


                /** Assign on click listener to the action buttons (send, close) */
                sendButton.setOnClickListener(this);
                closeButton.setOnClickListener(this);


                /**
                 * Initialize the adapter for the Spinner.
                 * Adapters are used to show list items in a spinner.
                 */
                industryAdapter = new ArrayAdapter<String>(ActivityAddEditUserProfileWorkInfo.this, R.layout.spinner_item_size) {
                    @NonNull
                    @Override
                    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        // Returns the default row view unchanged.
                        View v = super.getView(position, convertView, parent);
                        return v;
                    }
                };
                industryAdapter.setDropDownViewResource(R.layout.selectedlistitem);


                /** Getting the industry category list from the server */
                if (Utils.isNetworkAvailable(ActivityAddEditUserProfileWorkInfo.this)) {

                    /**
                     * Initializing the API call object
                     * GetIndustryCat is the API, check QuasabexAPI.java for more details
                     */
                    QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
                    // The header value is derived by Utils.calculateHeader from userId,
                    // accessToken and languageCode joined in that order; the same three values
                    // also go as plain parameters.
                    industryCall = apiService.GetIndustryCat(Utils.calculateHeader(userId+accessToken+languageCode),
                            userId, accessToken, languageCode);
                    industryCall.enqueue(new Callback<DataUserBusinessCategory>() {
                        @Override
                        public void onResponse(Call<DataUserBusinessCategory> call, Response<DataUserBusinessCategory> response) {

                            try {
                                if (response.isSuccessful()) {
                                    // msgcode 1 fills the spinner. 0 shows the server message and
                                    // goes back. 99 hands over to Utils.UserPrefLogout. 100 clears
                                    // the session preferences and restarts at the splash screen.
                                    // Any other code leaves the screen as it is.
                                    if (response.body().getMsgcode() == 1) {
                                        if (response.body().getIndustryCategory().size() > 0) {

                                            // The list is cleared before the null placeholder is
                                            // added at index 0, so spinner positions keep mapping
                                            // onto list indices.
                                            industryCategories.clear();

                                            /** Adding default row ( Select ) */
                                            industryAdapter.add(Appconstant.localLanguageList.get(1165, ""));
                                            industryCategories.add(null);

                                            /**
                                             * Setting industry categories to the industry adapter and industry categories
                                             * So that, those will be present in the spinner.
                                             */
                                            industryCategories.addAll(response.body().getIndustryCategory());
                                            // The loop skips the null placeholder. For example,
                                            // three categories A, B, C give the list [null, A, B,
                                            // C] and the adapter [select, A, B, C].
                                            for (int i = 0; i < industryCategories.size(); i++)
                                                if (industryCategories.get(i) != null)
                                                    industryAdapter.add(industryCategories.get(i).getIndustryName());


                                            industrySpinner.setAdapter(industryAdapter);


                                            // Row 0 is the placeholder, which the selection
                                            // listener ignores.
                                            if (industryId == -1)
                                                industrySpinner.setSelection(0);
                                            else {

                                                /** If the industry list contains user saved industry, then select it from there */
                                                int id = industryAdapter.getCount();
                                                for (int i = 0; i < industryCategories.size(); i++)
                                                    if (industryCategories.get(i) != null && industryCategories.get(i).getIndustryId() == industryId)
                                                    {
                                                        id = i;
                                                        break;
                                                    }


                                                if (id < industryCategories.size())
                                                    industrySpinner.setSelection(id);
                                                else
                                                    industrySpinner.setSelection(0);
                                            }


                                        } else  //server gave nothing, back to the previous activity
                                            ActivityAddEditUserProfileWorkInfo.this.onBackPressed();

                                    } else if (response.body().getMsgcode() == 0) {
                                        Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditUserProfileWorkInfo.this);
                                        ActivityAddEditUserProfileWorkInfo.this.onBackPressed();
                                    } else if (response.body().getMsgcode() == 99)
                                        Utils.UserPrefLogout(ActivityAddEditUserProfileWorkInfo.this.getApplicationContext());

                                    else if (response.body().getMsgcode() == 100) {
                                        Utils.showToastShort(response.body().getMessage(), ActivityAddEditUserProfileWorkInfo.this);
                                        // Clears every stored session value before restarting. The
                                        // flags make the splash screen the root of a new task,
                                        // with the old back stack removed.
                                        prefs.edit().clear().apply();
                                        finish();

                                        /** Creating new intent to navigate to the another Activity */
                                        Intent intent = new Intent(ActivityAddEditUserProfileWorkInfo.this, SplashScreenActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }


                                } else {
                                    // A response that is not successful shows a generic error and
                                    // leaves the screen.
                                    Utils.showToastShortForErrorOccured(ActivityAddEditUserProfileWorkInfo.this);
                                    ActivityAddEditUserProfileWorkInfo.this.onBackPressed();
                                }
                            } catch (Exception e) {
                                // Covers errors in reading the response, such as a missing body,
                                // by going back.
                                e.printStackTrace();

                                /** If exception occurs, then go back to the previous activity */
                                ActivityAddEditUserProfileWorkInfo.this.onBackPressed();
                            }
                        }

                        @Override
                        public void onFailure(Call<DataUserBusinessCategory> call, Throwable t) {
                            // A cancelled call fails silently. Other failures show a toast, but
                            // unlike the error paths above the screen stays open with an empty
                            // spinner.
                            if (!call.isCanceled()) {
                                t.printStackTrace();
                                Utils.showToastShortForErrorOccured(ActivityAddEditUserProfileWorkInfo.this);
                            }
                        }
                    });
                } else {
                    Utils.showToastShortForNoInternet(ActivityAddEditUserProfileWorkInfo.this);

                    /** If network is not available, then go back to the previous activity */
                    ActivityAddEditUserProfileWorkInfo.this.onBackPressed();
                }



                /** Handling spinner's item selection */
                industrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        /** Ignore the default row */
                        if (position == 0 || industryCategories == null) return;

                        // Because of the placeholder at index 0 of both lists, the spinner
                        // position can be used directly as the list index.
                        industryId = industryCategories.get(position).getIndustryId();

                        /** The last category is the "other" one, which needs a custom name */
                        if (position == (industryCategories.size() -1)) {
                            isOtherCategory = true;
                            otherCatLayout.setVisibility(View.VISIBLE);
                        } else {
                            isOtherCategory = false;
                            otherCatLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


                /** Assigning onclick listeners to the views */
                fromDateText.setOnClickListener(this);
                lastDateText.setOnClickListener(this);
                // Reads the box state after the click. It does not affect date picking; the end
                // date can still be set while this is checked.
                workingHereCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox = (CheckBox) v;
                        if (checkBox.isChecked())
                            workingHere = 1;
                        else
                            workingHere = 0;
                    }
                });

                // The two visibility boxes act as a pair: checking one unchecks the other, and
                // unchecking one checks the other. Together with the setup in onCreate, exactly
                // one stays checked and publicFlag matches it.
                publicCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox = (CheckBox) v;
                        if (checkBox.isChecked()) {
                            publicFlag = 1;
                            onlyMeCheck.setChecked(false);
                        }
                        else
                        {
                            publicFlag = 0;
                            onlyMeCheck.setChecked(true);
                        }
                    }
                });

                onlyMeCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox = (CheckBox) v;
                        if (checkBox.isChecked()) {
                            publicCheck.setChecked(false);
                            publicFlag = 0;
                        }
                        else {
                            publicFlag = 1;
                            publicCheck.setChecked(true);
                        }
                    }
                });
            }
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.imgclose:
                ActivityAddEditUserProfileWorkInfo.this.onBackPressed();
                break;

            case R.id.imgSend:

                // Values are trimmed, so a field holding only spaces counts as empty.
                otherCatName = otherCatEdit.getText().toString().trim();
                companyName = companyNameEdit.getText().toString().trim();
                location = locationEdit.getText().toString().trim();
                position = positionEdit.getText().toString().trim();
                keyRoles = keyRolesEdit.getText().toString().trim();

                /** If other category field is empty, display an error otherwise entry is processed */
                if (isOtherCategory && otherCatName.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(961, ""), ActivityAddEditUserProfileWorkInfo.this);
                    return;
                }


                /** If no industry is selected, display an error otherwise entry is processed */
                if (industryId == -1) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(960, ""), ActivityAddEditUserProfileWorkInfo.this);
                    return;
                }


                /** If company name is empty, display an error otherwise entry is processed */
                if (companyName.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(962, ""), ActivityAddEditUserProfileWorkInfo.this);
                    return;
                }


                /** If location is empty, display an error otherwise entry is processed */
                if (location.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(963, ""), ActivityAddEditUserProfileWorkInfo.this);
                    return;
                }


                /** If position is empty, display an error otherwise entry is processed */
                if (position.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(964, ""), ActivityAddEditUserProfileWorkInfo.this);
                    return;
                }

                /** If key roles is empty, display an error otherwise entry is processed */
                if (keyRoles.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(965, ""), ActivityAddEditUserProfileWorkInfo.this);
                    return;
                }


                /** Processing Server Post request when all fields are valid */
                if (Utils.isNetworkAvailable(ActivityAddEditUserProfileWorkInfo.this)) {

                    // The progress dialog opened here is hidden at the start of both callbacks.
                    Utils.hideKeyboard(ActivityAddEditUserProfileWorkInfo.this);
                    Utils.ShowProgressDialog(ActivityAddEditUserProfileWorkInfo.this, Appconstant.localLanguageList.get(950, ""));

                    /**
                     * Initializing the API call object
                     * SendUserWorkInfo is the API, check QuasabexAPI.java for more details
                     */
                    QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
                    // The header input joins userId, accessToken, position, companyName,
                    // workExpId, otherCatName and workingHere in that order, with the ints written
                    // as decimal text. For example, a new entry that is still current adds 0 and
                    // 1. The same values are also sent as separate parameters.
                    Call<SimpleMsgModel> workInfoCall = apiService.SendUserWorkInfo(Utils.calculateHeader(userId+accessToken+position+companyName+workExpId+otherCatName+workingHere),
                            userId, accessToken, languageCode, workExpId, industryId, companyName, location, position,
                            startDate, endDate, keyRoles, workingHere, otherCatName, publicFlag);

                    workInfoCall.enqueue(new Callback<SimpleMsgModel>() {
                        @Override
                        public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {

                            Utils.HideProgressDialog();

                            try {
                                if (response.isSuccessful()) {
                                    if (response.body().getMsgcode() == 1) {
                                        // On msgcode 1 the chosen visibility is stored in the
                                        // static field read by onCreate. RESULT_OK tells the
                                        // caller that the entry was saved.
                                        ActivityUserFullProfileDetailView.is_display_work_info = publicFlag;
                                        Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditUserProfileWorkInfo.this);
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else
                                        Utils.showToastShortForErrorOccured(ActivityAddEditUserProfileWorkInfo.this);
                                } else
                                    Utils.showToastShortForErrorOccured(ActivityAddEditUserProfileWorkInfo.this);

                            } catch (Exception e) {
                                e.printStackTrace();
                                Utils.showToastShortForErrorOccured(ActivityAddEditUserProfileWorkInfo.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<SimpleMsgModel> call, Throwable t) {

                            Utils.HideProgressDialog();

                            if (!call.isCanceled()) {
                                t.printStackTrace();
                                Utils.showToastShortForErrorOccured(ActivityAddEditUserProfileWorkInfo.this);
                            }
                        }
                    });
                } else
                    Utils.showToastShortForNoInternet(ActivityAddEditUserProfileWorkInfo.this);
                break;

            case R.id.txtFromDate:
                /** Date picker instance */
                Calendar cal = Calendar.getInstance();
                // Opens on today's date, not on the current start date.
                DatePickerDialog datePickerDialog = new DatePickerDialog(ActivityAddEditUserProfileWorkInfo.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // The month from the picker is zero-based, like Calendar's, so it can be
                        // passed straight through.
                        newDate.set(year, month, dayOfMonth);

                        /** Creating a date format for example : 01-Jan-2018 (dd-MMM-yyyy) */
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                        String selectedDate = sdf.format(newDate.getTime());
                        fromDateText.setText(selectedDate);
                        startDate = selectedDate;
                        // An end date that now falls before the new start date is cleared.
                        try {
                            // For example, an end date of 10-Mar-2018 with a new start of
                            // 15-Mar-2018 is cleared and its label reset to the placeholder. An
                            // equal date is kept because before is strict. An end date that does
                            // not parse in this pattern is left as it is.
                            if (!endDate.isEmpty() && sdf.parse(endDate).before(sdf.parse(selectedDate))) {
                                endDate = "";
                                lastDateText.setText(Appconstant.localLanguageList.get(443, ""));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();
                break;

            case R.id.txtLastDate:

                // Until a start date exists, a click on the end-date label does nothing.
                if (!startDate.equalsIgnoreCase(""))
                    pickEndDate();
                break;
        }
    }


    @Override
    public void onPause() {

        /** To set custom animation for start and stop activity */
        super.onPause();
        // Sets the transition animation used when the screen is left.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }


    /**
     * Shows a date picker for the end date and accepts a pick only when it is not earlier than
     * startDate. Otherwise the picker is shown again.
     */
    private void pickEndDate() {

        /** Date picker instance */
        Calendar cal = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(ActivityAddEditUserProfileWorkInfo.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, month, dayOfMonth);

                /** Creating a date format for example : 01-Jan-2018 (dd-MMM-yyyy) */
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                String selectedDate = sdf.format(newDate.getTime());
                Date sd = null, ed = null;

                try {
                    // startDate parses to midnight of its day. Formatting newDate and parsing it
                    // back also drops its time of day, so the comparison below is by day only.
                    sd = sdf.parse(startDate);

                    /**
                     * parse method is used to parse the text from a string to produce the Date
                     * Using SimpleDateFormat.parse() Method
                     */
                    ed = sdf.parse(sdf.format(newDate.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // A date strictly earlier reopens the picker and shows the toast, while the same
                // day is accepted. For example, with start 15-Mar-2018, a pick of 14-Mar-2018 is
                // rejected and 15-Mar-2018 is stored.
                if (sd.getTime() > ed.getTime())
                {
                    pickEndDate();

                    /** Displays a message if selected date is wrong */
                    Toast.makeText(ActivityAddEditUserProfileWorkInfo.this, "Invalid date, please try again", Toast.LENGTH_LONG).show();
                }
                else
                {
                    lastDateText.setText(selectedDate);
                    endDate = selectedDate;
                }
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();

    }
}
