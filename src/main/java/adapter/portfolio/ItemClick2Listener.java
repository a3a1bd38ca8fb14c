/*
 * Sends a click to the adapter's item click listener as action code 2, with the holder's current
 * adapter position and an empty string.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

    final class ItemClick2Listener implements View.OnClickListener {
        final AdapterPortFolioDashBoardPosts adapter;
        final RecyclerView.ViewHolder holder;

        ItemClick2Listener(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public final void onClick(View v) {
            // When no listener is set, nothing happens.
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
            }
        }
    }
