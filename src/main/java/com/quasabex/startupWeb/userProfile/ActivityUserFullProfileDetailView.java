/*
 * Shows another user's profile as six swipeable pages: general, contact, social, education, work
 * and talent, with a bottom strip of tabs. onCreate loads the localized label table into the
 * shared Appconstant.localLanguageList if it is empty, reads the session values from
 * SharedPreferences, wires the tab clicks and starts loadProfile. loadProfile checks the network,
 * shows the loader and calls fetchProfile, whose Retrofit callback rebuilds the fragments and the
 * adapter from the response, or shows the error panel. Taps on a tab move the pager and restyle
 * the strip, while swipes restyle it through the page listener, and a tap on the error panel
 * retries. onActivityResult either reloads with a chosen page or hands the result to one page's
 * fragment, and onDestroy cancels any request still in flight.
 */
package com.quasabex.startupWeb.userProfile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import database.SqliteDB;

import fragment.userProfileDetail.FragmentUserProfileContactInfo;
import fragment.userProfileDetail.FragmentUserProfileEducationInfo;
import fragment.userProfileDetail.FragmentUserProfileGeneralInfoHome;
import fragment.userProfileDetail.FragmentUserProfileHobbyInfo;
import fragment.userProfileDetail.FragmentUserProfileSocialInfo;
import fragment.userProfileDetail.FragmentUserProfileWorkInfo;

import java.util.ArrayList;
import java.util.List;

import listener.ServerDialogListner;

import model.userProfile.DataGroupUserGeneralProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Handles its own tab and error-panel clicks, and receives dialog button callbacks through
 * ServerDialogListner.DialogClickAction, which may trigger a reload.
 */
public class ActivityUserFullProfileDetailView extends AppCompatActivity implements View.OnClickListener,
        ServerDialogListner {

    // Static fields
    public static String other_userID="";
    /**
     * Logged-in user's id, copied from preferences in onCreate with "x" as the fallback; it is
     * public static, so the last onCreate of any instance sets it.
     */
    public static String StrUserID = "";
    /**
     * This and the four display flags below are overwritten on each response with msgcode 1. This
     * happens even when that response has no user details, and the values stay readable after this
     * screen closes.
     */
    public static String portfolio_name = "";
    public static int portfolio_id = 0;
    public static int is_display_work_info = 0;
    public static int is_display_social_info = 0;
    public static int is_display_contact_info = 0;
    public static int is_display_education_info = 0;

    // String fields
    private String accessToken = "";
    /**
     * Language code sent with each request; falls back to "en" when the preference is absent.
     */
    private String languageCode = "";
    /**
     * This instance's own copy of the viewed user's id; fetchProfile copies it back into the
     * shared static before each request.
     */
    private String viewedUserID = "";

    // List/Object fields
    private ArrayList<DataGroupUserGeneralProfile.PortfolioBanner> portfolioBanners = new ArrayList<>();
    /**
     * First entries of the latest response lists; the pages are built from these, and a page is
     * rebuilt only when userDetail is non-null.
     */
    private DataGroupUserGeneralProfile.UserDetail userDetail = null;
    private DataGroupUserGeneralProfile.SocialInfo socialInfo = null;
    private DataGroupUserGeneralProfile.ContactInfo contactInfo = null;

    // Primitive fields
    private boolean needsReload = false;
    /**
     * Page the pager moves to after the next successful load. It starts at 0 and is only changed
     * in onActivityResult, so a value set there also applies to later retries.
     */
    private int selectedPage = 0;

    // View fields
    private TextView generalTabText, contactTabText, socialTabText, educationTabText, workTabText, talentTabText;
    private ImageView workTabIcon, talentTabIcon;
    private View loaderView, errorView;
    private ImageView errorImage, generalTabIcon, contactTabIcon, socialTabIcon, educationTabIcon;
    private ViewPager pager;
    private TextView errorTitleText, errorDescText, retryText;

    // Fragment fields
    private FragmentUserProfileGeneralInfoHome generalFragment;
    private FragmentUserProfileContactInfo contactFragment;
    private FragmentUserProfileSocialInfo socialFragment;
    private FragmentUserProfileEducationInfo educationFragment;
    private FragmentUserProfileWorkInfo workFragment;
    private FragmentUserProfileHobbyInfo hobbyFragment;

    // Layout references
    private LinearLayout generalTab;
    private LinearLayout contactTab;
    private LinearLayout socialTab;
    private LinearLayout educationTab;
    private LinearLayout workTab;
    private LinearLayout talentTab;

    // API/DB fields
    private Call<DataGroupUserGeneralProfile> profileCall;
    /**
     * Preference file that holds the session values; it is cleared entirely when the server
     * answers with msgcode 100.
     */
    private SharedPreferences prefs;
    /**
     * Database helper, used only in onCreate to fill the shared label table.
     */
    private SqliteDB db;

    /**
     * Pager adapter whose pages are fixed Fragment instances, held in the order they were added.
     */
    final class ProfilePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The fragments and titles lists grow together in addPage, so the same index refers to one
         * page in both.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        /**
         * Hands the manager to FragmentStatePagerAdapter, which adds and removes the page
         * fragments through it.
         */
        ProfilePagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager only asks for positions 0 to getCount()-1, so the list index stays in
            // range.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Equals the number of addPage calls; fetchProfile makes six, giving positions 0 to 5.
            return fragments.size();
        }

        /**
         * Call every addPage before the adapter is set on the pager, because getCount reads the
         * list size directly.
         */
        void addPage(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each title is the empty string that fetchProfile passes in.
            return titles.get(position);
        }
    }

    /**
     * Runs the setup in this order: labels, layout, extras, views, session values, listeners, and
     * then the first load.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        // Enter animation for this screen; onPause applies the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        // Reads the label table from the database only while the shared map is empty, so it is
        // loaded once and then reused by every screen until something empties the map again.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                // Any exception while reading the table is printed and ignored. The map then stays
                // empty and every label lookup below falls back to "".
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // Column 0 is the integer key and column 1 is the label text stored under
                        // it.
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
        setContentView(R.layout.activity_user_full_profile_detailview);

        Bundle bundle = getIntent().getExtras();
        // finish() does not stop onCreate, so without extras the views are still bound and a
        // request still runs, with viewedUserID left empty. A bundle that lacks the key gives null
        // for both ids.
        if (bundle != null) { other_userID = bundle.getString("other_userID"); viewedUserID = other_userID; } else { finish(); }

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorTitleText = findViewById(R.id.txtHeadetText);
        errorDescText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        pager = findViewById(R.id.viewPager);
        generalTab = findViewById(R.id.linearGenerealInfo);
        socialTab = findViewById(R.id.linearSocial);
        contactTab = findViewById(R.id.lienarContact);
        educationTab = findViewById(R.id.linearEducation);
        workTab = findViewById(R.id.linearWorkInfo);
        talentTab = findViewById(R.id.linearTalent);
        generalTabIcon = findViewById(R.id.imgGenerealInfo);
        socialTabIcon = findViewById(R.id.imgSocial);
        contactTabIcon = findViewById(R.id.imgContact);
        educationTabIcon = findViewById(R.id.imgEducation);
        workTabIcon = findViewById(R.id.imgWorkInfo);
        talentTabIcon = findViewById(R.id.imgTalent);
        generalTabText = findViewById(R.id.txtGenerealInfo);
        contactTabText = findViewById(R.id.txtContact);
        socialTabText = findViewById(R.id.txtSocial);
        educationTabText = findViewById(R.id.txtEducation);
        workTabText = findViewById(R.id.txtWorkInfo);
        talentTabText = findViewById(R.id.txtTalent);

        // Tab labels are looked up by integer key with "" as the default, so a missing key leaves
        // the tab blank rather than failing.
        generalTabText.setText(Appconstant.localLanguageList.get(394, ""));
        contactTabText.setText(Appconstant.localLanguageList.get(395, ""));
        socialTabText.setText(Appconstant.localLanguageList.get(396, ""));
        educationTabText.setText(Appconstant.localLanguageList.get(397, ""));
        workTabText.setText(Appconstant.localLanguageList.get(398, ""));
        talentTabText.setText(Appconstant.localLanguageList.get(399, ""));
        // Private preference file read for the user id, access token and language code sent with
        // every profile request.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        StrUserID = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // Every tab shares this activity as its click handler; onClick chooses the page by view
        // id.
        generalTab.setOnClickListener(this);
        socialTab.setOnClickListener(this);
        contactTab.setOnClickListener(this);
        educationTab.setOnClickListener(this);
        workTab.setOnClickListener(this);
        talentTab.setOnClickListener(this);
        // The first load may show the error panel straight away when offline; the retry listener
        // is attached on the next line.
        loadProfile();
        errorView.setOnClickListener(this);
    }

    /**
     * Entry point for every load, whether first, retry, dialog or result-driven. Offline, it only
     * shows the no-network panel and makes no request. Online, it hides the panel and shows the
     * loader before fetchProfile.
     */
    private void loadProfile() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchProfile();
        } else { showStatus(1, ""); }
    }

    /**
     * Builds and enqueues the request asynchronously; its callback does all the page building on
     * return, and profileCall keeps the call so onDestroy can cancel it.
     */
    private void fetchProfile() {
        // other_userID is static and shared by every instance of this class, so it is reset from
        // this instance's own id before each request.
        other_userID = viewedUserID;
        // The header is computed from the user id, token, language code and viewed id joined in
        // that order, the same four values passed as parameters, so a change to either must keep
        // them matching.
        profileCall = APIclient.getClient().create(QuasabexAPI.class).GetUserGeneralInfo
                (Utils.calculateHeader(StrUserID + accessToken + languageCode + other_userID), StrUserID, accessToken, languageCode,
                        other_userID);
        profileCall.enqueue(new Callback<DataGroupUserGeneralProfile>() {
            @Override
            public void onResponse(@NonNull Call<DataGroupUserGeneralProfile> call, @NonNull Response<DataGroupUserGeneralProfile> response) {
                // The loader is hidden first, so it is gone whatever branch follows, including the
                // exception path.
                loaderView.setVisibility(View.GONE);
                // Any exception thrown inside this block, such as from a missing body or a null
                // list, ends in the generic error panel at the catch.
                try {
                    if (response.isSuccessful()) {
                        // msgcode decides the outcome: 1 builds the pages, 0 shows the server
                        // message, 99 calls the logout helper, and 100 clears the session and
                        // restarts from the splash screen. Any other code only hides the loader.
                        if (response.body().getMsgcode() == 1) {
                            is_display_work_info = response.body().getIs_display_work_info();
                            is_display_social_info = response.body().getIs_display_social_info();
                            is_display_contact_info = response.body().getIs_display_contact_info();
                            is_display_education_info = response.body().getIs_display_education_info();
                            portfolio_id = response.body().getPortfolio_id();
                            portfolio_name = response.body().getPortfolio_name();
                            // The banner list is cleared before refilling, so banners from an
                            // earlier load never mix with the new ones.
                            portfolioBanners.clear();
                            // With msgcode 1 but no user details, the else branch shows the server
                            // message. For example, an empty userDetails list gives the panel with
                            // the message text and the not-found image.
                            if (response.body().getUserDetails().size() > 0) {
                                if (response.body().getPortfolioBanner().size() > 0)
                                    portfolioBanners.addAll(response.body().getPortfolioBanner());
                                if (response.body().getUserDetails().size() > 0)
                                    userDetail = response.body().getUserDetails().get(0);
                                // contactInfo and socialInfo are not reset before these checks, so
                                // an empty list here keeps the value from an earlier load, or null
                                // on the first load.
                                if (response.body().getContactInfo().size() > 0)
                                    contactInfo = response.body().getContactInfo().get(0);
                                if (response.body().getSocialInfo().size() > 0)
                                    socialInfo = response.body().getSocialInfo().get(0);
                                if (userDetail != null) {
                                    // Because needsReload is set just before these checks, every
                                    // one of the six fragments is created anew on this pass from
                                    // the current banners and info objects.
                                    needsReload = true;
                                    // Rebuild the pages with the freshly loaded profile
                                    // A new adapter is created for each load. Together with
                                    // needsReload, this means the pager never holds fragments
                                    // built from an older response.
                                    ProfilePagerAdapter pagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager());
                                    if (generalFragment == null || needsReload) generalFragment = FragmentUserProfileGeneralInfoHome.newInstance(portfolioBanners, userDetail);
                                    if (contactFragment == null || needsReload) contactFragment = FragmentUserProfileContactInfo.newInstance(contactInfo, userDetail);
                                    if (socialFragment == null || needsReload) socialFragment = FragmentUserProfileSocialInfo.newInstance(socialInfo, userDetail);
                                    if (educationFragment == null || needsReload) educationFragment = FragmentUserProfileEducationInfo.newInstance(userDetail);
                                    if (workFragment == null || needsReload) workFragment = FragmentUserProfileWorkInfo.newInstance(userDetail);
                                    if (hobbyFragment == null || needsReload) hobbyFragment = FragmentUserProfileHobbyInfo.newInstance(userDetail);
                                    needsReload = false;
                                    // The order of the addPage calls fixes the page indices 0 to
                                    // 5. onPageSelected, onClick and onActivityResult's
                                    // selectedPage values all rely on that order.
                                    pagerAdapter.addPage(generalFragment, "");
                                    pagerAdapter.addPage(contactFragment, "");
                                    pagerAdapter.addPage(socialFragment, "");
                                    pagerAdapter.addPage(educationFragment, "");
                                    pagerAdapter.addPage(workFragment, "");
                                    pagerAdapter.addPage(hobbyFragment, "");
                                    pager.setAdapter(pagerAdapter);
                                    // A limit of 5 with six pages keeps every page alive. From
                                    // page 0, pages 1 to 5 are all within five steps, so the
                                    // fragments are not destroyed while swiping.
                                    pager.setOffscreenPageLimit(5);
                                    pagerAdapter.notifyDataSetChanged();
                                    // Opens the page stored in selectedPage. For example, after
                                    // result code 639 sets it to 1, the contact page is shown once
                                    // the reload finishes.
                                    pager.setCurrentItem(selectedPage, true);
                                    // The listener restyles the tab strip when the user swipes, so
                                    // the highlighted tab follows the visible page.
                                    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int i, float v, int i1) { }

                                        @Override
                                        public void onPageSelected(int i) {
                                            // Page indices map to the tabs in addPage order. Any
                                            // index outside 0 to 5 matches no case and leaves the
                                            // strip unchanged.
                                            switch (i) {
                                                case 0:
                                                    selectGeneralTab();
                                                    break;
                                                case 1:
                                                    selectContactTab();
                                                    break;
                                                case 2:
                                                    selectSocialTab();
                                                    break;
                                                case 3:
                                                    selectEducationTab();
                                                    break;
                                                case 4:
                                                    selectWorkTab();
                                                    break;
                                                case 5:
                                                    selectTalentTab();
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int i) { }
                                    });
                                }
                            } else {
                                // The response was accepted (msgcode 1) but carried no user
                                // details, so the server's message is shown in the panel.
                                showStatus(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showStatus(3, response.body().getMessage());
                        }else if (response.body().getMsgcode() == 99) {
                            // The logout helper is called with the application context only. This
                            // screen is not finished here and no error panel is shown.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityUserFullProfileDetailView.this);
                            // Clears every value in the session preference file, not just the id
                            // and token.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityUserFullProfileDetailView.this, SplashScreenActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes the existing task's
                            // activities, so the splash screen starts a fresh task of its own.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // A non-2xx HTTP status shows the generic something-went-wrong panel.
                        showStatus(2, "");
                    }
                } catch (Exception e) {
                    showStatus(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DataGroupUserGeneralProfile> call, @NonNull Throwable t) {
                loaderView.setVisibility(View.GONE);
                // onDestroy cancels profileCall, which ends here with isCanceled() true. Skipping
                // that case keeps a closing screen from showing an error panel.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showStatus(2, "");
                }
            }
        });
    }

    /**
     * Mode 1 is no network, 2 is a generic failure, and 3 shows msg with the title hidden. Any
     * other value only updates the retry text and shows the panel with its previous contents.
     */
    private void showStatus(int i, String msg) {
        // The retry label is refreshed on every call, whichever mode is chosen.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (i == 1) {
            errorTitleText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (i == 2) {
            errorTitleText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (i == 3) {
            // In mode 3 the server message takes the place of a title, so only the description,
            // the image and the retry text stay visible.
            errorTitleText.setVisibility(View.GONE);
            errorDescText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the panel; the loader visibility is handled separately by loadProfile and the
     * callback.
     */
    private void hideError() { errorView.setVisibility(View.GONE); }

    /**
     * Highlights the general tab, and sets the other five tabs' background, icon tint and text
     * colour back to normal. The six select methods share this pattern and differ only in which
     * tab gets the selected resources, so every call leaves exactly one tab highlighted.
     */
    final void selectGeneralTab() {
        generalTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_selected);
        contactTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        socialTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        educationTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        workTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        talentTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        generalTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_selected));
        contactTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        socialTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        educationTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        workTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        talentTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        generalTabText.setTextColor(getResources().getColor(R.color.color_profile_text_selected));
        contactTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        socialTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        educationTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        workTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        talentTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
    }

    /**
     * Highlights the contact tab (page 1) and resets the other five tabs to normal.
     */
    final void selectContactTab() {
        generalTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        contactTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_selected);
        socialTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        educationTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        workTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        talentTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        generalTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        contactTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_selected));
        socialTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        educationTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        workTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        talentTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        generalTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        contactTabText.setTextColor(getResources().getColor(R.color.color_profile_text_selected));
        socialTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        educationTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        workTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        talentTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
    }

    /**
     * Highlights the social tab (page 2) and resets the other five tabs to normal.
     */
    final void selectSocialTab() {
        generalTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        contactTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        socialTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_selected);
        educationTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        workTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        talentTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        generalTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        contactTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        socialTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_selected));
        educationTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        workTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        talentTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        generalTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        contactTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        socialTabText.setTextColor(getResources().getColor(R.color.color_profile_text_selected));
        educationTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        workTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        talentTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
    }

    /**
     * Highlights the education tab (page 3) and resets the other five tabs to normal.
     */
    final void selectEducationTab() {
        generalTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        contactTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        socialTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        educationTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_selected);
        workTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        talentTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        generalTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        contactTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        socialTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        educationTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_selected));
        workTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        talentTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        generalTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        contactTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        socialTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        educationTabText.setTextColor(getResources().getColor(R.color.color_profile_text_selected));
        workTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        talentTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
    }

    /**
     * Highlights the work tab (page 4) and resets the other five tabs to normal.
     */
    final void selectWorkTab() {
        generalTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        contactTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        socialTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        educationTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        workTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_selected);
        talentTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        generalTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        contactTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        socialTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        educationTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        workTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_selected));
        talentTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        generalTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        contactTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        socialTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        educationTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        workTabText.setTextColor(getResources().getColor(R.color.color_profile_text_selected));
        talentTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
    }

    /**
     * Highlights the talent tab (page 5), which shows the hobby fragment, and resets the other
     * five tabs to normal.
     */
    final void selectTalentTab() {
        generalTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        contactTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        socialTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        educationTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        workTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_normal);
        talentTabIcon.setBackgroundResource(R.drawable.round_profile_bottom_selected);
        generalTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        contactTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        socialTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        educationTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        workTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_normal));
        talentTabIcon.setColorFilter(getResources().getColor(R.color.color_profile_icon_selected));
        generalTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        contactTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        socialTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        educationTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        workTabText.setTextColor(getResources().getColor(R.color.color_profile_text_normal));
        talentTabText.setTextColor(getResources().getColor(R.color.color_profile_text_selected));
    }

    /**
     * A tab tap moves the pager to the matching index and restyles the strip directly. Before the
     * first successful load the pager has no adapter, so only the styling changes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearGenerealInfo:
                if (pager != null) {
                    pager.setCurrentItem(0); selectGeneralTab();
                }
                break;
            case R.id.lienarContact:
                if (pager != null) {
                    pager.setCurrentItem(1); selectContactTab();
                }
                break;
            case R.id.linearSocial:
                if (pager != null) {
                    pager.setCurrentItem(2); selectSocialTab();
                }
                break;
            case R.id.linearEducation:
                if (pager != null) { pager.setCurrentItem(3); selectEducationTab(); }
                break;
            case R.id.linearWorkInfo:
                if (pager != null) { pager.setCurrentItem(4); selectWorkTab(); }
                break;
            case R.id.linearTalent:
                if (pager != null) {
                    pager.setCurrentItem(5); selectTalentTab();
                }
                break;

            // A tap on the error panel retries through loadProfile, which checks the network again
            // and may show the no-network panel once more.
            case R.id.relative_error:
                loadProfile();
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home button acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling makes the pending callback end in onFailure with isCanceled() true, which
        // skips all view updates there.
        if (profileCall!= null) profileCall.cancel();
        super.onDestroy();
    }

    /**
     * Reloads only for dialog code 0 with the positive button. When offline it does nothing at
     * all, unlike loadProfile, which would show the no-network panel.
     */
    @Override
    public void DialogClickAction(int code, boolean isPositiveClicked) {
        if (code == 0 && isPositiveClicked) {
            if (Utils.isNetworkAvailable(this))
                loadProfile();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exit animations, the reverse of the enter pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Handles results only when the result code is RESULT_OK. Codes 638, 639 and 640 reload the
     * profile opening page 0, 1 or 2, while codes 875, 486 and 986 are handed to the education,
     * work or hobby fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) { super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 638) {
            if (resultCode == RESULT_OK) {
                if (Utils.isNetworkAvailable(this)) {
                    // selectedPage is set before the reload, so the new adapter opens on the page
                    // this result relates to; when offline neither the page nor the profile
                    // changes.
                    selectedPage = 0;
                    loadProfile();
                }
            }
        } else if (requestCode == 639) {
            if (resultCode == RESULT_OK) {
                if (Utils.isNetworkAvailable(this)) {
                    selectedPage = 1;
                    loadProfile();
                }
            }
        } else if (requestCode == 640) {
            if (resultCode == RESULT_OK) {
                if (Utils.isNetworkAvailable(this)) {
                    selectedPage = 2;
                    loadProfile();
                }
            }

        } else if (requestCode == 875) {
            if (resultCode == RESULT_OK) {
                // The result is forwarded only when the fragment exists, which needs at least one
                // successful load; otherwise it is dropped.
                if (educationFragment != null) educationFragment.onActivityResult(requestCode, resultCode, intent);
            }
        } else if (requestCode == 486) {
            if (resultCode == RESULT_OK) {
                // Forwarded to the work page's fragment; dropped when no load has built it yet.
                if (workFragment != null) workFragment.onActivityResult(requestCode, resultCode, intent);
            }
        } else if (requestCode == 986) {
            if (resultCode == RESULT_OK) {
                // Forwarded to the hobby fragment shown on the talent page; dropped when no load
                // has built it yet.
                if (hobbyFragment != null) hobbyFragment
                        .onActivityResult(requestCode, resultCode, intent);
            }
        }

    }
}
