/*
 * Dialog option that asks the fragment to fetch its splash info and then closes the dialog. The
 * fetch is started before the dismiss.
 */
package fragment.group;

import android.app.Dialog;
import android.view.View;

final class FetchSplashClickListener implements View.OnClickListener {
    final FragmentGroupDashBoard fragmentGroupDashBoard; final Dialog alertDialog;

    FetchSplashClickListener(FragmentGroupDashBoard fragmentGroupDashBoard, Dialog alertDialog) {
        this.fragmentGroupDashBoard = fragmentGroupDashBoard;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        fragmentGroupDashBoard.fetchSplashInfo();
        alertDialog.dismiss();
    }
}
