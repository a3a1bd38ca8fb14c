/*
 * Click handler that passes a tap on a dashboard post holder to the adapter's listener as action 3
 * with an empty string.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ItemClick3 implements View.OnClickListener {
    final AdapterPortFolioDashBoardPosts adapter;
    final RecyclerView.ViewHolder holder;

    ItemClick3(AdapterPortFolioDashBoardPosts adapterPortFolioDashBoardPosts, RecyclerView.ViewHolder viewHolder)
    {
        this.adapter = adapterPortFolioDashBoardPosts;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view)
    {
        // The position comes from getAdapterPosition at tap time, not from when the handler was
        // built.
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick(this.holder.getAdapterPosition(), 3, "");
        }
    }
}
