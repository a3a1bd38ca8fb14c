/*
 * Lists portfolio members in a RecyclerView, drawing a null entry as a progress row and every
 * other entry as a member row with avatar, name, city and an access switch. Binding sets the
 * switch from the member's isDisable flag; toggling writes the new state back into that same list
 * entry and then tells the listener with action 0, while a tap on the row sends action 1. The
 * member list is the caller's own, kept by reference, so a toggled flag is seen by whoever holds
 * that list.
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

import model.portfolio.DataFollowerAccessList;

public class AdapterPortfolioFollowerAccessAssign extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private OnItemClickListener clickListener;
    /**
     * The empty list set here is replaced in the constructor by the caller's list.
     */
    private List<DataFollowerAccessList.PortfolioMemberWithAccess> members = new ArrayList<>();
    /**
     * Read by every MemberHolder constructor, and set from the constructor argument before any
     * holder exists.
     */
    private String userRole = "";

    final class MemberHolder extends RecyclerView.ViewHolder {
        LabeledSwitch accessSwitch;
        TextView cityText;
        TextView nameText;
        ImageView profileImage;

        MemberHolder(View v) {
            super(v);
            this.profileImage = (ImageView) v.findViewById(R.id.imgUser);
            this.nameText = (TextView) v.findViewById(R.id.txtUserName);
            this.cityText = (TextView) v.findViewById(R.id.txtCityState);
            this.accessSwitch = (LabeledSwitch) v.findViewById(R.id.singleSwitch);
            // Only admins may change member access
            if (AdapterPortfolioFollowerAccessAssign.this.userRole.equalsIgnoreCase("admin")) {
                // The role is checked once, when the holder is created.
                this.accessSwitch.setVisibility(View.VISIBLE);
            } else {
                this.accessSwitch.setVisibility(View.GONE);
            }
        }
    }

    final class ProgressHolder extends RecyclerView.ViewHolder {
        ProgressHolder(View v) {
            super(v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int action);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClick) {
        this.clickListener = onItemClick;
    }

    public AdapterPortfolioFollowerAccessAssign(Context context, List<DataFollowerAccessList.PortfolioMemberWithAccess> members1, String userRole1) {
        this.context = context;
        this.members = members1;
        this.userRole = userRole1;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 and 1 follow getItemViewType: 0 for a null entry, 1 for a member.
        if (viewType == 0) {
            return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false));
        }
        if (viewType == 1) {
            return new MemberHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_portfolio_follower_access_assign, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Progress rows get no binding.
        if (holder instanceof MemberHolder) {
            MemberHolder memberHolder = (MemberHolder) holder;
            DataFollowerAccessList.PortfolioMemberWithAccess member = this.members.get(position);
            // Name, city and image path must be non-null, since each is trimmed.
            memberHolder.nameText.setText(member.getUserName().trim());
            memberHolder.cityText.setText(member.getUserCity().trim());
            GlideApp.with(this.context).load(member.getUserProfileImg().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(memberHolder.profileImage);
            // isDisable 1 turns the switch on; any other value, not only 0, turns it off.
            if (member.getIsDisable() == 1) {
                memberHolder.accessSwitch.setOn(true);
            } else {
                memberHolder.accessSwitch.setOn(false);
            }
            memberHolder.accessSwitch.setOnToggledListener(new OnToggledListener() {
                @Override
                public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {
                    try {
                        // The model is updated before the listener runs, so the listener reads the
                        // new value. If the holder is no longer bound, getAdapterPosition gives
                        // NO_POSITION (-1), get throws, and the catch only logs it, leaving model
                        // and listener untouched.
                        AdapterPortfolioFollowerAccessAssign.this.members.get(holder.getAdapterPosition()).setIsDisable(isOn ? 1 : 0);
                        if (AdapterPortfolioFollowerAccessAssign.this.clickListener != null) {
                            AdapterPortfolioFollowerAccessAssign.this.clickListener.onItemClick(holder.getAdapterPosition(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // A tap anywhere on the row sends action 1 with the current adapter position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AdapterPortfolioFollowerAccessAssign.this.clickListener != null) {
                        AdapterPortfolioFollowerAccessAssign.this.clickListener.onItemClick(holder.getAdapterPosition(), 1);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.members.size();
    }

    // A null entry stands for the loading row
    @Override
    public int getItemViewType(int position) {
        // Example: for [m1, null] the types are 1 and 0, so the last row is a progress bar.
        if (this.members.get(position) == null) {
            return 0;
        }
        return 1;
    }
}
