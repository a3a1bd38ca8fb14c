package com.quasabex.startupWeb.userProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityChageAppLanguage;
import com.quasabex.startupWeb.allother.ActivityCountryWiseScreen;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.DummySplashActivity;
import com.quasabex.startupWeb.allother.ImagePagerActivity;
import com.quasabex.startupWeb.allother.LanguageSelectionStateBannerActivity;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.appDashboard.MainActivity;
import com.quasabex.startupWeb.appFunction.ActivityAppMaintenance;
import com.quasabex.startupWeb.appFunction.ActivityAppUpdate;
import com.quasabex.startupWeb.appFunction.ActivitySyncAppLanguage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import model.localModelData.DataLocalForImageShare;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import database.SqliteDB;
import fragment.appDashboard.FragmentUserProfile;
import server.Store;
import support.ServerTestBase;
import util.Appconstant;

/**
 * The start and sign-in jobs, each walked through the app's own
 * screens against the stand-in server, then the rules of the start that they rest on.
 */
public class StartAndSignInTest extends ServerTestBase {

    private Context app;
    private SharedPreferences local, session;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        local = app.getSharedPreferences("startweb_local_pref", 0);
        session = app.getSharedPreferences("startweb_login_session", 0);
        // The server's strings as a first run leaves them, so that a numbered message can be told.
        Appconstant.localLanguageList.clear();
        for (int key : server.store.languageKeys) {
            Appconstant.localLanguageList.put(key, "#" + key);
        }
    }

    // ---------------------------------------------------------------- the jobs

    /** A new install goes through the first-run strings to the login screen. */
    @Test
    public void newInstallGoesFromSplashThroughFirstRunToLogin() {
        Appconstant.localLanguageList.clear();
        splash();
        Activity firstRun = next();
        assertTrue(firstRun instanceof ActivityCountryWiseScreen);
        // The server placed this machine; the splash keeps it for the sign-up.
        assertEquals("IN", app.getSharedPreferences("startweb_pref_ip_details", 0).getString("country_code", ""));

        click(firstRun, R.id.imgNext);
        assertEquals(AcrivityUserLoginMainScreen.class.getName(), nextClass());
        assertEquals("#1194", Appconstant.localLanguageList.get(1194));
        assertEquals(server.store.languageKeys.size(), SqliteDB.getInstance(app).ShowTableLngStrList().getCount());
    }

    /** The language picked on the banner screen is the one whose strings are fetched. */
    @Test
    public void chosenFirstLanguageIsKept() {
        splash();
        // The banner screen reads the splash's reply, which the first-run screen is handed.
        Intent firstRun = nextIntent();
        Activity banner = launch(new Intent(app, LanguageSelectionStateBannerActivity.class)
                .putExtra("ArrModel", firstRun.getSerializableExtra("ArrSplashModel")));
        row(banner, R.id.LngrecyclerView, 2);
        click(banner, R.id.imgNext);
        assertEquals(AcrivityUserLoginMainScreen.class.getName(), nextClass());
        assertEquals("gu", local.getString("extra_current_lngcode", ""));
    }

    /**
     * The account given on Google's screen logs in a user the server knows, and takes a new
     * one to the sign-up form with its name and e-mail; a cancel is told.
     */
    @Test
    public void googleAccountLogsInOrGoesOnToSignUp() {
        Activity login = launch(new Intent(app, AcrivityUserLoginMainScreen.class));
        signIn(login, R.id.cardGoogle, "Asha Patel", null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        signIn(login, R.id.cardGoogle, "Asha Patel", "asha@example.com");
        Intent form = nextIntent();
        assertEquals(ActivitySignUpWithEmail.class.getName(), form.getComponent().getClassName());
        assertEquals("Asha Patel", form.getStringExtra("name"));
        assertEquals("asha@example.com", form.getStringExtra("email"));

        Store.User user = user("kiran@example.com", "secret1");
        signIn(login, R.id.cardGoogle, "Kiran Rao", "kiran@example.com");
        assertEquals(MainActivity.class.getName(), nextClass());
        assertEquals(String.valueOf(user.id), local.getString("extra_user_id", ""));
    }

    /** Facebook's account likewise; one without an e-mail is sent to Google instead. */
    @Test
    public void facebookAccountLogsInOrGoesOnToSignUp() {
        Activity login = launch(new Intent(app, AcrivityUserLoginMainScreen.class));
        signIn(login, R.id.login_button, "Farah Khan", "");
        assertEquals("Something went wrong ! Please try with Google Login !", ShadowToast.getTextOfLatestToast());

        signIn(login, R.id.login_button, "Farah Khan", "farah@example.com");
        Intent form = nextIntent();
        assertEquals(ActivitySignUpWithEmail.class.getName(), form.getComponent().getClassName());
        assertEquals("Farah Khan", form.getStringExtra("name"));
        assertEquals("farah@example.com", form.getStringExtra("email"));

        Store.User user = user("mira@example.com", "secret1");
        signIn(login, R.id.login_button, "Mira Das", "mira@example.com");
        assertEquals(MainActivity.class.getName(), nextClass());
        assertEquals(String.valueOf(user.id), local.getString("extra_user_id", ""));
    }

    /** The email login refuses a wrong password and keeps the profile of a right one. */
    @Test
    public void emailLoginChecksThePassword() {
        Store.User user = user("meera@example.com", "secret1");
        Activity login = launch(new Intent(app, ActivvityLoginWithEmail.class));
        type(login, R.id.edtEmail, "meera@example.com");
        type(login, R.id.edtPassword, "secret2");
        assertEquals("The login details are not right.", clickForToast(login, R.id.txtLogin));

        type(login, R.id.edtPassword, "secret1");
        click(login, R.id.txtLogin);
        assertEquals(MainActivity.class.getName(), nextClass());
        assertEquals(String.valueOf(user.id), local.getString("extra_user_id", ""));
        assertEquals(user.token, local.getString("extra_access_token", ""));
        assertEquals("India", local.getString("extra_user_country", ""));
    }

    /** Sign up by email, choose a name, and only the mailed code verifies the email. */
    @Test
    public void emailSignUpIsVerifiedByTheMailedCode() {
        Activity login = launch(new Intent(app, AcrivityUserLoginMainScreen.class));
        click(login, R.id.txtSignUpWithEmai);
        Activity form = next();
        type(form, R.id.edtFirstName, "Ravi");
        type(form, R.id.edtLastName, "Shah");
        type(form, R.id.edtEmail, "ravi@example.com");
        type(form, R.id.edtPassword, "ravi123");
        click(form, R.id.txtSignUp);
        Activity userName = next();
        type(userName, R.id.edtUserName, "ravi");
        click(userName, R.id.txtCreateAccount);
        Activity otp = next();
        assertTrue(otp instanceof UserVerifyEmailOtp);

        Store.User user = server.store.userByEmail("ravi@example.com");
        type(otp, R.id.pinview, user.otp.equals("000000") ? "111111" : "000000");
        assertEquals("#938", clickForToast(otp, R.id.txtVerify));
        type(otp, R.id.pinview, user.otp);
        click(otp, R.id.txtVerify);
        assertEquals(ActivityUserBasicInfoSignUpScreen.class.getName(), nextClass());
        assertTrue(user.emailVerified);
        assertEquals("@ravi", user.userName);
    }

    /** A taken username is refused; gender then finishes the sign-up into the dashboard. */
    @Test
    public void signUpFinishesWithAFreeUsernameAndGender() {
        user("first@example.com", "secret1").userName = "@taken";
        // After a Google login the server did not know, the form comes filled with Google's email.
        Activity form = launch(new Intent(app, ActivitySignUpWithEmail.class)
                .putExtra("email", "gita@example.com").putExtra("name", "Gita Patel"));
        type(form, R.id.edtPassword, "gita123");
        click(form, R.id.txtSignUp);
        Activity userName = next();
        type(userName, R.id.edtUserName, "taken");
        assertEquals("This username is taken.", clickForToast(userName, R.id.txtCreateAccount));

        type(userName, R.id.edtUserName, "gita");
        click(userName, R.id.txtCreateAccount);
        // Google's email needs no code.
        Activity info = next();
        assertTrue(info instanceof ActivityUserBasicInfoSignUpScreen);
        // A radio button has no click listener of its own: the group hears the check.
        info.findViewById(R.id.genderFemale).performClick();
        click(info, R.id.txtCreateProfile);
        assertEquals(MainActivity.class.getName(), nextClass());
        Store.User user = server.store.userByEmail("gita@example.com");
        assertEquals("female", user.gender);
        assertEquals("Patel", user.lname);
        assertEquals("@gita", local.getString("extra_user_unique_name", ""));
        assertFalse(session.getBoolean("otp_process_start", false));
    }

    /** A forgotten password is reset with the mailed code; the next login checks the new one. */
    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() {
        Store.User user = user("nina@example.com", "oldpass");
        Activity login = launch(new Intent(app, ActivvityLoginWithEmail.class));
        click(login, R.id.txtForgotPassword);
        Activity ask = next();
        type(ask, R.id.edtEmail, "nina@example.com");
        click(ask, R.id.txtSendOTP);
        Activity reset = next();
        assertTrue(reset instanceof ActivityForgotPasswordOTP);

        type(reset, R.id.pinview, user.otp.equals("000000") ? "111111" : "000000");
        assertEquals("The code is not right.", clickForToast(reset, R.id.txtVerify));
        type(reset, R.id.pinview, user.otp);
        click(reset, R.id.txtVerify);
        idleUntil(() -> reset.findViewById(R.id.relativeNewPassword).getVisibility() == View.VISIBLE);
        type(reset, R.id.edtPassword, "newpass");
        type(reset, R.id.edtConfirmPassword, "newpass");
        click(reset, R.id.txtSavePassword);
        assertEquals(AcrivityUserLoginMainScreen.class.getName(), nextClass());
        assertEquals("newpass", user.password);
    }

    /** A logged-in user verifies a mobile number with the code sent to it. */
    @Test
    public void mobileNumberIsVerifiedInApp() {
        Store.User user = loggedIn(user("omar@example.com", "secret1"));
        app.getSharedPreferences("startweb_me_verify", 0).edit().putString("extra_me_type", "only_finish").apply();
        Activity verify = launch(new Intent(app, ActivityMobileVerificationInApp.class));
        idleUntil(() -> !text(verify, R.id.txtCountryCode).isEmpty());
        type(verify, R.id.edtMobileNumber, "9825012345");
        click(verify, R.id.txtSendOTP);
        idleUntil(() -> verify.findViewById(R.id.relativeMobile).getVisibility() == View.GONE);
        // The code entry shows after the screen's 10 seconds of waiting for the SMS.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, verify.findViewById(R.id.relativeOtp).getVisibility());
        type(verify, R.id.pinview, user.otp);
        click(verify, R.id.txtVerify);
        idleUntil(verify::isFinishing);
        assertTrue(user.mobileVerified);
        assertEquals("+919825012345", user.mobile);
        assertEquals(1, local.getInt("extra_is_mobile_verified", 0));
    }

    /** A chosen language's strings are fetched and the server keeps it as the user's. */
    @Test
    public void changedLanguageIsKept() {
        Store.User user = loggedIn(user("lena@example.com", "secret1"));
        Activity screen = launch(new Intent(app, ActivityChageAppLanguage.class));
        RecyclerView list = screen.findViewById(R.id.LngrecyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        row(screen, R.id.LngrecyclerView, 2);
        click(screen, R.id.imgNext);
        assertEquals(MainActivity.class.getName(), nextClass());
        assertEquals("gu", local.getString("extra_current_lngcode", ""));
        assertEquals("gu", user.lngCode);
    }

    /** Maintenance stops the start with the server's notice, which only closes the app. */
    @Test
    public void maintenanceStopsTheStart() {
        server.store.app.addProperty("isAppMaintenance", "yes");
        try {
            splash();
            Activity notice = next();
            assertTrue(notice instanceof ActivityAppMaintenance);
            assertEquals("The app is under maintenance.", text(notice, R.id.txtMsg));
            click(notice, R.id.txtAction);
            assertEquals(DummySplashActivity.class.getName(), nextClass());
        } finally {
            server.store.app.addProperty("isAppMaintenance", "no");
        }
    }

    /** Log out from the drawer forgets the login and closes the app. */
    @Test
    public void logOutForgetsTheLogin() {
        loggedIn(user("ivan@example.com", "secret1"));
        Activity main = launch(new Intent(app, MainActivity.class).putExtra("_from", "splash"));
        click(main, R.id.relativeLogOut);
        AlertDialog confirm = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            confirm = d instanceof AlertDialog ? (AlertDialog) d : confirm;
        }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the click on only after its window's next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("x", local.getString("extra_user_id", ""));
        assertEquals("x", local.getString("extra_access_token", ""));
        Intent out = lastStarted();
        assertEquals(DummySplashActivity.class.getName(), out.getComponent().getClassName());
        // The task is cleared, so the home screen of the signed-out user does not come back.
        assertTrue((out.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** A session ended by a later login elsewhere (msgcode 100) logs out at the start. */
    @Test
    public void endedSessionIsLoggedOutAtTheStart() {
        Store.User user = loggedIn(user("tara@example.com", "secret1"));
        user.token = server.store.newToken();
        splash();
        assertEquals(SplashScreenActivity.class.getName(), nextClass());
        assertEquals("Your session has ended. Please log in again.", ShadowToast.getTextOfLatestToast());
        assertEquals("x", local.getString("extra_user_id", "x"));
    }

    /** The profile tab, told that the session has ended (msgcode 100), starts over at the splash. */
    @Test
    public void endedSessionIsLoggedOutByTheProfileTab() {
        Store.User user = loggedIn(user("uma@example.com", "secret1"));
        user.token = server.store.newToken();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentUserProfile()).commitNow();
        assertEquals(SplashScreenActivity.class.getName(), nextClass());
        assertEquals("x", local.getString("extra_user_id", "x"));
    }

    /** The image viewers show the image's title and place, and every banner of a list. */
    @Test
    public void imageViewersShowWhatTheyAreGiven() {
        String url = server.baseUrl() + "uploads/none.jpg";
        Activity viewer = launch(new Intent(app, ActivityImgViewer.class)
                .putExtra("model", new DataLocalForImageShare(url, "Team day", "Ahmedabad")));
        assertEquals("Ahmedabad", text(viewer, R.id.txtLocation));
        Activity pager = launch(new Intent(app, ImagePagerActivity.class)
                .putStringArrayListExtra("lists", new ArrayList<>(Arrays.asList(url, url)))
                .putExtra("name", "Banners"));
        assertEquals("Banners", text(pager, R.id.txtHeader));
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.pager)).getAdapter().getCount());
    }

    // ---------------------------------------------------------------- rules of the start

    /** A sign-up left less than 5 minutes ago resumes at its stored step, without the server. */
    @Test
    public void recentSignUpResumesAtItsStep() {
        session.edit().putBoolean("otp_process_start", true)
                .putLong("otp_process_time", System.currentTimeMillis() - 3 * 60_000)
                .putString("otp_screen_name", "UserVerifyEmailOtp").apply();
        splash();
        assertEquals(UserVerifyEmailOtp.class.getName(), nextClass());
    }

    /**
     * An update that is not compulsory can be put off; a new user then goes on to the first run,
     * keeping where the server placed them as the splash does.
     */
    @Test
    public void optionalUpdateCanBePutOff() {
        server.store.app.addProperty("appVersion", 12);
        try {
            splash();
            Activity update = next();
            assertTrue(update instanceof ActivityAppUpdate);
            click(update, R.id.txtLater);
            assertEquals(ActivityCountryWiseScreen.class.getName(), nextClass());
            assertEquals("IN", app.getSharedPreferences("startweb_pref_ip_details", 0).getString("country_code", ""));
        } finally {
            server.store.app.addProperty("appVersion", 11);
        }
    }

    /** A compulsory update offers no way on. */
    @Test
    public void compulsoryUpdateCannotBePutOff() {
        Activity update = launch(new Intent(app, ActivityAppUpdate.class).putExtra("header", "App Update")
                .putExtra("msg", "New").putExtra("type", "login").putExtra("is_complusary_update", "yes"));
        assertEquals(View.GONE, update.findViewById(R.id.txtLater).getVisibility());
        update.onBackPressed();
        assertEquals(DummySplashActivity.class.getName(), nextClass());
    }

    /** Newer server strings make a logged-in user sync them, after which the start goes on. */
    @Test
    public void newerStringsAreSyncedBeforeTheStart() {
        loggedIn(user("sam@example.com", "secret1"));
        server.store.app.addProperty("languageStringsVersion", 2);
        try {
            splash();
            Activity sync = next();
            assertTrue(sync instanceof ActivitySyncAppLanguage);
            click(sync, R.id.txtAction);
            assertEquals(SplashScreenActivity.class.getName(), nextClass());
            assertEquals(2, local.getInt("extra_user_lng_code", 0));
        } finally {
            server.store.app.addProperty("languageStringsVersion", 1);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** A user who signed up earlier, living where the server places this machine. */
    private static Store.User user(String email, String password) {
        Store.User u = new Store.User();
        u.id = Store.nextId(server.store.users);
        u.fname = "Test";
        u.lname = "User";
        u.email = email;
        u.password = password;
        u.userName = "@user" + u.id;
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

    /**
     * Starts the launcher screen. Its logo pulses for as long as it lives, each half starting the
     * other; Robolectric runs view animations frame by frame, so the pulse is stopped after its
     * first half, or idling the main looper would never end.
     */
    private static void splash() {
        View logo = Robolectric.buildActivity(SplashScreenActivity.class).create().get().findViewById(R.id.imgLogo);
        logo.getAnimation().setAnimationListener(null);
        logo.clearAnimation();
    }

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
        return launch(nextIntent());
    }

    /** Lets the app run until it starts a screen, and gives that screen's intent. */
    private static Intent nextIntent() {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String nextClass() {
        return nextIntent().getComponent().getClassName();
    }

    private static String lastStartedClass() {
        return lastStarted().getComponent().getClassName();
    }

    /** The screen started last of all, for a screen that starts others on its way out. */
    private static Intent lastStarted() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        assertNotNull("no screen was started", last);
        return last;
    }

    /**
     * Clicks a sign-in button, answers the account screen it opens with a name and e-mail (Cancel
     * when email is null) and hands the answer back to the login screen, as the system would.
     */
    private static void signIn(Activity login, int button, String name, String email) {
        click(login, button);
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        Activity account = next();
        type(account, android.R.id.text1, name);
        type(account, android.R.id.input, email);
        click(account, email == null ? android.R.id.button2 : android.R.id.button1);
        shadowOf(login).receiveResult(asked.intent, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        // What the answer posts waits behind the login screen's next frame, drawn as the clock moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks the view and lets the app run until it shows a toast, whose text it gives. */
    private static String clickForToast(Activity screen, int id) {
        int shown = ShadowToast.shownToastCount();
        click(screen, id);
        idleUntil(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void click(Activity screen, int id) {
        assertTrue(screen.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps row n of a list once it has been laid out. */
    private static void row(Activity screen, int listId, int n) {
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(n).itemView.performClick();
    }
}
