/*
 * Receives the outcome of a link-preview fetch for one post row. On success the preview goes into
 * the adapter's shared map and the row is rebound. On failure only that row's preview view is
 * hidden, and only if the holder still has the position it had when this listener was created.
 */
package adapter.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

import model.group.GroupFeedPostModel;

/**
 * Caches the preview under the feed id and rebinds the row when the fetch succeeds.
 */
final class DashBoardPreviewListenerHideProgress implements ResponseListener {
    final AdapterGroupDashBoardPosts adapter;
    final GroupFeedPostModel.PostFeedArray feed;
    final RecyclerView.ViewHolder holder;
    final AdapterGroupDashBoardPosts.ContentViewHolder contentHolder;
    private final int boundPosition;

    DashBoardPreviewListenerHideProgress(AdapterGroupDashBoardPosts adapter, GroupFeedPostModel.PostFeedArray feed, RecyclerView.ViewHolder holder, AdapterGroupDashBoardPosts.ContentViewHolder contentHolder) {
        this.adapter = adapter;
        this.feed = feed;
        this.holder = holder;
        this.contentHolder = contentHolder;
        // Recorded once here so that onError can tell whether the holder has since moved or been
        // reused.
        this.boundPosition = holder.getAdapterPosition();
    }

    @Override
    public final void onData(LinkModel t) {
        adapter.linkPreviewMap.put(feed.getFeedId(), t);
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }

    /**
     * On failure, only hides the preview view; no URL text is shown.
     */
    @Override
    public final void onError() {
        // A different position, such as NO_POSITION after removal, means the view may now belong
        // to another post, so it is left alone.
        if (holder.getAdapterPosition() != boundPosition) {
            return;
        }
        contentHolder.linkPreviewView.setVisibility(View.GONE);
    }
}
