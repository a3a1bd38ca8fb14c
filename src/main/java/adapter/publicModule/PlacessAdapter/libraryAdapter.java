/*
 * Displays nearby-place results as RecyclerView rows, filling in name, vicinity, scope, rating and
 * a library picture loaded through Glide. RecyclerView inflates rows through onCreateViewHolder,
 * whose ViewHolder stores the child views, and fills them through onBindViewHolder from the Result
 * at each position. imageIndex is state shared by every bind call and rotates through five picture
 * numbers. Taps are forwarded to an OnItemClickListener when one has been set.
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

public class libraryAdapter  extends RecyclerView.Adapter<libraryAdapter.ViewHolder> {

    /**
     * Takes on the caller's list in the constructor; the adapter reads that same list.
     */
    private List<Result> items  = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    /**
     * Shared across rows and advanced once per bind, staying in 1 to 5, so a row's picture follows
     * bind order, not its position.
     */
    private int imageIndex = 0;

    public interface OnItemClickListener {
        /**
         * Every tap this adapter reports has status 1.
         */
        void onItemClick(int position, View view, int status);
    }

    public libraryAdapter(Context context, List<Result> items) {
        this.context  = context;
        this.items   = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public libraryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView handles attaching the row, so false is passed; the single layout is used
        // for every viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_near_places, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull libraryAdapter.ViewHolder holder, int position) {
        Result result = items.get(position);
        holder.nameView.setText(result.getName());
        holder.addressView.setText(result.getVicinity());
        holder.scopeView.setText(result.getScope());

        // Without a rating the bar is cleared.
        if (result.getRating() != null) {
            // A rating of 2.7 is turned into "2.7" and parsed to 2.7f.
            holder.ratingBar.setRating(Float.parseFloat("" + result.getRating()));
        } else {
            holder.ratingBar.setRating(0f);
        }

        // Incremented first, so binds 1 through 5 use pictures 1 through 5; reaching 5 resets the
        // counter to 0, and bind 6 uses picture 1.
        imageIndex++;
        String imageUrl = "https://cdn.example/startupweb/uploads/near_by/library-" + imageIndex + ".png";
        if (imageIndex == 5) {
            imageIndex = 0;
        }
        // The default post drawable appears while loading, on error, and when the model is null.
        GlideApp
                .with(context)
                .load(imageUrl)
                .placeholder(R.drawable.img_default_post)
                .error(R.drawable.img_default_post)
                .fallback(R.drawable.img_default_post)
                .into(holder.imageView);

        // The lambda keeps the position from bind time and checks listener at tap time, so nothing
        // happens until a listener is set.
        holder.parentLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(position, view, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the size of the constructor's list, and throws if that list is null.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position; // Return a unique ID for each item
    }

    /**
     * Finds the row's child views once so later binds skip the lookup.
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
            // The view with id txtGoogle receives the scope text.
            scopeView = itemView.findViewById(R.id.txtGoogle);
            imageView = itemView.findViewById(R.id.imgImageName);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            parentLayout = itemView.findViewById(R.id.lv_parent);

        }
    }
}
