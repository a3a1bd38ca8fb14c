/*
 * Binds each language entry to a row_language row whose CheckedTextView shows the name and a tick
 * when isChecked equals 1. The adapter keeps the list it was given and never changes a flag
 * itself. To move the tick, the screen changes the isChecked values in that same list and has the
 * rows rebound. Each tap goes back through the OnItemClickListener set with
 * setOnItemClickListener, with the tapped view and the row's adapter position.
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

import model.group.DataLanguageList;

/**
 * The app's languages on the change-language screen; the one marked checked (isChecked 1) shows
 * ticked. A tap reports the row and the screen moves the tick.
 */
public class AdapterChangeLanguage extends RecyclerView.Adapter<AdapterChangeLanguage.ViewHolder> {
    private final Context context;
    /**
     * Stored as passed, so edits the screen makes to these entries show up at the next bind.
     */
    private final List<DataLanguageList.LanguageName> languages;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AdapterChangeLanguage(Context context, List<DataLanguageList.LanguageName> languages) {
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
        DataLanguageList.LanguageName language = languages.get(position);
        holder.languageName.setText(language.getLngName());
        // Any value other than 1, such as 0, leaves the row unticked. The tick is set on every
        // bind because a reused row would otherwise keep the previous language's state.
        holder.languageName.setChecked(language.getIsChecked() == 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not captured at bind, so it follows
                // rows that have shifted. A tap before a listener is set is ignored.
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
