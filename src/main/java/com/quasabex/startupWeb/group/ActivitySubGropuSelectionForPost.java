/*
 * Builds a sub-group picker from the same layout and chip adapter as the member picker, with the
 * search box hidden. onCreate reads the group from the extras, wires the chip strip and the
 * sub-group list, and makes a single network call that fills subGroups. A tap on a sub-group turns
 * its numeric id into a string and copies it, with name and image, into a DataLocalForPostAudiance
 * chip. Nothing here reloads the list, so it shows the result of that one call.
 * onOptionsItemSelected returns selected to the caller.
 */
package com.quasabex.startupWeb.group;

import adapter.postSelectionUserSubGroup.AdapterPostAudiance;
import adapter.subgroup.SubGroupListAdapter;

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
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.util.ArrayList;

import model.localModelData.DataLocalForPostAudiance;
import model.subgroup.SubGroupListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.QuasabexAPI;
import util.Utils;

/**
 * Picks the sub-groups of a group that a post goes to (subgroup/subgrouplist/): a tap on a
 * sub-group adds a chip, the chip's icon removes it, and Save hands the chips back to the post
 * composer as the "model" list.
 */
public class ActivitySubGropuSelectionForPost extends AppCompatActivity {
    /**
     * Filled once by the call in onCreate and never cleared.
     */
    private final ArrayList<SubGroupListModel.SubgroupList> subGroups = new ArrayList<>();
    /**
     * The chosen sub-groups, as string ids with name and image.
     */
    private final ArrayList<DataLocalForPostAudiance> selected = new ArrayList<>();
    private SubGroupListAdapter subGroupAdapter;
    private AdapterPostAudiance selectedAdapter;
    private View loaderView;
    private TextView noDataText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_audiance_selection);
        Bundle extras = getIntent().getExtras();
        // Without extras there is no group, so the activity finishes before any view or call is
        // set up.
        if (extras == null) {
            finish();
            return;
        }
        // A local, since only the single call below uses it.
        int groupId = extras.getInt("group_id");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(extras.getString("group_name"));
        // The sub-group call takes no search term, so the shared layout's search box is hidden.
        findViewById(R.id.edtSearch).setVisibility(View.GONE);
        loaderView = findViewById(R.id.relative_loader);
        noDataText = findViewById(R.id.txtNoData);

        RecyclerView selectedList = findViewById(R.id.recycleAudianceList);
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new AdapterPostAudiance(this, selected);
        selectedList.setAdapter(selectedAdapter);
        // The chip adapter reports a tap by its index in selected; removing at that index and
        // redrawing keeps later indexes right.
        selectedAdapter.setOnItemClickListener((v, position, clickeditem) -> {
            if (position != RecyclerView.NO_POSITION) {
                selected.remove(position);
                selectedAdapter.notifyDataSetChanged();
            }
        });

        RecyclerView subGroupList = findViewById(R.id.recyclerView);
        subGroupList.setLayoutManager(new LinearLayoutManager(this));
        subGroupAdapter = new SubGroupListAdapter(this, subGroups);
        subGroupList.setAdapter(subGroupAdapter);
        // The type argument is not read: every tap on a row tries to add a chip.
        subGroupAdapter.setOnItemClickListener((v, position, type) -> {
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SubGroupListModel.SubgroupList subGroup = subGroups.get(position);
            // The numeric id becomes a string (42 becomes "42") so it can be compared with chip
            // ids and stored in the chip.
            String id = String.valueOf(subGroup.getSubGroupId());
            // A sub-group already chosen is not added twice.
            for (DataLocalForPostAudiance audience : selected) {
                if (audience.getId().equals(id)) {
                    return;
                }
            }
            selected.add(new DataLocalForPostAudiance(id, subGroup.getName(), subGroup.getImage()));
            selectedAdapter.notifyDataSetChanged();
        });

        // When offline the adapters are still wired but the list stays empty, and nothing here
        // asks again.
        if (!Utils.isNetworkAvailable(this)) {
            Utils.showToastShortForNoInternet(this);
            return;
        }
        loaderView.setVisibility(View.VISIBLE);
        // The session is read only on this path, since the call is its only user.
        SharedPreferences prefs = getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        String userId = prefs.getString("extra_user_id", "x");
        String accessToken = prefs.getString("extra_access_token", "x");
        String languageCode = prefs.getString("extra_current_lngcode", "en");
        // The header is computed over the same values, in the same order, that the request sends.
        APIclient.getClient().create(QuasabexAPI.class)
                .SubGroupList(Utils.calculateHeader(userId + accessToken + languageCode + groupId), userId, accessToken, languageCode, groupId)
                .enqueue(new Callback<SubGroupListModel>() {
                    @Override
                    public void onResponse(Call<SubGroupListModel> call, Response<SubGroupListModel> response) {
                        loaderView.setVisibility(View.GONE);
                        SubGroupListModel body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            Utils.showToastShortForErrorOccured(ActivitySubGropuSelectionForPost.this);
                        } else if (body.getMsgcode() == 1) {
                            // Appended rather than replaced; this works because the list is loaded
                            // only once.
                            subGroups.addAll(body.getSubgroupList());
                            subGroupAdapter.notifyDataSetChanged();
                        } else if (body.getMsgcode() == 99) {
                            // msgcode 99 logs the user out; any other non-1 code shows the
                            // server's message in place of the list.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else {
                            noDataText.setVisibility(View.VISIBLE);
                            noDataText.setText(body.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<SubGroupListModel> call, Throwable t) {
                        loaderView.setVisibility(View.GONE);
                        Utils.showToastShortForErrorOccured(ActivitySubGropuSelectionForPost.this);
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    /**
     * Save returns the chips; Up and Back leave the composer's audience as it was.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            Intent result = new Intent();
            // The same "model" key and element type as the member picker's result.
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
