/*
 * Lists a group's members for choosing one and returns the tapped member to the caller. The
 * members list is shared with the adapter, and every request response replaces its contents. Each
 * change to the search text calls loadMembers. loadMembers cancels the request held in membersCall
 * and starts a new one for the trimmed text, so only the latest search fills the list. A tap
 * returns the member, opens their profile or loads their group identity, depending on the
 * adapter's action code.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterMemberSelectionForModuleUserID;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import java.util.ArrayList;
import java.util.List;

import model.group.DataMemberForPostSelection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Picks the group member a design-7 module post is about. It lists the group's members (filtered
 * by the search text) and returns the tapped one to ActivityAddModulePostView7 as the
 * serializable extra "model".
 */
public class ActivityMemeberSelectionForModuleUSerID extends AppCompatActivity {

    /**
     * The adapter holds this same list, so clearing or filling it here takes effect on
     * notifyDataSetChanged.
     */
    private final List<DataMemberForPostSelection.AllMembersList> members = new ArrayList<>();
    private AdapterMemberSelectionForModuleUserID adapter;
    private int groupId = 0;
    private String userId = "", accessToken = "", langCode = "";
    private SharedPreferences prefs;
    private EditText searchEdit;
    private View loaderView;
    private TextView messageText;
    private Call<DataMemberForPostSelection> membersCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memeber_selection_for_module_userid);
        // Defaults to 0 when the caller passes no group id.
        groupId = getIntent().getIntExtra("group_id", 0);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above, and the up arrow is routed to
        // onBackPressed in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        searchEdit = findViewById(R.id.edtSearch);
        loaderView = findViewById(R.id.relative_loader);
        messageText = findViewById(R.id.txtMessage);
        RecyclerView recyclerView = findViewById(R.id.recyclerMembers);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterMemberSelectionForModuleUserID(this, members);
        recyclerView.setAdapter(adapter);
        // 1 is a tap on the row (the pick), 0 on the photo (the profile), 8956 on the relation icon.
        adapter.setOnItemClickListener((view, position, actionType) -> {
            if (position == RecyclerView.NO_POSITION) return;
            // Rows are matched to members by position.
            DataMemberForPostSelection.AllMembersList member = members.get(position);
            if (actionType == 1) {
                Intent result = new Intent();
                // The whole member object travels as the serializable "model" extra, and finishing
                // right after delivers RESULT_OK to the caller.
                result.putExtra("model", member);
                setResult(RESULT_OK, result);
                finish();
            } else if (actionType == 0) {
                // Opening the profile does not finish this screen, so Back returns to the
                // selection list.
                Intent intent = new Intent(this, ActivityUserFullProfileDetailView.class);
                intent.putExtra("other_userID", member.getUserId());
                startActivity(intent);
            } else if (actionType == 8956) {
                Utils.GetUserGroupIdentityData(this, userId, accessToken, langCode, groupId, member.getUserId());
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including each typed or deleted character, with a new
                // request each time.
                loadMembers();
            }
        });
        // The first load uses the empty search text.
        loadMembers();
    }

    /** Each search replaces the list; a reply to an older search text is dropped by cancelling it. */
    private void loadMembers() {
        // When offline, only the message is shown. The existing list, the loader and any request
        // in flight are left as they are.
        if (!Utils.isNetworkAvailable(this)) {
            messageText.setText(Appconstant.localLanguageList.get(191, ""));
            messageText.setVisibility(View.VISIBLE);
            return;
        }
        // Retrofit reports a cancelled call to onFailure, which returns early, so the loader shown
        // for the new request stays visible.
        if (membersCall != null) membersCall.cancel();
        String search = searchEdit.getText().toString().trim();
        loaderView.setVisibility(View.VISIBLE);
        // The header is hashed from userId, accessToken, langCode, groupId and the search text in
        // that order. An empty search adds nothing to the hashed string.
        membersCall = APIclient.getClient().create(QuasabexAPI.class).GetGroupMembersForPostSelection(
                Utils.calculateHeader(userId + accessToken + langCode + groupId + search), userId, accessToken, langCode, groupId, search, 0);
        membersCall.enqueue(new Callback<DataMemberForPostSelection>() {
            @Override
            public void onResponse(Call<DataMemberForPostSelection> call, Response<DataMemberForPostSelection> response) {
                loaderView.setVisibility(View.GONE);
                // The list is cleared before the reply is checked, so an error reply or an
                // unhandled msgcode leaves it empty.
                members.clear();
                messageText.setVisibility(View.GONE);
                if (!response.isSuccessful() || response.body() == null) {
                    messageText.setText(Appconstant.localLanguageList.get(193, ""));
                    messageText.setVisibility(View.VISIBLE);
                } else if (response.body().getMsgcode() == 1) {
                    members.addAll(response.body().getAllMembersList());
                } else if (response.body().getMsgcode() == 0) {
                    messageText.setText(response.body().getMessage());
                    messageText.setVisibility(View.VISIBLE);
                } else if (response.body().getMsgcode() == 99) {
                    Utils.UserPrefLogout(getApplicationContext());
                } else if (response.body().getMsgcode() == 100) {
                    Utils.showToastShort(response.body().getMessage(), ActivityMemeberSelectionForModuleUSerID.this);
                    prefs.edit().clear().apply();
                    finish();
                    Intent intent = new Intent(ActivityMemeberSelectionForModuleUSerID.this, SplashScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                // The list is redrawn after every branch, including the cleared and error cases.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<DataMemberForPostSelection> call, Throwable t) {
                // Stops here because a newer search has replaced this call and will update the
                // loader and message itself.
                if (call.isCanceled()) return;
                loaderView.setVisibility(View.GONE);
                messageText.setText(Appconstant.localLanguageList.get(193, ""));
                messageText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
