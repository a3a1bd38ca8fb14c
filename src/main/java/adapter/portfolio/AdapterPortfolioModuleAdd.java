/*
 * Lists modules, each with an image, name, short description, a localized join text and an info
 * icon that appears only when the module has a guide. It has one row layout and its own ViewHolder
 * type, so it needs no view-type logic. Taps on the join text report click type 0 and taps on the
 * info icon report type 1. Both go to the listener from setOnItemClickListener with the current
 * adapter position.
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

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.portfolio.DataPortfolioUnListModule;

import util.Appconstant;

public class AdapterPortfolioModuleAdd extends RecyclerView.Adapter<AdapterPortfolioModuleAdd.ViewHolder> {

    private final Context context;
    /**
     * The constructor replaces this empty list with the caller's list, held by reference.
     */
    private List<DataPortfolioUnListModule.UnlistPortfolioModule> modules = new ArrayList<>();
    private OnItemClickListener listener;

    public AdapterPortfolioModuleAdd(Context context,
                                     List<DataPortfolioUnListModule.UnlistPortfolioModule> modules) {
        this.context = context;
        this.modules = modules;
    }

    public void setOnItemClickListener(AdapterPortfolioModuleAdd.OnItemClickListener mListener) {
        this.listener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v;
        AdapterPortfolioModuleAdd.ViewHolder holder;
        // A single layout is used for all rows.
        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_group_module_add_item, viewGroup, false);
        holder = new AdapterPortfolioModuleAdd.ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // The position for the data is the bind argument. The click handlers read the holder's
        // adapter position at tap time, so they stay correct after rows move.
        final int adapterPosition = position;
        DataPortfolioUnListModule.UnlistPortfolioModule data = this.modules.get(adapterPosition);

        // Glide shows the default module image while loading, when the load fails, and when the
        // model is null.
        GlideApp.with(this.context)
                .load(data.getImage().trim())
                .placeholder(R.drawable.img_default_module)
                .error(R.drawable.img_default_module)
                .fallback(R.drawable.img_default_module)
                .into(holder.moduleImage);

        holder.nameText.setText(data.getName().trim());
        holder.subDescText.setText(data.getShortDesc());
        // The join text comes from the localized table at key 274, or is empty if the key is
        // missing.
        holder.joinText.setText(Appconstant.localLanguageList.get(274, ""));

        holder.joinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, holder.getAdapterPosition(), 0);
                }
            }
        });

        // A non-empty guide shows the info icon and an empty one hides it. Both branches set
        // visibility, because a recycled row may carry the previous state.
        if (!data.getGuide().equalsIgnoreCase("")) {
            holder.infoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.infoIcon.setVisibility(View.GONE);
        }

        // The handler is attached even when the icon is hidden. A view set to GONE cannot be
        // tapped, so only rows with a guide report click type 1.
        holder.infoIcon.setOnClickListener(new View.OnClickListener() {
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
        return modules.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView moduleImage;
        TextView nameText;
        TextView subDescText;
        TextView createdDateText;
        TextView joinText;
        ImageView infoIcon;

        ViewHolder(View itemView) {
            super(itemView);
            moduleImage = itemView.findViewById(R.id.imgModuleImage);
            nameText = itemView.findViewById(R.id.txtModuleName);
            subDescText = itemView.findViewById(R.id.txtModuleSubDesc);
            createdDateText = itemView.findViewById(R.id.txtCretedDate);
            joinText = itemView.findViewById(R.id.txtJoin);
            infoIcon = itemView.findViewById(R.id.imgInfo);

        }
    }

    public interface OnItemClickListener {
        /**
         * clickType 0 means the join text and 1 means the info icon.
         */
        void onItemClick(View view, int position, int clickType);
    }
}
