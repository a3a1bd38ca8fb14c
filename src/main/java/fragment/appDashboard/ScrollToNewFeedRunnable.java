package fragment.appDashboard;

final class ScrollToNewFeedRunnable implements Runnable {
    final FragmentAppMainDashboard dashboard;

    ScrollToNewFeedRunnable(FragmentAppMainDashboard dashboard) {
        this.dashboard = dashboard;
    }
    /**
     * Notifies an insert at position feedList.size(), then jumps to the saved feedPosition.
     */
    public final void run() {
        this.dashboard.postsAdapter.notifyItemInserted(this.dashboard.feedList.size());
        this.dashboard.postsRecyclerView.scrollToPosition(this.dashboard.feedPosition);
    }
}
