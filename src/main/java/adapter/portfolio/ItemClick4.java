/*
 * Click handler that reports a tap on a dashboard post holder to the adapter's listener as action
 * 4, with an empty string as the third argument.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ItemClick4 implements View.OnClickListener {
    final AdapterPortFolioDashBoardPosts adapter;
    final RecyclerView.ViewHolder holder;

    ItemClick4(AdapterPortFolioDashBoardPosts adapterPortFolioDashBoardPosts, RecyclerView.ViewHolder viewHolder)
    {
        this.adapter = adapterPortFolioDashBoardPosts;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view)
    {
        // Does nothing while the adapter has no listener set.
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick(this.holder.getAdapterPosition(), 4, "");
        }
    }
}
