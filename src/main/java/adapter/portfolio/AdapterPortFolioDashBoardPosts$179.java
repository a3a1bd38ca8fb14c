package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AdapterPortFolioDashBoardPosts$179 implements View.OnClickListener
{

    final AdapterPortFolioDashBoardPosts this$0;
    final RecyclerView.ViewHolder val$holder;

    AdapterPortFolioDashBoardPosts$179(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder)
    {
        this$0 = adapter;
        val$holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        // Reports action 4 with the row's click-time position and an empty extra. Nothing happens
        // when no listener is set.
        if (this$0.itemClickListener != null)
        {
            this$0.itemClickListener.onItemClick(val$holder.getAdapterPosition(), 4, "");
        }
    }
}
