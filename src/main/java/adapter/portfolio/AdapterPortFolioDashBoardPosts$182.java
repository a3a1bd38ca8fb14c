/*
 * On click, reports action code 9981 for the holder's current adapter position to the adapter's
 * itemClickListener, with "" as extra data. Nothing happens when the listener is null.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AdapterPortFolioDashBoardPosts$182 implements View.OnClickListener
{

    final AdapterPortFolioDashBoardPosts adapter;
    final RecyclerView.ViewHolder holder;

    AdapterPortFolioDashBoardPosts$182(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        if (adapter.itemClickListener != null)
        {
            adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
        }
    }
}
