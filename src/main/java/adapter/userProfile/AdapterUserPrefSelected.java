/*
 * Shows the chosen preference entries as chips that each carry a close icon, and passes a tap on
 * that icon to an optional listener. Only the icon is clickable, not the whole chip.
 * onBindViewHolder takes the text from the entry at the bound position and reports the row's
 * current adapter position with a tab id of 1. The list passed to the constructor is kept as given
 * and read directly.
 */
package adapter.userProfile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.util.ArrayList;

import model.group.DataGetUserPrefForEdit;

public class AdapterUserPrefSelected extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be non-null because getItemCount reads its size.
     */
    private ArrayList<DataGetUserPrefForEdit.AllInfoList> items;
    private OnItemClickListener itemClickListener;
    private Context context;

    public AdapterUserPrefSelected(Context context, ArrayList<DataGetUserPrefForEdit.AllInfoList> items) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    final class SelectedChipViewHolder extends RecyclerView.ViewHolder {
        TextView chipName;
        ImageView closeIcon;

        SelectedChipViewHolder(View v) {
            super(v);
            chipName = v.findViewById(R.id.chipName);
            closeIcon = v.findViewById(R.id.chipClose);
        }
    }

    /**
     * Each position reports its own view type, so a holder is only reused for that same position;
     * onCreateViewHolder ignores the type and always inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_user_pref_selected, parent, false);
        return new SelectedChipViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts below hold because onCreateViewHolder only creates SelectedChipViewHolder.
        final DataGetUserPrefForEdit.AllInfoList data = items.get(position);
        ((SelectedChipViewHolder) holder).chipName.setText(data.getInfoName());
        ((SelectedChipViewHolder) holder).closeIcon.setOnClickListener(view -> {
            // The position is read at tap time and can be RecyclerView.NO_POSITION (-1) for a row
            // being removed; the 1 is passed as selectedTabId.
            if (itemClickListener != null)
                itemClickListener.onItemClick(view, holder.getAdapterPosition(), 1);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids equal positions, so they shift when earlier items change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int selectedTabId);
    }
}
