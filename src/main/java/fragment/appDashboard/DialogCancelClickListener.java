/*
 * Click handler that dismisses the dialog it was built with; it stores the dashboard reference,
 * but a click only closes that dialog.
 */
package fragment.appDashboard;

import android.app.Dialog;
import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
    final FragmentAppMainDashboard dashboard;
    final Dialog dialog;

    DialogCancelClickListener(FragmentAppMainDashboard fragmentAppMainDashboard, Dialog dialog) {
        this.dashboard = fragmentAppMainDashboard;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
