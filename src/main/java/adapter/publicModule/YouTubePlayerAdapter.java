/*
 * Gives each RecyclerView row an inline YouTube player, set up with one video id from the supplied
 * list, a fixed height and the hosting fragment. The player's thumbnails load through an
 * ImageLoader that hands them to Glide. Every position has its own view type, so holders are never
 * shared between positions.
 */
package adapter.publicModule;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;

import youtubeview.YouTubePlayerView;
import youtubeview.models.ImageLoader;

public class YouTubePlayerAdapter extends RecyclerView.Adapter<YouTubePlayerAdapter.YouTubePlayerViewHolder> {
    private Context context;
    private ArrayList<String> videoIds;
    private Fragment fragment;
    private int height;

    /**
     * The fragment and height are handed unchanged to every player's initPlayer call.
     */
    public YouTubePlayerAdapter(Context context, ArrayList<String> videoIds, Fragment fragment, int height) {
        this.context    = context;
        this.videoIds   = videoIds;
        this.fragment   = fragment;
        this.height     = height;
    }

    @Override
    public int getItemCount() {
        return videoIds.size();
    }

    @NonNull
    @Override
    public YouTubePlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.youtube_player, parent, false);
        return new YouTubePlayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull YouTubePlayerViewHolder holder, int position) {
        // Every bind sets up the player again with the video id at this position and the shared
        // imageLoader.
        holder.player.initPlayer(
                "YOUR_YOUTUBE_API_KEY",
                videoIds.get(position),
                "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                height,
                null,
                null,
                fragment,
                imageLoader);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type puts each row in its own recycling pool, so a
        // holder created for one index is only ever rebound to that same index.
        return position;
    }


    /**
     * This is an instance field initialiser, so it runs before the constructor body and is set by
     * the time any bind uses it.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull ImageView imageView, @NonNull String url, int height, int width) {
            // Glide resizes to the requested width and height, then center-crops to fill the view;
            // override takes width first, while the callback lists height first.
            GlideApp.with(imageView.getContext())
                    .load(url)
                    .override(width, height)
                    .centerCrop()
                    .into(imageView);
        }
    };

    public static class YouTubePlayerViewHolder extends RecyclerView.ViewHolder {
        YouTubePlayerView player;

        YouTubePlayerViewHolder(View view) {
            super(view);
            player = view.findViewById(R.id.youtube_player_view);
        }
    }
}
