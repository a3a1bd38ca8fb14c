/*
 * Handles a tap on the like control of a title post row. It bounces the like icon, flips the
 * post's liked flag in the adapter's posts list, moves its like count by one, and redraws the icon
 * and count in the TitlePostHolder. It then forwards action code 1 to the adapter's
 * itemClickListener. Every access re-reads the holder's current adapter position, so the post
 * edited is whichever item the row shows at tap time.
 */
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

final class AdapterPortFolioDashBoardPosts$176 implements View.OnClickListener
{

    final AdapterPortFolioDashBoardPosts adapter;
    final AdapterPortFolioDashBoardPosts.TitlePostHolder titleHolder;
    final RecyclerView.ViewHolder holder;
    final DataPortfolioDashBoardFeed.PortfolioPostList list;

    AdapterPortFolioDashBoardPosts$176(AdapterPortFolioDashBoardPosts adapter, AdapterPortFolioDashBoardPosts.TitlePostHolder titleHolder,
            RecyclerView.ViewHolder holder, DataPortfolioDashBoardFeed.PortfolioPostList list)
    {
        this.adapter = adapter;
        this.titleHolder = titleHolder;
        this.holder = holder;
        this.list = list;
    }

    @Override
    public final void onClick(View view)
    {
        // A row that is being removed or is not yet laid out reports NO_POSITION (-1). Indexing
        // posts with that value would not reach a real post, so the tap is dropped.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        // Toggle the like state locally, then report the click to the listener
        if (adapter.itemClickListener != null && Utils.isNetworkAvailable(adapter.context))
        {
            // This point is reached only when a listener is set and the network is available.
            // Otherwise the tap changes nothing, so the local toggle and the reported click always
            // happen together. The bounce plays for both like and unlike, using an interpolator
            // built with 0.2 and 20.
            Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.bounce);
            animation.setInterpolator(new MyBounceInterpolator(0.2D, 20D));
            titleHolder.likeIcon.startAnimation(animation);
            // Liked is stored as 1, and any other value takes the like branch. Example: a liked
            // post with 5 likes becomes 0 and 4, and the row shows "4".
            if (adapter.posts.get(holder.getAdapterPosition()).getIsYouLiked() == 1)
            {
                adapter.posts.get(holder.getAdapterPosition()).setIsYouLiked(0);
                adapter.posts.get(holder.getAdapterPosition()).setLikeCount(adapter.posts.get(holder.getAdapterPosition()).getLikeCount() - 1);
                titleHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                titleHolder.likeCount.setText(String.valueOf(adapter.posts.get(holder.getAdapterPosition()).getLikeCount()));
            } else
            {
                adapter.posts.get(holder.getAdapterPosition()).setIsYouLiked(1);
                adapter.posts.get(holder.getAdapterPosition()).setLikeCount(adapter.posts.get(holder.getAdapterPosition()).getLikeCount() + 1);
                titleHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
                // This check reads the captured list object, not the posts entry just incremented.
                // When it is 1, the count text is the entry under key 1100 of
                // Appconstant.localLanguageList, with "" passed as fallback, instead of a number.
                if (list.getLikeCount() == 1)
                {
                    titleHolder.likeCount.setText(Appconstant.localLanguageList.get(1100, ""));
                } else
                {
                    titleHolder.likeCount.setText(String.valueOf(adapter.posts.get(holder.getAdapterPosition()).getLikeCount()));
                }
            }
            // Sent only after the view is updated, with the position read again here and an empty
            // extra string.
            adapter.itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
        }
    }
}
