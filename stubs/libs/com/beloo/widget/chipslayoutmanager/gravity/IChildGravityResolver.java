// Stand-in for ChipsLayoutManager (not served here): gives each item's gravity inside its row.
package com.beloo.widget.chipslayoutmanager.gravity;

/**
 * Returns a Gravity value for the item at a position; its vertical part places the item in its row.
 */
public interface IChildGravityResolver {
    int getItemGravity(int position);
}
