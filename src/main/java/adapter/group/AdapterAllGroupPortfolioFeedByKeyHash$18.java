/*
 * Toggles the like state of a feed post when its like icon is tapped. It plays a bounce animation,
 * flips the list entry's liked flag and count, and redraws the icon and count text. Only then does
 * it report code 1, so the listener sees the item already toggled.
 */
package adapter.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quasabex.startupWeb.R;

import model.group.DataGeopuAllFeedByKeyHash;

import util.Appconstant;
import util.MyBounceInterpolator;
import util.Utils;

final class AdapterAllGroupPortfolioFeedByKeyHash$18 implements View.OnClickListener {
    final AdapterAllGroupPortfolioFeedByKeyHash adapter;
    final AdapterAllGroupPortfolioFeedByKeyHash.FeedViewHolder viewHolder;
    final RecyclerView.ViewHolder holder;
    final DataGeopuAllFeedByKeyHash.KeyhashFeedList feed;

    AdapterAllGroupPortfolioFeedByKeyHash$18(AdapterAllGroupPortfolioFeedByKeyHash adapter, AdapterAllGroupPortfolioFeedByKeyHash.FeedViewHolder feedViewHolder, RecyclerView.ViewHolder holder, DataGeopuAllFeedByKeyHash.KeyhashFeedList list) {
        this.adapter = adapter;
        this.viewHolder = feedViewHolder;
        this.holder = holder;
        this.feed = list;
    }

    @Override
    public final void onClick(View view) {
        // A row that is being removed or not yet laid out has NO_POSITION (-1). Returning here
        // keeps feedList.get from being called with -1.
        if (this.holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

        if (this.adapter.onItemClickListener != null && Utils.isNetworkAvailable(this.adapter.context)) {
            Animation loadAnimation = AnimationUtils.loadAnimation(this.adapter.context, R.anim.bounce);
            loadAnimation.setInterpolator(new MyBounceInterpolator(0.2d, 20.0d));
            this.viewHolder.likeIcon.startAnimation(loadAnimation);
            // The icon and text drawn here match what onBindViewHolder draws for the same flag and
            // count, so a later rebind of this row shows no change.
            if (this.adapter.feedList.get(this.holder.getAdapterPosition()).getIsYouLiked() == 1) {
                this.adapter.feedList.get(this.holder.getAdapterPosition()).setIsYouLiked(0);
                this.adapter.feedList.get(this.holder.getAdapterPosition()).setLikeCount(this.adapter.feedList.get(this.holder.getAdapterPosition()).getLikeCount() - 1);
                this.viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                this.viewHolder.likeCountText.setText(String.valueOf(this.adapter.feedList.get(this.holder.getAdapterPosition()).getLikeCount()));
            } else {
                this.adapter.feedList.get(this.holder.getAdapterPosition()).setIsYouLiked(1);
                this.adapter.feedList.get(this.holder.getAdapterPosition()).setLikeCount(this.adapter.feedList.get(this.holder.getAdapterPosition()).getLikeCount() + 1);
                this.viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
                if (this.feed.getLikeCount() == 1) {
                    // The label comes from Appconstant.localLanguageList under key 1100, with an
                    // empty default when absent. This is the same lookup the bind uses for a
                    // single liked count.
                    this.viewHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    this.viewHolder.likeCountText.setText(String.valueOf(this.adapter.feedList.get(this.holder.getAdapterPosition()).getLikeCount()));
                }
            }
            // The param is empty; the new flag and count exist only in the list entry at this
            // position.
            this.adapter.onItemClickListener.onItemClick(this.holder.getAdapterPosition(), 1, "");
        }
    }
}
