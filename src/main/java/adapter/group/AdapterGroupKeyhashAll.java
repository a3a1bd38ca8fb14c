/*
 * Shows each keyhash entry as a row with its name and reports taps on the whole row to an optional
 * listener with type code 1. The adapter keeps the caller's list object itself, so every bind and
 * count reads the caller's current contents.
 */
package adapter.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.util.ArrayList;

import model.group.DataGroupKeyhash;

public class AdapterGroupKeyhashAll extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<DataGroupKeyhash.AllGroupKeyhashList> items;
    private Context context;
    private AdapterGroupKeyhashAll.OnItemClickListener listener;

    public AdapterGroupKeyhashAll(Context con, ArrayList<DataGroupKeyhash.AllGroupKeyhashList> itemList) {
        items = itemList;
        context = con;
    }

    public void setOnItemClickListener(final AdapterGroupKeyhashAll.OnItemClickListener mItemClickListener) {
        this.listener = mItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_portfolio_keyhash_all, parent, false);
        return new KeyhashAllHolder(view);
    }

    /**
     * Rebinding replaces the click listener left on the holder by its previous bind.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final DataGroupKeyhash.AllGroupKeyhashList dataItem = items.get(position);

        final KeyhashAllHolder keyhashAll = (KeyhashAllHolder) holder;

        keyhashAll.nameText.setText(dataItem.getKeyhashName());

        keyhashAll.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, so later moves are
                // reflected; a removed row reports -1.
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition(), 1);
                }
            }
        });


    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type);
    }

    final class KeyhashAllHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        RelativeLayout mainLayout;

        KeyhashAllHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.chipName);
            mainLayout = (RelativeLayout) view.findViewById(R.id.mainrel);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only recycled into
     * the same position; onCreateViewHolder inflates the same layout whatever the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Ids equal positions, so an item's id shifts when earlier items are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
