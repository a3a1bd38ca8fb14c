package com.quasabex.startupWeb.group;

import adapter.group.AdapterGropuModuleMemberAccessAssign;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.angads25.toggle.LabeledSwitch;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import java.util.ArrayList;

import model.SaveHashModel;
import model.group.GroupModuleMembersWithAccessModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * One access right of one group module ("type": is_view_access, is_post_add_access,
 * is_post_edit_access or is_post_delete_access) set member by member: the members come a page at
 * a time with a switch each, the top switch sets them all, and save sends every loaded row.
 */
public class GroupModuleMemberAccessAssign extends AppCompatActivity implements View.OnClickListener {

    private SwipeRefreshLayout swipeRefresh;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorHeader, errorDesc, retryText;
    private AdapterGropuModuleMemberAccessAssign adapter;
    /** A null entry at the end is the loading row of the next page. */
    private final ArrayList<GroupModuleMembersWithAccessModel.MemberListWithModuleAccess> members = new ArrayList<>();

    private String userId = "", accessToken = "", langCode = "", accessType = "";
    private int groupId = 0, moduleId = 0;
    /** Sent as lastUnixTime, which the member lists of a group page by. */
    private int page = 0;
    private boolean hasMore = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_group_member_access_assign);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorHeader = findViewById(R.id.txtHeadetText);
        errorDesc = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        groupId = extras.getInt("group_id");
        moduleId = extras.getInt("module_id");
        accessType = extras.getString("type");
        getSupportActionBar().setTitle(extras.getString("module_name"));

        // The right's own label, as the module access screen names its four rows.
        int label = "is_post_add_access".equals(accessType) ? 150 : "is_post_edit_access".equals(accessType) ? 151
                : "is_post_delete_access".equals(accessType) ? 152 : 149;
        ((TextView) findViewById(R.id.txtHeaderInfoText)).setText(Appconstant.localLanguageList.get(label, ""));
        ((TextView) findViewById(R.id.txtSave)).setText(Appconstant.localLanguageList.get(146, ""));
        ((TextView) findViewById(R.id.txtBlockBottomText)).setText(Appconstant.localLanguageList.get(1067, ""));

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        RecyclerView recyclerView = findViewById(R.id.memberRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterGropuModuleMemberAccessAssign(this, members);
        recyclerView.setAdapter(adapter);
        // Action 0 is a switch, which the adapter already wrote into the row.
        adapter.setOnItemClickListener((position, action) -> {
            if (position == RecyclerView.NO_POSITION || members.get(position) == null) {
                return;
            }
            if (action == 8956) {
                Utils.GetUserGroupIdentityData(this, userId, accessToken, langCode, groupId, members.get(position).getUserId());
            } else if (action == 1) {
                Intent intent = new Intent(this, ActivityUserFullProfileDetailView.class);
                intent.putExtra("other_userID", members.get(position).getUserId());
                startActivity(intent);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // At the bottom with more pages to come: show the loading row and ask for the next.
                if (dy > 0 && hasMore && !rv.canScrollVertically(1) && Utils.isNetworkAvailable(GroupModuleMemberAccessAssign.this)) {
                    hasMore = false;
                    page++;
                    members.add(null);
                    rv.post(() -> adapter.notifyItemInserted(members.size() - 1));
                    fetch();
                }
            }
        });
        ((LabeledSwitch) findViewById(R.id.allSwitch)).setOnToggledListener((toggleable, isOn) -> {
            for (GroupModuleMembersWithAccessModel.MemberListWithModuleAccess member : members) {
                if (member != null) {
                    member.setIsAccess(isOn ? 1 : 0);
                }
            }
            adapter.notifyDataSetChanged();
        });
        swipeRefresh.setOnRefreshListener(() -> {
            page = 0;
            fetch();
        });
        findViewById(R.id.txtSave).setOnClickListener(this);
        findViewById(R.id.imgGuideInfo).setOnClickListener(this);
        errorView.setOnClickListener(this);
        load();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtSave:
                save();
                break;
            case R.id.imgGuideInfo:
                Utils.DialogForGuide(this, R.drawable.img_modules, Appconstant.localLanguageList.get(143, ""),
                        Appconstant.localLanguageList.get(144, ""), Appconstant.localLanguageList.get(145, ""));
                break;
            case R.id.relative_error:
                load();
                break;
        }
    }

    private void load() {
        if (!Utils.isNetworkAvailable(this)) {
            showError(1, "");
            return;
        }
        errorView.setVisibility(View.GONE);
        loaderView.setVisibility(View.VISIBLE);
        page = 0;
        fetch();
    }

    // type 1: no internet, 2: something went wrong, 3: the server's message (no members)
    private void showError(int type, String message) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        errorHeader.setText(Appconstant.localLanguageList.get(type == 1 ? 191 : type == 2 ? 193 : 195, ""));
        errorDesc.setText(type == 1 ? Appconstant.localLanguageList.get(192, "")
                : type == 2 ? Appconstant.localLanguageList.get(194, "") : message);
        errorImage.setImageResource(type == 1 ? R.drawable.img_app_no_internet_conncted
                : type == 2 ? R.drawable.img_app_something_went_wrong : R.drawable.img_app_no_data_found);
        errorView.setVisibility(View.VISIBLE);
    }

    private void fetch() {
        final int asked = page;
        APIclient.getClient().create(QuasabexAPI.class).GetGroupModuleMembersWithAccess(
                Utils.calculateHeader(userId + accessToken + groupId + moduleId + accessType + asked),
                userId, accessToken, groupId, moduleId, langCode, accessType, asked)
                .enqueue(new Callback<GroupModuleMembersWithAccessModel>() {
                    @Override
                    public void onResponse(Call<GroupModuleMembersWithAccessModel> call, Response<GroupModuleMembersWithAccessModel> response) {
                        done(asked);
                        if (!response.isSuccessful() || response.body() == null) {
                            if (asked == 0) {
                                showError(2, "");
                            }
                            return;
                        }
                        GroupModuleMembersWithAccessModel body = response.body();
                        if (body.getMsgcode() == 1 && body.getMemberListWithModuleAccess() != null && !body.getMemberListWithModuleAccess().isEmpty()) {
                            members.addAll(body.getMemberListWithModuleAccess());
                            hasMore = true;
                        } else if (asked == 0) {
                            showError(3, body.getMessage());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<GroupModuleMembersWithAccessModel> call, Throwable t) {
                        done(asked);
                        adapter.notifyDataSetChanged();
                        if (asked == 0) {
                            showError(2, "");
                        }
                    }
                });
    }

    /** The first page replaces the list; a later one first drops its loading row. */
    private void done(int asked) {
        loaderView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        if (asked == 0) {
            members.clear();
        } else {
            members.remove(null);
        }
    }

    /** {"user_access":[{"group_id":..,"user_id":..,"is_access":1|0},..]}, as the group rights screen sends. */
    private void save() {
        if (!Utils.isNetworkAvailable(this)) {
            Utils.showToastShortForNoInternet(this);
            return;
        }
        RequestBody body;
        try {
            JSONArray rows = new JSONArray();
            for (GroupModuleMembersWithAccessModel.MemberListWithModuleAccess member : members) {
                if (member != null) {
                    rows.put(new JSONObject().put("group_id", groupId).put("user_id", member.getUserId())
                            .put("is_access", member.getIsAccess()));
                }
            }
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    new JSONObject().put("user_access", rows).toString());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        APIclient.getClient().create(QuasabexAPI.class).SendModuleUserAccesses(
                Utils.calculateHeader(userId + accessToken + accessType + groupId + moduleId),
                userId, accessToken, langCode, groupId, moduleId, accessType, body)
                .enqueue(new Callback<SaveHashModel>() {
                    @Override
                    public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                        Utils.HideProgressDialog();
                        if (!response.isSuccessful() || response.body() == null) {
                            Utils.showToastShortForErrorOccured(GroupModuleMemberAccessAssign.this);
                            return;
                        }
                        Utils.showToastShort("" + response.body().getMessage(), GroupModuleMemberAccessAssign.this);
                        if (response.body().getMsgcode() == 1) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveHashModel> call, Throwable t) {
                        Utils.HideProgressDialog();
                        Utils.showToastShortForErrorOccured(GroupModuleMemberAccessAssign.this);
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

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
