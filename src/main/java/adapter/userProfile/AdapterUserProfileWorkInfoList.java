/*
 * Binds a user's work entries into rows that reuse the education row layout, and forwards two
 * kinds of taps. A tap on the row goes to the item listener with operation code 0. A tap on the
 * more button opens a popup menu, and the chosen menu item id goes, with the bound entry, to the
 * more-button listener. The more button is shown only when the login user id equals the profile
 * user id, ignoring case.
 */
package adapter.userProfile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.util.List;

import model.group.DataUserProfileWorkList;

/**
 * Lists a user's work entries, in the same card as the education entries. A tap opens the entry;
 * the more button with its edit/delete menu shows only on the viewer's own profile.
 */
public class AdapterUserProfileWorkInfoList extends RecyclerView.Adapter<AdapterUserProfileWorkInfoList.ViewHolder> {

    private final List<DataUserProfileWorkList.UserWorkInfo> workInfoList;
    private final Context context;
    private final String profileUserId;
    /**
     * equalsIgnoreCase is called on this value in every bind, so it must not be null.
     */
    private final String loginUserId;
    private OnItemClickListener itemClickListener;
    /**
     * The popup calls this listener without a null check, so it must be set before the more button
     * can be shown and tapped.
     */
    private OnMoreButtonClickListener moreButtonListener;

    public AdapterUserProfileWorkInfoList(Context context, List<DataUserProfileWorkList.UserWorkInfo> workInfoList, String profileUserId, String loginUserId) {
        this.context = context;
        this.workInfoList = workInfoList;
        this.profileUserId = profileUserId;
        this.loginUserId = loginUserId;
    }

    public void setOnMoreButtonClickListener(OnMoreButtonClickListener listener) {
        this.moreButtonListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int operationCode);
    }

    public interface OnMoreButtonClickListener {
        /**
         * id is the id of the item picked from R.menu.menu_delete_subgroup. data is the entry
         * object bound to the row, not its position.
         */
        void onItemClick(View view, int id, DataUserProfileWorkList.UserWorkInfo data);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The views carry ids from the education layout. The company name goes to
         * txtUnivercityName, the position to txtQulification, the key role to txtMiddele and the
         * address to txtBottom.
         */
        TextView periodText, companyText, positionText, keyRoleText, addressText;
        ImageView moreButton;

        ViewHolder(View itemView) {
            super(itemView);
            periodText = itemView.findViewById(R.id.txtYear);
            companyText = itemView.findViewById(R.id.txtUnivercityName);
            positionText = itemView.findViewById(R.id.txtQulification);
            keyRoleText = itemView.findViewById(R.id.txtMiddele);
            addressText = itemView.findViewById(R.id.txtBottom);
            moreButton = itemView.findViewById(R.id.imgMore);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_user_profile_education_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final DataUserProfileWorkList.UserWorkInfo work = workInfoList.get(position);
        // A current job has no end date yet.
        String end = work.getIsCurrentlyWorking() != null && work.getIsCurrentlyWorking() == 1 ? "" : work.getEndDate();
        holder.periodText.setText(work.getStartDate() + " - " + end);
        holder.companyText.setText(work.getCompanyName());
        holder.positionText.setText(work.getPosition());
        holder.keyRoleText.setText(work.getKeyRole());
        holder.addressText.setText(work.getAddress());

        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The row tap always reports operation code 0. The position is read at tap time
                // and can be -1 for a row being removed.
                itemClickListener.onItemClick(v, holder.getAdapterPosition(), 0);
            }
        });

        // Visibility is set on every bind, not only when the holder is created, because holders
        // are reused across rows.
        holder.moreButton.setVisibility(loginUserId.equalsIgnoreCase(profileUserId) ? View.VISIBLE : View.GONE);
        holder.moreButton.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(context, v);
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                // work is the entry captured at bind time, so the callback gets that object even
                // if positions shift while the menu is open. Returning true marks the click as
                // handled.
                moreButtonListener.onItemClick(v, menuItem.getItemId(), work);
                return true;
            });
            popupMenu.inflate(R.menu.menu_delete_subgroup);
            popupMenu.show();
        });
    }

    @Override
    public int getItemCount() {
        return workInfoList.size();
    }
}
