/*
 * Forwards a click on a dashboard post to the adapter's item listener with action code 6903 and an
 * empty string.
 */
package adapter.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DashBoardPostClickListener9 implements View.OnClickListener {
    final AdapterGroupDashBoardPosts adapter;
    final RecyclerView.ViewHolder holder;

    DashBoardPostClickListener9(AdapterGroupDashBoardPosts adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            // The position is read at click time, so a row that has moved reports its current
            // index.
            adapter.listener.onItemClick(holder.getAdapterPosition(), 6903, "");
        }
    }
}
