/*
 * Lists suggested groups in a RecyclerView, one card per list entry, with a null entry drawn as a
 * progress-loader row instead. getItemViewType picks type 0 for a real entry and 1 for null,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only the card type
 * from the same suggestions list. Taps go to one OnItemClickListener with the row's current
 * position and an action code: 0 for the whole row, 1 for the follow button.
 */
package adapter.group;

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

import model.group.DataGropuSuggestFollowtoUser;

import util.Appconstant;

public class AdapterGroupFollowToSuggestUser extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    final private Context context;
    private AdapterGroupFollowToSuggestUser.OnItemClickListener onItemClickListener;

    /**
     * Backing list read by getItemCount, getItemViewType and onBindViewHolder; the constructor
     * replaces this initial empty list with the caller's list.
     */
    private List<DataGropuSuggestFollowtoUser.AllGroupListSuggest> suggestions = new ArrayList<>();


    public void setOnItemClickListener(AdapterGroupFollowToSuggestUser.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * position is read when the tap happens, not at bind time; action is 0 for a row tap and 1
         * for a follow-button tap.
         */
        void onItemClick(View v, int position, int action);
    }


    public AdapterGroupFollowToSuggestUser(final Context context, List<DataGropuSuggestFollowtoUser.AllGroupListSuggest> suggestList) {

        this.context = context;
        // Keeps the caller's list reference, so later edits to that list show after a notify call;
        // it must not be null, because getItemCount calls size() on it.
        this.suggestions = suggestList;

    }


    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an id belongs to a slot in the list rather than to a
        // particular group.
        return i;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType only returns 0 or 1, so one of these two cases always runs.
        switch (viewType) {

            case 0:
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_group_suggest_to_follow, viewGroup, false);
                viewHolder = new SuggestViewHolder(view2);
                break;
            case 1:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_dashboard_feed_progress_loader, viewGroup, false);
                viewHolder = new LoaderViewHolder(view);
                break;

        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        // Loader rows need no binding; their layout is static.
        if (holder instanceof SuggestViewHolder) {
            SuggestViewHolder holder2 = (SuggestViewHolder) holder;

            // Only type 0 rows reach here, so the entry is non-null.
            final DataGropuSuggestFollowtoUser.AllGroupListSuggest groupList = suggestions.get(position);


            // getImage() is trimmed, so it must be non-null; Glide shows the default community
            // drawable while loading and when the load fails.
            GlideApp.with(context).load(groupList.getImage().trim()).placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(holder2.image);

            holder2.groupName.setText(groupList.getGroupName().trim());
            holder2.shortDesc.setText(groupList.getShortDesc());
            holder2.masterCategory.setText(groupList.getMaster_category_name());


            // The button label comes from the localized text table under key 770, with a default
            // when the key is missing.
            holder2.followButton.setText(Appconstant.localLanguageList.get(770, ""));

            // The badge shows only when is_verify is exactly 1. Both branches set visibility, so a
            // recycled row never keeps the previous row's badge.
            if (groupList.getIs_verify() == 1) {
                holder2.verifyImage.setVisibility(View.VISIBLE);
            } else {
                holder2.verifyImage.setVisibility(View.GONE);
            }


            // Listeners are set again on each bind. getAdapterPosition is read at click time, so
            // the position stays right after items move, and it is RecyclerView.NO_POSITION (-1)
            // if the row has left the adapter.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition(), 0);
                }
            });
            holder2.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition(), 1);
                }
            });

        }


    }

    @Override
    public int getItemViewType(int i) {


        // A null entry marks a loader slot; for example, a list [a, b, null] shows two cards and
        // then a spinner.
        if (suggestions.get(i) != null) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public int getItemCount() {

        // The count includes null loader slots, since each one takes a row.
        return suggestions.size();
    }

    final class SuggestViewHolder extends RecyclerView.ViewHolder {

        ImageView image, verifyImage;
        TextView groupName, shortDesc, masterCategory, followButton;

        SuggestViewHolder(@NonNull View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.imgMain);
            verifyImage = v.findViewById(R.id.imgGropuVerifiy);
            groupName = (TextView) v.findViewById(R.id.txtGroupName);
            shortDesc = (TextView) v.findViewById(R.id.txtShortDesc);
            followButton = (TextView) v.findViewById(R.id.txtFollow);
            masterCategory = (TextView) v.findViewById(R.id.txtMasterCat);

        }
    }


    static final class LoaderViewHolder extends RecyclerView.ViewHolder {
        LoaderViewHolder(@NonNull View v) {
            super(v);
        }
    }

}
