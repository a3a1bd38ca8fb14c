/*
 * Runnable that sets the dashboard's back-to-top layout to GONE, and does nothing when the layout
 * is already invisible or gone.
 */
package fragment.appDashboard;

import android.view.View;

final class HideBackToTopRunnable implements Runnable {
    final FragmentAppMainDashboard dashboard;

    HideBackToTopRunnable(FragmentAppMainDashboard dashboard) {
        this.dashboard = dashboard;
    }
    public final void run() {
        if (this.dashboard.backToTopLayout.getVisibility() == View.VISIBLE) {
            this.dashboard.backToTopLayout.setVisibility(View.GONE);
        }
    }
}
