/*
 * Handles a tap on the like image of a feed row. It bounces the image, flips the liked flag of the
 * adapter's feedList entry between 1 and 0, moves its like count by one and redraws image and
 * count text. It then reports action code 1 to the item click listener. Nothing happens when no
 * listener is set, the holder has no adapter position, or Utils reports no network.
 */
package adapter.appDashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quasabex.startupWeb.R;

import model.appDashboard.DataMainDashboardFeed;

import util.Appconstant;
import util.MyBounceInterpolator;
import util.Utils;

final class LikeClickListener2 implements View.OnClickListener {
    final AdapterMainDashBoardPosts adapter;
    final AdapterMainDashBoardPosts.FeedScreenView2Holder nHolder;
    final RecyclerView.ViewHolder viewHolder;
    final DataMainDashboardFeed.MainFeedList feedItem;

    LikeClickListener2(AdapterMainDashBoardPosts adapter, AdapterMainDashBoardPosts.FeedScreenView2Holder nHolder, RecyclerView.ViewHolder viewHolder, DataMainDashboardFeed.MainFeedList feedItem) {
        this.adapter = adapter;
        this.nHolder = nHolder;
        this.viewHolder = viewHolder;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        // Checking NO_POSITION first keeps feedList.get from being called with -1 for a row that
        // is being removed or laid out.
        if (adapter.itemClickListener != null && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (Utils.isNetworkAvailable(adapter.context)) {
                    final Animation myAnim = AnimationUtils.loadAnimation(adapter.context, R.anim.bounce);
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    myAnim.setInterpolator(interpolator);
                    nHolder.likeImage.startAnimation(myAnim);
                    // Toggle the like state locally, then report the click
                    if (adapter.feedList.get(viewHolder.getAdapterPosition()).getIsYouLiked() == 1) {
                        // Unliking sets the flag to 0 and lowers the count, so a count of 5
                        // becomes 4 and the text shows "4".
                        adapter.feedList.get(viewHolder.getAdapterPosition()).setIsYouLiked(0);
                        adapter.feedList.get(viewHolder.getAdapterPosition()).setLikeCount(adapter.feedList.get(viewHolder.getAdapterPosition()).getLikeCount() - 1);
                        nHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                        nHolder.likeText.setText(String.valueOf(adapter.feedList.get(viewHolder.getAdapterPosition()).getLikeCount()));
                    } else {
                        adapter.feedList.get(viewHolder.getAdapterPosition()).setIsYouLiked(1);
                        adapter.feedList.get(viewHolder.getAdapterPosition()).setLikeCount(adapter.feedList.get(viewHolder.getAdapterPosition()).getLikeCount() + 1);
                        nHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
                        // This reads the bound feedItem, not the list entry. When both are the
                        // same object, a count that rose from 0 to 1 shows the entry for 1100 from
                        // Appconstant.localLanguageList instead of the number.
                        if (feedItem.getLikeCount() == 1) {
                            nHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                        } else {
                            nHolder.likeText.setText(String.valueOf(adapter.feedList.get(viewHolder.getAdapterPosition()).getLikeCount()));
                        }
                    }
                    // Called after the local toggle, so the listener sees the new liked state at
                    // this position and can act on it.
                    adapter.itemClickListener.onItemClick(viewHolder.getAdapterPosition(), 1, "");
                }
            }
    }
}
