/*
 * Lists pending requests to join a group on a dashboard, one row for each non-null request, with a
 * null entry turned into a trailing view-more row. getItemViewType picks the layout from whether
 * the entry is null, onCreateViewHolder inflates it, and onBindViewHolder fills it and routes taps
 * to itemClickListener. Each tap carries the current adapter position and a code: 6000 for a
 * request row, 6001 for join, 6002 for reject, and 6003 for the view-more row. The caller's list
 * is held by reference, so later changes to it need a matching notify call.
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

import model.group.DataGroupJoiningRequest;

import util.Appconstant;

final class AdapterDashBoardPendingJoiningRequest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide image loads; views are inflated with the parent's context.
     */
    private final Context context;
    private List<DataGroupJoiningRequest.AllJoinRequestList> items = new ArrayList<>();
    /**
     * Package-private with no setter, so it is assigned directly from within the package; a null
     * value makes every tap a no-op.
     */
    OnItemClickListener itemClickListener;

    public AdapterDashBoardPendingJoiningRequest(Context context, List<DataGroupJoiningRequest.AllJoinRequestList> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Type 0 is a request row and type 1 is the view-more row; the mapping matches
        // getItemViewType below.
        if (viewType == 0) {
            View v1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_pending_joining_dahsboard_item, parent, false);
            return new JoiningRequestViewHolder(v1);
        } else if (viewType == 1) {
            View v2 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_pending_joining_dahsboard_list_last_item, parent, false);
            return new ViewMoreViewHolder(v2);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof JoiningRequestViewHolder) {

            // The name, city, state and profile-image getters feed string work here; the name and
            // image getters must be non-null because their results are trimmed.
            DataGroupJoiningRequest.AllJoinRequestList list = items.get(i);
            ((JoiningRequestViewHolder) viewHolder).userNameView.setText(list.getUserName().trim());
            // City and state are joined with a space before the comma, so "Pune" and "MH" display
            // as "Pune ,MH".
            String address = list.getUserCity() + " ," + list.getUserState();
            ((JoiningRequestViewHolder) viewHolder).addressView.setText(address);
            // The default user icon covers loading, failed loads and a null model.
            GlideApp.with(context).load(list.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(((JoiningRequestViewHolder) viewHolder).userProfileImage);


            // The position is read at tap time, not taken from i, so it follows the row after the
            // list shifts.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, viewHolder.getAdapterPosition(), 6000);
                    }
                }
            });

            ((JoiningRequestViewHolder) viewHolder).joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, viewHolder.getAdapterPosition(), 6001);
                    }
                }
            });

            ((JoiningRequestViewHolder) viewHolder).rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, viewHolder.getAdapterPosition(), 6002);
                    }
                }
            });


        } else if (viewHolder instanceof ViewMoreViewHolder) {

            ((ViewMoreViewHolder) viewHolder).viewMoreText.setText(Appconstant.localLanguageList.get(190, ""));

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, viewHolder.getAdapterPosition(), 6003);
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
        // Ids are positions, so they do not stay attached to a request when rows move.
        return i;
    }

    @Override
    public int getItemViewType(int position) {

        // A null entry stands for the view-more row; for example, [r1, r2, null] gives types 0, 0,
        // 1.
        if (items.get(position) != null) {
            return 0;
        } else {
            return 1;
        }
    }

    final class JoiningRequestViewHolder extends RecyclerView.ViewHolder {
        TextView userNameView, addressView, joinButton, rejectButton;
        ImageView userProfileImage;
        /**
         * Looked up here but never used by this adapter.
         */
        RelativeLayout relativeImageContainer;

        JoiningRequestViewHolder(@NonNull View view) {
            super(view);
            userNameView = view.findViewById(R.id.txtUserName);
            addressView = view.findViewById(R.id.txtAddress);
            userProfileImage = view.findViewById(R.id.imgUserProfile);
            joinButton = view.findViewById(R.id.txtJoin);
            rejectButton = view.findViewById(R.id.txtReject);
            relativeImageContainer = view.findViewById(R.id.relativeImageView);

            // The join and reject labels do not depend on the row, so they are set once when the
            // holder is created.
            joinButton.setText(Appconstant.localLanguageList.get(788, ""));

            rejectButton.setText(Appconstant.localLanguageList.get(789, ""));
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
     * Called with the tapped view, the adapter position (NO_POSITION if the row is already gone)
     * and one of the 6000-series codes.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int id);
    }
}
