/*
 * Dialog option that opens the group QR generator screen with the fragment's group id, name and
 * role, then closes the dialog. The three values are read from the fragment at click time, so any
 * later change to them is used.
 */
package fragment.group;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.quasabex.startupWeb.group.ActivityQRgeneratorForGroup;

final class OpenQrGeneratorClickListener implements View.OnClickListener {
    final FragmentGroupDashBoard fragmentGroupDashBoard; final Dialog alertDialog;

    OpenQrGeneratorClickListener(FragmentGroupDashBoard fragmentGroupDashBoard, Dialog alertDialog) {
        this.fragmentGroupDashBoard = fragmentGroupDashBoard;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(fragmentGroupDashBoard.getActivity(), ActivityQRgeneratorForGroup.class);
        i.putExtra("group_id", fragmentGroupDashBoard.groupId);
        i.putExtra("group_name", fragmentGroupDashBoard.groupName);
        i.putExtra("group_role", fragmentGroupDashBoard.groupRole);
        fragmentGroupDashBoard.startActivity(i);
        alertDialog.dismiss();
    }
}
