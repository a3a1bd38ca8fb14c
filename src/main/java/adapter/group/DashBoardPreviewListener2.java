/*
 * Receives a link-preview result for one feed post. On success it caches the LinkModel in the
 * adapter's linkPreviewMap under the post's data id, then asks the adapter to rebind the holder's
 * current position so the bind can read the cached preview. Errors are ignored, and the row stays
 * as it was bound.
 */
package adapter.group;

import android.support.v7.widget.RecyclerView;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

import model.group.GroupFeedPostModel;

final class DashBoardPreviewListener2 implements ResponseListener {
    final AdapterGroupDashBoardPosts adapter;
    final GroupFeedPostModel.PostFeedArray feed;
    final RecyclerView.ViewHolder holder;

    DashBoardPreviewListener2(AdapterGroupDashBoardPosts adapter, GroupFeedPostModel.PostFeedArray feed, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.feed = feed;
        this.holder = holder;
    }

    @Override
    public final void onData(LinkModel t) {
        adapter.linkPreviewMap.put(feed.getDataId(), t);
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }

    @Override
    public final void onError() {
    }
}
