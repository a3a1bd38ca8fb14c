/*
 * Drives the sub-group, post, share and report screens through Robolectric against a server whose
 * in-memory store the tests read and write directly. setUp gives every test fresh users Asha and
 * Bina and a fresh group; the helpers then seed sub-groups, posts and reports into the store, and
 * build the intents the screens expect. A test usually logs a user in, launches a screen, lets the
 * main looper run with until, and asserts on both the views and the store. Store objects the test
 * holds are checked after the app acts, so the test sees the server's changes through those same
 * objects.
 */
package com.quasabex.startupWeb.subgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.group.MainActivityGroupDetails;
import com.quasabex.startupWeb.spamFeedGroup.ActivityGroupFeedBackListForAdmin;
import com.quasabex.startupWeb.spamFeedGroup.ActivitySpamForGroup;
import com.quasabex.startupWeb.spamFeedGroup.ActivitySpamForQuasabexApp;
import com.quasabex.startupWeb.spamFeedGroup.ActivitySpamableFeedListForAdmin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import model.group.DataGroupPostDetailModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import support.ServerTestBase;
import util.Appconstant;

/**
 * The sub-group and report jobs, each walked through the app's own
 * screens against the stand-in server, then the rules they rest on. Each test has a group of its
 * own whose admin is Asha and whose member is Bina.
 */
public class SubGroupsAndReportsTest extends ServerTestBase {

    private Context app;
    /**
     * Set by setUp before every test: admin holds role "admin" in the group and member role
     * "normal", and helpers such as subGroup and report read them.
     */
    private Store.User admin, member;
    private Store.Group group;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every language key maps to "#" plus the key, so any text the app looks up by key shows
        // that way; the "#990" toast check below depends on this.
        Appconstant.localLanguageList.clear();
        for (int key : server.store.languageKeys) {
            Appconstant.localLanguageList.put(key, "#" + key);
        }
        // The users are created before the group because the group's member map is keyed by their
        // ids.
        admin = user("Asha");
        member = user("Bina");
        group = new Store.Group();
        // The group name carries the new id, so each test's group has its own name.
        group.id = Store.nextId(server.store.groups);
        group.name = "Walkers " + group.id;
        for (Store.User u : new Store.User[]{admin, member}) {
            Store.Member m = new Store.Member();
            m.userId = u.id;
            // Compared by identity: only the admin object gets "admin", every other member gets
            // "normal".
            m.role = u == admin ? "admin" : "normal";
            group.members.put(u.id, m);
        }
        server.store.groups.put(group.id, group);
    }

    // ---------------------------------------------------------------- the jobs

    /** The admin creates a sub-group, renames it from its menu, then deletes it. */
    @Test
    public void adminCreatesEditsAndDeletesASubGroup() {
        // The session must be in the preferences before launch, as the screen reads it when it
        // starts.
        loggedIn(admin);
        Activity list = launch(new Intent(app, SubGroupListActivity.class).putExtra("group_id", group.id)
                .putExtra("group_name", group.name).putExtra("group_role", "admin"));
        // The new group has no sub-groups, so the empty-state panel is what appears.
        until(() -> shown(list, R.id.relative_error));
        assertEquals("There are no sub-groups yet.", text(list, R.id.txtDesc));

        click(list, R.id.relativeCreateSubGroup);
        // The list starts the form for a result; the test takes that intent and launches the form
        // itself, as the system would.
        ShadowActivity.IntentForResult create = shadowOf(list).getNextStartedActivityForResult();
        Activity form = launch(create.intent);
        type(form, R.id.edtSubGroupName, "Runners");
        type(form, R.id.edtSubGroupPurpose, "Morning runs");
        click(form, R.id.btnCreateSubGroup);
        until(form::isFinishing);
        // The list reloads only when it receives the result; without handing RESULT_OK back, the
        // count would stay at 0.
        shadowOf(list).receiveResult(create.intent, Activity.RESULT_OK, new Intent());
        until(() -> count(list, R.id.subgroupRecyclerView) == 1);
        assertFalse(shown(list, R.id.relative_error));
        // onlySubGroup fails unless exactly one sub-group belongs to this group; its members are
        // only its creator, the admin.
        Store.SubGroup sub = onlySubGroup();
        assertEquals(Collections.singletonList(admin.id), sub.memberIds);
        assertEquals("Runners", text(rowView(list, R.id.subgroupRecyclerView, 0), R.id.txtSubGroupName));

        // Opens the first row's popup menu and picks Edit, which starts the same form for a
        // result.
        menu(list, R.id.action_Edit);
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        form = launch(edit.intent);
        type(form, R.id.edtSubGroupName, "Sprinters");
        click(form, R.id.btnCreateSubGroup);
        until(form::isFinishing);
        // The check reads the stored sub-group object the test already holds, so the server's
        // rename shows up as its changed name.
        assertEquals("Sprinters", sub.name);

        menu(list, R.id.action_Delete);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> !server.store.subGroups.containsKey(sub.id));
    }

    /** From the sub-group's posts the admin opens its members and adds Bina. */
    @Test
    public void adminChoosesTheSubGroupsMembers() {
        loggedIn(admin);
        // With no users passed, only the admin is in the sub-group, so it has no posts and the
        // error panel appears.
        Store.SubGroup sub = subGroup();
        Activity posts = launch(postList(sub, "admin"));
        until(() -> shown(posts, R.id.relative_error));
        click(posts, R.id.txtMembers);
        Activity members = next();
        // Two rows: the group's members Asha and Bina.
        until(() -> count(members, R.id.memberRecyclerView) == 2);
        // Bina is the second of the group's members; the admin has no switch.
        rowView(members, R.id.memberRecyclerView, 1).findViewById(R.id.switchMember).performClick();
        // Sending saves the choice and closes the screen, so waiting for isFinishing also waits
        // for the save.
        click(members, R.id.imgSend);
        until(members::isFinishing);
        assertEquals("The members were saved.", ShadowToast.getTextOfLatestToast());
        assertTrue(sub.memberIds.contains(member.id));
    }

    /** Bina writes a post (an empty one is refused), sees it listed, then edits it. */
    @Test
    public void memberWritesAndEditsAPost() {
        loggedIn(member);
        // Bina is passed in, so she is a member and may see and write posts.
        Store.SubGroup sub = subGroup(member);
        Activity posts = launch(postList(sub, "member"));
        until(() -> shown(posts, R.id.relative_error));
        assertEquals("No one has posted in this sub-group yet.", text(posts, R.id.txtDesc));

        click(posts, R.id.txtWritePost);
        ShadowActivity.IntentForResult write = shadowOf(posts).getNextStartedActivityForResult();
        Activity form = launch(write.intent);
        // With nothing typed and no image, the form refuses with a toast and stays open.
        click(form, R.id.btnPost);
        assertEquals("enter text or Select Image", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edtWriteSomething, "Route for Sunday: the lake path");
        click(form, R.id.btnPost);
        until(form::isFinishing);
        // Unlike the create test, the form's own result code and intent are passed back to the
        // list.
        shadowOf(posts).receiveResult(write.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        until(() -> count(posts, R.id.postRecyclerView) == 1);
        assertEquals("Route for Sunday: the lake path", text(rowView(posts, R.id.postRecyclerView, 0), R.id.txtText));

        // The group feed opens the editor with the post's details, as PostDetailCallback does.
        Store.SubGroupPost post = null;
        // Keeps the last post of this sub-group found in the store; here there is exactly one.
        for (Store.SubGroupPost p : server.store.subGroupPosts.values()) {
            post = p.subGroupId == sub.id ? p : post;
        }
        // Builds the editor's model_details extra from JSON holding the post's text and a font
        // size of 16, with every other field empty.
        DataGroupPostDetailModel.FeedDetail detail = new Gson().fromJson("{\"text\":\"" + post.text
                + "\",\"font_size\":\"16\",\"image\":\"\",\"url\":\"\",\"file\":\"\",\"post_type_title\":\"\"}",
                DataGroupPostDetailModel.FeedDetail.class);
        // feed_id and data_id both carry the post's id.
        Activity editor = launch(new Intent(app, EditSubGroupPostActivity.class).putExtra("group_id", group.id)
                .putExtra("sub_group_id", sub.id).putExtra("group_name", group.name).putExtra("model_details", detail)
                .putExtra("feed_id", post.id).putExtra("data_id", post.id));
        type(editor, R.id.edtWriteSomething, "Route for Sunday: the hill path");
        click(editor, R.id.btnPost);
        until(editor::isFinishing);
        assertEquals("Route for Sunday: the hill path", post.text);
    }

    /** Bina shares a sub-group post into her other group, where its row names its group and author. */
    @Test
    public void memberSharesAPostToAnotherGroup() {
        // A second group where Bina is a member, so the share dialog has a group to offer.
        Store.Group other = new Store.Group();
        other.id = Store.nextId(server.store.groups);
        other.name = "Lake View";
        // The same Member object as in the first group, so Bina keeps role "normal" there.
        other.members.put(member.id, group.members.get(member.id));
        server.store.groups.put(other.id, other);
        // The post is Asha's, so the shared copy names Asha as its first author and Bina as the
        // sharer.
        post(subGroup(member), admin, "Run at six tomorrow");
        loggedIn(member);
        Activity posts = launch(postList(onlySubGroup(), "member"));
        until(() -> count(posts, R.id.postRecyclerView) == 1);
        rowView(posts, R.id.postRecyclerView, 0).findViewById(R.id.linearShare).performClick();
        // The share dialog fills its group list after a call, so the wait is on that list being
        // present.
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerGroups) != null);
        Dialog share = ShadowDialog.getLatestDialog();
        // Row 0 is expected to be Lake View, the only other group Bina belongs to.
        View row = ((RecyclerView) share.findViewById(R.id.recyclerGroups)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lake View", text(row, R.id.txtGroupName));
        row.findViewById(R.id.relativeMain).performClick();
        share.findViewById(R.id.imgSend).performClick();
        // The share is done once the store holds a post in the other group.
        until(() -> server.store.posts.values().stream().anyMatch(p -> p.groupId == other.id));
        assertTrue(server.store.posts.values().stream().anyMatch(p -> "Run at six tomorrow".equals(p.text)));
        Activity feed = launch(new Intent(app, MainActivityGroupDetails.class).putExtra("group_id", other.id)
                .putExtra("group_name", other.name));
        // Waits for the list to exist and hold six rows; the shared post is taken from the last
        // position, 5.
        until(() -> feed.findViewById(R.id.postsRecyclerView) != null && count(feed, R.id.postsRecyclerView) == 6);
        View shared = rowView(feed, R.id.postsRecyclerView, 5);
        assertEquals("Bina User", text(shared, R.id.txtUserName));
        assertEquals(group.name, text(shared, R.id.txtOtherGroupName));
        assertEquals("Asha User", text(shared, R.id.txtOtherUserName));
    }

    /** Bina reports a problem to the group's admins; a report without a reason is refused. */
    @Test
    public void memberReportsAProblemToTheAdmins() {
        loggedIn(member);
        Activity form = launch(new Intent(app, ActivitySpamForGroup.class).putExtra("is_group_portfolio", 0)
                .putExtra("group_id", group.id).putExtra("group_name", group.name));
        // The spinner gets its adapter only after the reasons have loaded, so submitting earlier
        // would not exercise the form.
        until(() -> reasonsShown(form));
        type(form, R.id.edtSpamFeedback, "The meeting place is wrong");
        // Without a chosen reason the form refuses; its message is looked up by key 990, so it
        // reads "#990".
        click(form, R.id.cardSubmit);
        assertEquals("#990", ShadowToast.getTextOfLatestToast());

        // Chooses the reason at position 1 through the spinner's listener.
        pick(form, 1);
        click(form, R.id.cardSubmit);
        until(form::isFinishing);
        assertEquals("Your report was sent to the admins.", ShadowToast.getTextOfLatestToast());
        // The newest report is the last one in the store's iteration order.
        Store.Report report = lastReport();
        assertEquals("admins", report.kind);
        assertEquals(group.id, report.groupId);
        assertEquals("The meeting place is wrong", report.feedback);
    }

    /** Bina reports a problem to the platform, and reports Asha's post in a sub-group. */
    @Test
    public void memberReportsToThePlatformAndReportsAPost() {
        loggedIn(member);
        Activity form = launch(new Intent(app, ActivitySpamForQuasabexApp.class).putExtra("is_group_portfolio", 0)
                .putExtra("group_id", group.id).putExtra("group_name", group.name).putExtra("group_role", "normal"));
        until(() -> reasonsShown(form));
        // Reason at position 2 for the platform report.
        pick(form, 2);
        type(form, R.id.edtSpamFeedback, "The app shows old posts");
        click(form, R.id.cardSubmit);
        until(form::isFinishing);
        assertEquals("platform", lastReport().kind);

        Store.SubGroup sub = subGroup(member);
        Store.SubGroupPost post = post(sub, admin, "Buy my shoes");
        Activity posts = launch(postList(sub, "member"));
        until(() -> count(posts, R.id.postRecyclerView) == 1);
        // The more button opens a list dialog of actions; item 0 here reports the post.
        rowView(posts, R.id.postRecyclerView, 0).findViewById(R.id.imgMore).performClick();
        chooseItem(0);
        until(() -> "The post was reported to the group's admins.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("post", lastReport().kind);
        assertEquals(post.id, lastReport().feedId);
    }

    /** The admin reads the problems reported to them and the reported posts with their reports. */
    @Test
    public void adminReadsReportsAndReportedPosts() {
        Store.SubGroup sub = subGroup(member);
        Store.SubGroupPost post = post(sub, admin, "Buy my shoes");
        // A report to the admins with reason 2 and no post (feedId 0), then a report of Asha's
        // post with reason 21 and empty feedback.
        report("admins", member, 2, "Someone is rude", 0);
        report("post", member, 21, "", post.id);
        loggedIn(admin);

        Activity feedback = launch(new Intent(app, ActivityGroupFeedBackListForAdmin.class).putExtra("is_group_portfolio", 0)
                .putExtra("group_id", group.id).putExtra("group_name", group.name));
        until(() -> count(feedback, R.id.recyclerView) == 1);
        View row = rowView(feedback, R.id.recyclerView, 0);
        assertEquals("Someone is rude", text(row, R.id.txtDesc));
        // The title comes from reason 2, while the description is the member's own feedback.
        assertEquals("A member is behaving badly", text(row, R.id.txtSpamTitle));

        Activity reported = launch(new Intent(app, ActivitySpamableFeedListForAdmin.class).putExtra("is_group_portfolio", 0)
                .putExtra("group_id", group.id).putExtra("group_name", group.name).putExtra("group_role", "admin"));
        until(() -> count(reported, R.id.recyclerView) == 1);
        row = rowView(reported, R.id.recyclerView, 0);
        assertEquals("Buy my shoes", text(row, R.id.txtDesc));
        row.performClick();
        // Clicking a reported post opens a support AlertDialog listing each report as reporter's
        // name and reason.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog reports = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Bina User\nSpam", ((TextView) reports.findViewById(android.R.id.message)).getText().toString());
    }

    // ---------------------------------------------------------------- rules they rest on

    /** A group member who is not in a sub-group is not shown its posts. */
    @Test
    public void subGroupPostsAreForItsMembersOnly() {
        loggedIn(member);
        // Bina is left out of the sub-group, so its posts are withheld although it has one.
        Store.SubGroup sub = subGroup();
        post(sub, admin, "Plans");
        Activity posts = launch(postList(sub, "member"));
        until(() -> shown(posts, R.id.relative_error));
        assertEquals("You are not a member of this sub-group.", text(posts, R.id.txtDesc));
    }

    /** One's own post has no report, and another's is reported once only. */
    @Test
    public void aPostIsReportedOnceAndNeverByItsAuthor() {
        Store.SubGroup sub = subGroup(member);
        // Bina's post is added first and Asha's second, so Asha's is newest.
        post(sub, member, "Mine");
        post(sub, admin, "Theirs");
        loggedIn(member);
        Activity posts = launch(postList(sub, "member"));
        until(() -> count(posts, R.id.postRecyclerView) == 2);
        // Newest first: Asha's post, then Bina's own.
        rowView(posts, R.id.postRecyclerView, 1).findViewById(R.id.imgMore).performClick();
        idleUntilQuiet();
        assertNull(ShadowDialog.getLatestDialog());
        rowView(posts, R.id.postRecyclerView, 0).findViewById(R.id.imgMore).performClick();
        // Item 1 reports the post; a second try on the same post gets the already-reported toast.
        chooseItem(1);
        until(() -> "The post was reported to the group's admins.".equals(ShadowToast.getTextOfLatestToast()));
        rowView(posts, R.id.postRecyclerView, 0).findViewById(R.id.imgMore).performClick();
        chooseItem(1);
        until(() -> "You have already reported this post.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Posts of the same second stay together on one page, so the next page by date loses none. */
    @Test
    public void aPageNeverSplitsPostsOfOneSecond() {
        Store.SubGroup sub = subGroup(member);
        // Twelve posts share one createdAt second, so a page cut by date alone could drop some of
        // them.
        for (int i = 0; i < 12; i++) {
            post(sub, admin, "Post " + i).createdAt = 1_700_000_000L;
        }
        loggedIn(member);
        Activity posts = launch(postList(sub, "member"));
        // Waits for the first page, then requires all twelve on it.
        until(() -> count(posts, R.id.postRecyclerView) > 0);
        assertEquals(12, count(posts, R.id.postRecyclerView));
    }

    // ---------------------------------------------------------------- helpers

    private static Store.User user(String name) {
        // Each user gets a fresh id, last name "User", a username of "@" plus the lowercased name
        // and id, and city 1.
        Store.User u = new Store.User();
        u.id = Store.nextId(server.store.users);
        u.fname = name;
        u.lname = "User";
        u.userName = "@" + name.toLowerCase() + u.id;
        u.cityId = 1;
        server.store.users.put(u.id, u);
        return u;
    }

    /** The user as a login leaves them: a session on the server and in the app's preferences. */
    private void loggedIn(Store.User u) {
        // A fresh token replaces any earlier one, and the preferences hold the id and token under
        // the keys the app reads.
        u.token = server.store.newToken();
        app.getSharedPreferences("startweb_local_pref", 0).edit().putString("extra_user_id", String.valueOf(u.id))
                .putString("extra_access_token", u.token).apply();
    }

    /** A sub-group of the test's group, with the admin and these members in it. */
    private Store.SubGroup subGroup(Store.User... members) {
        Store.SubGroup sub = new Store.SubGroup();
        // The admin is always the first member, before any users passed in.
        sub.id = Store.nextId(server.store.subGroups);
        sub.groupId = group.id;
        sub.name = "Runners " + sub.id;
        sub.memberIds.add(admin.id);
        for (Store.User u : members) {
            sub.memberIds.add(u.id);
        }
        server.store.subGroups.put(sub.id, sub);
        return sub;
    }

    private static Store.SubGroupPost post(Store.SubGroup sub, Store.User author, String text) {
        Store.SubGroupPost p = new Store.SubGroupPost();
        p.id = Store.nextId(server.store.subGroupPosts);
        p.subGroupId = sub.id;
        p.userId = author.id;
        p.text = text;
        // createdAt is in seconds, as the date paging test sets it.
        p.createdAt = System.currentTimeMillis() / 1000;
        server.store.subGroupPosts.put(p.id, p);
        return p;
    }

    /**
     * Writes a report straight into the store, always for this test's group; feedId 0 means no
     * post.
     */
    private void report(String kind, Store.User by, int reasonId, String feedback, int feedId) {
        Store.Report r = new Store.Report();
        r.id = Store.nextId(server.store.reports);
        r.kind = kind;
        r.userId = by.id;
        r.reasonId = reasonId;
        r.feedback = feedback;
        r.feedId = feedId;
        r.groupId = group.id;
        r.createdAt = System.currentTimeMillis() / 1000;
        server.store.reports.put(r.id, r);
    }

    private static Store.Report lastReport() {
        // Copies the store's values and takes the last; with no reports, get(-1) throws
        // IndexOutOfBoundsException.
        List<Store.Report> all = new ArrayList<>(server.store.reports.values());
        return all.get(all.size() - 1);
    }

    private Store.SubGroup onlySubGroup() {
        Store.SubGroup found = null;
        // Only this test's group counts; a second match fails the assertNull, none fails the
        // assertNotNull.
        for (Store.SubGroup sub : server.store.subGroups.values()) {
            if (sub.groupId == group.id) {
                assertNull("more than one sub-group", found);
                found = sub;
            }
        }
        assertNotNull("no sub-group", found);
        return found;
    }

    /** The sub-group's posts as the sub-group list opens them. */
    private Intent postList(Store.SubGroup sub, String role) {
        // The extras a post list needs; sub_group_member is the member count when the intent is
        // built, and image and short_desc are empty.
        return new Intent(app, SubGroupPostListActivity.class).putExtra("sub_group_id", sub.id)
                .putExtra("group_id", group.id).putExtra("group_name", group.name).putExtra("sub_group_name", sub.name)
                .putExtra("sub_group_member", sub.memberIds.size()).putExtra("image", "").putExtra("short_desc", "")
                .putExtra("sub_group_role", role);
    }

    private static Activity launch(Intent intent) {
        try {
            // Resolves the screen class from the intent's component and runs it through create,
            // start and resume with that intent; a missing class becomes an AssertionError.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the app started last, as the system would. */
    private static Activity next() {
        // Takes the next activity the application started, failing if there is none.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return launch(intent);
    }

    private static void click(Activity screen, int id) {
        // performClick returns false when no listener handles the click, so the assertion catches
        // a dead button; idling the main looper then runs work the click posted.
        assertTrue(screen.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Row n of a list once it has been laid out. */
    private static View rowView(Activity screen, int listId, int n) {
        // Measures and lays the list out at 1080 by 1920, so its view holders exist; rows past
        // that height have no holder and would throw here.
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /** Picks a report reason as the user does in the spinner. */
    private static void pick(Activity form, int position) {
        Spinner spinner = form.findViewById(R.id.SpamSpinner);
        // Calls the listener directly with the position as both position and id, as a user choice
        // would reach the form.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /** Opens the first sub-group row's menu and picks the item. */
    private static void menu(Activity list, int itemId) {
        // Always uses row 0, then invokes the latest popup's listener with the item found by id
        // and runs what it posts.
        rowView(list, R.id.subgroupRecyclerView, 0).findViewById(R.id.imgMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu items = popup.getMenu();
        MenuItem item = items.findItem(itemId);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the app run until what the user waits for is on screen, then until no call is out. A
     * call the app has just started may not have reached the server yet, so "no call out" alone
     * is not enough.
     */
    private static void until(BooleanSupplier shown) {
        // Waits for the condition first, then for every call in flight to finish.
        idleUntil(shown);
        idleUntilQuiet();
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int count(Activity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * A non-null adapter means the reasons have loaded.
     */
    private static boolean reasonsShown(Activity form) {
        return ((Spinner) form.findViewById(R.id.SpamSpinner)).getAdapter() != null;
    }

    /** Chooses item n of the list dialog that the app puts on screen. */
    private static void chooseItem(int n) {
        // Waits until the latest dialog is a showing support AlertDialog, then builds the view for
        // item n and clicks it through the list.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(n, null, items), n, n);
    }
}
