/*
 * Posted work that hides the fragment's top back layout only while it is VISIBLE. A layout that is
 * already GONE or INVISIBLE keeps its state.
 */
package fragment.group;

import android.view.View;

final class HideTopBackLayoutRunnable implements Runnable {
   final FragmentGroupDashBoard fragmentGroupDashBoard;

    HideTopBackLayoutRunnable(FragmentGroupDashBoard fragmentGroupDashBoard) {
        this.fragmentGroupDashBoard = fragmentGroupDashBoard;
    }

    @Override
    public final void run() {
        if (fragmentGroupDashBoard.topBackLayout.getVisibility() == View.VISIBLE) {
            fragmentGroupDashBoard.topBackLayout.setVisibility(View.GONE);
        }
    }
}
