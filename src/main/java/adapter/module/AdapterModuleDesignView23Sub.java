/*
 * Binds a list of module posts into RecyclerView rows and turns taps on those rows into listener
 * callbacks. Each row shows the author, a title, an HTML or plain description, at most one media
 * area (an uploaded image, a YouTube thumbnail or a fetched link preview), an optional file
 * attachment, and like, comment, view and share controls. Null entries in postList become progress
 * rows. Every tap reaches OnItemClickListener as (position, tag, ""), where an integer tag
 * identifies the control; a like tap first changes the shared list entry. Link previews load
 * asynchronously into linkPreviews, keyed by post data id, and the row is then rebound so the
 * cached preview is drawn.
 */
package adapter.module;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;
import customclass.urlPriview.UrlPreviewer;

import java.util.ArrayList;
import java.util.List;

import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel8CatDataList;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import util.Appconstant;
import util.DetectHtml;
import util.MyBounceInterpolator;
import util.Utils;

import youtubeview.YouTubePlayerView;
import youtubeview.models.ImageLoader;

public class AdapterModuleDesignView23Sub extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types getItemViewType can return. onCreateViewHolder picks the progress layout
     * or the post layout from them.
     */
    private static final int VIEW_PROGRESS = 0;
    private static final int VIEW_ITEM = 1;

    /**
     * Supplies the per-module allow flags that ItemViewHolder reads in its constructor, so it must
     * be non-null before the first post row is created.
     */
    private DataLocalForStoreModuleAndFeedDetails moduleDetails;
    /**
     * The constructor replaces this with the caller's list reference, so the caller and the
     * adapter share one list. Like taps change that list's entries in place, and getItemCount and
     * getItemViewType read it directly.
     */
    List<DesignViewModel8CatDataList.ModulePostList> postList = new ArrayList<DesignViewModel8CatDataList.ModulePostList>();
    /**
     * May stay null. Every click handler checks it before calling, so taps do nothing until a
     * listener is set.
     */
    OnItemClickListener itemClickListener;

    /**
     * Holds the Activity from the constructor. The inline YouTube branch casts it to
     * AppCompatActivity, so video playback needs an AppCompatActivity here.
     */
    final Context context;

    /**
     * Only the value 1 has an effect: it hides the avatar, group relation image and city in each
     * new item holder.
     */
    private int displayMode = 0;


    /**
     * Stores the arguments without checking them. Both postList and moduleDetails must be non-null
     * because binding and holder creation use them unguarded.
     */
    public AdapterModuleDesignView23Sub(Activity context, List<DesignViewModel8CatDataList.ModulePostList> postList, DataLocalForStoreModuleAndFeedDetails moduleDetails, int displayMode) {
        this.context = context;
        this.postList = postList;
        this.moduleDetails = moduleDetails;
        this.displayMode = displayMode;
    }

    /**
     * Handlers read the field when tapped, not when bound, so a listener set after rows are bound
     * still receives their taps.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for an unknown view type; getItemViewType returns only VIEW_ITEM or
        // VIEW_PROGRESS.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case VIEW_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_23_sub, parent, false);
                viewHolder = new ItemViewHolder(view);
                break;

            case VIEW_PROGRESS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                viewHolder = new ProgressViewHolder(view);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Progress rows fall through untouched; only post rows are filled.
        if (holder instanceof ItemViewHolder) {
            // The item is looked up by the position argument.
            final DesignViewModel8CatDataList.ModulePostList list = postList.get(position);
            final ItemViewHolder item = (ItemViewHolder) holder;

            // The trim calls on title, text_one and img_url need these values to be non-null for
            // every post.
            item.titleText.setText(list.getTitle().trim());
            // DetectHtml decides the renderer. Markup goes through setHtml so tags are rendered,
            // and anything else is set as plain text.
            if (DetectHtml.isHtml(list.getText_one().trim())) {
                item.descriptionText.setHtml(list.getText_one().trim());
            } else {
                item.descriptionText.setText(list.getText_one().trim());
            }

            // Chooses the media area. An empty img_url leads to the url field: a YouTube link
            // shows a thumbnail, another valid URL shows a link preview, and an empty url hides
            // all media. A non-empty img_url shows that image.
            if (list.getImg_url().trim().isEmpty()) {
                if (!list.getUrl().equalsIgnoreCase("")) {
                    if (Utils.getYoutubeUrlValidation(list.getUrl())) {
                        item.urlPreviewView.setVisibility(View.GONE);

                        item.contentLayout.setVisibility(View.VISIBLE);
                        item.mainImage.setVisibility(View.VISIBLE);
                        item.youtubeIcon.setVisibility(View.VISIBLE);
                        item.videoView.setVisibility(View.VISIBLE);
                        // Builds the thumbnail address from the video id extracted from the post
                        // URL. Glide shows the default post image while loading and when the load
                        // fails or the address is null.
                        String urlStr = "http://img.youtube.com/vi/" + Utils.extractYTId(list.getUrl()) + "/0.jpg";
                        GlideApp.with(context).load(urlStr)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post)
                                .into(item.mainImage);
                    } else {
                        // Hides every media view first, so a recycled holder keeps nothing from
                        // its previous post. Only a URL that URLUtil accepts brings the preview
                        // panel back; any other URL leaves the media area empty.
                        item.contentLayout.setVisibility(View.GONE);

                        item.mainImage.setVisibility(View.GONE);
                        item.youtubeIcon.setVisibility(View.GONE);
                        item.videoView.setVisibility(View.GONE);
                        item.urlPreviewView.setVisibility(View.GONE);
                        //other url
                        if (URLUtil.isValidUrl(list.getUrl())) {
                            item.urlPreviewView.setVisibility(View.VISIBLE);
                            // With an empty cache this always fetches. The branch below first
                            // looks for a cached preview for this post.
                            if (linkPreviews.size() == 0) {
                                // Blanks the preview fields before the fetch so a recycled holder
                                // does not show another post's title, text or image while waiting.
                                item.richLinkTitle.setText("");
                                item.richLinkDescription.setText("");
                                item.richLinkImage.setImageResource(R.drawable.img_default_post_news);
                                new UrlPreviewer(new ResponseListener() {
                                    @Override
                                    public void onData(LinkModel linkModel) {
                                        linkPreviews.put(list.getDataId(), linkModel);
                                        notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public void onError() {
                                        // A failed fetch only hides the panel and caches nothing,
                                        // so the next bind of this post fetches again.
                                        item.urlPreviewView.setVisibility(View.GONE);
                                    }
                                }).getPreview(list.getUrl());
                            } else {
                                // SparseArray keys are ints, so previews are found by data id, not
                                // by position; a post keeps its preview when rows shift.
                                LinkModel linkModel = linkPreviews.get(list.getDataId());
                                if (null == linkModel) {
                                    item.richLinkTitle.setText("");
                                    item.richLinkDescription.setText("");
                                    item.richLinkImage.setImageResource(R.drawable.img_default_post_news);
                                    new UrlPreviewer(new ResponseListener() {
                                        @Override
                                        public void onData(LinkModel linkModel) {
                                            linkPreviews.put(list.getDataId(), linkModel);
                                            notifyItemChanged(holder.getAdapterPosition());
                                        }

                                        @Override
                                        public void onError() {
                                            // Hides the panel on failure. The catch logs any
                                            // exception the view call throws rather than letting
                                            // it escape the callback.
                                            try {
                                                item.urlPreviewView.setVisibility(View.GONE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).getPreview(list.getUrl());
                                } else {
                                    // Draws a cached preview. The image is loaded only when the
                                    // model has a non-empty image address and a context is
                                    // present.
                                    item.richLinkTitle.setText(linkModel.getTitle());
                                    item.richLinkDescription.setText(linkModel.getDesc());
                                    if (context != null && !linkModel.getImg().isEmpty())
                                        GlideApp.with(context).load(linkModel.getImg())
                                                .placeholder(R.drawable.img_default_post)
                                                .error(R.drawable.img_default_post)
                                                .fallback(R.drawable.img_default_post)
                                                .into(item.richLinkImage);
                                }
                            }
                        }
                    }
                } else {
                    // No image and no URL: the whole media area is hidden.
                    item.urlPreviewView.setVisibility(View.GONE);
                    item.contentLayout.setVisibility(View.GONE);
                    item.mainImage.setVisibility(View.GONE);
                    item.youtubeIcon.setVisibility(View.GONE);
                    item.videoView.setVisibility(View.GONE);

                }
            } else {

                // Uploaded image path: the YouTube icon, video overlay and preview panel are
                // hidden, and the image is loaded with the default post image as placeholder,
                // error and fallback.
                if (!list.getImg_url().trim().isEmpty()) {
                    item.contentLayout.setVisibility(View.VISIBLE);
                    item.youtubeIcon.setVisibility(View.GONE);
                    item.videoView.setVisibility(View.GONE);
                    item.mainImage.setVisibility(View.VISIBLE);
                    item.urlPreviewView.setVisibility(View.GONE);
                    GlideApp.with(context).load(list.getImg_url().trim())
                            .placeholder(R.drawable.img_default_post)
                            .error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post)
                            .into(item.mainImage);
                } else {
                    // Hides all media views in this branch.
                    item.contentLayout.setVisibility(View.GONE);
                    item.mainImage.setVisibility(View.GONE);
                    item.youtubeIcon.setVisibility(View.GONE);
                    item.videoView.setVisibility(View.GONE);
                    item.urlPreviewView.setVisibility(View.GONE);
                }
            }
            // An empty file_url hides the attachment. The null check in the else branch only
            // applies when file_url is non-empty.
            if (list.getFile_url().isEmpty()) {
                item.fileView.setVisibility(View.GONE);
            } else {
                item.fileView.setVisibility(View.VISIBLE);
                // The displayed name is the text after the last '/'. For example,
                // "files/2/report.pdf" gives "report.pdf". With no slash, lastIndexOf returns -1
                // and the whole string is used.
                String ch = list.getFile_url().substring(list.getFile_url().lastIndexOf('/') + 1);

                item.fileNameText.setText(ch);
                // The extension test is case-insensitive because the URL is lowercased, so "A.PDF"
                // gets the pdf icon. Both .xls and .xlsx map to the same icon, and any other
                // extension gets the generic file icon.
                if (list.getFile_url().toLowerCase().endsWith(".doc")) {
                    item.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (list.getFile_url().toLowerCase().endsWith(".jpg")) {
                    item.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (list.getFile_url().toLowerCase().endsWith(".pdf")) {
                    item.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (list.getFile_url().toLowerCase().endsWith(".ppt")) {
                    item.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (list.getFile_url().toLowerCase().endsWith(".txt")) {
                    item.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (list.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    item.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (list.getFile_url().toLowerCase().endsWith(".xls")) {
                    item.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    item.fileIcon.setImageResource(R.drawable.file_common);
                }
            }

            // Hidden on every bind, so a recycled holder whose player was shown returns to
            // thumbnail mode. Only the row tap makes the player visible.
            item.youtubePlayerView.setVisibility(View.GONE);

            item.userNameText.setText(list.getUserName().trim());

            // The profile image address is trimmed and must be non-null. The default user icon
            // covers loading, error and null.
            GlideApp.with(context).load(list.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(item.userAvatar);

            // The city is shown only when it is non-empty.
            if (!list.getUserCity().equalsIgnoreCase("")) {
                item.cityText.setVisibility(View.VISIBLE);
                item.cityText.setText(list.getUserCity().trim());
            } else {
                item.cityText.setVisibility(View.GONE);
            }
            String categoryTimeStr;
            // An update time counts only when it is non-zero and differs from the creation time;
            // then the localized suffix at index 1178 is appended. For example, created 1000 and
            // updated 0 shows the time for 1000 with no suffix; updated 2000 shows the time for
            // 2000 plus the suffix.
            if (list.getUpdatedUnixDate() != 0 && list.getUpdatedUnixDate() != list.getCreatedUnixDate()) {
                String postTime = Utils.fetchRelativeDateTime(list.getUpdatedUnixDate());
                categoryTimeStr = postTime + Appconstant.localLanguageList.get(1178, "");
                item.postDateText.setText(categoryTimeStr);
            } else {
                categoryTimeStr = Utils.fetchRelativeDateTime(list.getCreatedUnixDate());
                item.postDateText.setText(categoryTimeStr);
            }

            // Shows the private-post label only when isOnlyMe is exactly 1. The label's text is
            // set once in the holder constructor.
            if (list.getIsOnlyMe() == 1) {
                item.onlyYouCanSeeView.setVisibility(View.VISIBLE);
            } else {
                item.onlyYouCanSeeView.setVisibility(View.GONE);
            }

            ///comment & like status
            if (list.getIsYouLiked() == 1) {
                // Sets the like icon from the user's own like flag.
                item.likeIcon.setImageResource(R.drawable.img_feed_like_selected);

            } else {
                item.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }
            // Sets the comment icon from the user's own comment flag.
            if (list.getIsYouCommented() == 1) {
                item.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                item.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }

            // When the user has liked the post and the count is exactly 1, the localized string at
            // index 1100 replaces the number. Otherwise the count is shown as digits, for example
            // 5 gives "5".
            if (list.getIsYouLiked() == 1) {
                if (list.getLikeCount() == 1) {
                    item.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    item.likeCountText.setText(String.valueOf(list.getLikeCount()));
                }
                item.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                item.likeCountText.setText(String.valueOf(list.getLikeCount()));
                item.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }

            // Same rule for comments, using the localized string at index 1101 when the user's
            // comment is the only one.
            if (list.getIsYouCommented() == 1) {
                if (list.getCommentCount() == 1) {
                    item.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    item.commentCountText.setText(String.valueOf(list.getCommentCount()));
                }
                item.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                item.commentCountText.setText(String.valueOf(list.getCommentCount()));
                item.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }
            // Formats the visit count through the str_count string resource.
            item.viewCountText.setText(context.getString(R.string.str_count, list.getVisitCount()));


            // Row tap: a post whose url is a valid YouTube link plays inline in the row. Any other
            // post reports tag 0 to the listener.
            item.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String youtubeId = "";
                    if (!list.getUrl().equalsIgnoreCase("") && Utils.getYoutubeUrlValidation(list.getUrl())) {
                        youtubeId = Utils.extractYTId(list.getUrl());
                    }

                    // youtubeId stays empty for an empty or non-YouTube url, so the empty check
                    // picks the report path.
                    if (youtubeId.equalsIgnoreCase("")) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item.getAdapterPosition(), 0, "");
                        }
                    } else {

                        // Swaps the thumbnail views for the inline player and initialises it with
                        // the extracted id, the Activity cast to AppCompatActivity and this
                        // adapter's imageLoader. It then fires the click handler of the player's
                        // own thumbnail view so the user does not need a second tap.
                        item.mainImage.setVisibility(View.GONE);
                        item.videoView.setVisibility(View.GONE);
                        item.youtubeIcon.setVisibility(View.GONE);
                        item.youtubePlayerView.setVisibility(View.VISIBLE);
                        item.youtubePlayerView.initPlayer("YOUR_YOUTUBE_API_KEY", youtubeId,
                                "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                                1, null, (AppCompatActivity) context, null,
                                imageLoader);

                        item.youtubePlayerView.findViewById(R.id.video_thumbnail_image).callOnClick();
                    }
                }
            });
            // Title and description taps report tag 0, the same as a row tap on a non-video post,
            // but they never start inline video.
            item.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.getAdapterPosition(), 0, "");
                    }
                }
            });
            item.descriptionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.getAdapterPosition(), 0, "");
                    }
                }
            });


            // Like tap. It ignores holders that are no longer bound, and it acts only with a
            // listener and an available network. The bounce animation plays, the like flag and
            // count change in the shared list, the icon and text update at once, and tag 1 is
            // reported so the listener can apply the change elsewhere.
            item.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (itemClickListener != null && Utils.isNetworkAvailable(context)) {
                        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        item.likeIcon.startAnimation(myAnim);

                        // Reads the entry at the holder's current position, not the bind-time
                        // position, so an item that moved since binding is still the one changed.
                        // For example, liked with count 5 becomes unliked with count 4 and shows
                        // "4".
                        if (postList.get(item.getAdapterPosition()).getIsYouLiked() == 1) {
                            postList.get(item.getAdapterPosition()).setIsYouLiked(0);
                            postList.get(item.getAdapterPosition()).setLikeCount(postList.get(item.getAdapterPosition()).getLikeCount() - 1);
                            item.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                            item.likeCountText.setText(String.valueOf(postList.get(item.getAdapterPosition()).getLikeCount()));
                        } else {
                            // For example, unliked with count 0 becomes liked with count 1, and
                            // the count text is replaced by the localized string at index 1100.
                            postList.get(item.getAdapterPosition()).setIsYouLiked(1);
                            postList.get(item.getAdapterPosition()).setLikeCount(postList.get(item.getAdapterPosition()).getLikeCount() + 1);
                            item.likeIcon.setImageResource(R.drawable.img_feed_like_selected);

                            if (postList.get(item.getAdapterPosition()).getLikeCount() == 1) {
                                item.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                item.likeCountText.setText(String.valueOf(list.getLikeCount()));
                            }
                        }
                        itemClickListener.onItemClick(item.getAdapterPosition(), 1, "");
                    }
                }
            });

            // Tapping the like count reports tag 2. This and the handlers below do not check for
            // NO_POSITION, so a listener may receive -1 for a holder that has just been unbound.
            item.likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.getAdapterPosition(), 2, "");
                    }
                }
            });

            // Tapping the comment area reports tag 3.
            item.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.getAdapterPosition(), 3, "");
                    }
                }
            });

            // Uses the bound holder itself for the position; holder and item are the same object.
            item.groupRelationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                    }
                }
            });

            // The more icon reports tag 4.
            item.moreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.getAdapterPosition(), 4, "");
                    }
                }
            });

            // The view-count area reports tag 5.
            item.viewCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.getAdapterPosition(), 5, "");
                    }
                }
            });

            // The file attachment reports tag 6. fileView is hidden when file_url is empty, so
            // this tap comes only from posts that have an attachment.
            item.fileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.getAdapterPosition(), 6, "");
                    }
                }
            });

            // The avatar and the user name below both report tag 9981, so the listener cannot tell
            // them apart.
            item.userAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.getAdapterPosition(), 9981, "");
                    }
                }
            });

            item.userNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.getAdapterPosition(), 9981, "");
                    }
                }
            });

            // The share area reports tag 74.
            item.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.getAdapterPosition(), 74, "");
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Includes null progress entries, so the row count equals the list size.
        return postList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Null entries mark progress rows. onBindViewHolder only fills ItemViewHolder, so progress
        // rows need no data.
        return postList.get(position) == null ? VIEW_PROGRESS : VIEW_ITEM;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes whenever items are inserted or
        // removed ahead of it.
        return position;
    }

    /**
     * position is the holder's adapter position at tap time. tag names the control, and tagName is
     * always "" in this adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int tag, String tagName);
    }


    /**
     * Holds only the inflated progress layout; onBindViewHolder never writes to it.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner rather than static because the constructor reads the adapter's moduleDetails and
     * displayMode.
     */
    final class ItemViewHolder extends RecyclerView.ViewHolder {

        final ImageView userAvatar, moreIcon, likeIcon, commentIcon, shareIcon,  groupRelationImage, fileIcon, mainImage, youtubeIcon;
        final TextView userNameText, cityText, postDateText,
                likeCountText, commentCountText, viewCountText, onlyYouCanSeeText,
                fileNameText, titleText;
        final HtmlTextView descriptionText;
        final LinearLayout likeLayout, commentLayout, viewCountLayout, shareLayout;
        YouTubePlayerView youtubePlayerView;
        RelativeLayout contentLayout;
        final HashtagView hashtagView;
        final View urlPreviewView;
        final ImageView richLinkImage;
        final TextView richLinkTitle, richLinkDescription;
        View fileView, videoView;
        View onlyYouCanSeeView;


        ItemViewHolder(View itemView) {
            super(itemView);

            // Looks up every view once per holder so binds reuse the references.
            youtubePlayerView = itemView.findViewById(R.id.youtube_player_view);

            userAvatar = itemView.findViewById(R.id.imgUser);
            moreIcon = itemView.findViewById(R.id.imgMore);
            likeIcon = itemView.findViewById(R.id.imgLike);
            commentIcon = itemView.findViewById(R.id.imgComment);
            shareIcon = itemView.findViewById(R.id.imgViewShare);


            userNameText = itemView.findViewById(R.id.txtUserName);
            cityText = itemView.findViewById(R.id.txtCityState);
            groupRelationImage = itemView.findViewById(R.id.imgForGroupRelation);
            contentLayout = itemView.findViewById(R.id.relativeContent);
            postDateText = itemView.findViewById(R.id.txtPostDate);
            likeCountText = itemView.findViewById(R.id.txtLike);
            commentCountText = itemView.findViewById(R.id.txtComment);
            viewCountText = itemView.findViewById(R.id.txtViewCount);


            likeLayout = itemView.findViewById(R.id.linearLike);
            commentLayout = itemView.findViewById(R.id.linearComment);
            viewCountLayout = itemView.findViewById(R.id.linearViewCount);
            shareLayout = itemView.findViewById(R.id.linearShare);


            hashtagView = itemView.findViewById(R.id.hashtags1);
            urlPreviewView = itemView.findViewById(R.id.viewUrlPreview);
            richLinkImage = itemView.findViewById(R.id.rich_link_image);
            richLinkTitle = itemView.findViewById(R.id.rich_link_title);
            richLinkDescription = itemView.findViewById(R.id.rich_link_desp);

            fileView = itemView.findViewById(R.id.viewFile);
            fileIcon = itemView.findViewById(R.id.imgFileIcon);
            fileNameText = itemView.findViewById(R.id.txtFileName);

            mainImage = itemView.findViewById(R.id.imgMainImage);
            youtubeIcon = itemView.findViewById(R.id.imgYoutubeIcon);
            titleText = itemView.findViewById(R.id.txtTitle);
            descriptionText = itemView.findViewById(R.id.txtDesc);
            videoView = itemView.findViewById(R.id.viewVideo);

            onlyYouCanSeeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = itemView.findViewById(R.id.txtOnlyYouCanSee);
            // The private-post label text comes from the localized list at index 282 and is set
            // once, since it is the same for every post.
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            // Each allow flag equal to 0 hides its control. These run only at holder creation and
            // bind never re-shows the controls, so changing moduleDetails later has no effect on
            // existing holders.
            if (moduleDetails.getIs_like_allow() == 0)
                likeLayout.setVisibility(View.GONE);

            if (moduleDetails.getIs_comment_allow() == 0)
                commentLayout.setVisibility(View.GONE);

            if (moduleDetails.getIs_view_allow() == 0)
                viewCountLayout.setVisibility(View.GONE);

            if (moduleDetails.getIs_share_allow() == 0)
                shareLayout.setVisibility(View.GONE);

            // Applied once per holder.
            if (displayMode == 1) {
                userAvatar.setVisibility(View.GONE);
                groupRelationImage.setVisibility(View.GONE);
                cityText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared preview cache for all rows, keyed by post data id. This class only adds entries, so a
     * cached preview lasts as long as the adapter.
     */
    final SparseArray<LinkModel> linkPreviews = new SparseArray<>();

    /**
     * Thumbnail loader handed to the inline YouTube player. Glide resizes each image to the
     * requested width and height and centre-crops it into the player's ImageView.
     */
    ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull ImageView imageView, @NonNull String url, int heightPx, int widthPx) {
            GlideApp.with(imageView.getContext())
                    .load(url)
                    .override(widthPx, heightPx)
                    .centerCrop()
                    .into(imageView);
        }
    };
}
