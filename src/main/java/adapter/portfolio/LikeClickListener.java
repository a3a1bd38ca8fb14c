/*
 * Flips a post's like state in place and updates the icon and count on screen before the adapter's
 * listener is told, so the view changes at once. Each constructor takes the icon and count views
 * from its own kind of holder; after that the click path is shared. The entry that changes is the
 * one in adapter.posts at the holder's current position, while the captured post is only read to
 * choose the label.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import model.portfolio.DataPortfolioDashBoardFeed;

import util.Appconstant;
import util.MyBounceInterpolator;
import util.Utils;

    /**
     * Toggles the like state of the clicked post in adapter.posts, updates the icon and count,
     * then reports action code 1. It serves the HTML post row and the action row, which both
     * carry a like icon and a like count.
     */
    final class LikeClickListener implements View.OnClickListener {
        final AdapterPortFolioDashBoardPosts adapter;
        /**
         * The icon and count views are captured at construction and changed directly, without
         * notifying the adapter.
         */
        final ImageView likeIcon;
        final TextView likeCount;
        final RecyclerView.ViewHolder holder;
        /**
         * The post captured at binding is read only for the single-like label check below.
         */
        final DataPortfolioDashBoardFeed.PortfolioPostList post;

        LikeClickListener(AdapterPortFolioDashBoardPosts adapter, AdapterPortFolioDashBoardPosts.HtmlPostHolder postHolder, RecyclerView.ViewHolder holder, DataPortfolioDashBoardFeed.PortfolioPostList post) {
            this.adapter = adapter;
            this.likeIcon = postHolder.likeIcon;
            this.likeCount = postHolder.likeCount;
            this.holder = holder;
            this.post = post;
        }

        LikeClickListener(AdapterPortFolioDashBoardPosts adapterPortFolioDashBoardPosts, AdapterPortFolioDashBoardPosts.ActionViewHolder actionViewHolder, RecyclerView.ViewHolder viewHolder, DataPortfolioDashBoardFeed.PortfolioPostList portfolioPostList)
        {
            this.adapter = adapterPortFolioDashBoardPosts;
            this.likeIcon = actionViewHolder.likeIcon;
            this.likeCount = actionViewHolder.likeCount;
            this.holder = viewHolder;
            this.post = portfolioPostList;
        }

        @Override
        public final void onClick(View v) {
            // With no listener set or no network, the click changes nothing: no animation, toggle
            // or callback, so the local state never flips while offline.
            if (adapter.itemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (Utils.isNetworkAvailable(adapter.context)) {
                    // The icon bounces with MyBounceInterpolator(0.2, 20) on every accepted click,
                    // whether liking or unliking.
                    final Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.bounce);
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    animation.setInterpolator(interpolator);
                    likeIcon.startAnimation(animation);
                    // Toggle the like state locally before notifying the listener
                    if (adapter.posts.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                        // Unliking example: a count of 5 becomes 4, and the number is shown as
                        // digits.
                        adapter.posts.get(holder.getAdapterPosition()).setIsYouLiked(0);
                        adapter.posts.get(holder.getAdapterPosition()).setLikeCount(adapter.posts.get(holder.getAdapterPosition()).getLikeCount() - 1);
                        likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                        likeCount.setText(String.valueOf(adapter.posts.get(holder.getAdapterPosition()).getLikeCount()));
                    } else {
                        adapter.posts.get(holder.getAdapterPosition()).setIsYouLiked(1);
                        adapter.posts.get(holder.getAdapterPosition()).setLikeCount(adapter.posts.get(holder.getAdapterPosition()).getLikeCount() + 1);
                        likeIcon.setImageResource(R.drawable.img_feed_like_selected);
                        // This checks the captured post rather than the list entry. When both are
                        // the same object, this is the new count, so going from 0 to 1 shows the
                        // localized text at key 1100 instead of the digit.
                        if (post.getLikeCount() == 1) {
                            likeCount.setText(Appconstant.localLanguageList.get(1100, ""));
                        } else {
                            likeCount.setText(String.valueOf(adapter.posts.get(holder.getAdapterPosition()).getLikeCount()));
                        }
                    }
                    // The listener receives code 1 with an empty payload, after the state has
                    // already been flipped.
                    adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                }
            }
        }
    }
