/*
 * Shows one group's dashboard: a paged feed of posts with strips of sub-groups, join requests,
 * suggested groups and portfolios, and turns taps on those rows into screens, dialogs and server
 * calls. loadFeed calls fetchGroupFeed. A response at feedOffset 0 empties and refills the lists,
 * stores the group role and copies the group's access flags into static Appconstant fields. Later
 * pages requested from the scroll listener are appended behind a null placeholder row. The click
 * handler reads those lists, the role and the flags. Activity results and bus events, delivered
 * between onStart and onStop, patch a post in place or reload from offset 0.
 */
package fragment.group;

import adapter.group.AdapterGroupDashBoardPosts;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.otto.Subscribe;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;
import com.quasabex.startupWeb.appDashboard.MainActivity;
import com.quasabex.startupWeb.appFunction.ActivityAppMaintenance;
import com.quasabex.startupWeb.appFunction.ActivityAppUpdate;
import com.quasabex.startupWeb.appFunction.ActivitySyncAppLanguage;
import com.quasabex.startupWeb.appFunction.ActivityTotalAppAccessDenied;
import com.quasabex.startupWeb.appFunction.ActivityYourAccountDisableByYou;
import com.quasabex.startupWeb.group.ActivityAllGroupPortfolioModuleFeedByKeyHash;
import com.quasabex.startupWeb.group.ActivityCommentLikeViews;
import com.quasabex.startupWeb.group.ActivityGroupAdminSettings;
import com.quasabex.startupWeb.group.ActivityGroupFeedByPostType;
import com.quasabex.startupWeb.group.ActivityGroupJoinFollowDetailView;
import com.quasabex.startupWeb.group.ActivityGroupNormalUserSettings;
import com.quasabex.startupWeb.group.ActivityGroupSubGroupPostDetailView;
import com.quasabex.startupWeb.group.ActivityPendingJoiningRequest;
import com.quasabex.startupWeb.group.ActivityQRgeneratorForGroup;
import com.quasabex.startupWeb.group.AddGroupPostActivity;
import com.quasabex.startupWeb.group.MainActivityGroupDetails;
import com.quasabex.startupWeb.groupPortfolio.ActivityGroupPortfolioAccesDeniedScreen;
import com.quasabex.startupWeb.groupPortfolio.ActivityGroupPortfolioMaintananceMode;
import com.quasabex.startupWeb.module.ActivityModuleScreenDesignView19;
import com.quasabex.startupWeb.module.ActivityModuleScreenDesignView23SubData;
import com.quasabex.startupWeb.module.ActivityModuleScreenDesignView8SubData;
import com.quasabex.startupWeb.module.ActivityModuleScreenDesignViewDetails1786;
import com.quasabex.startupWeb.portfolio.ActivityPortfolioForFollowDetailView;
import com.quasabex.startupWeb.portfolio.MainActivityPortFolioDetails;
import com.quasabex.startupWeb.subgroup.ActivityCreateSubGroup;
import com.quasabex.startupWeb.subgroup.SubGroupListActivity;
import com.quasabex.startupWeb.subgroup.SubGroupPostListActivity;
import com.quasabex.startupWeb.userProfile.ActivityComplusaryUpdateUserPrimaryProfile;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlobalBusEvents;
import customclass.HidingScrollListener;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;

import listener.ConfirmationDialogListner;
import listener.PostActionListener;

import model.SimpleMsgModel;
import model.SplashModel;
import model.group.DataGroupJoiningRequest;
import model.group.GroupFeedPostModel;
import model.localModelData.DataLocalForImageShare;
import model.localModelData.DataLocalForLikeCommentView;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.localModelData.DataLocalForThreeDotDialog;
import model.module.DataAllPortfolioForBusinessDir;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Besides being the fragment, it serves as the click handler for the error panel, the back-to-top
 * message and the invite bar. It also receives the confirmation dialog answers and the post action
 * callbacks, so these three interfaces all lead back into the same lists and fields declared
 * below.
 */
public class FragmentGroupDashBoard extends Fragment
        implements View.OnClickListener, ConfirmationDialogListner,
        PostActionListener {
    /**
     * Hidden by loadFeed while the full-screen spinner runs, and made visible again at the end of
     * a feed response or failure. Its pull-to-refresh gesture calls refreshFeed, which reloads
     * from offset 0.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * loaderView is the full-screen spinner that loadFeed shows; the first-page response or a
     * failure hides it. errorView is the full-screen panel that showErrorState fills, and tapping
     * it runs loadFeed again through onClick.
     */
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;
    /**
     * Set to this fragment in onCreate and handed to Utils.DialogForConfirmationRequest, so the
     * confirmation answers for join requests and suggested groups come back to
     * DialogConfirmationClickAction with the click type chosen at the tap.
     */
    private ConfirmationDialogListner dialogListener;
    /**
     * Invite bar at the bottom. Its visibility is driven by the HidingScrollListener added in
     * onViewCreated, and a tap on it opens a plain-text share chooser in onClick.
     */
    private RelativeLayout bottomLayout;
    /**
     * Back-to-top message. A page load that leaves more than 25 posts shows it; a delayed task
     * hides it again. Tapping it hides it and reloads the feed when more than 15 posts are loaded.
     */
    RelativeLayout topBackLayout;
    private TextView backToTopText, shareText;
    /**
     * Shared SQLite helper. The first feed page writes the group's total post count into it, and
     * the sub-group strip reads each sub-group's stored count from it to work out unseen posts.
     */
    private SqliteDB db;
    RecyclerView postsRecyclerView;
    /**
     * Built once in onViewCreated over the same list objects declared here, so every list change
     * below is made in place and followed by a notify call; assigning a new list to one of these
     * fields would leave the adapter showing the old one.
     */
    AdapterGroupDashBoardPosts adapter;
    /**
     * Holds the listener passed to TedPermission for the contacts check; requestContactsPermission
     * replaces it on each request.
     */
    PermissionListener permissionListener;
    private SharedPreferences userActivityPrefs;
    /**
     * The most recent feed request. Its callback tests call.isCanceled() on failure, so a
     * cancelled request leaves the list and spinners untouched.
     */
    private Call<GroupFeedPostModel> feedCall;
    SharedPreferences localPrefs;
    private SharedPreferences verifyPrefs;
    /**
     * Shared by respondJoinRequest and respondSuggestedGroup; it holds whichever of the two
     * requests was sent last.
     */
    private Call<SimpleMsgModel> joinCall;
    /**
     * Checked before a tapped file is downloaded and opened through Utils.DownloadAndOpenFile
     * (click type 6903).
     */
    private boolean canDownloadFile = true;
    /**
     * Request codes matched in onActivityResult. Results under moduleRequestCode reload the feed
     * when they carry is_refresh. Results under joinRequestCode clear the join-request strip and
     * reload. The add-post and create-sub-group screens use the literal code 1484 instead.
     */
    private final int moduleRequestCode = 5071,
            joinRequestCode = 7861;
    /**
     * Set on each tap in the suggested-group strip and read later when the confirmation dialog
     * answers with click type 11 (action 1) or 10 (action 0).
     */
    private GroupFeedPostModel.SuggestedGroupList selectedSuggestion = null;
    private int pageNumber = 1;
    /**
     * Taken from the URL of the first post in each non-empty page. An empty value changes the
     * invite text, sends admins straight to the QR screen, and can hide the QR share row.
     */
    String inviteLink = "";
    /**
     * Feed rows in display order. While a next page loads, a null placeholder sits at the end; the
     * page callback removes it at removedPosition before inserting the new posts.
     */
    ArrayList<GroupFeedPostModel.PostFeedArray> posts = new ArrayList<>();
    /**
     * Per-module rights received with the first page. Click handling and buildModuleDetails find
     * the entry whose moduleId matches a post and read the first element of its access array; a
     * post whose module is absent keeps the default "0" rights.
     */
    private ArrayList<GroupFeedPostModel.ModuleAccessList> moduleAccessList = new ArrayList<>();
    /**
     * Sub-groups for the strip. When the server returns any, a null is appended after them. The
     * strip's tap handler indexes this list directly with the clicked position.
     */
    private ArrayList<GroupFeedPostModel.SubGroupList> subGroups = new ArrayList<>();
    /**
     * Pending join requests for the strip, followed by a null view-more entry once loaded.
     * DialogConfirmationClickAction removes the answered entry locally before respondJoinRequest
     * sends it.
     */
    ArrayList<DataGroupJoiningRequest.AllJoinRequestList> joinRequests = new ArrayList<>();
    private ArrayList<GroupFeedPostModel.SuggestedGroupList> suggestedGroups = new ArrayList<>();
    /**
     * Non-zero updated timestamps of every post loaded since the last reload. The smallest one
     * becomes the next page's offset, so pages move back in time.
     */
    private ArrayList<Long> updatedDates = new ArrayList<>();
    /**
     * Portfolio strip data. Each first-page response resets it to a single null entry. The
     * app-site tap with type 20362 indexes it by position.
     */
    ArrayList<DataAllPortfolioForBusinessDir.MixPortfolioSearchList> portfolios = new ArrayList<>();
    /**
     * Session values read from the local preferences in onCreate. userId and accessToken default
     * to "x" when absent, and the language code defaults to "en". They go into each request and
     * into the strings hashed by Utils.calculateHeader.
     */
    private String userId = "",
            accessToken = "",
            languageCode = "",
            userImage = "";
    /**
     * From the fragment arguments. It stays 0 when none are given, and then fetchGroupFeed returns
     * without sending a request.
     */
    int groupId = 0;
    String groupName = "";
    private String screenType = "";
    /**
     * Starts as "normal" and is replaced by the group_role of each first-page response. The value
     * "admin" unlocks the admin settings screen, the direct QR route, sub-group creation, full
     * menus on shared posts and the primary-info check.
     */
    String groupRole = "normal";
    private String splashType = "";
    /**
     * Static copy of the role that other classes can read. onViewCreated resets it to "normal",
     * and the first-page response overwrites it together with groupRole.
     */
    public static String g_role_local = "normal";
    /**
     * The user's identity in this group, from the first-page response; it is passed to the
     * settings screens as strUserIdentity.
     */
    private String myIdentity = "";
    /**
     * Gate for infinite scroll. The scroll listener clears it before requesting a page, so
     * repeated scroll events send one request. Responses set it back to true or leave it false
     * once the server reports no more posts.
     */
    private boolean canLoadMore = true;
    private String feedCursor = "0";
    /**
     * Adapter item count recorded just before the null placeholder is appended. Page callbacks
     * remove the post at this index and notify removal or insertion there.
     */
    int removedPosition = 0;
    /**
     * 0 means the first page: the response clears all lists and reloads the header strips. Any
     * other value is the smallest updated timestamp already shown, sent so the server returns
     * older posts.
     */
    private long feedOffset = 0;
    /**
     * With selectedPosition below, set by join-request taps other than 6003 so that a later
     * confirmation answer knows which request to send and which entry to remove.
     */
    private DataGroupJoiningRequest.AllJoinRequestList selectedJoinRequest = null;
    private final int feedCommentRequestCode = 1785;
    private final int postDetailRequestCode = 2145;
    /**
     * Rebuilt by buildModuleDetails from the tapped post just before it is put into an intent, so
     * it reflects the current access lists rather than an earlier tap.
     */
    DataLocalForStoreModuleAndFeedDetails moduleDetails = null;
    /**
     * Menu rights for the tapped post, rebuilt by click types 0, 4 and 74 and passed to detail
     * screens, the three-dot dialog or the share request.
     */
    private DataLocalForThreeDotDialog threeDotData = null;
    /**
     * Counts and flags of the tapped post, rebuilt for click types 2, 3 and 5 and passed as
     * feed_model to the likes, comments and views screen.
     */
    private DataLocalForLikeCommentView likeCommentData = null;
    /**
     * adminUserId and groupStatus come from the first entry of the group access list. They are
     * passed to the settings screens and exposed through getAdminUserId and GetGroupStatusType,
     * returning "" and 0 until the first page has loaded.
     */
    private String adminUserId = "";
    private int groupStatus = 0;
    private int selectedPosition = 0;

    /**
     * Reads the session from the preferences and the group from the arguments before any view
     * exists. onViewCreated depends on this order, since it hands userImage to the adapter and
     * calls fetchGroupFeed, which needs groupId.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two preference files are opened here: localPrefs holds the session and verifyPrefs is
        // kept for verification data. The logout paths later clear localPrefs.
        localPrefs = getActivity().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        verifyPrefs = getActivity().getSharedPreferences("startweb_me_verify", Context.MODE_PRIVATE);
        userId = localPrefs.getString("extra_user_id", "x");
        accessToken = localPrefs.getString("extra_access_token", "x");
        languageCode = localPrefs.getString("extra_current_lngcode", "en");
        userImage = localPrefs.getString("extra_user_image", "");
        userActivityPrefs = getActivity().getSharedPreferences("startweb_user_activity", Context.MODE_PRIVATE);
        Bundle args = getArguments();
        if (args != null) {
            groupId = args.getInt("group_id");
            groupName = args.getString("group_name");
            // getString returns null for an absent key, and loadFeed then skips the splash check
            // because it tests screenType against null.
            screenType = args.getString("screen_type");
        }
        dialogListener = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_dashboard,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The database helper is fetched before the feed request starts, because the first-page
        // callback writes the group post count into it.
        db = SqliteDB.getInstance(getActivity());
        bottomLayout = (RelativeLayout) view.findViewById(R.id.relativeBottom);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.mSwipeRefreshLayout);
        loaderView = view.findViewById(R.id.relative_loader);
        errorView = view.findViewById(R.id.relative_error);
        errorImage = (ImageView) view.findViewById(R.id.imgErrorImage);
        headerText = (TextView) view.findViewById(R.id.txtHeadetText);
        descText = (TextView) view.findViewById(R.id.txtDesc);
        retryText = (TextView) view.findViewById(R.id.txtTapToRetry);
        postsRecyclerView = (RecyclerView) view.findViewById(R.id.postsRecyclerView);
        topBackLayout = (RelativeLayout) view.findViewById(R.id.relativeTopBackTopMsg);
        backToTopText = (TextView) view.findViewById(R.id.txtBackToTop);
        shareText = (TextView) view.findViewById(R.id.txtShareText);
        swipeRefreshLayout.setColorSchemeResources(R.color.solid_one,
                R.color.color_registered, R.color.color_completed);
        // On-screen texts come from Appconstant.localLanguageList by numeric key, with an empty
        // string when the key is missing; the same lookup is used for every translated label in
        // this fragment.
        backToTopText.setText(Appconstant.localLanguageList.get(1137, ""));
        shareText.setText("Invite Your friends to Join – " + groupName);
        // SafeLayoutManager is used instead of a plain LinearLayoutManager, so an index error
        // during a layout pass is printed rather than thrown.
        final LinearLayoutManager layoutManager = new SafeLayoutManager(getActivity());
        // With no item animator, the insert, remove and change notifications sent for the
        // placeholder and for count updates are applied without animation.
        postsRecyclerView.setItemAnimator(null);
        postsRecyclerView.setHasFixedSize(true);
        postsRecyclerView.setLayoutManager(layoutManager);

        // The static role is reset before any response arrives, so a value left from another
        // group's dashboard is not read while this group loads.
        g_role_local = "normal";
        // The adapter receives the live lists and this fragment; onItemClick below decides
        // everything from the position, type code and tag it reports.
        adapter = new AdapterGroupDashBoardPosts(getActivity(), posts,
                subGroups, joinRequests,suggestedGroups,portfolios, FragmentGroupDashBoard.this, userImage);
        postsRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // position is the index inside whichever list the tapped row belongs to, type is a numeric
        // action code and createdInfo is a tag naming the strip, or extra data for some feed
        // actions.
        adapter.setOnItemClickListener(new AdapterGroupDashBoardPosts.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, int type, String createdInfo) {
                // A position of -1 is ignored entirely, so no list is indexed and nothing starts.
                if (position != -1) {
                    // A strip's click indexes that strip's own list (the join-request strip's
                    // view-more row may lie past the feed's end), so only the other clicks read a post.
                    final GroupFeedPostModel.PostFeedArray post = createdInfo.matches("subgrp|joinRequest|SuggestGrp|app_site") ? null : posts.get(position);
                    // Only click type 74 fills this, with the original author when the post was
                    // shared from elsewhere.
                    String strPostCreatedBy = "";
                    // The add-post screen is opened under request code 1484, and a RESULT_OK from
                    // it reloads the feed through onActivityResult.
                    if (type == 2000) {
                        Intent intent = new Intent(getActivity(), AddGroupPostActivity.class);
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("group_name", groupName);
                        intent.putExtra("strMsg", "");
                        intent.putExtra("strImage", "");
                        intent.putExtra("isSharable", false);
                        startActivityForResult(intent, 1484);
                    } else if (createdInfo.equalsIgnoreCase("grpInfo")) {
                        // Type 53801 opens settings: admins get the admin screen and everyone else
                        // the normal-user screen, both given the role, identity, admin id and
                        // disabled state recorded from the first page.
                        if (type == 53801) {
                            if (groupRole.equalsIgnoreCase("admin")) {
                                Intent intent = new Intent(getActivity(), ActivityGroupAdminSettings.class);
                                intent.putExtra("group_id", groupId);
                                intent.putExtra("group_name", groupName);
                                intent.putExtra("group_role", groupRole);
                                intent.putExtra("strUserIdentity", myIdentity);
                                intent.putExtra("strAdminUserId", adminUserId);
                                intent.putExtra("is_group_disabled", groupStatus);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), ActivityGroupNormalUserSettings.class);
                                intent.putExtra("group_id", groupId);
                                intent.putExtra("group_name", groupName);
                                intent.putExtra("group_role", groupRole);
                                intent.putExtra("strUserIdentity", myIdentity);
                                intent.putExtra("strAdminUserId", adminUserId);
                                intent.putExtra("is_group_disabled", groupStatus);
                                startActivity(intent);
                            }
                        } else if (type == 53802) {
                            // An admin with no invite link goes straight to the QR screen.
                            // Everyone else, and admins who have a link, get the bottom sheet of
                            // share options.
                            if (inviteLink.equalsIgnoreCase("") && groupRole.equalsIgnoreCase("admin")) {
                                Intent intent = new Intent(getActivity(), ActivityQRgeneratorForGroup.class);
                                intent.putExtra("group_id", groupId);
                                intent.putExtra("group_role", groupRole);
                                intent.putExtra("group_name", groupName);
                                startActivity(intent);
                            } else {
                                final Dialog mBottomSheetDialog =
                                        new BottomSheetDialog(getActivity());
                                mBottomSheetDialog.setContentView(R.layout.bottom_dialog_for_invite);
                                TextView heading = (TextView) mBottomSheetDialog.findViewById(R.id.txtHeading);
                                TextView txtWhatsApp = (TextView) mBottomSheetDialog.findViewById(R.id.txtWhatsApp);
                                TextView txtfacebook = (TextView) mBottomSheetDialog.findViewById(R.id.txtfacebook);
                                TextView txtEmail = (TextView) mBottomSheetDialog.findViewById(R.id.txtEmail);
                                TextView txtCopyLink = (TextView) mBottomSheetDialog.findViewById(R.id.txtCopyLink);
                                TextView txtOtherApps = (TextView) mBottomSheetDialog.findViewById(R.id.txtOtherApps);
                                TextView txtQuasabexFriends = (TextView) mBottomSheetDialog.findViewById(R.id.txtQuasabexFriends);
                                TextView txtShareQrCode = (TextView) mBottomSheetDialog.findViewById(R.id.txtShareQrCode);
                                heading.setText(Appconstant.localLanguageList.get(1227, ""));
                                txtWhatsApp.setText(Appconstant.localLanguageList.get(1228, ""));
                                txtfacebook.setText(Appconstant.localLanguageList.get(1229, ""));
                                txtEmail.setText(Appconstant.localLanguageList.get(1230, ""));
                                txtCopyLink.setText(Appconstant.localLanguageList.get(1231, ""));
                                txtOtherApps.setText(Appconstant.localLanguageList.get(1232, ""));
                                txtQuasabexFriends.setText(Appconstant.localLanguageList.get(1233, ""));
                                txtShareQrCode.setText(Appconstant.localLanguageList.get(1234, ""));

                                RelativeLayout realativeWhatsApp = (RelativeLayout) mBottomSheetDialog.findViewById(R.id.realativeWhatsApp);
                                RelativeLayout realativefacebook = (RelativeLayout) mBottomSheetDialog.findViewById(R.id.realativefacebook);
                                RelativeLayout realativeEmail = (RelativeLayout) mBottomSheetDialog.findViewById(R.id.realativeEmail);
                                RelativeLayout realativeCopyLink = (RelativeLayout) mBottomSheetDialog.findViewById(R.id.realativeCopyLink);
                                RelativeLayout realativeOtherApps = (RelativeLayout) mBottomSheetDialog.findViewById(R.id.realativeOtherApps);
                                RelativeLayout realativeQuasabexFriends = (RelativeLayout) mBottomSheetDialog.findViewById(R.id.realativeQuasabexFriends);
                                RelativeLayout realativeShareQrCode = (RelativeLayout) mBottomSheetDialog.findViewById(R.id.realativeShareQrCode);
                                // The message is composed once here and captured by each share
                                // option below, so all channels send the same text.
                                final String msg;
                                // With a link and Gis_invite_access equal to 1, the message starts
                                // with the link; otherwise it carries the app download link from
                                // resources instead.
                                if (!inviteLink.equalsIgnoreCase("") && Appconstant.Gis_invite_access == 1) {
                                    String fp =
                                            "Hi, You are Invited as a member to Join, # " + groupName + " #\n " +
                                                    "Join this community, and start receiving all important " +
                                                    "information & updates related to this community on your mobile. " +
                                                    "\n\nDownload this app and connect with # " + groupName + " # now. \n\n";
                                    msg = inviteLink + "\n\n" + fp;
                                } else {
                                    String fp = " Hi, You are to Join, # " + groupName + " # on Corvana community app. \n" +
                                            "Please click on below link to download app. " +
                                            "Register yourself and find this community to receive more updates, information and news. \n" +
                                            getString(R.string.quasabex_app_download_link);
                                    msg = fp;
                                }

                                // The QR row shows when the link-based message is used or the user
                                // is an admin, and is hidden otherwise.
                                if (!inviteLink.equalsIgnoreCase("") && Appconstant.Gis_invite_access == 1) {
                                    realativeShareQrCode.setVisibility(View.VISIBLE);
                                } else if (groupRole.equalsIgnoreCase("admin")) {
                                    realativeShareQrCode.setVisibility(View.VISIBLE);
                                } else {
                                    realativeShareQrCode.setVisibility(View.GONE);
                                }

                                // Each option cancels the sheet before acting, so the dialog is
                                // gone before the next screen or chooser opens.
                                realativeQuasabexFriends.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mBottomSheetDialog.cancel();
                                        // A granted contacts permission opens the invite list
                                        // (FriendsPermissionListener).
                                        requestContactsPermission();
                                    }
                                });

                                realativeShareQrCode.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mBottomSheetDialog.cancel();
                                        Intent intent = new Intent(getActivity(), ActivityQRgeneratorForGroup.class);
                                        intent.putExtra("group_id", groupId);
                                        intent.putExtra("group_role", groupRole);
                                        intent.putExtra("group_name", groupName);
                                        startActivity(intent);
                                    }
                                });

                                realativeWhatsApp.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mBottomSheetDialog.cancel();
                                        Utils.OpenWhatsapp(msg, getActivity());
                                    }
                                });
                                realativefacebook.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mBottomSheetDialog.cancel();
                                        Utils.OpenFacebook(msg, getActivity());
                                    }
                                });

                                realativeEmail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mBottomSheetDialog.cancel();
                                        Utils.OpenMail(msg,
                                                getActivity().getString(R.string.share_msg_subject,
                                                        getActivity().getResources().getString(R.string.app_name)),
                                                getActivity());
                                    }
                                });
                                // Copies the composed message as plain text to the clipboard and
                                // confirms with a translated toast.
                                realativeCopyLink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mBottomSheetDialog.cancel();
                                        final ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        final ClipData clip = ClipData.newPlainText("", msg);
                                        clipboard.setPrimaryClip(clip);
                                        Utils.showToastShort(Appconstant.localLanguageList.get(1244, ""), getActivity());
                                    }
                                });
                                // Sends the message through the system chooser; any exception
                                // while starting it is printed and dropped.
                                realativeOtherApps.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mBottomSheetDialog.cancel();
                                        try {
                                            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                            shareIntent.setType("text/plain");
                                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.app_name));
                                            String shareMessage = "\n" + msg + "\n";
                                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                            startActivity(Intent.createChooser(shareIntent, "choose one"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // The sheet can be dismissed by back or by touching outside it.
                                mBottomSheetDialog.setCancelable(true);
                                mBottomSheetDialog.setCanceledOnTouchOutside(true);
                                mBottomSheetDialog.show();
                            }
                        }
                    } else if (createdInfo.equalsIgnoreCase("subgrp")) {
                        // Type 8000 opens the tapped sub-group's post list with the details taken
                        // from subGroups at that position.
                        if (type == 8000) {
                            GroupFeedPostModel.SubGroupList subgroup = subGroups.get(position);
                            Intent intent = new Intent(getActivity(), SubGroupPostListActivity.class);
                            intent.putExtra("sub_group_id", subgroup.getSubGroupId());
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            intent.putExtra("sub_group_name", subgroup.getName());
                            intent.putExtra("sub_group_member", subgroup.getMembers());
                            intent.putExtra("image", subgroup.getImage());
                            intent.putExtra("short_desc", subgroup.getShortDesc());
                            intent.putExtra("sub_group_role", subgroup.getUserRole());
                            intent.putExtra("members", subgroup.getMembers());
                            startActivity(intent);
                        } else if (type == 8001) {
                            // Type 8001 opens the full sub-group list for this group.
                            Intent intent = new Intent(getActivity(), SubGroupListActivity.class);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            intent.putExtra("group_role", groupRole);
                            startActivity(intent);
                        } else if (type == 8002 && groupRole.equalsIgnoreCase("admin")) {
                            Intent intent = new Intent(getActivity(), ActivityCreateSubGroup.class);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            intent.putExtra("type", "add");
                            startActivityForResult(intent, 1484);
                        }
                    } else if (createdInfo.equalsIgnoreCase("joinRequest")) {
                        // Type 6003 opens the full pending list and reads no entry. The other
                        // types store the tapped request and its position for the dialog answer.
                        if (type != 6003) {
                            selectedJoinRequest = joinRequests.get(position);
                            selectedPosition = position;
                        }

                        // The requester's profile opens only with member-directory detail access
                        // or when the request is the user's own; otherwise a translated toast is
                        // shown.
                        if (type == 6000) {
                            if (Appconstant.Gis_member_dir_detail_access == 1
                                    || userId.equalsIgnoreCase(selectedJoinRequest.getUserId())) {
                                Intent intent = new Intent(getActivity(), ActivityUserFullProfileDetailView.class);
                                intent.putExtra("other_userID", selectedJoinRequest.getUserId());
                                startActivity(intent);
                            } else {
                                Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), getActivity());
                            }
                        } else if (type == 6001) {
                            // Type 6001 asks for confirmation with click type 1, which
                            // DialogConfirmationClickAction turns into respondJoinRequest with
                            // action 1. Type 6002 uses click type 0 and action 0.
                            Utils.DialogForConfirmationRequest(getActivity(),
                                    R.drawable.img_quasabex_logo_color_small,
                                    selectedJoinRequest.getUserName(),
                                    Appconstant.localLanguageList.get(812, ""),
                                    Appconstant.localLanguageList.get(327, ""),
                                    Appconstant.localLanguageList.get(328, ""),
                                    1, dialogListener);
                        } else if (type == 6002) {
                            Utils.DialogForConfirmationRequest(getActivity(),
                                    R.drawable.img_quasabex_logo_color_small,
                                    selectedJoinRequest.getUserName(),
                                    Appconstant.localLanguageList.get(811, ""),
                                    Appconstant.localLanguageList.get(327, ""),
                                    Appconstant.localLanguageList.get(328, ""),
                                    0, dialogListener);
                        } else if (type == 6003) {
                            Intent intent = new Intent(getActivity(), ActivityPendingJoiningRequest.class);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            startActivityForResult(intent, joinRequestCode);
                        }
                    } else if (createdInfo.equalsIgnoreCase("SuggestGrp")) {
                        // The suggestion is stored before branching so that the confirmation
                        // answers for types 4001 and 4002 can reach it later.
                        selectedSuggestion = suggestedGroups.get(position);
                        if (type == 4000) {
                            Intent intent = new Intent(getActivity(), ActivityGroupJoinFollowDetailView.class);
                            intent.putExtra("group_id", selectedSuggestion.getSuggestedGroupId());
                            intent.putExtra("group_name", selectedSuggestion.getGroupName());
                            startActivity(intent);
                        } else if (type == 4001) {
                            // Type 4001 confirms with click type 11 and type 4002 with click type
                            // 10; DialogConfirmationClickAction maps them to respondSuggestedGroup
                            // actions 1 and 0.
                            Utils.DialogForConfirmationRequest(getActivity(),
                                    R.drawable.img_quasabex_logo_color_small,
                                    selectedSuggestion.getGroupName(),
                                    Appconstant.localLanguageList.get(810, ""),
                                    Appconstant.localLanguageList.get(327, ""),
                                    Appconstant.localLanguageList.get(328, ""),
                                    11, dialogListener);
                        } else if (type == 4002) {
                            Utils.DialogForConfirmationRequest(getActivity(),
                                    R.drawable.img_quasabex_logo_color_small,
                                    selectedSuggestion.getGroupName(),
                                    Appconstant.localLanguageList.get(811, ""),
                                    Appconstant.localLanguageList.get(327, ""),
                                    Appconstant.localLanguageList.get(328, ""),
                                    10, dialogListener);
                        }
                    } else if (createdInfo.equalsIgnoreCase("app_site")) {
                        if (type == 20361) {
                            // A stored city id of 0 sends the user to the compulsory profile
                            // update first. With a city set, the portfolio check needs a network
                            // connection and shows a progress dialog while it runs.
                            if (localPrefs.getInt("extra_user_city_id", 0) != 0) {
                                if (Utils.isNetworkAvailable(getActivity())) {
                                    Utils.ShowProgressDialog((AppCompatActivity) getActivity(),
                                            Appconstant.localLanguageList.get(950, ""));
                                    // The header hashes userId, accessToken and languageCode
                                    // joined in that order, the same values sent as arguments.
                                    String fp = userId + accessToken + languageCode;
                                    String hh = Utils.calculateHeader(fp);
                                    // The enquiry status leads to the verified list or the first
                                    // request screen (PortfolioEntryCheckCallback).
                                    APIclient.getClient().create(QuasabexAPI.class)
                                            .CheckPortfolioEntryExistAsy(hh, userId, accessToken,
                                                    languageCode)
                                            .enqueue(new PortfolioEntryCheckCallback(FragmentGroupDashBoard.this));
                                } else {
                                    Utils.showToastShortForNoInternet(getActivity());
                                }
                            } else {
                                Intent intent = new Intent(getActivity(), ActivityComplusaryUpdateUserPrimaryProfile.class);
                                startActivity(intent);
                            }
                        } else if (type == 20362) {
                            // Type 20362 opens the portfolio's details when the user already
                            // follows it, or the follow screen otherwise.
                            DataAllPortfolioForBusinessDir.MixPortfolioSearchList mixPortfolio = portfolios.get(position);
                            if (mixPortfolio.getIsFollowing() == 1) {
                                Intent intent = new Intent(getActivity(), MainActivityPortFolioDetails.class);
                                intent.putExtra("portfolio_id", mixPortfolio.getPortfolioId());
                                intent.putExtra("portfolio_name", mixPortfolio.getCompanyName());
                                intent.putExtra("portfolio_role", mixPortfolio.getRole());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), ActivityPortfolioForFollowDetailView.class);
                                intent.putExtra("portfolio_id", mixPortfolio.getPortfolioId());
                                intent.putExtra("portfolio_name", mixPortfolio.getCompanyName());
                                startActivity(intent);
                            }
                        }
                    } else if (type == 2010) {
                        // Type 2010 opens the guide community, whose id and name are static values
                        // that fetchSplashInfo fills from the splash response.
                        Utils.CheckUserExistinGroup(Appconstant.QUASABEX_GUIDE_COMMUNITY_ID, Appconstant.QUASABEX_GUIDE_COMMUNITY_NAME,
                                getActivity(), userId, accessToken, languageCode);
                    } else if (type == 0) {
                        // Type 0 opens the post. It first records a view: posts with postTypeId 0
                        // report one only when they have a design id, and other posts do unless
                        // their design view is 8.
                        if (post.getPostTypeId() == 0) {
                            if (!post.getDesignId().isEmpty()) {
                                Utils.sendModulePostView(position, getActivity(), userId,
                                        accessToken, languageCode, post.getUserId(),
                                        post.getDataId(), post.getGroupId(), post.getModuleId(),
                                        post.getDesignId(), 0);
                            }
                        } else {
                            // Design view 8 posts send no view from here
                            if (post.getScreenDesignViewId() != 8) {
                                Utils.sendPostView(position, getActivity(), userId,
                                        accessToken, languageCode, post.getUserId(),
                                        post.getFeedId(), post.getDataId());
                            }
                        }

                        // Linear search for the module entry matching the post. index stays -1
                        // when none matches, and then the module rights below stay "0".
                        int index = -1;
                        for (int i = 0; i < moduleAccessList.size(); i++) {
                            if (moduleAccessList.get(i).getModuleId() == post.getModuleId()) {
                                index = i;
                                break;
                            }
                        }

                        // Rights come from the module entry for postTypeId 0 and from the static
                        // group flags for other posts; the author then always gains delete and
                        // edit. Example: a module post by the current user whose module gives
                        // delete "0" and edit "1" ends with both "1".
                        String isPostDeleteAccess = "0",
                                isPostEditAccess = "0";
                        if (post.getPostTypeId() == 0) {
                            if (index != -1) {
                                GroupFeedPostModel.ModuleAccessArray postAccessArray =
                                        moduleAccessList.get(index).getModuleAccessArray().get(0);
                                isPostDeleteAccess = postAccessArray.getIsPostDeleteAccess();
                                isPostEditAccess = postAccessArray.getIsPostEditAccess();
                            }
                        } else {
                            isPostDeleteAccess = Appconstant.Gis_post_delete_access + "";
                            isPostEditAccess = Appconstant.Gis_post_edit_access + "";
                        }

                        if (isPostDeleteAccess.equalsIgnoreCase("0") &&
                                post.getUserId().equalsIgnoreCase(userId))
                            isPostDeleteAccess = "1";

                        if (isPostEditAccess.equalsIgnoreCase("0") &&
                                post.getUserId().equalsIgnoreCase(userId))
                            isPostEditAccess = "1";

                        // The menu is offered to the post's author and to admins.
                        int menuOptions;
                        if (post.getUserId().equalsIgnoreCase(userId) ||
                                groupRole.equalsIgnoreCase("admin"))
                            menuOptions = 1;
                        else
                            menuOptions = 0;

                        // If is We add this dashboard post in publicly with
                        // other group then all this access should be in one condition
                        int follow = Appconstant.Gis_allow_follow_access,
                                priority = Appconstant.Gis_allow_priority_access;
                        // A post shared from another group or portfolio drops all rights. Admins
                        // regain the menu, delete, follow and priority; the author regains the
                        // menu and delete; edit stays "0" for both. Example: a non-admin author
                        // ends with menu 1, delete "1", edit "0", follow 0, priority 0.
                        if (post.getShareParentGroupId() != 0) {
                            isPostDeleteAccess = "0";
                            isPostEditAccess = "0";
                            follow = 0;
                            priority = 0;
                            menuOptions = 0;
                            if (groupRole.equalsIgnoreCase("admin")) {
                                menuOptions = 1;
                                isPostDeleteAccess = "1";
                                follow = 1;
                                priority = 1;
                                isPostEditAccess = "0";
                            } else if (post.getUserId().equalsIgnoreCase(userId)) {
                                menuOptions = 1;
                                isPostDeleteAccess = "1";
                                isPostEditAccess = "0";
                            }
                        }

                        threeDotData = new DataLocalForThreeDotDialog(post.getFeedId(),
                                post.getDataId(),
                                post.getPostTypeId(),
                                post.getGroupId(),
                                post.getModuleId(),
                                post.getScreenDesignViewId(),
                                post.getDesignId(),
                                post.getUserId(),
                                post.getIsHighPriority(),
                                post.getExpiryTime(),
                                post.getIsFollowable(),
                                isPostDeleteAccess,
                                isPostEditAccess,
                                post.getIs_disable(), menuOptions, follow, priority, 1, 0);

                        // Module details carry their own rights, computed by buildModuleDetails,
                        // which can differ from the menu rights above for non-module posts.
                        moduleDetails = buildModuleDetails(post);
                        // A non-module post with no text and no URL opens only its image.
                        // Otherwise it opens the detail screen under postDetailRequestCode, whose
                        // result patches or reloads this row.
                        if (post.getPostTypeId() != 0) {
                            if (post.getText_one().equalsIgnoreCase("") &&
                                    post.getUrl().equalsIgnoreCase("")) {
                                DataLocalForImageShare data =
                                        new DataLocalForImageShare(post.getImg_url(),
                                                post.getUserName(),
                                                "");
                                Intent intent1 = new Intent(getActivity(), ActivityImgViewer.class);
                                intent1.putExtra("model", data);
                                startActivity(intent1);
                            } else {
                                Intent intent = new Intent(getActivity(), ActivityGroupSubGroupPostDetailView.class);
                                intent.putExtra("is_group_portfolio", 0);
                                intent.putExtra("_type", "normal");
                                intent.putExtra("group_id", groupId);
                                intent.putExtra("group_name", groupName);
                                intent.putExtra("group_role", groupRole);
                                intent.putExtra("model", moduleDetails);
                                intent.putExtra("model_three_dot", threeDotData);
                                intent.putExtra("position", position);
                                intent.putExtra("other_user_id", post.getShare_parent_user_id());
                                startActivityForResult(intent, postDetailRequestCode);
                            }
                        } else {
                            // Module posts are routed by design view id. Views 8, 23 and 19 have
                            // dedicated screens, views 2 and 3 with a URL open the browser, and
                            // view 11 without text opens the image. Each of these returns before
                            // the generic route.
                            if (post.getScreenDesignViewId() == 8) {
                                Intent intent = new Intent(getActivity(), ActivityModuleScreenDesignView8SubData.class);
                                intent.putExtra("group_id", groupId);
                                intent.putExtra("is_group_portfolio", 0);
                                intent.putExtra("group_name", groupName);
                                intent.putExtra("group_role", groupRole);
                                intent.putExtra("model", moduleDetails);
                                intent.putExtra("album_name", post.getTitle());
                                intent.putExtra("intAlbumId", post.getDataId());
                                startActivity(intent);
                                return;
                            } else if (post.getScreenDesignViewId() == 2) {
                                Utils.OpenUrlInBrowser(getActivity(), post.getUrl());
                                return;
                            } else if (post.getScreenDesignViewId() == 3 && !post.getUrl().equalsIgnoreCase("")) {
                                Utils.OpenUrlInBrowser(getActivity(), post.getUrl());
                                return;
                            } else if (post.getScreenDesignViewId() == 23) {
                                Intent intent = new Intent(getActivity(), ActivityModuleScreenDesignView23SubData.class);
                                intent.putExtra("group_id", groupId);
                                intent.putExtra("is_group_portfolio", 0);
                                intent.putExtra("group_name", groupName);
                                intent.putExtra("group_role", groupRole);
                                intent.putExtra("model", moduleDetails);
                                intent.putExtra("album_name", post.getText_three());
                                intent.putExtra("intAlbumId", post.getDataId());
                                startActivity(intent);
                                return;
                            } else if (post.getScreenDesignViewId() == 19) {
                                Intent intent = new Intent(getActivity(), ActivityModuleScreenDesignView19.class);
                                intent.putExtra("group_id", groupId);
                                intent.putExtra("is_group_portfolio", 0);
                                intent.putExtra("group_name", groupName);
                                intent.putExtra("group_role", groupRole);
                                intent.putExtra("model", moduleDetails);
                                startActivity(intent);
                                return;
                            } else if (post.getScreenDesignViewId() == 11 && post.getText_one().equalsIgnoreCase("")) {
                                DataLocalForImageShare data =
                                        new DataLocalForImageShare(post.getImg_url(),
                                                post.getUserName(),
                                                "");
                                Intent intent1 = new Intent(getActivity(), ActivityImgViewer.class);
                                intent1.putExtra("model", data);
                                startActivity(intent1);
                                return;
                            }

                            // The generic route builds the class name from the design view id;
                            // view 14 becomes ActivityModuleScreenDesignViewDetails14. When no
                            // such activity is declared, starting it throws and the catch opens
                            // the 1786 detail screen with the same extras.
                            try {
                                Intent intent = new Intent();
                                intent.setClassName(getActivity(), "com.quasabex.startupWeb.module." +
                                        "ActivityModuleScreenDesignViewDetails" + post.getScreenDesignViewId());

                                intent.putExtra("is_group_portfolio", 0);
                                intent.putExtra("_type", "normal");
                                intent.putExtra("group_id", groupId);
                                intent.putExtra("group_name", groupName);
                                intent.putExtra("group_role", groupRole);
                                intent.putExtra("model", moduleDetails);
                                intent.putExtra("model_three_dot", threeDotData);
                                intent.putExtra("position", position);
                                intent.putExtra("other_user_id", post.getShare_parent_user_id());
                                startActivityForResult(intent, postDetailRequestCode);
                            } catch (Exception e) {
                                Intent intent1 = new Intent(getActivity(), ActivityModuleScreenDesignViewDetails1786.class);
                                intent1.putExtra("is_group_portfolio", 0);
                                intent1.putExtra("_type", "normal");
                                intent1.putExtra("group_id", groupId);
                                intent1.putExtra("group_name", groupName);
                                intent1.putExtra("group_role", groupRole);
                                intent1.putExtra("model", moduleDetails);
                                intent1.putExtra("model_three_dot", threeDotData);
                                intent1.putExtra("position", position);
                                intent1.putExtra("other_user_id", post.getShare_parent_user_id());
                                startActivityForResult(intent1, postDetailRequestCode);
                            }
                        }
                    } else if (type == 1) {
                        // Type 1 toggles the like, sending the post's current liked flag. A module
                        // post without a design id sends nothing.
                        if (post.getPostTypeId() != 0) {
                            Utils.sendLikeDislikePOST(getActivity(), userId, accessToken,
                                    languageCode, post.getUserId(), post.getFeedId(),
                                    post.getDataId(), post.getIsYouLiked());
                        } else {
                            if (!post.getDesignId().isEmpty()) {
                                Utils.sendLikeDislikeModulePost(getActivity(),
                                        userId, accessToken,
                                        languageCode, post.getUserId(),
                                        post.getDataId(), post.getGroupId(), post.getModuleId(),
                                        post.getDesignId(), post.getIsYouLiked(), 0);
                            }
                        }
                    } else if (type == 2) {
                        // Type 2 opens the likes, comments and views screen on tab 0; design view
                        // 18 turns off the views tab.
                        likeCommentData =
                                new DataLocalForLikeCommentView(post.getFeedId(),
                                        post.getDataId(),
                                        post.getPostTypeId(),
                                        post.getGroupId(),
                                        post.getModuleId(),
                                        post.getScreenDesignViewId(),
                                        post.getDesignId(),
                                        post.getUserId(),
                                        post.getIsYouLiked(),
                                        post.getIsYouCommented(),
                                        post.getVisitCount(),
                                        post.getLikeCount(),
                                        post.getCommentCount(), 0);
                        Intent intent = new Intent(getActivity(),
                                ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentData);
                        intent.putExtra("tab_post", 0);
                        if (post.getScreenDesignViewId() == 18) {
                            intent.putExtra("is_like", 1);
                            intent.putExtra("is_comment", 1);
                            intent.putExtra("is_view", 0);
                        } else {
                            intent.putExtra("is_like", 1);
                            intent.putExtra("is_comment", 1);
                            intent.putExtra("is_view", 1);
                        }
                        startActivity(intent);
                    } else if (type == 3) {
                        // Type 3 opens tab 1 and passes feed_pos. The result arrives under
                        // feedCommentRequestCode and updates that row's comment count in place.
                        likeCommentData =
                                new DataLocalForLikeCommentView(post.getFeedId(),
                                        post.getDataId(),
                                        post.getPostTypeId(),
                                        post.getGroupId(),
                                        post.getModuleId(),
                                        post.getScreenDesignViewId(),
                                        post.getDesignId(),
                                        post.getUserId(),
                                        post.getIsYouLiked(),
                                        post.getIsYouCommented(),
                                        post.getVisitCount(),
                                        post.getLikeCount(),
                                        post.getCommentCount(), 0);
                        Intent intent = new Intent(getActivity(),
                                ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentData);
                        intent.putExtra("feed_pos", position);
                        intent.putExtra("tab_post", 1);
                        if (post.getScreenDesignViewId() == 18) {
                            intent.putExtra("is_like", 1);
                            intent.putExtra("is_comment", 1);
                            intent.putExtra("is_view", 0);
                        } else if (post.getScreenDesignViewId() == 17 ||
                                post.getScreenDesignViewId() == 15 ||
                                post.getScreenDesignViewId() == 14 ||
                                post.getScreenDesignViewId() == 13) {
                            intent.putExtra("is_like", 0);
                            intent.putExtra("is_comment", 1);
                            intent.putExtra("is_view", 0);
                        } else {
                            intent.putExtra("is_like", 1);
                            intent.putExtra("is_comment", 1);
                            intent.putExtra("is_view", 1);
                        }
                        startActivityForResult(intent, feedCommentRequestCode);
                    } else if (type == 4) {

                        // Type 4 derives the same rights as type 0 and opens the three-dot dialog
                        // for this position.
                        int index = -1;
                        for (int i = 0; i < moduleAccessList.size(); i++) {
                            if (moduleAccessList.get(i).getModuleId() == post.getModuleId()) {
                                index = i;
                                break;
                            }
                        }

                        String isPostDeleteAccess = "0",
                                isPostEditAccess = "0";
                        if (post.getPostTypeId() == 0) {
                            if (index != -1) {
                                GroupFeedPostModel.ModuleAccessArray postAccessArray =
                                        moduleAccessList.get(index).getModuleAccessArray().get(0);
                                isPostDeleteAccess = postAccessArray.getIsPostDeleteAccess();
                                isPostEditAccess = postAccessArray.getIsPostEditAccess();
                            }
                        } else {
                            isPostDeleteAccess = Appconstant.Gis_post_delete_access + "";
                            isPostEditAccess = Appconstant.Gis_post_edit_access + "";
                        }

                        if (isPostDeleteAccess.equalsIgnoreCase("0") &&
                                post.getUserId().equalsIgnoreCase(userId))
                            isPostDeleteAccess = "1";

                        if (isPostEditAccess.equalsIgnoreCase("0") &&
                                post.getUserId().equalsIgnoreCase(userId))
                            isPostEditAccess = "1";

                        int menuOptions;
                        if (post.getUserId().equalsIgnoreCase(userId) ||
                                groupRole.equalsIgnoreCase("admin"))
                            menuOptions = 1;
                        else
                            menuOptions = 0;

                        // If is We add this dashboard post in publicly with
                        // other group then all this access should be in one condition
                        int follow = Appconstant.Gis_allow_follow_access,
                                priority = Appconstant.Gis_allow_priority_access;
                        if (post.getShareParentGroupId() != 0) {
                            isPostDeleteAccess = "0";
                            isPostEditAccess = "0";
                            follow = 0;
                            priority = 0;
                            menuOptions = 0;
                            if (groupRole.equalsIgnoreCase("admin")) {
                                menuOptions = 1;
                                isPostDeleteAccess = "1";
                                follow = 1;
                                priority = 1;
                                isPostEditAccess = "0";
                            } else if (post.getUserId().equalsIgnoreCase(userId)) {
                                menuOptions = 1;
                                isPostDeleteAccess = "1";
                                isPostEditAccess = "0";
                            }
                        }

                        threeDotData = new DataLocalForThreeDotDialog(post.getFeedId(),
                                post.getDataId(),
                                post.getPostTypeId(),
                                post.getGroupId(),
                                post.getModuleId(),
                                post.getScreenDesignViewId(),
                                post.getDesignId(),
                                post.getUserId(),
                                post.getIsHighPriority(),
                                post.getExpiryTime(),
                                post.getIsFollowable(),
                                isPostDeleteAccess,
                                isPostEditAccess,
                                post.getIs_disable(), menuOptions, follow, priority, 1, 0);
                        // The dialog is given the position so that the outcome can be matched to
                        // this row later.
                        Utils.DialogForThreeDotAction(getActivity(), position,
                                threeDotData, userId, accessToken, languageCode);
                    } else if (type == 5) {
                        // Type 5 opens the same screen on tab 2 with all three tabs enabled.
                        likeCommentData =
                                new DataLocalForLikeCommentView(post.getFeedId(),
                                        post.getDataId(),
                                        post.getPostTypeId(),
                                        post.getGroupId(),
                                        post.getModuleId(),
                                        post.getScreenDesignViewId(),
                                        post.getDesignId(),
                                        post.getUserId(),
                                        post.getIsYouLiked(),
                                        post.getIsYouCommented(),
                                        post.getVisitCount(),
                                        post.getLikeCount(),
                                        post.getCommentCount(), 0);
                        Intent intent = new Intent(getActivity(),
                                ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentData);
                        intent.putExtra("tab_post", 2);
                        intent.putExtra("is_like", 1);
                        intent.putExtra("is_comment", 1);
                        intent.putExtra("is_view", 1);
                        startActivity(intent);
                    } else if (type == 5586) {
                        // Type 5586 opens the module's own screen, chosen by screen view id, only
                        // for posts not shared from elsewhere. A missing activity shows the
                        // update-app toast instead.
                        moduleDetails = buildModuleDetails(post);
                        if (post.getShareParentGroupId() == 0) {
                            try {
                                Intent intent = new Intent();
                                intent.setClassName(getActivity(), "com.quasabex.startupWeb.module." +
                                        "ActivityModuleScreenDesignView" + moduleDetails.getScreen_view_id());

                                intent.putExtra("group_id", groupId);
                                intent.putExtra("group_name", groupName);
                                intent.putExtra("group_image", "");
                                intent.putExtra("group_role", groupRole);
                                intent.putExtra("model", moduleDetails);
                                startActivity(intent);
                            } catch (Exception e) {
                                Utils.showToastLongForUpdateApp(getActivity());
                            }
                        }
                    } else if (type == 5487) {
                        // Type 5487 expects createdInfo as an id and a name separated by a comma;
                        // "12,Design" sends keyhash_id "12" and keyhash_name "Design". An empty
                        // tag does nothing.
                        if (!createdInfo.equalsIgnoreCase("")) {
                            moduleDetails = buildModuleDetails(post);
                            String[] splitStr = createdInfo.split(",");
                            Intent intent2 = new Intent(getActivity(), ActivityAllGroupPortfolioModuleFeedByKeyHash.class);
                            intent2.putExtra("keyhash_id", splitStr[0]);
                            intent2.putExtra("keyhash_name", splitStr[1]);
                            intent2.putExtra("keyhash_name", splitStr[1]);
                            intent2.putExtra("model", moduleDetails);
                            intent2.putExtra("group_id", groupId);
                            intent2.putExtra("group_name", groupName);
                            intent2.putExtra("group_role", groupRole);
                            intent2.putExtra("model_access", moduleAccessList);
                            intent2.putExtra("is_group_portfolio", 0);
                            startActivityForResult(intent2, moduleRequestCode);
                        }
                    } else if (type == 5591) {
                        moduleDetails = buildModuleDetails(post);
                        // Type 5591 opens the sub-group list for a post that belongs to a
                        // sub-group, and otherwise the feed filtered by this post's type under
                        // moduleRequestCode.
                        if (post.getGroupSubgroupId() != 0) {
                            Intent intent = new Intent(getActivity(), SubGroupListActivity.class);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            intent.putExtra("group_role", groupRole);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ActivityGroupFeedByPostType.class);
                            intent.putExtra("posttype_id", post.getPostTypeId());
                            intent.putExtra("posttype_name", post.getPostTypeTitle());
                            intent.putExtra("model", moduleDetails);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            intent.putExtra("group_role", groupRole);
                            intent.putExtra("sub_group_id", 0);
                            startActivityForResult(intent, moduleRequestCode);
                        }
                    } else if (type == 9981) {

                        // Type 9981 opens a profile when directory detail access is set or the
                        // post is the user's own. A shared post opens its original author's
                        // profile instead. Others see a translated toast.
                        if (Appconstant.Gis_member_dir_detail_access == 1
                                || userId.equalsIgnoreCase(post.getUserId())) {
                            if (post.getShare_parent_user_id().equalsIgnoreCase("")) {
                                Intent intent = new Intent(getActivity(), ActivityUserFullProfileDetailView.class);
                                intent.putExtra("other_userID", post.getUserId());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), ActivityUserFullProfileDetailView.class);
                                intent.putExtra("other_userID", post.getShare_parent_user_id());
                                startActivity(intent);
                            }
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), getActivity());
                        }
                    } else if (type == 74) {
                        // Type 74 shares the post to another group. The credited creator is the
                        // original author when the post was shared here from elsewhere.
                        strPostCreatedBy = post.getUserId();
                        if (!post.getShare_parent_user_id().equalsIgnoreCase(""))
                            strPostCreatedBy = post.getShare_parent_user_id();

                        int index = -1;
                        for (int i = 0; i < moduleAccessList.size(); i++) {
                            if (moduleAccessList.get(i).getModuleId() == post.getModuleId()) {
                                index = i;
                                break;
                            }
                        }

                        String isPostDeleteAccess = "0",
                                isPostEditAccess = "0";
                        if (post.getPostTypeId() == 0) {
                            if (index != -1) {
                                GroupFeedPostModel.ModuleAccessArray postAccessArray =
                                        moduleAccessList.get(index).getModuleAccessArray().get(0);
                                isPostDeleteAccess = postAccessArray.getIsPostDeleteAccess();
                                isPostEditAccess = postAccessArray.getIsPostEditAccess();
                            }
                        } else {
                            isPostDeleteAccess = Appconstant.Gis_post_delete_access + "";
                            isPostEditAccess = Appconstant.Gis_post_edit_access + "";
                        }

                        if (isPostDeleteAccess.equalsIgnoreCase("0") &&
                                post.getUserId().equalsIgnoreCase(userId))
                            isPostDeleteAccess = "1";

                        if (isPostEditAccess.equalsIgnoreCase("0") &&
                                post.getUserId().equalsIgnoreCase(userId))
                            isPostEditAccess = "1";

                        int menuOptions;
                        if (post.getUserId().equalsIgnoreCase(userId) ||
                                groupRole.equalsIgnoreCase("admin"))
                            menuOptions = 1;
                        else
                            menuOptions = 0;

                        // If is We add this dashboard post in publicly with
                        // other group then all this access should be in one condition
                        int follow = Appconstant.Gis_allow_follow_access,
                                priority = Appconstant.Gis_allow_priority_access;
                        if (post.getShareParentGroupId() != 0) {
                            isPostDeleteAccess = "0";
                            isPostEditAccess = "0";
                            follow = 0;
                            priority = 0;
                            menuOptions = 0;
                            if (groupRole.equalsIgnoreCase("admin")) {
                                menuOptions = 1;
                                isPostDeleteAccess = "1";
                                follow = 1;
                                priority = 1;
                                isPostEditAccess = "0";
                            } else if (post.getUserId().equalsIgnoreCase(userId)) {
                                menuOptions = 1;
                                isPostDeleteAccess = "1";
                                isPostEditAccess = "0";
                            }
                        }

                        threeDotData = new DataLocalForThreeDotDialog(post.getFeedId(),
                                post.getDataId(),
                                post.getPostTypeId(),
                                post.getGroupId(),
                                post.getModuleId(),
                                post.getScreenDesignViewId(),
                                post.getDesignId(),
                                post.getUserId(),
                                post.getIsHighPriority(),
                                post.getExpiryTime(),
                                post.getIsFollowable(),
                                isPostDeleteAccess,
                                isPostEditAccess,
                                post.getIs_disable(), menuOptions, follow, priority, 1, 0);

                        // The shared text joins the group name, the post title and two resource
                        // strings with line breaks.
                        String msg = groupName +
                                "\n" + post.getTitle() +
                                "\n\n" + getString(R.string.quasabex_app_share_msg_info) +
                                "\n" + getString(R.string.quasabex_app_download_link);
                        // The target group id becomes the source group for shared posts.
                        // share_parent_type 1 marks the menu data as a group (0) and 2 as a group
                        // portfolio (1); other values leave it unchanged.
                        int group_id = groupId;
                        if (post.getShareParentGroupId() != 0)
                            group_id = post.getShareParentGroupId();
                        if (post.getShare_parent_type() == 1)
                            threeDotData.setIs_group_portfolio(0);
                        else if (post.getShare_parent_type() == 2)
                            threeDotData.setIs_group_portfolio(1);
                        Utils.shareFeedToOtherGroupApiRequest(getActivity(), threeDotData, userId, accessToken, languageCode, post.getTitle(),
                                msg, post.getImg_url(), strPostCreatedBy, group_id);
                    } else if (type == 6903) {
                        if (canDownloadFile)
                            Utils.DownloadAndOpenFile(getActivity(), post.getFile_url());
                    } else if (type == 6745) {
                        Intent intent = new Intent(getActivity(), SubGroupListActivity.class);
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("group_name", groupName);
                        intent.putExtra("group_role", groupRole);
                        startActivity(intent);
                    } else if (type == 6746) {
                        // Do nothing
                    } else if (type == 8956) {
                        Utils.GetUserGroupIdentityData(getActivity(), userId, accessToken, languageCode, groupId, post.getUserId());
                    } else if (type == 6747) {
                        if (post.getShareParentGroupId() != 0) {
                            if (post.getShare_parent_type() == 1) {
                                Utils.CheckUserExistinGroup(post.getShareParentGroupId(), post.getShare_parent_group_name(),
                                        getActivity(), userId, accessToken, languageCode);
                            } else {
                                Utils.CheckFollowerExistinPortfolio(getActivity(), userId, accessToken, languageCode,
                                        post.getShareParentGroupId(), post.getShare_parent_group_name());
                            }
                        }
                    } else if (type == 6748) {
                        // Type 6748 opens the author's profile under the same access rule as 9981,
                        // but without a toast when access is missing.
                        if (Appconstant.Gis_member_dir_detail_access == 1
                                || userId.equalsIgnoreCase(post.getUserId())) {
                            Intent intent = new Intent(getActivity(), ActivityUserFullProfileDetailView.class);
                            intent.putExtra("other_userID", post.getUserId());
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // Paging runs on downward scrolls only. It fires when the visible rows reach the item
        // count and the last child's bottom fits inside the list. Example: 20 items with the first
        // visible at 14 and 6 children give 14 + 6 = 20.
        postsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    if (canLoadMore && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        if (recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                            if (Utils.isNetworkAvailable(getActivity())) {
                                // Cleared before the request so that further scroll events, which
                                // arrive many times per gesture, cannot start a second page while
                                // this one loads.
                                canLoadMore = false;
                                // The offset is the oldest date among all posts loaded since the
                                // last reload; dates 1500, 1320 and 1410 give 1320.
                                feedOffset = Collections.min(updatedDates);
                                removedPosition = adapter.getItemCount();
                                // The null placeholder is added to the list at once, but its
                                // insert notification is posted to run later, because RecyclerView
                                // rejects structural notifications made inside a scroll callback.
                                posts.add(null);
                                postsRecyclerView.post(new Runnable() {
                                    public void run() {
                                        adapter.notifyItemInserted(posts.size() - 1);
                                        postsRecyclerView.scrollToPosition(posts.size() - 1);
                                    }
                                });
                                fetchGroupFeed();
                            } else {
                                // Offline, only a snackbar appears and canLoadMore stays true, so
                                // the next scroll to the end tries again.
                                showFeedError(1);
                            }
                            pageNumber = pageNumber + 1;
                        }
                    }
                }
            }
        });
        // The invite bar's visibility follows this listener: it becomes visible on onHide and gone
        // on onShow.
        postsRecyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                bottomLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onShow() {
                bottomLayout.setVisibility(View.GONE);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFeed();
            }
        });
        // The feed starts loading only after the adapter and the scroll and refresh listeners are
        // in place, so the first response has a list to fill.
        loadFeed();
        errorView.setOnClickListener(this);
        topBackLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
    }

    /**
     * Vertical, top-to-bottom layout manager. Any IndexOutOfBoundsException thrown while laying
     * out children is printed and dropped, ending that layout pass instead of crashing the screen.
     */
    final class SafeLayoutManager extends LinearLayoutManager {
        SafeLayoutManager(Context context) {
            super(context, LinearLayoutManager.VERTICAL, false);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler,
                                     RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the module and feed details passed to detail screens. Unlike the click handler, only
     * module posts (postTypeId 0) whose module is listed take add, edit and delete rights; other
     * posts start at "0" and rely on the author rule.
     */
    private DataLocalForStoreModuleAndFeedDetails buildModuleDetails(GroupFeedPostModel.PostFeedArray feed) {
        int index = -1;
        for (int i = 0; i < moduleAccessList.size(); i++) {
            if (moduleAccessList.get(i).getModuleId() == feed.getModuleId()) {
                index = i;
                break;
            }
        }

        String isPostAddAccess = "0",
                isPostEditAccess = "0",
                isPostDeleteAccess = "0";
        if (feed.getPostTypeId() == 0 && index != -1) {
            GroupFeedPostModel.ModuleAccessArray postAccessArray =
                    moduleAccessList.get(index).getModuleAccessArray().get(0);
            isPostAddAccess = postAccessArray.getIsPostAddAccess();
            isPostEditAccess = postAccessArray.getIsPostEditAccess();
            isPostDeleteAccess = postAccessArray.getIsPostDeleteAccess();
        }

        // The author gains delete and edit. A feed post by someone else therefore carries 0 for
        // add, edit and delete here.
        if (isPostDeleteAccess.equalsIgnoreCase("0") &&
                feed.getUserId().equalsIgnoreCase(userId))
            isPostDeleteAccess = "1";

        if (isPostEditAccess.equalsIgnoreCase("0") &&
                feed.getUserId().equalsIgnoreCase(userId))
            isPostEditAccess = "1";

        // Shared posts keep only delete, granted to admins and to the author; add and edit become
        // "0".
        if (feed.getShareParentGroupId() != 0) {
            isPostAddAccess = "0";
            isPostEditAccess = "0";
            isPostDeleteAccess = "0";
            if (groupRole.equalsIgnoreCase("admin")) {
                isPostDeleteAccess = "1";
            } else if (feed.getUserId().equalsIgnoreCase(userId)) {
                isPostDeleteAccess = "1";
            }
        }

        // The rights are parsed with Integer.parseInt, so a module access value that is not a
        // decimal number throws NumberFormatException here.
        return new DataLocalForStoreModuleAndFeedDetails(feed.getCatModuleName(),
                feed.getModuleId(),
                feed.getDesignId(),
                feed.getCat_module_id(),
                feed.getScreenDesignViewId(),
                Integer.parseInt(isPostAddAccess),
                Integer.parseInt(isPostEditAccess),
                Integer.parseInt(isPostDeleteAccess),
                feed.getIs_like_allow(),
                feed.getIs_comment_allow(),
                feed.getIs_view_allow(),
                feed.getIs_share_allow(),
                feed.getFeedId(),
                feed.getDataId(),
                feed.getGroupSubgroupId());
    }

    /**
     * Shows the refresh spinner and reloads from offset 0. The reload is posted to the current
     * thread's Handler and checks the connection again when it runs, so an offline state only
     * produces the snackbar.
     */
    private void refreshFeed() {
        swipeRefreshLayout.setRefreshing(true);
        if (!Utils.isNetworkAvailable(getActivity())) {
            swipeRefreshLayout.setRefreshing(false);
            showFeedError(1);
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(getActivity())) {
                    // Resetting the offset makes the response clear all lists and rebuild the
                    // strips, and reopening canLoadMore lets paging restart after an earlier end
                    // of feed.
                    feedOffset = 0;
                    canLoadMore = true;
                    fetchGroupFeed();
                } else {
                    showFeedError(1);
                }
            }
        });
    }

    /**
     * Shows a snackbar for list-level problems (1 offline, 2 failed page), leaving the current
     * rows on screen, unlike showErrorState, which covers the screen.
     */
    private void showFeedError(int eType) {
        Utils.ShowLongSnakeBarForFeedList(getActivity(), eType);
    }

    /**
     * Full-screen entry point used on creation and by the retry tap. Online, it runs the splash
     * check when screenType was given, hides the error panel, shows the spinner over a hidden list
     * and fetches the first page. Offline, it shows the no-internet panel.
     */
    private void loadFeed() {
        if (Utils.isNetworkAvailable(getActivity())) {
            if (screenType != null) {
                fetchSplashInfo();
            }
            hideErrorState();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            fetchGroupFeed();
        } else {
            showErrorState(1);
        }
    }

    /**
     * Type 1 fills the no-internet texts and image, 2 the generic failure, and 3 the no-data
     * state. Any other value sets only the retry text before the panel is shown.
     */
    private void showErrorState(int type) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorState() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Sends the action for one join request. After any response, if no request is left (only the
     * view-more row), the pending list is fetched again from offset 0.
     */
    private void respondJoinRequest(DataGroupJoiningRequest.AllJoinRequestList joinRequestList,
                                    int action) {
        // The header hashes userId, accessToken, the request id, the requester id, groupId and the
        // action, joined in that order.
        String fp = userId + accessToken + joinRequestList.getJoin_request_id() +
                joinRequestList.getUserId() + groupId + action;
        String hashKeys = Utils.calculateHeader(fp);

        String otherUserIds = joinRequestList.getUserId();
        int joinRequestIds = joinRequestList.getJoin_request_id();
        joinCall = APIclient.getClient().create(QuasabexAPI.class)
                .JoinUserInGroup(hashKeys, userId, accessToken, languageCode,
                        groupId, otherUserIds, action, joinRequestIds);
        joinCall.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                // The strip is refetched with a fresh request; its entries replace the list and a
                // null view-more entry is appended again.
                if (joinRequests.size() <= 1) {
                    if (Utils.isNetworkAvailable(getActivity())) {
                        APIclient.getClient().
                                create(QuasabexAPI.class)
                                .GetPendingJoiningRequest(Utils.calculateHeader(
                                        userId + accessToken + feedOffset
                                                + languageCode + groupId),
                                        userId, accessToken, languageCode, groupId, 0L)
                                .enqueue(new Callback<DataGroupJoiningRequest>() {
                                    @Override
                                    public void onResponse(Call<DataGroupJoiningRequest> call,
                                                           Response<DataGroupJoiningRequest> response) {
                                        try {
                                            if (response.isSuccessful()) {
                                                if (response.body().getMsgcode() == 1) {
                                                    joinRequests.clear();
                                                    joinRequests.addAll(response.body().getJoinRequest());
                                                    // The strip shows this null as its view-more row.
                                                    joinRequests.add(null);
                                                    adapter.notifyDataSetChanged();
                                                } else if (response.body().getMsgcode() == 99) {
                                                    Utils.UserPrefLogout(getActivity().getApplicationContext());
                                                } else if (response.body().getMsgcode() == 100) {
                                                    Utils.showToastShort(response.body().getMessage(), getActivity());
                                                    localPrefs.edit().clear().apply();
                                                    getActivity().finish();
                                                    Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<DataGroupJoiningRequest> call, Throwable t) {
                                        if (!call.isCanceled()) {
                                            t.printStackTrace();
                                        }
                                    }
                                });
                    }
                }
                // After the refetch is started, the answer itself is reported. Codes 1 and 0 toast
                // the server message; code 100 clears the session preferences, finishes the
                // activity and restarts the splash screen in a new cleared task.
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(), getActivity());
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), getActivity());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), getActivity());
                            localPrefs.edit().clear().apply();
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends action 1 or 0 for a suggested group. Both the response and the failure reload the feed
     * from offset 0, so the suggestion strip is rebuilt whatever the outcome.
     */
    private void respondSuggestedGroup(GroupFeedPostModel.SuggestedGroupList suggestedGroup,int action) {
        // The header hashes userId, accessToken, the suggested group id, the action and groupId,
        // joined in that order, which differs from the join-request order.
        String fp = userId + accessToken + suggestedGroup.getSuggestedGroupId() +
                action + groupId;
        String hashKeys = Utils.calculateHeader(fp);

        int otherGroupIds = suggestedGroup.getSuggestedGroupId();
        joinCall = APIclient.getClient().create(QuasabexAPI.class)
                .JoinCancelFollowSuggestGroup(hashKeys, userId, accessToken,
                        languageCode, groupId, otherGroupIds, action);
        joinCall.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                refreshFeed();
                try {
                    // Success (code 1) shows nothing; code 0 toasts the server message and code
                    // 100 logs out as elsewhere.
                    if (response.isSuccessful() && response.body().getMsgcode() != 1) {
                        if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), getActivity());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), getActivity());
                            localPrefs.edit().clear().apply();
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                refreshFeed();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests one page at feedOffset. The callback tells a first page from a later one only by
     * feedOffset, so nothing may change that field between sending and the response.
     */
    private void fetchGroupFeed() {
        if (groupId == 0)
            return;
        // The header hashes userId, accessToken, feedOffset, groupId and languageCode, joined in
        // that order.
        String fp = userId + accessToken + feedOffset
                + groupId + languageCode;
        String hashKeys = Utils.calculateHeader(fp);
        feedCall = APIclient.getClient()
                .create(QuasabexAPI.class).GetGroupFeedList(hashKeys, userId,
                        accessToken, languageCode, groupId, feedOffset);
        feedCall.enqueue(new Callback<GroupFeedPostModel>() {
            @Override
            public void onResponse(final Call<GroupFeedPostModel> call,
                                   Response<GroupFeedPostModel> response) {
                try {
                    // On a first page the lists are emptied and the spinner hidden before the
                    // response is inspected, so an unsuccessful reload leaves an empty list behind
                    // the error panel.
                    if (feedOffset == 0) {
                        loaderView.setVisibility(View.GONE);
                        moduleAccessList.clear();
                        subGroups.clear();
                        joinRequests.clear();
                        posts.clear();
                        suggestedGroups.clear();
                        portfolios.clear();
                        updatedDates.clear();
                        adapter.notifyDataSetChanged();
                    }


                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {

                            if (feedOffset == 0) {

                                if (getActivity() != null) {
                                    if (response.body().getGroup_role() != null) {
                                        // A "newuser" role sends the user to the main screen in a
                                        // new cleared task and returns, skipping the rest of this
                                        // response.
                                        if (response.body().getGroup_role().equalsIgnoreCase(
                                                "newuser")) {
                                            Intent intent = new Intent(getActivity(),
                                                    MainActivity.class);
                                            intent.putExtra("_from", "splash");
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            getActivity().finish();
                                            return;
                                        } else {
                                            // Other roles are stored in both role fields and
                                            // passed to the activity's drawer. The cast assumes
                                            // the host activity is MainActivityGroupDetails.
                                            groupRole = response.body().getGroup_role();
                                            g_role_local = response.body().getGroup_role();
                                            ((MainActivityGroupDetails) getActivity())
                                                    .setDrawer(groupRole);
                                        }
                                    }
                                }

                                // Group access list
                                if (response.body().getGroupAccessList().size() > 0) {
                                    // Only the first entry of the group access list is read. An
                                    // access value of 0 opens the denied screen, and a
                                    // disable-by-admin value of 1 opens the maintenance screen.
                                    adminUserId = response.body().getGroupAccessList()
                                            .get(0).getAdmin_user_id();
                                    groupStatus = response.body().getGroupAccessList()
                                            .get(0).getIs_group_disabled();
                                    // If group access denied
                                    if (response.body().getGroupAccessList().get(0)
                                            .getIsGroupAccess() == 0) {
                                        getActivity().finish();
                                        Intent intent = new Intent(getActivity(),
                                                ActivityGroupPortfolioAccesDeniedScreen.class);
                                        intent.putExtra("group_name", groupName);
                                        intent.putExtra("header",
                                                "Group Access Denied");
                                        intent.putExtra("msg",
                                                "Sorry! You cannot access this " +
                                                        "group anymore. Your access " +
                                                        "is denied by group admin. " +
                                                        "Please contact group admin " +
                                                        "for more help!");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } else if (response.body().getGroupAccessList().get(0)
                                            .getIs_disable_by_admin() == 1) {
                                        getActivity().finish();
                                        Intent intent = new Intent(getActivity(),
                                                ActivityGroupPortfolioMaintananceMode.class);
                                        intent.putExtra("group_name", groupName);
                                        intent.putExtra("header",
                                                "Group in Maintenance Mode");
                                        intent.putExtra("msg",
                                                "Sorry! This community network is under maintenance mode." +
                                                        " Please contact group admin for more" +
                                                        " help or try after sometime.");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }

                                    // The group rights go into static fields because the click
                                    // handler and other screens read them from Appconstant rather
                                    // than from this response.
                                    Appconstant.Gis_post_edit_access =
                                            response.body().getGroupAccessList().get(0)
                                                    .getIsPostEditAccess();
                                    Appconstant.Gis_post_delete_access =
                                            response.body().getGroupAccessList().get(0)
                                                    .getIsPostDeleteAccess();
                                    Appconstant.Gis_invite_access =
                                            response.body().getGroupAccessList().get(0)
                                                    .getIsInviteAccess();
                                    Appconstant.Gis_member_dir_detail_access =
                                            response.body().getGroupAccessList().get(0)
                                                    .getIsMemberDirDetailAccess();
                                    Appconstant.Gis_allow_follow_access =
                                            response.body().getGroupAccessList().get(0)
                                                    .getIsAllowFollowAccess();
                                    Appconstant.Gis_allow_priority_access =
                                            response.body().getGroupAccessList().get(0)
                                                    .getIsAllowPriorityAccess();
                                    Appconstant.Gis_allow_notification_approve_access =
                                            response.body().getGroupAccessList().get(0)
                                                    .getIs_allow_get_join_notification();
                                    myIdentity = response.body().getMy_identity();

                                    ((MainActivityGroupDetails) getActivity())
                                            .ChangeGroupStatusAndGetOtherAccess(groupStatus,
                                                    "" + response.body().getMy_identity(),
                                                    Appconstant.Gis_post_edit_access,
                                                    Appconstant.Gis_post_delete_access,
                                                    Appconstant.Gis_invite_access,
                                                    Appconstant.Gis_member_dir_detail_access,
                                                    Appconstant.Gis_allow_follow_access,
                                                    Appconstant.Gis_allow_priority_access);

                                    // The posting right is also stored statically on
                                    // MainActivityGroupDetails, and the group's total post count
                                    // is saved in the database.
                                    MainActivityGroupDetails.intIsPostAccess =
                                            response.body().getGroupAccessList()
                                                    .get(0).getIsPostAccess();

                                    db.InsertGropuCount(groupId,
                                            response.body().getGroupAccessList().get(0)
                                                    .getTotal_group_post());
                                }

                                // Module Access list
                                if (response.body().getModuleAccessList().size() > 0) {
                                    moduleAccessList.addAll(response.body().getModuleAccessList());
                                }

                                // Sub Group list
                                if (response.body().getSubGroupList().size() > 0) {
                                    // Each sub-group's badge becomes the server count minus the
                                    // stored count, floored at 0: 12 and 9 give 3, and 5 and 8
                                    // give 0. A null is then appended after the sub-groups.
                                    subGroups.addAll(response.body().getSubGroupList());
                                    for (int i = 0; i < subGroups.size(); i++) {
                                        int SubGroupUnseenCount = db.getSubGroupPostCount(
                                                subGroups.get(i).getSubGroupId());
                                        int postCount = subGroups.get(i).getPost_count()
                                                - SubGroupUnseenCount;
                                        if (postCount <= 0)
                                            postCount = 0;
                                        subGroups.get(i).setPost_count(postCount);
                                    }
                                    subGroups.add(null);
                                }

                                if (response.body().getSuggestedGroupList().size() > 0) {
                                    suggestedGroups.addAll(response.body().getSuggestedGroupList());
                                }
                                // The app-site strip holds its create tile, a null entry.
                                portfolios.add(null);
                            }

                            if (response.body().getPostFeedArray().size() > 0) {
                                // The page's posts are appended and the invite link is taken from
                                // the first post of this page, so each non-empty page replaces it.
                                posts.addAll(response.body().getPostFeedArray());
                                inviteLink = response.body().getPostFeedArray().get(0).getUrl();
                                for (int i = 0; i < response.body().getPostFeedArray().size(); i++) {
                                    // Zero dates are skipped so that they never become the next
                                    // offset.
                                    if (response.body().getPostFeedArray().get(i).getUpdatedUnixDate() != 0) {
                                        updatedDates.add(response.body().getPostFeedArray().get(i).getUpdatedUnixDate());
                                    }
                                }


                                // With more than 25 posts the back-to-top message shows for 4
                                // seconds; the delayed task hides it only if more than 10 posts
                                // remain. Example: 30 posts show it, and it is hidden 4 seconds
                                // later.
                                if (posts.size() > 25) {
                                    topBackLayout.setVisibility(View.VISIBLE);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (posts.size() > 10)
                                                topBackLayout.
                                                        setVisibility(View.GONE);
                                        }
                                    }, 4000);
                                }

                                if (feedOffset == 0) {
                                    // A first page also clears the adapter's URL preview cache and
                                    // then fetches join requests, a check that passes on each
                                    // first page because the list was emptied above.
                                    adapter.clearURlPrivewArray();
                                    adapter.notifyDataSetChanged();

                                    if (Utils.isNetworkAvailable(getActivity())
                                            && joinRequests.size() == 0) {
                                        APIclient.getClient().
                                                create(QuasabexAPI.class)
                                                .GetPendingJoiningRequest(Utils.calculateHeader(
                                                        userId + accessToken + feedOffset
                                                                + languageCode + groupId),
                                                        userId, accessToken, languageCode, groupId, 0L)
                                                .enqueue(new Callback<DataGroupJoiningRequest>() {
                                                    @Override
                                                    public void onResponse(Call<DataGroupJoiningRequest> call,
                                                                           Response<DataGroupJoiningRequest> response) {
                                                        try {
                                                            if (response.isSuccessful()) {
                                                                if (response.body().getMsgcode() == 1) {
                                                                    joinRequests.clear();
                                                                    joinRequests.addAll(response.body().getJoinRequest());
                                                                    // A null is appended after the requests, as
                                                                    // after the sub-groups: the strip shows it as
                                                                    // the view-more row that opens the full list.
                                                                    joinRequests.add(null);
                                                                    adapter.notifyDataSetChanged();
                                                                } else if (response.body().getMsgcode() == 100) {
                                                                    Utils.showToastShort(response.body().getMessage(), getActivity());
                                                                    localPrefs.edit().clear().apply();
                                                                    getActivity().finish();
                                                                    Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                    startActivity(intent);
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                    }

                                                    @Override
                                                    public void onFailure(Call<DataGroupJoiningRequest> call, Throwable t) {
                                                        if (!call.isCanceled()) {
                                                            t.printStackTrace();
                                                        }
                                                    }
                                                });
                                    }
                                } else {
                                    // A later page removes the placeholder at removedPosition and
                                    // reports the new posts as inserted from that index.
                                    posts.remove(removedPosition);// null value of progress bar
                                    adapter.notifyItemRemoved(removedPosition);
                                    adapter.notifyItemRangeInserted(removedPosition, response.body().getPostFeedArray().size());
                                }

                                canLoadMore = true;

                                hideErrorState();
                            } else {
                                // An empty page stops paging. When rows exist, the placeholder is
                                // removed and the list scrolls to where it was.
                                if (posts.size() == 0) {
                                    canLoadMore = false;
                                } else {
                                    canLoadMore = false;
                                    posts.remove(removedPosition);// null value of progress bar
                                    adapter.notifyItemRemoved(removedPosition);
                                    postsRecyclerView.scrollToPosition(removedPosition);
                                }
                            }

                            // Admins trigger a primary-info completion check; incomplete info
                            // opens the update screen (GroupInfoCallback).
                            if (groupRole.equalsIgnoreCase("admin")) {
                                // Group Primary Info completation check
                                String fp = userId + accessToken + languageCode + groupId;
                                String hashKeys = Utils.calculateHeader(fp);
                                APIclient.getClient()
                                        .create(QuasabexAPI.class)
                                        .CheckGroupPrimaryInfoCompletation(hashKeys,
                                                userId, accessToken, languageCode, groupId)
                                        .enqueue(new GroupInfoCallback(FragmentGroupDashBoard.this));
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // Code 0 on a later page means no older posts: paging stops and the
                            // placeholder is removed. On a first page it shows the no-data panel
                            // and leaves paging open.
                            if (feedOffset > 0) {
                                canLoadMore = false;
                                posts.remove(removedPosition);// null value of progress bar
                                adapter.notifyItemRemoved(removedPosition);
                                postsRecyclerView.scrollToPosition(removedPosition);
                                hideErrorState();
                            } else {
                                canLoadMore = true;
                                showErrorState(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            // Code 99 hands the logout to Utils.UserPrefLogout. Code 100 returns
                            // early without an activity; otherwise it clears the session and
                            // restarts the splash screen.
                            Utils.UserPrefLogout(getActivity().getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            if (getActivity() == null)
                                return;
                            Utils.showToastShort(response.body().getMessage(), getActivity());
                            localPrefs.edit().clear().apply();
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // An unsuccessful HTTP answer on a later page shows a snackbar, removes
                        // the placeholder and reopens paging, so scrolling to the end retries. A
                        // first page shows the generic failure panel.
                        if (feedOffset > 0) {
                            canLoadMore = true;
                            showFeedError(2);
                            posts.remove(removedPosition);// null value of progress bar
                            adapter.notifyItemRemoved(removedPosition);
                            postsRecyclerView.scrollToPosition(removedPosition);
                        } else
                            showErrorState(2);
                    }

                } catch (Exception e) {
                    // Any exception while reading the response is treated like an unsuccessful
                    // answer, with the same split between later and first pages.
                    if (feedOffset > 0) {
                        canLoadMore = true;
                        showFeedError(2);
                        posts.remove(removedPosition);// null value of progress bar
                        adapter.notifyItemRemoved(removedPosition);
                        postsRecyclerView.scrollToPosition(removedPosition);
                    } else
                        showErrorState(2);
                    e.printStackTrace();
                }
                // The refresh spinner stops and the list becomes visible once the response is
                // handled, unless an early return above left the screen.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<GroupFeedPostModel> call, Throwable t) {
                // A cancelled request is ignored. Other failures follow the same split between
                // later and first pages and also hide the full-screen spinner.
                if (!call.isCanceled()) {
                    t.printStackTrace();


                    if (feedOffset > 0) {
                        canLoadMore = true;
                        showFeedError(2);
                        posts.remove(removedPosition);// null value of progress bar
                        adapter.notifyItemRemoved(removedPosition);
                        postsRecyclerView.scrollToPosition(removedPosition);
                    } else
                        showErrorState(2);

                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);

                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Adds one to the row's visit count after a successful view report. No notification is sent,
     * so the change shows when the row is next bound.
     */
    @Override
    public void PostViewAction(int position, boolean isSuccess) {
        if (getActivity() == null)
            return;
        if (isSuccess) {
            int viewCount = posts.get(position).getVisitCount() + 1;
            posts.get(position).setVisitCount(viewCount);
        }
    }

    /**
     * Flips the row's followable flag after success, checking the position against the list size
     * first.
     */
    @Override
    public void FollowAction(int position, boolean isSuccess) {
        if (getActivity() == null)
            return;
        if (isSuccess) {
            if (posts.size() > position) {
                int follow = posts.get(position).getIsFollowable() == 0 ? 1 : 0;
                posts.get(position).setIsFollowable(follow);
            }
        }
    }

    /**
     * Only reports the outcome with a toast; the row itself is removed by the "Deleted" bus event.
     */
    @Override
    public void DeleteAction(int position, boolean isSuccess) {
        if (getActivity() == null)
            return;
        if (isSuccess) {
            Utils.showToastShort("Post Deleted", getActivity());
        } else {
            Utils.showToastShort("Unable to Delete post", getActivity());
        }
    }

    /**
     * Runs the app-level splash check alongside the first feed load. The lite-login flag is "yes"
     * exactly when a stored IP address is present, and the header hashes userId, accessToken,
     * region and country code.
     */
    void fetchSplashInfo() {
        SharedPreferences ipPref = getActivity().getApplicationContext()
                .getSharedPreferences("startweb_pref_ip_details", Context.MODE_PRIVATE);
        String is_lite_login = "no";
        String ip_address = ipPref.getString("ip_address", "");
        if (ip_address.equalsIgnoreCase("")) {
            is_lite_login = "no";
        } else {
            is_lite_login = "yes";
        }
        String fp = userId + accessToken + ipPref.getString("region", "")
                + ipPref.getString("country_code", "");
        String hashKey = Utils.calculateHeader(fp);
        APIclient.getClient().
                create(QuasabexAPI.class)
                .SplashAPI(hashKey, userId, accessToken,
                        languageCode, is_lite_login,
                        ipPref.getString("region", ""),
                        ipPref.getString("country_code", ""))
                .enqueue(new Callback<SplashModel>() {
                    @Override
                    public void onResponse(Call<SplashModel> call, Response<SplashModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getMsgcode() == 1) {
                                    // The guide community id and name are stored statically for
                                    // click type 2010. A "login" type finishes the activity.
                                    Appconstant.QUASABEX_GUIDE_COMMUNITY_ID = response.body().getGuide_group_id();
                                    Appconstant.QUASABEX_GUIDE_COMMUNITY_NAME = response.body().getGuide_group_name();
                                    splashType = response.body().getType();
                                    if (splashType.equalsIgnoreCase("login")) {
                                        getActivity().finish();
                                    } else {
                                        int version = response.body().getAppInfo().get(0).getAppVersion();
                                        String update_msg = response.body().getAppInfo().get(0).getUpdateMessage();
                                        String isAppMaintanance = response.body().getAppInfo().get(0).getIsAppMaintenance();
                                        String maintanance_msg = response.body().getAppInfo().get(0).getMaintainanceMessage();
                                        String is_complusary_update=response.body().getAppInfo().get(0).getIsCompulsoryUpdate();
                                        final Integer syncAppLanguage = response.body().getAppInfo().get(0).getSyncAppLanguage();
                                        final String syncAppMessage = response.body().getAppInfo().get(0).getSyncAppMessage();
                                        // The group-create right from the first app info entry is
                                        // saved to the local preferences.
                                        localPrefs.edit().putInt("create_group_access", response.body().getAppInfo().get(0).getIsGroupCreateAccess()).apply();

                                        // Checks run in order: maintenance first, then a stored
                                        // language code below the sync value, then a newer
                                        // version; only the first match opens its screen.
                                        if (isAppMaintanance.equalsIgnoreCase("yes")) {
                                            Intent intent = new Intent(getActivity(), ActivityAppMaintenance.class);
                                            intent.putExtra("header", maintanance_msg);
                                            intent.putExtra("msg", maintanance_msg);
                                            startActivity(intent);
                                        } else if (localPrefs.getInt("extra_user_lng_code", 0) < syncAppLanguage) {
                                            Intent intent = new Intent(getActivity(), ActivitySyncAppLanguage.class);
                                            intent.putExtra("header", maintanance_msg);
                                            intent.putExtra("msg", maintanance_msg);
                                            intent.putExtra("type", "main");
                                            startActivity(intent);
                                        } else {
                                            // 11 is the version code of this build
                                            if (version > 11) {
                                                Intent intent = new Intent(getActivity(), ActivityAppUpdate.class);
                                                intent.putExtra("is_complusary_update", is_complusary_update);
                                                intent.putExtra("header", update_msg);
                                                intent.putExtra("msg", update_msg);
                                                intent.putExtra("type", "main");
                                                startActivity(intent);
                                            }
                                        }

                                    }
                                } else if (response.body().getMsgcode() == 0) {
                                    Utils.showToastShort("" + response.body().getMessage(), getActivity());
                                } else if (response.body().getMsgcode() == 99) {
                                    Utils.UserPrefLogout(getActivity().getApplicationContext());

                                } else if (response.body().getMsgcode() == 100) {
                                    Utils.showToastShort(response.body().getMessage(), getActivity());
                                    localPrefs.edit().clear().apply();
                                    getActivity().finish();
                                    Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                } else if (response.body().getMsgcode() == 101) {
                                    Intent intent = new Intent(getActivity(), ActivityTotalAppAccessDenied.class);
                                    intent.putExtra("header", response.body().getMessage());
                                    intent.putExtra("msg", response.body().getMessage());
                                    startActivity(intent);
                                } else if (response.body().getMsgcode() == 102) {
                                    Intent intent = new Intent(getActivity(), ActivityYourAccountDisableByYou.class);
                                    intent.putExtra("header", response.body().getMessage());
                                    intent.putExtra("msg", response.body().getMessage());
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SplashModel> call, Throwable t) {
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks for READ_CONTACTS through TedPermission, with translated rationale, denial and settings
     * texts. The result goes to a new FriendsPermissionListener bound to this fragment.
     */
    private void requestContactsPermission() {
        permissionListener = new FriendsPermissionListener(this);
        TedPermission.with(getActivity())
                .setPermissionListener(permissionListener)
                .setRationaleTitle(Appconstant.localLanguageList.get(824, ""))
                .setRationaleMessage(Appconstant.localLanguageList.get(825, ""))
                .setDeniedTitle(Appconstant.localLanguageList.get(826, ""))
                .setDeniedMessage(Appconstant.localLanguageList.get(827, ""))
                .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                .setPermissions("android.permission.READ_CONTACTS")
                .check();
    }

    @Override
    public void onClick(View v) {
        // Handles taps on the invite bar, the back-to-top message and the error panel.
        switch (v.getId()) {
            case R.id.relativeBottom:
                String shareBody = "";
                // With an invite link, the shared text embeds it; without one, it falls back to
                // the download-link message used by the bottom sheet.
                if (!inviteLink.equalsIgnoreCase("")) {
                    shareBody = "Hi, I am inviting you to the most resourceful and fastest " +
                            "growing StartUp Community Network" +
                            "– " + groupName +
                            " \n\nGet important StartUp " +
                            "learning with  updated News, " +
                            "Vidoes, Lectures, Stories and more" +
                            " and also Increase your networking" +
                            " reach by joining different StartUp communities for free!" +
                            " \n\nClick this link to download app and join community.\n\n" +
                            inviteLink + "\n\nPlease share message amongst your friend and " +
                            "circle to join this network absolutely free!";
                } else {
                    shareBody = " Hi, You are to Join, # " + groupName + " # on Corvana community app. \n" +
                            "Please click on below link to download app. " +
                            "Register yourself and find this community to receive more updates, information and news. \n" +
                            getString(R.string.quasabex_app_download_link);
                }
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources()
                        .getString(R.string.app_name));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                break;
            case R.id.relativeTopBackTopMsg:
                // Tapping the message hides it and, with more than 15 posts loaded, reloads the
                // feed from the top.
                if (topBackLayout.getVisibility() == View.VISIBLE)
                    topBackLayout.setVisibility(View.GONE);
                if (posts.size() > 15)
                    refreshFeed();
                break;
            case R.id.relative_error:
                // The error panel retries through loadFeed, which re-checks the connection and
                // shows the panel again if still offline.
                loadFeed();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1484 covers the add-post screen, sub-group creation and the editors opened from bus
        // events; a RESULT_OK reloads the feed.
        if (requestCode == 1484) {
            if (resultCode == Activity.RESULT_OK) {
                refreshFeed();
            }
        } else if (requestCode == feedCommentRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The comments screen returns feed_pos with the new counts. With feed_pos 4 and
                // comment_count 7, post 4 gets 7 and that row is rebound; a position past the list
                // end is ignored.
                int totalCommentCount = data.getIntExtra("comment_count", 0);
                int feedPosition = data.getIntExtra("feed_pos", 0);
                int isYouCommented = data.getIntExtra("is_you_commented", 0);
                try {
                    if (feedPosition < posts.size()) {
                        GroupFeedPostModel.PostFeedArray feedData = posts.get(feedPosition);
                        feedData.setCommentCount(totalCommentCount);
                        feedData.setIsYouCommented(isYouCommented);
                        adapter.notifyItemChanged(feedPosition);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == postDetailRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The detail screen either asks for a full reload or returns the follow and
                // disable flags, which are written to the row without a notification.
                boolean is_refresh = data.getBooleanExtra("is_refresh", false);
                int isFollow = data.getIntExtra("follow", 0);
                int isDisable = data.getIntExtra("disable", 0);
                int feedPosition = data.getIntExtra("position", 0);
                try {
                    if (is_refresh) {
                        refreshFeed();
                    } else {
                        if (posts.size() > feedPosition) {
                            posts.get(feedPosition).setIsFollowable(isFollow);
                            posts.get(feedPosition).setIs_disable(isDisable);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == moduleRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getBooleanExtra("is_refresh", false)) {
                    try {
                        refreshFeed();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == joinRequestCode) {
            // After the pending-request screen closes with RESULT_OK, the strip is emptied and the
            // feed reloads, which fetches the requests again.
            if (resultCode == Activity.RESULT_OK) {
                joinRequests.clear();
                refreshFeed();
            }
        }
    }

    @Override
    public void onStart() {
        // The bus registration holds between onStart and onStop, so events posted while the
        // fragment is stopped are not delivered here.
        TieApp.getInstance().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        TieApp.getInstance().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void getMessage(final GlobalBusEvents event) {
        if (getActivity() == null)
            return;
        if (posts == null || posts.size() <= 0)
            return;

        // A successful view adds one to the visit count and rebinds the row.
        if (event.getMessage().equalsIgnoreCase("view")) {
            if (event.getIs_success()) {
                int viewCount = posts.get(event.getPosition()).getVisitCount() + 1;
                posts.get(event.getPosition()).setVisitCount(viewCount);
                adapter.notifyItemChanged(event.getPosition());
            }
        } else if (event.getMessage().equalsIgnoreCase("edit")) {
            final GroupFeedPostModel.PostFeedArray post = posts.get(event.getPosition());
            // Editing a non-module post first fetches its details. detailType is 1 for a
            // main-group post and 3 for a sub-group post. For feed 55, data 9 and no sub-group,
            // the hashed string is userId, accessToken, "55", "9" and "1" joined.
            if (post.getPostTypeId() != 0) {
                moduleDetails = buildModuleDetails(post);
                QuasabexAPI api = APIclient.getClient().create(QuasabexAPI.class);
                int detailType;
                if (moduleDetails.getSubgroup_id() == 0) {
                    detailType = 1;
                } else {
                    detailType = 3;
                }
                String un = userId + accessToken +
                        moduleDetails.getFeed_id() + moduleDetails.getData_id() +
                        detailType;
                String hd = Utils.calculateHeader(un);
                api.getPostDetailasy(hd,
                                userId,
                                accessToken,
                                languageCode,
                                moduleDetails.getFeed_id(),
                                moduleDetails.getData_id(),
                                groupId,
                                moduleDetails.getSubgroup_id(),
                                moduleDetails.getModuleId(),
                                moduleDetails.getDesignId(),
                                detailType,
                                0,
                                "")
                        // The post's details open its editor (EditGroupPostActivity, or the
                        // sub-group one), which reloads the feed through request 1484.
                        .enqueue(new PostDetailCallback(FragmentGroupDashBoard.this, post));
                return;
            }
            // A module post is fetched as a module detail with feed id "0" and detail type 2,
            // behind a progress dialog.
            int pos = event.getPosition();
            final GroupFeedPostModel.PostFeedArray post2 =
                    posts.get(pos);
            moduleDetails = buildModuleDetails(post2);
            Utils.ShowProgressDialog((AppCompatActivity) getActivity(),
                    "Fetching details....");
            String un = userId + accessToken +
                    "0" + post2.getDataId() +
                    2;
            String hd = Utils.calculateHeader(un);
            APIclient.getClient()
                    .create(QuasabexAPI.class)
                    .GetModuleDetailAsy(hd,
                            userId,
                            accessToken,
                            languageCode,
                            0,
                            post2.getDataId(),
                            groupId,
                            0,
                            moduleDetails.getModuleId(),
                            moduleDetails.getDesignId(),
                            2,
                            0,
                            "")
                    // The post's details open its module's editor, which reloads the feed
                    // through request 1484.
                    .enqueue(new ModulePostDetailCallback(FragmentGroupDashBoard.this, post2));
        } else if (event.getMessage().equalsIgnoreCase("Deleted")) {
            // A successful delete removes the row and notifies its removal; a failure shows a
            // translated toast.
            if (event.getIs_success()) {
                posts.remove(event.getPosition());
                adapter.notifyItemRemoved(event.getPosition());
                Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), getActivity());
            } else {
                Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), getActivity());
            }
        } else if (event.getMessage().equalsIgnoreCase("follow")) {
            // follow and Disable flip the row's flag without a notification, and a successful
            // Priority change reloads the whole feed.
            if (event.getIs_success()) {
                int follow = posts.get(event.getPosition()).getIsFollowable() == 1 ? 0 : 1;
                posts.get(event.getPosition()).setIsFollowable(follow);
            }
        } else if (event.getMessage().equalsIgnoreCase("Priority")) {
            if (event.getIs_success())
                refreshFeed();
        } else if (event.getMessage().equalsIgnoreCase("Disable")) {
            if (event.getIs_success()) {
                int disable = posts.get(event.getPosition()).getIs_disable() == 1 ? 0 : 1;
                posts.get(event.getPosition()).setIs_disable(disable);
            }
        }
    }

    @Override
    public void DialogConfirmationClickAction(boolean isPositiveAction, int clickType) {
        // Only positive answers act, apart from click type 999, which toasts either answer. Click
        // types 1 and 0 answer the stored join request with actions 1 and 0, and 11 and 10 answer
        // the stored suggestion.
        switch (clickType) {
            case 1:
                if (isPositiveAction) {
                    if (Utils.isNetworkAvailable(getActivity())) {
                        try {
                            // The request is removed locally before the server answers, and an
                            // error from that removal is caught so the request is still sent. If
                            // only the view-more row is left, respondJoinRequest reloads the list.
                            joinRequests.remove(selectedPosition);
                            adapter.notifyItemChanged(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        respondJoinRequest(selectedJoinRequest, 1);
                    } else {
                        Utils.showToastShortForNoInternet(getActivity());
                    }
                }
                break;
            case 0:
                if (isPositiveAction) {
                    if (Utils.isNetworkAvailable(getActivity())) {
                        try {
                            joinRequests.remove(selectedPosition);
                            adapter.notifyItemChanged(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        respondJoinRequest(selectedJoinRequest, 0);
                    } else {
                        Utils.showToastShortForNoInternet(getActivity());
                    }
                }
                break;
            case 11:
                if (isPositiveAction) {
                    if (Utils.isNetworkAvailable(getActivity())) {
                        respondSuggestedGroup(selectedSuggestion, 1);
                    } else {
                        Utils.showToastShortForNoInternet(getActivity());
                    }
                }
                break;
            case 10:
                if (isPositiveAction) {
                    if (Utils.isNetworkAvailable(getActivity())) {
                        respondSuggestedGroup(selectedSuggestion, 0);
                    } else {
                        Utils.showToastShortForNoInternet(getActivity());
                    }
                }
                break;
            case 999:
                if (isPositiveAction) {
                    Utils.showToastShort("OK clickm", getActivity());
                } else {
                    Utils.showToastShort("Cancel clickm", getActivity());
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Returns the admin id recorded from the first page, or "" before it arrives.
     */
    public String getAdminUserId() {
        return adminUserId;
    }

    /**
     * Returns the disabled state recorded from the first page, or 0 before it arrives.
     */
    public int GetGroupStatusType() {
        return groupStatus;
    }
}
