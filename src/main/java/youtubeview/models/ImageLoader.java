package youtubeview.models;

import android.support.annotation.NonNull;
import android.widget.ImageView;

/**
 * Loads a video's thumbnail into the player's ImageView. The player passes its height before
 * its width.
 */
public interface ImageLoader {
    void loadImage(@NonNull ImageView imageView, @NonNull String url, int height, int width);
}
