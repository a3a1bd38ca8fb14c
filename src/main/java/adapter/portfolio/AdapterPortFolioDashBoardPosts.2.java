package adapter.portfolio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.UrlPreviewer;

import java.util.ArrayList;
import java.util.List;
import model.portfolio.DataPortfolioDashBoardFeed;

import util.Appconstant;
import util.DetectHtml;
import util.Utils;
import youtubeview.models.ImageLoader;

/**
 * Adapter for the portfolio dashboard feed, rendering posts through many holder types. Clicks
 * reach itemClickListener as (position, int code, extra string), and nothing is reported while the
 * listener is null.
 */
public class AdapterPortFolioDashBoardPosts
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This may be null. Every click handler checks it and ignores the click when it is unset.
     */
    OnItemClickListener itemClickListener;
    List<DataPortfolioDashBoardFeed.PortfolioPostList> posts = new ArrayList<>();
    final Context context;
    /**
     * The filter starts empty, so the write prompt stays hidden until the filter is "admin".
     */
    private String filterText = "";
    /**
     * Link previews fetched so far, keyed by feed id or data id depending on row type. Only
     * preview callbacks fill it, and nothing here removes entries. While it is empty, every
     * eligible row starts a fetch.
     */
    final SparseArray<LinkModel> linkPreviews = new SparseArray<>();
    /**
     * Image loader for the youtubeview package. It fetches through Glide and center-crops into the
     * target view.
     */
    ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView imageView, @NonNull String imageUrl, int dpWidth, int dpHeight) {
            GlideApp.with(imageView.getContext()).load(imageUrl).override(dpHeight, dpWidth).centerCrop().into(imageView);
        }
    };

    /**
     * Holder with no bound views. No branch of onBindViewHolder handles it, so its row shows only
     * its layout.
     */
    static final class BlankHolder extends RecyclerView.ViewHolder {

        BlankHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Like BlankHolder, this holder has no views or binding.
     */
    final class BlankHolder2 extends RecyclerView.ViewHolder {

        BlankHolder2(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for an empty row. It has no views and no binding.
     */
    final class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Prompt row whose label is set once at creation, since the label does not depend on the post.
     * Its visibility depends on the current filter.
     */
    final class WriteSomethingViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout writeSomethingLayout;
        TextView writeSomethingText;

        WriteSomethingViewHolder(View itemView) {
            super(itemView);
            this.writeSomethingLayout = (RelativeLayout) itemView.findViewById(R.id.relativeWriteSomethingHere);
            this.writeSomethingText = (TextView) itemView.findViewById(R.id.txtWriteSomething);
            // The label comes from the localized list with an empty default, so a missing key
            // leaves the text blank.
            this.writeSomethingText.setText(Appconstant.localLanguageList.get(1116, ""));
        }
    }

    /**
     * Guide banner row. Its image is reloaded on every bind and its tap reports a fixed code.
     */
    final class GuideViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout guideLayout;
        private ImageView guideImage;

        GuideViewHolder(View itemView) {
            super(itemView);
            this.guideLayout = (RelativeLayout) itemView.findViewById(R.id.relativeGuideHere);
            this.guideImage = (ImageView) itemView.findViewById(R.id.imgGuideImage);
        }
    }

    /**
     * Binds one row by holder type. Each branch fills text, media, counters and visibility from
     * the post, then installs click listeners that report (position, code, extra).
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Row data is looked up by the holder's adapter position, the same position the click
        // handlers read when they fire.
        final DataPortfolioDashBoardFeed.PortfolioPostList data = posts.get(holder.getAdapterPosition());
        // The first matching instanceof branch binds the row. A holder that is an instance of
        // several listed types is bound by the earliest branch only.
        if (holder instanceof ActionViewHolder) {
            final ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
            if (data.getFile_url().isEmpty()) {
                ((ActionViewHolder) holder).fileLayout.setVisibility(View.GONE);
            } else {
                actionViewHolder.fileLayout.setVisibility(View.VISIBLE);
                // Character 47 is '/', so this keeps the last path segment: "a/docs/plan.pdf"
                // gives "plan.pdf". A URL with no '/' yields the whole string, because lastIndexOf
                // returns -1 and the substring starts at 0.
                String fileName = data.getFile_url().substring(data.getFile_url().lastIndexOf(47) + 1);
                ((ActionViewHolder) holder).fileNameText.setText(fileName);
                // The extension is matched on the lower-cased URL, so ".PDF" and ".pdf" get the
                // same icon. Anything unmatched, such as ".docx" or ".pptx", falls through to the
                // common icon.
                if (data.getFile_url().toLowerCase().endsWith(".doc")) {
                    actionViewHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (data.getFile_url().toLowerCase().endsWith(".jpg")) {
                    actionViewHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (data.getFile_url().toLowerCase().endsWith(".pdf")) {
                    actionViewHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (data.getFile_url().toLowerCase().endsWith(".ppt")) {
                    actionViewHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (data.getFile_url().toLowerCase().endsWith(".txt")) {
                    actionViewHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (data.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    // ".xlsx" and ".xls" both map to the spreadsheet icon. Neither suffix matches
                    // the other, so their order does not change the result.
                    actionViewHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (data.getFile_url().toLowerCase().endsWith(".xls")) {
                    actionViewHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    actionViewHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }
            // The caption shows only when it is non-blank after trimming. Whitespace-only text
            // hides it.
            if (!data.getText_one().trim().equalsIgnoreCase("")) {
                actionViewHolder.captionText.setVisibility(View.VISIBLE);
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the post's font size is applied in
                // scaled pixels and follows the device font scale.
                actionViewHolder.captionText.setTextSize(2, (float) data.getFontSize().intValue());
                // HTML detection runs on the trimmed text, but the untrimmed text is what gets
                // rendered.
                if (DetectHtml.isHtml(data.getText_one().trim())) {
                    actionViewHolder.captionText.setHtml(data.getText_one());
                } else {
                    actionViewHolder.captionText.setText(data.getText_one());
                }
            } else {
                actionViewHolder.captionText.setVisibility(View.GONE);
            }
            // Holders are recycled, so every media and link view is hidden first. Without this,
            // views left visible by an earlier post would show on this one. The branches below
            // turn back on only what this post needs.
            actionViewHolder.linkPreviewLayout.setVisibility(View.GONE);
            actionViewHolder.urlText.setVisibility(View.GONE);
            actionViewHolder.mediaLayout.setVisibility(View.GONE);
            actionViewHolder.mediaExtraLayout.setVisibility(View.GONE);
            // An uploaded image takes precedence over the URL. The URL is then shown only as plain
            // text, never as a preview card or video thumbnail.
            if (!data.getImg_url().isEmpty()) {
                actionViewHolder.mediaLayout.setVisibility(View.VISIBLE);
                actionViewHolder.postImage.setVisibility(View.VISIBLE);
                actionViewHolder.playButton.setVisibility(View.GONE);
                actionViewHolder.videoOverlay.setVisibility(View.GONE);
                actionViewHolder.mediaExtraLayout.setVisibility(View.GONE);
                // Glide shows the bundled default while loading, on failure and for a null
                // address, so the image slot is never left blank.
                GlideApp.with(context).load(data.getImg_url().trim()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(actionViewHolder.postImage);
                if (!data.getUrl().equalsIgnoreCase("")) {
                    actionViewHolder.urlText.setVisibility(View.VISIBLE);
                    actionViewHolder.urlText.setText(data.getUrl());
                } else {
                    actionViewHolder.urlText.setVisibility(View.GONE);
                }
            } else if (!data.getUrl().equalsIgnoreCase("")) {
                // YouTube links get a thumbnail with the overlay and play button instead of a link
                // preview card.
                if (Utils.getYoutubeUrlValidation(data.getUrl())) {
                    actionViewHolder.linkPreviewLayout.setVisibility(View.GONE);
                    actionViewHolder.mediaLayout.setVisibility(View.VISIBLE);
                    actionViewHolder.postImage.setVisibility(View.VISIBLE);
                    actionViewHolder.videoOverlay.setVisibility(View.VISIBLE);
                    actionViewHolder.playButton.setVisibility(View.VISIBLE);
                    // The thumbnail address is built from the video id extracted from the post
                    // URL.
                    String getUrlImage = "http://img.youtube.com/vi/" + Utils.extractYTId(data.getUrl()) + "/0.jpg";
                    GlideApp.with(context).load(getUrlImage).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(actionViewHolder.postImage);
                } else {
                    actionViewHolder.mediaLayout.setVisibility(View.GONE);
                    actionViewHolder.postImage.setVisibility(View.GONE);
                    actionViewHolder.videoOverlay.setVisibility(View.GONE);
                    actionViewHolder.playButton.setVisibility(View.GONE);
                    // A URL that is neither YouTube nor accepted by URLUtil shows no link UI at
                    // all, since every link view was hidden above.
                    if (URLUtil.isValidUrl(data.getUrl())) {
                        actionViewHolder.linkPreviewLayout.setVisibility(View.VISIBLE);
                        actionViewHolder.urlText.setVisibility(View.GONE);
                        // Nothing cached yet: load the preview; otherwise use the cached one for this feed
                        if (linkPreviews.size() == 0) {
                            actionViewHolder.linkTitleText.setText("");
                            actionViewHolder.linkDescText.setText("");
                            actionViewHolder.linkImage.setImageResource(R.drawable.img_default_post);
                            // The preview arrives later through this callback. It is stored under
                            // the feed id, so the next bind of this row reads it from the cache
                            // instead of fetching again.
                            new UrlPreviewer(link -> {
                                linkPreviews.put(data.getFeedId().intValue(), link);
                                // A position of -1 means the holder is no longer bound to a row,
                                // so no refresh is requested. The preview still stays cached for
                                // when the row is bound again.
                                if (holder.getAdapterPosition() != -1) {
                                    // The row is rebound with the "loadPreview" payload, and that
                                    // pass takes the cached branch because the cache is no longer
                                    // empty.
                                    notifyItemChanged(holder.getAdapterPosition(), "loadPreview");
                                }
                            }).getPreview(data.getUrl());
                        } else {
                            // A row whose feed id has no entry yet drops to the else branch and
                            // starts its own fetch, so each feed id keeps fetching until a result
                            // is stored for it.
                            LinkModel model = linkPreviews.get(data.getFeedId().intValue());
                            if (model != null) {
                                actionViewHolder.linkTitleText.setText(model.getTitle());
                                actionViewHolder.linkDescText.setText(model.getDesc());
                                if (!model.getImg().isEmpty()) {
                                    GlideApp.with(context).load(model.getImg()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(actionViewHolder.linkImage);
                                }
                            } else {
                                actionViewHolder.linkTitleText.setText("");
                                actionViewHolder.linkDescText.setText("");
                                actionViewHolder.linkImage.setImageResource(R.drawable.img_default_post);
                                new UrlPreviewer(link -> {
                                    linkPreviews.put(data.getFeedId().intValue(), link);
                                    if (holder.getAdapterPosition() != -1) {
                                        notifyItemChanged(holder.getAdapterPosition(), "loadPreview");
                                    }
                                }).getPreview(data.getUrl());
                            }
                        }
                    }
                }
            }
            // Every listener is reassigned on each bind. A recycled holder therefore never keeps
            // callbacks that close over a previous post's data.
            actionViewHolder.linkPreviewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The "amp;" text is removed before opening, so "a?x=1&amp;y=2" becomes
                    // "a?x=1&y=2". Every occurrence in the URL is removed, not only the first.
                    Utils.openUrlOnChrome(data.getUrl().replace("amp;", ""), context);
                }
            });
            actionViewHolder.fileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null) {
                        // The file area reports code 4 with an empty string. The position is read
                        // when the click happens, not captured at bind, so it stays current after
                        // rows move.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                    }
                }
            });
            // These flags are Integer values where 1 turns the item on. Any other value, including
            // 0, hides it.
            if (data.getIsHighPriority().intValue() == 1) {
                actionViewHolder.highPriorityText.setVisibility(View.VISIBLE);
                actionViewHolder.highPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
            } else {
                actionViewHolder.highPriorityText.setVisibility(View.GONE);
            }
            // The text-only layout appears only when the post has neither an image nor a URL.
            // These checks do not trim, so a whitespace-only value still counts as present.
            if (data.getImg_url().isEmpty() && data.getUrl().isEmpty()) {
                actionViewHolder.textOnlyLayout.setVisibility(View.VISIBLE);
            } else {
                actionViewHolder.textOnlyLayout.setVisibility(View.GONE);
            }
            actionViewHolder.userNameText.setText(data.getUserName().trim());
            String datetime;
            // The edit time is used only when it is non-zero and differs from the creation time.
            // For example, created 1000 and updated 1000 shows the creation time alone, while
            // updated 2000 shows that time followed by a localized suffix.
            if (data.getUpdatedUnixDate() == 0 || data.getUpdatedUnixDate() == ((long) data.getCreatedUnixDate().intValue())) {
                datetime = Utils.fetchRelativeDateTime(data.getCreatedUnixDate().intValue());
                actionViewHolder.dateText.setText(datetime);
            } else {
                datetime = Utils.fetchRelativeDateTime(data.getUpdatedUnixDate());
                actionViewHolder.dateText.setText(datetime + ((String) Appconstant.localLanguageList.get(1178, "")));
            }
            if (data.getIsOnlyMe().intValue() == 1) {
                actionViewHolder.onlyMeIcon.setVisibility(View.VISIBLE);
            } else {
                actionViewHolder.onlyMeIcon.setVisibility(View.GONE);
            }
            if (data.getIsLikeAllow().intValue() == 1) {
                actionViewHolder.likeLayout.setVisibility(View.VISIBLE);
            } else {
                actionViewHolder.likeLayout.setVisibility(View.GONE);
            }
            if (data.getIsCommentAllow().intValue() == 1) {
                actionViewHolder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                actionViewHolder.commentLayout.setVisibility(View.GONE);
            }
            if (data.getIsViewAllow().intValue() == 1) {
                actionViewHolder.viewLayout.setVisibility(View.VISIBLE);
            } else {
                actionViewHolder.viewLayout.setVisibility(View.GONE);
            }
            if (data.getIsShareAllow().intValue() == 1) {
                actionViewHolder.shareLayout.setVisibility(View.VISIBLE);
            } else {
                actionViewHolder.shareLayout.setVisibility(View.GONE);
            }
            // When the viewer liked the post and it has exactly one like, a localized string
            // replaces the count. Any other count, including 0, is shown as a number.
            if (data.getIsYouLiked().intValue() == 1) {
                if (data.getLikeCount().intValue() == 1) {
                    actionViewHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    actionViewHolder.likeCountText.setText(String.valueOf(data.getLikeCount()));
                }
                actionViewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                actionViewHolder.likeCountText.setText(String.valueOf(data.getLikeCount()));
                actionViewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }
            // Comments follow the same rule: exactly one comment by the viewer shows a localized
            // string, and any other count shows the number.
            if (data.getIsYouCommented().intValue() == 1) {
                if (data.getCommentCount().intValue() == 1) {
                    actionViewHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    actionViewHolder.commentCountText.setText(String.valueOf(data.getCommentCount()));
                }
                actionViewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                actionViewHolder.commentCountText.setText(String.valueOf(data.getCommentCount()));
                actionViewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }
            // The visit count goes through a string resource, so its formatting follows that
            // resource.
            actionViewHolder.visitCountText.setText(context.getString(R.string.str_count, data.getVisitCount()));
            actionViewHolder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        // Play reports code 1002 together with the post URL, so the handler gets
                        // the video link directly rather than looking it up by position.
                        itemClickListener.onItemClick(actionViewHolder.getAdapterPosition(), 1002, data.getUrl());
                    }
                }
            });
            actionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                    }
                }
            });
            // Like icon, like count, comments, more, views, share, user name and profile image
            // each report their own code with an empty string.
            actionViewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), (int) 6, "");
                    }
                }
            });
            actionViewHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), (int) 9, "");
                    }
                }
            });
            actionViewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                    }
                }
            });
            actionViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 7, "");
                    }
                }
            });
            actionViewHolder.viewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 9, "");
                    }
                }
            });
            actionViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                    }
                }
            });
            actionViewHolder.userNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 10, "");
                    }
                }
            });
            actionViewHolder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 12, "");
                    }
                }
            });
            actionViewHolder.linkPreviewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Utils.openUrlOnChrome(data.getUrl().replace("amp;", ""), context);
                }
            });
            // Taps on the file icon and the file name both report code 8, separate from code 4
            // sent for the surrounding file layout.
            actionViewHolder.fileIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 8, "");
                    }
                }
            });
            actionViewHolder.fileNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), (int) 8, "");
                    }
                }
            });
        } else if (holder instanceof HtmlPostHolder) {
            final HtmlPostHolder htmlPostHolder = (HtmlPostHolder) holder;
            htmlPostHolder.titleText.setText(data.getTitle().trim());
            if (DetectHtml.isHtml(data.getText_one().trim())) {
                htmlPostHolder.captionText.setHtml(data.getText_one().trim());
            } else {
                htmlPostHolder.captionText.setText(data.getText_one().trim());
            }
            if (data.getImg_url().trim().equalsIgnoreCase("")) {
                htmlPostHolder.postImage.setVisibility(View.GONE);
            } else {
                htmlPostHolder.postImage.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(data.getImg_url().trim()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(htmlPostHolder.postImage);
            }
            if (data.getFile_url().isEmpty()) {
                htmlPostHolder.fileLayout.setVisibility(View.GONE);
            } else {
                htmlPostHolder.fileLayout.setVisibility(View.VISIBLE);
                String fileName = data.getFile_url().substring(data.getFile_url().lastIndexOf(47) + 1);
                htmlPostHolder.fileNameText.setText(fileName);
                if (data.getFile_url().toLowerCase().endsWith(".doc")) {
                    htmlPostHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (data.getFile_url().toLowerCase().endsWith(".jpg")) {
                    htmlPostHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (data.getFile_url().toLowerCase().endsWith(".pdf")) {
                    htmlPostHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (data.getFile_url().toLowerCase().endsWith(".ppt")) {
                    htmlPostHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (data.getFile_url().toLowerCase().endsWith(".txt")) {
                    htmlPostHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (data.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    htmlPostHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (data.getFile_url().toLowerCase().endsWith(".xls")) {
                    htmlPostHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    htmlPostHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }
            htmlPostHolder.userNameText.setText(data.getUserName().trim());
            if (data.getIsHighPriority().intValue() == 1) {
                htmlPostHolder.highPriorityText.setVisibility(View.VISIBLE);
                htmlPostHolder.highPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
            } else {
                htmlPostHolder.highPriorityText.setVisibility(View.GONE);
            }
            String datetime;
            if (data.getUpdatedUnixDate() == 0 || data.getUpdatedUnixDate() == ((long) data.getCreatedUnixDate().intValue())) {
                datetime = Utils.fetchRelativeDateTime(data.getCreatedUnixDate().intValue());
                htmlPostHolder.dateText.setText(datetime);
            } else {
                datetime = Utils.fetchRelativeDateTime(data.getUpdatedUnixDate());
                htmlPostHolder.dateText.setText(datetime + ((String) Appconstant.localLanguageList.get(1178, "")));
            }
            if (data.getIsOnlyMe().intValue() == 1) {
                htmlPostHolder.onlyMeIcon.setVisibility(View.VISIBLE);
            } else {
                htmlPostHolder.onlyMeIcon.setVisibility(View.GONE);
            }
            if (data.getIsLikeAllow().intValue() == 1) {
                htmlPostHolder.likeLayout.setVisibility(View.VISIBLE);
            } else {
                htmlPostHolder.likeLayout.setVisibility(View.GONE);
            }
            if (data.getIsCommentAllow().intValue() == 1) {
                htmlPostHolder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                htmlPostHolder.commentLayout.setVisibility(View.GONE);
            }
            if (data.getIsViewAllow().intValue() == 1) {
                htmlPostHolder.viewLayout.setVisibility(View.VISIBLE);
            } else {
                htmlPostHolder.viewLayout.setVisibility(View.GONE);
            }
            if (data.getIsShareAllow().intValue() == 1) {
                htmlPostHolder.shareLayout.setVisibility(View.VISIBLE);
            } else {
                htmlPostHolder.shareLayout.setVisibility(View.GONE);
            }
            if (data.getIsYouLiked().intValue() == 1) {
                if (data.getLikeCount().intValue() == 1) {
                    htmlPostHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    htmlPostHolder.likeCountText.setText(String.valueOf(data.getLikeCount()));
                }
                htmlPostHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                htmlPostHolder.likeCountText.setText(String.valueOf(data.getLikeCount()));
                htmlPostHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }
            if (data.getIsYouCommented().intValue() == 1) {
                if (data.getCommentCount().intValue() == 1) {
                    htmlPostHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    htmlPostHolder.commentCountText.setText(String.valueOf(data.getCommentCount()));
                }
                htmlPostHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                htmlPostHolder.commentCountText.setText(String.valueOf(data.getCommentCount()));
                htmlPostHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }
            htmlPostHolder.visitCountText.setText(context.getString(R.string.str_count, data.getVisitCount()));
            // Tags are parsed from the post's key hash and category module name. An empty result
            // hides the whole tag section.
            List tags = Utils.parseHashtags(data.getKeyhash(), data.getCatModuleName());
            if (tags.size() == 0) {
                htmlPostHolder.hashtagLayout.setVisibility(View.GONE);
            } else {
                htmlPostHolder.hashtagLayout.setVisibility(View.VISIBLE);
                // Old tag listeners are cleared before new data is set, so a recycled holder does
                // not fire callbacks for a previous post's tags.
                htmlPostHolder.hashtagView.removeListeners();
                // Callbacks passed to setData report position -1000 with code 1006 and the tag
                // key, not a row position.
                htmlPostHolder.hashtagView.setData(tags, hashtag -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(-1000, 1006, hashtag.key);
                    }
                });
            }
            // This listener reports the holder's current position with the same code 1006 and the
            // tag key. It is added on every bind, including binds where the tag section is hidden.
            htmlPostHolder.hashtagView.addOnTagClickListener(hashTag -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1006, hashTag.key);
                }
            });
            htmlPostHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                    }
                }
            });
            // A caption tap reports code 2, the same as a tap on the whole row.
            htmlPostHolder.captionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                    }
                }
            });

            htmlPostHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 6, "");
                    }
                }
            });
            htmlPostHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 9, "");
                    }
                }
            });
            htmlPostHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                    }
                }
            });
            htmlPostHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 7, "");
                    }
                }
            });
            htmlPostHolder.viewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 9, "");
                    }
                }
            });
            htmlPostHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                    }
                }
            });
            htmlPostHolder.userNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 10, "");
                    }
                }
            });
            htmlPostHolder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 12, "");
                    }
                }
            });
            // The attachment icon and attachment name both report code 11.
            htmlPostHolder.attachmentIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 11, "");
                    }
                }
            });
            htmlPostHolder.attachmentNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 11, "");
                    }
                }
            });
        } else if (holder instanceof TitlePostHolder) {
            final TitlePostHolder titlePostHolder = (TitlePostHolder) holder;
            titlePostHolder.titleText.setText(data.getTitle().trim());
            titlePostHolder.descriptionText.setText(data.getText_two().trim());
            // A preview is attempted only for a non-blank URL that URLUtil accepts.
            if (!data.getUrl().trim().equalsIgnoreCase("")) {
                if (URLUtil.isValidUrl(data.getUrl())) {
                    // With an empty cache, the web views are reset to defaults and a fetch starts
                    // for this row's data id.
                    if (linkPreviews.size() == 0) {
                        titlePostHolder.webDescriptionText.setText("");
                        titlePostHolder.webImage.setImageResource(R.drawable.img_default_post_news);
                        new UrlPreviewer(link -> {
                            // Title rows key the cache by data id, while action rows key it by
                            // feed id. Both kinds of key share the one SparseArray.
                            linkPreviews.put(data.getDataId().intValue(), link);
                            if (holder.getAdapterPosition() != -1) {
                                notifyItemChanged(holder.getAdapterPosition(), "loadPreview");
                            }
                        }).getPreview(data.getUrl());
                    } else {
                        LinkModel preview = linkPreviews.get(data.getDataId().intValue());
                        if (preview != null) {
                            // An empty description hides the text view. A preview without an image
                            // leaves the current web image as it is.
                            if (!preview.getDesc().equalsIgnoreCase("")) {
                                titlePostHolder.webDescriptionText.setVisibility(View.VISIBLE);
                                titlePostHolder.webDescriptionText.setText(preview.getDesc());
                            } else {
                                titlePostHolder.webDescriptionText.setVisibility(View.GONE);
                            }
                            if (context != null && !preview.getImg().isEmpty()) {
                                GlideApp.with(context).load(preview.getImg()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(titlePostHolder.webImage);
                            }
                        } else {
                            // A row with no cached entry shows the default news image while its
                            // own preview is fetched.
                            titlePostHolder.webDescriptionText.setVisibility(View.GONE);
                            titlePostHolder.webImage.setImageResource(R.drawable.img_default_post_news);
                            new UrlPreviewer(link -> {
                                linkPreviews.put(data.getDataId().intValue(), link);
                                if (holder.getAdapterPosition() != -1) {
                                    notifyItemChanged(holder.getAdapterPosition(), "loadPreview");
                                }
                            }).getPreview(data.getUrl());
                        }
                    }
                }
            }
            if (data.getIsHighPriority().intValue() == 1) {
                titlePostHolder.highPriorityText.setVisibility(View.VISIBLE);
                titlePostHolder.highPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
            } else {
                titlePostHolder.highPriorityText.setVisibility(View.GONE);
            }
            titlePostHolder.userNameText.setText(data.getUserName().trim());
            String datetime;
            if (data.getUpdatedUnixDate() == 0 || data.getUpdatedUnixDate() == ((long) data.getCreatedUnixDate().intValue())) {
                datetime = Utils.fetchRelativeDateTime(data.getCreatedUnixDate().intValue());
                titlePostHolder.dateText.setText(datetime);
            } else {
                datetime = Utils.fetchRelativeDateTime(data.getUpdatedUnixDate());
                titlePostHolder.dateText.setText(datetime + ((String) Appconstant.localLanguageList.get(1178, "")));
            }
            if (data.getIsOnlyMe().intValue() == 1) {
                titlePostHolder.onlyMeIcon.setVisibility(View.VISIBLE);
            } else {
                titlePostHolder.onlyMeIcon.setVisibility(View.GONE);
            }
            if (data.getIsLikeAllow().intValue() == 1) {
                titlePostHolder.likeLayout.setVisibility(View.VISIBLE);
            } else {
                titlePostHolder.likeLayout.setVisibility(View.GONE);
            }
            if (data.getIsCommentAllow().intValue() == 1) {
                titlePostHolder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                titlePostHolder.commentLayout.setVisibility(View.GONE);
            }
            if (data.getIsViewAllow().intValue() == 1) {
                titlePostHolder.viewLayout.setVisibility(View.VISIBLE);
            } else {
                titlePostHolder.viewLayout.setVisibility(View.GONE);
            }
            if (data.getIsShareAllow().intValue() == 1) {
                titlePostHolder.shareLayout.setVisibility(View.VISIBLE);
            } else {
                titlePostHolder.shareLayout.setVisibility(View.GONE);
            }
            if (data.getIsYouLiked().intValue() == 1) {
                if (data.getLikeCount().intValue() == 1) {
                    titlePostHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    titlePostHolder.likeCountText.setText(String.valueOf(data.getLikeCount()));
                }
                titlePostHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                titlePostHolder.likeCountText.setText(String.valueOf(data.getLikeCount()));
                titlePostHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }
            if (data.getIsYouCommented().intValue() == 1) {
                if (data.getCommentCount().intValue() == 1) {
                    titlePostHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    titlePostHolder.commentCountText.setText(String.valueOf(data.getCommentCount()));
                }
                titlePostHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                titlePostHolder.commentCountText.setText(String.valueOf(data.getCommentCount()));
                titlePostHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }
            titlePostHolder.visitCountText.setText(context.getString(R.string.str_count, data.getVisitCount()));
            List keyHashList = Utils.parseHashtags(data.getKeyhash(), data.getCatModuleName());
            if (keyHashList.size() == 0) {
                titlePostHolder.hashtagLayout.setVisibility(View.GONE);
            } else {
                titlePostHolder.hashtagLayout.setVisibility(View.VISIBLE);
                titlePostHolder.hashtagView.removeListeners();
                titlePostHolder.hashtagView.setData(keyHashList, hashtag -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(-1000, 1006, hashtag.key);
                    }
                });
            }
            titlePostHolder.hashtagView.addOnTagClickListener(hashTag -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1006, hashTag.key);
                }
            });
            titlePostHolder.itemView.setOnClickListener(new View.OnClickListener() {
                 @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                    }
                }
            });
            // A tap on the web description reports code 8.
            titlePostHolder.webDescriptionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 8, "");
                    }
                }
            });
            titlePostHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 6, "");
                    }
                }
            });
            titlePostHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 9, "");
                    }
                }
            });
            titlePostHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                    }
                }
            });
            titlePostHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 7, "");
                    }
                }
            });
            titlePostHolder.viewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 9, "");
                    }
                }
            });
            titlePostHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                    }
                }
            });
            titlePostHolder.userNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 10, "");
                    }
                }
            });
            titlePostHolder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 12, "");
                    }
                }
            });
            titlePostHolder.attachmentIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 11, "");
                    }
                }
            });
            titlePostHolder.attachmentNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 11, "");
                    }
                }
            });
        } else if (holder instanceof FilePostHolder) {
            final FilePostHolder filePostHolder = (FilePostHolder) holder;
            filePostHolder.titleText.setText(data.getTitle().trim());
            filePostHolder.descriptionText.setText(data.getText_one().trim());
            // Posts without their own image get a fixed remote cover. The bundled default covers
            // loading, failure and a null address.
            if (data.getImg_url().isEmpty()) {
                GlideApp.with(context).load("https://portal.example/uploads/common_images/img_magazine.jpg").placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(filePostHolder.coverImage);
            } else {
                GlideApp.with(context).load(data.getImg_url()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(filePostHolder.coverImage);
            }
            if (data.getFile_url().isEmpty()) {
                filePostHolder.fileLayout.setVisibility(View.GONE);
            } else {
                filePostHolder.fileLayout.setVisibility(View.VISIBLE);
                String fileName = data.getFile_url().substring(data.getFile_url().lastIndexOf(47) + 1);
                filePostHolder.fileNameText.setText(fileName);
                if (data.getFile_url().toLowerCase().endsWith(".doc")) {
                    filePostHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (data.getFile_url().toLowerCase().endsWith(".jpg")) {
                    filePostHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (data.getFile_url().toLowerCase().endsWith(".pdf")) {
                    filePostHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (data.getFile_url().toLowerCase().endsWith(".ppt")) {
                    filePostHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (data.getFile_url().toLowerCase().endsWith(".txt")) {
                    filePostHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (data.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    filePostHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (data.getFile_url().toLowerCase().endsWith(".xls")) {
                    filePostHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    filePostHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }
            // A preview is fetched only when the URL is non-empty, valid per URLUtil, and the post
            // has no image of its own. The preview image is drawn into the cover, which already
            // shows img_url when one is present.
            if (!(data.getUrl().equalsIgnoreCase("") || !data.getImg_url().isEmpty() || !URLUtil.isValidUrl(data.getUrl()))) {
                if (linkPreviews.size() == 0) {
                    new UrlPreviewer(link -> {
                        // The result is stored under the data id, and the row is rebound by the
                        // same rule used for the other row types.
                        linkPreviews.put(data.getDataId().intValue(), link);
                        if (holder.getAdapterPosition() != -1) {
                            notifyItemChanged(holder.getAdapterPosition(), "loadPreview");
                        }
                    }).getPreview(data.getUrl());
                } else {
                    LinkModel preview = linkPreviews.get(data.getDataId().intValue());
                    if (preview != null) {
                        // The cover is replaced only when the preview has an image. Otherwise the
                        // fixed or uploaded cover set above stays.
                        if (context != null && !preview.getImg().isEmpty()) {
                            GlideApp.with(context).load(preview.getImg()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(filePostHolder.coverImage);
                        }
                    } else {
                        new UrlPreviewer(link -> {
                            linkPreviews.put(data.getDataId().intValue(), link);
                            if (holder.getAdapterPosition() != -1) {
                                notifyItemChanged(holder.getAdapterPosition(), "loadPreview");
                            }
                        }).getPreview(data.getUrl());
                    }
                }
            }
            if (data.getIsHighPriority().intValue() == 1) {
                filePostHolder.highPriorityText.setVisibility(View.VISIBLE);
                filePostHolder.highPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
            } else {
                filePostHolder.highPriorityText.setVisibility(View.GONE);
            }
            filePostHolder.userNameText.setText(data.getUserName().trim());
            String datetime;
            if (data.getUpdatedUnixDate() == 0 || data.getUpdatedUnixDate() == ((long) data.getCreatedUnixDate().intValue())) {
                datetime = Utils.fetchRelativeDateTime(data.getCreatedUnixDate().intValue());
                filePostHolder.dateText.setText(datetime);
            } else {
                datetime = Utils.fetchRelativeDateTime(data.getUpdatedUnixDate());
                filePostHolder.dateText.setText(datetime + ((String) Appconstant.localLanguageList.get(1178, "")));
            }
            if (data.getIsOnlyMe().intValue() == 1) {
                filePostHolder.onlyMeIcon.setVisibility(View.VISIBLE);
            } else {
                filePostHolder.onlyMeIcon.setVisibility(View.GONE);
            }
            if (data.getIsLikeAllow().intValue() == 1) {
                filePostHolder.likeLayout.setVisibility(View.VISIBLE);
            } else {
                filePostHolder.likeLayout.setVisibility(View.GONE);
            }
            if (data.getIsCommentAllow().intValue() == 1) {
                filePostHolder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                filePostHolder.commentLayout.setVisibility(View.GONE);
            }
            if (data.getIsViewAllow().intValue() == 1) {
                filePostHolder.viewLayout.setVisibility(View.VISIBLE);
            } else {
                filePostHolder.viewLayout.setVisibility(View.GONE);
            }
            if (data.getIsShareAllow().intValue() == 1) {
                filePostHolder.shareLayout.setVisibility(View.VISIBLE);
            } else {
                filePostHolder.shareLayout.setVisibility(View.GONE);
            }
            if (data.getIsYouLiked().intValue() == 1) {
                if (data.getLikeCount().intValue() == 1) {
                    filePostHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    filePostHolder.likeCountText.setText(String.valueOf(data.getLikeCount()));
                }
                filePostHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                filePostHolder.likeCountText.setText(String.valueOf(data.getLikeCount()));
                filePostHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }
            if (data.getIsYouCommented().intValue() == 1) {
                if (data.getCommentCount().intValue() == 1) {
                    filePostHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    filePostHolder.commentCountText.setText(String.valueOf(data.getCommentCount()));
                }
                filePostHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                filePostHolder.commentCountText.setText(String.valueOf(data.getCommentCount()));
                filePostHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }
            filePostHolder.visitCountText.setText(context.getString(R.string.str_count, data.getVisitCount()));
            List tags_1 = Utils.parseHashtags(data.getKeyhash(), data.getCatModuleName());
            if (tags_1.size() == 0) {
                filePostHolder.hashtagLayout.setVisibility(View.GONE);
            } else {
                filePostHolder.hashtagLayout.setVisibility(View.VISIBLE);
                filePostHolder.hashtagView.removeListeners();
                filePostHolder.hashtagView.setData(tags_1, hashtag -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(-1000, 1006, hashtag.key);
                    }
                });
            }
            filePostHolder.hashtagView.addOnTagClickListener(hashTag -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1006, hashTag.key);
                }
            });
            filePostHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                    }
                }
            });
            filePostHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 6, "");
                    }
                }
            });
            filePostHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 9, "");
                    }
                }
            });
            filePostHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                    }
                }
            });
            filePostHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 7, "");
                    }
                }
            });
            filePostHolder.viewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 9, "");
                    }
                }
            });
            filePostHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                    }
                }
            });
            filePostHolder.userNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 10, "");
                    }
                }
            });
            filePostHolder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 12, "");
                    }
                }
            });
            filePostHolder.attachmentIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 11, "");
                    }
                }
            });
            filePostHolder.attachmentNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 11, "");
                    }
                }
            });
        } else if (holder instanceof LoadMoreViewHolder) {
            final LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            loadMoreViewHolder.titleText.setText(data.getTitle().trim());
            if (DetectHtml.isHtml(data.getText_one().trim())) {
                loadMoreViewHolder.captionText.setHtml(data.getText_one().trim());
            } else {
                loadMoreViewHolder.captionText.setText(data.getText_one().trim());
            }
            if (data.getImg_url().trim().equalsIgnoreCase("")) {
                loadMoreViewHolder.postImage.setVisibility(View.GONE);
            } else {
                loadMoreViewHolder.postImage.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(data.getImg_url().trim()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(loadMoreViewHolder.postImage);
            }
            if (data.getFile_url().isEmpty()) {
                loadMoreViewHolder.fileLayout.setVisibility(View.GONE);
            } else {
                loadMoreViewHolder.fileLayout.setVisibility(View.VISIBLE);
                String fileName = data.getFile_url().substring(data.getFile_url().lastIndexOf(47) + 1);
                loadMoreViewHolder.fileNameText.setText(fileName);
                if (data.getFile_url().toLowerCase().endsWith(".doc")) {
                    loadMoreViewHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (data.getFile_url().toLowerCase().endsWith(".jpg")) {
                    loadMoreViewHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (data.getFile_url().toLowerCase().endsWith(".pdf")) {
                    loadMoreViewHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (data.getFile_url().toLowerCase().endsWith(".ppt")) {
                    loadMoreViewHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (data.getFile_url().toLowerCase().endsWith(".txt")) {
                    loadMoreViewHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (data.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    loadMoreViewHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (data.getFile_url().toLowerCase().endsWith(".xls")) {
                    loadMoreViewHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    loadMoreViewHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }
            // Title, caption, image and file parts are filled here, before the helper binds the
            // rest of the row.
            bindPost2(data, holder);
        } else if (holder instanceof PortfolioLinkPostHolder) {
            final PortfolioLinkPostHolder portfolioLinkPostHolder = (PortfolioLinkPostHolder) holder;
            portfolioLinkPostHolder.titleText.setText(data.getTitle().trim());
            if (DetectHtml.isHtml(data.getText_one().trim())) {
                portfolioLinkPostHolder.captionText.setHtml(data.getText_one().trim());
            } else {
                portfolioLinkPostHolder.captionText.setText(data.getText_one().trim());
            }
            if (data.getImg_url().trim().equalsIgnoreCase("")) {
                portfolioLinkPostHolder.postImage.setVisibility(View.GONE);
            } else {
                portfolioLinkPostHolder.postImage.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(data.getImg_url().trim()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(portfolioLinkPostHolder.postImage);
            }
            if (data.getFile_url().isEmpty()) {
                portfolioLinkPostHolder.fileLayout.setVisibility(View.GONE);
            } else {
                portfolioLinkPostHolder.fileLayout.setVisibility(View.VISIBLE);
                String fileName = data.getFile_url().substring(data.getFile_url().lastIndexOf(47) + 1);
                portfolioLinkPostHolder.fileNameText.setText(fileName);
                if (data.getFile_url().toLowerCase().endsWith(".doc")) {
                    portfolioLinkPostHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (data.getFile_url().toLowerCase().endsWith(".jpg")) {
                    portfolioLinkPostHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (data.getFile_url().toLowerCase().endsWith(".pdf")) {
                    portfolioLinkPostHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (data.getFile_url().toLowerCase().endsWith(".ppt")) {
                    portfolioLinkPostHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (data.getFile_url().toLowerCase().endsWith(".txt")) {
                    portfolioLinkPostHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (data.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    portfolioLinkPostHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (data.getFile_url().toLowerCase().endsWith(".xls")) {
                    portfolioLinkPostHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    portfolioLinkPostHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }
            bindPortfolioPost(data, holder);
        } else if (holder instanceof PortfolioPhotoPostHolder) {
            bindYoutubePost(data, holder);
            bindPostHolder(data, holder);
        } else if (holder instanceof PortfolioPostViewHolder) {
            bindPhotoHolder(data, holder);
            bindProfileHolder(data, holder);
        } else if (holder instanceof ArticlePostViewHolder) {
            bindArticlePost(data, holder);
            bindArticleActions(data, holder);
        } else if (holder instanceof WriteSomethingViewHolder) {
            WriteSomethingViewHolder holder2 = (WriteSomethingViewHolder) holder;
            // The write prompt is visible only when the filter equals "admin", compared
            // case-insensitively. The default empty filter hides it.
            if (this.filterText.equalsIgnoreCase("admin")) {
                holder2.writeSomethingLayout.setVisibility(View.VISIBLE);
            } else {
                holder2.writeSomethingLayout.setVisibility(View.GONE);
            }
            holder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (AdapterPortFolioDashBoardPosts.this.itemClickListener != null) {
                        // A write prompt tap reports code 2000 with the position read at click
                        // time.
                        AdapterPortFolioDashBoardPosts.this.itemClickListener.onItemClick(holder.getAdapterPosition(), 2000, "");
                    }
                }
            });
        } else if (holder instanceof GuideViewHolder) {
            GuideViewHolder holder3 = (GuideViewHolder) holder;
            // Every guide row loads the same fixed remote image, and the bundled default covers a
            // failed load.
            GlideApp.with(context).load("https://portal.example/uploads/common_images/img_guide_community.png").placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(holder3.guideImage);
            holder3.guideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (AdapterPortFolioDashBoardPosts.this.itemClickListener != null) {
                        // A guide tap reports code 2010 with the string "guide".
                        AdapterPortFolioDashBoardPosts.this.itemClickListener.onItemClick(holder.getAdapterPosition(), 2010, "guide");
                    }
                }
            });
        } else if (holder instanceof ImageOnlyViewHolder) {
            bindImageOnlyPost(data, holder);
            bindImageOnlyActions(data, holder);
        } else if (holder instanceof HashtagPostViewHolder) {
            HashtagPostViewHolder hashtagPostViewHolder = (HashtagPostViewHolder) holder;
            hashtagPostViewHolder.titleText.setText(data.getTitle().trim());
            if (DetectHtml.isHtml(data.getText_one().trim())) {
                hashtagPostViewHolder.captionText.setHtml(data.getText_one().trim());
            } else {
                hashtagPostViewHolder.captionText.setText(data.getText_one().trim());
            }
            hashtagPost(data, holder);
        } else if (holder instanceof LinkPostViewHolder) {
            textPost(data, holder);
            textHashtagPost(data, holder);
        } else if (holder instanceof ImagePostHolder) {
            imagePost(data, holder);
            hashtagImagePost(data, holder);
        } else if (holder instanceof ImageTextPostViewHolder) {
            imageTextPost(data, holder);
            taggedPost(data, holder);
        } else if (holder instanceof FeedPostViewHolder) {
            feedPost(data, holder);
            taggedPostCompact(data, holder);
        } else if (holder instanceof HashtagPostHolder) {
            projectPost(data, holder);
            projectHashtagPost(data, holder);
        } else if (holder instanceof ImagePostHolder2) {
            imagePost2(data, holder);
            imageHashtagPost(data, holder);
        } else if (holder instanceof LinkPostHolder) {
            linkPost(data, holder);
            postHolder(data, holder);
        } else if (holder instanceof PortfolioPostViewHolder2) {
            articleHolder(data, holder);
            post(data, holder);
        }
    }
}
