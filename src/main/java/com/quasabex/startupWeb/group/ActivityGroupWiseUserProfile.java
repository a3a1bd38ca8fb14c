/*
 * Shows and edits the signed-in user's profile entries for one group, and shows a second user's
 * card from the same server response. onCreate fills the shared localized-string cache from SQLite
 * if it is empty, reads the group id, group name and identity JSON from the intent extras, reads
 * the saved user fields from SharedPreferences, and binds an adapter to profileItems before
 * calling loadProfile. loadProfile checks the network, then fetchProfile fills the second user's
 * card, otherUserId and profileItems. The Save button reads the values back from that shared list
 * and posts them as JSON. Both network calls sign a header with Utils.calculateHeader over the
 * user id, token, language code and group id.
 */
package com.quasabex.startupWeb.group;

import adapter.group.AdapterGroupWiseUserProfile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlideApp;

import database.SqliteDB;

import java.util.ArrayList;

import model.SaveHashModel;
import model.group.DataGroupWiseUserProfile;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Handles its own clicks: onClick switches on the view id for close, save, error-retry and the
 * second user's card.
 */
public class ActivityGroupWiseUserProfile extends AppCompatActivity implements View.OnClickListener{

	//todo adapter init
	private AdapterGroupWiseUserProfile adapter;

	//todo layout manager
	private LinearLayoutManager layoutManager;


	//todo other userID
	private String otherUserId="";
	
	//todo ui refrences
	private RecyclerView groupRecyclerView;
	private ImageView closeImage;
	private Button saveButton;
	private TextView headerText, infoText,
			userNameText, groupRelationText,
			groupNameText, fillDetailsText, anyQueryText,
			adminUserNameText, adminGroupRelationText,
			adminGroupNameText, guideText;
	private ImageView userImage, adminImage;
	private RelativeLayout adminProfileLayout;
	
	//todo loader, error layout
	private View loaderView, errorView;
	private ImageView errorImage;
	private TextView errorHeaderText, errorDescText, tapToRetryText;
	
	private SqliteDB database;
	
	//todo Shared-Preference
	private SharedPreferences prefs;
	
	//todo data to load profile data from server
	private String userId="";
	private String accessToken="";
	private String languageCode="";
	private String userImageUrl="";
	private String firstName="";
	private String lastName="";
	private String phone="";
	private String state="";
	private String city="";
	/**
	 * Comes from the "strGroupWiseUserProfile" extra and stays "" when the activity has no extras,
	 * which hides the relation text.
	 */
	private String groupWiseProfileJson="";
	String fallbackText = "", fallbackLabel = "";
	
	/**
	 * The adapter holds this same list instance, so it is refilled in place with clear and addAll
	 * rather than reassigned.
	 */
	private ArrayList<DataGroupWiseUserProfile.GroupWiseProfileList> profileItems;
	
	/**
	 * Kept so onDestroy can cancel an in-flight fetch.
	 */
	private Call<DataGroupWiseUserProfile> profileCall;

	private JSONObject profileJson;
/**
 * Stays 0 when there are no extras, and is appended to both request header strings.
 */
private int groupId;
private String groupName = "";
	
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//todo transaction effect init
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
		
		//todo sqlite class init
		database = SqliteDB.getInstance(this);
		
		//todo initialize array list
		profileItems = new ArrayList<>();
		
		// The shared map is filled only when empty, so later screens reuse it; column 0 of each
		// cursor row is the int key and column 1 the text.
		if (Appconstant.localLanguageList.size() <= 0) {
			//todo clear list first
			Appconstant.localLanguageList.clear();
			
			// Any failure while reading the table is only logged, and every lookup below then
			// falls back to its "" default.
			try {
				Cursor cursor = database.ShowTableLngStrList();
				
				if (cursor.getCount() > 0) {
					
					cursor.moveToFirst();
					
					while (!cursor.isAfterLast()) {
						
						//todo add string to language list
						Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
						
						cursor.moveToNext();
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			
		}
		
		//todo inflate view
		setContentView(R.layout.activity_group_wise_user_profile);
		
		//todo initialize ui view
		groupRecyclerView = (RecyclerView) findViewById(R.id.groupRecyclerView);
		
		closeImage = (ImageView) findViewById(R.id.imgclose);
		saveButton = (Button) findViewById(R.id.btnSaveIdentity);
		
		headerText = (TextView) findViewById(R.id.txtHeader);
		infoText = (TextView) findViewById(R.id.txtInfoText);
		
		userImage = (ImageView) findViewById(R.id.imgUser);
		adminImage = (ImageView) findViewById(R.id.imgUserAdmin);
		
		userNameText = (TextView) findViewById(R.id.txtUserName);
		groupRelationText = (TextView) findViewById(R.id.txtGroupRelation);
		groupNameText = (TextView) findViewById(R.id.txtGroupName);
		
		fillDetailsText = (TextView) findViewById(R.id.txtFillYourdetalis);
		anyQueryText = (TextView) findViewById(R.id.txtAnyQuery);

		adminUserNameText = (TextView) findViewById(R.id.txtUserNameAdmin);
		adminGroupRelationText = (TextView) findViewById(R.id.txtGroupRelationAdmin);
		adminGroupNameText = (TextView) findViewById(R.id.txtGroupNameAdmin);

		guideText = (TextView) findViewById(R.id.txtGuide);
		
		//todo loader
		loaderView = findViewById(R.id.relative_loader);
		
		//todo error layout
		errorView = findViewById(R.id.relative_error);
		errorImage = (ImageView) findViewById(R.id.imgErrorImage);
		errorHeaderText = (TextView) findViewById(R.id.txtHeadetText);
		errorDescText = (TextView) findViewById(R.id.txtDesc);
		tapToRetryText = (TextView) findViewById(R.id.txtTapToRetry);
		
		//todo go to user profile detail layout
		adminProfileLayout = (RelativeLayout) findViewById(R.id.relativeUserProfileAdmin);
		
		// group_id, group_name and strGroupWiseUserProfile are read only when the intent carries
		// extras.
		if (getIntent().getExtras() != null){

			groupId = getIntent().getExtras().getInt("group_id");
			groupName=getIntent().getExtras().getString("group_name");

			groupWiseProfileJson=getIntent().getExtras().getString("strGroupWiseUserProfile");

		}
		
		//todo set text
		headerText.setText(Appconstant.localLanguageList.get(456, ""));
		// Labels are looked up in the shared map by numeric key, with "" when a key is absent.
		infoText.setText(Appconstant.localLanguageList.get(457, ""));
		saveButton.setText(Appconstant.localLanguageList.get(461, ""));
		
		fillDetailsText.setText(Appconstant.localLanguageList.get(459, ""));
		anyQueryText.setText(Appconstant.localLanguageList.get(460, ""));
		
		//todo set text header
		guideText.setText(groupName);
		
		//todo layout manager
		layoutManager = new SafeLinearLayoutManager(this);
		
		//todo attach with recycler view
		groupRecyclerView.setHasFixedSize(true);
		// SafeLinearLayoutManager is used so a layout pass that throws IndexOutOfBoundsException
		// is logged instead of crashing.
		groupRecyclerView.setLayoutManager(layoutManager);
		
		//todo Shared-Preference init
		prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
		// userId, accessToken and languageCode feed both API calls; the other fields only fill
		// this user's own card.
		userId = prefs.getString("extra_user_id", "x");
		accessToken = prefs.getString("extra_access_token", "x");
		languageCode = prefs.getString("extra_current_lngcode", "en");
		userImageUrl = prefs.getString("extra_user_image", "en");
		firstName = prefs.getString("extra_user_f_name", "en");
		lastName = prefs.getString("extra_user_l_name", "en");
		phone = prefs.getString("extra_user_phone", "en");
		state = prefs.getString("extra_user_state", "en");
		city = prefs.getString("extra_user_city", "en");

		//todo adapter set
		adapter = new AdapterGroupWiseUserProfile(this, profileItems, Appconstant.localLanguageList.get(154, ""));

		// The adapter gets the profileItems reference plus one localized label; it is empty until
		// fetchProfile fills the list.
		groupRecyclerView.setAdapter(adapter);
		
		adapter.notifyDataSetChanged();
		
		//todo item click listener
		adapter.setOnItemClickListener(new AdapterGroupWiseUserProfile.OnItemClickListener() {
			@Override
			public final void onItemClick(View v, int pos, int value) {

				//todo check view
				if (v != null) {

					//todo check pos
					if (pos != -1) {

						//todo get item at pos
						profileItems.get(pos);
					}
				}
			}
		});
		
		//todo set on click listener
		closeImage.setOnClickListener(this);
		// Both buttons route to onClick, which tells them apart by view id.
		saveButton.setOnClickListener(this);

		//todo user image set
		GlideApp.with(this)
				.load(userImageUrl)
				.placeholder(R.drawable.img_default_user_icon)
				.error(R.drawable.img_default_user_icon)
				.fallback(R.drawable.img_default_user_icon)
				.into(userImage);
		
		//todo data set in ui
		userNameText.setText(firstName+" "+lastName);
		groupNameText.setText(groupName);

		adminGroupNameText.setText(groupName);

		// The relation line is shown only when identity JSON was passed in, and its text comes
		// from Utils.parseIdentity.
		if (!groupWiseProfileJson.equalsIgnoreCase("")){

			groupRelationText.setVisibility(View.VISIBLE);

			groupRelationText.setText(Utils.parseIdentity(this, groupWiseProfileJson));

		}else { groupRelationText.setVisibility(View.GONE); }


		//todo check data connection available or not
		loadProfile();
		
		// Tapping the error view retries through loadProfile.
		errorView.setOnClickListener(this);
		
		//todo go to user profile
		adminProfileLayout.setOnClickListener(this);
	}
	
	//todo view profile
	private void loadProfile() {
		
		
		// When offline, this shows the type 1 error and never calls the server; when online, it
		// hides any error and shows the loader, which the fetch callbacks hide again.
		if(Utils.isNetworkAvailable(this)){
			
			//todo hide error layout (if visible)
			hideErrorState();
			
			//todo show loader
			loaderView.setVisibility(View.VISIBLE);
			
			//todo connect to server
			fetchProfile();
			
		}else{
			
			//todo show error message
			showErrorState(1, "");
		}
	}
	
	//todo show error state
	private void showErrorState(int type, String headerMessage) {

		//todo set tap-to-retry text
		tapToRetryText.setText(Appconstant.localLanguageList.get(197, ""));
		
		// Type 1 means no connection and type 2 a failed request, both with fixed texts; type 3
		// shows the server's message and hides the header text.
		if(type == 1){
			
			//todo no data connection
			errorHeaderText.setText(Appconstant.localLanguageList.get(191, ""));
			errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
			errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
			
		}else if(type == 2){
			
			//todo something went wrong
			errorHeaderText.setText(Appconstant.localLanguageList.get(193, ""));
			errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
			errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
			
		}else if(type==3){

			//todo no data available
			errorHeaderText.setVisibility(View.GONE);
			errorDescText.setText(headerMessage);
			errorImage.setImageResource(R.drawable.img_no_found_common_all);
		}
		
		//todo show error view
		errorView.setVisibility(View.VISIBLE);
	}
	
	//todo hide error state
	private void hideErrorState(){
		
		//todo hide error view
		errorView.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View view) {
		// Each case matches the view ids whose listener was set in onCreate.
		switch (view.getId()){
			
			case R.id.imgclose:
				//todo close activity
				onBackPressed();
				break;
			
			case R.id.btnSaveIdentity:

				//todo check if not empty

				if (profileItems.size() == 1){
					// Validation checks only the first one or two items: one item needs a
					// non-empty first value, more need the first two non-empty, and an empty list
					// only shows the toast. For example, values "a", "b", "" still submit.
					if (!profileItems.get(0).getProfileValue().equalsIgnoreCase("")) {
							//todo Submit Identity
							submitProfile();
					}
					else {
						Utils.showToastShort("Please fill data first !", this);
					}
				}else {
					if (profileItems.size() > 1 &&
							!profileItems.get(0).getProfileValue().equalsIgnoreCase("") &&
							!profileItems.get(1).getProfileValue().equalsIgnoreCase("")) {

						//todo Submit Identity
						submitProfile();

					} else {
						Utils.showToastShort("Please fill data first !", this);
					}

				}
				
				break;
			
			case R.id.relative_error:
				//todo try to load again
				loadProfile();
				break;

			case R.id.relativeUserProfileAdmin:

				//todo go to full user profile

				Intent intent=new Intent(ActivityGroupWiseUserProfile.this,ActivityUserFullProfileDetailView.class);
				intent.putExtra("other_userID",otherUserId);
				startActivity(intent);

				break;
		}
	}
	
	
	/**
	 * Builds {"profile_data":[{profile_hint_id, profile_hint_value, profile_id}, ...]} with one
	 * object per list item in list order, then posts it for groupId.
	 */
	private void submitProfile() {

		try {
			profileJson = new JSONObject();
			//todo get all hints details from list and add to json array

			JSONArray profileJsonArray1 = new JSONArray();

			for (int i=0;i<profileItems.size();i++){
				JSONObject profileJsonArray = new JSONObject();
				profileJsonArray.put("profile_hint_id", profileItems.get(i).getGroupProfileHintId());
				profileJsonArray.put("profile_hint_value", profileItems.get(i).getProfileValue());
				profileJsonArray.put("profile_id", profileItems.get(i).getProfile_id());

				profileJsonArray1.put(profileJsonArray);
			}


			profileJson.put("profile_data", profileJsonArray1);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestBody requestBody = null;
		try {
			// The JSON object is turned into a string and parsed again, and that text becomes a
			// body with media type application/json; charset=utf-8.
			requestBody = RequestBody.create(
					MediaType.parse("application/json; charset=utf-8"), new JSONObject(String.valueOf(profileJson)).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}


		Retrofit retrofit = APIclient.getClient();

		QuasabexAPI service = retrofit.create(QuasabexAPI.class);

		// The header string here is userId+accessToken+languageCode+groupId, while fetchProfile
		// uses userId+accessToken+groupId+languageCode. With "7", "t", "en" and 3 these give
		// "7ten3" and "7t3en", so each endpoint keeps its own order.
		Call<SaveHashModel> call = service.SendGroupWiseUserProfile(Utils.calculateHeader(userId+accessToken+languageCode + groupId),
				userId, accessToken, languageCode, groupId,requestBody) ;

		call.enqueue(new Callback<SaveHashModel>() {
			@Override
			public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {

				try {

					// Only msgcode 1 closes the screen, but the server message is toasted for
					// every successful HTTP response; non-2xx responses show nothing.
					if (response.isSuccessful()) {

						//todo success response

						if (response.body().getMsgcode() == 1) {

							//todo success
							onBackPressed();
						}
						Utils.showToastShort(response.body().getMessage() + " ", ActivityGroupWiseUserProfile.this);
					}
				} catch (Exception e) {

					e.printStackTrace();
				}


			}

			@Override
			public void onFailure(Call<SaveHashModel> call, Throwable t) {
				// A cancelled call stays silent; other failures are only logged.
				if (!call.isCanceled()) {
					t.printStackTrace();
				}
			}
		});


	}

	/**
	 * The request result drives the second user's card, otherUserId and the list; a failure or
	 * exception shows the type 2 error.
	 */
	private void  fetchProfile() {
		Retrofit retrofit = APIclient.getClient();

		QuasabexAPI service = retrofit.create(QuasabexAPI.class);

		profileCall= service.GetGroupWiseUSerProfile(Utils.calculateHeader(userId+accessToken+ groupId + languageCode), userId, accessToken, languageCode, groupId);

		profileCall.enqueue(new Callback<DataGroupWiseUserProfile>() {
			@Override
			public void onResponse(Call<DataGroupWiseUserProfile> call, Response<DataGroupWiseUserProfile> response) {

				//todo hide loader
				loaderView.setVisibility(View.GONE);
				// The loader is hidden before the body is parsed, so every outcome, including an
				// exception, leaves it hidden.
				try {

					if (response.isSuccessful()){

						// msgcode 1 fills the screen, 0 shows the server message as the type 3
						// error, 99 logs out through Utils, and 100 resets the app; any other code
						// changes nothing.
						if (response.body().getMsgcode()==1){

							//todo user  image loaded
							GlideApp.with(ActivityGroupWiseUserProfile.this)
									.load(response.body().getUser_image())
									.placeholder(R.drawable.img_default_user_icon)
									.error(R.drawable.img_default_user_icon)
									.fallback(R.drawable.img_default_user_icon)
									.into(adminImage);

							//todo user name set
							adminUserNameText.setText(response.body().getFirst_name()+" "+response.body().getLast_name());
							// Saved so the click on the second user's card can pass it on.
							otherUserId = response.body().getUser_id();

							if (!response.body().getIdentity().equalsIgnoreCase("")){

								adminGroupRelationText.setVisibility(View.VISIBLE);

								adminGroupRelationText.setText(Utils.parseIdentity(ActivityGroupWiseUserProfile.this, response.body().getIdentity()));

							}else { adminGroupRelationText.setVisibility(View.GONE); }
							
							//todo add to array-list
							if (response.body().getGroupWiseProfileList().size() > 0) {

								// An empty server list leaves the old items in place and shows the
								// type 3 error instead.
								profileItems.clear();
								profileItems.addAll(response.body().getGroupWiseProfileList());
								//todo notify adapter for data change

								adapter.notifyDataSetChanged();

							} else {
								
								//todo no profile found

								showErrorState(3, response.body().getMessage());
							}
						}else if(response.body().getMsgcode()==0){

							//todo no profile found

							showErrorState(3, response.body().getMessage());
						}
						else if(response.body().getMsgcode()==99){
							//todo logout from here
							Utils.UserPrefLogout(getApplicationContext());
						}
						else if (response.body().getMsgcode()==100){
							Utils.showToastShort(response.body().getMessage(), ActivityGroupWiseUserProfile.this);
							//todo clear shared preference
							prefs.edit().clear().apply();

							// The activity is closed first, and the splash screen then starts in a
							// new task with the old task cleared, so back cannot return here.
							finish();
							//todo go to splash activity
							Intent i = new Intent(ActivityGroupWiseUserProfile.this, SplashScreenActivity.class);
							i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
							Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(i);
						}
					} else {

						showErrorState(2, "");
					}
				} catch (Exception e) {

					// A missing body or a null field throws here and falls into the type 2 error.
					showErrorState(2, "");
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Call<DataGroupWiseUserProfile> call, Throwable t) {
				// Cancellation from onDestroy also arrives here, so the error view is shown only
				// for calls that were not cancelled.
				loaderView.setVisibility(View.GONE);
				if (!call.isCanceled()) {
					t.printStackTrace();
					showErrorState(2, "");
				}
			}
		});


	}

	@Override
	public void onDestroy() {
		
		// Only the fetch call is kept and cancelled; the submit call is not stored.
		if(profileCall != null){
			
			profileCall.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		// The closing animation pairs with the opening one set in onCreate.
		super.onPause();
		
		//todo transition effect on pause
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}
	
	//todo safe linear layout manager
	final class SafeLinearLayoutManager extends LinearLayoutManager {
		SafeLinearLayoutManager(Context context) {
			super(context);
		}

		/**
		 * Catches IndexOutOfBoundsException from a layout pass, logs it and skips that pass
		 * instead of crashing the screen.
		 */
		@Override
		public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

			try {
				super.onLayoutChildren(recycler, state);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}

		}
	}

}
