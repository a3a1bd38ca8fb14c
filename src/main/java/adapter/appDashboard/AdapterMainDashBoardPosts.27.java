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

public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context context;
    /**
     * Link previews keyed by the feed item's data id. They outlive view recycling, so a row is
     * fetched once per successful preview.
     */
    final SparseArray<LinkModel> linkModels = new SparseArray<>();

    /**
     * Binds a link post. The title, text, URL, image and file getters must not return null,
     * because each result is compared or trimmed without a check.
     */
    private void bindLinkPost(DataMainDashboardFeed.MainFeedList model, RecyclerView.ViewHolder holder) {
        FeedScreenView25Holder feedItem = (FeedScreenView25Holder) holder;
        feedItem.titleText.setText(model.getTitle().trim());
        // Empty text hides the author line instead of leaving a blank gap.
        if (!model.getText_two().equalsIgnoreCase("")) {
            feedItem.authorText.setVisibility(View.VISIBLE);
            feedItem.authorText.setText(model.getText_two().trim());
        } else {
            feedItem.authorText.setVisibility(View.GONE);
        }

        if (!model.getText_one().equalsIgnoreCase("")) {
            feedItem.descriptionText.setVisibility(View.VISIBLE);
            // HTML is detected on the trimmed text, and only then is it rendered as HTML.
            if (DetectHtml.isHtml(model.getText_one().trim())) {
                feedItem.descriptionText.setHtml(model.getText_one().trim());
            } else {
                feedItem.descriptionText.setText(model.getText_one().trim());
            }
        } else {
            feedItem.descriptionText.setVisibility(View.GONE);
        }
        // Forced visible on every bind because holders are recycled and another binder may have
        // hidden them.
        feedItem.mainImage.setVisibility(View.VISIBLE);
        feedItem.actionLayout.setVisibility(View.VISIBLE);
        feedItem.dataLayout.setVisibility(View.VISIBLE);
        if (model.getImg_url().equalsIgnoreCase("")) {
            if (!model.getUrl().equalsIgnoreCase("")) {
                if (Utils.getYoutubeUrlValidation(model.getUrl())) {
                    feedItem.youtubeIcon.setVisibility(View.VISIBLE);
                    String videoUrl = model.getUrl();
                    String thumbnailUrl = "http://img.youtube.com/vi/" + Utils.extractYTId(videoUrl) + "/0.jpg";
                    GlideApp.with(context).load(thumbnailUrl)
                            .placeholder(R.drawable.img_default_post)
                            .error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post)
                            .into(feedItem.mainImage);
                } else {

                    feedItem.youtubeIcon.setVisibility(View.GONE);
                    if (URLUtil.isValidUrl(model.getUrl())) {
                        // With an empty cache, every link post fetches its preview. Once the cache
                        // holds entries, a post fetches only if it has none of its own.
                        if (linkModels.size() == 0) {
                            // The news placeholder is set before the async fetch so a recycled
                            // holder does not keep the previous row's image.
                            feedItem.mainImage.setImageResource(R.drawable.img_default_post_news);
                            // The response is stored under the post's data id. Then the row is
                            // rebound so that the cached branch below loads the preview image. The
                            // position is read when the response arrives, not at bind time.
                            new UrlPreviewer(new ResponseListener() {
                                @Override
                                public void onData(LinkModel linkModel) {
                                    linkModels.put(model.getDataId(), linkModel);
                                    notifyItemChanged(holder.getAdapterPosition());
                                }

                                // On error nothing is cached, so the next bind of this row
                                // requests the preview again.
                                @Override
                                public void onError() {

                                }
                            }).getPreview(model.getUrl());
                        } else {
                            LinkModel linkModel = linkModels.get(model.getDataId());
                            if (linkModel != null) {
                                if (context != null) {
                                    if (!linkModel.getImg().isEmpty()) {
                                        GlideApp.with(context).load(linkModel.getImg())
                                                .placeholder(R.drawable.img_default_post)
                                                .error(R.drawable.img_default_post)
                                                .fallback(R.drawable.img_default_post)
                                                .into(feedItem.mainImage);
                                    }
                                }
                            } else {
                                feedItem.mainImage.setImageResource(R.drawable.img_default_post_news);
                                new UrlPreviewer(new ResponseListener() {
                                    @Override
                                    public void onData(LinkModel linkModel) {
                                        linkModels.put(model.getDataId(), linkModel);
                                        notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                }).getPreview(model.getUrl());
                            }
                        }
                    }
                }
            } else {
                // Reached only when both img_url and url are empty.
                GlideApp.with(context).load(model.getImg_url().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(feedItem.mainImage);
                feedItem.youtubeIcon.setVisibility(View.GONE);
            }
        } else {
            GlideApp.with(context).load(model.getImg_url().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(feedItem.mainImage);
            feedItem.youtubeIcon.setVisibility(View.GONE);
        }

        if (model.getFile_url().isEmpty()) {
            feedItem.fileView.setVisibility(View.GONE);
        } else {
            feedItem.fileView.setVisibility(View.VISIBLE);
            // Text after the last '/'. For example, "docs/q1/report.PDF" gives "report.PDF". With
            // no '/', lastIndexOf returns -1, so the whole URL is used.
            String fileName = model.getFile_url().substring(model.getFile_url().lastIndexOf('/') + 1);
            feedItem.fileNameText.setText(fileName);
            // Matching is case-insensitive through toLowerCase. Any extension not listed gets the
            // common file icon.
            if (model.getFile_url().toLowerCase().endsWith(".doc")) {
                feedItem.fileIcon.setImageResource(R.drawable.file_doc);
            } else if (model.getFile_url().toLowerCase().endsWith(".jpg")) {
                feedItem.fileIcon.setImageResource(R.drawable.file_jpg);
            } else if (model.getFile_url().toLowerCase().endsWith(".pdf")) {
                feedItem.fileIcon.setImageResource(R.drawable.file_pdf);
            } else if (model.getFile_url().toLowerCase().endsWith(".ppt")) {
                feedItem.fileIcon.setImageResource(R.drawable.file_ppt);
            } else if (model.getFile_url().toLowerCase().endsWith(".txt")) {
                feedItem.fileIcon.setImageResource(R.drawable.file_txt);
            } else if (model.getFile_url().toLowerCase().endsWith(".xlsx")) {
                feedItem.fileIcon.setImageResource(R.drawable.file_xls);
            } else if (model.getFile_url().toLowerCase().endsWith(".xls")) {
                feedItem.fileIcon.setImageResource(R.drawable.file_xls);
            } else {
                feedItem.fileIcon.setImageResource(R.drawable.file_common);
            }

        }
    }

    //Section header view holder
    final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView viewMoreText;
        private RecyclerView recyclerView;

        /**
         * Header labels are set once when the holder is created, not on each bind.
         */
        SectionHeaderViewHolder(View v) {
            super(v);
            titleText = (TextView) v.findViewById(R.id.txtText);
            viewMoreText = (TextView) v.findViewById(R.id.txtViewMore);
            recyclerView = (RecyclerView) v.findViewById(R.id.recycleview);
            titleText.setText(Appconstant.localLanguageList.get(1194, ""));
            viewMoreText.setText(Appconstant.localLanguageList.get(1195, ""));
        }
    }
}
