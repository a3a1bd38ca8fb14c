/*
 * Lists a user's education entries in a RecyclerView. When the login user id matches the profile
 * user id, each row also offers a popup menu whose choice is passed back together with that row's
 * entry. onBindViewHolder fills five text views from the entry at the bound position, then shows
 * or hides the more button after comparing the two ids. Tapping the button builds a new PopupMenu
 * from menu_delete_subgroup. Choosing a menu item calls the more-button listener with the item's
 * id and the entry.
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

import java.util.ArrayList;
import java.util.List;

import model.group.DataUserProfileEducationList;

public class AdapterUserProfileEducationList extends RecyclerView.Adapter<AdapterUserProfileEducationList.ViewHolder> {

    /**
     * The empty list is replaced by the constructor argument; it must be non-null because
     * getItemCount reads its size.
     */
    private List<DataUserProfileEducationList.UserEducationInfo> educationList = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private final Context context;
    private String profileUserId = "";
    /**
     * Must be non-null after construction because equalsIgnoreCase is called on it; a null
     * profileUserId just makes the ids unequal and hides the button.
     */
    private String loginUserId = "";
    /**
     * Called without a null check when a popup item is chosen, so it has to be set before a menu
     * is used.
     */
    OnMoreButtonClickListener moreButtonListener;

    public AdapterUserProfileEducationList(Context context, List<DataUserProfileEducationList.UserEducationInfo> educationList, String profileUserId, String loginUserId) {
        this.context = context;
        this.educationList = educationList;
        this.profileUserId = profileUserId;
        this.loginUserId = loginUserId;
        context.getApplicationContext();
    }

    public void setOnMoreButtonClickListener(OnMoreButtonClickListener listener) {
        this.moreButtonListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView yearText, universityText, qualificationText, middleText, bottomText;
        ImageView moreButton;

        ViewHolder(View itemView) {
            super(itemView);
            yearText = itemView.findViewById(R.id.txtYear);
            universityText = itemView.findViewById(R.id.txtUnivercityName);
            qualificationText = itemView.findViewById(R.id.txtQulification);
            middleText = itemView.findViewById(R.id.txtMiddele);
            bottomText = itemView.findViewById(R.id.txtBottom);
            moreButton = itemView.findViewById(R.id.imgMore);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int selectedTabId);
    }

    public interface OnMoreButtonClickListener {
        void onItemClick(View view, int position, DataUserProfileEducationList.UserEducationInfo data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_user_profile_education_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final DataUserProfileEducationList.UserEducationInfo education = educationList.get(position);
        // For example, fromDate "2015", lastDate "2019" and category "A" give "2015 2019 - A";
        // these parts are not trimmed, and a null part shows as the text "null".
        holder.yearText.setText(education.getFromDate() + " " + education.getLastDate() + " - " + education.getEducationCategory());
        // The institute name, qualification, learning and achievement must each be non-null
        // because they are trimmed.
        holder.universityText.setText(education.getInstituteName().trim());
        holder.qualificationText.setText(education.getQualification().trim());
        holder.middleText.setText(education.getLearning().trim());
        holder.bottomText.setText(education.getAchievement().trim());

        // Case is ignored, so "ab12" and "AB12" count as the same user; both branches set the
        // visibility, so a recycled row never keeps the previous row's setting.
        if (loginUserId.equalsIgnoreCase(profileUserId))
            holder.moreButton.setVisibility(View.VISIBLE);
        else holder.moreButton.setVisibility(View.GONE);

        holder.moreButton.setOnClickListener(v -> {
            // A new popup is built on each tap and anchored to the tapped button.
            PopupMenu popupMenu = new PopupMenu(context, v);
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                // The second argument is the chosen menu item's id, not the row position; the
                // entry captured at bind time is passed as the data.
                moreButtonListener.onItemClick(v, menuItem.getItemId(), education);
                return true;
            });
            popupMenu.inflate(R.menu.menu_delete_subgroup);
            popupMenu.show();
        });
    }

    @Override
    public int getItemCount() {
        return educationList.size();
    }

    /**
     * Ids equal positions, so they shift when earlier entries are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
