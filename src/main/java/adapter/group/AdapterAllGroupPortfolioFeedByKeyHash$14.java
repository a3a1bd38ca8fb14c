/*
 * Handles taps on a row's hashtags. It reports the tapped tag to the adapter's listener with one
 * of two codes, chosen by whether the tag's type is empty, then plays the Bungee split transition
 * on the adapter's context.
 */
package adapter.group;

import android.support.v7.widget.RecyclerView;

import com.greenfrvr.hashtagview.HashtagView;

import model.SimleHashTagModel;

import spencerstudios.com.bungeelib.Bungee;

final class AdapterAllGroupPortfolioFeedByKeyHash$14 implements HashtagView.TagsClickListener {
    final AdapterAllGroupPortfolioFeedByKeyHash adapter;
    final RecyclerView.ViewHolder holder;

    AdapterAllGroupPortfolioFeedByKeyHash$14(AdapterAllGroupPortfolioFeedByKeyHash adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onItemClicked(Object obj) {
        SimleHashTagModel simleHashTagModel = (SimleHashTagModel) obj;
        // getType must not return null, because isEmpty is called on it directly.
        if (simleHashTagModel.getType().isEmpty()) {
            if (this.adapter.onItemClickListener != null) {
                // The position comes from the holder at tap time, not from the bind.
                this.adapter.onItemClickListener.onItemClick(this.holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
            }
        } else if (this.adapter.onItemClickListener != null) {
            this.adapter.onItemClickListener.onItemClick(this.holder.getAdapterPosition(), 5587, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
        }

        Bungee.split(this.adapter.context);
    }
}
