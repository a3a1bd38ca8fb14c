/*
 * Shows one profile's contact details from objects passed in through fragment arguments.
 * newInstance stores a ContactInfo under "model" and a UserDetail under "mUserDetail", and
 * onViewCreated reads both back before binding labels, values and the header card. Whether the
 * viewer may edit or see the data comes from static fields of ActivityUserFullProfileDetailView: a
 * matching other_userID and StrUserID marks the user's own profile, which unlocks editing and
 * overrides the display flag. Tapping the edit row launches the add/edit screen through the host
 * activity.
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
import com.quasabex.startupWeb.userProfile.ActivityAddEditUserProfileContactInfo;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlideApp;

import model.userProfile.DataGroupUserGeneralProfile;

import static util.Appconstant.localLanguageList;

public class FragmentUserProfileContactInfo extends Fragment implements View.OnClickListener {

    private TextView emailLabel;
    private TextView emailText;
    private TextView phoneLabel;
    private TextView phoneText;
    private TextView mobileLabel;
    private TextView mobileText;
    private TextView addressLabel;
    private TextView addressText;
    private TextView locationLabel;
    private TextView locationText;
    private TextView pincodeLabel;
    private TextView pincodeText;
    private TextView contactHeaderText;
    private TextView editContactText;
    private RelativeLayout editContactLayout;
    private ImageView userImage;
    private TextView userNameText, userCityText;
    /**
     * Stays null when the profile has no stored contact info; that null switches the edit label
     * text and the "add" versus "edit" mode in onClick.
     */
    private DataGroupUserGeneralProfile.ContactInfo contactInfo = null;
    private DataGroupUserGeneralProfile.UserDetail userDetail = null;
    private RelativeLayout accessDeniedLayout;
    private TextView hiddenInfoText;

    /**
     * Android recreates fragments through a public no-argument constructor, so data must travel in
     * the argument bundle set by newInstance rather than through constructor parameters.
     */
    public FragmentUserProfileContactInfo()
    {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_profile_contact_info, container, false);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound and filled only while the fragment is attached to an activity.
        if (getActivity() != null) {
            // Keys must match those written in newInstance; a null stored value comes back as null
            // here.
            contactInfo = (DataGroupUserGeneralProfile.ContactInfo) getArguments().getSerializable("model");
            userDetail = (DataGroupUserGeneralProfile.UserDetail) getArguments().getSerializable("mUserDetail");

            emailLabel = view.findViewById(R.id.txtEmailText);
            emailText = view.findViewById(R.id.txtEmail);

            phoneLabel = view.findViewById(R.id.txtPhoneText);
            phoneText = view.findViewById(R.id.txtPhone);

            mobileLabel = view.findViewById(R.id.txtMobileText);
            mobileText = view.findViewById(R.id.txtMobile);

            addressLabel = view.findViewById(R.id.txtAddressText);
            addressText = view.findViewById(R.id.txtAddress);

            locationLabel = view.findViewById(R.id.txtLocationText);
            locationText = view.findViewById(R.id.txtLocation);

            pincodeLabel = view.findViewById(R.id.txtPincodeText);
            pincodeText = view.findViewById(R.id.txtPincode);
            contactHeaderText = view.findViewById(R.id.txtContactStaticText);

            editContactText = view.findViewById(R.id.txtEditContactInfo);
            editContactLayout = view.findViewById(R.id.relativeEditContactInfo);

            accessDeniedLayout = view.findViewById(R.id.realtiveAccessDeniedView);
            hiddenInfoText = view.findViewById(R.id.txtInformationHideText);

            userImage = view.findViewById(R.id.imgUser);
            userNameText = view.findViewById(R.id.txtUserName);
            userCityText = view.findViewById(R.id.txtUserstateCity);

            // Own-profile test: the viewed id is compared case-insensitively with the signed-in
            // id, and only on a match is the edit row shown.
            if (ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID))
            {
                editContactLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                editContactLayout.setVisibility(View.GONE);
            }

            // Label texts come from localLanguageList by numeric key, with an empty string when
            // the key is absent.
            contactHeaderText.setText(localLanguageList.get(395,""));

            // The edit row's label differs depending on whether contact info already exists.
            if (contactInfo==null)
            {
                editContactText.setText(localLanguageList.get(400,""));
            }
            else
            {
                editContactText.setText(localLanguageList.get(401,""));
            }
            emailLabel.setText(localLanguageList.get(402,""));
            phoneLabel.setText(localLanguageList.get(403,""));
            mobileLabel.setText(localLanguageList.get(404,""));

            addressLabel.setText(localLanguageList.get(405,""));
            locationLabel.setText(localLanguageList.get(406,""));
            pincodeLabel.setText(localLanguageList.get(407,""));

            hiddenInfoText.setText(localLanguageList.get(466,""));

            // Values are shown when the profile allows it (flag 1) or the viewer owns it. For
            // example, flag 0 on another user's profile shows the access-denied overlay and leaves
            // every value blank. If access is allowed but contactInfo is null, the values stay
            // empty and no overlay appears.
            if (ActivityUserFullProfileDetailView.is_display_contact_info == 1 || ActivityUserFullProfileDetailView.other_userID.equalsIgnoreCase(ActivityUserFullProfileDetailView.StrUserID))
            {
                if (contactInfo!=null)
                {
                    emailText.setText(contactInfo.getEmail());
                    phoneText.setText(contactInfo.getPhone());

                    addressText.setText(contactInfo.getAddress());
                    locationText.setText(contactInfo.getArea());
                    pincodeText.setText(contactInfo.getPincode());

                    // The real mobile number appears only when its own display flag is 1;
                    // otherwise a masked placeholder is written.
                    if (contactInfo.getIsDisplayMobile()==1)
                    {
                        mobileText.setText(contactInfo.getMobile());
                    }
                    else
                    {
                        mobileText.setText("+91 **********");
                    }

                }
            }
            else
            {
                accessDeniedLayout.setVisibility(View.VISIBLE);
            }

            if (userDetail!=null)
            {
                // Glide shows the default icon while loading, when loading fails, and when the
                // image URL is null.
                GlideApp.with(FragmentUserProfileContactInfo.this)
                        .load(userDetail.getUserProfileImg())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(userImage);

                userNameText.setText(userDetail.getUserName());
                userCityText.setText(userDetail.getUserCity());
            }

            // The click listener is attached only on the attached path, so the edit row does
            // nothing otherwise.
            editContactLayout.setOnClickListener(this);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.relativeEditContactInfo:

                    Intent intent = new Intent(getActivity(), ActivityAddEditUserProfileContactInfo.class);
                    // The mode extra mirrors contactInfo's nullity; the model is passed in both
                    // cases, so in "add" mode it is null.
                    if (contactInfo==null)
                    {
                        intent.putExtra("type","add");
                    }
                    else
                    {
                        intent.putExtra("type","edit");
                    }
                    intent.putExtra("model",contactInfo);
                    // Because the activity's startActivityForResult is used, the result for
                    // request 639 reaches the host activity's onActivityResult, not this
                    // fragment's.
                    getActivity().startActivityForResult(intent,639);
                break;
        }
    }

    /**
     * Preferred way to create the fragment, since both objects must be Serializable to fit in the
     * Bundle that survives fragment recreation.
     */
    public static FragmentUserProfileContactInfo newInstance(DataGroupUserGeneralProfile.ContactInfo contactInfo,DataGroupUserGeneralProfile.UserDetail userDetail) {
        FragmentUserProfileContactInfo mfragment = new FragmentUserProfileContactInfo();
        Bundle args = new Bundle();
        args.putSerializable("model", contactInfo);
        args.putSerializable("mUserDetail", userDetail);
        mfragment.setArguments(args);
        return mfragment;
    }
}
