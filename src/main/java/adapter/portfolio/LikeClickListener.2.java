package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quasabex.startupWeb.R;

import model.portfolio.DataPortfolioDashBoardFeed;

import util.Appconstant;
import util.MyBounceInterpolator;
import util.Utils;

/**
 * Like-icon handler: flips the post's like flag and count in the list, updates icon and label,
 * then reports action 1.
 */
final class LikeClickListener implements View.OnClickListener {
    final AdapterPortFolioDashBoardPosts adapter;
    final AdapterPortFolioDashBoardPosts.ActionViewHolder actionHolder;
    final RecyclerView.ViewHolder holder;
    final DataPortfolioDashBoardFeed.PortfolioPostList post;

    LikeClickListener(AdapterPortFolioDashBoardPosts adapterPortFolioDashBoardPosts, AdapterPortFolioDashBoardPosts.ActionViewHolder actionViewHolder, RecyclerView.ViewHolder viewHolder, DataPortfolioDashBoardFeed.PortfolioPostList portfolioPostList)
    {
        this.adapter = adapterPortFolioDashBoardPosts;
        this.actionHolder = actionViewHolder;
        this.holder = viewHolder;
        this.post = portfolioPostList;
    }

    @Override
    public final void onClick(View view)
    {
        // Without a listener or a network connection the tap does nothing, so the local state
        // never flips while offline.
        if (this.adapter.itemClickListener != null && Utils.isNetworkAvailable(this.adapter.context)) {
            Animation animLoad = AnimationUtils.loadAnimation(this.adapter.context, R.anim.bounce);
            animLoad.setInterpolator(new MyBounceInterpolator(0.2d, 20.0d));
            // The bounce plays on both like and unlike, before the state changes.
            this.actionHolder.likeIcon.startAnimation(animLoad);
            // Toggle the like state locally, then notify the listener
            if (((DataPortfolioDashBoardFeed.PortfolioPostList) this.adapter.posts.get(this.holder.getAdapterPosition())).getIsYouLiked().intValue() == 1) {
                ((DataPortfolioDashBoardFeed.PortfolioPostList) this.adapter.posts.get(this.holder.getAdapterPosition())).setIsYouLiked(Integer.valueOf(0));
                ((DataPortfolioDashBoardFeed.PortfolioPostList) this.adapter.posts.get(this.holder.getAdapterPosition())).setLikeCount(Integer.valueOf(((DataPortfolioDashBoardFeed.PortfolioPostList) this.adapter.posts.get(this.holder.getAdapterPosition())).getLikeCount().intValue() - 1));
                // Icon and label are set here directly, without notifying the adapter, so the row
                // updates without a rebind.
                this.actionHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                this.actionHolder.likeCount.setText(String.valueOf(((DataPortfolioDashBoardFeed.PortfolioPostList) this.adapter.posts.get(this.holder.getAdapterPosition())).getLikeCount()));
            } else {
                ((DataPortfolioDashBoardFeed.PortfolioPostList) this.adapter.posts.get(this.holder.getAdapterPosition())).setIsYouLiked(Integer.valueOf(1));
                ((DataPortfolioDashBoardFeed.PortfolioPostList) this.adapter.posts.get(this.holder.getAdapterPosition())).setLikeCount(Integer.valueOf(((DataPortfolioDashBoardFeed.PortfolioPostList) this.adapter.posts.get(this.holder.getAdapterPosition())).getLikeCount().intValue() + 1));
                this.actionHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
                // When the bound post's count is exactly 1, the localized text with key 1100
                // replaces the bare number.
                if (this.post.getLikeCount().intValue() == 1) {
                    this.actionHolder.likeCount.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    this.actionHolder.likeCount.setText(String.valueOf(((DataPortfolioDashBoardFeed.PortfolioPostList) this.adapter.posts.get(this.holder.getAdapterPosition())).getLikeCount()));
                }
            }
            // Reported after the local toggle, so the listener sees the new isYouLiked and
            // likeCount values in the list.
            this.adapter.itemClickListener.onItemClick(this.holder.getAdapterPosition(), 1, "");
        }
    }
}
