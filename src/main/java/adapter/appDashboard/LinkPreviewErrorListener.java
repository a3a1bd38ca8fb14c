/*
 * Handles the link-preview result for one feed post in AdapterMainDashBoardPosts. On success it
 * stores the preview in the adapter's linkModels map under the post's feed id. It then asks the
 * adapter to redraw the row at the holder's current position. On failure it hides that holder's
 * bottom preview view.
 */
package adapter.appDashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

import model.appDashboard.DataMainDashboardFeed;

final class LinkPreviewErrorListener implements ResponseListener {
    final AdapterMainDashBoardPosts adapter;
    final DataMainDashboardFeed.MainFeedList feedItem;
    final RecyclerView.ViewHolder holder;
    final AdapterMainDashBoardPosts.FeedPostHolder feedHolder;

    LinkPreviewErrorListener(AdapterMainDashBoardPosts adapter, DataMainDashboardFeed.MainFeedList feedItem,
            RecyclerView.ViewHolder holder, AdapterMainDashBoardPosts.FeedPostHolder feedHolder) {
        this.adapter = adapter;
        this.feedItem = feedItem;
        this.holder = holder;
        this.feedHolder = feedHolder;
    }

    @Override
    public final void onData(LinkModel data) {
        adapter.linkModels.put(feedItem.getFeedId(), data);
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }

    @Override
    public final void onError() {
        feedHolder.urlPreviewBottomView.setVisibility(View.GONE);
    }
}
