package adapter.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DashBoardPostClickListener8 implements View.OnClickListener {
    final AdapterGroupDashBoardPosts posts;
    final RecyclerView.ViewHolder holder;

    DashBoardPostClickListener8(AdapterGroupDashBoardPosts posts, RecyclerView.ViewHolder holder) {
        this.posts = posts;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (posts.listener != null) {
            posts.listener.onItemClick(holder.getAdapterPosition(), 5591, "");
        }
    }
}
