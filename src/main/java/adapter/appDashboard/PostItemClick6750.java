/*
 * Sends action code 6750 and the holder's position, read when the click happens, to the adapter's
 * item click listener. Nothing happens if no listener is set.
 */
package adapter.appDashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PostItemClick6750 implements View.OnClickListener {
    final AdapterMainDashBoardPosts adapter;
    final RecyclerView.ViewHolder holder;

    PostItemClick6750(AdapterMainDashBoardPosts adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
        }
    }
}
