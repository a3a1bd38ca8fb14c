/*
 * Lists pending requests to join a group, one row per request showing the user's name, picture,
 * city and state and how long ago the request was made. Each row reports three kinds of taps to
 * the registered OnItemClickListener: the row itself, an accept area and a reject area, each with
 * its own action code. The constructor needs an Activity because it reads the display width from
 * the window manager.
 */
package adapter.group;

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

import model.group.DataGroupJoiningRequest;

import util.Utils;

/**
 * *** AdapterPendingAllJoiningRequest ***
 * This adapter is use for All pending request for admin
 */
public class AdapterPendingAllJoiningRequest extends RecyclerView.Adapter<AdapterPendingAllJoiningRequest.ViewHolder> {

    /**
     * Replaced in the constructor by the caller's list, which is then indexed directly by
     * position.
     */
    private List<DataGroupJoiningRequest.AllJoinRequestList> requests = new ArrayList<>();
    private final Context context;
    private final int itemWidth;
    /**
     * Optional; each click handler checks it for null before calling it.
     */
    private OnItemClickListener onItemClickListener;

    public AdapterPendingAllJoiningRequest(Activity context, List<DataGroupJoiningRequest.AllJoinRequestList> requests) {
        this.context = context;
        this.requests = requests;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        itemWidth = displaymetrics.widthPixels / 4; //a quarter of the screen width
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public AdapterPendingAllJoiningRequest.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_pending_all_joining_request, viewGroup, false);
        return new AdapterPendingAllJoiningRequest.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int adapterPos = position;
        DataGroupJoiningRequest.AllJoinRequestList item = requests.get(adapterPos);

        //user name set
        holder.userName.setText(item.getUserName().trim());


        //Date of request
        if (item.getRequestUnixDate() != 0) {
            // Only a non-zero timestamp is formatted, as relative time inside the str_time
            // resource; zero hides the date view.
            String temp = Utils.fetchRelativeDateTime(item.getRequestUnixDate());
            holder.requestDate.setText(context.getString(R.string.str_time, temp));
        } else {
            holder.requestDate.setVisibility(View.GONE);
        }

        // City and state are joined with a space before the comma, so city C and state S show as
        // "C ,S".
        holder.userAddress.setText(item.getUserCity()+" ,"+item.getUserState());

        // The trimmed profile image URL is loaded by Glide, with the default user icon as
        // placeholder, error and fallback image.
        GlideApp.with(context).load(item.getUserProfileImg().trim())
                .placeholder(R.drawable.img_default_user_icon)
                .error(R.drawable.img_default_user_icon)
                .fallback(R.drawable.img_default_user_icon)
                .into(holder.userImage);

        // Action 0 is a tap on the whole row, 1 the accept area and 2 the reject area. Each
        // handler reads the position when tapped, so it stays right after items move; a holder
        // whose item was removed can report RecyclerView.NO_POSITION.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), 0);
            }
        });
        holder.acceptLayout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, holder.getAdapterPosition(), 1);
            }
        });
        holder.rejectLayout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, holder.getAdapterPosition(), 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow positions rather than particular requests.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a holder for the same
        // position; onCreateViewHolder ignores the type and always inflates the same layout.
        return position;
    }

    /**
     * Interface use to pass event to get instance of request click
     */
    public interface OnItemClickListener {
        /**
         * v is the view that was tapped; action is 0, 1 or 2 as set in onBindViewHolder.
         */
        void onItemClick(View v, int position, int action);
    }

    /**
     * ViewHolder to hold the View of request items.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView userImage;
        TextView userName;
        TextView userAddress;
        TextView requestDate;
        RelativeLayout mainLayout;
        RelativeLayout acceptLayout;
        RelativeLayout rejectLayout;

        ViewHolder(View v) {
            super(v);

            mainLayout = v.findViewById(R.id.relativeMain);
            acceptLayout = v.findViewById(R.id.relativeAccept);
            rejectLayout = v.findViewById(R.id.relativeReject);
            userImage = v.findViewById(R.id.imgUser);
            userName = v.findViewById(R.id.txtUserName);
            userAddress = v.findViewById(R.id.txtUserAddress);
            requestDate = v.findViewById(R.id.txtDate);
        }
    }
}
