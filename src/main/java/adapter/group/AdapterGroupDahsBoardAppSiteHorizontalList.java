/*
 * Adapts a list of portfolio search entries into a RecyclerView, where each null entry becomes a
 * "create" tile and every other entry shows a company name, a city name and a logo.
 * getItemViewType picks a type code. onCreateViewHolder turns that code into a layout and holder,
 * and onBindViewHolder fills the holder by its class. Clicks go to an optional listener with the
 * current adapter position and a code that tells a data tile (8000) from a create tile (20361).
 */
package adapter.group;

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

import model.module.DataAllPortfolioForBusinessDir;

public class AdapterGroupDahsBoardAppSiteHorizontalList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Codes returned by getItemViewType: 0, 5 and 6 choose among three data-tile layouts, and 7
     * chooses the create-tile layout.
     */
    private static final int CATEGORY_MORE_ITEM = 0;
    private static final int CATEGORY_MORE_ITEM_ONE= 5;
    private static final int CATEGORY_MORE_ITEM_TWO= 6;
    private static final int CREATE_ITEM = 7;
    private final Context context;
    /**
     * The constructor keeps the caller's list reference, so a null entry anywhere in it is shown
     * as a create tile.
     */
    private List<DataAllPortfolioForBusinessDir.MixPortfolioSearchList> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public AdapterGroupDahsBoardAppSiteHorizontalList(Context context, List<DataAllPortfolioForBusinessDir.MixPortfolioSearchList> items) {
        this.context = context;
        this.items =items;
        // Stable IDs here are just positions (see getItemId), so an ID follows the slot, not the
        // entry.
        setHasStableIds(true);
    }

    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every data type shares GroupViewHolder and differs only in layout, so each of those
        // three layouts must define the view IDs that holder looks up.
        if (viewType == CATEGORY_MORE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_group_dashboard_appsite_more_item, parent, false);
            return new GroupViewHolder(v);
        } else if (viewType == CATEGORY_MORE_ITEM_ONE) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_group_dashboard_appsite_one_item, parent, false);
            return new GroupViewHolder(v);
        } else if (viewType == CATEGORY_MORE_ITEM_TWO) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_group_dashboard_appsite_two_item, parent, false);
            return new GroupViewHolder(v);
        } else if (viewType == CREATE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_group_dashboard_appsite_create_item, parent, false);
            return new PlaceholderViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupViewHolder) {
            GroupViewHolder groupHolder = (GroupViewHolder) holder;

            // Only non-null entries reach this branch, because a null entry is typed CREATE_ITEM
            // and gets a PlaceholderViewHolder.
            DataAllPortfolioForBusinessDir.MixPortfolioSearchList item = items.get(position);
            groupHolder.groupName.setText(item.getCompanyName().trim());
            groupHolder.memberCount.setText(item.getCityName());

            // The default community image is shown while the logo loads, if loading fails, and if
            // the model is null.
            GlideApp.with(context).load(item.getLogoImage().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(groupHolder.groupImage);

            // The listener field is read at click time, so a listener set after binding still gets
            // the click. getAdapterPosition reports where the row is now, even if it has shifted
            // since binding.
            groupHolder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition(), 8000);
                }
            });

        }else if (holder instanceof PlaceholderViewHolder) {
            PlaceholderViewHolder placeholderHolder = (PlaceholderViewHolder) holder;

            items.get(position);

            // The create tile reports code 20361 so the listener can tell it apart from a data
            // tile's 8000.
            placeholderHolder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition(), 20361);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count includes null create entries, which are rows like any other.
        return items.size();
    }

    /**
     * A null entry is the create tile. Every other row's type depends only on the list size, so
     * those rows share a layout. For example, 2 items give type 5 (one_item layout), 3 items give
     * type 6 (two_item layout), and any other count gives type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) == null)
        {
            return CREATE_ITEM;

        }
        else if (items.size()==2)
        {
            return CATEGORY_MORE_ITEM_ONE;

        }
        else if (items.size()==3)
        {
            return CATEGORY_MORE_ITEM_TWO;

        }
        else
            return CATEGORY_MORE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        // With stable IDs on, this ties each ID to a position. Entries that swap places keep their
        // old IDs' slots.
        return position;
    }

    public interface OnItemClickListener {
        /**
         * groupItem receives 8000 for a data tile and 20361 for a create tile.
         */
        void onItemClick(View view, int position, int groupItem);
    }

    /**
     * Finds the views of a data tile once per holder, so binding needs no further lookups.
     */
    final class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView groupName, memberCount, newPostCount;
        ImageView groupImage;

        GroupViewHolder(View v) {
            super(v);
            groupName = v.findViewById(R.id.txtGroupName);
            memberCount = v.findViewById(R.id.txtMemberCount);
            newPostCount = v.findViewById(R.id.txtNewPostCount);
            groupImage = v.findViewById(R.id.imgGroupImage);
        }
    }

    /**
     * The create tile binds no data, and only its whole item view takes clicks.
     */
    final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        protected PlaceholderViewHolder(View v) {
            super(v);
        }
    }
}
