/*
 * Shows group search results in a RecyclerView, drawing each non-null entry of the groups list as
 * a group row and each null entry as a progress loader row. getItemViewType picks the row kind
 * from the element, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * only group rows. Row and connect-button taps go to one listener set through
 * setOnItemClickListener, which gets the adapter position at tap time.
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

import model.appDashboard.DataAllGroupForSearch;

import util.Appconstant;

public class AdapterSearchGroupAllList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final Context context;

    /**
     * Replaced by the constructor argument; the adapter reads that list directly, so callers
     * change rows by editing it and notifying the adapter.
     */
    private List<DataAllGroupForSearch.MixGroupSearchList> groups=new ArrayList<>();

    /**
     * Null until setOnItemClickListener is called; each click handler checks for null, so earlier
     * taps do nothing.
     */
    private OnItemClickListener itemClickListener;


    public AdapterSearchGroupAllList(Context context, List<DataAllGroupForSearch.MixGroupSearchList> groups) {
        this.context = context;
        this.groups = groups;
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
        RecyclerView.ViewHolder vh;

        // Type 0 is a group row and 1 a loader row, matching what getItemViewType returns for
        // non-null and null entries.
        switch (viewType) {
            case 0:

                //get the layout
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_group_all, parent, false);

                //instantiate the holder
                vh = new GroupViewHolder(v);
                break;
            case 1:
                //if view type is loader

                //get the layout
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dashboard_feed_progress_loader, parent, false);

                //instantiate the holder
                vh = new ProgressLoaderHolder(view);
                break;
            default:
                vh = null;
        }

        return vh;
    }




    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Loader holders skip all binding, so null list entries are never read here.
        if (holder instanceof GroupViewHolder) {

            //get the holder
            final GroupViewHolder mainHolder = (GroupViewHolder) holder;

            //get the current group object from array
            final DataAllGroupForSearch.MixGroupSearchList group = groups.get(position);


            GlideApp.with(context)
                    .load(group.getLogoImage().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(mainHolder.logo);

            // Count text is the member number, a space, then the localized label under key 902; 12
            // members gives "12 " plus that label.
            mainHolder.memberCount.setText(String.valueOf(group.getGroupMembers())+" "+ Appconstant.localLanguageList.get(902,""));
            mainHolder.groupName.setText(group.getGroupName());
            mainHolder.masterCatName.setText(group.getMaster_cat_name());
            // City and state are joined with " ,", so Pune and Maharashtra show as "Pune
            // ,Maharashtra".
            mainHolder.location.setText(group.getCityName() + " ," + group.getStateName());


            // Only a value of 1 shows the connected label and background; any other value shows
            // the connect state. Both branches set text and background because holders are
            // recycled and would otherwise keep an earlier row's look.
            if (group.getIsConnected() == 1) {
                mainHolder.connectButton.setText(Appconstant.localLanguageList.get(899,""));
                mainHolder.connectButton.setBackgroundResource(R.drawable.drawable_connected);

            } else {

                mainHolder.connectButton.setText(Appconstant.localLanguageList.get(898,""));
                mainHolder.connectButton.setBackgroundResource(R.drawable.drawable_connect);
            }


            // The GONE branch is needed for recycled holders, or a badge from a verified group
            // could stay on an unverified one.
            if (group.getIsVerify()==1){
                mainHolder.verifiedBadge.setVisibility(View.VISIBLE);
            }else {
                mainHolder.verifiedBadge.setVisibility(View.GONE);
            }


            //click event
            mainHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getAdapterPosition is read at click time rather than using the bound
                        // position, so the value follows rows shifted by later inserts or
                        // removals.
                        itemClickListener.onItemClick(holder.getAdapterPosition(),0);
                    }
                }
            });

            //connect button
            mainHolder.connectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(),0);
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
     * view holder of group list ,
     */
    final class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView masterCatName,groupName,location,connectButton,memberCount;
        ImageView logo,verifiedBadge;


        GroupViewHolder(View volleyList) {
            super(volleyList);

            masterCatName =  volleyList.findViewById(R.id.txtMasterCatName);
            groupName =  volleyList.findViewById(R.id.txtGroupName);
            logo =  volleyList.findViewById(R.id.imgMainGroup);
            verifiedBadge =  volleyList.findViewById(R.id.imgVerified);
            location =  volleyList.findViewById(R.id.txtLocation);
            connectButton =  volleyList.findViewById(R.id.txtConnect);
            memberCount =  volleyList.findViewById(R.id.txtMembertCount);



        }


    }



    @Override
    public int getItemViewType(int position) {
        // A null element marks a loader row (1); any other element is a group row (0).
        return groups.get(position) != null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to a slot, not to a group, and changes
        // when rows shift.
        return position;
    }


    public interface OnItemClickListener {
        void onItemClick(int position, int type);
    }
}
