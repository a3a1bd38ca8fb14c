/*
 * Shows suggested communities as RecyclerView rows, each with a logo loaded through Glide and a
 * name. Row taps go to the listener set through setOnItemClickListener, with the holder's current
 * adapter position and type 0. getItemViewType returns 0 for every position, so one holder class
 * and one layout serve all rows.
 */
package adapter.appDashboard;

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

import java.util.ArrayList;
import java.util.List;

import model.appDashboard.DataSuggestionMasterCategory;

public class AdapterBuildCommunityNetwork extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<DataSuggestionMasterCategory.SuggestedCat> communities = new ArrayList<>();

    public AdapterBuildCommunityNetwork(Context context, List<DataSuggestionMasterCategory.SuggestedCat> communities) {
        this.context = context;
        this.communities = communities;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, int type);
    }

    private OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType always returns 0, so only the first case is ever asked for here.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_build_community_network, parent, false);
                return new CommunityViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 0:
                CommunityViewHolder viewHolder = (CommunityViewHolder) holder;
                final DataSuggestionMasterCategory.SuggestedCat community = communities.get(position);

                // The logo URL is trimmed; the default portfolio image shows while loading, when
                // loading fails and when the model is null.
                GlideApp.with(context).load(community.getLogo().trim())
                        .placeholder(R.drawable.img_default_portfolio)
                        .error(R.drawable.img_default_portfolio)
                        .fallback(R.drawable.img_default_portfolio).into(viewHolder.logoImage);
                viewHolder.nameText.setText(community.getName());

                // The listener is replaced on each bind and reads getAdapterPosition() at tap
                // time, so the reported position follows the item when the list shifts.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, holder.getAdapterPosition(), 0);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return communities.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches the logo and name views, so binding does not search the row layout again for each
     * item.
     */
    final class CommunityViewHolder extends RecyclerView.ViewHolder {

        ImageView logoImage;
        TextView nameText;

        CommunityViewHolder(View v) {
            super(v);

            logoImage = v.findViewById(R.id.imgCommunityLogo);
            nameText = v.findViewById(R.id.txtCommunityName);
        }
    }
}
