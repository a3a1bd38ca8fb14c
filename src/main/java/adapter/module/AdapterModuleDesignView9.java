/*
 * Shows a RecyclerView list of user cards with a name, an optional identity line, a role, extra
 * text and a profile image, and reports taps on a card or on its more icon to a listener. Each
 * entry's colour flag picks one of two card colour schemes. A null entry is a loading row:
 * getItemViewType returns 1 for it, onCreateViewHolder inflates the progress layout, and
 * onBindViewHolder skips it. The constructor stores the caller's list object, so later changes to
 * that list need adapter notifications.
 */
package adapter.module;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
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

import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel2;

import util.Utils;

public class AdapterModuleDesignView9 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the constructor's list. Null entries stand for loading rows.
     */
    private List<DesignViewModel2.ModulePostList> items = new ArrayList<>();
    /**
     * Stays null until setOnItemClickListener is called. While it is null, taps are ignored.
     */
    private OnItemClickListener itemClickListener;
    private final Context context;

    public interface OnItemClickListener {
        void onItemClick(int position, int buttonIndex);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    final class ProgressRowHolder9 extends RecyclerView.ViewHolder {

        ProgressRowHolder9(View itemView) {
            super(itemView);
        }
    }

    /**
     * Only the activity and the list are kept. The activity is used for Glide, identity parsing
     * and colour lookups.
     */
    public AdapterModuleDesignView9(Activity context, List<DesignViewModel2.ModulePostList> items,
                                    DataLocalForStoreModuleAndFeedDetails moduleData, int viewType) {
        this.context = context;
        this.items = items;

    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cases match getItemViewType: 0 gives the card layout wrapped in
        // ModuleUserCardViewHolder, and 1 gives the progress bar row.
        switch (viewType) {
            case 0:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_9, parent, false);
                return new ModuleUserCardViewHolder(v1);
            case 1:
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                return new ProgressRowHolder9(row);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Only card rows carry data. Progress rows are left as they were inflated.
        if (holder instanceof ModuleUserCardViewHolder) {
            final DesignViewModel2.ModulePostList model = this.items.get(position);
            final ModuleUserCardViewHolder designHolder = (ModuleUserCardViewHolder) holder;

            designHolder.userNameText.setText(model.getSelectedUserName());

            // getSelectedIdentity must return a non-null string. Setting visibility in both
            // branches stops a recycled card from showing an old identity.
            if(!model.getSelectedIdentity().equalsIgnoreCase("")){

                designHolder.identityText.setVisibility(View.VISIBLE);
                designHolder.identityText.setText(Utils.parseIdentity(context,model.getSelectedIdentity()));
            }
            else{
                designHolder.identityText.setVisibility(View.GONE);
            }

            designHolder.roleText.setText(model.getSelectedUserRole());
            // Empty other data is shown as a dash placeholder so the line is not blank.
            if(model.getSelectedUserOtherData().equalsIgnoreCase(""))
                designHolder.otherDataText.setText("- - - - -");
            else
                designHolder.otherDataText.setText(model.getSelectedUserOtherData());

            // trim() removes surrounding spaces from the URL. A null URL is passed on so the fallback shows.
            GlideApp
                    .with(context)
                    .load(model.getSelectedUserProfileImg() == null ? null : model.getSelectedUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(designHolder.profileImage);

            // When true, the card is white with dark text. When false, the card uses the primary
            // color with white text. The card background and the name, identity, role and
            // other-data colors are set in both branches, so a recycled holder does not keep the
            // previous item's colors.
            if(model.isIs_change_color()) {

                // context is final and set once in the constructor. Colours are applied only when
                // it is non-null.
                if (context != null) {
                    //MARK - CHANGE COLOR HERE
                    designHolder.mainCard.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    designHolder.userNameText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    designHolder.roleText.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
                    designHolder.otherDataText.setTextColor(ContextCompat.getColor(context, R.color.user_icon_color));
                    designHolder.identityText.setTextColor(ContextCompat.getColor(context, R.color.primary_text));

                }
            }
            else{
                // Same null check as the white scheme. Every text view gets white text on the
                // primary colour background.
                if (context != null) {
                    designHolder.mainCard.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    designHolder.userNameText.setTextColor(ContextCompat.getColor(context, R.color.white));
                    designHolder.roleText.setTextColor(ContextCompat.getColor(context, R.color.white));
                    designHolder.otherDataText.setTextColor(ContextCompat.getColor(context, R.color.white));
                    designHolder.identityText.setTextColor(ContextCompat.getColor(context, R.color.white));
                }
            }

            // The position is captured when the card is bound, and index 0 means a tap on the
            // whole card.
            designHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, 0);
                    }
                }
            });

            // Index 1 reports a tap on the more icon.
            designHolder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, 1);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with entries [user, null], position 0 returns 0 and position 1 returns 1,
        // so the second row shows a progress bar.
        if (items.get((position)) != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id shifts when rows are inserted or removed before
        // it.
        return position;
    }

    class ModuleUserCardViewHolder extends RecyclerView.ViewHolder {

        CardView mainCard;
        ImageView profileImage;
        ImageView moreImage;
        RelativeLayout parentLayout;
        TextView userNameText, identityText,roleText, otherDataText;

        /**
         * mainCard is looked up by R.id.cardMain, so the card layout must contain that view for
         * the colour changes to work.
         */
        ModuleUserCardViewHolder(View v) {
            super(v);
            userNameText = v.findViewById(R.id.txtUserName);
            identityText = v.findViewById(R.id.txtIdentity);
            mainCard = v.findViewById(R.id.cardMain);
            roleText = v.findViewById(R.id.txtTextOne);
            otherDataText = v.findViewById(R.id.txtTextTwo);
            profileImage = v.findViewById(R.id.imgUser);
            moreImage = v.findViewById(R.id.imgMore);
            parentLayout = v.findViewById(R.id.lyt_parent);
        }
    }
}
