/*
 * Reports a click in the holder's row to the adapter's item click listener as action code 6903,
 * with an empty payload.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

    final class ItemClick6903AltListener implements View.OnClickListener {
        final AdapterPortFolioDashBoardPosts adapter;
        final RecyclerView.ViewHolder holder;

        ItemClick6903AltListener(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public final void onClick(View v) {
            // A null listener drops the click. The position is read from the holder when the click
            // occurs.
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 6903, "");
            }
        }
    }
