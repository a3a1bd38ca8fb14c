/*
 * Lists group members with name, city, a relative date from the created time, avatar and an access
 * switch, plus loading rows for null entries in the list. Toggling a switch writes 1 or 0 into
 * that member's isAccess in the caller's list object and then tells the listener with type 0, so
 * the caller reads the new value from its own list; row taps send type 1 and the relation icon
 * sends 8956. getItemViewType picks the row kind from whether the entry is null, and
 * onCreateViewHolder builds the matching holder.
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

import model.group.GroupMembersWithAccessModel;

import util.Utils;

public class AdapterGroupMemberAccessAssign extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Replaced by the constructor with the caller's list, which may hold null entries that render
     * as loading rows.
     */
    private List<GroupMembersWithAccessModel.MemberListWithAccess> members = new ArrayList<>();
    private OnItemClickListener listener;


    @Override
    public long getItemId(int position) {
        return position;
    }

    public AdapterGroupMemberAccessAssign(Context con, List<GroupMembersWithAccessModel.MemberListWithAccess> itemList) {
        context = con;
        members = itemList;
    }


    public void setOnItemClickListener(final AdapterGroupMemberAccessAssign.OnItemClickListener mItemClickListener) {
        this.listener = mItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // 0 = loading row, 1 = member row
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                return new ProgressHolder(view);

            case 1: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_member_access_assign, parent, false);
                return new MemberAccessHolder(view);
            }


        }

        return null;
    }

    /**
     * Only member rows are bound; a loading row has nothing to fill.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int len) {


        if (holder instanceof MemberAccessHolder) {

            final MemberAccessHolder memberAccessHolder = (MemberAccessHolder) holder;
            // The item is looked up through the len argument.
            final GroupMembersWithAccessModel.MemberListWithAccess member = members.get(len);


            memberAccessHolder.nameText.setText(member.getUserName().trim());
            // An empty city hides the city line; a city of only spaces still shows, as blank text
            // after trimming.
            if (!member.getUserCity().equalsIgnoreCase("")) {
                memberAccessHolder.cityText.setVisibility(View.VISIBLE);
                memberAccessHolder.cityText.setText(member.getUserCity().trim());
            } else
                memberAccessHolder.cityText.setVisibility(View.GONE);
            member.getCreatedUnixDate();
            String relativeTime = Utils.fetchRelativeDateTime(member.getCreatedUnixDate());
            memberAccessHolder.dateText.setText(relativeTime);

            // Glide shows the default user icon while loading, when loading fails and when the
            // model is null; the URL is trimmed first.
            GlideApp
                    .with(context)
                    .load(member.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(memberAccessHolder.avatarImage);


            // Only 1 turns the switch on; any other access value shows it off.
            if (member.getIsAccess() == 1)
                memberAccessHolder.accessSwitch.setOn(true);
            else
                memberAccessHolder.accessSwitch.setOn(false);


            memberAccessHolder.accessSwitch.setOnToggledListener(new OnToggledListener() {
                @Override
                public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {

                    try {
                        // The member is fetched again by the current adapter position instead of
                        // the bound one, so the write lands on whatever item the row shows now; if
                        // the row was removed the position is -1, the list access throws, and the
                        // catch prints it and leaves the list unchanged.
                        GroupMembersWithAccessModel.MemberListWithAccess memberitem = members.get(holder.getAdapterPosition());
                        memberitem.setIsAccess(isOn ? 1 : 0);

                        if (listener != null) {
                            // The listener gets only the position and type 0; the new access value
                            // is already in the list.
                            listener.onItemClick(holder.getAdapterPosition(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            memberAccessHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), 1);
                    }
                }
            });

            memberAccessHolder.relationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), 8956);
                    }
                }
            });


        }
    }


    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * A null entry becomes a loading row (0) and any other a member row (1); for example entries
     * [m1, m2, null] give types 1, 1, 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (members.get(position) == null)
            return 0;
        else
            return 1;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int type);
    }


    /**
     * Holds the member row's views, looked up once when the holder is created.
     */
    final class MemberAccessHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView cityText;
        TextView dateText;
        LabeledSwitch accessSwitch;
        ImageView avatarImage;
        ImageView relationIcon;

        MemberAccessHolder(View view) {
            super(view);

            avatarImage = (ImageView) view.findViewById(R.id.imgUser);
            relationIcon = (ImageView) view.findViewById(R.id.imgForGroupRelation);
            nameText = (TextView) view.findViewById(R.id.txtUserName);
            cityText = (TextView) view.findViewById(R.id.txtCityState);
            dateText = (TextView) view.findViewById(R.id.txtPostDate);
            accessSwitch = (LabeledSwitch) view.findViewById(R.id.singleSwitch);
        }
    }


    /**
     * Loading row holder; it keeps no views since nothing is bound into it.
     */
    final class ProgressHolder extends RecyclerView.ViewHolder {
        ProgressHolder(View view) {
            super(view);
        }
    }
}
