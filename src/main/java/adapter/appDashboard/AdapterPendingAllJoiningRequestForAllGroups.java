/*
 * Feeds a RecyclerView with one row per pending request to join a group, taken from a list of
 * DataGroupUserJoingRequest.GroupsPendingReqList items that the caller owns. onCreateViewHolder
 * inflates a row, and ViewHolder looks up its child views once. onBindViewHolder then fills in the
 * profile image, user name, city and state, request time and group name, and wires four click
 * targets. Each click goes to the single OnItemClickListener set through setOnItemClickListener,
 * with an itemType code for the tapped part: 0 for the row, 1 for accept, 2 for reject and 3 for
 * the group name. When no listener is set, clicks do nothing.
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

import model.group.DataGroupUserJoingRequest;

import util.Appconstant;
import util.Utils;

public class AdapterPendingAllJoiningRequestForAllGroups extends RecyclerView.Adapter<AdapterPendingAllJoiningRequestForAllGroups.ViewHolder> {
    /**
     * The constructor replaces this with its argument, so the adapter reads the caller's list
     * directly and the caller must call a notify method after changing it.
     */
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * A quarter of the display width in whole pixels, by integer division: a screen 1081 pixels
     * wide gives 270.
     */
    private final int columnWidth;
    private final Context context;

    // Constructor
    public AdapterPendingAllJoiningRequestForAllGroups(final Activity context, List<DataGroupUserJoingRequest.GroupsPendingReqList> items) {
        this.context = context;
        this.items = items;
        // The constructor needs an Activity rather than a plain Context because it measures the
        // display through the window manager.
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        columnWidth = metrics.widthPixels / 4;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot in the list rather than a particular request.
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position is its own view type, so RecyclerView hands a recycled holder back only to
        // the same position. onCreateViewHolder ignores the type and inflates the same layout for
        // all of them.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pending_all_joining_request_all_groups, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position, int itemType);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The item is read at the bound position, while the click handlers below read
        // getAdapterPosition at tap time. trim() requires the image URL, user name and group name
        // to be non-null, or binding throws.
        final DataGroupUserJoingRequest.GroupsPendingReqList item = items.get(position);

        //initialize user image
        GlideApp.with(context).load(item.getUserProfileImg().trim())
                .placeholder(R.drawable.img_default_user_icon)
                .error(R.drawable.img_default_user_icon)
                .fallback(R.drawable.img_default_user_icon)
                .into(holder.userImage);

        //initialize user name
        holder.userName.setText(item.getUserName().trim());
        // Accept and reject labels are looked up in Appconstant.localLanguageList by numeric key,
        // with an empty string as the second argument.
        holder.acceptText.setText(Appconstant.localLanguageList.get(788,""));
        holder.rejectText.setText(Appconstant.localLanguageList.get(789,""));

        // City and state are joined with " ": "Pune" and "Maharashtra" give "Pune ,Maharashtra". A
        // null value prints as "null" under Java string concatenation.
        holder.userAddress.setText(item.getUserCity() + " ," + item.getUserState());

        //initialize date
        if (item.getRequestUnixDate() != 0) {
            // A Unix time of zero means there is no date, and the else branch hides the view.
            // Otherwise the relative text from Utils.fetchRelativeDateTime is passed as the format
            // argument of R.string.str_time.
            String timeStamp = Utils.fetchRelativeDateTime(item.getRequestUnixDate());
            holder.date.setText(context.getString(R.string.str_time, timeStamp));
        } else {
            holder.date.setVisibility(View.GONE);
        }

        holder.groupName.setText(item.getGroupName().trim());

        // The listener field is checked when the tap happens, not when the row is bound, so a
        // listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition(), 0);
                }
            }
        });

        holder.acceptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition(), 1);
                }
            }
        });

        holder.rejectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition(), 2);
                }
            }
        });

        holder.groupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition(), 3);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's child views, found by id once per inflated row so that each bind reuses
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView userImage;
        TextView userName, userAddress, date, fromGroup, groupName, acceptText, rejectText;
        RelativeLayout acceptLayout, rejectLayout, mainLayout;

        ViewHolder(View view) {
            super(view);

            mainLayout = view.findViewById(R.id.relativeMain);
            acceptLayout = view.findViewById(R.id.relativeAccept);
            rejectLayout = view.findViewById(R.id.relativeReject);
            userImage = view.findViewById(R.id.imgUser);
            userName = view.findViewById(R.id.txtUserName);
            userAddress = view.findViewById(R.id.txtUserAddress);
            date = view.findViewById(R.id.txtDate);
            fromGroup = view.findViewById(R.id.txtFromgroup);
            groupName = view.findViewById(R.id.txtGroupName);
            acceptText = view.findViewById(R.id.txtAccept);
            rejectText = view.findViewById(R.id.txtReject);
        }
    }
}
