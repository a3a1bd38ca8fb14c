/*
 * Shows suggested groups as cards in a RecyclerView, one card for each non-null entry in the
 * caller's list; a null entry selects a second row layout instead. onCreateViewHolder inflates by
 * the type that getItemViewType derives from each entry, and onBindViewHolder fills each card and
 * wires its taps to itemClickListener. Every tap passes the row's current position and an action
 * code: 4000 for the card itself or its connect label, 4001 for follow, and 4002 for close. The
 * list is shared by reference with the caller, so the caller must notify the adapter after
 * changing it.
 */
package adapter.group;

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

final class AdapterAdminSuggestGropuForFollow extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only for Glide loads; inflation takes the parent's context instead.
     */
    private final Context context;
    /**
     * The empty default is always replaced in the constructor by the caller's list, which is kept
     * by reference rather than copied.
     */
    private List<GroupFeedPostModel.SuggestedGroupList> items = new ArrayList<>();
    /**
     * Package-private with no setter, so code in adapter.group assigns it directly; while it is
     * null, taps do nothing.
     */
    OnItemClickListener itemClickListener;

    public AdapterAdminSuggestGropuForFollow(Context context, List<GroupFeedPostModel.SuggestedGroupList> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Type 0 is a suggestion card; type 1 reuses the last-item layout that the pending-request
        // adapter also inflates.
        if (viewType == 0) {
            View v1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_suggest_group_for_follow_dahsboard_item, parent, false);
            return new SuggestGroupViewHolder(v1);
        } else if (viewType == 1) {
            View v2 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_pending_joining_dahsboard_list_last_item, parent, false);
            return new ViewMoreViewHolder(v2);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Only suggestion cards are filled here; the null-entry row keeps its inflated contents
        // and gets no tap handler.
        if (viewHolder instanceof SuggestGroupViewHolder) {

            // The name, description and image getters must return non-null values, because each
            // result is trimmed.
            GroupFeedPostModel.SuggestedGroupList list = items.get(i);
            ((SuggestGroupViewHolder) viewHolder).groupNameView.setText(list.getGroupName().trim());
            ((SuggestGroupViewHolder) viewHolder).shortDescView.setText(list.getShortDesc().trim());
            // Glide shows the default portfolio drawable while loading, when the load fails and
            // when the model is null.
            GlideApp.with(context).load(list.getImage().trim())
                    .placeholder(R.drawable.img_default_portfolio)
                    .error(R.drawable.img_default_portfolio)
                    .fallback(R.drawable.img_default_portfolio)
                    .into(((SuggestGroupViewHolder) viewHolder).groupImage);


            // Each handler reads getAdapterPosition at tap time instead of capturing i, so the
            // reported position stays correct after rows above this one are inserted or removed.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, viewHolder.getAdapterPosition(), 4000);
                    }
                }
            });

            ((SuggestGroupViewHolder) viewHolder).connectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, viewHolder.getAdapterPosition(), 4000);
                    }
                }
            });

            ((SuggestGroupViewHolder) viewHolder).followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, viewHolder.getAdapterPosition(), 4001);
                    }
                }
            });

            ((SuggestGroupViewHolder) viewHolder).closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, viewHolder.getAdapterPosition(), 4002);
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an item's id changes whenever items shift.
        return i;
    }

    @Override
    public int getItemViewType(int position) {

        // A null entry marks the placeholder row; for example, the list [g1, g2, null] gives types
        // 0, 0, 1.
        if (items.get(position) != null) {
            return 0;
        } else {
            return 1;
        }
    }

    final class SuggestGroupViewHolder extends RecyclerView.ViewHolder {
        TextView groupNameView, shortDescView, connectButton, followButton;
        ImageView groupImage, closeImage;

        SuggestGroupViewHolder(@NonNull View view) {
            super(view);
            followButton = view.findViewById(R.id.txtFollow);
            groupNameView = view.findViewById(R.id.txtGroupName);
            shortDescView = view.findViewById(R.id.txtShortDesc);
            followButton = view.findViewById(R.id.txtFollow);
            connectButton = view.findViewById(R.id.txtConnect);
            groupImage = view.findViewById(R.id.imgGroupProfile);
            closeImage = view.findViewById(R.id.imgClose);

            // The button labels are looked up by numeric key in Appconstant.localLanguageList and
            // set once per holder, because they do not vary from row to row.
            followButton.setText(Appconstant.localLanguageList.get(284, ""));

            connectButton.setText(Appconstant.localLanguageList.get(809, ""));
        }
    }


    final class ViewMoreViewHolder extends RecyclerView.ViewHolder {
        TextView viewMoreText;
        RelativeLayout viewMoreLayout;

        ViewMoreViewHolder(@NonNull View view) {
            super(view);
            viewMoreText = view.findViewById(R.id.txtViewMore);
            viewMoreLayout = view.findViewById(R.id.realtiveViewMore);
        }
    }

    /**
     * Receives the tapped view, the adapter position (RecyclerView.NO_POSITION if the row was
     * removed before the tap was handled) and the action code.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int id);
    }
}
