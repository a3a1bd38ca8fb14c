/*
 * Fills a horizontal RecyclerView with community cards, and puts a view-more tile wherever the
 * list holds a null. getItemViewType maps non-null entries to type 0 and null ones to type 1;
 * onCreateViewHolder and onBindViewHolder switch on that type to choose layout and holder. Cards
 * show a logo, member count, name, category, location, the connect state and a verified badge.
 * Taps go to the listener set through setOnItemClickListener, with the current adapter position:
 * type 0 for a card or its connect button, 5595 for the view-more tile.
 */
package adapter.appDashboard;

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

import model.appDashboard.DataCommunityListByPreference;

import util.Appconstant;

public class AdapterCommunitiesByPreference extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The list is kept by reference; each null entry in it becomes a view-more tile and takes a
     * position like any community.
     */
    private List<DataCommunityListByPreference.GroupByKeyhash> preferenceGroups = new ArrayList<>();

    public AdapterCommunitiesByPreference(Context context, List<DataCommunityListByPreference.GroupByKeyhash> preferenceGroups) {
        this.context = context;
        this.preferenceGroups = preferenceGroups;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, int type);
    }

    private OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Type 1 inflates the same view-more layout that AdapterCommunitiesByFriends uses.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_community_by_preference_horizontal_item, parent, false);
                return new PreferenceGroupViewHolder(view);

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_community_portfolio_horizontal_last_item, parent, false);
                return new PreferenceViewMoreViewHolder(view);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 0:
                PreferenceGroupViewHolder viewHolder = (PreferenceGroupViewHolder) holder;
                // Type 0 is only given to non-null entries, so the entry at the bound position is
                // a community.
                final DataCommunityListByPreference.GroupByKeyhash preferenceGroup = preferenceGroups.get(position);

                // The logo URL is trimmed; the default community image shows while loading, on
                // error and when the model is null.
                GlideApp.with(context).load(preferenceGroup.getLogoImage().trim())
                        .placeholder(R.drawable.img_default_community)
                        .error(R.drawable.img_default_community)
                        .fallback(R.drawable.img_default_community).into(viewHolder.mainImage);
                // The member count is the number, a space, then the text
                // Appconstant.localLanguageList returns for 902.
                viewHolder.memberCountText.setText(preferenceGroup.getGroupMembers() + " " +
                        Appconstant.localLanguageList.get(902, ""));
                viewHolder.groupNameText.setText(preferenceGroup.getGroupName());
                viewHolder.masterCatText.setText(preferenceGroup.getMaster_cat_name());
                // The location is city, " ,", then state, so city A and state B show as "A ,B".
                viewHolder.locationText.setText(preferenceGroup.getCityName()+" ,"+preferenceGroup.getStateName());

//            Set Connect button state
                if(preferenceGroup.getIsConnected()==1){
                    // Only a getIsConnected() of exactly 1 gives the connected caption and
                    // background; both branches set text and background so a reused holder cannot
                    // keep the other state.
                    viewHolder.connectText.setText(Appconstant.localLanguageList.get(899, ""));
                    viewHolder.connectText.setBackgroundResource(R.drawable.drawable_connected);
                }
                else {
                    viewHolder.connectText.setText(Appconstant.localLanguageList.get(898, ""));
                    viewHolder.connectText.setBackgroundResource(R.drawable.drawable_connect);
                }
                if(preferenceGroup.getIsVerify()==1){
                    // The badge shows only when getIsVerify() is 1; the else branch hides it again
                    // on reused holders.
                    viewHolder.verifiedImage.setVisibility(View.VISIBLE);
                }
                else {
                    viewHolder.verifiedImage.setVisibility(View.GONE);
                }

                // The card and its connect button both report type 0 and read the position at tap
                // time, so the listener tells them apart by the view passed in.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, holder.getAdapterPosition(), 0);
                        }
                    }
                });
                viewHolder.connectText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, holder.getAdapterPosition(), 0);
                        }
                    }
                });
                break;
            case 1:

                // Null entries reach this branch, so no list data is read; only the caption for
                // 190 is set.
                PreferenceViewMoreViewHolder moreViewHolder = (PreferenceViewMoreViewHolder) holder;

                moreViewHolder.viewMoreText.setText(Appconstant.localLanguageList.get(190,""));

                // The view-more tile reports type 5595 with its adapter position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, holder.getAdapterPosition(), 5595);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return preferenceGroups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the view-more tile (type 1); any other entry is a community card
        // (type 0).
        return preferenceGroups.get(position) != null ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views of a community card; this card has no friend avatars or friends label.
     */
    final class PreferenceGroupViewHolder extends RecyclerView.ViewHolder {

        TextView masterCatText,groupNameText,locationText,connectText,memberCountText;
        ImageView mainImage,verifiedImage;

        PreferenceGroupViewHolder(View v) {
            super(v);

            masterCatText = v.findViewById(R.id.txtMasterCatName);
            groupNameText = v.findViewById(R.id.txtGroupName);
            mainImage = v.findViewById(R.id.imgMainGroup);

            verifiedImage = v.findViewById(R.id.imgVerified);
            locationText = v.findViewById(R.id.txtLocation);
            connectText = v.findViewById(R.id.txtConnect);
            memberCountText = v.findViewById(R.id.txtMembertCount);



        }
    }

    final class PreferenceViewMoreViewHolder extends RecyclerView.ViewHolder {

        TextView viewMoreText;
        RelativeLayout viewMoreLayout;

        PreferenceViewMoreViewHolder(View view) {
            super(view);

            viewMoreText = view.findViewById(R.id.txtViewMore);
            viewMoreLayout = view.findViewById(R.id.realtiveViewMore);
        }
    }
}
