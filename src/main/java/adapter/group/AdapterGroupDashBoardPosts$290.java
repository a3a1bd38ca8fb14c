package adapter.group;

import android.support.v7.widget.RecyclerView;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

/**
 * Receives a fetched link preview for one post.
 */
final class AdapterGroupDashBoardPosts$290 implements ResponseListener {
    final RecyclerView.ViewHolder val$holder;
    final model.group.GroupFeedPostModel.PostFeedArray val$array;
    final  AdapterGroupDashBoardPosts this$0;

    AdapterGroupDashBoardPosts$290( AdapterGroupDashBoardPosts adapterGroupDashBoardPosts, model.group.GroupFeedPostModel.PostFeedArray postFeedArray, RecyclerView.ViewHolder viewHolder) {
        this.this$0 = adapterGroupDashBoardPosts;
        this.val$array = postFeedArray;
        this.val$holder = viewHolder;
    }

    @Override
    public final void onData(LinkModel linkModel) {
        // The preview is cached under the post's data id, so a rebind can find it.
        this.this$0.linkPreviewMap.put(this.val$array.getDataId(), linkModel);
        // Redraws the row at its current position so the cached preview appears.
        this.this$0.notifyItemChanged(this.val$holder.getAdapterPosition());
    }

    /**
     * A failed fetch leaves the cache and the row unchanged.
     */
    @Override
    public final void onError() {
    }
}
