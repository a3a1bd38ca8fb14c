package fragment.appDashboard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final FragmentAppMainDashboard dashboard;
    final Dialog dialog;

    DialogBackKeyListener(FragmentAppMainDashboard fragmentAppMainDashboard, Dialog dialog) {
        this.dashboard = fragmentAppMainDashboard;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the back key dismisses; returning true consumes every key, so no key event reaches
        // the dialog's own handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dialog.dismiss();
        }
        return true;
    }
}
