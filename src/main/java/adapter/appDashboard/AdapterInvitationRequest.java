/*
 * Shows a list of pending group invitation requests, one row per MyPendingRequet from the list
 * passed to the constructor. onCreateViewHolder inflates the row and ViewHolder looks up its views
 * and sets the accept and reject labels. onBindViewHolder then fills the texts, logo and divider
 * from the request at that position. Every tap is forwarded to the one OnItemClickListener given
 * through setOnItemClickListener, along with the holder's current adapter position and an int type
 * code for the tapped part. The list is kept by reference, so whoever changes it must notify the
 * adapter.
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

public class AdapterInvitationRequest extends RecyclerView.Adapter<AdapterInvitationRequest.ViewHolder> {
    private final Context context;
    private final int columnWidth;
    /**
     * The constructor always replaces this with the caller's list, so the empty list is only a
     * default.
     */
    private List<DataInvitationGroupList.MyPendingRequet> requests = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Takes an Activity rather than any Context because the window manager is read to measure the
     * display.
     */
    public AdapterInvitationRequest(Activity context, List<DataInvitationGroupList.MyPendingRequet> requests) {
        this.context = context;
        this.requests = requests;


        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // A quarter of the display width in pixels, for example 1080 px wide gives 270.
        columnWidth = metrics.widthPixels / 4;

    }

    /**
     * Can be set at any time, because each click handler reads the field when the click happens;
     * while it is null, clicks are dropped.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invitation_request, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position1) {
        // The row and the divider check below both use the bound position parameter.
        final int position = position1;
        // The name, user name and logo strings are trimmed with no null check, so each bound
        // request needs them non-null.
        DataInvitationGroupList.MyPendingRequet pendingRequet = requests.get(position);
        holder.groupNameText.setText(pendingRequet.getPendingGroupName().trim());
        holder.memberCountText.setText(pendingRequet.getGroup_members() + " Members");
        // Joined as city, then " ,", then state, for example "CityA ,StateB".
        holder.groupAddressText.setText(pendingRequet.getCityName() + " ," + pendingRequet.getStateName());

        // The divider is hidden only under the last row; the else branch brings it back because
        // holders are recycled between positions.
        if (position1 == requests.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        // A request date of 0 is treated as absent and the date view is hidden; otherwise Utils
        // turns the date into relative text, which is placed into the R.string.str_time format.
        if (pendingRequet.getRequestUnixDate() != 0) {
            String date1 = Utils.fetchRelativeDateTime(pendingRequet.getRequestUnixDate());
            holder.dateText.setText(context.getString(R.string.str_time, date1));
        } else {
            holder.dateText.setVisibility(View.GONE);
        }

        holder.sentByNameText.setText(pendingRequet.getUserName().trim());

        // loading single image with regular url
        GlideApp.with(context)
                .load(pendingRequet.getPendingGroupLogo().trim())
                .placeholder(R.drawable.img_default_user_icon)
                .error(R.drawable.img_default_user_icon)
                .fallback(R.drawable.img_default_user_icon)
                .into(holder.userImage);

        // A row tap and an accept tap both report type 0, so the listener has to tell them apart
        // by clickedView.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time rather than captured at bind, so it follows
                // later inserts and removals; it can be RecyclerView.NO_POSITION while the item is
                // being removed.
                listener.onItemClick(v, holder.getAdapterPosition(), 0);
            }
        });


        holder.acceptLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition(), 0);
            }
        });


        // A reject tap reports type 1.
        holder.rejectLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition(), 1);
            }
        });


        // The "sent by" label and the sender's name both report type 5789.
        holder.sentByText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition(), 5789);
            }
        });

        holder.sentByNameText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition(), 5789);
            }
        });

    }

    /**
     * Ids are just positions, so an item's id changes whenever the list order changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is its own view type, so RecyclerView reuses a holder only for a row at the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    /**
     * type is the code chosen by the tapped view: 0, 1 or 5789 in this adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(final View clickedView, final int position, final int type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mainLayout;
        TextView groupNameText;
        TextView memberCountText;
        TextView groupAddressText;
        TextView dateText;
        TextView sentByText;
        TextView sentByNameText;
        TextView acceptText;
        TextView rejectText;
        View bottomLine;
        ImageView userImage;
        RelativeLayout acceptLayout;
        RelativeLayout rejectLayout;


        ViewHolder(@NonNull View itemView) {
            super(itemView);

            mainLayout = itemView.findViewById(R.id.relativeMain);
            acceptLayout = itemView.findViewById(R.id.relativeAccept);
            rejectLayout = itemView.findViewById(R.id.relativeReject);

            userImage = itemView.findViewById(R.id.imgUser);
            groupNameText = itemView.findViewById(R.id.txtgRoupName);
            memberCountText = itemView.findViewById(R.id.txtMemberCount);
            groupAddressText = itemView.findViewById(R.id.txtGroupAddress);
            dateText = itemView.findViewById(R.id.txtDate);
            sentByText = itemView.findViewById(R.id.txtSentBy);
            sentByNameText = itemView.findViewById(R.id.txtSentByName);
            bottomLine = itemView.findViewById(R.id.viewBottomLine);

            acceptText = itemView.findViewById(R.id.txtAccept);
            rejectText = itemView.findViewById(R.id.txtReject);
            // The labels come from the localized string table keyed by number, with "" as the
            // default; they are set once per holder, not on each bind.
            acceptText.setText(Appconstant.localLanguageList.get(1167, ""));
            rejectText.setText(Appconstant.localLanguageList.get(1168, ""));
        }
    }
}
