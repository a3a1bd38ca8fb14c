/*
 * Handles taps on a hashtag in a post row by forwarding them to the adapter's listener. The
 * listener gets the row's current adapter position, an action code and the tag's id and title
 * joined by a comma.
 */
package adapter.group;

import android.support.v7.widget.RecyclerView;

import com.greenfrvr.hashtagview.HashtagView;

import spencerstudios.com.bungeelib.Bungee;

final class AdapterGroupDashBoardPosts$273 implements HashtagView.TagsClickListener {
    final RecyclerView.ViewHolder holder;
    final AdapterGroupDashBoardPosts adapter;

    AdapterGroupDashBoardPosts$273(AdapterGroupDashBoardPosts adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onItemClicked(Object o) {
        model.SimleHashTagModel model = (model.SimleHashTagModel) o;
        // An empty type selects code 5586 and any other type selects 5487; for example, id 7 with
        // title "java" sends the payload "7,java".
        if (model.getType().isEmpty()) {
            if (this.adapter.listener != null) {
                this.adapter.listener.onItemClick(this.holder.getAdapterPosition(), 5586, model.getId() + "," + model.getTitle());
            }
        } else if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.holder.getAdapterPosition(), 5487, model.getId() + "," + model.getTitle());
        }
        // This transition runs after every tag tap, even when no listener is set and nothing was
        // forwarded.
        Bungee.split(this.adapter.context);
    }
}
