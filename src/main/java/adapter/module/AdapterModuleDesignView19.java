/*
 * Shows brochure images in a RecyclerView, one image per ModulePostList, and reports taps to an
 * optional listener. Every position has view type 2, the only type that onCreateViewHolder
 * inflates. Each holder wires its own click handler once, when it is created, and binding only
 * loads the item's trimmed image URL.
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

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;

import model.module.DesignViewModel3.ModulePostList;

public class AdapterModuleDesignView19 extends RecyclerView.Adapter<AdapterModuleDesignView19.BrochureViewHolder>
{
    private final Context context;
    /**
     * The caller's list itself, so changes made outside show up once the adapter is notified.
     */
    private final ArrayList<ModulePostList> posts;
    private OnItemClickListener itemClickListener;

    public AdapterModuleDesignView19(Activity context, ArrayList<ModulePostList> posts)
    {
        this.posts = posts;
        this.context = context;
    }

    @NonNull
    @Override
    public BrochureViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Every row uses view type 2 (brochure)
        switch (viewType) {
            case 2:
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_module_design_view_item_19, viewGroup, false);
                return new BrochureViewHolder(itemView);

            default:
                // Not reached, because getItemViewType returns 2 for every position.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BrochureViewHolder holder, int position)
    {
        // A failure while starting the load, such as a null URL hitting trim, is printed, and the
        // row keeps whatever image it had.
        try
        {
            GlideApp.with(context).load(posts.get(position).getImg_url().trim())
            .placeholder(R.drawable.img_default_post)
            .error(R.drawable.img_default_post)
            .fallback(R.drawable.img_default_post)
            .into(holder.brochureImage);
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int getViewType);
    }

    final class BrochureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ImageView brochureImage;

        BrochureViewHolder(final View itemView) {
            super(itemView);

            brochureImage = itemView.findViewById(R.id.imgBrochure);
            // Registered once per holder rather than on each bind; the position is read when the
            // tap happens.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The second argument is always 0 in this adapter.
            if (itemClickListener != null)
                itemClickListener.onItemClick(getAdapterPosition(), 0);
        }
    }
}
