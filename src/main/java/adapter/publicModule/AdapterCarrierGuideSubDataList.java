/*
 * Lists carrier guide entries in a RecyclerView, alternating two card layouts by position and
 * showing a loader row for null entries. getItemViewType picks the type from the index parity and
 * whether the entry is null, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * dispatches on the holder class to fill titles, sources, descriptions and a Glide image. Both
 * card types report taps through the same listener with type 0, while loader rows are inflated but
 * left unbound.
 */
package adapter.publicModule;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.publicModule.DataCariarListData;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AdapterCarrierGuideSubDataList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DataCariarListData.CarrierDataList> items = new ArrayList();
    private AdapterCarrierGuideSubDataList.OnItemClickListener listener;
    private Context context;

    /**
     * Receives the tapped position and a type code; every card in this adapter passes 0.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int type);
    }

    public void setOnItemClickListener(AdapterCarrierGuideSubDataList.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, so entries added or set to null there show up once the
     * caller notifies the adapter.
     */
    public AdapterCarrierGuideSubDataList(Context context, List<DataCariarListData.CarrierDataList> items) {
        this.items      = items;
        this.context    = context;
    }

    /**
     * Holder for even-index cards (view type 0), whose description is a plain TextView.
     */
    final class ItemSecondViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parent;
        TextView title;
        TextView source;
        TextView description;
        ImageView image;

        ItemSecondViewHolder(View view) {
            super(view);
            this.title          = view.findViewById(R.id.txtMagazineTitle);
            this.source         = view.findViewById(R.id.txtsource);
            this.description    = view.findViewById(R.id.txtDesc);
            // These ids were read from com.facebook.R, which the Facebook SDK no longer has; the
            // row layouts declare them, so the app's R holds them.
            this.image          = view.findViewById(R.id.image);
            this.parent         = view.findViewById(R.id.lyt_parent);


        }
    }

    /**
     * Holder for odd-index cards (view type 1); its description is an HtmlTextView, so markup in
     * the text is rendered.
     */
    final class ItemFirstViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parent;
        TextView title;
        TextView source;
        HtmlTextView description;
        ImageView image;

        ItemFirstViewHolder(View view) {
            super(view);
            this.title          = view.findViewById(R.id.title);
            this.source         = view.findViewById(R.id.txtSource);
            this.image          = view.findViewById(R.id.image);
            this.description    = view.findViewById(R.id.short_content);
            this.parent         = view.findViewById(R.id.lyt_parent);


        }
    }

    /**
     * Holder for the loader row; it has no fields because binding skips it.
     */
    final class LoaderViewHolder extends RecyclerView.ViewHolder {

        LoaderViewHolder(View view) {
            super(view);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // These type codes must match getItemViewType: 0 is an even card, 1 an odd card and 2 a
        // loader. getItemViewType returns only these three, so the null return below is not
        // reached through this adapter's own types.
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_carrier_guide_sub_data_item_second, parent, false);
            return new AdapterCarrierGuideSubDataList.ItemSecondViewHolder(v);
        } else if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_carrier_guide_sub_data_item_first, parent, false);
            return new AdapterCarrierGuideSubDataList.ItemFirstViewHolder(v);
        } else if (viewType == 2) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_carrier_guide_sub_data_loader, parent, false);
            return new AdapterCarrierGuideSubDataList.LoaderViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder class rather than the view type; a LoaderViewHolder matches
        // neither branch and keeps its inflated content.
        if (holder instanceof AdapterCarrierGuideSubDataList.ItemSecondViewHolder) {
            AdapterCarrierGuideSubDataList.ItemSecondViewHolder itemViewHolder = (AdapterCarrierGuideSubDataList.ItemSecondViewHolder) holder;
            DataCariarListData.CarrierDataList guideItem = items.get(position);
            // In this layout the title view gets the source text and the source view gets the
            // title. Because of trim(), a null source, title or description throws
            // NullPointerException.
            itemViewHolder.title.setText((guideItem.getSource()).trim());
            itemViewHolder.source.setText((guideItem.getTitle()).trim());
            itemViewHolder.description.setText(guideItem.getDescription().trim());

            GlideApp.with(context)
                    .load(guideItem.getImage())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(itemViewHolder.image);


            itemViewHolder.parent.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, 0);
                }
            });
        } else if (holder instanceof AdapterCarrierGuideSubDataList.ItemFirstViewHolder) {
            AdapterCarrierGuideSubDataList.ItemFirstViewHolder itemViewHolder = (AdapterCarrierGuideSubDataList.ItemFirstViewHolder) holder;
            DataCariarListData.CarrierDataList guideItem = items.get(position);
            itemViewHolder.title.setText((guideItem.getTitle()).trim());
            itemViewHolder.source.setText(guideItem.getSource().trim());
            // The description goes to setHtml as is, without trim, and is rendered as HTML.
            itemViewHolder.description.setHtml(guideItem.getDescription());

            GlideApp.with(context)
                    .load(guideItem.getImage())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(itemViewHolder.image);

            itemViewHolder.parent.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, 0);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A non-null entry at an even index gets type 0, a non-null entry at an odd index gets type 1,
     * and any null entry gets type 2 whatever its index. Example: for the entries [a, b, null, c],
     * indexes 0 to 3 give the types 0, 1, 2, 1.
     */
    @Override
    public int getItemViewType(int i) {
        int view_type;
        if (i % 2 == 0 && items.get(i) != null) {
            view_type = 0;
        } else if (i % 2 == 1 && items.get(i) != null) {
            view_type = 1;
        } else {
            view_type = 2;
        }
        return view_type;
    }
}
