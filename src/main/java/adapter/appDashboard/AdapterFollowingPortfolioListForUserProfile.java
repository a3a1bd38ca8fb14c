/*
 * Shows the portfolios a user follows as rows with logo, company name, short info, follower count
 * and an unfollow button. Each bind reads the entry at the given position from the caller's list
 * and fills the holder's views. Clicks go to one listener: a row click reports type 0 and an
 * unfollow click reports type 1, so the listener can tell them apart by type alone.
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

import model.appDashboard.DataPortfolioFollowingListProfile;

import util.Appconstant;

public class AdapterFollowingPortfolioListForUserProfile extends RecyclerView.Adapter<AdapterFollowingPortfolioListForUserProfile.ViewHolder> {
    private final Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Replaced by the constructor with the caller's list reference, which binding and getItemCount
     * read directly.
     */
    private List<DataPortfolioFollowingListProfile.FollowingPortfolioList> locations = new ArrayList<>();


    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type);
    }

    public void setOnItemClickListener(final AdapterFollowingPortfolioListForUserProfile.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AdapterFollowingPortfolioListForUserProfile(Context context, List<DataPortfolioFollowingListProfile.FollowingPortfolioList> locations) {
        this.context = context;
        this.locations = locations;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_following_portfolio_list_user_profile, parent, false);

        return new AdapterFollowingPortfolioListForUserProfile.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bind argument selects the item.
        int pos = position;

        DataPortfolioFollowingListProfile.FollowingPortfolioList currentPortfolioItem = locations.get(pos);
        // The trimmed logo URL is loaded with the default portfolio image as placeholder, error
        // and fallback drawable.
        GlideApp.with(context)
                .load(currentPortfolioItem.getPortfolioLogo().trim())
                .placeholder(R.drawable.img_default_portfolio)
                .error(R.drawable.img_default_portfolio)
                .fallback(R.drawable.img_default_portfolio)
                .into(holder.portfolioLogo);

        // The company name is trimmed before display, while the short info is shown as given.
        holder.portfolioName.setText(currentPortfolioItem.getCompanyName().trim());
        holder.shortDesc.setText(currentPortfolioItem.getShortInfo());
        // The follower count gets a " +" suffix, so 40 followers shows "40 +".
        holder.followerCount.setText(currentPortfolioItem.getFollowers() + " +");
        // The follower label comes from the localized string table and is reapplied on every bind.
        holder.followerText.setText(Appconstant.localLanguageList.get(903, ""));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, holder.getAdapterPosition(), 0);
                }
            }
        });
        // Type 1 marks an unfollow click; the position is read when the click happens and can be
        // -1 if the row was removed.
        holder.unfollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, holder.getAdapterPosition(), 1);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it is not tied to a particular portfolio.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView portfolioLogo;
        TextView portfolioName, followerText, followerCount, unfollowButton, shortDesc;

        ViewHolder(View itemView) {
            super(itemView);
            portfolioLogo = itemView.findViewById(R.id.imgMain);
            portfolioName = itemView.findViewById(R.id.txtPortfolioName);
            followerText = itemView.findViewById(R.id.txtFollowerText);
            followerCount = itemView.findViewById(R.id.txtFollowerCount);
            unfollowButton = itemView.findViewById(R.id.txtUnfollow);
            shortDesc = itemView.findViewById(R.id.txtShortDesc);

            // The unfollow label does not vary by item, so it is set only once, when the holder is
            // created.
            unfollowButton.setText(Appconstant.localLanguageList.get(665, ""));
        }
    }
}
