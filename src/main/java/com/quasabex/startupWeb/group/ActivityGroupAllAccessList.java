/*
 * Displays a group's list of access permissions, with a label, an info icon and a "manage" link
 * for each row, all labelled from a shared language-string cache. onCreate fills that cache from
 * SQLite when it is empty, sets every label, reads the group id, name and role from the launching
 * intent, and sends nearly all taps to onClick. In onClick, a label or info icon opens a guide
 * dialog through Utils.DialogForGuide. A manage link opens ActivityGropuMemberAccessAssign with a
 * type string and the same guide strings. The block-users manage link and the modules row open
 * their own screens instead.
 */
package com.quasabex.startupWeb.group;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import database.SqliteDB;

import util.Appconstant;
import util.Utils;

/**
 * Implements View.OnClickListener so that one switch in onClick can serve every row except the
 * block-users manage link, which gets its own anonymous listener.
 */
public class ActivityGroupAllAccessList extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    /**
     * Info icons, one per permission row; in onClick each one opens that row's guide dialog rather
     * than a new screen.
     */
    private ImageView groupAccessImage, postAccessImage, inviteAccessImage, joinMemberAccessImage, memberDirAccessImage, memberDirDetailAccessImage;
    private ImageView followAccessImage, priorityAccessImage, manageAllModulesImage, postEditAccessImage, postDeleteAccessImage, blockUsersImage;

    /**
     * Each row pairs a "manage…" text, which launches an assign screen, with a plain label, which
     * opens the same guide dialog as the row's icon.
     */
    private TextView manageGroupAccessText, groupAccessText, managePostAccessText, postAccessText, manageInviteAccessText, inviteAccessText;
    private TextView manageJoinMemberAccessText, joinMemberAccessText;
    private TextView manageMemberDirAccessText, memberDirAccessText, manageMemberDirDetailAccessText, memberDirDetailAccessText;
    private TextView manageFollowAccessText, followAccessText, managePriorityAccessText, priorityAccessText;
    private TextView manageManageAllModulesText, manageAllModulesText, managePostEditAccessText, postEditAccessText, managePostDeleteAccessText, postDeleteAccessText;
    private TextView manageBlockUsersText, blockUsersText, communityHeaderText, adminOnlyText;
    private String userId = "", accessToken = "", languageCode = "";
    String extraText = "", extraLabel = "";

    /**
     * Filled from the launching intent's extras in onCreate and forwarded to every screen started
     * here; they keep 0 and "" when the intent carries no extras.
     */
    private int groupId = 0;
    private String groupName = "";
    private String groupRole = "";
    /**
     * Used only to fill the language cache when it is empty; nothing else here reads from the
     * database.
     */
    private SqliteDB database;
    private SharedPreferences preferences;
    /**
     * Second tap target for the modules screen, handled in onClick alongside
     * txtManageManageAllModules.
     */
    private RelativeLayout manageAllModulesLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the entry animation for this screen; onPause applies the reverse pair (open_scale,
        // close_translate) when it is left.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = SqliteDB.getInstance(ActivityGroupAllAccessList.this);
        // The language cache is static and shared across screens, so it is reloaded only when
        // empty. Each cursor row gives an int key (column 0) and its text (column 1). This must
        // run before the setText calls below, which read the cache.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursorReader = database.ShowTableLngStrList();
                // An empty table leaves the cache empty, so every lookup below returns its ""
                // fallback and the labels show blank text.
                if (cursorReader.getCount() > 0) {
                    cursorReader.moveToFirst();
                    while (!cursorReader.isAfterLast()) {
                        Appconstant.localLanguageList.put(cursorReader.getInt(0), cursorReader.getString(1));
                        cursorReader.moveToNext();
                    }
                }
            } catch (Exception e) {
                // The exception is only logged. Rows put before the failure stay in the cache, and
                // because the cache is then non-empty, later screens skip the reload.
                e.printStackTrace();
            }
        }
        // The layout is inflated only after the cache is ready; every findViewById below depends
        // on this layout.
        setContentView(R.layout.activity_group_all_access_list);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        manageBlockUsersText = findViewById(R.id.txtManageBlockUsers);
        groupAccessText = findViewById(R.id.txtGroupAccess);
        manageGroupAccessText = findViewById(R.id.txtManageGroupAccess);
        postAccessText = findViewById(R.id.txtPostAccess);
        managePostAccessText = findViewById(R.id.txtManagePostAccess);
        inviteAccessText = findViewById(R.id.txtInviteAccess);
        joinMemberAccessText = findViewById(R.id.txtJoinMemberAccess);
        manageInviteAccessText = findViewById(R.id.txtManageInviteAccess);
        manageJoinMemberAccessText = findViewById(R.id.txtManageJoinMemberAccess);

        memberDirAccessText = findViewById(R.id.txtMemberDirAccess);
        manageMemberDirAccessText = findViewById(R.id.txtManageMemberDirAccess);
        memberDirDetailAccessText = findViewById(R.id.txtMemberDirDetailAccess);
        manageMemberDirDetailAccessText = findViewById(R.id.txtManageMemberDirDetailAccess);
        followAccessText = findViewById(R.id.txtFollowAccess);
        manageFollowAccessText = findViewById(R.id.txtManageFollowAccess);
        priorityAccessText = findViewById(R.id.txtPriorityAccess);
        managePriorityAccessText = findViewById(R.id.txtManagePriorityAccess);
        manageAllModulesText = findViewById(R.id.txtManageAllModules);
        manageManageAllModulesText = findViewById(R.id.txtManageManageAllModules);


        groupAccessImage = findViewById(R.id.imgGroupAccess);
        postAccessImage = findViewById(R.id.imgPostAccess);
        inviteAccessImage = findViewById(R.id.imgInviteAccess);
        joinMemberAccessImage = findViewById(R.id.imgJoinMemberAccess);
        memberDirAccessImage = findViewById(R.id.imgMemberDirAccess);
        memberDirDetailAccessImage = findViewById(R.id.imgMemberDirDetailAccess);
        followAccessImage = findViewById(R.id.imgFollowAccess);
        priorityAccessImage = findViewById(R.id.imgPriorityAccess);
        manageAllModulesImage = findViewById(R.id.imgManageAllModules);

        postEditAccessText = findViewById(R.id.txtPostEditAccess);
        managePostEditAccessText = findViewById(R.id.txtManagePostEditAccess);
        postDeleteAccessText = findViewById(R.id.txtPostDeleteAccess);
        managePostDeleteAccessText = findViewById(R.id.txtManagePostDeleteAccess);
        postEditAccessImage = findViewById(R.id.imgPostEditAccess);
        postDeleteAccessImage = findViewById(R.id.imgPostDeleteAccess);
        manageAllModulesLayout = findViewById(R.id.relativeManageAllModules);
        blockUsersText = findViewById(R.id.txtBlockUsers);
        blockUsersImage = findViewById(R.id.imgBlockUsers);
        communityHeaderText = findViewById(R.id.txtCOmmunitySccessHeaderText);
        adminOnlyText = findViewById(R.id.txtAdminonly);
        // All twelve manage links share cache key 113, so they show identical text and differ only
        // by the row they sit in.
        String manageText = Appconstant.localLanguageList.get(113, "");
        manageGroupAccessText.setText(manageText);
        managePostAccessText.setText(manageText);
        managePostEditAccessText.setText(manageText);
        managePostDeleteAccessText.setText(manageText);
        manageInviteAccessText.setText(manageText);
        manageJoinMemberAccessText.setText(manageText);
        manageMemberDirAccessText.setText(manageText);
        manageMemberDirDetailAccessText.setText(manageText);
        manageFollowAccessText.setText(manageText);
        managePriorityAccessText.setText(manageText);
        manageManageAllModulesText.setText(manageText);
        manageBlockUsersText.setText(manageText);

        // Each row label's key is reused as the "header" extra when its manage link is tapped. For
        // example, 114 labels the group row and is also sent as header by txtManageGroupAccess.
        groupAccessText.setText(Appconstant.localLanguageList.get(114, ""));
        postAccessText.setText(Appconstant.localLanguageList.get(115, ""));
        inviteAccessText.setText(Appconstant.localLanguageList.get(116, ""));
        joinMemberAccessText.setText(Appconstant.localLanguageList.get(164, ""));
        memberDirAccessText.setText(Appconstant.localLanguageList.get(117, ""));
        memberDirDetailAccessText.setText(Appconstant.localLanguageList.get(118, ""));
        followAccessText.setText(Appconstant.localLanguageList.get(119, ""));
        priorityAccessText.setText(Appconstant.localLanguageList.get(120, ""));
        manageAllModulesText.setText(Appconstant.localLanguageList.get(121, ""));
        postEditAccessText.setText(Appconstant.localLanguageList.get(155, ""));
        postDeleteAccessText.setText(Appconstant.localLanguageList.get(156, ""));
        blockUsersText.setText(Appconstant.localLanguageList.get(687, ""));

        // Header and admin-only caption come from their own keys and are display-only; neither is
        // given a click listener.
        communityHeaderText.setText(Appconstant.localLanguageList.get(852, ""));
        adminOnlyText.setText(Appconstant.localLanguageList.get(863, ""));

        // With a bundle present but a key missing, getInt yields 0 and getString yields null, and
        // those values are what get forwarded to later screens.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getInt("group_id");
            groupName = bundle.getString("group_name");
            groupRole = bundle.getString("group_role");
        }


        // Looks up the same toolbar again. The action bar is configured here, after the extras are
        // read, because its title needs groupName.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        // Shows the up arrow; onOptionsItemSelected turns its tap into a back press.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(groupName);

        // When a value was never stored, the user id and token default to "x" and the language
        // code defaults to "en".
        preferences = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = preferences.getString("extra_user_id", "x");
        accessToken = preferences.getString("extra_access_token", "x");
        languageCode = preferences.getString("extra_current_lngcode", "en");

        // Manage links, icons, labels and the modules layout all route to onClick.
        // manageBlockUsersText is left out here and gets its own listener below.
        manageGroupAccessText.setOnClickListener(this);
        managePostAccessText.setOnClickListener(this);
        managePostEditAccessText.setOnClickListener(this);
        managePostDeleteAccessText.setOnClickListener(this);
        manageInviteAccessText.setOnClickListener(this);
        manageJoinMemberAccessText.setOnClickListener(this);
        manageMemberDirAccessText.setOnClickListener(this);
        manageMemberDirDetailAccessText.setOnClickListener(this);
        manageFollowAccessText.setOnClickListener(this);
        managePriorityAccessText.setOnClickListener(this);
        manageManageAllModulesText.setOnClickListener(this);
        groupAccessImage.setOnClickListener(this);
        postAccessImage.setOnClickListener(this);
        inviteAccessImage.setOnClickListener(this);
        joinMemberAccessImage.setOnClickListener(this);
        memberDirAccessImage.setOnClickListener(this);
        memberDirDetailAccessImage.setOnClickListener(this);
        followAccessImage.setOnClickListener(this);
        priorityAccessImage.setOnClickListener(this);
        manageAllModulesImage.setOnClickListener(this);
        postEditAccessImage.setOnClickListener(this);
        postDeleteAccessImage.setOnClickListener(this);
        blockUsersImage.setOnClickListener(this);
        blockUsersText.setOnClickListener(this);
        manageAllModulesLayout.setOnClickListener(this);

        groupAccessText.setOnClickListener(this);
        postAccessText.setOnClickListener(this);
        inviteAccessText.setOnClickListener(this);
        joinMemberAccessText.setOnClickListener(this);
        memberDirAccessText.setOnClickListener(this);
        memberDirDetailAccessText.setOnClickListener(this);
        followAccessText.setOnClickListener(this);
        priorityAccessText.setOnClickListener(this);
        manageAllModulesText.setOnClickListener(this);
        postEditAccessText.setOnClickListener(this);
        postDeleteAccessText.setOnClickListener(this);
        // This listener bypasses onClick, so no case in the switch handles the block-users manage
        // link. It builds its intent from scratch and opens ActivityGropuMemberListForUserBlock.
        manageBlockUsersText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityGroupAllAccessList.this, ActivityGropuMemberListForUserBlock.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_role", groupRole);
                intent.putExtra("group_name", groupName);
                // Sends the same type string as the group access manage link. The header uses key
                // 687, the block-users label key, and the guide keys 688–690 match those used by
                // the block-users dialog in onClick.
                intent.putExtra("type", "is_group_access");
                intent.putExtra("header", Appconstant.localLanguageList.get(687, ""));
                intent.putExtra("guide_header", Appconstant.localLanguageList.get(688, ""));
                intent.putExtra("guide_desc", Appconstant.localLanguageList.get(689, ""));
                intent.putExtra("guide_video", Appconstant.localLanguageList.get(690, ""));
                // The guide_icon extra here is img_group_access, while the block-users dialog in
                // onClick shows img_remove_user.
                intent.putExtra("guide_icon", R.drawable.img_group_access);
                startActivity(intent);


            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. Routing it to onBackPressed makes
        // up behave exactly like back, including the exit animation from onPause.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Any other menu item is left to the superclass, which decides whether it is consumed.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Built before the switch with the three group extras so that each manage case only adds
        // type, header and guide fields. Dialog cases ignore it, and the modules case replaces it.
        Intent intent = new Intent(this, ActivityGropuMemberAccessAssign.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_role", groupRole);
        intent.putExtra("group_name", groupName);
        // Two kinds of case share this switch. Label or icon ids show a guide dialog in place;
        // "txtManage…" ids start the assign screen. The two kinds of the same row use the same
        // three guide keys and, except for the member directory, the same icon.
        switch (view.getId()) {
            case R.id.txtGroupAccess:
            case R.id.imgGroupAccess:
                // DialogForGuide receives the icon and three strings in the same order the assign
                // screen later gets as guide_header, guide_desc and guide_video; here that is keys
                // 122, 123 and 124.
                Utils.DialogForGuide(this, R.drawable.img_group_access,
                        Appconstant.localLanguageList.get(122, ""),
                        Appconstant.localLanguageList.get(123, ""),
                        Appconstant.localLanguageList.get(124, ""));
                break;
            case R.id.txtJoinMemberAccess:
            case R.id.imgJoinMemberAccess:
                Utils.DialogForGuide(this, R.drawable.img_user_approve,
                        Appconstant.localLanguageList.get(165, ""),
                        Appconstant.localLanguageList.get(166, ""),
                        Appconstant.localLanguageList.get(167, ""));
                break;
            case R.id.txtManageGroupAccess:
                // Trace for txtManageGroupAccess: type "is_group_access", header from key 114 (the
                // row label), guide from keys 122–124, and icon img_group_access. The assign
                // screen therefore shows the same guide as the dialog from imgGroupAccess.
                intent.putExtra("type", "is_group_access");
                intent.putExtra("header", Appconstant.localLanguageList.get(114, ""));
                intent.putExtra("guide_header", Appconstant.localLanguageList.get(122, ""));
                intent.putExtra("guide_desc", Appconstant.localLanguageList.get(123, ""));
                intent.putExtra("guide_video", Appconstant.localLanguageList.get(124, ""));
                intent.putExtra("guide_icon", R.drawable.img_group_access);
                startActivity(intent);
                break;
            case R.id.txtManageJoinMemberAccess:
                // The join-member row uses keys outside the 114–145 block used by most rows. Its
                // label is 164 and its guide keys are 165–167.
                intent.putExtra("type", "is_allow_get_join_notification");
                intent.putExtra("header", Appconstant.localLanguageList.get(164, ""));
                intent.putExtra("guide_header", Appconstant.localLanguageList.get(165, ""));
                intent.putExtra("guide_desc", Appconstant.localLanguageList.get(166, ""));
                intent.putExtra("guide_video", Appconstant.localLanguageList.get(167, ""));
                intent.putExtra("guide_icon", R.drawable.img_user_approve);
                startActivity(intent);
                break;
            case R.id.txtPostAccess:
            case R.id.imgPostAccess:
                Utils.DialogForGuide(this, R.drawable.img_post_add, Appconstant.localLanguageList.get(125, ""), Appconstant.localLanguageList.get(126, ""), Appconstant.localLanguageList.get(127, ""));
                break;
            // Post access row: header 115, guide 125–127, icon img_post_add, with type
            // "is_post_access" telling the assign screen which permission to edit.
            case R.id.txtManagePostAccess:

                intent.putExtra("type", "is_post_access");
                intent.putExtra("header", Appconstant.localLanguageList.get(115, ""));
                intent.putExtra("guide_header", Appconstant.localLanguageList.get(125, ""));
                intent.putExtra("guide_desc", Appconstant.localLanguageList.get(126, ""));
                intent.putExtra("guide_video", Appconstant.localLanguageList.get(127, ""));
                intent.putExtra("guide_icon", R.drawable.img_post_add);
                startActivity(intent);
                break;
            case R.id.txtInviteAccess:
            case R.id.imgInviteAccess:
                Utils.DialogForGuide(this, R.drawable.img_member_invite, Appconstant.localLanguageList.get(128, ""), Appconstant.localLanguageList.get(129, ""), Appconstant.localLanguageList.get(130, ""));
                break;
            // Invite row: header 116, guide 128–130. Each manage case starts the assign screen and
            // then breaks, so only one activity is launched per tap.
            case R.id.txtManageInviteAccess:
                intent.putExtra("type", "is_invite_access");
                intent.putExtra("header", Appconstant.localLanguageList.get(116, ""));
                intent.putExtra("guide_header", Appconstant.localLanguageList.get(128, ""));
                intent.putExtra("guide_desc", Appconstant.localLanguageList.get(129, ""));
                intent.putExtra("guide_video", Appconstant.localLanguageList.get(130, ""));
                intent.putExtra("guide_icon", R.drawable.img_member_invite);
                startActivity(intent);
                break;
            // The member directory row is the one place where the dialog icon and the guide_icon
            // extra differ. The dialog uses img_quasabex_logo_color_small, while the extra uses
            // img_member_directory.
            case R.id.txtMemberDirAccess:
            case R.id.imgMemberDirAccess:
                Utils.DialogForGuide(this, R.drawable.img_quasabex_logo_color_small, Appconstant.localLanguageList.get(131, ""), Appconstant.localLanguageList.get(132, ""), Appconstant.localLanguageList.get(133, ""));
                break;
            // Header 117 with guide 131–133, but the guide_icon extra is img_member_directory,
            // unlike the icon this row's dialog shows.
            case R.id.txtManageMemberDirAccess:
                intent.putExtra("type", "is_member_dir_access");
                intent.putExtra("header", Appconstant.localLanguageList.get(117, ""));
                intent.putExtra("guide_header", Appconstant.localLanguageList.get(131, ""));
                intent.putExtra("guide_desc", Appconstant.localLanguageList.get(132, ""));
                intent.putExtra("guide_video", Appconstant.localLanguageList.get(133, ""));
                intent.putExtra("guide_icon", R.drawable.img_member_directory);
                startActivity(intent);
                break;

            case R.id.txtMemberDirDetailAccess:
            case R.id.imgMemberDirDetailAccess:
                Utils.DialogForGuide(this, R.drawable.img_member_details, Appconstant.localLanguageList.get(134, ""), Appconstant.localLanguageList.get(135, ""), Appconstant.localLanguageList.get(136, ""));
                break;
            // Member directory detail row: header 118, guide 134–136, and the same icon in the
            // extra and in its dialog.
            case R.id.txtManageMemberDirDetailAccess:
                intent.putExtra("type", "is_member_dir_detail_access");
                intent.putExtra("header", Appconstant.localLanguageList.get(118, ""));
                intent.putExtra("guide_header", Appconstant.localLanguageList.get(134, ""));
                intent.putExtra("guide_desc", Appconstant.localLanguageList.get(135, ""));
                intent.putExtra("guide_video", Appconstant.localLanguageList.get(136, ""));
                intent.putExtra("guide_icon", R.drawable.img_member_details);
                startActivity(intent);
                break;

            case R.id.txtFollowAccess:
            case R.id.imgFollowAccess:
                Utils.DialogForGuide(this, R.drawable.img_share_follower, Appconstant.localLanguageList.get(137, ""), Appconstant.localLanguageList.get(138, ""), Appconstant.localLanguageList.get(139, ""));
                break;
            // Follow row: header 119 and guide 137–139. Its type string carries an "is_allow_"
            // prefix, as do the join and priority rows.
            case R.id.txtManageFollowAccess:
                intent.putExtra("type", "is_allow_follow_access");
                intent.putExtra("header", Appconstant.localLanguageList.get(119, ""));
                intent.putExtra("guide_header", Appconstant.localLanguageList.get(137, ""));
                intent.putExtra("guide_desc", Appconstant.localLanguageList.get(138, ""));
                intent.putExtra("guide_video", Appconstant.localLanguageList.get(139, ""));
                intent.putExtra("guide_icon", R.drawable.img_share_follower);
                startActivity(intent);
                break;

            case R.id.txtPriorityAccess:
            case R.id.imgPriorityAccess:
                Utils.DialogForGuide(this, R.drawable.img_priority_add, Appconstant.localLanguageList.get(140, ""), Appconstant.localLanguageList.get(141, ""), Appconstant.localLanguageList.get(142, ""));
                break;
            // Priority row: header 120 and guide 140–142, with icon img_priority_add matching its
            // dialog.
            case R.id.txtManagePriorityAccess:
                intent.putExtra("type", "is_allow_priority_access");
                intent.putExtra("header", Appconstant.localLanguageList.get(120, ""));
                intent.putExtra("guide_header", Appconstant.localLanguageList.get(140, ""));
                intent.putExtra("guide_desc", Appconstant.localLanguageList.get(141, ""));
                intent.putExtra("guide_video", Appconstant.localLanguageList.get(142, ""));
                intent.putExtra("guide_icon", R.drawable.img_priority_add);
                startActivity(intent);
                break;
            // The text link and the whole relative layout both open the modules screen. No type or
            // guide extras are sent there.
            case R.id.txtManageManageAllModules:
            case R.id.relativeManageAllModules:
                // Replaces the prebuilt intent because the target class differs, so the three
                // group extras have to be put again on the new intent.
                intent = new Intent(this, ActivityManageGroupModule.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_role", groupRole);
                intent.putExtra("group_name", groupName);
                startActivity(intent);
                break;
            // Unlike the other rows, the modules icon has no paired label case. It shows the guide
            // from keys 143–145 while its layout opens the screen.
            case R.id.imgManageAllModules:
                Utils.DialogForGuide(this, R.drawable.img_modules, Appconstant.localLanguageList.get(143, ""), Appconstant.localLanguageList.get(144, ""), Appconstant.localLanguageList.get(145, ""));
                break;

            // Header is 155 (the post-edit label) but the guide starts at 157, because 156 belongs
            // to the post-delete label. The guide keys 157–159 are shared with the post-edit
            // dialog below.
            case R.id.txtManagePostEditAccess:
                intent.putExtra("type", "is_post_edit_access");
                intent.putExtra("header", Appconstant.localLanguageList.get(155, ""));
                intent.putExtra("guide_header", Appconstant.localLanguageList.get(157, ""));
                intent.putExtra("guide_desc", Appconstant.localLanguageList.get(158, ""));
                intent.putExtra("guide_video", Appconstant.localLanguageList.get(159, ""));
                intent.putExtra("guide_icon", R.drawable.img_feed_edit);
                startActivity(intent);
                break;

            case R.id.imgPostEditAccess:
            case R.id.txtPostEditAccess:
                Utils.DialogForGuide(this, R.drawable.img_feed_edit, Appconstant.localLanguageList.get(157, ""), Appconstant.localLanguageList.get(158, ""), Appconstant.localLanguageList.get(159, ""));

                break;
            // Post delete row: header 156 with guide keys 160–162 and icon img_feed_delete,
            // matching the dialog case that follows.
            case R.id.txtManagePostDeleteAccess:
                intent.putExtra("type", "is_post_delete_access");
                intent.putExtra("header", Appconstant.localLanguageList.get(156, ""));
                intent.putExtra("guide_header", Appconstant.localLanguageList.get(160, ""));
                intent.putExtra("guide_desc", Appconstant.localLanguageList.get(161, ""));
                intent.putExtra("guide_video", Appconstant.localLanguageList.get(162, ""));
                intent.putExtra("guide_icon", R.drawable.img_feed_delete);
                startActivity(intent);
                break;

            case R.id.imgPostDeleteAccess:
            case R.id.txtPostDeleteAccess:
                Utils.DialogForGuide(this, R.drawable.img_feed_delete, Appconstant.localLanguageList.get(160, ""), Appconstant.localLanguageList.get(161, ""), Appconstant.localLanguageList.get(162, ""));

                break;
            // Tapping the block-users label or icon lands here and only shows the guide. Its
            // manage link is handled by the separate listener in onCreate.
            case R.id.imgBlockUsers:
            case R.id.txtBlockUsers:
                Utils.DialogForGuide(this, R.drawable.img_remove_user, Appconstant.localLanguageList.get(688, ""), Appconstant.localLanguageList.get(689, ""), Appconstant.localLanguageList.get(690, ""));

                break;


        }
    }

    /**
     * Runs after startActivity or finish has queued a transition. Overriding it here therefore
     * gives both leaving this screen and opening a child screen the scale/translate animation
     * pair.
     */
    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
