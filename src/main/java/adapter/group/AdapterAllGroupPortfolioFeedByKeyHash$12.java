/*
 * Receives a link-preview result for a post whose data id was missing from a non-empty
 * urlPreviewCache. On success it caches the model under that id and asks the adapter to rebind the
 * row, so the cached title, description and image get drawn. On failure it hides the preview card.
 */
package adapter.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

import model.group.DataGeopuAllFeedByKeyHash;

final class AdapterAllGroupPortfolioFeedByKeyHash$12 implements ResponseListener {
    final AdapterAllGroupPortfolioFeedByKeyHash adapter;
    final DataGeopuAllFeedByKeyHash.KeyhashFeedList feed;
    final RecyclerView.ViewHolder holder;
    final AdapterAllGroupPortfolioFeedByKeyHash.FeedViewHolder feedHolder;

    AdapterAllGroupPortfolioFeedByKeyHash$12(AdapterAllGroupPortfolioFeedByKeyHash adapter, DataGeopuAllFeedByKeyHash.KeyhashFeedList list, RecyclerView.ViewHolder holder, AdapterAllGroupPortfolioFeedByKeyHash.FeedViewHolder feedViewHolder) {
        this.adapter = adapter;
        this.feed = list;
        this.holder = holder;
        this.feedHolder = feedViewHolder;
    }

    @Override
    public final void onData(LinkModel linkModel) {

        this.adapter.urlPreviewCache.put(this.feed.getDataId(), linkModel);
        this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
    }

    @Override
    public final void onError() {

        // An exception from hiding the card is printed and not rethrown.
        try {
            this.feedHolder.urlPreviewView.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
