/*
 * Shows portfolio modules as a list of cards, each with the module name, an image and a count
 * badge that appears only when the count is positive. onCreateViewHolder inflates the same row
 * layout for every position, and onBindViewHolder fills it from the entry at that position. It
 * also wires three tap targets to the single OnItemClickListener. That listener field is read when
 * a tap happens, so it can be set after the adapter is attached.
 */
package adapter.portfolio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.portfolio.DataPortfolioModules;

public class PortfolioModuleListAdapter extends RecyclerView.Adapter<PortfolioModuleListAdapter.ViewHolder> {

    private final Context context;
    /**
     * Keeps the caller's list by reference; every entry is read without a null check, so entries
     * must be non-null.
     */
    private List<DataPortfolioModules.PortfolioModuleArray> reviews = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called; the click handlers skip the callback while it
     * is null.
     */
    private OnItemClickListener onItemClickListener;

    public PortfolioModuleListAdapter(Context context, List<DataPortfolioModules.PortfolioModuleArray> reviews) {
        this.context = context;
        this.reviews = reviews;
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_portfolio_module_list_item, viewGroup, false);
        return new ViewHolder(view);

    }

    /**
     * The lint suppression covers the use of position; the handlers below call getAdapterPosition
     * at tap time instead, because a row can move without being rebound.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        int modulePosition = position;
        final DataPortfolioModules.PortfolioModuleArray item = reviews.get(modulePosition);

        holder.nameText.setText(item.getModuleName().trim());

        // A count of 3 shows the badge with "3", while 0 or a negative count hides it. The text is
        // set in both branches so a recycled row never keeps an older count. Joining the count to
        // "" makes a String, so setText treats it as text and not as a resource id.
        if (item.getModulePostCount() > 0) {
            holder.newPostCountText.setVisibility(View.VISIBLE);
            holder.newPostCountText.setText("" + item.getModulePostCount());

        } else {
            holder.newPostCountText.setVisibility(View.GONE);
            holder.newPostCountText.setText("" + item.getModulePostCount());

        }

        // The default module image covers loading, a failed load and a null source alike.
        GlideApp.with(context)
                .load(item.getPortfolioCatImage().trim())
                .placeholder(R.drawable.img_default_module)
                .error(R.drawable.img_default_module)
                .fallback(R.drawable.img_default_module)
                .into(holder.moduleImage);


        // The row, its card and its parent layout each report the same position, and the listener
        // receives the view that was tapped, which is how it can tell them apart.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });

        holder.cardMainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they stay with the slot rather than with the module in it.
        return position;
    }

    /**
     * Finds the five child views once per inflated row, so rebinding only sets data.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView nameText;
        ImageView moduleImage;
        TextView newPostCountText;
        CardView cardMainCard;
        RelativeLayout parentLayout;

        ViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.txtGridName);
            moduleImage = view.findViewById(R.id.imgGridImage);
            newPostCountText = view.findViewById(R.id.txtNewPostCount);
            cardMainCard = view.findViewById(R.id.cardMainCard);
            parentLayout = view.findViewById(R.id.lyt_parent);

        }

    }

    public interface OnItemClickListener {
        /**
         * view is whichever of the three tap targets was touched, and position is the adapter
         * position when the tap happened.
         */
        void onItemClick(View view, int position);
    }



}
