/*
 * Handles a tap on a whole feed card. When the post's URL passes the YouTube check and yields a
 * video id, it swaps the row's image, video container and play icon for the inline player and
 * starts it. Otherwise it reports code 0 to the adapter's listener.
 */
package adapter.group;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quasabex.startupWeb.R;

import model.group.DataGeopuAllFeedByKeyHash;

import util.Utils;

final class AdapterAllGroupPortfolioFeedByKeyHash$15 implements View.OnClickListener {
    final AdapterAllGroupPortfolioFeedByKeyHash adapter;
    final DataGeopuAllFeedByKeyHash.KeyhashFeedList feed;
    final AdapterAllGroupPortfolioFeedByKeyHash.FeedViewHolder feedHolder;

    AdapterAllGroupPortfolioFeedByKeyHash$15(AdapterAllGroupPortfolioFeedByKeyHash adapter, DataGeopuAllFeedByKeyHash.KeyhashFeedList list, AdapterAllGroupPortfolioFeedByKeyHash.FeedViewHolder feedViewHolder) {
        this.adapter = adapter;
        this.feed = list;
        this.feedHolder = feedViewHolder;
    }

    @Override
    public final void onClick(View view) {

        String str = "";
        // str stays empty unless both checks pass, and an empty extracted id also falls to the
        // report branch.
        if (!this.feed.getUrl().equalsIgnoreCase("") && Utils.getYoutubeUrlValidation(this.feed.getUrl())) {
            str = Utils.extractYTId(this.feed.getUrl());
        }
        if (str.equalsIgnoreCase("")) {
            if (this.adapter.onItemClickListener != null) {
                this.adapter.onItemClickListener.onItemClick(this.feedHolder.getAdapterPosition(), 0, "");
            }
        } else {
            this.feedHolder.mainImage.setVisibility(View.GONE);
            this.feedHolder.videoContainer.setVisibility(View.GONE);
            this.feedHolder.youtubeIcon.setVisibility(View.GONE);
            this.feedHolder.youtubePlayerView.setVisibility(View.VISIBLE);
            // The adapter's context is cast to AppCompatActivity, so the adapter must be built
            // with one or this throws ClassCastException. The adapter's Glide imageLoader loads
            // the player's images.
            this.feedHolder.youtubePlayerView.initPlayer("YOUR_YOUTUBE_API_KEY", str, "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html", 1, null, (AppCompatActivity) this.adapter.context, null, this.adapter.imageLoader);
            this.feedHolder.youtubePlayerView.findViewById(R.id.video_thumbnail_image).callOnClick();
        }
    }
}
