/*
 * Shows the unique name of a newly created group and sends the user on to that group's details
 * screen. Both the go-to-group text and the back actions lead to the same details screen, started
 * with flags that clear the current task, so going back does not return to the creation steps.
 */
package com.quasabex.startupWeb.createGroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.group.ActivityEditGroupAllDetails;

import util.Appconstant;

public class ActivityCreateGroupSeeGroupUniqueID extends AppCompatActivity implements View.OnClickListener {


    private ImageView backButton;
    private TextView userNameText, gotoGroupButton, groupIdText, uniqueIdText;

    /**
     * Read from the extras; a missing group_id leaves 0, and a missing string extra leaves null.
     */
    private int groupId = 0;
    private String groupName = "";
    private String groupUniqueName = "";
    private String groupType = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        setContentView(R.layout.activity_group_unique_id_screen);

        // Without extras the activity finishes before the layout views are looked up.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getInt("group_id");
            groupName = bundle.getString("group_name");
            groupUniqueName = bundle.getString("group_unique_name");
            groupType = bundle.getString("type");
        } else {
            finish();
            return;
        }

        groupIdText = (TextView) findViewById(R.id.txtGropuID);
        userNameText = (TextView) findViewById(R.id.txtUserNameText);
        gotoGroupButton = (TextView) findViewById(R.id.txtGotoGropu);
        uniqueIdText = (TextView) findViewById(R.id.txtUserUniquewText);
        backButton = (ImageView) findViewById(R.id.imgBack);

        userNameText.setText(Appconstant.localLanguageList.get(1038, ""));
        gotoGroupButton.setText(Appconstant.localLanguageList.get(1039, ""));
        // Both text views show the unique name; the numeric groupId is only forwarded to the
        // details screen.
        groupIdText.setText(groupUniqueName);
        uniqueIdText.setText(groupUniqueName);

        gotoGroupButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txtGotoGropu:
                openGroupDetails();
                break;

            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK starts the details screen in a fresh task, so every activity below
     * it, including this one, is removed.
     */
    private void openGroupDetails() {
        Intent detailsGroupIntent = new Intent(this, ActivityEditGroupAllDetails.class);
        detailsGroupIntent.putExtra("group_id", groupId);
        detailsGroupIntent.putExtra("group_name", groupName);
        detailsGroupIntent.putExtra("type", groupType);
        detailsGroupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(detailsGroupIntent);
    }

    /**
     * The system back action is replaced with opening the group details, so back never simply
     * closes this screen.
     */
    @Override
    public void onBackPressed() {
        openGroupDetails();
    }
}
