/*
 * Shows portfolio search results in a RecyclerView, drawing each non-null entry of the portfolios
 * list as a portfolio row and each null entry as a progress loader row. getItemViewType chooses
 * the kind, onCreateViewHolder inflates its layout, and onBindViewHolder fills only portfolio
 * rows. Taps reach one listener with the tapped view, the adapter position and a type: 0 for the
 * row, 1 for the follow button.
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

import model.appDashboard.DataAllPortfolioForSearch;

import util.Appconstant;

public class AdapterSearchPortfolioAllList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    /**
     * Replaced by the constructor's list, which the adapter reads directly; null elements stand
     * for loader rows.
     */
    private List<DataAllPortfolioForSearch.MixPortfolioSearchList> portfolios=new ArrayList<>();

    private OnItemClickListener itemClickListener;


    public AdapterSearchPortfolioAllList(Context context, List<DataAllPortfolioForSearch.MixPortfolioSearchList> portfolios) {
        this.context = context;
        this.portfolios = portfolios;
    }


    /**
     * listener used for our callbacks, it is set by the outside activity or context,
     *
     *
     * @param itemClickListener the itemClickListener to set
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }






    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh=null;



        // Type 0 inflates a portfolio row and 1 a loader row; these are the only values
        // getItemViewType returns.
        if(viewType==0){

            //get the layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_portfolio_all, parent, false);

            //instantiate the holder
            vh = new PortfolioViewHolder(v);

        }

        else if(viewType==1){

            //get the layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dashboard_feed_progress_loader, parent, false);

            //instantiate the holder
            vh = new ProgressLoaderHolder(v);

        }




        return vh;
    }





    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {




        // Only portfolio rows are bound, so null entries behind loader rows are never read.
        if (holder instanceof PortfolioViewHolder) {


            //view holder
            final PortfolioViewHolder mainHolder = (PortfolioViewHolder) holder;

            //get the current portfolio object from array
            final DataAllPortfolioForSearch.MixPortfolioSearchList portfolio = portfolios.get(position);


            GlideApp.with(context)
                    .load(portfolio.getLogoImage().trim())
                    .placeholder(R.drawable.img_default_portfolio)
                    .error(R.drawable.img_default_portfolio)
                    .fallback(R.drawable.img_default_portfolio)
                    .into(mainHolder.logo);

            // Follower text is the count, a space and the localized label under key 903, e.g. 40
            // followers gives "40 " plus that label.
            mainHolder.followers.setText(String.valueOf(portfolio.getPortfolioFollowers())+" "+ Appconstant.localLanguageList.get(903,""));
            mainHolder.portfolioName.setText(portfolio.getCompanyName());
            mainHolder.masterCatName.setText(portfolio.getMaster_cat_name());
            // City and state are joined with " ,", giving e.g. "Pune ,Maharashtra".
            mainHolder.location.setText(portfolio.getCityName() + " ," + portfolio.getStateName());


            // Both visibility states are set because holders are recycled; skipping GONE could
            // leave a badge from an earlier verified portfolio.
            if (portfolio.getIsVerify()==1){
                mainHolder.verifiedBadge.setVisibility(View.VISIBLE);
            }else {
                mainHolder.verifiedBadge.setVisibility(View.GONE);
            }


            // Only a value of 1 shows the following label and background; any other value shows
            // the follow state. Text and background are set in both branches so recycled rows do
            // not keep the previous look.
            if (portfolio.getIsFollowing() == 1) {

                mainHolder.connectButton.setText(Appconstant.localLanguageList.get(901,""));
                mainHolder.connectButton.setBackgroundResource(R.drawable.drawable_following);

            } else {

                mainHolder.connectButton.setText(Appconstant.localLanguageList.get(900,""));
                mainHolder.connectButton.setBackgroundResource(R.drawable.drawable_follow);
            }



            //click event
            mainHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Sends type 0 for a tap anywhere on the row, with the position read at
                        // click time so it tracks rows shifted after binding.
                        itemClickListener.onItemClick(v,holder.getAdapterPosition(),0);
                    }
                }
            });

            //connect button
            mainHolder.connectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Sends type 1 so the listener can tell a follow-button tap from a row
                        // tap.
                        itemClickListener.onItemClick(v,holder.getAdapterPosition(),1);
                    }
                }
            });
        }

    }





    static final class ProgressLoaderHolder extends RecyclerView.ViewHolder {
        ProgressLoaderHolder(View itemView) {
            super(itemView);
        }
    }




    /**
     * view holder of portfolio list ,
     */
    final class PortfolioViewHolder extends RecyclerView.ViewHolder {

        TextView portfolioName, masterCatName,location,connectButton,followers;
        ImageView logo,verifiedBadge;


        PortfolioViewHolder(View volleyList) {
            super(volleyList);

            portfolioName =  volleyList.findViewById(R.id.txtPortfolioName);
            logo =  volleyList.findViewById(R.id.imgMainPortfolio);
            verifiedBadge =  volleyList.findViewById(R.id.imgVerified);
            location =  volleyList.findViewById(R.id.txtLocation);
            connectButton =  volleyList.findViewById(R.id.txtConnect);
            followers =  volleyList.findViewById(R.id.txtMembers);
            masterCatName =  volleyList.findViewById(R.id.txtMasterCatName);



        }


    }







    @Override
    public int getItemCount() {
        return portfolios.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A null element gives type 1 (loader); any other gives type 0 (portfolio).
        return portfolios.get(position) != null ? 0 : 1;
    }


    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids are tied to slots and change when rows shift.
        return position;
    }


    public interface OnItemClickListener {
        void onItemClick(View view,int position, int type);
    }

}
