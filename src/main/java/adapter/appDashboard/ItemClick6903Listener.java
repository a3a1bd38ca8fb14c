/*
 * Passes a click to the adapter's item click listener as action code 6903 with an empty string, if
 * one is set.
 */
package adapter.appDashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ItemClick6903Listener implements View.OnClickListener {
    final AdapterMainDashBoardPosts adapter;
    final RecyclerView.ViewHolder holder;

    ItemClick6903Listener(AdapterMainDashBoardPosts adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        if (adapter.itemClickListener != null) {
            // The position is read at click time and may be NO_POSITION.
            adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 6903,"");
        }
    }
}
