/*
 * Click handler for a card's view-count block. It reports code 5 with an empty param at the
 * position read at tap time; with no listener set, the tap is dropped.
 */
package adapter.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AdapterAllGroupPortfolioFeedByKeyHash$5 implements View.OnClickListener {
    final AdapterAllGroupPortfolioFeedByKeyHash adapter;
    final RecyclerView.ViewHolder holder;

    AdapterAllGroupPortfolioFeedByKeyHash$5(AdapterAllGroupPortfolioFeedByKeyHash adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {

        if (this.adapter.onItemClickListener != null) {
            this.adapter.onItemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
        }
    }
}
