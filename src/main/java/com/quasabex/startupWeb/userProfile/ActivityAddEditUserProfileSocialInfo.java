/*
 * An Android screen for adding or editing a user's social profile: birth date, gender, marital
 * status, blood group, home town and whether that info is public. onCreate fills the shared
 * localized-string cache from SQLite when it is empty, binds the views and requires a "type"
 * intent extra, closing otherwise. In "edit" mode it prefills from a serialized model, then reads
 * credentials from shared preferences and wires listeners that keep the field values in step with
 * the widgets. The send button gathers the fields, submit checks the network, and sendSocialInfo
 * posts them with Retrofit; on success the returned values go into preferences, RESULT_OK is set
 * and the screen closes.
 */
package com.quasabex.startupWeb.userProfile;

import android.app.Activity;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import database.SqliteDB;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import listener.SnakeBarActionListner;

import model.userProfile.DataGroupUserGeneralProfile;
import model.userProfile.DataUserSocialPorfileAddEditResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityAddEditUserProfileSocialInfo  extends AppCompatActivity implements View.OnClickListener,SnakeBarActionListner
{
	/**
	 * Assigned in onCreate only after the intent check passes; the response callback later writes
	 * the saved birth date, gender and marital status back into it.
	 */
	private SharedPreferences prefs;
	/**
	 * Set by the spinner listener: 0 when a real blood group is chosen, -1 on the placeholder at
	 * position 0; the send click reads it to decide between the spinner text and an empty string.
	 */
	private int bloodGroupSelected = -1;
	/**
	 * gender and maritalStatus hold lowercase words kept current by the radio listeners; birthDate
	 * and homeTown are read from their edit texts only when send is clicked.
	 */
	private String birthDate = "",homeTown="",bloodGroup ="",gender ="",maritalStatus="";
	private String userId = "",accessToken = "",languageCode = "",type="";
	private TextInputLayout birthdateLayout,homeTownLayout;
	private TextView headerText,genderText,maritalText,displayProfileText;
	private RadioButton maleButton,femaleButton,otherButton,marriedButton,unmarriedButton;
	private Spinner bloodGroupSpinner;
	private EditText homeTownEdit;
	private RadioGroup genderGroup,maritalGroup;
	private CheckBox publicCheckBox,onlyMeCheckBox;
	private ImageView sendButton,closeButton;
	private SnakeBarActionListner snakeBarListener;
	private SqliteDB db;
	EditText birthdateEdit;
	private DataGroupUserGeneralProfile.SocialInfo socialInfo = null;
	/**
	 * 1 means public and 0 means only me. The two check boxes are handled as a pair so exactly one
	 * stays checked, and this value is both sent and appended to the header hash input.
	 */
	private int displayContactInfo=1;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Opening transition; onPause applies the matching closing pair.
		overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
		db = SqliteDB.getInstance(this);
		// Loads the string cache only when empty; each row gives an int key in column 0 and its
		// text in column 1.
		if(Appconstant.localLanguageList.size() <= 0) {
			Appconstant.localLanguageList.clear();
			// If the query fails, the trace is printed and the cache stays empty, so every label
			// below falls back to its "" default.
			try {
				Cursor c = db.ShowTableLngStrList();
				if (c.getCount() > 0) {
					for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
						Appconstant.localLanguageList.put(c.getInt(0), c.getString(1));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		setContentView(R.layout.activity_add_edit_user_social_info);
		displayProfileText=(TextView)findViewById(R.id.txtDisplayProfileTxt);
		closeButton = (ImageView)findViewById(R.id.imgclose);
		headerText = (TextView)findViewById(R.id.txtHeader);
		sendButton = (ImageView)findViewById(R.id.imgSend);
		genderGroup = (RadioGroup)findViewById(R.id.genderGrp);
		maritalGroup = (RadioGroup)findViewById(R.id.grpmarrideunmarride);
		maleButton = (RadioButton)findViewById(R.id.genderMale);
		femaleButton = (RadioButton)findViewById(R.id.genderFemale);
		otherButton = (RadioButton)findViewById(R.id.genderOther);
		marriedButton = (RadioButton)findViewById(R.id.marride);
		unmarriedButton = (RadioButton)findViewById(R.id.unmarride);
		bloodGroupSpinner = (Spinner)findViewById(R.id.spinBloodGroup);
		birthdateEdit = (EditText)findViewById(R.id.edtBirthdate);
		homeTownEdit = (EditText)findViewById(R.id.edtHomeTown);
		birthdateLayout = (TextInputLayout)findViewById(R.id.TextBirthdate);
		homeTownLayout = (TextInputLayout)findViewById(R.id.textHomeTown);
		genderText = (TextView)findViewById(R.id.txtGenderText);
		maritalText = (TextView)findViewById(R.id.txtMaritalText);
		publicCheckBox = (CheckBox)findViewById(R.id.checkPublic);
		onlyMeCheckBox = (CheckBox)findViewById(R.id.checkOnlyMe);
		// The starting visibility comes from a static field of ActivityUserFullProfileDetailView,
		// not from the passed model.
		if(ActivityUserFullProfileDetailView.is_display_contact_info==1)
		{
			displayContactInfo = 1;
			publicCheckBox.setChecked(true);
			onlyMeCheckBox.setChecked(false);
		}
		else
		{
			displayContactInfo=0;
			publicCheckBox.setChecked(false);
			onlyMeCheckBox.setChecked(true);
		}
		snakeBarListener = this;
		// Labels are looked up by numeric key in localLanguageList, using "" when a key is absent.
		headerText.setText(Appconstant.localLanguageList.get(396,""));
		genderText.setText(Appconstant.localLanguageList.get(420,""));
		maritalText.setText(Appconstant.localLanguageList.get(421,""));
		maleButton.setText(Appconstant.localLanguageList.get(425,""));
		femaleButton.setText(Appconstant.localLanguageList.get(426,""));
		otherButton.setText("Other");
		marriedButton.setText(Appconstant.localLanguageList.get(422,""));
		unmarriedButton.setText(Appconstant.localLanguageList.get(423,""));
		birthdateLayout.setHint(Appconstant.localLanguageList.get(419,""));
		homeTownLayout.setHint(Appconstant.localLanguageList.get(424,""));
		displayProfileText.setText(Appconstant.localLanguageList.get(463,""));

		publicCheckBox.setText(Appconstant.localLanguageList.get(917, ""));
		onlyMeCheckBox.setText(Appconstant.localLanguageList.get(918, ""));
		// A missing bundle or a null "type" closes the screen and returns before any listener is
		// set; only "edit" reads the serializable "model" extra.
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null)
		{
			type=bundle.getString("type");
			if(type!=null)
			{
				if(type.equalsIgnoreCase("edit"))
				{
					socialInfo = (DataGroupUserGeneralProfile.SocialInfo) bundle.getSerializable("model");
				}
			}
			else
			{
				finish();
				return;
			}
		}
		else
		{
			finish();
			return;
		}
		if(type.equalsIgnoreCase("edit"))
		{
			if(socialInfo!=null)
			{
				birthdateEdit.setText(socialInfo.getBirthDate());
				// Gender code 0 maps to "male", 1 to "female", and any other value, e.g. 2, to
				// "other".
				if(socialInfo.getGenderType() == 0)
				{
					gender = "male";
					maleButton.setChecked(true);
				}
				else if(socialInfo.getGenderType() == 1)
				{
					gender = "female";
					femaleButton.setChecked(true);
				}
				else
				{
					gender = "other";
					otherButton.setChecked(true);
				}
				// Marital code 0 means "married"; every other code falls to "unmarried".
				if(socialInfo.getMaritalStatusType()==0)
				{
					maritalStatus = "married";
					marriedButton.setChecked(true);
				}
				else
				{
					maritalStatus = "unmarried";
					unmarriedButton.setChecked(true);
				}
				homeTownEdit.setText(socialInfo.getHometown());
				// Kept so the spinner position can be chosen once the adapter is set.
				bloodGroup = socialInfo.getBloodGroup();
			}
		}
		// Missing keys fall back to "x" for user id and token and "en" for the language code.
		prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
		userId = prefs.getString("extra_user_id","x");
		accessToken = prefs.getString("extra_access_token", "x");
		languageCode = prefs.getString("extra_current_lngcode","en");
		sendButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		birthdateEdit.setOnClickListener(this);
		// Ids without a case leave gender unchanged, so it keeps its prefilled or empty value.
		genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkId) {
				switch (checkId) {
					case R.id.genderMale:
					{
						gender = "male";
					}
					break;
					case R.id.genderFemale:
					{
						gender = "female";
					}
					break;

					case R.id.genderOther:
					{
						gender = "other";
					}
					break;
				}
			}
		});
		maritalGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkId) {
				switch (checkId) {
					case R.id.marride:
					{
						maritalStatus = "married";
					}
					break;
					case R.id.unmarride:
					{
						maritalStatus = "unmarried";
					}
					break;
				}
			}
		});
		// List order fixes the spinner indices: placeholder 0, A+ 1, O+ 2, B+ 3, AB+ 4, A- 5, O-
		// 6, B- 7, AB- 8; the selection chain below depends on that order.
		List<String> list = new ArrayList<>();
		list.add(Appconstant.localLanguageList.get(428,""));
		list.add("A+");
		list.add("O+");
		list.add("B+");
		list.add("AB+");
		list.add("A-");
		list.add("O-");
		list.add("B-");
		list.add("AB-");
		// getView only delegates to the superclass, so rows render with the spinner_item_size
		// layout.
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,R.layout.spinner_item_size)
		{
			@Override
			public View getView(int position, View convertView, @NonNull ViewGroup parent) {
				return super.getView(position, convertView, parent);

			}
		};
		spinnerArrayAdapter.setDropDownViewResource(R.layout.selectedlistitem);
		spinnerArrayAdapter.addAll(list);
		bloodGroupSpinner.setAdapter(spinnerArrayAdapter);
		// An empty or unmatched bloodGroup keeps the placeholder; matching ignores case, so "ab-"
		// selects index 8.
		bloodGroupSpinner.setSelection(0);
		// position 0 holds the placeholder, blood groups start at 1
		if(bloodGroup.equalsIgnoreCase("A+"))
		{
			bloodGroupSpinner.setSelection(1);
		}
		else if(bloodGroup.equalsIgnoreCase("O+"))
		{
			bloodGroupSpinner.setSelection(2);
		}
		else if(bloodGroup.equalsIgnoreCase("B+"))
		{
			bloodGroupSpinner.setSelection(3);
		}
		else if(bloodGroup.equalsIgnoreCase("AB+"))
		{
			bloodGroupSpinner.setSelection(4);
		}
		else if(bloodGroup.equalsIgnoreCase("A-"))
		{
			bloodGroupSpinner.setSelection(5);
		}
		else if(bloodGroup.equalsIgnoreCase("O-"))
		{
			bloodGroupSpinner.setSelection(6);
		}
		else if(bloodGroup.equalsIgnoreCase("B-"))
		{
			bloodGroupSpinner.setSelection(7);
		}
		else if(bloodGroup.equalsIgnoreCase("AB-"))
		{
			bloodGroupSpinner.setSelection(8);
		}
		bloodGroupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Any non-placeholder position sets the flag to 0, and the placeholder resets it
				// to -1.
				if (position != 0) {
					bloodGroupSelected = 0;
				} else {
					bloodGroupSelected = -1;
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Clicking public checked sets 1 and unchecks only me; unchecking it sets 0 and checks
		// only me, so neither box can end up empty.
		publicCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Is the view now checked?
				boolean checked = ((CheckBox) v).isChecked();

				if(checked)
				{
					displayContactInfo = 1;
					onlyMeCheckBox.setChecked(false);
				}
				else
				{
					displayContactInfo = 0;
					onlyMeCheckBox.setChecked(true);
				}
			}
		});

		// Mirror of the public box handler with the values reversed.
		onlyMeCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Is the view now checked?
				boolean checked = ((CheckBox) v).isChecked();

				if(checked)
				{
					displayContactInfo=0;
					publicCheckBox.setChecked(false);
				}
				else
				{
					displayContactInfo = 1;
					publicCheckBox.setChecked(true);
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.imgclose:
			{
				onBackPressed();
			}
			break;
			case R.id.imgSend:
			{
				// Home town is trimmed but the birth date is sent as it was shown.
				homeTown = homeTownEdit.getText().toString().trim();
				birthDate = birthdateEdit.getEditableText().toString();
				// E.g. spinner on "O+" gives flag 0 and bloodGroup "O+"; on the placeholder the
				// group is sent as "".
				if (bloodGroupSelected == 0) {
					bloodGroup = bloodGroupSpinner.getSelectedItem().toString();
				} else
				{
					bloodGroup = "";
				}
				submit();
			}
			break;
			case R.id.edtBirthdate:
			{
				// The picker opens on today's date rather than on the date already in the field.
				final Calendar cldr = Calendar.getInstance();
				int day = cldr.get(Calendar.DAY_OF_MONTH);
				int month = cldr.get(Calendar.MONTH);
				int year = cldr.get(Calendar.YEAR);
				DatePickerDialog picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						Calendar newDate = Calendar.getInstance();
						// monthOfYear is zero-based, like Calendar's month field, so it passes
						// through unchanged.
						newDate.set(year, monthOfYear, dayOfMonth);
						// Locale.US keeps English month names; e.g. 5 March 2001 becomes
						// "05-Mar-2001".
						SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
						String date = dateFormat.format(newDate.getTime());
						birthdateEdit.setText(date);
					}
				}, year, month, day);
				picker.show();
			}
			break;
		}
	}
	/**
	 * Offline, shows an endless snackbar with id 0 whose action comes back through
	 * SnakeBarClickAction to retry.
	 */
	private void submit() {
		if (Utils.isNetworkAvailable(this)) {
			sendSocialInfo();
		} else
		{
			Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snakeBarListener);
		}
	}
	private void sendSocialInfo() {
		Utils.hideKeyboard(this);
		Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950,""));
		QuasabexAPI apiService =APIclient.getClient().create(QuasabexAPI.class);
		// The hash input joins bloodGroup, homeTown, birthDate, gender and displayContactInfo in
		// that order, e.g. "O+" + "Pune" + "05-Mar-2001" + "male" + 1 gives
		// "O+Pune05-Mar-2001male1". maritalStatus is sent as a parameter but is not part of this
		// string.
		final String hashPostFix = bloodGroup + homeTown + birthDate + gender + displayContactInfo ;
		// The header is computed from userId, accessToken and the postfix joined in that order.
		Call<DataUserSocialPorfileAddEditResponse> call = apiService.SendUserProfileSocialInfo(Utils.calculateHeader(userId+accessToken+hashPostFix),userId,accessToken,languageCode,birthDate,gender,maritalStatus,bloodGroup,homeTown,displayContactInfo);
		call.enqueue(new Callback<DataUserSocialPorfileAddEditResponse>()
		{
			@Override
			public void onResponse(Call<DataUserSocialPorfileAddEditResponse> call, Response<DataUserSocialPorfileAddEditResponse> response) {
				// Hides the progress dialog before parsing, so it closes on every outcome of this
				// callback.
				Utils.HideProgressDialog();
				// Any exception while reading the body ends in the same server error snackbar as
				// an unsuccessful response.
				try{
					if(response.isSuccessful()){
						// msgcode 1 is the success branch; only the first social info entry is
						// read and stored.
						if(response.body().getMsgcode()==1)
						{
							DataUserSocialPorfileAddEditResponse.SocialInfo model = response.body().getSocialInfo().get(0);
							prefs.edit().putString("extra_user_birth", model.getBirthDate()).apply();
							prefs.edit().putString("extra_user_gender",model.getGender()).apply();
							prefs.edit().putString("extra_marital_status",model.getMaritalStatus()).apply();
							Utils.showToastShort(""+response.body().getMessage(),ActivityAddEditUserProfileSocialInfo.this);
							Intent returnIntent = new Intent();
							// The result intent carries no data, so the caller must reload the
							// profile itself.
							setResult(Activity.RESULT_OK,returnIntent);
							finish();
						}
						else
						{
							// Other message codes show the server message and keep the screen open
							// for changes.
							Utils.showToastShort(""+response.body().getMessage(),ActivityAddEditUserProfileSocialInfo.this);
						}
					}
					else
					{
						Utils.ShowLongSnakeBarForServerError(ActivityAddEditUserProfileSocialInfo.this,1, snakeBarListener);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Utils.ShowLongSnakeBarForServerError(ActivityAddEditUserProfileSocialInfo.this,1, snakeBarListener);
					return;
				}
			}
			@Override
			public void onFailure(Call<DataUserSocialPorfileAddEditResponse> call, Throwable t) {
				Utils.HideProgressDialog();
				// A cancelled call shows nothing; other failures offer a retry through snackbar id
				// 1.
				if(!call.isCanceled())
				{
					t.printStackTrace();
					Utils.ShowLongSnakeBarForServerError(ActivityAddEditUserProfileSocialInfo.this,1, snakeBarListener);
				}
			}
		});
	}
	@Override
	public void SnakeBarClickAction(int snakeBarId) {
		switch (snakeBarId) {
			case 0: {
				submit();
			}
			break;
			case 1:
			{
				submit();
			}
			break;
		}
	}
	@Override
	public void onPause()
	{
		super.onPause();
		// Closing transition that pairs with the opening one set in onCreate.
		overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
	}
}
