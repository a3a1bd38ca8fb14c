/*
 * Shows the signed-in user's names and picture from the "startweb_local_pref" preferences, fetches
 * three counts from the server, and turns taps on the picture and labels into screen launches.
 * onViewCreated binds the views, fills the counts with zeros and registers this fragment as the
 * single click listener. Each onResume redraws the names and picture and calls fetchCounts. The
 * fetchCounts callback either rewrites the counts or ends the session. The prefs field is set in
 * onViewCreated and read by every later method, so they depend on the lifecycle running it first.
 */
package fragment.appDashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityChageAppLanguage;
import com.quasabex.startupWeb.allother.ActivityQrScanner;
import com.quasabex.startupWeb.allother.LicenseAcvity;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.appDashboard.ActivityFollowingGroupListForUserProfile;
import com.quasabex.startupWeb.appDashboard.ActivityFollowingPortfolioListForUserProfile;
import com.quasabex.startupWeb.appDashboard.ActivityGroupListForUserProfile;
import com.quasabex.startupWeb.appDashboard.ActivityKeyhashForPersonalizeFeed;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlideApp;

import model.appDashboard.DataGroupUserDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.QuasabexAPI;
import util.Utils;

/**
 * Own profile tab of MainActivity: the signed-in user's picture and names from the local
 * preferences, and links to the full profile, the groups they belong to or follow, the portfolios
 * they follow, and the language, feed preference, QR scanner and licence screens. The counts come
 * from dashboard/myprofileandsettings/.
 */
public class FragmentUserProfile extends Fragment implements View.OnClickListener {
    /**
     * Set once in onViewCreated and read by onResume, fetchCounts and onClick; the session-end
     * branch clears every key in it.
     */
    private SharedPreferences prefs;
    private ImageView userImage;
    /**
     * The three count labels are also click targets, each opening the matching list screen.
     */
    private TextView nameText, uniqueNameText, memberGroupsText, followingGroupsText, followingPortfoliosText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_user_profile_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs = getActivity().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userImage = view.findViewById(R.id.imgProfileTabUser);
        nameText = view.findViewById(R.id.txtProfileTabName);
        uniqueNameText = view.findViewById(R.id.txtProfileTabUniqueName);
        memberGroupsText = view.findViewById(R.id.txtProfileTabMemberGroups);
        followingGroupsText = view.findViewById(R.id.txtProfileTabFollowingGroups);
        followingPortfoliosText = view.findViewById(R.id.txtProfileTabFollowingPortfolios);
        // Zeros go in first, so the labels read as formatted counts before the request answers,
        // and stay at zero when offline or when the request fails.
        showCounts(0, 0, 0);
        // One listener serves every tappable view; onClick tells them apart by view id.
        userImage.setOnClickListener(this);
        view.findViewById(R.id.txtProfileTabFullProfile).setOnClickListener(this);
        memberGroupsText.setOnClickListener(this);
        followingGroupsText.setOnClickListener(this);
        followingPortfoliosText.setOnClickListener(this);
        view.findViewById(R.id.txtProfileTabLanguage).setOnClickListener(this);
        view.findViewById(R.id.txtProfileTabPreferences).setOnClickListener(this);
        view.findViewById(R.id.txtProfileTabScanQr).setOnClickListener(this);
        view.findViewById(R.id.txtProfileTabLicences).setOnClickListener(this);
    }

    /**
     * Names and picture are read again on every resume, so edits made on the profile screens show
     * on return; the counts are fetched again for the same reason.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Missing names read as empty strings, so a user with first name "Ana" and no last name
        // shows "Ana " with a trailing space.
        nameText.setText(prefs.getString("extra_user_f_name", "") + " " + prefs.getString("extra_user_l_name", ""));
        uniqueNameText.setText(prefs.getString("extra_user_unique_name", ""));
        // Glide shows the default user icon while the picture loads and also when loading fails.
        GlideApp.with(this)
                .load(prefs.getString("extra_user_image", ""))
                .placeholder(R.drawable.img_default_user_icon)
                .error(R.drawable.img_default_user_icon)
                .fallback(R.drawable.img_default_user_icon)
                .into(userImage);
        fetchCounts();
    }

    /**
     * Each string resource takes one integer format argument; showCounts(3, 0, 5) puts 3, 0 and 5
     * into the member, following-group and following-portfolio texts.
     */
    private void showCounts(int memberGroups, int followingGroups, int followingPortfolios) {
        memberGroupsText.setText(getString(R.string.home_profile_member_groups, memberGroups));
        followingGroupsText.setText(getString(R.string.home_profile_following_groups, followingGroups));
        followingPortfoliosText.setText(getString(R.string.home_profile_following_portfolios, followingPortfolios));
    }

    private void fetchCounts() {
        // With no network no request is made, and the labels keep whatever they showed last.
        if (!Utils.isNetworkAvailable(getActivity())) {
            return;
        }
        // "x" is sent as-is when the id or token is missing from the preferences.
        String userId = prefs.getString("extra_user_id", "x");
        String accessToken = prefs.getString("extra_access_token", "x");
        String languageCode = prefs.getString("extra_current_lngcode", "en");
        // The header is derived from userId + accessToken + languageCode joined in that order,
        // which is also the order of the call's parameters; "42", "abc" and "en" give "42abcen".
        APIclient.getClient().create(QuasabexAPI.class)
                .GetProfileDetailsData(Utils.calculateHeader(userId + accessToken + languageCode), userId, accessToken, languageCode)
                .enqueue(new Callback<DataGroupUserDetails>() {
                    @Override
                    public void onResponse(Call<DataGroupUserDetails> call, Response<DataGroupUserDetails> response) {
                        // The answer can arrive after the fragment has left its activity, and
                        // getActivity() is then null, so nothing is drawn or started. An error
                        // status or an empty body is ignored.
                        if (getActivity() == null || !response.isSuccessful() || response.body() == null) {
                            return;
                        }
                        DataGroupUserDetails body = response.body();
                        // Only codes 1, 99 and 100 are acted on; any other code leaves the screen
                        // unchanged.
                        if (body.getMsgcode() == 1) {
                            showCounts(body.getMemberGroupCount(), body.getFollowingGroupCount(), body.getFollowingPortfolioCount());
                        } else if (body.getMsgcode() == 99) {
                            // Code 99 hands the logout to Utils, using the application context
                            // rather than the activity.
                            Utils.UserPrefLogout(getActivity().getApplicationContext());
                        } else if (body.getMsgcode() == 100) {
                            // Session ended: start over from the splash in a fresh task, as the other tabs do.
                            Utils.showToastShort(body.getMessage(), getActivity());
                            // Clearing removes every key of this preference file, including the
                            // user id and access token read above.
                            prefs.edit().clear().apply();
                            // finish() only requests the close, so getActivity() still returns the
                            // activity for the intent built next.
                            getActivity().finish();
                            Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                            // NEW_TASK with CLEAR_TASK removes every activity of the current task,
                            // so Back cannot return to signed-in screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<DataGroupUserDetails> call, Throwable t) {
                        // A failed request is only logged; the labels keep their last values.
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The picture and the full-profile label both open the profile screen with the user's own
        // id. The key is "other_userID", the same key the member directory uses for another
        // member.
        if (id == R.id.imgProfileTabUser || id == R.id.txtProfileTabFullProfile) {
            Intent intent = new Intent(getActivity(), ActivityUserFullProfileDetailView.class);
            intent.putExtra("other_userID", prefs.getString("extra_user_id", "x"));
            startActivity(intent);
        } else if (id == R.id.txtProfileTabMemberGroups) {
            startActivity(new Intent(getActivity(), ActivityGroupListForUserProfile.class));
        } else if (id == R.id.txtProfileTabFollowingGroups) {
            startActivity(new Intent(getActivity(), ActivityFollowingGroupListForUserProfile.class));
        } else if (id == R.id.txtProfileTabFollowingPortfolios) {
            startActivity(new Intent(getActivity(), ActivityFollowingPortfolioListForUserProfile.class));
        } else if (id == R.id.txtProfileTabLanguage) {
            startActivity(new Intent(getActivity(), ActivityChageAppLanguage.class));
        } else if (id == R.id.txtProfileTabPreferences) {
            startActivity(new Intent(getActivity(), ActivityKeyhashForPersonalizeFeed.class));
        } else if (id == R.id.txtProfileTabScanQr) {
            startActivity(new Intent(getActivity(), ActivityQrScanner.class));
        } else if (id == R.id.txtProfileTabLicences) {
            startActivity(new Intent(getActivity(), LicenseAcvity.class));
        }
    }
}
