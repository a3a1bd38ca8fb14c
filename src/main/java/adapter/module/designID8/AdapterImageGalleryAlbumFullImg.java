/*
 * Feeds a RecyclerView with a flat list of gallery posts, showing each non-null entry as an image
 * loaded through Glide and each null entry as a pagination loader row. getItemViewType picks the
 * row kind from the list entry, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills only the image rows. A tap on an image goes to the listener set through
 * setOnItemClickListener, if one is set.
 */
package adapter.module.designID8;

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

public class AdapterImageGalleryAlbumFullImg extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    /**
     * Holds the caller's list reference as given. A null entry marks a loader row, and changes the
     * caller makes to the list show up once the adapter is notified.
     */
    private List<DesignViewModel8CatDataList.ModulePostList> items;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public AdapterImageGalleryAlbumFullImg(Activity activity, List<DesignViewModel8CatDataList.ModulePostList> results){
        this.context = activity.getBaseContext();
        this.items = results;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;
        // View type 0 is an image row and 1 is a loader row, matching the values getItemViewType
        // returns.
        if(viewType == 0){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_8_gallery_item, parent, false);
            holder = new ImageViewHolder(v);
        }else if(viewType == 1){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pagination_loader, parent, false);
            holder = new AdapterImageGalleryAlbumFullImg.LoaderViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Loader rows have nothing to bind, so only image rows are filled here.
        if (holder instanceof ImageViewHolder) {
            final DesignViewModel8CatDataList.ModulePostList imgItem = items.get(position);
            ImageViewHolder  imgHolder = (ImageViewHolder)holder;

            // The default post drawable is shown while loading, when the load fails, and when the
            // URL is null.
            GlideApp.with(context).load(imgItem.getImg_url()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(imgHolder.image);
            imgHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Reports the position captured at bind time. The sub position is always 0
                        // and the extra info is always empty in this adapter.
                        listener.onItemClick(position, 0, "");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int i) {
        // A null entry gives type 1 (loader) and any other entry gives type 0 (image). For
        // example, three posts followed by null show three images and then a loader at index 3.
        return items.get(i) != null ? 0 : 1;
    }

    final class LoaderViewHolder extends RecyclerView.ViewHolder {
        LoaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    final class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ImageViewHolder(View view) {
            super(view);
            image   = (ImageView) view.findViewById(R.id.itemImage);

        }

    }

    public interface OnItemClickListener {
        void onItemClick(int mainPosition, int subPosition, String otherinfo);
    }





}
