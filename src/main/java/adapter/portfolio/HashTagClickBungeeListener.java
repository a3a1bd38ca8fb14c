/*
 * Forwards a tap on a hashtag chip to the adapter's item click listener, then plays a Bungee split
 * transition on the adapter's context. The tag's id and title are sent as one comma-joined string.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;

import com.greenfrvr.hashtagview.HashtagView;

import model.SimleHashTagModel;

import spencerstudios.com.bungeelib.Bungee;

    final class HashTagClickBungeeListener implements HashtagView.TagsClickListener {
        final AdapterPortFolioDashBoardPosts adapter;
        final RecyclerView.ViewHolder holder;

        HashTagClickBungeeListener(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public final void onItemClicked(Object itemModel) {
            // Items given to the view must be SimleHashTagModel, or this cast throws
            // ClassCastException.
            SimleHashTagModel model = (SimleHashTagModel) itemModel;
            // An empty type reports code 5586 and any other type 5587; id 12 with title Design
            // gives "12,Design".
            if (model.getType().isEmpty()) {
                if (adapter.itemClickListener != null) {
                    adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, model.getId() + "," + model.getTitle());
                }
            } else {
                if (adapter.itemClickListener != null) {
                    adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, model.getId() + "," + model.getTitle());
                }
            }
            // The transition runs even when no listener is set.
            Bungee.split(adapter.context);
        }
    }
