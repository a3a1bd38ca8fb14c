/*
 * Shows one user's social details and that user's picture, name and city, taken from two
 * serializable objects that newInstance stores in the fragment arguments. onViewCreated reads
 * those arguments, binds the views and sets the labels from Appconstant.localLanguageList. It then
 * uses static fields of ActivityUserFullProfileDetailView to choose between showing the details
 * and showing an access-denied panel. When the viewed id matches StrUserID, an edit row appears,
 * and clicking it opens ActivityAddEditUserProfileSocialInfo in add mode or edit mode depending on
 * whether social data exists.
 */
package fragment.userProfileDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.userProfile.ActivityAddEditUserProfileSocialInfo;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlideApp;

import model.userProfile.DataGroupUserGeneralProfile;

import util.Appconstant;

public class FragmentUserProfileSocialInfo extends Fragment implements View.OnClickListener {
    private TextView birthDateLabel, birthDate, genderLabel, gender, maritalStatusLabel, maritalStatus;
    private TextView bloodGroupLabel, bloodGroup, hometownLabel, hometown, socialStaticText, editSocialInfoText;
    private RelativeLayout editSocialInfoLayout, accessDeniedLayout;

    private ImageView userImage;
    private TextView userName, userCityState, informationHideText;
    /**
     * Null when the profile has no social data; this decides both the edit row's caption and the
     * add/edit mode that onClick sends.
     */
    private DataGroupUserGeneralProfile.SocialInfo socialInfo = null;
    private DataGroupUserGeneralProfile.UserDetail userDetail = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_profile_social_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null){
            getActivity().finish();
            return;
        }
        // The keys match those written by newInstance, so the fragment must be built there;
        // without arguments, getArguments() returns null and this line throws.
        socialInfo = (DataGroupUserGeneralProfile.SocialInfo) getArguments().getSerializable("model");
        userDetail = (DataGroupUserGeneralProfile.UserDetail) getArguments().getSerializable("mUserDetail");

        birthDateLabel = view.findViewById(R.id.txtBirthDateText);
        birthDate = view.findViewById(R.id.txtBirthDate);
        genderLabel = view.findViewById(R.id.txtGenderText);
        gender = view.findViewById(R.id.txtGender);

        maritalStatusLabel = view.findViewById(R.id.txtMaritslStatusText);
        maritalStatus = view.findViewById(R.id.txtMaritslStatus);
        bloodGroupLabel = view.findViewById(R.id.txtBloodGropuText);
        bloodGroup = view.findViewById(R.id.txtBloodGropu);

        hometownLabel = view.findViewById(R.id.txtHomeTownText);
        hometown = view.findViewById(R.id.txtHomeTown);
        editSocialInfoLayout = view.findViewById(R.id.relativeEditSocialInfo);
        accessDeniedLayout = view.findViewById(R.id.realtiveAccessDeniedView);
        informationHideText = view.findViewById(R.id.txtInformationHideText);
        socialStaticText = view.findViewById(R.id.txtSocialStaticText);
        editSocialInfoText = view.findViewById(R.id.txtEditSocialInfo);

        userImage = view.findViewById(R.id.imgUser);
        userName = view.findViewById(R.id.txtUserName);
        userCityState = view.findViewById(R.id.txtUserstateCity);


        // Each label is looked up in Appconstant.localLanguageList by numeric key, with an empty
        // string passed as the fallback.
        socialStaticText.setText(Appconstant.localLanguageList.get(396, ""));
        // The caption differs for missing and for existing data, matching the "add" or "edit" type
        // that onClick puts in the intent.
        if (socialInfo == null)
            editSocialInfoText.setText(Appconstant.localLanguageList.get(417, ""));
        else editSocialInfoText.setText(Appconstant.localLanguageList.get(418, ""));

        birthDateLabel.setText(Appconstant.localLanguageList.get(419, ""));
        genderLabel.setText(Appconstant.localLanguageList.get(420, ""));
        maritalStatusLabel.setText(Appconstant.localLanguageList.get(421, ""));
        bloodGroupLabel.setText(Appconstant.localLanguageList.get(427, ""));

        hometownLabel.setText(Appconstant.localLanguageList.get(424, ""));
        informationHideText.setText(Appconstant.localLanguageList.get(467, ""));

        // Details are allowed when the owner's flag equals 1 or when other_userID equals
        // StrUserID, ignoring case; otherwise the access-denied panel is shown. If details are
        // allowed but socialInfo is null, neither the values nor the edit row's visibility are set
        // here, so both keep their layout defaults.
        if (ActivityUserFullProfileDetailView.is_display_social_info == 1 || ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID)) {
            if (socialInfo != null) {
                birthDate.setText(socialInfo.getBirthDate());
                gender.setText(socialInfo.getGender());
                maritalStatus.setText(socialInfo.getMaritalStatus());
                bloodGroup.setText(socialInfo.getBloodGroup());
                hometown.setText(socialInfo.getHometown());

                // Only the matching-id case makes the edit row visible; a permitted viewer with a
                // different id gets it hidden.
                if (ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID))
                    editSocialInfoLayout.setVisibility(View.VISIBLE);
                else editSocialInfoLayout.setVisibility(View.GONE);
            }
        }else accessDeniedLayout.setVisibility(View.VISIBLE);

        // Glide shows the default user icon while the image loads, when loading fails, and when
        // the image source is null.
        if (userDetail != null) {
            GlideApp.with(this)
                    .load(userDetail.getUserProfileImg())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(userImage);
            userName.setText(userDetail.getUserName());
            userCityState.setText(userDetail.getUserCity());
        }
        // The listener is attached even while the row is hidden; a hidden (GONE) row receives no
        // clicks.
        editSocialInfoLayout.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relativeEditSocialInfo) {
            Intent addSocialInfo = new Intent(getActivity(), ActivityAddEditUserProfileSocialInfo.class);
            if (socialInfo == null) {
                addSocialInfo.putExtra("type", "add");
            } else {
                addSocialInfo.putExtra("type", "edit");
            }
            // socialInfo is sent unchanged, so in add mode the "model" extra holds null.
            addSocialInfo.putExtra("model", socialInfo);
            // The editor is started through the host activity, so the result with request code 640
            // reaches that activity's onActivityResult, not this fragment's.
            getActivity().startActivityForResult(addSocialInfo, 640);
        }
    }

    /**
     * Stores both objects under the keys that onViewCreated reads; either one may be null.
     */
    public static FragmentUserProfileSocialInfo newInstance(DataGroupUserGeneralProfile.SocialInfo socialInfo, DataGroupUserGeneralProfile.UserDetail mUserDetail) {
        FragmentUserProfileSocialInfo fragmentFirst = new FragmentUserProfileSocialInfo();
        Bundle args = new Bundle();
        args.putSerializable("model", socialInfo);
        args.putSerializable("mUserDetail", mUserDetail);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }
}
