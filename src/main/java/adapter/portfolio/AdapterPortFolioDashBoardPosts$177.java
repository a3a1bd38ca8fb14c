/*
 * Click handler that sends action code 2 to the adapter's itemClickListener, with the row's
 * current adapter position and an empty extra string. When no listener is set, the click is
 * ignored.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AdapterPortFolioDashBoardPosts$177 implements View.OnClickListener
{

    final AdapterPortFolioDashBoardPosts adapter;
    final RecyclerView.ViewHolder holder;

    AdapterPortFolioDashBoardPosts$177(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        if (adapter.itemClickListener != null)
        {
            adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
        }
    }
}
