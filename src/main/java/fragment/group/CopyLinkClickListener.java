/*
 * Copies a group link to the clipboard when its dialog option is tapped. The outcome is reported
 * with a long toast, and the dialog is closed either way. The fragment supplies the activity for
 * the clipboard service and for the toasts.
 */
package fragment.group;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.quasabex.startupWeb.R;

import util.Utils;

final class CopyLinkClickListener implements View.OnClickListener {
    final FragmentGroupDashBoard fragmentGroupDashBoard; final String shareContent; final Dialog alertDialog;

    CopyLinkClickListener(FragmentGroupDashBoard fragmentGroupDashBoard, String shareContent, Dialog alertDialog) {
        this.fragmentGroupDashBoard = fragmentGroupDashBoard;
        this.shareContent = shareContent;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        // Any failure lands in the catch and shows the generic error text instead of the success
        // toast. An example is the fragment having no activity, so getActivity() returns null.
        try {
            ClipboardManager clipboard = (ClipboardManager) fragmentGroupDashBoard.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("StartupWeb", shareContent);
            clipboard.setPrimaryClip(clip);
            Utils.showToastLong("Group Link copied Successfully !", fragmentGroupDashBoard.getActivity());
        } catch (Exception ex) {
            ex.printStackTrace();
            Utils.showToastLong(fragmentGroupDashBoard.getResources().getString(R.string.something_wrong_string), fragmentGroupDashBoard.getActivity());
        }
        // This runs after both the success path and the failure path, so the dialog always closes.
        alertDialog.dismiss();
    }
}
