/*
 * Lists groups in a RecyclerView. Each row shows the group's name, member count, city and state,
 * an admin badge, a new-post count and an image, with the group's subgroups in a nested
 * RecyclerView. Every bind drives that nested list with a fresh MySubGroupAdapter. Group clicks
 * and subgroup clicks both go to this adapter's single OnItemClickListener, and a flag argument
 * tells them apart. The nested list uses a layout manager that catches IndexOutOfBoundsException
 * during layout.
 */
package adapter.appDashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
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

public class MyGroupSubgroupAdapter extends RecyclerView.Adapter<MyGroupSubgroupAdapter.ViewHolder> {
    private final Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Replaced by the constructor's list, which is held by reference and not copied.
     */
    private List<MyGroupSubgroupModel.GroupsSubgroupsList> groups = new ArrayList<>();

    public void setOnItemClickListener(OnItemClickListener itemClickLis) {
        itemClickListener = itemClickLis;
    }

    public MyGroupSubgroupAdapter(Context context, List<MyGroupSubgroupModel.GroupsSubgroupsList> groups, String key) {
        this.context = context;
        this.groups = groups;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_group_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position1) {
        final int position = position1;
        final MyGroupSubgroupModel.GroupsSubgroupsList groupsSubgroupsList = groups.get(position);

        holder.nameView.setText(groupsSubgroupsList.getGroupName().trim());
        holder.memberView.setText(groupsSubgroupsList.getGroupMembers() + " members");

        // A null city or state shows up as the text "null", because string concatenation prints
        // null that way.
        holder.locationView.setText(groupsSubgroupsList.getGroup_city() + ", " + groupsSubgroupsList.getGroup_state());
        // The role match ignores case, so "Admin" and "ADMIN" also show the badge.
        if (groupsSubgroupsList.getGroupRole().equalsIgnoreCase("admin")) {
            holder.roleView.setVisibility(View.VISIBLE);
        } else {
            holder.roleView.setVisibility(View.GONE);
        }

        // A zero or negative count hides the badge. The text is still set, so a hidden badge never
        // keeps a recycled number.
        if (groupsSubgroupsList.getGroupPosts() > 0) {
            holder.postCountView.setVisibility(View.VISIBLE);
            holder.postCountView.setText(String.valueOf(groupsSubgroupsList.getGroupPosts()));
        } else {
            holder.postCountView.setVisibility(View.GONE);
            holder.postCountView.setText(String.valueOf(groupsSubgroupsList.getGroupPosts()));
        }

        // With subgroups the cut line is shown and the full line hidden; without subgroups it is
        // the other way round.
        if (groupsSubgroupsList.getSubgroupList().size() > 0) {
            holder.cutLineView.setVisibility(View.VISIBLE);
            holder.fullLineView.setVisibility(View.GONE);
        } else {
            holder.cutLineView.setVisibility(View.GONE);
            holder.fullLineView.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Group clicks send 0, 0 as the last two arguments. The position is read at
                    // click time and may be RecyclerView.NO_POSITION.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition(), 0, 0);
                }
            }
        });


        GlideApp.with(context)
                .load(groupsSubgroupsList.getGroupImage().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(holder.imageView);
        // A new child adapter and layout manager are created on every bind, so a recycled row
        // never shows another group's subgroups.
        if (groupsSubgroupsList.getSubgroupList().size()>0){
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.bottomView.setVisibility(View.VISIBLE);
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer list.
            ViewCompat.setNestedScrollingEnabled(holder.recyclerView,false);
            holder.recyclerView.setNestedScrollingEnabled(false);
            MySubGroupAdapter mySubGroupAdapter=new MySubGroupAdapter(context,groupsSubgroupsList.getSubgroupList());
            holder.recyclerView.setLayoutManager(new SafeLinearLayoutManager(context));
            holder.recyclerView.setHasFixedSize(true);
            holder.recyclerView.setAdapter(mySubGroupAdapter);
            mySubGroupAdapter.notifyDataSetChanged();

            mySubGroupAdapter.setOnItemClickListener(new MySubGroupAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int subGroupId, String groupName, int position1) {
                    // A subgroup click is forwarded only with a view, a real position and a non-zero
                    // subgroup id.
                    if (v!=null&&position1!=RecyclerView.NO_POSITION&&subGroupId!=0){
                        if (itemClickListener != null) {
                            // Subgroup clicks send 1 and the subgroup's adapter position as the
                            // last two arguments. The subgroup id is only checked above and is not
                            // passed on.
                            itemClickListener.onItemClick(v, holder.getAdapterPosition(), 1, position1);
                        }
                    }
                }
            });
        }else {
            holder.recyclerView.setVisibility(View.GONE);
            holder.bottomView.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {
        /**
         * The third argument is 0 for a group click and 1 for a subgroup click. The fourth is the
         * subgroup's position for a subgroup click and 0 otherwise.
         */
        void onItemClick(View v, int position, int subGroupPosition,int subgroupId);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView,memberView,postCountView,locationView,roleView;
        ImageView imageView;
        View bottomView,cutLineView,fullLineView;
        RecyclerView recyclerView;
        ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtSubGroupName);
            memberView = itemView.findViewById(R.id.txtGroupMember);
            locationView = itemView.findViewById(R.id.txtGropuLocation);
            roleView = itemView.findViewById(R.id.txtGroupRole);
            postCountView = itemView.findViewById(R.id.txtNewPostCount);
            imageView = itemView.findViewById(R.id.imgSubGroupImage);
            recyclerView=itemView.findViewById(R.id.subRecyclerView);
            bottomView = itemView.findViewById(R.id.botomViewgrp);
            cutLineView = itemView.findViewById(R.id.viewCutLine);
            fullLineView = itemView.findViewById(R.id.viewFullLine);
        }
    }


    /**
     * An IndexOutOfBoundsException thrown during a layout pass is caught and printed instead of
     * propagating. That pass can then leave children unlaid.
     */
    final class SafeLinearLayoutManager extends LinearLayoutManager {

        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
