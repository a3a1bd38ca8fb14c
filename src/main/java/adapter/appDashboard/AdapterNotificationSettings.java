/*
 * Binds a list of groups or portfolios to rows that each show an image, a name and an on/off
 * switch. The constructor's layoutMode decides the look. When it is non-zero, the first row (view
 * type 0) uses the top layout and every row shows the change-settings text. When it is 0, all rows
 * use the plain layout and hide that text. Toggling a switch writes 1 or 0 into the item's checked
 * field and then calls the listener with code 0, so the listener reads the new state from the
 * shared list. Tapping a row reports code 1.
 */
package adapter.appDashboard;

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

import model.appDashboard.DataGroupPortfolioListForNoti;

import util.Appconstant;

public class AdapterNotificationSettings extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private OnItemClickListener listener;
    /**
     * Any non-zero value selects the top layout for the first row and shows the change-settings
     * text on every row.
     */
    private int layoutMode=0;
    private List<DataGroupPortfolioListForNoti.GroupPortfoliosList> groups = new ArrayList<>();


    public AdapterNotificationSettings(Context context, List<DataGroupPortfolioListForNoti.GroupPortfoliosList> groups, int layoutMode) {
        this.context = context;
        this.groups = groups;
        this.layoutMode = layoutMode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Type 0 only comes from position 0. Type 0 with layoutMode 0 and type 1 both use the
        // plain layout, so the top layout appears at most once.
        switch (viewType) {
            case 0:
                if (layoutMode!=0) {
                    View success = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_portfolio_notification_items_top, parent, false);
                    return new GroupHolder(success);
                }
                else {
                    View success = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_portfolio_notification_items, parent, false);
                    return new GroupHolder(success);
                }
            case 1:
                View success = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_portfolio_notification_items, parent, false);
                return new GroupHolder(success);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof GroupHolder) {

            final GroupHolder groupItemHolder = (GroupHolder) holder;
            // Visibility is set in both branches because a recycled holder keeps its previous
            // state.
            if (layoutMode!=0) {
                groupItemHolder.changeSettingsText.setVisibility(View.VISIBLE);
            }
            else {
                groupItemHolder.changeSettingsText.setVisibility(View.GONE);
            }
            // The row is read by the position parameter.
            final DataGroupPortfolioListForNoti.GroupPortfoliosList groupPortfoliosList = groups.get(position);
            groupItemHolder.groupName.setText(groupPortfoliosList.getGroupName().trim());
            GlideApp.with(context).load(groupPortfoliosList.getGroupImage().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).
                    fallback(R.drawable.img_default_community).into(groupItemHolder.groupImage);

            // Only a checked value of exactly 1 turns the switch on; any other value shows it off.
            if (groupPortfoliosList.getChecked()==1)
                groupItemHolder.toggleSwitch.setOn(true);
            else
                groupItemHolder.toggleSwitch.setOn(false);

            groupItemHolder.toggleSwitch.setOnToggledListener(new OnToggledListener() {
                @Override
                public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {

                    // The position is read when the toggle happens. Any exception, such as one
                    // from a stale position, is printed and the toggle is not reported.
                    try {
                        // The model is updated before the listener runs, so the listener sees the
                        // new state and a rebind of this row shows the switch as toggled.
                        groups.get(holder.getAdapterPosition()).setChecked(isOn?1:0);
                        listener.onItemClick(holder.getAdapterPosition(), 0);


                    } catch (Exception e){e.printStackTrace();}
                }
            });

            // Tapping anywhere on the row reports code 1, which is different from the toggle's
            // code 0.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(holder.getAdapterPosition(), 1);


                }

            });

        }

    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // the first row may use the top layout
        if (position == 0) {
            // Type 0 lets onCreateViewHolder choose the top layout for this row alone.
            return 0;
        } else {

            return 1;
        }
    }

    @SuppressWarnings({"unused"})
    public interface OnItemClickListener {
        void onItemClick(int position, int type);
    }

    final class GroupHolder extends RecyclerView.ViewHolder {
        // add all view attributes here
        ImageView groupImage;
        TextView groupName;
        TextView changeSettingsText;
        LabeledSwitch toggleSwitch;


        GroupHolder(final View itemView) {
            super(itemView);
            // bind all view fields here;;
            groupImage = (ImageView) itemView.findViewById(R.id.imgGroup);
            groupName = (TextView) itemView.findViewById(R.id.txtGroupName);
            changeSettingsText = (TextView) itemView.findViewById(R.id.txtChangeOtherGroupSettings);
            toggleSwitch = itemView.findViewById(R.id.singleSwitch);
            // The label is the same for every row, so it is set once per holder from the localized
            // string list at key 1073.
            changeSettingsText.setText(Appconstant.localLanguageList.get(1073,""));

        }

    }

}
