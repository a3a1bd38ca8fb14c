/*
 * Shows a list of group friend entries in a RecyclerView using three kinds of row, which
 * getItemViewType picks by position and by whether the entry is null. onCreateViewHolder inflates
 * a layout for each kind. onBindViewHolder fills only member rows; the two header holders set
 * their fixed localized texts in their own constructors. A member row shows the name and number,
 * then either a membership status or an invite button, then either coloured initials or an avatar
 * loaded through Glide. Taps on the row or on its invite button go to the one OnItemClickListener,
 * together with the position the row was bound at.
 */
package adapter.group;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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

import model.friend.GroupFriendModel;

import util.Appconstant;

/**
 * The adapter holds the caller's list by reference, not a copy, so changes to that list appear
 * only after the caller notifies the adapter.
 */
public class GroupFriendsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until setOnItemClickListener is called, and both click handlers do nothing while
     * it is null.
     */
    private OnItemClickListener listener;
    private final Context context;
    /**
     * Entries may be null; a null entry is shown as an invite row instead of a member row.
     */
    private final ArrayList<GroupFriendModel> friends;

    public interface OnItemClickListener {
        /**
         * itemType is 1 for a tap on the invite button and 0 for a tap anywhere else on the row;
         * item_id_str is a fixed string set per handler.
         */
        void onItemClick(int item_pos, String item_id_str, int itemType);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is used only to get a context, which is then kept for resources, colours and
     * Glide loads.
     */
    public GroupFriendsListAdapter(Activity activity, final ArrayList<GroupFriendModel> friendList) {
        this.context = activity.getBaseContext();
        this.friends = friendList;
    }

    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view types come from getItemViewType: 0 is the first-position header, 2 is a member
        // row and 3 is the row for a null entry.
        switch (viewType) {
            case 0: {
                View view;
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contact_found_row, parent, false);
                return new ContactFoundViewHolder(view);
            }

            case 2: {
                View view;
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_friend_directory_row, parent, false);
                return new GroupMemberViewHolder(view);
            }

            case 3: {
                View view;
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invite_member_row, parent, false);
                return new InviteMemberViewHolder(view);
            }

            // Any unexpected type falls back to a member row, so onBindViewHolder still has a
            // GroupMemberViewHolder to fill.
            default: {
                View view;
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_friend_directory_row, parent, false);
                return new GroupMemberViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Header holders are skipped here, because their text is set once when they are created
        // and does not depend on the entry.
        if (holder instanceof GroupMemberViewHolder) {

            final GroupMemberViewHolder grpMemberHolders = (GroupMemberViewHolder) holder;
            // This position is captured when the row is bound, so the click handlers below report
            // it even if the list later shifts without a rebind.
            final int adapterPosition = position;
            GroupFriendModel groupFriendModel = friends.get(adapterPosition);

            // getFriendName is trimmed directly, so every member entry needs a non-null name or
            // binding throws.
            grpMemberHolders.nameView.setText(String.valueOf(groupFriendModel.getFriendName().trim()));
            grpMemberHolders.numberView.setText(groupFriendModel.getFriendMobile());

            // Only the value 1 counts as a friend; any other value takes the invite-button branch
            // further down.
            final boolean isFriend = (groupFriendModel.getFriendIsFriend() == 1);


            if (isFriend) {
                // Membership codes 2, 1 and 5 each show a status text from the localized table
                // with its own colour and hide the invite button, while code 0 shows the invite
                // button instead.
                if (groupFriendModel.getIsGroupMember() == 2) {
                    grpMemberHolders.statusView.setVisibility(View.VISIBLE);
                    grpMemberHolders.inviteButton.setVisibility(View.GONE);
                    grpMemberHolders.statusView.setText(Appconstant.localLanguageList.get(834, ""));


                    grpMemberHolders.statusView.setTextColor(ContextCompat.getColor(context, R.color.md_deep_orange_500));
                } else if (groupFriendModel.getIsGroupMember() == 0) {
                    grpMemberHolders.statusView.setVisibility(View.GONE);
                    grpMemberHolders.inviteButton.setVisibility(View.VISIBLE);
                } else if (groupFriendModel.getIsGroupMember() == 1) {
                    grpMemberHolders.statusView.setVisibility(View.VISIBLE);
                    grpMemberHolders.inviteButton.setVisibility(View.GONE);
                    grpMemberHolders.statusView.setText(Appconstant.localLanguageList.get(833, ""));

                    grpMemberHolders.statusView.setTextColor(ContextCompat.getColor(context, R.color.md_green_500));
                } else if (groupFriendModel.getIsGroupMember() == 5) {
                    grpMemberHolders.statusView.setVisibility(View.VISIBLE);
                    grpMemberHolders.inviteButton.setVisibility(View.GONE);
                    grpMemberHolders.statusView.setText(Appconstant.localLanguageList.get(1059, ""));

                    grpMemberHolders.statusView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                }

                // Initials are built only for a non-blank name; a blank name shows the avatar
                // view instead.
                if (groupFriendModel.getFriendName().trim().length() > 0) {
                    if (Character.isLetter(groupFriendModel.getFriendName().trim().charAt(0))) {
                        // The trimmed name is split on runs of spaces, so "ann lee" gives "A" and
                        // "L" for the placeholder format. A one-word name gives one uppercase
                        // letter.
                        String[] split = groupFriendModel.getFriendName().trim().split(" +");
                        if (split.length > 1) {
                            grpMemberHolders.initialView.setText(context.getString(R.string.friend_name_placeholder, split[0].toUpperCase().charAt(0), split[1].toUpperCase().charAt(0)));
                        } else {
                            grpMemberHolders.initialView.setText(String.valueOf(groupFriendModel.getFriendName().trim().toUpperCase().charAt(0)));
                        }
                    } else {
                        // A first character that is not a letter is shown as it is, with no case
                        // change, so a name starting with "9" shows "9".
                        grpMemberHolders.initialView.setText(String.valueOf(groupFriendModel.getFriendName().trim().charAt(0)));
                    }
                    // Only the low 24 bits of the untrimmed name's hash are kept, which is never
                    // negative, and they are padded to six hex digits; for example "A" hashes to
                    // 65, which gives "000041" and an opaque "#000041". Because the raw name is
                    // hashed, "Ann" and " Ann" share initials but get different colours.
                    String colorWithout0x = String.format("%06X", (0xFFFFFF & groupFriendModel.getFriendName().hashCode()));

                    Drawable background = grpMemberHolders.initialView.getBackground();
                    // The initials view's background must be a layer-list holding a shape layer
                    // with id shape_id; anything else makes these casts throw, and in this branch
                    // nothing catches the exception.
                    GradientDrawable shapeDrawable = (GradientDrawable) ((LayerDrawable) background).findDrawableByLayerId(R.id.shape_id);
                    shapeDrawable.setColor(Color.parseColor("#" + colorWithout0x));
                    grpMemberHolders.initialView.setVisibility(View.VISIBLE);
                    grpMemberHolders.avatarView.setVisibility(View.GONE);
                } else {
                    grpMemberHolders.initialView.setVisibility(View.GONE);
                    grpMemberHolders.avatarView.setVisibility(View.VISIBLE);
                }
                // A non-null, non-blank image URL takes precedence: the avatar replaces the
                // initials before the load starts.
                if (groupFriendModel.getFriendImage() != null && !groupFriendModel.getFriendImage().trim().isEmpty()) {
                    // Trimming before the emptiness test means a URL made only of spaces counts as
                    // no image and leaves the initials as they were set above.
                    grpMemberHolders.initialView.setVisibility(View.GONE);
                    grpMemberHolders.avatarView.setVisibility(View.VISIBLE);

                    // The same default icon is used as placeholder, error and fallback image, so
                    // the avatar slot is never left blank while loading or after a failure.
                    GlideApp.with(context).load(groupFriendModel.getFriendImage().trim())
                            .placeholder(R.drawable.img_default_user_icon)
                            .error(R.drawable.img_default_user_icon)
                            .fallback(R.drawable.img_default_user_icon).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide finish its normal handling and also set
                            // the resource on the target.
                            grpMemberHolders.avatarView.setImageDrawable(resource);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the row swaps back to the initials view, and returning
                            // false still lets Glide put the error icon into the hidden avatar.
                            grpMemberHolders.initialView.setVisibility(View.VISIBLE);
                            grpMemberHolders.avatarView.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(grpMemberHolders.avatarView);
                }

            } else {
                // A non-friend always gets the invite button, whatever its membership code.
                grpMemberHolders.statusView.setVisibility(View.GONE);
                grpMemberHolders.inviteButton.setVisibility(View.VISIBLE);

                // In this branch, exceptions from building the initials, casting the background or
                // starting the load are caught and printed, so a bad entry leaves the row partly
                // bound instead of ending the bind.
                try {
                    if (groupFriendModel.getFriendName().trim().length() > 0) {
                        if (Character.isLetter(groupFriendModel.getFriendName().trim().charAt(0))) {
                            String[] split = groupFriendModel.getFriendName().trim().split(" +");
                            if (split.length > 1) {
                                grpMemberHolders.initialView.setText(context.getString(R.string.friend_name_placeholder, split[0].toUpperCase().charAt(0), split[1].toUpperCase().charAt(0)));
                            } else {
                                grpMemberHolders.initialView.setText(String.valueOf(groupFriendModel.getFriendName().trim().toUpperCase().charAt(0)));
                            }
                        } else {
                            grpMemberHolders.initialView.setText(String.valueOf(groupFriendModel.getFriendName().trim().charAt(0)));
                        }
                        String colorWithout0x = String.format("%06X", (0xFFFFFF & groupFriendModel.getFriendName().hashCode()));

                        Drawable background = grpMemberHolders.initialView.getBackground();
                        GradientDrawable shapeDrawable = (GradientDrawable) ((LayerDrawable) background).findDrawableByLayerId(R.id.shape_id);
                        shapeDrawable.setColor(Color.parseColor("#" + colorWithout0x));
                        grpMemberHolders.initialView.setVisibility(View.VISIBLE);
                        grpMemberHolders.avatarView.setVisibility(View.GONE);
                    } else {
                        grpMemberHolders.initialView.setVisibility(View.GONE);
                        grpMemberHolders.avatarView.setVisibility(View.VISIBLE);
                    }
                    // Unlike the friend branch, the URL is not trimmed before this test and the
                    // initials are not hidden before the load, so only a failed load changes which
                    // view is visible.
                    if (groupFriendModel.getFriendImage() != null && !groupFriendModel.getFriendImage().isEmpty()) {
                        GlideApp.with(context).load(groupFriendModel.getFriendImage().trim())
                                .placeholder(R.drawable.img_default_user_icon)
                                .error(R.drawable.img_default_user_icon)
                                .fallback(R.drawable.img_default_user_icon).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                grpMemberHolders.avatarView.setImageDrawable(resource);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                grpMemberHolders.initialView.setVisibility(View.VISIBLE);
                                grpMemberHolders.avatarView.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(grpMemberHolders.avatarView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            // Both states are written every time because holders are reused; an enabled row
            // restores the layout's own invite text, which a disabled row may have replaced.
            if (groupFriendModel.isEnabled()) {
                grpMemberHolders.inviteButton.setClickable(true);
                grpMemberHolders.inviteButton.setEnabled(true);
                grpMemberHolders.inviteButton.setText(grpMemberHolders.inviteText);
                grpMemberHolders.inviteButton.setBackgroundResource(R.drawable.invite_txt_selector);
            } else {
                grpMemberHolders.inviteButton.setClickable(false);
                grpMemberHolders.inviteButton.setEnabled(false);
                // A disabled entry shows a localized text in place of the invite label and loses
                // the button background, so it reads as plain text.
                grpMemberHolders.inviteButton.setText(Appconstant.localLanguageList.get(835, ""));
                grpMemberHolders.inviteButton.setBackground(null);
            }

            /// Button Send Invitation
            grpMemberHolders.inviteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        // This is reported with itemType 1, so the listener can tell an invite tap
                        // apart from a tap on the whole row.
                        listener.onItemClick(adapterPosition, "222", 1);
                    }
                }
            });

            grpMemberHolders.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        // A tap on the row outside the invite button is reported with itemType 0.
                        listener.onItemClick(adapterPosition, "333", 0);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list falls through to the default type; getItemCount is then 0, so RecyclerView
        // never asks for a type.
        if (friends.size() > 0) {
            // Position 0 with a non-null entry gives type 0, the header, and that entry's own
            // fields are not shown. A null entry at any position, including 0, gives type 3, and
            // every other non-null entry gives type 2.
            if (position != 0 || friends.get(position) == null) {
                if (friends.get(position) == null) {
                    return 3;
                }
                return 2;
            }
            return 0;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move with their positions whenever entries are
        // inserted or removed.
        return position;
    }

    /**
     * Looks up the member row's child views once per holder, so binding does not have to search
     * for them again.
     */
    final class GroupMemberViewHolder extends RecyclerView.ViewHolder {

        final TextView nameView, initialView, numberView, inviteButton, statusView;
        final CircleImageView avatarView;
        final CharSequence inviteText;

        GroupMemberViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtUserName);
            initialView = itemView.findViewById(R.id.txtFirstLater);
            numberView = itemView.findViewById(R.id.txtUserNumber);
            inviteButton = itemView.findViewById(R.id.txtInvitebtn);
            // Read from the freshly inflated layout before any bind, so this is the layout's own
            // label, which onBindViewHolder puts back on enabled rows.
            inviteText = inviteButton.getText();
            avatarView = itemView.findViewById(R.id.imguser);
            statusView = itemView.findViewById(R.id.txtStatusOfGrpMember);
        }
    }

    /**
     * Built for null entries; its two texts come from the localized table when it is created, and
     * onBindViewHolder never touches it.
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

    /**
     * Built for the non-null entry at position 0; like the invite row, it sets its localized texts
     * only in the constructor.
     */
    final class ContactFoundViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView subtitleView;

        ContactFoundViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt1);
            subtitleView = itemView.findViewById(R.id.txt2);

            titleView.setText(Appconstant.localLanguageList.get(828, ""));
            subtitleView.setText(Appconstant.localLanguageList.get(829, ""));
        }
    }
}
