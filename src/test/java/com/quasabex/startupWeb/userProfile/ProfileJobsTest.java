package com.quasabex.startupWeb.userProfile;

import static com.quasabex.startupWeb.group.GroupAdminTest.answerYes;
import static com.quasabex.startupWeb.group.GroupAdminTest.group;
import static com.quasabex.startupWeb.group.GroupAdminTest.next;
import static com.quasabex.startupWeb.group.GroupAdminTest.rowWith;
import static com.quasabex.startupWeb.group.GroupAdminTest.signIn;
import static com.quasabex.startupWeb.group.GroupAdminTest.start;
import static com.quasabex.startupWeb.group.GroupAdminTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.appDashboard.ActivityFollowingGroupListForUserProfile;
import com.quasabex.startupWeb.appDashboard.ActivityGroupListForUserProfile;

import java.util.LinkedHashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import support.ServerTestBase;
import util.Appconstant;

/**
 * A user's profile, driven from ActivityUserFullProfileDetailView
 * and the editors its pages open, against the stand-in server. Asha edits her own profile; Ravi
 * reads what she saved.
 */
public class ProfileJobsTest extends ServerTestBase {

    private Store.User asha, ravi;

    @Before
    public void setUp() {
        Appconstant.localLanguageList.clear();
        for (int key : server.store.languageKeys) {
            Appconstant.localLanguageList.put(key, "#" + key);
        }
        asha = user("Asha");
        ravi = user("Ravi");
    }

    /** Another user's profile shows its general page and, on its tab, the contact page. */
    @Test
    public void userViewsAnotherUsersProfile() {
        server.store.profile(asha).about = "Grows vegetables";
        server.store.profile(asha).phone = "0261 222333";
        signIn(ravi);
        Activity a = profileOf(asha);
        assertEquals("Asha Test", text(page(a, 0), R.id.txtUserName));
        assertEquals("Grows vegetables", text(page(a, 0), R.id.txtAbourUserData));
        tab(a, R.id.lienarContact);
        assertEquals("0261 222333", text(page(a, 1), R.id.txtPhone));
    }

    /** The primary profile takes a name and a place picked from the lists. */
    @Test
    public void userFillsThePrimaryProfile() {
        signIn(asha);
        Activity a = profileOf(asha);
        // No city is stored yet, so the portfolio entry asks for the primary profile first.
        page(a, 0).findViewById(R.id.relativeMakeYourPortFolio).performClick();
        Activity form = next(a, ActivityComplusaryUpdateUserPrimaryProfile.class);
        quiet();
        type(form, R.id.edtFirstName, "Asha");
        type(form, R.id.edtLastName, "Patel");
        pick(form, R.id.recyclerViewCountry, "India");
        pick(form, R.id.recyclerViewState, "Gujarat");
        pick(form, R.id.recyclerViewCity, "Surat");
        form.findViewById(R.id.imgSend).performClick();
        quiet();
        assertEquals("Patel", asha.lname);
        assertEquals("Surat", server.store.city(asha.cityId).name);
        assertTrue(form.isFinishing());
    }

    /** The general editor saves the about text that another user then reads. */
    @Test
    public void userEditsTheGeneralProfile() {
        signIn(asha);
        Activity a = profileOf(asha);
        page(a, 0).findViewById(R.id.imgUserProfileEdit).performClick();
        Activity edit = next(a, ActivityAddEditUserGeneralProfile.class);
        type(edit, R.id.edtAboutUser, "Teaches yoga");
        edit.findViewById(R.id.imgSend).performClick();
        quiet();
        assertTrue(edit.isFinishing());
        signIn(ravi);
        assertEquals("Teaches yoga", text(page(profileOf(asha), 0), R.id.txtAbourUserData));
    }

    /** Contact and social editors save what the other user's contact and social pages show. */
    @Test
    public void userEditsContactAndSocialInfo() {
        signIn(asha);
        Activity a = profileOf(asha);
        tab(a, R.id.lienarContact);
        page(a, 1).findViewById(R.id.relativeEditContactInfo).performClick();
        Activity contact = next(a, ActivityAddEditUserProfileContactInfo.class);
        type(contact, R.id.edtEmailId, "asha@home.example");
        type(contact, R.id.edtAddress, "12 Lake Road");
        contact.findViewById(R.id.imgSend).performClick();
        quiet();
        tab(a, R.id.linearSocial);
        page(a, 2).findViewById(R.id.relativeEditSocialInfo).performClick();
        Activity social = next(a, ActivityAddEditUserProfileSocialInfo.class);
        type(social, R.id.edtHomeTown, "Navsari");
        social.findViewById(R.id.genderFemale).performClick();
        social.findViewById(R.id.imgSend).performClick();
        quiet();

        signIn(ravi);
        Activity seen = profileOf(asha);
        tab(seen, R.id.lienarContact);
        assertEquals("12 Lake Road", text(page(seen, 1), R.id.txtAddress));
        tab(seen, R.id.linearSocial);
        assertEquals("Navsari", text(page(seen, 2), R.id.txtHomeTown));
    }

    /** An entry without an institute is refused; a full one replaces the empty page, then is deleted. */
    @Test
    public void userAddsAndDeletesEducation() {
        signIn(asha);
        Activity a = profileOf(asha);
        View page = pageAt(a, 3, R.id.linearEducation);
        page.findViewById(R.id.relativeAddEducation).performClick();
        Intent started = shadowOf(a).peekNextStartedActivity();
        Activity edit = next(a, ActivityAddEditUserProfileEducation.class);
        quiet();
        select(edit, R.id.EducationCatSpinner, 2);
        type(edit, R.id.edtClassDegree, "B.Com");
        type(edit, R.id.edtLearning, "Accounts");
        edit.findViewById(R.id.imgSend).performClick();
        assertEquals("#956", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edtNameOfInstitute, "City College");
        edit.findViewById(R.id.imgSend).performClick();
        quiet();
        assertEquals("City College", only(server.store.profile(asha).education).institute);

        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent());
        quiet();
        // The empty first load's message gives way to the new entry.
        assertEquals(View.GONE, page.findViewById(R.id.relative_error).getVisibility());
        RecyclerView list = laidOut(page.findViewById(R.id.subgroupRecyclerView));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_Delete));
        answerYes();
        quiet();
        assertTrue(server.store.profile(asha).education.isEmpty());
    }

    /** A work entry is added from the empty work page, is listed there and then deleted. */
    @Test
    public void userAddsAndDeletesWork() {
        signIn(asha);
        Activity a = profileOf(asha);
        View page = pageAt(a, 4, R.id.linearWorkInfo);
        page.findViewById(R.id.relativeAddWorkInfo).performClick();
        Intent started = shadowOf(a).peekNextStartedActivity();
        Activity edit = next(a, ActivityAddEditUserProfileWorkInfo.class);
        quiet();
        select(edit, R.id.IndustryCategorySpinner, 1);
        type(edit, R.id.edtCompanyName, "Sun Mills");
        type(edit, R.id.edtLocation, "Surat");
        type(edit, R.id.edtPosition, "Clerk");
        type(edit, R.id.edtKeyRoles, "Billing");
        edit.findViewById(R.id.imgSend).performClick();
        quiet();
        assertEquals("Sun Mills", only(server.store.profile(asha).work).company);

        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent());
        quiet();
        // The empty first load's message gives way to the new entry.
        assertEquals(View.GONE, page.findViewById(R.id.relative_error).getVisibility());
        RecyclerView list = laidOut(page.findViewById(R.id.subgroupRecyclerView));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_Delete));
        answerYes();
        quiet();
        assertTrue(server.store.profile(asha).work.isEmpty());
    }

    /** A hobby picked in the talents editor shows as chosen on the talents page. */
    @Test
    public void userPicksAHobby() {
        signIn(asha);
        Activity a = profileOf(asha);
        tab(a, R.id.linearTalent);
        page(a, 5).findViewById(R.id.imgEditHobby).performClick();
        Intent started = shadowOf(a).peekNextStartedActivity();
        Activity edit = next(a, ActivityAddEditUserHobbyInterestLngSkill.class);
        quiet();
        RecyclerView all = laidOut(edit.findViewById(R.id.recyclerviewAll));
        rowIn(all, "Cricket").findViewById(R.id.mainrel).performClick();
        edit.findViewById(R.id.imgSend).performClick();
        quiet();
        assertTrue(edit.isFinishing());

        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent());
        quiet();
        View row = rowIn(laidOut(page(a, 5).findViewById(R.id.recyclerHobby)), "Cricket");
        TextView chip = row.findViewById(R.id.chipName);
        assertEquals(0xFFFFFFFF, chip.getCurrentTextColor());
        // The white text sits on the chosen background, which the adapter gives the text's parent.
        assertEquals(row.findViewById(R.id.relativeMain), chip.getParent());
    }

    /** The talents page's skills button opens the editor for skills, whose choice is saved. */
    @Test
    public void userAddsASkill() {
        signIn(asha);
        Activity a = profileOf(asha);
        tab(a, R.id.linearTalent);
        page(a, 5).findViewById(R.id.imgEditSkill).performClick();
        Activity edit = next(a, ActivityAddEditUserHobbyInterestLngSkill.class);
        quiet();
        rowIn(laidOut(edit.findViewById(R.id.recyclerviewAll)), "Java").findViewById(R.id.mainrel).performClick();
        edit.findViewById(R.id.imgSend).performClick();
        quiet();
        assertEquals("Java", only(server.store.profile(asha).talents.get("skill")).name);
    }

    /** A skill of the user's own, added before the editor's list has come, is saved. */
    @Test
    public void userAddsTheirOwnSkillBeforeTheListComes() {
        signIn(asha);
        Activity a = profileOf(asha);
        tab(a, R.id.linearTalent);
        page(a, 5).findViewById(R.id.imgEditSkill).performClick();
        Activity edit = next(a, ActivityAddEditUserHobbyInterestLngSkill.class);
        type(edit, R.id.edtCustom, "Kotlin");
        edit.findViewById(R.id.imgAddCustomData).performClick();
        quiet();
        edit.findViewById(R.id.imgSend).performClick();
        quiet();
        assertEquals("Kotlin", only(server.store.profile(asha).talents.get("skill")).name);
    }

    /** A banner removed in the banner editor is gone from the server's profile. */
    @Test
    public void userRemovesABanner() {
        Store.Profile p = server.store.profile(asha);
        p.banners.put(1, "uploads/profile/lake.jpg");
        p.banners.put(2, "uploads/profile/hill.jpg");
        signIn(asha);
        Activity a = profileOf(asha);
        page(a, 0).findViewById(R.id.imgEditBanner).performClick();
        Activity edit = next(a, ActivityUserProfileBannerEdit.class);
        RecyclerView grid = laidOut(edit.findViewById(R.id.groupRecyclerView));
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgClose).performClick();
        shadowOf(edit).clickMenuItem(R.id.action_save);
        quiet();
        assertEquals(java.util.Collections.singleton(2), p.banners.keySet());
    }

    /** The counts on the own profile open the lists of member and followed groups; a followed one is left there. */
    @Test
    public void userOpensTheirGroupLists() {
        Store.Group lake = group(ravi, asha);
        Store.Group hill = group(ravi);
        server.store.groupFollowers.put(hill.id, new LinkedHashMap<>(java.util.Collections.singletonMap(asha.id, 1L)));
        signIn(asha);
        Activity a = profileOf(asha);
        assertEquals("1", text(page(a, 0), R.id.txtMemberCount));
        page(a, 0).findViewById(R.id.realtiveMemberText).performClick();
        Activity members = next(a, ActivityGroupListForUserProfile.class);
        quiet();
        rowWith(members, lake.name);
        page(a, 0).findViewById(R.id.realtiveFollowingGroups).performClick();
        Activity following = next(a, ActivityFollowingGroupListForUserProfile.class);
        quiet();
        rowWith(following, hill.name).findViewById(R.id.txtUnJoin).performClick();
        quiet();
        // The row goes only when the app can read the server's reply.
        assertEquals(0, ((RecyclerView) following.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    /** A page the owner keeps to themselves is not sent to another user: the education page says so. */
    @Test
    public void hiddenEducationIsNotSentToOthers() {
        Store.Education e = new Store.Education();
        e.id = 1;
        e.institute = "City College";
        server.store.profile(asha).education.put(1, e);
        server.store.profile(asha).showEducation = 0;
        signIn(ravi);
        Activity a = profileOf(asha);
        View page = pageAt(a, 3, R.id.linearEducation);
        assertEquals(View.VISIBLE, page.findViewById(R.id.realtiveAccessDeniedView).getVisibility());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.subgroupRecyclerView)).getAdapter().getItemCount());
    }

    /** The hidden-information line shows on a page the owner keeps to themselves, not on a shown one. */
    @Test
    public void hiddenLineShowsOnlyWhereInformationIsHidden() {
        server.store.profile(asha).showContact = 0;
        signIn(ravi);
        Activity a = profileOf(asha);
        assertTrue(pageAt(a, 1, R.id.lienarContact).findViewById(R.id.txtInformationHideText).isShown());
        assertFalse(pageAt(a, 2, R.id.linearSocial).findViewById(R.id.txtInformationHideText).isShown());
    }

    /** The server refuses a primary profile whose place was never picked from the lists. */
    @Test
    public void primaryProfileWithoutAPlaceIsRefused() {
        signIn(asha);
        Activity form = start(ActivityComplusaryUpdateUserPrimaryProfile.class, new Intent());
        quiet();
        type(form, R.id.edtFirstName, "Asha");
        type(form, R.id.edtLastName, "Patel");
        form.findViewById(R.id.imgSend).performClick();
        quiet();
        assertEquals("Choose your country, state and city.", ShadowToast.getTextOfLatestToast());
        assertEquals("Test", asha.lname);
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Lets the app run until none of its calls is out (OkHttp holds a call from the moment a screen
     * sends it, before the server sees it) and the screens have drawn what came back.
     */
    public static void quiet() {
        idleUntilQuiet();
    }

    private static Activity profileOf(Store.User owner) {
        Activity a = start(ActivityUserFullProfileDetailView.class, new Intent().putExtra("other_userID", String.valueOf(owner.id)));
        quiet();
        return a;
    }

    /** The view of the profile's page at that position (0 general ... 5 talents). */
    private static View page(Activity a, int position) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static void tab(Activity a, int tabId) {
        a.findViewById(tabId).performClick();
        quiet();
    }

    /** Goes to the page through the tabs before it, as a user swipes, so each page loads on arrival. */
    private static View pageAt(Activity a, int position, int tabId) {
        int[] tabs = {R.id.linearGenerealInfo, R.id.lienarContact, R.id.linearSocial, R.id.linearEducation, R.id.linearWorkInfo};
        for (int i = 1; i < position; i++) {
            tab(a, tabs[i]);
        }
        tab(a, tabId);
        return page(a, position);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void select(Activity screen, int id, int position) {
        Spinner spinner = screen.findViewById(id);
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /** Taps the row of that list showing the text, then lets the screen load what follows. */
    private static void pick(Activity screen, int listId, String text) {
        rowIn(laidOut(screen.findViewById(listId)), text).performClick();
        quiet();
    }

    private static <T> T only(java.util.Map<Integer, T> table) {
        assertEquals(1, table.size());
        return table.values().iterator().next();
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private static RecyclerView laidOut(View view) {
        RecyclerView list = (RecyclerView) view;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    private static View rowIn(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
