/*
 * Supplies the hooks that the inherited block-list screen calls to show and save one module right
 * for each group member. showTexts must run first, because it stores the module id and right type
 * that both requests use. fetch asks for the current page and passes the reply to the inherited
 * received/failed handlers along with the members list, which the adapter shows. Switch taps and
 * setAll change the is_access values held in that list. payload turns those values into the save
 * body, send posts it, and afterSave closes the screen.
 */
package com.quasabex.startupWeb.group;

import adapter.group.AdapterGropuModuleMemberAccessAssign;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.util.ArrayList;
import java.util.List;

import model.SaveHashModel;
import model.group.GroupModuleMembersWithAccessModel;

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
 * One access right of one group module ("type": is_view_access, is_post_add_access,
 * is_post_edit_access or is_post_delete_access) set member by member: the members come a page at
 * a time with a switch each, the top switch sets them all, and save sends every loaded row.
 * The screen is the block list's; this overrides only its texts, rows and calls.
 */
public class GroupModuleMemberAccessAssign extends ActivityUserBlockList {

    /** A null entry at the end is the loading row of the next page. */
    private final ArrayList<GroupModuleMembersWithAccessModel.MemberListWithModuleAccess> members = new ArrayList<>();

    /**
     * Holds the right being edited. It stays "" until showTexts runs, and it goes into both the
     * fetch and the save requests and their header hashes.
     */
    private String accessType = "";
    private int moduleId = 0;

    @Override
    void showTexts(Bundle extras) {
        moduleId = extras.getInt("module_id");
        // A missing "type" extra leaves this null. The label chain below still works because it
        // calls equals on the literals, so null falls through to 149.
        accessType = extras.getString("type");
        getSupportActionBar().setTitle(extras.getString("module_name"));

        // The right's own label, as the module access screen names its four rows.
        int label = "is_post_add_access".equals(accessType) ? 150 : "is_post_edit_access".equals(accessType) ? 151
                : "is_post_delete_access".equals(accessType) ? 152 : 149;
        ((TextView) findViewById(R.id.txtHeaderInfoText)).setText(Appconstant.localLanguageList.get(label, ""));
        ((TextView) findViewById(R.id.txtBlockBottomText)).setText(Appconstant.localLanguageList.get(1067, ""));
    }

    @Override
    RecyclerView.Adapter<?> makeAdapter() {
        // The adapter gets this same list object, so changes made by setAll and received appear
        // after the adapter is notified.
        AdapterGropuModuleMemberAccessAssign accessAdapter = new AdapterGropuModuleMemberAccessAssign(this, members);
        // Action 0 is a switch, which the adapter already wrote into the row.
        accessAdapter.setOnItemClickListener((position, action) -> {
            // The null check skips the trailing loading row. NO_POSITION covers a row that is no
            // longer bound. The action code is passed to openMember unchanged.
            if (position != RecyclerView.NO_POSITION && members.get(position) != null) {
                openMember(members.get(position).getUserId(), action);
            }
        });
        return accessAdapter;
    }

    @Override
    List<?> rows() {
        // Returns the live list, not a copy, so the base class sees the loading placeholder and
        // every change.
        return members;
    }

    @Override
    void setAll(int value) {
        for (GroupModuleMembersWithAccessModel.MemberListWithModuleAccess member : members) {
            // Skips the null loading row. The adapter is not notified here.
            if (member != null) {
                member.setIsAccess(value);
            }
        }
    }

    @Override
    void showGuide() {
        Utils.DialogForGuide(this, R.drawable.img_modules, Appconstant.localLanguageList.get(143, ""),
                Appconstant.localLanguageList.get(144, ""), Appconstant.localLanguageList.get(145, ""));
    }

    @Override
    void fetch() {
        // Captures the page at call time, so the reply is credited to the page that was requested
        // even if page has moved on before it arrives.
        final int asked = page;
        // The header is hashed from userId, accessToken, groupId, moduleId, accessType and page,
        // in that order. send hashes a different order, with accessType before groupId.
        APIclient.getClient().create(QuasabexAPI.class).GetGroupModuleMembersWithAccess(
                Utils.calculateHeader(userId + accessToken + groupId + moduleId + accessType + asked),
                userId, accessToken, groupId, moduleId, langCode, accessType, asked)
                .enqueue(new Callback<GroupModuleMembersWithAccessModel>() {
                    @Override
                    public void onResponse(Call<GroupModuleMembersWithAccessModel> call, Response<GroupModuleMembersWithAccessModel> response) {
                        GroupModuleMembersWithAccessModel body = response.body();
                        // An HTTP error and an empty body are handled like a network failure: the
                        // requested page is marked failed, then the rows are redrawn.
                        if (!response.isSuccessful() || body == null) {
                            failed(asked);
                            adapter.notifyDataSetChanged();
                        } else {
                            received(asked, body.getMsgcode(), body.getMessage(), members, body.getMemberListWithModuleAccess());
                        }
                    }

                    @Override
                    public void onFailure(Call<GroupModuleMembersWithAccessModel> call, Throwable t) {
                        failed(asked);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /** {"user_access":[{"group_id":..,"user_id":..,"is_access":1|0},..]}, as the group rights screen sends. */
    @Override
    JSONObject payload() throws JSONException {
        // Only loaded members are sent. For example, with user 5 at 1 and user 9 at 0 loaded, the
        // array holds two objects: user_id 5 with is_access 1 and user_id 9 with is_access 0, each
        // with this groupId.
        JSONArray rows = new JSONArray();
        for (GroupModuleMembersWithAccessModel.MemberListWithModuleAccess member : members) {
            if (member != null) {
                rows.put(new JSONObject().put("group_id", groupId).put("user_id", member.getUserId())
                        .put("is_access", member.getIsAccess()));
            }
        }
        return new JSONObject().put("user_access", rows);
    }

    @Override
    void send(RequestBody body) {
        APIclient.getClient().create(QuasabexAPI.class).SendModuleUserAccesses(
                Utils.calculateHeader(userId + accessToken + accessType + groupId + moduleId),
                userId, accessToken, langCode, groupId, moduleId, accessType, body)
                .enqueue(new Callback<SaveHashModel>() {
                    @Override
                    public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                        SaveHashModel reply = response.body();
                        // Every failure path reports false with a null code and message. Only a
                        // parsed reply passes its msgcode and message on.
                        if (!response.isSuccessful() || reply == null) {
                            saved(false, null, null);
                        } else {
                            saved(true, reply.getMsgcode(), reply.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveHashModel> call, Throwable t) {
                        saved(false, null, null);
                    }
                });
    }

    @Override
    void afterSave() {
        // Closes the screen without setting a result.
        finish();
    }
}
