/*
 * Handles taps on a tag in a HashtagView row. The tapped SimleHashTagModel is reported to the
 * adapter's itemClickListener with the row's current position, a code chosen by the tag's type,
 * and the text "id,title".
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;

import com.greenfrvr.hashtagview.HashtagView;

import model.SimleHashTagModel;

import spencerstudios.com.bungeelib.Bungee;

final class AdapterPortFolioDashBoardPosts$190
    implements HashtagView.TagsClickListener
{

    final AdapterPortFolioDashBoardPosts adapter;
    final RecyclerView.ViewHolder holder;

    AdapterPortFolioDashBoardPosts$190(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onItemClicked(Object obj)
    {
        SimleHashTagModel tag = (SimleHashTagModel) obj;
        // An empty type sends 5586 and any other type sends 5587. getType must not return null.
        // Example: id 7 and title "java" give the extra "7,java".
        if (tag.getType().isEmpty())
        {
            if (adapter.itemClickListener != null)
            {
                adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, tag.getId() + "," + tag.getTitle());
            }
        } else
        if (adapter.itemClickListener != null)
        {
            adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, tag.getId() + "," + tag.getTitle());
        }
        // Runs after either branch, even when no listener is set, applying the split transition to
        // the adapter's context.
        Bungee.split(adapter.context);
    }
}
