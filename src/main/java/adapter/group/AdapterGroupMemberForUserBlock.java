/*
 * Lists group members with name, city, relative date and avatar, with null list entries shown as
 * loading rows. Taps go to an optional listener with the tapped view, the current adapter position
 * and an action code: 0 for the avatar, 1 for the row or its reject area, 8956 for the relation
 * icon. The adapter keeps the caller's list object, so the caller's changes to it are what later
 * binds and counts see.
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

import model.group.DataGroupaAllUsers;

import util.Utils;

public class AdapterGroupMemberForUserBlock extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Replaced by the constructor with the caller's list; null entries mark loading rows.
     */
    private List<DataGroupaAllUsers.AllMemberList> members = new ArrayList<>();
    private OnItemClickListener listener;


    @Override
    public long getItemId(int position) {
        return position;
    }

    public AdapterGroupMemberForUserBlock(Context con, List<DataGroupaAllUsers.AllMemberList> itemList) {
        context = con;
        members = itemList;
    }


    public void setOnItemClickListener(final AdapterGroupMemberForUserBlock.OnItemClickListener mItemClickListener) {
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
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_member_block_user, parent, false);
                return new MemberBlockHolder(view);
            }


        }

        return null;
    }

    /**
     * Only member rows are bound; loading rows have nothing to fill, and every listener is set
     * again so a recycled holder drops the callbacks of its earlier row.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int len) {


        if (holder instanceof MemberBlockHolder) {

            final MemberBlockHolder memberAccessHolder = (MemberBlockHolder) holder;
            final DataGroupaAllUsers.AllMemberList member = members.get(len);


            memberAccessHolder.nameText.setText(member.getUserName().trim());
            // An empty city hides the city line; a value of spaces still shows, blank after
            // trimming.
            if (!member.getUserCity().equalsIgnoreCase("")) {
                memberAccessHolder.cityText.setVisibility(View.VISIBLE);
                memberAccessHolder.cityText.setText(member.getUserCity().trim());
            } else
                memberAccessHolder.cityText.setVisibility(View.GONE);
            member.getCreatedUnixDate();
            String relativeTime = Utils.fetchRelativeDateTime(member.getCreatedUnixDate());
            memberAccessHolder.dateText.setText(relativeTime);

            // The trimmed image URL is loaded, with the default user icon shown while loading, on
            // failure and for a null model.
            GlideApp
                    .with(context)
                    .load(member.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(memberAccessHolder.avatarImage);


            // A tap on the avatar is consumed by the avatar's own listener, so it sends 0 rather
            // than the row's 1.
            memberAccessHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onItemClick(v, holder.getAdapterPosition(), 0);
                    }
                }
            });
            memberAccessHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onItemClick(v, holder.getAdapterPosition(), 1);
                    }
                }
            });

            // The reject area sends the same code 1 as the whole row; only the view passed along
            // tells them apart.
            memberAccessHolder.rejectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, holder.getAdapterPosition(), 1);
                    }
                }
            });

            // Like every callback here, it reads the position at click time, so it follows moves
            // since bind and is -1 for a removed row.
            memberAccessHolder.relationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onItemClick(v, holder.getAdapterPosition(), 8956);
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
     * Null entries map to 0 and others to 1, matching the cases onCreateViewHolder handles; for
     * [m1, null] the types are 1 and 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (members.get(position) == null)
            return 0;
        else
            return 1;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, int actions);
    }


    /**
     * Views of a member row, found once at creation and reused on every bind of the holder.
     */
    final class MemberBlockHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage, relationIcon;
        TextView nameText, cityText;

        RelativeLayout rejectLayout;
        TextView dateText;

        MemberBlockHolder(View view) {
            super(view);

            avatarImage = (ImageView) view.findViewById(R.id.imgUser);
            nameText = (TextView) view.findViewById(R.id.txtUserName);
            relationIcon = (ImageView) view.findViewById(R.id.imgForGroupRelation);
            cityText = (TextView) view.findViewById(R.id.txtCityState);
            dateText = (TextView) view.findViewById(R.id.txtPostDate);
            rejectLayout = (RelativeLayout) view.findViewById(R.id.relativeReject);
        }
    }


    /**
     * Loading row holder with no views to bind.
     */
    final class ProgressHolder extends RecyclerView.ViewHolder {
        ProgressHolder(View view) {
            super(view);
        }
    }
}
