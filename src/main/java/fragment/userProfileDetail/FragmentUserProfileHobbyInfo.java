/*
 * Shows the viewed user's picture, name and city above three chip lists of hobbies, interests and
 * languages, and lets only the profile's owner open the editor. The first time the page is visible
 * with its view in place, reloadTalents checks the network and fetchTalents asks the server. The
 * callback then refills the lists that the adapters hold and tells the adapters to redraw. Later
 * reloads come from a tap on the error panel or an editor result with request code 986, which this
 * page receives through the host activity. The viewed and logged-in user ids come from static
 * fields of ActivityUserFullProfileDetailView, read each time they are needed.
 */
package fragment.userProfileDetail;

import adapter.userProfile.AdapterUserProfileHobby;
import adapter.userProfile.AdapterUserProfileInterest;
import adapter.userProfile.AdapterUserProfileLanguage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.userProfile.ActivityAddEditUserHobbyInterestLngSkill;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlideApp;

import java.util.ArrayList;

import model.userProfile.DataGetSkillIntestHobby;
import model.userProfile.DataGroupUserGeneralProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * The talents page of ActivityUserFullProfileDetailView: the viewed user's hobbies, interests and
 * languages as chips (profile/getuserallotherinfos/). On the user's own profile each section, and a
 * skills row, has an edit button that opens ActivityAddEditUserHobbyInterestLngSkill for that info type.
 */
public class FragmentUserProfileHobbyInfo extends Fragment implements View.OnClickListener {
    /**
     * These lists are final and passed as objects to the adapters, so fetchTalents must clear and
     * refill them; assigning new lists would leave the adapters showing the old data.
     */
    private final ArrayList<DataGetSkillIntestHobby.HobbyList> hobbyList = new ArrayList<>();
    private final ArrayList<DataGetSkillIntestHobby.InterestList> interestList = new ArrayList<>();
    private final ArrayList<DataGetSkillIntestHobby.LanguageList> languageList = new ArrayList<>();
    private AdapterUserProfileHobby hobbyAdapter;
    private AdapterUserProfileInterest interestAdapter;
    private AdapterUserProfileLanguage languageAdapter;
    private SharedPreferences prefs;
    /**
     * Filled from shared preferences in onCreate, with "x" or "en" when a key is absent; all three
     * go into the request and its header.
     */
    private String userId = "", accessToken = "", languageCode = "";
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorHeadline, errorDescription, retryText;
    /**
     * Set to true just before the first load from onViewCreated or setUserVisibleHint, so only one
     * of the two paths loads; retries and editor results call reloadTalents without checking it.
     */
    private boolean talentLoaded = false;
    /**
     * Read from the arguments in onCreate; when it is null the header views keep their layout
     * defaults.
     */
    private DataGroupUserGeneralProfile.UserDetail userDetail = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments that newInstance sets; the cast works only on the UserDetail type
        // stored there.
        userDetail = (DataGroupUserGeneralProfile.UserDetail) getArguments().getSerializable("mUserDetail");
        prefs = getActivity().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_profile_hobby_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // reloadTalents, showError and the callback use these cached views, so they may run only
        // after this method has set them.
        loaderView = view.findViewById(R.id.relative_loader);
        errorView = view.findViewById(R.id.relative_error);
        errorImage = view.findViewById(R.id.imgErrorImage);
        errorHeadline = view.findViewById(R.id.txtHeadetText);
        errorDescription = view.findViewById(R.id.txtDesc);
        retryText = view.findViewById(R.id.txtTapToRetry);
        // Section titles use the same keys as the editor's titles for each info type.
        ((TextView) view.findViewById(R.id.txtHobbyText)).setText(Appconstant.localLanguageList.get(446, ""));
        ((TextView) view.findViewById(R.id.txtSkillText)).setText(Appconstant.localLanguageList.get(447, ""));
        ((TextView) view.findViewById(R.id.txtInterestText)).setText(Appconstant.localLanguageList.get(448, ""));
        ((TextView) view.findViewById(R.id.txtLanguageText)).setText(Appconstant.localLanguageList.get(449, ""));

        // Each adapter keeps the list object itself, which is why the lists are refilled in place
        // rather than replaced.
        hobbyAdapter = new AdapterUserProfileHobby(getActivity(), hobbyList);
        interestAdapter = new AdapterUserProfileInterest(getActivity(), interestList);
        languageAdapter = new AdapterUserProfileLanguage(getActivity(), languageList);
        setChipList(view.findViewById(R.id.recyclerHobby), hobbyAdapter);
        setChipList(view.findViewById(R.id.recyclerInterest), interestAdapter);
        setChipList(view.findViewById(R.id.recyclerLanguage), languageAdapter);

        // Only the owner of the profile may edit its talents.
        boolean isOwnProfile = ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID);
        for (int id : new int[]{R.id.imgEditHobby, R.id.imgEditSkill, R.id.imgEditInterest, R.id.imgEditLanguage}) {
            view.findViewById(id).setVisibility(isOwnProfile ? View.VISIBLE : View.GONE);
            // The listener is set even when the button is gone; a gone view takes no clicks, so
            // only the owner reaches onClick with these ids.
            view.findViewById(id).setOnClickListener(this);
        }
        // Skills have no chips on this page, so their title is only the owner's way into the editor.
        view.findViewById(R.id.txtSkillText).setVisibility(isOwnProfile ? View.VISIBLE : View.GONE);
        // A tap anywhere on the error panel goes to onClick, which retries the load.
        errorView.setOnClickListener(this);

        if (userDetail != null) {
            // Glide shows the default icon while loading, when loading fails and when the image
            // URL is null.
            GlideApp.with(this)
                    .load(userDetail.getUserProfileImg())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into((ImageView) view.findViewById(R.id.imgUser));
            ((TextView) view.findViewById(R.id.txtUserName)).setText(userDetail.getUserName());
            ((TextView) view.findViewById(R.id.txtUserstateCity)).setText(userDetail.getUserCity());
        }
        // The pager may make this page current before its view exists; then the hint came too
        // early to load and the load happens here.
        if (getUserVisibleHint() && !talentLoaded) {
            talentLoaded = true;
            reloadTalents();
        }
    }

    /**
     * ChipsLayoutManager in horizontal orientation lays chips side by side and wraps them onto new
     * rows. With nested scrolling off, the list does not take scroll gestures for itself.
     */
    private void setChipList(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(ChipsLayoutManager.newBuilder(getActivity())
                .setOrientation(ChipsLayoutManager.HORIZONTAL).build());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads once, the first time the page is shown with its view in place.
        if (isVisible() && isVisibleToUser && !talentLoaded) {
            talentLoaded = true;
            reloadTalents();
        }
    }

    private void reloadTalents() {
        // With a network, the error panel hides and the loader shows until a callback hides it.
        // Without one, only the type 1 error shows and no request is sent.
        if (Utils.isNetworkAvailable(getActivity())) {
            errorView.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            fetchTalents();
        } else {
            showError(1, "");
        }
    }

    /**
     * Error types as on the other profile pages: 1 no network, 2 failure, 3 the server's message.
     */
    private void showError(int type, String errorMessage) {
        // Every error type gets the same retry text.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            errorHeadline.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescription.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            errorHeadline.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescription.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else {
            // For type 3 the server message becomes the description, with no headline.
            errorHeadline.setVisibility(View.GONE);
            errorDescription.setText(errorMessage);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the three lists in place with the server's, since the adapters hold these lists.
     */
    private void fetchTalents() {
        // Read at call time, so the request always asks for whichever user the host activity
        // currently shows.
        String otherUserId = ActivityUserFullProfileDetailView.other_userID;
        // Same header order as the education and work pages: user, token, viewed user, language.
        APIclient.getClient().create(QuasabexAPI.class).getUserHobbySkillInterestList(
                Utils.calculateHeader(userId + accessToken + otherUserId + languageCode), userId, accessToken, languageCode, otherUserId)
                .enqueue(new Callback<DataGetSkillIntestHobby>() {
                    @Override
                    public void onResponse(Call<DataGetSkillIntestHobby> call, Response<DataGetSkillIntestHobby> response) {
                        // The loader hides first, so it is gone in every branch below, the catch
                        // included.
                        loaderView.setVisibility(View.GONE);
                        try {
                            // Any status outside the success range shows the generic failure
                            // panel.
                            if (!response.isSuccessful()) {
                                showError(2, "");
                            } else if (response.body().getMsgcode() == 1) {
                                hobbyList.clear();
                                interestList.clear();
                                languageList.clear();
                                hobbyList.addAll(response.body().getHobbyList());
                                interestList.addAll(response.body().getInterestList());
                                languageList.addAll(response.body().getLanguageList());
                                hobbyAdapter.notifyDataSetChanged();
                                interestAdapter.notifyDataSetChanged();
                                languageAdapter.notifyDataSetChanged();
                            } else if (response.body().getMsgcode() == 0) {
                                showError(3, response.body().getMessage());
                            } else if (response.body().getMsgcode() == 99) {
                                Utils.UserPrefLogout(getActivity().getApplicationContext());
                            } else if (response.body().getMsgcode() == 100) {
                                Utils.showToastShort(response.body().getMessage(), getActivity());
                                prefs.edit().clear().apply();
                                getActivity().finish();
                                Intent loginIntent = new Intent(getActivity(), SplashScreenActivity.class);
                                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(loginIntent);
                            }
                        } catch (Exception ex) {
                            showError(2, "");
                            ex.printStackTrace();
                        }
                    }
        
                    @Override
                    public void onFailure(Call<DataGetSkillIntestHobby> call, Throwable t) {
                        // A cancelled call changes nothing on screen, so the loader stays as it
                        // was.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            loaderView.setVisibility(View.GONE);
                            showError(2, "");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The value stays null for the error panel, so a retry never opens the editor.
        String infoType = null;
        switch (v.getId()) {
            case R.id.imgEditHobby:
                infoType = "hobby";
                break;
            case R.id.imgEditSkill:
                infoType = "skill";
                break;
            case R.id.imgEditInterest:
                infoType = "interest";
                break;
            case R.id.imgEditLanguage:
                infoType = "language";
                break;
            case R.id.relative_error:
                reloadTalents();
                break;
        }
        if (infoType != null) {
            Intent edit = new Intent(getActivity(), ActivityAddEditUserHobbyInterestLngSkill.class);
            edit.putExtra("info_type", infoType);
            // Started through the host with 986, which hands the result back to this page.
            getActivity().startActivityForResult(edit, 986);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an editor result of RESULT_OK reloads; a cancelled edit keeps the lists already
        // shown. talentLoaded is not checked here, so every such result reloads.
        if (requestCode == 986 && resultCode == Activity.RESULT_OK) {
            reloadTalents();
        }
    }

    /**
     * The user detail travels in the arguments so onCreate can read it back after recreation.
     */
    public static FragmentUserProfileHobbyInfo newInstance(DataGroupUserGeneralProfile.UserDetail mUserDetail) {
        // Use this rather than the constructor, since onCreate reads the user detail from these
        // arguments.
        FragmentUserProfileHobbyInfo fragment = new FragmentUserProfileHobbyInfo();
        Bundle args = new Bundle();
        args.putSerializable("mUserDetail", mUserDetail);
        fragment.setArguments(args);
        return fragment;
    }
}
