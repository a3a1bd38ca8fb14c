/*
 * Hands a tap on a dashboard post's preview over to an inline YouTube player inside the same
 * action holder, set up for that post's URL.
 */
package adapter.portfolio;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quasabex.startupWeb.R;

import model.portfolio.DataPortfolioDashBoardFeed;

import util.Utils;

final class YoutubePlayClickListener implements View.OnClickListener {
    final AdapterPortFolioDashBoardPosts adapter;
    final AdapterPortFolioDashBoardPosts.ActionViewHolder actionHolder;
    final DataPortfolioDashBoardFeed.PortfolioPostList post;

    YoutubePlayClickListener(AdapterPortFolioDashBoardPosts adapterPortFolioDashBoardPosts, AdapterPortFolioDashBoardPosts.ActionViewHolder actionViewHolder, DataPortfolioDashBoardFeed.PortfolioPostList portfolioPostList)
    {
        this.adapter = adapterPortFolioDashBoardPosts;
        this.actionHolder = actionViewHolder;
        this.post = portfolioPostList;
    }

    @Override
    public final void onClick(View view)
    {
        // Swap the preview for the inline player and start playback right away
        this.actionHolder.videoImage.setVisibility(View.GONE);
        this.actionHolder.topOverlayView.setVisibility(View.GONE);
        // The video view is hidden as well, so the YouTube player is the only media view left
        // visible.
        this.actionHolder.videoView.setVisibility(View.GONE);
        this.actionHolder.youtubePlayer.setVisibility(View.VISIBLE);
        // The video id is pulled from the post URL by Utils.extractYTId; the adapter's context
        // must be an AppCompatActivity or the cast throws.
        this.actionHolder.youtubePlayer.initPlayer("YOUR_YOUTUBE_API_KEY", Utils.extractYTId(this.post.getUrl()), "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html", 1, null, (AppCompatActivity) this.adapter.context, null, this.adapter.imageLoader);
        // Runs the click handler of the player's thumbnail view as if it had been tapped, once
        // initPlayer has set up the player.
        this.actionHolder.youtubePlayer.findViewById(R.id.video_thumbnail_image).callOnClick();
    }
}
