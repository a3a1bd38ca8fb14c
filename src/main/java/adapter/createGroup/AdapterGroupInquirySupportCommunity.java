/*
 * Fills row_group_inquiry_item rows with each master category's image, title and short description
 * and attaches no click handling. Glide loads the image with the default community picture as
 * placeholder, on a failed load and when the image value is null. getItemCount reports 0 for a
 * null list, so no row is bound and onBindViewHolder never reads it in that case.
 */
package adapter.createGroup;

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

import java.util.List;

import model.createGroup.DataRequestGropuInquiry;

/**
 * The grid of community types (master categories) that can be requested, each as its image, title
 * and short description. Display only: the screen moves on with its next button.
 */
public class AdapterGroupInquirySupportCommunity extends RecyclerView.Adapter<AdapterGroupInquirySupportCommunity.CategoryHolder> {

    private final Context context;
    /**
     * May be null; the guard in getItemCount is enough because no row is bound when the count is
     * 0.
     */
    private final List<DataRequestGropuInquiry.MasterCatList> categories;

    public AdapterGroupInquirySupportCommunity(Context context, List<DataRequestGropuInquiry.MasterCatList> categories) {
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_inquiry_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        DataRequestGropuInquiry.MasterCatList category = categories.get(position);
        // The default community picture covers loading, a failed load and a null image.
        GlideApp.with(context).load(category.getImage())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(holder.image);
        // Every view is set on each bind, so a reused row keeps nothing from the category it
        // showed before.
        holder.titleText.setText(category.getTitle());
        holder.descText.setText(category.getShortDesc());
    }

    @Override
    public int getItemCount() {
        // The screen passes on whatever its caller sent, which may be no list at all.
        return categories == null ? 0 : categories.size();
    }

    static final class CategoryHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView titleText, descText;

        CategoryHolder(View v) {
            super(v);
            image = v.findViewById(R.id.imgItemImage);
            titleText = v.findViewById(R.id.txtItemTitle);
            descText = v.findViewById(R.id.txtItemDesc);
        }
    }
}
