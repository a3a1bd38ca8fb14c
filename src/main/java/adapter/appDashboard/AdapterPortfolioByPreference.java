/*
 * Backs a list of portfolios built from DataPortfolioByPreference.PortfolioByKeyhash entries, with
 * a null entry shown as a "view more" tile. Type-0 rows use PortfolioHolder and show the logo,
 * follower count, company name, category, city and state, a verified badge, and a follow button
 * whose text and background follow getIsFollowing. Type-1 rows use the shared view-more layout.
 * Taps go to the OnItemClickListener with code 0 for a portfolio tile, 1 for its follow button and
 * 5595 for the view-more tile, along with the position read at tap time.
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

import model.appDashboard.DataPortfolioByPreference;

import util.Appconstant;

public class AdapterPortfolioByPreference extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener listener;
    /**
     * The constructor replaces this with the caller's list without copying it, so changes by the
     * caller need a notify call before they show.
     */
    private List<DataPortfolioByPreference.PortfolioByKeyhash> items = new ArrayList<>();
    private final Context context;

    // Constructor
    public AdapterPortfolioByPreference(Context context, List<DataPortfolioByPreference.PortfolioByKeyhash> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id identifies a slot rather than a portfolio.
        return position;
    }

    @Override
    public int getItemViewType(final int position) {

        // A null entry stands for the view-more tile and a non-null entry for a portfolio.
        // onCreateViewHolder and onBindViewHolder both branch on this split.
        if (this.items.get(position) != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // vh stays null only for a type other than 0 or 1, and getItemViewType never returns such
        // a type.
        RecyclerView.ViewHolder vh = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_portfolio_by_preference_horizontal_item, parent, false);
            vh = new PortfolioHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_community_portfolio_horizontal_last_item, parent, false);
            vh = new ViewMoreHolder(view);
        }
        return vh;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position, int itemType);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PortfolioHolder) {
            PortfolioHolder portfolioHolder = (PortfolioHolder) holder;
            // Only non-null entries get here, since a PortfolioHolder exists only for type 0.
            final DataPortfolioByPreference.PortfolioByKeyhash item = items.get(position);

            // trim() requires a non-null logo URL. The default image covers the time while the
            // logo loads and a failed load.
            GlideApp.with(context).load(item.getLogoImage().trim())
                    .placeholder(R.drawable.img_default_portfolio)
                    .error(R.drawable.img_default_portfolio)
                    .fallback(R.drawable.img_default_portfolio)
                    .into(portfolioHolder.mainImage);

            // The follower count comes first and the label fetched by key 903 follows after a
            // space. A count of 12 gives "12 " followed by that label.
            portfolioHolder.members.setText(item.getPortfolioFollowers() + " " + Appconstant.localLanguageList.get(903,""));
            portfolioHolder.portfolioName.setText(item.getCompanyName());
            portfolioHolder.masterCatName.setText(item.getMaster_cat_name());
            // Gives "city ,state", for example "Pune ,Maharashtra". A null part prints as "null".
            portfolioHolder.location.setText(item.getCityName() + " ," + item.getStateName());
            // Only the value 1 shows the badge, and any other value hides it. Both branches set
            // the visibility, so a recycled holder never keeps the badge from its previous item.
            if (item.getIsVerify() == 1) {
                portfolioHolder.verifiedImage.setVisibility(View.VISIBLE);
            } else {
                portfolioHolder.verifiedImage.setVisibility(View.GONE);
            }

            // Only 1 counts as following. Both the text and the background drawable are switched
            // in each branch, so a reused holder carries nothing over from its previous item.
            if (item.getIsFollowing() == 1) {
                portfolioHolder.connect.setText(Appconstant.localLanguageList.get(901,""));
                portfolioHolder.connect.setBackgroundResource(R.drawable.drawable_following);
            } else {
                portfolioHolder.connect.setText(Appconstant.localLanguageList.get(900,""));
                portfolioHolder.connect.setBackgroundResource(R.drawable.drawable_follow);
            }

            portfolioHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // getAdapterPosition is read at tap time, so the position reflects inserts
                        // and removals since binding and is RecyclerView.NO_POSITION once the row
                        // has been removed.
                        listener.onItemClick(view, holder.getAdapterPosition(), 0);
                    }
                }
            });

            portfolioHolder.connect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, holder.getAdapterPosition(), 1);
                    }
                }
            });
        } else if (holder instanceof ViewMoreHolder) {
            ViewMoreHolder viewMoreHolder = (ViewMoreHolder) holder;

            viewMoreHolder.viewMoreText.setText(Appconstant.localLanguageList.get(190,""));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The code 5595 marks a tap on the view-more tile, apart from codes 0 and
                        // 1 for portfolio tiles.
                        listener.onItemClick(view, holder.getAdapterPosition(), 5595);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the portfolio tile's views, found by id once per inflated row.
     */
    final class PortfolioHolder extends RecyclerView.ViewHolder {

        TextView portfolioName, location, members, connect, masterCatName;
        ImageView mainImage, verifiedImage;

        PortfolioHolder(View view) {
            super(view);

            portfolioName = view.findViewById(R.id.txtPortfolioName);
            mainImage = view.findViewById(R.id.imgMainPortfolio);
            verifiedImage = view.findViewById(R.id.imgVerified);
            location = view.findViewById(R.id.txtLocation);
            connect = view.findViewById(R.id.txtConnect);
            members = view.findViewById(R.id.txtMembers);
            masterCatName = view.findViewById(R.id.txtMasterCatName);
        }
    }

    /**
     * Holds the view-more tile's label and layout. Only the label is filled during binding.
     */
    final class ViewMoreHolder extends RecyclerView.ViewHolder {
        RelativeLayout viewMoreLayout;
        TextView viewMoreText;

        ViewMoreHolder(View view) {
            super(view);
            viewMoreText = view.findViewById(R.id.txtViewMore);
            viewMoreLayout = view.findViewById(R.id.realtiveViewMore);
        }
    }
}
