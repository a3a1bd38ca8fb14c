/*
 * Shows nearby communities in a RecyclerView, built from a list of NearbyGroupByLocation entries.
 * Each non-null entry becomes a community card and each null entry becomes a "view more" cell.
 * getItemViewType picks the layout for each position, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills it from the same list. All clicks go to the one
 * OnItemClickListener the host sets after construction; until it is set, clicks do nothing.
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

public class AdapterCommunitiesNearBy extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private OnItemClickListener itemClickListener;
    /**
     * The constructor replaces this initial list with the caller's own list reference, so later
     * changes to that list are seen here once the adapter is notified; a null list would make
     * getItemCount throw.
     */
    private List<DataCommunityListNearBy.NearbyGroupByLocation> locations = new ArrayList<>();

    /**
     * The callback receives the clicked view, the adapter position at click time and a type code:
     * 0 for a community card or its connect button, 5595 for the view-more cell.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type);
    }

    public void setOnItemClickListener(final AdapterCommunitiesNearBy.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AdapterCommunitiesNearBy(Context context, List<DataCommunityListNearBy.NearbyGroupByLocation> locations) {
        this.context = context;
        this.locations = locations;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType gives 0 for a non-null entry and 1 for a null one, so these two branches
        // cover every type it produces.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_community_near_by_horizontal_item, parent, false);
            return new CommunityViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_community_portfolio_horizontal_last_item, parent, false);
            return new AdapterCommunitiesNearBy.LastItemViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommunityViewHolder) {
            CommunityViewHolder vh = (CommunityViewHolder) holder;
            // The item is looked up by the bind argument.
            DataCommunityListNearBy.NearbyGroupByLocation currentItem = locations.get(position);
            // The logo URL is trimmed before loading, and the same default community image serves
            // as placeholder, error and fallback drawable.
            GlideApp.with(context)
                    .load(currentItem.getLogoImage().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(vh.logoImage);
            // The member count is followed by a space and a localized label, so 25 members shows
            // "25 " plus that label's text.
            vh.memberCount.setText(currentItem.getGroupMembers() + " " + Appconstant.localLanguageList.get(902, ""));
            vh.groupName.setText(currentItem.getGroupName());
            vh.masterCatName.setText(currentItem.getMaster_cat_name());
            // City and state are joined with " ,", so city "Pune" and state "Maharashtra" show as
            // "Pune ,Maharashtra".
            vh.location.setText(currentItem.getCityName() + " ," + currentItem.getStateName());

            // Only is_connected == 1 shows the connected label and background; 0 or any other
            // value shows connect. Both branches set text and background, so a recycled holder
            // never keeps the previous item's state.
            if (currentItem.getIs_connected() == 1) {
                vh.connectButton.setText(Appconstant.localLanguageList.get(899, ""));
                vh.connectButton.setBackgroundResource(R.drawable.drawable_connected);
            } else {
                vh.connectButton.setText(Appconstant.localLanguageList.get(898, ""));
                vh.connectButton.setBackgroundResource(R.drawable.drawable_connect);
            }
            // The icon is hidden explicitly in the else branch because the holder may have been
            // recycled from a verified item.
            if (currentItem.getIs_verify() == 1) {
                vh.verifiedIcon.setVisibility(View.VISIBLE);
            } else {
                vh.verifiedIcon.setVisibility(View.GONE);
            }

            // Listeners are reattached on every bind. The position is read with getAdapterPosition
            // at click time, so it reflects moves made since binding, and it is
            // RecyclerView.NO_POSITION (-1) if the item has been removed.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, holder.getAdapterPosition(), 0);
                    }
                }
            });
            // The connect button reports the same type 0 as the whole card, so the listener has to
            // tell the two apart by the view argument.
            vh.connectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, holder.getAdapterPosition(), 0);
                    }
                }
            });

        } else if (holder instanceof AdapterCommunitiesNearBy.LastItemViewHolder) {
            AdapterCommunitiesNearBy.LastItemViewHolder vh = (AdapterCommunitiesNearBy.LastItemViewHolder) holder;
            vh.viewMore.setText(Appconstant.localLanguageList.get(190, ""));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // Type 5595 lets the listener tell the view-more cell apart from community
                        // cards, which report 0.
                        itemClickListener.onItemClick(view, holder.getAdapterPosition(), 5595);
                    }
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry works as a marker for the view-more cell: for a list [A, B, null] the types
        // are 0, 0, 1, so the third cell renders as view more.
        if (locations.get(position) != null) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes whenever items are inserted or
        // removed before it.
        return position;
    }

    /**
     * Looks up the card's views once per inflated row so that each bind only sets their content.
     */
    final class CommunityViewHolder extends RecyclerView.ViewHolder {
        TextView masterCatName, groupName, location, connectButton, memberCount;
        ImageView logoImage, verifiedIcon;

        CommunityViewHolder(View v) {
            super(v);
            masterCatName = v.findViewById(R.id.txtMasterCatName);
            groupName = v.findViewById(R.id.txtGroupName);
            logoImage = v.findViewById(R.id.imgMainGroup);
            verifiedIcon = v.findViewById(R.id.imgVerified);
            location = v.findViewById(R.id.txtLocation);
            connectButton = v.findViewById(R.id.txtConnect);
            memberCount = v.findViewById(R.id.txtMembertCount);
        }
    }


    final class LastItemViewHolder extends RecyclerView.ViewHolder {
        TextView viewMore;
        RelativeLayout viewMoreLayout;

        LastItemViewHolder(View v) {
            super(v);
            viewMore = v.findViewById(R.id.txtViewMore);
            viewMoreLayout = v.findViewById(R.id.realtiveViewMore);

        }
    }

}
