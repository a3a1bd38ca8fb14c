/*
 * Binds a list of feed posts to RecyclerView rows. A null entry in the list becomes a progress
 * row, and every other entry becomes a full post row. onBindViewHolder fills each post row with
 * its title, its description as HTML or plain text, its image, any attached file, and its link. A
 * link can appear as a cached rich preview or as plain linkified text. The same method also fills
 * the author, date, like and comment counts, view count and hashtags. Every click is sent to
 * OnItemClickListener as the holder's current position plus an integer code. The like click also
 * changes the list item's like state and count before it notifies the listener. The feedList,
 * linkPreviewCache, layoutMode and localStore fields are shared across all rows.
 */
package adapter.module;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.util.Linkify;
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
import model.module.DataModuleFeedByKeyHash;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import spencerstudios.com.bungeelib.Bungee;

import util.Appconstant;
import util.DetectHtml;
import util.MyBounceInterpolator;
import util.Utils;

/**
 * Rows come from feedList by position. getItemViewType sends null entries to ProgressViewHolder
 * and all other entries to FeedViewHolder, and only FeedViewHolder is bound with data.
 */
public class AdapterModuleFeedByKeyHash extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //view type define
    private static final int VIEW_TYPE_PROGRESS = 0;
    /**
     * These two values are the only ones getItemViewType returns, and onCreateViewHolder switches
     * on them.
     */
    private static final int VIEW_TYPE_ITEM = 1;

    final Context context;
    /**
     * Holds the caller's list reference, not a copy. The like handler changes items in place, so
     * the caller sees those changes, and any change to the list's size must be followed by a
     * notify call on this adapter.
     */
    List<DataModuleFeedByKeyHash.KeyhashFeedList> feedList = new ArrayList<>();
    /**
     * Stays null until setOnItemClickListener is called. Every click handler checks for null
     * before it calls the listener, so clicks do nothing until a listener is set.
     */
    OnItemClickListener onItemClickListener;

    //cache of link previews keyed by data id
    final SparseArray<LinkModel> linkPreviewCache = new SparseArray<>();
    /**
     * Read only in the FeedViewHolder constructor, so it must be non-null before the first post
     * row is created.
     */
    private DataLocalForStoreModuleAndFeedDetails localStore;

    /**
     * A value of 1 hides the user image, the group-relation image and the city line. Any other
     * value shows them, with the city line shown only when the city is non-empty.
     */
    private int layoutMode = 0;

    // constructor
    public AdapterModuleFeedByKeyHash(Activity activity, List<DataModuleFeedByKeyHash.KeyhashFeedList> alList,
                                      DataLocalForStoreModuleAndFeedDetails localStore, int layM) {

        this.context = activity;
        // Keeps a reference to the passed list, so later changes the caller makes to the list are
        // visible here.
        this.feedList = alList;
        layoutMode = layM;
        Context applicationContext = activity.getApplicationContext();

        this.localStore = localStore;

    }

    //click listener
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The default branch returns null, but getItemViewType only produces VIEW_TYPE_ITEM or
     * VIEW_TYPE_PROGRESS, so this adapter's own types never reach it.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        switch (viewType) {

            case VIEW_TYPE_ITEM:
                View v = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.row_module_feed_keyhash, parent, false);
                holder = new FeedViewHolder(v);
                break;

            case VIEW_TYPE_PROGRESS:
                View v1 = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.row_progbar, parent, false);
                holder = new ProgressViewHolder(v1);
                break;

            default:
                holder = null;
        }
        return holder;
    }


    /**
     * Holders are recycled, so each optional section sets its visibility in both the shown and the
     * hidden branch. A view that is never reset would keep the state left by a previous row.
     * Listeners are attached again on every bind and read the holder's current adapter position
     * when clicked.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof FeedViewHolder) {

            final FeedViewHolder feedHolder = (FeedViewHolder) viewHolder;

            //get the data according position
            final DataModuleFeedByKeyHash.KeyhashFeedList keyhashFeed = feedList.get(position);

            final FeedViewHolder feedViewHolder = feedHolder;

            //set data
            feedViewHolder.titleText.setText(keyhashFeed.getTitle().trim());

            // The description is hidden when its trimmed text is empty. For example, text_one of "
            // " gives "" after trimming, so descText is set to GONE.
            if (!keyhashFeed.getText_one().trim().equalsIgnoreCase("")) {

                feedViewHolder.descText.setVisibility(View.VISIBLE);
                // DetectHtml.isHtml chooses the HtmlTextView HTML renderer. Any other text is set
                // as plain text, so its markup-like characters are shown as typed.
                if (DetectHtml.isHtml(keyhashFeed.getText_one().trim())) {
                    feedViewHolder.descText.setHtml(keyhashFeed.getText_one().trim());
                } else {
                    feedViewHolder.descText.setText(keyhashFeed.getText_one().trim());
                }
            } else {

                feedViewHolder.descText.setVisibility(View.GONE);
            }

            // An empty trimmed image URL hides mainImage. Otherwise Glide loads the URL and shows
            // img_default_post while loading, on error and for a null model.
            if (keyhashFeed.getImg_url().trim().equalsIgnoreCase("")) {

                feedViewHolder.mainImage.setVisibility(View.GONE);
            } else {

                feedViewHolder.mainImage.setVisibility(View.VISIBLE);
                GlideApp.with(context)
                        .load(keyhashFeed.getImg_url().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(feedViewHolder.mainImage);
            }

            // The file section is hidden only when the file URL is empty. Any non-empty value
            // shows it with a name and an icon.
            if (keyhashFeed.getFile_url().isEmpty()) {
                feedViewHolder.fileView.setVisibility(View.GONE);
            } else {

                feedViewHolder.fileView.setVisibility(View.VISIBLE);
                // The name is the text after the last '/'. For example, "a/b/report.pdf" gives
                // "report.pdf". A value with no '/' gives lastIndexOf of -1, so the substring
                // starts at 0 and the whole string is shown.
                String name = keyhashFeed.getFile_url().substring(keyhashFeed.getFile_url().lastIndexOf('/') + 1);
                feedViewHolder.fileName.setText(name);
                // Extensions are compared in lower case, so "X.PDF" matches ".pdf". Both ".xlsx"
                // and ".xls" map to file_xls. Any other ending, such as ".docx", falls through to
                // file_common.
                if (keyhashFeed.getFile_url().toLowerCase().endsWith(".doc")) {
                    feedViewHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (keyhashFeed.getFile_url().toLowerCase().endsWith(".jpg")) {
                    feedViewHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (keyhashFeed.getFile_url().toLowerCase().endsWith(".pdf")) {
                    feedViewHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (keyhashFeed.getFile_url().toLowerCase().endsWith(".ppt")) {
                    feedViewHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (keyhashFeed.getFile_url().toLowerCase().endsWith(".txt")) {
                    feedViewHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (keyhashFeed.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    feedViewHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (keyhashFeed.getFile_url().toLowerCase().endsWith(".xls")) {
                    feedViewHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    feedViewHolder.fileIcon.setImageResource(R.drawable.file_common);
                }

            }

//rich link
            if (!keyhashFeed.getUrl().equalsIgnoreCase("")) {

                //if image not available then check link is valid url or not
                if (keyhashFeed.getImg_url().isEmpty()) {
                    // A rich preview is tried only when the URL is non-empty, the post has no
                    // image and URLUtil accepts the URL. A post with an image, or a URL that fails
                    // the check, shows the plain linkified text instead.
                    if (URLUtil.isValidUrl(keyhashFeed.getUrl())) {

                        //hide tv link
                        feedViewHolder.linkWithoutPreview.setVisibility(View.GONE);
                        //show view where data attach of rich link
                        feedViewHolder.urlPreviewView.setVisibility(View.VISIBLE);

                        //fetch preview when cache is empty, otherwise use cached data
                        if (linkPreviewCache.size() == 0) {
                            // While the cache is empty, every bound row with a valid URL fetches a
                            // preview. Once any entry is cached, rows look up their own data id
                            // first and fetch only on a miss. The texts and image are reset first
                            // so a recycled row does not show another post's preview while the
                            // fetch runs.
                            feedViewHolder.richLinkTitle.setText("");
                            feedViewHolder.richLinkDesc.setText("");
                            feedViewHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

                            // The preview arrives through ResponseListener. onData stores it under
                            // the post's data id and asks for a rebind at the holder's current
                            // adapter position. The rebind then takes the cache branch and fills
                            // the title, description and image.
                            new UrlPreviewer(
                                    new ResponseListener() {
                                        @Override
                                        public void onData(LinkModel previewData) {
                                            //add cache data
                                            linkPreviewCache.put(keyhashFeed.getDataId(), previewData);
                                            //notify view
                                            notifyItemChanged(feedHolder.getAdapterPosition());
                                        }

                                        @Override
                                        public void onError() {
                                            // On failure only the preview container is hidden. The
                                            // plain link view stays hidden as well, because it was
                                            // set to GONE above.
                                            feedViewHolder.urlPreviewView.setVisibility(View.GONE);
                                        }
                                    }
                            ).getPreview(keyhashFeed.getUrl());
                        } else {
                            // A null result means this data id has no cached preview yet, even
                            // though other posts do. In that case the lower branch fetches the
                            // preview just as the empty-cache branch does.
                            LinkModel previewData = linkPreviewCache.get(keyhashFeed.getDataId());
                            if (previewData != null) {
                                feedViewHolder.richLinkTitle.setText(previewData.getTitle());
                                feedViewHolder.richLinkDesc.setText(previewData.getDesc());
                                // The preview image is loaded only when the cached image URL is
                                // non-empty. With an empty URL this branch makes no Glide call and
                                // leaves richLinkImage as it is.
                                if (null != context && !previewData.getImg().isEmpty()) {
                                    GlideApp.with(context)
                                            .load(previewData.getImg())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(feedViewHolder.richLinkImage);
                                }
                            } else {
                                // This reset mirrors the empty-cache path, so stale content from a
                                // recycled holder is cleared before the fetch result triggers a
                                // rebind.
                                feedViewHolder.richLinkTitle.setText("");
                                feedViewHolder.richLinkDesc.setText("");
                                feedViewHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

                                new UrlPreviewer(
                                        new ResponseListener() {
                                            @Override
                                            public void onData(LinkModel previewData) {
                                                //ad data in cache
                                                linkPreviewCache.put(keyhashFeed.getDataId(), previewData);
                                                //notify view
                                                notifyItemChanged(feedHolder.getAdapterPosition());
                                            }

                                            @Override
                                            public void onError() {
                                                // onError can run after the row has been scrolled
                                                // away. Any exception thrown while hiding the view
                                                // is caught and printed instead of being passed up
                                                // through the callback.
                                                try {
                                                    feedViewHolder.urlPreviewView.setVisibility(View.GONE);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                ).getPreview(keyhashFeed.getUrl());
                            }
                        }
                    } else {

                        //hide view where rich link
                        feedViewHolder.urlPreviewView.setVisibility(View.GONE);
                        //show view where show only plain text of link
                        feedViewHolder.linkWithoutPreview.setVisibility(View.VISIBLE);
                        //add link in text view
                        feedViewHolder.linkWithoutPreview.setText(keyhashFeed.getUrl());
                        //make linkify so user can click and open in default browser
                        Linkify.addLinks(feedViewHolder.linkWithoutPreview, Linkify.WEB_URLS);
                    }
                } else {

                    //hide view where rich link
                    feedViewHolder.urlPreviewView.setVisibility(View.GONE);
                    //show view where show only plain text of link
                    feedViewHolder.linkWithoutPreview.setVisibility(View.VISIBLE);
                    //add link in text view
                    feedViewHolder.linkWithoutPreview.setText(keyhashFeed.getUrl());
                    //make linkify so user can click and open in default browser
                    Linkify.addLinks(feedViewHolder.linkWithoutPreview, Linkify.WEB_URLS);
                }
            } else {
                //hide both view

                feedViewHolder.urlPreviewView.setVisibility(View.GONE);
                // With no URL at all, both link presentations are hidden.
                feedViewHolder.linkWithoutPreview.setVisibility(View.GONE);
            }

            feedViewHolder.userName.setText(keyhashFeed.getUserName().trim());
            // A non-empty trimmed profile URL is loaded with the default user icon as its
            // placeholder, error image and fallback.
            if (!keyhashFeed.getUserProfileImg().trim().isEmpty()) {

                GlideApp.with(context)
                        .load(keyhashFeed.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(feedViewHolder.userImage);
            } else {
                // Clearing the Glide request stops an earlier load for this recycled ImageView
                // from finishing later and replacing the default icon set on the next line.
                GlideApp.with(context).clear(feedViewHolder.userImage);
                feedViewHolder.userImage.setImageResource(R.drawable.img_default_user_icon);
            }

            // The city is shown only outside layoutMode 1 and only when non-empty. The
            // FeedViewHolder constructor also hides it in mode 1, and this check keeps the bind
            // from showing it again.
            if (layoutMode != 1 && !keyhashFeed.getUserCity().equalsIgnoreCase("")) {

                feedViewHolder.cityState.setVisibility(View.VISIBLE);
                feedViewHolder.cityState.setText(keyhashFeed.getUserCity().trim());
            } else {
                feedViewHolder.cityState.setVisibility(View.GONE);
            }


            //if post was edited then show edit date and time, else show only post date and time
            if (keyhashFeed.getUpdatedUnixDate() != 0 && (keyhashFeed.getUpdatedUnixDate() != keyhashFeed.getCreatedUnixDate())) {

                // An edited post is one whose updated time is non-zero and differs from its
                // created time. Its relative date gets the localLanguageList string for key 1178
                // appended. For example, updated 0 with created 500 takes the else branch and
                // shows the created date only.
                String date = Utils.fetchRelativeDateTime(keyhashFeed.getUpdatedUnixDate());
                feedViewHolder.postDate.setText(date
                        +
                        Appconstant.localLanguageList.get(1178, ""));

            } else {

                // An updated time of 0, or one equal to the created time, falls back to the
                // created date with no suffix.
                String date = Utils.fetchRelativeDateTime(keyhashFeed.getCreatedUnixDate());

                feedViewHolder.postDate.setText(date);
            }

            //according is like by user show change like image and like count
            if (keyhashFeed.getIsYouLiked() == 1) {

                // When the user has liked a post with exactly one like, the row shows the
                // localLanguageList text for key 1100 instead of the number. Any other count is
                // shown as digits.
                if (keyhashFeed.getLikeCount() == 1) {
                    feedViewHolder.likeCountText
                            .setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    feedViewHolder.likeCountText
                            .setText(String.valueOf(keyhashFeed.getLikeCount()));
                }

                feedViewHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);

            } else {

                // When the user has not liked the post, the count is always shown as digits,
                // including a count of 1.
                feedViewHolder.likeCountText.setText(String.valueOf(keyhashFeed.getLikeCount()));

                feedViewHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);

            }

            //according is comment by user show change comment image and comment count
            if (keyhashFeed.getIsYouCommented() == 1) {

                // The comment count follows the same rule as likes: key 1101 is shown only when
                // the user has commented and the count is exactly 1.
                if (keyhashFeed.getCommentCount() == 1) {
                    feedViewHolder.commentCountText
                            .setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    feedViewHolder.commentCountText
                            .setText(String.valueOf(keyhashFeed.getCommentCount()));
                }
                feedViewHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);

            } else {
                feedViewHolder.commentCountText.setText(String.valueOf(keyhashFeed.getCommentCount()));

                feedViewHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);

            }

            // The visit count is formatted through the str_count string resource rather than
            // concatenated.
            feedViewHolder.viewCountText.setText(context.getString(R.string.str_count, keyhashFeed.getVisitCount()));

            // Utils.parseHashtags turns the keyhash field into tag models. An empty result hides
            // the whole keyhash section.
            List<SimleHashTagModel> keyHashTagList = Utils.parseHashtags(keyhashFeed.getKeyhash(), "");

            if (keyHashTagList.size() == 0) {

                feedViewHolder.keyhashView.setVisibility(View.GONE);
            } else {

                feedViewHolder.keyhashView.setVisibility(View.VISIBLE);

                // Listeners are removed before new data is set, so the click listener added below
                // does not pile up on a recycled HashtagView with tags.
                feedViewHolder.hashtagView.removeListeners();
                feedViewHolder.hashtagView.setData(keyHashTagList, new HashtagView.DataTransform() {
                    @Override
                    public CharSequence prepare(Object item) {

                        // Each tag item is cast back to SimleHashTagModel, and its title becomes
                        // the displayed chip text.
                        SimleHashTagModel hashTag = (SimleHashTagModel) item;
                        String text = hashTag.getTitle();
                        return new SpannableString(text);

                    }
                });
            }

            // Tag clicks send "id,title" as the string argument. A tag with an empty type uses
            // code 5586, and any other type uses 5587.
            feedViewHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
                @Override
                public void onItemClicked(Object item) {

                    SimleHashTagModel hashTag = (SimleHashTagModel) item;
                    //send clicked tag to listener, as hash tag or user tag by its type
                    if (hashTag.getType().isEmpty()) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(feedHolder.getAdapterPosition(), 5586, hashTag.getId() + "," + hashTag.getTitle());

                        }
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(feedHolder.getAdapterPosition(), 5587, hashTag.getId() + "," + hashTag.getTitle());
                        }
                    }
                    // Runs Bungee's split transition on the context after every tag click, whether
                    // or not a listener is set.
                    Bungee.split(context);
                }
            });

            // The row itself and the description both report code 0 with an empty string. The
            // description needs its own handler because HtmlTextView takes its own clicks.
            feedViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(feedHolder.getAdapterPosition(), 0, "");
                }
            });
            feedViewHolder.descText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(feedHolder.getAdapterPosition(), 0, "");
                }
            });

            feedViewHolder.likeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The like handler is the only one that returns early on NO_POSITION, because
                    // it indexes feedList with that position. Without a network connection the tap
                    // does nothing at all. Otherwise it animates the image, flips isYouLiked,
                    // changes the count by one, updates the views directly and then sends code 1.
                    if (feedHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (onItemClickListener != null) {
                        //only when network is available
                        if (Utils.isNetworkAvailable(context)) {
                            Animation zoomAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                            //config bounce animation
                            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                            zoomAnimation.setInterpolator(interpolator);
                            //applied animation on image
                            feedViewHolder.likeImage.startAnimation(zoomAnimation);


                            //check user allready click on like
                            if (feedList.get(feedHolder.getAdapterPosition()).getIsYouLiked() == 1) {
                                //set like is 0
                                feedList.get(feedHolder.getAdapterPosition()).setIsYouLiked(0);
                                //decrease like count
                                feedList.get(feedHolder.getAdapterPosition())
                                        .setLikeCount(feedList.get(feedHolder.getAdapterPosition())
                                                .getLikeCount() - 1);
                                //according post is like by user set like image
                                feedViewHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                                // After an unlike, the new count is always shown as digits. For
                                // example, a liked post with 4 likes shows "3".
                                feedViewHolder.likeCountText.setText(String.valueOf(
                                        feedList.get(feedHolder.getAdapterPosition())
                                                .getLikeCount()));


                            } else {

                                //set like is 1
                                feedList.get(feedHolder.getAdapterPosition()).setIsYouLiked(1);
                                //increase like count
                                feedList.get(feedHolder.getAdapterPosition())
                                        .setLikeCount(feedList.get(feedHolder.getAdapterPosition())
                                                .getLikeCount() + 1);
                                //according post is like by user set like image
                                feedViewHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);

                                // keyhashFeed is the same object that was just incremented, so it
                                // holds the new count. For example, going from 0 to 1 like shows
                                // the key 1100 text, and going from 2 to 3 shows "3".
                                if (keyhashFeed.getLikeCount() == 1) {

                                    feedViewHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                                } else {
                                    feedViewHolder.likeCountText.setText(String.valueOf(feedList.get(feedHolder.getAdapterPosition())
                                            .getLikeCount()));
                                }

                            }

                            //notify listener about the like click
                            onItemClickListener.onItemClick(feedHolder.getAdapterPosition(), 1, "");
                        }

                    }
                }
            });

            // Clicking the like count text sends code 2 and does not change the like state.
            feedViewHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(feedHolder.getAdapterPosition(), 2, "");
                }
            });

            // Clicking the comment area sends code 3.
            feedViewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(feedHolder.getAdapterPosition(), 3, "");
                }
            });

            // The more image sends code 4.
            feedViewHolder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(feedHolder.getAdapterPosition(), 4, "");
                }
            });

            // The view-count area sends code 5.
            feedViewHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(feedHolder.getAdapterPosition(), 5, "");
                }
            });

            // The share area sends code 74.
            feedViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(feedHolder.getAdapterPosition(), 74, "");
                }
            });

            // The user name and the user image both send code 9981, so the listener cannot tell
            // which of the two was clicked.
            feedViewHolder.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(feedHolder.getAdapterPosition(), 9981, "");
                }
            });

            feedViewHolder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(feedHolder.getAdapterPosition(), 9981, "");
                }
            });

            feedViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(feedHolder.getAdapterPosition(), 74, "");
                    }
                }
            });
            // The group-relation image sends code 8956. In layoutMode 1 this image is hidden, so
            // this code is not produced.
            feedViewHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(feedHolder.getAdapterPosition(), 8956, "");
                }
            });


        }
    }

    /**
     * The count includes null progress entries, because each list element takes one row.
     */
    @Override
    public int getItemCount() {

        return feedList.size();

    }

    /**
     * Type is decided only by whether the list element is null. feedList.get throws on a position
     * outside the list.
     */
    @Override
    public int getItemViewType(int position) {

        if (feedList.get(position) == null) {
            return VIEW_TYPE_PROGRESS;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * The id is the position itself, so a row's id changes whenever items before it are inserted
     * or removed.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * clickState is the integer code chosen by the clicked view. The string argument is "id,title"
     * for tag clicks and empty for every other click.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int clickState, String hastTag);
    }


    //create feed view holder class
    final class FeedViewHolder extends RecyclerView.ViewHolder {
        //user details
        ImageView userImage, moreImage;
        final ImageView groupRelationImage;
        TextView userName;
        final TextView cityState;
        final TextView postDate;


        //like  comment sharedivision
        ImageView likeImage, commentImage, shareImage;
        TextView likeCountText, commentCountText, viewCountText;
        LinearLayout likeLayout, commentLayout, viewCountLayout, shareLayout;

        //show data divison title, description, image with link
        TextView titleText;
        HtmlTextView descText;
        ImageView mainImage;

        //show data divison attach a file, url
        View urlPreviewView;
        View keyhashView;
        View fileView;
        ImageView fileIcon;
        TextView fileName;

        //show url preview
        ImageView richLinkImage;//we show rich text link
        TextView richLinkTitle, richLinkDesc;
        TextView linkWithoutPreview;


        //show keyhash view
        HashtagView hashtagView;

        /**
         * Views are looked up once per holder. The like, comment, view and share settings from
         * localStore, and the layoutMode hiding, are applied only here. onBindViewHolder does not
         * touch those areas, except that it keeps the city hidden in mode 1, so the choices stay
         * fixed for the holder's lifetime.
         */
        FeedViewHolder(View v) {
            super(v);
            //share,comment,like, more menu divison
            userImage = v.findViewById(R.id.imgUser);
            moreImage = v.findViewById(R.id.imgMore);
            groupRelationImage = v.findViewById(R.id.imgForGroupRelation);
            likeImage = v.findViewById(R.id.imgLike);
            commentImage = v.findViewById(R.id.imgComment);
            shareImage = v.findViewById(R.id.imgViewShare);

            //show keyhash tag
            keyhashView = v.findViewById(R.id.viewKeyHsh);
            hashtagView = v.findViewById(R.id.hashtags1);


            //attach a file
            fileView = v.findViewById(R.id.viewFile);
            fileIcon = v.findViewById(R.id.imgFileIcon);
            fileName = v.findViewById(R.id.txtFileName);

            //user name and city and post
            userName = v.findViewById(R.id.txtUserName);
            cityState = v.findViewById(R.id.txtCityState);
            postDate = v.findViewById(R.id.txtPostDate);
            likeCountText = v.findViewById(R.id.txtLike);
            commentCountText = v.findViewById(R.id.txtComment);
            viewCountText = v.findViewById(R.id.txtViewCount);
            likeLayout = v.findViewById(R.id.linearLike);
            commentLayout = v.findViewById(R.id.linearComment);
            viewCountLayout = v.findViewById(R.id.linearViewCount);
            shareLayout = v.findViewById(R.id.linearShare);
            //title descripyion and image
            titleText = v.findViewById(R.id.txtTitle);
            descText = v.findViewById(R.id.txtDesc);
            mainImage = v.findViewById(R.id.imgMainImage);

            //linkify
            urlPreviewView = v.findViewById(R.id.viewUrlPreview);
            richLinkImage = v.findViewById(R.id.rich_link_image);
            richLinkTitle = v.findViewById(R.id.rich_link_title);
            richLinkDesc = v.findViewById(R.id.rich_link_desp);
            linkWithoutPreview = v.findViewById(R.id.txtLinkWithoutPreview);

            //hide like, comment, view count and share when not allowed by settings
            if (localStore.getIs_like_allow() == 0) {
                // A flag of 0 hides its section. Any other value leaves the section as the layout
                // defines it.
                likeLayout.setVisibility(View.GONE);
            }
            if (localStore.getIs_comment_allow() == 0) {
                commentLayout.setVisibility(View.GONE);
            }
            if (localStore.getIs_view_allow() == 0) {
                viewCountLayout.setVisibility(View.GONE);
            }
            if (localStore.getIs_share_allow() == 0) {
                shareLayout.setVisibility(View.GONE);
            }

            // Mode 1 hides the author image, the group-relation image and the city line for every
            // post row this holder shows.
            if (layoutMode == 1) {

                userImage.setVisibility(View.GONE);
                groupRelationImage.setVisibility(View.GONE);
                cityState.setVisibility(View.GONE);


            }

        }
    }


    //inner class
    final class ProgressViewHolder extends RecyclerView.ViewHolder {

        /**
         * The progress row has no views to find and nothing to bind. onBindViewHolder skips it
         * because it is not a FeedViewHolder.
         */
        ProgressViewHolder(View v) {

            super(v);
        }
    }

}
