/*
 * Fills RecyclerView rows from nearby-place results, showing each name, vicinity, scope and rating
 * with a school picture fetched through Glide. onCreateViewHolder inflates the shared row layout
 * and wraps it in a ViewHolder that caches the child views, and onBindViewHolder copies one Result
 * into those views. The imageIndex field carries across all bind calls and cycles through five
 * picture numbers. Taps on a row are forwarded to an OnItemClickListener if one has been set.
 */
package adapter.publicModule.PlacessAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.publicModule.nearPlaces.Result;

public class SchoolAdapter  extends RecyclerView.Adapter<SchoolAdapter.ViewHolder> {

    /**
     * After construction this holds the caller's own list, not a copy.
     */
    private List<Result> items  = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    /**
     * Shared by all bind calls and runs 1 to 5 before wrapping, so which picture a row gets
     * depends on bind order, not position.
     */
    private int imageIndex = 0;

    public interface OnItemClickListener {
        /**
         * This adapter always sends 1 as the status.
         */
        void onItemClick(int position, View view, int status);
    }

    public SchoolAdapter(Context context, List<Result> items) {
        this.context  = context;
        this.items   = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SchoolAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, but RecyclerView attaches the view, hence false; one
        // layout serves every viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_near_places, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SchoolAdapter.ViewHolder holder, int position) {
        Result result = items.get(position);
        holder.nameView.setText(result.getName());
        holder.addressView.setText(result.getVicinity());
        holder.scopeView.setText(result.getScope());

        // A null rating clears the bar.
        if (result.getRating() != null) {
            // The rating is turned into a string and parsed, so 3.8 becomes 3.8f.
            holder.ratingBar.setRating(Float.parseFloat("" + result.getRating()));
        } else {
            holder.ratingBar.setRating(0f);
        }

        // Raised first, then used: binds 1 to 5 load pictures 1 to 5, and at 5 the counter resets
        // to 0, so bind 6 loads picture 1.
        imageIndex++;
        String imageUrl = "https://cdn.example/startupweb/uploads/near_by/school-" + imageIndex + ".png";
        if (imageIndex == 5) {
            imageIndex = 0;
        }
        // The default post drawable covers the loading, failed-load and null-model cases.
        GlideApp
                .with(context)
                .load(imageUrl)
                .placeholder(R.drawable.img_default_post)
                .error(R.drawable.img_default_post)
                .fallback(R.drawable.img_default_post)
                .into(holder.imageView);

        // The listener is checked when the tap happens, not when the row is bound, so taps before
        // any listener is set do nothing; the position sent is the one from bind time.
        holder.parentLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(position, view, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list given to the constructor.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position; // Return a unique ID for each item
    }

    /**
     * Holds the row's child views so each bind reuses them without another lookup.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView addressView, nameView, scopeView;
        ImageView imageView;
        RatingBar ratingBar;
        LinearLayout parentLayout;

        ViewHolder(View itemView) {
            super(itemView);
            addressView = itemView.findViewById(R.id.txtAddress);
            nameView = itemView.findViewById(R.id.txtName);
            // Scope text goes to the view with id txtGoogle.
            scopeView = itemView.findViewById(R.id.txtGoogle);
            imageView = itemView.findViewById(R.id.imgImageName);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            parentLayout = itemView.findViewById(R.id.lv_parent);

        }
    }
}
