package adapter.appDashboard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;
import customclass.urlPriview.UrlPreviewer;
import model.appDashboard.DataMainDashboardFeed;

import util.Appconstant;
import util.DetectHtml;
import util.Utils;

/**
 * Dashboard feed adapter. It binds post text, an image or YouTube thumbnail or link preview, and
 * an optional file attachment.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context context;
    /**
     * Link previews keyed by feed id. Entries are only ever added.
     */
    final SparseArray<LinkModel> linkModels = new SparseArray<>();

    final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, viewMoreText;
        private RecyclerView recyclerView;

        SectionHeaderViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.txtText);
            viewMoreText = (TextView) itemView.findViewById(R.id.txtViewMore);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycleview);
            // Labels come from the localized string list. A missing key gives an empty label.
            titleText.setText(Appconstant.localLanguageList.get(1194, ""));
            viewMoreText.setText(Appconstant.localLanguageList.get(1195, ""));
        }
    }

    private void bindPost(final DataMainDashboardFeed.MainFeedList post, final RecyclerView.ViewHolder holder) {

        // The caller must pass a PostViewHolder, or this cast throws ClassCastException.
        final PostViewHolder postHolder = (PostViewHolder) holder;

        postHolder.categoryName.setText(post.getText_three().trim());

        postHolder.titleText.setText(post.getTitle().trim());

        // HTML bodies are rendered as HTML, and anything else as plain text.
        if (DetectHtml.isHtml(post.getText_one().trim()))
            postHolder.descText.setHtml(post.getText_one().trim());
        else
            postHolder.descText.setText(post.getText_one().trim());

        // Image URL takes precedence: the post's link is only looked at when no image URL is set.
        // Each branch sets every media view's visibility because holders are recycled and would
        // otherwise keep the previous post's state.
        if (post.getImg_url().trim().isEmpty()) {

            // An empty URL means the post has neither image nor link.
            if (!post.getUrl().equalsIgnoreCase("")) {

                if (Utils.getYoutubeUrlValidation(post.getUrl())) {

                    postHolder.urlPreviewView.setVisibility(View.GONE);

                    postHolder.contentLayout.setVisibility(View.VISIBLE);
                    postHolder.mainImage.setVisibility(View.VISIBLE);
                    postHolder.youtubeIcon.setVisibility(View.VISIBLE);
                    postHolder.previewLayout.setVisibility(View.VISIBLE);

                    // Thumbnail URL is built from the video id extracted from the post's URL.
                    final String thumbUrl = "http://img.youtube.com/vi/" + Utils.extractYTId(post.getUrl()) + "/0.jpg";

                    GlideApp.with(context)
                            .load(thumbUrl)
                            .placeholder(R.drawable.img_default_post)
                            .error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post)
                            .into(postHolder.mainImage);
                }

                //any other url
                else {

                    postHolder.contentLayout.setVisibility(View.GONE);
                    postHolder.mainImage.setVisibility(View.GONE);
                    postHolder.youtubeIcon.setVisibility(View.GONE);
                    postHolder.previewLayout.setVisibility(View.GONE);

                    if (URLUtil.isValidUrl(post.getUrl())) {

                        postHolder.urlPreviewView.setVisibility(View.VISIBLE);

                        // previews are cached by feed id; a fetched one triggers a rebind of the item
                        if (linkModels.size() == 0) {
                            // Default news image shown while the preview is being fetched.
                            postHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);
                            new UrlPreviewer(new ResponseListener() {

                                @Override
                                public final void onData(final LinkModel linkModel) {
                                    linkModels.put(post.getFeedId(), linkModel);
                                    // Rebinds whatever position this holder now occupies, which
                                    // then takes the cached branch below.
                                    notifyItemChanged(holder.getAdapterPosition());
                                }

                                @Override
                                public final void onError() {
                                    // On failure the preview card is hidden for this bind only.
                                    // Nothing is cached, so a later bind tries again.
                                    postHolder.urlPreviewView.setVisibility(View.GONE);
                                }
                            }).getPreview(post.getUrl());
                        } else {
                            // A null entry means no preview has been stored for this feed id yet,
                            // so one is fetched.
                            final LinkModel linkModel = linkModels.get(post.getFeedId());
                            if (linkModel != null) {
                                // Only loads a picture when the preview carries an image URL.
                                if (context != null && !linkModel.getImg().isEmpty()) {
                                    GlideApp.with(context)
                                            .load(linkModel.getImg())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(postHolder.richLinkImage);
                                }
                            } else {
                                postHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);
                                new UrlPreviewer(new ResponseListener() {

                                    @Override
                                    public final void onData(final LinkModel linkModel) {
                                        linkModels.put(post.getFeedId(), linkModel);
                                        notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public final void onError() {
                                        postHolder.urlPreviewView.setVisibility(View.GONE);
                                    }
                                }).getPreview(post.getUrl());
                            }
                        }

                    }
                }

            }

            //neither image nor url
            else {
                postHolder.urlPreviewView.setVisibility(View.GONE);

                postHolder.contentLayout.setVisibility(View.GONE);
                postHolder.mainImage.setVisibility(View.GONE);
                postHolder.youtubeIcon.setVisibility(View.GONE);
                postHolder.previewLayout.setVisibility(View.GONE);
            }

        }

        //show image
        else if (!post.getImg_url().trim().isEmpty()) {
            postHolder.contentLayout.setVisibility(View.VISIBLE);
            postHolder.youtubeIcon.setVisibility(View.GONE);
            postHolder.previewLayout.setVisibility(View.GONE);
            postHolder.mainImage.setVisibility(View.VISIBLE);
            postHolder.urlPreviewView.setVisibility(View.GONE);

            GlideApp.with(context)
                    .load(post.getImg_url().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(postHolder.mainImage);
        }

        //neither image nor url
        else {
            postHolder.contentLayout.setVisibility(View.GONE);

            postHolder.mainImage.setVisibility(View.GONE);
            postHolder.youtubeIcon.setVisibility(View.GONE);
            postHolder.previewLayout.setVisibility(View.GONE);
            postHolder.urlPreviewView.setVisibility(View.GONE);
        }

        if (post.getFile_url().isEmpty()) {
            postHolder.fileView.setVisibility(View.GONE);
        } else {

            postHolder.fileView.setVisibility(View.VISIBLE);

            // Everything after the last '/'. For example, "files/a/report.pdf" gives "report.pdf".
            // With no '/', lastIndexOf returns -1 and the whole string is used.
            String fileName = post.getFile_url().substring(post.getFile_url().lastIndexOf('/') + 1);
            postHolder.fileName.setText(fileName);

            // Extension checks ignore case. Both ".xlsx" and ".xls" share one icon, and any other
            // extension falls back to file_common.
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

    }

}
