/*
 * Dialog option that passes the stored share text to Utils.shareWithAllApps, using the fragment's
 * activity and an empty string as the third argument. It then dismisses the dialog. The share text
 * is fixed when the listener is built.
 */
package fragment.group;

import android.app.Dialog;
import android.view.View;

import util.Utils;

final class ShareAllAppsClickListener implements View.OnClickListener {
    final FragmentGroupDashBoard fragmentGroupDashBoard; final String shareContent; final Dialog alertDialog;

    ShareAllAppsClickListener(FragmentGroupDashBoard fragmentGroupDashBoard, String shareContent, Dialog alertDialog) {
        this.fragmentGroupDashBoard = fragmentGroupDashBoard;
        this.shareContent = shareContent;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        Utils.shareWithAllApps(fragmentGroupDashBoard.getActivity(), shareContent, "");
        alertDialog.dismiss();
    }
}
