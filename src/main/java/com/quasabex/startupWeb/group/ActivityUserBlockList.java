package com.quasabex.startupWeb.group;

import adapter.group.AdapterUserBlockList;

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
import java.util.List;

import model.SimpleMsgModel;
import model.group.DataBlockGroupMembers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * The members an admin removed and blocked from the group, a page at a time as the list scrolls.
 * The admin switches on the ones to let back (or all of them with the top switch) and saves; the
 * list then reloads without them. GroupModuleMemberAccessAssign is the same screen for one module
 * right, overriding the list it shows and the calls it makes.
 */
public class ActivityUserBlockList extends AppCompatActivity implements View.OnClickListener {

    private SwipeRefreshLayout swipeRefresh;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorHeader, errorDesc, retryText;
    RecyclerView.Adapter<?> adapter;
    /** A null entry at the end is the loading row of the next page. */
    private final ArrayList<DataBlockGroupMembers.BlockedMemberList> members = new ArrayList<>();

    String userId = "", accessToken = "", langCode = "";
    int groupId = 0;
    /** Sent as lastUnixTime, which the member lists of a group page by. */
    int page = 0;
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
        showTexts(extras);
        ((TextView) findViewById(R.id.txtSave)).setText(Appconstant.localLanguageList.get(146, ""));

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        RecyclerView recyclerView = findViewById(R.id.memberRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = makeAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // At the bottom with more pages to come: show the loading row and ask for the next.
                if (dy > 0 && hasMore && !rv.canScrollVertically(1) && Utils.isNetworkAvailable(ActivityUserBlockList.this)) {
                    hasMore = false;
                    page++;
                    rows().add(null);
                    rv.post(() -> adapter.notifyItemInserted(rows().size() - 1));
                    fetch();
                }
            }
        });
        ((LabeledSwitch) findViewById(R.id.allSwitch)).setOnToggledListener((toggleable, isOn) -> {
            setAll(isOn ? 1 : 0);
            adapter.notifyDataSetChanged();
        });
        swipeRefresh.setOnRefreshListener(() -> {
            errorView.setVisibility(View.GONE);
            page = 0;
            fetch();
        });
        findViewById(R.id.txtSave).setOnClickListener(this);
        findViewById(R.id.imgGuideInfo).setOnClickListener(this);
        errorView.setOnClickListener(this);
        load();
    }

    /** The title and the header text (the block-users row of the access list); no bottom text. */
    void showTexts(Bundle extras) {
        getSupportActionBar().setTitle(extras.getString("group_name"));
        ((TextView) findViewById(R.id.txtHeaderInfoText)).setText(Appconstant.localLanguageList.get(687, ""));
        findViewById(R.id.txtBlockBottomText).setVisibility(View.GONE);
    }

    RecyclerView.Adapter<?> makeAdapter() {
        AdapterUserBlockList blockAdapter = new AdapterUserBlockList(this, members);
        // Action 0 is a switch, which the adapter already wrote into the row.
        blockAdapter.setOnItemClickListener((position, action) -> {
            if (position != RecyclerView.NO_POSITION && members.get(position) != null) {
                openMember(members.get(position).getUserId(), action);
            }
        });
        return blockAdapter;
    }

    /** The list the adapter shows; a null entry at the end is the loading row. */
    List<?> rows() {
        return members;
    }

    /** The top switch: 1 or 0 into every loaded row. */
    void setAll(int value) {
        for (DataBlockGroupMembers.BlockedMemberList member : members) {
            if (member != null) {
                member.setIsSelected(value);
            }
        }
    }

    void showGuide() {
        Utils.DialogForGuide(this, R.drawable.img_remove_user, Appconstant.localLanguageList.get(688, ""),
                Appconstant.localLanguageList.get(689, ""), Appconstant.localLanguageList.get(690, ""));
    }

    /** 8956 (the relation icon) shows the member's group identity; 1 (the row) opens the profile. */
    void openMember(String memberId, int action) {
        if (action == 8956) {
            Utils.GetUserGroupIdentityData(this, userId, accessToken, langCode, groupId, memberId);
        } else if (action == 1) {
            Intent intent = new Intent(this, ActivityUserFullProfileDetailView.class);
            intent.putExtra("other_userID", memberId);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtSave:
                save();
                break;
            case R.id.imgGuideInfo:
                showGuide();
                break;
            case R.id.relative_error:
                load();
                break;
        }
    }

    void load() {
        if (!Utils.isNetworkAvailable(this)) {
            showError(1, "");
            return;
        }
        errorView.setVisibility(View.GONE);
        loaderView.setVisibility(View.VISIBLE);
        page = 0;
        fetch();
    }

    // type 1: no internet, 2: something went wrong, 3: the server's message (nobody listed)
    private void showError(int type, String message) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        errorHeader.setText(Appconstant.localLanguageList.get(type == 1 ? 191 : type == 2 ? 193 : 195, ""));
        errorDesc.setText(type == 1 ? Appconstant.localLanguageList.get(192, "")
                : type == 2 ? Appconstant.localLanguageList.get(194, "") : message);
        errorImage.setImageResource(type == 1 ? R.drawable.img_app_no_internet_conncted
                : type == 2 ? R.drawable.img_app_something_went_wrong : R.drawable.img_app_no_data_found);
        errorView.setVisibility(View.VISIBLE);
    }

    void fetch() {
        final int asked = page;
        APIclient.getClient().create(QuasabexAPI.class).GetGroupBlockMembers(
                Utils.calculateHeader(userId + accessToken + langCode + groupId + asked),
                userId, accessToken, langCode, groupId, asked)
                .enqueue(new Callback<DataBlockGroupMembers>() {
                    @Override
                    public void onResponse(Call<DataBlockGroupMembers> call, Response<DataBlockGroupMembers> response) {
                        DataBlockGroupMembers body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            failed(asked);
                            adapter.notifyDataSetChanged();
                        } else {
                            received(asked, body.getMsgcode(), body.getMessage(), members, body.getBlockedMemberList());
                        }
                    }

                    @Override
                    public void onFailure(Call<DataBlockGroupMembers> call, Throwable t) {
                        failed(asked);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /** A page came: its rows go into list, or the first page shows the server's message. */
    <T> void received(int asked, Integer msgcode, String message, List<T> list, List<T> got) {
        done(asked);
        if (msgcode == 1 && got != null && !got.isEmpty()) {
            list.addAll(got);
            hasMore = true;
        } else if (asked == 0) {
            showError(3, message);
        }
        adapter.notifyDataSetChanged();
    }

    /** A page failed; only the first page says so, and a later one can be asked for again. */
    void failed(int asked) {
        done(asked);
        if (asked == 0) {
            showError(2, "");
        } else {
            page--;
            hasMore = true;
        }
    }

    /** The first page replaces the list; a later one first drops its loading row. */
    private void done(int asked) {
        loaderView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        if (asked == 0) {
            rows().clear();
        } else {
            rows().remove(null);
        }
    }

    /** Sends every loaded row with its switch as JSON (payload) through send. */
    private void save() {
        if (!Utils.isNetworkAvailable(this)) {
            Utils.showToastShortForNoInternet(this);
            return;
        }
        RequestBody body;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload().toString());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        send(body);
    }

    /**
     * The body is the whole call, so it carries the session as well: {"userId":..,"accessToken":..,
     * "lngcode":..,"group_id":..,"blocked_members":[{"user_id":..,"is_selected":1},..]}.
     * Selected rows are let back.
     */
    JSONObject payload() throws JSONException {
        JSONArray rows = new JSONArray();
        for (DataBlockGroupMembers.BlockedMemberList member : members) {
            if (member != null) {
                rows.put(new JSONObject().put("user_id", member.getUserId()).put("is_selected", member.getIsSelected()));
            }
        }
        return new JSONObject().put("userId", userId).put("accessToken", accessToken)
                .put("lngcode", langCode).put("group_id", groupId).put("blocked_members", rows);
    }

    void send(RequestBody body) {
        APIclient.getClient().create(QuasabexAPI.class).SendBlockUserData(
                Utils.calculateHeader(userId + accessToken + langCode + groupId), body)
                .enqueue(new Callback<SimpleMsgModel>() {
                    @Override
                    public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                        SimpleMsgModel reply = response.body();
                        if (!response.isSuccessful() || reply == null) {
                            saved(false, null, null);
                        } else {
                            saved(true, reply.getMsgcode(), reply.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                        saved(false, null, null);
                    }
                });
    }

    /** The save's reply (ok false when it failed): its message shows, and success runs afterSave. */
    void saved(boolean ok, Integer msgcode, String message) {
        Utils.HideProgressDialog();
        if (!ok) {
            Utils.showToastShortForErrorOccured(this);
            return;
        }
        Utils.showToastShort("" + message, this);
        if (msgcode == 1) {
            afterSave();
        }
    }

    /** The let-back members leave the list. */
    void afterSave() {
        load();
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
