/*
 * Handles a tap on a dashboard post row by sending the row's current adapter position, action code
 * 9981 and an empty extra argument to the adapter's listener; it does nothing when no listener is
 * set.
 */
package adapter.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DashBoardPostClickListener5 implements View.OnClickListener {
    final AdapterGroupDashBoardPosts adapter;
    final RecyclerView.ViewHolder holder;

    DashBoardPostClickListener5(AdapterGroupDashBoardPosts adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(holder.getAdapterPosition(), 9981, "");
        }
    }
}
