/*
 * Binds a list of module posts to RecyclerView rows. A null list entry becomes a progress row and
 * any other entry becomes a post card. onBindViewHolder fills each card from its post: title,
 * author, a Glide-loaded main image, an optional attached file, a link preview when the post has
 * no image, user details, date, like and comment state, view count and hashtags. Every tap on a
 * card goes to the single OnItemClickListener as the row's current adapter position plus an
 * integer code. The like tap also flips the post's like flag and count in postList before it
 * reports. The permissions object and viewMode are applied once per holder in PostViewHolder's
 * constructor, while linkPreviews caches fetched previews by post id across binds.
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

public class AdapterModuleDesignView3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Optional receiver of card taps. Each handler checks it for null, so taps before
     * setOnItemClickListener are not reported; the like tap then changes nothing, while the
     * hashtag transition still runs.
     */
    OnItemClickListener
            itemClickListener;
    /**
     * Flags read once per holder in PostViewHolder's constructor, where a value of 0 hides the
     * matching like, comment, view count or share layout. It must be non-null before the first
     * holder is created.
     */
    private DataLocalForStoreModuleAndFeedDetails permissions;
    /**
     * Holds the caller's list object itself, not a copy, so the caller's additions and removals
     * appear here. A null element marks a progress row.
     */
    List<DesignViewModel3.ModulePostList> postList = new ArrayList<>();
    final Context context;
    /**
     * Value 1 hides the user image, the group relation image and the city text; any other value
     * shows them, subject to the city being non-empty.
     */
    private int viewMode = 0;
    /**
     * Previews keyed by post dataId, shared by all rows and kept for the adapter's lifetime, so a
     * preview fetched for one bind is reused when that post is bound again.
     */
    final SparseArray<LinkModel> linkPreviews = new SparseArray<>();

    public AdapterModuleDesignView3(Activity activity, List<DesignViewModel3.ModulePostList> designViewModel3List, DataLocalForStoreModuleAndFeedDetails dataLocalForStoreModuleAndFeedDetails, int viewMode) {
        this.context = activity;
        this.postList = designViewModel3List;
        this.viewMode = viewMode;
        this.permissions = dataLocalForStoreModuleAndFeedDetails;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int viewType) {
        // View types come from getItemViewType: 0 for a null list entry and 1 for a post.
        switch (viewType) {
            case 0:
                //For LoadMore
                View v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.row_progbar, viewGroup, false);
                return new ProgressViewHolder(v);
            case 1:
                View view;
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.row_module_design_view_item_3, viewGroup, false);

                return new PostViewHolder(view);

        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the row's index rather than the post.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Progress rows have nothing to bind; only post cards are filled.
        if (holder instanceof PostViewHolder) {

            // The post is read at the bind argument, and the click handlers below read the
            // holder's adapter position at click time. Each callback therefore reports the row's
            // present index even after inserts or removals.
            final DesignViewModel3.ModulePostList post = postList.get(position);
            final PostViewHolder postHolder = ((PostViewHolder) holder);

            postHolder.titleText.setText(post.getTitle().trim());
            postHolder.authorText.setText(post.getText_two().trim());
            // An empty image URL loads a fixed common image instead. Both branches show
            // img_default_post while loading, on error and for a null model.
            if (post.getImg_url().isEmpty()) {
                GlideApp.with(context)
                        .load("https://media.example/uploads/common_images/img_magazine.jpg")
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(postHolder.mainImage);
            } else {
                GlideApp.with(context)
                        .load(post.getImg_url())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(postHolder.mainImage);
            }
            // The attachment row is hidden when there is no file URL. Otherwise it shows the text
            // after the last slash and an icon chosen by extension.
            if (post.getFile_url().isEmpty()) {
                postHolder.fileView.setVisibility(View.GONE);
            } else {
                postHolder.fileView.setVisibility(View.VISIBLE);
                // For example ".../files/report.pdf" gives "report.pdf". A URL with no slash gives
                // lastIndexOf -1, so the whole URL is shown.
                String fileName = post.getFile_url().substring(post.getFile_url().lastIndexOf('/') + 1);
                postHolder.fileNameText.setText(fileName);
                // Extensions are checked on the lowercased URL in this order. "A.XLSX" and "a.xls"
                // both get file_xls, while "a.docx" does not end with ".doc" and gets file_common.
                if (post.getFile_url().toLowerCase().endsWith(".doc")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (post.getFile_url().toLowerCase().endsWith(".jpg")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (post.getFile_url().toLowerCase().endsWith(".pdf")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (post.getFile_url().toLowerCase().endsWith(".ppt")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (post.getFile_url().toLowerCase().endsWith(".txt")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (post.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (post.getFile_url().toLowerCase().endsWith(".xls")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    postHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }
            // A link preview is tried only when the post has a non-empty url, no image of its own,
            // and a url that passes URLUtil.isValidUrl. The preview's image then replaces the
            // fallback image loaded above.
            if (!post.getUrl().equalsIgnoreCase("") && post.getImg_url().isEmpty()) {
                if (URLUtil.isValidUrl(post.getUrl())) {
                    // With an empty cache there is nothing to look up, so the preview is fetched
                    // straight away.
                    if (linkPreviews.size() == 0) {
                        UrlPreviewer mUrlPreviewer = new UrlPreviewer(new ResponseListener() {
                            @Override
                            public void onData(LinkModel previewData) {
                                // Storing the preview and notifying the row triggers a fresh bind.
                                // That bind finds the cached entry in the else branch below and
                                // loads its image.
                                linkPreviews.put(post.getDataId(), previewData);
                                notifyItemChanged(holder.getAdapterPosition());
                            }

                            // A failed fetch stores nothing, so the next bind of this post
                            // requests the preview again.
                            @Override
                            public void onError() {
                            }
                        });
                        mUrlPreviewer.getPreview(post.getUrl());

                    } else {
                        LinkModel
                                linkModel = linkPreviews.get(post.getDataId());
                        // A cached preview replaces the image only when it has a non-empty image
                        // URL; otherwise the fallback image loaded earlier stays.
                        if (linkModel != null) {
                            if (context != null && !linkModel.getImg().isEmpty()) {
                                GlideApp.with(context)
                                        .load(linkModel.getImg())
                                        .placeholder(R.drawable.img_default_post)
                                        .error(R.drawable.img_default_post)
                                        .fallback(R.drawable.img_default_post)
                                        .into(postHolder.mainImage);
                            }
                        } else {
                            // The cache holds other posts but not this one, so this post is
                            // fetched the same way as above.
                            UrlPreviewer mUrlPreviewer = new UrlPreviewer(new ResponseListener() {
                                @Override
                                public void onData(LinkModel previewData) {
                                    linkPreviews.put(post.getDataId(), previewData);
                                    notifyItemChanged(holder.getAdapterPosition());
                                }

                                @Override
                                public void onError() {

                                }
                            });
                            mUrlPreviewer.getPreview(post.getUrl());
                        }
                    }
                }

            }

            postHolder.userNameText.setText(post.getUserName().trim());
            // The profile image URL is trimmed before loading, and the default user icon covers
            // loading, errors and null.
            GlideApp.with(context)
                    .load(post.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(postHolder.userImage);
            // The city shows only outside viewMode 1 and when it is non-empty. Otherwise it is set
            // to GONE, so a recycled row does not keep an earlier post's city.
            if (viewMode != 1 && !post.getUserCity().equalsIgnoreCase("")) {
                postHolder.cityText.setVisibility(View.VISIBLE);
                postHolder.cityText.setText(post.getUserCity().trim());
            } else {
                postHolder.cityText.setVisibility(View.GONE);
            }
            // An update time is used only when it is set and differs from the creation time. The
            // relative update time then gets the text under key 1178 in localLanguageList
            // appended. An update time of 0, or one equal to the creation time, falls through to
            // the creation time alone.
            if (post.getUpdatedUnixDate() != 0 && post.getUpdatedUnixDate() != post.getCreatedUnixDate()) {
                String newtime = Utils.fetchRelativeDateTime(post.getUpdatedUnixDate());
                postHolder.postDateText.setText(newtime + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String newtime = Utils.fetchRelativeDateTime(post.getCreatedUnixDate());
                postHolder.postDateText.setText(newtime);
            }
            // This row marks posts restricted to the current user. Its label text is set once in
            // the holder's constructor.
            if (post.getIs_only_me() == 1) {
                postHolder.onlyYouView.setVisibility(View.VISIBLE);
            } else {
                postHolder.onlyYouView.setVisibility(View.GONE);
            }

            if (post.getIsYouLiked() == 1) {
                postHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                postHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
            }
            if (post.getIsYouCommented() == 1) {
                postHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                postHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
            }

            // When the user has liked a post that has exactly one like, the text under key 1100
            // replaces the number. For example, a liked post with 3 likes shows "3". The icon is
            // set again here to the same state as above.
            if (post.getIsYouLiked() == 1) {
                if (post.getLikeCount() == 1) {
                    postHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    postHolder.likeText.setText(String.valueOf(post.getLikeCount()));
                }
                postHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                postHolder.likeText.setText(String.valueOf(post.getLikeCount()));
                postHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
            }

            // Comments follow the same rule, using key 1101 when the count is exactly one and the
            // user has commented.
            if (post.getIsYouCommented() == 1) {
                if (post.getCommentCount() == 1) {
                    postHolder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    postHolder.commentText.setText(String.valueOf(post.getCommentCount()));
                }
                postHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                postHolder.commentText.setText(String.valueOf(post.getCommentCount()));
                postHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
            }
            // The visit count is formatted through the str_count string resource.
            postHolder.viewCountText.setText(context.getString(R.string.str_count, post.getVisitCount()));
            // Hashtags are parsed from the post's keyhash string, and an empty result hides the
            // whole hashtag area.
            List simpleHashTagModels = Utils.parseHashtags(post.getKeyhash(), "");
            if (simpleHashTagModels.size() == 0) {
                postHolder.keyHashView.setVisibility(View.GONE);
            } else {
                postHolder.keyHashView.setVisibility(View.VISIBLE);
                // Clears tag listeners left by this recycled view's previous bind before new data
                // is set.
                postHolder.hashTags.removeListeners();
                // Each tag is displayed by its title. Items are cast to SimleHashTagModel, so
                // parseHashtags must return that type.
                postHolder.hashTags.setData(simpleHashTagModels, new HashtagView.DataTransform() {
                    @Override
                    public CharSequence prepare(Object item) {
                        SimleHashTagModel hashTagModel = ((SimleHashTagModel) item);
                        return new SpannableString(hashTagModel.getTitle());
                    }
                });
            }
            // A tag tap reports code 5587 with "id,title" as the extra string; for example, id 7
            // and title "news" give "7,news". It runs Bungee's split transition whether or not a
            // listener is set.
            postHolder.hashTags.addOnTagClickListener(new HashtagView.TagsClickListener() {
                @Override
                public void onItemClicked(Object item) {
                    SimleHashTagModel hashTagModel = (SimleHashTagModel) item;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 5587, hashTagModel.getId() + "," + hashTagModel.getTitle());
                    }
                    Bungee.split(context);
                }
            });

            // Each handler below reports getAdapterPosition at tap time with a fixed code: 0 card,
            // 1 like, 2 like count, 3 comments, 4 more, 5 view count, 6 file, 9981 for both user
            // image and user name, 8956 group relation, 74 share.
            postHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 0, "");
                    }
                }
            });
            postHolder.likeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when the holder has no position, because the steps below index
                    // postList with it. The other handlers pass the position on without this
                    // check.
                    if (postHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // With no listener or no network the tap does nothing. The local like state
                    // therefore changes only when a report to the listener follows.
                    if (itemClickListener != null && Utils.isNetworkAvailable(context)) {
                        final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        postHolder.likeImage.startAnimation(myAnim);
                        // Toggles the stored post in place, so later binds show the new state. For
                        // example, liked with 5 likes becomes not liked with 4, and not liked with
                        // 0 becomes liked with 1 and shows the key 1100 text instead of "1".
                        if (postList.get(postHolder.getAdapterPosition()).getIsYouLiked() == 1) {
                            postList.get(postHolder.getAdapterPosition()).setIsYouLiked(0);
                            postList.get(postHolder.getAdapterPosition()).setLikeCount(postList.get(postHolder.getAdapterPosition()).getLikeCount() - 1);

                            postHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                            postHolder.likeText.setText(String.valueOf(postList.get(postHolder.getAdapterPosition()).getLikeCount()));
                        } else {
                            postList.get(postHolder.getAdapterPosition()).setIsYouLiked(1);
                            postList.get(postHolder.getAdapterPosition()).setLikeCount(postList.get(postHolder.getAdapterPosition()).getLikeCount() + 1);
                            postHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
                            if (postList.get(postHolder.getAdapterPosition()).getLikeCount() == 1) {
                                postHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                postHolder.likeText.setText(String.valueOf(post.getLikeCount()));
                            }
                        }
                        // The post at this position already holds the toggled flag and count when
                        // the listener is called.
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 1, "");
                    }
                }
            });
            postHolder.likeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 2, "");
                    }

                }
            });
            postHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 3, "");
                    }
                }
            });
            postHolder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 4, "");
                    }
                }
            });
            postHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 5, "");
                    }
                }
            });
            postHolder.fileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 6, "");
                    }
                }
            });

            postHolder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 9981, "");
                    }
                }
            });
            postHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reads the position from holder instead of postHolder; both refer to the
                        // same object here.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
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
                        itemClickListener.onItemClick(postHolder.getAdapterPosition(), 74, "");
                    }
                }
            });


        }
    }

    /**
     * Looks up every view of a post card once and applies the permission and viewMode visibility,
     * which stays fixed for the holder. onBindViewHolder changes only the views that depend on
     * each post.
     */
    final class PostViewHolder extends RecyclerView.ViewHolder {
        final ImageView userImage;
        final ImageView groupRelationImage;
        final ImageView moreImage;
        final ImageView likeImage;
        final ImageView commentImage;
        final ImageView shareImage;

        final TextView userNameText;
        final TextView cityText;
        final TextView postDateText;
        final TextView likeText;
        final TextView commentText;
        final TextView viewCountText;

        final LinearLayout likeLayout;
        final LinearLayout commentLayout;
        final LinearLayout viewCountLayout;
        final LinearLayout shareLayout;

        final HashtagView hashTags;


        View fileView;
        ImageView fileIcon;
        TextView fileNameText;
        ImageView mainImage;
        TextView titleText;
        TextView authorText;

        final View keyHashView;
        View onlyYouView;
        TextView onlyYouCanSeeText;

        PostViewHolder(View v) {
            super(v);
            userImage = v.findViewById(R.id.imgUser);
            groupRelationImage = v.findViewById(R.id.imgForGroupRelation);
            moreImage = v.findViewById(R.id.imgMore);
            likeImage = v.findViewById(R.id.imgLike);
            commentImage = v.findViewById(R.id.imgComment);
            shareImage = v.findViewById(R.id.imgViewShare);

            userNameText = v.findViewById(R.id.txtUserName);
            cityText = v.findViewById(R.id.txtCityState);
            postDateText = v.findViewById(R.id.txtPostDate);
            likeText = v.findViewById(R.id.txtLike);
            commentText = v.findViewById(R.id.txtComment);
            viewCountText = v.findViewById(R.id.txtViewCount);

            likeLayout = v.findViewById(R.id.linearLike);
            commentLayout = v.findViewById(R.id.linearComment);
            viewCountLayout = v.findViewById(R.id.linearViewCount);
            shareLayout = v.findViewById(R.id.linearShare);
            hashTags = v.findViewById(R.id.hashtags1);

            fileView = v.findViewById(R.id.viewFile);
            fileIcon = v.findViewById(R.id.imgFileIcon);
            fileNameText = v.findViewById(R.id.txtFileName);
            mainImage = v.findViewById(R.id.imgMainImage);
            titleText = v.findViewById(R.id.txtTitle);
            authorText = v.findViewById(R.id.txtAuthor);
            keyHashView = v.findViewById(R.id.viewKeyHsh);
            onlyYouView = v.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = v.findViewById(R.id.txtOnlyYouCanSee);
            // The restriction label is the same for every post, so it is set once here.
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            //For checking Allowedness of likes,comments and views etc.
            if (permissions.getIs_like_allow() == 0) {
                likeLayout.setVisibility(View.GONE);
            }
            if (permissions.getIs_comment_allow() == 0) {
                commentLayout.setVisibility(View.GONE);
            }
            if (permissions.getIs_view_allow() == 0) {
                viewCountLayout.setVisibility(View.GONE);
            }
            if (permissions.getIs_share_allow() == 0) {
                shareLayout.setVisibility(View.GONE);
            }
            // viewMode 1 hides the user identity views; cityText is also kept hidden for this mode
            // in onBindViewHolder.
            if (viewMode == 1) {
                userImage.setVisibility(View.GONE);
                groupRelationImage.setVisibility(View.GONE);
                cityText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the progress layout shown for null entries and has no views to bind.
     */
    class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getItemCount() {
        return postList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null element in postList is the only thing that selects the progress row.
        if (postList.get(position) == null) {
            return 0;
        }
        return 1;
    }

    /**
     * position is the adapter position at tap time, type is the code of the tapped view, and
     * clickType carries extra data, which only the hashtag tap fills.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int type, String clickType);
    }

}
