/*
 * Shows a list of SimpleFriendModel entries in a RecyclerView. A non-null first entry becomes a
 * contact-found header, each null entry becomes an invite-member header, and every other entry
 * becomes a friend row. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills only friend rows; header rows get their texts once,
 * when they are created. A friend row shows either initials on a color derived from the name or
 * the friend's photo loaded with Glide, plus an invite button only for entries that are not
 * friends. Clicks on the row or on the invite button go to the single OnItemClickListener set
 * through setOnItemClickListener.
 */
package adapter.appDashboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import model.friend.SimpleFriendModel;

import util.Appconstant;

public class FriendsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Base context of the activity given to the constructor. It is used for string lookups and as
     * the Glide request context.
     */
    private final Context context;
    /**
     * Null until setOnItemClickListener is called, and clicks are dropped while it is null.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Held by reference, so later changes to the caller's list show only after the adapter is
     * notified. Null entries here become invite-member header rows, not friends.
     */
    private final ArrayList<SimpleFriendModel> friends;

    /**
     * The click handlers read this field when a click happens, so rows bound earlier also use a
     * listener set later.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickLis) {
        itemClickListener = itemClickLis;
    }

    public FriendsListAdapter(Activity activity, ArrayList<SimpleFriendModel> friendsArrayList) {
        context = activity.getBaseContext();
        friends = friendsArrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contact_found_row, parent, false);
                viewHolder = new ContactFoundViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_friend_directory_row, parent, false);
                viewHolder = new FriendRowViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invite_member_row, parent, false);
                viewHolder = new InviteMemberViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_friend_directory_row, parent, false);
                viewHolder = new FriendRowViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position1) {
        if (holder instanceof FriendRowViewHolder) {
            final FriendRowViewHolder row = (FriendRowViewHolder) holder;
            // The position comes from the parameter. Both click listeners below capture this
            // bind-time value, so they report where the row was when it was last bound.
            final int position = position1;

            // The entry is never null here, because getItemViewType gives null entries the header
            // type instead of the friend-row type.
            final SimpleFriendModel friend = friends.get(position);
            // getFriendName() must not be null: it is trimmed here outside any try, so a null name
            // throws for every row.
            row.userNameView.setText(String.valueOf(friend.getFriendName().trim()));
            row.userNumberView.setText(friend.getFriendMobile());

            // Only a value of exactly 1 counts as a friend; any other value shows the invite
            // button.
            boolean friendStatus = friend.getFriendIsFriend() == 1;
            if (friendStatus) {
                row.inviteButton.setVisibility(View.GONE);
                String lastLetter;
                // Initials: if the trimmed name starts with a letter and splitting it on runs of
                // spaces gives more than one part, the first letters of the first two parts go
                // through friend_name_placeholder, e.g. "ann lee" gives 'A' and 'L'. Otherwise
                // only the first character is used, and it is upper-cased only when it is a
                // letter. An empty or blank name shows the image view instead of initials.
                if (friend.getFriendName().trim().length() > 0) {

                    if (Character.isLetter(friend.getFriendName().trim().charAt(0))) {
                        String[] spilNames = friend.getFriendName().trim().split(" +");
                        if (spilNames.length > 1) {
                            String first = String.valueOf(spilNames[0].toUpperCase().charAt(0));
                            String second = String.valueOf(spilNames[1].toUpperCase().charAt(0));
                            lastLetter = context.getString(R.string.friend_name_placeholder, first.charAt(0), second.charAt(0));
                            row.firstLetterView.setText(lastLetter);
                        } else {
                            lastLetter = String.valueOf(friend.getFriendName().trim().toUpperCase().charAt(0));
                            row.firstLetterView.setText(lastLetter);
                        }
                    } else {
                        lastLetter = String.valueOf(friend.getFriendName().trim().charAt(0));
                        row.firstLetterView.setText(lastLetter);
                    }

                    // The color comes from the hashCode of the untrimmed name. Its low 24 bits
                    // become six upper-case hex digits, so the same name always gets the same
                    // opaque color. Example: "A" hashes to 65, which formats as 000041 and gives
                    // #000041. "ann" and "ann " get different colors.
                    int rgb = friend.getFriendName().hashCode();
                    String colorCode = String.format("%06X", 0xFFFFFF & rgb);
                    // The row background must be a LayerDrawable holding a GradientDrawable layer
                    // with id shape_id; otherwise a cast or the setColor call throws.
                    LayerDrawable mLayerDrawable = (LayerDrawable) row.firstLetterView.getBackground();
                    GradientDrawable mGradientDrawable = (GradientDrawable) mLayerDrawable.findDrawableByLayerId(R.id.shape_id);
                    mGradientDrawable.setColor(Color.parseColor("#" + colorCode));
                    // Initials replace the photo here, and the image check below can switch back
                    // to the photo.
                    row.firstLetterView.setVisibility(View.VISIBLE);
                    row.userImageView.setVisibility(View.GONE);
                } else {
                    // For a blank name the image view is shown instead. If no URL follows, it
                    // keeps whatever image it already held.
                    row.firstLetterView.setVisibility(View.GONE);
                    row.userImageView.setVisibility(View.VISIBLE);
                }

                // A non-null, non-blank image URL replaces the initials with the photo. This
                // branch trims the URL before the empty test, unlike the non-friend branch below.
                if (friend.getFriendImage() != null && !friend.getFriendImage().trim().isEmpty()) {
                    row.firstLetterView.setVisibility(View.GONE);
                    row.userImageView.setVisibility(View.VISIBLE);
                    // The default user icon serves as the placeholder while loading and as the
                    // error image.
                    GlideApp.with(context)
                            .load(friend.getFriendImage().trim())
                            .placeholder(R.drawable.img_default_user_icon)
                            .error(R.drawable.img_default_user_icon)
                            .fallback(R.drawable.img_default_user_icon)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // On failure the initials come back and the image view is
                                    // hidden. Returning false still lets Glide put the error
                                    // drawable on the hidden view.
                                    row.firstLetterView.setVisibility(View.VISIBLE);
                                    row.userImageView.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // The drawable is set here and, because false is returned, set
                                    // again by Glide's own target.
                                    row.userImageView.setImageDrawable(resource);
                                    return false;
                                }
                            })
                            .into(row.userImageView);
                }
            } else {
                // Non-friend rows show the invite button and use the same initials and color rules
                // as friend rows. All of it runs inside a try whose catch only prints the stack
                // trace, so a failure leaves the row partly bound.
                row.inviteButton.setVisibility(View.VISIBLE);
                try {
                    if (friend.getFriendName().trim().length() > 0) {

                        if (Character.isLetter(friend.getFriendName().trim().charAt(0))) {
                            String[] spilNames = friend.getFriendName().trim().split(" +");
                            if (spilNames.length > 1) {
                                String first = String.valueOf(spilNames[0].toUpperCase().charAt(0));
                                String second = String.valueOf(spilNames[1].toUpperCase().charAt(0));
                                String name = context.getString(R.string.friend_name_placeholder, first.charAt(0), second.charAt(0));
                                row.firstLetterView.setText(name);
                            } else {
                                String first = String.valueOf(friend.getFriendName().trim().toUpperCase().charAt(0));
                                row.firstLetterView.setText(first);
                            }
                        } else {
                            String first = String.valueOf(friend.getFriendName().trim().charAt(0));
                            row.firstLetterView.setText(first);
                        }

                        int rgb = friend.getFriendName().hashCode();
                        String colorCode = String.format("%06X", 0xFFFFFF & rgb);
                        LayerDrawable mLayerDrawable = (LayerDrawable) row.firstLetterView.getBackground();
                        GradientDrawable mGradientDrawable = (GradientDrawable) mLayerDrawable.findDrawableByLayerId(R.id.shape_id);
                        mGradientDrawable.setColor(Color.parseColor("#" + colorCode));
                        row.firstLetterView.setVisibility(View.VISIBLE);
                        row.userImageView.setVisibility(View.GONE);
                    } else {
                        row.firstLetterView.setVisibility(View.GONE);
                        row.userImageView.setVisibility(View.VISIBLE);
                    }

                    // The visibility of the views is not switched before this load, so it stays as
                    // the name step set it. Only a failed load changes it, to show the initials.
                    if (friend.getFriendImage() != null && !friend.getFriendImage().isEmpty()) {
                        GlideApp.with(context)
                                .load(friend.getFriendImage().trim())
                                .placeholder(R.drawable.img_default_user_icon)
                                .error(R.drawable.img_default_user_icon)
                                .fallback(R.drawable.img_default_user_icon)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        row.firstLetterView.setVisibility(View.VISIBLE);
                                        row.userImageView.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        row.userImageView.setImageDrawable(resource);
                                        return false;
                                    }
                                })
                                .into(row.userImageView);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }



            // Invite clicks report buttonType 1 and row clicks below report 0, and each kind sends
            // its own fixed text argument. A click on the invite button does not also fire the row
            // listener.
            row.inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clickPosition = position;
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(clickPosition, "222", 1);
                }
            });




            row.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clickPosition = position;
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(clickPosition, "333", 0);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (friends.size() > 0) {
            if (position == 0 && friends.get(position) != null)
                return 0; // values of viewtype
            else if (friends.get(position) == null) {
                return 3; // values of viewtype
            } else
                return 2;
        } else
            return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    /**
     * position indexes the friends list directly, header entries included. buttonType is 1 for the
     * invite button and 0 for a row click.
     */
    public interface OnItemClickListener {
         void onItemClick(int position, String txt, int buttonType);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Holds the views of row_friend_directory_row. Each view is looked up once, when the holder is
     * created, and every later bind reuses it.
     */
    final class FriendRowViewHolder extends RecyclerView.ViewHolder {
        final TextView userNameView, userNumberView, inviteButton, firstLetterView, statusView;
        final CircleImageView userImageView;

        FriendRowViewHolder(View itemView) {
            super(itemView);

            userNameView = itemView.findViewById(R.id.txtUserName);
            firstLetterView = itemView.findViewById(R.id.txtFirstLater);
            userNumberView = itemView.findViewById(R.id.txtUserNumber);
            inviteButton = itemView.findViewById(R.id.txtInvitebtn);
            userImageView = itemView.findViewById(R.id.imguser);
            statusView = itemView.findViewById(R.id.txtStatusOfGrpMember);
        }
    }

    /**
     * Header holder for the first entry when it is non-null. Its two texts are set only in this
     * constructor, never on bind, so a changed language list shows only in holders created
     * afterwards.
     */
    final class ContactFoundViewHolder extends RecyclerView.ViewHolder {

        final TextView titleView, subtitleView;

        ContactFoundViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt1);
            subtitleView = itemView.findViewById(R.id.txt2);
            titleView.setText(Appconstant.localLanguageList.get(828, ""));
            subtitleView.setText(Appconstant.localLanguageList.get(829, ""));
        }
    }

    /**
     * Header holder for null entries. As with ContactFoundViewHolder, its texts are set only when
     * it is created.
     */
    final class InviteMemberViewHolder extends RecyclerView.ViewHolder {

        final TextView titleView, subtitleView;

        InviteMemberViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt1);
            subtitleView = itemView.findViewById(R.id.txt2);
            titleView.setText(Appconstant.localLanguageList.get(830, ""));
            subtitleView.setText(Appconstant.localLanguageList.get(831, ""));
        }
    }
}
