/*
 * Receives the result of a link-preview fetch started while the adapter's preview cache was empty.
 * On success it stores the model in urlPreviewCache under the post's data id and asks the adapter
 * to rebind the row, where onBindViewHolder now finds the entry. On failure it hides the row's
 * preview card.
 */
package adapter.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

import model.group.DataGeopuAllFeedByKeyHash;

final class AdapterAllGroupPortfolioFeedByKeyHash$11 implements ResponseListener {
    final AdapterAllGroupPortfolioFeedByKeyHash adapter;
    final DataGeopuAllFeedByKeyHash.KeyhashFeedList feed;
    final RecyclerView.ViewHolder holder;
    final AdapterAllGroupPortfolioFeedByKeyHash.FeedViewHolder feedHolder;

    AdapterAllGroupPortfolioFeedByKeyHash$11(AdapterAllGroupPortfolioFeedByKeyHash adapter, DataGeopuAllFeedByKeyHash.KeyhashFeedList list, RecyclerView.ViewHolder holder, AdapterAllGroupPortfolioFeedByKeyHash.FeedViewHolder feedViewHolder) {
        this.adapter = adapter;
        this.feed = list;
        this.holder = holder;
        this.feedHolder = feedViewHolder;
    }

    @Override
    public final void onData(LinkModel linkModel) {

        this.adapter.urlPreviewCache.put(this.feed.getDataId(), linkModel);
        // The rebind draws the preview; this method touches no views.
        this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
    }

    @Override
    public final void onError() {

        this.feedHolder.urlPreviewView.setVisibility(View.GONE);
    }
}
