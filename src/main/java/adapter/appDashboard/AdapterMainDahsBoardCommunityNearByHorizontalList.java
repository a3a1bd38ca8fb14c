/*
 * Shows nearby community groups as tiles, with an optional trailing "more" tile. A null entry in
 * the item list marks the "more" tile: getItemViewType maps non-null items to 0 and null ones to
 * 1, and onCreateViewHolder and onBindViewHolder branch on that same split between GroupViewHolder
 * and MoreViewHolder. A group tile shows the logo, member count, name, category name, connect
 * state and verified badge, with fixed words taken from Appconstant.localLanguageList. Taps go to
 * the one OnItemClickListener with the adapter position and a type code: 0 for a group tile or its
 * connect button, and 5595 for the "more" tile.
 */
package adapter.appDashboard;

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

import model.appDashboard.DataCommunityListNearBy;

import util.Appconstant;

final class AdapterMainDahsBoardCommunityNearByHorizontalList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The constructor replaces this with the caller's list by reference, so that list may hold
     * nulls, which become "more" tiles.
     */
    private List<DataCommunityListNearBy.NearbyGroupByLocation> items = new ArrayList<>();
    private OnItemClickListener listener;

    public AdapterMainDahsBoardCommunityNearByHorizontalList(Context context, List<DataCommunityListNearBy.NearbyGroupByLocation> items) {
        this.context = context;
        this.items = items;
    }

    public final void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any other view type, but getItemViewType only ever yields 0 or 1.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.row_community_near_by_horizontal_item_dashboard, parent, false);
            viewHolder = new GroupViewHolder(view);

        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_community_portfolio_horizontal_last_item, parent, false);

            viewHolder = new MoreViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position1) {
        // Data is read from the bound position parameter.
        final int position = position1;

        // Branching on the holder class keeps items.get away from null entries: only group holders
        // read their item, and their item is non-null by getItemViewType.
        if (holder instanceof GroupViewHolder) {

            final GroupViewHolder groupViewHolder = ((GroupViewHolder) holder);

            final DataCommunityListNearBy.NearbyGroupByLocation data = items.get(position);

            // loading image with regular url, PLACEHOLDER is default image to be displayed while image is loading
            GlideApp.with(context)
                    .load(data.getLogoImage().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(groupViewHolder.logoImage);

            // The count comes first, then a space, then the localized word for key 902, for
            // example 12 members gives "12 " followed by that text.
            groupViewHolder.memberCount.setText(data.getGroupMembers() + " " + Appconstant.localLanguageList.get(902, ""));
            groupViewHolder.groupName.setText(data.getGroupName());
            groupViewHolder.masterCatName.setText(data.getMaster_cat_name());

            // is_connected equal to 1 picks the connected label and background, and any other
            // value picks the connect ones. Both branches set both, so a recycled holder never
            // keeps the old state.
            if (data.getIs_connected() == 1) {
                groupViewHolder.connectText.setText(Appconstant.localLanguageList.get(899, ""));
                groupViewHolder.connectText.setBackgroundResource(R.drawable.drawable_connected);
            } else {
                groupViewHolder.connectText.setText(Appconstant.localLanguageList.get(898, ""));
                groupViewHolder.connectText.setBackgroundResource(R.drawable.drawable_connect);
            }


            // Shown only when is_verify is exactly 1.
            if (data.getIs_verify() == 1) {
                groupViewHolder.verifiedIcon.setVisibility(View.VISIBLE);

            } else {
                groupViewHolder.verifiedIcon.setVisibility(View.GONE);
            }

            groupViewHolder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition(), 0);
                }
            });


            // The connect button reports the same type 0 as the tile itself, so the listener tells
            // them apart by clickedView.
            groupViewHolder.connectText.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition(), 0);
                }
            });


        } else if (holder instanceof MoreViewHolder) {
            final MoreViewHolder moreViewHolder = ((MoreViewHolder) holder);
            // The "more" label is reset from the localized table on every bind.
            moreViewHolder.moreText.setText(Appconstant.localLanguageList.get(190, ""));
            moreViewHolder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // 5595 marks a tap on the "more" tile.
                    listener.onItemClick(v, holder.getAdapterPosition(), 5595);
                }
            });


        }
    }

    /**
     * Ids equal positions and change whenever the list order changes.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemCount() {
        // Counts the null "more" entries too, since each one is drawn as a tile.
        return items.size();

    }

    @Override
    public final int getItemViewType(int position) {
        // For [g1, g2, null] positions 0 and 1 give 0 and position 2 gives 1, so the third tile is
        // the "more" tile.
        return items.get(position) != null ? 0 : 1;
    }

    /**
     * type is 0 for a group tile or its connect button and 5595 for the "more" tile.
     */
    public interface OnItemClickListener {
        void onItemClick(final View clickedView, final int position, final int type);
    }

    final class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView masterCatName;
        TextView groupName;
        TextView connectText;
        ImageView logoImage;
        TextView memberCount;
        ImageView verifiedIcon;

        GroupViewHolder(@NonNull View view) {
            super(view);
            masterCatName = view.findViewById(R.id.txtMasterCatName);
            groupName = view.findViewById(R.id.txtGroupName);
            logoImage = view.findViewById(R.id.imgMainGroup);
            verifiedIcon = view.findViewById(R.id.imgVerified);
            connectText = view.findViewById(R.id.txtConnect);
            memberCount = view.findViewById(R.id.txtMembertCount);
        }
    }

    final class MoreViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout moreLayout;
        TextView moreText;

        MoreViewHolder(@NonNull View view) {
            super(view);
            moreText = view.findViewById(R.id.txtViewMore);
            moreLayout = view.findViewById(R.id.realtiveViewMore);
        }
    }
}
