package adapter.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Forwards a click on this row with action code 8956 and an empty payload.
 */
final class AdapterGroupDashBoardPosts$281 implements View.OnClickListener {
    final RecyclerView.ViewHolder val$holder;
    final  AdapterGroupDashBoardPosts this$0;

    AdapterGroupDashBoardPosts$281( AdapterGroupDashBoardPosts adapterGroupDashBoardPosts, RecyclerView.ViewHolder viewHolder) {
        this.this$0 = adapterGroupDashBoardPosts;
        this.val$holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so moves since binding are followed. With no
        // listener, nothing happens.
        if ( this.this$0.listener != null) {
            this.this$0.listener.onItemClick(this.val$holder.getAdapterPosition(), 8956, "");
        }
    }
}
