package adapter.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quasabex.startupWeb.R;

import util.Appconstant;
import util.MyBounceInterpolator;
import util.Utils;

/**
 * Toggles the like on a post, updates the icon and count at once, then tells the listener.
 */
final class AdapterGroupDashBoardPosts$276 implements View.OnClickListener {
    final  AdapterGroupDashBoardPosts.PostHolder val$postHolder;
    final RecyclerView.ViewHolder val$holder;
    final model.group.GroupFeedPostModel.PostFeedArray val$array;
    final  AdapterGroupDashBoardPosts this$0;

    AdapterGroupDashBoardPosts$276( AdapterGroupDashBoardPosts adapterGroupDashBoardPosts,  AdapterGroupDashBoardPosts.PostHolder postHolder, RecyclerView.ViewHolder viewHolder, model.group.GroupFeedPostModel.PostFeedArray postFeedArray) {
        this.this$0 = adapterGroupDashBoardPosts;
        this.val$postHolder = postHolder;
        this.val$holder = viewHolder;
        this.val$array = postFeedArray;
    }

    @Override
    public final void onClick(View view) {
        // Without a listener, a network connection or a valid adapter position the tap is ignored.
        // Nothing changes locally in that case.
        if (this.this$0.listener != null && Utils.isNetworkAvailable(this.this$0.context) && this.val$holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The bounce animation starts before the state flips, so it plays on both like and
            // unlike.
            Animation loadAnimation = AnimationUtils.loadAnimation(this.this$0.context, R.anim.bounce);
            loadAnimation.setInterpolator(new MyBounceInterpolator(0.2d, 20.0d));
            this.val$postHolder.likeIcon.startAnimation(loadAnimation);
            // The list entry at the current position is changed directly, so later rebinds show
            // the new state without a reload. Its liked flag and count must not be null.
            if (((model.group.GroupFeedPostModel.PostFeedArray) this.this$0.dataList.get(this.val$holder.getAdapterPosition())).getIsYouLiked().intValue() == 1) {
                ((model.group.GroupFeedPostModel.PostFeedArray) this.this$0.dataList.get(this.val$holder.getAdapterPosition())).setIsYouLiked(0);
                ((model.group.GroupFeedPostModel.PostFeedArray) this.this$0.dataList.get(this.val$holder.getAdapterPosition())).setLikeCount(((model.group.GroupFeedPostModel.PostFeedArray) this.this$0.dataList.get(this.val$holder.getAdapterPosition())).getLikeCount().intValue() - 1);
                this.val$postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                this.val$postHolder.likeCountText.setText(String.valueOf(((model.group.GroupFeedPostModel.PostFeedArray) this.this$0.dataList.get(this.val$holder.getAdapterPosition())).getLikeCount()));
            } else {
                ((model.group.GroupFeedPostModel.PostFeedArray) this.this$0.dataList.get(this.val$holder.getAdapterPosition())).setIsYouLiked(1);
                ((model.group.GroupFeedPostModel.PostFeedArray) this.this$0.dataList.get(this.val$holder.getAdapterPosition())).setLikeCount(((model.group.GroupFeedPostModel.PostFeedArray) this.this$0.dataList.get(this.val$holder.getAdapterPosition())).getLikeCount().intValue() + 1);
                this.val$postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
                // This reads the captured post, not the list entry. A count of exactly 1 shows the
                // localized string at key 1100, or empty if it is absent, instead of the number.
                if (this.val$array.getLikeCount().intValue() == 1) {
                    this.val$postHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    this.val$postHolder.likeCountText.setText(String.valueOf(((model.group.GroupFeedPostModel.PostFeedArray) this.this$0.dataList.get(this.val$holder.getAdapterPosition())).getLikeCount()));
                }
            }
            // The listener gets code 1 only after the local state has changed.
            this.this$0.listener.onItemClick(this.val$holder.getAdapterPosition(), 1, "");
        }
    }
}
