/*
 * Dialog option that hands the stored share text to Utils.shareWithWhatsApp, using the fragment's
 * activity and an empty third argument. It then dismisses the dialog. The text is captured when
 * the listener is created.
 */
package fragment.group;

import android.app.Dialog;
import android.view.View;

import util.Utils;

final class ShareWhatsAppClickListener implements View.OnClickListener {
    final FragmentGroupDashBoard fragmentGroupDashBoard; final String shareContent; final Dialog alertDialog;

    ShareWhatsAppClickListener(FragmentGroupDashBoard fragmentGroupDashBoard, String shareContent, Dialog alertDialog) {
        this.fragmentGroupDashBoard = fragmentGroupDashBoard;
        this.shareContent = shareContent;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        Utils.shareWithWhatsApp(fragmentGroupDashBoard.getActivity(), shareContent, "");
        alertDialog.dismiss();
    }
}
