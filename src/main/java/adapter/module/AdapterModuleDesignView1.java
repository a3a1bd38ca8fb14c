/*
 * Shows a list of module posts in a RecyclerView, with a loading row for each null entry and a
 * full post card for every other entry. Each card is filled from its post: title, HTML or plain
 * description, optional main image and file attachment, author, date, private-post badge, like,
 * comment and view counts, and hashtags. Sections are hidden once per card according to the
 * feature flags in localDetails and the displayMode passed in. Taps never navigate here; each is
 * forwarded to a single OnItemClickListener as a position, an integer action code and an optional
 * string. Only the like tap changes data, flipping the liked flag and count on the post object in
 * the list before reporting.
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

public class AdapterModuleDesignView1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries may be null, and a null entry marks a loading row. The constructor replaces this
     * empty list with the caller's list reference, so entries the caller adds or removes later are
     * what this adapter shows once it is notified.
     */
    List<DesignViewModel3.ModulePostList> postList = new ArrayList<>();
    /**
     * A value of 1 selects the short card. It is read only when a holder is created, never on
     * bind.
     */
    private int displayMode = 0;

    /**
     * Used for image loads, the bounce animation, the view-count string format, the network check
     * and Bungee.split. The constructor accepts only an Activity.
     */
    final Context context;
    /**
     * May stay null. Every handler reads this field when the tap happens, so a listener set after
     * binding still receives taps.
     */
    AdapterModuleDesignView1.OnItemClickListener itemClickListener;
    /**
     * Feature flags read in each ItemViewHolder constructor. It must be non-null by the time the
     * first card holder is created.
     */
    private DataLocalForStoreModuleAndFeedDetails localDetails;

    public AdapterModuleDesignView1(Activity context, List<DesignViewModel3.ModulePostList> postList,
                                    DataLocalForStoreModuleAndFeedDetails localDetails, int displayMode) {
        this.context = context;
        this.postList = postList;
        this.localDetails = localDetails;
        this.displayMode = displayMode;
    }

    public void setOnItemClickListener(AdapterModuleDesignView1.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null entry gives type 0, the progress row, and any other entry gives type 1, a post card.
     * For example, [post, post, null] shows two cards followed by a spinner.
     */
    @Override
    public int getItemViewType(int position) {
        if (postList.get(position) == null)
            return 0;
        else
            return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only 0 and 1 come from getItemViewType, so the null return after the switch is reached
        // only for some other viewType.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                return new AdapterModuleDesignView1.ProgressViewHolder(view);

            case 1:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_1, parent, false);
                return new AdapterModuleDesignView1.ItemViewHolder(view1);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Progress rows carry no data, so only card holders are filled.
        if (holder instanceof AdapterModuleDesignView1.ItemViewHolder) {
            // The item is read by the position argument. Every click handler below reads
            // holder.getAdapterPosition() at click time, so a tap acts on the row's
            // current position after inserts or removals.
            DesignViewModel3.ModulePostList post = postList.get(position);

            final AdapterModuleDesignView1.ItemViewHolder itemHolder = (AdapterModuleDesignView1.ItemViewHolder) holder;

            // Title, description, image URL, user name, profile image URL and city are all trimmed
            // here, so each of those getters must return a non-null string.
            itemHolder.titleText.setText(post.getTitle().trim());
            // HTML text goes through setHtml so its tags are rendered, and other text is set as
            // plain text.
            if (DetectHtml.isHtml(post.getText_one().trim())) {
                itemHolder.descText.setHtml(post.getText_one().trim());
            } else {
                itemHolder.descText.setText(post.getText_one().trim());
            }

            // Visibility is set on both branches because a recycled holder may still show the
            // previous post's image.
            if (!post.getImg_url().trim().isEmpty()) {
                itemHolder.mainImage.setVisibility(View.VISIBLE);
                GlideApp
                        .with(context)
                        .load(post.getImg_url().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(itemHolder.mainImage);
            } else {
                itemHolder.mainImage.setVisibility(View.GONE);
            }


            if (post.getFile_url().isEmpty()) {
                itemHolder.fileView.setVisibility(View.GONE);
            } else {
                itemHolder.fileView.setVisibility(View.VISIBLE);
                // The file name is the text after the last '/'. For example, ".../docs/report.pdf"
                // gives "report.pdf". With no slash, lastIndexOf returns -1, the substring starts
                // at 0, and the whole URL is shown.
                String fileName = post.getFile_url()
                        .substring(post.getFile_url().lastIndexOf('/') + 1);
                itemHolder.fileNameText.setText(fileName);

                // Extensions are matched on the lower-cased URL, so "Plan.PDF" gets the pdf icon.
                // Both ".xlsx" and ".xls" use the spreadsheet icon, and any other ending gets the
                // generic icon.
                if (post.getFile_url().toLowerCase().endsWith(".doc")) {
                    itemHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (post.getFile_url().toLowerCase().endsWith(".jpg")) {
                    itemHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (post.getFile_url().toLowerCase().endsWith(".pdf")) {
                    itemHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (post.getFile_url().toLowerCase().endsWith(".ppt")) {
                    itemHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (post.getFile_url().toLowerCase().endsWith(".txt")) {
                    itemHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (post.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    itemHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (post.getFile_url().toLowerCase().endsWith(".xls")) {
                    itemHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    itemHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }

            itemHolder.userNameText.setText(post.getUserName().trim());
            // The profile image is always requested, and the default user icon covers loading,
            // failure and a null model.
            GlideApp
                    .with(context)
                    .load(post.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(itemHolder.userImage);
            // The city row appears only when the city is non-empty, and is hidden again on a
            // recycled holder otherwise.
            if (!post.getUserCity().equalsIgnoreCase("")) {
                itemHolder.cityText.setVisibility(View.VISIBLE);
                itemHolder.cityText.setText(post.getUserCity().trim());
            } else
                itemHolder.cityText.setVisibility(View.GONE);


            // The updated date is used only when it is non-zero and differs from the created date,
            // and then language entry 1178 is appended. For example, created 1000 and updated 2000
            // shows the relative time of 2000 plus that entry, while updated 0 or 1000 shows the
            // relative time of 1000 alone.
            if (post.getUpdatedUnixDate() != 0 && post.getUpdatedUnixDate() != post.getCreatedUnixDate()) {
                String dateText = Utils.fetchRelativeDateTime(post.getUpdatedUnixDate());
                itemHolder.postDateText.setText(dateText + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String dateText = Utils.fetchRelativeDateTime(post.getCreatedUnixDate());
                itemHolder.postDateText.setText(dateText);
            }

            // The badge text is set once in the holder, so only its visibility changes per post.
            if (post.getIs_only_me() == 1) {
                itemHolder.onlyYouView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.onlyYouView.setVisibility(View.GONE);
            }

            if (post.getIsYouLiked() == 1) {
                itemHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                itemHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
            }

            if (post.getIsYouCommented() == 1) {
                itemHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                itemHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
            }

            // When you liked the post and the count is exactly 1, language entry 1100 replaces the
            // number. Otherwise the count is shown, for example "3" whether or not you liked it.
            if (post.getIsYouLiked() == 1) {
                // liked by you
                if (post.getLikeCount() == 1) {
                    itemHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    itemHolder.likeCountText.setText(String.valueOf(post.getLikeCount()));
                }

                itemHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                // not liked by you
                itemHolder.likeCountText.setText(String.valueOf(post.getLikeCount()));

                itemHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
            }

            // The same rule as likes applies here, using language entry 1101 for your single
            // comment.
            if (post.getIsYouCommented() == 1) {
                // commented by you
                if (post.getCommentCount() == 1) {
                    itemHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    itemHolder.commentCountText.setText(String.valueOf(post.getCommentCount()));
                }

                itemHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                // not commented by you
                itemHolder.commentCountText.setText(String.valueOf(post.getCommentCount()));

                itemHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
            }

            // The visit count is formatted through the str_count string resource.
            itemHolder.viewCountText.setText(context.getString(R.string.str_count, post.getVisitCount()));


            // The tag list is rebuilt from the post's keyhash on every bind, and an empty result
            // hides the whole hashtag section.
            final List<SimleHashTagModel> hashTags = Utils.parseHashtags(post.getKeyhash(), "");

            if (hashTags.size() == 0)
                itemHolder.keyHashView.setVisibility(View.GONE);
            else {
                itemHolder.keyHashView.setVisibility(View.VISIBLE);
                // Tag listeners left from an earlier bind of this recycled holder are cleared
                // before the new tags are set.
                itemHolder.hashtagView.removeListeners();
                // Each tag model is displayed as its title only.
                itemHolder.hashtagView.setData(hashTags, new HashtagView.DataTransform<SimleHashTagModel>() {
                    @Override
                    public CharSequence prepare(SimleHashTagModel item) {
                        return new SpannableString(item.getTitle());
                    }
                });
            }

            // A tag tap reports code 5587 with "id,title". For example, id 12 with title "java"
            // sends "12,java". Bungee.split then runs even when no listener is set.
            itemHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
                @Override
                public void onItemClicked(Object item) {
                    final SimleHashTagModel model = (SimleHashTagModel) item;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemHolder.getAdapterPosition(), 5587, model.getId() + "," + model.getTitle());
                    }
                    Bungee.split(context);
                }
            });


            // The whole row and the description both report code 0 with an empty string, so a tap
            // on the description text reports the same as a tap on the rest of the card.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemHolder.getAdapterPosition(), 0, "");
                    }
                }
            });

            itemHolder.descText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemHolder.getAdapterPosition(), 0, "");
                    }
                }
            });

            // This is the only handler that changes data. It toggles the like locally, updates the
            // icon and count text, and then reports code 1.
            itemHolder.likeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) occurs while the holder is being removed or its position is
                    // pending. Returning here keeps postList.get from receiving -1.
                    if (itemHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Without a listener or a network connection the tap does nothing at all, with
                    // no animation and no state change.
                    if (itemClickListener != null && Utils.isNetworkAvailable(context)) {
                        final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        itemHolder.likeImage.startAnimation(myAnim);


                        // The toggle changes the post object stored in the list. For example,
                        // liked with 5 becomes unliked with 4 and shows "4", and unliked with 0
                        // becomes liked with 1 and shows language entry 1100.
                        if (postList.get(itemHolder.getAdapterPosition()).getIsYouLiked() == 1) {
                            // Already liked
                            postList.get(itemHolder.getAdapterPosition()).setIsYouLiked(0);
                            postList.get(itemHolder.getAdapterPosition()).setLikeCount(postList.get(itemHolder.getAdapterPosition()).getLikeCount() - 1);

                            itemHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);

                            itemHolder.likeCountText.setText(String.valueOf(postList.get(itemHolder.getAdapterPosition()).getLikeCount()));

                        } else {
                            // Go for like
                            postList.get(itemHolder.getAdapterPosition()).setIsYouLiked(1);
                            postList.get(itemHolder.getAdapterPosition()).setLikeCount(postList.get(itemHolder.getAdapterPosition()).getLikeCount() + 1);

                            itemHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);

                            if (postList.get(itemHolder.getAdapterPosition()).getLikeCount() == 1) {
                                itemHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                itemHolder.likeCountText.setText(String.valueOf(post.getLikeCount()));
                            }

                        }

                        // Code 1 is reported after the flag and count have changed, so the
                        // listener reads the new isYouLiked value from the list.
                        itemClickListener.onItemClick(itemHolder.getAdapterPosition(), 1, "");
                    }
                }
            });

            // Taps on the like count report code 2, separately from the like icon.
            itemHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemHolder.getAdapterPosition(), 2, "");
                    }
                }
            });

            // The comment section reports code 3 and the more icon reports code 4.
            itemHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemHolder.getAdapterPosition(), 3, "");
                    }
                }
            });

            itemHolder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemHolder.getAdapterPosition(), 4, "");
                    }
                }
            });

            // Code 8956. The holder parameter is the same object as itemHolder, so the position
            // read is the same.
            itemHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(),
                                8956, "");
                    }
                }
            });

            // The view count section reports code 5 and the file attachment reports code 6.
            itemHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemHolder.getAdapterPosition(), 5, "");
                    }
                }
            });

            itemHolder.fileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemHolder.getAdapterPosition(), 6, "");
                    }
                }
            });

            // The avatar and the user name both report 9981, so either opens the same action.
            itemHolder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemHolder.getAdapterPosition(), 9981, "");
                    }
                }
            });

            itemHolder.userNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemHolder.getAdapterPosition(), 9981, "");
                    }
                }
            });

            // The share section reports code 74.
            itemHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemHolder.getAdapterPosition(), 74, "");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return postList.size();
    }

    /**
     * The id is the position itself, so an item's id changes whenever items before it are inserted
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A holder for row_progbar with no fields, because loading rows are never bound.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Looks up every view once and applies settings that are the same for all rows, so bind only
     * has to set per-post content.
     */
    final class ItemViewHolder extends RecyclerView.ViewHolder {
        // View
        final ImageView userImage;
        final ImageView moreImage;
        final ImageView groupRelationImage;
        final ImageView likeImage;
        final ImageView commentImage;
        final ImageView shareImage;

        // TextView
        final TextView userNameText;
        final TextView cityText;
        final TextView postDateText;
        final TextView likeCountText;
        final TextView commentCountText;
        final TextView viewCountText;

        // LinearLayout
        final LinearLayout likeLayout;
        final LinearLayout commentLayout;
        final LinearLayout viewCountLayout;
        final LinearLayout shareLayout;

        // For Like-Hash
        final HashtagView hashtagView;

        // For File Download
        final ImageView fileIcon;
        final TextView fileNameText;

        // For Main Image
        final ImageView mainImage;

        // For Details
        final TextView titleText;
        final HtmlTextView descText;

        /**
         * Shown or hidden per post from is_only_me in bind.
         */
        View onlyYouView;
        TextView onlyYouText;

        // for Like + hash
        final View keyHashView;

        // for File view
        final View fileView;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Cast From ImageView
            userImage = itemView.findViewById(R.id.imgUser);
            moreImage = itemView.findViewById(R.id.imgMore);
            groupRelationImage = itemView.findViewById(R.id.imgForGroupRelation);
            likeImage = itemView.findViewById(R.id.imgLike);
            commentImage = itemView.findViewById(R.id.imgComment);
            shareImage = itemView.findViewById(R.id.imgViewShare);

            // Cast From TextView
            userNameText = itemView.findViewById(R.id.txtUserName);
            cityText = itemView.findViewById(R.id.txtCityState);
            postDateText = itemView.findViewById(R.id.txtPostDate);
            likeCountText = itemView.findViewById(R.id.txtLike);
            commentCountText = itemView.findViewById(R.id.txtComment);
            viewCountText = itemView.findViewById(R.id.txtViewCount);

            // For Layout
            likeLayout = itemView.findViewById(R.id.linearLike);
            commentLayout = itemView.findViewById(R.id.linearComment);
            viewCountLayout = itemView.findViewById(R.id.linearViewCount);
            shareLayout = itemView.findViewById(R.id.linearShare);

            // For Like-Hash
            hashtagView = itemView.findViewById(R.id.hashtags1);

            // For File Download
            fileIcon = itemView.findViewById(R.id.imgFileIcon);
            fileNameText = itemView.findViewById(R.id.txtFileName);

            // For Main Image
            mainImage = itemView.findViewById(R.id.imgMainImage);

            // For Details
            titleText = itemView.findViewById(R.id.txtTile);
            descText = itemView.findViewById(R.id.txtDesc);

            keyHashView = itemView.findViewById(R.id.viewKeyHsh);

            fileView = itemView.findViewById(R.id.viewFile);

            onlyYouView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouText = itemView.findViewById(R.id.txtOnlyYouCanSee);

            // The badge text is the same for every row, so it is set once here from language entry
            // 282.
            onlyYouText.setText(Appconstant.localLanguageList.get(282, ""));

            // A flag of 0 hides its section, and any other value leaves the layout's default
            // visibility. Bind never resets these views, so the choice holds for the life of the
            // holder.
            if (localDetails.getIs_like_allow() == 0) {
                likeLayout.setVisibility(View.GONE);
            }
            if (localDetails.getIs_comment_allow() == 0) {
                commentLayout.setVisibility(View.GONE);
            }
            if (localDetails.getIs_view_allow() == 0) {
                viewCountLayout.setVisibility(View.GONE);
            }
            if (localDetails.getIs_share_allow() == 0) {
                shareLayout.setVisibility(View.GONE);
            }


            // The short view hides the avatar, the group-relation icon and the city when the
            // holder is created.
            if (displayMode == 1) {
                // short view
                userImage.setVisibility(View.GONE);
                groupRelationImage.setVisibility(View.GONE);
                cityText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The position comes from getAdapterPosition at tap time and may be NO_POSITION for every
     * handler except like. The type codes are: 0 row or description, 1 like, 2 like count, 3
     * comment, 4 more, 5 view count, 6 file, 74 share, 5587 hashtag, 8956 group relation, and 9981
     * user. The string is non-empty only for hashtag taps.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int type, String s);
    }
}
