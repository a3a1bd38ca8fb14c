/*
 * Binds the picker dialog's master-category entries into rows showing image, title and short
 * description, and passes taps to an optional listener. Each row gets its own click handler at
 * bind time, but that handler reads the row's position and the entry only when the tap happens.
 * The list is kept as the same object the caller passed, so a filtered list the dialog swaps in or
 * edits shows up after the dialog calls a notify method.
 */
package adapter.createPortfolio;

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

import model.createPortfolio.DataPortfolioMastercatAndText;

/**
 * The portfolio types in the request form's picker dialog. A tap reports the row's position in
 * the (filtered) list the dialog shows, and the category's id.
 */
public class AdapterPortfolioInquirySelectMasterCategory extends RecyclerView.Adapter<AdapterPortfolioInquirySelectMasterCategory.CategoryHolder> {

    /**
     * position is the adapter position at tap time, so it indexes the list this adapter holds; id
     * is that entry's master-category id.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int id);
    }

    private final Context context;
    private final List<DataPortfolioMastercatAndText.MasterCatPortfolioList> categories;
    /**
     * Stays null until setOnItemClickListener is called; taps are ignored until then.
     */
    private OnItemClickListener listener;

    public AdapterPortfolioInquirySelectMasterCategory(Context context, List<DataPortfolioMastercatAndText.MasterCatPortfolioList> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_inquiry_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryHolder holder, int position) {
        final DataPortfolioMastercatAndText.MasterCatPortfolioList category = categories.get(position);
        // Glide shows the default image while loading, when loading fails and when the image value
        // is null.
        GlideApp.with(context).load(category.getImage())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(holder.image);
        holder.titleText.setText(category.getTitle());
        holder.descText.setText(category.getShortDesc());
        // The position is read at tap time; a row no longer bound reports -1 and is dropped.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                // The id comes from the list at the current position, not from the entry captured
                // at bind time, so a row that moved reports the entry now in its place.
                listener.onItemClick(v, pos, categories.get(pos).getMasterCatId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; unlike the grid adapter, this one has no null guard.
        return categories.size();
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
