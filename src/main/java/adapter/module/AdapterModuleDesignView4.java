/*
 * Binds a list of module posts into RecyclerView rows: each null entry becomes a progress row and
 * every other entry becomes a full post card. The owner builds the adapter with an Activity, the
 * shared post list, local settings and a display mode, then registers one OnItemClickListener.
 * Every tap inside a card goes to that listener as an adapter position, an integer action code and
 * an extra string. The card holder hides whole sections once, at creation, based on the settings
 * and the mode. Only the like button changes the shared list itself before it notifies the
 * listener.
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
 * Row type 0 is a progress row and row type 1 is a post card. The two types are told apart only by
 * whether the list entry is null.
 */
public class AdapterModuleDesignView4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the Activity passed to the constructor. It is used for image loading, animations,
     * string resources, the network check and the hashtag transition.
     */
    final Context context;
    /**
     * The empty list here is replaced in the constructor by the caller's own list reference. The
     * caller and the like toggle therefore read and write the same list.
     */
    List<DesignViewModel3.ModulePostList> items = new ArrayList<>();
    /**
     * Stays null until setOnItemClickListener is called. Every click handler checks for null, so
     * taps are ignored until a listener is set.
     */
    OnItemClickListener itemClickListener;
    /**
     * Supplies the allow flags that ModuleViewHolder reads once per card to hide the like,
     * comment, view and share sections.
     */
    private DataLocalForStoreModuleAndFeedDetails localData;
    /**
     * Mode 1 hides the author image, the relation image and the city. Every other value leaves
     * them visible.
     */
    private int displayMode = 0;

    /**
     * The list is stored, not copied. If the caller adds or removes entries, it must call the
     * matching notify methods itself.
     */
    public AdapterModuleDesignView4(Activity context, List<DesignViewModel3.ModulePostList> items,
                                    DataLocalForStoreModuleAndFeedDetails localData,int displayMode) {
        /******************* Get current Activity reference **********************/

        this.context = context;

        /*********** Set item list ********/
        this.items = items;

        /*************DisplayMode************/
        this.displayMode = displayMode;

        /********************************* Set Local Data ********************************/
        this.localData = localData;

    }

    /**
     * Replaces any earlier listener. Handlers read the field when the tap happens, so cards that
     * are already bound pick up the new listener.
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }


    // Returns total number of items
    @Override
    public int getItemCount() {
        // Counts null progress entries as well, so a trailing null adds one loading row.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is how a caller asks for a loading row. For example, a list of three posts
        // plus a null shows three cards and then a spinner.
        return items.get(position) == null ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes whenever entries before it are
        // inserted or removed.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View Holder Object to contain inflated xml file
        RecyclerView.ViewHolder viewHolder = null;

        // Only types 0 and 1 come from getItemViewType, so one of these two cases always sets the
        // holder.
        switch (viewType) {
            case 0:
                View viewForProgress = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                viewHolder = new ProgressViewHolder(viewForProgress);
                break;
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_4, parent, false);
                viewHolder = new ModuleViewHolder(view);
                break;
        }

        // Returned without its own null check, on the basis that viewType is always 0 or 1.
        return viewHolder;

    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's type rather than re-reading the list, so the cast to ModuleViewHolder
        // below matches the layout that was inflated.
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case 0:
                break;

            case 1:
                // Get post data model
                final DesignViewModel3.ModulePostList list = items.get(position);
                final ModuleViewHolder moduleHolder = (ModuleViewHolder) holder;

                        /********************* Title Text & Description ********************/
                moduleHolder.titleText.setText(list.getTitle().trim());
                // HTML descriptions are rendered through HtmlTextView.setHtml. Plain text is set
                // directly, so markup is never shown as raw tags.
                if (DetectHtml.isHtml(list.getText_one().trim())) {
                    moduleHolder.descriptionText.setHtml(list.getText_one().trim());
                } else {
                    moduleHolder.descriptionText.setText(list.getText_one().trim());
                }

                        /********************** Main Image  *********************/
                if (!list.getImg_url().trim().isEmpty()) {
                    // A non-blank image URL shows the image. Glide uses the default post drawable
                    // while loading, on error and for a null model.
                    moduleHolder.mainImage.setVisibility(View.VISIBLE);
                    GlideApp.with(context).load(list.getImg_url().trim())
                            .placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post)
                            .into(moduleHolder.mainImage);

                } else {
                    // GONE rather than INVISIBLE, so a post without an image takes no space.
                    // Recycled rows are reset here as well.
                    moduleHolder.mainImage.setVisibility(View.GONE);
                }

                        /*********************File Url ********************/
                if (list.getFile_url().isEmpty()) {
                    // An empty file URL hides the whole attachment row.
                    moduleHolder.fileView.setVisibility(View.GONE);
                } else {
                    moduleHolder.fileView.setVisibility(View.VISIBLE);
                    // Keeps the text after the last slash. For example, "a/b/report.pdf" gives
                    // "report.pdf", and a URL with no slash gives lastIndexOf -1 + 1 = 0, so the
                    // full string is kept.
                    String fileName = list.getFile_url()
                            .substring(list.getFile_url()
                                    .lastIndexOf('/') + 1);
                    moduleHolder.fileNameText.setText(fileName);

                    // Matching ignores case, so ".PDF" also gets the PDF icon. Both ".xlsx" and
                    // ".xls" map to the same spreadsheet icon, and any unlisted ending falls back
                    // to the common file icon.
                    if (list.getFile_url().toLowerCase().endsWith(".doc")) {
                        moduleHolder.fileIcon.setImageResource(R.drawable.file_doc);
                    } else if (list.getFile_url().toLowerCase().endsWith(".jpg")) {
                        moduleHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                    } else if (list.getFile_url().toLowerCase().endsWith(".pdf")) {
                        moduleHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                    } else if (list.getFile_url().toLowerCase().endsWith(".ppt")) {
                        moduleHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                    } else if (list.getFile_url().toLowerCase().endsWith(".txt")) {
                        moduleHolder.fileIcon.setImageResource(R.drawable.file_txt);
                    } else if (list.getFile_url().toLowerCase().endsWith(".xlsx")) {
                        moduleHolder.fileIcon.setImageResource(R.drawable.file_xls);
                    } else if (list.getFile_url().toLowerCase().endsWith(".xls")) {
                        moduleHolder.fileIcon.setImageResource(R.drawable.file_xls);
                    } else {
                        moduleHolder.fileIcon.setImageResource(R.drawable.file_common);
                    }
                }

                        /********************* User Name & pic  ***************/
                moduleHolder.userNameText.setText(list.getUserName().trim());

                // The author image always goes through Glide. Failures and null models show the
                // default user icon.
                GlideApp.with(context)
                        .load(list.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(moduleHolder.userImage);

                        /***************************** City ****************************/
                if (displayMode != 1 && !list.getUserCity().equalsIgnoreCase("")) {
                    // The city is shown only outside mode 1 and only when it is non-empty. This
                    // matches the holder, which already hides it in mode 1.
                    moduleHolder.cityText.setVisibility(View.VISIBLE);
                    moduleHolder.cityText.setText(list.getUserCity().trim());
                } else {
                    moduleHolder.cityText.setVisibility(View.GONE);
                }

                        /******************** Post Date ****************************/
                if (list.getUpdatedUnixDate() != 0 && list.getUpdatedUnixDate() != list.getCreatedUnixDate()) {
                    // The updated time is used only when it is set and differs from the created
                    // time, and a localized suffix (text key 1178) is then appended. For example,
                    // created 1000 and updated 0 shows the created time, while updated 2000 shows
                    // the updated time plus the suffix.
                    String dateText = Utils.fetchRelativeDateTime(list.getUpdatedUnixDate());
                    moduleHolder.postDateText.setText(dateText + Appconstant.localLanguageList.get(1178, ""));
                } else {
                    String dateText = Utils.fetchRelativeDateTime(list.getCreatedUnixDate());
                    moduleHolder.postDateText.setText(dateText);
                }

                        /******************** Is Only Me Visible ****************************/
                if (list.getIs_only_me() == 1) {
                    // A flag of 1 shows the private-post banner. Any other value hides it, which
                    // also resets recycled rows.
                    moduleHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
                } else {
                    moduleHolder.onlyYouCanSeeView.setVisibility(View.GONE);
                }

                        /********************* Like and comment ********************/
                if (list.getIsYouLiked() == 1) {
                            /*If you liked the post*/
                    moduleHolder.likeButton.setImageResource(R.drawable.img_feed_like_selected);
                } else {
                            /*If you have not liked the post*/
                    moduleHolder.likeButton.setImageResource(R.drawable.img_feed_like_normal);
                }

                // These comment icon settings are repeated by the count block below, which sets
                // the same drawables again.
                if (list.getIsYouCommented() == 1) {
                            /*If you commented the post*/
                    moduleHolder.commentButton.setImageResource(R.drawable.img_feed_comment_selected);
                } else {
                            /*If you have not commented the post*/
                    moduleHolder.commentButton.setImageResource(R.drawable.img_feed_comment_normal);
                }

                        /********************* Like and comment Count ********************/
                if (list.getIsYouLiked() == 1) {
                    // When the viewer liked the post and the count is exactly 1, localized text
                    // key 1100 replaces the number. Otherwise the plain count is shown, for
                    // example "5".
                    if (list.getLikeCount() == 1) {
                        moduleHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                    } else {
                        moduleHolder.likeCountText.setText(String.valueOf(list.getLikeCount()));
                    }
                    moduleHolder.likeButton.setImageResource(R.drawable.img_feed_like_selected);
                } else {
                    moduleHolder.likeCountText.setText(String.valueOf(list.getLikeCount()));
                    moduleHolder.likeButton.setImageResource(R.drawable.img_feed_like_normal);
                }

                // Comment counts follow the same rule as likes, with text key 1101 used when the
                // viewer is the only commenter.
                if (list.getIsYouCommented() == 1) {
                    if (list.getCommentCount() == 1) {
                        moduleHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                    } else {
                        moduleHolder.commentCountText.setText(String.valueOf(list.getCommentCount()));
                    }
                    moduleHolder.commentButton.setImageResource(R.drawable.img_feed_comment_selected);
                } else {
                    moduleHolder.commentCountText.setText(String.valueOf(list.getCommentCount()));
                    moduleHolder.commentButton.setImageResource(R.drawable.img_feed_comment_normal);
                }

                        /*************View Count ****************/
                String viewCount = String.valueOf(list.getVisitCount());
                // Formats the visit count through the str_count string resource instead of showing
                // the bare number.
                moduleHolder.viewCountText.setText(context.getString(R.string.str_count, viewCount));

                        /*************SET KEY HASH ****************/
                List<SimleHashTagModel> hashtagsList = Utils.parseHashtags(list.getKeyhash(), "");

                // Builds tags from the post's keyhash with an empty second argument. An empty
                // result hides the whole tag area.
                if (hashtagsList.size() == 0) {
                    moduleHolder.keyHashView.setVisibility(View.GONE);
                } else {
                    moduleHolder.keyHashView.setVisibility(View.VISIBLE);
                    // Old listeners are dropped before new data is set, so a recycled card does
                    // not keep firing for the previous post's tags.
                    moduleHolder.hashtagView.removeListeners();
                    // The transform shows each tag's title as a plain SpannableString with no
                    // extra styling.
                    moduleHolder.hashtagView.setData(hashtagsList, new HashtagView.DataTransform<SimleHashTagModel>() {
                        @Override
                        public CharSequence prepare(SimleHashTagModel item) {
                            String label = item.getTitle();
                            return new SpannableString(label);
                        }
                    });

                }

                        /*************Set On Item Click Listener ****************/
                moduleHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener<SimleHashTagModel>() {
                    // A tap on a tag sends code 5587, with the tag id and title joined by a comma
                    // as the extra. For example, id 12 and title "news" give "12,news".
                    @Override
                    public void onItemClicked(SimleHashTagModel item) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(moduleHolder.getAdapterPosition(), 5587, item.getId() + "," + item.getTitle());
                        }
                        // Plays the Bungee split transition on the Activity even when no listener
                        // is set.
                        Bungee.split(context);

                    }
                });


                        /************* Set On Click Listener ****************/
                moduleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the card body sends code 0. The description below sends the
                        // same code, because HtmlTextView would otherwise take the tap itself.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(moduleHolder.getAdapterPosition(), 0, "");
                        }
                    }
                });


                        /************* Desc Text Set On Click Listener ****************/
                moduleHolder.descriptionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(moduleHolder.getAdapterPosition(), 0, "");
                        }
                    }
                });

                        /************* Setting Click of Like Button ****************/
                moduleHolder.likeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Exits without animating or changing anything when there is no listener,
                        // no network, or the holder is no longer attached to a position.
                        if (itemClickListener == null || !Utils.isNetworkAvailable(context)
                                || moduleHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Loads the bounce animation and drives it with MyBounceInterpolator
                        // before the state change is applied.
                        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        moduleHolder.likeButton.startAnimation(myAnim);

                        /*If you have liked the post before*/
                        if (items.get(moduleHolder.getAdapterPosition()).getIsYouLiked() == 1) {
                            // Un-like path: the flag is cleared and the count drops by one in the
                            // shared list. For example, flag 1 with count 5 becomes flag 0 with
                            // count 4, the normal icon and the text "4".
                            items.get(moduleHolder.getAdapterPosition()).setIsYouLiked(0);
                            items.get(moduleHolder.getAdapterPosition()).setLikeCount(items.get(moduleHolder.getAdapterPosition()).getLikeCount() - 1);

                            moduleHolder.likeButton.setImageResource(R.drawable.img_feed_like_normal);
                            moduleHolder.likeCountText.setText(String.valueOf(items.get(moduleHolder.getAdapterPosition()).getLikeCount()));

                        } else {
                            /*If you have not liked the post before*/

                            items.get(moduleHolder.getAdapterPosition()).setIsYouLiked(1);
                            // Like path: the flag is set and the count rises by one. For example,
                            // a count of 0 becomes 1 and shows localized text key 1100 instead of
                            // the number.
                            items.get(moduleHolder.getAdapterPosition()).setLikeCount(items.get(moduleHolder.getAdapterPosition()).getLikeCount() + 1);


                            moduleHolder.likeButton.setImageResource(R.drawable.img_feed_like_selected);
                            // Re-reads the updated count from the list, so the "only you" text is
                            // shown exactly when this like makes the count 1.
                            if (items.get(moduleHolder.getAdapterPosition()).getLikeCount() == 1) {
                                moduleHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                moduleHolder.likeCountText.setText(String.valueOf(list.getLikeCount()));
                            }

                        }

                        // The listener is notified with code 1 only after the list is updated, so
                        // it sees the new like flag and count when it handles the tap.
                        itemClickListener.onItemClick(moduleHolder.getAdapterPosition(), 1, "");

                    }
                });


                        /************* Setting Like Count Text Click ****************/
                moduleHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // A tap on the like count text sends code 2. This is separate from the
                            // like button, which sends code 1.
                            itemClickListener.onItemClick(moduleHolder.getAdapterPosition(), 2, "");
                        }

                    }
                });


                        /************* Setting Click of Comment Button ****************/
                moduleHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The comment layout sends code 3. When comments are not allowed, the
                            // holder has already hidden this layout.
                            itemClickListener.onItemClick(moduleHolder.getAdapterPosition(), 3, "");
                        }

                    }
                });


                        /************* More Show Button ****************/
                moduleHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The more button sends code 4 with an empty extra.
                            itemClickListener.onItemClick(moduleHolder.getAdapterPosition(), 4, "");
                        }

                    }
                });

                        /************* Set View Count Click Listener ****************/
                moduleHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The view count area sends code 5.
                            itemClickListener.onItemClick(moduleHolder.getAdapterPosition(), 5, "");
                        }

                    }
                });

                        /************* File On Click ****************/
                moduleHolder.fileView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The attachment row sends code 6. It can be tapped only while the row
                            // is visible, which means only when the file URL is non-empty.
                            itemClickListener.onItemClick(moduleHolder.getAdapterPosition(), 6, "");
                        }

                    }
                });
                        /************* User Image Click ****************/
                moduleHolder.userImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The author image and the author name both send code 9981, so the
                            // listener cannot tell which of the two was tapped.
                            itemClickListener.onItemClick(moduleHolder.getAdapterPosition(), 9981,
                                    "");
                        }

                    }
                });
                        /************* User Name Text Click ****************/
                moduleHolder.userNameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // Uses the same code as the author image above.
                            itemClickListener.onItemClick(moduleHolder.getAdapterPosition(), 9981, "");
                        }
                    }
                });
                        /************* Image Relation Click ****************/
                moduleHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // Reads the position from the outer holder parameter, which is the
                            // same object as moduleHolder. The relation image sends code 8956.
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                        }
                    }
                });

                        /************* Share Layout Click ****************/
                moduleHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The share layout sends code 74.
                            itemClickListener.onItemClick(moduleHolder.getAdapterPosition(), 74, "");
                        }
                    }
                });


        }

    }

    /**
     * position is the holder's adapter position at the moment of the tap. viewType is the action
     * code chosen by the handler, not a RecyclerView view type. extra is empty except for hashtag
     * taps.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int viewType, String extra);
    }


    // Inner class to initialize the views of rows
    final class ModuleViewHolder extends RecyclerView.ViewHolder {

        /**
         * shareButton, the rich link views and urlPreviewView are looked up here, but the bind
         * code does not touch them.
         */
        final ImageView userImage, groupRelationImage, moreButton, likeButton, commentButton, shareButton;
        final TextView userNameText, cityText, postDateText, likeCountText, commentCountText, viewCountText;
        final HashtagView hashtagView;
        final LinearLayout likeLayout, commentLayout, viewCountLayout, shareLayout;
        final ImageView richLinkImage;
        final TextView richLinkTitle, richLinkDescription;
        /**
         * Shown or hidden on every bind, depending on whether the post has a file URL.
         */
        View fileView;
        ImageView fileIcon;
        TextView fileNameText;
        final View keyHashView, urlPreviewView;
        final ImageView mainImage;
        final TextView titleText;
        final HtmlTextView descriptionText;
        View onlyYouCanSeeView;
        TextView onlyYouCanSeeText;


        /**
         * An inner (non-static) class, so it reads the adapter's localData and displayMode when
         * each card is created.
         */
        ModuleViewHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.imgUser);
            groupRelationImage = itemView.findViewById(R.id.imgForGroupRelation);
            moreButton = itemView.findViewById(R.id.imgMore);
            likeButton = itemView.findViewById(R.id.imgLike);
            commentButton = itemView.findViewById(R.id.imgComment);
            shareButton = itemView.findViewById(R.id.imgViewShare);
            userNameText = itemView.findViewById(R.id.txtUserName);
            cityText = itemView.findViewById(R.id.txtCityState);
            postDateText = itemView.findViewById(R.id.txtPostDate);
            likeCountText = itemView.findViewById(R.id.txtLike);
            commentCountText = itemView.findViewById(R.id.txtComment);
            viewCountText = itemView.findViewById(R.id.txtViewCount);

            likeLayout = itemView.findViewById(R.id.linearLike);
            commentLayout = itemView.findViewById(R.id.linearComment);
            viewCountLayout = itemView.findViewById(R.id.linearViewCount);
            shareLayout = itemView.findViewById(R.id.linearShare);

            hashtagView = itemView.findViewById(R.id.hashtags1);
            richLinkImage = itemView.findViewById(R.id.rich_link_image);
            richLinkTitle = itemView.findViewById(R.id.rich_link_title);
            richLinkDescription = itemView.findViewById(R.id.rich_link_desp);
            fileView = itemView.findViewById(R.id.viewFile);
            fileIcon = itemView.findViewById(R.id.imgFileIcon);
            fileNameText = itemView.findViewById(R.id.txtFileName);

            keyHashView = itemView.findViewById(R.id.viewKeyHsh);
            urlPreviewView = itemView.findViewById(R.id.viewUrlPreview);
            mainImage = itemView.findViewById(R.id.imgMainImage);
            titleText = itemView.findViewById(R.id.txtTitle);
            descriptionText = itemView.findViewById(R.id.txtDesc);
            onlyYouCanSeeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = itemView.findViewById(R.id.txtOnlyYouCanSee);
            // The private-post label text is set once per holder from localized text key 282.
            // Binding only toggles the banner's visibility.
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));

            /*SETTINGS* Like*/
            if (localData.getIs_like_allow() == 0) {
                // Sections hidden here are never shown again by onBindViewHolder. This holds
                // because the settings are fixed for the life of the adapter.
                likeLayout.setVisibility(View.GONE);
            }
            /*Comment*/
            if (localData.getIs_comment_allow() == 0) {
                commentLayout.setVisibility(View.GONE);
            }
            /*View*/
            if (localData.getIs_view_allow() == 0) {
                viewCountLayout.setVisibility(View.GONE);
            }
            /*Share*/
            if (localData.getIs_share_allow() == 0) {
                shareLayout.setVisibility(View.GONE);
            }

            /*DISPLAY MODE*/
            if (displayMode == 1) {
                // Mode 1 hides these views for good. onBindViewHolder never re-shows the author
                // image or the relation image, and it keeps the city hidden in this mode.
                userImage.setVisibility(View.GONE);
                groupRelationImage.setVisibility(View.GONE);
                cityText.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Holds the inflated row_progbar layout for null entries. Binding does nothing for this type.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View itemView) {
            super(itemView);

        }
    }
}
