/*
 * Shows read-only profile lines, each a title and its value, with a divider between rows. An empty
 * value shows a dashed placeholder instead. The last row hides its divider, so the list ends
 * without a trailing line.
 */
package adapter.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.util.ArrayList;
import java.util.List;

import model.group.DataUserIdentityGroupWiseProfile;

public class AdapterIdentityGroupWiseUserProfile extends RecyclerView.Adapter<AdapterIdentityGroupWiseUserProfile.ViewHolder> {

    private List<DataUserIdentityGroupWiseProfile.GroupWiseProfileList> profiles = new ArrayList<> ();
    private AdapterIdentityGroupWiseUserProfile.OnProfileItemClickListener listener;

    public AdapterIdentityGroupWiseUserProfile(Context context, List<DataUserIdentityGroupWiseProfile.GroupWiseProfileList> groups) {
        profiles = groups;
    }


    public void setOnItemClickListener(AdapterIdentityGroupWiseUserProfile.OnProfileItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    interface OnProfileItemClickListener {
    }


    @NonNull
    @Override
    public AdapterIdentityGroupWiseUserProfile.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_identity_group_wise_user_profile_item, viewGroup, false);
        return new AdapterIdentityGroupWiseUserProfile.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterIdentityGroupWiseUserProfile.ViewHolder holder, int position) {
        int pos = position;
        DataUserIdentityGroupWiseProfile.GroupWiseProfileList model = profiles.get(pos);

        // A null entry binds nothing, so the holder's views keep whatever they showed before.
        if(model != null){

            holder.nameText.setText(model.getProfileHintTitle());

            // Only an exactly empty value gets the dashed placeholder; a value made only of spaces
            // is shown as it is.
            if(!model.getProfileValue().equalsIgnoreCase("")){
                holder.valueText.setText(model.getProfileValue());
            } else {
                holder.valueText.setText("- - - - - - - - - -");
            }

            // Only the last row hides its divider: with 3 entries, position 2 gets GONE while
            // positions 0 and 1 get VISIBLE. Both branches are needed because holders move between
            // positions.
            if(position == profiles.size()-1){
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.profiles.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow the slot rather than the profile line.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, valueText;
        View divider;

        ViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.txtNameText);
            valueText = itemView.findViewById(R.id.txtNameValue);
            divider = itemView.findViewById(R.id.viewLine);

        }
    }
}
