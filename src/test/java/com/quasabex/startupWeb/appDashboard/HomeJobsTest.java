package com.quasabex.startupWeb.appDashboard;

import static com.quasabex.startupWeb.group.GroupAdminTest.answerYes;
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
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.createGroup.ActivityGroupCreationRequestScreenFirst;
import com.quasabex.startupWeb.group.AddGroupPostActivity;
import com.quasabex.startupWeb.group.EditGroupPostActivity;
import com.quasabex.startupWeb.portfolio.EditPortfolioPostActivity;
import com.quasabex.startupWeb.group.MainActivityGroupDetails;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import model.appDashboard.DataSuggestionMasterCategory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ModuleData;
import server.Store;
import start.StartApp;
import support.ServerTestBase;
import util.Appconstant;
import util.Utils;
import util.sync.FriendsContract;

/**
 * The home screen's jobs, each driven from MainActivity or the screen
 * the home opens, against the stand-in server. Asha runs a group that Ravi is a member of; both are
 * put in the server's store as sign-up, log-in and group creation leave them.
 */
public class HomeJobsTest extends ServerTestBase {

    private Store.User asha, ravi;
    private Store.Group g;

    @Before
    public void setUp() {
        Appconstant.localLanguageList.clear();
        for (int key : server.store.languageKeys) {
            Appconstant.localLanguageList.put(key, "#" + key);
        }
        asha = user("Asha");
        ravi = user("Ravi");
        g = group(asha, ravi);
    }

    /** A progress dialog left showing would outlive its window and fail the next test's. */
    @After
    public void tearDown() {
        Utils.HideProgressDialog();
    }

    // ---------------------------------------------------------------- the jobs

    /** The home feed shows the posts of the user's groups; a like on one is kept. */
    @Test
    public void memberBrowsesTheHomeFeedAndLikes() {
        Store.Post p = post(g, asha, "Water cut on Sunday");
        Activity main = home(ravi);
        View row = row(feed(main), "Water cut on Sunday");
        assertEquals(g.name, text(row, R.id.txtMainGroupName));
        row.findViewById(R.id.imgLike).performClick();
        idleUntil(() -> p.likes.containsKey(ravi.id));
    }

    /** Communities that turn up nearby take the nothing-to-show panel off the feed, whichever reply comes first. */
    @Test
    public void nearbyCommunitiesTakeTheEmptyPanelDown() throws ReflectiveOperationException {
        Activity main = home(user("Chen"));
        View panel = ((View) feed(main).getParent().getParent()).findViewById(R.id.relative_error);
        assertEquals(View.VISIBLE, panel.getVisibility());
        group(user("Bina")).cityId = 1;
        // A pull on the feed, as SwipeRefreshLayout hands it to the app.
        SwipeRefreshLayout swipe = main.findViewById(R.id.mSwipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idleUntilQuiet();
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** The write-something row asks where to post and opens the group's composer. */
    @Test
    public void memberStartsAPostFromHome() {
        Activity main = home(ravi);
        feed(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycleSendPostGroups) != null);
        RecyclerView groups = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.recycleSendPostGroups));
        row(groups, g.name).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AddGroupPostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(g.id, started.getIntExtra("group_id", 0));
    }

    /** The author's three-dot menu on the home feed opens the post's editor with its detail, a group's or a portfolio's. */
    @Test
    public void authorEditsFromHome() {
        Store.Post p = post(g, asha, "Meeting at 5");
        Store.Post offer = post(g, asha, "Mangoes in stock");
        offer.groupId = 0;
        offer.portfolioId = portfolio(asha, "Mango Mart").id;
        Activity main = home(asha);
        row(feed(main), "Meeting at 5").findViewById(R.id.imgMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtEdit).performClick();
        answerYes();
        Intent edit = started();
        assertEquals(EditGroupPostActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(p.id, edit.getIntExtra("feed_id", 0));
        row(feed(main), "Mangoes in stock").findViewById(R.id.imgMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtEdit).performClick();
        answerYes();
        assertEquals(EditPortfolioPostActivity.class.getName(), started().getComponent().getClassName());
    }

    /** The groups tab lists the user's groups with how many posts they have not seen. */
    @Test
    public void groupsTabCountsUnreadPosts() {
        post(g, asha, "One");
        post(g, asha, "Two");
        Activity main = tab(home(ravi), 1, R.id.groupRecyclerView);
        View row = row(laidOut(main.findViewById(R.id.groupRecyclerView)), g.name);
        assertEquals("2", text(row, R.id.txtNewPostCount));
    }

    /** An invitation is listed and can be declined; the server forgets it. */
    @Test
    public void memberDeclinesAnInvitation() {
        Store.Group lake = group(user("Bina"));
        server.store.groupInvites.put(lake.id, new java.util.ArrayList<>(Collections.singletonList(ravi.id)));
        signIn(ravi);
        Activity invitations = start(ActivityAllInvitationList.class, new Intent());
        loaded(invitations, R.id.recycleviewJoingList);
        row(laidOut(invitations.findViewById(R.id.recycleviewJoingList)), lake.name).findViewById(R.id.relativeReject).performClick();
        answerYes();
        idleUntil(() -> !server.store.groupInvites.get(lake.id).contains(ravi.id));
    }

    /** The search tab shows communities in the user's city that they are not in yet. */
    @Test
    public void searchTabShowsNearbyCommunities() {
        Store.Group lake = group(user("Bina"));
        lake.cityId = 1;
        Activity main = tab(home(ravi), 2, R.id.recycleNearByConnectionCommunities);
        assertNotNull(row(laidOut(main.findViewById(R.id.recycleNearByConnectionCommunities)), lake.name));
    }

    /** Searching all groups by name finds the group; a blank search asks nothing. */
    @Test
    public void searchAllGroupsByName() {
        group(user("Bina")).name = "Lake View";
        Activity main = home(ravi);
        shadowOf(main).clickMenuItem(R.id.action_search);
        Activity search = next(main, ActivitySearchGroupAllList.class);
        loaded(search, R.id.recycleview);
        ((EditText) search.findViewById(R.id.edtSearch)).setText("   ");
        search.findViewById(R.id.txtSerach).performClick();
        assertEquals(0, server.callsInFlight());
        ((EditText) search.findViewById(R.id.edtSearch)).setText("lake");
        search.findViewById(R.id.txtSerach).performClick();
        RecyclerView found = laidOut(search.findViewById(R.id.recycleview));
        idleUntil(() -> found.getAdapter().getItemCount() == 1);
        assertNotNull(row(laidOut(found), "Lake View"));
    }

    /** A nearby portfolio is followed from the search tab; the server stores the follower. */
    @Test
    public void memberFollowsANearbyPortfolio() {
        Store.Portfolio shop = portfolio(user("Bina"), "Sunrise Dairy");
        Activity main = home(ravi);
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        idleUntil(() -> main.findViewById(R.id.recycleNearByConnectionPortfolio) != null);
        main.findViewById(R.id.txtAppSite).performClick();
        loaded(main, R.id.recycleNearByConnectionPortfolio);
        row(laidOut(main.findViewById(R.id.recycleNearByConnectionPortfolio)), "Sunrise Dairy")
                .findViewById(R.id.txtConnect).performClick();
        idleUntil(() -> shop.followers.containsKey(ravi.id));
    }

    /** Searching all portfolios by name finds the portfolio. */
    @Test
    public void searchAllPortfoliosByName() {
        portfolio(user("Bina"), "Corner Bakery");
        signIn(ravi);
        Activity search = start(ActivitySearchPortfolioAllList.class, new Intent().putExtra("type", "all").putExtra("from", "main"));
        loaded(search, R.id.recycleview);
        ((EditText) search.findViewById(R.id.edtSearch)).setText("corner");
        search.findViewById(R.id.txtSerach).performClick();
        RecyclerView found = laidOut(search.findViewById(R.id.recycleview));
        idleUntil(() -> found.getAdapter().getItemCount() == 1);
        assertNotNull(row(laidOut(found), "Corner Bakery"));
    }

    /** The profile tab leads to the keyhash choice, which is stored. */
    @Test
    public void userPersonalisesTheFeed() {
        Store.Keyhash first = server.store.groupCategories.get(0).keyhashes.get(0);
        Activity main = home(ravi);
        main.findViewById(R.id.txtProfileTabPreferences).performClick();
        Activity choose = next(main, ActivityKeyhashForPersonalizeFeed.class);
        loaded(choose, R.id.recyclerviewAll);
        View chip = row(laidOut(choose.findViewById(R.id.recyclerviewAll)), first.name);
        // The tap and the chosen look go to the view that holds the chip's text.
        assertEquals(chip.findViewById(R.id.container), chip.findViewById(R.id.chipName).getParent());
        chip.findViewById(R.id.container).performClick();
        choose.findViewById(R.id.imgSend).performClick();
        idleUntil(() -> server.store.prefKeyhashes.containsKey(ravi.id));
        assertEquals(Collections.singletonList(first.id), server.store.prefKeyhashes.get(ravi.id));
    }

    /** A portfolio's keyhash can be preferred, and the portfolio then comes by preference. */
    @Test
    public void portfolioKeyhashCanBePreferred() {
        Store.Keyhash dairy = server.store.portfolioCategories.get(0).keyhashes.get(0);
        portfolio(user("Bina"), "Sunrise Dairy").keyhashIds.add(dairy.id);
        Activity main = home(ravi);
        main.findViewById(R.id.txtProfileTabPreferences).performClick();
        Activity choose = next(main, ActivityKeyhashForPersonalizeFeed.class);
        loaded(choose, R.id.recyclerviewAll);
        row(laidOut(choose.findViewById(R.id.recyclerviewAll)), dairy.name).findViewById(R.id.container).performClick();
        choose.findViewById(R.id.imgSend).performClick();
        idleUntil(() -> server.store.prefKeyhashes.containsKey(ravi.id));
        assertEquals(Collections.singletonList(dairy.id), server.store.prefKeyhashes.get(ravi.id));
    }

    /** Another member's like shows among the author's notifications. */
    @Test
    public void authorReadsNotifications() {
        post(g, asha, "Yoga on the lawn").likes.put(ravi.id, server.store.moduleData.stamp());
        Activity main = home(asha);
        shadowOf(main).clickMenuItem(R.id.action_notify);
        Activity notices = next(main, ActivityNewNotifiyItemList.class);
        loaded(notices, R.id.modulePostRecyclerView);
        assertNotNull(row(laidOut(notices.findViewById(R.id.modulePostRecyclerView)), "Ravi Test"));
    }

    /** Switching a group's notices off keeps its id where the push service looks. */
    @Test
    public void memberMutesAGroup() {
        signIn(ravi);
        Activity settings = start(ActivityNotificationSettingsScreen.class, new Intent()
                .putExtra("id", g.id).putExtra("name", g.name).putExtra("is_group_portfolio", 0));
        loaded(settings, R.id.recyclerView);
        row(laidOut(settings.findViewById(R.id.recyclerView)), g.name).performClick();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("startweb_app_notification", 0)
                .getStringSet("extra_notify_id_array_g", Collections.emptySet()).contains(String.valueOf(g.id)));
    }

    /**
     * The home feed's join requests lead to all of them across the admin's groups, where a
     * waiting user is let in.
     */
    @Test
    public void adminAcceptsAJoinRequestFromHome() {
        Store.User chen = user("Chen");
        joinRequest(g, chen);
        Activity main = home(asha);
        idleUntil(() -> position(feed(main), "Chen Test") >= 0);
        row(feed(main), "Chen Test").findViewById(R.id.txtRequestForJoinViewMore).performClick();
        Activity all = next(main, ActivityPendingJoiningRequestForAllGroups.class);
        loaded(all, R.id.recycleviewJoingList);
        row(laidOut(all.findViewById(R.id.recycleviewJoingList)), "Chen Test").findViewById(R.id.relativeAccept).performClick();
        idleUntil(() -> g.members.containsKey(chen.id));
    }

    /** The home of a user in no community suggests kinds to build; one leads to the creation request. */
    @Test
    public void suggestionLeadsToCreatingACommunity() {
        Activity main = home(user("Chen"));
        loaded(main, R.id.recycleBuildCommunity);
        row(laidOut(main.findViewById(R.id.recycleBuildCommunity)), "School").performClick();
        Activity details = next(main, ActivitySuggestionMasterCatDetails.class);
        assertEquals("School", ((DataSuggestionMasterCategory.SuggestedCat) details.getIntent().getSerializableExtra("model")).getName());
        details.findViewById(R.id.txtCreateCommunity).performClick();
        assertEquals(ActivityGroupCreationRequestScreenFirst.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    /** Invite friends asks for the contacts and opens the friends screen; share offers the app link. */
    @Test
    public void drawerInvitesAndShares() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity main = home(ravi);
        main.findViewById(R.id.relativeInviteFriends).performClick();
        assertEquals(FriendsListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.relativeShareApp).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** The friends screen lists the phone's contacts, each once, when the sync has matched none. */
    @Test
    public void friendsScreenListsEachContact() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        System.setProperty("contacts", "Dev Rao:+919825033333,Chen Li:+919825022222");
        Robolectric.setupContentProvider(StartApp.PhoneBook.class, ContactsContract.AUTHORITY);
        // The app's database outlives a test: the friends table starts empty, as on a first run.
        RuntimeEnvironment.getApplication().getContentResolver().delete(FriendsContract.FRIENDS.CONTENT_URI, null, null);
        signIn(ravi);
        Activity friends = start(FriendsListActivity.class, new Intent());
        RecyclerView list = friends.findViewById(R.id.recycler_view);
        // The contacts are drawn as read, then rearranged when the sync has matched none.
        idleUntil(() -> list.getAdapter().getItemCount() >= 2);
        laidOut(list);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        idleUntilQuiet();
        assertEquals("Chen Li", text(laidOut(list).findViewHolderForAdapterPosition(1).itemView, R.id.txtUserName));
        System.clearProperty("contacts");
    }

    /** A phone without contacts shows the no-data view; a tap on it reads the contacts again. */
    @Test
    public void friendsScreenRetriesOnceAContactIsSaved() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        System.setProperty("contacts", "");
        Robolectric.setupContentProvider(StartApp.PhoneBook.class, ContactsContract.AUTHORITY);
        RuntimeEnvironment.getApplication().getContentResolver().delete(FriendsContract.FRIENDS.CONTENT_URI, null, null);
        signIn(ravi);
        Activity friends = start(FriendsListActivity.class, new Intent());
        idleUntil(() -> friends.findViewById(R.id.relative_error).getVisibility() == View.VISIBLE);

        System.setProperty("contacts", "Chen Li:+919825022222");
        friends.findViewById(R.id.relative_error).performClick();
        RecyclerView list = friends.findViewById(R.id.recycler_view);
        idleUntil(() -> position(laidOut(list), "Chen Li") >= 0);
        System.clearProperty("contacts");
    }

    /** A contact who uses the app, named with two spaces between the words, shows both initials. */
    @Test
    public void friendNamedWithTwoSpacesShowsInitials() {
        // A first name typed with a trailing space, as a phone's keyboard leaves it: "Dev  Test".
        user("Dev ").mobile = "+919825044444";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        System.setProperty("contacts", "Dev Test:+919825044444");
        Robolectric.setupContentProvider(StartApp.PhoneBook.class, ContactsContract.AUTHORITY);
        RuntimeEnvironment.getApplication().getContentResolver().delete(FriendsContract.FRIENDS.CONTENT_URI, null, null);
        signIn(ravi);
        Activity friends = start(FriendsListActivity.class, new Intent());
        RecyclerView list = friends.findViewById(R.id.recycler_view);
        // The contact is drawn as read, then again as a friend once the sync has matched it.
        idleUntil(() -> position(laidOut(list), "Dev  Test") >= 0);
        assertEquals("DT", text(row(list, "Dev  Test"), R.id.txtFirstLater));
        System.clearProperty("contacts");
    }

    /** "my group" opens the group the user runs, and the creation request for one who runs none. */
    @Test
    public void myGroupShortcut() {
        Activity main = home(asha);
        main.findViewById(R.id.relativeGroup).performClick();
        Intent started = started();
        assertEquals(MainActivityGroupDetails.class.getName(), started.getComponent().getClassName());
        assertEquals(g.id, started.getIntExtra("group_id", 0));

        main = home(ravi);
        main.findViewById(R.id.relativeGroup).performClick();
        assertEquals(ActivityGroupCreationRequestScreenFirst.class.getName(), started().getComponent().getClassName());
    }

    /** The profile tab counts the groups the user is in and follows. */
    @Test
    public void profileTabCountsGroups() {
        server.store.groupFollowers.put(group(user("Bina")).id, new java.util.LinkedHashMap<>(Collections.singletonMap(ravi.id, 1L)));
        Activity main = home(ravi);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.home_profile_member_groups, 1),
                text(main.findViewById(android.R.id.content), R.id.txtProfileTabMemberGroups));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.home_profile_following_groups, 1),
                text(main.findViewById(android.R.id.content), R.id.txtProfileTabFollowingGroups));
    }

    /** A tap on a library post's video on the home feed plays it in the row, under the group's name. */
    @Test
    public void aVideoInALibraryPostPlaysOnTheHomeFeed() {
        libraryPost(g, asha, "Diwali night", "https://www.youtube.com/watch?v=dQw4w9WgXcQ");
        Activity main = home(ravi);
        View row = row(feed(main), "Diwali night");
        row.findViewById(R.id.viewVideo).performClick();
        ViewGroup player = row.findViewById(R.id.youtube_player_view);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(player.getChildAt(player.getChildCount() - 1) instanceof WebView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.viewMainGroupNameBelt).getVisibility());
    }

    /** A library post's link on the home feed is previewed with the page's title and description. */
    @Test
    public void aLinkInALibraryPostIsPreviewedOnTheHomeFeed() throws Exception {
        HttpServer page = servePage("<html><head><title>Park rules</title><meta name=\"description\" content=\"Quiet after ten.\">"
                + "</head><body></body></html>");
        try {
            libraryPost(g, asha, "Read the rules", "http://127.0.0.1:" + page.getAddress().getPort() + "/rules");
            Activity main = home(ravi);
            idleUntil(() -> text(row(feed(main), "Read the rules"), R.id.rich_link_title).equals("Park rules"));
            assertEquals("Quiet after ten.", text(row(feed(main), "Read the rules"), R.id.rich_link_desp));
        } finally {
            page.stop(0);
        }
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    /** A post for "only me" stays off other members' home feeds; the next page starts below the last. */
    @Test
    public void feedShowsWhatTheMemberMaySeeAndPages() {
        Store.Post mine = post(g, asha, "Draft for me");
        mine.audienceType = 2;
        for (int i = 0; i < 12; i++) {
            post(g, asha, "Notice " + i);
        }
        Activity main = home(ravi);
        RecyclerView list = feed(main);
        assertEquals(-1, position(list, "Draft for me"));
        assertTrue(position(list, "Notice 11") >= 0);
        assertEquals(-1, position(list, "Notice 0"));
    }

    /** Join requests reach the group's admin only. */
    @Test
    public void joinRequestsReachOnlyTheAdmin() {
        joinRequest(g, user("Chen"));
        Activity main = home(ravi);
        assertEquals(-1, position(feed(main), "Chen Test"));
    }

    /** A search that matches nothing says so with the server's message. */
    @Test
    public void searchWithNoMatchShowsTheMessage() {
        signIn(ravi);
        Activity search = start(ActivitySearchGroupAllList.class, new Intent().putExtra("type", "all").putExtra("from", "main"));
        loaded(search, R.id.recycleview);
        ((EditText) search.findViewById(R.id.edtSearch)).setText("zzz");
        search.findViewById(R.id.txtSerach).performClick();
        idleUntil(() -> search.findViewById(R.id.relative_error).getVisibility() == View.VISIBLE);
        assertEquals("No community matches \"zzz\".", text(search.findViewById(R.id.relative_error), R.id.txtDesc));
    }

    // ---------------------------------------------------------------- helpers

    /** MainActivity as the user reaches it after log-in (with a city, so the drawer's shortcuts work). */
    private Activity home(Store.User u) {
        signIn(u);
        RuntimeEnvironment.getApplication().getSharedPreferences("startweb_local_pref", 0).edit()
                .putInt("extra_user_city_id", u.cityId).putInt("extra_is_mobile_verified", 1).commit();
        Activity main = start(MainActivity.class, new Intent().putExtra("_from", "splash"));
        loaded(main, R.id.postsRecyclerView);
        return main;
    }

    /** Waits until the list of that id shows rows, then until the screen's calls are answered. */
    private static void loaded(Activity screen, int listId) {
        idleUntil(() -> {
            RecyclerView list = screen.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        idleUntilQuiet();
    }

    /** The next screen the app started, waiting for it while a call is out. */
    private static Intent started() {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The main screen with its tab at that position shown, once the list of that id has rows. */
    private static Activity tab(Activity main, int position, int listId) {
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(position);
        loaded(main, listId);
        return main;
    }

    private Store.Post post(Store.Group group, Store.User author, String text) {
        Store.Post p = new Store.Post();
        p.id = Math.max(Store.nextId(server.store.posts), Store.nextId(server.store.subGroupPosts));
        p.groupId = group.id;
        p.userId = author.id;
        p.text = text;
        p.postTypeId = 1;
        p.fontSize = 14;
        p.createdAt = server.store.moduleData.stamp();
        p.updatedAt = p.createdAt;
        server.store.posts.put(p.id, p);
        return p;
    }

    /** A post in the group's library module (design view 23), as the module's add screen stores one. */
    private ModuleData.Post libraryPost(Store.Group group, Store.User author, String title, String url) {
        Store.GroupModule library = new Store.GroupModule();
        library.id = Store.nextId(group.modules);
        library.subCatId = 23;
        group.modules.put(library.id, library);
        ModuleData.Post p = new ModuleData.Post();
        p.id = Store.nextId(server.store.moduleData.posts);
        p.groupId = group.id;
        p.moduleId = library.id;
        p.catModuleId = 23;
        p.screenViewId = 23;
        p.designId = "23";
        p.userId = author.id;
        p.title = title;
        p.url = url;
        p.createdAt = p.updatedAt = server.store.moduleData.stamp();
        server.store.moduleData.posts.put(p.id, p);
        return p;
    }

    private void joinRequest(Store.Group group, Store.User who) {
        Store.JoinRequest q = new Store.JoinRequest();
        q.id = 100 + server.store.joinRequests.size();
        q.groupId = group.id;
        q.userId = who.id;
        q.createdAt = server.store.moduleData.stamp();
        server.store.joinRequests.add(q);
    }

    private Store.Portfolio portfolio(Store.User admin, String name) {
        Store.Portfolio p = new Store.Portfolio();
        p.id = Store.nextId(server.store.portfolios);
        p.adminUserId = admin.id;
        p.masterCatId = server.store.portfolioCategories.get(0).id;
        p.name = name;
        p.uniqueName = name.toLowerCase().replace(" ", "") + p.id;
        p.cityId = 1;
        server.store.portfolios.put(p.id, p);
        return p;
    }

    private static RecyclerView feed(Activity main) {
        return laidOut(main.findViewById(R.id.postsRecyclerView));
    }

    private static RecyclerView laidOut(View view) {
        RecyclerView list = (RecyclerView) view;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list;
    }

    /** The position of the row that shows this text, -1 when none does; a row out of view is scrolled to. */
    private static int position(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.findViewHolderForAdapterPosition(i) == null) {
                list.scrollToPosition(i);
                laidOut(list);
            }
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) {
                return i;
            }
        }
        return -1;
    }

    private static View row(RecyclerView list, String text) {
        int pos = position(list, text);
        assertTrue("no row shows " + text, pos >= 0);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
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
}
