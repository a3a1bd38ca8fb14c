package adapter.portfolio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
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
import model.portfolio.DataPortfolioDashBoardFeed;

import spencerstudios.com.bungeelib.Bungee;

import util.Appconstant;
import util.DetectHtml;
import util.Utils;
import youtubeview.models.ImageLoader;

/**
 * Feed adapter for portfolio dashboard posts. Every click is reported through itemClickListener as
 * the current adapter position, an action code and a string payload. Nothing is reported while no
 * listener is set.
 */
public class AdapterPortFolioDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context context;

    List<DataPortfolioDashBoardFeed.PortfolioPostList> posts = new ArrayList<>();

    private String filterText = "";
    OnItemClickListener itemClickListener;

    // Link previews already fetched, keyed by feed id
    final SparseArray<LinkModel> linkPreviews = new SparseArray<>();

    /**
     * Loads images at the requested size with a center crop. Glide takes the width first, so the
     * arguments are passed in the reverse of this method's order.
     */
    ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView imageView, @NonNull String url, int height, int width) {
            GlideApp
                    .with(imageView.getContext())
                    .load(url)
                    .override(width, height)
                    .centerCrop()
                    .into(imageView);
        }
    };

    /**
     * Binds a text post with hashtags. Every view gets its visibility set on both branches because
     * holders are recycled and would otherwise keep state from an earlier post.
     */
    private void bindHashtagPost2(DataPortfolioDashBoardFeed.PortfolioPostList post, RecyclerView.ViewHolder holder) {

        final HashtagPostHolder hashtagHolder = (HashtagPostHolder) holder;

        // The priority label is shown only for the value 1. Any other value hides it.
        if (post.getIsHighPriority() == 1) {

            hashtagHolder.priorityText.setVisibility(View.VISIBLE);
            hashtagHolder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));

        } else {

            hashtagHolder.priorityText.setVisibility(View.GONE);
        }

        hashtagHolder.userName.setText(post.getUserName().trim());

        // The edited label is shown only when the update time is nonzero and differs from the
        // creation time. For example, created 1000 and updated 1000 shows the plain creation date.
        // Created 1000 and updated 1500 shows the relative date of 1500 followed by the localized
        // suffix.
        if (post.getUpdatedUnixDate() != 0 && post.getUpdatedUnixDate() != post.getCreatedUnixDate()) {

            String dateText = Utils.fetchRelativeDateTime(post.getUpdatedUnixDate());
            hashtagHolder.postDate.setText(dateText + Appconstant.localLanguageList.get(1178, ""));

        } else {

            String dateText = Utils.fetchRelativeDateTime(post.getCreatedUnixDate());
            hashtagHolder.postDate.setText(dateText);
        }

        // The only-you marker is shown only for the value 1.
        if (post.getIsOnlyMe() == 1) {

            hashtagHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);

        } else {

            hashtagHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        List<SimleHashTagModel> modelsTags = Utils.parseHashtags(post.getKeyhash(), post.getCatModuleName());

        // Posts that yield no tags hide the whole hashtag area.
        if (modelsTags.size() == 0) {
            hashtagHolder.keyHashView.setVisibility(View.GONE);
        } else {
            hashtagHolder.keyHashView.setVisibility(View.VISIBLE);
            // Tag listeners left by an earlier bind of this recycled holder are cleared before new
            // data and a new listener are attached.
            hashtagHolder.hashtags.removeListeners();
            hashtagHolder.hashtags.setData(modelsTags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    SpannableString spannableString = new SpannableString(item.getTitle());
                    return spannableString;
                }
            });
        }

        hashtagHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {

                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) item;

                // Tags with an empty type report code 5586 and all others report 5587. Both send
                // the payload "id,title", so the receiver must split on the first comma.
                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // The position is read when the click happens, not when the row is bound,
                        // so it stays correct after rows are inserted or removed.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });

        hashtagHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    // A tap on the row reports code 0 with an empty payload. The name and the
                    // avatar both report 9981, so the listener cannot tell them apart.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        hashtagHolder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        hashtagHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        hashtagHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        hashtagHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });
    }

    /**
     * Binds a plain image post. An empty image URL loads a fixed default picture instead. The
     * placeholder shows while loading, and the same drawable is used on error or a null model.
     */
    private void bindImagePost2(DataPortfolioDashBoardFeed.PortfolioPostList post, RecyclerView.ViewHolder holder) {

        final ImagePostHolder imageHolder = (ImagePostHolder) holder;

        if (post.getImg_url().isEmpty()) {

            GlideApp.with(context)
                    .load("https://portfolio.example/uploads/common_images/img_about.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(imageHolder.mainImage);

        } else {

            GlideApp.with(context)
                    .load(post.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(imageHolder.mainImage);
        }

        imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(imageHolder.getAdapterPosition(), 0, "");
                }
            }
        });
    }

    /**
     * Binds an image post with hashtags. It follows the same rules as bindHashtagPost2, and the
     * more button adds code 4.
     */
    private void bindImageHashtagPost(DataPortfolioDashBoardFeed.PortfolioPostList post, RecyclerView.ViewHolder holder) {

        final ImagePostHolder imageHashtagHolder = (ImagePostHolder) holder;

        if (post.getIsHighPriority() == 1) {

            imageHashtagHolder.priorityText.setVisibility(View.VISIBLE);
            imageHashtagHolder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));

        } else {

            imageHashtagHolder.priorityText.setVisibility(View.GONE);
        }

        imageHashtagHolder.userName.setText(post.getUserName().trim());

        if (post.getUpdatedUnixDate() != 0 && post.getUpdatedUnixDate() != post.getCreatedUnixDate()) {

            String dateText = Utils.fetchRelativeDateTime(post.getUpdatedUnixDate());
            imageHashtagHolder.postDate.setText(dateText + Appconstant.localLanguageList.get(1178, ""));

        } else {

            String dateText = Utils.fetchRelativeDateTime(post.getCreatedUnixDate());
            imageHashtagHolder.postDate.setText(dateText);
        }

        if (post.getIsOnlyMe() == 1) {

            imageHashtagHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);

        } else {

            imageHashtagHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        List<SimleHashTagModel> modelsTags = Utils.parseHashtags(post.getKeyhash(), post.getCatModuleName());

        if (modelsTags.size() == 0) {
            imageHashtagHolder.keyHashView.setVisibility(View.GONE);
        } else {
            imageHashtagHolder.keyHashView.setVisibility(View.VISIBLE);
            imageHashtagHolder.hashtags.removeListeners();
            imageHashtagHolder.hashtags.setData(modelsTags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    SpannableString spannableString = new SpannableString(item.getTitle());
                    return spannableString;
                }
            });
        }

        imageHashtagHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {

                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) item;

                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });

        imageHashtagHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        imageHashtagHolder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        imageHashtagHolder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        imageHashtagHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        imageHashtagHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        imageHashtagHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });
    }

    /**
     * Binds a link post. Each branch sets the visibility of every media view so a recycled holder
     * shows only the media of the current post.
     */
    private void bindLinkPost(DataPortfolioDashBoardFeed.PortfolioPostList post, RecyclerView.ViewHolder holder) {

        final LinkPostHolder linkHolder = (LinkPostHolder) holder;

        linkHolder.titleText.setText(post.getTitle().trim());

        // Text detected as HTML goes through setHtml. Anything else is set as plain text, so
        // markup in it would show literally.
        boolean isHTML = DetectHtml.isHtml(post.getText_one().trim());

        if (isHTML) {
            linkHolder.descriptionText.setHtml(post.getText_one().trim());
        } else {
            linkHolder.descriptionText.setText(post.getText_one().trim());
        }

        // A post's own image takes precedence over its URL. The URL is looked at only when no
        // image is set.
        if (post.getImg_url().trim().isEmpty()) {

            if (!post.getUrl().equalsIgnoreCase("")) {

                // YouTube links are checked before the generic URL test, so they show a video
                // thumbnail instead of a fetched link preview.
                if (Utils.getYoutubeUrlValidation(post.getUrl())) {

                    linkHolder.urlPreviewView.setVisibility(View.GONE);
                    linkHolder.contentLayout.setVisibility(View.VISIBLE);
                    linkHolder.mainImage.setVisibility(View.VISIBLE);
                    linkHolder.youtubeIcon.setVisibility(View.VISIBLE);
                    linkHolder.videoView.setVisibility(View.VISIBLE);
                    // The thumbnail address is built from the video id that Utils.extractYTId
                    // pulls out of the post URL.
                    String youTubeImageUrl = "http://img.youtube.com/vi/" + Utils.extractYTId(post.getUrl()) + "/0.jpg";

                    GlideApp.with(context)
                            .load(youTubeImageUrl)
                            .placeholder(R.drawable.img_default_post)
                            .error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post)
                            .into(linkHolder.mainImage);
                } else {

                    linkHolder.contentLayout.setVisibility(View.GONE);
                    linkHolder.mainImage.setVisibility(View.GONE);
                    linkHolder.youtubeIcon.setVisibility(View.GONE);
                    linkHolder.videoView.setVisibility(View.GONE);


                    // A URL that fails URLUtil's check leaves the preview view with its current
                    // visibility and shows no media.
                    if (URLUtil.isValidUrl(post.getUrl())) {

                        linkHolder.urlPreviewView.setVisibility(View.VISIBLE);

                        // An empty cache cannot hold this feed id, so the lookup is skipped and
                        // the fetch starts at once. The default news image stays in place until
                        // the fetched preview triggers a rebind.
                        if (linkPreviews.size() == 0) {

                            linkHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

                            // Fetch the preview, cache it and rebind this row
                            new UrlPreviewer(new ResponseListener() {
                                @Override
                                public void onData(LinkModel metaData) {

                                    linkPreviews.put(post.getFeedId(), metaData);
                                    // The row is rebound at the holder's position when the
                                    // response arrives. Because the preview is now cached, the
                                    // rebind takes the lookup branch below.
                                    notifyItemChanged(holder.getAdapterPosition());
                                }

                                @Override
                                public void onError() {

                                    linkHolder.urlPreviewView.setVisibility(View.GONE);
                                }
                            }).getPreview(post.getUrl());

                        } else {

                            // Later binds read the preview by feed id. A fetch is started only
                            // when this id has no entry yet, so a row whose preview is cached does
                            // not fetch it again.
                            LinkModel previewModel = linkPreviews.get(post.getFeedId());

                            if (previewModel != null) {

                                if (context != null) {

                                    // An empty preview image URL leaves richLinkImage with
                                    // whatever it already shows.
                                    if (!previewModel.getImg().isEmpty()) {

                                        GlideApp.with(context)
                                                .load(previewModel.getImg())
                                                .placeholder(R.drawable.img_default_post)
                                                .error(R.drawable.img_default_post)
                                                .fallback(R.drawable.img_default_post)
                                                .into(linkHolder.richLinkImage);
                                    }
                                }
                            } else {

                                linkHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

                                new UrlPreviewer(new ResponseListener() {
                                    @Override
                                    public void onData(LinkModel metaData) {

                                        linkPreviews.put(post.getFeedId(), metaData);
                                        notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public void onError() {

                                        linkHolder.urlPreviewView.setVisibility(View.GONE);
                                    }
                                }).getPreview(post.getUrl());

                            }
                        }
                    }
                }
            } else {

                linkHolder.urlPreviewView.setVisibility(View.GONE);
                linkHolder.contentLayout.setVisibility(View.GONE);
                linkHolder.mainImage.setVisibility(View.GONE);
                linkHolder.youtubeIcon.setVisibility(View.GONE);
                linkHolder.videoView.setVisibility(View.GONE);
            }

        } else if (!post.getImg_url().trim().isEmpty()) {

            linkHolder.contentLayout.setVisibility(View.VISIBLE);
            linkHolder.youtubeIcon.setVisibility(View.GONE);
            linkHolder.videoView.setVisibility(View.GONE);
            linkHolder.mainImage.setVisibility(View.VISIBLE);
            linkHolder.urlPreviewView.setVisibility(View.GONE);

            GlideApp.with(context)
                    .load(post.getImg_url().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(linkHolder.mainImage);

        } else {

            linkHolder.contentLayout.setVisibility(View.GONE);
            linkHolder.mainImage.setVisibility(View.GONE);
            linkHolder.youtubeIcon.setVisibility(View.GONE);
            linkHolder.videoView.setVisibility(View.GONE);
            linkHolder.urlPreviewView.setVisibility(View.GONE);
        }

        if (post.getFile_url().isEmpty()) {

            linkHolder.fileView.setVisibility(View.GONE);

        } else {

            linkHolder.fileView.setVisibility(View.VISIBLE);

            // The name is everything after the last slash. For example, ".../docs/Report.PDF"
            // gives "Report.PDF". A URL with no slash gives lastIndexOf -1, so the whole string is
            // used.
            String fileText = post.getFile_url().substring(post.getFile_url().lastIndexOf('/') + 1);
            linkHolder.fileName.setText(fileText);

            // The extension match is done on the lowercased URL, so ".PDF" matches ".pdf". Only
            // these exact endings get an icon, and ".docx" or ".pptx" fall through to the common
            // icon.
            if (post.getFile_url().toLowerCase().endsWith(".doc")) {

                linkHolder.fileIcon.setImageResource(R.drawable.file_doc);

            } else if (post.getFile_url().toLowerCase().endsWith(".jpg")) {

                linkHolder.fileIcon.setImageResource(R.drawable.file_jpg);

            } else if (post.getFile_url().toLowerCase().endsWith(".pdf")) {

                linkHolder.fileIcon.setImageResource(R.drawable.file_pdf);

            } else if (post.getFile_url().toLowerCase().endsWith(".ppt")) {

                linkHolder.fileIcon.setImageResource(R.drawable.file_ppt);

            } else if (post.getFile_url().toLowerCase().endsWith(".txt")) {

                linkHolder.fileIcon.setImageResource(R.drawable.file_txt);

            } else if (post.getFile_url().toLowerCase().endsWith(".xlsx")) {

                linkHolder.fileIcon.setImageResource(R.drawable.file_xls);

            } else if (post.getFile_url().toLowerCase().endsWith(".xls")) {

                linkHolder.fileIcon.setImageResource(R.drawable.file_xls);

            } else {

                linkHolder.fileIcon.setImageResource(R.drawable.file_common);
            }
        }
    }

    final class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View view) {
            super(view);

        }
    }

    final class BlankHolder2 extends RecyclerView.ViewHolder {

        BlankHolder2(View view) {
            super(view);
        }
    }

    static final class BlankHolder extends RecyclerView.ViewHolder {

        BlankHolder(View view) {
            super(view);
        }
    }

    final class WriteSomethingHolder extends RecyclerView.ViewHolder {

        RelativeLayout writeSomethingLayout;
        TextView writeSomethingText;

        WriteSomethingHolder(View view) {
            super(view);
            writeSomethingLayout = (RelativeLayout) view.findViewById(R.id.relativeWriteSomethingHere);
            writeSomethingText = (TextView) view.findViewById(R.id.txtWriteSomething);
            // The localized prompt is set once, when the holder is created, and is not changed
            // again on rebind.
            writeSomethingText.setText(Appconstant.localLanguageList.get(1116, ""));
        }
    }

    final class GuideHolder extends RecyclerView.ViewHolder {

        private RelativeLayout guideLayout;
        private ImageView guideImage;

        GuideHolder(View view) {
            super(view);
            guideLayout = (RelativeLayout) view.findViewById(R.id.relativeGuideHere);
            guideImage = (ImageView) view.findViewById(R.id.imgGuideImage);
        }
    }
}
