/*
 * Fills a horizontal RecyclerView with cards for communities that friends have joined, with a
 * view-more tile wherever the list holds a null. getItemViewType gives a non-null entry type 0 and
 * a null entry type 1; onCreateViewHolder and onBindViewHolder both switch on that type to choose
 * the layout and holder. Community cards show a logo, member count, name, category, location, the
 * connect state, a verified badge and up to four friend avatars. Taps go to the listener set
 * through setOnItemClickListener, with the current adapter position and a type code: 0 for a card
 * or its connect button, 5595 for the view-more tile.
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

import model.appDashboard.DataCommunityByFriends;

import util.Appconstant;

public class AdapterCommunitiesByFriends extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The list is kept by reference, not copied; each null in it becomes a view-more tile and
     * counts toward getItemCount like any community.
     */
    private List<DataCommunityByFriends.FriendJoinGroupForSearch> friendGroups = new ArrayList<>();

    public AdapterCommunitiesByFriends(Context context, List<DataCommunityByFriends.FriendJoinGroupForSearch> friendGroups) {
        this.context = context;
        this.friendGroups = friendGroups;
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
        // The view type comes from getItemViewType: type 0 inflates the community card, type 1 the
        // same view-more layout that AdapterCommunitiesByPreference uses.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_community_by_friends_horizontal_item, parent, false);
                return new FriendGroupViewHolder(view);

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_community_portfolio_horizontal_last_item, parent, false);
                return new FriendsViewMoreViewHolder(view);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 0:
                FriendGroupViewHolder viewHolder = (FriendGroupViewHolder) holder;
                // Type 0 is only given to non-null entries, so the entry at the bound position is
                // a community.
                final DataCommunityByFriends.FriendJoinGroupForSearch friendGroup = friendGroups.get(position);

                GlideApp.with(context).load(friendGroup.getLogoImage().trim())
                        .placeholder(R.drawable.img_default_community)
                        .error(R.drawable.img_default_community)
                        .fallback(R.drawable.img_default_community).into(viewHolder.mainImage);
                // The member count is the number, a space, then the text
                // Appconstant.localLanguageList returns for 902.
                viewHolder.memberCountText.setText(friendGroup.getGroupMembers() + " " +
                        Appconstant.localLanguageList.get(902, ""));
                viewHolder.groupNameText.setText(friendGroup.getGroupName());
                viewHolder.masterCatText.setText(friendGroup.getMaster_cat_name());
                // The location is city, " ,", then state, so city A and state B show as "A ,B".
                viewHolder.locationText.setText(friendGroup.getCityName()+" ,"+friendGroup.getStateName());

                // getSpecificUsers() drives the friends section: zero or less hides the friends
                // label and avatar strip together, and above zero shows both.
                if (friendGroup.getSpecificUsers()>0){
                    //show and hidden friend text view which related image
                    viewHolder.friendsText.setVisibility(View.VISIBLE);
                    viewHolder.friendImageLayout.setVisibility(View.VISIBLE);

                    // At most four avatars fit, so a count above four adds a +N label for the
                    // rest; for example, 7 shows "+3", while exactly 4 hides the label.
                    if (friendGroup.getSpecificUsers()>4){
                        // show plus more text
                        viewHolder.plusMoreText.setVisibility(View.VISIBLE);
                        //set number of more text +99
                        viewHolder.plusMoreText.setText("+"+(friendGroup.getSpecificUsers()-4));
                    }
                    else {
                        //hide plus more text
                        viewHolder.plusMoreText.setVisibility(View.GONE);
                    }

                    // getUserImgs() holds avatar URLs as one comma-separated string; without a
                    // comma the whole string is loaded as one URL into the first slot, in the else
                    // branch below.
                    if (friendGroup.getUserImgs().contains(",")){
                        // String.split drops trailing empty strings, so "a,b," yields two URLs and
                        // takes the two-image branch.
                        String [] images = friendGroup.getUserImgs().split(",");

                       // With four or more URLs only the first four are loaded; "a,b,c,d,e" fills
                       // all four slots and e is not shown.
                       if (images.length >=4){

                            //set visibility friend image
                            viewHolder.friendImage1.setVisibility(View.VISIBLE);
                            viewHolder.friendImage2.setVisibility(View.VISIBLE);
                            viewHolder.friendImage3.setVisibility(View.VISIBLE);
                            viewHolder.friendImage4.setVisibility(View.VISIBLE);

                            GlideApp.with(context).load(images[0])
                                .placeholder(R.drawable.img_default_user_icon)
                                .error(R.drawable.img_default_user_icon)
                                .fallback(R.drawable.img_default_user_icon).into(viewHolder.friendImage1);
                            GlideApp.with(context).load(images[1])
                                    .placeholder(R.drawable.img_default_user_icon)
                                    .error(R.drawable.img_default_user_icon)
                                    .fallback(R.drawable.img_default_user_icon).into(viewHolder.friendImage2);
                            GlideApp.with(context).load(images[2])
                                    .placeholder(R.drawable.img_default_user_icon)
                                    .error(R.drawable.img_default_user_icon)
                                    .fallback(R.drawable.img_default_user_icon).into(viewHolder.friendImage3);
                            GlideApp.with(context).load(images[3])
                                    .placeholder(R.drawable.img_default_user_icon)
                                    .error(R.drawable.img_default_user_icon)
                                    .fallback(R.drawable.img_default_user_icon).into(viewHolder.friendImage4);
                       }
                       else if (images.length ==3){

                           //set visibility friend image
                           viewHolder.friendImage1.setVisibility(View.VISIBLE);
                           viewHolder.friendImage2.setVisibility(View.VISIBLE);
                           viewHolder.friendImage3.setVisibility(View.VISIBLE);
                           // Each branch sets all four slots' visibility, hiding the unused ones,
                           // because a reused holder may still show avatars from a card with more
                           // friends.
                           viewHolder.friendImage4.setVisibility(View.GONE);

                           GlideApp.with(context).load(images[0])
                                   .placeholder(R.drawable.img_default_user_icon)
                                   .error(R.drawable.img_default_user_icon)
                                   .fallback(R.drawable.img_default_user_icon).into(viewHolder.friendImage1);
                           GlideApp.with(context).load(images[1])
                                   .placeholder(R.drawable.img_default_user_icon)
                                   .error(R.drawable.img_default_user_icon)
                                   .fallback(R.drawable.img_default_user_icon).into(viewHolder.friendImage2);
                           GlideApp.with(context).load(images[2])
                                   .placeholder(R.drawable.img_default_user_icon)
                                   .error(R.drawable.img_default_user_icon)
                                   .fallback(R.drawable.img_default_user_icon).into(viewHolder.friendImage3);
                        }
                       else if (images.length ==2){

                           //set visibility friend image
                           viewHolder.friendImage1.setVisibility(View.VISIBLE);
                           viewHolder.friendImage2.setVisibility(View.VISIBLE);
                           viewHolder.friendImage3.setVisibility(View.GONE);
                           viewHolder.friendImage4.setVisibility(View.GONE);

                           GlideApp.with(context).load(images[0])
                                   .placeholder(R.drawable.img_default_user_icon)
                                   .error(R.drawable.img_default_user_icon)
                                   .fallback(R.drawable.img_default_user_icon).into(viewHolder.friendImage1);
                           GlideApp.with(context).load(images[1])
                                   .placeholder(R.drawable.img_default_user_icon)
                                   .error(R.drawable.img_default_user_icon)
                                   .fallback(R.drawable.img_default_user_icon).into(viewHolder.friendImage2);

                        }
                       else if (images.length ==1){
                           //set visibility friend image
                           viewHolder.friendImage1.setVisibility(View.VISIBLE);
                           viewHolder.friendImage2.setVisibility(View.GONE);
                           viewHolder.friendImage3.setVisibility(View.GONE);
                           viewHolder.friendImage4.setVisibility(View.GONE);

                           GlideApp.with(context).load(images[0])
                                   .placeholder(R.drawable.img_default_user_icon)
                                   .error(R.drawable.img_default_user_icon)
                                   .fallback(R.drawable.img_default_user_icon).into(viewHolder.friendImage1);

                        }
                    }
                    else {

                        //set visibility friend image
                        viewHolder.friendImage1.setVisibility(View.VISIBLE);
                        // Single-URL case: the first slot shows the whole string and the other
                        // three are hidden, for the same reuse reason.
                        viewHolder.friendImage2.setVisibility(View.GONE);
                        viewHolder.friendImage3.setVisibility(View.GONE);
                        viewHolder.friendImage4.setVisibility(View.GONE);

                        GlideApp.with(context).load(friendGroup.getUserImgs())
                                .placeholder(R.drawable.img_default_user_icon)
                                .error(R.drawable.img_default_user_icon)
                                .fallback(R.drawable.img_default_user_icon).into(viewHolder.friendImage1);
                    }
                }
                else {

                    //hidden friends text view which related image
                    viewHolder.friendsText.setVisibility(View.GONE);
                    // Hiding the parent strip hides all four avatar slots at once without setting
                    // each one.
                    viewHolder.friendImageLayout.setVisibility(View.GONE);
                }

//            Set Connect button state
                if(friendGroup.getIsConnected()==1){
                    // Only a getIsConnected() of exactly 1 gives the connected caption and
                    // background; any other value gives the connect ones. Both branches set text
                    // and background so a reused holder cannot keep the other state.
                    viewHolder.connectText.setText(Appconstant.localLanguageList.get(899, ""));
                    viewHolder.connectText.setBackgroundResource(R.drawable.drawable_connected);
                }
                else {
                    viewHolder.connectText.setText(Appconstant.localLanguageList.get(898, ""));
                    viewHolder.connectText.setBackgroundResource(R.drawable.drawable_connect);

                }
                // Only a getIsVerify() of 1 shows the verified badge; the else branch hides it
                // again on reused holders.
                if(friendGroup.getIsVerify()==1){
                    viewHolder.verifiedImage.setVisibility(View.VISIBLE);

                }
                else {
                    viewHolder.verifiedImage.setVisibility(View.GONE);

                }

                // The card and its connect button both report type 0, so the listener must tell
                // them apart by the view argument; positions are read at tap time through
                // getAdapterPosition().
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

                // Type 1 holders belong to null entries, so no list data is read here; only the
                // caption for 190 is set.
                FriendsViewMoreViewHolder moreViewHolder = (FriendsViewMoreViewHolder) holder;

                moreViewHolder.viewMoreText.setText(Appconstant.localLanguageList.get(190,""));

                // The view-more tile reports type 5595 with its own adapter position, which the
                // list counts like a community.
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
        return friendGroups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gives type 1, the view-more tile; anything else is a community card.
        return friendGroups.get(position) != null ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the community card's views; the friends label text is set once here, since it is the
     * same for every card.
     */
    final class FriendGroupViewHolder extends RecyclerView.ViewHolder {

        TextView masterCatText,groupNameText,locationText,connectText,memberCountText,friendsText,plusMoreText;
        ImageView mainImage, friendImage1, friendImage2, friendImage3, friendImage4,verifiedImage;
        RelativeLayout friendImageLayout;

        FriendGroupViewHolder(View v) {
            super(v);

            masterCatText = v.findViewById(R.id.txtMasterCatName);
            groupNameText = v.findViewById(R.id.txtGroupName);
            mainImage = v.findViewById(R.id.imgMainGroup);

            verifiedImage = v.findViewById(R.id.imgVerified);
            locationText = v.findViewById(R.id.txtLocation);
            connectText = v.findViewById(R.id.txtConnect);
            memberCountText = v.findViewById(R.id.txtMembertCount);

            friendsText = v.findViewById(R.id.txtYourFriends);
            plusMoreText = v.findViewById(R.id.txtPlusMore);

            friendImage1 = v.findViewById(R.id.imgOne);
            friendImage2 = v.findViewById(R.id.imgTwo);
            friendImage3 = v.findViewById(R.id.imgThree);
            friendImage4 = v.findViewById(R.id.imgFour);
            friendImageLayout = v.findViewById(R.id.relativeFriendImageView);

            //set local language
            friendsText.setText(Appconstant.localLanguageList.get(1060,""));



        }
    }

    /**
     * Holds the view-more tile's caption and layout; binding sets the caption and puts the tap
     * listener on the item view.
     */
    final class FriendsViewMoreViewHolder extends RecyclerView.ViewHolder {

        TextView viewMoreText;
        RelativeLayout viewMoreLayout;

        FriendsViewMoreViewHolder(View view) {
            super(view);

            viewMoreText = view.findViewById(R.id.txtViewMore);
            viewMoreLayout = view.findViewById(R.id.realtiveViewMore);
        }
    }
}
