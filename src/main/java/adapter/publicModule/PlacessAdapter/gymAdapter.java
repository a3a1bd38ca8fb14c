/*
 * Turns nearby-place results into RecyclerView rows showing name, vicinity, scope, rating and a
 * gym picture fetched with Glide. onCreateViewHolder inflates the shared row layout into a
 * ViewHolder that holds its views, and onBindViewHolder writes one Result into them. Because
 * imageIndex is an adapter field, successive bind calls step it through five picture numbers
 * regardless of position. A separately set OnItemClickListener receives row taps.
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

public class gymAdapter extends RecyclerView.Adapter<gymAdapter.ViewHolder> {

    /**
     * The constructor swaps this for the caller's list and holds on to it.
     */
    private List<Result> items  = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    /**
     * One counter for all rows, kept in 1 to 5 and advanced per bind, so the picture number tracks
     * bind order.
     */
    private int imageIndex = 0;

    public interface OnItemClickListener {
        /**
         * Status is 1 for every tap this adapter reports.
         */
        void onItemClick(int position, View view, int status);
    }

    public gymAdapter(Context context, List<Result> items) {
        this.context  = context;
        this.items   = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public gymAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView adds the row; viewType is unused and all rows
        // share this layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_near_places, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull gymAdapter.ViewHolder holder, int position) {
        Result result = items.get(position);
        holder.nameView.setText(result.getName());
        holder.addressView.setText(result.getVicinity());
        holder.scopeView.setText(result.getScope());

        // A missing rating clears the bar.
        if (result.getRating() != null) {
            // The rating is formatted as a string and parsed back, so 3.5 gives 3.5f.
            holder.ratingBar.setRating(Float.parseFloat("" + result.getRating()));
        } else {
            holder.ratingBar.setRating(0f);
        }
        // Stepped before use: the first bind loads gym picture 1, the fifth loads 5 and resets the
        // counter to 0, and the sixth loads 1.
        imageIndex++;
        String imageUrl = "https://cdn.example/startupweb/uploads/near_by/gym-" + imageIndex + ".png";
        if (imageIndex == 5) {
            imageIndex = 0;
        }
        // The default post image stands in while loading, after a failed load, and for a null
        // model.
        GlideApp
                .with(context)
                .load(imageUrl)
                .placeholder(R.drawable.img_default_post)
                .error(R.drawable.img_default_post)
                .fallback(R.drawable.img_default_post)
                .into(holder.imageView);

        // The bind-time position is captured, while listener is looked up on each tap, so taps are
        // dropped until a listener is set.
        holder.parentLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(position, view, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list; if that list is null this call throws.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position; // Return a unique ID for each item
    }

    /**
     * Caches the row's child views at creation so each bind reuses them.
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
            // The scope text lands in the view with id txtGoogle.
            scopeView = itemView.findViewById(R.id.txtGoogle);
            imageView = itemView.findViewById(R.id.imgImageName);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            parentLayout = itemView.findViewById(R.id.lv_parent);

        }
    }
}
