/*
 * Lists sub-group members with name, time and city, a role label, relation text and an avatar, and
 * lets an admin viewer switch other members' membership on or off. The viewer's role, fixed at
 * construction, decides for each row whether a role label or a membership switch is shown. A
 * toggle writes the new flag back into the member list before calling the listener, so the
 * listener can read the updated entry at the position it is given. The listener's first argument
 * is 0 for a row tap and 1 for a switch toggle.
 */
package adapter.subgroup;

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

import model.subgroup.SubGroupMembersModel;

import util.Utils;

public class SubGroupMemberListAdapter extends RecyclerView.Adapter<SubGroupMemberListAdapter.ViewHolder> {

    private final Context context;
    private ArrayList<SubGroupMembersModel.SubMemberList> members = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Both are set once. currentUserRole is compared with "admin" ignoring case, and adminRoleText
     * is the label shown for admin members.
     */
    private final String currentUserRole,adminRoleText;

    public SubGroupMemberListAdapter(Context context, ArrayList<SubGroupMembersModel.SubMemberList> members, String adminRoleText, String currentUserRole) {
        this.context = context;
        this.members = members;
        this.adminRoleText = adminRoleText;
        this.currentUserRole = currentUserRole;
        context.getApplicationContext();

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_group_member_item, parent, false);
        return new ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(@NonNull SubGroupMemberListAdapter.ViewHolder holder, int position) {


        SubGroupMembersModel.SubMemberList bean = members.get(position);
        holder.userNameView.setText(bean.getUserName().trim());


        // With a timestamp, str_time_location_string joins the relative time and the city. With 0,
        // the line is just the city. The city must be non-null since it is trimmed.
        if (bean.getCreatedUnixDate() != 0) {

            String postTime = Utils.fetchRelativeDateTime(bean.getCreatedUnixDate());
            holder.locationView.setText(context.getString(R.string.str_time_location_string, postTime,bean.getUserCity().trim()));

        } else {

            holder.locationView.setText(bean.getUserCity().trim());
        }

        // Admin viewer: admin members get the role label and no switch. Other members get a switch
        // set from isMember, where 1 means on and any other value means off.
        if (currentUserRole.equalsIgnoreCase("admin")) {

            if (bean.getUserRole().equalsIgnoreCase("admin")) {

                holder.roleView.setText(adminRoleText);
                holder.roleView.setVisibility(View.VISIBLE);
                holder.memberSwitch.setVisibility(View.GONE);
            } else {

                if (bean.getIsMember() == 1) {

                        holder.memberSwitch.setOn(true);

                } else {

                    holder.memberSwitch.setOn(false);

                }

                holder.roleView.setVisibility(View.GONE);
                holder.memberSwitch.setVisibility(View.VISIBLE);
                // The toggle listener is replaced on each bind, and it reads getAdapterPosition
                // when it fires rather than the bound position.
                holder.memberSwitch.setOnToggledListener((toggleableView, isOn) -> {


                    // After the row is removed, getAdapterPosition returns -1, so get throws and
                    // the error is only printed. The listener is still called with that position.
                    try {

                        members.get(holder.getAdapterPosition()).setIsMember(isOn ? 1 : 0);

                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(0x1, holder.getAdapterPosition());
                    }
                });

            }

        } else {


            // A non-admin viewer never sees a switch, and only admin members get the role label.
            holder.memberSwitch.setVisibility(View.GONE);
            if (bean.getUserRole().equalsIgnoreCase("admin")) {

                holder.roleView.setText(adminRoleText);
                holder.roleView.setVisibility(View.VISIBLE);
            } else {

                holder.roleView.setVisibility(View.GONE);
            }

        }


        // An empty identity hides the relation line. Otherwise Utils.parseIdentity turns it into
        // display text.
        if (!bean.getIdentity().equalsIgnoreCase("")) {

            holder.groupRelationView.setVisibility(View.VISIBLE);
            holder.groupRelationView.setText(Utils.parseIdentity(context, bean.getIdentity()));
        } else {

            holder.groupRelationView.setVisibility(View.GONE);
        }

        // Uses the default user icon while loading, on error, and when the URL is null.
        GlideApp.with(context)
                .load(bean.getUserProfileImg().trim())
                .placeholder(R.drawable.img_default_user_icon)
                .error(R.drawable.img_default_user_icon)
                .fallback(R.drawable.img_default_user_icon)
                .into(holder.profileImage);

        // A row tap reports type 0 with the position read at tap time.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(0x0, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int type, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView profileImage;
        TextView userNameView,roleView,groupRelationView,locationView;
        LabeledSwitch memberSwitch;

        ViewHolder(View itemView) {
            super(itemView);

            profileImage = itemView.findViewById(R.id.imgUser);
            userNameView = itemView.findViewById(R.id.txtUserName);
            roleView = itemView.findViewById(R.id.txtRole);
            groupRelationView = itemView.findViewById(R.id.txtGroupRelation);
            locationView = itemView.findViewById(R.id.txtLocation);
            memberSwitch = itemView.findViewById(R.id.switchMember);


        }
    }
}
