/*
 * Forwards a click as action code 5 to the adapter's itemClickListener, together with the holder's
 * adapter position at the moment of the click and an empty extra string. A null listener makes it
 * a no-op.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AdapterPortFolioDashBoardPosts$180 implements View.OnClickListener
{

    final AdapterPortFolioDashBoardPosts adapter;
    final RecyclerView.ViewHolder holder;

    AdapterPortFolioDashBoardPosts$180(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        if (adapter.itemClickListener != null)
        {
            adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
        }
    }
}
