/*
 * Sends a tap in a post row to the adapter's listener as action code 0 with an empty payload. It
 * uses the adapter position current at tap time, and nothing happens when no listener is set.
 */
package adapter.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AdapterGroupDashBoardPosts$294 implements View.OnClickListener {
    final RecyclerView.ViewHolder holder;
    final AdapterGroupDashBoardPosts adapter;

    AdapterGroupDashBoardPosts$294(AdapterGroupDashBoardPosts adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.holder.getAdapterPosition(), 0, "");
        }
    }
}
