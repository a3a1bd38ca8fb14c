/*
 * Receives a link preview fetch result for a feed row. On success it stores the LinkModel in the
 * adapter's linkModels under the item's data id and redraws that row.
 */
package adapter.appDashboard;

import android.support.v7.widget.RecyclerView;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

import model.appDashboard.DataMainDashboardFeed;

final class LinkPreviewListener2 implements ResponseListener {
    final AdapterMainDashBoardPosts adapter;
    final DataMainDashboardFeed.MainFeedList feedItem;
    final RecyclerView.ViewHolder viewHolder;

    LinkPreviewListener2(AdapterMainDashBoardPosts adapter, DataMainDashboardFeed.MainFeedList feedItem, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.feedItem = feedItem;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onData(LinkModel linkModel) {
        // The model is stored before notifyItemChanged, so the rebind can find it.
        adapter.linkModels.put(feedItem.getDataId(), linkModel);
        adapter.notifyItemChanged(viewHolder.getAdapterPosition());
    }

    /**
     * A failed fetch leaves linkModels and the row unchanged.
     */
    @Override
    public void onError() {

    }
}
