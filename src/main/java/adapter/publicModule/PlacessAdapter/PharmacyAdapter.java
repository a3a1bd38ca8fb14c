/*
 * Displays nearby pharmacies as RecyclerView rows from row_near_places. onCreateViewHolder
 * inflates each row, and ViewHolder keeps references to its child views. onBindViewHolder copies a
 * Result's name, vicinity, scope and rating into those views. It picks a pharmacy image from a
 * counter shared by all binds and attaches a click handler that calls the listener only if one has
 * been set.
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

public class PharmacyAdapter extends RecyclerView.Adapter<PharmacyAdapter.ViewHolder> {
    private List<Result> results = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * Moves on every bind, not per position, cycling 1 to 5, so which image a row shows depends on
     * bind order.
     */
    private int imageIndex = 0;
    private Context context;

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public PharmacyAdapter(Context context, List<Result> results) {
        this.context = context;
        this.results = results;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public PharmacyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_near_places, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull PharmacyAdapter.ViewHolder holder, final int position) {
        Result result = results.get(position);
        holder.nameView.setText(result.getName());
        holder.addressView.setText(result.getVicinity());
        holder.googleView.setText(result.getScope());
        // A null rating clears the bar, so a recycled holder does not keep the previous row's
        // rating.
        if (result.getRating() != null)
            holder.ratingBar.setRating(Float.parseFloat(result.getRating() + ""));
        else
            holder.ratingBar.setRating(0f);
        // Example: from 0, binds one to five request pharmacy-1 to pharmacy-5; at 5 the counter
        // resets, so the sixth requests pharmacy-1.
        imageIndex++;
        String imageUrl = "https://media.example/uploads/near_by/pharmacy-" + imageIndex + ".png";
        if (imageIndex == 5)
            imageIndex = 0;
        // img_default_post is shown while loading and again if the load fails.
        GlideApp.with(context).load(imageUrl).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post)
                .fallback(R.drawable.img_default_post).into(holder.imageView);

        // The position captured is the one at bind time, and the type passed is always 1.
        holder.parentLayout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, v, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Each id is its position, so ids mark list slots rather than particular Results.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, int type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentLayout;
        TextView nameView, addressView, googleView;
        ImageView imageView;
        RatingBar ratingBar;

        /**
         * Each view is located once per inflated row so binds skip the lookups.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            addressView = (TextView) itemView.findViewById(R.id.txtAddress);
            nameView = (TextView) itemView.findViewById(R.id.txtName);
            googleView = (TextView) itemView.findViewById(R.id.txtGoogle);
            imageView = (ImageView) itemView.findViewById(R.id.imgImageName);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            parentLayout = itemView.findViewById(R.id.lv_parent);
        }
    }

}
