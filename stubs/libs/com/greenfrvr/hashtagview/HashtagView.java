// Stand-in for greenfrvr HashtagView (not served here): a view that shows items as tags in rows that
// wrap, each tag's text made by a DataTransform, and reports taps on a tag.
package com.greenfrvr.hashtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its tags left to right and starts a new row when the next tag would not fit.
 */
public class HashtagView extends ViewGroup {

    /** Told which item's tag was tapped. */
    public interface TagsClickListener<T> {
        void onItemClicked(T item);
    }

    /** Turns one item into the text of its tag. */
    public interface DataTransform<T> {
        CharSequence prepare(T item);
    }

    // Raw, because callers give listeners typed for their own items.
    private final List<TagsClickListener> clickListeners = new ArrayList<>();
    // Space between tags and between rows.
    private final int gap;

    public HashtagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = Math.round(6 * getResources().getDisplayMetrics().density);
    }

    /** Shows each item by its toString(), as for a list of plain strings. */
    public <T> void setData(List<T> list) {
        setData(list, String::valueOf);
    }

    /** Replaces the tags with one per item, its text given by the transform. */
    @SuppressWarnings("unchecked")
    public <T> void setData(List<T> list, DataTransform<T> transform) {
        removeAllViews();
        for (final T item : list) {
            TextView tag = new TextView(getContext());
            tag.setText(transform.prepare(item));
            tag.setPadding(2 * gap, gap, 2 * gap, gap);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(3 * gap);
            background.setStroke(Math.max(1, gap / 6), 0xFF9E9E9E);
            tag.setBackground(background);
            tag.setOnClickListener(v -> {
                // A copy, so that a listener may add or remove listeners while it is told.
                for (TagsClickListener listener : new ArrayList<>(clickListeners)) {
                    listener.onItemClicked(item);
                }
            });
            addView(tag);
        }
    }

    public void addOnTagClickListener(TagsClickListener listener) {
        clickListeners.add(listener);
    }

    public void removeListeners() {
        clickListeners.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            widest = Math.max(widest, x);
            x += gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = widest + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x, top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + child.getMeasuredHeight());
            x += w + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
