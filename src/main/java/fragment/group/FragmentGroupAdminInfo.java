/*
 * Shows a group admin's name, designation, group relationship and group name, all passed in as
 * arguments by newInstance and read back in onCreate. onViewCreated finds the text views, sets
 * their localized labels, and wires a link that opens the admin's full profile. The value texts
 * are filled by setUserVisibleHint only once a view exists and the fragment is visible. onResume
 * calls it again so that a hint which arrived before the view existed still fills the views, and
 * dataLoaded stops the fill from running more than once.
 */
package fragment.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import util.Appconstant;

public class FragmentGroupAdminInfo extends Fragment {
    private TextView nameLabel, nameText, designationLabel, designationText,
            relationshipLabel, relationshipText, groupNameLabel, groupNameText, viewProfileLink;
    /**
     * These empty defaults are replaced in onCreate by the argument values, which are null if
     * newInstance was given null.
     */
    private String userId = "", adminName = "", identity = "", orgDesignation = "", groupName = "";
    /**
     * Set after the first fill, so later visibility hints or resumes leave the views as they are.
     */
    private boolean dataLoaded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment is expected to be built through
        // newInstance, and each key must match the one written there.
        adminName = getArguments().getString("strAdminName");
        identity = getArguments().getString("stridentity");
        orgDesignation = getArguments().getString("strOrgDesignation");
        groupName = getArguments().getString("strGroupName");
        userId = getArguments().getString("user_id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_admin_info, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameLabel = (TextView) view.findViewById(R.id.txtNameText);
        nameText = (TextView) view.findViewById(R.id.txtName);
        designationLabel = (TextView) view.findViewById(R.id.txtDesignatationText);
        designationText = (TextView) view.findViewById(R.id.txtDesignatation);
        relationshipLabel = (TextView) view.findViewById(R.id.txtGroupRelationShipText);
        relationshipText = (TextView) view.findViewById(R.id.txtGroupRelationShip);
        groupNameLabel = (TextView) view.findViewById(R.id.txtGroupNameText);
        groupNameText = (TextView) view.findViewById(R.id.txtGroupName);
        viewProfileLink = (TextView) view.findViewById(R.id.txtViewAdminPersonalProfile);

        // Label text comes from a shared lookup keyed by number, with an empty string used when
        // that key is absent.
        nameLabel.setText(Appconstant.localLanguageList.get(217, ""));
        designationLabel.setText(Appconstant.localLanguageList.get(218, ""));
        relationshipLabel.setText(Appconstant.localLanguageList.get(220, ""));
        groupNameLabel.setText(Appconstant.localLanguageList.get(222, ""));
        viewProfileLink.setText(Appconstant.localLanguageList.get(221, ""));
        // The lambda reads userId when the link is clicked and passes it to the profile screen as
        // other_userID.
        viewProfileLink.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ActivityUserFullProfileDetailView.class);
            intent.putExtra("other_userID", userId);
            startActivity(intent);
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        // Views are filled only once, and only when the fragment is added, shown and attached to a
        // view. This hint can arrive before onViewCreated, while the text views are still null. In
        // that case getView() is null, so nothing is touched and onResume fills the views later.
        if (!(getView() != null && isVisibleToUser && !dataLoaded)) {
            return;
        }
        nameText.setText(adminName);
        // Only an identity containing a comma is split, and without one relationshipText keeps its
        // layout text. For example, "Owner,Member" splits into two parts and the text ends as
        // "Member", because the second setText replaces the first. "Owner," gives one part, since
        // split drops trailing empty strings, so the else branch shows "Owner".
        if (identity != null && !identity.isEmpty() && identity.contains(",")) {
            String[] identities = identity.split(",");
            if (identities.length > 1) {
                if (identities[0] != null && identities[1] != null) {
                    relationshipText.setText(identities[0]);
                    relationshipText.setText(identities[1]);
                }
            } else {
                if (identities[0] != null) {
                    relationshipText.setText(identities[0]);
                }
            }
        }
        designationText.setText(orgDesignation);
        groupNameText.setText(groupName);
        dataLoaded = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A visibility hint may arrive while getView() is still null, so resuming with the hint
        // set retries the fill once the view exists.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    /**
     * Packs the five values under the keys that onCreate reads, so the values are stored with the
     * fragment's arguments rather than in constructor fields.
     */
    public static FragmentGroupAdminInfo newInstance(String strAdminName, String identity, String strOrgDesignation, String strGroupName, String userID) {
        FragmentGroupAdminInfo fragmentGroupAdminInfo = new FragmentGroupAdminInfo();
        Bundle args = new Bundle();
        args.putString("strAdminName", strAdminName);
        args.putString("stridentity", identity);
        args.putString("strOrgDesignation", strOrgDesignation);
        args.putString("strGroupName", strGroupName);
        args.putString("user_id", userID);
        fragmentGroupAdminInfo.setArguments(args);
        return fragmentGroupAdminInfo;
    }
}
