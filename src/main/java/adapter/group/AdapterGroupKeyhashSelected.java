/*
 * Shows the selected keyhash entries as rows with a name and a close icon, and reports taps on the
 * close icon, not on the rest of the row, to an optional listener with type code 1. The caller's
 * list object is kept as is and read on every bind and count, so changes the caller makes to that
 * list are what later binds and counts see.
 */
package adapter.group;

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

import model.group.DataGroupKeyhash;

public class AdapterGroupKeyhashSelected extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<DataGroupKeyhash.AllGroupKeyhashList> items;
    private Context context;
    private AdapterGroupKeyhashSelected.OnItemClickListener listener;

    public AdapterGroupKeyhashSelected(Context con, ArrayList<DataGroupKeyhash.AllGroupKeyhashList> itemList) {
        items = itemList;
        context = con;
    }

    public void setOnItemClickListener(final AdapterGroupKeyhashSelected.OnItemClickListener mItemClickListener) {
        this.listener = mItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_portfolio_keyhash_selected, parent, false);
        return new KeyhashSelectedHolder(view);
    }

    /**
     * Each bind replaces the close icon's listener from the holder's earlier bind.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final DataGroupKeyhash.AllGroupKeyhashList dataItem = items.get(position);

        final KeyhashSelectedHolder keyhashSelected = (KeyhashSelectedHolder) holder;

        keyhashSelected.nameText.setText(dataItem.getKeyhashName());

        keyhashSelected.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time so the position follows any moves since bind; it is -1 once
                // the row is removed, and nothing is sent without a listener.
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition(), 1);
                }
            }
        });


    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type);
    }

    final class KeyhashSelectedHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView closeImage;

        KeyhashSelectedHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.chipName);
            closeImage = (ImageView) view.findViewById(R.id.chipClose);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each position is its own view type, so holders are never shared between positions; the type
     * does not change which layout is inflated.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
