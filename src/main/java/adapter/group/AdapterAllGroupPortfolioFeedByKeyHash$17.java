/*
 * Click handler for a post description. It sends the same code 0 and empty param as the title and
 * a non-video card tap, at the position read when tapped, if a listener exists.
 */
package adapter.group;

import android.view.View;

final class AdapterAllGroupPortfolioFeedByKeyHash$17 implements View.OnClickListener {
    final AdapterAllGroupPortfolioFeedByKeyHash adapter;
    final AdapterAllGroupPortfolioFeedByKeyHash.FeedViewHolder holder;

    AdapterAllGroupPortfolioFeedByKeyHash$17(AdapterAllGroupPortfolioFeedByKeyHash adapter, AdapterAllGroupPortfolioFeedByKeyHash.FeedViewHolder feedViewHolder) {
        this.adapter = adapter;
        this.holder = feedViewHolder;
    }

    @Override
    public final void onClick(View view) {

        if (this.adapter.onItemClickListener != null) {
            this.adapter.onItemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
        }
    }
}
