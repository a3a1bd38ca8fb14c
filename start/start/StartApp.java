package start;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.SyncRequest;
import android.content.SyncResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.OpenableColumns;
import android.telephony.TelephonyManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.InputDevice;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.webkit.MimeTypeMap;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.xmlpull.v1.XmlPullParserException;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.emilsjolander.flipview.FlipView;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app as a launcher would, under Robolectric, against the stand-in
 * server. It launches SplashScreenActivity (or, with -Dactivity=CLASS, any activity of the build,
 * ".x.Y" standing for com.quasabex.startupWeb.x.Y, with -Dextras=key=value,key:int=5,key:long=5,
 * key:bool=true, and -Daction=, -Ddata=, -Dtype= as the platform starts a screen from outside),
 * follows every activity the app starts, and as each one opens and after each step prints the
 * screen (the activity, each shown view with its id name, type and text, an open dialog, new
 * toasts, a snackbar) and saves a PNG of it under target/screens/, numbered in order.
 * -Dcontacts=NAME:NUMBER,... is the phone's address book, -Dlocation=LAT,LNG its position,
 * -DsimCountry=in its SIM card's country.
 * Steps come from -Dsteps, separated by ';':
 * type:ID=TEXT (or type:LIST_ID=N:CHILD_ID=TEXT), code:ID, click:ID, text:TEXT,
 * row:LIST_ID=N (or row:LIST_ID=N:CHILD_ID), page:PAGER_ID=N, pick:SPINNER_ID=N, rate:ID=N,
 * menu:ITEM_ID, dialog:positive|negative|neutral, drawer, back, allow, deny, file:PATH,
 * launch, wait:SECONDS, scan:TEXT, push:KEY=VALUE,..., notice, link:URL (link: alone, the link the app last copied
 * or shared), share:TEXT, sync; click: on a pager or slider taps its shown page. One run keeps the app's and the
 * server's state throughout. Its name matches none of surefire's test patterns, so only -Dtest=StartApp runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {StartApp.SyncRequests.class, StartApp.UndeclaredScreens.class})
public class StartApp {

    private static final String LAUNCHER = "com.quasabex.startupWeb.allother.SplashScreenActivity";
    private static final String APP_PACKAGE = "com.quasabex.startupWeb";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** One open activity of the back stack. requestCode is >= 0 when it was started for a result. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        boolean paused, stopped;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private StandInServer server;
    private Application app;
    /** Any activity of the run: Robolectric keeps the started intents in one queue for the process. */
    private Activity anyActivity;
    private int shots;
    private int toastsSeen;
    /** The first crash of the app outside a looper slice (opening, closing, coming back); ends the run. */
    private String crash;
    private File screensDir;
    /** The app's last request to another app for a result (a picker), answered by file:PATH. */
    private Intent outsideRequest;
    private int outsideRequestCode = -1;
    /** Permission requests already answered by allow or deny. */
    private final Set<PermissionsRequest> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The text the app last copied to the clipboard or handed to another app (a share), for link: alone. */
    private String handedText;

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(() -> handedText = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        // Frames come as looper messages: the splash logo pulses for ever, and frames drawn at
        // once would chain without end inside one idle.
        ShadowChoreographer.setPaused(true);
        screensDir = new File(System.getProperty("user.dir"), "target/screens");
        screensDir.mkdirs();
        File[] old = screensDir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        server = StandInServer.start();
        System.out.println("stand-in server at " + server.baseUrl());
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        setLocation(System.getProperty("location", "").trim());
        // The phone's SIM card: its country reads numbers saved without a country code.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(System.getProperty("simCountry", "in").trim());
        addMessagingApp();
        String failure = null;
        try {
            String activity = System.getProperty("activity", "").trim();
            String action = System.getProperty("action", "").trim();
            Intent first;
            if (activity.isEmpty() && action.isEmpty()) {
                first = launcherIntent();
            } else {
                first = new Intent();
                if (!activity.isEmpty()) {
                    first.setClassName(app.getPackageName(), activity.startsWith(".") ? APP_PACKAGE + activity : activity);
                }
                putExtras(first, System.getProperty("extras", ""));
                fromOutside(first, action, System.getProperty("data", "").trim(), System.getProperty("type", "").trim());
            }
            open(first, -1);
            failure = settle();
            show("after start");
            for (String step : System.getProperty("steps", "").split(";")) {
                step = step.trim();
                if (failure != null || step.isEmpty()) {
                    continue;
                }
                System.out.println();
                System.out.println(">>> " + step);
                try {
                    perform(step);
                } catch (StepFailed e) {
                    failure = "step " + step + ": " + e.getMessage();
                }
                String crashed = settle();
                failure = failure != null ? failure : crashed;
                show("after " + step);
            }
        } finally {
            server.stop();
        }
        if (failure != null) {
            System.out.println("!! " + failure);
            throw new AssertionError(failure);
        }
    }

    /** A step that could not be done: the run stops there. */
    private static final class StepFailed extends Exception {
        StepFailed(String message) {
            super(message);
        }
    }

    // ---------------------------------------------------------------- steps

    private void perform(String step) throws StepFailed, InterruptedException {
        int colon = step.indexOf(':');
        String kind = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (kind) {
            case "type": {
                int eq = arg.indexOf('=');
                if (eq < 0) {
                    throw new StepFailed("write type:ID=TEXT");
                }
                String target = arg.substring(0, eq);
                String text = arg.substring(eq + 1);
                View v;
                if (text.matches("\\d+:\\w+=.*")) {
                    // type:LIST=N:CHILD_ID=TEXT types into a field of row N of a list.
                    View row = rowView(target, number(before(text, ':')));
                    target = before(after(text, ':'), '=');
                    text = after(text, '=');
                    v = findIn(row, id(target));
                    if (v == null) {
                        throw new StepFailed("that row has no shown " + target);
                    }
                } else {
                    v = find(target);
                }
                if (!(v instanceof TextView)) {
                    throw new StepFailed(target + " is a " + v.getClass().getSimpleName() + ", not a text field");
                }
                v.requestFocus();
                ((TextView) v).setText(text);
                break;
            }
            case "page": {
                // A swipe to page N of a ViewPager (or any pager with setCurrentItem), landing at
                // once: a smooth scroll only ends in frames that are drawn.
                View pager = find(before(arg, '='));
                // A pager on the shown page of another with the same id (a tab's own pages) is the one meant.
                for (View inner; (inner = findBelow(pager, pager.getId())) != null; ) {
                    pager = inner;
                }
                if (pager instanceof FlipView) {
                    // A FlipView turns one page a flip, as a finger flips it.
                    int to = number(after(arg, '='));
                    for (int at = ReflectionHelpers.getField(pager, "currentPage"); at != to; ) {
                        swipe(pager, before(arg, '='), at < to, true);
                        int now = ReflectionHelpers.getField(pager, "currentPage");
                        if (now == at) {
                            throw new StepFailed(before(arg, '=') + " has no page " + to);
                        }
                        at = now;
                    }
                    break;
                }
                try {
                    if (pager instanceof ViewPager) {
                        ((ViewPager) pager).setCurrentItem(number(after(arg, '=')), false);
                    } else {
                        pager.getClass().getMethod("setCurrentItem", int.class).invoke(pager, number(after(arg, '=')));
                    }
                } catch (ReflectiveOperationException e) {
                    throw new StepFailed(before(arg, '=') + " is a " + pager.getClass().getSimpleName() + ", not a pager");
                }
                break;
            }
            case "scroll":
                // A finger's swipe up over a list: it scrolls down by what shows of it, and stops.
                swipe(find(arg), arg, true, false);
                break;
            case "pick": {
                View spinner = find(before(arg, '='));
                if (!(spinner instanceof AdapterView)) {
                    throw new StepFailed(before(arg, '=') + " is a " + spinner.getClass().getSimpleName() + ", not a dropdown");
                }
                int item = number(after(arg, '='));
                if (item >= ((AdapterView<?>) spinner).getCount()) {
                    throw new StepFailed(before(arg, '=') + " has no item " + item);
                }
                ((AdapterView<?>) spinner).setSelection(item);
                break;
            }
            case "rate": {
                View bar = find(before(arg, '='));
                if (!(bar instanceof RatingBar)) {
                    throw new StepFailed(before(arg, '=') + " is a " + bar.getClass().getSimpleName() + ", not a rating bar");
                }
                if (((RatingBar) bar).isIndicator()) {
                    throw new StepFailed(before(arg, '=') + " only shows a rating; it takes none");
                }
                ((RatingBar) bar).setRating(number(after(arg, '=')));
                break;
            }
            case "text":
                clickText(arg);
                break;
            case "allow":
            case "deny":
                answerPermissions(kind.equals("allow"));
                break;
            case "file":
                answerPicker(arg);
                break;
            case "launch":
                launch();
                break;
            case "wait":
                // N seconds pass, as the person waits: the wall clock that the app reads
                // (System.currentTimeMillis) in real time, then the app's looper clock.
                Thread.sleep(number(arg) * 1000L);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(number(arg)));
                break;
            case "scan": {
                // The camera of the scanner screen on top sees a QR code that reads TEXT.
                Activity scanner = stack.isEmpty() ? null : top();
                if (scanner == null || !(scanner instanceof com.journeyapps.barcodescanner.CaptureActivity)) {
                    throw new StepFailed("no scanner screen is open");
                }
                scanner.setResult(Activity.RESULT_OK, new Intent(Intents.Scan.ACTION)
                        .putExtra(Intents.Scan.RESULT, arg).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
                scanner.finish();
                break;
            }
            case "push":
                push(arg);
                break;
            case "notice":
                tapNewestNotification();
                break;
            case "link":
                open(fromOutside(new Intent(), Intent.ACTION_VIEW, arg.isEmpty() ? handedLink() : arg, ""), -1);
                break;
            case "sync":
                runSyncs();
                break;
            case "share":
                if (arg.startsWith("file:")) {
                    // share:file:PATH shares a file (an image) as another app does: its content Uri and type.
                    File shared = new File(arg.substring(5).trim()).getAbsoluteFile();
                    if (!shared.isFile()) {
                        throw new StepFailed("there is no file " + shared);
                    }
                    open(fromOutside(new Intent().putExtra(Intent.EXTRA_STREAM, PickedFiles.uri(shared)), Intent.ACTION_SEND, "",
                            PickedFiles.type(shared.getName())), -1);
                    break;
                }
                open(fromOutside(new Intent().putExtra(Intent.EXTRA_TEXT, arg), Intent.ACTION_SEND, "", "text/plain"), -1);
                break;
            case "code": {
                // The one-time code the server last "mailed", typed as the person would.
                View v = find(arg);
                v.requestFocus();
                ((TextView) v).setText(server.store.lastOtp);
                break;
            }
            case "click": {
                View v = find(arg);
                if (!v.isEnabled()) {
                    throw new StepFailed(arg + " is disabled");
                }
                ViewGroup pager = v.hasOnClickListeners() ? null : (ViewGroup) firstIn(v, StartApp::isPager);
                if (pager != null) {
                    tapShownPage(pager, arg);
                } else {
                    tap(v, arg);
                }
                break;
            }
            case "row":
                clickRow(arg);
                break;
            case "menu":
                pickMenuItem(arg);
                break;
            case "dialog":
                chooseDialogButton(arg);
                break;
            case "drawer": {
                DrawerLayout drawer = findDrawer(top().getWindow().getDecorView());
                if (drawer == null) {
                    throw new StepFailed("this screen has no drawer");
                }
                try {
                    drawer.openDrawer(GravityCompat.START);
                } catch (IllegalArgumentException e) {
                    // The screen's drawer is on its end side.
                    drawer.openDrawer(GravityCompat.END);
                }
                break;
            }
            case "back":
                if (stack.isEmpty()) {
                    throw new StepFailed("no screen is open");
                }
                top().onBackPressed();
                break;
            default:
                throw new StepFailed("unknown step; use type:, code:, click:, text:, row:, page:, pick:, rate:, menu:,"
                        + " dialog:, drawer, back, allow, deny, file:, launch, wait:, scan:, push:, notice, link:, share:, sync");
        }
    }

    /**
     * sync: the phone's sync manager runs each pending sync request through the app's service that
     * declares a sync adapter for the request's account type and authority, and waits for it.
     */
    private void runSyncs() throws StepFailed, InterruptedException {
        Intent bind = new Intent("android.content.SyncAdapter").setPackage(app.getPackageName());
        int runs = 0;
        for (ResolveInfo declared : app.getPackageManager().queryIntentServices(bind, PackageManager.GET_META_DATA)) {
            String accountType = null, authority = null;
            try (XmlResourceParser xml = app.getResources().getXml(declared.serviceInfo.metaData.getInt("android.content.SyncAdapter"))) {
                while (xml.next() != XmlResourceParser.END_DOCUMENT && accountType == null) {
                    if (xml.getEventType() == XmlResourceParser.START_TAG && xml.getName().equals("sync-adapter")) {
                        accountType = xml.getAttributeValue(ANDROID_NS, "accountType");
                        authority = xml.getAttributeValue(ANDROID_NS, "contentAuthority");
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                throw new StepFailed("the sync adapter's xml can't be read: " + e);
            }
            for (Account account : AccountManager.get(app).getAccountsByType(accountType)) {
                ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, authority);
                if (status == null || status.syncRequests == 0) {
                    continue;
                }
                status.syncRequests = 0;
                runs++;
                Intent service = new Intent(bind).setClassName(app, declared.serviceInfo.name);
                IBinder binder = Robolectric.buildService(serviceClass(declared.serviceInfo.name), service).create().get().onBind(service);
                SyncResult[] result = new SyncResult[1];
                // The system's sync manager is the caller that an adapter takes.
                ShadowBinder.setCallingUid(Process.SYSTEM_UID);
                try {
                    ISyncAdapter.Stub.asInterface(binder).startSync(new ISyncContext.Stub() {
                        @Override
                        public void sendHeartbeat() {
                        }

                        @Override
                        public void onFinished(SyncResult done) {
                            result[0] = done;
                        }
                    }, authority, account, status.syncExtras);
                } catch (RemoteException e) {
                    throw new StepFailed("the sync did not start: " + e);
                } finally {
                    ShadowBinder.setCallingUid(Process.myUid());
                }
                for (long start = System.currentTimeMillis(); result[0] == null && System.currentTimeMillis() - start < 20_000; ) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    Thread.sleep(20);
                }
                System.out.println("  sync of " + authority + " for " + account.name + ": " + (result[0] == null ? "still running" : "done " + result[0]));
            }
        }
        if (runs == 0) {
            throw new StepFailed("the app has requested no sync");
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(String name) throws StepFailed {
        try {
            return (Class<? extends Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new StepFailed(name + " is declared but not in the build");
        }
    }

    /** The first link in the text the app last copied or shared, as the person pastes or taps it. */
    private String handedLink() throws StepFailed {
        Matcher link = Pattern.compile("https?://\\S+").matcher(handedText == null ? "" : handedText);
        if (!link.find()) {
            throw new StepFailed("the app has copied or shared no link");
        }
        System.out.println("  the link the app gave: " + link.group());
        return link.group();
    }

    /** A ViewPager or a library's pager (a slider holds one): a view group that turns to a page. */
    private static boolean isPager(View v) {
        try {
            v.getClass().getMethod("setCurrentItem", int.class);
            return v instanceof ViewGroup;
        } catch (NoSuchMethodException notAPager) {
            return false;
        }
    }

    /** A tap on the page a pager shows: on the first view of it that takes clicks. */
    private static void tapShownPage(ViewGroup pager, String name) throws StepFailed {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            boolean decor = page.getLayoutParams() instanceof ViewPager.LayoutParams
                    && ((ViewPager.LayoutParams) page.getLayoutParams()).isDecor;
            if (page.isShown() && !decor && page.getLeft() <= pager.getScrollX() && page.getRight() > pager.getScrollX()) {
                View target = firstIn(page, View::hasOnClickListeners);
                System.out.println("  tapped the shown page of " + name + (target != null ? "" : " (it takes no tap)"));
                (target != null ? target : page).performClick();
                return;
            }
        }
        throw new StepFailed(name + " shows no page");
    }

    /** row:LIST=N clicks row N of a RecyclerView or AdapterView; row:LIST=N:CHILD clicks a view in it. */
    private void clickRow(String arg) throws StepFailed {
        String[] parts = arg.split("[=:]");
        if (parts.length < 2) {
            throw new StepFailed("write row:LIST_ID=N or row:LIST_ID=N:CHILD_ID");
        }
        int row = number(parts[1]);
        View item = rowView(parts[0], row);
        if (parts.length >= 3) {
            View child = findIn(item, id(parts[2]));
            if (child == null) {
                throw new StepFailed("row " + row + " of " + parts[0] + " has no shown " + parts[2]);
            }
            tap(child, parts[2]);
        } else if (item.getParent() instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) item.getParent();
            av.performItemClick(item, row, av.getItemIdAtPosition(row));
        } else {
            tap(item, "row " + row + " of " + parts[0]);
        }
    }

    /** A finger's tap: it reaches only a view that has a size on the screen. */
    private static void tap(View v, String name) throws StepFailed {
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            throw new StepFailed(name + " has no size on the screen");
        }
        v.performClick();
    }

    /**
     * A finger's swipe over what shows of a view, from its bottom to its top (up) or back, sent to
     * the window as the touch screen sends it: ten moves, then a quick lift (a fling) or a stop.
     */
    private static void swipe(View v, String name, boolean up, boolean fling) throws StepFailed {
        Rect shown = new Rect();
        if (!v.getGlobalVisibleRect(shown) || shown.height() < 4) {
            throw new StepFailed(name + " has no size on the screen");
        }
        View window = v.getRootView();
        float x = shown.exactCenterX();
        float from = up ? shown.bottom - 1 : shown.top + 1;
        float to = up ? shown.top + 1 : shown.bottom - 1;
        long down = SystemClock.uptimeMillis();
        touch(window, down, down, MotionEvent.ACTION_DOWN, x, from);
        for (int i = 1; i <= 10; i++) {
            touch(window, down, down + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10);
        }
        if (!fling) {
            touch(window, down, down + 400, MotionEvent.ACTION_MOVE, x, to);
        }
        touch(window, down, down + (fling ? 110 : 410), MotionEvent.ACTION_UP, x, to);
    }

    private static void touch(View window, long down, long at, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The shown view of row N of a RecyclerView or AdapterView, scrolled to. */
    private View rowView(String listName, int row) throws StepFailed {
        View list = find(listName);
        View item;
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(row);
            // The scroll is laid out in the next frame, which comes as a looper message.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(row);
            item = holder == null ? null : holder.itemView;
        } else if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            av.setSelection(row);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            item = av.getChildAt(row - av.getFirstVisiblePosition());
        } else {
            throw new StepFailed(listName + " is a " + list.getClass().getSimpleName() + ", not a list");
        }
        if (item == null) {
            throw new StepFailed(listName + " shows no row " + row);
        }
        return item;
    }

    /**
     * text:TEXT clicks the shown view with that text (in an open dialog first), or the nearest
     * view holding it that takes clicks, as a finger on that text would.
     */
    private void clickText(String text) throws StepFailed {
        List<View> roots = new ArrayList<>();
        for (Dialog d : openDialogs()) {
            roots.add(0, d.getWindow().getDecorView());
        }
        if (!stack.isEmpty()) {
            roots.add(top().getWindow().getDecorView());
        }
        View match = null;
        for (int i = 0; i < roots.size() && match == null; i++) {
            match = findText(roots.get(i), text);
        }
        if (match == null) {
            throw new StepFailed("no shown view reads \"" + text + "\"");
        }
        for (View v = match; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) v.getParent();
                int position = av.getPositionForView(v);
                av.performItemClick(v, position, av.getItemIdAtPosition(position));
                return;
            }
            // A finger lands on the innermost view that takes taps (a tab takes them with no listener).
            if (v.hasOnClickListeners() || v.isClickable()) {
                tap(v, "the view reading \"" + text + "\"");
                return;
            }
        }
        tap(match, "the view reading \"" + text + "\"");
    }

    private static View findText(View v, String text) {
        return firstIn(v, shown -> shown instanceof TextView && text.contentEquals(((TextView) shown).getText()));
    }

    /**
     * allow / deny answers the newest unanswered permission request of an open screen as the
     * system dialog does: the permissions are granted (or stay refused) and the screen gets its
     * onRequestPermissionsResult.
     */
    private void answerPermissions(boolean allow) throws StepFailed {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).activity();
            PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request == null || !answered.add(request)) {
                continue;
            }
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (allow) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
            }
            System.out.println("  " + (allow ? "allowed " : "denied ") + Arrays.toString(request.requestedPermissions));
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            return;
        }
        throw new StepFailed("the app has asked for no permission" + (openDialogs().isEmpty() ? "" : " (a dialog is open: answer it first)"));
    }

    /**
     * file:PATH answers the app's last request to another app (the gallery, the files app, the
     * camera) with that file, as the picker would: its content Uri as the result's data.
     */
    private void answerPicker(String path) throws StepFailed {
        File file = new File(path.trim()).getAbsoluteFile();
        if (!file.isFile()) {
            throw new StepFailed("there is no file " + file);
        }
        if (outsideRequest == null || stack.isEmpty()) {
            throw new StepFailed("the app is waiting for no picker");
        }
        System.out.println("  picked " + file + " for " + outsideRequest);
        Intent result = new Intent().setData(PickedFiles.uri(file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        outsideRequest = null;
        shadowOf(top()).callOnActivityResult(outsideRequestCode, Activity.RESULT_OK, result);
    }

    /** The launcher's intent for the app. */
    private Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * launch: a tap on the app's launcher icon. With no screen open the app starts anew; with the
     * app's task open it only comes back to the front, as the system does.
     */
    private void launch() {
        if (stack.isEmpty()) {
            open(launcherIntent(), -1);
            return;
        }
        Screen s = stack.get(stack.size() - 1);
        if (!s.paused) {
            focus(s, false);
            s.controller.pause();
        }
        s.controller.stop();
        s.controller.restart();
        s.controller.resume();
        focus(s, true);
        s.paused = false;
        s.stopped = false;
        System.out.println("  the app's task comes to the front");
    }

    /**
     * An intent as another app or the platform sends it: its action, its data (a URL, or a file's
     * path that a share sends as its stream) and its type; with no class named, the app's screen
     * whose intent filter takes it.
     */
    private Intent fromOutside(Intent intent, String action, String data, String type) {
        if (!action.isEmpty()) {
            intent.setAction(action);
        }
        if (Intent.ACTION_SEND.equals(action) && !data.isEmpty()) {
            intent.putExtra(Intent.EXTRA_STREAM, PickedFiles.uri(new File(data).getAbsoluteFile()));
        } else if (!data.isEmpty() && !type.isEmpty()) {
            intent.setDataAndType(Uri.parse(data), type);
        } else if (!data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        if (!type.isEmpty() && intent.getData() == null) {
            intent.setType(type);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return resolveInApp(intent);
    }

    /** With no class named, the app's own screen whose intent filter takes the intent, if one does. */
    private Intent resolveInApp(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo.packageName.equals(app.getPackageName())) {
                intent.setClassName(app.getPackageName(), info.activityInfo.name);
            }
        }
        return intent;
    }

    /**
     * push:KEY=VALUE,... delivers a push message to the app's messaging service as the platform
     * does: the service is started with the message's data pairs.
     */
    private void push(String pairs) throws StepFailed {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (String pair : pairs.split(",")) {
            if (pair.indexOf('=') < 0) {
                throw new StepFailed("write push:KEY=VALUE,KEY=VALUE");
            }
            message.putExtra(before(pair, '=').trim(), after(pair, '='));
        }
        try {
            Robolectric.buildService(com.quasabex.startupWeb.allother.MyFirebaseMessagingService.class, message)
                    .create().startCommand(0, 1).destroy();
        } catch (Throwable t) {
            System.out.println(trace(t));
            crash = "the messaging service crashed: " + t;
        }
    }

    /** notice: taps the newest notification, which opens what its content intent names. */
    private void tapNewestNotification() throws StepFailed {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification newest = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (newest == null || n.when >= newest.when) {
                newest = n;
            }
        }
        if (newest == null) {
            throw new StepFailed("no notification is showing");
        }
        System.out.println("  notification \"" + newest.extras.getCharSequence(Notification.EXTRA_TITLE) + "\"");
        if ((newest.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            manager.cancelAll();
        }
        PendingIntent tap = newest.contentIntent;
        if (tap == null) {
            throw new StepFailed("the notification opens nothing");
        }
        Intent[] intents = shadowOf(tap).getSavedIntents();
        open(intents[intents.length - 1], -1);
    }

    /** The phone's messaging app, which takes smsto: links (the app looks for one before it sends an SMS invite). */
    private void addMessagingApp() throws PackageManager.NameNotFoundException {
        ComponentName messaging = new ComponentName("com.android.messaging", "com.android.messaging.ConversationActivity");
        IntentFilter smsto = new IntentFilter(Intent.ACTION_SENDTO);
        smsto.addCategory(Intent.CATEGORY_DEFAULT);
        smsto.addDataScheme("smsto");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(messaging);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(messaging, smsto);
    }

    /** -Dlocation=LAT,LNG: the phone's position, from its GPS and network providers. */
    private void setLocation(String latLng) {
        if (latLng.isEmpty()) {
            return;
        }
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(Double.parseDouble(before(latLng, ',').trim()));
            location.setLongitude(Double.parseDouble(after(latLng, ',').trim()));
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).simulateLocation(location);
        }
    }

    /**
     * The phone's address book, from -Dcontacts=NAME:NUMBER,...: each entry a mobile number, in
     * the order of the names, as the contacts provider answers a query of its phone numbers.
     */
    public static final class PhoneBook extends ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_URI});
            List<String> entries = new ArrayList<>();
            for (String entry : System.getProperty("contacts", "").split(",")) {
                if (entry.indexOf(':') > 0) {
                    entries.add(entry.trim());
                }
            }
            entries.sort(String.CASE_INSENSITIVE_ORDER);
            for (int i = 0; i < entries.size(); i++) {
                c.addRow(new Object[]{String.valueOf(i + 1), before(entries.get(i), ':'), after(entries.get(i), ':'), null});
            }
            return c;
        }
    }

    /** A provider of the phone's that the app only reads: it takes no writes. */
    public abstract static class ReadOnlyProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The phone's gallery and files app as a picker's answer reaches the app: a content Uri whose
     * query gives the file's name and size and which opens to its bytes.
     */
    public static final class PickedFiles extends ReadOnlyProvider {
        static final String AUTHORITY = "start.files";

        static Uri uri(File file) {
            return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(AUTHORITY).path(file.getPath()).build();
        }

        static String type(String name) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(name).toLowerCase());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            File file = new File(uri.getPath());
            String[] columns = projection != null ? projection : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = OpenableColumns.DISPLAY_NAME.equals(columns[i]) ? file.getName()
                        : OpenableColumns.SIZE.equals(columns[i]) ? file.length() : null;
            }
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(row);
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return type(uri.toString());
        }
    }

    /**
     * The platform's sync requests as a SyncRequest, which Robolectric leaves to a sync service it
     * does not have: kept as the same request given by account and authority is kept.
     */
    @Implements(ContentResolver.class)
    public static class SyncRequests extends ShadowContentResolver {
        @Implementation
        protected static void requestSync(SyncRequest request) {
            if (request.isPeriodic()) {
                addPeriodicSync(request.getAccount(), request.getProvider(), request.getBundle(), request.getSyncRunTime());
            } else {
                requestSync(request.getAccount(), request.getProvider(), request.getBundle());
            }
        }
    }

    /**
     * A start of one of the app's own screens that the manifest doesn't declare fails as on a phone,
     * with ActivityNotFoundException, so that the app's own fallback for it runs.
     */
    @Implements(Instrumentation.class)
    public static class UndeclaredScreens extends ShadowInstrumentation {
        @Implementation
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
                Activity target, Intent intent, int requestCode, Bundle options) {
            ComponentName component = intent.getComponent();
            if (component != null && component.getPackageName().equals(who.getPackageName())
                    && who.getPackageManager().resolveActivity(intent, 0) == null) {
                System.out.println("  -> " + component.getClassName() + " is not declared in the manifest");
                throw new ActivityNotFoundException("Unable to find explicit activity class " + component.toShortString());
            }
            return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
        }
    }

    private static String before(String s, char c) {
        int i = s.indexOf(c);
        return i < 0 ? s : s.substring(0, i);
    }

    private static String after(String s, char c) {
        int i = s.indexOf(c);
        return i < 0 ? "" : s.substring(i + 1);
    }

    private static int number(String s) throws StepFailed {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new StepFailed("\"" + s + "\" is not a number");
        }
    }

    /**
     * menu:ID picks the item from an open popup menu, from a menu held by a view of the screen (a
     * drawer's NavigationView), or else from the activity's options menu.
     */
    private void pickMenuItem(String name) throws StepFailed {
        int id = id(name);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing() && popup.getMenu().findItem(id) != null) {
            popup.dismiss();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
            return;
        }
        Menu menu = viewMenuWith(top().getWindow().getDecorView(), id);
        if (menu != null) {
            menu.performIdentifierAction(id, 0);
            return;
        }
        if (!shadowOf(top()).clickMenuItem(id)) {
            throw new StepFailed("no menu holds " + name);
        }
    }

    /** A menu (as NavigationView's getMenu()) of a shown view under v that has the item. */
    private static Menu viewMenuWith(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        try {
            Method getMenu = v.getClass().getMethod("getMenu");
            if (Menu.class.isAssignableFrom(getMenu.getReturnType())) {
                Menu menu = (Menu) getMenu.invoke(v);
                if (menu != null && menu.findItem(id) != null) {
                    return menu;
                }
            }
        } catch (ReflectiveOperationException ignored) {
            // not a view that holds a menu
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Menu m = viewMenuWith(((ViewGroup) v).getChildAt(i), id);
                if (m != null) {
                    return m;
                }
            }
        }
        return null;
    }

    /** Clicks a button of the dialog on top, through its getButton (platform or support AlertDialog). */
    private void chooseDialogButton(String which) throws StepFailed {
        int button = which.equals("positive") ? DialogInterface.BUTTON_POSITIVE
                : which.equals("negative") ? DialogInterface.BUTTON_NEGATIVE
                : which.equals("neutral") ? DialogInterface.BUTTON_NEUTRAL : 0;
        if (button == 0) {
            throw new StepFailed("write dialog:positive, dialog:negative or dialog:neutral");
        }
        List<Dialog> dialogs = openDialogs();
        if (dialogs.isEmpty()) {
            throw new StepFailed("no dialog is open");
        }
        Dialog dialog = dialogs.get(dialogs.size() - 1);
        View b;
        try {
            b = (View) dialog.getClass().getMethod("getButton", int.class).invoke(dialog, button);
        } catch (ReflectiveOperationException e) {
            throw new StepFailed("the dialog has no buttons of its own; click its views by id");
        }
        if (b == null || !b.isShown()) {
            throw new StepFailed("the dialog has no " + which + " button");
        }
        b.performClick();
    }

    /** The shown view with this id: in an open dialog first, else on the screen. */
    /** The screen's DrawerLayout, opened by the "drawer" step as a swipe or the toolbar's button would. */
    private static DrawerLayout findDrawer(View v) {
        if (v instanceof DrawerLayout) {
            return (DrawerLayout) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DrawerLayout d = findDrawer(((ViewGroup) v).getChildAt(i));
                if (d != null) {
                    return d;
                }
            }
        }
        return null;
    }

    private View find(String name) throws StepFailed {
        int id = id(name);
        List<Dialog> dialogs = openDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = findIn(dialogs.get(i).getWindow().getDecorView(), id);
            if (v != null) {
                return v;
            }
        }
        if (stack.isEmpty()) {
            throw new StepFailed("no screen is open");
        }
        View v = findIn(top().getWindow().getDecorView(), id);
        if (v == null) {
            throw new StepFailed("no shown view has the id " + name);
        }
        return v;
    }

    private static View findIn(View v, int id) {
        return firstIn(v, shown -> shown.getId() == id);
    }

    /** A shown view with that id inside v, not v itself. */
    private static View findBelow(View v, int id) {
        return firstIn(v, shown -> shown != v && shown.getId() == id);
    }

    /** The first shown view at or in v, depth first, that passes the test. */
    private static View firstIn(View v, Predicate<View> test) {
        if (!seen(v)) {
            return null;
        }
        if (test.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = firstIn(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Shown, and not on a page of a ViewPager that is scrolled out of sight. */
    private static boolean seen(View v) {
        if (!v.isShown()) {
            return false;
        }
        if (!(v.getParent() instanceof ViewPager)) {
            return true;
        }
        ViewPager pager = (ViewPager) v.getParent();
        return v.getRight() > pager.getScrollX() && v.getLeft() < pager.getScrollX() + pager.getWidth();
    }

    /** The id of a name: the app's (and its libraries') first, then the platform's. */
    private int id(String name) throws StepFailed {
        name = name.trim();
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new StepFailed("there is no id named " + name);
        }
        return id;
    }

    // ---------------------------------------------------------------- activities

    private Activity top() {
        return stack.get(stack.size() - 1).activity();
    }

    /**
     * Opens the activity an intent names, as the system would: CLEAR_TASK with NEW_TASK closes every
     * open screen first, CLEAR_TOP closes the open one of that class and those above it. Intents
     * for other apps (browser, picker, camera) are only reported.
     */
    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        // A link on the app's own host opens the app's screen for it, as an app link does.
        ComponentName component = resolveInApp(intent).getComponent();
        Class<?> cls = null;
        if (component != null) {
            try {
                cls = Class.forName(component.getClassName());
            } catch (ClassNotFoundException e) {
                System.out.println("  -> " + component.getClassName() + " was started, but it is not in the build");
                return;
            }
        }
        if (cls == null || !Activity.class.isAssignableFrom(cls)
                || (!cls.getName().startsWith(APP_PACKAGE) && app.getPackageManager().resolveActivity(intent, 0) == null)) {
            System.out.println("  -> the app asked the system for " + intent + extrasText(intent) + " (outside the app)");
            Intent sent = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
            if (sent != null && sent.getCharSequenceExtra(Intent.EXTRA_TEXT) != null) {
                handedText = sent.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
            }
            if (requestCode >= 0) {
                outsideRequest = intent;
                outsideRequestCode = requestCode;
            }
            return;
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.remove(stack.size() - 1));
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).activity().getClass() == cls) {
                    while (stack.size() > i) {
                        close(stack.remove(stack.size() - 1));
                    }
                    break;
                }
            }
        }
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.paused) {
            focus(below, false);
            below.controller.pause();
            below.paused = true;
        }
        System.out.println("  -> opening " + cls.getName() + extrasText(intent));
        try {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) cls, intent);
            Screen screen = new Screen(controller, requestCode);
            // Pushed before setup, so that a crash in onCreate still leaves it to be closed.
            stack.add(screen);
            anyActivity = controller.get();
            // As on a phone, the screen is laid out in its first frame, long before the server's
            // answers to what it asked while coming up reach it.
            server.holdReplies(true);
            controller.setup();
            focus(screen, true);
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        } catch (Throwable t) {
            System.out.println("!! " + cls.getSimpleName() + " crashed while opening:");
            System.out.println(trace(t));
            crash = crash != null ? crash : cls.getSimpleName() + " crashed while opening: " + t;
            server.holdReplies(false);
            Screen failed = stack.remove(stack.size() - 1);
            try {
                failed.controller.destroy();
            } catch (Throwable ignored) {
                // it never came up
            }
            if (below != null) {
                below.controller.resume();
                focus(below, true);
                below.paused = false;
            }
            return;
        }
        if (below != null && !below.stopped) {
            below.controller.stop();
            below.stopped = true;
        }
        // As it first comes up, before its calls are answered; the step's end shows it again.
        show("opened");
        server.holdReplies(false);
    }

    /** The shown screen's window gets the focus, as a phone gives it, and loses it when covered. */
    private static void focus(Screen s, boolean has) {
        ViewRootImpl root = s.activity().getWindow().getDecorView().getViewRootImpl();
        if (root != null) {
            ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(has);
        }
    }

    /** Pauses, stops and destroys a screen that leaves the stack. */
    private void close(Screen s) {
        try {
            if (!s.paused) {
                focus(s, false);
            s.controller.pause();
            }
            if (!s.stopped) {
                s.controller.stop();
            }
            s.controller.destroy();
        } catch (Throwable t) {
            System.out.println("!! " + s.activity().getClass().getSimpleName() + " crashed while closing:");
            System.out.println(trace(t));
            crash = crash != null ? crash : s.activity().getClass().getSimpleName() + " crashed while closing: " + t;
        }
    }

    /** Opens the activities the app started since the last look, in order. */
    private void followStartedActivities() {
        if (anyActivity == null) {
            return;
        }
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(anyActivity).getNextStartedActivityForResult()) != null) {
            open(next.intent, next.requestCode);
        }
    }

    /**
     * Closes the screens that finished. When the top one goes, the one below comes back, after
     * getting the result if it had asked for one.
     */
    private void closeFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (!s.activity().isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            close(s);
            System.out.println("  <- " + s.activity().getClass().getSimpleName() + " finished");
            if (wasTop && !stack.isEmpty()) {
                Screen back = stack.get(stack.size() - 1);
                try {
                    if (s.requestCode >= 0) {
                        ShadowActivity finished = shadowOf(s.activity());
                        shadowOf(back.activity()).callOnActivityResult(s.requestCode,
                                finished.getResultCode(), finished.getResultIntent());
                    }
                    if (back.stopped) {
                        back.controller.restart();
                        back.stopped = false;
                    }
                    back.controller.resume();
                    focus(back, true);
                    back.paused = false;
                } catch (Throwable t) {
                    System.out.println("!! " + back.activity().getClass().getSimpleName() + " crashed while coming back:");
                    System.out.println(trace(t));
                    crash = crash != null ? crash : back.activity().getClass().getSimpleName() + " crashed while coming back: " + t;
                }
            }
        }
    }

    /**
     * Lets the app run until it is quiet: the main looper is idled in short slices (its clock moving
     * on with them) while the server has calls to answer or answered one lately, opening what the
     * app starts and closing what it finishes, until the server is quiet and the app's clock has
     * moved on a second. Returns a description of a crash, or null.
     */
    private String settle() throws InterruptedException {
        long start = System.currentTimeMillis();
        long clockStart = SystemClock.uptimeMillis();
        while (true) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            } catch (Throwable t) {
                System.out.println("!! the app crashed:");
                System.out.println(trace(t));
                return "the app crashed: " + t;
            }
            followStartedActivities();
            closeFinished();
            if (!stack.isEmpty()) {
                scrollPagers(top().getWindow().getDecorView());
            }
            if (crash != null) {
                return crash;
            }
            long waited = System.currentTimeMillis() - start;
            // Quiet on the server, and a second of the app's own clock gone by, so that the frames
            // and messages that the step posted have run.
            if (server.callsInFlight() == 0 && server.millisSinceLastCall() > 400 && waited > 400
                    && SystemClock.uptimeMillis() - clockStart >= 1000) {
                return null;
            }
            if (waited > 20_000) {
                System.out.println("  (still busy after 20 s; going on)");
                return null;
            }
            Thread.sleep(20);
        }
    }

    /**
     * Moves each pager's smooth scroll on as a drawn frame does (frames are not drawn here), so that
     * a scroll that a tab starts ends on its page.
     */
    private static void scrollPagers(View v) {
        if (v instanceof ViewPager) {
            v.computeScroll();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            scrollPagers(((ViewGroup) v).getChildAt(i));
        }
    }

    // ---------------------------------------------------------------- printing

    /** Prints the top screen under a heading ("after STEP", "opened") and saves its picture. */
    private void show(String heading) {
        shots++;
        System.out.println();
        if (stack.isEmpty()) {
            System.out.println(String.format("=== [%02d] %s: no screen is open (the app has ended)", shots, heading));
            printToasts();
            return;
        }
        Activity activity = top();
        System.out.println(String.format("=== [%02d] %s: %s", shots, heading, activity.getClass().getName()));
        View root = activity.getWindow().getDecorView();
        printViews(root, 1);
        View snackbar = findSnackbarText(root);
        if (snackbar != null) {
            System.out.println("  snackbar: \"" + ((TextView) snackbar).getText() + "\"");
        }
        List<Dialog> dialogs = openDialogs();
        for (Dialog d : dialogs) {
            System.out.println("  dialog " + d.getClass().getSimpleName() + ":");
            printViews(d.getWindow().getDecorView(), 2);
        }
        printToasts();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            // Laying out a window that has had no frame would spend the layout requests of its
            // onCreate (a ViewPager would then never fill): the picture waits for the first frame.
            System.out.println("  (not drawn yet: no picture)");
            return;
        }
        File png = new File(screensDir, String.format("%02d-%s.png", shots, activity.getClass().getSimpleName()));
        try {
            savePng(root, dialogs, png);
            System.out.println("  saved " + png.getPath());
        } catch (Throwable t) {
            System.out.println("  (no picture: " + t + ")");
        }
    }

    /** Each shown view that has an id, a text or rows, indented under the printed view holding it. */
    private void printViews(View v, int depth) {
        if (!seen(v)) {
            return;
        }
        String line = describe(v);
        if (line != null) {
            StringBuilder indent = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                indent.append("  ");
            }
            System.out.println(indent + line);
            depth++;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printViews(((ViewGroup) v).getChildAt(i), depth);
            }
        }
    }

    private String describe(View v) {
        String name = idName(v);
        StringBuilder sb = new StringBuilder();
        sb.append(name == null ? "-" : name).append(' ').append(v.getClass().getSimpleName());
        boolean worth = name != null;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence text = t.getText();
            if (text != null && text.length() > 0) {
                sb.append(" \"").append(clip(text)).append('"');
                worth = true;
            } else if (v instanceof EditText && t.getHint() != null && t.getHint().length() > 0) {
                sb.append(" hint \"").append(clip(t.getHint())).append('"');
                worth = true;
            }
            if (v instanceof CompoundButton) {
                sb.append(((CompoundButton) v).isChecked() ? " [checked]" : " [unchecked]");
            }
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            sb.append(" (").append(((RecyclerView) v).getAdapter().getItemCount()).append(" rows)");
            worth = true;
        } else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            sb.append(" (").append(((AdapterView<?>) v).getAdapter().getCount()).append(" rows)");
            worth = true;
        }
        if (!v.isEnabled()) {
            sb.append(" [disabled]");
        }
        return worth ? sb.toString() : null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            Resources res = v.getResources();
            String pkg = res.getResourcePackageName(v.getId());
            return (pkg.equals("android") ? "android:" : "") + res.getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static String clip(CharSequence text) {
        String s = text.toString().replace("\n", "\\n");
        return s.length() > 100 ? s.substring(0, 100) + "..." : s;
    }

    private View findSnackbarText(View root) {
        int id = app.getResources().getIdentifier("snackbar_text", "id", app.getPackageName());
        return id == 0 ? null : findIn(root, id);
    }

    /** The dialogs showing over the top screen (a closed screen's leftovers are not counted). */
    private List<Dialog> openDialogs() {
        List<Dialog> open = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && (!(c instanceof Activity) || (!stack.isEmpty() && c == top()))) {
                open.add(d);
            }
        }
        return open;
    }

    private void printToasts() {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (int i = toastsSeen; i < toasts.size(); i++) {
            System.out.println("  toast: \"" + clip(toastText(toasts.get(i))) + "\"");
        }
        toastsSeen = toasts.size();
    }

    /** A toast's text: the texts of its own view, or the text it was made with. */
    private static String toastText(Toast toast) {
        if (toast.getView() != null) {
            StringBuilder sb = new StringBuilder();
            collectTexts(toast.getView(), sb);
            return sb.toString();
        }
        try {
            Object shadow = Shadow.extract(toast);
            Field text = shadow.getClass().getDeclaredField("text");
            text.setAccessible(true);
            return String.valueOf(text.get(shadow));
        } catch (ReflectiveOperationException e) {
            return "?";
        }
    }

    private static void collectTexts(View v, StringBuilder sb) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(sb.length() == 0 ? "" : " | ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Draws the window, and any open dialog centred over it on a dimmed screen, into a PNG. */
    private static void savePng(View root, List<Dialog> dialogs, File file) throws IOException {
        int w = root.getWidth(), h = root.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        for (Dialog d : dialogs) {
            View dv = d.getWindow().getDecorView();
            if (dv.getWidth() == 0 || dv.getHeight() == 0) {
                continue;
            }
            canvas.drawColor(0x99000000);
            int save = canvas.save();
            canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restoreToCount(save);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        bitmap.recycle();
    }

    private static String extrasText(Intent intent) {
        if (intent.getExtras() == null || intent.getExtras().isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(" {");
        for (String key : intent.getExtras().keySet()) {
            Object value = intent.getExtras().get(key);
            String text = String.valueOf(value);
            sb.append(sb.length() == 2 ? "" : ", ").append(key).append('=')
                    .append(text.length() > 60 ? text.substring(0, 60) + "..." : text);
        }
        return sb.append('}').toString();
    }

    /** -Dextras=key=value,key:int=5,key:long=5,key:bool=true (a plain key gets a string). */
    private static void putExtras(Intent intent, String extras) {
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value.trim()));
            } else if (key.endsWith(":long")) {
                intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value.trim()));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value.trim()));
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    private static String trace(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
