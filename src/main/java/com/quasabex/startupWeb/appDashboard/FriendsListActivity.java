package com.quasabex.startupWeb.appDashboard;

import adapter.appDashboard.FriendsListAdapter;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.quasabex.startupWeb.R;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import model.friend.SimpleFriendModel;
import model.friend.SyncFriendsModel;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import spencerstudios.com.bungeelib.Bungee;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;
import util.sync.AccountGeneral;
import util.sync.FriendsContract;

/**
 * Activity Class for displaying list of all the friends in phone(friends + those who are not friends in app)
 */
public class FriendsListActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView headerText, descText, retryText, inviteTitleText, inviteText;
    private ImageView errorImage, facebookButton, twitterButton, linkedinButton, whatsappButton, otherShareButton;
    private View loaderView, divider, errorView;
    private RecyclerView recyclerView;
    private RelativeLayout shareLayout;
    private SharedPreferences prefs;
    private String userId = "", accessToken = "", languageCode = "";
    private String userPhone = "";
    private SqliteDB db;
    private boolean showLoader = true;
    private FriendsListAdapter adapter;
    private ArrayList<SimpleFriendModel> friendsList, displayedFriends;
    private SafeLinearLayoutManager layoutManager;
    private String simCountryIso;
    private FriendsListActivity.ContactsObserver contentObserver;
    //mobile numbers of all listed friends, sent to the server for matching
    private JSONArray mobileList = new JSONArray();
    private JSONObject unmatchedMemberJson;
    private String shareMessage = "";
    ContentResolver contentResolver;

    /**
     * Override onCreate method of Activity class
     *
     * @param savedInstanceState saved instance state
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale); //sliding animation at start of activity
        db = SqliteDB.getInstance(this); //getting instance of local sqllite database
        // The string table is shared across the process and only read from SQLite when it is
        // empty. If reading fails it stays empty, and every later lookup falls back to its ""
        // default.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = db.ShowTableLngStrList(); //show the list of strings from local table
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
        setContentView(R.layout.activity_friends_list); //set the layout of this activity
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        headerText = (TextView) findViewById(R.id.txtHeadetText);
        descText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        divider = findViewById(R.id.view1);
        shareLayout = (RelativeLayout) findViewById(R.id.relativeShares);
        backButton = (ImageView) findViewById(R.id.imgBack);
        facebookButton = (ImageView) findViewById(R.id.imgFB);
        twitterButton = (ImageView) findViewById(R.id.imgTWITTER);
        linkedinButton = (ImageView) findViewById(R.id.imgLINKDIN);
        whatsappButton = (ImageView) findViewById(R.id.imgWHATSAPP);
        otherShareButton = (ImageView) findViewById(R.id.imgOTHER);
        inviteTitleText = (TextView) findViewById(R.id.txtins);
        inviteText = (TextView) findViewById(R.id.txtInviteCustomText);
        contentResolver=getContentResolver();




        //getting SIM's country
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null)
            simCountryIso = tm.getSimCountryIso();
        // Lookups with a missing key return the given default "", so the text stays blank rather
        // than failing.
        inviteTitleText.setText(Appconstant.localLanguageList.get(836, ""));
        inviteText.setText(Appconstant.localLanguageList.get(1111, ""));
        //Message to share with other apps and friends
        shareMessage = getResources().getString(R.string.ShareAppMsg) + getString(R.string.quasabex_app_download_link);
        //shared preferences to store data on device within the app
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        // "x" is the fallback for a missing id or token. It is still sent as-is in the sync
        // request.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");
        userPhone = prefs.getString("extra_user_phone", "");
        friendsList = new ArrayList<>();
        displayedFriends = new ArrayList<>();
        // The adapter is given the friendsList instance itself, not a copy. Every change to
        // friendsList has to be followed by a notify call, or the adapter shows stale rows.
        adapter = new FriendsListAdapter(FriendsListActivity.this, friendsList);
        layoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);                                     //create a recycler view with linear layout (safe layout to protect from index out of bounds exception)
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);                                       //set adaper to list view
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new FriendsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, String long_message, int touch_position) {
                // -1 means the click did not resolve to a row, so it is ignored.
                if (index != -1) {
                    SimpleFriendModel friendItem = friendsList.get(index); //get the selected friend
                    // Only contacts not yet matched as friends and with a non-empty mobile get an
                    // SMS invite. Rows loaded from the provider whose number failed to parse have
                    // an empty mobile, so they are skipped.
                    if (touch_position == 1 && friendItem.getFriendIsFriend() != 1 && !friendItem.getFriendMobile().isEmpty()) {
                        //Clicking on a contact who is not a friend in the app opens an SMS invite
                        adapter.notifyItemChanged(index);
                        Uri sms_uri = Uri.parse("smsto:" + friendItem.getFriendMobile().trim());
                        Intent sms_intent = new Intent(Intent.ACTION_SENDTO, sms_uri);
                        sms_intent.putExtra("sms_body", shareMessage);
                        try {
                            // Without this check, a device with no SMS app would throw
                            // ActivityNotFoundException from startActivity.
                            if (sms_intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(sms_intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        backButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        linkedinButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        otherShareButton.setOnClickListener(this);
        errorView.setOnClickListener(this);
        loadFriends();

    }

    /**
     * task to load friends from the local content provider
     */
    final class FriendsLoadTask extends AsyncTask {

        //rows read in the background, handed to friendsList on the UI thread
        private final ArrayList<SimpleFriendModel> loadedFriends = new ArrayList<>();

        private FriendsLoadTask() {
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadFriendsFromDb();
        }

        @Override
        protected void onPostExecute(Object aBoolean) {
            super.onPostExecute(aBoolean);
            // loadFriendsFromDb starts from false and never returns null, so this unboxing cannot
            // hit a null.
            boolean canLoadFromContacts = (boolean) aBoolean;
            // False also covers an empty provider, a null cursor and any exception while reading.
            // In each case the phone contacts are read instead.
            if (!canLoadFromContacts) {
                //if friends were not loaded successfully, load from contacts
                new FriendsListActivity.ContactsLoadTask().execute();
            } else {
                friendsList.addAll(loadedFriends);
                if (friendsList.size() > 0) {
                    // if friends have loaded successfully
                    displayedFriends.addAll(friendsList);
                    adapter.notifyDataSetChanged();
                    hideErrorView();
                } else {
                    //no friends loaded
                    retryText.setText(Appconstant.localLanguageList.get(197, ""));
                    headerText.setText(Appconstant.localLanguageList.get(195, ""));
                    descText.setText(Appconstant.localLanguageList.get(196, ""));
                    errorImage.setImageResource(R.drawable.img_app_no_data_found);
                    errorView.setVisibility(View.VISIBLE);
                }
                loaderView.setVisibility(View.GONE);
                // The sync account is created on both load paths, whether friends came from the
                // provider or from contacts.
                AccountGeneral.createSyncAccount(FriendsListActivity.this, true);
                contentObserver = new FriendsListActivity.ContactsObserver();
            }
        }

        /**
         * Load friends from the local content provider which has been displayed earlier, if available
         * @return true if friends have been loaded from db successfully
         */
        private Boolean loadFriendsFromDb() {
            Boolean returnVal = false;
            ArrayList<SimpleFriendModel> friendsList = loadedFriends;
            try {
                Cursor cursor = contentResolver.query(FriendsContract.FRIENDS.CONTENT_URI, null, null, null, null, null);
                if (cursor == null)
                    return false;
                if (cursor.getCount() > 0) {
                    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // The user's own number is compared in its stored form, before any
                        // reformatting.
                        if (!cursor.getString(cursor.getColumnIndex("friendMobile")).equalsIgnoreCase(userPhone)) {
                            //parse the phone numbers to a common format
                            String formatNumber = "";
                            try {
                                // Region "" only parses numbers that carry a leading "+". Others
                                // throw, leaving formatNumber as "".
                                PhoneNumber phoneNumber = phoneUtil.parse(cursor.getString(cursor.getColumnIndex("friendMobile")), "");
                                // INTERNATIONAL output contains spaces, unlike the E164 form
                                // stored from contacts, so this display value is not byte-equal to
                                // the provider's friendMobile.
                                formatNumber = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                            } catch (NumberParseException e) {
                                System.err.println("NumberParseException was thrown: " + e.toString());
                            }
                            //create a friend item extracted from local content provider
                            SimpleFriendModel friend = new SimpleFriendModel(cursor.getInt(cursor.getColumnIndex("friendsId")), cursor.getString(cursor.getColumnIndex("myUserId")), cursor.getString(cursor.getColumnIndex("friendFriendId")), cursor.getString(cursor.getColumnIndex("friendName")), cursor.getString(cursor.getColumnIndex("friendImage")), formatNumber, cursor.getString(cursor.getColumnIndex("friendEmail")), cursor.getInt(cursor.getColumnIndex("friendIsFriend")));
                            friendsList.add(friend);
                        }
                        cursor.moveToNext();
                    }
                    if (!cursor.isClosed())
                        cursor.close(); //close the cursor

                    ArrayList<SimpleFriendModel> matchedFriends = new ArrayList<>();
                    //classify friends into two categories : matched friends and unmatched friends
                    if (friendsList.size() > 0) {
                        // Sorting happens before the split. Removing elements keeps the relative
                        // order, so both the matched and unmatched groups stay alphabetical.
                        Collections.sort(friendsList, new Comparator<SimpleFriendModel>() {
                            @Override
                            public int compare(SimpleFriendModel lhs, SimpleFriendModel rhs) {
                                return lhs.getFriendName().compareToIgnoreCase(rhs.getFriendName()); //sort friends by name for display
                            }
                        });
                        for(int i=0;i<friendsList.size();i++) {
                            //separate the matched friends by storing them separately and removing them from original list
                            if (friendsList.get(i).getFriendIsFriend() == 1) {
                                matchedFriends.add(friendsList.get(i));
                                friendsList.remove(i);
                                // Step back because remove(i) shifts the next element into index
                                // i. Without this, it would be skipped.
                                i--;
                            }
                        }
                        // The resulting layout is [empty model, matched..., null, unmatched...].
                        // For example, 2 matched and 3 unmatched give 7 rows, with the null at
                        // index 3. With no matched friends it is [null, unmatched...].
                        if (matchedFriends.size() > 0) { //put the matched friends back on top of the list
                            friendsList.add(0, null);          //null entry between matched and unmatched friends
                            friendsList.addAll(0, matchedFriends);
                            //empty model at position 0 above the matched friends
                            friendsList.add(0, new SimpleFriendModel());
                        } else {   //No friends in app
                            friendsList.add(0, null);   //null entry above the unmatched friends
                        }
                    }
                    // True even when every row was the user's own number. That shows the empty
                    // view instead of falling back to contacts.
                    returnVal = true; //friends have been loaded successfully
                } else {
                    returnVal = false; //unable to load friends from content provider
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return returnVal;
        }
    }


    /**
     * task to load friends from mobile contacts (if none could be loaded from the content provider)
     */
    final class ContactsLoadTask extends AsyncTask {

        //contacts read in the background, handed to friendsList on the UI thread
        private final ArrayList<SimpleFriendModel> loadedContacts = new ArrayList<>();

        private ContactsLoadTask() {
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return readContacts();
        }

        @Override
        protected void onPostExecute(Object aBoolean) {
            // readContacts always returns null, and casting null to String does not throw.
            super.onPostExecute((String) aBoolean);
            friendsList.clear();
            friendsList.addAll(loadedContacts);
            try {
                if (friendsList.size() > 0) {
                    //if friends have loaded successfully
                    db.DeleteFriendsListTable();
                    Collections.sort(friendsList, new Comparator<SimpleFriendModel>() {
                        @Override
                        public int compare(SimpleFriendModel lhs, SimpleFriendModel rhs) {
                            return lhs.getFriendName().compareToIgnoreCase(rhs.getFriendName());
                        }
                    });
                    db.insertBulkFriends(friendsList); //Insert friends into the local sqlite database
                    adapter.notifyDataSetChanged();
                    hideErrorView();

                } else {
                    //Friend list is empty
                    retryText.setText(Appconstant.localLanguageList.get(197, ""));
                    headerText.setText(Appconstant.localLanguageList.get(195, ""));
                    descText.setText(Appconstant.localLanguageList.get(196, ""));
                    errorImage.setImageResource(R.drawable.img_app_no_data_found);
                    errorView.setVisibility(View.VISIBLE);
                }
                AccountGeneral.createSyncAccount(FriendsListActivity.this, true);               //create the sync account
                contentObserver = new FriendsListActivity.ContactsObserver();                   //create a content observer
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (Utils.isNetworkAvailable(FriendsListActivity.this)) { //check for internet connection
                //sync friends by sending list of friends to the server to get new matched friends
                try {
                    unmatchedMemberJson = new JSONObject();
                    // This runs before arrangeFriendsList, so the list still holds only real
                    // models and no null header. The numbers are either "+"-prefixed as typed or
                    // E164.
                    for (int i = 0; i < friendsList.size(); i++) {
                        mobileList.put(friendsList.get(i).getFriendMobile());
                    }
                    unmatchedMemberJson.put("all_member_list", mobileList);
                    MultipartBody.Builder builder = new MultipartBody.Builder(); //create a multipart passing data that is required
                    builder.setType(MultipartBody.FORM);
                    builder.addFormDataPart("userId", userId);
                    builder.addFormDataPart("accessToken", accessToken);
                    builder.addFormDataPart("lngcode", languageCode);
                    builder.addFormDataPart("unmatched_member_list", unmatchedMemberJson.toString());
                    MultipartBody multipartBody = builder.build();
                    // The header is computed over the exact JSON string that is sent in the form
                    // part. Both must come from the same unmatchedMemberJson.toString().
                    Call<SyncFriendsModel> req = APIclient.getClient().create(QuasabexAPI.class).SendUnFriendsList(Utils.calculateHeader(userId + accessToken + unmatchedMemberJson.toString()), multipartBody); //http call to web service
                    req.enqueue(new Callback<SyncFriendsModel>() {
                        @Override
                        public void onResponse(Call<SyncFriendsModel> call, Response<SyncFriendsModel> response) {
                            if (response.isSuccessful()) {
                                // Only msgcode 1 carries matches. Any other code just arranges the
                                // current list.
                                if (response.body().getMsgcode() == 1) { //if new friends found
                                    ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
                                    List<SyncFriendsModel.MatchedFriendList> matchedFriendList = response.body().getMatchedFriendList();
                                    for (int i = 0; i < matchedFriendList.size(); i++) {
                                        // Rows are updated where friendMobile equals the server's
                                        // mobile exactly. A number stored in a different format
                                        // matches no row.
                                        operationList.add(ContentProviderOperation.newUpdate(FriendsContract.FRIENDS.CONTENT_URI)
                                                .withSelection("friendMobile=?", new String[]{String.valueOf(matchedFriendList.get(i).getMobile())})
                                                .withValue("friendFriendId", matchedFriendList.get(i).getUserId())
                                                .withValue("friendName", matchedFriendList.get(i).getUserName())
                                                .withValue("friendImage", matchedFriendList.get(i).getUserProfileImg())
                                                .withValue("friendEmail", matchedFriendList.get(i).getEmail())
                                                .withValue("friendBDate", matchedFriendList.get(i).getBirthDate())
                                                .withValue("friendAddress", matchedFriendList.get(i).getAddress())
                                                .withValue("friendLatitude", matchedFriendList.get(i).getLatitude())
                                                .withValue("friendLongitude", matchedFriendList.get(i).getLongitude())
                                                .withValue("friendIsFriend", 1)
                                                .build());
                                    }
                                    try {
                                        if (operationList.size() > 0) {
                                            //apply operations in bulk on the fetched friends into the content provider
                                            contentResolver.applyBatch("com.quasabex.startupWeb.authority", operationList);
                                            // syncToNetwork false: this change does not request a
                                            // sync upload.
                                            contentResolver.notifyChange(
                                                    FriendsContract.FRIENDS.CONTENT_URI,  // URI where data was modified
                                                    null,                           // No local observer
                                                    false);
                                            // The reload reads the provider, which now has rows,
                                            // so FriendsLoadTask succeeds. It does not go back to
                                            // contacts or send another sync request.
                                            loadFriends();
                                        } else
                                            arrangeFriendsList();
                                    } catch (Exception e) {
                                        //display friends (matched and unmatched)
                                        e.printStackTrace();
                                        arrangeFriendsList();
                                    }
                                } else {
                                    //separate the friend categories
                                    arrangeFriendsList();
                                }
                            } else {
                                //separate the friend categories
                                arrangeFriendsList();
                            }
                        }

                        @Override
                        public void onFailure(Call<SyncFriendsModel> call, Throwable t) {
                            // A cancelled call leaves the list untouched.
                            if (!call.isCanceled()) {
                                arrangeFriendsList();//separate the friend categories
                            }
                        }
                    });

                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                    arrangeFriendsList();
                    // The list has already been arranged, so nothing more runs.
                    return;
                }
            } else {
                Utils.showToastShort("Check Internet Connection", FriendsListActivity.this);
                arrangeFriendsList();
            }

        }

        /**
         * Load list of all friends from phone's contacts
         * @return always null
         */
        private String readContacts() {
            Cursor cursor = null;
            ArrayList<SimpleFriendModel> friendsList = loadedContacts;
            try {
                friendsList.clear();
                displayedFriends.clear();
                // Only mobile-type numbers are read, sorted by upper-cased display name. The first
                // contact in that order keeps a number shared by several contacts.
                cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=?  AND " +
                                ContactsContract.CommonDataKinds.Phone.TYPE + " = " + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                        new String[]{"1"}, "upper(" + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + ") ASC");          //query contacts from phone contact
                if (cursor != null) {
                    // Keyed on the normalized number (as typed with "+", otherwise E164). The same
                    // number written differently is therefore stored once.
                    HashSet<String> boolean_currentNumber = new HashSet<>();    //create a new hashset to prevent duplicate numbers
                    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                    ArrayList<SimpleFriendModel> matchedFriends = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        // Every contact row gets id 1L and friendIsFriend 0 below. Only the server
                        // response marks a row as a friend.
                        int contactId = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)));
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        // Only spaces and hyphens are stripped here. Other punctuation is left for
                        // libphonenumber's parser.
                        String phone = cursor.getString(
                                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "").replaceAll("-", "");               //remove " " ,"-" spaces from phone numbers
                        String image = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                        //convert numbers without country code into international format
                        try {
                            // "+"-prefixed numbers are kept exactly as typed, and only validated.
                            // Region "" works because the "+" carries the country code.
                            if (phone.startsWith("+")) {
                                if (!phone.equalsIgnoreCase(userPhone)) {
                                    if (!boolean_currentNumber.contains(phone) && phoneUtil.isValidNumber(phoneUtil.parse(phone, ""))) {
                                        SimpleFriendModel friend = new SimpleFriendModel(1L, userId, String.valueOf(contactId), name, image, phone, "", 0);
                                        friendsList.add(friend);
                                        boolean_currentNumber.add(phone); //add number to hashset to prevent duplication
                                    }
                                }
                            } else {
                                try {
                                    // A null simCountryIso throws a NullPointerException here, and
                                    // the outer catch skips that contact. An empty one makes
                                    // numbers without "+" fail to parse.
                                    PhoneNumber phoneNumber = phoneUtil.parse(phone, simCountryIso.toUpperCase()); //if in case number is without country code with 0 (0311-xxxxxxx)
                                    // E164 has no spaces, e.g. local "0311..." in a PK SIM becomes
                                    // "+92311...". userPhone must be stored in the same form for
                                    // the self-check below to exclude it.
                                    String formatNumber = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164); //then add corresponding country code to it
                                    if (!formatNumber.equalsIgnoreCase(userPhone)) {
                                        if (!boolean_currentNumber.contains(formatNumber) && phoneUtil.isValidNumber(phoneUtil.parse(formatNumber, simCountryIso.toUpperCase()))) {
                                            SimpleFriendModel friend = new SimpleFriendModel(1L, userId, String.valueOf(contactId), name, image, formatNumber, "", 0);
                                            friendsList.add(friend);
                                            boolean_currentNumber.add(formatNumber);//add number to hashset to prevent duplication
                                        }
                                    }
                                } catch (NumberParseException e) {
                                    System.err.println("NumberParseException was thrown: " + e.toString());

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }


            // Results are returned through loadedContacts, not the return value.
            return null;
        }


    }


    /**
     * Load friends from start or reload dynamically
     */
    final void loadFriends() {
        // Both lists are emptied and the adapter notified before the background load refills them.
        friendsList.clear();
        displayedFriends.clear();
        adapter.notifyDataSetChanged();
        // Clearing the pool keeps views bound to the old rows from being reused for the new list.
        recyclerView.getRecycledViewPool().clear();
        // showLoader is never set to false here, so the loader always shows on reload.
        if (showLoader) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
        }
        new FriendsListActivity.FriendsLoadTask().execute();

    }

    /**
     * Handling clicks of view of this activity class
     * @param view the clicked view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                return;
            case R.id.imgWHATSAPP:
                Utils.shareWithWhatsApp(FriendsListActivity.this, shareMessage, "");
                return;
            case R.id.imgFB:
                Utils.shareWithFacebook(FriendsListActivity.this, shareMessage, "");
                return;
            case R.id.imgTWITTER:
                Utils.shareWithTwitter(FriendsListActivity.this, shareMessage, "");
                return;
            case R.id.imgLINKDIN:
                Utils.shareWithLinkdin(FriendsListActivity.this, shareMessage, "");
                return;
            case R.id.imgOTHER:
                Utils.shareWithAllApps(FriendsListActivity.this, shareMessage, "");
                return;
            // The no-data view's "tap to retry" reads the friends and contacts again.
            case R.id.relative_error:
                loadFriends();
                return;
            default:
                return;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // contentObserver is null until a load finishes, hence the null check.
        super.onStop();
        //unregister the content observer
        if (contentObserver != null)
            getContentResolver().unregisterContentObserver(contentObserver);
    }

    /**
     * seperate friends (matched and unmatched)
     */
    final void arrangeFriendsList() {
        ArrayList<SimpleFriendModel> matchedFriends = new ArrayList<>();
        // Every element must be a real model. Running this on a list that already has the null
        // header entry would throw a NullPointerException.
        for (int i = 0; i < friendsList.size(); i++) {      //separate the matched friends by storing them separately and removing them from original list
            if (friendsList.get(i).getFriendIsFriend() == 1) {
                matchedFriends.add(friendsList.get(i));
                friendsList.remove(i);
                i--;
            }
        }
        // The same [empty model, matched..., null, unmatched...] layout as loadFriendsFromDb, so
        // the adapter sees one shape from both load paths.
        if (matchedFriends.size() > 0) {      //put the matched friends back on top of the list
            friendsList.add(0, null);                                                               //null entry between matched and unmatched friends
            friendsList.addAll(0, matchedFriends);
            //empty model at position 0 above the matched friends
            friendsList.add(0, new SimpleFriendModel());
        } else {   //No friends in app
            friendsList.add(0, null);   //null entry above the unmatched friends
        }
        displayedFriends.addAll(friendsList);
        adapter.notifyDataSetChanged();
        loaderView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        finish(); //finish activity
        Bungee.slideRight(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // This sets the closing transition whenever the activity pauses, not only on finish.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Content observer for the friends data; changes are ignored
     */
    final class ContactsObserver extends ContentObserver {
        private ContactsObserver() {
            // The main looper's handler makes onChange run on the UI thread.
            super(new Handler(Looper.getMainLooper()));
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
        }
    }

    /**
     * RecyclerView throws IndexOutOfBoundsException when the list changes size without matching
     * notify calls. Here that layout pass is dropped instead of crashing.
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
