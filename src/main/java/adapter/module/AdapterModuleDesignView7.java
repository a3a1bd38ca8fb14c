/*
 * Shows a RecyclerView list of user entries, each with a name, an optional identity line, a role,
 * extra text and a profile image, and reports taps on a row or on its more icon to a listener. A
 * null entry marks a loading row: getItemViewType maps it to type 1, onCreateViewHolder inflates
 * the progress layout for it, and onBindViewHolder leaves it unbound. The constructor keeps the
 * caller's list object itself, so a caller that changes that list must notify the adapter.
 */
package adapter.module;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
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

public class AdapterModuleDesignView7 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the constructor's list. Entries may be null to stand for loading rows.
     */
    private List<DesignViewModel2.ModulePostList> items = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called. While it is null, taps do nothing.
     */
    private OnItemClickListener itemClickListener;
    private final Context context;

    public interface OnItemClickListener {
        void onItemClick(int position, int buttonIndex);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    final class ProgressRowHolder extends RecyclerView.ViewHolder {

        ProgressRowHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Only the activity and the list are stored. The activity serves as the Glide context and as
     * the context for identity parsing.
     */
    public AdapterModuleDesignView7(Activity context, List<DesignViewModel2.ModulePostList> items,
                                    DataLocalForStoreModuleAndFeedDetails moduleData, int viewType) {
        this.context = context;
        this.items = items;

    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets the user row layout and type 1 the progress bar row, matching the values
        // getItemViewType returns.
        switch (viewType) {
            case 0:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_7, parent, false);
                return new ModuleUserViewHolder(v1);
            case 1:
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                return new ProgressRowHolder(row);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Progress rows have no data, so only user rows are filled in.
        if (holder instanceof ModuleUserViewHolder) {
            final DesignViewModel2.ModulePostList model = this.items.get(position);
            final ModuleUserViewHolder designHolder = (ModuleUserViewHolder) holder;

            designHolder.userNameText.setText(model.getSelectedUserName());

            // getSelectedIdentity must not return null here. Visibility is set in both branches,
            // so a recycled row does not keep the previous item's identity line.
            if(!model.getSelectedIdentity().equalsIgnoreCase("")){

                designHolder.identityText.setVisibility(View.VISIBLE);
                designHolder.identityText.setText(Utils.parseIdentity(context,model.getSelectedIdentity()));
            }
            else{
                designHolder.identityText.setVisibility(View.GONE);
            }

            designHolder.roleText.setText(model.getSelectedUserRole());
            // An empty other-data value shows a dash placeholder instead of leaving the line
            // blank.
            if( model.getSelectedUserOtherData().equalsIgnoreCase(""))
                designHolder.otherDataText.setText("- - - - -");
            else
                designHolder.otherDataText.setText(model.getSelectedUserOtherData());

            // The default user icon shows while the image loads, when loading fails, and when the
            // URL is null.
            GlideApp
                    .with(context)
                    .load(model.getSelectedUserProfileImg())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(designHolder.profileImage);

            // The position is captured at bind time. Button index 0 means the whole row was
            // tapped.
            designHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, 0);
                    }
                }
            });

            // Button index 1 means the more icon was tapped, so the listener can tell it apart
            // from a tap on the row.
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
        // For example, with entries [user, user, null], position 2 returns 1 and shows the
        // progress row.
        if (items.get((position)) != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes when rows are inserted or removed before
        // it.
        return position;
    }

    class ModuleUserViewHolder extends RecyclerView.ViewHolder {

        ImageView profileImage;
        ImageView moreImage;
        RelativeLayout parentLayout;
        TextView userNameText,identityText, roleText, otherDataText;

        ModuleUserViewHolder(View v) {
            super(v);

            userNameText = v.findViewById(R.id.txtUserName);
            identityText = v.findViewById(R.id.txtIdentity);
            roleText = v.findViewById(R.id.txtTextOne);
            otherDataText = v.findViewById(R.id.txtTextTwo);
            profileImage = v.findViewById(R.id.imgUser);
            moreImage = v.findViewById(R.id.imgMore);
            parentLayout = v.findViewById(R.id.lyt_parent);

        }
    }
}
