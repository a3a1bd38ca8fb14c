/*
 * Forwards a click in the holder's row to the adapter's item click listener as action code 9981,
 * with an empty payload.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

    final class ItemClick9981AltListener implements View.OnClickListener {
        final AdapterPortFolioDashBoardPosts adapter;
        final RecyclerView.ViewHolder holder;

        ItemClick9981AltListener(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public final void onClick(View v) {
            // The position is read at click time and passed on without a RecyclerView.NO_POSITION
            // check.
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        }
    }
