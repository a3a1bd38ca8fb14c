package com.quasabex.startupWeb.publicModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Store;
import support.ServerTestBase;
import util.Appconstant;

/**
 * The public module jobs, each walked from the screen a group's module
 * tile opens (FragmentGroupModules starts them without extras) against the stand-in server.
 */
public class PublicModulesTest extends ServerTestBase {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Appconstant.localLanguageList.clear();
        for (int key : server.store.languageKeys) {
            Appconstant.localLanguageList.put(key, "#" + key);
        }
        Store.User u = new Store.User();
        u.id = Store.nextId(server.store.users);
        u.token = server.store.newToken();
        server.store.users.put(u.id, u);
        app.getSharedPreferences("startweb_local_pref", 0).edit().putString("extra_user_id", String.valueOf(u.id))
                .putString("extra_access_token", u.token).apply();
    }

    // ---------------------------------------------------------------- the jobs

    /** A career category, one of its entries, read as pages and then as a book. */
    @Test
    public void careerEntryIsReadAsPagesAndAsABook() {
        Activity categories = launch(new Intent(app, ActivityCarrierGuide.class));
        until(() -> count(categories, R.id.recyclerView) == 3);
        row(categories, R.id.recyclerView, 0).findViewById(R.id.lyt_parent).performClick();
        Activity entries = next();
        until(() -> count(entries, R.id.recyclerView) == 2);
        // The first row's layout shows the title in its source line.
        View first = row(entries, R.id.recyclerView, 0);
        assertEquals("Becoming a civil engineer", text(first, R.id.txtsource));
        first.findViewById(R.id.lyt_parent).performClick();
        Activity pages = next();
        until(() -> pages.findViewById(R.id.txtTital) != null);
        assertEquals("Becoming a civil engineer", text(pages.findViewById(R.id.viewPager), R.id.txtTital));
        assertEquals("Becoming a civil engineer", text(pages.getWindow().getDecorView(), R.id.txtHeaderText));

        click(pages, R.id.imgCurlTextviewPager);
        Activity book = next();
        until(() -> text(book.getWindow().getDecorView(), R.id.txtHeaderName).length() > 0);
        assertEquals("Becoming a civil engineer", text(book.getWindow().getDecorView(), R.id.txtHeaderName));
    }

    /** A news channel of the English list opens in the browser. */
    @Test
    public void newsChannelOpensInTheBrowser() {
        Activity news = launch(new Intent(app, ActivityNewsMultipleChanel.class));
        // The pager puts its pages in at its first layout.
        idleUntil(() -> news.findViewById(R.id.recyclerView) != null);
        row(news, R.id.recyclerView, 0).findViewById(R.id.lyt_parent).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://timesofindia.indiatimes.com/", browser.getDataString());
    }

    /**
     * Places of each kind near the phone's position, nearest first; a radius of 0 chosen in
     * the help dialog finds none. The location settings check passes, and the screen reads the
     * position from the phone 3 seconds later.
     */
    @Test
    public void nearbyPlacesAreFoundWithinTheRadius() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.0225);
        here.setLongitude(72.5714);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        ActivityNearByPlaces places = (ActivityNearByPlaces) launch(new Intent(app, ActivityNearByPlaces.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        until(() -> count(places, R.id.recyclepolice) == 1);
        RecyclerView hospitals = places.findViewById(R.id.recycleHospitals);
        assertEquals(2, hospitals.getAdapter().getItemCount());
        assertEquals("City Care Hospital", text(row(places, R.id.recycleHospitals, 0), R.id.txtName));

        shadowOf(places).clickMenuItem(R.id.action_menu_help);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(0);
        dialog.findViewById(R.id.txtApply).performClick();
        // The chain goes again through every kind, down to the last one.
        until(() -> count(places, R.id.recyclepolice) == 0);
        assertEquals(0, hospitals.getAdapter().getItemCount());
    }

    /** The video categories; a category's "more" lists all its videos as players. */
    @Test
    public void videoCategoryListsAllItsVideos() {
        Activity videos = launch(new Intent(app, ActivityVideoCategory.class));
        until(() -> count(videos, R.id.recyclerViewCategory) > 0);
        RecyclerView categories = videos.findViewById(R.id.recyclerViewCategory);
        assertEquals(3, categories.getAdapter().getItemCount());
        View learning = row(videos, R.id.recyclerViewCategory, 0);
        assertEquals("Learning", text(learning, R.id.itemTitle));

        learning.findViewById(R.id.txtMore).performClick();
        until(() -> count(videos, R.id.recyclerViewVideos) > 0);
        RecyclerView players = videos.findViewById(R.id.recyclerViewVideos);
        assertEquals(View.VISIBLE, players.getVisibility());
        assertEquals(4, players.getAdapter().getItemCount());

        videos.onBackPressed();
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertEquals(View.GONE, players.getVisibility());
    }

    /** A thumbnail plays its own video, the fourth of its row as well as the first. */
    @Test
    public void videoThumbnailPlaysThatVideo() {
        Activity videos = launch(new Intent(app, ActivityVideoCategory.class));
        until(() -> count(videos, R.id.recyclerViewCategory) > 0);
        RecyclerView thumbs = row(videos, R.id.recyclerViewCategory, 0).findViewById(R.id.recycler_view_list);
        thumbs.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        thumbs.layout(0, 0, 8000, thumbs.getMeasuredHeight());

        thumbs.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.itemImage).performClick();
        RecyclerView players = videos.findViewById(R.id.recyclerViewVideos);
        assertEquals(View.VISIBLE, players.getVisibility());
        assertEquals(1, players.getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- rules they rest on

    /** A career category with no entries says so instead of showing an empty list. */
    @Test
    public void emptyCareerCategorySaysSo() {
        Activity entries = launch(new Intent(app, ActivityCarrierGuideSubDataList.class).putExtra("cat_id", 3)
                .putExtra("cat_name", "Arts"));
        until(() -> entries.findViewById(R.id.relative_error).getVisibility() == View.VISIBLE);
        assertEquals("There is nothing in this category yet.", text(entries.getWindow().getDecorView(), R.id.txtDesc));
    }

    // ---------------------------------------------------------------- helpers

    private static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the app started last, as the system would. */
    private static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return launch(intent);
    }

    /**
     * Lets the app run until what the user waits for is on screen, then until no call is out. A
     * call the app has just started may not have reached the server yet, so "no call out" alone
     * is not enough.
     */
    private static void until(BooleanSupplier shown) {
        idleUntil(shown);
        idleUntilQuiet();
    }

    private static int count(Activity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    private static void click(Activity screen, int id) {
        assertTrue(screen.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Row n of a list once it has been laid out. */
    private static View row(Activity screen, int listId, int n) {
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }
}
