package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AdapterPortFolioDashBoardPosts$181 implements View.OnClickListener
{

    final AdapterPortFolioDashBoardPosts this$0;
    final RecyclerView.ViewHolder val$holder;

    AdapterPortFolioDashBoardPosts$181(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder)
    {
        this$0 = adapter;
        val$holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        // Reports action 74 with the click-time position and an empty extra. $198 sends the same
        // code, and nothing happens without a listener.
        if (this$0.itemClickListener != null)
        {
            this$0.itemClickListener.onItemClick(val$holder.getAdapterPosition(), 74, "");
        }
    }
}
