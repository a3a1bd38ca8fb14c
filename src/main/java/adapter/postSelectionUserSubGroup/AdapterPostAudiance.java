/*
 * Shows each entry of the caller's audience list as a row with a Glide-loaded picture, the name
 * and a remove icon. A tap on that icon goes to the registered listener with the row's current
 * position and code 0. The adapter only reads the list and never removes anything from it, so the
 * caller must remove the entry and then notify the adapter for the chip to go away.
 */
package adapter.postSelectionUserSubGroup;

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

import java.util.List;

import model.localModelData.DataLocalForPostAudiance;

/**
 * The chosen audience of a post (members or sub-groups) as chips: picture, name and a remove icon.
 * The composer and the member picker remove the chip when told of the tap.
 */
public class AdapterPostAudiance extends RecyclerView.Adapter<AdapterPostAudiance.AudienceHolder> {
    private final Context context;
    /**
     * Kept by reference as passed in, so entries the caller adds or removes show here once the
     * adapter is notified.
     */
    private final List<DataLocalForPostAudiance> audiences;
    private OnItemClickListener listener;

    public AdapterPostAudiance(Context context, List<DataLocalForPostAudiance> audiences) {
        this.context = context;
        this.audiences = audiences;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public AudienceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudienceHolder(LayoutInflater.from(context).inflate(R.layout.row_post_audiance_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final AudienceHolder holder, int position) {
        DataLocalForPostAudiance audience = audiences.get(position);
        holder.nameText.setText(audience.getName());
        // The default user icon covers all three cases: placeholder while the load runs, error
        // when it fails, and fallback when the image value is null.
        GlideApp.with(context).load(audience.getImage()).placeholder(R.drawable.img_default_user_icon)
                .error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(holder.image);
        // Code 0: the remove icon was tapped.
        holder.removeImage.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the icon is tapped, not when the row was bound. For a
                // row already leaving the list it is RecyclerView.NO_POSITION (-1), so a listener
                // has to check it before indexing the list.
                listener.onItemClick(v, holder.getAdapterPosition(), 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return audiences.size();
    }

    static final class AudienceHolder extends RecyclerView.ViewHolder {
        final ImageView image, removeImage;
        final TextView nameText;

        AudienceHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgUser);
            nameText = view.findViewById(R.id.txtUserName);
            removeImage = view.findViewById(R.id.imgRemove);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int clickeditem);
    }
}
