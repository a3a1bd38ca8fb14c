package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AdapterPortFolioDashBoardPosts$182 implements View.OnClickListener
{

    final AdapterPortFolioDashBoardPosts this$0;
    final RecyclerView.ViewHolder val$holder;

    AdapterPortFolioDashBoardPosts$182(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder)
    {
        this$0 = adapter;
        val$holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        // Reports action 9981. $183 sends the same code, so the listener cannot tell the two taps
        // apart by code alone.
        if (this$0.itemClickListener != null)
        {
            this$0.itemClickListener.onItemClick(val$holder.getAdapterPosition(), 9981, "");
        }
    }
}
