/*
 * Toggles the user's like on a post row when it is tapped, and updates the model and the row's
 * views at once. The item in adapter.dataList at the holder's current position flips between liked
 * (1) and not liked (0). Its like count moves by one, and the icon and count text are set to
 * match. The listener then receives action code 1 for that position, so the change is reported
 * after the screen already shows it.
 */
package adapter.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quasabex.startupWeb.R;

import util.Appconstant;
import util.MyBounceInterpolator;
import util.Utils;

final class AdapterGroupDashBoardPosts$276 implements View.OnClickListener {
    final AdapterGroupDashBoardPosts.PostHolder postHolder;
    final RecyclerView.ViewHolder holder;
    /**
     * This is the post captured when the row was bound; it is read only for the one-like text
     * check.
     */
    final model.group.GroupFeedPostModel.PostFeedArray array;
    final AdapterGroupDashBoardPosts adapter;

    AdapterGroupDashBoardPosts$276(AdapterGroupDashBoardPosts adapter, AdapterGroupDashBoardPosts.PostHolder postHolder, RecyclerView.ViewHolder holder, model.group.GroupFeedPostModel.PostFeedArray array) {
        this.adapter = adapter;
        this.postHolder = postHolder;
        this.holder = holder;
        this.array = array;
    }

    @Override
    public final void onClick(View view) {
        // Without a listener, a network connection or a valid adapter position the tap is ignored.
        // Nothing changes locally in that case.
        if (this.adapter.listener != null && Utils.isNetworkAvailable(this.adapter.context) && this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The bounce starts before the state flips, so the icon bounces whether the tap adds
            // or removes the like.
            Animation loadAnimation = AnimationUtils.loadAnimation(this.adapter.context, R.anim.bounce);
            loadAnimation.setInterpolator(new MyBounceInterpolator(0.2d, 20.0d));
            this.postHolder.likeIcon.startAnimation(loadAnimation);
            // The branch follows the stored flag, not the icon: a liked post with 5 likes becomes
            // unliked with 4, and an unliked post with 4 becomes liked with 5.
            if (this.adapter.dataList.get(this.holder.getAdapterPosition()).getIsYouLiked() == 1) {
                this.adapter.dataList.get(this.holder.getAdapterPosition()).setIsYouLiked(0);
                this.adapter.dataList.get(this.holder.getAdapterPosition()).setLikeCount(this.adapter.dataList.get(this.holder.getAdapterPosition()).getLikeCount() - 1);
                this.postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                this.postHolder.likeCountText.setText(String.valueOf(this.adapter.dataList.get(this.holder.getAdapterPosition()).getLikeCount()));
            } else {
                this.adapter.dataList.get(this.holder.getAdapterPosition()).setIsYouLiked(1);
                this.adapter.dataList.get(this.holder.getAdapterPosition()).setLikeCount(this.adapter.dataList.get(this.holder.getAdapterPosition()).getLikeCount() + 1);
                this.postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
                // When the bound post's count reads 1, the text shows entry 1100 of
                // Appconstant.localLanguageList instead of the number; otherwise it shows the new
                // count.
                if (this.array.getLikeCount() == 1) {
                    this.postHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    this.postHolder.likeCountText.setText(String.valueOf(this.adapter.dataList.get(this.holder.getAdapterPosition()).getLikeCount()));
                }
            }
            // This is reached in both branches, only after the model and views are updated.
            this.adapter.listener.onItemClick(this.holder.getAdapterPosition(), 1, "");
        }
    }
}
