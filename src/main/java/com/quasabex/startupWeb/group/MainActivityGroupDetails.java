/*
 * Shows one group's screen as four fragment pages in a ViewPager, kept in step with a bottom
 * navigation bar, plus an end-side navigation drawer whose header holds collapsible sections and
 * links to other group screens. onCreate fills the shared localized string table from SQLite when
 * it is empty, reads the session from shared preferences and the group id and name from intent
 * extras, then builds the pages and wires every drawer view to onClick. The public setDrawer
 * stores the member's role and shapes the drawer; until it is called with a non-empty role, nearly
 * every drawer action is ignored. ChangeGroupStatusAndGetOtherAccess stores group status and six
 * access flags, which onRestart copies into static Appconstant fields or, if any is missing, uses
 * as a signal to fall back to MainActivity. Leave and enable/disable actions go through a
 * confirmation dialog whose id selects the matching Retrofit call.
 */
package com.quasabex.startupWeb.group;

import adapter.AllOther.ViewPagerAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityChageAppLanguage;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.appDashboard.ActivityNotificationSettingsScreen;
import com.quasabex.startupWeb.appDashboard.MainActivity;
import com.quasabex.startupWeb.spamFeedGroup.ActivityGroupFeedBackListForAdmin;
import com.quasabex.startupWeb.spamFeedGroup.ActivitySpamForGroup;
import com.quasabex.startupWeb.spamFeedGroup.ActivitySpamForQuasabexApp;
import com.quasabex.startupWeb.spamFeedGroup.ActivitySpamableFeedListForAdmin;
import com.quasabex.startupWeb.subgroup.SubGroupListActivity;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlideApp;

import database.SqliteDB;

import fragment.group.FragmentGroupDashBoard;
import fragment.group.FragmentGroupDetailInfo;
import fragment.group.FragmentGroupMembers;
import fragment.group.FragmentGroupModules;

import java.util.ArrayList;

import listener.ConfirmationDialogListner;
import listener.GlobalListener;

import model.SimpleMsgModel;
import model.friend.GroupFriendModel;
import model.group.DataGroupFlag;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Acts as its own click listener for all drawer rows, as the receiver of confirmation dialog
 * answers through ConfirmationDialogListner, and as a GlobalListener whose onItemClick can switch
 * pages.
 */
public class MainActivityGroupDetails extends AppCompatActivity implements View.OnClickListener,
        ConfirmationDialogListner, GlobalListener {

    /**
     * Public static, so it outlives this instance and can be read from any class; onCreate clears
     * it before setting up the screen, so members collected for a previously opened group are gone
     * when a new group screen starts.
     */
    public static ArrayList<GroupFriendModel> currentGroupMemberArray = new ArrayList<>();
    public static int intIsPostAccess = 0;

    /**
     * Drawer rows found inside the NavigationView header view, labeled from
     * Appconstant.localLanguageList in onCreate, and dispatched by view id in onClick; setDrawer
     * hides the ones that do not apply to the current role.
     */
    private TextView manageModulesText;
    private TextView manageFeedSubjectText;
    private TextView groupActivityText;
    private TextView groupUsersText;
    /**
     * The toggle texts show "+" while their section is collapsed and "-" while it is expanded;
     * onClick flips text, section and divider together.
     */
    private TextView groupUsersToggleText;
    private TextView subGroupListText;
    private TextView manageSubGroupText;
    private TextView memberListText;
    private TextView followingText;
    private TextView followersText;
    private TextView blockUsersText;
    private TextView appSettingsText;
    private TextView appSettingsToggleText;
    private TextView manageNoticeText;
    private TextView changeLanguageText;
    private TextView themeColorText;
    private TextView reportProblemText;
    private TextView reportProblemToggleText;
    /**
     * Its text and color are rewritten whenever the group status changes, both from
     * ChangeGroupStatusAndGetOtherAccess and from the disable call's response.
     */
    TextView deleteGroupText;
    private TextView leaveGroupText;
    private TextView feedbackToAdminText;
    private TextView userFeedbackListText;
    private TextView spamFeedListText;
    private TextView groupAdminText;
    private TextView ratingReviewText;
    private TextView rulesRegulationText;
    private TextView privacyPoliceText;
    private TextView quasabexText;
    private TextView quasabexToggleText;
    private TextView aboutText;
    private TextView helpCenterText;
    private TextView businessInquiryText;
    private TextView userFeedbackToQuasabexText;
    private TextView suggestGroupUserToFollowText;

    /**
     * Each top-level section has a clickable header layout and a sub layout holding its rows; the
     * sub layouts are what onClick shows or hides, and the matching divider below is shown only
     * while the section is open.
     */
    private RelativeLayout accountSettingsLayout;
    private RelativeLayout subAccountSettingsLayout;
    private RelativeLayout groupUsersLayout;
    private RelativeLayout subGroupUsersLayout;
    private RelativeLayout appSettingsLayout;
    private RelativeLayout subAppSettingsLayout;
    private RelativeLayout reportProblemLayout;
    private RelativeLayout subReportProblemLayout;
    private RelativeLayout ratingReviewLayout;
    private RelativeLayout rulesRegulationLayout;
    private RelativeLayout privacyPoliceLayout;
    private RelativeLayout quasabexLayout;
    private RelativeLayout subQuasabexLayout;
    private View accountSettingsDivider;
    private View groupUsersDivider;
    private View appSettingsDivider;
    private View reportProblemDivider;
    private View quasabexDivider;

    /**
     * Row dividers; setDrawer hides a divider alongside the row it belongs to, so a hidden row
     * does not leave a stray line in the drawer.
     */
    private View groupWiseUserProfileDivider;
    private View editGroupInfoDivider;
    private View manageModulesDivider;
    private View manageFeedSubjectDivider;
    private View subGroupListDivider;
    private View manageSubGroupDivider;
    private View memberListDivider;
    private View followingDivider;
    private View followersDivider;
    private View manageNoticeDivider;
    private View changeLanguageDivider;
    private View deleteGroupDivider;
    private View leaveGroupDivider;
    private View feedbackToAdminDivider;
    private View userFeedbackListDivider;
    private View aboutDivider;
    private View helpCenterDivider;
    private View businessInquiryDivider;
    private View suggestGroupUserToFollowDivider;
    private View spamFeedListDivider;

    /**
     * Taken from the "type" extra; when non-null the up indicator becomes the app logo and back
     * navigation opens MainActivity instead of returning a result, and it is forwarded to the
     * dashboard fragment as "screen_type".
     */
    private String screenType;

    /**
     * Set to this activity in onCreate and handed to Utils.DialogForConfirmationRequest, so the
     * user's answer comes back through DialogConfirmationClickAction with the id the dialog was
     * opened with.
     */
    private ConfirmationDialogListner dialogListener;

    private NavigationView navigationView;


    private AHBottomNavigation bottomNavigation;
    /**
     * Holds the session values read in onCreate; it is cleared entirely when a server response
     * carries msgcode 100, before the app restarts at the splash screen.
     */
    SharedPreferences localPrefs;

    private SharedPreferences verifyPrefs;
    private SqliteDB database;
    /**
     * All four fragments are created in onCreate when extras exist; the fields are kept so the
     * drawer can reach the dashboard's admin id and onActivityResult can forward results.
     */
    private FragmentGroupDashBoard dashBoardFragment;
    private FragmentGroupModules modulesFragment;
    private FragmentGroupMembers membersFragment;
    private FragmentGroupDetailInfo detailInfoFragment;
    /**
     * Package-private and read from posted Runnables, which check it for null before changing
     * pages.
     */
    ViewPager viewPager;

    private Toolbar toolbar;
    private DrawerLayout drawerLayout;


    private RelativeLayout headerProfileLayout;
    private ImageView userImageView;
    private ImageView changeImageView;
    private TextView userNameText;
    private TextView userRelationText;
    private TextView uniqueNameText;


    private TextView accountSettingsText;
    private TextView accountSettingsToggleText;
    private TextView groupWiseUserProfileText;
    private TextView editGroupInfoText;

    /**
     * groupRole stays empty until setDrawer runs, and every gated onClick case compares it with
     * the empty string; identity is the group profile string later passed to the group-wise
     * profile screen.
     */
    private String groupName = "";
    private String groupRole = "";
    private String identity = "";
    /**
     * Read from the "group_id" extra with Bundle.getInt, so a missing extra yields 0; it is sent
     * to every launched screen and included in the request header hash.
     */
    private int groupId = 0;

    private int[] tabIcons = {R.drawable.tab_1_group_icon_selector,
            R.drawable.tab_2_group_icon_selector,
            R.drawable.tab_3_group_icon_selector,
            R.drawable.tab_4_group_icon_selector};

    /**
     * Session values loaded from localPrefs; userId and accessToken default to "x" when absent,
     * and the userId check in onCreate logs out on that value.
     */
    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";
    private String userImage = "";
    private String userFirstName = "";
    private String userUniqueName = "";
    private String userLastName = "";
    private String userPhone = "";

    /**
     * 1 or 0 as last reported by ChangeGroupStatusAndGetOtherAccess or the disable call; it picks
     * both the delete row label and which confirmation message the delete row shows.
     */
    int groupStatus = 0;
    /**
     * -1 means the value was never delivered; onRestart republishes the six flags only when none
     * of them is still -1, otherwise it leaves this screen.
     */
    private int postEditAccess = -1;
    private int postDeleteAccess = -1;
    private int inviteAccess = -1;
    private int memberDirDetailAccess = -1;
    private int allowFollowAccess = -1;
    private int allowPriorityAccess = -1;

    /**
     * Bottom navigation labels read from the string table in onCreate; a missing key leaves a
     * label empty.
     */
    private String tab1Title = "";
    private String tab2Title = "";
    private String tab3Title = "";
    private String tab4Title = "";

    /**
     * Holds the four bottom items in the same order as the ViewPager pages, so a tab position
     * equals a page index.
     */
    private ArrayList<AHBottomNavigationItem> bottomNavItems = new ArrayList<>();

    /**
     * Builds the whole screen in a fixed order: string table, layout, reset of shared state,
     * session check, views and labels, pages, bottom bar, drawer listeners, page sync.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Entry animation; onPause sets the opposite pair for the exit.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = SqliteDB.getInstance(this);
        // The string table is static and shared, so the database is read only when it is still
        // empty; every label lookup below depends on this having run first.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                // Column 0 holds the integer key and column 1 the localized text; each row becomes
                // one entry in the shared table.
                Cursor localCursor = database.ShowTableLngStrList();
                if (localCursor.getCount() > 0) {
                    localCursor.moveToFirst();
                    while (!localCursor.isAfterLast()) {
                        int id = localCursor.getInt(0);
                        String text = localCursor.getString(1);
                        Appconstant.localLanguageList.put(id, text);
                        localCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setContentView(R.layout.activity_main_group_details);

        // Clears the static member list and zeroes the six static access flags before the group is
        // known, so values left by an earlier group screen are not seen by this one's fragments.
        currentGroupMemberArray.clear();
        Appconstant.Gis_post_edit_access = 0;
        Appconstant.Gis_post_delete_access = 0;
        Appconstant.Gis_invite_access = 0;
        Appconstant.Gis_member_dir_detail_access = 0;
        Appconstant.Gis_allow_follow_access = 0;
        Appconstant.Gis_allow_priority_access = 0;

        // Both preference files are private to the app; the "x" defaults act as markers for a
        // missing login.
        localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        verifyPrefs = getApplicationContext().getSharedPreferences("startweb_me_verify", MODE_PRIVATE);
        userId = localPrefs.getString("extra_user_id", "x");
        accessToken = localPrefs.getString("extra_access_token", "x");
        languageCode = localPrefs.getString("extra_current_lngcode", "en");
        dialogListener = this;

        // Without extras there is no group to show, and the else branch at the end finishes at
        // once.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getInt("group_id");
            groupName = bundle.getString("group_name");
            screenType = bundle.getString("type");

            // Runs before any view setup: with no stored user id the session is logged out through
            // Utils and the activity finishes, and the return keeps the rest of onCreate from
            // touching views that will never be shown.
            if (userId.equalsIgnoreCase("x")) {
                Utils.UserPrefLogout(MainActivityGroupDetails.this);
                finish();
                return;
            }

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(groupName);
            setSupportActionBar(toolbar);
            // A non-null screenType swaps the up arrow for the app logo; the up button still calls
            // onBackPressed, which also branches on screenType.
            if (screenType != null) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_action_app_logo);
                getSupportActionBar().setHomeAsUpIndicator(drawable);
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            viewPager = (ViewPager) findViewById(R.id.viewpager);
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            View headerView = navigationView.getHeaderView(0);
            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            // A transparent scrim keeps the content behind an open drawer from being darkened.
            drawerLayout.setScrimColor(Color.TRANSPARENT);

            // Drawer rows live inside the NavigationView's header view, so they are looked up on
            // headerView and not on the activity layout.
            appSettingsLayout = (RelativeLayout) headerView.findViewById(R.id.relativeAppSettings);
            subAppSettingsLayout = (RelativeLayout) headerView.findViewById(R.id.relativeSubAppSettingsDetails);
            appSettingsToggleText = (TextView) headerView.findViewById(R.id.txtAppSettongPlusMinius);

            headerProfileLayout = (RelativeLayout) headerView.findViewById(R.id.realtiveNaveHeader);
            userImageView = (ImageView) headerView.findViewById(R.id.imgNavUserImage);
            changeImageView = (ImageView) headerView.findViewById(R.id.imgNavChangeImage);
            userNameText = (TextView) headerView.findViewById(R.id.txtNaveUsername);
            userRelationText = (TextView) headerView.findViewById(R.id.txtNaveUserRelation);
            uniqueNameText = (TextView) headerView.findViewById(R.id.txtUserUniqueName);

            accountSettingsText = (TextView) headerView.findViewById(R.id.tvAccountSettings);
            accountSettingsToggleText = (TextView) headerView.findViewById(R.id.txtPlusMiniusAccountSettings);
            groupWiseUserProfileText = (TextView) headerView.findViewById(R.id.txtGroupWiseUserProfile);
            editGroupInfoText = (TextView) headerView.findViewById(R.id.txtEditGropuInfo);
            manageModulesText = (TextView) headerView.findViewById(R.id.txtManageModules);
            manageFeedSubjectText = (TextView) headerView.findViewById(R.id.txtManageFeedSubject);
            groupActivityText = (TextView) headerView.findViewById(R.id.txtGropuActivity);
            groupUsersText = (TextView) headerView.findViewById(R.id.tvGropuUsers);
            groupUsersToggleText = (TextView) headerView.findViewById(R.id.txtPlusMiniusGropuUsers);
            subGroupListText = (TextView) headerView.findViewById(R.id.txtSubGroupList);
            manageSubGroupText = (TextView) headerView.findViewById(R.id.txtManageSubGroup);
            memberListText = (TextView) headerView.findViewById(R.id.txtMemberList);
            followingText = (TextView) headerView.findViewById(R.id.txtFollowing);
            suggestGroupUserToFollowText = (TextView) headerView.findViewById(R.id.txtSugestGroupUserToFollow);
            followersText = (TextView) headerView.findViewById(R.id.txtFollowers);
            blockUsersText = (TextView) headerView.findViewById(R.id.txtBlockUsers);

            appSettingsText = (TextView) headerView.findViewById(R.id.tvAppSettings);
            appSettingsToggleText = (TextView) headerView.findViewById(R.id.txtAppSettongPlusMinius);
            manageNoticeText = (TextView) headerView.findViewById(R.id.txtManageNotice);
            changeLanguageText = (TextView) headerView.findViewById(R.id.txtChangeLanguage);
            themeColorText = (TextView) headerView.findViewById(R.id.txtThemeColor);
            reportProblemText = (TextView) headerView.findViewById(R.id.tvReportProblem);
            reportProblemToggleText = (TextView) headerView.findViewById(R.id.txtReportProblemPlusMinius);
            deleteGroupText = (TextView) headerView.findViewById(R.id.txtDeleteGroup);
            leaveGroupText = (TextView) headerView.findViewById(R.id.txtLeaveGroup);
            feedbackToAdminText = (TextView) headerView.findViewById(R.id.txtFeedbackToAdmin);
            userFeedbackListText = (TextView) headerView.findViewById(R.id.txtUserFeedBackList);
            spamFeedListText = (TextView) headerView.findViewById(R.id.txtSpamFeeedList);
            groupAdminText = (TextView) headerView.findViewById(R.id.txtGropuAdmin);
            ratingReviewText = (TextView) headerView.findViewById(R.id.tvRatingReview);
            rulesRegulationText = (TextView) headerView.findViewById(R.id.tvRulesRegulation);
            privacyPoliceText = (TextView) headerView.findViewById(R.id.tvPrivacyPolice);
            quasabexText = (TextView) headerView.findViewById(R.id.tvQuasabex);
            quasabexToggleText = (TextView) headerView.findViewById(R.id.txtQuasabexPlusMinues);
            aboutText = (TextView) headerView.findViewById(R.id.txtAbout);
            helpCenterText = (TextView) headerView.findViewById(R.id.txtHelpCenter);
            businessInquiryText = (TextView) headerView.findViewById(R.id.txtBusineddInquiry);
            userFeedbackToQuasabexText = (TextView) headerView.findViewById(R.id.txtUserFeedBackToTient);

            accountSettingsLayout = (RelativeLayout) headerView.findViewById(R.id.relativeAccountSettings);
            subAccountSettingsLayout = (RelativeLayout) headerView.findViewById(R.id.relativeSubAccountSettings);
            groupUsersLayout = (RelativeLayout) headerView.findViewById(R.id.relativeGropuUsers);
            subGroupUsersLayout = (RelativeLayout) headerView.findViewById(R.id.relativeSubGropuUsers);
            appSettingsLayout = (RelativeLayout) headerView.findViewById(R.id.relativeAppSettings);
            subAppSettingsLayout = (RelativeLayout) headerView.findViewById(R.id.relativeSubAppSettingsDetails);
            reportProblemLayout = (RelativeLayout) headerView.findViewById(R.id.relativeReportProblem);
            subReportProblemLayout = (RelativeLayout) headerView.findViewById(R.id.relativeSubReportProblem);
            ratingReviewLayout = (RelativeLayout) headerView.findViewById(R.id.relativeRatingReview);
            rulesRegulationLayout = (RelativeLayout) headerView.findViewById(R.id.relativeRulesRegulation);
            privacyPoliceLayout = (RelativeLayout) headerView.findViewById(R.id.relativePrivacyPolice);
            quasabexLayout = (RelativeLayout) headerView.findViewById(R.id.relativeQuasabex);
            subQuasabexLayout = (RelativeLayout) headerView.findViewById(R.id.relativeSubTient);

            accountSettingsDivider = headerView.findViewById(R.id.viewAccountSettings);
            groupUsersDivider = headerView.findViewById(R.id.viewGropuUsers);
            appSettingsDivider = headerView.findViewById(R.id.vieAppSettings);
            reportProblemDivider = headerView.findViewById(R.id.vieReportProblem);
            quasabexDivider = headerView.findViewById(R.id.vieQuasabex);
            groupWiseUserProfileDivider = headerView.findViewById(R.id.viewGroupWiseUserProfile);
            editGroupInfoDivider = headerView.findViewById(R.id.viewtxtEditGropuInfo);
            manageModulesDivider = headerView.findViewById(R.id.viewManageModules);
            manageFeedSubjectDivider = headerView.findViewById(R.id.viewManageFeedSubject);
            subGroupListDivider = headerView.findViewById(R.id.viewSubGroupList);
            manageSubGroupDivider = headerView.findViewById(R.id.viewManageSubGroup);
            memberListDivider = headerView.findViewById(R.id.viewMemberList);
            followingDivider = headerView.findViewById(R.id.viewFollowing);
            followersDivider = headerView.findViewById(R.id.viewFollowers);
            manageNoticeDivider = headerView.findViewById(R.id.viewManageNotice);
            changeLanguageDivider = headerView.findViewById(R.id.viewChangeLanguage);
            deleteGroupDivider = headerView.findViewById(R.id.viewDeleteGroup);
            leaveGroupDivider = headerView.findViewById(R.id.viewLeaveGroup);
            feedbackToAdminDivider = headerView.findViewById(R.id.viewFeedbackToAdmin);
            userFeedbackListDivider = headerView.findViewById(R.id.viewUserFeedBackList);
            aboutDivider = headerView.findViewById(R.id.viewAbout);
            helpCenterDivider = headerView.findViewById(R.id.viewHelpCenter);
            businessInquiryDivider = headerView.findViewById(R.id.viewBusineddInquiry);
            suggestGroupUserToFollowDivider = headerView.findViewById(R.id.viewSugestGroupUserToFollow);
            spamFeedListDivider = headerView.findViewById(R.id.viewSpamFeeedList);

            // The bottom bar is configured further down, after the pages exist, because its tab
            // listener drives the ViewPager.
            bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);

            //SetMenu
            tab1Title = Appconstant.localLanguageList.get(1244, "");
            // Tab titles come from the shared string table by numeric key, with "" when a key is
            // missing.
            tab2Title = Appconstant.localLanguageList.get(1245, "");
            tab3Title = Appconstant.localLanguageList.get(1246, "");
            tab4Title = Appconstant.localLanguageList.get(1247, "");

            // Every drawer label is set from the shared string table by key; a missing key gives
            // an empty row rather than an error.
            accountSettingsText.setText(Appconstant.localLanguageList.get(232, ""));
            groupWiseUserProfileText.setText(Appconstant.localLanguageList.get(233, ""));
            editGroupInfoText.setText(Appconstant.localLanguageList.get(234, ""));
            manageModulesText.setText(Appconstant.localLanguageList.get(235, ""));
            manageFeedSubjectText.setText(Appconstant.localLanguageList.get(236, ""));
            groupActivityText.setText(Appconstant.localLanguageList.get(237, ""));
            groupUsersText.setText(Appconstant.localLanguageList.get(238, ""));
            subGroupListText.setText(Appconstant.localLanguageList.get(239, ""));
            manageSubGroupText.setText(Appconstant.localLanguageList.get(240, ""));
            memberListText.setText(Appconstant.localLanguageList.get(241, ""));
            followingText.setText(Appconstant.localLanguageList.get(242, ""));
            followersText.setText(Appconstant.localLanguageList.get(243, ""));
            blockUsersText.setText(Appconstant.localLanguageList.get(244, ""));
            appSettingsText.setText(Appconstant.localLanguageList.get(245, ""));
            manageNoticeText.setText(Appconstant.localLanguageList.get(246, ""));
            changeLanguageText.setText(Appconstant.localLanguageList.get(247, ""));
            themeColorText.setText(Appconstant.localLanguageList.get(248, ""));
            reportProblemText.setText(Appconstant.localLanguageList.get(249, ""));
            deleteGroupText.setText(Appconstant.localLanguageList.get(250, ""));
            leaveGroupText.setText(Appconstant.localLanguageList.get(251, ""));
            feedbackToAdminText.setText(Appconstant.localLanguageList.get(252, ""));
            userFeedbackListText.setText(Appconstant.localLanguageList.get(253, ""));
            groupAdminText.setText(Appconstant.localLanguageList.get(254, ""));
            ratingReviewText.setText(Appconstant.localLanguageList.get(255, ""));
            rulesRegulationText.setText(Appconstant.localLanguageList.get(256, ""));
            privacyPoliceText.setText(Appconstant.localLanguageList.get(257, ""));
            quasabexText.setText(Appconstant.localLanguageList.get(258, ""));
            aboutText.setText(Appconstant.localLanguageList.get(259, ""));
            helpCenterText.setText(Appconstant.localLanguageList.get(260, ""));
            businessInquiryText.setText(Appconstant.localLanguageList.get(261, ""));
            userFeedbackToQuasabexText.setText(Appconstant.localLanguageList.get(262, ""));
            suggestGroupUserToFollowText.setText(Appconstant.localLanguageList.get(283, ""));
            spamFeedListText.setText(Appconstant.localLanguageList.get(287, ""));
            //End SetMenu

            userImage = localPrefs.getString("extra_user_image", "");
            // Profile values stay in fields until setDrawer fills the drawer header with them.
            userFirstName = localPrefs.getString("extra_user_f_name", "");
            userLastName = localPrefs.getString("extra_user_l_name", "");
            userPhone = localPrefs.getString("extra_user_phone", "");
            userUniqueName = localPrefs.getString("extra_user_unique_name", "");

            //Code for group details items setup
            ViewPager viewPager = MainActivityGroupDetails.this.viewPager;
            // Pages are added in the order FEED, MODULE, MEMBERS, INFO, so index 2 is the members
            // page that the member-list row and onItemClick jump to.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

            dashBoardFragment = new FragmentGroupDashBoard();
            modulesFragment = new FragmentGroupModules();
            membersFragment = new FragmentGroupMembers();
            detailInfoFragment = new FragmentGroupDetailInfo();

            // One argument bundle is shared by the modules, members and info fragments; the
            // dashboard gets its own bundle because it also needs screen_type.
            Bundle args = new Bundle();
            args.putInt("group_id", groupId);
            args.putString("group_name", groupName);
            modulesFragment.setArguments(args);
            membersFragment.setArguments(args);
            detailInfoFragment.setArguments(args);

            Bundle data = new Bundle();
            data.putInt("group_id", groupId);
            data.putString("group_name", groupName);
            data.putString("screen_type", screenType);
            dashBoardFragment.setArguments(data);

            adapter.addFragment(dashBoardFragment, "FEED");
            adapter.addFragment(modulesFragment, "MODULE");
            adapter.addFragment(membersFragment, "MEMBERS");
            adapter.addFragment(detailInfoFragment, "INFO");
            viewPager.setAdapter(adapter);
            // With four pages and an offscreen limit of 3, every page stays within range of any
            // selected page, so all four fragments are kept alive while switching tabs.
            MainActivityGroupDetails.this.viewPager.setOffscreenPageLimit(3);

            // Lets vector drawables used by the tab selectors load from resources on versions
            // before Lollipop.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            }
            AHBottomNavigationItem item1 = new AHBottomNavigationItem(tab1Title, R.drawable.tab_1_group_icon_selector, R.color.color_tab_1);
            AHBottomNavigationItem item2 = new AHBottomNavigationItem(tab2Title, R.drawable.tab_2_group_icon_selector, R.color.color_tab_2);
            AHBottomNavigationItem item3 = new AHBottomNavigationItem(tab3Title, R.drawable.tab_3_group_icon_selector, R.color.color_tab_3);
            AHBottomNavigationItem item4 = new AHBottomNavigationItem(tab4Title, R.drawable.tab_4_group_icon_selector, R.color.color_tab_3);
            // Sets the bar background and accent color; the title sizes are 10sp for the active
            // tab and 0 for the others.
            bottomNavigation.setDefaultBackgroundColor(getResources().getColor(R.color.color_bg_light));
            bottomNavigation.setAccentColor(Color.parseColor("#366a87"));
            bottomNavigation.setTitleTextSizeInSp(10, 0);
            bottomNavItems.add(item1);
            bottomNavItems.add(item2);
            bottomNavItems.add(item3);
            bottomNavItems.add(item4);
            bottomNavigation.addItems(bottomNavItems);
            bottomNavigation.setTranslucentNavigationEnabled(true);
            // Tapping a tab jumps the ViewPager to the same index without smooth scrolling;
            // returning true marks the tab as selected. When the pager already shows that page,
            // setCurrentItem returns early, so the two listeners do not keep calling each other.
            bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {

                @Override
                public boolean onTabSelected(int position, boolean wasSelected) {
                    if (MainActivityGroupDetails.this.viewPager != null) {
                        MainActivityGroupDetails.this.viewPager.setCurrentItem(position, false);
                    }
                    return true;
                }
            });

            //SetDrawer
            appSettingsLayout.setOnClickListener(MainActivityGroupDetails.this);
            // Every drawer row, header and toggle text is routed to this activity's onClick, which
            // tells them apart by view id.
            appSettingsLayout.setOnClickListener(MainActivityGroupDetails.this);
            headerProfileLayout.setOnClickListener(MainActivityGroupDetails.this);
            userImageView.setOnClickListener(MainActivityGroupDetails.this);
            changeImageView.setOnClickListener(MainActivityGroupDetails.this);
            accountSettingsToggleText.setOnClickListener(MainActivityGroupDetails.this);
            groupWiseUserProfileText.setOnClickListener(MainActivityGroupDetails.this);
            editGroupInfoText.setOnClickListener(MainActivityGroupDetails.this);
            manageModulesText.setOnClickListener(MainActivityGroupDetails.this);
            manageFeedSubjectText.setOnClickListener(MainActivityGroupDetails.this);
            groupActivityText.setOnClickListener(MainActivityGroupDetails.this);
            groupUsersToggleText.setOnClickListener(MainActivityGroupDetails.this);
            subGroupListText.setOnClickListener(MainActivityGroupDetails.this);
            manageSubGroupText.setOnClickListener(MainActivityGroupDetails.this);
            memberListText.setOnClickListener(MainActivityGroupDetails.this);
            followingText.setOnClickListener(MainActivityGroupDetails.this);
            followersText.setOnClickListener(MainActivityGroupDetails.this);
            blockUsersText.setOnClickListener(MainActivityGroupDetails.this);
            appSettingsToggleText.setOnClickListener(MainActivityGroupDetails.this);
            manageNoticeText.setOnClickListener(MainActivityGroupDetails.this);
            changeLanguageText.setOnClickListener(MainActivityGroupDetails.this);
            themeColorText.setOnClickListener(MainActivityGroupDetails.this);
            reportProblemToggleText.setOnClickListener(MainActivityGroupDetails.this);
            deleteGroupText.setOnClickListener(MainActivityGroupDetails.this);
            leaveGroupText.setOnClickListener(MainActivityGroupDetails.this);
            feedbackToAdminText.setOnClickListener(MainActivityGroupDetails.this);
            userFeedbackListText.setOnClickListener(MainActivityGroupDetails.this);
            groupAdminText.setOnClickListener(MainActivityGroupDetails.this);
            quasabexToggleText.setOnClickListener(MainActivityGroupDetails.this);
            aboutText.setOnClickListener(MainActivityGroupDetails.this);
            helpCenterText.setOnClickListener(MainActivityGroupDetails.this);
            businessInquiryText.setOnClickListener(MainActivityGroupDetails.this);
            userFeedbackToQuasabexText.setOnClickListener(MainActivityGroupDetails.this);
            suggestGroupUserToFollowText.setOnClickListener(MainActivityGroupDetails.this);
            spamFeedListText.setOnClickListener(MainActivityGroupDetails.this);

            // Section header layouts are registered as well, so tapping anywhere on a header row
            // behaves the same as tapping its +/- text.
            accountSettingsLayout.setOnClickListener(MainActivityGroupDetails.this);
            groupUsersLayout.setOnClickListener(MainActivityGroupDetails.this);
            appSettingsLayout.setOnClickListener(MainActivityGroupDetails.this);
            reportProblemLayout.setOnClickListener(MainActivityGroupDetails.this);
            ratingReviewLayout.setOnClickListener(MainActivityGroupDetails.this);
            rulesRegulationLayout.setOnClickListener(MainActivityGroupDetails.this);
            privacyPoliceLayout.setOnClickListener(MainActivityGroupDetails.this);
            quasabexLayout.setOnClickListener(MainActivityGroupDetails.this);

            //End SetDrawer

            this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Swiping pages updates the bottom bar, the reverse direction of the tab
                    // listener above.
                    bottomNavigation.setCurrentItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            // No extras means no group id, so the activity closes without showing anything.
            finish();
            return;
        }
    }

    // Close drawers
    private void closeDrawersDelayed() {
        // Closes any open drawer 50 ms later on the main thread's Handler, giving a just-started
        // activity time to begin its transition before the drawer animates shut.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawerLayout.closeDrawers();
            }
        }, 50);
    }

    // Toolbar buttons
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button reuses onBackPressed, so it follows the same screenType rule as the back
        // key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // The settings action opens the drawer anchored at the END side; the call then still falls
        // through to the superclass.
        if (item.getItemId() == R.id.action_grp_settings) {
            drawerLayout.openDrawer(GravityCompat.END);
        }
        return super.onOptionsItemSelected(item);
    }

    // Drawer menu item click handler
    @Override
    public void onClick(View v) {
        // Dispatches every drawer tap by view id; almost all cases do nothing until setDrawer has
        // stored a non-empty role.
        switch (v.getId()) {
            case R.id.imgNavUserImage:
            case R.id.realtiveNaveHeader:
                // Tapping the header or the avatar opens the full profile of the logged-in user,
                // passing userId under the "other_userID" key.
                if (!groupRole.equalsIgnoreCase("")) {
                    Intent intentUserProfile = new Intent(MainActivityGroupDetails.this, ActivityUserFullProfileDetailView.class);
                    intentUserProfile.putExtra("other_userID", userId);
                    startActivity(intentUserProfile);
                }
                break;

            // The change-image icon opens the same profile screen as the avatar, with the same
            // extra.
            case R.id.imgNavChangeImage:
                if (!groupRole.equalsIgnoreCase("")) {
                    Intent intentUserProfileEdit = new Intent(MainActivityGroupDetails.this, ActivityUserFullProfileDetailView.class);
                    intentUserProfileEdit.putExtra("other_userID", userId);
                    startActivity(intentUserProfileEdit);
                }
                break;

            case R.id.relativeAccountSettings:
            case R.id.txtPlusMiniusAccountSettings:
                if (!groupRole.equalsIgnoreCase("")) {
                    // Toggle rule shared by all four sections: a visible body is hidden with "+"
                    // and its divider hidden; otherwise the body, "-" and divider are shown.
                    if (subAccountSettingsLayout.getVisibility() == View.VISIBLE) {
                        subAccountSettingsLayout.setVisibility(View.GONE);
                        accountSettingsToggleText.setText("+");
                        accountSettingsDivider.setVisibility(View.GONE);
                    } else {
                        subAccountSettingsLayout.setVisibility(View.VISIBLE);
                        accountSettingsToggleText.setText("-");
                        accountSettingsDivider.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.txtGroupWiseUserProfile:
                if (!groupRole.equalsIgnoreCase("")) {
                    // Schedules closeLeftDrawerDelayed, which acts only if a START-side drawer is
                    // open after 500 ms, then opens the group-wise profile with the identity
                    // string stored by ChangeGroupStatusAndGetOtherAccess.
                    closeLeftDrawerDelayed();
                    Intent intentGroupWiseProfile = new Intent(MainActivityGroupDetails.this, ActivityGroupWiseUserProfile.class);
                    intentGroupWiseProfile.putExtra("group_id", groupId);
                    intentGroupWiseProfile.putExtra("group_name", groupName);
                    intentGroupWiseProfile.putExtra("strGroupWiseUserProfile", identity);
                    startActivity(intentGroupWiseProfile);
                }
                break;

            case R.id.txtEditGropuInfo:
                if (!groupRole.equalsIgnoreCase("")) {
                    closeLeftDrawerDelayed();
                    // The edit screen is told the "type" is "normal" along with the group id and
                    // name.
                    Intent intentEditGroup = new Intent(MainActivityGroupDetails.this, ActivityEditGroupAllDetails.class);
                    intentEditGroup.putExtra("group_id", groupId);
                    intentEditGroup.putExtra("group_name", groupName);
                    intentEditGroup.putExtra("type", "normal");
                    startActivity(intentEditGroup);
                }
                break;

            case R.id.txtManageModules:
                if (!groupRole.equalsIgnoreCase("")) {
                    // The new screen starts first and the drawer closes 50 ms later, so the close
                    // animation plays under the transition.
                    Intent intent = new Intent(MainActivityGroupDetails.this, ActivityGroupModulesActiveInactive.class);
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("group_name", groupName);
                    startActivity(intent);
                    closeDrawersDelayed();
                }
                break;

            case R.id.txtManageFeedSubject:
                if (!groupRole.equalsIgnoreCase("")) {
                    Intent intentEditSub = new Intent(MainActivityGroupDetails.this, ActivityGroupSubjectEdit.class);
                    intentEditSub.putExtra("group_id", groupId);
                    intentEditSub.putExtra("group_name", groupName);
                    startActivity(intentEditSub);
                    closeDrawersDelayed();
                }
                break;

            // The group activity row has no action; setDrawer hides it for every role.
            case R.id.txtGropuActivity:
                break;

            case R.id.relativeGropuUsers:
            case R.id.txtPlusMiniusGropuUsers:
                if (!groupRole.equalsIgnoreCase("")) {
                    if (subGroupUsersLayout.getVisibility() == View.VISIBLE) {
                        subGroupUsersLayout.setVisibility(View.GONE);
                        groupUsersToggleText.setText("+");
                        groupUsersDivider.setVisibility(View.GONE);
                    } else {
                        subGroupUsersLayout.setVisibility(View.VISIBLE);
                        groupUsersToggleText.setText("-");
                        groupUsersDivider.setVisibility(View.VISIBLE);
                    }
                }
                break;

            // The sub-group list and manage-sub-group rows open the same SubGroupListActivity with
            // the same extras, including the role, which lets that screen decide what to allow.
            case R.id.txtSubGroupList:
                if (!groupRole.equalsIgnoreCase("")) {

                    Intent intentSubGroup = new Intent(MainActivityGroupDetails.this, SubGroupListActivity.class);
                    intentSubGroup.putExtra("group_id", groupId);
                    intentSubGroup.putExtra("group_name", groupName);
                    intentSubGroup.putExtra("group_role", groupRole);
                    startActivity(intentSubGroup);
                    closeDrawersDelayed();
                }
                break;

            case R.id.txtManageSubGroup:
                if (!groupRole.equalsIgnoreCase("")) {
                    Intent intent = new Intent(MainActivityGroupDetails.this, SubGroupListActivity.class);
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("group_name", groupName);
                    intent.putExtra("group_role", groupRole);
                    startActivity(intent);
                    closeDrawersDelayed();
                }
                break;

            // Closes the drawer immediately, then after 100 ms switches to page index 2, the
            // members page, with smooth scrolling; any exception from the pager is only printed.
            case R.id.txtMemberList:
                if (!groupRole.equalsIgnoreCase("")) {
                    drawerLayout.closeDrawers();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (viewPager != null) {
                                    viewPager.setCurrentItem(2, true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 100);
                }
                break;

            case R.id.txtFollowing:
                if (!groupRole.equalsIgnoreCase("")) {
                    closeDrawersDelayed();
                    // Following and followers each open their list screen keyed by group id and
                    // name.
                    Intent intentFollow = new Intent(MainActivityGroupDetails.this, ActivityFollowingList.class);
                    intentFollow.putExtra("group_id", groupId);
                    intentFollow.putExtra("group_name", groupName);
                    startActivity(intentFollow);
                }
                break;

            case R.id.txtSugestGroupUserToFollow:
                if (!groupRole.equalsIgnoreCase("")) {
                    // Opens the follow-suggestion screen for this group; setDrawer hides this row
                    // for every role other than admin.
                    Intent intent = new Intent(MainActivityGroupDetails.this, ActivityGropuFollowSuggestToUser.class);
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("group_name", groupName);
                    startActivity(intent);
                    closeDrawersDelayed();
                }
                break;

            case R.id.txtFollowers:
                if (!groupRole.equalsIgnoreCase("")) {
                    closeDrawersDelayed();
                    Intent intentNotice = new Intent(MainActivityGroupDetails.this, ActivityFollowerUserList.class);
                    intentNotice.putExtra("group_id", groupId);
                    intentNotice.putExtra("group_name", groupName);
                    startActivity(intentNotice);
                }
                break;

            case R.id.txtBlockUsers:
                // The drawer close here is not gated, so it runs even before a role is set; only
                // the launch of the block list waits for a role.
                closeDrawersDelayed();
                if (!groupRole.equalsIgnoreCase("")) {
                    Intent intentBlockList = new Intent(MainActivityGroupDetails.this, ActivityUserBlockList.class);
                    intentBlockList.putExtra("group_id", groupId);
                    intentBlockList.putExtra("group_name", groupName);
                    startActivity(intentBlockList);
                }
                break;

            case R.id.relativeAppSettings:
            case R.id.txtAppSettongPlusMinius:
                if (!groupRole.equalsIgnoreCase("")) {
                    if (subAppSettingsLayout.getVisibility() == View.VISIBLE) {
                        subAppSettingsLayout.setVisibility(View.GONE);
                        appSettingsToggleText.setText("+");
                        appSettingsDivider.setVisibility(View.GONE);
                    } else {
                        subAppSettingsLayout.setVisibility(View.VISIBLE);
                        appSettingsToggleText.setText("-");
                        appSettingsDivider.setVisibility(View.VISIBLE);
                    }
                }
                break;


            case R.id.txtManageNotice:
                if (!groupRole.equalsIgnoreCase("")) {
                    closeDrawersDelayed();
                    Intent intentNotice = new Intent(MainActivityGroupDetails.this, ActivityNotificationSettingsScreen.class);
                    // The notification settings screen takes "id" and "name" keys rather than
                    // "group_id", and is_group_portfolio 0 marks a group rather than a portfolio.
                    intentNotice.putExtra("id", groupId);
                    intentNotice.putExtra("name", groupName);
                    intentNotice.putExtra("is_group_portfolio", 0);
                    startActivity(intentNotice);
                }
                break;

            case R.id.txtChangeLanguage:
                if (!groupRole.equalsIgnoreCase("")) {
                    // Opens the app language screen with no extras; labels here are not refreshed
                    // by this class after it returns.
                    Intent intent = new Intent(MainActivityGroupDetails.this, ActivityChageAppLanguage.class);
                    startActivity(intent);
                    closeDrawersDelayed();
                }
                break;

            case R.id.txtThemeColor:
                // Theme color only closes the drawer, and does so regardless of role.
                closeDrawersDelayed();
                break;

            case R.id.relativeReportProblem:
            case R.id.txtReportProblemPlusMinius:
                if (!groupRole.equalsIgnoreCase("")) {
                    if (subReportProblemLayout.getVisibility() == View.VISIBLE) {
                        subReportProblemLayout.setVisibility(View.GONE);
                        reportProblemToggleText.setText("+");
                        reportProblemDivider.setVisibility(View.GONE);
                    } else {
                        subReportProblemLayout.setVisibility(View.VISIBLE);
                        reportProblemToggleText.setText("-");
                        reportProblemDivider.setVisibility(View.VISIBLE);
                    }
                }
                break;

            // The message key depends on the group's status as the feed loaded it or the last
            // disable call returned it. Dialog id 1 routes the answer to the disable call.
            case R.id.txtDeleteGroup:
                // Example: after ChangeGroupStatusAndGetOtherAccess(1, ...) groupStatus is 1, so
                // the dialog shows key 861; both branches use keys 327 and 328 for the two
                // buttons.
                if (!groupRole.equalsIgnoreCase("")) {
                    if (groupStatus == 0) {
                        Utils.DialogForConfirmationRequest(MainActivityGroupDetails.this, 0, "", Appconstant.localLanguageList.get(862, ""), Appconstant.localLanguageList.get(327, ""), Appconstant.localLanguageList.get(328, ""), 1, dialogListener);
                    } else {
                        Utils.DialogForConfirmationRequest(MainActivityGroupDetails.this, 0, "", Appconstant.localLanguageList.get(861, ""), Appconstant.localLanguageList.get(327, ""), Appconstant.localLanguageList.get(328, ""), 1, dialogListener);
                    }
                }
                break;

            case R.id.txtLeaveGroup:
                if (!groupRole.equalsIgnoreCase("")) {
                    // Dialog id 0 sends a positive answer to the remove-from-group call in
                    // DialogConfirmationClickAction; this message is a fixed English string, not a
                    // table lookup.
                    Utils.DialogForConfirmationRequest(MainActivityGroupDetails.this, 0, "", "Remove From Group", Appconstant.localLanguageList.get(327, ""), Appconstant.localLanguageList.get(328, ""), 0, dialogListener);
                }
                break;

            case R.id.txtFeedbackToAdmin:
                if (!groupRole.equalsIgnoreCase("")) {
                    closeDrawersDelayed();
                    // The feedback-to-admin, feedback-list and spam-list screens all receive
                    // is_group_portfolio 0 with the group id and name; the spam list also gets the
                    // role.
                    Intent intentFeedBack = new Intent(MainActivityGroupDetails.this, ActivitySpamForGroup.class);
                    intentFeedBack.putExtra("is_group_portfolio", 0);
                    intentFeedBack.putExtra("group_id", groupId);
                    intentFeedBack.putExtra("group_name", groupName);
                    startActivity(intentFeedBack);
                }
                break;

            case R.id.txtUserFeedBackList:
                if (!groupRole.equalsIgnoreCase("")) {
                    closeDrawersDelayed();
                    Intent intentFeedBackList = new Intent(MainActivityGroupDetails.this, ActivityGroupFeedBackListForAdmin.class);
                    intentFeedBackList.putExtra("is_group_portfolio", 0);
                    intentFeedBackList.putExtra("group_id", groupId);
                    intentFeedBackList.putExtra("group_name", groupName);
                    startActivity(intentFeedBackList);
                }
                break;

            case R.id.txtSpamFeeedList:
                if (!groupRole.equalsIgnoreCase("")) {
                    closeDrawersDelayed();
                    Intent intentSpamFeedList = new Intent(MainActivityGroupDetails.this, ActivitySpamableFeedListForAdmin.class);
                    intentSpamFeedList.putExtra("is_group_portfolio", 0);
                    intentSpamFeedList.putExtra("group_id", groupId);
                    intentSpamFeedList.putExtra("group_name", groupName);
                    intentSpamFeedList.putExtra("group_role", groupRole);
                    startActivity(intentSpamFeedList);
                }
                break;

            case R.id.txtGropuAdmin:
                // Needs both a role and the dashboard fragment, whose getAdminUserId supplies the
                // profile to open.
                if (!groupRole.equalsIgnoreCase("") && dashBoardFragment != null) {
                    Intent intentUserProfileDetails = new Intent(MainActivityGroupDetails.this, ActivityUserFullProfileDetailView.class);
                    intentUserProfileDetails.putExtra("other_userID", dashBoardFragment.getAdminUserId());
                    startActivity(intentUserProfileDetails);
                }
                break;

            case R.id.relativeRatingReview:
                if (!groupRole.equalsIgnoreCase("")) {
                    // Closes the drawer at once, then opens this app's store listing with an
                    // ACTION_VIEW intent built from the package name; if no app can handle it, the
                    // exception is caught and printed.
                    drawerLayout.closeDrawers();
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.relativeRulesRegulation:
                if (!groupRole.equalsIgnoreCase("")) {
                    // The rules list receives the role so it can tell what the current member may
                    // do there.
                    Intent intent = new Intent(MainActivityGroupDetails.this, ActivityGroupRulesRegulationList.class);
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("group_name", groupName);
                    intent.putExtra("group_role", groupRole);
                    startActivity(intent);
                    closeDrawersDelayed();
                }
                break;

            case R.id.relativePrivacyPolice:
                if (!groupRole.equalsIgnoreCase("")) {
                    // Privacy, about, help center and business inquiry each open a URL from string
                    // resources through Utils.OpenUrlInBrowser and then close the drawer.
                    Utils.OpenUrlInBrowser(MainActivityGroupDetails.this, getResources().getString(R.string.url_group_side_drawer_privacy_policy));
                    closeDrawersDelayed();
                }
                break;

            case R.id.relativeQuasabex:
            case R.id.txtQuasabexPlusMinues:
                if (!groupRole.equalsIgnoreCase("")) {
                    if (subQuasabexLayout.getVisibility() == View.VISIBLE) {
                        subQuasabexLayout.setVisibility(View.GONE);
                        quasabexToggleText.setText("+");
                        quasabexDivider.setVisibility(View.GONE);
                    } else {
                        subQuasabexLayout.setVisibility(View.VISIBLE);
                        quasabexToggleText.setText("-");
                        quasabexDivider.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.txtAbout:
                if (!groupRole.equalsIgnoreCase("")) {
                    Utils.OpenUrlInBrowser(MainActivityGroupDetails.this, getResources().getString(R.string.url_group_side_drawer_about));
                    closeDrawersDelayed();
                }
                break;

            case R.id.txtHelpCenter:
                if (!groupRole.equalsIgnoreCase("")) {
                    Utils.OpenUrlInBrowser(MainActivityGroupDetails.this, getResources().getString(R.string.url_group_side_drawer_help_center));
                    closeDrawersDelayed();
                }
                break;

            case R.id.txtBusineddInquiry:
                if (!groupRole.equalsIgnoreCase("")) {
                    Utils.OpenUrlInBrowser(MainActivityGroupDetails.this, getResources().getString(R.string.url_group_side_drawer_business_inquiry));
                    closeDrawersDelayed();
                }
                break;

            case R.id.txtUserFeedBackToTient:
                if (!groupRole.equalsIgnoreCase("")) {
                    // Opens the app-level feedback form with the group id, name and role, then
                    // closes the drawer after the delay.
                    Intent intentSpamQuasabex = new Intent(MainActivityGroupDetails.this, ActivitySpamForQuasabexApp.class);
                    intentSpamQuasabex.putExtra("is_group_portfolio", 0);
                    intentSpamQuasabex.putExtra("group_id", groupId);
                    intentSpamQuasabex.putExtra("group_name", groupName);
                    intentSpamQuasabex.putExtra("group_role", groupRole);
                    startActivity(intentSpamQuasabex);
                    closeDrawersDelayed();
                }
                break;
        }
    }


    /**
     * Waits 500 ms, then closes only the START-side drawer and only if it is open; drawers on
     * other sides are left as they are.
     */
    private void closeLeftDrawerDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                }
            }
        }, 500);
    }

    /**
     * Exit animation, the counterpart of the pair set at the start of onCreate.
     */
    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onItemClick(final String itemType) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (itemType.equalsIgnoreCase("member")) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(2, true);
                    }
                }
            }
        }, 100);
    }

    // This method access from confirmation dialog class
    @Override
    public void DialogConfirmationClickAction(boolean result, int id) {
        // Id 0 is the leave request and id 1 the enable/disable request; a negative answer (result
        // false) does nothing in either case.
        if (id == 0) {
            if (result) {
                // Checks connectivity first; without a network only a no-internet toast is shown
                // and no request is made.
                if (Utils.isNetworkAvailable(MainActivityGroupDetails.this)) {
                    Utils.hideKeyboard(MainActivityGroupDetails.this);
                    Utils.ShowProgressDialog(MainActivityGroupDetails.this, Appconstant.localLanguageList.get(950, ""));
                    // The header hash concatenates userId, accessToken, groupId and languageCode
                    // in that order; for userId "12", token "ab", groupId 7 and "en" the input is
                    // "12ab7en".
                    String strHeaderData = userId + accessToken + groupId + languageCode;
                    String strHit = Utils.calculateHeader(strHeaderData);
                    QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);
                    Call<SimpleMsgModel> callback = quasabexAPI.RemoveFromgroupUserSide(strHit, userId, accessToken, languageCode, groupId);
                    // Retrofit delivers the callback asynchronously; the progress dialog shown
                    // above is hidden first in both onResponse and onFailure.
                    callback.enqueue(new Callback<SimpleMsgModel>() {
                        @Override
                        public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                            Utils.HideProgressDialog();
                            try {
                                if (response.isSuccessful()) {
                                    // msgcode 1 shows the message and opens MainActivity with
                                    // "_from" set to "splash" and no animation, then finishes; 0
                                    // only shows the message; 99 does nothing; any other code is
                                    // ignored. A null body throws inside the try and is only
                                    // printed.
                                    if (response.body().getMsgcode() == 1) {
                                        Utils.showToastShort(response.body().getMessage() + "", MainActivityGroupDetails.this);
                                        Intent intent = new Intent(MainActivityGroupDetails.this, MainActivity.class);
                                        intent.putExtra("_from", "splash");
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                        finish();
                                    } else if (response.body().getMsgcode() == 0) {
                                        Utils.showToastShort(response.body().getMessage() + "", MainActivityGroupDetails.this);
                                    } else if (response.body().getMsgcode() == 99) {

                                    } else if (response.body().getMsgcode() == 100) {
                                        // msgcode 100 clears all local preferences, finishes, and
                                        // starts the splash screen with CLEAR_TASK and NEW_TASK so
                                        // the whole back stack is dropped.
                                        Utils.showToastShort(response.body().getMessage(), MainActivityGroupDetails.this);
                                        localPrefs.edit().clear().apply();
                                        finish();
                                        Intent intent = new Intent(MainActivityGroupDetails.this, SplashScreenActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                            Utils.HideProgressDialog();
                            // A canceled call stays silent; any other failure is only printed,
                            // with no message to the user.
                            if (!call.isCanceled()) {
                                t.printStackTrace();
                            }
                        }
                    });
                } else {
                    Utils.showToastShortForNoInternet(MainActivityGroupDetails.this);
                }
            }
        } else if (id == 1) {
            if (result) {
                if (Utils.isNetworkAvailable(MainActivityGroupDetails.this)) {
                    Utils.hideKeyboard(MainActivityGroupDetails.this);
                    Utils.ShowProgressDialog(MainActivityGroupDetails.this, Appconstant.localLanguageList.get(950, ""));
                    // Here the order differs from the leave call: userId, accessToken,
                    // languageCode, then groupId, so the same values give "12aben7".
                    String strHeaderData = userId + accessToken + languageCode + groupId;
                    String strHit = Utils.calculateHeader(strHeaderData);
                    QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);
                    Call<DataGroupFlag> callback = quasabexAPI.DisableGroup(strHit, userId, accessToken, languageCode, groupId);
                    callback.enqueue(new Callback<DataGroupFlag>() {
                        @Override
                        public void onResponse(Call<DataGroupFlag> call, Response<DataGroupFlag> response) {
                            Utils.HideProgressDialog();
                            try {
                                if (response.isSuccessful()) {
                                    if (response.body().getMsgcode() == 1) {
                                        // The server's new status replaces groupStatus and
                                        // relabels the delete row with the same keys and colors as
                                        // ChangeGroupStatusAndGetOtherAccess, so the next tap on
                                        // that row picks the message for the new state.
                                        groupStatus = response.body().getStatus();
                                        if (groupStatus == 1) {
                                            deleteGroupText.setText(Appconstant.localLanguageList.get(691, ""));
                                            deleteGroupText.setTextColor(getResources().getColor(R.color.color_enable));
                                        } else {
                                            deleteGroupText.setText(Appconstant.localLanguageList.get(692, ""));
                                            deleteGroupText.setTextColor(getResources().getColor(R.color.color_disable));
                                        }
                                        Utils.showToastShort(response.body().getMessage() + "", MainActivityGroupDetails.this);
                                    } else if (response.body().getMsgcode() == 0) {
                                        Utils.showToastShort(response.body().getMessage() + "", MainActivityGroupDetails.this);
                                    } else if (response.body().getMsgcode() == 99) {

                                    } else if (response.body().getMsgcode() == 100) {
                                        // Same session-reset path as the leave call: clear
                                        // preferences, finish, restart at the splash screen in a
                                        // fresh task.
                                        Utils.showToastShort(response.body().getMessage(), MainActivityGroupDetails.this);
                                        localPrefs.edit().clear().apply();
                                        finish();
                                        Intent intent = new Intent(MainActivityGroupDetails.this, SplashScreenActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<DataGroupFlag> call, Throwable t) {
                            Utils.HideProgressDialog();
                            if (!call.isCanceled()) {
                                t.printStackTrace();
                            }
                        }
                    });
                } else {
                    Utils.showToastShortForNoInternet(MainActivityGroupDetails.this);
                }
            }
        }
    }

    /**
     * Inflates the menu that provides action_grp_settings, the item that opens the drawer;
     * returning true shows it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_grp_setting, menu);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        if (modulesFragment != null) {
            modulesFragment.onActivityResult(requestCode, resultCode, returnIntent);
        } else if (detailInfoFragment != null) {
            modulesFragment.onActivityResult(requestCode, resultCode, returnIntent);
        } else if (membersFragment != null) {
            membersFragment.onActivityResult(requestCode, resultCode, returnIntent);
        }
    }

    @Override
    public void onBackPressed() {
        if (screenType == null) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("_from", "splash");
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Records the group status and relabels the delete row (key 691 with the enable color for 1,
     * key 692 with the disable color otherwise), shows either the stored phone number or the
     * parsed group identity under the user's name, and keeps the six access flags in fields; this
     * class copies them to Appconstant only in onRestart.
     */
    public void ChangeGroupStatusAndGetOtherAccess(int status, String strGroupProfile, int isPostEdit, int isPostDelete, int isInviteAccess, int isMemberInfo, int isPeopleSuggestFollow, int isSubGroupPrivacy) {
        groupStatus = status;
        if (groupStatus == 1) {
            deleteGroupText.setText(Appconstant.localLanguageList.get(691, ""));
            deleteGroupText.setTextColor(getResources().getColor(R.color.color_enable));
        } else {
            deleteGroupText.setText(Appconstant.localLanguageList.get(692, ""));
            deleteGroupText.setTextColor(getResources().getColor(R.color.color_disable));
        }

        // An empty profile string falls back to the phone number from preferences; any other value
        // is passed to Utils.parseIdentity for display.
        if (strGroupProfile.equalsIgnoreCase("")) {
            userRelationText.setText(userPhone);

        } else {
            userRelationText.setText(Utils.parseIdentity(this, strGroupProfile));
        }

        // Assigning the flags replaces their -1 markers, which is what lets onRestart republish
        // them instead of leaving the screen.
        identity = strGroupProfile;
        postEditAccess = isPostEdit;
        postDeleteAccess = isPostDelete;
        inviteAccess = isInviteAccess;
        memberDirDetailAccess = isMemberInfo;
        allowFollowAccess = isPeopleSuggestFollow;
        allowPriorityAccess = isSubGroupPrivacy;
    }

    /**
     * Storing a non-empty role is what unlocks the gated drawer actions. The avatar loads through
     * Glide with the same default icon as placeholder, error and fallback image, so a missing or
     * failed image still shows that icon.
     */
    public void setDrawer(String role) {
        groupRole = role;
        GlideApp.with(MainActivityGroupDetails.this).load(userImage).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(userImageView);
        userNameText.setText(userFirstName + " " + userLastName);
        uniqueNameText.setText(userUniqueName);
        // The role is compared to "admin" ignoring case, so "Admin" also takes this branch; any
        // other role, including an empty one, gets the member layout, where management rows such
        // as edit, modules, delete and spam list are hidden.
        if (groupRole.equalsIgnoreCase("admin")) {
            subGroupListText.setVisibility(View.GONE);
            subGroupListDivider.setVisibility(View.GONE);

            leaveGroupText.setVisibility(View.GONE);
            leaveGroupDivider.setVisibility(View.GONE);
            feedbackToAdminText.setVisibility(View.GONE);
            feedbackToAdminDivider.setVisibility(View.GONE);

            groupAdminText.setVisibility(View.GONE);
            userFeedbackListDivider.setVisibility(View.GONE);

            themeColorText.setVisibility(View.GONE);
            changeLanguageDivider.setVisibility(View.GONE);

            groupActivityText.setVisibility(View.GONE);
            manageFeedSubjectDivider.setVisibility(View.GONE);
        } else {
            // Member branch: hides the admin-only rows and their dividers, leaving leave group,
            // feedback to admin and the group admin link visible.
            groupWiseUserProfileDivider.setVisibility(View.GONE);
            editGroupInfoText.setVisibility(View.GONE);
            editGroupInfoDivider.setVisibility(View.GONE);
            manageModulesText.setVisibility(View.GONE);
            manageModulesDivider.setVisibility(View.GONE);
            manageFeedSubjectText.setVisibility(View.GONE);
            manageFeedSubjectDivider.setVisibility(View.GONE);
            manageSubGroupText.setVisibility(View.GONE);
            manageSubGroupDivider.setVisibility(View.GONE);
            blockUsersText.setVisibility(View.GONE);
            followersDivider.setVisibility(View.GONE);
            deleteGroupText.setVisibility(View.GONE);
            deleteGroupDivider.setVisibility(View.GONE);
            userFeedbackListText.setVisibility(View.GONE);
            spamFeedListDivider.setVisibility(View.GONE);
            spamFeedListText.setVisibility(View.GONE);
            userFeedbackListDivider.setVisibility(View.GONE);
            suggestGroupUserToFollowText.setVisibility(View.GONE);
            suggestGroupUserToFollowDivider.setVisibility(View.GONE);
            themeColorText.setVisibility(View.GONE);
            changeLanguageDivider.setVisibility(View.GONE);
            groupActivityText.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (postEditAccess != -1 && postDeleteAccess != -1 && inviteAccess != -1 && memberDirDetailAccess != -1 && allowFollowAccess != -1 && allowPriorityAccess != -1) {
            Appconstant.Gis_post_edit_access = postEditAccess;
            Appconstant.Gis_post_delete_access = postDeleteAccess;
            Appconstant.Gis_invite_access = inviteAccess;
            Appconstant.Gis_member_dir_detail_access = memberDirDetailAccess;
            Appconstant.Gis_allow_follow_access = allowFollowAccess;
            Appconstant.Gis_allow_priority_access = allowPriorityAccess;
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("_from", "splash");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
