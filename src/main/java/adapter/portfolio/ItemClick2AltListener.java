/*
 * Reports a click in the holder's row to the adapter's item click listener as action code 2, with
 * an empty payload.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

    final class ItemClick2AltListener implements View.OnClickListener {
        final AdapterPortFolioDashBoardPosts adapter;
        final RecyclerView.ViewHolder holder;

        ItemClick2AltListener(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public final void onClick(View v) {
            if (adapter.itemClickListener != null) {
                // The position is read when the click happens, so it can be
                // RecyclerView.NO_POSITION during removal.
                adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
            }
        }
    }
