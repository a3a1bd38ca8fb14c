/*
 * Sends the same action code 9981 as $182, with the row's adapter position read at click time and
 * an empty extra string, to the adapter's itemClickListener. It is skipped when no listener is
 * set.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AdapterPortFolioDashBoardPosts$183 implements View.OnClickListener
{

    final AdapterPortFolioDashBoardPosts adapter;
    final RecyclerView.ViewHolder holder;

    AdapterPortFolioDashBoardPosts$183(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder)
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
