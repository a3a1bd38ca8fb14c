/*
 * Shows personalization keyhash chips, and each PrefKeyhashList item's isClicked flag holds
 * whether that chip is selected. onBindViewHolder draws a selected chip, one whose flag is 1, with
 * the selected background and white text, and any other chip with the normal background and black
 * text. A tap flips the flag on the model item and then calls the OnItemClickListener with type 1.
 * The chip's look changes only when that position is bound again.
 */
package adapter.appDashboard;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.util.ArrayList;

import model.appDashboard.DataPrefKeyhashPersonalize;

public class AdapterKeyhashForPersonazeFeed extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list is held by reference, and the flags are changed directly on its items.
     */
    private ArrayList<DataPrefKeyhashPersonalize.PrefKeyhashList> items;
    private OnItemClickListener listener;

    public AdapterKeyhashForPersonazeFeed(Context context, ArrayList<DataPrefKeyhashPersonalize.PrefKeyhashList> items) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.row_keyhash_personalize_item, parent, false);
        return new ChipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Captured for the click handler below, which toggles this same item object even if the
        // list changes later.
        final DataPrefKeyhashPersonalize.PrefKeyhashList prefKeyhash = items.get(position);
        ChipViewHolder chipViewHolder = (ChipViewHolder) holder;

        chipViewHolder.chipName.setText(prefKeyhash.getKeyhashName());

        // Any value other than 1 counts as unselected.
        if (prefKeyhash.getIsClicked() == 1) {
            chipViewHolder.container.setBackgroundResource(R.drawable.rounded_personalize_selected);
            chipViewHolder.chipName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            chipViewHolder.container.setBackgroundResource(R.drawable.rounded_personalize_normal);
            chipViewHolder.chipName.setTextColor(Color.parseColor("#000000"));
        }


        // The flag is toggled only while a listener is set, so with no listener a tap changes
        // nothing. The listener is called after the toggle and so sees the new value.
        chipViewHolder.container.setOnClickListener(v -> {
            if (listener != null) {
                if (prefKeyhash.getIsClicked() == 1) {
                    prefKeyhash.setIsClicked(0);
                } else {
                    prefKeyhash.setIsClicked(1);
                }
                listener.onItemClick(v, holder.getAdapterPosition(), 1);
            }
        });
    }

    /**
     * Each position is its own view type, so a holder is reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids equal positions and change whenever the list order changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(final View clickedView, final int position, final int type);
    }

    final class ChipViewHolder extends RecyclerView.ViewHolder {
        TextView chipName;
        RelativeLayout container;

        ChipViewHolder(final View itemView) {
            super(itemView);

            chipName = itemView.findViewById(R.id.chipName);
            container = itemView.findViewById(R.id.container);
        }
    }
}
