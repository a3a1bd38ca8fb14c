/*
 * Posted work that notifies the adapter of an insert at index posts.size() and then scrolls the
 * post list to the fragment's removedPosition. Both values are read when the work runs, not when
 * it is created.
 */
package fragment.group;

final class NotifyInsertedRunnable implements Runnable {
   final FragmentGroupDashBoard fragmentGroupDashBoard;

    NotifyInsertedRunnable(FragmentGroupDashBoard fragmentGroupDashBoard) {
        this.fragmentGroupDashBoard = fragmentGroupDashBoard;
    }

    @Override
    public final void run() {
        fragmentGroupDashBoard.adapter.notifyItemInserted(fragmentGroupDashBoard.posts.size());
        fragmentGroupDashBoard.postsRecyclerView.scrollToPosition(fragmentGroupDashBoard.removedPosition);
    }
}
