/*
 * Shows one group's profile inside a tab. onCreate reads the user id, token and language from
 * shared preferences and the group id and name from the arguments; onViewCreated binds views and
 * click handlers, and the first time the fragment is both visible and has a view, loadData starts
 * fetchGroupDetails. The Retrofit callback fills the header, social icons, counts and hashtags
 * from the first returned group detail and keeps it in groupDetail for the click handlers. After a
 * 100 ms delay it builds a pager of details, admin-info and map fragments. The dataLoaded flag
 * stops the two visibility paths from loading twice, while swipe-to-refresh, the error view and a
 * matching activity result reload through the same request.
 */
package fragment.group;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.group.ActivityEditGroupAllDetails;
import com.quasabex.startupWeb.group.ActivityFollowerUserList;
import com.quasabex.startupWeb.group.ActivityFollowingList;

import customclass.GlideApp;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.List;

import listener.GlobalListener;

import model.SimleHashTagModel;
import model.group.DataGropuFullDetailModel;
import model.localModelData.DataLocalForImageShare;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Serves as its own click listener for every tappable view wired in initListener, and onClick
 * dispatches on the view id.
 */
public class FragmentGroupDetailInfo extends Fragment implements View.OnClickListener {

    //User data
    private String userId = "";
    /**
     * Concatenated with userId, groupId and lngCode into the request header value, so onCreate
     * must fill it before any fetch; a missing preference leaves "x".
     */
    private String accessToken = "";
    /**
     * Sent with each detail request and part of the header string; it falls back to "en" when the
     * preference is absent.
     */
    private String lngCode = "";
    //Intent data
    private int groupId = 0;
    /**
     * Taken from the arguments, not from the server response, so the mail subject, the shortcut
     * label and the extras for child activities all use this value even after a load.
     */
    private String groupName = "";

    /**
     * Replaced by the server's group role on each successful load; only a case-insensitive "admin"
     * shows the edit button.
     */
    private String role = "normal";

    /**
     * Null until a successful load. The image, mail and social-link click cases check it and do
     * nothing while it is null, and the delayed pager setup reads its fields.
     */
    private DataGropuFullDetailModel.GroupDetail groupDetail = null;

    /**
     * Same preference file that onCreate reads; a response with message code 100 clears all of it.
     */
    private SharedPreferences prefs;
    private SqliteDB db;

    private NestedScrollView scrollView;
    /**
     * loaderView is shown by loadData before the request and hidden by both callbacks. errorView
     * is filled by showErrorState, and tapping it retries through loadData.
     */
    private View loaderView,errorView;
    /**
     * A pull-to-refresh calls fetchGroupDetails directly, so it never shows loaderView; the
     * callbacks switch its spinner off.
     */
    private SwipeRefreshLayout swipeRefresh;
    private ImageView errorImage,bannerImage;
    /**
     * Gets its bitmap only in the Glide listener in fetchGroupDetails, posted back to the view's
     * thread.
     */
    ImageView groupIcon;
    private TextView headerText,descText,retryText;

    /**
     * Each social icon is hidden when the matching field of the loaded detail is an empty string
     * and shown otherwise.
     */
    private ImageView editButton,verifiedBadge,emailIcon,facebookIcon,websiteIcon,instagramIcon,twitterIcon,linkedInIcon;

    private TextView nameText,uniqueNameText,cityStateText,typeText,
            followerCountText,
            followerText,
            followingCountText,
            followingText,
            memberCountText,
            memberText,
            aboutText,keyHashText,fullDescText;

    /**
     * Tapping these rows opens the follower list or the following list, or passes "member" to the
     * host through listener.
     */
    private RelativeLayout followerLayout,followingLayout,memberLayout;
    /**
     * On each load its old listeners are removed before new data is set, and then one tag listener
     * is added again.
     */
    private HashtagView hashtagView;

    private TextView shortDescText;

    /**
     * Linked to viewPager only inside the delayed setup after a successful load.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;

    //Fragments
    private FragmentGroupDetailsData detailsFragment;
    /**
     * Created once, from the first successful load's groupDetail, and then reused by every later
     * pager setup because of the null checks there.
     */
    private FragmentGroupMap mapFragment;
    private FragmentGroupAdminInfo adminInfoFragment;

    /**
     * Taken from the response and passed to the admin-info fragment when it is first created.
     */
    private String adminUserId = "";

    //Listener
    private GlobalListener listener;

    //Controller for Retrofit call
    private Call<DataGropuFullDetailModel> groupDetailCall;

    /**
     * Set to true when either visibility path starts a load, even if that path only showed the
     * offline error. Nothing here resets it, so later loads come from refresh, the error view or
     * onActivityResult.
     */
    private boolean dataLoaded = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The user id and access token default to "x" when no value is stored under their keys.
        prefs = getActivity().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        lngCode = prefs.getString("extra_current_lngcode", "en");

        Bundle arguments = getArguments();


        // Without arguments, groupId stays 0, and fetchGroupDetails returns at once for 0, so no
        // request is made.
        if (arguments != null) {
            groupId = arguments.getInt("group_id");
            groupName = arguments.getString("group_name");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_group_detail_info,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        db = SqliteDB.getInstance(getActivity());

        // initLayout must run first: initListener attaches handlers to the fields it assigns, and
        // reversing the order would throw a NullPointerException.
        initLayout(view);
        initListener();

        // A visibility hint that arrived before the view existed could not load; load now instead.
        if (getUserVisibleHint() && !dataLoaded) {
            loadData();
            // Set after loadData, which itself shows error state 1 when offline, so
            // setUserVisibleHint will not start a second load later.
            dataLoaded = true;
        }
    }

    private void initListener() {
        emailIcon.setOnClickListener(this);
        websiteIcon.setOnClickListener(this);
        facebookIcon.setOnClickListener(this);
        instagramIcon.setOnClickListener(this);
        twitterIcon.setOnClickListener(this);
        linkedInIcon.setOnClickListener(this);

        followerLayout.setOnClickListener(this);
        followingLayout.setOnClickListener(this);
        memberLayout.setOnClickListener(this);

        editButton.setOnClickListener(this);
        bannerImage.setOnClickListener(this);

        groupIcon.setOnClickListener(this);
        shortcutLayout.setOnClickListener(this);
        errorView.setOnClickListener(this);



        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               // The spinner is turned on and then immediately off again when offline. The real
               // decision runs in the posted Runnable, after this callback returns.
               swipeRefresh.setRefreshing(true);

                if (!Utils.isNetworkAvailable(getActivity())){
                    swipeRefresh.setRefreshing(false);
                }

                // A no-argument Handler binds to the current thread's looper, which is the UI
                // thread inside this refresh callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!Utils.isNetworkAvailable(getActivity())){
                            Utils.showToastShortForNoInternet(getActivity());
                        }else {
                            // When online, any error view is hidden before the request. When
                            // offline, only a toast appears and an existing error view stays as it
                            // is.
                            hideError();
                            fetchGroupDetails();
                        }
                    }
                });
            }
        });
    }

    /**
     * Looks up every view field from the inflated layout and sets the fixed labels; onViewCreated
     * calls it before initListener.
     */
    private void initLayout(View view) {

        //Relative Shortcut
        shortcutLayout = view.findViewById(R.id.relativeShortCutView);
        shortcutTextOne = view.findViewById(R.id.txtShortCutTextOne);
        shortcutTextTwo = view.findViewById(R.id.txtShortCutTextTwo);


        //Get the refresh layout
        swipeRefresh = view.findViewById(R.id.mSwipeRefreshLayout);
        // The spinner cycles through these three colour resources.
        swipeRefresh.setColorSchemeResources(R.color.solid_one,R.color.color_registered,R.color.color_completed);

        loaderView = view.findViewById(R.id.relative_loader);
        errorView = view.findViewById(R.id.relative_error);

        errorImage = view.findViewById(R.id.imgErrorImage);
        headerText = view.findViewById(R.id.txtHeadetText);
        descText = view.findViewById(R.id.txtDesc);
        retryText = view.findViewById(R.id.txtTapToRetry);
        bannerImage = view.findViewById(R.id.imgGroupBack);

        scrollView = view.findViewById(R.id.nest_scrollview);
        groupIcon = view.findViewById(R.id.imgGroupIcon);

        verifiedBadge = view.findViewById(R.id.imgGropuVerifiy);
        emailIcon = view.findViewById(R.id.imgSocialEmail);
        facebookIcon = view.findViewById(R.id.imgSocialFacebook);
        websiteIcon = view.findViewById(R.id.imgSocialWebSite);
        instagramIcon = view.findViewById(R.id.imgSocialInstagram);
        twitterIcon = view.findViewById(R.id.imgSocialTwitter);
        linkedInIcon = view.findViewById(R.id.imgSocialLinkedIn);

        nameText = view.findViewById(R.id.txtGroupName);
        uniqueNameText = view.findViewById(R.id.txtGroupUniqueName);
        cityStateText = view.findViewById(R.id.txtGroupstateCity);
        typeText = view.findViewById(R.id.txtGroupType);

        followerCountText = view.findViewById(R.id.txtFollowerCount);
        followerText = view.findViewById(R.id.txtFollowerText);
        followingCountText = view.findViewById(R.id.txtFollowingCount);
        followingText = view.findViewById(R.id.txtFollowingText);
        memberCountText = view.findViewById(R.id.txtMemberCount);
        memberText = view.findViewById(R.id.txtMemberText);
        aboutText = view.findViewById(R.id.txtAboutGropuText);
        keyHashText = view.findViewById(R.id.txtGropuKeyHash);
        fullDescText = view.findViewById(R.id.txtGropuFullDesc);

        hashtagView = view.findViewById(R.id.hashtags1);

        tabLayout = view.findViewById(R.id.group_details_tabs);
        viewPager = view.findViewById(R.id.viewpager);

        followerLayout = view.findViewById(R.id.realtiveFollower);
        followingLayout = view.findViewById(R.id.realtiveFollowing);
        memberLayout = view.findViewById(R.id.realtivememberCount);

        shortDescText = view.findViewById(R.id.txtGroupShortDesc);

        // Stretches the scroll content to at least the viewport height when it is shorter.
        scrollView.setFillViewport(true);

        editButton = view.findViewById(R.id.imgEditGroupInfo);

        //Set The Static Data
        followerText.setText(Appconstant.localLanguageList.get(225, ""));
        // Fixed labels come from Appconstant.localLanguageList by integer key, with an empty
        // string when a key is missing; every other text lookup in this class works the same way.
        followingText.setText(Appconstant.localLanguageList.get(226, ""));
        memberText.setText(Appconstant.localLanguageList.get(227, ""));
        aboutText.setText(Appconstant.localLanguageList.get(228, ""));
        keyHashText.setText(Appconstant.localLanguageList.get(684, ""));

        // The shortcut row's two labels; tapping the row pins a home-screen shortcut in onClick.
        shortcutTextOne.setText(Appconstant.localLanguageList.get(1174, ""));
        shortcutTextTwo.setText(Appconstant.localLanguageList.get(1175, ""));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This can be called before the view exists; isVisible() is then false and the flag stays
        // false, so onViewCreated performs the first load instead.
        if (isVisible() && isVisibleToUser && !dataLoaded) {
            if (Utils.isNetworkAvailable(getActivity())) {
                loadData();
            }else {
                // Offline here shows the no-internet state directly, and the flag is still set
                // below, so only a retry tap or a pull-to-refresh loads afterwards.
                showErrorState(1);
            }

            dataLoaded = true;
        }
    }

    /**
     * Common entry point for the first load, a tap on the error view and onActivityResult; it
     * shows the loader only when online and the request is about to start.
     */
    private void loadData(){


        if (!Utils.isNetworkAvailable(getActivity())){
            showErrorState(1);
        }else {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchGroupDetails();
        }


    }

    //errorType: 1 = no internet, 2 = something went wrong, 3 = no data found
    private void showErrorState(int errorType){
        // The retry label is set for every type. A value outside 1–3 changes only this label and
        // shows the view with whatever header, text and image it last had.
        retryText.setText(Appconstant.localLanguageList.get(197,""));

        if (errorType == 1){
            headerText.setText(Appconstant.localLanguageList.get(191,""));
            descText.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }else if (errorType == 2){
            headerText.setText(Appconstant.localLanguageList.get(193,""));
            descText.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }else if (errorType == 3){
            headerText.setText(Appconstant.localLanguageList.get(195,""));
            descText.setText(Appconstant.localLanguageList.get(196,""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }

        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError(){
        // Only hides the overlay; the loader and the content are left unchanged.
        errorView.setVisibility(View.GONE);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opens the edit screen with the id, the name from the arguments, and type "normal";
            // this does not need a loaded detail.
            case R.id.imgEditGroupInfo:
                Intent intentEdit = new Intent(getActivity(), ActivityEditGroupAllDetails.class);
                intentEdit.putExtra("group_id",groupId);
                intentEdit.putExtra("group_name",groupName);
                intentEdit.putExtra("type","normal");
                startActivity(intentEdit);
                break;

            case R.id.relative_error:
                // Rechecks connectivity, so tapping while still offline only fills the same error
                // state again.
                loadData();
                break;

            case R.id.imgGroupBack:
                if (groupDetail == null) {
                    break;
                }
                // The viewer receives the cover image URL with the group name and city as one
                // "model" extra; the logo case below differs only in passing the logo URL.
                DataLocalForImageShare coverModel = new DataLocalForImageShare(groupDetail.getGroupImage(),groupDetail.getGroupName(),groupDetail.getCityName());
                Intent coverViewerIntent = new Intent(getActivity(), ActivityImgViewer.class);
                coverViewerIntent.putExtra("model",coverModel);
                startActivity(coverViewerIntent);
                break;

            case R.id.imgGroupIcon:
                if (groupDetail == null) {
                    break;
                }
                DataLocalForImageShare logoModel = new DataLocalForImageShare(groupDetail.getGroupLogo(),groupDetail.getGroupName(),groupDetail.getCityName());
                Intent logoViewerIntent = new Intent(getActivity(), ActivityImgViewer.class);
                logoViewerIntent.putExtra("model",logoModel);
                startActivity(logoViewerIntent);
                break;

            case R.id.imgSocialEmail:
                if (groupDetail == null) {
                    break;
                }
                try {
                    // Uri.fromParts puts the address in the mailto scheme-specific part, so
                    // ACTION_SENDTO matches only mail handlers; the group name from the arguments
                    // becomes both the subject and the body.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", groupDetail.getEmail(), null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, groupName);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, groupName);
                    startActivity(Intent.createChooser(emailIntent, "Send email..."));
                } catch (ActivityNotFoundException e) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017,""),getActivity());
                    e.printStackTrace();
                }

                break;

            case R.id.imgSocialFacebook:
                if (groupDetail == null) {
                    break;
                }
                try {
                    // The link from the server is parsed as given, without decoding, unlike the
                    // website case.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(groupDetail.getFacebookLink()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017,""),getActivity());
                    e.printStackTrace();
                }

                break;

            case R.id.imgSocialInstagram:
                if (groupDetail == null) {
                    break;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(groupDetail.getInstagramLink()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017,""),getActivity());
                    e.printStackTrace();
                }

                break;

            case R.id.imgSocialTwitter:
                if (groupDetail == null) {
                    break;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(groupDetail.getTwitterLink()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017,""),getActivity());
                    e.printStackTrace();
                }

                break;

            case R.id.imgSocialLinkedIn:
                if (groupDetail == null) {
                    break;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(groupDetail.getLinkdinLink()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017,""),getActivity());
                    e.printStackTrace();
                }

                break;

            case R.id.imgSocialWebSite:
                if (groupDetail == null) {
                    break;
                }
                try {
                    String websiteUrl = groupDetail.getWebsiteUrl();
                    String decodedUrl = Uri.decode(websiteUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(decodedUrl));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017,""),getActivity());
                    e.printStackTrace();
                }

                break;

            case R.id.realtiveFollower:
                // Follower and following lists need only the id and name from the arguments, so
                // they open even before any load has finished.
                Intent intentF = new Intent(getActivity(), ActivityFollowerUserList.class);
                intentF.putExtra("group_id",groupId);
                intentF.putExtra("group_name",groupName);
                startActivity(intentF);
                break;

            case R.id.realtiveFollowing:
                Intent intentFo = new Intent(getActivity(), ActivityFollowingList.class);
                intentFo.putExtra("group_id",groupId);
                intentFo.putExtra("group_name",groupName);
                startActivity(intentFo);
                break;

            case R.id.realtivememberCount:
                // Delegates to the host activity through the listener set in onAttach.
                listener.onItemClick("member");
                break;

            case R.id.relativeShortCutView:
                try {

                    // The shortcut id is derived from the group, so groupId 42 gives
                    // "42_community", and pinning the same group again uses the same id.
                    String uuid = groupId+"_community";

                    // The platform refuses a shortcut intent that has no action.
                    Intent shortcutIntent = new Intent(Intent.ACTION_VIEW);
                    // The target activity is named by a string, so renaming that class breaks the
                    // shortcut without any compile error.
                    shortcutIntent.setClassName(getActivity().getPackageName(), "com.quasabex.startupWeb.group.MainActivityGroupDetails");
                    shortcutIntent.putExtra("group_id", groupId);
                    shortcutIntent.putExtra("group_name", groupName);
                    shortcutIntent.putExtra("type", "notification");


                    // Uses the logo bitmap cached by the last Glide load; before one has arrived,
                    // the bundled default community image is decoded instead.
                    if (shortcutBitmap == null) {
                        shortcutBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_default_community);
                    }

                    // The icon edge is 48 times the screen density for the densities listed, for
                    // example 1.5 gives 72 and 3.0 gives 144; any other density, such as 2.625,
                    // keeps the starting value of 96.
                    int dims = 96;
                    float density = getResources().getDisplayMetrics().density;
                    if (density == 0.75) {
                        dims = 36;
                    } else if (density == 1.0) {
                        dims = 48;
                    } else if (density == 1.5) {
                        dims = 72;
                    } else if (density == 2.0) {
                        dims = 96;
                    } else if (density == 3.0) {
                        dims = 144;
                    } else if (density == 4.0) {
                        dims = 192;
                    }

                    // Scaling with filtering on smooths the resized icon; the cached bitmap itself
                    // is left unchanged.
                    Bitmap bitmapResized = Bitmap.createScaledBitmap(shortcutBitmap, dims, dims, true);

                    ShortcutInfoCompat pinShortcutInfo =
                            new ShortcutInfoCompat.Builder(getActivity(), uuid)
                                    .setIcon(IconCompat.createWithBitmap(bitmapResized))
                                    .setShortLabel(groupName)
                                    .setIntent(shortcutIntent)
                                    .build();

                    // The boolean result is not checked, so the confirmation toast below appears
                    // whether or not the launcher accepts the pin request.
                    ShortcutManagerCompat.requestPinShortcut(getActivity(), pinShortcutInfo,null);

                    Utils.showToastShort(Appconstant.localLanguageList.get(1046,""),getActivity());
                } catch (Exception e) {
                    // Any exception in the shortcut block ends in the generic error toast and no
                    // shortcut.
                    Utils.showToastShortForErrorOccured(getActivity());
                }
                break;
        }
    }




    /**
     * Written by the Glide listener on its worker thread and read by the shortcut click on the UI
     * thread.
     */
    Bitmap shortcutBitmap;
    private RelativeLayout shortcutLayout;
    private TextView shortcutTextOne,shortcutTextTwo;

    /**
     * Builds the detail request and handles every response outcome; callers must already have
     * hidden the error overlay and, except for refresh, shown the loader.
     */
    final void fetchGroupDetails() {
        if (groupId == 0) {
            return;
        }
        // The header value is computed from the plain concatenation of user id, token, group id
        // and language code, for example "12" + "ab" + 7 + "en" gives "12ab7en".
        Call<DataGropuFullDetailModel> call = APIclient.getClient().create(QuasabexAPI.class).
                GetGroupDetailsData(
                        Utils.calculateHeader(userId + accessToken + groupId + lngCode),
                        userId,
                        accessToken,
                        lngCode,
                        groupId);

        // Kept in a field. onFailure ignores a cancelled call entirely, so cancelling changes
        // nothing on screen.
        groupDetailCall = call;
        call.enqueue(new Callback<DataGropuFullDetailModel>() {
            @Override
            public void onResponse(Call<DataGropuFullDetailModel> call, Response<DataGropuFullDetailModel> response) {
                // Runs first, so the loader disappears whatever the outcome.
                loaderView.setVisibility(View.GONE);

                // The whole handling is inside this try, so any runtime exception, such as a null
                // body or a null string field, ends in error state 2.
                try {
                    if (response.isSuccessful()) {

                        if (response.body().getMsgcode() == 1) {

                            // Only the first element of the returned list is used; an empty list
                            // falls through to the "No Data found" toast.
                            if (response.body().getGroupDetails().size() > 0) {

                                role = response.body().getGroup_role();
                                groupDetail = response.body().getGroupDetails().get(0);
                                adminUserId = response.body().getAdmin_user_id();

                                if (groupDetail != null) {

                                    final DataGropuFullDetailModel.GroupDetail model = groupDetail;

                                    //Check the current user role
                                    if (role.equalsIgnoreCase("admin")) {
                                        editButton.setVisibility(View.VISIBLE);
                                    } else {
                                        editButton.setVisibility(View.GONE);
                                    }

                                    // With submit() there is no view target, so the placeholder,
                                    // error and fallback drawables never reach groupIcon; it is
                                    // set only from onResourceReady. Returning true there tells
                                    // Glide the listener has consumed the bitmap.
                                    GlideApp.with(FragmentGroupDetailInfo.this)
                                            .asBitmap()
                                            .load(model.getGroupLogo())
                                            .placeholder(R.drawable.img_default_community)
                                            .error(R.drawable.img_default_community)
                                            .fallback(R.drawable.img_default_community)
                                            .listener(new RequestListener<Bitmap>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                                                    if (bitmap != null){
                                                        shortcutBitmap = bitmap;
                                                        // Glide calls a submitted request's listener on its worker thread.
                                                        groupIcon.post(() -> groupIcon.setImageBitmap(bitmap));
                                                    }
                                                    return true;
                                                }
                                            })
                                            .submit();


                                    // The banner loads straight into its view, so the default
                                    // banner drawable appears while loading, on error or for a
                                    // null URL.
                                    GlideApp.with(FragmentGroupDetailInfo.this)
                                            .load(model.getGroupImage())
                                            .placeholder(R.drawable.img_default_banner)
                                            .error(R.drawable.img_default_banner)
                                            .fallback(R.drawable.img_default_banner)
                                            .into(bannerImage);

                                    // This comparison works purely as an emptiness test. A null
                                    // field would throw here and the view would show error state 2
                                    // instead.
                                    if (model.getWebsiteUrl().equalsIgnoreCase("")) {
                                        websiteIcon.setVisibility(View.GONE);
                                    } else {
                                        websiteIcon.setVisibility(View.VISIBLE);
                                    }

                                    if (model.getEmail().equalsIgnoreCase("")) {
                                        emailIcon.setVisibility(View.GONE);
                                    } else {
                                        emailIcon.setVisibility(View.VISIBLE);
                                    }

                                    if (model.getFacebookLink().equalsIgnoreCase("")) {
                                        facebookIcon.setVisibility(View.GONE);
                                    } else {
                                        facebookIcon.setVisibility(View.VISIBLE);
                                    }

                                    if (model.getInstagramLink().equalsIgnoreCase("")) {
                                        instagramIcon.setVisibility(View.GONE);
                                    } else {
                                        instagramIcon.setVisibility(View.VISIBLE);
                                    }

                                    if (model.getTwitterLink().equalsIgnoreCase("")) {
                                        twitterIcon.setVisibility(View.GONE);
                                    } else {
                                        twitterIcon.setVisibility(View.VISIBLE);
                                    }

                                    if (model.getLinkdinLink().equalsIgnoreCase("")) {
                                        linkedInIcon.setVisibility(View.GONE);
                                    } else {
                                        linkedInIcon.setVisibility(View.VISIBLE);
                                    }

                                    nameText.setText(model.getGroupName());

                                    uniqueNameText.setText(model.getGroup_unique_id());
                                    // The location is joined with dashes, for example "A - B - C";
                                    // a null part appears as "null".
                                    cityStateText.setText(model.getCityName() + " - " + model.getStateName() + " - " + model.getCountryName());
                                    shortDescText.setText(model.getShortDesc());
                                    fullDescText.setText(model.getFullDesc());

                                    // Type id 1 or 2 selects its own label, and any other value,
                                    // including 0, selects the third.
                                    if (model.getGroupTypeId() == 1) {
                                        typeText.setText(Appconstant.localLanguageList.get(1186, ""));
                                    } else if (model.getGroupTypeId() == 2) {
                                        typeText.setText(Appconstant.localLanguageList.get(1187, ""));
                                    } else {
                                        typeText.setText(Appconstant.localLanguageList.get(1188, ""));
                                    }

                                    // An empty parse result hides the tag view, but the tag
                                    // listener below is still added on every load.
                                    final List<SimleHashTagModel> data = Utils.parseHashtags(model.getKeyhash(), "");
                                    if (data.size() == 0) {
                                        hashtagView.setVisibility(View.GONE);
                                    } else {
                                        hashtagView.setVisibility(View.VISIBLE);
                                        // Old listeners are removed before the new data is set, so
                                        // reloads do not pile up click listeners.
                                        hashtagView.removeListeners();
                                        hashtagView.setData(data, new HashtagView.DataTransform<SimleHashTagModel>() {
                                            @Override
                                            public CharSequence prepare(SimleHashTagModel _item) {
                                                SimleHashTagModel item = _item;

                                                SpannableString span = new SpannableString(item.getTitle());

                                                return span;
                                            }
                                        });
                                    }

                                    hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
                                        @Override
                                        public void onItemClicked(Object item) {

                                        }
                                    });

                                    if (model.getIsVerify() == 1){
                                        verifiedBadge.setVisibility(View.VISIBLE);
                                    }else {
                                        verifiedBadge.setVisibility(View.GONE);
                                    }

                                    // Appending "" turns the counts into text; setText with an int
                                    // would be treated as a string resource id.
                                    followerCountText.setText(model.getFollowers() + "");
                                    followingCountText.setText(model.getFollowings() + "");
                                    memberCountText.setText(model.getMembers() +"");

                                }

                                //delay 100 ms for load the fragments
                                if (getActivity() != null) {
                                    // Retrofit on Android runs this callback on the main thread,
                                    // so the Handler posts there; getActivity() is checked only
                                    // when posting, not when the Runnable runs.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            //After api calling
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (tabLayout != null) {
                                                        tabLayout.setupWithViewPager(viewPager);
                                                    }

                                                    // A new adapter is built on each successful load,
                                                    // but it holds the same child fragment instances.
                                                    GroupDetailPagerAdapter adapter = new GroupDetailPagerAdapter(getChildFragmentManager());

                                                    if (detailsFragment == null) {
                                                        detailsFragment = FragmentGroupDetailsData.newInstance(groupDetail.getEmail(),
                                                                groupDetail.getLandline(),
                                                                groupDetail.getGroupMobile(),
                                                                groupDetail.getAddress(),
                                                                groupDetail.getPincode(),
                                                                groupDetail.getCityName(),
                                                                groupDetail.getStateName(),
                                                                groupDetail.getCountryName());
                                                    }

                                                    if (adminInfoFragment == null) {
                                                        adminInfoFragment = FragmentGroupAdminInfo.newInstance(
                                                                groupDetail.getAdminName(), groupDetail.getIdentity(),
                                                                groupDetail.getOrgDesignation(),
                                                                groupDetail.getGroupName(),
                                                                adminUserId);
                                                    }

                                                    if (mapFragment == null) {
                                                        mapFragment = FragmentGroupMap.newInstance(groupDetail.getGroupName(),
                                                                groupDetail.getShortDesc(),
                                                                groupDetail.getLatitude(),
                                                                groupDetail.getLongitude());
                                                    }

                                                    // Tabs appear in the order they are added: details,
                                                    // admin info, map.
                                                    adapter.addFragment(detailsFragment, Appconstant.localLanguageList.get(839, ""));
                                                    adapter.addFragment(adminInfoFragment, Appconstant.localLanguageList.get(840, ""));
                                                    adapter.addFragment(mapFragment, Appconstant.localLanguageList.get(841, ""));

                                                    viewPager.setAdapter(adapter);
                                                    // With a limit of 2, all three pages stay created,
                                                    // so switching tabs does not recreate them.
                                                    viewPager.setOffscreenPageLimit(2);

                                                    adapter.notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    }, 100L);
                                }


                            } else {
                                // Returning here skips the spinner reset at the end of onResponse;
                                // the two branches below return in the same way.
                                if (getActivity() == null) {
                                    return;
                                }
                                Utils.showToastShort("No Data found", getActivity());
                            }

                        } else if (response.body().getMsgcode() == 0) {

                            if (getActivity() == null) {
                                return;
                            }

                            // The server's message is shown; appending "" turns a null message
                            // into the text "null".
                            Utils.showToastShort(response.body().getMessage() + "", getActivity());

                        } else if (response.body().getMsgcode() == 99) {

                            // Shows the no-data overlay without clearing the content that is
                            // already displayed.
                            showErrorState(3);

                        }else if (response.body().getMsgcode() == 100){
                            if (getActivity() == null) {
                                return;
                            }

                            Utils.showToastShort(response.body().getMessage(),getActivity());
                            // Code 100 shows the server message, wipes every stored preference,
                            // finishes the activity and restarts the splash screen in a new task
                            // that replaces the back stack.
                            prefs.edit().clear().apply();
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                    } else {
                        // An HTTP error status gives the generic error state.
                        showErrorState(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorState(2);
                }
                // Reached by every path that did not return early; it ends the refresh spinner and
                // makes sure the refresh layout is visible.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataGropuFullDetailModel> call, Throwable t) {
                // A cancelled call leaves the loader and spinner as they are; any other failure,
                // such as no connection or a parse error, shows error state 2.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);

                    }

                    showErrorState(2);

                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Keeps fragments and titles in two parallel lists, so one index refers to the same page in
     * both.
     */
    final class GroupDetailPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        GroupDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks for a page only when it has no fragment attached for that position,
            // so the same stored instances are returned after each reload.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Pages must be added before the adapter is set on the pager, as the delayed setup does.
         */
        final void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement GlobalListener leaves listener null, and only the
            // stack trace is printed.
            listener = (GlobalListener)context;
        }catch (ClassCastException e){
            e.printStackTrace();
            //Do nothing
        }
    }

    @Override
    public void onDetach() {
        // Cleared on detach so the fragment keeps no reference to a destroyed activity.
        listener = null;
        super.onDetach();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only for this request code when the result is RESULT_OK; other results leave the
        // screen unchanged.
        if (requestCode == 632) {
            if (resultCode == getActivity().RESULT_OK) {
                loadData();
            }
        }
    }

}
