/*
 * Feeds a RecyclerView with a business directory list in which null entries mark rows that carry
 * no data: a header card at index 0 and a progress loader anywhere else. getItemViewType picks the
 * row kind from the list, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills portfolio rows from the model and wires their clicks. Every tap goes to a single
 * OnItemClickListener with the view, the holder's current adapter position and an action code, so
 * the hosting screen decides what each tap does. The list is held by reference, so the caller
 * changes it and then notifies the adapter.
 */
package adapter.module;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.module.ActivityBusinessDirectory;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.module.DataAllPortfolioForBusinessDir;

import util.Appconstant;

public class AdapterBusinessDirectory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, and the adapter reads that
     * list directly on every call.
     */
    private List<DataAllPortfolioForBusinessDir.MixPortfolioSearchList> portfolioList = new ArrayList<>();

    private final Context context;
    /**
     * This stays null until setOnItemClickListener is called, and every click handler checks it,
     * so taps before then are ignored.
     */
    private OnItemClickListener onItemClickListener;


    public AdapterBusinessDirectory(Context context, List<DataAllPortfolioForBusinessDir.MixPortfolioSearchList> portfolioList) {

        this.context = context;
        this.portfolioList = portfolioList;
    }


    public void setOnItemClickListener(AdapterBusinessDirectory.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;


        // Types come from getItemViewType: 2 is the header, 1 a portfolio row and 0 the loader.
        // That method returns only these three, so the null branch is not reached through it.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_busiess_dir_header_top_item, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_busiess_dir_item, parent, false);
            viewHolder = new PortfolioViewHolder(view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dashboard_feed_progress_loader, parent, false);
            viewHolder = new ProgressViewHolder(view);
        } else {
            viewHolder = null;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PortfolioViewHolder) {


            final PortfolioViewHolder portfolioHolder = (PortfolioViewHolder) holder;

            // Uses the position argument.
            DataAllPortfolioForBusinessDir.MixPortfolioSearchList currentObj = portfolioList.get(position);


            // Placeholder, error and fallback all use the same default image, so a row shows it
            // while the logo loads and when the logo cannot be loaded.
            GlideApp.with(context).load(currentObj.getLogoImage().trim())
                    .placeholder(R.drawable.img_default_portfolio)
                    .error(R.drawable.img_default_portfolio)
                    .fallback(R.drawable.img_default_portfolio)
                    .into(portfolioHolder.portfolioImage);

            // The label text comes from the shared localized text list by key, with an empty
            // default when the key is absent.
            portfolioHolder.followerLabel.setText(Appconstant.localLanguageList.get(903, ""));

            // A follower count of 12 is shown as "12 +".
            portfolioHolder.followerCount.setText(currentObj.getPortfolioFollowers() + " +");

            portfolioHolder.nameText.setText(currentObj.getCompanyName());

            portfolioHolder.masterCatText.setText(currentObj.getMasterCatName());
            portfolioHolder.creatorNameText.setText(currentObj.getPortfolioUserName());


            // A city A and a state B produce "A ,B".
            portfolioHolder.locationText.setText(currentObj.getCityName() + " ," + currentObj.getStateName());

            // Both branches set visibility because holders are recycled and would otherwise keep
            // the previous row's state.
            if (currentObj.getIsVerify() == 1)
                portfolioHolder.verifiedIcon.setVisibility(View.VISIBLE);
            else portfolioHolder.verifiedIcon.setVisibility(View.GONE);

            // Followed portfolios hide the connect button. Otherwise its visibility, text and
            // background are set again on every bind, for the same recycling reason.
            if (currentObj.getIsFollowing() == 1) {
                portfolioHolder.connectButton.setVisibility(View.GONE);
            } else {
                portfolioHolder.connectButton.setVisibility(View.VISIBLE);
                portfolioHolder.connectButton.setText(Appconstant.localLanguageList.get(900, ""));
                portfolioHolder.connectButton.setBackgroundResource(R.drawable.drawable_follow_in_community);
            }


            // Listeners read holder.getAdapterPosition() at tap time instead of capturing
            // position, so the reported index stays correct after items move. It can be
            // RecyclerView.NO_POSITION while the row is being removed.
            portfolioHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, holder.getAdapterPosition(), 0);
                    }
                }
            });

            portfolioHolder.connectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, holder.getAdapterPosition(), 1);
                    }
                }
            });

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The header cards report actions 101 and 102. The header only appears at index 0, so
            // the position passed is normally 0.
            headerHolder.getUsOnCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(view, holder.getAdapterPosition(), 101);
                }
            });
            headerHolder.makePortfolioCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(view, holder.getAdapterPosition(), 102);
                }
            });
        }
    }


    /**
     * The id is just the position, so an item's id changes whenever entries shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return portfolioList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry at index 0 becomes the header, any other null becomes the loader, and
        // non-null entries become portfolio rows. For [null, a, b, null] the types are 2, 1, 1, 0.
        if (portfolioList.get(position) == null && position == 0)
            return 2;
        else if (portfolioList.get(position) == null)
            return 0;
        else
            return 1;
    }


    /**
     * Header texts and card visibility are set once here, from the static fields of
     * ActivityBusinessDirectory, and not in onBindViewHolder. Later changes to those fields
     * therefore only show once a new header holder is created.
     */
    final class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView createOwnText, getUsOnText, userNameText, siteText;
        private CardView getUsOnCard, makePortfolioCard;

        HeaderViewHolder(View view) {
            super(view);

            getUsOnCard = view.findViewById(R.id.cardGetUsOn);
            makePortfolioCard = view.findViewById(R.id.cardMakeYourPortFolio);

            getUsOnText = view.findViewById(R.id.txtGetUsOn);
            userNameText = view.findViewById(R.id.txtPortfolioUserName);
            siteText = view.findViewById(R.id.txtQuasabexAppSite);
            createOwnText = view.findViewById(R.id.txtCretaeyourOwn);
            createOwnText.setText(Appconstant.localLanguageList.get(1049, ""));
            siteText.setText(Appconstant.localLanguageList.get(470, ""));
            getUsOnText.setText(Appconstant.localLanguageList.get(387, ""));
            userNameText.setText(Appconstant.localLanguageList.get(388, ""));

            // A non-zero portfolio_id shows the get-us-on card and replaces the localized
            // user-name text with the company name. A zero id shows only the make-portfolio card,
            // and the other card keeps its visibility from the inflated layout.
            if (ActivityBusinessDirectory.portfolio_id != 0) {
                getUsOnCard.setVisibility(View.VISIBLE);
                userNameText.setText(ActivityBusinessDirectory.company_name);
            } else makePortfolioCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the views of one portfolio row, looked up once so that binding does not search the
     * view hierarchy again.
     */
    final class PortfolioViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, masterCatText, locationText, connectButton, followerLabel, followerCount, creatorNameText;
        ImageView portfolioImage, verifiedIcon;

        PortfolioViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.txtPortfolioName);

            portfolioImage = view.findViewById(R.id.imgMainPortfolio);
            verifiedIcon = view.findViewById(R.id.imgVerified);

            locationText = view.findViewById(R.id.txtLocation);
            connectButton = view.findViewById(R.id.txtConnect);
            followerLabel = view.findViewById(R.id.txtFollowerText);
            followerCount = view.findViewById(R.id.txtFollowerCount);
            masterCatText = view.findViewById(R.id.txtMasterCatName);
            creatorNameText = view.findViewById(R.id.txtCreatorName);
        }
    }

    /**
     * Binds nothing and only shows the loader layout.
     */
    static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View v) {
            super(v);
        }
    }


    /**
     * action_type tells which control was tapped: 0 is the row, 1 the connect button, and 101 and
     * 102 the two header cards.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int action_type);
    }

}
