/*
 * Shows a list of clients in a RecyclerView, one row each with a name, an image and a more icon,
 * and turns null entries into progress rows. getItemViewType picks the row kind,
 * onCreateViewHolder inflates its layout, and onBindViewHolder fills only client rows. Taps go to
 * an optional listener as the adapter position plus an action code, 0 for the row and 1 for the
 * more icon.
 */
package adapter.module;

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

import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel3;

public class AdapterModuleDesignView16 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The constructor replaces this with the caller's list itself, not a copy.
     */
    private List<DesignViewModel3.ModulePostList> items = new ArrayList<>();
    private DataLocalForStoreModuleAndFeedDetails storedData;
    OnItemClickListener listener;
    private int mode = 0;


    /**
     * url is always passed as "" by this adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int layoutType, String url);
    }

    /**
     * Until a non-null listener is set, taps are ignored.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.listener = mItemClickListener;
    }


    public AdapterModuleDesignView16(Activity context, List<DesignViewModel3.ModulePostList> items,
                                     DataLocalForStoreModuleAndFeedDetails storedData, int mode) {
        this.context = context;
        this.items = items;
        this.storedData = storedData;
        this.mode = mode;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View v;
        // Case 0 is a client row and case 1 is a progress row, matching getItemViewType.
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_module_design_view_item_16, parent, false);
                vh = new ItemViewHolder(v);
                return vh;
            case 1:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_progbar, parent, false);
                vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final DesignViewModel3.ModulePostList list = items.get(position);
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The name is trimmed, so a null title would throw.
            itemHolder.clientName.setText(list.getTitle().trim());
            // An empty URL falls back to a fixed default image. A non-empty one is loaded as
            // given, without trimming, unlike the name.
            if (list.getImg_url().isEmpty()) {
                GlideApp.with(context).load("https://media.example/uploads/common_images/img_clients.jpg").placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post).into(itemHolder.mainImage);
            } else {
                GlideApp.with(context).load(list.getImg_url()).placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post).into(itemHolder.mainImage);
            }
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is looked up at tap time, so it is still right after rows
                        // shift. It may be RecyclerView.NO_POSITION (-1) during removal.
                        listener.onItemClick(itemHolder.getAdapterPosition(), 0, "");
                    }
                }
            });
            itemHolder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(itemHolder.getAdapterPosition(), 1, "");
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
    public int getItemViewType(int position) {
        // For example, [client, null] gives types 0 and 1: one client row, then a loader.
        if (items.get(position) == null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not stay with items when the list changes.
        return position;
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView mainImage;
        final ImageView moreImage;
        final TextView clientName;

        ItemViewHolder(View v) {
            super(v);
            mainImage = v.findViewById(R.id.imgMain);
            moreImage = v.findViewById(R.id.imgMore);
            clientName = v.findViewById(R.id.txtClientName);
        }
    }

    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View v) {
            super(v);
        }
    }
}
