package com.quasabex.startupWeb.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.appDashboard.MainActivity;
import com.quasabex.startupWeb.createPortfolio.ActivityAddEditPortfolioWorkingHoursInfo;
import com.quasabex.startupWeb.createPortfolio.ActivityCreatePortfolioBasicInfo;
import com.quasabex.startupWeb.createPortfolio.ActivityCreatePortfolioSeePortfolioUniqueID;
import com.quasabex.startupWeb.createPortfolio.ActivityCreatePortfolioSelectCatModule;
import com.quasabex.startupWeb.createPortfolio.ActivityPortfolioCreattionRequestScreenFirst;
import com.quasabex.startupWeb.createPortfolio.ActivityPortfolioCreattionRequestScreenSecond;
import com.quasabex.startupWeb.createPortfolio.ActivityPortfolioCreattionRequestScreenThird;
import com.quasabex.startupWeb.createPortfolio.ActivityPortfolioInquiryVerifiedList;
import com.quasabex.startupWeb.createPortfolio.ActivityViewPortfolioVerificationDetails;
import com.quasabex.startupWeb.group.ActivityCommentLikeViews;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import model.group.DataGroupPostDetailModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fragment.portfolio.FragmentPortfolioDetails;
import fragment.portfolio.FragmentPortfolioImages;
import fragment.portfolio.FragmentPortfolioSettingsUser;
import fragment.portfolio.fragmentPortfolioFirstTab;

import server.ModuleData;
import server.Store;
import support.ServerTestBase;
import util.APIclient;
import util.Appconstant;

/**
 * The portfolio jobs, each walked through the app's own screens
 * against the stand-in server, by an owner (the portfolio's admin) and a follower; then the rules
 * of the stand-in that they rest on.
 */
public class PortfolioJobsTest extends ServerTestBase {

    private Application app;
    private SharedPreferences local;
    private Store.User owner, follower;
    private Store.Portfolio shop;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        local = app.getSharedPreferences("startweb_local_pref", 0);
        Appconstant.localLanguageList.clear();
        for (int key : server.store.languageKeys) {
            Appconstant.localLanguageList.put(key, "#" + key);
        }
        // The play-services library checks the version its manifest merge would have added.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putInt("com.google.android.gms.version", app.getResources().getInteger(R.integer.google_play_services_version));
        // FileProvider keeps the folders of the first test that used it; each test has its own.
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        owner = user("owner");
        follower = user("follower");
        shop = portfolio(owner, "Mango Mart");
        shop.followers.put(follower.id, now() - 100);
    }

    // ---------------------------------------------------------------- the jobs

    /** The owner's portfolio home has its four tabs and its modules grid. */
    @Test
    public void ownerOpensThePortfolioHome() {
        Activity home = home(owner, "admin");
        assertEquals(4, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
        RecyclerView modules = home.findViewById(R.id.recycleView);
        assertEquals(shop.modules.size(), modules.getAdapter().getItemCount());
        assertNotNull(shows(home, "Products"));
    }

    /** A follower reads the feed, newest post first. */
    @Test
    public void followerReadsTheFeed() {
        post(shop, "Old stock sale", now() - 50);
        post(shop, "Fresh mangoes today", now() - 10);
        Activity home = home(follower, "follower");
        RecyclerView feed = home.findViewById(R.id.postsRecyclerView);
        // The "write something" row comes first; only an admin sees it drawn.
        assertEquals(3, feed.getAdapter().getItemCount());
        assertNotNull(shows(home, "Fresh mangoes today"));
        assertNotNull(shows(home, "Old stock sale"));
    }

    /** The admin posts from the feed's "write something" row, then edits the post. */
    @Test
    public void adminPostsAndEditsAPost() {
        Activity home = home(owner, "admin");
        quiet();
        clearStarted();
        row(home, R.id.postsRecyclerView, 0);
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PortfolioAddPostActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity compose = launch(asked.intent);
        type(compose, R.id.edtWriteSomething, "Fresh mangoes today");
        click(compose, R.id.btnPost);
        quiet();
        Store.Post stored = onlyPost(shop);
        assertEquals("Fresh mangoes today", stored.text);
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        quiet();
        assertNotNull(shows(home, "Fresh mangoes today"));

        // The editor gets the post as feed/getfeeddetail/ gives it.
        DataGroupPostDetailModel.FeedDetail detail = new Gson().fromJson("{\"post_user_id\":\"" + owner.id
                + "\",\"text\":\"Fresh mangoes today\",\"font_size\":\"16\",\"image\":\"\",\"url\":\"\",\"file\":\"\"}",
                DataGroupPostDetailModel.FeedDetail.class);
        Activity edit = launch(new Intent(app, EditPortfolioPostActivity.class).putExtra("group_id", shop.id)
                .putExtra("group_name", shop.name).putExtra("model_details", detail)
                .putExtra("feed_id", stored.id).putExtra("data_id", stored.id));
        type(edit, R.id.edtWriteSomething, "Fresh mangoes, 10% off");
        click(edit, R.id.btnPost);
        quiet();
        assertEquals("Fresh mangoes, 10% off", stored.text);
    }

    /** In the editor, a tap on the post's attached file downloads that file. */
    @Test
    public void adminOpensTheFileOfAPostBeingEdited() {
        loggedIn(owner);
        Store.Post stored = post(shop, "Price list", now());
        String file = APIclient.getClient().baseUrl() + "uploads/portfolio/price-list.pdf";
        DataGroupPostDetailModel.FeedDetail detail = new Gson().fromJson("{\"post_user_id\":\"" + owner.id
                + "\",\"text\":\"Price list\",\"font_size\":\"16\",\"image\":\"\",\"url\":\"\",\"file\":\"" + file + "\"}",
                DataGroupPostDetailModel.FeedDetail.class);
        Activity edit = launch(new Intent(app, EditPortfolioPostActivity.class).putExtra("group_id", shop.id)
                .putExtra("group_name", shop.name).putExtra("model_details", detail)
                .putExtra("feed_id", stored.id).putExtra("data_id", stored.id));
        click(edit, R.id.relativeFileView);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification download = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("price-list.pdf", download.extras.getString(Notification.EXTRA_TITLE));
        // The download ends within this test, not in the next one's setup.
        idleUntil(() -> "Download complete".equals(String.valueOf(shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT))));
    }

    /** A follower's like in the feed is kept, and the post's likers list shows it. */
    @Test
    public void followerLikesAPostInTheFeed() {
        Store.Post post = post(shop, "Fresh mangoes today", now() - 10);
        Activity home = home(follower, "follower");
        inRow(home, R.id.postsRecyclerView, 1, R.id.imgLike);
        quiet();
        assertTrue(post.likes.containsKey(follower.id));
        clearStarted();
        inRow(home, R.id.postsRecyclerView, 1, R.id.txtLike);
        Activity likers = launch(startedOf(ActivityCommentLikeViews.class));
        quiet();
        assertNotNull(shows(likers, "follower User"));
    }

    /** A module's post shows in the feed, and a follower's like of it is kept with it. */
    @Test
    public void followerLikesAModulePostInTheFeed() {
        ModuleData.Post offer = new ModuleData.Post();
        offer.id = Store.nextId(server.store.moduleData.posts);
        offer.portfolioId = shop.id;
        // The products module, which shows its posts as cards (design view 1).
        offer.moduleId = shop.modules.keySet().iterator().next();
        offer.screenViewId = 1;
        offer.designId = "101";
        offer.userId = owner.id;
        offer.title = "Mango crate offer";
        offer.createdAt = server.store.moduleData.stamp();
        server.store.moduleData.posts.put(offer.id, offer);
        Activity home = home(follower, "follower");
        assertNotNull(shows(home, "Mango crate offer"));
        inRow(home, R.id.postsRecyclerView, 1, R.id.imgLike);
        quiet();
        assertTrue(offer.likes.containsKey(follower.id));
    }

    /** The owner's three-dot menu opens a post's editor and deletes a post. */
    @Test
    public void ownerUsesTheThreeDotMenu() {
        Store.Post post = post(shop, "Old stock sale", now() - 10);
        Activity home = home(owner, "admin");
        clearStarted();
        inRow(home, R.id.postsRecyclerView, 1, R.id.imgMore);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.txtEdit).performClick());
        confirm();
        quiet();
        assertEquals(post.id, startedOf(EditPortfolioPostActivity.class).getIntExtra("feed_id", 0));
        inRow(home, R.id.postsRecyclerView, 1, R.id.imgMore);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.txtDelete).performClick());
        confirm();
        quiet();
        assertFalse(server.store.posts.containsKey(post.id));
    }

    /** A follower shares a post into a group of theirs, where it is kept as shared. */
    @Test
    public void followerSharesAPostIntoAGroup() {
        Store.Post post = post(shop, "Fresh mangoes today", now() - 10);
        Store.Group club = new Store.Group();
        // The share list leaves out the group that has the id sent as the source's, which for a
        // portfolio's post is the portfolio's id.
        club.id = Math.max(Store.nextId(server.store.groups), shop.id + 1);
        club.name = "Fruit Club";
        Store.Member member = new Store.Member();
        member.userId = follower.id;
        club.members.put(follower.id, member);
        server.store.groups.put(club.id, club);
        Activity home = home(follower, "follower");
        inRow(home, R.id.postsRecyclerView, 1, R.id.linearShare);
        quiet();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView groups = dialog.findViewById(R.id.recyclerGroups);
        layOut(groups);
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relativeMain).performClick();
        dialog.findViewById(R.id.imgSend).performClick();
        quiet();
        Store.Post shared = null;
        for (Store.Post each : server.store.posts.values()) {
            shared = each.groupId == club.id ? each : shared;
        }
        assertEquals(post.id, shared.sharedFromPostId);
    }

    /** A module of the grid opens the module's own screen for this portfolio. */
    @Test
    public void moduleOfTheGridOpensItsScreen() {
        Activity home = home(follower, "follower");
        clearStarted();
        row(home, R.id.recycleView, 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.quasabex.startupWeb.module.ActivityModuleScreenDesignView1", opened.getComponent().getClassName());
        assertEquals(shop.id, opened.getIntExtra("group_id", 0));
        assertEquals(1, opened.getIntExtra("is_group_portfolio", 0));
    }

    /** The images tab shows the images of all the gallery's albums at once (category id 0). */
    @Test
    public void imagesTabShowsTheGallerysImages() {
        ModuleData.Post image = new ModuleData.Post();
        image.id = Store.nextId(server.store.moduleData.posts);
        image.portfolioId = shop.id;
        // An image in one album of the shop's photo gallery.
        image.moduleId = shop.modules.values().stream().filter(m -> m.subCatId == 102).findFirst().get().id;
        image.catId = 1;
        image.userId = owner.id;
        image.imgUrl = "uploads/design_images/stall.png";
        server.store.moduleData.posts.put(image.id, image);
        Activity home = home(follower, "follower");
        ((ViewPager) tab(home, fragmentPortfolioFirstTab.class).findViewById(R.id.viewPager)).setCurrentItem(1);
        quiet();
        RecyclerView images = tab(home, FragmentPortfolioImages.class).findViewById(R.id.modulePostRecyclerView);
        assertEquals(1, images.getAdapter().getItemCount());
    }

    /** The details tab shows the business, its followers and its ratings. */
    @Test
    public void detailsTabShowsTheBusiness() {
        review(shop, follower, 4, "Good");
        shop.keyhashIds.add(server.store.groupCategory(shop.masterCatId).keyhashes.get(0).id);
        Activity home = home(follower, "follower");
        // The details load when their tab is chosen.
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        quiet();
        View details = tab(home, FragmentPortfolioDetails.class);
        assertEquals("Mango Mart", text(details, R.id.txtCopanyName));
        assertEquals("#662 - 1", text(details, R.id.txtFollowers));
        assertEquals("4.0", text(details, R.id.txtRatongCount));
        assertEquals("1", text(details, R.id.txtNoOfReviewData));
        // Saved keyhashes show as tags, not as the error panel.
        assertEquals(View.VISIBLE, details.findViewById(R.id.hashtags1).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.relative_error).getVisibility());
    }

    /** A tap on the details tab's map pin opens a route from where the follower is to the business. */
    @Test
    public void detailsTabRoutesToTheBusiness() {
        shop.latitude = "23.0225";
        shop.longitude = "72.5714";
        phoneAt(23.03, 72.58);
        Activity home = home(follower, "follower");
        click(map(home), R.id.map);
        assertEquals("http://maps.google.com/maps?saddr=23.03,72.58&daddr=23.0225,72.5714", route());
    }

    /** Turning the phone while the pin's route is looked up leaves nothing to run without its screen. */
    @Test
    public void detailsTabTurnedWhileTheRouteIsLookedUp() {
        phoneAt(23.03, 72.58);
        loggedIn(follower);
        ActivityController<MainActivityPortFolioDetails> shown = Robolectric.buildActivity(MainActivityPortFolioDetails.class,
                new Intent(app, MainActivityPortFolioDetails.class).putExtra("portfolio_id", shop.id)
                        .putExtra("portfolio_name", shop.name).putExtra("portfolio_role", "follower")).setup();
        quiet();
        click(map(shown.get()), R.id.map);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The settings check has answered and the position is due in 5 s when the phone turns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        turn(shown);
        assertFalse(progress.isShowing());
        assertNull(route());
    }

    /** The details tab pins a shortcut that opens the portfolio home. */
    @Test
    public void detailsTabPinsAShortcut() {
        Activity home = home(owner, "admin");
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        quiet();
        click(tab(home, FragmentPortfolioDetails.class), R.id.relativeShortCutView);
        assertEquals("#1046", ShadowToast.getTextOfLatestToast());
        ShortcutInfo pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals(shop.id + "_appsite", pinned.getId());
        assertEquals(MainActivityPortFolioDetails.class.getName(), pinned.getIntent().getComponent().getClassName());
    }

    /** A new user follows from the follow page, then unfollows from the settings tab. */
    @Test
    public void followThenUnfollow() {
        Store.User visitor = loggedIn(user("visitor"));
        Activity page = launch(new Intent(app, ActivityPortfolioForFollowDetailView.class)
                .putExtra("portfolio_id", shop.id).putExtra("portfolio_name", shop.name));
        quiet();
        click(page, R.id.txtFollowUnFollow);
        quiet();
        assertEquals(ActivityPortfolioFollowScreen2.class.getName(), lastStartedClass());
        assertTrue(shop.followers.containsKey(visitor.id));

        Activity home = home(visitor, "follower");
        click(home, R.id.relativeUnFollowThisApp);
        confirm();
        quiet();
        assertFalse(shop.followers.containsKey(visitor.id));
        assertEquals(MainActivity.class.getName(), lastStartedClass());
    }

    /** The invite link sends a new user to the follow page of its portfolio. */
    @Test
    public void inviteLinkLeadsToTheFollowPage() {
        invite(shop, "Ab12Cd34Ef", 0);
        loggedIn(user("invitee"));
        launch(new Intent(app, ActivityForJoinPortfolioFromLink.class)
                .putExtra("portfolio_unique", shop.uniqueName).putExtra("random", "Ab12Cd34Ef"));
        quiet();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityPortfolioForFollowDetailView.class.getName(), next.getComponent().getClassName());
        assertEquals(shop.id, next.getIntExtra("portfolio_id", 0));
    }

    /** Rating needs stars; the rating and review are kept and listed with all reviews. */
    @Test
    public void rateReviewAndReadAllReviews() {
        View settings = tab(home(follower, "follower"), FragmentPortfolioSettingsUser.class);
        click(settings, R.id.txtRatedSubmit);
        assertEquals("Select Review !", ShadowToast.getTextOfLatestToast());
        assertNull(shop.reviews.get(follower.id));

        // The follower taps the fourth of the five stars.
        RatingBar stars = settings.findViewById(R.id.ratingBar);
        float x = stars.getWidth() * 0.75f;
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        click(settings, R.id.txtRatedSubmit);
        quiet();
        ((TextView) settings.findViewById(R.id.edtCommentOnPortfolio)).setText("Sweetest mangoes in town");
        click(settings, R.id.btnSend);
        quiet();
        assertEquals(4, shop.reviews.get(follower.id).rating);

        clearStarted();
        click(settings, R.id.txtSeeAllReviews);
        Activity all = next();
        quiet();
        assertEquals(1, ((RecyclerView) all.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertNotNull(shows(all, "Sweetest mangoes in town"));
    }

    /** The admin makes the QR invite link, then expires it. */
    @Test
    public void adminMakesAndExpiresTheQrInvite() {
        loggedIn(owner);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity qr = launch(new Intent(app, ActivityQRgeneratorForPortfolio.class).putExtra("portfolio_id", shop.id)
                .putExtra("portfolio_name", shop.name).putExtra("portfolio_role", "admin")
                .putExtra("portfolio_logo", "").putExtra("portfolio_short", shop.shortInfo)
                .putExtra("portfolio_unique_id", shop.uniqueName).putExtra("qr_link_url", "").putExtra("qr_link_qr", "")
                .putExtra("qr_created_unix_date", 0L).putExtra("qr_expiry_unix_date", 0L));
        click(qr, R.id.txtGenerateCode);
        idleUntil(() -> shop.link != null);
        quiet();
        assertTrue(shop.link.url.startsWith("http"));

        click(qr, R.id.txtExpireQrNow);
        confirm();
        quiet();
        assertNull(shop.link);
    }

    /** A follower opens the QR invite from the settings page, with the link's expiry date. */
    @Test
    public void followerOpensTheQrInviteWithItsExpiry() {
        shop.link = new Store.InviteLink();
        shop.link.url = "http://links.example/portfolio/mangomart";
        shop.link.expiresAt = 1800000000L;
        Activity home = home(follower, "follower");
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(3);
        quiet();
        click(tab(home, FragmentPortfolioSettingsUser.class), R.id.relativeShareQrCode);
        assertEquals(1800000000L, shadowOf(app).getNextStartedActivity().getLongExtra("qr_expiry_unix_date", 0));
    }

    /** The admin edits the working hours from the details overview. */
    @Test
    public void adminEditsWorkingHours() {
        loggedIn(owner);
        Activity overview = launch(new Intent(app, ActivityEditPortfolioAllDetails.class)
                .putExtra("portfolio_id", shop.id).putExtra("portfolio_name", shop.name).putExtra("type", "edit"));
        quiet();
        clearStarted();
        click(overview, R.id.imgChangePortfolioWorkingHours);
        Activity hours = launch(shadowOf(overview).getNextStartedActivityForResult().intent);
        assertTrue(hours instanceof ActivityAddEditPortfolioWorkingHoursInfo);
        type(hours, R.id.edtWokingOne, "Mon to Sat, 9 to 6");
        type(hours, R.id.edtCloseStatement, "Closed on Sunday");
        click(hours, R.id.imgSend);
        quiet();
        assertEquals("Mon to Sat, 9 to 6", shop.workingHour1);
        assertEquals("Closed on Sunday", shop.closeDetail);
    }

    /** A portfolio without mobile and e-mail alerts its admin, who completes them. */
    @Test
    public void adminCompletesThePrimaryInfoWhenAlerted() {
        shop.mobile = "";
        home(owner, "admin");
        Activity alert = launch(startedOf(ActivityAdminUpdatePortfolioPrimaryInfo.class));
        quiet();
        type(alert, R.id.edtGroupmobile, "9876543210");
        type(alert, R.id.edtGroupEmil, "shop@example.com");
        click(alert, R.id.imgSend);
        quiet();
        assertEquals("9876543210", shop.mobile);
        assertEquals("shop@example.com", shop.email);
        assertTrue(alert.isFinishing());
    }

    /** The admin sends the verification proof, leaving out its image as the app allows, and then sees it. */
    @Test
    public void adminSendsAndViewsTheVerificationProof() throws IOException {
        loggedIn(owner);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity proof = launch(new Intent(app, com.quasabex.startupWeb.createPortfolio.ActivityAddPortfolioVerificationDocument.class)
                .putExtra("portfolio_id", shop.id).putExtra("portfolio_name", shop.name));
        type(proof, R.id.edtRegNo, "GST-2291");
        type(proof, R.id.edtRegName, "Mango Mart Pvt");
        click(proof, R.id.btnVerifyDocument);
        quiet();
        assertEquals("GST-2291", shop.verificationNo);

        Activity view = launch(new Intent(app, ActivityViewPortfolioVerificationDetails.class)
                .putExtra("portfolio_id", shop.id).putExtra("portfolio_name", shop.name));
        quiet();
        assertEquals("GST-2291", text(view, R.id.edtRegNo));
    }

    /** The admin adds a banner, which the portfolio home then shows. */
    @Test
    public void adminAddsABanner() throws IOException {
        loggedIn(owner);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity banners = launch(new Intent(app, PortfolioBannerEditActivity.class).putExtra("portfolio_id", shop.id)
                .putExtra("ids", new java.util.ArrayList<Integer>()).putExtra("imgs", new java.util.ArrayList<String>()));
        // The list ends with the "add a banner" row.
        inRow(banners, R.id.groupRecyclerView, 0, R.id.imgAdd);
        pick(banners);
        // The picture is compressed in the background before it joins the list.
        RecyclerView list = banners.findViewById(R.id.groupRecyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(banners).clickMenuItem(R.id.action_save);
        quiet();
        assertEquals(1, shop.banners.size());
    }

    /** The admin switches a module off and adds one the portfolio lacked. */
    @Test
    public void adminSwitchesAndAddsModules() {
        loggedIn(owner);
        Activity modules = launch(new Intent(app, ActivityPortfolioModulesActiveInactive.class)
                .putExtra("portfolio_id", shop.id).putExtra("portfolio_name", shop.name));
        quiet();
        // Row 0 heads the active modules; row 1 is the first of them.
        row(modules, R.id.subgroupRecyclerView, 1);
        confirm();
        quiet();
        assertEquals(1, shop.modules.values().iterator().next().disabled);

        clearStarted();
        click(modules, R.id.relativeAddModules);
        Activity add = next();
        quiet();
        inRow(add, R.id.subgroupRecyclerView, 0, R.id.txtJoin);
        confirm();
        quiet();
        assertEquals(4, shop.modules.size());
    }

    /** The admin turns a follower's access off, and their view of one module. */
    @Test
    public void adminSetsFollowerAccess() {
        loggedIn(owner);
        Activity access = launch(new Intent(app, ActivityPortfolioFollwerAccessAssign.class).putExtra("portfolio_id", shop.id)
                .putExtra("portfolio_name", shop.name).putExtra("portfolio_role", "admin").putExtra("title", "#703"));
        quiet();
        inRow(access, R.id.memberRecyclerView, 0, R.id.singleSwitch);
        click(access, R.id.txtSave);
        quiet();
        assertTrue(shop.accessOff.contains(follower.id));

        Store.PortfolioModule module = shop.modules.values().iterator().next();
        Activity moduleAccess = launch(new Intent(app, PortfolioModuleFollowerAccessAssign.class)
                .putExtra("portfolio_id", shop.id).putExtra("portfolio_name", shop.name)
                .putExtra("module_id", module.id).putExtra("module_name", "Products"));
        quiet();
        inRow(moduleAccess, R.id.memberRecyclerView, 0, R.id.singleSwitch);
        click(moduleAccess, R.id.imgSend);
        quiet();
        assertTrue(module.hiddenFrom.contains(follower.id));
    }

    /** A save of the followers' access that the network drops can be tapped again. */
    @Test
    public void adminCanSaveFollowerAccessAgainAfterANetworkError() {
        loggedIn(owner);
        Activity access = launch(new Intent(app, ActivityPortfolioFollwerAccessAssign.class).putExtra("portfolio_id", shop.id)
                .putExtra("portfolio_name", shop.name).putExtra("portfolio_role", "admin").putExtra("title", "#703"));
        quiet();
        inRow(access, R.id.memberRecyclerView, 0, R.id.singleSwitch);
        server.stop();
        click(access, R.id.txtSave);
        quiet();
        assertTrue(access.findViewById(R.id.txtSave).isEnabled());
    }

    /** The admin removes a follower, who leaves the list and the portfolio. */
    @Test
    public void adminRemovesAFollower() {
        loggedIn(owner);
        Activity block = launch(new Intent(app, ActivityPortfolioFollowerBlock.class).putExtra("portfolio_id", shop.id)
                .putExtra("portfolio_name", shop.name).putExtra("portfolio_role", "admin").putExtra("title", "#703"));
        quiet();
        inRow(block, R.id.memberRecyclerView, 0, R.id.relativeReject);
        confirm();
        quiet();
        assertFalse(shop.followers.containsKey(follower.id));
        assertEquals(0, ((RecyclerView) block.findViewById(R.id.memberRecyclerView)).getAdapter().getItemCount());
    }

    /** The admin disables the portfolio from the settings tab; followers find it in maintenance. */
    @Test
    public void adminDisablesThePortfolio() {
        Activity home = home(owner, "admin");
        click(home, R.id.relativeDeletePortfolios);
        confirm();
        quiet();
        assertEquals(1, shop.disabled);

        clearStarted();
        home(follower, "follower");
        assertEquals(com.quasabex.startupWeb.groupPortfolio.ActivityGroupPortfolioMaintananceMode.class.getName(), lastStartedClass());
    }

    /** A user asks to create a portfolio through the three request screens. */
    @Test
    public void userRequestsAPortfolio() {
        Store.User asker = loggedIn(user("asker"));
        Activity first = launch(new Intent(app, ActivityPortfolioCreattionRequestScreenFirst.class));
        quiet();
        clearStarted();
        click(first, R.id.fabPost);
        Activity second = next();
        assertTrue(second instanceof ActivityPortfolioCreattionRequestScreenSecond);
        click(second, R.id.imgNext);
        Activity third = next();
        assertTrue(third instanceof ActivityPortfolioCreattionRequestScreenThird);
        type(third, R.id.edtNameOfPortfolio, "City Clinic");
        click(third, R.id.edtSelectPortfolioType);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        layOut(types);
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        type(third, R.id.edtPortfolioShortInfo, "A family doctor's clinic.");
        click(third, R.id.checkBoxAgreeTermCindition);
        click(third, R.id.txtSubmit);
        quiet();
        assertEquals(ActivityPortfolioInquiryVerifiedList.class.getName(), lastStartedClass());
        Store.PortfolioInquiry asked = server.store.portfolioInquiries.get(server.store.portfolioInquiries.size() - 1);
        assertEquals(asker.id, asked.userId);
        assertEquals(102, asked.masterCatId);
        assertEquals(1, asked.verified);
    }

    /** The verified request goes on to create the portfolio with its modules. */
    @Test
    public void verifiedRequestCreatesThePortfolio() {
        Store.User maker = loggedIn(user("maker"));
        inquiry(maker, "Corner Shop", 1);
        Activity list = launch(new Intent(app, ActivityPortfolioInquiryVerifiedList.class).putExtra("type", "main"));
        quiet();
        clearStarted();
        row(list, R.id.recyclerView, 0);
        Activity basic = next();
        assertTrue(basic instanceof ActivityCreatePortfolioBasicInfo);
        click(basic, R.id.txtSubmit);
        Activity modules = next();
        assertTrue(modules instanceof ActivityCreatePortfolioSelectCatModule);
        quiet();
        click(modules, R.id.txtNext);
        quiet();
        assertEquals(ActivityCreatePortfolioSeePortfolioUniqueID.class.getName(), lastStartedClass());
        Store.Portfolio made = server.store.portfolios.get(Store.nextId(server.store.portfolios) - 1);
        assertEquals("Corner Shop", made.name);
        assertEquals(maker.id, made.adminUserId);
        // The modules ticked by default in the category: products, photos and videos.
        assertEquals(3, made.modules.size());
    }

    // ---------------------------------------------------------------- the rules

    /** A request from a user whose e-mail and mobile are not verified stays pending. */
    @Test
    public void unverifiedRequestCannotCreateAPortfolio() {
        Store.User stranger = user("stranger");
        stranger.emailVerified = false;
        loggedIn(stranger);
        inquiry(stranger, "Pop-up Stall", 0);
        Activity list = launch(new Intent(app, ActivityPortfolioInquiryVerifiedList.class).putExtra("type", "main"));
        quiet();
        clearStarted();
        row(list, R.id.recyclerView, 0);
        assertEquals("#989", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A follower whose access the admin turned off is shown the access-denied notice, not the feed. */
    @Test
    public void followerWithoutAccessIsDenied() {
        post(shop, "Members only", now());
        shop.accessOff.add(follower.id);
        clearStarted();
        Activity home = home(follower, "follower");
        assertNull(shows(home, "Members only"));
        assertEquals(com.quasabex.startupWeb.groupPortfolio.ActivityGroupPortfolioAccesDeniedScreen.class.getName(), lastStartedClass());
    }

    /** An expired invite link is refused and opens nothing. */
    @Test
    public void expiredInviteLinkIsRefused() {
        invite(shop, "Zz98Yy76Xx", now() - 5);
        loggedIn(user("late"));
        Activity link = launch(new Intent(app, ActivityForJoinPortfolioFromLink.class)
                .putExtra("portfolio_unique", shop.uniqueName).putExtra("random", "Zz98Yy76Xx"));
        clearStarted();
        quiet();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("This invite link has expired.", text(link, R.id.txtErrorText));
    }

    /** Taps on the details tab's logo or cover before the details have come open nothing. */
    @Test
    public void detailsTabImagesWaitForTheDetails() {
        Activity home = home(follower, "follower");
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        clearStarted();
        click(tab(home, FragmentPortfolioDetails.class), R.id.imgLogo);
        click(tab(home, FragmentPortfolioDetails.class), R.id.imgPortfolioBack);
        assertNull(shadowOf(app).getNextStartedActivity());
        quiet();
        assertEquals("Mango Mart", text(tab(home, FragmentPortfolioDetails.class), R.id.txtCopanyName));
    }

    /** With no photo gallery in the portfolio, a pull on the images tab asks nothing and ends. */
    @Test
    public void imagesTabWithoutAGalleryRefreshesToNothing() throws ReflectiveOperationException {
        shop.modules.values().removeIf(m -> m.subCatId == 102);
        Activity home = home(follower, "follower");
        ((ViewPager) tab(home, fragmentPortfolioFirstTab.class).findViewById(R.id.viewPager)).setCurrentItem(1);
        quiet();
        SwipeRefreshLayout swipe = tab(home, FragmentPortfolioImages.class).findViewById(R.id.mSwipeRefreshLayout);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        quiet();
        assertFalse(swipe.isRefreshing());
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Lets the app run until what it started has been answered: a call made a moment ago may not
     * have reached the server yet, so some time passes first.
     */
    private static void quiet() {
        long end = System.currentTimeMillis() + 300;
        idleUntil(() -> System.currentTimeMillis() > end);
        idleUntilQuiet();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Store.User user(String name) {
        Store.User u = new Store.User();
        u.id = Store.nextId(server.store.users);
        u.fname = name;
        u.lname = "User";
        u.email = name + u.id + "@example.com";
        u.emailVerified = true;
        u.countryId = 1;
        u.stateId = 1;
        u.cityId = 1;
        server.store.users.put(u.id, u);
        return u;
    }

    /** The user as a login leaves them: a session on the server and in the app's preferences. */
    private Store.User loggedIn(Store.User u) {
        u.token = server.store.newToken();
        local.edit().putString("extra_user_id", String.valueOf(u.id)).putString("extra_access_token", u.token).apply();
        return u;
    }

    /** A shop portfolio as portfolio/createnewportfolio/ leaves it, with its default modules and details. */
    private static Store.Portfolio portfolio(Store.User admin, String name) {
        Store.Portfolio p = new Store.Portfolio();
        p.id = Store.nextId(server.store.portfolios);
        p.name = name;
        p.uniqueName = name.toLowerCase().replaceAll("[^a-z0-9]", "") + p.id;
        p.shortInfo = "Fruit and vegetables.";
        p.adminUserId = admin.id;
        p.masterCatId = 101;
        p.mobile = "9000000000";
        p.email = "mart@example.com";
        p.logo = "uploads/portfolio/logo.png";
        p.countryId = 1;
        p.stateId = 1;
        p.cityId = 1;
        int moduleId = 1;
        for (Store.Portfolio each : server.store.portfolios.values()) {
            for (int id : each.modules.keySet()) {
                moduleId = Math.max(moduleId, id + 1);
            }
        }
        for (int subCatId : new int[]{101, 102, 103}) {
            Store.PortfolioModule m = new Store.PortfolioModule();
            m.id = moduleId++;
            m.subCatId = subCatId;
            p.modules.put(m.id, m);
        }
        server.store.portfolios.put(p.id, p);
        return p;
    }

    private static Store.Post post(Store.Portfolio p, String text, long at) {
        Store.Post post = new Store.Post();
        post.id = Store.nextId(server.store.posts);
        post.portfolioId = p.id;
        post.postTypeId = 1;
        post.userId = p.adminUserId;
        post.text = text;
        post.fontSize = 16;
        post.createdAt = at;
        post.updatedAt = at;
        server.store.posts.put(post.id, post);
        return post;
    }

    private static Store.Post onlyPost(Store.Portfolio p) {
        Store.Post found = null;
        for (Store.Post post : server.store.posts.values()) {
            if (post.portfolioId == p.id) {
                assertNull("more than one post", found);
                found = post;
            }
        }
        assertNotNull("no post", found);
        return found;
    }

    private static void review(Store.Portfolio p, Store.User u, int rating, String comment) {
        Store.Review r = new Store.Review();
        r.userId = u.id;
        r.rating = rating;
        r.comment = comment;
        r.createdAt = now();
        r.updatedAt = r.createdAt;
        p.reviews.put(u.id, r);
    }

    private static void invite(Store.Portfolio p, String code, long expiresAt) {
        p.link = new Store.InviteLink();
        p.link.code = code;
        p.link.url = "https://link.example/" + code;
        p.link.createdAt = now() - 60;
        p.link.expiresAt = expiresAt;
    }

    private static void inquiry(Store.User u, String name, int verified) {
        Store.PortfolioInquiry q = new Store.PortfolioInquiry();
        q.id = server.store.portfolioInquiries.size() + 1;
        q.userId = u.id;
        q.masterCatId = 101;
        q.name = name;
        q.shortInfo = "Everyday goods.";
        q.createdAt = now();
        q.verified = verified;
        server.store.portfolioInquiries.add(q);
    }

    /** The portfolio home as its starters open it, with every tab loaded. */
    private Activity home(Store.User u, String role) {
        loggedIn(u);
        Activity home = launch(new Intent(app, MainActivityPortFolioDetails.class).putExtra("portfolio_id", shop.id)
                .putExtra("portfolio_name", shop.name).putExtra("portfolio_role", role));
        quiet();
        return home;
    }

    /** The details tab, location allowed, once its map shows the business's pin. */
    private View map(Activity home) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        quiet();
        View details = tab(home, FragmentPortfolioDetails.class);
        idleUntil(() -> text(details, R.id.map).contains("marker"));
        return details;
    }

    /** The maps link that the app handed to the system once the pin's lookup had its time, or null. */
    private static String route() {
        // The settings check answers once the screen has drawn its dialog; the position is read 5 s after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) {
                return i.getDataString();
            }
        }
        return null;
    }

    private static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped: only what the next step starts counts
        }
    }

    /** Opens the screen the app started first since the last clearStarted(), as the system would. */
    private static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return launch(intent);
    }

    private static String lastStartedClass() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        assertNotNull("no screen was started", last);
        return last.getComponent().getClassName();
    }

    /** The intent with which the app started a screen of that class. */
    private static Intent startedOf(Class<?> screen) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    private static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    /** Clicks a view inside one part of a screen, such as one tab of the portfolio home. */
    private static void click(View part, int id) {
        assertTrue(part.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the portfolio home's tab (or a tab inside one) that this fragment draws. */
    private static View tab(Activity home, Class<?> fragment) {
        java.util.List<android.support.v4.app.Fragment> all = new java.util.ArrayList<>(
                ((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (fragment.isInstance(all.get(i))) {
                return all.get(i).getView();
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError(fragment.getSimpleName() + " is not a tab");
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View part, int id) {
        return ((TextView) part.findViewById(id)).getText().toString();
    }

    /** Answers yes to the confirmation the app asked last. */
    private static void confirm() {
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Taps row n of a list once it has been laid out. */
    private static void row(Activity screen, int listId, int n) {
        RecyclerView list = screen.findViewById(listId);
        layOut(list);
        list.findViewHolderForAdapterPosition(n).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps one view of row n of a list. */
    private static void inRow(Activity screen, int listId, int n, int viewId) {
        RecyclerView list = screen.findViewById(listId);
        layOut(list);
        list.findViewHolderForAdapterPosition(n).itemView.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the image picker the screen opened with a small picture file. */
    private void pick(Activity screen) throws IOException {
        // Some screens open the picker a moment after the permission is granted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no picker was opened", picker);
        File picture = new File(app.getCacheDir(), "picked-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view that holds exactly this text, or null. */
    private static TextView shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof RecyclerView) {
            layOut(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
