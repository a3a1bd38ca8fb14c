/*
 * Shows news channels as rows with a title and a Glide-loaded image, sliding each row in from the
 * bottom the first time a higher position is bound. The highest position animated so far is kept
 * in a field across binds. Taps are passed, with the position and the tapped view, to a listener
 * that may be set at any time.
 */
package adapter.publicModule;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.List;

import model.publicModule.NewsChannelData;

public class NewChannelAdapter extends RecyclerView.Adapter<NewChannelAdapter.ViewHolder> {

    /**
     * Starts at -1, so the first bind of position 0 animates.
     */
    private int lastAnimatedPosition = -1;
    private List<NewsChannelData> items;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private Context context;

    public NewChannelAdapter(Context context, List<NewsChannelData> items) {
        this.context   = context;
        this.items     = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        LinearLayout parent;

        ViewHolder(View view) {
            super(view);
            title   = view.findViewById(R.id.txtGridName);
            image   = view.findViewById(R.id.imgGridImage);
            parent  = view.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;

        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_newschannel_item, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        NewsChannelData channel = items.get(position);
        holder.title.setText(channel.getTitle());

        // trim() runs before Glide sees the address, so a null image string throws here instead of
        // reaching the fallback drawable.
        GlideApp.with(context)
                .load(channel.getImage().trim())
                .placeholder(R.drawable.newv_news_feed_show_img)
                .error(R.drawable.newv_news_feed_show_img)
                .fallback(R.drawable.newv_news_feed_show_img)
                .into(holder.image);

        View itemView = holder.itemView;

        // Only positions beyond the highest one animated so far slide in. Example: after binding 0
        // to 5 the field is 5, so rebinding 3 while scrolling back does not animate, but binding 6
        // does and raises the field to 6.
        if (position > lastAnimatedPosition) {
            itemView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom));
            lastAnimatedPosition = position;
        }

        holder.parent.setOnClickListener(v -> {
            if (listener != null) {
                // Passes the clicked view, which is the row's parent layout.
                listener.onItemClick(position, v);
            }
        });

    }

    @Override
    public int getItemCount() {

            return items.size();
    }
}
