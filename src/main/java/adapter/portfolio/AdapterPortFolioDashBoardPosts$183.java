package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AdapterPortFolioDashBoardPosts$183 implements View.OnClickListener
{

    final AdapterPortFolioDashBoardPosts this$0;
    final RecyclerView.ViewHolder val$holder;

    AdapterPortFolioDashBoardPosts$183(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder)
    {
        this$0 = adapter;
        val$holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        // Reports action 9981, the same code as $182, with the click-time position. Without a
        // listener the tap is ignored.
        if (this$0.itemClickListener != null)
        {
            this$0.itemClickListener.onItemClick(val$holder.getAdapterPosition(), 9981, "");
        }
    }
}
