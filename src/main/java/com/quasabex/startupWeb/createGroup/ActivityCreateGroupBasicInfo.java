/*
 * Gathers the first step of group creation: the group name, purpose and one group type, with the
 * name and purpose pre-filled from the enquiry passed in. The screen lists the passed group types
 * in a list where a tap marks exactly that type as selected and records its id. On submit the
 * three values are validated and sent on, together with the enquiry, to the category selection
 * screen. This activity stays underneath it on the back stack. Labels come from the shared
 * language map, which is loaded from the database only if it is still empty.
 */
package com.quasabex.startupWeb.createGroup;

import adapter.createGroup.AdapterSelectGroupType;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import database.SqliteDB;

import java.util.ArrayList;

import model.SubCategoryModel;
import model.createGroup.DataVerifiedGroupUser;

import util.Appconstant;
import util.Utils;

public class ActivityCreateGroupBasicInfo extends AppCompatActivity implements View.OnClickListener {


    //region Database Variable Block
    private SqliteDB db;
    private SharedPreferences prefs;
    //endregion

    //region Define All View Block
    private ImageView backButton;
    private TextView titleText, communityText, stepText, groupTypeLabel, submitButton, groupTypeInfoText;
    private EditText groupNameEdit, purposeEdit;
    private RecyclerView typeRecyclerView;
    private AdapterSelectGroupType groupTypeAdapter;
    private TextInputLayout groupNameLayout, purposeLayout;
    //endregion

    //region Initializing All Global Variable Block
    private ArrayList<SubCategoryModel.SubCategoryList> subCategories = new ArrayList<>();
    private String groupName = "", purpose = "";
    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";

    /**
     * The enquiry arrives under the extra "masterCategoryList" and is sent on under the same key;
     * the screen cannot work without it.
     */
    private DataVerifiedGroupUser.GroupEnquiryList enquiry = null;
    /**
     * Zero means no type has been chosen, so submit is refused while it is 0, and a type whose id
     * is 0 also counts as no choice.
     */
    private int selectedGroupTypeId = 0;

    /**
     * Replaced by the list from the extras; the adapter shares this same list, so setIs_selected
     * changes show after notifyDataSetChanged.
     */
    private ArrayList<DataVerifiedGroupUser.GroupTypeList> groupTypes = new ArrayList<>();
    //endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        db = SqliteDB.getInstance(this);
        //region Load DB Language
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //endregion

        setContentView(R.layout.activity_create_group_basic_info);

        //region Local Variable Initialization
        backButton = (ImageView) findViewById(R.id.imgBack);
        submitButton = (TextView) findViewById(R.id.txtSubmit);
        groupNameEdit = (EditText) findViewById(R.id.edtNameOfGroup);
        purposeEdit = (EditText) findViewById(R.id.edtGroupPurpose);
        groupNameLayout = (TextInputLayout) findViewById(R.id.textNameOfGroup);
        purposeLayout = (TextInputLayout) findViewById(R.id.textGroupPurpose);
        typeRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        titleText = (TextView) findViewById(R.id.txtCretaeYour);
        communityText = (TextView) findViewById(R.id.txtCommunity);
        stepText = (TextView) findViewById(R.id.txtStep1);
        groupTypeLabel = (TextView) findViewById(R.id.txtGRoupType);
        groupTypeInfoText = (TextView) findViewById(R.id.txtGroupTypeInfo);
        //endregion

        //region Getting the Intent Value
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both extras are read as Serializable and cast; a missing group type extra leaves
            // groupTypes null.
            enquiry = (DataVerifiedGroupUser.GroupEnquiryList) bundle.getSerializable("masterCategoryList");
            groupTypes = (ArrayList<DataVerifiedGroupUser.GroupTypeList>) bundle.getSerializable("ArrGroupTypeList");

        } else {
            finish();
        }

        // A missing bundle has already called finish() without returning, and this check stops
        // setup in that case and whenever the enquiry extra is absent.
        if (enquiry == null) {
            finish();
            return;
        }

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        if (enquiry != null) {

            groupNameEdit.setText(enquiry.getGroupName());
            purposeEdit.setText(enquiry.getPurposeOfCommunity());


        }
        //endregion

        //region Set the label from Local Language
        titleText.setText(Appconstant.localLanguageList.get(542, ""));
        // The community line joins the enquiry's category title with a localized suffix, separated
        // by a space.
        communityText.setText(enquiry.getCategoryTitle() + " " + Appconstant.localLanguageList.get(543, ""));
        stepText.setText(Appconstant.localLanguageList.get(544, ""));
        groupTypeLabel.setText(Appconstant.localLanguageList.get(545, ""));
        submitButton.setText(Appconstant.localLanguageList.get(546, ""));
        groupNameLayout.setHint(Appconstant.localLanguageList.get(525, ""));
        purposeLayout.setHint(Appconstant.localLanguageList.get(528, ""));

        groupTypeInfoText.setText(Appconstant.localLanguageList.get(1087, ""));
        //endregion

        //region Recycler View For Group Type

        ViewCompat.setNestedScrollingEnabled(typeRecyclerView, false);
        typeRecyclerView.setNestedScrollingEnabled(false);
        // The custom layout manager is used so that an index error during layout is logged instead
        // of crashing the screen.
        SafeLinearLayoutManager linearLayoutManager = new SafeLinearLayoutManager(this);
        typeRecyclerView.setHasFixedSize(true);
        typeRecyclerView.setLayoutManager(linearLayoutManager);

        groupTypeAdapter = new AdapterSelectGroupType(ActivityCreateGroupBasicInfo.this, groupTypes);
        typeRecyclerView.setAdapter(groupTypeAdapter);
        groupTypeAdapter.notifyDataSetChanged();


        groupTypeAdapter.setOnItemClickListener(new AdapterSelectGroupType.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // NO_POSITION is ignored, because it is returned for an item that is being removed
                // or rebound.
                if (position != RecyclerView.NO_POSITION) {

                    DataVerifiedGroupUser.GroupTypeList item = groupTypes.get(position);

                    for (int i = 0; i < groupTypes.size(); i++) {

                        // Every entry whose id equals the tapped one is marked 1 and all others 0,
                        // so after one tap only that id is selected; ids are compared with equals,
                        // so boxed values match by value.
                        if (item.getGroupTypeId().equals(groupTypes.get(i).getGroupTypeId())) {

                            groupTypes.get(i).setIs_selected(1);
                            selectedGroupTypeId = item.getGroupTypeId();

                        } else {
                            groupTypes.get(i).setIs_selected(0);
                        }
                    }

                    groupTypeAdapter.notifyDataSetChanged();
                }
            }
        });
        //endregion


        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    //region Set Activity Toolbar Back Button Icon
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region On Click Event All Button
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.txtSubmit:

                // Input is trimmed first, so text made only of spaces counts as empty.
                groupName = groupNameEdit.getText().toString().trim();
                purpose = purposeEdit.getText().toString().trim();
                if (groupName.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(974, ""), ActivityCreateGroupBasicInfo.this);
                    return;
                }

                if (purpose.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(975, ""), ActivityCreateGroupBasicInfo.this);
                    return;
                }

                // Checks run in order (name, purpose, type), and each returns early after its
                // toast, so only the first problem is reported.
                if (selectedGroupTypeId == 0) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(976, ""), ActivityCreateGroupBasicInfo.this);
                    return;
                }

                // The next screen receives the enquiry, the trimmed name and purpose and the
                // chosen type id under these extra keys; this activity is not finished.
                Intent in = new Intent(ActivityCreateGroupBasicInfo.this, ActivityCreateGroupSelectCatModule.class);
                in.putExtra("masterCategoryList", enquiry);
                in.putExtra("stredtNameOfGroup", groupName);
                in.putExtra("stredtGroupPurpose", purpose);
                in.putExtra("GroupTypeId", selectedGroupTypeId);
                startActivity(in);

                break;

            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }
    //endregion

    //region Pause Activity Animation
    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
    //endregion

    //region Recyclerview index Out of bound issue solved.
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context contextA) {
            super(contextA);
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
    //endregion
}
