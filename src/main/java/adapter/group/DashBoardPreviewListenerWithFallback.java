/*
 * Receives a link-preview result for one feed post. On success it caches the LinkModel in the
 * adapter's linkPreviewMap under the post's feed id, then notifies the holder's current position
 * so a rebind picks it up. On failure it shows the post's raw URL in place of the preview.
 */
package adapter.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

import model.group.GroupFeedPostModel;

final class DashBoardPreviewListenerWithFallback implements ResponseListener {
    final AdapterGroupDashBoardPosts adapter;
    final GroupFeedPostModel.PostFeedArray feed;
    final RecyclerView.ViewHolder holder;
    final AdapterGroupDashBoardPosts.ContentViewHolder contentHolder;
    private final int boundPosition;

    DashBoardPreviewListenerWithFallback(AdapterGroupDashBoardPosts adapter, GroupFeedPostModel.PostFeedArray feed, RecyclerView.ViewHolder holder, AdapterGroupDashBoardPosts.ContentViewHolder contentHolder) {
        this.adapter = adapter;
        this.feed = feed;
        this.holder = holder;
        this.contentHolder = contentHolder;
        // The position is captured when the listener is built, before the request, so onError can
        // tell whether the holder still shows this post.
        this.boundPosition = holder.getAdapterPosition();
    }

    @Override
    public final void onData(LinkModel t) {
        adapter.linkPreviewMap.put(feed.getFeedId(), t);
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }

    @Override
    public final void onError() {
        // If the holder was recycled or moved since then, its views may now show another post, so
        // the fallback is skipped.
        if (holder.getAdapterPosition() != boundPosition) {
            return;
        }
        // Hides the preview view and shows the URL as plain text instead.
        contentHolder.linkPreviewView.setVisibility(View.GONE);
        contentHolder.linkText.setVisibility(View.VISIBLE);
        contentHolder.linkText.setText(feed.getUrl());
    }
}
