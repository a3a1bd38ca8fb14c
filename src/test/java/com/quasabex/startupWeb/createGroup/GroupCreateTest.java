/*
 * Drives the group-creation screens under Robolectric, using GroupAdminTest's helpers to make
 * users, sign them in, start screens, follow each started intent and find list rows by their text.
 * Two tests walk whole paths. One goes from the request screens to the request list. The other
 * takes a verified request through basic info and module choice to the unique-ID screen. The other
 * two check that an unverified request starts nothing, and that a user who already admins five
 * groups lands on the limit screen instead. Every test seeds or reads the server's store directly,
 * and calls signIn before the first screen starts.
 */
package com.quasabex.startupWeb.createGroup;

import static com.quasabex.startupWeb.group.GroupAdminTest.next;
import static com.quasabex.startupWeb.group.GroupAdminTest.position;
import static com.quasabex.startupWeb.group.GroupAdminTest.rowWith;
import static com.quasabex.startupWeb.group.GroupAdminTest.signIn;
import static com.quasabex.startupWeb.group.GroupAdminTest.start;
import static com.quasabex.startupWeb.group.GroupAdminTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.appDashboard.MainActivity;
import com.quasabex.startupWeb.group.GroupAdminTest;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.Store;
import support.ServerTestBase;

/**
 * How a group is born: the request to create one, through the
 * request screens, and the group made from a verified request, through the creation steps.
 */
public class GroupCreateTest extends ServerTestBase {

    @Test
    public void userAsksToCreateAGroup() {
        Store.User asha = user("Asha");
        signIn(asha);

        Activity first = start(ActivityGroupCreationRequestScreenFirst.class, new Intent());
        // The first screen fills its list after starting, so the post button is tapped only once a
        // "Modules" row is shown.
        idleUntil(() -> position(first, "Modules") >= 0);
        first.findViewById(R.id.fabPost).performClick();
        Activity second = next(first, ActivityGroupCreationRequestScreenSecond.class);
        second.findViewById(R.id.imgNext).performClick();
        Activity form = next(second, ActivityGroupCreationRequestScreenThird.class);
        // The form shows "+91" once it has loaded. The stored mobile asserted below is that code
        // joined to the typed number, "+91" + "9876543210", so the wait must come first.
        idleUntil(() -> "+91".contentEquals(((TextView) form.findViewById(R.id.txtCountryCode)).getText()));
        ((EditText) form.findViewById(R.id.edtNameOfGroup)).setText("Green Park Residents");
        ((EditText) form.findViewById(R.id.edtGroupPurpose)).setText("News of the society");
        ((EditText) form.findViewById(R.id.edtEmail)).setText(asha.email);
        ((EditText) form.findViewById(R.id.edtInchargeName)).setText("Asha Test");
        ((EditText) form.findViewById(R.id.edtInchargeNumber)).setText("9876543210");
        form.findViewById(R.id.edtSelectCommunityType).performClick();
        // Tapping the community-type field opens a dialog list, and pick taps its row by title.
        pick(ShadowDialog.getLatestDialog(), "Residential Society");
        form.findViewById(R.id.checkBoxAgreeTermCindition).performClick();
        form.findViewById(R.id.txtSubmit).performClick();
        // Submitting is only done once the form finishes, and by then it has started the request
        // list that next() follows.
        idleUntil(form::isFinishing);

        // The new request's row must show the verified mark.
        Activity requests = next(form, ActivityGroupInquiryVerifiedList.class);
        idleUntil(() -> position(requests, "Green Park Residents") >= 0);
        View row = rowWith(requests, "Green Park Residents");
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgVerified).getVisibility());
        // The newest inquiry is the last one appended to the store's list.
        Store.GroupInquiry q = server.store.groupInquiries.get(server.store.groupInquiries.size() - 1);
        // The test expects "Residential Society" to arrive as master category 1.
        assertEquals(1, q.masterCatId);
        assertEquals("+919876543210", q.inchargeMobile);
    }

    @Test
    public void userCreatesTheGroupFromAVerifiedRequest() {
        Store.User asha = user("Asha");
        // A verified request (1), so its row in the list leads on to group creation.
        inquiry(asha, 1);
        signIn(asha);

        Activity requests = start(ActivityGroupInquiryVerifiedList.class, new Intent().putExtra("type", "main"));
        idleUntil(() -> position(requests, "Green Park Residents") >= 0);
        rowWith(requests, "Green Park Residents").performClick();
        Activity basic = next(requests, ActivityCreateGroupBasicInfo.class);
        // Picks the "Closed" type; the store is then expected to hold group type 2.
        rowWith(basic, "Closed").findViewById(R.id.radioGroupType).performClick();
        basic.findViewById(R.id.txtSubmit).performClick();
        Activity modules = next(basic, ActivityCreateGroupSelectCatModule.class);
        idleUntil(() -> position(modules, "Photo Gallery") >= 0);
        rowWith(modules, "Photo Gallery").findViewById(R.id.chkModule).performClick();
        modules.findViewById(R.id.txtNext).performClick();
        // The module step finishing marks the create call as answered.
        idleUntil(modules::isFinishing);

        Activity created = next(modules, ActivityCreateGroupSeeGroupUniqueID.class);
        // The expected unique ID is the group name lower-cased with its spaces removed: "Green
        // Park Residents" becomes "greenparkresidents".
        assertEquals("greenparkresidents", ((TextView) created.findViewById(R.id.txtGropuID)).getText().toString());
        // The ID screen carries the new group's id as "group_id", which is the key into the
        // store's groups.
        Store.Group g = server.store.groups.get(created.getIntent().getIntExtra("group_id", 0));
        assertEquals("admin", g.members.get(asha.id).role);
        assertEquals(2, g.groupTypeId);
        // Sub-categories 1 and 3 are expected, in the order the group's module map iterates; 3
        // should come from the ticked "Photo Gallery".
        assertEquals(Arrays.asList(1, 3), subCategories(g));
    }

    @Test
    public void aRequestNotYetVerifiedMakesNoGroup() {
        Store.User asha = user("Asha");
        // Verified is 0 here, so the row must show no mark.
        inquiry(asha, 0);
        signIn(asha);

        Activity requests = start(ActivityGroupInquiryVerifiedList.class, new Intent().putExtra("type", "main"));
        idleUntil(() -> position(requests, "Green Park Residents") >= 0);
        View row = rowWith(requests, "Green Park Residents");
        assertEquals(View.GONE, row.findViewById(R.id.imgVerified).getVisibility());
        row.performClick();

        // Tapping the unverified row must start no screen at all.
        assertNull(shadowOf(requests).getNextStartedActivity());
    }

    @Test
    public void aUserWithFiveGroupsReachesTheLimit() {
        Store.User asha = user("Asha");
        // Five groups with Asha as admin, built directly in the store, bring her to the limit
        // before the sixth.
        for (int i = 0; i < 5; i++) {
            GroupAdminTest.group(asha);
        }
        Store.GroupInquiry q = inquiry(asha, 1);
        signIn(asha);

        // Starts the module step directly, with the request as the list would hand it and the
        // name, purpose and type as extras. These keys must match what the module screen reads.
        Intent step2 = new Intent().putExtra("masterCategoryList", enquiryShownFor(q))
                .putExtra("stredtNameOfGroup", "Sixth").putExtra("stredtGroupPurpose", "One more").putExtra("GroupTypeId", 1);
        Activity modules = start(ActivityCreateGroupSelectCatModule.class, step2);
        idleUntil(() -> position(modules, "Notice Board") >= 0);
        modules.findViewById(R.id.txtNext).performClick();
        idleUntil(modules::isFinishing);

        // Instead of creating a group, the module step must open the limit screen, whose message
        // names the five-group limit.
        Activity limit = next(modules, ActivityGoroupCreationLimitFinish.class);
        assertTrue(limit.getIntent().getStringExtra("msg").contains("5 groups"));
        // A groupId still at 0 shows that no group was tied to the request.
        assertEquals(0, q.groupId);

        // Closing the limit screen leads home, and leaves no limit screen for back to return to.
        limit.findViewById(R.id.txtCloseApp).performClick();
        Intent home = shadowOf(limit).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Masks the flags so only the new-task bit is tested.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(limit.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** A request as home/requestcreategroupemail/ keeps it, verified or not. */
    private static Store.GroupInquiry inquiry(Store.User u, int verified) {
        Store.GroupInquiry q = new Store.GroupInquiry();
        // Ids follow the list's size, 1, 2, 3 and so on, as long as inquiries are only ever
        // appended.
        q.id = server.store.groupInquiries.size() + 1;
        q.userId = u.id;
        q.masterCatId = 1;
        q.groupName = "Green Park Residents";
        q.purpose = "News of the society";
        q.email = u.email;
        q.verified = verified;
        // Creation time in whole seconds, as currentTimeMillis divided by 1000.
        q.createdAt = System.currentTimeMillis() / 1000;
        server.store.groupInquiries.add(q);
        return q;
    }

    /** The request as the verified list hands it on (its model of home/getgrouplistinquiry/). */
    private static model.createGroup.DataVerifiedGroupUser.GroupEnquiryList enquiryShownFor(Store.GroupInquiry q) {
        // Uses the JSON field names of the listing reply, so Gson fills the model the same way it
        // would from that reply.
        String json = "{\"inquiry_id\":" + q.id + ",\"is_verified\":" + q.verified + ",\"master_cat_id\":" + q.masterCatId
                + ",\"group_name\":\"" + q.groupName + "\",\"purpose_of_community\":\"" + q.purpose + "\"}";
        return new com.google.gson.Gson().fromJson(json, model.createGroup.DataVerifiedGroupUser.GroupEnquiryList.class);
    }

    /**
     * Collects each module's sub-category id in the iteration order of the group's module map.
     */
    private static java.util.List<Integer> subCategories(Store.Group g) {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (Store.GroupModule m : g.modules.values()) {
            ids.add(m.subCatId);
        }
        return ids;
    }

    /** Taps the row of the dialog's list that shows text. */
    private static void pick(Dialog dialog, String text) {
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // The dialog's list binds no rows until it is measured and laid out. A fixed 480 by 4000
        // pixels gives every row a view holder, provided the rows fit within that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is found by adapter position, and its title view is compared with the text.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (text.contentEquals(((TextView) row.findViewById(R.id.txtItemTitle)).getText())) {
                row.performClick();
                return;
            }
        }
        // Fails the test when no row of the dialog shows the text.
        throw new AssertionError("the dialog lists no " + text);
    }
}
