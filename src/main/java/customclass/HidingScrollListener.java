package customclass;

import android.support.v7.widget.RecyclerView;

/**
 * Reports when a list has scrolled far enough down (onHide) or up (onShow) that a bar tied to it
 * should change, and calls each only once per direction.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    // Pixels to scroll in one direction before the bar changes, so small jitters are ignored.
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }
        // Only movement against the current state counts towards the threshold.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
