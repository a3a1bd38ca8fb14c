/*
 * Builds a group's member directory: a header row, member rows with name, admin badge, city,
 * relative date and avatar, and loading rows. Null entries in the caller's list stand for the
 * non-member rows: a null at position 0 becomes the header, a null anywhere else a loading row.
 * Whether the header's top area shows depends on the static role string in FragmentGroupMembers
 * being "admin", read on each bind. Taps go to an optional listener with the view, the current
 * adapter position and a code: 0 for a member row, 8956 for its relation icon, 26 for the header's
 * top area or admin button, 7 for search.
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

import fragment.group.FragmentGroupMembers;

import java.util.ArrayList;

import model.group.GroupMembersModel;

import util.Appconstant;
import util.Utils;

public class AdapterGroupMemberList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private ArrayList<GroupMembersModel.MemberList> members = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Shown in the header's group name text, set once when a header holder is created.
     */
    private final String groupName;


    @Override
    public long getItemId(int position) {
        return position;
    }

    public AdapterGroupMemberList(Context con, ArrayList<GroupMembersModel.MemberList> itemList, String groupName) {
        context = con;
        members = itemList;
        this.groupName = groupName;
    }


    public void setOnItemClickListener(final AdapterGroupMemberList.OnItemClickListener mItemClickListener) {
        this.listener = mItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // 0 = loading row, 2 = invite header, 1 and anything else = member row
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                return new ProgressHolder(view);

            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_member_invite, parent, false);
                return new InviteHolder(view);

            case 1: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_member_dir_item, parent, false);
                return new MemberHolder(view);
            }

            default: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_member_dir_item, parent, false);
                return new MemberHolder(view);
            }
        }

    }

    /**
     * Binds member rows and the header; a loading row is left as inflated.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int len) {


        if (holder instanceof MemberHolder) {

            final MemberHolder memberHolder = (MemberHolder) holder;
            final GroupMembersModel.MemberList member = members.get(len);


            memberHolder.nameText.setText(member.getUserName().trim());
            // An empty city hides the city line; a city of only spaces still shows as blank text.
            if (!member.getUserCity().equalsIgnoreCase("")) {
                memberHolder.cityText.setVisibility(View.VISIBLE);
                memberHolder.cityText.setText(member.getUserCity().trim());
            } else
                memberHolder.cityText.setVisibility(View.GONE);
            member.getCreatedUnixDate();
            String relativeTime = Utils.fetchRelativeDateTime(member.getCreatedUnixDate());
            memberHolder.dateText.setText(relativeTime);

            // Any case of "admin" in the member's role, such as "Admin", shows the role label; the
            // text comes from the local language list by key.
            if (member.getUserRole().equalsIgnoreCase("admin")) {
                memberHolder.roleText.setText(Appconstant.localLanguageList.get(154, ""));
                memberHolder.roleText.setVisibility(View.VISIBLE);
            } else {
                memberHolder.roleText.setVisibility(View.GONE);
            }

            // Glide loads the trimmed image URL, falling back to the default user icon while
            // loading, on failure and for a null model.
            GlideApp
                    .with(context)
                    .load(member.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(memberHolder.avatarImage);


            // These listeners use memberHolder, the same object as holder, and read its position
            // at click time, so a moved row reports where it is now and a removed one -1.
            memberHolder.relationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onItemClick(v, memberHolder.getAdapterPosition(), 8956);
                    }
                }
            });
            memberHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onItemClick(v, memberHolder.getAdapterPosition(), 0);
                    }
                }
            });


        } else if (holder instanceof InviteHolder) {

            final InviteHolder inviteHolder = (InviteHolder) holder;
            // The role is a static string on FragmentGroupMembers, compared without case at each
            // bind, so a change to it only shows once the header is bound again.
            if (FragmentGroupMembers.group_role_in_member_dir.equalsIgnoreCase("admin")) {
                inviteHolder.topLayout.setVisibility(View.VISIBLE);
            } else {
                inviteHolder.topLayout.setVisibility(View.GONE);
            }
            // The top area and the admin button both send 26; only the passed view tells them
            // apart.
            inviteHolder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(v, inviteHolder.getAdapterPosition(), 26);

                }
            });
            inviteHolder.adminButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(v, inviteHolder.getAdapterPosition(), 26);

                }
            });
            // The search icon's listener is set whatever the role.
            inviteHolder.searchImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(v, inviteHolder.getAdapterPosition(), 7);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * A null at position 0 gives the header type 2, a null elsewhere the loading type 0, and a
     * member type 1; for example [null, m1, m2, null] yields 2, 1, 1, 0: header, two members,
     * loading row.
     */
    @Override
    public int getItemViewType(int position) {
        if (members.get(position) == null) {
            if (position == 0) {
                return 2;
            } else
                return 0;
        } else {
            return 1;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, int type);
    }


    /**
     * Views of a member row, looked up once when the holder is created.
     */
    final class MemberHolder extends RecyclerView.ViewHolder {
        TextView nameText, roleText;
        TextView cityText;
        TextView dateText;
        ImageView avatarImage;
        ImageView relationIcon;

        MemberHolder(View view) {
            super(view);

            avatarImage = (ImageView) view.findViewById(R.id.imgUser);
            nameText = (TextView) view.findViewById(R.id.txtUserName);
            roleText = (TextView) view.findViewById(R.id.txtRole);
            cityText = (TextView) view.findViewById(R.id.txtCityState);
            dateText = (TextView) view.findViewById(R.id.txtPostDate);
            relationIcon = (ImageView) view.findViewById(R.id.imgForGroupRelation);
        }
    }

    /**
     * Header row holder; all its texts are set in the constructor, not in onBindViewHolder, so
     * each is filled once per holder.
     */
    final class InviteHolder extends RecyclerView.ViewHolder {
        TextView groupNameText;
        TextView memberDirText;
        RelativeLayout topLayout;
        View dividerLine;
        ImageView searchImage;

        TextView adminText, adminDetailsText, adminButton;

        InviteHolder(View view) {
            super(view);


            groupNameText = (TextView) view.findViewById(R.id.txtGroupName);
            memberDirText = (TextView) view.findViewById(R.id.txtMemberDirtext);
            topLayout = (RelativeLayout) view.findViewById(R.id.relativeTopView);
            dividerLine = view.findViewById(R.id.viewLine);
            searchImage = (ImageView) view.findViewById(R.id.imgSearch);

            adminText = (TextView) view.findViewById(R.id.txtAdmin);
            adminDetailsText = (TextView) view.findViewById(R.id.txtAdminDetailsText);
            adminButton = (TextView) view.findViewById(R.id.txtAdminButton);
            // The local language list is read here by key, so a holder shows the texts the list
            // held when the holder was made.
            memberDirText.setText(Appconstant.localLanguageList.get(823, ""));
            adminText.setText(Appconstant.localLanguageList.get(1241, ""));
            adminDetailsText.setText(Appconstant.localLanguageList.get(1242, ""));
            adminButton.setText(Appconstant.localLanguageList.get(1243, ""));

            // groupName is the adapter's final field, so every header shows the name passed to the
            // constructor.
            groupNameText.setText(groupName);
        }
    }


    /**
     * Loading row holder with nothing to bind.
     */
    final class ProgressHolder extends RecyclerView.ViewHolder {
        ProgressHolder(View view) {
            super(view);
        }
    }
}
