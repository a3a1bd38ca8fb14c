/*
 * Shows languages as chips whose look depends on whether the user holds each one. A userLanguageId
 * of 0 gives black text on the normal rounded background, and any other value gives white text on
 * the selected background. Every position has its own view type, while onCreateViewHolder always
 * inflates the chip layout shared with the hobby and interest adapters. The list passed to the
 * constructor is kept as given and read directly.
 */
package adapter.userProfile;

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

import model.userProfile.DataGetSkillIntestHobby;

public class AdapterUserProfileLanguage extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be non-null because getItemCount reads its size.
     */
    private ArrayList<DataGetSkillIntestHobby.LanguageList> languages;
    private LanguageClickListener clickListener;
    private Context context;

    public AdapterUserProfileLanguage(Context context, ArrayList<DataGetSkillIntestHobby.LanguageList> languages) {
        this.languages = languages;
        this.context = context;
    }

    public void setOnItemClickListener(LanguageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    final class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView chipName;
        RelativeLayout relativeLayout;

        LanguageViewHolder(View v) {
            super(v);
            chipName = v.findViewById(R.id.chipName);
            relativeLayout = v.findViewById(R.id.relativeMain);
        }
    }

    /**
     * Each position reports its own view type, so a holder is only reused for that same position;
     * onCreateViewHolder ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_user_profile_chip_hobby_common, parent, false);
        return new LanguageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts below hold because onCreateViewHolder only creates LanguageViewHolder.
        final DataGetSkillIntestHobby.LanguageList data = languages.get(position);
        ((LanguageViewHolder) holder).chipName.setText(data.getLanguageName());

        // Both branches set the text colour and the background, so a rebound chip never keeps the
        // other state's look. For example, userLanguageId 0 gives the normal style and 3 gives the
        // selected style.
        if (data.getUserLanguageId() == 0) {
            ((LanguageViewHolder) holder).chipName.setTextColor(Color.parseColor("#000000"));
            ((LanguageViewHolder) holder).relativeLayout.setBackgroundResource(R.drawable.rounded_hobby_normal);
        } else {
            ((LanguageViewHolder) holder).chipName.setTextColor(Color.parseColor("#FFFFFF"));
            ((LanguageViewHolder) holder).relativeLayout.setBackgroundResource(R.drawable.rounded_hobby_selected);
        }

        // The listener interface declares no callback, so a click only reads the position.
        ((LanguageViewHolder) holder).itemView.setOnClickListener(view -> {
            // With no listener set, the tap does nothing at all.
            if (clickListener != null)
                holder.getAdapterPosition();
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    /**
     * Ids equal positions, so they shift when earlier items change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Package-private with no methods, so only classes in this package can supply one, and its
     * only effect is that the tap handler reads the position.
     */
    interface LanguageClickListener {
    }
}
