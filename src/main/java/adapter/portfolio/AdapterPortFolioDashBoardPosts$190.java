package adapter.portfolio;

import android.support.v7.widget.RecyclerView;

import com.greenfrvr.hashtagview.HashtagView;

import model.SimleHashTagModel;

import spencerstudios.com.bungeelib.Bungee;

final class AdapterPortFolioDashBoardPosts$190
    implements HashtagView.TagsClickListener
{

    final AdapterPortFolioDashBoardPosts this$0;
    final RecyclerView.ViewHolder val$holder;

    AdapterPortFolioDashBoardPosts$190(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder)
    {
        this$0 = adapter;
        val$holder = holder;
    }

    @Override
    public final void onItemClicked(Object obj)
    {
        obj = (SimleHashTagModel)obj;
        // Tags with an empty type report 5586, and all others report 5587. Both send "id,title",
        // so id 12 and title "java" give "12,java". The id comes first.
        if (((SimleHashTagModel) (obj)).getType().isEmpty())
        {
            if (this$0.itemClickListener != null)
            {
                this$0.itemClickListener.onItemClick(val$holder.getAdapterPosition(), 5586, (new StringBuilder()).append(((SimleHashTagModel) (obj)).getId()).append(",").append(((SimleHashTagModel) (obj)).getTitle()).toString());
            }
        } else
        if (this$0.itemClickListener != null)
        {
            this$0.itemClickListener.onItemClick(val$holder.getAdapterPosition(), 5587, (new StringBuilder()).append(((SimleHashTagModel) (obj)).getId()).append(",").append(((SimleHashTagModel) (obj)).getTitle()).toString());
        }
        // The transition runs after the report, and it runs even when no listener is set.
        Bungee.split(this$0.context);
    }
}
