/*
 * Shows a list of module posts in a RecyclerView, drawing each null entry as a progress row and
 * each other entry as a post row. The constructor keeps the caller's list, the module settings and
 * a hide-user-info flag. PostViewHolder reads the settings and flag once, when it is created, to
 * hide whole sections. onBindViewHolder fills text, image, header, counters and hashtags, then
 * attaches click handlers. Each handler reports the tapped position and a numeric click code to
 * the one OnItemClickListener given through setOnItemClickListener. A like tap also changes the
 * liked flag and like count inside the shared list before it reports.
 */
package adapter.module;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.SimleHashTagModel;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel3;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import spencerstudios.com.bungeelib.Bungee;

import util.Appconstant;
import util.DetectHtml;
import util.MyBounceInterpolator;
import util.Utils;

/**
 * Row type depends only on whether the list entry is null, so callers add a null entry to show a
 * loading row and remove it to hide that row.
 */
public class AdapterModuleDesignView11 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, so the caller and the
     * adapter share one list, and like taps write into its elements.
     */
    List<DesignViewModel3.ModulePostList> posts = new ArrayList<>();
    final Context context;
    /**
     * Only PostViewHolder's constructor reads this, so a settings change after a holder exists
     * does not affect that holder.
     */
    private DataLocalForStoreModuleAndFeedDetails moduleSettings;
    /**
     * A value of exactly 1 hides the user image, the group relation image and the city; any other
     * value shows them.
     */
    private int hideUserInfo=0;

    /**
     * Stays null until setOnItemClickListener is called; every handler checks for null at tap
     * time, so a listener set after binding still receives taps.
     */
    OnItemClickListener itemClickListener;

    /**
     * Stores the references it is given without copying them; moduleSettings must not be null,
     * because each PostViewHolder dereferences it.
     */
    public AdapterModuleDesignView11(Activity context, List<DesignViewModel3.ModulePostList> posts, DataLocalForStoreModuleAndFeedDetails moduleSettings,int hideUserInfo) {
        this.context = context;
        this.posts = posts;
        this.moduleSettings=moduleSettings;
        this.hideUserInfo=hideUserInfo;
    }


    @Override
    public int getItemCount() {
        // The count includes null placeholder entries, each of which becomes a progress row.
        return posts.size();
    }


    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }


    @Override
    public long getItemId(int position) {
        // The id is the position, so it belongs to the slot and not to the post; a post's id
        // changes when rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 means a progress row and type 1 means a post row; onCreateViewHolder switches on
        // these two values.
        if (posts.get(position) == null) {
            return 0;
        } else {
            return 1;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                      final int viewType) {
        switch (viewType) {
            case 0:
                return new ProgressViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent,
                                false));
            case 1:
                final View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_module_design_view_item_11, parent, false);
                return new PostViewHolder(v);
        }
        // This is reached only for a type other than 0 or 1, which getItemViewType never returns.
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // Progress rows need no binding, so only post holders are filled in.
        if (holder instanceof PostViewHolder) {
            // The position is taken from pos. Every click handler below reads
            // getAdapterPosition() at tap time, so a tap follows the post
            // if rows have shifted since binding.
            final int position = pos;
            final DesignViewModel3.ModulePostList item = posts.get(position);
            final PostViewHolder postHolder = (PostViewHolder) holder;


            if(!item.getText_one().equalsIgnoreCase("")){
                postHolder.suvicharLayout.setVisibility(View.VISIBLE);

                // The text is trimmed before the HTML check, so leading or trailing spaces don't
                // change which setter is used.
                if(DetectHtml.isHtml(item.getText_one().trim())){
                    postHolder.messageText.setHtml(item.getText_one().trim());
                }
                else{
                    postHolder.messageText.setText(item.getText_one().trim());
                }
            }
            else{
                postHolder.suvicharLayout.setVisibility(View.GONE);
            }

            // Both branches set the image and the divider line because holders are recycled: a
            // non-empty URL shows the image and hides the line, an empty URL does the reverse.
            if(!item.getImg_url().equalsIgnoreCase("")){
                GlideApp.with(context).load(item.getImg_url())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(postHolder.suvicharImage);
                postHolder.suvicharImage.setVisibility(View.VISIBLE);
                postHolder.lineView.setVisibility(View.GONE);

            }
            else{
                postHolder.suvicharImage.setVisibility(View.GONE);
                postHolder.lineView.setVisibility(View.VISIBLE);
            }


            /**************************Post Header Start**********************************/

            postHolder.userNameText.setText(item.getUserName().trim());

            // The profile image loads even when the URL is null or empty; Glide shows the default
            // drawable while loading, on error and, through fallback, for a null URL.
            GlideApp.with(context).load(item.getUserProfileImg())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(postHolder.userImage);


            // The city also honours hideUserInfo here, because a recycled holder may still show
            // the city from an earlier post.
            if (hideUserInfo != 1 && !item.getUserCity().equalsIgnoreCase("")) {
                postHolder.cityStateText.setVisibility(View.VISIBLE);
                postHolder.cityStateText.setText(item.getUserCity().trim());
            } else {
                postHolder.cityStateText.setVisibility(View.GONE);
            }


            // The updated time is used only when it is set and differs from the created time, and
            // it gets localized string 1178 appended. Example: created 1000, updated 0 or 1000
            // gives the created time; updated 2000 gives the updated time plus that string.
            if (item.getUpdatedUnixDate() != 0 && item.getUpdatedUnixDate() != item.getCreatedUnixDate()) {
                String time = Utils.fetchRelativeDateTime(item.getUpdatedUnixDate());

                postHolder.postDateText.setText(time + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String time = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());

                postHolder.postDateText.setText(time);
            }


            // is_only_me must be exactly 1 to show the indicator; any other value hides it.
            if (item.getIs_only_me() == 1) {
                postHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
            } else {
                postHolder.onlyYouCanSeeView.setVisibility(View.GONE);
            }


            if (item.getIsYouLiked() == 1) {
                postHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                postHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
            }

            if (item.getIsYouCommented() == 1) {
                postHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                postHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
            }

            /**************************Post Header End*************************************/



            /**************************Post Counter Start**********************************/
            if (item.getIsYouLiked() == 1) {
                // A count of 1 is replaced by localized string 1100 only when the user has liked
                // the post. Example: liked with count 1 shows that string, liked with count 3
                // shows "3", and not liked with count 1 shows "1".
                if (item.getLikeCount() == 1) {
                    postHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    postHolder.likeCountText.setText(String.valueOf(item.getLikeCount()));
                }
                postHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                postHolder.likeCountText.setText(String.valueOf(item.getLikeCount()));
                postHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
            }


            if (item.getIsYouCommented() == 1) {
                // This follows the same rule as likes, using localized string 1101 when the user
                // has commented and the count is exactly 1.
                if (item.getCommentCount() == 1) {
                    postHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    postHolder.commentCountText.setText(String.valueOf(item.getCommentCount()));
                }
                postHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                postHolder.commentCountText.setText(String.valueOf(item.getCommentCount()));
                postHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
            }

            // The visit count is formatted through the str_count resource rather than
            // String.valueOf.
            postHolder.viewCountText.setText(context.getString(R.string.str_count, item.getVisitCount()));

            /**************************Post Counter End**********************************/

            /**************************Parse HashTag Start**********************************/

            List<SimleHashTagModel> hashTagList = Utils.parseHashtags(item.getKeyhash(), "");

            // Tags are parsed from the post's keyhash; with none, the divider and tag view both
            // collapse.
            if (hashTagList.size() == 0) {
                postHolder.keyHashDivider.setVisibility(View.GONE);
                postHolder.hashtagView.setVisibility(View.GONE);
            } else {
                postHolder.keyHashDivider.setVisibility(View.VISIBLE);
                postHolder.hashtagView.setVisibility(View.VISIBLE);

                // This clears listeners left on this recycled view by earlier binds before the
                // current post's data and listener go in.
                postHolder.hashtagView.removeListeners();
                postHolder.hashtagView.setData(hashTagList, new HashtagView.DataTransform<SimleHashTagModel>() {
                    @Override
                    public CharSequence prepare(SimleHashTagModel item) {

                        // Each tag is displayed only by its title; the id travels separately in
                        // the click payload.
                        return new SpannableString(item.getTitle());
                    }
                });
            }


            postHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener<SimleHashTagModel>() {
                @Override
                public void onItemClicked(SimleHashTagModel item) {

                    if (itemClickListener != null) {
                        // Code 5587 carries "id,title" as its payload. Example: a tag with id 12
                        // and title "news" sends "12,news".
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 5587, item.getId() + "," + item.getTitle());
                    }

                    // The Bungee split transition runs on every tag tap, even when no listener is
                    // set.
                    Bungee.split(context);
                }
            });


            /**************************Parse HashTag End**********************************/


            postHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // A tap anywhere on the row reports code 0 with an empty payload.
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 0, "");
                    }
                }
            });

            postHolder.messageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message text reports the same code 0 as the whole row.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 0, "");
                    }
                }
            });

            postHolder.likeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A like tap is acted on only when a listener is set, the network is
                    // available and the row has a position; otherwise the tap changes nothing.
                    if (itemClickListener != null && Utils.isNetworkAvailable(context)
                            && postHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The bounce animation plays before the state changes, and only when the
                        // guard above passes.
                        final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        postHolder.likeImage.startAnimation(myAnim);

                        // This toggles the list entry itself without notifying the adapter, so the
                        // icon and count text are updated by hand. Example: liked with count 5
                        // becomes unliked with count 4 and shows "4"; unliked with count 0 becomes
                        // liked with count 1 and shows string 1100.
                        if (posts.get(postHolder.getAdapterPosition()).getIsYouLiked() == 1) {
                            posts.get(postHolder.getAdapterPosition()).setIsYouLiked(0);
                            posts.get(postHolder.getAdapterPosition()).setLikeCount(posts.get(postHolder.getAdapterPosition()).getLikeCount() - 1);
                            postHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                            postHolder.likeCountText.setText(String.valueOf(posts.get(postHolder.getAdapterPosition()).getLikeCount()));
                        } else {
                            posts.get(postHolder.getAdapterPosition()).setIsYouLiked(1);
                            posts.get(postHolder.getAdapterPosition()).setLikeCount(posts.get(postHolder.getAdapterPosition()).getLikeCount() + 1);

                            postHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);

                            if (posts.get(postHolder.getAdapterPosition()).getLikeCount() == 1) {
                                postHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                // item is the entry captured at bind time; when the row has not
                                // moved, it is the same object just incremented, so count 4
                                // becomes 5 and shows "5".
                                postHolder.likeCountText.setText(String.valueOf(item.getLikeCount()));
                            }

                        }

                        // Code 1 is reported after the list entry has been updated, so the
                        // listener reads the new liked flag and count.
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 1, "");
                    }
                }
            });


            postHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Code 2 comes only from the like count text; the surrounding likeLayout
                        // has no handler of its own.
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 2, "");
                    }
                }
            });

            postHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Code 3 covers the whole comment layout, icon and count together.
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 3, "");
                    }
                }
            });

            postHolder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Code 4 comes from the more icon.
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 4, "");
                    }
                }
            });

            postHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Code 5 comes from the view-count layout.
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 5, "");
                    }
                }
            });

            postHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // holder and postHolder are the same object, so this reports the same
                        // position as the other handlers, with code 8956.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                    }
                }
            });


            postHolder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The user image and the user name both report code 9981.
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 9981, "");
                    }
                }
            });

            postHolder.userNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 9981, "");
                    }
                }
            });

            postHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Code 74 comes from the share layout.
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 74, "");
                    }
                }
            });

        }
    }


    // clickType is a numeric code telling which part of the row was tapped
    public interface OnItemClickListener {
        /**
         * position is the adapter position at tap time, and only the like handler rejects
         * NO_POSITION, so other codes may arrive with it. The payload is empty except for hashtag
         * taps.
         */
        void onItemClick(int position, int clickType, String selectedNameWithId);
    }


    /**
     * All views are looked up once, when the holder is created; bind calls then reuse these
     * references for each post shown in the holder.
     */
    final class PostViewHolder extends RecyclerView.ViewHolder {

        final ImageView userImage, moreImage, likeImage,commentImage, shareImage,groupRelationImage;
        final TextView userNameText, cityStateText,postDateText, likeCountText, commentCountText,viewCountText;
        TextView onlyYouCanSeeText;

        HtmlTextView messageText;
        final HashtagView hashtagView;
        final LinearLayout likeLayout,commentLayout,viewCountLayout,shareLayout;
        final View keyHashDivider;
        View lineView;
        ImageView suvicharImage;
        LinearLayout suvicharLayout;
        View onlyYouCanSeeView;

        PostViewHolder(final View view) {
            super(view);

            userImage = view.findViewById(R.id.imgUser);
            moreImage = view.findViewById(R.id.imgMore);
            likeImage = view.findViewById(R.id.imgLike);
            commentImage =view.findViewById(R.id.imgComment);
            shareImage = view.findViewById(R.id.imgViewShare);

            userNameText = view.findViewById(R.id.txtUserName);
            groupRelationImage=view.findViewById(R.id.imgForGroupRelation);
            cityStateText = view.findViewById(R.id.txtCityState);
            postDateText=view.findViewById(R.id.txtPostDate);
            likeCountText=view.findViewById(R.id.txtLike);
            commentCountText =view.findViewById(R.id.txtComment);
            viewCountText=view.findViewById(R.id.txtViewCount);

            likeLayout=view.findViewById(R.id.linearLike);
            commentLayout=view.findViewById(R.id.linearComment);
            viewCountLayout=view.findViewById(R.id.linearViewCount);
            shareLayout=view.findViewById(R.id.linearShare);

            hashtagView=view.findViewById(R.id.hashtags1);
            keyHashDivider=view.findViewById(R.id.viewKeyHsh);


            messageText = (HtmlTextView) view.findViewById(R.id.txtMsg);
            suvicharLayout=view.findViewById(R.id.linearSuvucharText);
            suvicharImage=view.findViewById(R.id.imgSuvicharImage);
            lineView=view.findViewById(R.id.viewLine);
            onlyYouCanSeeView=view.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText=view.findViewById(R.id.txtOnlyYouCanSee);
            // Localized string 282 is set once per holder, because it does not depend on the post.
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));


            // An allow flag of 0 hides its section for the holder's whole life; any other value
            // leaves the layout's own visibility, and binding never changes these sections.
            if(moduleSettings.getIs_like_allow()==0){
                likeLayout.setVisibility(View.GONE);
            }
            if(moduleSettings.getIs_comment_allow()==0){
                commentLayout.setVisibility(View.GONE);
            }
            if(moduleSettings.getIs_view_allow()==0){
                viewCountLayout.setVisibility(View.GONE);
            }
            if(moduleSettings.getIs_share_allow()==0){
                shareLayout.setVisibility(View.GONE);
            }

            // These views are hidden once and never shown again in this holder; bind hides the
            // city again on its own, because it also sets the city's visibility.
            if(hideUserInfo==1){
                userImage.setVisibility(View.GONE);
                groupRelationImage.setVisibility(View.GONE);
                cityStateText.setVisibility(View.GONE);
            }
        }
    }


    /**
     * This holds the inflated progress row; onBindViewHolder leaves it unchanged.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {

        ProgressViewHolder(View v) {
            super(v);
        }

    }
}
