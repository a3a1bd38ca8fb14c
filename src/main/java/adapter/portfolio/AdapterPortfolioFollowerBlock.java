/*
 * Shows portfolio members as rows with a picture, name and city, and uses a null list entry as a
 * loading row with a progress bar. getItemViewType gives each entry type 0 when it is null and
 * type 1 otherwise. onCreateViewHolder inflates the matching row, and onBindViewHolder fills only
 * follower rows. Taps go to one OnItemClickListener, set after construction, together with the
 * row's current adapter position and a click type. The caller's list is held by reference, so
 * changes the caller makes appear once it notifies the adapter.
 */
package adapter.portfolio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.portfolio.DataFollowerAccessList;

public class AdapterPortfolioFollowerBlock extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is shared with the caller, and a null entry stands for the loading row. The
     * constructor replaces the initial empty list.
     */
    private List<DataFollowerAccessList.PortfolioMemberWithAccess> items = new ArrayList<>();
    /**
     * The listener may stay null. Every click handler checks it first, so taps made before
     * setOnItemClickListener are dropped.
     */
    private OnItemClickListener listener;
    private String portfolioKey = "";
    /**
     * Used only for the Glide loads of profile pictures.
     */
    private final Context context;

    public AdapterPortfolioFollowerBlock(Context context, List<DataFollowerAccessList.PortfolioMemberWithAccess> items,
                                         String portfolioKey) {
        this.context = context;
        this.items = items;
        this.portfolioKey = portfolioKey;
    }

    public void setOnItemClickListener(AdapterPortfolioFollowerBlock.OnItemClickListener mListener) {
        this.listener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 gives the progress row and type 1 gives the follower row, matching
        // getItemViewType.
        switch (viewType) {
            case 0:
                View vh1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_progbar, viewGroup, false);
                return new ProgressHolder(vh1);
            case 1:
                View vh2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_portfolio_follower_block, viewGroup, false);
                return new FollowerHolder(vh2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        if (holder instanceof FollowerHolder) {
            final FollowerHolder followerHolder = (FollowerHolder) holder;
            // Only follower rows reach this branch, so the item at the bound position
            // is non-null.
            final DataFollowerAccessList.PortfolioMemberWithAccess followerItem = items.get(i);
            followerHolder.userName.setText(followerItem.getUserName().trim());
            followerHolder.cityState.setText(followerItem.getUserCity().trim());
            // Glide shows the default user icon while loading, when the load fails, and when the
            // model is null.
            GlideApp.with(context)
                    .load(followerItem.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(followerHolder.userImage);

            // The picture reports click type 0. The row and the reject area both report type 1, so
            // the listener can tell those two apart only by the view argument. The position is
            // read at tap time through getAdapterPosition, so it follows later inserts and
            // removals. It can be NO_POSITION (-1) if the row has just been removed.
            followerHolder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, holder.getAdapterPosition(), 0);
                    }
                }
            });

            followerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, holder.getAdapterPosition(), 1);
                    }
                }
            });

            followerHolder.rejectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, holder.getAdapterPosition(), 1);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The loading row is counted too, because it is a null entry in the list.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gives type 0, the progress row, and any other entry gives type 1. For
        // example, [a, b, null] gives types 1, 1, 0.
        if (items.get(position) == null) {
            return 0;
        }
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the item id.
        return position;
    }

    /**
     * Looks up the four child views once per inflated row, so binding does no view searches.
     */
    final class FollowerHolder extends RecyclerView.ViewHolder {
        ImageView userImage;
        TextView userName;
        TextView cityState;
        RelativeLayout rejectLayout;

        FollowerHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.imgUser);
            userName = itemView.findViewById(R.id.txtUserName);
            cityState = itemView.findViewById(R.id.txtCityState);
            rejectLayout = itemView.findViewById(R.id.relativeReject);
        }
    }

    final class ProgressHolder extends RecyclerView.ViewHolder {
        ProgressHolder(View v) {
            super(v);
        }
    }

    public interface OnItemClickListener {
        /**
         * clickType 0 means the profile picture and 1 means the row or the reject area.
         */
        void onItemClick(View view, int position, int clickType);
    }

}
