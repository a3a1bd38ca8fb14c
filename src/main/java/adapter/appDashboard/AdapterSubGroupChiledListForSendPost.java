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

import model.appDashboard.DataGetGrupListForSendPost;

/**
 * Lists the sub groups a post can be sent to. Every row uses one layout; only the last row draws a
 * full separator line instead of a cut one.
 */
public class AdapterSubGroupChiledListForSendPost extends RecyclerView.Adapter<AdapterSubGroupChiledListForSendPost.ViewHolder> {


    private final Context context;

    private List<DataGetGrupListForSendPost.SubgroupForPostList> subGroups = new ArrayList<>();

    private OnItemClickListener itemClickListener;


    public AdapterSubGroupChiledListForSendPost(final Context context, final List<DataGetGrupListForSendPost.SubgroupForPostList> subGroups) {
        this.context = context;
        this.subGroups = subGroups;
    }


    /**
     * listener used for our callbacks, it is set by the outside activity or context,
     *
     * @param itemClickListener the itemClickListener to set
     */
    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        //get the layout
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subgroup_list_for_send_post_item, parent, false);

        //instantiate the holder
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        //get the current sub group object from array
        final DataGetGrupListForSendPost.SubgroupForPostList subGroup = subGroups.get(position);


        if (subGroups.size()>0){


            // The last row shows the full line and every other row the cut line. Both branches set
            // both views so a recycled row never keeps the wrong one. With 3 sub groups, only
            // position 2 gets the full line.
            if (position==subGroups.size()-1){ //if last element
                holder.cutLine.setVisibility(View.GONE);
                holder.fullLine.setVisibility(View.VISIBLE);
            }else {
                holder.cutLine.setVisibility(View.VISIBLE);
                holder.fullLine.setVisibility(View.GONE);
            }
        }


        holder.subGroupName.setText(subGroup.getSubGroupName().trim());

        //group image
        GlideApp.with(context)
                .load(subGroup.getSubgroupImage().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(holder.subGroupImage);




        //click event
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Id and name come from the item captured at bind time; the position is read
                    // at click time, so it reflects any shift since binding.
                    itemClickListener.onItemClick(v, subGroup.getSubGroupId(),subGroup.getSubGroupName(),holder.getAdapterPosition());
                }
            }
        });

    }




    @Override
    public int getItemCount() {
        return subGroups.size();
    }



    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow the slot, not the sub group in it.
        return position;
    }


    /**
     * view holder of sub group list .
     * this class give reference to all views used in recyclerview (like linearlayout etc)  by created global variables and attched with xml file inside this class and initiallized
     * with references by finding from xml file ,
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView  subGroupName;
        ImageView subGroupImage;
        View      cutLine,fullLine;


        ViewHolder(final View volleyList) {
            super(volleyList);


            subGroupName = volleyList.findViewById(R.id.txtSubGroupName);
            subGroupImage = volleyList.findViewById(R.id.imgSubGroupImage);
            cutLine = volleyList.findViewById(R.id.viewCutLine);
            fullLine = volleyList.findViewById(R.id.viewFullLine);


        }


    }


    /**
     * subGroupId and subGroupName belong to the tapped row; position is its adapter position when
     * tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int subGroupId, String subGroupName, int position);
    }

}
