/*
 * Backs a banner editor in which each non-null entry of the caller's list is a banner tile and a
 * null entry is an "add banner" tile. getItemViewType picks between the two, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder loads each banner either from
 * a local file or from its stored path, depending on the model id. Every tap is sent to the
 * listener with the current position and a code: 0 to remove a banner, 1 to open it, and 2 to add
 * one. The list is shared with the caller, who must notify the adapter after each edit.
 */
package adapter.group;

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

import java.io.File;
import java.util.List;

import model.localModelData.TempBannersModel;

import util.Utils;

public class AdapterGroupBannerEdit extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    /**
     * Holds the activity's base context, which is used for URI building and Glide loads.
     */
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Held by reference; a null element marks the position of the add tile.
     */
    private List<TempBannersModel> banners;


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AdapterGroupBannerEdit(Activity activity, List<TempBannersModel> banners) {
        // Stores getBaseContext() rather than the activity itself, so Glide requests made here are
        // tied to that context.
        this.context = activity.getBaseContext();
        this.banners = banners;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_banner_edit_item, parent, false);
            return new BannerViewHolder(view);

        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_banner_edit_item_add, parent, false);
            return new AddBannerViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof BannerViewHolder) {

            // getUrlorPath must be non-null in both branches below, because it is trimmed.
            TempBannersModel data = banners.get(i);


            // Id 0 marks a locally picked file that has not been uploaded yet
            if (data.getId() == 0) {

                // The local path is wrapped in a File and converted by Utils.getUriFromFile, and
                // Glide loads the resulting URI string.
                String imageUrl = Utils.getUriFromFile(context, new File(data.getUrlorPath().trim())).toString();

                GlideApp.with(context).load(imageUrl)
                        .placeholder(R.drawable.img_default_banner)
                        .error(R.drawable.img_default_banner)
                        .fallback(R.drawable.img_default_banner)
                        .into(((BannerViewHolder) viewHolder).bannerImage);

            } else {

                // For other ids the stored value is passed to Glide as is.
                GlideApp.with(context).load(data.getUrlorPath().trim())
                        .placeholder(R.drawable.img_default_banner)
                        .error(R.drawable.img_default_banner)
                        .fallback(R.drawable.img_default_banner)
                        .into(((BannerViewHolder) viewHolder).bannerImage);
            }


            ((BannerViewHolder) viewHolder).closeImage.setOnClickListener(new View.OnClickListener() {
                // The close icon reports code 0, with the position read at tap time so it stays
                // valid after earlier banners are removed.
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(viewHolder.getAdapterPosition(), view, 0);
                    }
                }
            });


            ((BannerViewHolder) viewHolder).bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // A tap on the banner image itself reports code 1.
                        itemClickListener.onItemClick(viewHolder.getAdapterPosition(), view, 1);
                    }
                }
            });


        } else if (viewHolder instanceof AddBannerViewHolder) {


            ((AddBannerViewHolder) viewHolder).addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // The add tile reports code 2; only its add icon is clickable, not the
                        // whole tile.
                        itemClickListener.onItemClick(viewHolder.getAdapterPosition(), view, 2);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {

        // A null entry selects the add tile; for example, [b1, null] gives types 0, 1.
        if (banners.get(position) != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the null add-tile entry, because it is an element of the list.
        return banners.size();
    }

    final class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView bannerImage, closeImage;

        BannerViewHolder(@NonNull View view) {
            super(view);

            bannerImage = view.findViewById(R.id.imgMain);
            closeImage = view.findViewById(R.id.imgClose);
        }
    }


    /**
     * mainImage is looked up but given no image or handler by this adapter.
     */
    final class AddBannerViewHolder extends RecyclerView.ViewHolder {

        ImageView mainImage, addImage;

        AddBannerViewHolder(@NonNull View view) {
            super(view);

            mainImage = view.findViewById(R.id.imgMain);
            addImage = view.findViewById(R.id.imgAdd);
        }
    }

    /**
     * Receives the current adapter position, the tapped view and a code of 0, 1 or 2.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view, int id);
    }
}
