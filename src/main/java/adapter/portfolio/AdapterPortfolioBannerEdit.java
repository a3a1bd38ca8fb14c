/*
 * Shows an editable row of portfolio banners in a RecyclerView, drawing each non-null list entry
 * as a banner image with a close icon and each null entry as an add tile. getItemViewType picks
 * the holder kind from the entry, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder loads the image with Glide and wires the taps. Every tap goes to the one
 * registered OnItemClickListener with an action code: 0 for close, 1 for the banner image, 2 for
 * the add tile.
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

import java.io.File;
import java.util.List;

import model.localModelData.TempBannersModel;

import util.Utils;

public class AdapterPortfolioBannerEdit extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied, so getItemCount and getItemViewType read the caller's list as
     * it is now, and the caller must notify the adapter after changing it.
     */
    private List<TempBannersModel> banners;
    /**
     * May stay null; each click handler checks it first and then does nothing.
     */
    private OnItemClickListener clickListener;
    private Context context;

    public interface OnItemClickListener {
        /**
         * position is the adapter position at the moment of the tap; action is 0, 1 or 2 as set in
         * onBindViewHolder.
         */
        void onItemClick(int position, View view, int action);
    }

    final class AddBannerHolder extends RecyclerView.ViewHolder {
        ImageView addImage;
        ImageView mainImage;

        AddBannerHolder(View v) {
            super(v);
            this.mainImage = (ImageView) v.findViewById(R.id.imgMain);
            this.addImage = (ImageView) v.findViewById(R.id.imgAdd);
        }
    }

    final class BannerHolder extends RecyclerView.ViewHolder {
        ImageView closeImage;
        ImageView mainImage;

        BannerHolder(View v) {
            super(v);
            this.mainImage = (ImageView) v.findViewById(R.id.imgMain);
            this.closeImage = (ImageView) v.findViewById(R.id.imgClose);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClick) {
        this.clickListener = onItemClick;
    }

    public AdapterPortfolioBannerEdit(Activity context, List<TempBannersModel> banners) {
        // Only the activity's base context is kept, and every Glide load below is made with it.
        this.context = context.getBaseContext();
        this.banners = banners;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 and 1 are the values getItemViewType returns for a banner and for the add slot.
        if (viewType == 0) {
            return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_banner_edit_item, parent, false));
        }
        if (viewType == 1) {
            return new AddBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_banner_edit_item_add, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerHolder) {
            // Only reached for non-null entries, because null entries get type 1 and an
            // AddBannerHolder.
            TempBannersModel item = this.banners.get(position);
            BannerHolder bannerHolder = (BannerHolder) holder;
            // An id of 0 marks a banner picked locally that is not uploaded yet
            if (item.getId() == 0) {
                // Local file: the trimmed path is turned into a Uri string with
                // Utils.getUriFromFile before Glide loads it.
                GlideApp.with(this.context).load(Utils.getUriFromFile(this.context, new File(item.getUrlorPath().trim())).toString()).placeholder(R.drawable.img_default_banner).error(R.drawable.img_default_banner).fallback(R.drawable.img_default_banner).into(bannerHolder.mainImage);
            } else {
                // Remote entry: the trimmed value is loaded as it is; the default banner drawable
                // is shown while loading, on failure and for a null model.
                GlideApp.with(this.context).load(item.getUrlorPath().trim()).placeholder(R.drawable.img_default_banner).error(R.drawable.img_default_banner).fallback(R.drawable.img_default_banner).into(bannerHolder.mainImage);
            }
            bannerHolder.closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AdapterPortfolioBannerEdit.this.clickListener != null) {
                        // The position is read at tap time, so it stays right after rows are added
                        // or removed without a rebind. Example: with [b1, b2, null], tapping close
                        // on b2 sends (1, view, 0).
                        AdapterPortfolioBannerEdit.this.clickListener.onItemClick(holder.getAdapterPosition(), view, 0);
                    }
                }
            });
            bannerHolder.mainImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AdapterPortfolioBannerEdit.this.clickListener != null) {
                        // Action 1 marks a tap on the banner image itself rather than on its close
                        // icon.
                        AdapterPortfolioBannerEdit.this.clickListener.onItemClick(holder.getAdapterPosition(), view, 1);
                    }
                }
            });
        } else if (holder instanceof AddBannerHolder) {
            ((AddBannerHolder) holder).addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AdapterPortfolioBannerEdit.this.clickListener != null) {
                        // Example: with [b1, null], the add tile is position 1, so a tap sends (1,
                        // view, 2).
                        AdapterPortfolioBannerEdit.this.clickListener.onItemClick(holder.getAdapterPosition(), view, 2);
                    }
                }
            });
        }
    }

    // A null entry stands for the "add banner" slot
    @Override
    public int getItemViewType(int position) {
        if (this.banners.get(position) != null) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return this.banners.size();
    }
}
