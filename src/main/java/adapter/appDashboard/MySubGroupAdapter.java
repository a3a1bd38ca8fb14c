/*
 * Binds one group's subgroups into rows, each showing the subgroup's name, member count, new-post
 * count and image. Clicks are reported with the subgroup's id, its name and its current position.
 * MyGroupSubgroupAdapter creates one of these per group row and filters these clicks before
 * passing them on. The last row hides its bottom view and cut line and shows the full line, while
 * every other row does the reverse.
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

import model.appDashboard.MyGroupSubgroupModel;

public class MySubGroupAdapter extends RecyclerView.Adapter<MySubGroupAdapter.ViewHolder> {
    private final Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Replaced by the constructor's list, which is held by reference.
     */
    private List<MyGroupSubgroupModel.SubgroupList> subgroups=new ArrayList<>();

    public void setOnItemClickListener(OnItemClickListener itemClickLis) {
        itemClickListener = itemClickLis;
    }

    public MySubGroupAdapter(Context context,List<MyGroupSubgroupModel.SubgroupList> subgroups) {
        this.context = context;
        this.subgroups=subgroups;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_subgroup_list_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return (ViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The item and the last-row test below both use the position parameter.
        final MyGroupSubgroupModel.SubgroupList subgroupList=subgroups.get(position);
        // get(position) above has already succeeded, so the list is non-empty whenever this test
        // runs.
        if (subgroups.size()>0){
            // Example: with three subgroups, only position 2 gets the full line, and positions 0
            // and 1 get the cut line and bottom view.
            if (position==subgroups.size()-1){
                holder.bottomView.setVisibility(View.GONE);
                holder.cutLineView.setVisibility(View.GONE);
                holder.fullLineView.setVisibility(View.VISIBLE);
            }else {
                holder.bottomView.setVisibility(View.VISIBLE);
                holder.cutLineView.setVisibility(View.VISIBLE);
                holder.fullLineView.setVisibility(View.GONE);
            }
        }
        // A zero or negative count hides the badge. The text is still set, so a recycled number is
        // never left behind.
        if (subgroupList.getSubgroupPosts() > 0) {
            holder.postCountView.setVisibility(View.VISIBLE);
            holder.postCountView.setText(String.valueOf(subgroupList.getSubgroupPosts()));
        } else {
            holder.postCountView.setVisibility(View.GONE);
            holder.postCountView.setText(String.valueOf(subgroupList.getSubgroupPosts()));
        }
        // getSubGroupName() and getSubgroupImage() must be non-null, since both are trimmed
        // without a check.
        holder.nameView.setText(subgroupList.getSubGroupName().trim());
        holder.memberView.setText(subgroupList.getSubgroupMembers() + " members");

        GlideApp.with(context)
                .load(subgroupList.getSubgroupImage().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(holder.imageView);
        // The id and name come from the item captured at bind time, while the position is read at
        // click time and may be RecyclerView.NO_POSITION. The parent adapter drops clicks with
        // that position or with id 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v,subgroupList.getSubGroupId(),subgroupList.getSubGroupName(),holder.getAdapterPosition());
                }
            }
        });
    }
    public interface OnItemClickListener {
        /**
         * position1 is the row's adapter position at the moment of the click.
         */
        void onItemClick(View v,int subgroupId, String subGroupName,int position1);
    }
    @Override
    public int getItemCount() {
        return subgroups.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView,memberView,postCountView;
        ImageView imageView;
        View bottomView,cutLineView,fullLineView;
        ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtSubGroupName);
            postCountView = itemView.findViewById(R.id.txtNewPostCount);
            memberView = itemView.findViewById(R.id.txtsubGroupMember);
            imageView = itemView.findViewById(R.id.imgSubGroupImage);
            bottomView = itemView.findViewById(R.id.botoomView);
            cutLineView = itemView.findViewById(R.id.viewCutLine);
            fullLineView = itemView.findViewById(R.id.viewFullLine);
        }
    }


}
