// Stand-in for FlipView (not served here): shows one page of its adapter at a time; a swipe up
// flips to the next page, a swipe down to the previous one.
package se.emilsjolander.flipview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * Holds the view of the current page only, and rebuilds it when the adapter's data change.
 */
public class FlipView extends FrameLayout {
    private ListAdapter adapter;
    private int currentPage;
    private final GestureDetector gestureDetector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPage(currentPage);
        }

        @Override
        public void onInvalidated() {
            showPage(currentPage);
        }
    };

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                showPage(velocityY < 0 ? currentPage + 1 : currentPage - 1);
                return true;
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        showPage(0);
    }

    private void showPage(int page) {
        removeAllViews();
        int count = adapter.getCount();
        currentPage = Math.max(0, Math.min(page, count - 1));
        if (count > 0) {
            addView(adapter.getView(currentPage, null, this));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Watches every touch, so that a swipe flips even over a page's clickable views, and takes
        // each touch that starts on it, so that the rest of the swipe comes here too.
        gestureDetector.onTouchEvent(event);
        super.dispatchTouchEvent(event);
        return true;
    }
}
