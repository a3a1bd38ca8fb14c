/*
 * Binds a list of module posts to RecyclerView rows: a progress row for null entries and a rich
 * post card for all others. onBindViewHolder fills each card from a
 * DesignViewModel3.ModulePostList and picks the main image from an explicit image URL, a YouTube
 * thumbnail or a link preview. Link previews are fetched in the background and kept in linkCache.
 * Every tappable view reports to the single OnItemClickListener with an integer action code.
 * ItemViewHolder applies the module settings and viewMode once, when each card is created. A like
 * tap changes the shared item list in place before the listener hears of it, so the list given to
 * the constructor is both read and written by this adapter.
 */
package adapter.module;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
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

import model.SimleHashTagModel;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel3;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import spencerstudios.com.bungeelib.Bungee;

import util.Appconstant;
import util.DetectHtml;
import util.MyBounceInterpolator;
import util.Utils;

import youtubeview.YouTubePlayerView;
import youtubeview.models.ImageLoader;

public class AdapterModuleDesignView25 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing data. The constructor replaces this empty list with the caller's own list, and null
     * entries in it render as progress rows (view type 0).
     */
    List<DesignViewModel3.ModulePostList> items = new ArrayList<>();

    /**
     * Display mode. A value of 1 hides the user image, group relation icon and city text when each
     * card is created; any other value leaves them as laid out.
     */
    private int viewMode = 0;
    /**
     * Link previews keyed by the post's dataId. UrlPreviewer callbacks in onBindViewHolder fill
     * it, and the rebind those callbacks trigger reads it back. Nothing ever removes entries.
     */
    final SparseArray<LinkModel> linkCache = new SparseArray<>();

    /**
     * Thumbnail loader handed to the inline YouTube player. It loads through Glide at the
     * requested size, center-cropped; Glide's override takes width first, hence the argument
     * order.
     */
    ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView imageView, @NonNull String url, int height, int width) {
            GlideApp.with(imageView.getContext()).load(url).override(width, height).centerCrop().into(imageView);
        }

    };

    /**
     * The Activity given to the constructor. It is used for Glide, string lookups, animations and
     * the network check, and it is cast to AppCompatActivity when a YouTube card is tapped.
     */
    final Context context;

    /**
     * Single receiver of all row actions. Every handler checks it for null, so taps made before
     * setOnItemClickListener do nothing.
     */
    OnItemClickListener listener;
    /**
     * Module flags read in ItemViewHolder; a flag equal to 0 hides the like, comment, view-count
     * or share section.
     */
    private DataLocalForStoreModuleAndFeedDetails moduleSettings;


    /**
     * Stores references only; the list is not copied. Later changes to the caller's list show
     * after a notify call, and the like handler writes into these same objects.
     */
    public AdapterModuleDesignView25(Activity context, List<DesignViewModel3.ModulePostList> moduleDataList,
                                     DataLocalForStoreModuleAndFeedDetails moduleSettings,
                                     int mode) {
        this.context = context;
        this.items = moduleDataList;
        this.moduleSettings = moduleSettings;
        this.viewMode = mode;
    }


    /**
     * May be set or replaced at any time, because each handler reads the field when tapped; a new
     * listener therefore also serves rows already bound.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.listener = mItemClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType yields 0 for null items, which inflates the progress row, and 1 for
        // posts, which inflates the card layout.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);

            return new ProgressViewHolder(v);

        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_25, parent, false);
            return new ItemViewHolder(v);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        // Progress holders have nothing to bind, so only post cards are filled.
        if (holder instanceof ItemViewHolder) {

            // The item captured here is what the listeners below use for the URL and hashtag data.
            // Handlers that act on the current row re-read its position through getAdapterPosition
            // instead.
            final DesignViewModel3.ModulePostList list = items.get(position);
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // getTitle, getText_two, getText_one, getImg_url, getUrl, getFile_url, getUserName,
            // getUserProfileImg and getUserCity are all called without null checks, so each must
            // return a non-null string.
            itemHolder.titleText.setText(list.getTitle().trim());

            // The author line shows only when text_two is non-empty. Otherwise GONE collapses the
            // view so no blank space remains.
            if (!list.getText_two().equalsIgnoreCase("")) {
                itemHolder.authorText.setVisibility(View.VISIBLE);
                itemHolder.authorText.setText(list.getText_two().trim());
            } else {
                itemHolder.authorText.setVisibility(View.GONE);
            }

            if (!list.getText_one().equalsIgnoreCase("")) {
                itemHolder.descriptionText.setVisibility(View.VISIBLE);
                // The description is rendered as HTML only when DetectHtml reports markup. For
                // example, "<b>Hi</b>" goes through setHtml while "Hi" goes through setText.
                if (DetectHtml.isHtml(list.getText_one().trim())) {
                    itemHolder.descriptionText.setHtml(list.getText_one().trim());
                } else {
                    itemHolder.descriptionText.setText(list.getText_one().trim());
                }
            } else {
                itemHolder.descriptionText.setVisibility(View.GONE);
            }

            // A recycled holder may have had these views hidden by the YouTube click path below,
            // so each bind shows them again before the image is chosen.
            itemHolder.mainImage.setVisibility(View.VISIBLE);
            itemHolder.viewOverlay.setVisibility(View.VISIBLE);
            itemHolder.dataLayout.setVisibility(View.VISIBLE);

            // Image choice: an explicit img_url wins. Without one, a YouTube URL gives its
            // thumbnail, and another valid URL gives a link preview. An invalid URL shows the
            // default image.
            if (list.getImg_url().equalsIgnoreCase("")) {
                if (!list.getUrl().equalsIgnoreCase("")) {
                    // A YouTube URL shows the play icon and loads that video's thumbnail, built
                    // from the extracted id. A failed or null load shows the default post image.
                    if (Utils.getYoutubeUrlValidation(list.getUrl())) {
                        itemHolder.youtubeIcon.setVisibility(View.VISIBLE);
                        String youtubeImagePath = "http://img.youtube.com/vi/" + Utils.extractYTId(list.getUrl()) + "/0.jpg";
                        GlideApp.with(context).load(youtubeImagePath)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post)
                                .into(itemHolder.mainImage);
                    } else {
                        itemHolder.youtubeIcon.setVisibility(View.GONE);
                        // Clearing cancels any Glide request still attached to this recycled
                        // ImageView, so it cannot overwrite the default image set on the next
                        // line.
                        GlideApp.with(context).clear(itemHolder.mainImage);
                        itemHolder.mainImage.setImageResource(R.drawable.img_default_post);
                        if (URLUtil.isValidUrl(list.getUrl())) {
                            // With an empty cache, the news default is shown while UrlPreviewer
                            // fetches. onData stores the result under dataId and calls
                            // notifyItemChanged, so this method runs again and takes the cache
                            // branch. onError stores nothing, and the news default stays.
                            if (linkCache.size() == 0) {
                                itemHolder.mainImage.setImageResource(R.drawable.img_default_post_news);
                                new UrlPreviewer(new ResponseListener() {
                                    @Override
                                    public void onData(LinkModel linkModel) {
                                        linkCache.put(list.getDataId(), linkModel);
                                        notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                }).getPreview(list.getUrl());
                            } else {
                                // Example: for a post with dataId 42 and a plain article URL, the
                                // first bind starts a fetch. After onData stores the preview under
                                // 42 and the row rebinds, linkCache.get(42) returns it and its
                                // image is loaded.
                                LinkModel cachedModel = linkCache.get(list.getDataId());
                                if (cachedModel != null) {
                                    if (context != null) {
                                        // If the cached preview has no image, nothing is loaded
                                        // and mainImage keeps the default set above.
                                        if (!cachedModel.getImg().isEmpty()) {
                                            GlideApp.with(context).load(cachedModel.getImg())
                                                    .placeholder(R.drawable.img_default_post)
                                                    .error(R.drawable.img_default_post)
                                                    .fallback(R.drawable.img_default_post)
                                                    .into(itemHolder.mainImage);
                                        }
                                    }
                                } else {
                                    // The cache has entries but none for this post, so a fetch
                                    // starts for it exactly as in the empty-cache branch.
                                    itemHolder.mainImage.setImageResource(R.drawable.img_default_post_news);
                                    new UrlPreviewer(new ResponseListener() {
                                        @Override
                                        public void onData(LinkModel linkModel) {
                                            linkCache.put(list.getDataId(), linkModel);
                                            notifyItemChanged(holder.getAdapterPosition());
                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    }).getPreview(list.getUrl());

                                }
                            }
                        }
                    }
                } else {
                    // Reached when both img_url and url are empty. The play icon is hidden because
                    // no video applies.
                    GlideApp.with(context).load(list.getImg_url().trim())
                            .placeholder(R.drawable.img_default_post)
                            .error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post)
                            .into(itemHolder.mainImage);
                    itemHolder.youtubeIcon.setVisibility(View.GONE);
                }
            } else {
                // An explicit img_url wins even when url is a YouTube link, so no play icon shows.
                // Tapping the card still opens the inline player, because the click handler checks
                // url on its own.
                GlideApp.with(context).load(list.getImg_url().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(itemHolder.mainImage);
                itemHolder.youtubeIcon.setVisibility(View.GONE);
            }

            // The file row shows only when file_url is non-empty.
            if (list.getFile_url().isEmpty()) {
                itemHolder.fileView.setVisibility(View.GONE);
            } else {
                itemHolder.fileView.setVisibility(View.VISIBLE);
                // The name is the text after the last '/', so ".../docs/report.pdf" gives
                // "report.pdf". With no '/', lastIndexOf returns -1, the start index becomes 0 and
                // the whole URL is used.
                final String fileName = list.getFile_url().substring(list.getFile_url().lastIndexOf('/') + 1);
                itemHolder.fileNameText.setText(fileName);

                // Extensions are matched case-insensitively against the end of the full URL, so
                // "REPORT.PDF" picks the pdf icon. ".docx", or any URL with text after the
                // extension, falls through to the common icon. ".xlsx" and ".xls" share the xls
                // icon.
                if (list.getFile_url().toLowerCase().endsWith(".doc")) {
                    itemHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (list.getFile_url().toLowerCase().endsWith(".jpg")) {
                    itemHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (list.getFile_url().toLowerCase().endsWith(".pdf")) {
                    itemHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (list.getFile_url().toLowerCase().endsWith(".ppt")) {
                    itemHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (list.getFile_url().toLowerCase().endsWith(".txt")) {
                    itemHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (list.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    itemHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (list.getFile_url().toLowerCase().endsWith(".xls")) {
                    itemHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    itemHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }

            // The inline player is hidden on every bind, so a recycled holder that played a video
            // shows the image card again.
            itemHolder.youtubePlayerView.setVisibility(View.GONE);

            itemHolder.userNameText.setText(list.getUserName().trim());
            // A failed, null or pending avatar load shows the default user icon.
            GlideApp.with(context).load(list.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(itemHolder.userImage);

            // The city line collapses when the city is empty, the same way as the author line.
            if (!list.getUserCity().equalsIgnoreCase("")) {
                itemHolder.cityStateText.setVisibility(View.VISIBLE);
                itemHolder.cityStateText.setText(list.getUserCity().trim());
            } else {
                itemHolder.cityStateText.setVisibility(View.GONE);
            }

            // An update time counts only when it is non-zero and differs from the creation time;
            // it is then shown with a localized suffix. Example: created 1000 and updated 1000
            // shows the creation time with no suffix, and updated 0 does the same.
            if (list.getUpdatedUnixDate() != 0 && list.getUpdatedUnixDate() != list.getCreatedUnixDate()) {
                String date = Utils.fetchRelativeDateTime(list.getUpdatedUnixDate());
                itemHolder.postDateText.setText(date + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String date = Utils.fetchRelativeDateTime(list.getCreatedUnixDate());
                itemHolder.postDateText.setText(date);
            }

            // The private-post marker shows only when is_only_me is exactly 1. Its label text is
            // set once, in the holder constructor.
            if (list.getIs_only_me() == 1) {
                itemHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.onlyYouCanSeeView.setVisibility(View.GONE);
            }

            if (list.getIsYouLiked() == 1) {
                itemHolder.likeButton.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                itemHolder.likeButton.setImageResource(R.drawable.img_feed_like_normal);
            }

            if (list.getIsYouCommented() == 1) {
                itemHolder.commentButton.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                itemHolder.commentButton.setImageResource(R.drawable.img_feed_comment_normal);
            }

            // When the viewer liked the post and the count is 1, a localized string from
            // localLanguageList replaces the number. In every other case the raw count is shown.
            if (list.getIsYouLiked() == 1) {

                if (list.getLikeCount() == 1) {
                    itemHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    itemHolder.likeCountText.setText(String.valueOf(list.getLikeCount()));
                }
                itemHolder.likeButton.setImageResource(R.drawable.img_feed_like_selected);

            } else {
                itemHolder.likeCountText.setText(String.valueOf(list.getLikeCount()));
                itemHolder.likeButton.setImageResource(R.drawable.img_feed_like_normal);
            }

            // Comment counts follow the same rule as likes: the viewer's own single comment shows
            // localized text instead of "1".
            if (list.getIsYouCommented() == 1) {
                if (list.getCommentCount() == 1) {
                    itemHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    itemHolder.commentCountText.setText(String.valueOf(list.getCommentCount()));
                }

                itemHolder.commentButton.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                itemHolder.commentCountText.setText(String.valueOf(list.getCommentCount()));
                itemHolder.commentButton.setImageResource(R.drawable.img_feed_comment_normal);
            }

            // The visit count is formatted through the str_count string resource.
            itemHolder.viewCountText.setText(context.getString(R.string.str_count, list.getVisitCount()));

            // Hashtags are parsed from keyhash, and an empty result hides the whole hashtag
            // container.
            List<SimleHashTagModel> hashList = Utils.parseHashtags(list.getKeyhash(), "");

            if (hashList.size() == 0) {
                itemHolder.hashtagContainer.setVisibility(View.GONE);
            } else {
                itemHolder.hashtagContainer.setVisibility(View.VISIBLE);
                // Tag listeners left from an earlier bind of this holder are removed before the
                // new data is set.
                itemHolder.hashtagView.removeListeners();
                itemHolder.hashtagView.setData(hashList, new HashtagView.DataTransform<SimleHashTagModel>() {
                    @Override
                    public CharSequence prepare(SimleHashTagModel simleHashTagModel) {
                        // Each tag displays its title as plain, unstyled text.
                        return new SpannableString(simleHashTagModel.getTitle());
                    }
                });
            }

            // A tag tap sends code 5587 with "id,title"; for example, id 12 and title "news" give
            // "12,news". Bungee.split runs even when no listener is set.
            itemHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener<SimleHashTagModel>() {
                @Override
                public void onItemClicked(SimleHashTagModel simleHashTagModel) {
                    if (listener != null) {
                        listener.onItemClick(itemHolder.getAdapterPosition(), 5587, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                    Bungee.split(context);
                }
            });

            // On a YouTube url, a card tap turns the card into an inline player in place. Any
            // other card sends code 0 to the listener.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String youtubeKey = "";
                    if (!list.getUrl().equalsIgnoreCase("") && Utils.getYoutubeUrlValidation(list.getUrl())) {
                        youtubeKey = Utils.extractYTId(list.getUrl());
                    }
                    if (youtubeKey.equalsIgnoreCase("")) {
                        if (listener != null) {
                            listener.onItemClick(itemHolder.getAdapterPosition(), 0, "");
                        }
                    } else {
                        // Hiding the image, overlay, text block and play icon lets the player take
                        // over the card. The next bind of this holder restores them.
                        itemHolder.mainImage.setVisibility(View.GONE);
                        itemHolder.viewOverlay.setVisibility(View.GONE);
                        itemHolder.dataLayout.setVisibility(View.GONE);
                        itemHolder.youtubeIcon.setVisibility(View.GONE);
                        itemHolder.youtubePlayerView.setVisibility(View.VISIBLE);
                        // Needs the video id extracted above. The cast means the Activity given to
                        // the constructor must be an AppCompatActivity, or this tap throws
                        // ClassCastException.
                        itemHolder.youtubePlayerView.initPlayer(
                                "YOUR_YOUTUBE_API_KEY",
                                youtubeKey,
                                "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                                1,
                                null,
                                (AppCompatActivity) context,
                                null,
                                imageLoader);
                        // A programmatic click on the player's thumbnail view spares the user a
                        // second tap on it.
                        itemHolder.youtubePlayerView.findViewById(R.id.video_thumbnail_image).callOnClick();
                    }
                }
            });

            // Title and description taps send code 0, like a card tap, but never start inline
            // video.
            itemHolder.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(itemHolder.getAdapterPosition(), 0, "");
                    }
                }
            });

            itemHolder.descriptionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(itemHolder.getAdapterPosition(), 0, "");
                    }
                }
            });

            itemHolder.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is detached or its row is being removed;
                    // items.get(-1) would throw.
                    if (itemHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    // With no listener or no network the tap does nothing at all: no animation and
                    // no state change.
                    if (listener != null && Utils.isNetworkAvailable(context)) {

                        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);

                        myAnim.setInterpolator(interpolator);

                        // The bounce plays on the icon as feedback before the state flips.
                        itemHolder.likeButton.startAnimation(myAnim);

                        // Optimistic toggle. A liked post with 5 likes becomes unliked with 4 and
                        // shows "4". An unliked post with 0 likes becomes liked with 1 and shows
                        // the localized single-like text.
                        if (items.get(itemHolder.getAdapterPosition()).getIsYouLiked() == 1) {
                            items.get(itemHolder.getAdapterPosition()).setIsYouLiked(0);
                            items.get(itemHolder.getAdapterPosition()).setLikeCount(items.get(itemHolder.getAdapterPosition()).getLikeCount() - 1);
                            itemHolder.likeButton.setImageResource(R.drawable.img_feed_like_normal);
                            itemHolder.likeCountText.setText(String.valueOf(items.get(itemHolder.getAdapterPosition()).getLikeCount()));
                        } else {
                            items.get(itemHolder.getAdapterPosition()).setIsYouLiked(1);
                            items.get(itemHolder.getAdapterPosition()).setLikeCount(items.get(itemHolder.getAdapterPosition()).getLikeCount() + 1);

                            itemHolder.likeButton.setImageResource(R.drawable.img_feed_like_selected);

                            if (items.get(itemHolder.getAdapterPosition()).getLikeCount() == 1) {
                                itemHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                itemHolder.likeCountText.setText(String.valueOf(list.getLikeCount()));
                            }
                        }

                        // The listener runs after the local change, so it can read the new
                        // isYouLiked and count from items at this position.
                        listener.onItemClick(itemHolder.getAdapterPosition(), 1, "");
                    }
                }
            });

            // A tap on the like count sends code 2; it needs no network check because nothing
            // changes locally.
            itemHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(itemHolder.getAdapterPosition(), 2, "");
                    }
                }
            });

            // A tap anywhere in the comment section sends code 3.
            itemHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(itemHolder.getAdapterPosition(), 3, "");
                    }
                }
            });

            // A tap on the group relation icon sends code 8956; this holder is the same object as
            // itemHolder.
            itemHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), 8956, "");
                    }
                }
            });

            // The more button sends code 4.
            itemHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(itemHolder.getAdapterPosition(), 4, "");
                    }
                }
            });

            // A tap on the view-count section sends code 5.
            itemHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(itemHolder.getAdapterPosition(), 5, "");
                    }
                }
            });

            // A tap on the file row sends code 6. The row is clickable only while visible, which
            // requires a non-empty file_url.
            itemHolder.fileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(itemHolder.getAdapterPosition(), 6, "");
                    }
                }
            });

            // The avatar and the user name both send code 9981, so the listener cannot tell them
            // apart.
            itemHolder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(itemHolder.getAdapterPosition(), 9981, "");
                    }
                }
            });

            itemHolder.userNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(itemHolder.getAdapterPosition(), 9981, "");
                    }
                }
            });

            // A tap on the share section sends code 74.
            itemHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(itemHolder.getAdapterPosition(), 74, "");
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Null placeholder entries are counted too, because each one occupies a position as a
        // progress row.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows above it are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry maps to view type 0, the progress row; every non-null entry maps to 1.
        if (items.get(position) == null) {
            return 0;
        }
        return 1;
    }

    /**
     * Holder for the progress row; it has no views to bind.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {


        ProgressViewHolder(View itemView) {
            super(itemView);

        }

    }

    /**
     * Looks up every card view once. The like, comment, view-count and share sections hidden here
     * by moduleSettings are never shown again in onBindViewHolder, so changing those flags
     * requires new holders.
     */
    final class ItemViewHolder extends RecyclerView.ViewHolder {

        YouTubePlayerView youtubePlayerView;
        final ImageView userImage, moreButton, likeButton, commentButton, shareButton, mainImage, youtubeIcon;
        final TextView userNameText, cityStateText, titleText, authorText, postDateText, likeCountText, commentCountText,
                viewCountText;
        final LinearLayout likeLayout, commentLayout, viewCountLayout, shareLayout;
        final HtmlTextView descriptionText;
        final HashtagView hashtagView;
        final View hashtagContainer;
        final ImageView groupRelationImage;
        RelativeLayout contentLayout, dataLayout;
        View fileView, onlyYouCanSeeView;
        ImageView fileIcon, viewOverlay;
        TextView fileNameText, onlyYouCanSeeText;


        ItemViewHolder(View itemView) {
            super(itemView);

            youtubePlayerView = itemView.findViewById(R.id.youtube_player_view);
            userImage = itemView.findViewById(R.id.imgUser);
            moreButton = itemView.findViewById(R.id.imgMore);
            likeButton = itemView.findViewById(R.id.imgLike);
            commentButton = itemView.findViewById(R.id.imgComment);
            shareButton = itemView.findViewById(R.id.imgViewShare);
            userNameText = itemView.findViewById(R.id.txtUserName);
            cityStateText = itemView.findViewById(R.id.txtCityState);
            groupRelationImage = itemView.findViewById(R.id.imgForGroupRelation);
            contentLayout = itemView.findViewById(R.id.relativeContent);
            titleText = itemView.findViewById(R.id.txtTitle);
            authorText = itemView.findViewById(R.id.txtAuthor);
            postDateText = itemView.findViewById(R.id.txtPostDate);
            likeCountText = itemView.findViewById(R.id.txtLike);
            commentCountText = itemView.findViewById(R.id.txtComment);
            viewCountText = itemView.findViewById(R.id.txtViewCount);
            likeLayout = itemView.findViewById(R.id.linearLike);
            commentLayout = itemView.findViewById(R.id.linearComment);
            viewCountLayout = itemView.findViewById(R.id.linearViewCount);
            shareLayout = itemView.findViewById(R.id.linearShare);
            descriptionText = itemView.findViewById(R.id.txtDesc);
            hashtagView = itemView.findViewById(R.id.hashtags1);
            fileView = itemView.findViewById(R.id.viewFile);
            fileIcon = itemView.findViewById(R.id.imgFileIcon);
            fileNameText = itemView.findViewById(R.id.txtFileName);
            hashtagContainer = itemView.findViewById(R.id.viewKeyHsh);
            mainImage = itemView.findViewById(R.id.imgMainImage);
            youtubeIcon = itemView.findViewById(R.id.imgYoutubeIcon);
            viewOverlay = itemView.findViewById(R.id.imgViewOverlay);
            dataLayout = itemView.findViewById(R.id.relativeData);
            onlyYouCanSeeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = itemView.findViewById(R.id.txtOnlyYouCanSee);

            // The private-post label is fixed per holder, read once from localLanguageList.
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));

            // Each section is hidden when its flag is 0; any other value leaves it as laid out.
            if (moduleSettings.getIs_like_allow() == 0) {
                likeLayout.setVisibility(View.GONE);
            }

            if (moduleSettings.getIs_comment_allow() == 0) {
                commentLayout.setVisibility(View.GONE);
            }

            if (moduleSettings.getIs_view_allow() == 0) {
                viewCountLayout.setVisibility(View.GONE);
            }

            if (moduleSettings.getIs_share_allow() == 0) {
                shareLayout.setVisibility(View.GONE);
            }

            // viewMode 1 hides the user image, the group relation icon and the city line.
            if (viewMode == 1) {
                userImage.setVisibility(View.GONE);
                groupRelationImage.setVisibility(View.GONE);
                cityStateText.setVisibility(View.GONE);
            }
        }
    }


    /**
     * pos is the adapter position at tap time, and only the like handler filters out
     * RecyclerView.NO_POSITION before calling. type is the action code of the tapped view. txt is
     * non-empty only for hashtag taps.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, int type, String txt);
    }
}
