package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.StandInServer;
import util.APIclient;
import util.Utils;

/**
 * Base of the app's tests: one stand-in server with a fresh store per test, which
 * StandInServer.start() points util.APIclient at, and a way to let the app run until a call is
 * answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected static StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Before
    public void drawFramesAsMessages() {
        // The splash logo pulses for ever: frames drawn at once would chain without end inside
        // one idle, so they come as looper messages instead.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void forgetProgressDialog() throws ReflectiveOperationException {
        // Utils keeps its progress dialog in a static field, which outlives the test's looper: the
        // next test's HideProgressDialog must not dismiss a dialog of this one.
        Field dialog = Utils.class.getDeclaredField("progressDialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
    }

    /** Idles the main looper in short slices until done holds; fails after ten seconds. */
    protected static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("the app did not get there in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the app run until no call is out: none queued or running in the app's OkHttp, none
     * being answered by the server, and none started by the replies' callbacks either.
     */
    protected static void idleUntilQuiet() {
        Dispatcher calls = ((OkHttpClient) APIclient.getClient().callFactory()).dispatcher();
        BooleanSupplier done = () -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0
                && server.callsInFlight() == 0;
        do {
            idleUntil(done);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        } while (!done.getAsBoolean());
    }

    /** The phone's position, as its GPS and network providers give it. */
    protected static void phoneAt(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).simulateLocation(location);
        }
    }

    /** The phone turns to landscape: the screen is made anew and its window attached, as the system does. */
    protected static void turn(ActivityController<?> shown) {
        Configuration turned = new Configuration(shown.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        shown.configurationChange(turned);
        shown.visible();
    }

    /** A web page on loopback that answers every path with html; the test stops it. */
    protected static HttpServer servePage(String html) throws IOException {
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = html.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        return page;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
