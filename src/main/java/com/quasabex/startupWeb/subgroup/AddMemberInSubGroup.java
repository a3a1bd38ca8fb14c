/*
 * Shows the members of one sub-group as fetched from the server, lets the user filter them by name
 * and toggle each member's membership, and can post the resulting membership list back. onCreate
 * reads the sub-group identity from the intent extras and the session values from shared
 * preferences, then builds the list and calls loadMembers. A successful fetch fills both mList,
 * the full list, and filteredMembers, the list the adapter displays; the search watcher rebuilds
 * filteredMembers from mList on each edit. Membership toggles are copied into mList, which
 * submitMembers serialises before sendMemberList posts it. Leaving with unsaved toggles opens a
 * confirmation dialog, and its answer comes back through DialogConfirmationClickAction.
 */
package com.quasabex.startupWeb.subgroup;

import adapter.subgroup.SubGroupMemberListAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.angads25.toggle.LabeledSwitch;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlideApp;

import database.SqliteDB;

import java.util.ArrayList;

import listener.ConfirmationDialogListner;

import model.SaveHashModel;
import model.subgroup.SubGroupMembersModel;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class AddMemberInSubGroup extends AppCompatActivity implements View.OnClickListener, ConfirmationDialogListner {


    /**
     * loaderView is shown while the member fetch is in flight; errorView shows the error states
     * and is also the tap-to-retry target.
     */
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorHeadingText, errorDescText, retryText, headerText, subGroupNameText, groupNameText;
    /**
     * Set to this activity in onCreate and handed to the confirmation dialog, so the dialog's
     * answer arrives in DialogConfirmationClickAction.
     */
    private ConfirmationDialogListner dialogListener;

    private LinearLayoutManager layoutManager;

    private RecyclerView memberRecyclerView;
    private SubGroupMemberListAdapter memberAdapter;
    /**
     * mList holds every member returned by the server. filteredMembers is the list given to the
     * adapter, so it is only ever cleared and refilled in place, never replaced.
     */
    private ArrayList<SubGroupMembersModel.SubMemberList> mList = new ArrayList<>(), filteredMembers = new ArrayList<>();

    private ImageView sideImage, infoImage;
    private EditText searchEdit;
    private LinearLayout memberAccessLayout;
    private LabeledSwitch allSwitch;
    private TextView blockBottomText, groupDescText;
    private ImageView closeImg, sendImg;
    private Call<SubGroupMembersModel> mCall;
    private Call<SaveHashModel> sCall;

    /**
     * Built by submitMembers and read by sendMemberList, so submitMembers must run before any
     * send.
     */
    private JSONObject mainJsonObject;
    private JSONArray memberArray;

    private SharedPreferences localPref;
    private SqliteDB db;

    private String userId = "", accessToken = "", lngCode = "", group_name = "", sub_group_name = "", profilePic = "", shortDesc = "",
            sub_group_role = "";
    private int group_id = 0, subGroupId = 0;
    /**
     * Set on the first membership toggle and never reset; onBackPressed uses it to decide whether
     * to ask before leaving.
     */
    private boolean isMemberChanged = false;

    final private TextWatcher textChecker = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence query, int start, int before, int count) {
            // The match is a case-insensitive substring test: the query "an" keeps a member named
            // "Anita" but drops "Bob".
            String searchKey = query.toString();
            if (searchKey.length() > 0) {
                filteredMembers.clear();
                // The loop variable has the same name as the field, so inside this loop mList is a
                // single entry, not the full list.
                for (SubGroupMembersModel.SubMemberList mList : mList) {
                    // Null entries are skipped, so they never reach the filtered list.
                    if (mList != null && mList.getUserName().toLowerCase().contains(searchKey.toLowerCase())) {
                        filteredMembers.add(mList);
                    }
                }
                memberAdapter.notifyDataSetChanged();
            } else {
                // An empty query restores every member from the full list.
                filteredMembers.clear();
                filteredMembers.addAll(mList);
                memberAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        //Initializing Database
        db = SqliteDB.getInstance(this);
        // The localized strings are read from SQLite only when the shared in-memory table is
        // empty. Each row maps an int id (column 0) to its text (column 1), and the later lookups
        // such as get(1141, "") read from this table.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor c = db.ShowTableLngStrList();
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        Appconstant.localLanguageList.put(c.getInt(0), c.getString(1));
                        c.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The layout is inflated after the string table is loaded, so the text set below can be
        // looked up.
        setContentView(R.layout.activity_add_member_sub_group);

        loaderView = findViewById(R.id.relative_loader);

        //Error View
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeadingText = (TextView) findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        headerText = (TextView) findViewById(R.id.txtHeader);
        subGroupNameText = (TextView) findViewById(R.id.txtSubGroupName);
        groupNameText = (TextView) findViewById(R.id.txtGroupName);
        sideImage = (ImageView) findViewById(R.id.imgSideImage);
        memberRecyclerView = (RecyclerView) findViewById(R.id.memberRecyclerView);
        infoImage = (ImageView) findViewById(R.id.imgAddMemberInfo);
        searchEdit = (EditText) findViewById(R.id.edtSearchUser);
        memberAccessLayout = (LinearLayout) findViewById(R.id.linearMemberAccess);
        allSwitch = (LabeledSwitch) findViewById(R.id.allSwitch);
        blockBottomText = (TextView) findViewById(R.id.txtBlockBottomText);
        groupDescText = (TextView) findViewById(R.id.txtDescGroup);
        closeImg = (ImageView) findViewById(R.id.imgclose);
        sendImg = (ImageView) findViewById(R.id.imgSend);

        // With no extras, finish() only schedules the close. The rest of onCreate still runs with
        // the default field values.
        if (getIntent().getExtras() != null) {
            subGroupId = getIntent().getExtras().getInt("sub_group_id");
            group_id = getIntent().getExtras().getInt("group_id");
            sub_group_name = getIntent().getExtras().getString("sub_group_name");
            profilePic = getIntent().getExtras().getString("image");
            shortDesc = getIntent().getExtras().getString("short_desc");
            sub_group_role = getIntent().getExtras().getString("sub_group_role");
            group_name = getIntent().getExtras().getString("group_name");
        } else {
            finish();
        }

        searchEdit.setHint(Appconstant.localLanguageList.get(1141, ""));

        dialogListener = this;

        localPref = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        // Missing session values fall back to "x", and the language code falls back to "en".
        userId = localPref.getString("extra_user_id", "x");
        accessToken = localPref.getString("extra_access_token", "x");
        lngCode = localPref.getString("extra_current_lngcode", "en");

        //Side Image
        GlideApp.with(this).load(profilePic)
                .placeholder(R.drawable.img_default_post)
                .error(R.drawable.img_default_post)
                .fallback(R.drawable.img_default_post)
                .into(sideImage);

        headerText.setText(group_name);
        subGroupNameText.setText(sub_group_name);
        groupDescText.setText(shortDesc);

        // Nested scrolling is turned off through both the compat helper and the view itself, so
        // the RecyclerView does not take part in nested scrolling.
        ViewCompat.setNestedScrollingEnabled(memberRecyclerView, false);
        memberRecyclerView.setNestedScrollingEnabled(false);
        //RecyclerView
        layoutManager = new SafeLayoutManager(this);
        memberRecyclerView.setHasFixedSize(true);
        memberRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives filteredMembers, the localized string with id 154 and the user's
        // sub-group role.
        memberAdapter = new SubGroupMemberListAdapter(this, filteredMembers, Appconstant.localLanguageList.get(154, ""), sub_group_role);
        memberRecyclerView.setAdapter(memberAdapter);
        memberAdapter.notifyDataSetChanged();

        // callsite 0 is a tap on a member's profile and callsite 1 is a membership toggle. postion
        // indexes filteredMembers, not mList.
        memberAdapter.setOnItemClickListener(new SubGroupMemberListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int callsite, int postion) {
                if (postion != RecyclerView.NO_POSITION) {
                    SubGroupMembersModel.SubMemberList mem = filteredMembers.get(postion);
                    //userProfile
                    if (callsite == 0) {
                        // The profile opens only when the global directory-access flag is 1 or the
                        // tapped entry is the current user; otherwise a localized toast is shown.
                        if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(mem.getUserId())) {
                            Intent membrProfile = new Intent(AddMemberInSubGroup.this, ActivityUserFullProfileDetailView.class);
                            membrProfile.putExtra("other_userID", mem.getUserId());
                            startActivity(membrProfile);
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), AddMemberInSubGroup.this);
                        }
                    } else if (callsite == 1) {
                        isMemberChanged = true;
                        // The position belongs to the filtered list; find the same member in the full list
                        int fullIndex = mList.indexOf(mem);
                        if (fullIndex != -1) {
                            mList.get(fullIndex).setIsMember(filteredMembers.get(postion).getIsMember());
                        }
                    }
                }
            }
        });


        //Button
        errorView.setOnClickListener(this);
        // The fetch starts before the remaining listeners are attached, but its result arrives
        // asynchronously on a later callback.
        loadMembers();

        infoImage.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        // The send button is shown and made clickable only when the sub-group role equals "admin",
        // ignoring case.
        if (sub_group_role.equalsIgnoreCase("admin")) {
            sendImg.setVisibility(View.VISIBLE);
            sendImg.setOnClickListener(this);
        } else {
            sendImg.setVisibility(View.GONE);
        }
        //Assign listener to search
        searchEdit.addTextChangedListener(textChecker);

    }

    /**
     * When the device is online, the error view is hidden, the loader is shown and the fetch
     * starts. When it is offline, only the no-internet state (1) is shown.
     */
    private void loadMembers() {
        boolean isOnline;
        if (Utils.isNetworkAvailable(this)) {
            isOnline = true;
        } else {
            isOnline = false;
        }
        if (isOnline) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            fetchMembers();
        } else {
            showState(1, "");
        }
    }

    /**
     * status 1 shows the no-internet texts, status 2 the server-error texts and status 3 the
     * server's own message with the no-data image. Each case sets the retry label first and then
     * reveals errorView.
     */
    private void showState(int status, String desc) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));

        if (status == 1) {//Internet Error

            errorHeadingText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);

        } else if (status == 2) {//Server Error

            errorHeadingText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);

        } else if (status == 3) {// No Data Found

            errorHeadingText.setVisibility(View.GONE);
            errorDescText.setText(desc);  //Custom Text Provide By API
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }

        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }


    /**
     * The header value comes from userId, accessToken, group_id, lngCode and subGroupId
     * concatenated in that order. sendMemberList concatenates the same kind of values in a
     * different order, so each call keeps its own order.
     */
    private void fetchMembers() {
        mCall = APIclient.getClient().create(QuasabexAPI.class).
                GetSubGroupMembers(Utils.calculateHeader(userId + accessToken + group_id + lngCode + subGroupId),
                        userId, accessToken, lngCode, group_id, subGroupId);
        mCall.enqueue(new Callback<SubGroupMembersModel>() {
            @Override
            public void onResponse(Call<SubGroupMembersModel> call, Response<SubGroupMembersModel> response) {
                // The loader is hidden before the body is inspected, so every branch below,
                // including the exception path, ends with it gone.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 with a non-empty list fills both lists, while an empty list or
                        // msgcode 0 shows state 3 with the server message. msgcode 99 logs the
                        // user out, and msgcode 100 clears all preferences and restarts at the
                        // splash screen in a fresh task. Any other code leaves the screen
                        // unchanged.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getSubMemberList().size() > 0) {
                                filteredMembers.clear();
                                mList.clear();
                                filteredMembers.addAll(response.body().getSubMemberList());
                                mList.addAll(response.body().getSubMemberList());
                                memberAdapter.notifyDataSetChanged();
                            } else {
                                showState(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {//Data Not Found
                            showState(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), AddMemberInSubGroup.this);
                            localPref.edit().clear().apply();
                            finish();
                            Intent mIntent = new Intent(AddMemberInSubGroup.this, SplashScreenActivity.class);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mIntent);
                        }
                    } else { //Not Successfull
                        showState(2, "");
                    }
                } catch (Exception e) {
                    showState(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SubGroupMembersModel> call, Throwable t) {
                // Calls cancelled from onDestroy skip the UI updates, so views are not touched
                // after the activity is gone.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showState(2, "");
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending fetch makes its onFailure run with isCanceled() true, which
        // returns without touching the UI.
        if (mCall != null) {
            mCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Tapping the error view retries the fetch. The info icon opens a guide dialog, close acts
        // like back, and send starts the submit.
        switch (v.getId()) {

            case R.id.relative_error:
                loadMembers();
                break;
            case R.id.imgAddMemberInfo:
                Utils.DialogForGuide(this, R.drawable.img_quasabex_logo_color_small,
                        Appconstant.localLanguageList.get(97, ""),
                        Appconstant.localLanguageList.get(98, ""), Appconstant.localLanguageList.get(99, ""));
                break;
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.imgSend:
                submitMembers();
                break;
        }
    }

    /**
     * Each non-admin entry of mList becomes an object with sub_grp_user_id, user_id and is_member,
     * and the array is wrapped as all_member_list. For example, three members of whom one has the
     * admin role yield an array of two objects.
     */
    private void submitMembers() {
        try {
            mainJsonObject = new JSONObject();
            memberArray = new JSONArray();

            // Toggles are stored in mList, so the full list is sent whatever the current search
            // filter is.
            for (int i = 0; i < mList.size(); i++) {
                if (!mList.get(i).getUserRole().equalsIgnoreCase("admin")) {
                    JSONObject j = new JSONObject();
                    j.put("sub_grp_user_id", mList.get(i).getSubGroupUserId());
                    j.put("user_id", mList.get(i).getUserId());
                    j.put("is_member", mList.get(i).getIsMember());
                    memberArray.put(j);
                }
            }
            // When every member is an admin, a localized toast is shown and no request is made.
            if (memberArray.length() == 0) {
                Utils.showToastShort(Appconstant.localLanguageList.get(997, ""), this);
                return;
            }
            mainJsonObject.put("all_member_list", memberArray);
            // When offline, nothing is sent and no message is shown here.
            if (Utils.isNetworkAvailable(this)) {
                sendMemberList();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the JSON built by submitMembers as the member_list form field, together with the
     * session and group ids. A progress dialog covers the request and is hidden in both callbacks.
     */
    private void sendMemberList() {
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        MultipartBody.Builder mbuilder = new MultipartBody.Builder();
        mbuilder.setType(MultipartBody.FORM);
        mbuilder.addFormDataPart("userId", userId);
        mbuilder.addFormDataPart("accessToken", accessToken);
        mbuilder.addFormDataPart("lngcode", lngCode);
        mbuilder.addFormDataPart("group_id", String.valueOf(group_id));
        mbuilder.addFormDataPart("sub_group_id", String.valueOf(subGroupId));
        mbuilder.addFormDataPart("member_list", mainJsonObject.toString());
        MultipartBody requestBody = mbuilder.build();

        sCall = APIclient.getClient().create(QuasabexAPI.class).
                SendSubGroupMemberList(Utils.calculateHeader(userId + accessToken + lngCode + subGroupId + group_id), requestBody);
        sCall.enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 shows the server message and closes the screen, and msgcode 0
                        // shows the message but keeps the screen open. A non-successful HTTP
                        // response only hides the progress dialog.
                        if (response.body().getMsgcode() == 1) {
                            // Concatenating with "" turns a null message into the text "null"
                            // instead of passing null to the toast helper.
                            Utils.showToastShort("" + response.body().getMessage(), AddMemberInSubGroup.this);
                            finish();
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), AddMemberInSubGroup.this);
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());

                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), AddMemberInSubGroup.this);
                            localPref.edit().clear().apply();
                            finish();
                            Intent mIntent = new Intent(AddMemberInSubGroup.this, SplashScreenActivity.class);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mIntent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // Cancelled calls skip the error toast; any other failure shows the generic error
                // toast.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.showToastShortForErrorOccured(AddMemberInSubGroup.this);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the closing transition animations, which mirror the opening ones set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void DialogConfirmationClickAction(boolean bool, int callFrom) {
        // callFrom 0 is the leave confirmation raised by onBackPressed. Yes submits the changes
        // when online and otherwise shows a no-internet toast; no closes the screen and discards
        // the toggles.
        if (callFrom == 0) {
            if (bool) {
                if (Utils.isNetworkAvailable(this)) {
                    submitMembers();
                } else {
                    Utils.showToastShortForNoInternet(this);
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Pending toggles open the confirmation dialog instead of leaving. Its result is handled
        // in DialogConfirmationClickAction with callFrom 0.
        if (isMemberChanged) {
            Utils.DialogForConfirmationRequest(this, 0, "", Appconstant.localLanguageList.get(855, ""),
                    Appconstant.localLanguageList.get(327, ""),
                    Appconstant.localLanguageList.get(328, ""), 0, dialogListener);
        } else {
            super.onBackPressed();
        }
    }


    //Class to handle IndexOutofBoundException
    final class SafeLayoutManager extends LinearLayoutManager {

        SafeLayoutManager(Context context) {
            super(context);
        }

        /**
         * An IndexOutOfBoundsException thrown while laying out rows is caught and logged, so the
         * layout pass is abandoned instead of crashing the activity.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }
        }
    }
}
