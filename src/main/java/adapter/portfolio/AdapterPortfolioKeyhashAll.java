/*
 * Lists every portfolio keyhash as a tappable chip that shows its name. The caller passes the list
 * and later sets an OnItemClickListener. A tap on a chip's main layout reports the view, the row's
 * current position and click type 1. Every row uses the same layout, whatever its view type.
 */
package adapter.portfolio;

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

import model.portfolio.DataPortfolioKeyhash;

public class AdapterPortfolioKeyhashAll  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the caller. Each bind looks up the item by position.
     */
    private ArrayList<DataPortfolioKeyhash.AllPortfolioKeyhashList> keyhashes;
    private OnItemClickListener listener;
    private Context context;

    public AdapterPortfolioKeyhashAll(Context context, ArrayList<DataPortfolioKeyhash.AllPortfolioKeyhashList> keyhashes){
        this.keyhashes = keyhashes;
        this.context = context;
    }

    public void setOnItemClickListener(AdapterPortfolioKeyhashAll.OnItemClickListener mListener) {
        this.listener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v;
        RecyclerView.ViewHolder holder;
        // Ignores the view type and always inflates the chip layout.
        v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_group_portfolio_keyhash_all, viewGroup, false);
        holder = new KeyhashHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        DataPortfolioKeyhash.AllPortfolioKeyhashList keyhash = this.keyhashes.get(i);
        KeyhashHolder nholder = (KeyhashHolder) holder;
        nholder.chipName.setText(keyhash.getKeyhashName());
        // The position is read at tap time instead of capturing i, so it stays right after the
        // list changes. Only click type 1 is ever sent.
        nholder.mainLayout.setOnClickListener(new View.OnClickListener() {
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
        // Returns the position itself, so each row has its own view type. onCreateViewHolder
        // ignores that type.
        return i;
    }

    final class KeyhashHolder extends RecyclerView.ViewHolder {
        TextView chipName;
        RelativeLayout mainLayout;

        KeyhashHolder(View v) {
            super(v);
            chipName = v.findViewById(R.id.chipName);
            mainLayout = v.findViewById(R.id.mainrel);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int clickType);
    }
}
