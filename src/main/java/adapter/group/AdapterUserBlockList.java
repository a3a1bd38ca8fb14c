/*
 * Lists a group's blocked members, each with a name, city, picture and a switch whose state is
 * kept in the member's isSelected field, plus a progress row for each null entry. Toggling the
 * switch writes the new state back into the member object and then notifies the registered
 * OnItemClickListener, so a later rebind of that row shows what the user chose. Row taps and
 * relation-icon taps are reported with their own action codes through the same listener.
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

import com.github.angads25.toggle.LabeledSwitch;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.group.DataBlockGroupMembers;

/**
 * *** ADAPTER GROUP USER BLOCK LIST Class ****
 * This adapter is use for the blocked group member list
 */
public class AdapterUserBlockList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the caller's list in the constructor; its member objects are changed in place
     * when a switch is toggled, and null entries render as progress rows.
     */
    private List<DataBlockGroupMembers.BlockedMemberList> blockedMembers = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private final Context context;

    public interface OnItemClickListener {
        /**
         * Action 0 is a switch toggle, 1 a row tap and 8956 the relation icon.
         */
        void onItemClick(int position, int action);
    }

    public AdapterUserBlockList(Context context, List<DataBlockGroupMembers.BlockedMemberList> members) {
        this.context = context;
        this.blockedMembers = members;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only types 0 and 1 come from getItemViewType, so the null default is not reached with
        // this adapter's own types.
        switch (i) {
            case 0:
                View v0 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_progbar, viewGroup, false);
                return new AdapterUserBlockList.ProgressHolder(v0);
            case 1:
                View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_group_user_block_item, viewGroup, false);
                return new AdapterUserBlockList.BlockedMemberHolder(v1);
            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof BlockedMemberHolder) {
            final BlockedMemberHolder blockedMemberHolder = (BlockedMemberHolder) holder;
            // The position argument picks the item.
            int adapterPos = i;
            DataBlockGroupMembers.BlockedMemberList item = blockedMembers.get(adapterPos);

            //userName
            blockedMemberHolder.userName.setText(item.getUserName().trim());

            //user city/state
            if (!item.getUserCity().equalsIgnoreCase("")) { //check if the city is available or not
                blockedMemberHolder.cityState.setVisibility(View.VISIBLE);
                blockedMemberHolder.cityState.setText(item.getUserCity().trim());
            } else {
                blockedMemberHolder.cityState.setVisibility(View.GONE);
            }


            //profile image
            GlideApp.with(context).load(item.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(blockedMemberHolder.userImage);


            // An isSelected of 1 turns the switch on; any other value, including 0, turns it off.
            if (item.getIsSelected() == 1) {
                blockedMemberHolder.blockSwitch.setOn(true);
            } else {
                blockedMemberHolder.blockSwitch.setOn(false);
            }

            // The member is looked up by the position at toggle time and updated before the
            // listener runs, so the listener already sees the new isSelected value. If the holder
            // has lost its position, as after its item was removed, get throws an index exception
            // that the catch prints, and the listener is not called.
            blockedMemberHolder.blockSwitch.setOnToggledListener((toggleable, isOn) -> {
                try {

                    DataBlockGroupMembers.BlockedMemberList getItem = blockedMembers.get(holder.getAdapterPosition());
                    getItem.setIsSelected(isOn ? 1 : 0);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 0);
                    }

                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // A tap anywhere on the row reports action 1 with the position read at tap time.
            blockedMemberHolder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), 1);
                }
            });
            blockedMemberHolder.relationIcon.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // 8956 is use for group user relation view
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), 8956);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return blockedMembers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry becomes the progress row type 0; for example [member, null] gives 1 then 0.
        if (blockedMembers.get(position) == null) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * ViewHolder to hold the View of blocked member items.
     */
    final class BlockedMemberHolder extends RecyclerView.ViewHolder {

        ImageView userImage;
        TextView userName;
        final TextView cityState;
        /**
         * Shows the member's isSelected state; its toggled listener is replaced on every bind.
         */
        LabeledSwitch blockSwitch;
        final ImageView relationIcon;

        BlockedMemberHolder(View v) {
            super(v);

            userImage = v.findViewById(R.id.imgUser);
            userName = v.findViewById(R.id.txtUserName);
            blockSwitch = v.findViewById(R.id.singleSwitch);
            cityState = v.findViewById(R.id.txtCityState);
            relationIcon = v.findViewById(R.id.imgForGroupRelation);
        }
    }

    /**
     * ViewHolder to hold Progress item.
     */
    final class ProgressHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the progress layout, which needs no views or binding.
         */
        ProgressHolder(View v) {
            super(v);
        }
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids follow positions rather than particular members.
        return i;
    }

}
