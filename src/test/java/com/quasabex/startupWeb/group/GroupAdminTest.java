/*
 * Drives an admin's jobs on a group through the app's screens under Robolectric, seeding the
 * server's store directly before each test and checking it afterwards. The static helpers build
 * users, groups and intents, and write the login preferences. They also start screens, follow the
 * intent a screen started to the next one, and find list rows by the text they show;
 * GroupCreateTest imports several of them. Each test calls signIn before its first screen starts
 * so that the screens call as that user. A test that switches users calls signIn again before
 * starting the next screen.
 */
package com.quasabex.startupWeb.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.angads25.toggle.LabeledSwitch;
import com.quasabex.startupWeb.R;

import java.util.Arrays;
import java.util.Collections;

import model.group.DataGroupRulesRegulation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import support.ServerTestBase;
import util.Appconstant;

/**
 * The admin's jobs on a group, each driven through the screens as
 * the app joins them, against the stand-in server: the group and its people are put in the
 * server's store as sign-up, log-in and group creation leave them.
 */
public class GroupAdminTest extends ServerTestBase {

    // ---------------------------------------------------------------- jobs

    @Test
    public void adminSuggestsAnotherGroupToTheMembers() {
        Store.User admin = user("Asha");
        Store.Group g = group(admin);
        // A second group, owned by another user, for the admin to suggest; it is renamed so its
        // row can be found by its text.
        Store.Group lake = group(user("Bina"));
        lake.name = "Lake View";
        signIn(admin);

        Activity settings = start(ActivityGroupAdminSettings.class, adminSettingsExtras(g));
        settings.findViewById(R.id.relativeSuggestToFollow).performClick();
        Activity suggest = next(settings, ActivityGropuFollowSuggestToUser.class);
        idleUntil(() -> position(suggest, "Lake View") >= 0);
        rowWith(suggest, "Lake View").findViewById(R.id.txtFollow).performClick();
        // Once suggested, the group drops out of the list, and that marks the call as done.
        idleUntil(() -> position(suggest, "Lake View") == -1);

        // Only the lake group's id should be recorded as suggested.
        assertEquals(Collections.singletonList(lake.id), g.suggestedGroups);
    }

    @Test
    public void adminLetsInAWaitingUser() {
        Store.User admin = user("Asha");
        Store.User chen = user("Chen");
        Store.Group g = group(admin);
        Store.JoinRequest q = new Store.JoinRequest();
        // Offsetting by the group id keeps this request's id apart from those of other groups.
        q.id = 100 + g.id;
        q.groupId = g.id;
        q.userId = chen.id;
        q.createdAt = System.currentTimeMillis() / 1000;
        server.store.joinRequests.add(q);
        // Five more, older: the strip then has more rows than the group's feed.
        for (String name : Arrays.asList("Bina", "Dev", "Eva", "Farid", "Gita")) {
            Store.JoinRequest older = new Store.JoinRequest();
            // The list grows on every pass, so each id differs. With g.id 1 and only q stored,
            // q.id is 101 and the older ones get 102, 103, 104, 105 and 106.
            older.id = q.id + server.store.joinRequests.size();
            older.groupId = g.id;
            older.userId = user(name).id;
            // Sixty seconds before Chen's request, so Chen's is the newest.
            older.createdAt = q.createdAt - 60;
            server.store.joinRequests.add(older);
        }
        // Without complete info, the dashboard would open the update screen, and next() below
        // would find that instead of the request list.
        completeInfo(g);
        signIn(admin);

        // The dashboard's join-request strip ends with the view-more row, which opens the full list.
        Activity home = start(MainActivityGroupDetails.class, extras(g));
        // The feed list may not exist yet, so it is checked for null before a row holding Chen's
        // name is looked for.
        idleUntil(() -> home.findViewById(R.id.postsRecyclerView) != null
                && rowOf(home.findViewById(R.id.postsRecyclerView), "Chen Test") != null);
        // The join-request strip is the first RecyclerView nested inside the feed row that shows
        // Chen's name.
        RecyclerView strip = laidOut(find(rowOf(home.findViewById(R.id.postsRecyclerView), "Chen Test"), RecyclerView.class));
        // The view-more row is the strip's last adapter position.
        int viewMore = strip.getAdapter().getItemCount() - 1;
        strip.scrollToPosition(viewMore);
        // Scrolling and laying out again ensure that the last position has a view holder to click.
        laidOut(strip).findViewHolderForAdapterPosition(viewMore).itemView.performClick();
        Activity requests = next(home, ActivityPendingJoiningRequest.class);
        idleUntil(() -> position(requests, "Chen Test") >= 0);
        rowWith(requests, "Chen Test").findViewById(R.id.relativeAccept).performClick();
        // Accepting is done once Chen appears among the members.
        idleUntil(() -> g.members.containsKey(chen.id));

        // The accepted request must be gone from the store.
        assertFalse(server.store.joinRequests.contains(q));
    }

    @Test
    public void adminEditsTheGroupsLinks() {
        Store.User admin = user("Asha");
        Store.Group g = group(admin);
        signIn(admin);

        Activity settings = start(ActivityGroupAdminSettings.class, adminSettingsExtras(g));
        settings.findViewById(R.id.relativeEditGroupInfo).performClick();
        Activity details = next(settings, ActivityEditGroupAllDetails.class);
        // The group's name appearing anywhere on the screen shows that the details have loaded.
        idleUntil(() -> shows(details.getWindow().getDecorView(), g.name));
        details.findViewById(R.id.imgChangeGroupSocial).performClick();
        Activity social = next(details, com.quasabex.startupWeb.createGroup.ActivityAddEditGroupSocialInfo.class);
        ((EditText) social.findViewById(R.id.edtWebSiteUrl)).setText("https://greenpark.example");
        social.findViewById(R.id.imgSend).performClick();
        // The social screen finishes once its save call has answered.
        idleUntil(social::isFinishing);

        assertEquals("https://greenpark.example", g.websiteUrl);
    }

    @Test
    public void adminRenamesTheGroupInItsBasicInfo() {
        Store.User admin = user("Asha");
        Store.Group g = group(admin);
        completeInfo(g);
        signIn(admin);

        Activity settings = start(ActivityGroupAdminSettings.class, adminSettingsExtras(g));
        settings.findViewById(R.id.relativeEditGroupInfo).performClick();
        Activity details = next(settings, ActivityEditGroupAllDetails.class);
        idleUntil(() -> shows(details.getWindow().getDecorView(), g.name));
        details.findViewById(R.id.imgChangeGroupBasicInfo).performClick();
        Activity basic = next(details, com.quasabex.startupWeb.createGroup.ActivityAddEditGroupBasicInfo.class);
        // Lets the screen's own loading finish before the new name is typed, so the typed name is
        // not replaced.
        idleUntilQuiet();
        ((EditText) basic.findViewById(R.id.edtGroupName)).setText("Green Park Society");
        basic.findViewById(R.id.imgSend).performClick();
        idleUntil(basic::isFinishing);

        assertEquals("Green Park Society", g.name);
    }

    @Test
    public void aSocialIconTappedWhileTheDetailsLoadDoesNothing() {
        Store.User admin = user("Asha");
        Store.Group g = group(admin);
        signIn(admin);

        Activity settings = start(ActivityGroupAdminSettings.class, adminSettingsExtras(g));
        settings.findViewById(R.id.relativeEditGroupInfo).performClick();
        // Replies are held back so the details screen is still loading when the icon is tapped.
        server.holdReplies(true);
        try {
            Activity details = next(settings, ActivityEditGroupAllDetails.class);
            details.findViewById(R.id.imgSocialFacebook).performClick();
            // Released inside the try so the screen can finish loading. The finally block releases
            // again in case an assertion throws first.
            server.holdReplies(false);
            idleUntil(() -> shows(details.getWindow().getDecorView(), g.name));
            // The early tap must have started nothing, even after the details arrived.
            assertNull(shadowOf(details).getNextStartedActivity());
        } finally {
            server.holdReplies(false);
        }
    }

    @Test
    public void adminPicksTheGroupsPlaceForItsContactInfo() {
        Store.User admin = user("Asha");
        Store.Group g = group(admin);
        signIn(admin);

        Activity settings = start(ActivityGroupAdminSettings.class, adminSettingsExtras(g));
        settings.findViewById(R.id.relativeEditGroupInfo).performClick();
        Activity details = next(settings, ActivityEditGroupAllDetails.class);
        idleUntil(() -> shows(details.getWindow().getDecorView(), g.name));
        details.findViewById(R.id.imgEditGroupContact).performClick();
        Activity contact = next(details, com.quasabex.startupWeb.createGroup.ActivityAddEditGroupContactInfo.class);
        ((EditText) contact.findViewById(R.id.edtGroupAdminName)).setText("Asha Patel");
        contact.findViewById(R.id.edtLatLng).performClick();
        // Peeked rather than taken, because next() below takes this same intent, and receiveResult
        // needs it to match the request.
        Intent asked = shadowOf(contact).peekNextStartedActivity();
        Activity picker = next(contact, com.google.android.gms.location.places.ui.PlacePickerActivity.class);
        ((EditText) picker.findViewById(android.R.id.text1)).setText("Club House");
        ((EditText) picker.findViewById(android.R.id.input)).setText("12 Lake Road");
        ((EditText) picker.findViewById(android.R.id.edit)).setText("23.0225,72.5714");
        // button1 makes the picker set its result from the three fields typed above.
        picker.findViewById(android.R.id.button1).performClick();
        // Delivers the picker's result code and data to the contact screen as the answer to its
        // pick request.
        shadowOf(contact).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        contact.findViewById(R.id.imgSend).performClick();
        idleUntil(contact::isFinishing);

        // The "lat,lng" text is expected to be split at the comma into latitude and longitude.
        assertEquals("23.0225", g.latitude);
        assertEquals("72.5714", g.longitude);
        assertEquals("12 Lake Road", g.address);
        // The place's name is expected to arrive with a "Place: " prefix.
        assertEquals("Place: Club House", g.area);
    }

    @Test
    public void adminsOwnKeyhashShowsOnTheInfoTab() {
        Store.User admin = user("Asha");
        Store.Group g = group(admin);
        completeInfo(g);
        signIn(admin);

        // The key-word editor also needs the group's master category.
        Activity editor = start(ActivityAddEditGroupKeyhash.class, extras(g).putExtra("master_cat_id", g.masterCatId));
        idleUntilQuiet();
        ((EditText) editor.findViewById(R.id.edtCustom)).setText("Composting");
        // The custom word must be added to the list before sending, or it is not saved.
        editor.findViewById(R.id.imgAddCustomData).performClick();
        editor.findViewById(R.id.imgSend).performClick();
        idleUntil(editor::isFinishing);
        // A fresh dashboard reads the saved word back from the server.
        Activity home = start(MainActivityGroupDetails.class, extras(g));
        idleUntilQuiet();
        // The INFO tab loads when it is shown; the saved word is among its tags.
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(3);
        idleUntil(() -> shows(home.getWindow().getDecorView(), "Composting"));
    }

    @Test
    public void adminCompletesThePrimaryInfoWhenAlerted() {
        Store.User admin = user("Asha");
        Store.Group g = group(admin);
        signIn(admin);

        // The group has no logo, mobile or e-mail, so the admin's dashboard opens the update screen.
        Activity home = start(MainActivityGroupDetails.class, extras(g));
        // The dashboard starts the update screen on its own after loading, so the test waits for
        // any started intent on the application.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity update = next(home, ActivityAdminUpdateGroupPrimaryInfo.class);
        ((EditText) update.findViewById(R.id.edtGroupmobile)).setText("+919876543210");
        ((EditText) update.findViewById(R.id.edtGroupEmil)).setText("office@greenpark.example");
        update.findViewById(R.id.imgSend).performClick();
        idleUntil(update::isFinishing);

        assertEquals("+919876543210", g.mobile);
        assertEquals("office@greenpark.example", g.email);
    }

    @Test
    public void aNewStateWithoutItsCityIsNotSent() {
        // Maps language key 948 to "#948", so the toast can be matched to the key it came from.
        Appconstant.localLanguageList.put(948, "#948");
        Store.User admin = user("Asha");
        Store.Group g = group(admin);
        completeInfo(g);
        // An empty logo, even with the rest complete, makes the dashboard raise the update alert.
        g.logo = "";
        signIn(admin);

        Activity home = start(MainActivityGroupDetails.class, extras(g));
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity update = next(home, ActivityAdminUpdateGroupPrimaryInfo.class);
        idleUntilQuiet();
        // Picking another state clears the city, and none is picked for it.
        laidOut(update.findViewById(R.id.recyclerViewState)).findViewHolderForAdapterPosition(1).itemView.performClick();
        idleUntilQuiet();
        update.findViewById(R.id.imgSend).performClick();
        idleUntilQuiet();

        // The key-948 message must show, and the city id stays at 1 because nothing was sent.
        assertEquals("#948", ShadowToast.getTextOfLatestToast());
        assertEquals(1, g.cityId);
    }

    @Test
    public void adminSubmitsTheRegistrationProofAndReadsItBack() {
        Store.User admin = user("Asha");
        Store.Group g = group(admin);
        signIn(admin);

        Activity add = start(com.quasabex.startupWeb.createGroup.ActivityAddGroupVerificationDocument.class, extras(g));
        ((EditText) add.findViewById(R.id.edtRegNo)).setText("GUJ/1234/2019");
        ((EditText) add.findViewById(R.id.edtRegDate)).setText("12/03/2019");
        // Who registered it is asked for before anything is sent.
        add.findViewById(R.id.imgSend).performClick();
        idleUntilQuiet();
        // No call to the proof path, so the missing "registered by" field stopped the send.
        assertNull(server.lastCall("group/submitgroupregistrationproof/"));
        ((EditText) add.findViewById(R.id.edtRegBy)).setText("Registrar of Societies");
        add.findViewById(R.id.imgSend).performClick();
        idleUntil(add::isFinishing);
        assertEquals("GUJ/1234/2019", g.regNo);

        Activity view = start(com.quasabex.startupWeb.createGroup.ActivityViewGroupVerificationDetails.class, extras(g));
        // The view screen reads the saved proof back and fills "registered by" from it.
        idleUntil(() -> "Registrar of Societies".contentEquals(((EditText) view.findViewById(R.id.edtRegBy)).getText()));
    }

    @Test
    public void adminTakesABannerOff() {
        Store.User admin = user("Asha");
        Store.Group g = group(admin);
        // Two banners under ids 1 and 2; the edit intent below lists them in the same order.
        g.banners.put(1, "uploads/group/one.jpg");
        g.banners.put(2, "uploads/group/two.jpg");
        signIn(admin);

        // What FragmentGroupModules puts from the banners group/groupmodule/ listed.
        Intent edit = extras(g).putIntegerArrayListExtra("ids", new java.util.ArrayList<>(Arrays.asList(1, 2)))
                .putStringArrayListExtra("imgs", new java.util.ArrayList<>(Arrays.asList("one.jpg", "two.jpg")));
        Activity banners = start(GroupBannerEditActivity.class, edit);
        // Closes the first row, which is banner 1, and then saves through the menu item.
        list(banners).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgClose).performClick();
        shadowOf(banners).clickMenuItem(R.id.action_save);
        idleUntil(banners::isFinishing);

        // Only banner 2 should be left.
        assertEquals(Collections.singleton(2), g.banners.keySet());
    }

    @Test
    public void adminRemovesAMemberAndLetsHimBack() {
        Store.User admin = user("Asha");
        Store.User dev = user("Dev");
        Store.Group g = group(admin, dev);
        signIn(admin);

        Activity access = start(ActivityGroupAllAccessList.class, extrasWithRole(g));
        access.findViewById(R.id.txtManageBlockUsers).performClick();
        Activity members = next(access, ActivityGropuMemberListForUserBlock.class);
        idleUntil(() -> position(members, "Dev Test") >= 0);
        rowWith(members, "Dev Test").findViewById(R.id.relativeReject).performClick();
        // Removing asks for confirmation first.
        answerYes();
        idleUntil(() -> position(members, "Dev Test") == -1);
        assertFalse(g.members.containsKey(dev.id));
        // The removed member ends up in the blocked map rather than simply being dropped.
        assertTrue(g.blocked.containsKey(dev.id));

        Activity settings = start(ActivityGroupAdminSettings.class, adminSettingsExtras(g));
        settings.findViewById(R.id.relativeBlockUsers).performClick();
        Activity blocked = next(settings, ActivityUserBlockList.class);
        idleUntil(() -> position(blocked, "Dev Test") >= 0);
        // Turning the switch off only marks the row; the save button sends the change.
        rowWith(blocked, "Dev Test").findViewById(R.id.singleSwitch).performClick();
        blocked.findViewById(R.id.txtSave).performClick();
        idleUntil(() -> position(blocked, "Dev Test") == -1);
        assertFalse(g.blocked.containsKey(dev.id));
    }

    @Test
    public void adminGivesAMemberTheRightToInvite() {
        Store.User admin = user("Asha");
        Store.User eva = user("Eva");
        Store.Group g = group(admin, eva);
        // The right starts off (0) so that the switch turns it on.
        g.members.get(eva.id).access.put("is_invite_access", 0);
        signIn(admin);

        Activity settings = start(ActivityGroupAdminSettings.class, adminSettingsExtras(g));
        settings.findViewById(R.id.txtMemberAccess).performClick();
        Activity access = next(settings, ActivityGroupAllAccessList.class);
        access.findViewById(R.id.txtManageInviteAccess).performClick();
        Activity assign = next(access, ActivityGropuMemberAccessAssign.class);
        idleUntil(() -> position(assign, "Eva Test") >= 0);
        rowWith(assign, "Eva Test").findViewById(R.id.singleSwitch).performClick();
        assign.findViewById(R.id.txtSave).performClick();
        idleUntil(assign::isFinishing);
        assertEquals(1, g.members.get(eva.id).access("is_invite_access"));

        // The right as the screen reads it next time.
        Activity again = start(ActivityGropuMemberAccessAssign.class, assign.getIntent());
        idleUntil(() -> position(again, "Eva Test") >= 0);
        assertTrue(((LabeledSwitch) rowWith(again, "Eva Test").findViewById(R.id.singleSwitch)).isOn());
    }

    @Test
    public void adminLetsAMemberAddToOneModule() {
        Store.User admin = user("Asha");
        Store.User eva = user("Eva");
        Store.Group g = group(admin, eva);
        // The first module in the map's iteration order; the assert below expects the right on it
        // alone.
        Store.GroupModule notices = g.modules.values().iterator().next();
        signIn(admin);

        Activity access = start(ActivityGroupAllAccessList.class, extrasWithRole(g));
        access.findViewById(R.id.txtManageManageAllModules).performClick();
        Activity modules = next(access, ActivityManageGroupModule.class);
        idleUntil(() -> position(modules, "Notice Board") >= 0);
        rowWith(modules, "Notice Board").performClick();
        Activity rights = next(modules, ActivityGroupModuleManageViewAddEditDelete.class);
        rights.findViewById(R.id.txtManageAdd).performClick();
        Activity assign = next(rights, GroupModuleMemberAccessAssign.class);
        idleUntil(() -> position(assign, "Eva Test") >= 0);
        rowWith(assign, "Eva Test").findViewById(R.id.singleSwitch).performClick();
        assign.findViewById(R.id.txtSave).performClick();
        idleUntil(assign::isFinishing);

        assertEquals(1, notices.access(g.members.get(eva.id), "is_post_add_access"));
        // The second module in iteration order must keep the right at 0.
        assertEquals(0, g.modules.values().toArray(new Store.GroupModule[0])[1].access(g.members.get(eva.id), "is_post_add_access"));
    }

    @Test
    public void adminSwitchesAModuleOffAndAddsAnother() {
        Store.User admin = user("Asha");
        Store.Group g = group(admin);
        signIn(admin);

        Activity settings = start(ActivityGroupAdminSettings.class, adminSettingsExtras(g));
        settings.findViewById(R.id.relativeManageModules).performClick();
        Activity modules = next(settings, ActivityGroupModulesActiveInactive.class);
        idleUntil(() -> position(modules, "Useful Links") >= 0);
        rowWith(modules, "Useful Links").findViewById(R.id.singleSwitch).performClick();
        // Switching a module off asks for confirmation.
        answerYes();
        // "Useful Links" is expected to be sub-category 2 of the seeded modules.
        idleUntil(() -> moduleOf(g, 2).disabled == 1);

        modules.findViewById(R.id.relativeAddModules).performClick();
        Activity add = next(modules, ActivityNewModuleAddForGroup.class);
        idleUntil(() -> position(add, "Videos") >= 0);
        rowWith(add, "Videos").findViewById(R.id.txtJoin).performClick();
        answerYes();
        // "Videos" is expected to be added as sub-category 4.
        idleUntil(() -> moduleOf(g, 4) != null);
    }

    @Test
    public void adminTurnsAPostTypeOff() {
        Store.User admin = user("Asha");
        Store.Group g = group(admin);
        signIn(admin);

        Activity settings = start(ActivityGroupAdminSettings.class, adminSettingsExtras(g));
        settings.findViewById(R.id.relativeManagePostSubject).performClick();
        Activity subjects = next(settings, ActivityGroupSubjectEdit.class);
        idleUntil(() -> position(subjects, "Question") >= 0);
        rowWith(subjects, "Question").findViewById(R.id.switchMember).performClick();
        subjects.findViewById(R.id.txtSave).performClick();
        idleUntil(subjects::isFinishing);

        // Turning "Question" off should leave exactly post type 4 recorded as off.
        assertEquals(Collections.singletonList(4), g.offPostTypes);
    }

    @Test
    public void adminWritesARuleAndAMemberReadsIt() {
        Store.User admin = user("Asha");
        Store.User eva = user("Eva");
        Store.Group g = group(admin, eva);
        signIn(admin);

        Activity settings = start(ActivityGroupAdminSettings.class, adminSettingsExtras(g));
        settings.findViewById(R.id.relativeRulesRegulation).performClick();
        Activity rules = next(settings, ActivityGroupRulesRegulationList.class);
        rules.findViewById(R.id.relativeCreateRulesRegulation).performClick();
        // The add screen is built straight from the intent the list started.
        Intent addIntent = shadowOf(rules).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(ActivityGroupRulesRegulationAddEdit.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.edtRuleTitle)).setText("Quiet hours");
        ((EditText) add.findViewById(R.id.edtRuleDesc)).setText("No music after ten.");
        add.findViewById(R.id.txtSave).performClick();
        idleUntil(add::isFinishing);
        // The group has no rules before this, so the first rule in the map is the new one.
        assertEquals("Quiet hours", g.rules.values().iterator().next().title);

        signIn(eva);
        // The same group extras, but with the role of an ordinary member.
        Intent asMember = extras(g).putExtra("group_role", "normal");
        Activity read = start(ActivityGroupRulesRegulationList.class, asMember);
        // The list numbers its rows, so the first rule shows as "1. Quiet hours".
        idleUntil(() -> position(read, "1. Quiet hours") >= 0);
        // A member reads the rules and is offered no way to write one.
        assertEquals(View.GONE, read.findViewById(R.id.relativeCreateRulesRegulation).getVisibility());
        rowWith(read, "1. Quiet hours").performClick();
        Activity detail = next(read, ActivityGroupRulesRegulationDetailView.class);
        assertEquals("No music after ten.", ((TextView) detail.findViewById(R.id.txtRuleDesc)).getText().toString());
    }

    @Test
    public void adminDisablesTheGroupAndAMemberOpensItsSettings() {
        Store.User admin = user("Asha");
        Store.User eva = user("Eva");
        Store.Group g = group(admin, eva);
        signIn(admin);

        Activity settings = start(ActivityGroupAdminSettings.class, adminSettingsExtras(g));
        settings.findViewById(R.id.relativeDisableEnableGroup).performClick();
        answerYes();
        // The toast names the group, and it is used to know that the call has answered.
        idleUntil(() -> (g.name + " is disabled.").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, g.disabled);

        signIn(eva);
        // Member settings get the admin-settings extras with the role set to normal, and must pass
        // that role on to the rules list.
        Intent memberExtras = adminSettingsExtras(g).putExtra("group_role", "normal");
        Activity mine = start(ActivityGroupNormalUserSettings.class, memberExtras);
        mine.findViewById(R.id.txtRulesRegulation).performClick();
        Intent rules = shadowOf(mine).getNextStartedActivity();
        assertEquals(ActivityGroupRulesRegulationList.class.getName(), rules.getComponent().getClassName());
        assertEquals("normal", rules.getStringExtra("group_role"));
    }

    @Test
    public void theLabelAndTheNextQuestionFollowTheNewState() {
        // Every language key maps to "#" plus the key, so labels and messages are compared by the
        // key they come from.
        for (int key : server.store.languageKeys) {
            Appconstant.localLanguageList.put(key, "#" + key);
        }
        Store.User admin = user("Asha");
        Store.Group g = group(admin);
        completeInfo(g);
        signIn(admin);

        // Just disabled, the settings read as they do when opened on a disabled group.
        Activity settings = start(ActivityGroupAdminSettings.class, adminSettingsExtras(g));
        settings.findViewById(R.id.relativeDisableEnableGroup).performClick();
        answerYes();
        idleUntil(() -> g.disabled == 1);
        idleUntilQuiet();
        // After disabling, the settings label must use key 691, the same key the drawer shows on a
        // disabled group below.
        assertEquals("#691", ((TextView) settings.findViewById(R.id.txtDisableEnableGroup)).getText().toString());

        // The drawer enables it, then offers to disable it.
        Activity home = start(MainActivityGroupDetails.class, extras(g));
        idleUntilQuiet();
        TextView item = home.findViewById(R.id.txtDeleteGroup);
        // The drawer item is read only after it shows key 691, because the group was disabled
        // above.
        idleUntil(() -> "#691".contentEquals(item.getText()));
        idleUntilQuiet();
        item.performClick();
        answerYes();
        idleUntil(() -> g.disabled == 0);
        idleUntilQuiet();
        // Enabled again, the item switches to key 692, and the question it asks next uses key 862.
        assertEquals("#692", item.getText().toString());
        item.performClick();
        assertEquals("#862", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void aRuleWithoutTitleIsNotSent() {
        Store.User admin = user("Asha");
        Store.Group g = group(admin);
        signIn(admin);

        Activity add = start(ActivityGroupRulesRegulationAddEdit.class, extras(g).putExtra("type", "add"));
        ((EditText) add.findViewById(R.id.edtRuleDesc)).setText("No music after ten.");
        add.findViewById(R.id.txtSave).performClick();
        idleUntilQuiet();

        // The empty title gets an error, and no rule reaches the store.
        assertNotNull(((EditText) add.findViewById(R.id.edtRuleTitle)).getError());
        assertTrue(g.rules.isEmpty());
        assertFalse(add.isFinishing());
    }

    @Test
    public void anEditedRuleKeepsItsIdAndTakesTheNewText() {
        Store.User admin = user("Asha");
        Store.Group g = group(admin);
        Store.Rule rule = new Store.Rule();
        rule.id = 1;
        rule.title = "Parking";
        rule.text = "Visitors park outside.";
        g.rules.put(rule.id, rule);
        signIn(admin);

        ActivityGroupRulesRegulationList rules = start(ActivityGroupRulesRegulationList.class, extrasWithRole(g));
        // The screen's rulesList field fills once the server has replied.
        idleUntil(() -> !rules.rulesList.isEmpty());
        DataGroupRulesRegulation.GroupRulesList shown = rules.rulesList.get(0);
        // The model shown in the list goes to the editor, which carries the rule's id on to the
        // save.
        Intent edit = extras(g).putExtra("type", "edit").putExtra("model", shown);
        Activity editor = start(ActivityGroupRulesRegulationAddEdit.class, edit);
        assertEquals("Parking", ((EditText) editor.findViewById(R.id.edtRuleTitle)).getText().toString());
        ((EditText) editor.findViewById(R.id.edtRuleDesc)).setText("Visitors park at the gate.");
        editor.findViewById(R.id.txtSave).performClick();
        idleUntil(editor::isFinishing);

        // Editing must not add a rule under another id.
        assertEquals(Collections.singleton(1), g.rules.keySet());
        assertEquals("Visitors park at the gate.", rule.text);
    }

    @Test
    public void onlyTheAdminMayChangeRights() {
        Store.User admin = user("Asha");
        Store.User eva = user("Eva");
        Store.Group g = group(admin, eva);
        // Eva is a member but opens the screens with admin extras, so only the server's check can
        // refuse her.
        signIn(eva);

        Activity settings = start(ActivityGroupAdminSettings.class, adminSettingsExtras(g));
        settings.findViewById(R.id.relativeDisableEnableGroup).performClick();
        answerYes();
        idleUntil(() -> "Only the group's admin can do this.".equals(ShadowToast.getTextOfLatestToast()));

        // The refused call leaves the group enabled.
        assertEquals(0, g.disabled);
    }

    // ---------------------------------------------------------------- helpers

    /** A user who signed up and logged in (the server knows their session). */
    public static Store.User user(String name) {
        Store.User u = new Store.User();
        // The next free id in the store's user map.
        u.id = Store.nextId(server.store.users);
        u.fname = name;
        u.lname = "Test";
        u.email = name.toLowerCase() + u.id + "@example.com";
        // The session token that signIn stores, so the server can recognise the user's calls.
        u.token = "token" + u.id;
        u.countryId = 1;
        u.stateId = 1;
        u.cityId = 1;
        server.store.users.put(u.id, u);
        return u;
    }

    /** What the app keeps after a login, so that its screens call as this user. */
    public static void signIn(Store.User u) {
        // The file name and keys must be the ones the app reads. commit writes synchronously, so
        // the values are in place before the next screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("startweb_local_pref", 0).edit()
                .putString("extra_user_id", String.valueOf(u.id))
                .putString("extra_access_token", u.token)
                .putString("extra_current_lngcode", "en")
                .commit();
    }

    /**
     * A group of the first community type with the first two of its modules, as
     * group/createnewgroup/ leaves one, and the given members.
     */
    public static Store.Group group(Store.User admin, Store.User... members) {
        Store.Group g = new Store.Group();
        g.id = Store.nextId(server.store.groups);
        g.name = "Green Park " + g.id;
        // The unique name is built from the id so that groups made in the same test do not clash.
        g.uniqueName = "greenpark" + g.id;
        g.adminUserId = admin.id;
        g.masterCatId = 1;
        g.groupTypeId = 2;
        Store.Member a = new Store.Member();
        a.userId = admin.id;
        // Only the admin's Member gets a role; the other members keep the default.
        a.role = "admin";
        g.members.put(admin.id, a);
        for (Store.User u : members) {
            Store.Member m = new Store.Member();
            m.userId = u.id;
            g.members.put(u.id, m);
        }
        // Module ids are 1000 times the group id plus 1 and 2, e.g. group 2 gets 2001 and 2002, so
        // ids from different groups do not collide.
        int moduleId = 1000 * g.id;
        for (int subCatId : Arrays.asList(1, 2)) {
            Store.GroupModule m = new Store.GroupModule();
            m.id = ++moduleId;
            m.subCatId = subCatId;
            // Sub-categories 1 and 2, which moduleOf and the tests look up by sub-category.
            g.modules.put(m.id, m);
        }
        server.store.groups.put(g.id, g);
        return g;
    }

    /** The group's primary info filled in, as the admin completes it when alerted: its dashboard then raises no alert. */
    public static void completeInfo(Store.Group g) {
        // Filling these fields means the dashboard raises no alert, unless a test blanks one again
        // afterwards.
        g.shortDesc = "Residents of Green Park";
        g.mobile = "+919876543210";
        g.email = "office@greenpark.example";
        g.logo = "uploads/group/logo.png";
        g.countryId = 1;
        g.stateId = 1;
        g.cityId = 1;
    }

    /**
     * Returns the first module with that sub-category, or null if the group has none.
     */
    public static Store.GroupModule moduleOf(Store.Group g, int subCatId) {
        for (Store.GroupModule m : g.modules.values()) {
            if (m.subCatId == subCatId) {
                return m;
            }
        }
        return null;
    }

    public static Intent extras(Store.Group g) {
        // Id and name, the extras every group screen here is started with.
        return new Intent().putExtra("group_id", g.id).putExtra("group_name", g.name);
    }

    /** What the drawer and the admin settings put for the group's screens. */
    public static Intent extrasWithRole(Store.Group g) {
        return extras(g).putExtra("group_role", "admin");
    }

    /** What FragmentGroupDashBoard puts when an admin opens the group's settings. */
    public static Intent adminSettingsExtras(Store.Group g) {
        // The disabled flag is read when this method is called, so the extras do not follow later
        // changes to the group.
        return extrasWithRole(g).putExtra("strUserIdentity", "").putExtra("strAdminUserId", String.valueOf(g.adminUserId))
                .putExtra("is_group_disabled", g.disabled);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent extras) {
        // setClass points the intent at the screen, and setup() runs it through create, start and
        // resume before it is returned.
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The screen that from started, which must be of that class, brought up with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The started screen is built from its own intent, so it gets the extras the previous
        // screen put.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    public static void answerYes() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no question was asked", dialog);
        // Confirms the most recent dialog with its positive button, and fails if no dialog was
        // shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The screen's list, laid out tall enough to hold its rows. */
    public static RecyclerView list(Activity screen) {
        // The first RecyclerView found depth-first under the window, so a screen with several
        // lists yields the outermost or earliest one.
        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        assertNotNull("the screen shows no list", list);
        return laidOut(list);
    }

    /** The position of the row that shows this text, -1 when none does. */
    public static int position(Activity screen, String text) {
        RecyclerView list = list(screen);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Rows without a view holder after layout are skipped, so a row that never binds
            // counts as absent.
            if (holder != null && shows(holder.itemView, text)) {
                return i;
            }
        }
        return -1;
    }

    public static View rowWith(Activity screen, String text) {
        int pos = position(screen, text);
        assertTrue("no row shows " + text, pos >= 0);
        // list() lays the list out again before the holder at that position is read.
        return list(screen).findViewHolderForAdapterPosition(pos).itemView;
    }

    static boolean shows(View v, String text) {
        // Searches depth-first, matching any TextView (EditText included) whose whole text equals
        // the given string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A fixed 480 by 8000 pixel layout, taller than the dialog's, so long lists still bind
        // their rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    /** The row of the list, laid out, that shows this text; null when none does. */
    private static View rowOf(RecyclerView list, String text) {
        // Lays the list out so that its rows have view holders to search.
        laidOut(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    private static <V extends View> V find(View v, Class<V> type) {
        // Returns the view itself when it matches, otherwise the first match in its children,
        // depth-first.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
