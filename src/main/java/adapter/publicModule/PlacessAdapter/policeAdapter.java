/*
 * Shows nearby-place results as rows with name, vicinity, scope text, a rating and an image, and
 * passes row taps to a listener. The constructor stores the caller's list itself, so the item
 * count and bound data follow that list, and the caller must notify the adapter after changing it.
 * Row images do not come from the results. Each bind takes the next of five numbered image URLs
 * from a counter the adapter keeps across all rows.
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

public class policeAdapter extends RecyclerView.Adapter<policeAdapter.ViewHolder> {

    private Context context;
    private List<Result> places = new ArrayList<>();
    /**
     * Counts binds, not positions. It picks the image number and is shared by every ViewHolder
     * this adapter binds.
     */
    private int counter=0;
    private policeAdapter.OnItemClickListener onItemClickListener;

    public policeAdapter(Context context, List<Result> places)
    {
        this.context=context;
        this.places=places;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public policeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself. Passing the
        // parent still applies its layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_near_places, viewGroup, false);
        return new policeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        Result bean = places.get(i);
        viewHolder.nameView.setText(bean.getName());
        viewHolder.addressView.setText(bean.getVicinity());
        viewHolder.googleView.setText(bean.getScope());
        // Rating is only set when present. It is turned into text and parsed as a float, and a null
        // rating clears the bar.
        if (bean.getRating()!= null) {
            viewHolder.ratingBar.setRating(Float.parseFloat("" + bean.getRating()));
        } else {
            viewHolder.ratingBar.setRating(0);
        }

        // cycles through the images police-1 .. police-5
        counter++;
        String img="https://assets.example/uploads/near_by/police-"+counter+".png";
        // The reset runs after the URL is built, so police-5 is still used. Binds one to five load
        // images 1 to 5, and the sixth bind starts again at 1. The count moves per bind, so a row
        // that is scrolled away and bound again may show a different image.
        if (counter == 5){
            counter=0;
        }
        // Glide shows the default post drawable while loading, on a load error, and when the URL
        // is null.
        GlideApp.with(context)
                .load(img)
                .placeholder(R.drawable.img_default_post)
                .error(R.drawable.img_default_post)
                .fallback(R.drawable.img_default_post)
                .into(viewHolder.imageView);

        // The listener gets the position captured at bind time and a view type fixed at 1. The
        // listener field is read at tap time, so setting it after binding still takes effect.
        viewHolder.parentLayout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(i, view,1);
            }

        });


    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions. Stable ids are not turned on here, so RecyclerView does not use
        // these ids for change tracking.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view,int viewType);
    }

    /**
     * Looks up the row's views once at creation, so binding reuses them instead of searching the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView addressView;
        TextView googleView;
        ImageView imageView;
        RatingBar ratingBar;
        LinearLayout parentLayout;

        ViewHolder(View itemView) {
            super(itemView);
            addressView = itemView.findViewById(R.id.txtAddress);
            nameView = itemView.findViewById(R.id.txtName);
            googleView = itemView.findViewById(R.id.txtGoogle);
            imageView = itemView.findViewById(R.id.imgImageName);
            ratingBar=itemView.findViewById(R.id.ratingBar);
            parentLayout=itemView.findViewById(R.id.lv_parent);

        }
    }
}
