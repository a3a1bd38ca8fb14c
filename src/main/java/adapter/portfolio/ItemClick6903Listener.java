/*
 * Sends a click in the holder's row to the adapter's item click listener as action code 6903, with
 * an empty payload.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

    final class ItemClick6903Listener implements View.OnClickListener {
        final AdapterPortFolioDashBoardPosts adapter;
        final RecyclerView.ViewHolder holder;

        ItemClick6903Listener(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public final void onClick(View v) {
            // The listener is fetched from the adapter on each click rather than captured at
            // construction.
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 6903, "");
            }
        }
    }
