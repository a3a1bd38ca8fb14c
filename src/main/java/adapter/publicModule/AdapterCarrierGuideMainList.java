/*
 * Shows carrier guide categories as a RecyclerView list with one text row per category and passes
 * row taps to a listener the caller sets. The adapter keeps the list reference given to its
 * constructor, so a caller that changes that list must notify the adapter itself. Each bind writes
 * the category name and attaches a click handler that reports the bound position.
 */
package adapter.publicModule;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.util.ArrayList;
import java.util.List;

import model.publicModule.DataCariarGuideMainList;

public class AdapterCarrierGuideMainList extends RecyclerView.Adapter<AdapterCarrierGuideMainList.ViewHolder> {

    private List<DataCariarGuideMainList.CarrierCategory> categories = new ArrayList<>();
    private AdapterCarrierGuideMainList.OnItemClickListener listener;
    private Context context;

    /**
     * Receives the tapped position and a type code; this adapter always passes 0 for the type.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int type);
    }

    public void setOnItemClickListener(AdapterCarrierGuideMainList.OnItemClickListener listener) {
        this.listener = listener;
    }

    public AdapterCarrierGuideMainList(Context context, List<DataCariarGuideMainList.CarrierCategory> categories) {
        this.context          = context;
        this.categories       = categories;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parent;
        TextView name;

        ViewHolder(View view) {
            super(view);
            this.name       = view.findViewById(R.id.txtMainName);
            this.parent     = view.findViewById(R.id.lyt_parent);

        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Inflates against the parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params while RecyclerView does the attaching.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_carrier_guide_main_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataCariarGuideMainList.CarrierCategory category = categories.get(position);
        holder.name.setText(category.getCategoryName());
        // The listener is checked at click time, not at bind time, so a listener set after binding
        // still receives taps.
        holder.parent.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, 0);
            }
        });

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int i) {
        // Each id is the position, so an id names a slot in the list rather than a particular
        // category.
        return i;
    }
}
