/*
 * Passes a click in the holder's row to the adapter's item click listener as action code 0, with
 * no payload text.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

    final class ItemClick0Listener implements View.OnClickListener {
        final AdapterPortFolioDashBoardPosts adapter;
        final RecyclerView.ViewHolder holder;

        ItemClick0Listener(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public final void onClick(View v) {
            // A null listener makes the click a no-op. The position is taken from the holder at
            // click time.
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
            }
        }
    }
