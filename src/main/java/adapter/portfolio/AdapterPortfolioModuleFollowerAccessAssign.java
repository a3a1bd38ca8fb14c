/*
 * Lists followers, each with a switch for module view access, and uses null entries as loading
 * rows with a progress bar. getItemViewType picks the progress row (0) or the follower row (1),
 * and onCreateViewHolder inflates it. onBindViewHolder fills follower rows and sets the switch
 * from the item's view-access flag. Flipping the switch writes the new flag into the list item
 * before calling the listener, so the list holds the state the user chose. Row taps only notify
 * the listener.
 */
package adapter.portfolio;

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

import model.portfolio.DataPortfolioModuleUserAceess;

public class AdapterPortfolioModuleFollowerAccessAssign extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The caller's list, held by reference. Access changes are written into its items.
     */
    private List<DataPortfolioModuleUserAceess.FollowerListWithModuleAccess> followers = new ArrayList<>();
    private OnItemClickListener listener;

    public AdapterPortfolioModuleFollowerAccessAssign(Context context,
                                                      List<DataPortfolioModuleUserAceess.FollowerListWithModuleAccess> followers) {
        this.context = context;
        this.followers = followers;
    }

    public void setOnItemClickListener(AdapterPortfolioModuleFollowerAccessAssign.OnItemClickListener mListener) {
        this.listener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {

        // Type 0 gives the progress row and type 1 gives the follower row, matching
        // getItemViewType.
        switch (type) {
            case 0:
                View vh1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_progbar, viewGroup, false);
                return new ProgressHolder(vh1);
            case 1:
                View vh2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_poerfolio_module_follower_access_assign, viewGroup, false);
                return new FollowerHolder(vh2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        if (holder instanceof FollowerHolder) {

            final FollowerHolder followerHolder = (FollowerHolder) holder;
            DataPortfolioModuleUserAceess.FollowerListWithModuleAccess followerData = followers.get(i);
            // The name is trimmed before display, but the city is not.
            followerHolder.userName.setText(followerData.getUserName().trim());
            followerHolder.cityState.setText(followerData.getUserCity());
            // Glide shows the default user icon while loading, when the load fails, and when the
            // model is null.
            GlideApp.with(this.context)
                    .load(followerData.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(followerHolder.userImage);

            // Only a value of 1 turns the switch on. Any other value turns it off.
            if (followerData.getIsViewAccess() == 1) {
                followerHolder.accessSwitch.setOn(true);
            } else {
                followerHolder.accessSwitch.setOn(false);
            }

            // Each bind replaces this listener, so a recycled row writes to its current item. The
            // lookup uses getAdapterPosition at toggle time. If the row was just removed, that
            // position is NO_POSITION (-1), get throws, and the catch prints the error, so neither
            // the data nor the listener is touched.
            followerHolder.accessSwitch.setOnToggledListener(new OnToggledListener() {
                @Override
                public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {

                    try {
                        DataPortfolioModuleUserAceess.FollowerListWithModuleAccess followerData = followers.get(holder.getAdapterPosition());
                        // Stores on as 1 and off as 0, matching the check in binding, so a later
                        // rebind shows the same state.
                        followerData.setIsViewAccess(isOn ? 1 : 0);

                        if (listener != null)
                            listener.onItemClick(holder.getAdapterPosition(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // A row tap reports click type 1 and changes no data.
            followerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemClick(holder.getAdapterPosition(), 1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return followers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gives the progress row. For example, [a, null] gives types 1, 0.
        if (this.followers.get(position) == null) {
            return 0;
        }
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    final class ProgressHolder extends RecyclerView.ViewHolder {
        ProgressHolder(View itemView) {
            super(itemView);
        }
    }

    final class FollowerHolder extends RecyclerView.ViewHolder {
        ImageView userImage;
        TextView userName, cityState;
        LabeledSwitch accessSwitch;

        FollowerHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.imgUser);
            userName = itemView.findViewById(R.id.txtUserName);
            cityState = itemView.findViewById(R.id.txtCityState);
            accessSwitch = (LabeledSwitch) itemView.findViewById(R.id.singleSwitch);
        }
    }

    public interface OnItemClickListener {
        /**
         * clickType 0 means the access switch changed, with the item's flag already updated. 1
         * means the row was tapped.
         */
        void onItemClick(int position, int clickType);
    }
}
