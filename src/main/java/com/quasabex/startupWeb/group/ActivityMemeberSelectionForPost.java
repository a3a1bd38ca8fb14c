/*
 * Builds a member picker from two lists on one screen: the group's members, loaded over the
 * network, and a horizontal strip of chosen members held in selected. onCreate reads the group
 * from the intent extras and the session from shared preferences, wires both adapters and calls
 * fetchMembers once. The keyboard's search action calls fetchMembers again with the typed text. A
 * member tap copies id, name and image into a DataLocalForPostAudiance, so chips outlive later
 * searches that replace members. onOptionsItemSelected ends the flow by returning selected.
 */
package com.quasabex.startupWeb.group;

import adapter.module.AdapterMemberSelectionForModuleUserID;
import adapter.postSelectionUserSubGroup.AdapterPostAudiance;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.util.ArrayList;

import model.group.DataMemberForPostSelection;
import model.localModelData.DataLocalForPostAudiance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Picks the members a group post is shown to (post/memberlistforpost/, searchable by name): a tap
 * on a member adds a chip, the chip's icon removes it, and Save hands the chips back to the post
 * composer as the "model" list.
 */
public class ActivityMemeberSelectionForPost extends AppCompatActivity {
    /**
     * Session values read once in onCreate and reused by every fetch and by the identity lookup;
     * the empty defaults are overwritten before any call goes out.
     */
    private String userId = "", accessToken = "", languageCode = "";
    /**
     * Taken from the group_id extra; getInt yields 0 when the key is absent.
     */
    private int groupId = 0;
    /**
     * Rows of the latest search only; fetchMembers clears and refills it, and the member adapter's
     * positions index into it.
     */
    private final ArrayList<DataMemberForPostSelection.AllMembersList> members = new ArrayList<>();
    /**
     * The chosen audience, kept across searches because its entries are copies rather than
     * references into members.
     */
    private final ArrayList<DataLocalForPostAudiance> selected = new ArrayList<>();
    private AdapterMemberSelectionForModuleUserID membersAdapter;
    private AdapterPostAudiance selectedAdapter;
    private EditText searchText;
    private View loaderView;
    private TextView noDataText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_audiance_selection);
        // Without extras there is no group, so the activity finishes before any view or call is
        // set up.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        groupId = extras.getInt("group_id");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar just above installs the bar that getSupportActionBar returns here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(extras.getString("group_name"));
        SharedPreferences prefs = getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        // The fallbacks "x" and "en" are what the calls send when no session is stored.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");
        loaderView = findViewById(R.id.relative_loader);
        noDataText = findViewById(R.id.txtNoData);
        searchText = findViewById(R.id.edtSearch);
        searchText.setHint(Appconstant.localLanguageList.get(823, ""));

        RecyclerView selectedList = findViewById(R.id.recycleAudianceList);
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new AdapterPostAudiance(this, selected);
        selectedList.setAdapter(selectedAdapter);
        // The chip adapter reports a tap by its index in selected; removing at that index and
        // redrawing the whole strip keeps the indexes right for the next tap.
        selectedAdapter.setOnItemClickListener((v, position, clickeditem) -> {
            if (position != RecyclerView.NO_POSITION) {
                selected.remove(position);
                selectedAdapter.notifyDataSetChanged();
            }
        });

        RecyclerView memberList = findViewById(R.id.recyclerView);
        memberList.setLayoutManager(new LinearLayoutManager(this));
        membersAdapter = new AdapterMemberSelectionForModuleUserID(this, members);
        memberList.setAdapter(membersAdapter);
        // actionType says which part of the row was tapped: 8956 runs the identity lookup for that
        // member and adds nothing, and any other value adds a chip.
        membersAdapter.setOnItemClickListener((v, position, actionType) -> {
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            DataMemberForPostSelection.AllMembersList member = members.get(position);
            if (actionType == 8956) {
                Utils.GetUserGroupIdentityData(this, userId, accessToken, languageCode, groupId, member.getUserId());
                return;
            }
            // A member already chosen is not added twice.
            for (DataLocalForPostAudiance audience : selected) {
                // Ids are compared as strings, so with "17" already in the strip a second tap on
                // member 17 does nothing.
                if (audience.getId().equals(member.getUserId())) {
                    return;
                }
            }
            selected.add(new DataLocalForPostAudiance(member.getUserId(), member.getUserName(), member.getUserProfileImg()));
            selectedAdapter.notifyDataSetChanged();
        });
        // Only the search action triggers a fetch; returning false for other actions lets the
        // editor handle them as usual.
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyboard(this);
                fetchMembers();
                return true;
            }
            return false;
        });
        // First load, with the search box still empty.
        fetchMembers();
    }

    /**
     * Loads the members matching the trimmed search text and replaces the list with them. When
     * offline it returns before showing the loader, so the previous results stay on screen.
     */
    private void fetchMembers() {
        if (!Utils.isNetworkAvailable(this)) {
            Utils.showToastShortForNoInternet(this);
            return;
        }
        String search = searchText.getText().toString().trim();
        loaderView.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);
        // The header is computed over the same values, in the same order, that the request sends.
        String header = Utils.calculateHeader(userId + accessToken + languageCode + groupId + search);
        APIclient.getClient().create(QuasabexAPI.class)
                .GetGroupMembersForPostSelection(header, userId, accessToken, languageCode, groupId, search, 0)
                .enqueue(new Callback<DataMemberForPostSelection>() {
                    @Override
                    public void onResponse(Call<DataMemberForPostSelection> call, Response<DataMemberForPostSelection> response) {
                        loaderView.setVisibility(View.GONE);
                        // Cleared before the status is checked, so an HTTP error or empty body
                        // leaves the list empty, while onFailure keeps the old rows.
                        members.clear();
                        DataMemberForPostSelection body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            Utils.showToastShortForErrorOccured(ActivityMemeberSelectionForPost.this);
                        } else if (body.getMsgcode() == 1) {
                            members.addAll(body.getAllMembersList());
                        } else if (body.getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else {
                            noDataText.setVisibility(View.VISIBLE);
                            noDataText.setText(body.getMessage());
                        }
                        // Runs on every branch, so the cleared list is always redrawn.
                        membersAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<DataMemberForPostSelection> call, Throwable t) {
                        loaderView.setVisibility(View.GONE);
                        Utils.showToastShortForErrorOccured(ActivityMemeberSelectionForPost.this);
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    /**
     * Save returns the chips (possibly none, which the composer takes as "whole group"); Up and
     * Back leave the composer's audience as it was.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            Intent result = new Intent();
            // selected itself goes into the extra; an empty list still comes back with RESULT_OK.
            result.putExtra("model", selected);
            setResult(RESULT_OK, result);
            finish();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // Up takes the Back path, which finishes without calling setResult.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
