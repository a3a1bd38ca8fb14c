/*
 * Displays state names as one-line rows in a RecyclerView and passes row taps to an optional
 * listener. The adapter reads the list given to its constructor directly: getItemCount returns its
 * size, onCreateViewHolder inflates the row layout shared with the country and city lists, and
 * onBindViewHolder writes the trimmed name and sets a click handler. The handler reports the
 * tapped view, the row's current adapter position and a tab id fixed at 0.
 */
package adapter.userProfile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.util.ArrayList;
import java.util.List;

import model.userProfile.DataStateList;

public class AdapterStateList extends RecyclerView.Adapter<AdapterStateList.ViewHolder> {

    /**
     * The empty list is replaced by the constructor argument, kept as given; it must be non-null
     * because getItemCount reads its size.
     */
    private List<DataStateList.StateList> states = new ArrayList<>();
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener itemClickListener;
    private final Context context;

    public AdapterStateList(Context context, List<DataStateList.StateList> list) {
        this.context = context;
        this.states = list;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txtName);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int selectedTabId);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_country_state_city_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The row is read by its bound position. The state name must be non-null because it is
        // trimmed before display.
        final DataStateList.StateList stateList = states.get(position);
        holder.nameText.setText(stateList.getStateName().trim());

        // The position is read at tap time, so it reflects changes made after binding; it can be
        // RecyclerView.NO_POSITION (-1) for a row being removed.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null)
                itemClickListener.onItemClick(v, holder.getAdapterPosition(), 0);
        });
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    /**
     * Ids equal positions, so an item's id changes when earlier items are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
