/*
 * Lists portfolio videos in a RecyclerView, where a null entry in the list marks a progress-bar
 * row at that position. For each non-null post it shows the trimmed title and a YouTube thumbnail,
 * built from the video id that Utils.extractYTId pulls out of the post URL. getItemViewType,
 * onCreateViewHolder and onBindViewHolder agree on the mapping: 0 is a video row and 1 is a loader
 * row. A tap on a video row passes the row's current adapter position to the listener, if one is
 * set.
 */
package adapter.portfolio;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.module.DesignViewModel3;

import util.Utils;

public class AdapterForPortfolioVideos extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int pos, int type);
    }

    /**
     * This empty list is replaced in the constructor, which stores the caller's list.
     */
    private List<DesignViewModel3.ModulePostList> items = new ArrayList<>();
    private final Context context;

    public AdapterForPortfolioVideos(Activity context, List<DesignViewModel3.ModulePostList> allItems) {
        this.context = context;
        items = allItems;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {

        // A null entry is a loader slot, so [v1, null] gives types 0 and 1.
        if (items.get(position) != null) {
            return 0;
        } else {

            return 1;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_portfolio_videos, parent, false);
                return new VideoHolder(view);
            case 1:
                View progView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                return new LoaderHolder(progView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof VideoHolder) {
            VideoHolder holder = (VideoHolder) viewHolder;
            int pos = position;
            final DesignViewModel3.ModulePostList item = items.get(pos);
            // The post's title must not be null, because trim is called on it directly.
            holder.title.setText(item.getTitle().trim());
            final String videoId = Utils.extractYTId(item.getUrl());
            final String thumbnail = "http://img.youtube.com/vi/" + videoId + "/0.jpg";
            GlideApp.with(context).load(thumbnail).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post)
                    .into(holder.thumbnail);

            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read when the tap happens, so it matches the row's current
                    // place. RecyclerView returns NO_POSITION (-1) for a row that has been
                    // removed.
                    listener.onItemClick(holder.getAdapterPosition(), 0);
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so an item's id changes when it moves.
        return position;
    }

    @Override
    public int getItemCount() {
        // Loader placeholders count as rows too.
        return items.size();
    }

    final class VideoHolder extends RecyclerView.ViewHolder {

        final ImageView thumbnail;
        final TextView title;

        VideoHolder(View convertView) {
            super(convertView);
            thumbnail = convertView.findViewById(R.id.imgMainVideo);
            title = convertView.findViewById(R.id.recipes);
        }
    }

    final class LoaderHolder extends RecyclerView.ViewHolder {

        LoaderHolder(View convertView) {
            super(convertView);
        }
    }
}
