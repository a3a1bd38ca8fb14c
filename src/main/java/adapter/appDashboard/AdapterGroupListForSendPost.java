/*
 * Lists the groups a post can be sent to; each row has a name, an image and a nested RecyclerView
 * of that group's subgroups. Every bind builds a new AdapterSubGroupChiledListForSendPost for the
 * row's subgroup list and relays its clicks upward. One OnItemClickListener therefore receives
 * both group-row clicks (type 0) and subgroup clicks (type 1). Whether the subgroup list is empty
 * decides which divider line shows and whether the nested list is visible.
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

import model.appDashboard.DataGetGrupListForSendPost;

public class AdapterGroupListForSendPost extends RecyclerView.Adapter<AdapterGroupListForSendPost.ViewHolder> {
    private final Context context;
    private OnItemClickListener itemClickListener;
    private MoreButtonClickListener moreButtonListener;
    /**
     * The constructor replaces this with the caller's list reference.
     */
    private List<DataGetGrupListForSendPost.GroupSubgroupForPostList> groups = new ArrayList<>();


    /**
     * The callback receives the group row's adapter position and type 0 for a row click or 1 for a
     * subgroup click. The last argument is 0 for row clicks; for subgroup clicks it carries the
     * type value from the sub-adapter's callback.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type, int subPosition);
    }

    interface MoreButtonClickListener {

    }

    public void setOnMoreButtonClickListener(AdapterGroupListForSendPost.MoreButtonClickListener moreButtonClickListener) {
        this.moreButtonListener = moreButtonClickListener;
    }

    public void setOnItemClickListener(AdapterGroupListForSendPost.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AdapterGroupListForSendPost(Context context, List<DataGetGrupListForSendPost.GroupSubgroupForPostList> groups) {
        this.context = context;
        this.groups = groups;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_list_for_send_post_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int pos = position;

        DataGetGrupListForSendPost.GroupSubgroupForPostList gItem = groups.get(pos);

        holder.groupName.setText(gItem.getGroupName().trim());
        // A group with subgroups shows the cut line above its nested list, and a group without any
        // shows the full line. getSubgroupForPostList must not return null, since its size is read
        // here.
        if (gItem.getSubgroupForPostList().size() > 0) {
            holder.cutLine.setVisibility(View.VISIBLE);
            holder.fullLine.setVisibility(View.GONE);
        } else {
            holder.cutLine.setVisibility(View.GONE);
            holder.fullLine.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Row clicks pass 0 in the last argument because no subgroup is involved.
                    itemClickListener.onItemClick(view, holder.getAdapterPosition(), 0, 0);
                }
            }
        });

        // The trimmed group image URL is loaded with the default community image as placeholder,
        // error and fallback.
        GlideApp.with(context)
                .load(gItem.getGroupImage().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(holder.groupImage);

        // The nested list is rebuilt on every bind, so a recycled holder gets an adapter for its
        // current group. Hiding it in the else branch stops a recycled holder from showing the
        // previous group's subgroups.
        if (gItem.getSubgroupForPostList().size() > 0) {
            holder.subRecyclerView.setVisibility(View.VISIBLE);
            // Nested scrolling is turned off both through ViewCompat and on the view itself, so
            // the inner list does not scroll separately inside the outer one.
            ViewCompat.setNestedScrollingEnabled(holder.subRecyclerView, false);
            holder.subRecyclerView.setNestedScrollingEnabled(false);
            final AdapterSubGroupChiledListForSendPost adapterSubGroupChiledListForSendPost = new AdapterSubGroupChiledListForSendPost(context, gItem.getSubgroupForPostList());
            holder.subRecyclerView.setLayoutManager(new SafeLinearLayoutManager(context));
            // setHasFixedSize tells RecyclerView that changes to the adapter's content do not
            // change the nested list's size.
            holder.subRecyclerView.setHasFixedSize(true);
            holder.subRecyclerView.setAdapter(adapterSubGroupChiledListForSendPost);
            adapterSubGroupChiledListForSendPost.notifyDataSetChanged();
            // The listener is attached right after the adapter is installed, before any subgroup
            // click can arrive.
            adapterSubGroupChiledListForSendPost.setOnItemClickListener(new AdapterSubGroupChiledListForSendPost.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos, String name, int type) {
                    // The inner pos parameter shadows the outer one. A subgroup click is relayed
                    // only when the view is non-null, type is not -1 and pos is not 0, so a
                    // callback with pos 0 is dropped.
                    if (view != null && type != -1 && pos != 0) {
                        if (itemClickListener != null) {
                            // The relayed call pairs this group's current adapter position with
                            // type 1 and the sub-adapter's type value in the subPosition slot.
                            itemClickListener.onItemClick(view, holder.getAdapterPosition(), 1, type);
                        }
                    }
                }
            });

        } else {
            holder.subRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when groups are added or removed before this row.
        return position;
    }

    // Swallows IndexOutOfBoundsException thrown during layout of the nested list
    final class SafeLinearLayoutManager extends LinearLayoutManager {

        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // When the superclass layout throws IndexOutOfBoundsException, the stack trace is
            // printed and the layout pass returns normally instead of propagating the exception.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the row's name, image, nested subgroup list and the two divider lines that
     * onBindViewHolder toggles.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView groupName;
        ImageView groupImage;
        RecyclerView subRecyclerView;
        View cutLine, fullLine;

        ViewHolder(View itemView) {
            super(itemView);
            groupName = itemView.findViewById(R.id.txtGroupName);
            groupImage = itemView.findViewById(R.id.imgGroupImage);
            subRecyclerView = itemView.findViewById(R.id.subRecyclerView);
            cutLine = itemView.findViewById(R.id.viewCutLine);
            fullLine = itemView.findViewById(R.id.viewFullLine);
        }
    }
}
