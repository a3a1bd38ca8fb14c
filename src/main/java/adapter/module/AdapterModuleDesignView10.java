/*
 * Shows a list of user posts in a RecyclerView, where a null entry in the list stands for a
 * loading row. getItemViewType maps each position to type 0 for a post or 1 for null,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only post rows with
 * name, identity, role, extra text and profile picture. Taps on a row or its more button go to one
 * optional listener, along with the position and a tap kind. The list given to the constructor is
 * kept by reference, so the caller's later edits show once the adapter is notified.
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

public class AdapterModuleDesignView10 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    private List<DesignViewModel2.ModulePostList> posts = new ArrayList<>();

    // listener
    private AdapterModuleDesignView10.OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, int type);
    }

    public AdapterModuleDesignView10(Activity context, List<DesignViewModel2.ModulePostList> posts, DataLocalForStoreModuleAndFeedDetails feedDetails, int viewType) {
        this.context = context;
        this.posts = posts;
    }

    /**
     * The click handlers read this field when a tap happens, so a listener set after binding still
     * gets taps from rows already on screen.
     */
    public void setOnItemClickListener(final AdapterModuleDesignView10.OnItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view_save;
        // The viewType values come from getItemViewType: 0 for a post and 1 for a null entry; any
        // other value returns null.
        switch (viewType) {
            case 0:
                view_save = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_10, parent, false);
                return new AdapterModuleDesignView10.ItemViewHolder(view_save);
            case 1:
                view_save = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                return new AdapterModuleDesignView10.ProgressViewHolder(view_save);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {


        // Progress rows have nothing to bind, so only item holders are filled here.
        if (holder instanceof AdapterModuleDesignView10.ItemViewHolder) {
            DesignViewModel2.ModulePostList post = posts.get(position);
            AdapterModuleDesignView10.ItemViewHolder itemHolder = (AdapterModuleDesignView10.ItemViewHolder) holder;

            /* Update text */
            itemHolder.userName.setText(post.getSelectedUserName());
            // Holders are reused, so both branches set visibility; otherwise a recycled row could
            // keep the identity view hidden or shown from its last post.
            if(!post.getSelectedIdentity().equalsIgnoreCase("")){
                itemHolder.identity.setVisibility(View.VISIBLE);
                itemHolder.identity.setText(Utils.parseIdentity(context, post.getSelectedIdentity()));
            }else{
                itemHolder.identity.setVisibility(View.GONE);
            }

            itemHolder.role.setText(post.getSelectedUserRole());
            // An empty string shows a dash line instead of a blank field.
            if(post.getSelectedUserOtherData().equalsIgnoreCase("")) {
                itemHolder.otherData.setText("- - - - -");
            }else{
                itemHolder.otherData.setText(post.getSelectedUserOtherData());
            }

            // Load profile picture; a null URL is passed on so the fallback shows.
            GlideApp.with(context)
                    .load(post.getSelectedUserProfileImg() == null ? null : post.getSelectedUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(itemHolder.profileImage);

            /* Click events */
            itemHolder.parentLayout.setOnClickListener(new View.OnClickListener(){
                @Override public void onClick(View v) {
                    // The position is captured at bind time; type 0 means the whole row was
                    // tapped.
                    if(itemClickListener != null) itemClickListener.onItemClick(position, 0);
                }
            });

            // The more button reports the same position with type 1, so one listener can tell the
            // two taps apart.
            itemHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if(itemClickListener != null) itemClickListener.onItemClick(position, 1);
                }
            });

        }
    }

    /* Item */
    final class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView userName, identity, role, otherData;
        RelativeLayout parentLayout;
        ImageView profileImage, moreButton;

        ItemViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.txtUserName);
            identity = itemView.findViewById(R.id.txtIdentity);
            // The generic ids txtTextOne and txtTextTwo hold the role and the extra text.
            role = itemView.findViewById(R.id.txtTextOne);
            otherData = itemView.findViewById(R.id.txtTextTwo);
            profileImage = itemView.findViewById(R.id.imgUser);
            moreButton = itemView.findViewById(R.id.imgMore);
            parentLayout = itemView.findViewById(R.id.lyt_parent);
        }
    }

    /* Progress Bar */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        /**
         * The progress layout needs no view lookups, so this holder only wraps the inflated view.
         */
        ProgressViewHolder(View v) { super(v); }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // A null entry becomes a loading row; for example, a list of [post, null] gives types 0
        // and then 1.
        if (posts.get(position) != null) {
            viewType = 0;
        } else {
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public long getItemId(int position) { return position; }
}
