/*
 * Shows a group's contact details as label and value pairs. newInstance packs eight strings into
 * the argument bundle, and onCreate copies them into fields. onViewCreated then finds six label
 * and value text views in the inflated layout. It sets each label from
 * Appconstant.localLanguageList and each value from the stored fields. The bundle keys written in
 * newInstance and read in onCreate must match exactly.
 */
package fragment.group;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import util.Appconstant;

public class FragmentGroupDetailsData extends Fragment {

    private TextView emailLabel, emailValue, landlineLabel, landlineValue, mobileLabel, mobileValue;
    private TextView addressLabel, addressValue, pinCodeLabel, pinCodeValue, cityStateLabel, cityStateValue;
    /**
     * These empty defaults are overwritten in onCreate by whatever the bundle holds for each key,
     * which is null for a key that was never put.
     */
    private String email = "", landline = "", groupMobile = "", address = "", pinCode = "";
    private String cityName = "", stateName = "", countryName = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading in onCreate puts the values in the fields before onViewCreated needs them, since
        // onCreate runs first in the fragment lifecycle.
        email = getArguments().getString("strEmail");
        landline = getArguments().getString("strLandline");
        groupMobile = getArguments().getString("strGroupMobile");
        address = getArguments().getString("strAddress");
        pinCode = getArguments().getString("strPincode");
        cityName = getArguments().getString("strCityName");
        stateName = getArguments().getString("strStateName");
        countryName = getArguments().getString("strCountryName");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager, not this call, adds the returned
        // view to container.
        return inflater.inflate(R.layout.fragment_group_details_data, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emailLabel = (TextView) view.findViewById(R.id.txtEmailIDText);
        emailValue = (TextView) view.findViewById(R.id.txtEmailID);
        landlineLabel = (TextView) view.findViewById(R.id.txtLanLineText);
        landlineValue = (TextView) view.findViewById(R.id.txtLanLine);
        mobileLabel = (TextView) view.findViewById(R.id.txtMobileText);
        mobileValue = (TextView) view.findViewById(R.id.txtMobile);
        addressLabel = (TextView) view.findViewById(R.id.txtAddressAreaText);
        addressValue = (TextView) view.findViewById(R.id.txtAddressArea);
        pinCodeLabel = (TextView) view.findViewById(R.id.txtPinCodeText);
        pinCodeValue = (TextView) view.findViewById(R.id.txtPinCode);
        cityStateLabel = (TextView) view.findViewById(R.id.txtCityStateText);
        cityStateValue = (TextView) view.findViewById(R.id.txtCityState);

        // Each label's text is looked up by a numeric key in Appconstant.localLanguageList, with
        // an empty string passed as the second argument.
        emailLabel.setText(Appconstant.localLanguageList.get(211,""));
        landlineLabel.setText(Appconstant.localLanguageList.get(212,""));
        mobileLabel.setText(Appconstant.localLanguageList.get(213,""));
        addressLabel.setText(Appconstant.localLanguageList.get(214,""));
        pinCodeLabel.setText(Appconstant.localLanguageList.get(215,""));
        cityStateLabel.setText(Appconstant.localLanguageList.get(216,""));

        emailValue.setText(email);
        landlineValue.setText(landline);
        mobileValue.setText(groupMobile);
        addressValue.setText(address);
        pinCodeValue.setText(pinCode);
        // City, state and country share one view, joined by " - ": for example A, B and C show as
        // "A - B - C"; a null part appears as the text null, because string concatenation prints
        // null that way.
        cityStateValue.setText(cityName + " - " + stateName + " - " + countryName);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Arguments set through setArguments are kept when the framework re-creates the fragment,
     * which constructor parameters would not be.
     */
    public static FragmentGroupDetailsData newInstance(String strEmailId, String strLandline, String strMobile, String strAddress, String strPinCode, String strCityName, String strStateName, String strCountryName) {

        FragmentGroupDetailsData fragmentGroupDetailsData = new FragmentGroupDetailsData();
        Bundle bundle = new Bundle();
        bundle.putString("strEmail", strEmailId);
        bundle.putString("strLandline", strLandline);
        bundle.putString("strGroupMobile", strMobile);
        bundle.putString("strAddress", strAddress);
        bundle.putString("strPincode", strPinCode);
        bundle.putString("strCityName", strCityName);
        bundle.putString("strStateName", strStateName);
        bundle.putString("strCountryName", strCountryName);

        fragmentGroupDetailsData.setArguments(bundle);
        return fragmentGroupDetailsData;
    }
}
