/*
 * Drives the app's module screens under Robolectric against an in-process server whose store each
 * test fills directly and then reads back after taps. setUp builds a club with an admin and a
 * member whose role is "normal", and signs the admin in through the app's shared preferences;
 * signIn switches users. Screens are chained by taking the intent a screen recorded with
 * getNextStartedActivity and starting it with start(), which runs setup and then settle().
 * settle() lets the calls a screen made on creation reach the server and be answered before
 * anything is asserted. Results go back to a caller with receiveResult, and module(), post(),
 * onlyPost() and category() build and read the store entries tied to the club.
 */
package com.quasabex.startupWeb.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ImageGalleryPagerLocalImgActivity;
import com.quasabex.startupWeb.group.MainActivityGroupDetails;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.localModelData.DataLocalForLikeCommentView;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DataGroupModuleDesignFourPollDetails;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ModuleData;
import server.Store;

import support.ServerTestBase;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;

/**
 * The module jobs walked through the module screens against the
 * stand-in server, in a club group whose admin writes and whose member reads and answers; then
 * the rules they rest on. Each test starts a screen with the extras its real starter puts.
 */
public class ModuleJobsTest extends ServerTestBase {

    /**
     * The admin owns the club and writes posts; the member only reads and answers. Which one the
     * app acts as depends only on the last signIn call.
     */
    private Store.User admin, member;
    /**
     * Every module, post, album and category in these tests hangs off this group. The helpers read
     * club.id and club.members, so setUp must assign it before they run.
     */
    private Store.Group club;

    @Before
    public void setUp() {
        // The language list is reached through the class, so it outlives a single test. Clearing
        // it first and then mapping each of the store's language keys to "#" plus the key gives
        // every test the same labels. For example, key 3 reads "#3".
        Appconstant.localLanguageList.clear();
        for (int key : server.store.languageKeys) {
            Appconstant.localLanguageList.put(key, "#" + key);
        }
        // The users are made before the group because club.adminUserId needs the admin's id.
        admin = user("Asha");
        member = user("Bela");
        club = new Store.Group();
        // The id is drawn from the groups map before this group is put into it.
        club.id = Store.nextId(server.store.groups);
        club.name = "Chess Club";
        club.adminUserId = admin.id;
        // addMember writes into club.members, so the club must already exist. The member gets the
        // "normal" role that the refused-add rule relies on.
        addMember(admin, "admin");
        addMember(member, "normal");
        server.store.groups.put(club.id, club);
        // The admin is signed in by default. Tests that act as the member call signIn(member)
        // before starting the screen that should send the member's id and token.
        signIn(admin);
    }

    // ---------------------------------------------------------------- the jobs

    /** A module's list shows its posts, newest first, and pages the older ones in. */
    @Test
    public void aModuleListShowsItsPostsPageByPage() {
        // Sub-category 1 gives a module whose list screen is ActivityModuleScreenDesignView1.
        DataLocalForStoreModuleAndFeedDetails notices = module(1);
        // Twelve posts is more than one page holds, so the list must page the last ones in.
        for (int i = 1; i <= 12; i++) {
            post(notices, "Notice " + i);
        }
        ActivityModuleScreenDesignView1 list = start(ActivityModuleScreenDesignView1.class, listIntent(notices));
        RecyclerView rows = list.findViewById(R.id.modulePostRecyclerView);
        // The first fetch fills one page of 10 rows, so 2 of the 12 posts are left for the next
        // page.
        assertEquals(10, rows.getAdapter().getItemCount());
        // "Notice 12" was stored last, so finding it on the first page shows the newest come
        // first.
        assertTrue(shows(rows, "Notice 12"));

        // Scrolling far past the end reaches the bottom and starts the next page's fetch. After
        // settle the count is 10 + 2 = 12.
        rows.scrollBy(0, 100_000);
        settle();
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    /** Tapping a post opens its design's detail screen, which fetches and shows it. */
    @Test
    public void aPostOpensInItsDetailScreen() {
        DataLocalForStoreModuleAndFeedDetails about = module(14);
        post(about, "Our history");
        ActivityModuleScreenDesignView12 list = start(ActivityModuleScreenDesignView12.class, listIntent(about));
        RecyclerView rows = list.findViewById(R.id.modulePostRecyclerView);
        // Tapping the row does not run the detail screen. Robolectric only records the intent the
        // list started.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Starting the recorded intent by hand runs the detail screen with exactly the extras the
        // list put, so the test also checks that those extras are enough for it to fetch the post.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityModuleScreenDesignViewDetails12.class.getName(), opened.getComponent().getClassName());
        Activity details = start(ActivityModuleScreenDesignViewDetails12.class, opened);
        // The whole decor view is searched because the title's view id is not pinned down here.
        assertTrue(shows(details.getWindow().getDecorView(), "Our history"));
    }

    /** A post written in an add screen is stored, and its edit changes what is stored. */
    @Test
    public void aPostIsAddedAndThenEdited() {
        // Sub-category 15 gives design 13's list. The intent its add button starts is run in
        // ActivityAddModulePostView12.
        DataLocalForStoreModuleAndFeedDetails activities = module(15);
        ActivityModuleScreenDesignView13 list = start(ActivityModuleScreenDesignView13.class, listIntent(activities));
        list.findViewById(R.id.fabPost).performClick();
        Activity add = start(ActivityAddModulePostView12.class, shadowOf(list).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.edt1)).setText("Spring match");
        ((EditText) add.findViewById(R.id.edt2)).setText("Saturday at ten");
        // btnPreview sends the post. settle waits until the server has stored it.
        add.findViewById(R.id.btnPreview).performClick();
        settle();
        // onlyPost also asserts that exactly one post exists in this module, so a doubled send
        // would fail here.
        ModuleData.Post saved = onlyPost(activities);
        assertEquals("Spring match", saved.title);
        // A RESULT_OK from the add screen is what lets the list that started it reload.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The edit path of design 13: the three-dot menu's edit, confirmed, makes the list fetch
        // the post and open ActivityAddModulePostView13.
        list = start(ActivityModuleScreenDesignView13.class, listIntent(activities));
        // The list is started afresh, so its first row is the post that was just stored.
        RecyclerView rows = list.findViewById(R.id.modulePostRecyclerView);
        // imgMore opens the row's menu dialog, found as the latest dialog. Its edit entry then
        // asks for confirmation in an AlertDialog.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtEdit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirmed edit makes the list fetch the post before starting the editor, so settle
        // must run before the started intent is read.
        settle();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityAddModulePostView13.class.getName(), edit.getComponent().getClassName());
        Activity editor = start(ActivityAddModulePostView13.class, edit);
        // The editor is filled from the fetched post, which shows the intent carried the stored
        // values.
        assertEquals("Spring match", ((EditText) editor.findViewById(R.id.edt1)).getText().toString());
        ((EditText) editor.findViewById(R.id.edt1)).setText("Spring final");
        editor.findViewById(R.id.btnPreview).performClick();
        settle();
        // Still exactly one post, now with the new title, so the edit changed the stored post and
        // added none.
        assertEquals("Spring final", onlyPost(activities).title);
    }

    /** A design 18 post keeps its link as the link and its extra text as the text. */
    @Test
    public void aDesign18PostKeepsItsLinkAndItsText() {
        // Sub-category 19 gives design 18's list and add screen.
        DataLocalForStoreModuleAndFeedDetails events = module(19);
        ActivityModuleScreenDesignView18 list = start(ActivityModuleScreenDesignView18.class, listIntent(events));
        list.findViewById(R.id.fabPost).performClick();
        Activity add = start(ActivityAddModulePostView18.class, shadowOf(list).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.edt1)).setText("Blitz night");
        ((EditText) add.findViewById(R.id.edt2)).setText("Five-minute games");
        ((EditText) add.findViewById(R.id.edt3)).setText("https://example.org/blitz");
        ((EditText) add.findViewById(R.id.edt4)).setText("Bring a clock");
        // The four fields are title, text, link and extra text. The asserts check that the last
        // two are not swapped.
        add.findViewById(R.id.btnPreview).performClick();
        settle();
        ModuleData.Post saved = onlyPost(events);
        // edt3 must land in url and edt4 in textTwo.
        assertEquals("https://example.org/blitz", saved.url);
        assertEquals("Bring a clock", saved.textTwo);
    }

    /** A video post's edit from its detail screen's three-dot menu opens the video form. */
    @Test
    public void aVideoPostIsEditedInTheVideoForm() {
        DataLocalForStoreModuleAndFeedDetails videos = module(4);
        // post() returns the object it put into the store's map, so setting url afterwards still
        // changes what the server hands out.
        post(videos, "Diwali night").url = "https://www.youtube.com/watch?v=dQw4w9WgXcQ";
        // Built with a controller rather than start() so the list can later be paused and stopped.
        ActivityController<ActivityModuleScreenDesignView6> shown = Robolectric.buildActivity(ActivityModuleScreenDesignView6.class, listIntent(videos)).setup();
        // setup alone does not wait for the list's fetch, so settle runs before the rows are read.
        settle();
        RecyclerView rows = shown.get().findViewById(R.id.modulePostRecyclerView);
        // In this design the row's R.id.recipes view, not the row itself, opens the detail screen.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recipes).performClick();
        Intent opened = shadowOf(shown.get()).getNextStartedActivity();
        // The list under the detail screen stops, so only the detail screen answers the edit.
        shown.pause().stop();
        Activity details = start(ActivityModuleScreenDesignViewDetails6.class, opened);
        // clickMenuItem fires the options-menu item, which opens the same menu dialog as a row's
        // three dots.
        shadowOf(details).clickMenuItem(R.id.action_three_dot);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtEdit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // The edit must start the video form, ActivityAddModulePostView6, from the detail screen
        // itself.
        assertEquals(ActivityAddModulePostView6.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    /** A module's keyhash shows only the posts that carry it. */
    @Test
    public void aKeyhashListsTheModulesPostsThatCarryIt() {
        // Sub-category 10 gives the module whose posts carry keyhashes here.
        DataLocalForStoreModuleAndFeedDetails news = module(10);
        // A keyhash is stored as id, colon, name. Only the first post carries id 10.
        post(news, "Meetup on Friday").keyhash = "10:Meetup";
        post(news, "Fees are due").keyhash = "12:Fees";
        // keyhash_id and keyhash_name match the first post's keyhash. group_image is an empty
        // string because the screen reads that extra too.
        Intent intent = listIntent(news).putExtra("keyhash_id", "10").putExtra("keyhash_name", "Meetup").putExtra("group_image", "");
        Activity feed = start(ActivityModuleFeedByKeyHash.class, intent);
        RecyclerView rows = feed.findViewById(R.id.modulePostRecyclerView);
        // One row of the two posts: the post tagged 12 is left out.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(shows(rows, "Meetup on Friday"));
    }

    /** A like from a list row and a view from opening the post are counted by the server. */
    @Test
    public void likesAndViewsOfAPostAreCounted() {
        DataLocalForStoreModuleAndFeedDetails notices = module(1);
        ModuleData.Post notice = post(notices, "Hall closed");
        // Signing in as the member makes the like and the view count for a reader rather than the
        // author.
        signIn(member);
        ActivityModuleScreenDesignView1 list = start(ActivityModuleScreenDesignView1.class, listIntent(notices));
        View row = ((RecyclerView) list.findViewById(R.id.modulePostRecyclerView)).findViewHolderForAdapterPosition(0).itemView;
        // The like is tapped before the row. One settle then covers the like call and the fetch
        // behind the opened post.
        row.findViewById(R.id.imgLike).performClick();
        row.performClick();
        settle();
        // likes is keyed by user id, so the member's id must be among its keys.
        assertTrue(notice.likes.containsKey(member.id));
        // Opening the post once counts exactly one view.
        assertEquals(1, notice.views);
        assertEquals(ActivityModuleScreenDesignViewDetails1.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** The three-dot menu follows a post and makes it high priority. */
    @Test
    public void theThreeDotMenuFollowsAndPrioritisesAPost() {
        DataLocalForStoreModuleAndFeedDetails links = module(2);
        ModuleData.Post link = post(links, "Rules of the hall");
        ActivityModuleScreenDesignView2 list = start(ActivityModuleScreenDesignView2.class, listIntent(links));
        // The same imgMore view is reused for both menu openings, since the row is not rebuilt
        // between them.
        View more = ((RecyclerView) list.findViewById(R.id.modulePostRecyclerView)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.imgMore);
        more.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtFollow).performClick();
        // After following, the admin's id is in the post's followers.
        settle();
        assertTrue(link.followers.contains(admin.id));

        more.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtPriority).performClick();
        // Choosing item 2 in the priority list must set priorityUntil, which is in seconds, more
        // than two days ahead. Now / 1000 + 2 × 86400 is now + 172800 seconds.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        settle();
        assertTrue(link.priorityUntil > System.currentTimeMillis() / 1000 + 2 * 86400);
    }

    /** A post is shared from its row into another group of the user's, whose feed shows it with its source. */
    @Test
    public void aPostIsSharedIntoAnotherGroup() {
        // A second group where the admin is also an admin, so the share dialog has a group to
        // offer.
        Store.Group other = new Store.Group();
        other.id = Store.nextId(server.store.groups);
        other.name = "Go Club";
        Store.Member me = new Store.Member();
        me.userId = admin.id;
        me.role = "admin";
        // The member entry is put directly into the group's members map, keyed by user id as in
        // addMember.
        other.members.put(admin.id, me);
        server.store.groups.put(other.id, other);
        DataLocalForStoreModuleAndFeedDetails notices = module(1);
        ModuleData.Post notice = post(notices, "Joint tournament");
        ActivityModuleScreenDesignView1 list = start(ActivityModuleScreenDesignView1.class, listIntent(notices));
        ((RecyclerView) list.findViewById(R.id.modulePostRecyclerView)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.linearShare).performClick();
        // The share dialog's group list is fetched, so settle runs before the dialog is read.
        settle();
        Dialog share = ShadowDialog.getLatestDialog();
        ((RecyclerView) share.findViewById(R.id.recyclerGroups)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.relativeMain).performClick();
        // imgSend sends the share for the selected group. settle waits until the server has
        // recorded it.
        share.findViewById(R.id.imgSend).performClick();
        settle();
        // The newest share is the last one in the list, and it must name this post and the second
        // group.
        ModuleData.Share shared = server.store.moduleData.shares.get(server.store.moduleData.shares.size() - 1);
        assertEquals(notice.id, shared.postId);
        assertEquals(other.id, shared.targetGroupId);
        // The second group's feed is opened with the extras MainActivityGroupDetails reads.
        Activity feed = start(MainActivityGroupDetails.class, new Intent().putExtra("group_id", other.id).putExtra("group_name", other.name));
        RecyclerView rows = feed.findViewById(R.id.postsRecyclerView);
        // Measuring and laying out the list at 480 by 20000 pixels gives it room to build its
        // rows. Without a layout pass it may have no child views, and shows() would find nothing.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 20000);
        // The shared row must show both the post's title and the club it came from.
        assertTrue(shows(rows, "Joint tournament") && shows(rows, club.name));
    }

    /**
     * The admin makes a poll in two steps; the member answers it and the totals count it,
     * and only then is thanked.
     */
    @Test
    public void aPollIsMadeAnsweredAndCounted() {
        // Sub-category 22 gives the poll design with its two-step add screens.
        DataLocalForStoreModuleAndFeedDetails polls = module(22);
        ActivityModuleScreenDesignView22 list = start(ActivityModuleScreenDesignView22.class, listIntent(polls));
        list.findViewById(R.id.fabPost).performClick();
        ActivityAddModulePostView22 first = start(ActivityAddModulePostView22.class, shadowOf(list).getNextStartedActivity());
        ((EditText) first.findViewById(R.id.edtPollTitle)).setText("Next outing");
        ((EditText) first.findViewById(R.id.edtQuestionCount)).setText("1");
        // With one question given as the count, Next starts the questions screen rather than
        // sending anything.
        first.findViewById(R.id.btnNext).performClick();
        Activity questions = start(ActivityAddModulePostView22AddQuestions.class, shadowOf(first).getNextStartedActivity());
        // Page 0 of the pager holds the form for the first and only question.
        View page = ((ViewPager) questions.findViewById(R.id.pager)).getChildAt(0);
        ((EditText) page.findViewById(R.id.edtPollQuestion)).setText("Where to?");
        ((EditText) page.findViewById(R.id.edtPollAnswer1)).setText("Hills");
        ((EditText) page.findViewById(R.id.edtPollAnswer2)).setText("Lake");
        // txtSave on the last page sends the whole poll. settle waits until the server stores it.
        page.findViewById(R.id.txtSave).performClick();
        settle();
        ModuleData.Post poll = onlyPost(polls);
        assertEquals("Next outing", poll.title);
        // Two filled answers become two options of the first question.
        assertEquals(2, poll.questions.get(0).options.size());

        signIn(member);
        // setData_id points the module model at the poll, so the detail screen fetches that poll.
        polls.setData_id(poll.id);
        // "_type" is set to "normal" as the detail screen expects for an ordinary opening.
        Activity details = start(ActivityModuleScreenDesignViewDetails22.class, listIntent(polls).putExtra("_type", "normal"));
        View question = ((ViewPager) details.findViewById(R.id.pager)).getChildAt(0);
        // Before answering, the thank-you panel must not be visible.
        assertFalse(details.findViewById(R.id.relativeThankScreen).isShown());
        RecyclerView options = question.findViewById(R.id.recycleview);
        // Position 1 is the second answer, "Lake". relativeLine is the part of the option row that
        // selects it.
        options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relativeLine).performClick();
        question.findViewById(R.id.txtSave).performClick();
        settle();
        // The thanks title is shown only once the answer has been sent and answered.
        assertTrue(details.findViewById(R.id.txtThanksTitle).isShown());
        details.findViewById(R.id.txtViewResults).performClick();
        settle();
        // A hidden error panel after "view results" means the results fetch succeeded.
        assertFalse(details.findViewById(R.id.relative_error).isShown());
        // The option id for position 1 is taken as the second key in the options map's key order.
        int lake = new ArrayList<>(poll.questions.get(0).options.keySet()).get(1);
        // answers maps user id to a map from question id to the chosen option id.
        assertEquals(Integer.valueOf(lake), poll.answers.get(member.id).get(poll.questions.get(0).id));
    }

    /** A poll's edit, from the list's three-dot menu, changes that poll and adds none. */
    @Test
    public void aPollIsEditedInPlace() {
        DataLocalForStoreModuleAndFeedDetails polls = module(22);
        ModuleData.Post poll = post(polls, "Next outing");
        ActivityModuleScreenDesignView22 list = start(ActivityModuleScreenDesignView22.class, listIntent(polls));
        RecyclerView rows = list.findViewById(R.id.modulePostRecyclerView);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtEdit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // The confirmed edit starts the poll's first step again, now for the existing poll.
        ActivityAddModulePostView22 first = start(ActivityAddModulePostView22.class, shadowOf(list).getNextStartedActivity());
        ((EditText) first.findViewById(R.id.edtPollTitle)).setText("Next trip");
        ((EditText) first.findViewById(R.id.edtQuestionCount)).setText("1");
        first.findViewById(R.id.btnNext).performClick();
        Activity questions = start(ActivityAddModulePostView22AddQuestions.class, shadowOf(first).getNextStartedActivity());
        View page = ((ViewPager) questions.findViewById(R.id.pager)).getChildAt(0);
        ((EditText) page.findViewById(R.id.edtPollQuestion)).setText("Which day?");
        ((EditText) page.findViewById(R.id.edtPollAnswer1)).setText("Saturday");
        ((EditText) page.findViewById(R.id.edtPollAnswer2)).setText("Sunday");
        page.findViewById(R.id.txtSave).performClick();
        settle();
        // onlyPost also asserts there is exactly one poll, so the edit added no second one.
        assertEquals(poll.id, onlyPost(polls).id);
        // poll is the object held in the store, so it shows the server's in-place changes.
        assertEquals("Next trip", poll.title);
        assertEquals("Which day?", poll.questions.get(0).title);
    }

    /** After answering, "view results" takes the thank-you panel away from the results. */
    @Test
    public void viewResultsUncoversThePollsResults() {
        DataLocalForStoreModuleAndFeedDetails polls = module(22);
        ModuleData.Post poll = post(polls, "Club colour");
        // The result rule and an end date one day ahead keep the poll open, so this test exercises
        // only the "view results" step.
        poll.resultType = "after_sended_my_poll";
        poll.endDate = System.currentTimeMillis() / 1000 + 86400;
        ModuleData.Question colour = new ModuleData.Question();
        // The question and option ids are fixed by hand here instead of drawn with nextId.
        colour.id = 900;
        colour.options.put(901, "Blue");
        colour.options.put(902, "Green");
        // The question is added straight to the poll, so no add screen runs.
        poll.questions.add(colour);
        signIn(member);
        polls.setData_id(poll.id);
        Activity details = start(ActivityModuleScreenDesignViewDetails22.class, listIntent(polls).putExtra("_type", "normal"));
        View question = ((ViewPager) details.findViewById(R.id.pager)).getChildAt(0);
        ((RecyclerView) question.findViewById(R.id.recycleview)).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.relativeLine).performClick();
        question.findViewById(R.id.txtSave).performClick();
        settle();
        details.findViewById(R.id.txtViewResults).performClick();
        settle();
        // Once the results are asked for, the thank-you panel must no longer be visible.
        assertFalse(details.findViewById(R.id.relativeThankScreen).isShown());
    }

    /** Photos uploaded into an album are stored in it and shown in the album. */
    @Test
    public void photosUploadedIntoAnAlbumAreShownInIt() throws Exception {
        // Sub-category 13 gives the photo gallery, whose list shows albums.
        DataLocalForStoreModuleAndFeedDetails gallery = module(13);
        ArrayList<String> picked = new ArrayList<>();
        // photo() writes small PNG files into the cache directory. Their paths stand in for what
        // the picker returns.
        picked.add(photo("first.png").getPath());
        picked.add(photo("second.png").getPath());
        // album_id 0 with an album_name makes the uploader create an album of that name, as the
        // asserts below show. portfolio_id and is_group_portfolio are 0 for a group upload.
        Intent upload = new Intent().putExtra("module_name", gallery.getName()).putExtra("img_list", picked)
                .putExtra("album_id", 0).putExtra("album_name", "Annual day").putExtra("group_id", club.id)
                .putExtra("module_id", gallery.getModuleId()).putExtra("portfolio_id", 0).putExtra("is_group_portfolio", 0);
        Activity uploader = start(ImageGalleryPagerLocalImgActivity.class, upload);
        uploader.findViewById(R.id.txtSave).performClick();
        settle();
        // category() asserts that the club has exactly one category, so the upload made one album
        // and not one per photo.
        ModuleData.Category album = category();
        assertEquals("Annual day", album.name);

        ActivityModuleScreenDesignView8 albums = start(ActivityModuleScreenDesignView8.class, listIntent(gallery));
        RecyclerView rows = albums.findViewById(R.id.modulePostRecyclerView);
        assertTrue(shows(rows, "Annual day"));
        // The album is at position 1 of the list, not 0.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity inAlbum = start(ActivityModuleScreenDesignView8SubData.class, shadowOf(albums).getNextStartedActivity());
        RecyclerView images = inAlbum.findViewById(R.id.modulePostRecyclerView);
        // Both uploaded photos are listed in the album.
        assertEquals(2, images.getAdapter().getItemCount());
    }

    /** Liking a photo in the album's pager counts one like, as the server stores it. */
    @Test
    public void likingAPhotoInTheAlbumPagerCountsOneLike() throws Exception {
        DataLocalForStoreModuleAndFeedDetails gallery = module(13);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("first.png").getPath());
        Intent upload = new Intent().putExtra("module_name", gallery.getName()).putExtra("img_list", picked)
                .putExtra("album_id", 0).putExtra("album_name", "Annual day").putExtra("group_id", club.id)
                .putExtra("module_id", gallery.getModuleId()).putExtra("portfolio_id", 0).putExtra("is_group_portfolio", 0);
        // A single photo, so exactly one like can be traced below.
        start(ImageGalleryPagerLocalImgActivity.class, upload).findViewById(R.id.txtSave).performClick();
        settle();
        ActivityModuleScreenDesignView8 albums = start(ActivityModuleScreenDesignView8.class, listIntent(gallery));
        ((RecyclerView) albums.findViewById(R.id.modulePostRecyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity inAlbum = start(ActivityModuleScreenDesignView8SubData.class, shadowOf(albums).getNextStartedActivity());
        ((RecyclerView) inAlbum.findViewById(R.id.modulePostRecyclerView)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.itemImage).performClick();
        Activity pager = start(ActivityImageGalleryPagerActivity.class, shadowOf(inAlbum).getNextStartedActivity());

        View page = ((ViewPager) pager.findViewById(R.id.pager)).getChildAt(0);
        // The like is tapped on pager page 0, the only photo.
        page.findViewById(R.id.imgLike).performClick();
        settle();
        // The uploaded photo is stored as a post of the gallery module, so onlyPost finds it and
        // its likes.
        ModuleData.Post photo = onlyPost(gallery);
        assertTrue(photo.likes.containsKey(admin.id));
        // txtLike opens the likes view. The started intent carries the like data as the
        // "feed_model" extra.
        page.findViewById(R.id.txtLike).performClick();
        DataLocalForLikeCommentView likes = (DataLocalForLikeCommentView) shadowOf(pager).getNextStartedActivity()
                .getSerializableExtra("feed_model");
        // Both the "you liked" flag and the like count must read 1, as the server stored them.
        assertEquals(Integer.valueOf(1), likes.getIsYouLiked());
        assertEquals(Integer.valueOf(1), likes.getLikeCount());
    }

    /** A category is made, and a post written in it is listed in the category. */
    @Test
    public void aCategoryHoldsThePostsWrittenInIt() {
        // Sub-category 23 gives the library, whose list shows categories.
        DataLocalForStoreModuleAndFeedDetails library = module(23);
        ActivityModuleScreenDesignView23 categories = start(ActivityModuleScreenDesignView23.class, listIntent(library));
        ((RecyclerView) categories.findViewById(R.id.modulePostRecyclerView)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.relativeCreateCategory).performClick();
        // The intent is kept because receiveResult later needs the same request to hand the result
        // back.
        Intent createIntent = shadowOf(categories).getNextStartedActivity();
        Activity create = start(ActivityModuleScreenDesignView23CreateCategory.class, createIntent);
        ((EditText) create.findViewById(R.id.edt1)).setText("Openings");
        ((EditText) create.findViewById(R.id.edt2)).setText("How games begin");
        // btnPreview sends the category. settle waits until it is stored.
        create.findViewById(R.id.btnPreview).performClick();
        settle();
        ModuleData.Category openings = category();
        assertEquals("Openings", openings.name);

        // The list reloads when the create screen hands back its result, without being reopened.
        shadowOf(categories).receiveResult(createIntent, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        settle();
        assertTrue(shows(categories.findViewById(R.id.modulePostRecyclerView), "Openings"));
        ((RecyclerView) categories.findViewById(R.id.modulePostRecyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        ActivityModuleScreenDesignView23SubData inCategory = start(ActivityModuleScreenDesignView23SubData.class,
                shadowOf(categories).getNextStartedActivity());
        // The category screen's add button starts the add screen for a post in that category.
        inCategory.findViewById(R.id.fabPost).performClick();
        Intent addIntent = shadowOf(inCategory).getNextStartedActivity();
        Activity add = start(ActivityAddModulePostView23.class, addIntent);
        ((EditText) add.findViewById(R.id.edt1)).setText("Italian game");
        ((EditText) add.findViewById(R.id.edt2)).setText("The first moves");
        add.findViewById(R.id.btnPreview).performClick();
        settle();
        // The add screen's result goes back with an empty intent. RESULT_OK alone makes the
        // category reload.
        shadowOf(inCategory).receiveResult(addIntent, Activity.RESULT_OK, new Intent());
        settle();
        // The new post must be listed without reopening the category.
        assertTrue(shows(inCategory.findViewById(R.id.modulePostRecyclerView), "Italian game"));
    }

    /** A post's link in a category is previewed with the linked page's title and description. */
    @Test
    public void aLinkInACategoryPostIsPreviewedWithItsPage() throws Exception {
        // servePage serves this HTML. Its title and meta description are what the link preview is
        // expected to show.
        HttpServer page = servePage("<html><head><title>Chess openings</title><meta name=\"description\" content=\"The first moves.\">"
                + "</head><body></body></html>");
        // The try/finally stops the page server even when an assertion fails.
        try {
            DataLocalForStoreModuleAndFeedDetails library = module(23);
            ModuleData.Category openings = new ModuleData.Category();
            // The category is written into the store directly, with the same fields a created one
            // gets.
            openings.id = Store.nextId(server.store.moduleData.categories);
            openings.groupId = club.id;
            openings.moduleId = library.getModuleId();
            openings.userId = admin.id;
            openings.name = "Openings";
            openings.createdAt = openings.updatedAt = server.store.moduleData.stamp();
            server.store.moduleData.categories.put(openings.id, openings);
            ModuleData.Post p = post(library, "Italian game");
            p.catId = openings.id;
            // The post's link points at the local page server's port, so the preview fetch never
            // leaves the machine.
            p.url = "http://127.0.0.1:" + page.getAddress().getPort() + "/italian";

            ActivityModuleScreenDesignView23 categories = start(ActivityModuleScreenDesignView23.class, listIntent(library));
            ((RecyclerView) categories.findViewById(R.id.modulePostRecyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
            ActivityModuleScreenDesignView23SubData inCategory = start(ActivityModuleScreenDesignView23SubData.class,
                    shadowOf(categories).getNextStartedActivity());
            RecyclerView rows = inCategory.findViewById(R.id.modulePostRecyclerView);
            // The preview is fetched apart from the server calls, so idleUntil keeps the app
            // running until the row's title reads the page's title.
            idleUntil(() -> ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rich_link_title))
                    .getText().toString().equals("Chess openings"));
            assertTrue(shows(rows, "The first moves."));
        } finally {
            // stop(0) closes the page server without waiting for open exchanges.
            page.stop(0);
        }
    }

    /** A library with more categories than a page shows the older ones when scrolled to its end. */
    @Test
    public void aLibraryPagesItsOlderCategoriesIn() {
        DataLocalForStoreModuleAndFeedDetails library = module(23);
        // Twelve categories, more than one page holds.
        for (int i = 1; i <= 12; i++) {
            ModuleData.Category c = new ModuleData.Category();
            c.id = Store.nextId(server.store.moduleData.categories);
            c.groupId = club.id;
            c.moduleId = library.getModuleId();
            c.userId = admin.id;
            c.name = "Shelf " + i;
            c.createdAt = c.updatedAt = server.store.moduleData.stamp();
            server.store.moduleData.categories.put(c.id, c);
        }
        ActivityModuleScreenDesignView23 categories = start(ActivityModuleScreenDesignView23.class, listIntent(library));
        RecyclerView rows = categories.findViewById(R.id.modulePostRecyclerView);
        // The first row is the admin's "create a category" row.
        assertEquals(11, rows.getAdapter().getItemCount());

        rows.scrollBy(0, 100_000);
        settle();
        // After scrolling to the end, the next page adds the last 2: 1 create row + 12 categories
        // = 13.
        assertEquals(13, rows.getAdapter().getItemCount());
    }

    /** A brochure page is added with a picked image, and the brochure downloads its pages. */
    @Test
    public void aBrochurePageIsAddedAndDownloaded() throws Exception {
        // Granting the camera and storage permissions up front keeps a permission prompt from
        // standing in front of the image picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DataLocalForStoreModuleAndFeedDetails brochure = module(20);
        ActivityModuleScreenDesignView19 list = start(ActivityModuleScreenDesignView19.class, listIntent(brochure));
        list.findViewById(R.id.fabPost).performClick();
        Activity add = start(ActivityAddModulePostView19.class, shadowOf(list).getNextStartedActivity());
        add.findViewById(R.id.txtImageSelected).performClick();
        // The main looper is advanced 400 ms before the started picker intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent picker = shadowOf(add).getNextStartedActivity();
        // The picker's result is handed back by hand as a file URI to a fresh PNG.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("page1.png"))));
        add.findViewById(R.id.btnPreview).performClick();
        settle();
        ModuleData.Post page = onlyPost(brochure);
        // The stored image path must lie under uploads/design_images/.
        assertTrue(page.imgUrl.startsWith("uploads/design_images/"));

        // Starting the list again makes it download the brochure's pages.
        start(ActivityModuleScreenDesignView19.class, listIntent(brochure));
        // The file keeps the last path segment of imgUrl. For example,
        // "uploads/design_images/a.png" becomes StartupWeb/Brochure/a.png on external storage.
        File downloaded = new File(Environment.getExternalStorageDirectory(),
                "StartupWeb/Brochure/" + page.imgUrl.substring(page.imgUrl.lastIndexOf('/') + 1));
        assertTrue(downloaded.exists());
    }

    /** A post's text opens as a page-curl magazine (its detail screen names the author). */
    @Test
    public void aPostReadsAsAMagazine() {
        DataLocalForStoreModuleAndFeedDetails news = module(10);
        ModuleData.Post story = post(news, "Club history");
        news.setData_id(story.id);
        // The detail screen also reads "position" and "other_user_id", which are given 0 and an
        // empty string.
        Intent intent = listIntent(news).putExtra("_type", "normal").putExtra("position", 0).putExtra("other_user_id", "");
        Activity details = start(ActivityModuleScreenDesignViewDetails3.class, intent);
        // The author is shown as the admin's first name followed by the last name "Rao" that
        // user() gives every user.
        assertEquals("Asha Rao", ((TextView) details.findViewById(R.id.txtAuthorName)).getText().toString());
        // The page-curl button opens the magazine reader, whose header must carry the post's
        // title.
        details.findViewById(R.id.imgCurlTextviewPager).performClick();
        Activity magazine = start(ActivityCurlMagazineBookReaderView.class, shadowOf(details).getNextStartedActivity());
        assertEquals("Club history", ((TextView) magazine.findViewById(R.id.txtHeaderName)).getText().toString());
    }

    /** A committee post names a member picked from the group's members. */
    @Test
    public void aMemberPostNamesThePickedMember() {
        // Sub-category 12 gives the committee design, whose posts name a member.
        DataLocalForStoreModuleAndFeedDetails committee = module(12);
        ActivityModuleScreenDesignView7 list = start(ActivityModuleScreenDesignView7.class, listIntent(committee));
        list.findViewById(R.id.fabPost).performClick();
        Activity add = start(ActivityAddModulePostView7.class, shadowOf(list).getNextStartedActivity());
        // Tapping edt1 opens the member picker rather than taking typed text.
        add.findViewById(R.id.edt1).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        Activity picker = start(ActivityMemeberSelectionForModuleUSerID.class, pick);
        RecyclerView members = picker.findViewById(R.id.recyclerMembers);
        // The club has two members, the admin and the member.
        assertEquals(2, members.getAdapter().getItemCount());
        // Position 1 is the member, as the stored selectedUserId confirms below.
        members.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking a member finishes the picker at once.
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver results between screens, so the picker's result intent is
        // handed to the add screen by hand.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ((EditText) add.findViewById(R.id.edt2)).setText("Treasurer");
        add.findViewById(R.id.btnPreview).performClick();
        settle();
        ModuleData.Post post = onlyPost(committee);
        assertEquals(member.id, post.selectedUserId);
        // userRole takes the role typed into edt2.
        assertEquals("Treasurer", post.userRole);
    }

    /** The group's business directory tile opens the directory, which lists the businesses by name. */
    @Test
    public void theBusinessDirectoryListsTheBusinesses() {
        // The portfolio is owned by the member, so the directory lists another user's business.
        Store.Portfolio shop = new Store.Portfolio();
        shop.id = Store.nextId(server.store.portfolios);
        shop.adminUserId = member.id;
        shop.name = "Bela's Boards";
        server.store.portfolios.put(shop.id, shop);
        // The only module of the club, so its tile is at position 0. The returned model is not
        // needed.
        module(29);
        Activity home = start(MainActivityGroupDetails.class, new Intent().putExtra("group_id", club.id).putExtra("group_name", club.name));
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        ((RecyclerView) home.findViewById(R.id.groupmoduleRecyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityBusinessDirectory.class.getName(), opened.getComponent().getClassName());
        Activity directory = start(ActivityBusinessDirectory.class, opened);
        // The directory lists the stored portfolio by its name.
        assertTrue(shows(directory.findViewById(R.id.recycleview), "Bela's Boards"));
    }

    // ---------------------------------------------------------------- the rules

    /** Every kind of module a group can be given opens a list screen by the name built from it. */
    @Test
    public void everyModuleKindHasTheListScreenItsNameBuilds() throws Exception {
        // Each sub-category of each group category is a kind of module a group can be given.
        for (Store.GroupCategory category : server.store.groupCategories) {
            for (Store.SubCategory kind : category.subCategories) {
                if (kind.screenViewId == 1001) continue; // the business directory opens its own screen
                // Class.forName throws ClassNotFoundException when no such list screen exists,
                // which fails the test and names the missing design.
                Class.forName("com.quasabex.startupWeb.module.ActivityModuleScreenDesignView" + kind.screenViewId);
            }
        }
    }

    /** A design without a detail screen of its own is read in the fallback screen. */
    @Test
    public void theFallbackDetailScreenShowsAPostOfAnyDesign() {
        DataLocalForStoreModuleAndFeedDetails circulars = module(5);
        // setData_id points the model at the post the fallback screen must fetch.
        circulars.setData_id(post(circulars, "Exam timetable").id);
        // ActivityModuleScreenDesignViewDetails1786 is started directly with the same extras the
        // other detail screens read.
        Activity details = start(ActivityModuleScreenDesignViewDetails1786.class,
                listIntent(circulars).putExtra("_type", "normal").putExtra("position", 0).putExtra("other_user_id", ""));
        assertTrue(shows(details.getWindow().getDecorView(), "Exam timetable"));
    }

    /** A poll with no question is stopped on the first step, before anything is sent. */
    @Test
    public void aPollWithNoQuestionIsStoppedOnTheFirstStep() {
        DataLocalForStoreModuleAndFeedDetails polls = module(22);
        // Started directly, the first step needs the add extras its list would otherwise put.
        Intent intent = listIntent(polls).putExtra("post_type", "add").putExtra("module_id", polls.getModuleId())
                .putExtra("module_design_id", polls.getDesignId()).putExtra("module_cat_module_id", polls.getCat_module_id())
                .putExtra("screen_design_view_id", 22).putExtra("module_name", polls.getName());
        ActivityAddModulePostView22 first = start(ActivityAddModulePostView22.class, intent);
        ((EditText) first.findViewById(R.id.edtPollTitle)).setText("Empty poll");
        ((EditText) first.findViewById(R.id.edtQuestionCount)).setText("0");
        first.findViewById(R.id.btnNext).performClick();
        // The refusal shows the module_poll_question_needed string as a toast.
        assertEquals(first.getString(R.string.module_poll_question_needed), ShadowToast.getTextOfLatestToast());
        // No started intent means the questions step was never opened.
        assertEquals(null, shadowOf(first).getNextStartedActivity());
    }

    /** A member without the module's add right is refused by the server, and nothing is stored. */
    @Test
    public void aMemberWithoutTheAddRightIsRefused() {
        DataLocalForStoreModuleAndFeedDetails about = module(14);
        // The member has the "normal" role, so the server is expected to refuse the add.
        signIn(member);
        // The extras match those the list's add button puts for design 12.
        Intent intent = listIntent(about).putExtra("post_type", "add").putExtra("module_id", about.getModuleId())
                .putExtra("module_design_id", about.getDesignId()).putExtra("module_cat_module_id", about.getCat_module_id())
                .putExtra("screen_design_view_id", 12).putExtra("module_name", about.getName());
        Activity add = start(ActivityAddModulePostView12.class, intent);
        ((EditText) add.findViewById(R.id.edt1)).setText("Not mine to write");
        ((EditText) add.findViewById(R.id.edt2)).setText("Still trying");
        add.findViewById(R.id.btnPreview).performClick();
        settle();
        // The server's refusal message is shown as the latest toast.
        assertEquals("You may not add posts to this module.", ShadowToast.getTextOfLatestToast());
        // No post of any module carries the club's group id, so nothing was stored.
        for (ModuleData.Post p : server.store.moduleData.posts.values()) {
            assertTrue(p.groupId != club.id);
        }
    }

    /** A poll that shows its results when it closes hides the totals from its answerers till then. */
    @Test
    public void aPollsTotalsWaitForItsResultRule() throws Exception {
        DataLocalForStoreModuleAndFeedDetails polls = module(22);
        ModuleData.Post poll = post(polls, "Club colour");
        // With "after_close_poll" and an end date one hour ahead, the poll is still open.
        poll.resultType = "after_close_poll";
        poll.endDate = System.currentTimeMillis() / 1000 + 3600;
        ModuleData.Question question = new ModuleData.Question();
        question.id = 900;
        question.options.put(901, "Blue");
        question.options.put(902, "Green");
        poll.questions.add(question);
        // The member's stored answer is option 902 for question 900.
        poll.answers.put(member.id, Collections.singletonMap(900, 902));

        // While the poll is open the answering member gets no totals, but the admin gets one per
        // option, 2.
        assertEquals(0, pollTotals(member, poll));
        assertEquals(2, pollTotals(admin, poll));
        // Moving the end date one second into the past closes the poll, and the member then gets
        // both totals.
        poll.endDate = System.currentTimeMillis() / 1000 - 1;
        assertEquals(2, pollTotals(member, poll));
    }

    /** A post deleted from its three-dot menu leaves the server and the list. */
    @Test
    public void aDeletedPostLeavesTheList() {
        DataLocalForStoreModuleAndFeedDetails notices = module(1);
        ModuleData.Post notice = post(notices, "Old notice");
        ActivityModuleScreenDesignView1 list = start(ActivityModuleScreenDesignView1.class, listIntent(notices));
        RecyclerView rows = list.findViewById(R.id.modulePostRecyclerView);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // The confirmed delete removes the post from the server's store.
        assertTrue(!server.store.moduleData.posts.containsKey(notice.id));
        // The list drops the row without being reopened.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** A like tapped on a deleted post's row while the row is still leaving the list is lost. */
    @Test
    public void aLikeOnARowThatIsLeavingTheListIsLost() {
        // Sub-category 11 gives design 4's list, whose rows have a like button and a three-dot
        // menu.
        DataLocalForStoreModuleAndFeedDetails notices = module(11);
        post(notices, "Old notice");
        ActivityModuleScreenDesignView4 list = start(ActivityModuleScreenDesignView4.class, listIntent(notices));
        RecyclerView rows = list.findViewById(R.id.modulePostRecyclerView);
        // The row view is kept so it can still be tapped after its row is gone.
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.imgMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, rows.getAdapter().getItemCount());
        // Tapping like on the detached row must neither throw nor bring a row back.
        row.findViewById(R.id.imgLike).performClick();
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- helpers

    private Store.User user(String name) {
        // Each user gets the last name "Rao", an email made from the lower-cased first name, and a
        // fresh token from the store.
        Store.User u = new Store.User();
        u.id = Store.nextId(server.store.users);
        u.fname = name;
        u.lname = "Rao";
        u.email = name.toLowerCase() + "@example.org";
        u.token = server.store.newToken();
        server.store.users.put(u.id, u);
        return u;
    }

    /**
     * Puts a membership with the given role into the club's members map, keyed by user id.
     */
    private void addMember(Store.User u, String role) {
        Store.Member m = new Store.Member();
        m.userId = u.id;
        m.role = role;
        club.members.put(u.id, m);
    }

    private void signIn(Store.User u) {
        // The app reads its user id, access token and language code from this preferences file.
        // commit writes them before the next screen starts, so that screen sends the new user's
        // credentials.
        RuntimeEnvironment.getApplication().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE).edit()
                .putString("extra_user_id", String.valueOf(u.id))
                .putString("extra_access_token", u.token)
                .putString("extra_current_lngcode", "en")
                .commit();
    }

    /**
     * A module of the club of the given kind (a sub-category of the data file), as group/groupmodule/
     * lists it to the signed-in admin.
     */
    private DataLocalForStoreModuleAndFeedDetails module(int subCatId) {
        // The sub-category's screenViewId picks the list screen, and the new group module records
        // the sub-category. The returned model carries the kind's name, the module id, the kind id
        // as text and as a number, the screen view id, and fixed flag values.
        Store.SubCategory kind = server.store.subCategory(subCatId);
        Store.GroupModule m = new Store.GroupModule();
        m.id = Store.nextId(club.modules);
        m.subCatId = subCatId;
        club.modules.put(m.id, m);
        return new DataLocalForStoreModuleAndFeedDetails(kind.name, m.id, String.valueOf(kind.id), kind.id, kind.screenViewId,
                1, 1, 1, 1, 1, 1, 1, 0, 0, 0);
    }

    /** The extras FragmentGroupModules puts when a module tile is tapped. */
    private Intent listIntent(DataLocalForStoreModuleAndFeedDetails model) {
        // group_role is always "admin", whichever user is signed in.
        return new Intent().putExtra("is_group_portfolio", 0).putExtra("group_id", club.id)
                .putExtra("group_name", club.name).putExtra("group_role", "admin").putExtra("model", model);
    }

    /** A post the admin wrote before the test, stored as the add route stores one. */
    private ModuleData.Post post(DataLocalForStoreModuleAndFeedDetails model, String title) {
        // The post is tied to the club and to the module's screen view, category module and design
        // ids, all copied from the model, so list and detail fetches for that module find it.
        ModuleData.Post p = new ModuleData.Post();
        p.id = Store.nextId(server.store.moduleData.posts);
        p.groupId = club.id;
        p.moduleId = model.getModuleId();
        p.screenViewId = model.getScreen_view_id();
        p.catModuleId = model.getCat_module_id();
        p.designId = model.getDesignId();
        p.userId = admin.id;
        p.title = title;
        // textOne is the title plus " in full", so a body and a title can be told apart on screen.
        p.textOne = title + " in full";
        // Both timestamps take one stamp, so the post reads as never edited.
        p.createdAt = p.updatedAt = server.store.moduleData.stamp();
        server.store.moduleData.posts.put(p.id, p);
        return p;
    }

    private ModuleData.Post onlyPost(DataLocalForStoreModuleAndFeedDetails model) {
        // Filters by both group and module, so posts of other modules or groups do not count.
        List<ModuleData.Post> found = new ArrayList<>();
        for (ModuleData.Post p : server.store.moduleData.posts.values()) {
            if (p.groupId == club.id && p.moduleId == model.getModuleId()) found.add(p);
        }
        // Exactly one, so a duplicate send or a new post made by an edit fails here.
        assertEquals(1, found.size());
        return found.get(0);
    }

    /**
     * Lets the app run long enough for the calls it just started to reach the server, then until
     * they are answered and the main looper is done.
     */
    private static void settle() {
        // Runs the app for at least 300 ms of wall-clock time so calls just started reach the
        // server, then idles until everything is quiet.
        long end = System.currentTimeMillis() + 300;
        idleUntil(() -> System.currentTimeMillis() > end);
        idleUntilQuiet();
    }

    /** The one album or category of the club. */
    private ModuleData.Category category() {
        // Filters categories by the club's group id and asserts exactly one.
        List<ModuleData.Category> found = new ArrayList<>();
        for (ModuleData.Category c : server.store.moduleData.categories.values()) {
            if (c.groupId == club.id) found.add(c);
        }
        assertEquals(1, found.size());
        return found.get(0);
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // A screen that started nothing leaves a null intent. Asserting here fails clearly instead
        // of inside buildActivity.
        assertNotNull(intent);
        // setup runs the activity through create, start and resume to visible, and settle then
        // waits for the calls it made.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** How many option totals feed/getpolldetail/ gives this user, asked through the app's client. */
    private int pollTotals(Store.User who, ModuleData.Post poll) throws IOException {
        // execute() makes the call synchronously on this thread and body() is the parsed reply.
        // The result is the number of option totals of the poll's first question, 0 when they are
        // hidden.
        DataGroupModuleDesignFourPollDetails reply = APIclient.getClient().create(QuasabexAPI.class)
                .GetModule4DetailAsyForPoll("", String.valueOf(who.id), who.token, "en", 0, poll.id, club.id, 0,
                        poll.moduleId, poll.designId, 2, 0, "").execute().body();
        return reply.getPollDetails().get(0).getTotalAns().size();
    }

    /** A small picture file, as the picker would hand one over. */
    private static File photo(String name) throws IOException {
        // An 8 by 8 bitmap is written as PNG into the cache directory, which is enough for the
        // upload paths to read a real image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Whether a shown TextView under root holds the text. */
    private static boolean shows(View root, String text) {
        // A view counts only if it is a TextView that isShown, meaning it and all its ancestors
        // are visible and attached, and its text contains the string. Otherwise the children are
        // searched depth-first.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
