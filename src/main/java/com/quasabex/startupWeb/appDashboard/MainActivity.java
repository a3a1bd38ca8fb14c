/*
 * Serves as the signed-in home screen. It fills a shared string map from the SQLite language
 * table, builds a four-page tab pager and a navigation drawer, and reopens any pending
 * phone-verification step or stored group or portfolio invite. Drawer rows check local profile
 * flags before calling the backend or opening other screens. The user id, access token and
 * language code are read from the "startweb_local_pref" preferences, refreshed on each resume, and
 * used to build the auth header for those calls. Back presses follow a two-tap exit through the
 * splash screen, and a security provider install runs through Play services, with one retry after
 * its resolution dialog.
 */
package com.quasabex.startupWeb.appDashboard;

import adapter.AllOther.ViewPagerAdapter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityChageAppLanguage;
import com.quasabex.startupWeb.allother.DummySplashActivity;
import com.quasabex.startupWeb.createGroup.ActivityGroupCreationRequestScreenFirst;
import com.quasabex.startupWeb.createPortfolio.ActivityPortfolioCreattionRequestScreenFirst;
import com.quasabex.startupWeb.group.ActivityForJoinGroupFromLink;
import com.quasabex.startupWeb.group.MainActivityGroupDetails;
import com.quasabex.startupWeb.portfolio.ActivityForJoinPortfolioFromLink;
import com.quasabex.startupWeb.portfolio.MainActivityPortFolioDetails;
import com.quasabex.startupWeb.userProfile.ActivityComplusaryUpdateUserPrimaryProfile;
import com.quasabex.startupWeb.userProfile.ActivityMobileVerificationInApp;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import org.json.JSONObject;

import customclass.GlideApp;

import database.SqliteDB;

import de.hdodenhof.circleimageview.CircleImageView;

import fragment.appDashboard.FragmentAppMainDashboard;
import fragment.appDashboard.FragmentMyGroupSubgroup;
import fragment.appDashboard.FragmentSearchGroupPortfolio;
import fragment.appDashboard.FragmentUserProfile;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import listener.GlobalListener;

import model.createGroup.DataGropuEntryCheck;
import model.createPortfolio.DataPortfolioEntryCheck;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Acts as its own click listener for every drawer row, its own callback for the async security
 * provider install, and the GlobalListener that fragments call through onItemClick.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, ProviderInstaller.ProviderInstallListener, GlobalListener {
    /**
     * Created in onCreate; onPostCreate and onConfigurationChanged call it with no null check, so
     * it must be built before those callbacks run.
     */
    private ActionBarDrawerToggle drawerToggle;
    private RelativeLayout groupLayout, portfolioLayout, inviteFriendsLayout, shareAppLayout, communityGuideLayout, changeLanguageLayout, rateAppLayout, logOutLayout, navHeaderLayout;
    private CircleImageView userProfileImage;
    private TextView nameText, mobileText, groupText, portfolioText, inviteFriendsText, shareAppText, communityGuideText, changeLanguageText, rateAppText, logOutText;
    private ImageView textLogo;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private DrawerLayout drawerLayout;
    private FragmentAppMainDashboard fragmentAppMainDashboard;
    private FragmentMyGroupSubgroup fragmentMyGroupSubgroup;
    private FragmentUserProfile fragmentUserProfile;
    /**
     * Holds "u_rate_dialog", which decides in doExitApp whether the rate dialog appears before
     * quitting.
     */
    SharedPreferences userActivitiSharedPreferences;
    SharedPreferences localSharedPreferences;
    /**
     * Gets "extra_me_type" written just before the phone verification screen opens, so that screen
     * knows which flow started it ("create_portfolio" or "only_finish").
     */
    private SharedPreferences meVerifyPref;
    private SqliteDB database;
    private PermissionListener permissionListener;
    /**
     * Holds the in-app OTP flags ("otp_ia_process_start", time and screen name) that onCreate
     * reads to reopen an unfinished verification.
     */
    private SharedPreferences sessionPreferences;
    /**
     * Set when the Play services resolution dialog returns; onPostResume reads it and then clears
     * it, so each dialog result gives one retry of the provider install.
     */
    private boolean pendingProviderInstall;
    /**
     * Once one new intent has been adopted, every later one that reaches onNewIntent on this
     * instance is ignored.
     */
    private boolean newIntentHandled = false;
    private String extraText = "";
    /**
     * Records whether the profile tab pulse has been started, so onResume only starts or stops the
     * animation when the image state changes.
     */
    private boolean pulsatorRunning = false;

    // STATIC DATA...
    private int[] images = {R.drawable.tab_1_main_icon_selector, R.drawable.tab_2_main_icon_selector, R.drawable.tab_3_main_icon_selector,
            R.drawable.tab_4_main_icon_selector};


    /**
     * Becomes true when the screen is leaving for the app store or the splash; onPause then skips
     * its own close animation so it does not override the zero-animation exit.
     */
    private boolean exiting = false;

    // LOCAL VARIABLES
    private String fromSource = "", userId = "", accessToken = "", languageCode = "", userImage = "";
    private String firstName = "", lastName = "", phone = "", uniqueName = "";
    /**
     * Stays 0 unless the launch extras say "_from" is "notification", in which case
     * parseIntentExtras sets it to 2.
     */
    int sourceType = 0;
    /**
     * Filled from the language map in onCreate and applied to the toolbar by the tab selection
     * listener.
     */
    private String titleDashboard = "", titleGroups = "", titleProfile = "", titleTab4 = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate so the entry animation applies to this activity's
        // opening.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        // LANGUAGE LOAD...
        database = SqliteDB.getInstance(MainActivity.this);
        // The language map is static and shared across screens, so it is only loaded from the
        // database when empty; later creations reuse the loaded strings.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                // Each row gives an integer key from column 0 and its text from column 1. If
                // reading throws, the trace is printed and the map keeps whatever was loaded, so
                // every lookup below falls back to "".
                Cursor cursor = database.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Must come before every findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_main);

        // TOOLBAR...
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        // The title is set on the toolbar before it becomes the action bar, and again on the
        // action bar below. Tab selection later replaces it with the localized titles.
        setSupportActionBar(toolbar);

        // INITIALIZE ELEMENTS...
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        userProfileImage = (CircleImageView) findViewById(R.id.imgUserProfile);
        nameText = (TextView) findViewById(R.id.txtName);
        mobileText = (TextView) findViewById(R.id.txtMobile);
        groupText = (TextView) findViewById(R.id.tvGroup);
        portfolioText = (TextView) findViewById(R.id.tvPortfolio);
        inviteFriendsText = (TextView) findViewById(R.id.tvInviteFriends);
        shareAppText = (TextView) findViewById(R.id.tvShareApp);
        changeLanguageText = (TextView) findViewById(R.id.tvChangeLng);
        communityGuideText = (TextView) findViewById(R.id.tvCommunityGuide);
        rateAppText = (TextView) findViewById(R.id.tvRateApp);
        logOutText = (TextView) findViewById(R.id.tvLogOut);

        groupLayout = (RelativeLayout) findViewById(R.id.relativeGroup);
        portfolioLayout = (RelativeLayout) findViewById(R.id.relativePortfolio);
        inviteFriendsLayout = (RelativeLayout) findViewById(R.id.relativeInviteFriends);
        shareAppLayout = (RelativeLayout) findViewById(R.id.relativeShareApp);
        communityGuideLayout = (RelativeLayout) findViewById(R.id.relativeCommunityGuide);
        changeLanguageLayout = (RelativeLayout) findViewById(R.id.relativeChangeLng);
        rateAppLayout = (RelativeLayout) findViewById(R.id.relativeRateApp);
        logOutLayout = (RelativeLayout) findViewById(R.id.relativeLogOut);
        navHeaderLayout = (RelativeLayout) findViewById(R.id.realtiveNaveHeader);
        textLogo = (ImageView) findViewById(R.id.imgTextLogo);

        getSupportActionBar().setTitle(getString(R.string.app_name));
        // All three preference files are opened through the application context. A missing user id
        // or token reads as "x", the same placeholder that logout writes back.
        localSharedPreferences = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        meVerifyPref = getApplicationContext().getSharedPreferences("startweb_me_verify", MODE_PRIVATE);
        userActivitiSharedPreferences = getApplicationContext().getSharedPreferences("startweb_user_activity", MODE_PRIVATE);
        userId = localSharedPreferences.getString("extra_user_id", "x");
        accessToken = localSharedPreferences.getString("extra_access_token", "x");
        languageCode = localSharedPreferences.getString("extra_current_lngcode", "en");
        sessionPreferences = getApplicationContext().getSharedPreferences("startweb_in_app_session", MODE_PRIVATE);

        // BUNDLE PARSE..
        parseIntentExtras();

        // SET ALL TEXT BASED ON LANGUAGE...
        titleDashboard = Appconstant.localLanguageList.get(1151, "");
        titleGroups = Appconstant.localLanguageList.get(1152, "");
        titleProfile = Appconstant.localLanguageList.get(1153, "");
        titleTab4 = Appconstant.localLanguageList.get(1154, "");
        groupText.setText(Appconstant.localLanguageList.get(1223, ""));
        portfolioText.setText(Appconstant.localLanguageList.get(1224, ""));
        inviteFriendsText.setText(Appconstant.localLanguageList.get(803, ""));
        shareAppText.setText(Appconstant.localLanguageList.get(804, ""));
        changeLanguageText.setText(Appconstant.localLanguageList.get(805, ""));
        rateAppText.setText(Appconstant.localLanguageList.get(806, ""));
        logOutText.setText(Appconstant.localLanguageList.get(807, ""));
        communityGuideText.setText(Appconstant.localLanguageList.get(1172, ""));

        // CHECK SESSION PROCESS EXISTS...
        if (sessionPreferences.getBoolean("otp_ia_process_start", false)) {
            // A default of 0 makes the difference huge, so a start flag with no stored time never
            // reopens the screen.
            long processStartTime = sessionPreferences.getLong("otp_ia_process_time", 0L);
            long currentTime = System.currentTimeMillis();
            long timeDifference = currentTime - processStartTime;
            long differenceMinutes = TimeUnit.MILLISECONDS.toMinutes(timeDifference);

            // Minutes are truncated, so a process started 2 min 59 s ago gives 2 and is reopened,
            // while one started 3 min 0 s ago gives 3 and is not. The flag itself is not cleared
            // here.
            if (differenceMinutes < 3) {
                String currentScreenName = sessionPreferences.getString("otp_ia_screen_name", "");
                Intent screenIntent = null;
                // Only this one screen name is recognized; any other stored name leaves
                // screenIntent null and nothing opens.
                if (currentScreenName.equalsIgnoreCase("ActivityMobileVerificationInApp")) {
                    screenIntent = new Intent(MainActivity.this, ActivityMobileVerificationInApp.class);
                }
                if (screenIntent != null) {
                    startActivity(screenIntent);
                }
            }
        }

        // CHECK INVITE EXISTS...
        SharedPreferences invitePreferences = getApplicationContext().getSharedPreferences("startweb_invite_pref", MODE_PRIVATE);
        // An empty type means no invite is stored and this whole block is skipped.
        String inviteType = invitePreferences.getString("invite_type", "");
        if (!inviteType.equalsIgnoreCase("")) {
            if (inviteType.equalsIgnoreCase("group")) {
                String inviteGroupUnique = invitePreferences.getString("invite_group_unique", "");
                String inviteRandomCode = invitePreferences.getString("invite_random", "");
                // The invite is cleared before the join screen opens, so it is consumed once. A
                // stored but empty unique value is dropped without opening anything.
                invitePreferences.edit().clear().apply();
                if (!inviteGroupUnique.equalsIgnoreCase("")) {
                    Intent inviteIntent = new Intent(MainActivity.this, ActivityForJoinGroupFromLink.class);
                    inviteIntent.putExtra("group_unique", inviteGroupUnique);
                    inviteIntent.putExtra("random", inviteRandomCode);
                    startActivity(inviteIntent);
                }
            } else if (inviteType.equalsIgnoreCase("portfolio")) {
                // Portfolio invites are stored under the same "invite_group_unique" key and passed
                // on as "portfolio_unique".
                String inviteGroupUnique = invitePreferences.getString("invite_group_unique", "");
                String inviteRandomCode = invitePreferences.getString("invite_random", "");
                invitePreferences.edit().clear().apply();
                if (!inviteGroupUnique.equalsIgnoreCase("")) {
                    Intent inviteIntent = new Intent(MainActivity.this, ActivityForJoinPortfolioFromLink.class);
                    inviteIntent.putExtra("portfolio_unique", inviteGroupUnique);
                    inviteIntent.putExtra("random", inviteRandomCode);
                    startActivity(inviteIntent);
                }
            }
        }

        // CODING FOR NAVIGATION DRAWER...
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // The toggle links the toolbar's menu icon to the drawer. It must also be registered as a
        // drawer listener so the icon follows the drawer as it opens and closes.
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState is posted to run after the first layout pass; onPostCreate syncs the same
        // state again.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

        // SETUP VIEWPAGER TABS...
        // Page order fixes the tab positions used elsewhere: 0 is the dashboard (doExitApp), 1 is
        // groups, 2 is the group and portfolio search (onItemClick) and 3 the profile (its pulse in
        // onResume). The title switch below follows the same order.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // References to these three fragments are kept for later use, for example doExitApp
        // scrolling the dashboard to the top. The search page is created inline because nothing
        // here refers to it again.
        fragmentAppMainDashboard = new FragmentAppMainDashboard();
        fragmentMyGroupSubgroup = new FragmentMyGroupSubgroup();
        fragmentUserProfile = new FragmentUserProfile();

        adapter.addFragment(fragmentAppMainDashboard, "DASHBOARD");
        adapter.addFragment(fragmentMyGroupSubgroup, "GROUPS");
        adapter.addFragment(new FragmentSearchGroupPortfolio(), "SEARCH");
        adapter.addFragment(fragmentUserProfile, "PROFILE");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // With four pages, a limit of 3 keeps every page alive beside the current one, so the kept
        // fragment references stay attached while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);

        // CUSTOM TAB ICONS...
        try {
            // Needs to run after setupWithViewPager has created the tabs; before that, getTabAt
            // returns null and no icons or pulse views exist for onResume to find.
            setupTabIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is added after the tabs are set up, so only later tab changes update the
        // toolbar title.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position picks one of the four titles loaded in onCreate; any other position
                // leaves the title unchanged.
                int position = tab.getPosition();
                if (position == 0) {
                    toolbar.setTitle(titleDashboard);
                } else if (position == 1) {
                    toolbar.setTitle(titleGroups);
                } else if (position == 2) {
                    toolbar.setTitle(titleProfile);
                } else if (position == 3) {
                    toolbar.setTitle(titleTab4);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // NAVIGATIONAL DRAWER BUTTON CLICK...
        groupLayout.setOnClickListener(this);
        portfolioLayout.setOnClickListener(this);
        inviteFriendsLayout.setOnClickListener(this);
        shareAppLayout.setOnClickListener(this);
        communityGuideLayout.setOnClickListener(this);
        changeLanguageLayout.setOnClickListener(this);
        logOutLayout.setOnClickListener(this);
        navHeaderLayout.setOnClickListener(this);
        textLogo.setOnClickListener(this);

        rateAppText.setOnClickListener(this);

        //Install new security provider asynchronously (if needed)
        ProviderInstaller.installIfNeededAsync(this, this);
    }

    /**
     * A bundle with no "_from" key gives null; calling equalsIgnoreCase on the literal keeps that
     * case from throwing.
     */
    private void parseIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromSource = bundle.getString("_from");
            if ("notification".equalsIgnoreCase(fromSource)) {
                sourceType = 2;
            }
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the activity state has been restored, so the drawer indicator matches whether
        // the drawer came back open or closed.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_activity_app, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search opens the full list with "type" set to "all" and "from" set to "main"; the notify
        // item opens the notification list. Other items go to the default handling.
        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(MainActivity.this, ActivitySearchGroupAllList.class);
            intent.putExtra("type", "all");
            intent.putExtra("from", "main");
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.action_notify) {
            Intent toMessage = new Intent(MainActivity.this, ActivityNewNotifiyItemList.class);
            startActivity(toMessage);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Each tab at index i gets a custom_tab_dash view showing images[i]. That inflated view also
     * holds the pulsator onResume uses; a missing tab is skipped.
     */
    private void setupTabIcons() {
        for (int i = 0; i < images.length; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                View customView = getLayoutInflater().inflate(R.layout.custom_tab_dash, null);
                ImageView tv_img = customView.findViewById(R.id.tv_img);
                tv_img.setImageResource(images[i]);
                tabAt.setCustomView(customView);
            }
        }
    }

    /**
     * Starting at 0 makes the first back press always fall outside the 2000 ms window, since the
     * current time minus 0 is far larger.
     */
    private long lastBackPressTime = 0;

    public void doExitApp() {
        long currentTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit. A press at t=10000 is a first tap, so it scrolls the
        // dashboard to the top or returns to tab 0. A second press at t=11500 (1500 ms later)
        // takes the exit path. A press at t=12600 instead (2600 ms later) counts as a new first
        // tap.
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime;
            exiting = false;
            if (viewPager.getCurrentItem() == 0) {
                if (fragmentAppMainDashboard != null) {
                    fragmentAppMainDashboard.RecycleScolltoTop();
                }
            } else {
                viewPager.setCurrentItem(0);
            }
        } else {
            // The dialog needs both the stored per-user flag (true by default) and the global
            // constant. Nothing here changes the flag, so while both stay true every exit shows
            // the dialog.
            boolean isAllowToRate = userActivitiSharedPreferences.getBoolean("u_rate_dialog", true);
            if (isAllowToRate && Appconstant.IS_ALLOW_FOR_RATE_DIALOG) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    // AlertDialog
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                            MainActivity.this);
                    // Setting Dialog Title
                    alertDialog.setTitle("Thank You!");
                    // Setting Dialog Message
                    alertDialog.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions & Feedback ");
                    // The negative "RATE US" button marks the screen as exiting and opens the
                    // store listing for this package, leaving the app running behind it.
                    alertDialog.setNegativeButton("RATE US", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                exiting = true;
                                String appPackageName = getPackageName(); // package name of the app
                                // If no app handles the market scheme, ActivityNotFoundException
                                // is caught and the store's web page for the same package id opens
                                // instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                            }

                        }
                    });
                    // "QUIT" ends through closeToSplash, the same path used when the dialog is not
                    // allowed.
                    alertDialog.setPositiveButton("QUIT", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            closeToSplash();
                        }
                    });

                    alertDialog.show();
                } catch (Exception e) {

                }
            } else {
                closeToSplash();
            }
        }
    }

    /**
     * Sets exiting first so onPause skips its animation. Clear-task plus new-task removes every
     * activity in the task and starts the splash alone with the "Exitme" extra, and the zero
     * transition avoids any visible animation.
     */
    final void closeToSplash() {
        exiting = true;
        Intent backMainActivity = new Intent(MainActivity.this, DummySplashActivity.class);
        backMainActivity.putExtra("Exitme", true);
        backMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(backMainActivity);
        overridePendingTransition(0, 0);
    }


    @Override
    public void onBackPressed() {
        // Back presses pop fragment back stack entries first; only once the stack is empty do they
        // reach the two-tap exit logic.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            doExitApp();
        }
    }

    @Override
    public void onClick(View v) {
        // The drawer is closed 500 ms after the click, and only if it is still open at that
        // moment; the chosen action below starts right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
            }
        }, 500);
        int id = v.getId();
        // The header opens the full profile with this user's own id as "other_userID".
        if (id == R.id.realtiveNaveHeader) {
            Intent intent = new Intent(MainActivity.this, ActivityUserFullProfileDetailView.class);
            intent.putExtra("other_userID", userId);
            startActivity(intent);
        } else if (id == R.id.imgTextLogo) {
            Utils.OpenUrlInBrowser(MainActivity.this, "http://www.company-site.example");
        } else if (id == R.id.relativeGroup) {
            // A city id of 0 means the primary profile is incomplete, so the user is sent to the
            // compulsory profile update instead of the backend check.
            int userCityID = localSharedPreferences.getInt("extra_user_city_id", 0);
            if (userCityID != 0) {
                if (Utils.isNetworkAvailable(MainActivity.this)) {
                    Utils.ShowProgressDialog(MainActivity.this, Appconstant.localLanguageList.get(950, ""));
                    // The header is computed from userId, accessToken and languageCode joined with
                    // no separator; the same three values are also sent as separate request
                    // arguments.
                    String authKey = Utils.calculateHeader(userId + accessToken + languageCode);
                    QuasabexAPI api = APIclient.getClient().create(QuasabexAPI.class);
                    Call<DataGropuEntryCheck> call = api.CheckGropuEntryExistAsy(authKey, userId, accessToken, languageCode);
                    call.enqueue(new Callback<DataGropuEntryCheck>() {
                        @Override
                        public void onResponse(Call<DataGropuEntryCheck> call, Response<DataGropuEntryCheck> response) {
                            // The progress dialog is hidden first in both callbacks, so it goes
                            // away whatever the outcome.
                            Utils.HideProgressDialog();
                            if (response.isSuccessful()) {
                                // isSuccessful accepts any 2xx code, but only 200 goes on; for
                                // example a 204 shows error 985.
                                if (response.code() == HttpURLConnection.HTTP_OK) {
                                    JSONObject json = null;
                                    try {
                                        // The typed body is turned back into JSON with Gson so
                                        // fields can be read by name. When "error" is true, no
                                        // screen opens and no message is shown.
                                        json = new JSONObject(new Gson().toJson(response.body()));
                                        boolean jsonError = json.getBoolean("error");
                                        if (!jsonError) {
                                            // A "group_info" object means the user already has a
                                            // group, so its details screen opens with that id and
                                            // name; otherwise the group creation request flow
                                            // starts.
                                            if (json.has("group_info")) {
                                                JSONObject jsonObject = json.getJSONObject("group_info");
                                                String groupName = jsonObject.getString("group_name");
                                                int groupId = jsonObject.getInt("group_id");
                                                Intent intent = new Intent(MainActivity.this, MainActivityGroupDetails.class);
                                                intent.putExtra("group_id", groupId);
                                                intent.putExtra("group_name", groupName);
                                                startActivity(intent);
                                            } else {
                                                startActivity(new Intent(MainActivity.this, ActivityGroupCreationRequestScreenFirst.class));
                                            }
                                        }
                                    } catch (Exception e) {
                                        Utils.showErrorForSomeTime(MainActivity.this, Appconstant.localLanguageList.get(980, ""));
                                    }

                                } else {
                                    Utils.showErrorForSomeTime(MainActivity.this, Appconstant.localLanguageList.get(985, ""));
                                }
                            } else {
                                Utils.showErrorForSomeTime(MainActivity.this, Appconstant.localLanguageList.get(985, ""));
                            }
                        }

                        @Override
                        public void onFailure(Call<DataGropuEntryCheck> call, Throwable t) {
                            Utils.HideProgressDialog();
                            Utils.showErrorForSomeTime(MainActivity.this, Appconstant.localLanguageList.get(985, ""));
                        }
                    });
                } else {
                    Utils.showToastShortForNoInternet(MainActivity.this);
                }
            } else {
                startActivity(new Intent(MainActivity.this, ActivityComplusaryUpdateUserPrimaryProfile.class));
            }
        } else if (id == R.id.relativePortfolio) {
            // A portfolio needs a verified phone (flag 1), then a set city, then network. An
            // unverified user is sent to verification with "create_portfolio" recorded.
            int isVerified = localSharedPreferences.getInt("extra_is_mobile_verified", 0);
            if (isVerified == 1) {
                int userCityID = localSharedPreferences.getInt("extra_user_city_id", 0);
                if (userCityID != 0) {
                    if (Utils.isNetworkAvailable(MainActivity.this)) {
                        Utils.ShowProgressDialog(MainActivity.this, Appconstant.localLanguageList.get(950, ""));
                        String authKey = Utils.calculateHeader(userId + accessToken + languageCode);
                        QuasabexAPI api = APIclient.getClient().create(QuasabexAPI.class);
                        Call<DataPortfolioEntryCheck> call = api.CheckPortfolioEntryExistAsy(authKey, userId, accessToken, languageCode);
                        call.enqueue(new Callback<DataPortfolioEntryCheck>() {
                            @Override
                            public void onResponse(Call<DataPortfolioEntryCheck> call, Response<DataPortfolioEntryCheck> response) {
                                Utils.HideProgressDialog();
                                if (response.isSuccessful()) {
                                    if (response.code() == HttpURLConnection.HTTP_OK) {
                                        JSONObject json = null;
                                        try {
                                            json = new JSONObject(new Gson().toJson(response.body()));
                                            boolean jsonError = json.getBoolean("error");
                                            if (!jsonError) {
                                                if (json.has("portfolioinfo")) {
                                                    JSONObject jsonObject = json.getJSONObject("portfolioinfo");
                                                    // Inside this callback, id is the portfolio id from
                                                    // the response and hides the clicked view's id of
                                                    // the outer method.
                                                    int id = jsonObject.getInt("id");
                                                    String portfolio_name = jsonObject.getString("portfolio_name");
                                                    String unique_key = jsonObject.getString("unique_key");
                                                    String slogan = jsonObject.getString("slogan");
                                                    String portfolio_image = jsonObject.getString("portfolio_image");

                                                    Intent intent = new Intent(MainActivity.this, MainActivityPortFolioDetails.class);
                                                    intent.putExtra("portfolio_id", id);
                                                    intent.putExtra("portfolio_name", portfolio_name);
                                                    // This entry point always opens the portfolio with
                                                    // the "admin" role.
                                                    intent.putExtra("portfolio_role", "admin");
                                                    startActivity(intent);
                                                } else {
                                                    startActivity(new Intent(MainActivity.this, ActivityPortfolioCreattionRequestScreenFirst.class));
                                                }
                                            }
                                        } catch (Exception e) {
                                            Utils.showErrorForSomeTime(MainActivity.this, Appconstant.localLanguageList.get(980, ""));
                                        }
                                    } else {
                                        Utils.showErrorForSomeTime(MainActivity.this, Appconstant.localLanguageList.get(985, ""));
                                    }
                                } else {
                                    Utils.showErrorForSomeTime(MainActivity.this, Appconstant.localLanguageList.get(985, ""));
                                }
                            }

                            @Override
                            public void onFailure(Call<DataPortfolioEntryCheck> call, Throwable t) {
                                Utils.HideProgressDialog();
                                Utils.showErrorForSomeTime(MainActivity.this, Appconstant.localLanguageList.get(985, ""));
                            }
                        });
                    } else {
                        Utils.showToastShortForNoInternet(MainActivity.this);
                    }
                } else {
                    startActivity(new Intent(MainActivity.this, ActivityComplusaryUpdateUserPrimaryProfile.class));
                }
            } else {
                meVerifyPref.edit().putString("extra_me_type", "create_portfolio").apply();
                startActivity(new Intent(MainActivity.this, ActivityMobileVerificationInApp.class));
            }
        } else if (id == R.id.relativeInviteFriends) {
            // Inviting friends needs a verified phone. Verified users go through the READ_CONTACTS
            // permission flow; others go to verification with "only_finish" recorded.
            int isVerified = localSharedPreferences.getInt("extra_is_mobile_verified", 0);
            if (isVerified == 1) {
                permissionListener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        startActivity(new Intent(MainActivity.this, FriendsListActivity.class));
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                    }
                };

                TedPermission.with(MainActivity.this)
                        .setPermissionListener(permissionListener)
                        .setRationaleTitle(Appconstant.localLanguageList.get(824,""))
                        .setRationaleMessage(Appconstant.localLanguageList.get(825,""))
                        .setDeniedTitle(Appconstant.localLanguageList.get(826,""))
                        .setDeniedMessage(Appconstant.localLanguageList.get(827,""))
                        .setGotoSettingButtonText(Appconstant.localLanguageList.get(775,""))
                        .setPermissions(Manifest.permission.READ_CONTACTS)
                        .check();
            } else {
                meVerifyPref.edit().putString("extra_me_type", "only_finish").apply();
                startActivity(new Intent(MainActivity.this, ActivityMobileVerificationInApp.class));
            }
        } else if (id == R.id.relativeShareApp) {
            // The shared text is the share message followed by the download link, sent as plain
            // text through a chooser so the user picks the target app.
            String Body = getResources().getString(R.string.ShareAppMsg) + getString(R.string.quasabex_app_download_link);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, Body);
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } else if (id == R.id.relativeChangeLng) {
            startActivity(new Intent(MainActivity.this, ActivityChageAppLanguage.class));
        } else if (id == R.id.relativeCommunityGuide) {
            // Delegates the whole community check and navigation to Utils, using the fixed
            // community id and name constants with this user's credentials.
            Utils.CheckUserExistinGroup(Appconstant.QUASABEX_GUIDE_COMMUNITY_ID, Appconstant.QUASABEX_GUIDE_COMMUNITY_NAME, MainActivity.this, userId, accessToken, languageCode);
        } else if (id == R.id.tvRateApp) {
            // If no app handles the market link, the exception is caught and printed and nothing
            // opens.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.relativeLogOut) {
            // The positive button (label 327) logs out; the negative one (label 328) only
            // dismisses the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setMessage(Appconstant.localLanguageList.get(1118,""))
                    .setPositiveButton(Appconstant.localLanguageList.get(327,""), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Resets login to the same "x" placeholders used as defaults on load.
                            // Then it removes cached groups and portfolio row "1" and returns to
                            // the splash with "Exitme". As in closeToSplash, the task is cleared
                            // so that no screen of the signed-out user stays behind.
                            localSharedPreferences.edit().putInt("extra_is_login_inside_application", 0).apply();
                            // Each value is written with its own edit and apply; the three changes
                            // are not grouped into one commit.
                            localSharedPreferences.edit().putString("extra_access_token", "x").apply();
                            localSharedPreferences.edit().putString("extra_user_id", "x").apply();

                            database.deleteGrpListDetailAll();
                            database.deletePortfolioDetailSingle("1");

                            Intent logoutActivity = new Intent(MainActivity.this, DummySplashActivity.class);
                            logoutActivity.putExtra("Exitme", true);
                            logoutActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(logoutActivity);
                            overridePendingTransition(0, 0);
                        }
                    })
                    .setNegativeButton(Appconstant.localLanguageList.get(328,""), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
            // Create the AlertDialog object and show it
            builder.create().show();
        }
    }

    /**
     * Called from fragments. A "member" item (ignoring case) switches to the group and portfolio search tab, position
     * 2, after 100 ms with a smooth scroll.
     */
    @Override
    public void onItemClick(final String itemType) {
        // Switch to the search tab shortly after a "member" item is clicked
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (itemType.equalsIgnoreCase("member") && viewPager != null) {
                    viewPager.setCurrentItem(2, true);
                }
            }
        }, 100);
    }

    @Override
    public void onProviderInstalled() {
    }

    /**
     * Only user-resolvable codes show the Play services dialog under REQ_CODE_VERSION_UPDATE;
     * other codes and a cancelled dialog leave the provider as it was, with no retry.
     */
    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        GoogleApiAvailability googleAvailability = GoogleApiAvailability.getInstance();
        if (googleAvailability.isUserResolvableError(errorCode)) {
            //Recoverable error. Show a dialog prompting the user to install/update/enable Google Play services.
            googleAvailability.showErrorDialogFragment(this, errorCode, REQ_CODE_VERSION_UPDATE, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, so any return from the resolution dialog marks the install
        // for another try.
        if (requestCode == REQ_CODE_VERSION_UPDATE) {
            pendingProviderInstall = true;
        }
    }

    /**
     * Shared between the resolution dialog request and the check in onActivityResult; both must
     * use the same value.
     */
    final static int REQ_CODE_VERSION_UPDATE = 35;

    @Override
    public void onPostResume() {
        super.onPostResume();
        // The flag is cleared on every post-resume, so a retry happens once per dialog result and
        // not on later resumes.
        if (pendingProviderInstall) {
            //Calling installIfNeededAsync()...
            ProviderInstaller.installIfNeededAsync(this,this);
        }
        pendingProviderInstall = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reading again on every resume picks up changes made on other screens. The click
            // handlers then send these fresh values to the backend.
            userId = localSharedPreferences.getString("extra_user_id", "x");
            accessToken = localSharedPreferences.getString("extra_access_token", "x");
            languageCode = localSharedPreferences.getString("extra_current_lngcode", "en");
            userImage = localSharedPreferences.getString("extra_user_image", "");
            firstName = localSharedPreferences.getString("extra_user_f_name", "");
            lastName = localSharedPreferences.getString("extra_user_l_name", "");
            phone = localSharedPreferences.getString("extra_user_phone", "");
            uniqueName = localSharedPreferences.getString("extra_user_unique_name", "");

            // An empty or failing image URL shows the default user icon through error(), and a
            // null one through fallback().
            GlideApp.with(this)
                    .load(userImage)
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(userProfileImage);
            // The two names are joined with a space, so when both are empty the header shows a
            // single space.
            nameText.setText(firstName + " " + lastName);
            mobileText.setText(uniqueName);

            // The profile tab, at position 3, pulses while no user image is stored. On a first
            // resume with no image the pulse starts and the flag becomes true. A later resume with
            // an image stops it and resets the flag, and repeat resumes in the same state do
            // nothing.
            if (userImage.isEmpty()) {
                if (!pulsatorRunning) {
                    pulsatorRunning = true;
                    TabLayout.Tab tab = tabLayout.getTabAt(3);
                    if (tab != null) {
                        View customView = tab.getCustomView();
                        if (customView != null) {
                            // The pulsator comes from the custom tab view inflated in
                            // setupTabIcons; if that tab has no custom view, the start is skipped
                            // but the flag stays set.
                            PulsatorLayout pulsator = customView.findViewById(R.id.pulsator);
                            pulsator.start();
                        }
                    }
                }
            } else {
                if (pulsatorRunning) {
                    pulsatorRunning = false;
                    TabLayout.Tab tab = tabLayout.getTabAt(3);
                    if (tab != null) {
                        View customView = tab.getCustomView();
                        if (customView != null) {
                            PulsatorLayout pulsator = customView.findViewById(R.id.pulsator);
                            pulsator.stop();
                        }
                    }
                }
            }

        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // setIntent runs before parseIntentExtras because that method reads getIntent();
            // without it the old launch extras would be parsed again.
            if (!newIntentHandled) {
                setIntent(intent);
                newIntentHandled = true;
                parseIntentExtras();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The custom close animation plays on normal pauses only; exits through the store or the
        // splash keep their own transition.
        if (!exiting) {
            overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
        }
    }

}
