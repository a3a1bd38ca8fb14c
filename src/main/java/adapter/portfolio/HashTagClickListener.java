/*
 * Forwards a tap on a hashtag chip to the adapter's item click listener with the row's adapter
 * position, an action code and the tag's id and title joined by a comma. Unlike the Bungee
 * variant, it plays no transition.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;

import com.greenfrvr.hashtagview.HashtagView;

import model.SimleHashTagModel;

    final class HashTagClickListener implements HashtagView.TagsClickListener {
        final AdapterPortFolioDashBoardPosts adapter;
        final RecyclerView.ViewHolder holder;

        HashTagClickListener(AdapterPortFolioDashBoardPosts adapter, RecyclerView.ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public final void onItemClicked(Object itemModel) {
            // The view must be fed SimleHashTagModel items, or this cast throws
            // ClassCastException.
            SimleHashTagModel model = (SimleHashTagModel) itemModel;
            // Tags without a type and typed tags are reported with different action codes
            if (model.getType().isEmpty()) {
                if (adapter.itemClickListener != null) {
                    // Code 5586 is used for an empty type; id 7 with title Java sends "7,Java".
                    adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, model.getId() + "," + model.getTitle());
                }
            } else {
                if (adapter.itemClickListener != null) {
                    // Code 5587 is used for any non-empty type, with the same id,title payload.
                    adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, model.getId() + "," + model.getTitle());
                }
            }
        }
    }
