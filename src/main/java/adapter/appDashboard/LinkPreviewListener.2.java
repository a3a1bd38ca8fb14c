package adapter.appDashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

import model.appDashboard.DataMainDashboardFeed;

/**
 * Handles a link preview result for one feed item.
 */
final class LinkPreviewListener implements ResponseListener {
    final AdapterMainDashBoardPosts adapter;
    final DataMainDashboardFeed.MainFeedList feedItem;
    final RecyclerView.ViewHolder holder;
    final AdapterMainDashBoardPosts.FeedPostHolder feedHolder;

    LinkPreviewListener(AdapterMainDashBoardPosts adapter, DataMainDashboardFeed.MainFeedList feedItem,
            RecyclerView.ViewHolder holder, AdapterMainDashBoardPosts.FeedPostHolder feedHolder) {
        this.adapter = adapter;
        this.feedItem = feedItem;
        this.holder = holder;
        this.feedHolder = feedHolder;
    }

    /**
     * The preview is cached under the feed id before the row is rebound, so the rebind can find
     * it.
     */
    @Override
    public final void onData(LinkModel data) {

        adapter.linkModels.put(feedItem.getFeedId(), data);
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }

    /**
     * On failure the preview area is hidden and the raw URL is shown as plain text in its place.
     */
    @Override
    public final void onError() {
        feedHolder.urlPreviewBottomView.setVisibility(View.GONE);
        feedHolder.urlText.setVisibility(View.VISIBLE);
        feedHolder.urlText.setText(feedItem.getUrl());
    }
}
