package adapter.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reports a post click to the adapter's item listener with action code 74 and an empty string;
 * does nothing without a listener.
 */
final class DashBoardPostClickListener3 implements View.OnClickListener {
    final AdapterGroupDashBoardPosts posts;
    final RecyclerView.ViewHolder holder;

    DashBoardPostClickListener3(AdapterGroupDashBoardPosts posts, RecyclerView.ViewHolder holder) {
        this.posts = posts;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (posts.listener != null) {
            posts.listener.onItemClick(holder.getAdapterPosition(), 74, "");
        }
    }
}
