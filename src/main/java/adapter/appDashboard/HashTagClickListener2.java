/*
 * Turns a tap on a hashtag in a feed row into a call on the adapter's item click listener, with
 * the row position, an action code and the tag's id and title joined by a comma, such as
 * "12,startup".
 */
package adapter.appDashboard;

import android.support.v7.widget.RecyclerView;

import com.greenfrvr.hashtagview.HashtagView;

import model.SimleHashTagModel;

import spencerstudios.com.bungeelib.Bungee;

final class HashTagClickListener2 implements HashtagView.TagsClickListener {
    final AdapterMainDashBoardPosts adapter;
    final RecyclerView.ViewHolder holder;

    HashTagClickListener2(AdapterMainDashBoardPosts adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onItemClicked(Object item) {

        SimleHashTagModel simleHashTagModel = (SimleHashTagModel) item;
        // An empty type sends code 5586 and any other type sends 5487; getType() must not return
        // null here.
        if (simleHashTagModel.getType().isEmpty()) {
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
            }
        } else {
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
            }
        }
        // This transition runs even when no item click listener is set.
        Bungee.split(adapter.context);

    }
}
