package com.quasabex.startupWeb.group;

import static com.quasabex.startupWeb.group.GroupAdminTest.answerYes;
import static com.quasabex.startupWeb.group.GroupAdminTest.completeInfo;
import static com.quasabex.startupWeb.group.GroupAdminTest.extras;
import static com.quasabex.startupWeb.group.GroupAdminTest.group;
import static com.quasabex.startupWeb.group.GroupAdminTest.next;
import static com.quasabex.startupWeb.group.GroupAdminTest.signIn;
import static com.quasabex.startupWeb.group.GroupAdminTest.start;
import static com.quasabex.startupWeb.group.GroupAdminTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.appDashboard.MainActivity;
import com.quasabex.startupWeb.appFunction.ActivityAppUpdate;
import com.quasabex.startupWeb.createPortfolio.ActivityPortfolioCreattionRequestScreenFirst;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import model.localModelData.DataLocalForLikeCommentView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ModuleData;
import server.Request;
import server.Store;
import start.StartApp;
import support.ServerTestBase;
import util.Appconstant;
import util.Utils;
import util.sync.FriendsContract;

/**
 * The jobs of a group's home, each driven through the screens
 * as the app joins them against the stand-in server: an admin who posts and a member who reads,
 * likes, comments and joins. The group and its people are put in the server's store as sign-up,
 * log-in and group creation leave them (GroupAdminTest's helpers).
 */
public class GroupHomeTest extends ServerTestBase {

    private Store.User admin, member;
    private Store.Group g;

    @Before
    public void setUp() {
        Appconstant.localLanguageList.clear();
        for (int key : server.store.languageKeys) {
            Appconstant.localLanguageList.put(key, "#" + key);
        }
        admin = user("Asha");
        member = user("Ravi");
        g = group(admin, member);
        // Its admin's dashboard would otherwise open the primary info update first.
        completeInfo(g);
    }

    /** Lets the last answers reach their screens, which close the progress dialogs they opened. */
    @After
    public void settle() {
        idleUntilQuiet();
    }

    // ---------------------------------------------------------------- the jobs

    /** The group home opens on its feed, with the modules, members and info tabs behind. */
    @Test
    public void memberOpensTheGroupHome() {
        post(admin, "Water cut on Sunday", 2);
        signIn(member);
        Activity home = home();
        assertNotNull(row(feed(home), "Water cut on Sunday"));
        assertEquals(4, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("normal", fragment_role());
    }

    /** A tap on a post counts a view and opens the post in full. */
    @Test
    public void memberReadsAPost() {
        Store.Post p = post(admin, "Water cut on Sunday", 2);
        signIn(member);
        Activity home = home();
        row(feed(home), "Water cut on Sunday").performClick();
        idleUntil(() -> p.views.containsKey(member.id));

        Activity detail = next(home, ActivityGroupSubGroupPostDetailView.class);
        idleUntilQuiet();
        assertEquals("Water cut on Sunday", text(detail, R.id.txtText));
        assertEquals("Asha Test", text(detail, R.id.txtPostUserName));
    }

    /** The post type of a post opens the feed of that type; a keyhash the posts that carry it. */
    @Test
    public void memberFiltersTheFeed() {
        post(admin, "Lift repair", 2);
        post(admin, "Hello all", 1);
        ModuleData.Post notice = modulePost(admin, "Diwali party", "3:Festivals");
        signIn(member);
        Activity home = home();
        row(feed(home), "Lift repair").findViewById(R.id.txtKeyHashModuleName).performClick();
        Activity byType = next(home, ActivityGroupFeedByPostType.class);
        idleUntilQuiet();
        RecyclerView typed = byType.findViewById(R.id.modulePostRecyclerView);
        assertEquals(1, typed.getAdapter().getItemCount());

        tag(row(feed(home), "Diwali party"), "Festivals").performClick();
        Activity byKeyhash = next(home, ActivityAllGroupPortfolioModuleFeedByKeyHash.class);
        idleUntilQuiet();
        assertNotNull(row(laidOut(byKeyhash.findViewById(R.id.modulePostRecyclerView)), notice.title));
    }

    /** A post for chosen members reaches them and nobody else. */
    @Test
    public void adminPostsToChosenMembers() {
        Store.User third = user("Chen");
        Store.Member m = new Store.Member();
        m.userId = third.id;
        g.members.put(third.id, m);
        signIn(admin);
        Activity compose = start(AddGroupPostActivity.class, extras(g).putExtra("strMsg", "").putExtra("strImage", "")
                .putExtra("isSharable", false));
        idleUntilQuiet();
        compose.findViewById(R.id.imgMembers).performClick();
        Intent asked = shadowOf(compose).getNextStartedActivity();
        Activity picker = start(ActivityMemeberSelectionForPost.class, asked);
        idleUntilQuiet();
        rowIn(laidOut(picker.findViewById(R.id.recyclerView)), "Ravi Test").performClick();
        shadowOf(picker).clickMenuItem(R.id.action_save);
        shadowOf(compose).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ((EditText) compose.findViewById(R.id.edtWriteSomething)).setText("Committee meeting at 6");
        compose.findViewById(R.id.btnPost).performClick();
        idleUntil(compose::isFinishing);

        Store.Post p = postWith("Committee meeting at 6");
        assertEquals(3, p.audienceType);
        // The composer lists its author first, then the chosen members.
        assertEquals(Arrays.asList(admin.id, member.id), p.audience);
        signIn(third);
        assertEquals(-1, position(feed(home()), "Committee meeting at 6"));
    }

    /**
     * A link typed in a post is fetched once and previewed, and the text loses it; after
     * remove the preview stays hidden and the post goes without the link.
     */
    @Test
    public void aLinkInAPostIsFetchedOnceAndCanBeRemoved() throws Exception {
        AtomicInteger fetches = new AtomicInteger();
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            fetches.incrementAndGet();
            byte[] body = "<html><head><title>Park rules</title></head><body></body></html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        try {
            signIn(admin);
            Activity compose = start(AddGroupPostActivity.class, extras(g).putExtra("strMsg", "").putExtra("strImage", "")
                    .putExtra("isSharable", false));
            idleUntilQuiet();
            EditText message = compose.findViewById(R.id.edtWriteSomething);
            View preview = compose.findViewById(R.id.viewUrlPreview);
            message.setText("Read http://127.0.0.1:" + page.getAddress().getPort() + "/rules");
            idleUntil(() -> preview.getVisibility() == View.VISIBLE);
            message.append(" today");
            long later = System.currentTimeMillis() + 1000;
            idleUntil(() -> System.currentTimeMillis() > later);
            assertEquals(1, fetches.get());
            assertEquals("Read  today", message.getText().toString());

            compose.findViewById(R.id.imgCancelUrl).performClick();
            long afterRemove = System.currentTimeMillis() + 1000;
            idleUntil(() -> System.currentTimeMillis() > afterRemove);
            assertEquals(View.GONE, preview.getVisibility());
            compose.findViewById(R.id.btnPost).performClick();
            idleUntil(compose::isFinishing);
            assertEquals("", postWith("Read  today").url);
        } finally {
            page.stop(0);
        }
    }

    /** The author edits a post from its three-dot menu; the post keeps its type. */
    @Test
    public void authorEditsAPost() {
        Store.Post p = post(admin, "Meeting at 5", 2);
        signIn(admin);
        Activity home = home();
        row(feed(home), "Meeting at 5").findViewById(R.id.imgMore).performClick();
        dialogView(R.id.txtEdit).performClick();
        answerYes();
        idleUntilStarted();
        Activity edit = next(home, EditGroupPostActivity.class);
        idleUntilQuiet();
        ((EditText) edit.findViewById(R.id.edtWriteSomething)).setText("Meeting at 6");
        edit.findViewById(R.id.btnPost).performClick();
        idleUntilQuiet();
        assertEquals("Meeting at 6", p.text);
        assertEquals(2, p.postTypeId);
    }

    /** The edit screen gives the post types room as it lays them out; the one picked is kept. */
    @Test
    public void authorGivesAPostAnotherType() {
        Store.Post p = post(admin, "Meeting at 5", 2);
        signIn(admin);
        Activity home = home();
        menu(home, "Meeting at 5", R.id.txtEdit);
        answerYes();
        idleUntilStarted();
        Activity edit = next(home, EditGroupPostActivity.class);
        idleUntilQuiet();
        edit.findViewById(R.id.relativeTopHeader).performClick();
        idleUntilQuiet();
        rowIn(edit.findViewById(R.id.postTypeRecyclerView), "Event").performClick();
        edit.findViewById(R.id.btnPost).performClick();
        idleUntilQuiet();
        assertEquals(3, p.postTypeId);
    }

    /** The author edits a module post from the dashboard's three-dot menu, in the module's editor. */
    @Test
    public void authorEditsAModulePostFromTheDashboard() {
        ModuleData.Post p = modulePost(admin, "Diwali party", "3:Festivals");
        signIn(admin);
        Activity home = home();
        row(feed(home), "Diwali party").findViewById(R.id.imgMore).performClick();
        dialogView(R.id.txtEdit).performClick();
        answerYes();
        idleUntilStarted();
        Activity edit = next(home, com.quasabex.startupWeb.module.ActivityAddModulePostView1.class);
        idleUntilQuiet();
        assertEquals("Diwali party", ((EditText) edit.findViewById(R.id.edt1)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt1)).setText("Diwali dinner");
        ((EditText) edit.findViewById(R.id.edt2)).setText("At the club house");
        edit.findViewById(R.id.imgSend).performClick();
        idleUntil(() -> p.title.equals("Diwali dinner"));
    }

    /** A like is kept and counted; tapping again takes it back. */
    @Test
    public void memberLikesAPost() {
        Store.Post p = post(admin, "Yoga on the lawn", 1);
        signIn(member);
        Activity home = home();
        View row = row(feed(home), "Yoga on the lawn");
        row.findViewById(R.id.imgLike).performClick();
        idleUntil(() -> p.likes.containsKey(member.id));
        assertEquals("#1100", text(row, R.id.txtLike));
        // Utils sends the like with its Auth header: the digest of the values it sends, in order.
        Request like = server.lastCall("post/postlike/");
        assertEquals(Utils.calculateHeader(like.param("userId") + like.param("accessToken") + like.param("lngcode")
                + like.param("post_user_id") + like.param("feed_id") + like.param("data_id") + like.param("liked")),
                like.header("Auth"));
        row.findViewById(R.id.imgLike).performClick();
        idleUntil(() -> !p.likes.containsKey(member.id));
    }

    /** Comments are written and listed with the likes and views; an empty one is not sent. */
    @Test
    public void memberCommentsAndSeesWhoLiked() {
        Store.Post p = post(admin, "Yoga on the lawn", 1);
        p.likes.put(admin.id, 1L);
        signIn(member);
        Activity likes = start(ActivityCommentLikeViews.class, likeCommentExtras(p, 0));
        idleUntil(() -> shows(likes.getWindow().getDecorView(), "Asha Test"));

        Activity screen = start(ActivityCommentLikeViews.class, likeCommentExtras(p, 1));
        idleUntil(() -> screen.findViewById(R.id.imgCommentSend) != null);
        idleUntilQuiet();
        screen.findViewById(R.id.imgCommentSend).performClick();
        assertEquals("Please enter message first !", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edtComment)).setText("I will come");
        screen.findViewById(R.id.imgCommentSend).performClick();
        idleUntil(() -> p.comments.size() == 1);
        assertEquals("I will come", p.comments.get(0).text);
        idleUntil(() -> shows(screen.getWindow().getDecorView(), "I will come"));
    }

    /** Offline, a comment that was not sent stays typed and one that was not deleted stays listed. */
    @Test
    public void aCommentThatDoesNotReachTheServerIsKept() {
        Store.Post p = post(admin, "Yoga on the lawn", 1);
        Store.Comment mine = new Store.Comment();
        mine.id = 1;
        mine.userId = member.id;
        mine.text = "I will come";
        mine.createdAt = server.store.moduleData.stamp();
        p.comments.add(mine);
        signIn(member);
        Activity home = home();
        row(feed(home), "Yoga on the lawn").findViewById(R.id.linearComment).performClick();
        Activity screen = next(home, ActivityCommentLikeViews.class);
        idleUntil(() -> screen.findViewById(R.id.edtComment) != null);
        View page = (View) screen.findViewById(R.id.edtComment).getParent();
        RecyclerView comments = page.findViewById(R.id.recyclerView);
        idleUntil(() -> comments.getAdapter().getItemCount() == 1);

        server.stop();
        ((EditText) screen.findViewById(R.id.edtComment)).setText("Me too");
        screen.findViewById(R.id.imgCommentSend).performClick();
        idleUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Me too", text(screen, R.id.edtComment));

        ShadowToast.reset();
        row(laidOut(comments), "I will come").findViewById(R.id.imgDelete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(laidOut(comments), "I will come"));
        assertEquals(1, ActivityCommentLikeViews.intCommentedCount);
    }

    /** What the feeds put to open a post's likes (tab 0), comments (1) or views (2). */
    private Intent likeCommentExtras(Store.Post p, int tab) {
        return new Intent().putExtra("feed_model", new DataLocalForLikeCommentView(p.id, p.id, 1, g.id, 0, 0, "",
                String.valueOf(p.userId), 0, 0, p.views.size(), p.likes.size(), p.comments.size(), 0))
                .putExtra("feed_pos", 4).putExtra("tab_post", tab).putExtra("is_like", 1).putExtra("is_comment", 1)
                .putExtra("is_view", 1);
    }

    /** The three-dot menu follows, prioritises, disables and deletes a post. */
    @Test
    public void adminUsesTheThreeDotMenu() {
        Store.Post p = post(admin, "Water cut on Sunday", 1);
        signIn(admin);
        Activity home = home();
        menu(home, "Water cut on Sunday", R.id.txtFollow);
        idleUntil(() -> p.followers.contains(admin.id));
        menu(home, "Water cut on Sunday", R.id.txtDisable);
        idleUntil(() -> p.disabled == 1);
        menu(home, "Water cut on Sunday", R.id.txtPriority);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // The third of the offered days.
        idleUntil(() -> p.priorityUntil > System.currentTimeMillis() / 1000 + 2 * 86400);
        home = home();
        assertEquals("#1177", text(row(feed(home), "Water cut on Sunday"), R.id.txtPostPriority));
        menu(home, "Water cut on Sunday", R.id.txtDelete);
        answerYes();
        idleUntil(() -> !server.store.posts.containsKey(p.id));
    }

    /** A post is shared into another group of the member, where it names its source. */
    @Test
    public void memberSharesAPostToAnotherGroup() {
        Store.Group other = group(user("Bina"), member);
        Store.Post p = post(admin, "Blood donation camp", 1);
        signIn(member);
        Activity home = home();
        row(feed(home), "Blood donation camp").findViewById(R.id.linearShare).performClick();
        idleUntilQuiet();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView groups = laidOut(dialog.findViewById(R.id.recyclerGroups));
        rowIn(groups, other.name).findViewById(R.id.relativeMain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.imgSend).performClick();
        idleUntil(() -> sharedInto(other) != null);
        Store.Post shared = sharedInto(other);
        assertEquals(p.id, shared.sharedFromPostId);
        assertEquals(member.id, shared.userId);
    }

    /** An open group takes a new user at once; a closed one files a request for its admin. */
    @Test
    public void newUserJoinsOrAsksToJoin() {
        Store.User newcomer = user("Neel");
        Store.Group open = group(user("Bina"));
        open.groupTypeId = 1;
        signIn(newcomer);
        Activity page = start(ActivityGroupJoinFollowDetailView.class, extras(open));
        idleUntilQuiet();
        assertEquals(open.name, text(page, R.id.txtGroupName));
        page.findViewById(R.id.txtJoinGroup).performClick();
        idleUntil(() -> open.members.containsKey(newcomer.id));
        idleUntilStarted();
        assertEquals(ActivityGroupFollowScreen2.class, next(page, ActivityGroupFollowScreen2.class).getClass());

        Activity closed = start(ActivityGroupJoinFollowDetailView.class, extras(g));
        idleUntilQuiet();
        closed.findViewById(R.id.txtJoinGroup).performClick();
        idleUntil(() -> !server.store.joinRequests.isEmpty());
        assertFalse(g.members.containsKey(newcomer.id));
        assertEquals(newcomer.id, only(server.store.joinRequests).userId);
    }

    /** A valid invite link lets a new user into a private group; an expired one does not. */
    @Test
    public void newUserJoinsFromAnInviteLink() {
        g.groupTypeId = 3;
        inviteLink("ab12cd34ef", 0);
        Store.User newcomer = user("Neel");
        signIn(newcomer);
        Activity link = start(ActivityForJoinGroupFromLink.class, new Intent().putExtra("group_unique", g.uniqueName)
                .putExtra("random", "ab12cd34ef"));
        idleUntilStarted();
        Activity page = next(link, ActivityGroupJoinFollowDetailView.class);
        idleUntilQuiet();
        page.findViewById(R.id.txtJoinGroup).performClick();
        idleUntil(() -> g.members.containsKey(newcomer.id));

        inviteLink("zz99yy88xx", -60);
        signIn(user("Ola"));
        Activity expired = start(ActivityForJoinGroupFromLink.class, new Intent().putExtra("group_unique", g.uniqueName)
                .putExtra("random", "zz99yy88xx"));
        idleUntil(() -> text(expired, R.id.txtErrorText).equals("This invite link has expired."));
    }

    /** The admin's invite link is shown with its QR code, and expired. */
    @Test
    public void adminShowsAndExpiresTheInviteLink() {
        inviteLink("ab12cd34ef", 7);
        signIn(admin);
        Activity qr = start(ActivityQRgeneratorForGroup.class, extras(g).putExtra("group_role", "admin"));
        idleUntilQuiet();
        assertEquals(View.VISIBLE, qr.findViewById(R.id.txtExprireTime).getVisibility());
        qr.findViewById(R.id.txtExpireQrNow).performClick();
        answerYes();
        idleUntil(() -> !server.store.inviteLinks.containsKey(g.id));
    }

    /** The invite link screen opened without a network loads the link once its error view is tapped. */
    @Test
    public void memberRetriesTheInviteLinkOnceOnline() {
        inviteLink("ab12cd34ef", 7);
        signIn(member);
        Activity home = home();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        feed(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgGroupInvite).performClick();
        dialogView(R.id.realativeShareQrCode).performClick();
        Activity offline = next(home, ActivityQRgeneratorForGroup.class);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.relative_error).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        offline.findViewById(R.id.relative_error).performClick();
        Activity qr = next(offline, ActivityQRgeneratorForGroup.class);
        idleUntilQuiet();
        assertEquals(g.uniqueName, text(qr, R.id.txtGroupstateCity));
        assertEquals(View.GONE, qr.findViewById(R.id.relative_error).getVisibility());
    }

    /** A new invite link whose upload fails, as on a lost network, can be made again. */
    @Test
    public void adminMakesTheInviteLinkAgainAfterAFailure() {
        signIn(admin);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = home();
        feed(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgGroupInvite).performClick();
        Activity qr = next(home, ActivityQRgeneratorForGroup.class);
        idleUntilQuiet();
        // No server answers at this address: the upload fails as without a network.
        System.setProperty("quasabex.baseUrl", "http://127.0.0.1:1/");
        qr.findViewById(R.id.txtGenerateCode).performClick();
        idleUntil(() -> qr.findViewById(R.id.relativeGeneratingQr).getVisibility() == View.GONE);
        System.setProperty("quasabex.baseUrl", server.baseUrl());
        assertEquals(View.VISIBLE, qr.findViewById(R.id.relativeTimeView).getVisibility());

        qr.findViewById(R.id.txtGenerateCode).performClick();
        idleUntil(() -> server.store.inviteLinks.containsKey(g.id));
    }

    /**
     * A member invites an app user by the number they verified, typed on the invite screen;
     * a later visit lists each contact under one header and sends the invite text by SMS.
     */
    @Test
    public void memberInvitesByNumber() throws Exception {
        Store.User friend = user("Mira");
        friend.mobile = "+919825011111";
        g.members.get(member.id).access.put("is_invite_access", 1);
        signIn(member);
        // The friends' sync account exists, as a first run of the contacts screen leaves it.
        android.accounts.AccountManager.get(RuntimeEnvironment.getApplication())
                .addAccountExplicitly(util.sync.AccountGeneral.getAccount(), null, null);
        // The dashboard's invite sheet asks for the contacts; once they are allowed, it opens the invite screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // Two contacts that are no app users: when the sync matches none, the rearranged list is drawn.
        System.setProperty("contacts", "Dev Rao:+919825033333,Chen Li:+919825022222");
        Robolectric.setupContentProvider(StartApp.PhoneBook.class, ContactsContract.AUTHORITY);
        // The app's database outlives a test: the friends table starts empty, as on a first run.
        RuntimeEnvironment.getApplication().getContentResolver().delete(FriendsContract.FRIENDS.CONTENT_URI, null, null);
        Activity home = home();
        feed(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgGroupInvite).performClick();
        dialogView(R.id.realativeQuasabexFriends).performClick();
        Activity invite = next(home, GroupWiseFriendsList.class);
        idleUntil(() -> text(invite, R.id.txtCountryCode).equals("+91"));
        RecyclerView contacts = invite.findViewById(R.id.recycler_view);
        // The first contact row, under the list's header, is the first contact by name.
        idleUntil(() -> contacts.findViewHolderForAdapterPosition(1) != null
                && text(contacts.findViewHolderForAdapterPosition(1).itemView, R.id.txtUserName).equals("Chen Li"));
        System.clearProperty("contacts");
        ((EditText) invite.findViewById(R.id.edtCustomMobile)).setText("98250 11111");
        invite.findViewById(R.id.btnSend).performClick();
        idleUntil(() -> server.store.groupInvites.containsKey(g.id));
        assertEquals(Collections.singletonList(friend.id), server.store.groupInvites.get(g.id));

        // A later visit loads the list from the friends table; its sync has no app user to check.
        ComponentName messaging = new ComponentName("com.android.messaging", "com.android.messaging.ConversationActivity");
        IntentFilter smsto = new IntentFilter(Intent.ACTION_SENDTO);
        smsto.addCategory(Intent.CATEGORY_DEFAULT);
        smsto.addDataScheme("smsto");
        shadowOf(invite.getPackageManager()).addActivityIfNotPresent(messaging);
        shadowOf(invite.getPackageManager()).addIntentFilterForActivity(messaging, smsto);
        invite.onBackPressed();
        feed(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgGroupInvite).performClick();
        dialogView(R.id.realativeQuasabexFriends).performClick();
        Activity again = next(home, GroupWiseFriendsList.class);
        RecyclerView list = laidOut(again.findViewById(R.id.recycler_view));
        idleUntil(() -> again.findViewById(R.id.relative_loader).getVisibility() == View.GONE);
        assertEquals(3, list.getAdapter().getItemCount());
        laidOut(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtInvitebtn).performClick();
        Intent sms = shadowOf(again).getNextStartedActivity();
        assertEquals("Hi, You are are invited to join, ' " + g.name + " . 'Click on this link to download app.\n"
                + again.getString(R.string.quasabex_app_download_link), sms.getStringExtra("sms_body"));
    }

    /** The invite screen of a phone without contacts shows its no-data view; a tap on it reads them again. */
    @Test
    public void memberRetriesTheInviteListOnceAContactIsSaved() throws Exception {
        g.members.get(member.id).access.put("is_invite_access", 1);
        signIn(member);
        android.accounts.AccountManager.get(RuntimeEnvironment.getApplication())
                .addAccountExplicitly(util.sync.AccountGeneral.getAccount(), null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        System.setProperty("contacts", "");
        Robolectric.setupContentProvider(StartApp.PhoneBook.class, ContactsContract.AUTHORITY);
        RuntimeEnvironment.getApplication().getContentResolver().delete(FriendsContract.FRIENDS.CONTENT_URI, null, null);
        Activity home = home();
        feed(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgGroupInvite).performClick();
        dialogView(R.id.realativeQuasabexFriends).performClick();
        Activity invite = next(home, GroupWiseFriendsList.class);
        idleUntil(() -> invite.findViewById(R.id.relative_error).getVisibility() == View.VISIBLE);

        System.setProperty("contacts", "Chen Li:+919825022222");
        invite.findViewById(R.id.relative_error).performClick();
        RecyclerView contacts = invite.findViewById(R.id.recycler_view);
        idleUntil(() -> laidOut(contacts).findViewHolderForAdapterPosition(1) != null
                && text(contacts.findViewHolderForAdapterPosition(1).itemView, R.id.txtUserName).equals("Chen Li"));
        System.clearProperty("contacts");
    }

    /** The INFO tab shows the group's details and counts. */
    @Test
    public void memberReadsTheGroupInfo() {
        g.shortDesc = "Residents of Green Park";
        signIn(member);
        Activity home = home();
        // The INFO tab loads when it is shown.
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(3);
        idleUntil(() -> text(home, R.id.txtGroupShortDesc).equals("Residents of Green Park"));
        assertEquals("2", text(home, R.id.txtMemberCount));
    }

    /** A tap on the INFO tab's banner while its details still load is let go; once loaded it opens. */
    @Test
    public void memberTapsTheBannerWhileTheInfoLoads() {
        g.shortDesc = "Residents of Green Park";
        signIn(member);
        Activity home = home();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(3);
        home.findViewById(R.id.imgGroupBack).performClick();
        idleUntil(() -> text(home, R.id.txtGroupShortDesc).equals("Residents of Green Park"));
        home.findViewById(R.id.imgGroupBack).performClick();
        assertEquals(ActivityImgViewer.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tap on the pin of the INFO tab's map opens a route from where the member is to the group. */
    @Test
    public void memberGetsARouteToTheGroup() {
        g.latitude = "23.0225";
        g.longitude = "72.5714";
        phoneAt(23.03, 72.58);
        signIn(member);
        Activity home = home();
        map(home).performClick();
        assertEquals("http://maps.google.com/maps?saddr=23.03,72.58&daddr=23.0225,72.5714", route(home));
    }

    /** Turning the phone while the pin's route is looked up leaves nothing to run without its screen. */
    @Test
    public void memberTurnsThePhoneWhileTheRouteIsLookedUp() {
        phoneAt(23.03, 72.58);
        signIn(member);
        ActivityController<MainActivityGroupDetails> shown = Robolectric.buildActivity(MainActivityGroupDetails.class,
                extras(g).setClass(RuntimeEnvironment.getApplication(), MainActivityGroupDetails.class)).setup();
        idleUntilQuiet();
        map(shown.get()).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The settings check has answered and the position is due in 5 s when the phone turns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        turn(shown);
        assertFalse(progress.isShowing());
        assertNull(route(shown.get()));
    }

    /** The MEMBERS tab lists the members; a member's group identity opens on tap. */
    @Test
    public void memberBrowsesTheMembers() {
        server.store.groupProfiles.put(g.id + ":" + admin.id, Collections.singletonMap(1, "Secretary"));
        signIn(member);
        Activity home = home();
        RecyclerView members = laidOut(home.findViewById(R.id.recyclerView));
        View asha = rowIn(members, "Asha Test");
        asha.findViewById(R.id.imgForGroupRelation).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Secretary"));
    }

    /** A member fills the group's profile questions, which the server keeps. */
    @Test
    public void memberFillsTheGroupProfile() {
        signIn(member);
        Activity profile = start(ActivityGroupWiseUserProfile.class, extras(g).putExtra("strGroupWiseUserProfile", ""));
        idleUntilQuiet();
        RecyclerView questions = laidOut(profile.findViewById(R.id.groupRecyclerView));
        for (int i = 0; i < questions.getAdapter().getItemCount(); i++) {
            EditText answer = find(questions.findViewHolderForAdapterPosition(i).itemView, EditText.class);
            answer.setText("Answer " + (i + 1));
        }
        profile.findViewById(R.id.btnSaveIdentity).performClick();
        idleUntil(() -> server.store.groupProfiles.containsKey(g.id + ":" + member.id));
        assertEquals("Answer 1", server.store.groupProfiles.get(g.id + ":" + member.id).get(1));
    }

    /** A member follows a group suggested on the dashboard, and shows among its followers. */
    @Test
    public void memberFollowsASuggestedGroup() {
        Store.User bina = user("Bina");
        Store.Group lake = group(bina);
        lake.name = "Lake View";
        g.suggestedGroups.add(lake.id);
        signIn(member);
        Activity home = home();
        rowIn(laidOut(find(row(feed(home), "Lake View"), RecyclerView.class)), "Lake View")
                .findViewById(R.id.txtFollow).performClick();
        answerYes();
        idleUntil(() -> server.store.groupFollowers.containsKey(lake.id));
        assertTrue(server.store.groupFollowers.get(lake.id).containsKey(member.id));

        signIn(bina);
        Activity followers = start(ActivityFollowerUserList.class, extras(lake));
        idleUntilQuiet();
        assertNotNull(rowIn(laidOut(followers.findViewById(R.id.subgroupRecyclerView)), "Ravi Test"));
    }

    /** The dashboard's app-site strip leads a member with a city to the portfolio request. */
    @Test
    public void memberAsksForAnAppSiteFromTheDashboard() {
        signIn(member);
        RuntimeEnvironment.getApplication().getSharedPreferences("startweb_local_pref", 0).edit()
                .putInt("extra_user_city_id", member.cityId).commit();
        Activity home = home();
        rowIn(laidOut(find(row(feed(home), "Create your own app site"), RecyclerView.class)), "Create your own app site")
                .performClick();
        idleUntilStarted();
        assertEquals(ActivityPortfolioCreattionRequestScreenFirst.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A member leaves the group from the drawer and goes home. */
    @Test
    public void memberLeavesTheGroup() {
        signIn(member);
        Activity home = home();
        home.findViewById(R.id.txtLeaveGroup).performClick();
        answerYes();
        idleUntil(() -> !g.members.containsKey(member.id));
        idleUntilStarted();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** An update announced while in a group is put off with Later, in the group. */
    @Test
    public void updatePutOffStaysInTheGroup() {
        server.store.app.addProperty("appVersion", 12);
        try {
            signIn(member);
            // The member's strings are current, so the update is what the dashboard announces.
            RuntimeEnvironment.getApplication().getSharedPreferences("startweb_local_pref", 0).edit().putInt("extra_user_lng_code", 1).apply();
            Activity home = start(MainActivityGroupDetails.class, extras(g).putExtra("type", "notification"));
            idleUntilStarted();
            Activity update = next(home, ActivityAppUpdate.class);
            update.findViewById(R.id.txtLater).performClick();
            assertTrue(update.isFinishing());
            assertNull(shadowOf(update).getNextStartedActivity());
        } finally {
            server.store.app.addProperty("appVersion", 11);
        }
    }

    // ---------------------------------------------------------------- rules

    /** Someone who left is no longer let into the feed: the dashboard sends them home. */
    @Test
    public void formerMemberIsSentHome() {
        g.members.remove(member.id);
        signIn(member);
        Activity home = home();
        assertTrue(home.isFinishing());
    }

    /** A post only for its author is not in anybody else's feed. */
    @Test
    public void onlyMePostStaysWithItsAuthor() {
        post(admin, "Note to self", 1).audienceType = 2;
        signIn(member);
        assertEquals(-1, position(feed(home()), "Note to self"));
        signIn(admin);
        assertTrue(position(feed(home()), "Note to self") >= 0);
    }

    /** The admin cannot leave the group that needs one. */
    @Test
    public void adminCannotLeave() {
        signIn(admin);
        Activity home = home();
        home.findViewById(R.id.txtLeaveGroup).performClick();
        answerYes();
        idleUntil(() -> "The admin cannot leave the group.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(g.members.containsKey(admin.id));
    }

    // ---------------------------------------------------------------- helpers

    private Store.Post post(Store.User author, String text, int postTypeId) {
        Store.Post p = new Store.Post();
        p.id = Store.nextId(server.store.posts);
        p.groupId = g.id;
        p.userId = author.id;
        p.text = text;
        p.postTypeId = postTypeId;
        p.fontSize = 14;
        p.createdAt = server.store.moduleData.stamp();
        p.updatedAt = p.createdAt;
        server.store.posts.put(p.id, p);
        return p;
    }

    private Store.Post postWith(String text) {
        for (Store.Post each : server.store.posts.values()) {
            if (each.text.equals(text)) {
                return each;
            }
        }
        return null;
    }

    private Store.Post sharedInto(Store.Group other) {
        for (Store.Post each : server.store.posts.values()) {
            if (each.groupId == other.id) {
                return each;
            }
        }
        return null;
    }

    private ModuleData.Post modulePost(Store.User author, String title, String keyhash) {
        ModuleData.Post p = new ModuleData.Post();
        Store.GroupModule module = g.modules.values().iterator().next();
        p.id = 500 + server.store.moduleData.posts.size();
        p.groupId = g.id;
        p.moduleId = module.id;
        p.catModuleId = module.subCatId;
        p.screenViewId = 1;
        p.designId = "1";
        p.userId = author.id;
        p.title = title;
        p.keyhash = keyhash;
        p.createdAt = server.store.moduleData.stamp();
        p.updatedAt = p.createdAt;
        server.store.moduleData.posts.put(p.id, p);
        return p;
    }

    private void inviteLink(String code, int days) {
        Store.InviteLink link = new Store.InviteLink();
        link.code = code;
        link.url = "http://links.example/group/" + g.uniqueName + "/" + code;
        link.createdAt = System.currentTimeMillis() / 1000;
        link.expiresAt = days == 0 ? 0 : link.createdAt + days * 86400L;
        server.store.inviteLinks.put(g.id, link);
    }

    /** The group's home as the member opens it, once its feed has come (or it was left). */
    private Activity home() {
        Activity home = start(MainActivityGroupDetails.class, extras(g));
        idleUntil(() -> home.isFinishing() || (home.findViewById(R.id.postsRecyclerView) != null
                && ((RecyclerView) home.findViewById(R.id.postsRecyclerView)).getAdapter().getItemCount() > 0));
        idleUntilQuiet();
        return home;
    }

    /** The INFO tab's map, location allowed, once it shows the group's pin. */
    private static View map(Activity home) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(3);
        idleUntil(() -> home.findViewById(R.id.map) != null);
        ((ViewPager) home.findViewById(R.id.nest_scrollview).findViewById(R.id.viewpager)).setCurrentItem(2);
        idleUntil(() -> text(home, R.id.map).contains("marker"));
        return home.findViewById(R.id.map);
    }

    /** The maps link that the screen handed to the system once the pin's lookup had its time, or null. */
    private static String route(Activity home) {
        // The settings check answers once the screen has drawn its dialog; the position is read 5 s after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) {
                return started.getDataString();
            }
        }
        return null;
    }

    /** Lets the app run until it has started a screen. */
    private static void idleUntilStarted() {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    private static String fragment_role() {
        return fragment.group.FragmentGroupDashBoard.g_role_local;
    }

    private static RecyclerView feed(Activity home) {
        return laidOut(home.findViewById(R.id.postsRecyclerView));
    }

    /** Opens the three-dot menu of the post and picks an action, letting the server answer. */
    private void menu(Activity home, String post, int action) {
        row(feed(home), post).findViewById(R.id.imgMore).performClick();
        dialogView(action).performClick();
        idleUntilQuiet();
    }

    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static RecyclerView laidOut(View view) {
        RecyclerView list = (RecyclerView) view;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list;
    }

    private static int position(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) {
                return i;
            }
        }
        return -1;
    }

    private static View rowIn(RecyclerView list, String text) {
        int pos = position(list, text);
        assertTrue("no row shows " + text, pos >= 0);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static View row(RecyclerView list, String text) {
        return rowIn(list, text);
    }

    /** The tag of a post's row that shows this text. */
    private static View tag(View row, String text) {
        ArrayList<View> found = new ArrayList<>();
        row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no tag " + text, found.isEmpty());
        return found.get(0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T> T only(Iterable<T> items) {
        T found = null;
        int n = 0;
        for (T each : items) {
            found = each;
            n++;
        }
        assertEquals(1, n);
        return found;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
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

    private static <V extends View> V find(View v, Class<V> type) {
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
