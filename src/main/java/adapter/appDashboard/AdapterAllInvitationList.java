/*
 * Binds a list of pending group invitations into RecyclerView rows, one layout for every entry.
 * Each row shows the group name, member count, city and state, a relative request time, and the
 * sender's name and profile picture. Rows handle no taps themselves: taps on the row, the accept
 * and reject areas and the two sender labels go to the one listener set through
 * setOnItemClickListener. Each tap passes the holder's current adapter position and an integer
 * type code. If no listener is set, taps do nothing.
 */
package adapter.appDashboard;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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

import model.group.DataInvitationGroupList;

import util.Appconstant;
import util.Utils;

public class AdapterAllInvitationList extends RecyclerView.Adapter<AdapterAllInvitationList.ViewHolder> {

    private final Context context;
    /**
     * A quarter of the screen width in pixels, read from the default display once in the
     * constructor; for example, a 1080-pixel-wide screen gives 270.
     */
    private final int itemWidth;
    private List<DataInvitationGroupList.MyPendingRequet> pendingRequests = new ArrayList<>();

    public AdapterAllInvitationList(Activity context, List<DataInvitationGroupList.MyPendingRequet> pendingRequests) {
        this.context = context;
        this.pendingRequests = pendingRequests;
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        itemWidth = (width / 4);
    }

    /**
     * Called for each tap on a row; type tells which part was tapped: 0 for the row itself or the
     * accept area, 1 for reject, 5789 for either sender label.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, int type);
    }

    private OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_invitation_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final DataInvitationGroupList.MyPendingRequet pendingRequet = pendingRequests.get(position);

        // Names are trimmed before display; the address is city, then " ,", then state, so city A
        // and state B show as "A ,B".
        holder.groupNameText.setText(pendingRequet.getPendingGroupName().trim());
        holder.memberCountText.setText(pendingRequet.getGroup_members()+" Members");
        holder.addressText.setText(pendingRequet.getCityName()+" ,"+pendingRequet.getStateName());

//                  lastItem View Invisible
        if (position == pendingRequests.size()-1)
        {
            // The divider is hidden only on the last row; the other branch must set it visible
            // again, because a reused holder that last showed the final row would otherwise keep
            // it hidden.
            holder.bottomLine.setVisibility(View.GONE);
        }
        else
        {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

//                  Change Timestamp into Readble format
        if (pendingRequet.getRequestUnixDate() != 0){
            // A request time of 0 counts as absent and hides the date label; any other value goes
            // through Utils.fetchRelativeDateTime and fills the R.string.str_time format.
            String date = Utils.fetchRelativeDateTime(pendingRequet.getRequestUnixDate());
            holder.dateText.setText(context.getString(R.string.str_time,date));
        }
        else {
            holder.dateText.setVisibility(View.GONE);
        }

        holder.sentByNameText.setText(pendingRequet.getUserName().trim());

        GlideApp.with(context).load(pendingRequet.getUserProfileImg().trim())
                .placeholder(R.drawable.img_default_user_icon)
                .error(R.drawable.img_default_user_icon)
                .fallback(R.drawable.img_default_user_icon).into(holder.userImage);

        // Listeners are replaced on every bind and read getAdapterPosition() when tapped rather
        // than capturing position, so the reported position follows the item if rows above it are
        // inserted or removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition(), 0);
                }
            }
        });

        holder.acceptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition(), 0);
                }
            }
        });

        // Reject is the only control that reports type 1; accept shares type 0 with the whole row,
        // so the listener must tell those apart by the view it is given.
        holder.rejectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition(), 1);
                }
            }
        });

        holder.sentByText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition(), 5789);
                }
            }
        });

        holder.sentByNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition(), 5789);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return pendingRequests.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView only hands a recycled holder back
        // to the same position; onCreateViewHolder ignores the type and always inflates the same
        // layout.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the row's views once per holder; the accept and reject captions come from
     * Appconstant.localLanguageList here, not at bind time, since they are the same for every row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mainLayout,acceptLayout,rejectLayout;
        TextView groupNameText,memberCountText,addressText,dateText,sentByText,sentByNameText,acceptText,rejectText;
        ImageView userImage;
        View bottomLine;

        ViewHolder(View itemView) {
            super(itemView);

            mainLayout = itemView.findViewById(R.id.relativeMain);

            acceptLayout = itemView.findViewById(R.id.relativeAccept);
            rejectLayout = itemView.findViewById(R.id.relativeReject);

            userImage = itemView.findViewById(R.id.imgUser);

            groupNameText = itemView.findViewById(R.id.txtgRoupName);
            memberCountText = itemView.findViewById(R.id.txtMemberCount);
            addressText = itemView.findViewById(R.id.txtGroupAddress);
            dateText = itemView.findViewById(R.id.txtDate);
            sentByText = itemView.findViewById(R.id.txtSentBy);
            sentByNameText = itemView.findViewById(R.id.txtSentByName);

            bottomLine = itemView.findViewById(R.id.viewBottomLine);


            acceptText = itemView.findViewById(R.id.txtAccept);
            rejectText = itemView.findViewById(R.id.txtReject);

            acceptText.setText(Appconstant.localLanguageList.get(1167,""));
            rejectText.setText(Appconstant.localLanguageList.get(1168,""));

        }
    }
}
