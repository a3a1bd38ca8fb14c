/*
 * Shows one portfolio as a four-tab ViewPager: the first tab, feed, details, and an admin or user
 * settings tab chosen by the role passed in the launching intent. onCreate fills the shared
 * language map from SQLite if it is empty and reads the login from shared preferences. It then
 * reads the portfolio extras, sets the static access flags in Appconstant by role, and builds
 * fragments that share one argument bundle. Selecting a tab retitles the toolbar, and onItemClick
 * lets a fragment jump to the details tab. Back and up navigation return to MainActivity when a
 * type extra was given, and onRestart reapplies the role flags.
 */
package com.quasabex.startupWeb.portfolio;

import adapter.AllOther.ViewPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.appDashboard.MainActivity;

import database.SqliteDB;

import fragment.portfolio.FragmentPortfolioDashboard;
import fragment.portfolio.FragmentPortfolioDetails;
import fragment.portfolio.FragmentPortfolioSettingsAdmin;
import fragment.portfolio.FragmentPortfolioSettingsUser;
import fragment.portfolio.fragmentPortfolioFirstTab;

import listener.GlobalListener;

import util.Appconstant;
import util.Utils;

public class MainActivityPortFolioDetails extends AppCompatActivity implements View.OnClickListener, GlobalListener {

    private Toolbar toolbar;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * One icon per tab, in adapter order; setupTabIcons walks this array by index, so its length
     * must match the four tabs added in onCreate.
     */
    private int[] tabIcons ={R.drawable.tab_1_appsite_icon_selector,
            R.drawable.tab_2_appsite_icon_selector,
            R.drawable.tab_3_appsite_icon_selector,
            R.drawable.tab_4_appsite_icon_selector};

    private fragmentPortfolioFirstTab moduleTabFragment;
    private FragmentPortfolioDashboard feedFragment;
    private FragmentPortfolioDetails detailsFragment;
    private FragmentPortfolioSettingsAdmin settingsAdminFragment;
    private FragmentPortfolioSettingsUser settingsUserFragment;
    private SharedPreferences localPrefs;
    private SharedPreferences verifyPrefs;
    private String screenType;
    private String sourceScreen = "";
    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";
    private String userImage = "";
    private String userFirstName = "";
    private String userLastName = "";
    private String userPhone = "";
    private String portfolioName = "";
    /**
     * Starts as "normal" but is overwritten from the intent extras in onCreate; a null role there
     * finishes the activity.
     */
    private String portfolioRole = "normal";

    private int portfolioId = 0;


    private String moduleTitle ="";
    private String feedTitle ="";
    private String detailsTitle ="";
    private String settingsTitle ="";

    /**
     * Static, so every instance and any class shares it; onCreate resets it to 0 each time this
     * activity is created.
     */
    public static int IsQrCodeGeneratedForPortfolio = 0;

    private SqliteDB database;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = SqliteDB.getInstance(this);

       // The language map is loaded only when empty, so it acts as a process-wide cache; each
       // cursor row maps its integer column 0 to the text in column 1, and an exception is
       // printed, leaving whatever rows were already added.
       if (Appconstant.localLanguageList.size() <= 0) {

            Appconstant.localLanguageList.clear();
            try {
                Cursor lngList = database.ShowTableLngStrList();
                if (lngList.getCount() > 0) {
                    lngList.moveToFirst();
                    while (!lngList.isAfterLast()) {
                        Appconstant.localLanguageList.put(lngList.getInt(0), lngList.getString(1));
                        lngList.moveToNext();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setContentView(R.layout.activity_main_portfolio_detail);

        IsQrCodeGeneratedForPortfolio = 0;

        localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        verifyPrefs = getApplicationContext().getSharedPreferences("startweb_me_verify", Context.MODE_PRIVATE);


        // "x" marks a missing login; without a stored user id the user is logged out and the
        // activity closes before any views are set up.
        userId = localPrefs.getString("extra_user_id", "x");
        accessToken = localPrefs.getString("extra_access_token", "x");
        languageCode = localPrefs.getString("extra_current_lngcode", "en");

        if (userId.equalsIgnoreCase("x")) {

            Utils.UserPrefLogout(this);
            finish();

        } else {

            Bundle extras = getIntent().getExtras();

            // Without extras there is no portfolio to show, so the else branch at the end finishes
            // the activity.
            if (extras != null) {
                portfolioId = extras.getInt("portfolio_id");
                portfolioName = extras.getString("portfolio_name");
                portfolioRole = extras.getString("portfolio_role");
                screenType = extras.getString("type");

                // A missing role ends the activity here, before the static flags or views are
                // touched; the return is needed because finish() does not stop the rest of
                // onCreate.
                if (portfolioRole == null) {
                    finish();
                    return;
                }

                // Set or reset access flags based on role
                if (portfolioRole.equalsIgnoreCase("admin")) {
                    Appconstant.Gis_post_edit_access = 1;
                    Appconstant.Gis_post_delete_access = 1;
                    Appconstant.Gis_invite_access = 1;
                    Appconstant.Gis_member_dir_detail_access = 1;
                    Appconstant.Gis_allow_follow_access = 1;
                    Appconstant.Gis_allow_priority_access = 1;
                } else {
                    Appconstant.Gis_post_edit_access = 0;
                    Appconstant.Gis_post_delete_access = 0;
                    Appconstant.Gis_invite_access = 0;
                    Appconstant.Gis_member_dir_detail_access = 1;
                    Appconstant.Gis_allow_follow_access = 0;
                    Appconstant.Gis_allow_priority_access = 0;
                }

                toolbar = (Toolbar) findViewById(R.id.toolbar);
                toolbar.setTitle(portfolioName);
                setSupportActionBar(toolbar);

                // A non-null type extra swaps the up arrow for the app logo, and onBackPressed
                // then goes to MainActivity instead of just finishing.
                if (screenType != null) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_action_app_logo);
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                }
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                viewPager = (ViewPager) findViewById(R.id.viewpager);
                tabLayout = (TabLayout) findViewById(R.id.tablayout);

                moduleTitle = portfolioName;
                // Titles for tabs 1 to 3 come from the language map loaded above and are empty
                // text when a key is absent; tab 0 uses the portfolio name.
                feedTitle = Appconstant.localLanguageList.get(1148, "");
                detailsTitle = Appconstant.localLanguageList.get(1149, "");
                settingsTitle = Appconstant.localLanguageList.get(1150, "");

                // Safe to call getExtras() again here because this branch only runs when extras
                // were non-null.
                sourceScreen = getIntent().getExtras().getString("_from");

                // A limit of 3 keeps the current page and three neighbours alive, which with four
                // tabs means no tab fragment is destroyed while swiping.
                viewPager.setOffscreenPageLimit(3);

                ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

                moduleTabFragment = new fragmentPortfolioFirstTab();
                feedFragment = new FragmentPortfolioDashboard();
                detailsFragment = new FragmentPortfolioDetails();
                settingsAdminFragment = new FragmentPortfolioSettingsAdmin();
                settingsUserFragment = new FragmentPortfolioSettingsUser();

                // One Bundle instance is set as the arguments of all five fragments, including the
                // settings fragment that is never added for this role.
                Bundle bundle = new Bundle();
                bundle.putInt("portfolio_id", portfolioId);
                bundle.putString("portfolio_name", portfolioName);
                bundle.putString("portfolio_role", portfolioRole);
                bundle.putString("screen_type", screenType);


                moduleTabFragment.setArguments(bundle);
                feedFragment.setArguments(bundle);
                detailsFragment.setArguments(bundle);
                settingsAdminFragment.setArguments(bundle);
                settingsUserFragment.setArguments(bundle);

                // Adding order fixes the tab positions 0 to 3 that the title listener,
                // setupTabIcons and onItemClick (position 2, Details) rely on.
                adapter.addFragment(moduleTabFragment, "Module");
                adapter.addFragment(feedFragment, "Feed");
                adapter.addFragment(detailsFragment,  "Details");

                // Only one settings fragment becomes the fourth tab; a role of "admin" in any case
                // picks the admin version.
                if (portfolioRole.equalsIgnoreCase("admin")) {
                    adapter.addFragment(settingsAdminFragment,  "Settings Admin");
                } else {
                    adapter.addFragment(settingsUserFragment,  "Settings User");
                }

                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);

                // Must run after setupWithViewPager, since tabs exist only once the adapter is
                // attached; a failure is printed and the default tab views remain.
                try {
                    setupTabIcons();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        // Positions follow the adapter order, for example selecting position 2
                        // sets the toolbar title to detailsTitle.
                        if (tab.getPosition() == 0) {
                            toolbar.setTitle(moduleTitle);
                        } else if (tab.getPosition() == 1) {
                            toolbar.setTitle(feedTitle);
                        } else if (tab.getPosition() == 2) {
                            toolbar.setTitle(detailsTitle);
                        } else if (tab.getPosition() == 3) {
                            toolbar.setTitle(settingsTitle);
                        }

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });


            } else {
                finish();
            }
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up button goes through onBackPressed so it follows the same type-based navigation as
        // the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces each tab's view with the custom tab layout showing icon i on tab i; getTabAt
     * returns null for an index with no tab.
     */
    private void setupTabIcons() {
        for (int i = 0; i < tabIcons.length; i++) {

            TabLayout.Tab tabCVD = tabLayout.getTabAt(i);
            View v = getLayoutInflater().inflate(R.layout.custom_tab_dash_appsite, null);
            ImageView iv = (ImageView) v.findViewById(R.id.tv_img);
            iv.setImageResource(tabIcons[i]);

            tabCVD.setCustomView(v);

        }
    }

    @Override
    public void onClick(View v) {

        // Only the default case exists, so every click that reaches this listener is ignored.
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * Called through GlobalListener; the switch is posted with a 100 ms delay on a Handler tied to
     * the calling thread's looper, and only "member" (any case) acts, smooth-scrolling to the
     * details tab at position 2.
     */
    @Override
    public void onItemClick(final String itemName) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                if (itemName.equalsIgnoreCase("member")) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(2, true);
                    }
                }
            }
        }, 100);
    }

    // onResume() lifecycle, refresh prefs
    @Override
    public void onResume() {
        // The user fields are re-read from preferences on every resume so values changed on other
        // screens show up; read errors are printed and leave the previous values.
        super.onResume();

        try {
            userId = localPrefs.getString("extra_user_id", "x");
            accessToken = localPrefs.getString("extra_access_token", "x");
            languageCode = localPrefs.getString("extra_current_lngcode", "en");
            userImage = localPrefs.getString("extra_user_image", "");
            userFirstName = localPrefs.getString("extra_user_f_name", "");
            userLastName = localPrefs.getString("extra_user_l_name", "");
            userPhone = localPrefs.getString("extra_user_phone", "");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go to the first-tab fragment whenever it exists; the admin settings fragment
        // receives them only when the first-tab fragment is null.
        if (moduleTabFragment != null) {
            moduleTabFragment.onActivityResult(requestCode, resultCode, data);
        } else if (settingsAdminFragment != null){
            settingsAdminFragment.onActivityResult(requestCode, resultCode, data);
        }


    }



    @Override
    public void onBackPressed() {
        // A null type means the activity was opened from inside the app, so finishing returns to
        // the previous screen; otherwise MainActivity is started with "_from" set to "splash" and
        // no transition animation before this one closes.
        if (screenType == null) {
            finish();
        } else {
            Intent move = new Intent(MainActivityPortFolioDetails.this, MainActivity.class);
            move.putExtra("_from", "splash");
            startActivity(move);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // An empty role sends the user to MainActivity in a cleared task; otherwise the role flags
        // are reapplied, since they are static and may have been changed while this activity was
        // stopped.
        if (portfolioRole.equalsIgnoreCase("")) {
            Intent move = new Intent(this, MainActivity.class);
            move.putExtra("_from", "splash");
            move.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(move);
            finish();
        } else {

            // Set or reset access flags based on role
            if (portfolioRole.equalsIgnoreCase("admin")) {
                Appconstant.Gis_post_edit_access = 1;
                Appconstant.Gis_post_delete_access = 1;
                Appconstant.Gis_invite_access = 1;
                Appconstant.Gis_member_dir_detail_access = 1;
                Appconstant.Gis_allow_follow_access = 1;
                Appconstant.Gis_allow_priority_access = 1;
            } else {
                Appconstant.Gis_post_edit_access = 0;
                Appconstant.Gis_post_delete_access = 0;
                Appconstant.Gis_invite_access = 0;
                Appconstant.Gis_member_dir_detail_access = 1;
                Appconstant.Gis_allow_follow_access = 0;
                Appconstant.Gis_allow_priority_access = 0;
            }

        }


    }
}
