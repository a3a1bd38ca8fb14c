// Stand-in for AHBottomNavigation (not served here): a bottom bar with a row of tabs, one selected,
// that reports the tab the user taps.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Each tab is its icon over its title. The selected tab is marked selected (for the icon's state
 * list) and has its title in the accent colour and the active size.
 */
public class AHBottomNavigation extends LinearLayout {

    /** Told about a tap on a tab; returning true selects that tab. */
    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private OnTabSelectedListener onTabSelectedListener;
    private int currentItem = -1;
    private int accentColor = Color.BLACK;
    private float activeTextSizeSp = 14;
    private float inactiveTextSizeSp = 12;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        refresh();
    }

    /** A size of 0 keeps that title's size as it is. */
    public void setTitleTextSizeInSp(float activeSize, float inactiveSize) {
        if (activeSize > 0) {
            activeTextSizeSp = activeSize;
        }
        if (inactiveSize > 0) {
            inactiveTextSizeSp = inactiveSize;
        }
        refresh();
    }

    /** The bar is drawn inside the window here, so there is no system bar to reach under. */
    public void setTranslucentNavigationEnabled(boolean enabled) {
    }

    public void addItems(List<AHBottomNavigationItem> items) {
        for (AHBottomNavigationItem item : items) {
            final int position = getChildCount();
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.drawableRes);
            TextView title = new TextView(getContext());
            title.setText(item.title);
            title.setGravity(Gravity.CENTER);
            tab.addView(icon);
            tab.addView(title);
            tab.setOnClickListener(v -> setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (currentItem < 0 && getChildCount() > 0) {
            currentItem = 0;
        }
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    /** Selects a tab as a tap on it would, telling the listener. */
    public void setCurrentItem(int position) {
        boolean wasSelected = position == currentItem;
        if (onTabSelectedListener == null || onTabSelectedListener.onTabSelected(position, wasSelected)) {
            currentItem = position;
            refresh();
        }
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentItem;
            tab.setSelected(selected);
            TextView title = (TextView) tab.getChildAt(1);
            title.setTextColor(selected ? accentColor : Color.GRAY);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? activeTextSizeSp : inactiveTextSizeSp);
        }
    }
}
