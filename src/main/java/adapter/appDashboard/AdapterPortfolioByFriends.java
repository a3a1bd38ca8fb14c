/*
 * Backs a list of people built from GroupFeedPostModel.PendingRequestArray entries, where a null
 * entry becomes a "view more" tile. getItemViewType maps a non-null entry to type 0 and a null
 * entry to type 1. onCreateViewHolder inflates the matching layout into a PortfolioHolder or a
 * ViewMoreHolder, and onBindViewHolder fills whichever holder it receives. A person tile shows the
 * user name, city and state, and profile image. The view-more tile shows a label from
 * Appconstant.localLanguageList.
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

import model.group.GroupFeedPostModel;

import util.Appconstant;

public class AdapterPortfolioByFriends extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private PortfolioClickListener listener;
    /**
     * The constructor replaces this with the caller's list without copying it, so changes made by
     * the caller appear only after a notify call.
     */
    private List<GroupFeedPostModel.PendingRequestArray> items = new ArrayList<>();
    private final Context context;

    // Constructor
    public AdapterPortfolioByFriends(Context context, List<GroupFeedPostModel.PendingRequestArray> items) {
        this.context = context;
        this.items = items;

    }

    public void setOnItemClickListener(final PortfolioClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot in the list rather than a particular person.
        return position;
    }

    @Override
    public int getItemViewType(final int position) {

        // A null entry marks the view-more tile, so the list may hold nulls. Only type-0 rows are
        // read during binding.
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_portfolio_by_friends_horizontal_item, parent, false);
            vh = new PortfolioHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_community_portfolio_horizontal_last_item, parent, false);
            vh = new ViewMoreHolder(view);
        }
        return vh;
    }

    // Declares no callback; clicks only read the adapter position.
    interface PortfolioClickListener {
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PortfolioHolder) {
            PortfolioHolder portfolioHolder = (PortfolioHolder) holder;
            // This branch is reached only for non-null entries, because a PortfolioHolder is
            // created only for type 0.
            final GroupFeedPostModel.PendingRequestArray item = items.get(position);

            // members shows the user name and portfolioName shows city and state, for example
            // "Pune ,Maharashtra". trim() requires the name and image URL to be non-null.
            portfolioHolder.members.setText(item.getUserName().trim());
            portfolioHolder.portfolioName.setText(item.getUserCity() + " ," + item.getUserState());

            // Glide shows the default portfolio image while the profile image loads and when the
            // load fails.
            GlideApp.with(context).load(item.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_portfolio)
                    .error(R.drawable.img_default_portfolio)
                    .fallback(R.drawable.img_default_portfolio)
                    .into(portfolioHolder.mainImage);

            portfolioHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        holder.getAdapterPosition();
                    }
                }
            });

            portfolioHolder.connect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        holder.getAdapterPosition();
                    }
                }
            });
        } else if (holder instanceof ViewMoreHolder) {
            ViewMoreHolder viewMoreHolder = (ViewMoreHolder) holder;

            // This branch never reads from items, so the null entry behind the tile is never
            // dereferenced.
            viewMoreHolder.viewMoreText.setText(Appconstant.localLanguageList.get(190,""));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        holder.getAdapterPosition();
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
     * The field names follow the layout ids, not the data that onBindViewHolder puts into them.
     */
    final class PortfolioHolder extends RecyclerView.ViewHolder {

        TextView members, portfolioName, location, connect;
        ImageView mainImage;

        PortfolioHolder(View view) {
            super(view);
            members = view.findViewById(R.id.txtMembers);
            portfolioName = view.findViewById(R.id.txtPortfolioName);
            mainImage = view.findViewById(R.id.imgMainPortfolio);
            location = view.findViewById(R.id.txtLocation);
            connect = view.findViewById(R.id.txtConnect);
        }
    }

    /**
     * Holds the view-more tile's label and its enclosing layout. Only the label is filled during
     * binding.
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
