package adapter.appDashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

import model.appDashboard.DataMainDashboardFeed;

/**
 * Stores a fetched link preview under the feed item's data id and refreshes that row so it can
 * show it. Built with a FeedPostHolder (the post row), it handles that row's preview instead: the
 * preview is kept under the feed id, and a failed fetch shows the plain URL.
 */
final class LinkPreviewListener implements ResponseListener {
    final AdapterMainDashBoardPosts adapter;
    final DataMainDashboardFeed.MainFeedList feedItem;
    final RecyclerView.ViewHolder viewHolder;
    /**
     * Null for every row but the post row.
     */
    final AdapterMainDashBoardPosts.FeedPostHolder feedHolder;

    LinkPreviewListener(AdapterMainDashBoardPosts adapter, DataMainDashboardFeed.MainFeedList feedItem, RecyclerView.ViewHolder viewHolder) {
        this(adapter, feedItem, viewHolder, null);
    }

    LinkPreviewListener(AdapterMainDashBoardPosts adapter, DataMainDashboardFeed.MainFeedList feedItem,
            RecyclerView.ViewHolder holder, AdapterMainDashBoardPosts.FeedPostHolder feedHolder) {
        this.adapter = adapter;
        this.feedItem = feedItem;
        this.viewHolder = holder;
        this.feedHolder = feedHolder;
    }

    /**
     * The preview is cached before the row is rebound, so the rebind can find it. The post row
     * looks its preview up by feed id, the others by data id.
     */
    @Override
    public void onData(LinkModel linkModel) {
        if (feedHolder != null) {
            adapter.linkModels.put(feedItem.getFeedId(), linkModel);
        } else {
            adapter.linkModels.put(feedItem.getDataId(), linkModel);
        }
        // The position is read when the data arrives, not when the request was made.
        adapter.notifyItemChanged(viewHolder.getAdapterPosition());
    }

    /**
     * A failed fetch stores nothing, so linkModels is left unchanged for this id. On the post row
     * the preview area is hidden and the raw URL is shown as plain text in its place.
     */
    @Override
    public void onError() {
        if (feedHolder != null) {
            feedHolder.urlPreviewBottomView.setVisibility(View.GONE);
            feedHolder.urlText.setVisibility(View.VISIBLE);
            feedHolder.urlText.setText(feedItem.getUrl());
        }
    }
}
