package adapter.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reports a post click with action code 9981 and an empty string, the same code as
 * DashBoardPostClickListener4; no listener, no call.
 */
final class DashBoardPostClickListener5 implements View.OnClickListener {
    final AdapterGroupDashBoardPosts posts;
    final RecyclerView.ViewHolder holder;

    DashBoardPostClickListener5(AdapterGroupDashBoardPosts posts, RecyclerView.ViewHolder holder) {
        this.posts = posts;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (posts.listener != null) {
            posts.listener.onItemClick(holder.getAdapterPosition(), 9981, "");
        }
    }
}
