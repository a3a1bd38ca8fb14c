package com.quasabex.startupWeb.allother;

import static com.quasabex.startupWeb.group.GroupAdminTest.group;
import static com.quasabex.startupWeb.group.GroupAdminTest.next;
import static com.quasabex.startupWeb.group.GroupAdminTest.rowWith;
import static com.quasabex.startupWeb.group.GroupAdminTest.signIn;
import static com.quasabex.startupWeb.group.GroupAdminTest.start;
import static com.quasabex.startupWeb.group.GroupAdminTest.user;
import static com.quasabex.startupWeb.userProfile.ProfileJobsTest.quiet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.webkit.WebView;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.zxing.client.android.Intents;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.appDashboard.ActivitySearchGroupAllList;
import com.quasabex.startupWeb.appDashboard.MainActivity;
import com.quasabex.startupWeb.group.ActivityForJoinGroupFromLink;
import com.quasabex.startupWeb.group.ActivityGroupJoinFollowDetailView;
import com.quasabex.startupWeb.group.AddGroupPostActivity;
import com.quasabex.startupWeb.group.MainActivityGroupDetails;

import customclass.CustomScannerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import start.StartApp;
import server.Store;
import support.ServerTestBase;
import util.Appconstant;
import util.sync.AccountGeneral;
import util.sync.FriendsContract;
import util.sync.FriendsSyncAdapter;

/**
 * The parts the platform starts: push messages, a share from
 * another app, an invite deep link, a scanned QR code, the contacts sync and the licences screen,
 * each entered as the platform (or, for the scanner and the licences, the profile tab) would enter
 * it, against the stand-in server.
 */
public class BackgroundJobsTest extends ServerTestBase {

    private Application app;
    private Store.User asha, ravi;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Appconstant.localLanguageList.clear();
        for (int key : server.store.languageKeys) {
            Appconstant.localLanguageList.put(key, "#" + key);
        }
        asha = user("Asha");
        ravi = user("Ravi");
    }

    /** Each push message posts a notification that opens its screen; an unknown type none. */
    @Test
    public void pushMessagesOpenTheirScreens() {
        Store.Group g = group(asha, ravi);
        signIn(ravi);
        deliver("type", "grp_req_accept", "group_id", String.valueOf(g.id), "group_name", g.name,
                "title", "Request accepted", "desc", "<b>Welcome</b> in");
        deliver("type", "community_list", "community_type", "nearby", "image", "", "title", "Near you", "desc", "New communities");
        deliver("type", "something_new", "title", "Unknown", "desc", "Nothing");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        Intent group = opens(manager, "Request accepted");
        assertEquals(MainActivityGroupDetails.class.getName(), group.getComponent().getClassName());
        assertEquals(g.id, group.getIntExtra("group_id", 0));
        Intent list = opens(manager, "Near you");
        assertEquals(ActivitySearchGroupAllList.class.getName(), list.getComponent().getClassName());
        assertEquals("nearby", list.getStringExtra("type"));
    }

    /** A push whose picture can't be loaded still posts its notification, as text. */
    @Test
    public void aPushWhosePictureIsMissingStillShows() {
        signIn(ravi);
        deliver("type", "community_list", "community_type", "nearby", "image", server.baseUrl() + "uploads/none.jpg",
                "title", "Near you", "desc", "New communities");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(ActivitySearchGroupAllList.class.getName(), opens(manager, "Near you").getComponent().getClassName());
    }

    /** A text shared from another app becomes a post of the group picked for it. */
    @Test
    public void sharedTextBecomesAGroupPost() {
        Store.Group g = group(asha);
        signIn(asha);
        Activity receiver = start(ActivityDataReceiver.class, new Intent(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Road closed near the lake"));
        quiet();
        rowWith(receiver, g.name).performClick();
        Activity compose = next(receiver, AddGroupPostActivity.class);
        quiet();
        // The composer stays only when the group offers the post type that shares take.
        assertFalse(compose.isFinishing());
        compose.findViewById(R.id.btnPost).performClick();
        idleUntil(() -> postWith("Road closed near the lake") != null);
        assertEquals(g.id, postWith("Road closed near the lake").groupId);
    }

    /** A shared image reaches the group's composer as a file of the app's own. */
    @Test
    public void sharedImageReachesTheComposer() throws Exception {
        Store.Group g = group(asha);
        signIn(asha);
        File photo = new File(app.getFilesDir(), "lake.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        Activity receiver = start(ActivityDataReceiver.class, new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo)));
        quiet();
        rowWith(receiver, g.name).performClick();
        Intent compose = shadowOf(receiver).getNextStartedActivity();
        assertEquals(AddGroupPostActivity.class.getName(), compose.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), compose.getStringExtra("strImage"));
        assertEquals("", compose.getStringExtra("strMsg"));
    }

    /** The group's QR invite link opened by a signed-in user makes them invited to it. */
    @Test
    public void inviteLinkOpensTheGroup() {
        Store.Group g = group(asha);
        Store.InviteLink link = new Store.InviteLink();
        link.code = "k3Vq9TzA1b";
        server.store.inviteLinks.put(g.id, link);
        signIn(ravi);
        Activity opened = start(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, inviteLink(g, link.code)));
        quiet();
        Activity join = next(opened, ActivityForJoinGroupFromLink.class);
        quiet();
        assertTrue(server.store.groupInvites.get(g.id).contains(ravi.id));
        assertEquals(ActivityGroupJoinFollowDetailView.class.getName(),
                shadowOf(join).getNextStartedActivity().getComponent().getClassName());
    }

    /** Before any login the invite is kept for after it, and the app starts from its splash. */
    @Test
    public void inviteLinkBeforeLoginIsKept() {
        Activity opened = start(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, inviteLink(group(asha), "k3Vq9TzA1b")));
        quiet();
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
        assertEquals("k3Vq9TzA1b", app.getSharedPreferences("startweb_invite_pref", 0).getString("invite_random", ""));
    }

    /** The profile tab's scanner opens the code it read; an invite link goes to the deep-link screen. */
    @Test
    public void scannedCodeIsOpened() {
        Activity scanner = fromProfileTab(R.id.txtProfileTabScanQr, ActivityQrScanner.class);
        scanner.findViewById(R.id.txtScanQrCode).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(CustomScannerActivity.class.getName(), asked.intent.getComponent().getClassName());
        String code = inviteLink(group(asha), "k3Vq9TzA1b").toString();
        shadowOf(scanner).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent view = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(code, view.getDataString());
        assertEquals(DeepLinkActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
    }

    /** A sync brings the phone's contacts into the friends table and marks the app users. */
    @Test
    public void syncMatchesContactsWithUsers() {
        ravi.mobile = "+919845012345";
        signIn(asha);
        // The phone's contacts: two mobile numbers, Ravi's and one that no user has.
        System.setProperty("contacts", "Ravi:+91 98450-12345,Stranger:+91 98765 43210");
        Robolectric.setupContentProvider(StartApp.PhoneBook.class, ContactsContract.AUTHORITY);
        // The contacts are merged only once the friends table holds a friend; it holds only this
        // test's rows (the app's database outlives a test).
        app.getContentResolver().delete(FriendsContract.FRIENDS.CONTENT_URI, null, null);
        ContentValues known = new ContentValues();
        known.put(FriendsContract.FRIENDS.COL_MYUSERID, String.valueOf(asha.id));
        known.put(FriendsContract.FRIENDS.COL_FRIENDUSERID, "900");
        known.put(FriendsContract.FRIENDS.COL_FRIENDNAME, "Bina");
        known.put(FriendsContract.FRIENDS.COL_FRIENDMOBILE, "+919812300000");
        known.put(FriendsContract.FRIENDS.COL_ISFRIEND, 1);
        app.getContentResolver().insert(FriendsContract.FRIENDS.CONTENT_URI, known);

        new FriendsSyncAdapter(app, true).onPerformSync(AccountGeneral.getAccount(), new Bundle(),
                FriendsContract.CONTENT_AUTHORITY, null, new SyncResult());

        assertEquals(String.valueOf(ravi.id) + "|Ravi Test|1", friend("+919845012345"));
        assertEquals("2|Stranger|0", friend("+919876543210"));
        assertEquals(2, server.store.phoneBooks.get(asha.id).size());
    }

    /** The profile tab's licences screen lists the libraries, and its button shows the media sources. */
    @Test
    public void licencesScreenListsTheLibraries() {
        Activity licences = fromProfileTab(R.id.txtProfileTabLicences, LicenseAcvity.class);
        String page = shadowOf((WebView) licences.findViewById(R.id.webView)).getLastLoadData().data;
        assertTrue(page.contains("Retrofit"));
        assertTrue(page.contains("ZXing Android Embedded"));
        licences.findViewById(R.id.btnsources).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogRetryCancel));
    }

    // ---------------------------------------------------------------- helpers

    /** The screen that a row of the home's profile tab opens for Ravi. */
    private <T extends Activity> T fromProfileTab(int rowId, Class<T> screen) {
        signIn(ravi);
        Activity main = start(MainActivity.class, new Intent().putExtra("_from", "splash"));
        idleUntil(() -> main.findViewById(rowId) != null);
        main.findViewById(rowId).performClick();
        return next(main, screen);
    }

    /** What the push service hands the app's messaging service: the message's data as extras. */
    private void deliver(String... pairs) {
        Intent message = new Intent(app, MyFirebaseMessagingService.class);
        for (int i = 0; i < pairs.length; i += 2) {
            message.putExtra(pairs[i], pairs[i + 1]);
        }
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    /** The screen that tapping the notification with this title opens. */
    private static Intent opens(NotificationManager manager, String title) {
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (title.contentEquals(shadowOf(n).getContentTitle())) {
                return shadowOf(n.contentIntent).getSavedIntent();
            }
        }
        throw new AssertionError("no notification titled " + title);
    }

    /** The link the group QR screen makes for the group's invite code. */
    private Uri inviteLink(Store.Group g, String code) {
        return FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(app.getString(R.string.quasabex_group_qr_base) + g.uniqueName + "/" + code))
                .setDomainUriPrefix(app.getString(R.string.firebase_domain))
                .buildDynamicLink().getUri();
    }

    private static Store.Post postWith(String text) {
        for (Store.Post p : server.store.posts.values()) {
            if (p.text.equals(text)) {
                return p;
            }
        }
        return null;
    }

    /** Friend id, name and whether the server matched the number, of the row with that mobile. */
    private String friend(String mobile) {
        try (Cursor c = app.getContentResolver().query(FriendsContract.FRIENDS.CONTENT_URI, null,
                FriendsContract.FRIENDS.COL_FRIENDMOBILE + "=?", new String[]{mobile}, null)) {
            assertTrue("no friend with " + mobile, c.moveToFirst());
            return c.getString(c.getColumnIndex(FriendsContract.FRIENDS.COL_FRIENDUSERID)) + "|"
                    + c.getString(c.getColumnIndex(FriendsContract.FRIENDS.COL_FRIENDNAME)) + "|"
                    + c.getInt(c.getColumnIndex(FriendsContract.FRIENDS.COL_ISFRIEND));
        }
    }
}
