/*
 * Click handler that passes action code 74, the row's current adapter position and an empty extra
 * string to the adapter's itemClickListener. It skips the call when no listener is registered.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AdapterPortFolioDashBoardPosts$181 implements View.OnClickListener
{

    final AdapterPortFolioDashBoardPosts adapter;
    final RecyclerView.ViewHolder holder;

    AdapterPortFolioDashBoardPosts$181(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        if (adapter.itemClickListener != null)
        {
            adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
        }
    }
}
