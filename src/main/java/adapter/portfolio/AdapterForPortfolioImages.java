/*
 * Shows portfolio post images in a RecyclerView list, where a null entry in the list stands for a
 * pagination loader row. getItemViewType maps each entry to type 0 (image) or 1 (loader), and
 * onCreateViewHolder inflates the matching row. Only image rows are bound: Glide loads the post's
 * image URL, and a tap is passed to the listener set through setOnItemClickListener. The adapter
 * keeps the caller's list itself, so the caller must notify the adapter after changing it.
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

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.List;

import model.module.DesignViewModel8CatDataList;

public class AdapterForPortfolioImages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnItemClickListener listener;
    private List<DesignViewModel8CatDataList.ModulePostList> items;

    public interface OnItemClickListener {
        void onItemClick(int pos, int type);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public AdapterForPortfolioImages(Activity context, List<DesignViewModel8CatDataList.ModulePostList> items) {
        // Keeps the activity's base context rather than the activity, and every Glide request in
        // onBindViewHolder is made with it.
        this.context = context.getBaseContext();
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loader placeholder, so [a, b, null] gives view types 0, 0, 1.
        if (items.get(position) != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_portoflio_gallery_item, parent, false);
            return new ImageHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pagination_loader, parent, false);
            return new LoaderHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Loader rows have nothing to bind, so only ImageHolder rows are filled in.
        if (viewHolder instanceof ImageHolder) {
            final DesignViewModel8CatDataList.ModulePostList item = items.get(position);
            final ImageHolder holder = (ImageHolder) viewHolder;

            // The same default banner serves as placeholder, error and fallback image, so a failed
            // load or a null URL still shows a picture.
            GlideApp.with(context).load(item.getImg_url()).placeholder(R.drawable.img_default_banner).error(R.drawable.img_default_banner).fallback(R.drawable.img_default_banner)
                    .into(holder.image);

            holder.image.setOnClickListener(v -> {
                if (listener != null) {
                    // Reports the position captured when the row was bound, and always type 0,
                    // because only image rows get this listener.
                    listener.onItemClick(position, 0);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count includes null loader entries, since each one takes a row.
        return items.size();
    }

    final class ImageHolder extends RecyclerView.ViewHolder {

        ImageView image;

        ImageHolder(View convertView) {
            super(convertView);

            image = convertView.findViewById(R.id.itemImage);
        }
    }

    final class LoaderHolder extends RecyclerView.ViewHolder {

        LoaderHolder(View convertView) {
            super(convertView);
        }
    }
}
