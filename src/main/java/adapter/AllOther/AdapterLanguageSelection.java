/*
 * Binds each language offered by the splash response to a row_language row whose CheckedTextView
 * shows the name and ticks the entry whose isChecked is 1. The list is held as given and the
 * adapter never edits it. To move the tick, the screen changes isChecked in that same list and has
 * the rows rebound. A tap reaches the OnItemClickListener with the tapped view and the row's
 * current adapter position.
 */
package adapter.AllOther;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.quasabex.startupWeb.R;

import java.util.List;

import model.SplashModel;

/**
 * The languages offered on first start, from the splash response; the one marked checked (isChecked
 * 1) shows ticked. A tap reports the row and the screen moves the tick.
 */
public class AdapterLanguageSelection extends RecyclerView.Adapter<AdapterLanguageSelection.ViewHolder> {
    private final Context context;
    /**
     * Kept by reference, so the screen's later changes to these entries are what the next bind
     * draws.
     */
    private final List<SplashModel.LngArray> languages;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AdapterLanguageSelection(Context context, List<SplashModel.LngArray> languages) {
        this.context = context;
        this.languages = languages;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_language, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        SplashModel.LngArray language = languages.get(position);
        holder.languageName.setText(language.getLngName());
        // The tick is written on every bind, so a recycled row never keeps another language's
        // tick; any value but 1 means unticked.
        holder.languageName.setChecked(language.getIsChecked() == 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the holder at tap time, so a row that has moved reports
                // where it is now. Without a listener the tap does nothing.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView languageName;

        ViewHolder(View itemView) {
            super(itemView);
            languageName = itemView.findViewById(R.id.txtLanguageName);
        }
    }
}
