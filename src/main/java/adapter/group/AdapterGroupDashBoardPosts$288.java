/*
 * Receives the result of a link preview request for one post and caches it in the adapter's
 * linkPreviewMap under the post's data id. It then asks the RecyclerView to rebind that row.
 */
package adapter.group;

import android.support.v7.widget.RecyclerView;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

final class AdapterGroupDashBoardPosts$288 implements ResponseListener {
    final RecyclerView.ViewHolder holder;
    final model.group.GroupFeedPostModel.PostFeedArray array;
    final AdapterGroupDashBoardPosts adapter;

    AdapterGroupDashBoardPosts$288(AdapterGroupDashBoardPosts adapter, model.group.GroupFeedPostModel.PostFeedArray array, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.array = array;
        this.holder = holder;
    }

    @Override
    public final void onData(LinkModel linkModel) {
        // The key is the post's data id rather than its position, so the cached preview follows
        // the post and not the row slot.
        this.adapter.linkPreviewMap.put(this.array.getDataId(), linkModel);
        // The position is read when the result arrives, which may differ from the position at
        // request time.
        this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
    }

    /**
     * On failure nothing is cached and the row is not refreshed.
     */
    @Override
    public final void onError() {
    }
}
