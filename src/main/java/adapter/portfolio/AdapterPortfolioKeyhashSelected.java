/*
 * Shows the chosen keyhashes as chips, each with a close icon. Binding sets the chip text from the
 * item at the position. It also wires the close icon to the listener set through
 * setOnItemClickListener, which receives the tapped view, the current adapter position and click
 * type 1. This adapter never removes items from the list itself.
 */
package adapter.portfolio;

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

import model.portfolio.DataPortfolioKeyhash;

public class AdapterPortfolioKeyhashSelected extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Uses the same item type as the list of all keyhashes, and holds the caller's list by
     * reference.
     */
    private ArrayList<DataPortfolioKeyhash.AllPortfolioKeyhashList> keyhashes;
    private AdapterPortfolioKeyhashSelected.OnItemClickListener listener;
    private Context context;

    public AdapterPortfolioKeyhashSelected(Context context, ArrayList<DataPortfolioKeyhash.AllPortfolioKeyhashList> keyhashes){
        this.keyhashes = keyhashes;
        this.context = context;
    }

    public void setOnItemClickListener(AdapterPortfolioKeyhashSelected.OnItemClickListener mListener) {
        this.listener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v;
        RecyclerView.ViewHolder holder;
        // One layout serves all rows, whatever the view type.
        v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_group_portfolio_keyhash_selected, viewGroup, false);
        holder = new AdapterPortfolioKeyhashSelected.SelectedKeyhashHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        DataPortfolioKeyhash.AllPortfolioKeyhashList keyhash = this.keyhashes.get(i);
        AdapterPortfolioKeyhashSelected.SelectedKeyhashHolder nholder = (AdapterPortfolioKeyhashSelected.SelectedKeyhashHolder) holder;
        nholder.chipName.setText(keyhash.getKeyhashName());

        // Only the close icon is clickable. The position comes from getAdapterPosition at tap
        // time, so it can be NO_POSITION (-1) if the row is already gone.
        nholder.chipClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, holder.getAdapterPosition(), 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return keyhashes.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, and onCreateViewHolder does not use it.
        return i;
    }

    /**
     * Holds the chip's text view and close icon, found once when the row is inflated.
     */
    final class SelectedKeyhashHolder extends RecyclerView.ViewHolder {
        TextView chipName;
        ImageView chipClose;

        SelectedKeyhashHolder(View v) {
            super(v);
            chipName = v.findViewById(R.id.chipName);
            chipClose = v.findViewById(R.id.chipClose);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int clickType);
    }
}
