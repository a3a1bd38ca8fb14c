/*
 * Shows group members, each with a switch that grants or revokes access to a module, plus progress
 * rows for null entries. getItemViewType maps a null entry to a progress row and any other entry
 * to a member row. onBindViewHolder fills the member's name, city and image, sets the switch from
 * isAccess, and wires three inputs to the listener with different codes. The switch also writes
 * its new state straight into the shared member list, so the list reflects the toggle before the
 * listener runs.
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

import model.group.GroupModuleMembersWithAccessModel;

public class AdapterGropuModuleMemberAccessAssign extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<GroupModuleMembersWithAccessModel.MemberListWithModuleAccess> members = new ArrayList<>();
    /**
     * Set through setOnItemClickListener; while it is null, taps and toggles still update the
     * model but notify no one.
     */
    private OnItemClickListener itemClickListener;

    public AdapterGropuModuleMemberAccessAssign(Context context, List<GroupModuleMembersWithAccessModel.MemberListWithModuleAccess> members) {
        this.context = context;
        this.members = members;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Here type 0 is the null-entry progress row and type 1 is a real member, which is the
        // reverse of the other group adapters.
        if (viewType == 0) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
            ProgressViewHolder holder = new ProgressViewHolder(v1);
            return holder;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_module_member_access_assign, parent, false);
            return new MemberAccessViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof MemberAccessViewHolder) {
            GroupModuleMembersWithAccessModel.MemberListWithModuleAccess data = members.get(i);
            ((MemberAccessViewHolder) viewHolder).userNameView.setText(data.getUserName().trim());
            // The city line is hidden when the city text is empty and shown otherwise, so recycled
            // rows do not keep an old city; getUserCity must be non-null.
            if (!data.getUserCity().equalsIgnoreCase("")) {
                ((MemberAccessViewHolder) viewHolder).cityStateView.setVisibility(View.VISIBLE);
                ((MemberAccessViewHolder) viewHolder).cityStateView.setText(data.getUserCity().trim());
            } else {
                ((MemberAccessViewHolder) viewHolder).cityStateView.setVisibility(View.GONE);
            }


            GlideApp.with(context).load(data.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(((MemberAccessViewHolder) viewHolder).userImage);

            // The switch shows on only when isAccess is exactly 1.
            if (data.getIsAccess() == 1) {
                ((MemberAccessViewHolder) viewHolder).accessSwitch.setOn(true);
            } else {
                ((MemberAccessViewHolder) viewHolder).accessSwitch.setOn(false);
            }
            ((MemberAccessViewHolder) viewHolder).accessSwitch.setOnToggledListener(new OnToggledListener() {
                // Runs when the user flips the switch: it stores 1 or 0 in the member at the row's
                // current position, then reports code 0.
                @Override
                public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {
                    try {
                        // If the row was removed before the toggle was handled, getAdapterPosition
                        // returns NO_POSITION (-1), get throws, and the catch below leaves the
                        // list untouched.
                        members.get(((MemberAccessViewHolder) viewHolder).getAdapterPosition()).setIsAccess(isOn ? 1 : 0);
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(((MemberAccessViewHolder) viewHolder).getAdapterPosition(), 0);
                        }

                    } catch (Exception ee) {
                        // Any failure during the write-back or the listener call is only logged;
                        // the switch keeps its new visual state.
                        ee.printStackTrace();
                    }
                }
            });

            // A tap on the row reports code 1.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(((MemberAccessViewHolder) viewHolder).getAdapterPosition(), 1);
                    }
                }
            });

            ((MemberAccessViewHolder) viewHolder).relationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // A tap on the relation icon reports code 8956.
                        itemClickListener.onItemClick(viewHolder.getAdapterPosition(), 8956);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they shift when members are added or removed.
        return i;
    }

    @Override
    public int getItemViewType(int position) {

        // A null entry is the loading placeholder; for example, [m1, m2, null] gives types 1, 1,
        // 0.
        if (members.get(position) == null) {
            return 0;
        } else {
            return 1;
        }
    }

    final class MemberAccessViewHolder extends RecyclerView.ViewHolder {

        ImageView userImage;
        TextView userNameView;
        LabeledSwitch accessSwitch;
        /**
         * Final because they are bound once in the constructor and never reassigned.
         */
        final TextView cityStateView;
        final ImageView relationImage;

        MemberAccessViewHolder(@NonNull View view) {
            super(view);
            userImage = view.findViewById(R.id.imgUser);
            userNameView = view.findViewById(R.id.txtUserName);
            accessSwitch = view.findViewById(R.id.singleSwitch);
            cityStateView = view.findViewById(R.id.txtCityState);
            relationImage = view.findViewById(R.id.imgForGroupRelation);

        }


    }

    /**
     * Holds the progress layout only; onBindViewHolder leaves it as inflated.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Receives the current adapter position and a code: 0 for a switch toggle, 1 for a row tap,
     * 8956 for the relation icon.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int id);
    }
}
