/*
 * Shows the groups a user is a member of as rows with image, name, member count and short
 * description. Each bind reads the entry at the given position from the caller's list and fills
 * the holder's views. A row click reports the position with type 0 to the listener set through
 * setOnItemClickListener; with no listener set, clicks are ignored.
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

import model.appDashboard.DataGrouplistForUserProfile;

import util.Appconstant;

public class AdapterGroupListForUserProfile extends RecyclerView.Adapter<AdapterGroupListForUserProfile.ViewHolder> {
    private final Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Replaced by the constructor with the caller's list reference, which binding reads by
     * position.
     */
    private List<DataGrouplistForUserProfile.MemberGroupsList> locations = new ArrayList<>();


    /**
     * Only whole-row clicks exist here, and they always report type 0.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type);
    }

    public void setOnItemClickListener(final AdapterGroupListForUserProfile.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AdapterGroupListForUserProfile(Context context, List<DataGrouplistForUserProfile.MemberGroupsList> locations) {
        this.context = context;
        this.locations = locations;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_list_user_profile, parent, false);

        return new AdapterGroupListForUserProfile.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bind argument picks the item.
        int pos = position;

        DataGrouplistForUserProfile.MemberGroupsList currentGroupItem = locations.get(pos);
        // The trimmed group image URL is loaded with the default community image as placeholder,
        // error and fallback.
        GlideApp.with(context)
                .load(currentGroupItem.getGroupImage().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(holder.groupImage);

        // The group name is trimmed; the short description is shown unchanged.
        holder.groupName.setText(currentGroupItem.getGroupName().trim());
        // The member count is followed by a space and a localized label, so 12 members shows "12 "
        // plus that label.
        holder.memberCount.setText(currentGroupItem.getGroupMembers() + " " + Appconstant.localLanguageList.get(1113, ""));
        holder.shortDesc.setText(currentGroupItem.getShortDesc());
        // The position is taken when the click happens and becomes -1 if the row has been removed
        // in the meantime.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, holder.getAdapterPosition(), 0);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so they shift when the list changes.
        return position;
    }


    /**
     * Sets no text itself; every text on the row is filled in at bind time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView groupImage;
        TextView groupName, memberCount, shortDesc;

        ViewHolder(View itemView) {
            super(itemView);
            groupImage = itemView.findViewById(R.id.imgMain);
            groupName = itemView.findViewById(R.id.txtGropuName);
            memberCount = itemView.findViewById(R.id.txtMemberCount);
            shortDesc = itemView.findViewById(R.id.txtShortDesc);
        }
    }
}
