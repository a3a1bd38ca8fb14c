/*
 * Adapter for a RecyclerView of module posts: a null list entry shows as a loading row, and any
 * other entry shows as a post card. Binding fills the card's text, user, date, counters and
 * hashtags. For posts with a valid URL, binding also shows a link preview fetched in the
 * background by UrlPreviewer and cached in linkPreviews by post data id. When a preview arrives,
 * notifyItemChanged rebinds the row so it can read the cache. Taps go to one OnItemClickListener
 * as a position plus a numeric code, and like taps change the model and the view locally before
 * the listener is told.
 */
package adapter.module;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;
import customclass.urlPriview.UrlPreviewer;

import java.util.ArrayList;
import java.util.List;

import model.SimleHashTagModel;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel3;

import spencerstudios.com.bungeelib.Bungee;

import util.Appconstant;
import util.MyBounceInterpolator;
import util.Utils;

/**
 * View type 0 is the loading row and view type 1 is the post card; getItemViewType picks between
 * them by whether the list entry is null.
 */
public class AdapterModuleDesignView2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * viewId is a literal code, not a view resource id: 0 row or description, 1 like, 2 like
     * count, 3 comment, 4 more, 5 view count, 74 share, 5587 hashtag, 8956 group icon, 9981 user
     * image or name. tags is non-empty only for hashtag taps.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int viewId, String tags);
    }

    /**
     * Can be null; every click handler checks it before calling, so taps only report once a
     * listener is set.
     */
    OnItemClickListener listener;

    /**
     * Handlers read the field when the tap happens, so a listener set after binding still receives
     * taps from rows already on screen.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.listener = mItemClickListener;
    }

    /**
     * The constructor stores the caller's list reference itself, so the caller and the like
     * handler both change the same entries. Null entries stand for the loading row.
     */
    List<DesignViewModel3.ModulePostList> posts = new ArrayList<>();
    /**
     * Read both when a holder is created and on every bind, where it also gates the city text.
     */
    private int viewMode = 0; // viewMode : 1 hides the user image, group icon and city
    /**
     * Feature flags read only in the PostViewHolder constructor; an allow value of 0 hides that
     * section of the card.
     */
    private DataLocalForStoreModuleAndFeedDetails localData;

    /**
     * Used for Glide loads, string formatting, the network check, the like animation and the
     * Bungee transition on hashtag taps.
     */
    final Context context;
    /**
     * Preview cache keyed by getDataId(). The code here only adds entries, so a fetched preview
     * survives scrolling and rebinding.
     */
    final SparseArray<LinkModel> linkPreviews = new SparseArray<>();

    /**
     * The Activity is stored as the context.
     */
    public AdapterModuleDesignView2(Activity context, List<DesignViewModel3.ModulePostList> posts, DataLocalForStoreModuleAndFeedDetails localData, int viewMode) {
        this.context = context;
        this.posts = posts;
        this.localData = localData;
        this.viewMode = viewMode;
    }

    /**
     * viewType comes from getItemViewType: 0 inflates the loading row and 1 inflates the post
     * card.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                return new ProgressViewHolder(view);
            }
            case 1: {
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_2, parent, false);
                return new PostViewHolder(v1);
            }
        }
        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows need no binding; only post cards are filled in.
        if (holder instanceof PostViewHolder) {
            // Final so the preview callbacks and click listeners below can capture this item.
            final DesignViewModel3.ModulePostList list = posts.get(position);

            final PostViewHolder postHolder = (PostViewHolder) holder;

            //Set main title
            postHolder.titleText.setText(list.getTitle().trim());

            //Set author
            postHolder.authorText.setText(list.getText_two().trim());

            //Link Preview for image
            if (!list.getUrl().trim().equalsIgnoreCase("") && URLUtil.isValidUrl(list.getUrl())) {

                // While the cache is still empty, no lookup is tried: the row gets a blank
                // description and the news placeholder, and a fetch starts. Once any entry exists,
                // the cache is looked up by data id. For example, the first three link posts bound
                // before any result arrives each start their own fetch.
                if (linkPreviews.size() == 0) {
                    postHolder.descText.setText("");
                    postHolder.mainImage.setImageResource(R.drawable.img_default_post_news);
                    new UrlPreviewer(new ResponseListener() {
                        @Override
                        public void onData(LinkModel previewData) {

                            // Caches the result and asks for a rebind. The position is read when
                            // the callback runs, not at bind time. On the rebind, the cached model
                            // is found and the preview branch below draws it.
                            linkPreviews.put(list.getDataId(), previewData);
                            notifyItemChanged(holder.getAdapterPosition());

                        }

                        // On error nothing is cached, so the row keeps its placeholder and the
                        // next bind of this post starts another fetch.
                        @Override
                        public void onError() {
                        }
                    }).getPreview(list.getUrl());
                } else {
                    LinkModel linkModel = linkPreviews.get(list.getDataId());
                    if (linkModel != null) {

                        //Link description
                        if (!linkModel.getDesc().equalsIgnoreCase("")) {
                            // The description is shown only when the preview has non-empty text;
                            // otherwise it is hidden.
                            postHolder.descText.setVisibility(View.VISIBLE);
                            postHolder.descText.setText(linkModel.getDesc());
                        } else {
                            postHolder.descText.setVisibility(View.GONE);
                        }

                        //Set main image using linkPreview model
                        if (context != null) {
                            // With an empty image URL the main image shows the default post image.
                            if (!linkModel.getImg().isEmpty()) {
                                // Loading, failed and null loads all show the default post image.
                                GlideApp.with(context).load(linkModel.getImg())
                                        .placeholder(R.drawable.img_default_post)
                                        .error(R.drawable.img_default_post)
                                        .fallback(R.drawable.img_default_post)
                                        .into(postHolder.mainImage);
                            } else {
                                // Clearing cancels any Glide request left from an earlier item on
                                // this recycled view, so it cannot replace the default image
                                // later.
                                GlideApp.with(context).clear(postHolder.mainImage);
                                postHolder.mainImage.setImageResource(R.drawable.img_default_post);
                            }
                        }

                    } else {

                        // Cache miss for this post while other previews exist: hide the
                        // description, show the placeholder and fetch, as in the empty-cache
                        // branch.
                        postHolder.descText.setVisibility(View.GONE);
                        postHolder.mainImage.setImageResource(R.drawable.img_default_post_news);

                        new UrlPreviewer(new ResponseListener() {
                            @Override
                            public void onData(LinkModel previewData) {

                                linkPreviews.put(list.getDataId(), previewData);
                                notifyItemChanged(holder.getAdapterPosition());

                            }

                            @Override
                            public void onError() {
                            }
                        }).getPreview(list.getUrl());
                    }

                }
            } else {
                // No usable URL: drop any image load from a previous item on this recycled holder
                // and show the news placeholder.
                postHolder.descText.setVisibility(View.GONE);
                GlideApp.with(context).clear(postHolder.mainImage);
                postHolder.mainImage.setImageResource(R.drawable.img_default_post_news);
            }


            postHolder.userNameText.setText(list.getUserName().trim());

            //set user image
            GlideApp.with(context).load(list.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(postHolder.userImage);

            //cityname
            if (viewMode != 1 && !list.getUserCity().equalsIgnoreCase("")) {
                // The city shows only when viewMode is not 1 and the city is non-empty. The else
                // branch hides it, so a recycled row never keeps an earlier post's city.
                postHolder.cityText.setVisibility(View.VISIBLE);
                postHolder.cityText.setText(list.getUserCity().trim());
            } else {
                postHolder.cityText.setVisibility(View.GONE);
            }

            //set update by string
            if (list.getUpdatedUnixDate() != 0 && list.getUpdatedUnixDate() != list.getCreatedUnixDate()) {
                // An edited post shows the relative update time plus the localized suffix at key
                // 1178. An update time of 0, or one equal to the creation time, falls through to
                // showing the creation time alone.
                String relitiveDateTime = Utils.fetchRelativeDateTime(list.getUpdatedUnixDate());
                postHolder.postDateText.setText(relitiveDateTime + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String relitiveDateTime = Utils.fetchRelativeDateTime(list.getCreatedUnixDate());
                postHolder.postDateText.setText(relitiveDateTime);
            }

            // The flag is compared with equals(1), so any other value, 0 included, hides the
            // only-you indicator.
            if (list.getIs_only_me().equals(1)) {
                postHolder.onlyYouView.setVisibility(View.VISIBLE);
            } else {
                postHolder.onlyYouView.setVisibility(View.GONE);
            }

            //Set user like status
            if (list.getIsYouLiked().equals(1)) {
                // These icons are set again in the count blocks below, which apply the same
                // conditions.
                postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }

            //Set user comment status
            if (list.getIsYouCommented().equals(1)) {
                postHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                postHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }

            //update like count
            if (list.getIsYouLiked().equals(1)) {
                // If you liked the post and the count is 1, the localized text at key 1100
                // replaces the number. For example, liked with count 1 shows that text, liked with
                // count 3 shows "3", and not liked always shows the number.
                if (list.getLikeCount() == 1) {
                    postHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    postHolder.likeCountText.setText(String.valueOf(list.getLikeCount()));
                }
                postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                postHolder.likeCountText.setText(String.valueOf(list.getLikeCount()));
                postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }

            //update comment count
            if (list.getIsYouCommented().equals(1)) {
                // Same rule for comments, using the localized text at key 1101 when you commented
                // and the count is 1.
                if (list.getCommentCount() == 1) {
                    postHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    postHolder.commentCountText.setText(String.valueOf(list.getCommentCount()));
                }
                postHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                postHolder.commentCountText.setText(String.valueOf(list.getCommentCount()));
                postHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }

            //view count
            postHolder.viewCountText.setText(context.getString(R.string.str_count, list.getVisitCount()));

            //Set Key hash
            List<SimleHashTagModel> hashTags = Utils.parseHashtags(list.getKeyhash(), "");
            // An empty parse result hides the whole hashtag section.
            if (hashTags.size() == 0) {
                postHolder.keyHashView.setVisibility(View.GONE);
            } else {
                postHolder.keyHashView.setVisibility(View.VISIBLE);
                // Drops tag-click listeners from earlier bindings of this recycled holder before
                // the new listener is added below, so a tap reports only the current post's tag.
                postHolder.hashtagView.removeListeners();
                // Each tag's title becomes its chip text.
                postHolder.hashtagView.setData(hashTags, new HashtagView.DataTransform<SimleHashTagModel>() {
                    @Override
                    public CharSequence prepare(SimleHashTagModel item) {
                        return new SpannableString(item.getTitle());
                    }
                });
            }

            //Key hash click listener
            postHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener<SimleHashTagModel>() {
                @Override
                public void onItemClicked(SimleHashTagModel item) {
                    if (listener != null) {
                        // Reports code 5587 with "id,title"; for example id 12 and title "java"
                        // give "12,java". The Bungee split transition then runs whether or not a
                        // listener is set.
                        listener.onItemClick(postHolder.getAdapterPosition(), 5587, item.getId() + "," + item.getTitle());
                    }
                    Bungee.split(context);

                }
            });


            //Handling all listeners
            postHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row tap sends code 0. setOnClickListener replaces the listener from any
                    // earlier bind, so handlers do not stack on recycled rows.
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 0, "");
                    }
                }
            });

            //Handling desc click also
            postHolder.descText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The description uses the same code 0 as the row, so tapping it opens the
                    // post like the rest of the card.
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 0, "");
                    }
                }
            });

            postHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder that is no longer bound has position NO_POSITION (-1), and
                    // posts.get(-1) would throw.
                    if (postHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (listener != null) {
                        // With no listener or no network the tap does nothing: no animation, no
                        // model change, no callback.
                        if (Utils.isNetworkAvailable(context)) {
                            //animation of like button
                            final Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                            animation.setInterpolator(interpolator);
                            postHolder.likeIcon.startAnimation(animation);

                            // Toggles the model in place so a later rebind shows the same state.
                            // For example, liked with 5 becomes unliked with 4 and shows "4";
                            // unliked with 0 becomes liked with 1 and shows the key 1100 text.
                            if (posts.get(postHolder.getAdapterPosition()).getIsYouLiked().equals(1)) {
                                posts.get(postHolder.getAdapterPosition()).setIsYouLiked(0);
                                posts.get(postHolder.getAdapterPosition()).setLikeCount(posts.get(postHolder.getAdapterPosition()).getLikeCount() - 1);
                                postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                                postHolder.likeCountText.setText(String.valueOf(posts.get(postHolder.getAdapterPosition()).getLikeCount()));
                            } else {
                                posts.get(postHolder.getAdapterPosition()).setIsYouLiked(1);
                                posts.get(postHolder.getAdapterPosition()).setLikeCount(posts.get(postHolder.getAdapterPosition()).getLikeCount() + 1);
                                postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);

                                if (posts.get(postHolder.getAdapterPosition()).getLikeCount() == 1) {
                                    postHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                                } else {
                                    postHolder.likeCountText.setText(String.valueOf(list.getLikeCount()));
                                }
                            }

                            // Called after the local change, so the listener sees the updated like
                            // flag and count at this position.
                            listener.onItemClick(postHolder.getAdapterPosition(), 1, "");
                        }
                    }
                }
            });

            postHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Tapping the like count sends code 2, separate from the like toggle
                        // itself.
                        listener.onItemClick(postHolder.getAdapterPosition(), 2, "");
                    }
                }
            });

            postHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The whole comment layout carries the tap and sends code 3.
                        listener.onItemClick(postHolder.getAdapterPosition(), 3, "");
                    }
                }
            });

            //groupRelationIcon
            postHolder.groupRelationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The group icon sends code 8956; in viewMode 1 the holder hides the icon,
                        // so this cannot fire there.
                        listener.onItemClick(postHolder.getAdapterPosition(), 8956, "");
                    }
                }
            });

            postHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The more button sends code 4.
                        listener.onItemClick(postHolder.getAdapterPosition(), 4, "");
                    }
                }
            });

            postHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The view-count layout sends code 5; it is hidden when view counts are
                        // not allowed.
                        listener.onItemClick(postHolder.getAdapterPosition(), 5, "");
                    }
                }
            });

            //Profile open
            postHolder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The user image and the user name below both send 9981, so either opens
                        // the same action.
                        listener.onItemClick(postHolder.getAdapterPosition(), 9981, "");
                    }
                }
            });

            //Profile open
            postHolder.userNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 9981, "");
                    }
                }
            });

            postHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The share layout carries the tap and sends code 74; shareIcon has no
                        // listener of its own.
                        listener.onItemClick(postHolder.getAdapterPosition(), 74, "");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Includes null loading entries, so the loading row counts as an item.
        return posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading row, type 0; anything else is a post card, type 1.
        if (posts.get(position) == null) {
            return 0;
        } else return 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items move.
        return position;
    }

    /**
     * Looks up every view once and applies visibility from localData and viewMode when the holder
     * is created. onBindViewHolder never makes those sections visible again, so they stay hidden
     * for the holder's lifetime.
     */
    final class PostViewHolder extends RecyclerView.ViewHolder {
        final ImageView userImage, moreButton,
                likeIcon, commentIcon, shareIcon, groupRelationIcon;
        final TextView userNameText, cityText, postDateText, likeCountText, commentCountText, viewCountText, authorText, titleText, descText;
        final LinearLayout likeLayout, commentLayout, viewCountLayout, shareLayout;
        final ImageView mainImage;
        final HashtagView hashtagView;
        final View keyHashView;
        View onlyYouView;
        TextView onlyYouText;

        PostViewHolder(@NonNull View itemView) {
            super(itemView);

            userImage = itemView.findViewById(R.id.imgUser);
            moreButton = itemView.findViewById(R.id.imgMore);
            likeIcon = itemView.findViewById(R.id.imgLike);
            commentIcon = itemView.findViewById(R.id.imgComment);
            shareIcon = itemView.findViewById(R.id.imgViewShare);
            userNameText = itemView.findViewById(R.id.txtUserName);
            cityText = itemView.findViewById(R.id.txtCityState);

            groupRelationIcon = itemView.findViewById(R.id.imgForGroupRelation);

            postDateText = itemView.findViewById(R.id.txtPostDate);
            likeCountText = itemView.findViewById(R.id.txtLike);
            commentCountText = itemView.findViewById(R.id.txtComment);

            viewCountText = itemView.findViewById(R.id.txtViewCount);

            likeLayout = itemView.findViewById(R.id.linearLike);
            commentLayout = itemView.findViewById(R.id.linearComment);
            viewCountLayout = itemView.findViewById(R.id.linearViewCount);
            shareLayout = itemView.findViewById(R.id.linearShare);

            hashtagView = itemView.findViewById(R.id.hashtags1);

            //Link preview
            authorText = itemView.findViewById(R.id.txtAuthor);
            mainImage = itemView.findViewById(R.id.imgMainImage);
            titleText = itemView.findViewById(R.id.txtTitle);
            descText = itemView.findViewById(R.id.txtDesc);
            keyHashView = itemView.findViewById(R.id.viewKeyHsh);
            onlyYouView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);

            onlyYouText = itemView.findViewById(R.id.txtOnlyYouCanSee);
            // Set once here because this localized text (key 282) does not depend on the post.
            onlyYouText.setText(Appconstant.localLanguageList.get(282, ""));

            // Only a value of 0 hides a section; any other value leaves the layout's own
            // visibility.
            if (localData.getIs_like_allow() == 0) {
                likeLayout.setVisibility(View.GONE);
            }

            if (localData.getIs_comment_allow() == 0) {
                commentLayout.setVisibility(View.GONE);
            }

            if (localData.getIs_view_allow() == 0) {
                viewCountLayout.setVisibility(View.GONE);
            }

            if (localData.getIs_share_allow() == 0) {
                shareLayout.setVisibility(View.GONE);
            }

            // viewMode 1 hides the user image, group icon and city. Binding keeps the city hidden
            // in this mode too.
            if (viewMode == 1) {

                userImage.setVisibility(View.GONE);
                groupRelationIcon.setVisibility(View.GONE);
                cityText.setVisibility(View.GONE);

            }

        }
    }

    /**
     * Holds only the inflated row_progbar view; nothing in it is bound.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
