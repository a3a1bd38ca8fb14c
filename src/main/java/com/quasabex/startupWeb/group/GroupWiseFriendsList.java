/*
 * Shows the user's phone friends for one group so they can be invited: registered friends get an
 * in-app group invite, others get an SMS, and any typed number can be invited too. On start,
 * FriendsLoadTask reads the friends content provider; when that yields nothing, ContactsSyncTask
 * reads device contacts, stores them and calls syncFriends with "first_time", whose reply marks
 * matched contacts as registered in the provider and triggers a reload. A reload calls syncFriends
 * with "normal", which sets each row's group-member flag either from
 * MainActivityGroupDetails.currentGroupMemberArray or from a server reply, then republishes that
 * shared static list. friendList is arranged as a header row, registered friends, a null
 * separator, then everyone else, and the membership loops depend on that shape. A country list
 * loaded at start supplies the default region and calling code for typed numbers.
 */
package com.quasabex.startupWeb.group;

import adapter.group.GroupFriendsListAdapter;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityDisplyCountryCodeWithName;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import listener.ServerDialogListner;

import model.friend.GroupFriendModel;
import model.friend.GroupSyncFriendsModel;
import model.userProfile.DataCountryList;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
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
import util.sync.FriendsSyncAdapter;

public class GroupWiseFriendsList extends AppCompatActivity implements View.OnClickListener, ServerDialogListner {
    /**
     * The rows the adapter shows. Once arranged it is [header, registered friends..., null, other
     * contacts...], or [null, others...] when no one is registered; before arranging, a
     * contacts-sourced list is a flat name-sorted list.
     */
    ArrayList<GroupFriendModel> friendList;
    /**
     * Meant to mirror friendList index for index: the membership loops write fullFriendList.get(j)
     * using friendList's indices, so both lists must be filled together from the same rows.
     */
    ArrayList<GroupFriendModel> fullFriendList;
    GroupFriendsListAdapter adapter;
    private SafeLinearLayoutManager layoutManager;
    View loaderView;
    private View dividerView;
    private ImageView backButton;
    private RelativeLayout sharesLayout;
    private RecyclerView recyclerView;
    private TextView headerText, descText, retryText;
    private View errorView;
    private ImageView errorImage;
    private SqliteDB db;
    private SharedPreferences prefs;
    ContentResolver contentResolver;
    private JSONObject syncJson;
    private String userId = "", accessToken = "", langCode = "", userPhone = "";
    String groupName = "";
    private int groupId = 0;
    /**
     * Set by fetchFriends; true means the loader is shown and the list views are reset before
     * reading.
     */
    private boolean loading = true;
    private JSONArray memberList = new JSONArray();
    /**
     * Set to true only by refreshFriends and never back to false in this class, so once the
     * provider has been reloaded after a first sync, FriendsLoadTask no longer falls back to
     * reading contacts.
     */
    Boolean refreshing = false;
    /**
     * Gate for the sync request: it takes the current value of refreshing whenever a request is
     * sent, so after a request has gone out while refreshing, later syncs that have members only
     * rearrange the list.
     */
    private Boolean syncRequested = false;
    String inviteMessage = "";
    public String grupQrLinkUrl = "";
    private ServerDialogListner dialogListener;
    private EditText customMobileEdit;
    private Button sendButton;
    private String customMobile;
    private ArrayList<DataCountryList.CountryList> countryList = new ArrayList<>();
    /**
     * The selected country for typed numbers: countryCode is the region handed to the phone parser
     * and callingCode is the prefix joined to the national number. They are set by
     * selectDefaultCountry or by the picker result.
     */
    private String countryCode = "", callingCode = "", countryName = "",inviteNumber="";
    private int countryId = 0;
    /**
     * Lower-case ISO code from the SIM, left null when there is no telephony service.
     * queryContacts uses it as the region for numbers that have no leading plus.
     */
    private String simCountryIso;
    private TextView inviteCustomText;
    private TextView countryCodeText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);

        // UI texts come from a map of language strings keyed by number. They are read from SQLite
        // only while the shared map is still empty, with column 0 as the key and column 1 as the
        // text.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = db.ShowTableLngStrList();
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
        setContentView(R.layout.activity_friends_list_group_wise);
        countryCodeText = (TextView) findViewById(R.id.txtCountryCode);
        inviteCustomText = (TextView) findViewById(R.id.txtInviteCustomText);
        customMobileEdit = (EditText) findViewById(R.id.edtCustomMobile);
        sendButton = (Button) findViewById(R.id.btnSend);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        headerText = (TextView) findViewById(R.id.txtHeadetText);
        descText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        dividerView = findViewById(R.id.view1);
        sharesLayout = (RelativeLayout) findViewById(R.id.relativeShares);
        backButton = (ImageView) findViewById(R.id.imgBack);
        contentResolver = getContentResolver();
        TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            simCountryIso = tm.getSimCountryIso();
        }
        dialogListener = this;
        // Without extras, groupId stays 0, and syncFriends then never sends a request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getInt("group_id");
            groupName = bundle.getString("group_name");
        }
        inviteCustomText.setText(Appconstant.localLanguageList.get(1110,""));
        // The session values sent with every request come from private preferences; a missing user
        // id or token defaults to "x".
        prefs = getApplicationContext().getSharedPreferences(
                "startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");
        userPhone = prefs.getString("extra_user_phone", "");
        friendList = new ArrayList<>();
        fullFriendList = new ArrayList<>();
        adapter = new GroupFriendsListAdapter(this, friendList);
        layoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        // With no item animator, the many notifyItemChanged calls in the membership loops redraw
        // rows without animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Clicks report the row position and a view code. Only code 1 acts, and -1 means no row.
        adapter.setOnItemClickListener(new GroupFriendsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String memberId, int memberView) {
                if (position != -1) {
                    GroupFriendModel groupFriendModel = friendList.get(position);
                    if (memberView == 1) {
                        // A registered friend (flag 1) gets an in-app invite. The row is disabled
                        // and its member flag set to 5, which the local path of syncFriends keeps
                        // and the normal member list leaves out.
                        if (groupFriendModel.getFriendIsFriend() == 1) {
                            friendList.get(position).setEnabled(false);
                            adapter.notifyItemChanged(position);
                            groupFriendModel.setIsGroupMember(5);

                            // The matching row in the list shared with MainActivityGroupDetails is
                            // found with indexOf and also set to 5, so a later local sync copies
                            // the invited state back instead of clearing it.
                            if (MainActivityGroupDetails.currentGroupMemberArray != null && MainActivityGroupDetails.currentGroupMemberArray.size() > 0) {
                                int currentGroupFriendIndex = MainActivityGroupDetails.currentGroupMemberArray.indexOf(groupFriendModel);
                                if (currentGroupFriendIndex != -1) {
                                    GroupFriendModel mainModel = MainActivityGroupDetails.currentGroupMemberArray.get(currentGroupFriendIndex);
                                    mainModel.setIsGroupMember(5);
                                }
                            }
                            Utils.sengGroupJoinInvite(userId, accessToken, langCode, groupId, groupFriendModel.getFriendFriendId(), groupFriendModel.getFriendMobile());
                        } else {
                            // Anyone else who has a number gets an SMS composer prefilled with the
                            // invite. A row with an empty number does nothing.
                            if (!groupFriendModel.getFriendMobile().isEmpty()) {
                                friendList.get(position).setEnabled(false);
                                adapter.notifyItemChanged(position);
                                Uri uri = Uri.parse("smsto:" + groupFriendModel.getFriendMobile().trim());
                                Intent shareIntent = new Intent(Intent.ACTION_SENDTO, uri);
                                // The invite text carries the group's QR link from a sync reply. A
                                // visit whose sync sent nothing, or an empty link, gets the app
                                // download link instead.
                                String inviteText = "Hi, You are are invited to join, ' " + groupName + " . " + "'Click on this link to download app.";
                                inviteMessage = inviteText + "\n" + grupQrLinkUrl;
                                if (grupQrLinkUrl.isEmpty()) {
                                    inviteMessage = inviteText + "\n" + getString(R.string.quasabex_app_download_link);
                                }
                                shareIntent.putExtra("sms_body", inviteMessage);
                                try {
                                    // The composer starts only when some app can handle smsto;
                                    // otherwise the row is still disabled but nothing opens.
                                    if (shareIntent.resolveActivity(getPackageManager()) != null) {
                                        startActivity(shareIntent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        });

        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        countryCodeText.setOnClickListener(this);
        errorView.setOnClickListener(this);
        // Reads the stored friends with the loader shown. Meanwhile the country list loads;
        // without a network, a dialog with flag 0 offers to retry that load through
        // DialogClickAction.
        fetchFriends(false);
        if (Utils.isNetworkAvailable(this)) {
            loadCountryList();
        } else {
            Utils.DialogForNoInternetConnected(this, 0, dialogListener);
        }
    }

    /**
     * Starts FriendsLoadTask. With false, as on start and on retry, the error view is hidden, the
     * loader is shown, and the adapter and recycled view pool are reset first. With true, as from
     * refreshFriends, the rows stay on screen and the loader is left as it is.
     */
    final void fetchFriends(Boolean showLoader) {

        if (showLoader) {
            this.loading = false;
        } else {
            loading = true;
            adapter.notifyDataSetChanged();
            recyclerView.getRecycledViewPool().clear();
        }

        if (loading) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
        }
        FriendsLoadTask syncTask = new FriendsLoadTask();
        syncTask.execute();
    }

    /**
     * RecyclerView throws IndexOutOfBoundsException during layout when its data changed without a
     * matching notify. This swallows that throw so the screen does not crash mid-update.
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

    /**
     * Reads device contacts when the friends provider has nothing, stores them in the local
     * friends table, shows them sorted, and starts the first server sync, whose reply reports
     * which contacts are registered.
     */
    final class ContactsSyncTask extends AsyncTask {

        // The contacts read off the UI thread; the shown list is changed only in onPostExecute.
        private final ArrayList<GroupFriendModel> contacts = new ArrayList<>();

        @Override
        protected Object doInBackground(Object[] params) {
            return queryContacts();
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute((String) object);
            // Both lists are emptied. fullFriendList stays empty until arrangeFriendList or a
            // later reload fills it.
            friendList.clear();
            fullFriendList.clear();
            friendList.addAll(contacts);
            try {
                if (friendList.size() > 0) {
                    // The old table rows are deleted before the fresh contact list is written in
                    // bulk, so the table holds only this read. With no contacts, the table is left
                    // untouched.
                    db.DeleteFriendsListTable();
                    // The rows are sorted by name, ignoring case, in Java as well as in the query.
                    Collections.sort(friendList, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            GroupFriendModel first = (GroupFriendModel) o1;
                            GroupFriendModel second = (GroupFriendModel) o2;
                            return first.getFriendName().compareToIgnoreCase(second.getFriendName());
                        }
                    });
                    db.insertBulkFriendsGROUP(friendList);
                    adapter.notifyDataSetChanged();
                    hideErrorView();
                } else {
                    // With no contacts, the no-data view is shown; syncFriends below then finds an
                    // empty list and only hides the loader, with a toast when offline.
                    showNoDataState();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when the list is empty. A first-time sync sends every contact's number,
            // because nothing is known yet about who is registered.
            syncFriends("first_time");
        }

        /**
         * Reads only mobile-type numbers from contacts that have a phone number, sorted by display
         * name case-insensitively. The results are written into this task's own list, and the
         * method always returns null.
         */
        private String queryContacts() {
            Cursor phones = null;
            try {
                ArrayList<GroupFriendModel> friendList = contacts;
                phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=?" + " AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = " + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, new String[]{"1"}, "upper(" + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + ") ASC");
                if (phones != null) {
                    // seen holds numbers already added in their final form, so a number saved
                    // under several contacts or saved twice appears once, under the first contact
                    // in name order.
                    Set<String> seen = new HashSet<>();
                    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                    ArrayList mobileArray = new ArrayList();
                    while (phones.moveToNext()) {
                        int contactId = Integer.parseInt(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)));
                        String contactName = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String rawPhone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Only spaces and hyphens are stripped here; any other punctuation is left
                        // to the phone parser.
                        String contactPhone = rawPhone.replaceAll(" ", "").replaceAll("-", "");
                        String contactImage = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                        try {
                            // A number with a leading plus is parsed without a default region and
                            // kept as stripped, so "+44 7700-900123" becomes "+447700900123". The
                            // user's own number is skipped by comparing this text.
                            if (contactPhone.startsWith("+")) {
                                if (!contactPhone.equalsIgnoreCase(userPhone)) {
                                    if (!seen.contains(contactPhone)) {
                                        Phonenumber.PhoneNumber numberProto = phoneUtil.parse(contactPhone,"");
                                        if (phoneUtil.isValidNumber(numberProto)) {
                                            friendList.add(new GroupFriendModel(1, userId, String.valueOf(contactId), contactName, contactImage, contactPhone, "", 0, 2,true));
                                            seen.add(contactPhone);
                                        }
                                    }
                                }
                            } else {
                                try {
                                    // A number without a plus is parsed in the SIM's country and
                                    // rewritten in E.164 before the own-number and duplicate
                                    // checks, so "07700900123" with SIM code "gb" becomes
                                    // "+447700900123". A null SIM code makes toUpperCase throw,
                                    // and the outer catch skips that contact.
                                    Phonenumber.PhoneNumber numberProto = phoneUtil.parse(contactPhone, simCountryIso.toUpperCase());
                                    contactPhone = phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
                                    if (!contactPhone.equalsIgnoreCase(userPhone)) {
                                        if (!seen.contains(contactPhone)) {
                                            numberProto = phoneUtil.parse(contactPhone, simCountryIso.toUpperCase());
                                            if (phoneUtil.isValidNumber(numberProto)) {
                                                friendList.add(new GroupFriendModel(1, userId, String.valueOf(contactId), contactName, contactImage, contactPhone, "", 0, 2,true));
                                                seen.add(contactPhone);
                                            }
                                        }
                                    }
                                } catch (NumberParseException e) {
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
                if (phones != null && !phones.isClosed()) {
                    phones.close();
                }
            }
            return null;
        }
    }

    /**
     * Reads the friends content provider. It hands back true when the provider returned rows, and
     * false when it returned nothing or the read failed. onPostExecute either shows the result or
     * falls back to ContactsSyncTask.
     */
    final class FriendsLoadTask extends AsyncTask {

        // The rows read off the UI thread; the shown list is changed only in onPostExecute.
        private final ArrayList<GroupFriendModel> rows = new ArrayList<>();

        @Override
        protected Object doInBackground(Object[] params) {
            return loadFromProvider();
        }

        @Override
        protected void onPostExecute(Object object) {
            Boolean status = (Boolean) object;
            super.onPostExecute(status);
            // Only a successful read replaces the list, so a failed read leaves the rows already
            // on screen.
            if (status) {
                friendList.clear();
                fullFriendList.clear();
                friendList.addAll(rows);
            }
            // Before any refresh, an empty or failed read means no friends are stored yet, so
            // device contacts are read instead. After a refresh, the result is shown as it is,
            // with no fallback.
            if (!refreshing) {
                if (!status) {
                    ContactsSyncTask syncTask = new ContactsSyncTask();
                    syncTask.execute();
                } else {
                    if (friendList.size() > 0) {
                        fullFriendList.addAll(friendList);
                        adapter.notifyDataSetChanged();
                        hideErrorView();
                    } else {
                        showNoDataState();
                    }
                    loaderView.setVisibility(View.GONE);
                    // The normal sync then sets the group-member flags on the rows just shown.
                    syncFriends("normal");
                }
            } else {
                if (friendList.size() > 0) {
                    fullFriendList.addAll(friendList);
                    adapter.notifyDataSetChanged();
                    hideErrorView();
                } else {
                    showNoDataState();
                }
                loaderView.setVisibility(View.GONE);
                syncFriends("normal");
            }
        }

        /**
         * Builds the arranged list in rows. It returns false for a null cursor, for no rows or for
         * any exception. It returns true otherwise, even when every row was the user's own number
         * and rows stays empty; that case then shows the no-data view.
         */
        private Boolean loadFromProvider() {
            try {
                Cursor cursor = contentResolver.query(FriendsContract.FRIENDS.CONTENT_URI, null, null, null, null, null);
                if (cursor == null) {
                    return false;
                }
                if (cursor.getCount() > 0) {
                    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                    ArrayList<GroupFriendModel> friendList = rows;
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // The user's own number is left out, compared on the stored text.
                        if (!cursor.getString(cursor.getColumnIndex("friendMobile")).equalsIgnoreCase(userPhone)) {
                            Phonenumber.PhoneNumber numberProto = null;
                            String phone = "";
                            try {
                                // Stored numbers are parsed without a default region, so only
                                // those with a leading plus parse. They are shown in international
                                // format, so "+447700900123" becomes "+44 7700 900123". A number
                                // that fails to parse is kept with an empty mobile.
                                numberProto = phoneUtil.parse(cursor.getString(cursor.getColumnIndex("friendMobile")), "");
                                phone = phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                            } catch (NumberParseException e) {

                            }
                            friendList.add(new GroupFriendModel(cursor.getInt(cursor.getColumnIndex("friendsId")), cursor.getString(cursor.getColumnIndex("myUserId")), cursor.getString(cursor.getColumnIndex("friendFriendId")), cursor.getString(cursor.getColumnIndex("friendName")), cursor.getString(cursor.getColumnIndex("friendImage")), phone, cursor.getString(cursor.getColumnIndex("friendEmail")), cursor.getInt(cursor.getColumnIndex("friendIsFriend")), 2,true));
                        }
                        cursor.moveToNext();
                    }
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                    ArrayList<GroupFriendModel> friends = new ArrayList<>();
                    if (friendList.size() > 0) {
                        Collections.sort(friendList, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                GroupFriendModel first = (GroupFriendModel) o1;
                                GroupFriendModel second = (GroupFriendModel) o2;
                                return first.getFriendName().compareToIgnoreCase(second.getFriendName());
                            }
                        });

                        // Registered friends (flag 1) are pulled out in name order; i-- rechecks
                        // the same index after a removal. For example, sorted [Ann 0, Bob 1, Cat
                        // 1, Dan 0] gives friends [Bob, Cat] and leaves [Ann, Dan].
                        for (int i = 0; i < friendList.size(); i++) {
                            if (friendList.get(i).getFriendIsFriend() == 1) {
                                friends.add(friendList.get(i));
                                friendList.remove(i);
                                i--;
                            }
                        }
                        // Next, the null separator, the friends and a header row go in front,
                        // giving [header, Bob, Cat, null, Ann, Dan]; with no friends it is [null,
                        // Ann, Dan]. Index 0 and the null row bound the friends section that
                        // syncFriends and updateCurrentGroupMembers loop over.
                        if (friends.size() > 0) {
                            friendList.add(0, null);
                            friendList.addAll(0, friends);
                            friendList.add(0, new GroupFriendModel(5));
                        } else {
                            friendList.add(0, null);
                        }
                    }
                    return true;
                } else {
                    return false;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Arranges a contacts-sourced list into the same shape FriendsLoadTask builds, fills
     * fullFriendList from it, and hides the loader. It is the fallback for sync paths that get no
     * usable reply. Null rows are skipped while friends are pulled out.
     */
    final void arrangeFriendList() {
        // A list loaded from the friends table holds its null row: it is arranged and shown already.
        if (friendList.contains(null)) {
            return;
        }
        ArrayList<GroupFriendModel> friends = new ArrayList<>();
        for (int i = 0; i < friendList.size(); i++) {
            if (friendList.get(i) != null && friendList.get(i).getFriendIsFriend() == 1) {
                friends.add(friendList.get(i));
                friendList.remove(i);
                i--;
            }
        }
        if (friends.size() > 0) {
            friendList.add(0, null);
            friendList.addAll(0, friends);
            friendList.add(0, new GroupFriendModel());
        } else {
            friendList.add(0, null);
        }
        this.fullFriendList.addAll(friendList);
        adapter.notifyDataSetChanged();
        loaderView.setVisibility(View.GONE);
    }

    /**
     * With "normal" and a non-empty shared member list, flags are copied locally and nothing is
     * sent. Otherwise, given a network, a group id and rows, it posts a member list. "first_time"
     * sends every contact's number, and the reply lists matched users. "normal" sends the ids of
     * registered friends not yet invited, and the reply lists matched group friends.
     */
    private void syncFriends(String syncType) {
        AccountGeneral.createSyncAccount(this, false);
        if (syncType.equalsIgnoreCase("normal") && MainActivityGroupDetails.currentGroupMemberArray != null && MainActivityGroupDetails.currentGroupMemberArray.size() > 0 && friendList.size() > 0) {
            // nullIndex bounds the friends section, rows 1 to nullIndex-1, because index 0 is the
            // header. Without a null row it is -1, and no row is touched.
            int nullIndex = friendList.lastIndexOf(null);
            for (int i = 0; i < MainActivityGroupDetails.currentGroupMemberArray.size(); i++) {
                String currentUserId = MainActivityGroupDetails.currentGroupMemberArray.get(i).getFriendFriendId();
                for (int j = 1; j < nullIndex; j++) {
                    if (friendList.get(j) != null) {
                        // For each shared member, every friend row loses any flag other than 1 or
                        // 5, then takes 1 or 5 from a member with the same friend id. A row
                        // flagged 0 whose id matches a member flagged 1 ends as 1. Flags 1 and 5
                        // are never reset to 0 on this path.
                        if (friendList.get(j).getIsGroupMember() != 1 && friendList.get(j).getIsGroupMember() != 5) {
                            friendList.get(j).setIsGroupMember(0);
                            // fullFriendList is written at the same index j, so it must hold the
                            // same rows in the same order as friendList.
                            fullFriendList.get(j).setIsGroupMember(0);
                        }
                        if (friendList.get(j).getFriendFriendId().equals(currentUserId) && MainActivityGroupDetails.currentGroupMemberArray.get(i).getIsGroupMember() == 1) {
                            friendList.get(j).setIsGroupMember(1);
                            fullFriendList.get(j).setIsGroupMember(1);
                        }
                        if (friendList.get(j).getFriendFriendId().equals(currentUserId) && MainActivityGroupDetails.currentGroupMemberArray.get(i).getIsGroupMember() == 5) {
                            friendList.get(j).setIsGroupMember(5);
                            fullFriendList.get(j).setIsGroupMember(5);
                        }
                        adapter.notifyItemChanged(j);
                    }

                }
            }
        } else {
            if (Utils.isNetworkAvailable(this)) {
                if (groupId != 0 && friendList.size() != 0) {
                    syncJson = new JSONObject();
                    memberList = new JSONArray();
                    // A first-time list comes straight from contacts and has no null row, so every
                    // entry has a number.
                    if (syncType.equalsIgnoreCase("first_time")) {
                        for (int i = 0; i < friendList.size(); i++) {
                            memberList.put(friendList.get(i).getFriendMobile());
                        }
                    } else {
                        for (int i = 0; i < friendList.size(); i++) {
                            // Null rows, invited rows (flag 5) and contacts that are not
                            // registered are left out.
                            if (friendList.get(i) != null && friendList.get(i).getIsGroupMember() != 5 && friendList.get(i).getFriendIsFriend() == 1) {
                                memberList.put(friendList.get(i).getFriendFriendId());
                            }
                        }
                    }

                    try {

                        // With nothing to send, a normal sync calls
                        // FriendsSyncAdapter.performSync, and both types then fall through to
                        // arrangeFriendList.
                        if (memberList.length() == 0) {
                            if (!syncType.equalsIgnoreCase("first_time")) {
                                FriendsSyncAdapter.performSync();
                            }
                            arrangeFriendList();
                        } else {
                            // A first-time request goes out while refreshing is false, so
                            // syncRequested stays false. Its reply calls refreshFriends, and the
                            // next normal sync that reaches this branch is sent and sets
                            // syncRequested to true. From then on, syncs with members only
                            // rearrange the list.
                            if (syncRequested) {
                                arrangeFriendList();
                            } else {
                                syncRequested = refreshing;
                                syncJson.put("all_member_list", memberList);
                                MultipartBody.Builder multipartbuilder = new MultipartBody.Builder();
                                multipartbuilder.setType(MultipartBody.FORM);
                                multipartbuilder.addFormDataPart("userId", userId);
                                multipartbuilder.addFormDataPart("accessToken", accessToken);
                                multipartbuilder.addFormDataPart("lngcode", langCode);
                                multipartbuilder.addFormDataPart("group_id", String.valueOf(groupId));
                                multipartbuilder.addFormDataPart("sync_type", syncType);
                                multipartbuilder.addFormDataPart("member_list", syncJson.toString());
                                MultipartBody requestBody = multipartbuilder.build();
                                // The header value is built from userId, accessToken, syncType,
                                // groupId and langCode, joined in that order; the form parts carry
                                // the same values.
                                retrofit2.Call<GroupSyncFriendsModel> call = APIclient.getClient().create(QuasabexAPI.class).CheckGroupFriendsList(Utils.calculateHeader(userId + accessToken + syncType + groupId + langCode), requestBody);
                                call.enqueue(new Callback<GroupSyncFriendsModel>() {
                                    @Override
                                    public void onResponse(retrofit2.Call<GroupSyncFriendsModel> call, Response<GroupSyncFriendsModel> response) {
                                        if (response.isSuccessful()) {
                                            if (response.body().getMsgcode() == 1) {
                                                // The group's QR link for the invite text, which
                                                // both sync types send.
                                                grupQrLinkUrl = response.body().getGroup_qr_link();
                                                // In a first-time reply, each matched contact
                                                // becomes an update on the provider row whose
                                                // friendMobile equals the returned mobile. The
                                                // update fills the profile fields and sets
                                                // friendIsFriend to 1.
                                                if (syncType.equalsIgnoreCase("first_time")) {
                                                    ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                                                    List<GroupSyncFriendsModel.MatchedFriendList> matchedLst = response.body().getMatchedFriendList();
                                                    for (int i = 0; i < matchedLst.size(); i++) {
                                                        ops.add(ContentProviderOperation
                                                                .newUpdate(FriendsContract.FRIENDS.CONTENT_URI)
                                                                .withSelection("friendMobile=?", new String[]{matchedLst.get(i).getMobile()})
                                                                .withValue("friendFriendId", matchedLst.get(i).getUserId())
                                                                .withValue("friendName", matchedLst.get(i).getUserName())
                                                                .withValue("friendImage", matchedLst.get(i).getUserProfileImg())
                                                                .withValue("friendEmail", matchedLst.get(i).getEmail())
                                                                .withValue("friendBDate", matchedLst.get(i).getBirthDate())
                                                                .withValue("friendAddress", matchedLst.get(i).getAddress())
                                                                .withValue("friendLatitude", matchedLst.get(i).getLatitude())
                                                                .withValue("friendLongitude", matchedLst.get(i).getLongitude())
                                                                .withValue("friendIsFriend", 1).build());
                                                    }
                                                    try {
                                                        if (ops.size() > 0) {
                                                            // The batch is applied in one call, observers of the
                                                            // friends URI are notified, and refreshFriends
                                                            // reloads from the provider so that matched contacts
                                                            // show as registered at the top. With no matches, or
                                                            // if the batch throws, the contact list is only
                                                            // arranged.
                                                            contentResolver.applyBatch("com.quasabex.startupWeb.authority", ops);
                                                            contentResolver.notifyChange(FriendsContract.FRIENDS.CONTENT_URI, null, false);
                                                            refreshFriends();
                                                        } else {
                                                            arrangeFriendList();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        arrangeFriendList();
                                                    }
                                                } else {
                                                    // In a normal reply, rows in the friends section
                                                    // keep flag 1 and every other flag becomes 0, flag 5
                                                    // included. Then each row whose id matches a
                                                    // returned group friend gets 1.
                                                    int nullIndex = friendList.lastIndexOf(null);
                                                    if (response.body().getMatchedGroupFriend().size() > 0) {
                                                        for (int i = 0; i < response.body().getMatchedGroupFriend().size(); i++) {
                                                            String currentUserId = response.body().getMatchedGroupFriend().get(i).getFriendUserId();
                                                            for (int j = 1; j < nullIndex; j++) {
                                                                if (friendList.get(j) != null) {
                                                                    if (friendList.get(j).getIsGroupMember() != 1) {
                                                                        friendList.get(j).setIsGroupMember(0);
                                                                        fullFriendList.get(j).setIsGroupMember(0);
                                                                    }
                                                                    if (friendList.get(j).getFriendFriendId().equals(currentUserId)) {
                                                                        friendList.get(j).setIsGroupMember(1);
                                                                        fullFriendList.get(j).setIsGroupMember(1);
                                                                    }
                                                                    adapter.notifyItemChanged(j);
                                                                }

                                                            }
                                                        }
                                                    } else {
                                                        // When no group friends come back, the same reset
                                                        // runs once, so only flag 1 survives.
                                                        int nullIndex1 = friendList.lastIndexOf(null);
                                                        for (int j = 1; j < nullIndex1; j++) {
                                                            if (friendList.get(j) != null) {
                                                                if (friendList.get(j).getIsGroupMember() != 1) {
                                                                    friendList.get(j).setIsGroupMember(0);
                                                                    fullFriendList.get(j).setIsGroupMember(0);
                                                                }
                                                                adapter.notifyItemChanged(j);
                                                            }
                                                        }
                                                    }
                                                    loaderView.setVisibility(View.GONE);
                                                    // The shared list in MainActivityGroupDetails is
                                                    // rebuilt from the updated rows.
                                                    updateCurrentGroupMembers();
                                                }
                                            } else {
                                                // Any other reply code or an HTTP error leaves the
                                                // flags alone and only arranges the list.
                                                arrangeFriendList();
                                            }
                                        } else {
                                            arrangeFriendList();
                                        }
                                    }

                                    @Override
                                    public void onFailure(retrofit2.Call<GroupSyncFriendsModel> call, Throwable t) {
                                        // A cancelled call changes nothing.
                                        if (!call.isCanceled()) {
                                            arrangeFriendList();
                                        }
                                    }
                                });
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        arrangeFriendList();
                    }
                } else {
                    // With no group id or no rows, nothing is sent.
                    loaderView.setVisibility(View.GONE);
                }

            } else {
                // Offline, a toast is shown and the loader hidden; the list is not arranged.
                Utils.showToastShort("Check Internet Connection", GroupWiseFriendsList.this);
                loaderView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks the activity as refreshing and reloads from the provider without the loader.
     * FriendsLoadTask then shows the result without a contacts fallback and runs a normal sync.
     */
    private void refreshFriends() {
        refreshing = true;
        fetchFriends(refreshing);
    }

    /**
     * Replaces the contents of the static list shared with MainActivityGroupDetails with the
     * registered friends found between the header and the null separator, in list order. The list
     * is created if it is still null. The entries are the same objects held in friendList.
     */
    void updateCurrentGroupMembers() {
        if (MainActivityGroupDetails.currentGroupMemberArray == null) {
            MainActivityGroupDetails.currentGroupMemberArray = new ArrayList<>();
        } else {
            MainActivityGroupDetails.currentGroupMemberArray.clear();
        }
        if (friendList != null && friendList.size() > 0) {
            int nullIndex = friendList.lastIndexOf(null);
            for (int i = 1; i < nullIndex; i++) {
                if (friendList.get(i) != null && friendList.get(i).getFriendIsFriend() == 1) {
                    MainActivityGroupDetails.currentGroupMemberArray.add(friendList.get(i));
                }
            }
        }
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Shows the error view with the no-data image and three texts from the language map. Tapping
     * the view retries through onClick.
     */
    private void showNoDataState() {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        headerText.setText(Appconstant.localLanguageList.get(195, ""));
        descText.setText(Appconstant.localLanguageList.get(196, ""));
        errorImage.setImageResource(R.drawable.img_app_no_data_found);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        finish();
        Bungee.slideRight(GroupWiseFriendsList.this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.btnSend:
                customMobile = customMobileEdit.getText().toString().trim();
                // An empty field shows a toast and sends nothing.
                if(customMobile.isEmpty())
                {
                    Utils.showToastShortForNoInternet(this);
                }
                else
                {
                    // Offline, a number that is not empty is ignored without a message.
                    if (Utils.isNetworkAvailable(this)) {
                        try {
                            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                            // The typed number is parsed with the selected country as its region.
                            // Before the country list has loaded, that region is empty, so a
                            // number without a plus fails to parse and shows the same toast as an
                            // invalid number.
                            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(customMobile.replaceAll(" ", "").replaceAll("-", ""), countryCode);
                            if (phoneUtil.isValidNumber(numberProto)) {
                                // The national number has no trunk prefix, so "07700 900123"
                                // parsed for GB gives 7700900123. When the number belongs to the
                                // selected country, it is appended straight after the selected
                                // calling code, in whatever format the picker returned; a number
                                // typed with another country's prefix is used in E.164.
                                String nationalNumber = "" + numberProto.getNationalNumber();
                                inviteNumber = numberProto.getCountryCode() == phoneUtil.getCountryCodeForRegion(countryCode.toUpperCase()) ? callingCode+nationalNumber : phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
                                customMobileEdit.setText("");
                                // The field is cleared first. The invite is then sent with an
                                // empty friend id and the built number.
                                if(!inviteNumber.equalsIgnoreCase("")){
                                    Utils.showToastShort("Invitation Sent !",GroupWiseFriendsList.this);
                                    Utils.sengGroupJoinInvite(userId,accessToken,langCode,groupId,"",inviteNumber);
                                }
                            }else{
                                Utils.showToastShort(Appconstant.localLanguageList.get(1125, ""),GroupWiseFriendsList.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.showToastShort(Appconstant.localLanguageList.get(1125, ""),GroupWiseFriendsList.this);
                        }
                    }
                }
                break;

            case R.id.txtCountryCode:
                Intent intent = new Intent(GroupWiseFriendsList.this, ActivityDisplyCountryCodeWithName.class);
                // The picker receives the whole country list, with the default country first, and
                // returns under request code 8984.
                intent.putExtra("ArrModel", countryList);
                startActivityForResult(intent, 8984);
                break;

            // The no-data view's "tap to retry" reads the friends and contacts again.
            case R.id.relative_error:
                fetchFriends(false);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Fetches countries behind a progress dialog. A successful list with entries goes to
     * selectDefaultCountry. Any other outcome shows the server dialog with flag 0, whose yes
     * retries the load through DialogClickAction.
     */
    private void loadCountryList() {
        Utils.ShowProgressDialog(GroupWiseFriendsList.this, Appconstant.localLanguageList.get(950, ""));
        APIclient.getClient().create(QuasabexAPI.class).GetCountryList("", "", langCode).enqueue(new retrofit2.Callback<DataCountryList>() {
            @Override
            public void onResponse(Call<DataCountryList> call, Response<DataCountryList> response) {
                Utils.HideProgressDialog();
                try {
                    // Every response clears the list first, so a response without countries leaves
                    // it empty.
                    countryList.clear();
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getCountryList().size() > 0) {
                                countryList.addAll(response.body().getCountryList());
                                selectDefaultCountry();
                            } else {
                                Utils.DialogForServerNotResponse(GroupWiseFriendsList.this, 0, true, dialogListener);
                            }
                        } else {
                            Utils.DialogForServerNotResponse(GroupWiseFriendsList.this, 0, true, dialogListener);
                        }
                    } else {
                        Utils.DialogForServerNotResponse(GroupWiseFriendsList.this, 0, true, dialogListener);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Utils.DialogForServerNotResponse(GroupWiseFriendsList.this, 0, true, dialogListener);
                }
            }

            @Override
            public void onFailure(Call<DataCountryList> call, Throwable t) {
                Utils.HideProgressDialog();
                Utils.DialogForServerNotResponse(GroupWiseFriendsList.this, 0, true, dialogListener);
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // check if the request code is same as what is passed  here it is 8984
        if (requestCode == 8984 && resultCode == RESULT_OK) {

            int selectedCountryId = intent.getIntExtra("intCountryId", 0);
            String selectedCountry = intent.getStringExtra("strCountryName");
            String selectedCallingCode = intent.getStringExtra("strCallingCountryCode");
            String selectedCountryCode = intent.getStringExtra("strCountryCode");
            // A result with country id 0 changes nothing. Otherwise all four country fields and
            // the label are updated.
            if (selectedCountryId != 0) {
                countryId = selectedCountryId;
                countryName = selectedCountry;
                callingCode = selectedCallingCode;
                countryCode= selectedCountryCode;
                countryCodeText.setText(callingCode);
            }
        }
    }

    @Override
    public void DialogClickAction(int DialogFlag, boolean YesFlag) {
        // Only flag 0 acts. Yes retries the country list when online, or otherwise shows the
        // no-internet dialog again with the same flag.
        if (DialogFlag == 0) {
            if (YesFlag) {
                if (Utils.isNetworkAvailable(this)) {
                    loadCountryList();
                } else {
                    Utils.DialogForNoInternetConnected(this, 0, dialogListener);
                }
            }
        }
    }

    /**
     * Picks the country for typed numbers: the SIM's country code in upper case, or the saved
     * "country_code" preference when the SIM gives none. The matching entry moves to the front of
     * countryList so the picker lists it first. With no match, the first entry is used; the only
     * caller checks that the list is not empty.
     */
    private void selectDefaultCountry() {

        SharedPreferences prefss = getApplicationContext().getSharedPreferences("startweb_pref_ip_details", Context.MODE_PRIVATE);
        String Code = "";
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // If this lookup throws, for example on a null SIM code, the catch below swallows
                // it and the preference fallback is skipped.
                Code = tm.getSimCountryIso().toUpperCase();
            } else {
                Code = "";
            }
            if (Code.equalsIgnoreCase("")) {
                Code = prefss.getString("country_code", "");
            }
        } catch (Exception e) {
        }
        DataCountryList.CountryList selectedCountry = null;
        // The loop keeps the last entry whose code matches, ignoring case.
        for (int i = 0; i < countryList.size(); i++) {
            String strcode = countryList.get(i).getCode();
            if (strcode.equalsIgnoreCase(Code)) {
                selectedCountry = countryList.get(i);
            }
        }
        if (selectedCountry != null) {
            countryList.remove(selectedCountry);
            countryList.add(0, selectedCountry);
            countryCode = selectedCountry.getCode();
            callingCode = selectedCountry.getCallingCode();
            countryName = selectedCountry.getCountryName();
            countryId = selectedCountry.getCountryId();
        } else {
            selectedCountry = countryList.get(0);
            countryCode = selectedCountry.getCode();
            callingCode = selectedCountry.getCallingCode();
            countryName = selectedCountry.getCountryName();
            countryId = selectedCountry.getCountryId();
        }
        // The label shows the calling code, which onClick later joins to the national number.
        countryCodeText.setText(callingCode);
    }
}
