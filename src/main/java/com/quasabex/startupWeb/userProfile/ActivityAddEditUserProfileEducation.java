/*
 * Lets the user add a new education entry to their profile or edit an existing one, then sends it
 * to the server. onCreate loads the localized string table from SQLite when it is empty, fills the
 * form from the "model" extra in edit mode, and fetches the education categories over Retrofit to
 * fill the spinner. The field listeners, spinner and date pickers write into the activity's fields
 * (category id, from and last dates, visibility). onClick for the send button checks those fields
 * and submits them. On success the activity returns RESULT_OK to its caller.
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
import model.group.DataUserProfileEducationList;
import model.userProfile.DataEducationCategory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Handles the close, send and date-text clicks itself through onClick. The category spinner and
 * the two visibility check boxes use their own anonymous listeners.
 */
public class ActivityAddEditUserProfileEducation extends AppCompatActivity implements View.OnClickListener
{
    Spinner categorySpinner;
    private ImageView closeButton,sendButton;
    private TextView headerText,lastDateText;
    private CheckBox publicCheckBox,onlyMeCheckBox;
    private TextView displayProfileText;
    ArrayAdapter<String> categoryAdapter;
    /**
     * Index 0 holds null so that each index matches a spinner adapter position, where position 0
     * is the hint entry.
     */
    ArrayList<DataEducationCategory.EducationCategory> categories = new ArrayList<>();
    TextView fromDateText;
    private SqliteDB db;
    /**
     * Empty until a from date is picked or loaded in edit mode. The last-date picker will not open
     * while it is empty.
     */
    String  fromDate="";
    /**
     * -1 means no category is chosen yet, and the send button refuses to submit while it stays -1.
     */
    int educationCategoryId=-1;
    /**
     * The user id, access token and language code are read from the "startweb_local_pref"
     * preferences once the type extra is found. Each request sends them.
     */
    private String lastDate="",instituteName="",qualification="",learning="",achievement="",userId="",accessToken="",languageCode="",userPhone="",type;
    private TextInputLayout instituteNameLayout,classDegreeLayout,learningLayout,achievementLayout;
    private EditText instituteNameEdit,classDegreeEdit,learningEdit,achievementEdit;
    /**
     * educationId stays 0 for a new entry and takes the model's id when editing; both go to the
     * same send endpoint. visibility is 1 for public and 0 for only me.
     */
    private int educationId=0,visibility=1;
    private DataUserProfileEducationList.UserEducationInfo educationInfo=null;
    SharedPreferences prefs;
    /**
     * Held in a field so the category request can be reached after onCreate; onFailure stays
     * silent when this call was cancelled.
     */
    private Call<DataEducationCategory> categoryCall;
    /**
     * Steps must run in order: load strings, bind views, apply labels, then read extras. The type
     * extra is required; without it, or without any extras, the activity finishes at once.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        // Fills the shared localized string table only when it is empty. Each row is column 0 as
        // the integer key and column 1 as the text. A failed query is printed, and labels then
        // fall back to empty strings.
        if (Appconstant.localLanguageList.size()<=0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (cursor.isAfterLast() == false) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_add_edit_user_profile_education);
        categorySpinner=(Spinner)findViewById(R.id.EducationCatSpinner);
        closeButton=(ImageView)findViewById(R.id.imgclose);
        headerText=(TextView)findViewById(R.id.txtHeader);
        sendButton=(ImageView)findViewById(R.id.imgSend);
        instituteNameEdit=(EditText)findViewById(R.id.edtNameOfInstitute);
        classDegreeEdit=(EditText)findViewById(R.id.edtClassDegree);
        learningEdit=(EditText)findViewById(R.id.edtLearning);
        achievementEdit=(EditText)findViewById(R.id.edtAcchivement);
        fromDateText=(TextView)findViewById(R.id.txtFromDate);
        lastDateText=(TextView)findViewById(R.id.txtLastDate);
        instituteNameLayout=(TextInputLayout)findViewById(R.id.textNameOfInstitute);
        classDegreeLayout=(TextInputLayout)findViewById(R.id.textClassDegree);
        learningLayout=(TextInputLayout)findViewById(R.id.textLearning);
        achievementLayout=(TextInputLayout)findViewById(R.id.textAcchivement);
        displayProfileText=(TextView)findViewById(R.id.txtDisplayProfileTxt);
        publicCheckBox=(CheckBox)findViewById(R.id.checkPublic);
        onlyMeCheckBox=(CheckBox)findViewById(R.id.checkOnlyMe);
        // The starting visibility follows the education flag of
        // ActivityUserFullProfileDetailView.
        if (ActivityUserFullProfileDetailView.is_display_education_info==1)
        {
            visibility=1;
            publicCheckBox.setChecked(true);
            onlyMeCheckBox.setChecked(false);
        }else {
            visibility=0;
            publicCheckBox.setChecked(false);
            onlyMeCheckBox.setChecked(true);
        }
        // Headers, hints and check box labels all come from the localized table by integer key,
        // with "" when a key is missing.
        headerText.setText(Appconstant.localLanguageList.get(397,""));
        instituteNameLayout.setHint(Appconstant.localLanguageList.get(431,""));
        classDegreeLayout.setHint(Appconstant.localLanguageList.get(432,""));
        learningLayout.setHint(Appconstant.localLanguageList.get(435,""));
        achievementLayout.setHint(Appconstant.localLanguageList.get(436,""));
        fromDateText.setText(Appconstant.localLanguageList.get(433,""));
        lastDateText.setText(Appconstant.localLanguageList.get(434,""));
        displayProfileText.setText(Appconstant.localLanguageList.get(464,""));
        publicCheckBox.setText(Appconstant.localLanguageList.get(917,""));
        onlyMeCheckBox.setText(Appconstant.localLanguageList.get(918,""));
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            type=bundle.getString("type");
            if (type!=null){
                // The model is read only for the "edit" type. Any other type opens an empty form
                // with educationId 0.
                if (type.equalsIgnoreCase("edit")){
                    educationInfo=(DataUserProfileEducationList.UserEducationInfo)bundle.getSerializable("model");
                }
                if (type.equalsIgnoreCase("edit")){
                    if (educationInfo!=null)
                    {
                        instituteNameEdit.setText(educationInfo.getInstituteName());
                        classDegreeEdit.setText(educationInfo.getQualification());
                        fromDateText.setText(educationInfo.getFromDate());
                        lastDateText.setText(educationInfo.getLastDate());
                        learningEdit.setText(educationInfo.getLearning());
                        achievementEdit.setText(educationInfo.getAchievement());
                        // Keeps the loaded category id so the spinner can select it once the
                        // category list arrives.
                        educationId=educationInfo.getEducationId();
                        educationCategoryId=educationInfo.getEducationCategoryId();
                        // The dates are taken as stored in the model. Later date comparisons parse
                        // them with the dd-MMM-yyyy pattern.
                        fromDate=educationInfo.getFromDate();
                        lastDate=educationInfo.getLastDate();
                    }
                }
                prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
                userId = prefs.getString("extra_user_id",  "x");
                accessToken = prefs.getString("extra_access_token", "x");
                languageCode = prefs.getString("extra_current_lngcode", "en");
                userPhone = prefs.getString("extra_user_phone", "");

                sendButton.setOnClickListener(this);
                closeButton.setOnClickListener(this);
                // This subclass returns the default view unchanged, so each entry is a plain
                // string built from R.layout.spinner_item_size.
                categoryAdapter = new ArrayAdapter<String>(ActivityAddEditUserProfileEducation.this, R.layout.spinner_item_size){
                    @NonNull
                    @Override
                    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                        View mView = super.getView(position, convertView, parent);
                        return mView;
                    }
                };
                categoryAdapter.setDropDownViewResource(R.layout.selectedlistitem);
                // The screen cannot work without the category list, so with no network it shows a
                // toast and closes.
                if (Utils.isNetworkAvailable(ActivityAddEditUserProfileEducation.this)) {
                    // The first argument is computed by Utils.calculateHeader from the
                    // concatenated user id, access token and language code. The same three values
                    // are also sent as separate parameters.
                    categoryCall = APIclient.getClient().create(QuasabexAPI.class).GetEducationCat(Utils.calculateHeader(""+userId+accessToken+languageCode),userId, accessToken,languageCode);
                    categoryCall.enqueue(new Callback<DataEducationCategory>() {
                        @Override
                        public void onResponse(Call<DataEducationCategory> call, Response<DataEducationCategory> response) {
                            try {
                                // msgcode 1 is success, 0 shows the server message and closes the
                                // screen, 99 logs the user out, and 100 clears the preferences and
                                // restarts at the splash screen.
                                if (response.isSuccessful()) {
                                    if (response.body().getMsgcode() == 1) {
                                        if (response.body().getEducationCategory().size() > 0) {
                                            categories.clear();
                                            // position 0 is the hint entry of the spinner
                                            categories.add(null);
                                            categories.addAll(response.body().getEducationCategory());
                                            // The hint text goes in first so that adapter position
                                            // i lines up with categories index i. With three
                                            // categories from the server, categories becomes
                                            // [null, A, B, C] and the adapter holds [hint, A, B,
                                            // C].
                                            categoryAdapter.add(Appconstant.localLanguageList.get(1166,""));
                                            for (int i=0; i<categories.size(); i++){
                                                if (categories.get(i)!=null)
                                                categoryAdapter.add(categories.get(i).getEducationCategory());
                                            }
                                            categorySpinner.setAdapter(categoryAdapter);
                                            // A new entry starts on the hint. When editing, the
                                            // stored category id is looked up by index in
                                            // categories.
                                            if (educationCategoryId == -1) {
                                                categorySpinner.setSelection(0);
                                            } else {
                                                // found starts at the adapter count, which equals
                                                // categories.size(), and that value means not found.
                                                // With [null, A, B, C] and a stored id matching B,
                                                // found becomes 2 and the spinner selects B. With no
                                                // match, found stays 4 and the hint is selected.
                                                int found = categoryAdapter.getCount();
                                                for (int i = 0; i < categories.size(); i++) {
                                                    if (categories.get(i)!=null)
                                                    if (categories.get(i).getEducationCatId() == educationCategoryId) {
                                                        found = i;
                                                        break;
                                                    }
                                                }
                                                if (found < categories.size()) {
                                                    categorySpinner.setSelection(found);
                                                }
                                                else {
                                                    categorySpinner.setSelection(0);
                                                }
                                            }
                                        } else {
                                            // An empty category list leaves nothing to choose
                                            // from, so the screen closes.
                                            onBackPressed();
                                        }
                                    } else if (response.body().getMsgcode() == 0) {
                                        Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditUserProfileEducation.this);
                                        onBackPressed();
                                    } else if (response.body().getMsgcode() == 99) {
                                        Utils.UserPrefLogout(getApplicationContext());
                                    } else if (response.body().getMsgcode() == 100) {
                                        Utils.showToastShort(response.body().getMessage(), ActivityAddEditUserProfileEducation.this);
                                        // Clears every stored preference, including the user id
                                        // and token. The splash screen is then started with
                                        // NEW_TASK and CLEAR_TASK, so no earlier activity stays on
                                        // the back stack.
                                        prefs.edit().clear().apply();
                                        finish();
                                        Intent i = new Intent(ActivityAddEditUserProfileEducation.this, SplashScreenActivity.class);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                    }
                                } else {
                                    // An unsuccessful HTTP response closes the screen and shows a
                                    // generic error toast.
                                    onBackPressed();
                                    Utils.showToastShortForErrorOccured(ActivityAddEditUserProfileEducation.this);
                                }
                            } catch (Exception e) {
                                // Any exception while reading the body, such as a null body, is
                                // printed and the screen closes.
                                e.printStackTrace();
                                onBackPressed();
                            }
                        }

                        @Override
                        public void onFailure(Call<DataEducationCategory> call, Throwable t) {
                            // A cancelled call ends quietly. Any other failure shows an error
                            // toast but leaves the screen open with an empty spinner.
                            if (!call.isCanceled()) {
                                t.printStackTrace();
                                Utils.showToastShortForErrorOccured(ActivityAddEditUserProfileEducation.this);
                            }
                        }
                    });
                } else {
                    Utils.showToastShortForNoInternet(ActivityAddEditUserProfileEducation.this);
                    onBackPressed();
                }

                // Setting the selection in the category callback also fires this listener.
                // Position 0 is the hint and leaves educationCategoryId unchanged.
                categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (position!=0){
                            if (categories!=null){
                                // Position i maps straight to categories index i because of the
                                // null placeholder at index 0.
                                educationCategoryId=categories.get(position).getEducationCatId();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


                fromDateText.setOnClickListener(this);
                lastDateText.setOnClickListener(this);
                // The two boxes behave as a pair. Ticking or unticking one sets the other to the
                // opposite state, and visibility follows whichever one is public.
                publicCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((CheckBox)v).isChecked()){
                            visibility=1;
                            onlyMeCheckBox.setChecked(false);
                        }else {
                            visibility=0;
                            onlyMeCheckBox.setChecked(true);
                        }
                    }
                });

                // Mirrors the public box: ticked here means visibility 0, unticked means
                // visibility 1 with public ticked.
                onlyMeCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((CheckBox)v).isChecked()){
                            visibility=0;
                            publicCheckBox.setChecked(false);
                        }else {
                            visibility=1;
                            publicCheckBox.setChecked(true);
                        }
                    }
                });

            }else {
                // A bundle without a type extra cannot decide between add and edit, so the
                // activity closes.
                finish();
            }
        }else {
            finish();
        }
    }

    /**
     * Views are told apart by id. Only the four views registered with this listener in onCreate
     * reach here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.imgSend:
                // Only the institute name is trimmed. Qualification and learning are checked as
                // entered, so text made only of spaces passes.
                instituteName=instituteNameEdit.getText().toString().trim();
                qualification=classDegreeEdit.getText().toString();
                learning=learningEdit.getText().toString();
                achievement=achievementEdit.getText().toString();
                // Checks run in a fixed order (category, institute, qualification, learning) and
                // stop at the first failure with a localized toast. Achievement and both dates are
                // optional.
                if (educationCategoryId==-1){
                    Utils.showToastShort(Appconstant.localLanguageList.get(955,""),ActivityAddEditUserProfileEducation.this);
                    return;
                }
                if (instituteName.isEmpty()){
                    Utils.showToastShort(Appconstant.localLanguageList.get(956,""),ActivityAddEditUserProfileEducation.this);
                    return;
                }
                if (qualification.isEmpty()){
                    Utils.showToastShort(Appconstant.localLanguageList.get(957,""),ActivityAddEditUserProfileEducation.this);
                    return;
                }
                if (learning.isEmpty()){
                    Utils.showToastShort(Appconstant.localLanguageList.get(958,""),ActivityAddEditUserProfileEducation.this);
                    return;
                }

                // Hides the keyboard and shows a progress dialog, which each callback path hides
                // again before anything else.
                if (Utils.isNetworkAvailable(ActivityAddEditUserProfileEducation.this)){
                    Utils.hideKeyboard(ActivityAddEditUserProfileEducation.this);
                    Utils.ShowProgressDialog(ActivityAddEditUserProfileEducation.this,Appconstant.localLanguageList.get(950,""));
                    // The first argument is computed by Utils.calculateHeader from the user id,
                    // token, institute name, qualification, visibility and category id joined as
                    // one string. A non-zero educationId sends an edit of that entry; 0 sends a
                    // new one.
                    Call<SimpleMsgModel> sendProfile= APIclient.getClient().create(QuasabexAPI.class).SendUserProfileEducation(Utils.calculateHeader(""+userId+accessToken+instituteName+qualification+visibility+educationCategoryId),userId,accessToken,languageCode,educationId,educationCategoryId,instituteName,qualification,fromDate,lastDate,learning,achievement,visibility);
                    sendProfile.enqueue(new Callback<SimpleMsgModel>() {
                        @Override
                        public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                            Utils.HideProgressDialog();

                            try{
                                if(response.isSuccessful()){
                                    if (response.body().getMsgcode()==1){
                                        // Writes the chosen visibility into the shared education
                                        // flag, so the next opening of this screen starts with the
                                        // same check box ticked.
                                        ActivityUserFullProfileDetailView.is_display_education_info=visibility;
                                        Utils.showToastShort(""+response.body().getMessage(),ActivityAddEditUserProfileEducation.this);
                                        Intent intent=new Intent();
                                        // The caller receives RESULT_OK with an empty intent and
                                        // no data.
                                        setResult(RESULT_OK,intent);
                                        finish();
                                    }else{
                                        // Any msgcode other than 1 shows a generic error and keeps
                                        // the form open for another try.
                                        Utils.showToastShortForErrorOccured(ActivityAddEditUserProfileEducation.this);
                                    }

                                }else {
                                    Utils.showToastShortForErrorOccured(ActivityAddEditUserProfileEducation.this);
                                }


                            }catch (Exception e){
                                e.printStackTrace();
                                Utils.showToastShortForErrorOccured(ActivityAddEditUserProfileEducation.this);
                            }

                        }

                        @Override
                        public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                            Utils.HideProgressDialog();
                            // As with the category call, a cancelled send stays silent.
                            if (!call.isCanceled()) {
                                t.printStackTrace();
                                Utils.showToastShortForErrorOccured(ActivityAddEditUserProfileEducation.this);
                            }
                        }
                    });
                }else{
                    Utils.showToastShortForNoInternet(ActivityAddEditUserProfileEducation.this);
                }
                break;
            case R.id.txtFromDate:
                // The picker opens on today's date, not on any date already chosen.
                Calendar calendar = Calendar.getInstance();
                new  DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                                Calendar newDate = Calendar.getInstance();
                                // DatePicker months start at 0, as Calendar months do, so the
                                // values are passed to set unchanged.
                                newDate.set(year, month, dayOfMonth);
                                // Locale.US keeps the month abbreviation in English, giving a day,
                                // three-letter month and four-digit year such as those parsed in
                                // showLastDatePicker.
                                SimpleDateFormat formatDisplay = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                                String date = formatDisplay.format(newDate.getTime());
                                fromDateText.setText(date);
                                fromDate=date;
                                // A last date that now falls before the new from date is cleared.
                                try {
                                    // Both strings are parsed with the same pattern, so the check
                                    // works at whole-day precision. An equal last date is kept.
                                    if (!lastDate.isEmpty() && formatDisplay.parse(lastDate).before(formatDisplay.parse(date))) {
                                        lastDate="";
                                        lastDateText.setText(Appconstant.localLanguageList.get(434,""));
                                    }
                                } catch (ParseException e) {
                                    // If a stored date cannot be parsed, the error is printed and
                                    // the last date is left as it was.
                                    e.printStackTrace();
                                }
                            }
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                ).show();
                break;
            case R.id.txtLastDate:
                // A last date may only be picked after a from date exists, so it can be checked
                // against that date.
                if (!fromDate.equalsIgnoreCase(""))
                showLastDatePicker();
                break;
        }
    }

    /**
     * Sets the animation used when leaving, the counterpart of the one chosen in onCreate.
     */
    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Opens a picker for the last date and stores it only if it does not fall before fromDate. On
     * a rejected choice it opens itself again, and this repeats until a valid date is picked or
     * the dialog is dismissed.
     */
    private void showLastDatePicker(){
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                                   @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, month, dayOfMonth);
                        SimpleDateFormat formatDisplay = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                        Date fromDatee=null,lastDatee=null;
                                       try {
                                           fromDatee=formatDisplay.parse(fromDate);
                                           // The picked date is formatted and parsed back, which
                                           // drops the current time of day kept in newDate. This
                                           // makes a last date on the same day as fromDate compare
                                           // equal and be accepted.
                                           lastDatee=formatDisplay.parse(formatDisplay.format(newDate.getTime()));
                                       } catch (ParseException e) {
                                           e.printStackTrace();
                                       }
                                       // the last date may not lie before the from date; ask again
                                       if (fromDatee.getTime()>lastDatee.getTime()){
                                           // The new picker is opened before the toast and the
                                           // early return, so lastDate and its text keep their
                                           // previous values.
                                           showLastDatePicker();
                                           Toast.makeText(ActivityAddEditUserProfileEducation.this,"Invalid date, please try again",Toast.LENGTH_LONG).show();
                                           return;
                                       }
                        // Stored in the same dd-MMM-yyyy form as fromDate, so both dates go to the
                        // server in one format.
                        String date = formatDisplay.format(newDate.getTime());
                        lastDateText.setText(date);
                        lastDate=date;
                                   }
                               },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        ).show();
    }
}
