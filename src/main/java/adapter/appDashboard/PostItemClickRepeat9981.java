/*
 * Sends action code 9981, the same code PostItemClick9981 uses, with the holder's position at
 * click time to the adapter's item click listener. It is skipped when no listener is set.
 */
package adapter.appDashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PostItemClickRepeat9981 implements View.OnClickListener {
    final AdapterMainDashBoardPosts adapter;
    final RecyclerView.ViewHolder holder;

    PostItemClickRepeat9981(AdapterMainDashBoardPosts adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
        }
    }
}
