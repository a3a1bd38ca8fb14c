// Stand-in for ChipsLayoutManager (not served here): a RecyclerView layout manager that lays items
// as chips in rows that wrap, and scrolls the rows vertically.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills each row from the start until the next chip does not fit or the row holds the most chips
 * allowed, then starts the next row. All items are laid out: the app's chip lists are short.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    /** Rows laid horizontally, one under the other. */
    public static final int HORIZONTAL = 1;
    /** Chips packed at the start of each row. */
    public static final int STRATEGY_DEFAULT = 1;

    private int childGravity;
    private IChildGravityResolver gravityResolver;
    private boolean scrollingEnabled = true;
    private int maxViewsInRow = Integer.MAX_VALUE;
    private int scrollOffset;
    private int contentHeight;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Sets the options of a new ChipsLayoutManager. */
    public static class Builder {
        private final ChipsLayoutManager manager = new ChipsLayoutManager();

        public Builder setChildGravity(int gravity) {
            manager.childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean scrollingEnabled) {
            manager.scrollingEnabled = scrollingEnabled;
            return this;
        }

        public Builder setMaxViewsInRow(int maxViewsInRow) {
            manager.maxViewsInRow = maxViewsInRow;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            manager.gravityResolver = resolver;
            return this;
        }

        /** Only HORIZONTAL (rows) is used by the app, and it is the only layout this one makes. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        /** Only STRATEGY_DEFAULT is used by the app, and it is the only one this one applies. */
        public Builder setRowStrategy(int rowStrategy) {
            return this;
        }

        /** With STRATEGY_DEFAULT the last row is laid like every other one. */
        public Builder withLastRow(boolean withLastRow) {
            return this;
        }

        public ChipsLayoutManager build() {
            return manager;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Lets a wrap_content RecyclerView take the height of its rows.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        List<View> row = new ArrayList<>();
        int x = 0, y = 0, rowHeight = 0;
        for (int position = 0; position < state.getItemCount(); position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = chipWidth(child);
            if (!row.isEmpty() && (x + w > width || row.size() >= maxViewsInRow)) {
                layoutRow(row, y, rowHeight);
                y += rowHeight;
                row.clear();
                x = 0;
                rowHeight = 0;
            }
            row.add(child);
            x += w;
            rowHeight = Math.max(rowHeight, chipHeight(child));
        }
        layoutRow(row, y, rowHeight);
        contentHeight = y + rowHeight;
        // Keeps the scroll inside the content after items were removed.
        int scroll = Math.max(0, Math.min(scrollOffset, contentHeight - visibleHeight()));
        offsetChildrenVertical(-scroll);
        scrollOffset = scroll;
    }

    private void layoutRow(List<View> row, int y, int rowHeight) {
        int x = getPaddingLeft();
        for (View child : row) {
            int gravity = gravityResolver != null ? gravityResolver.getItemGravity(getPosition(child)) : childGravity;
            int top = getPaddingTop() + y;
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL:
                    top += (rowHeight - chipHeight(child)) / 2;
                    break;
                case Gravity.BOTTOM:
                    top += rowHeight - chipHeight(child);
                    break;
            }
            layoutDecoratedWithMargins(child, x, top, x + chipWidth(child), top + chipHeight(child));
            x += chipWidth(child);
        }
    }

    private int chipWidth(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
    }

    private int chipHeight(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scroll = Math.max(0, Math.min(scrollOffset + dy, contentHeight - visibleHeight()));
        int moved = scroll - scrollOffset;
        offsetChildrenVertical(-moved);
        scrollOffset = scroll;
        return moved;
    }
}
