package fragment.appDashboard;

final class ScrollToNewFeedRunnable implements Runnable {
    final FragmentAppMainDashboard dashboard;

    ScrollToNewFeedRunnable(FragmentAppMainDashboard dashboard) {
        this.dashboard = dashboard;
    }
    /**
     * Notifies the insert of the loading row at feedPosition, where it sits, then jumps there.
     */
    public final void run() {
        this.dashboard.postsAdapter.notifyItemInserted(this.dashboard.feedPosition);
        this.dashboard.postsRecyclerView.scrollToPosition(this.dashboard.feedPosition);
    }
}
