/*
 * Lists groups that a post can be shared to, one row per group, with a name, an image and a tick
 * mark. onBindViewHolder shows each group's post-access state through the name's color and its
 * sent state through the tick, hides the divider on the last row, and forwards row taps to the
 * listener set through setOnItemClickListener. The group list is the caller's own instance, so the
 * caller must update it and notify the adapter itself.
 */
package adapter.group;

import android.content.Context;
import android.graphics.Color;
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

import model.group.DataGroupForSharePost;

public class AdapterGropuListForSharePost extends RecyclerView.Adapter<AdapterGropuListForSharePost.ViewHolder> {


    private OnItemClickListener itemClickListener;
    /**
     * Replaced in the constructor by the caller's list, which is held by reference.
     */
    private List<DataGroupForSharePost.GroupListShare> groups = new ArrayList<>();
    private int selectedPosition = -1;
    private Context context;

    public AdapterGropuListForSharePost(Context context, List<DataGroupForSharePost.GroupListShare> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_for_share_post, parent, false);
        return new AdapterGropuListForSharePost.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // getImage must be non-null, because its result is trimmed before the load.
        DataGroupForSharePost.GroupListShare item = groups.get(position);
        GlideApp.with(context).load(item.getImage().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(holder.groupImage);
        holder.groupNameView.setText(item.getGroupName());


        // Only an isPostAccess value of exactly 1 gives black text; any other value, such as 0,
        // turns the name #FF9249.
        if (item.getIsPostAccess() == 1) {
            holder.groupNameView.setTextColor(Color.parseColor("#000000"));
        } else {
            holder.groupNameView.setTextColor(Color.parseColor("#FF9249"));
        }


        // The tick is shown only when isSended is 1; it is set to GONE in every other case so a
        // recycled row never keeps a stale tick.
        if (item.getIsSended() == 1) {
            holder.yesImage.setVisibility(View.VISIBLE);
        } else {
            holder.yesImage.setVisibility(View.GONE);
        }

        // The divider is hidden only on the final row; for example, with 3 groups, position 2
        // hides it while positions 0 and 1 show it.
        if (position == groups.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        // The handler is attached to mainLayout, not itemView, so only taps inside that layout are
        // reported.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The code is always 0; the position is read at tap time so it stays correct
                    // after earlier rows change.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), view, 0);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions and so change whenever groups move.
        return i;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView groupNameView;
        RelativeLayout mainLayout;
        ImageView yesImage, groupImage;
        View bottomLine;


        ViewHolder(@NonNull View itemView) {
            super(itemView);

            groupNameView = itemView.findViewById(R.id.txtGroupName);
            mainLayout = itemView.findViewById(R.id.relativeMain);
            yesImage = itemView.findViewById(R.id.imgYes);
            groupImage = itemView.findViewById(R.id.imgGroupImage);
            bottomLine = itemView.findViewById(R.id.viewBottomLine);
        }
    }



    public interface OnItemClickListener {
        void onItemClick(int position, View view, int id);
    }
}
