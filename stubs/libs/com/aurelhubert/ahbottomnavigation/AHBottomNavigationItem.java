// Stand-in for AHBottomNavigation (not served here): one tab of the bottom bar.
package com.aurelhubert.ahbottomnavigation;

/**
 * A tab's title and icon. The colour is the tab's colour in the library's coloured mode, which
 * the app does not turn on, so it is not kept.
 */
public class AHBottomNavigationItem {
    final String title;
    final int drawableRes;

    public AHBottomNavigationItem(String title, int drawableRes, int colorRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }
}
