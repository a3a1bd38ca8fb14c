/*
 * Posted after the paging placeholder is appended; it announces the insert at removeIndex and
 * scrolls there so the loading row shows.
 */
package com.quasabex.startupWeb.module;

final class NewItemScrollRunnable implements Runnable {
    final ActivityModuleScreenDesignView19 activity;

    NewItemScrollRunnable(ActivityModuleScreenDesignView19 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.adapter.notifyItemInserted(activity.removeIndex);
        activity.recyclerView.scrollToPosition(activity.removeIndex);
    }
}
