/*
 * Receives the outcome of a runtime permission request made through the TedPermission library.
 * When the permission is granted, it opens the group's friends list and passes the fragment's
 * current group id and name. When it is denied, it shows a short toast.
 */
package fragment.group;

import android.content.Intent;

import com.gun0912.tedpermission.PermissionListener;
import com.quasabex.startupWeb.group.GroupWiseFriendsList;

import java.util.List;

import util.Appconstant;
import util.Utils;

final class FriendsPermissionListener implements PermissionListener {
    final FragmentGroupDashBoard fragmentGroupDashBoard;

    FriendsPermissionListener(FragmentGroupDashBoard fragmentGroupDashBoard) {
        this.fragmentGroupDashBoard = fragmentGroupDashBoard;
    }

    @Override
    public final void onPermissionGranted() {
        Intent i = new Intent(fragmentGroupDashBoard.getActivity(), GroupWiseFriendsList.class);
        i.putExtra("group_id", fragmentGroupDashBoard.groupId);
        i.putExtra("group_name", fragmentGroupDashBoard.groupName);
        fragmentGroupDashBoard.startActivity(i);
    }

    @Override
    public final void onPermissionDenied(List<String> list) {
        // The toast text is the localized entry stored under key 1007, or an empty string if there
        // is none. On the next line it adds the denied list's toString, in a form such as
        // "[perm.A, perm.B]".
        Utils.showToastShort(Appconstant.localLanguageList.get(1007, "") + "\n" + list.toString(), fragmentGroupDashBoard.getActivity());
    }
}
