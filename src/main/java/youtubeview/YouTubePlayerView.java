package youtubeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quasabex.startupWeb.R;

import youtubeview.models.ImageLoader;

/**
 * An inline YouTube player. It shows the video's thumbnail through the caller's ImageLoader; a tap
 * on the thumbnail swaps in a WebView that plays the video through YouTube's iframe embed.
 */
public class YouTubePlayerView extends FrameLayout {

    /**
     * Told when the player page has loaded.
     */
    public interface EventListener {
        void onReady();
    }

    private final ImageView thumbnail;
    private WebView webView;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbnail = new ImageView(context);
        // Callers find the thumbnail by this id and click it to start playing at once.
        thumbnail.setId(R.id.video_thumbnail_image);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbnail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows videoId's thumbnail, ready to play on a tap. Every call starts over, so a recycled view
     * never keeps the previous video playing. apiKey, playerType and the host activity or fragment
     * serve YouTube's native player; the WebView is the only player here, so they go unused.
     * webViewUrl is the page the player runs under, which gives the embed its origin.
     */
    public void initPlayer(String apiKey, String videoId, String webViewUrl, int playerType, EventListener listener,
                           AppCompatActivity activity, Fragment fragment, ImageLoader imageLoader) {
        stopPlayer();
        // Before layout the size is 0, and the loader then sizes the image to the view.
        imageLoader.loadImage(thumbnail, thumbnailUrl(videoId), getHeight(), getWidth());
        thumbnail.setOnClickListener(v -> play(videoId, webViewUrl, listener));
    }

    /**
     * YouTube serves each video's still at a fixed address built from its id.
     */
    private static String thumbnailUrl(String videoId) {
        return "https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void play(String videoId, String webViewUrl, EventListener listener) {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // The tap on the thumbnail was the user's gesture, so the embed may start by itself.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null)
                    listener.onReady();
            }
        });
        String html = "<html><body style=\"margin:0;background:#000\">"
                + "<iframe width=\"100%\" height=\"100%\" frameborder=\"0\" allow=\"autoplay; encrypted-media\" allowfullscreen"
                + " src=\"https://www.youtube.com/embed/" + videoId + "?autoplay=1&playsinline=1\"></iframe></body></html>";
        webView.loadDataWithBaseURL(webViewUrl, html, "text/html", "utf-8", null);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbnail.setVisibility(GONE);
    }

    private void stopPlayer() {
        if (webView != null) {
            removeView(webView);
            webView.destroy();
            webView = null;
        }
        thumbnail.setVisibility(VISIBLE);
    }

    /**
     * A row scrolled out of a list stops playing and shows its thumbnail again.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopPlayer();
        super.onDetachedFromWindow();
    }
}
