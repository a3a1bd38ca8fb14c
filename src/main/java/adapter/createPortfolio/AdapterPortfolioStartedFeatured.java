/*
 * Binds the feature entries into rows showing icon, title and short description, and has no click
 * handling. It reuses the master-category row layout and its view ids, so the feature icon fills
 * the slot the category adapters use for their image.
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
 * The features a portfolio gets, listed on the first screen of the portfolio-creation request:
 * icon, title and short description of each. It holds the screen's own list, which the screen
 * refills.
 */
public class AdapterPortfolioStartedFeatured extends RecyclerView.Adapter<AdapterPortfolioStartedFeatured.FeatureHolder> {

    private final Context context;
    /**
     * The same list object the screen passed, so the screen's refills show once it notifies.
     */
    private final List<DataPortfolioMastercatAndText.FeatureList> features;

    public AdapterPortfolioStartedFeatured(Context context, List<DataPortfolioMastercatAndText.FeatureList> features) {
        this.context = context;
        this.features = features;
    }

    @NonNull
    @Override
    public FeatureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same row layout as the category adapters; FeatureHolder looks up the same three ids.
        return new FeatureHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_inquiry_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureHolder holder, int position) {
        DataPortfolioMastercatAndText.FeatureList feature = features.get(position);
        // A feature's icon loads with the default community drawable while loading, on error and
        // when the icon value is null.
        GlideApp.with(context).load(feature.getIcon())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(holder.iconImage);
        holder.titleText.setText(feature.getTitle());
        holder.descText.setText(feature.getShortDesc());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return features.size();
    }

    static final class FeatureHolder extends RecyclerView.ViewHolder {
        final ImageView iconImage;
        final TextView titleText, descText;

        FeatureHolder(View v) {
            super(v);
            iconImage = v.findViewById(R.id.imgItemImage);
            titleText = v.findViewById(R.id.txtItemTitle);
            descText = v.findViewById(R.id.txtItemDesc);
        }
    }
}
