package adapter.appDashboard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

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
    // Link previews already fetched, keyed by the feed item's data id
    final SparseArray<LinkModel> linkModels = new SparseArray<>();

    /**
     * The holder for the text-list row. Its two labels come from localLanguageList, with "" when a
     * key is absent.
     */
    final class TextListHolder extends RecyclerView.ViewHolder {
        private TextView txtText;
        private TextView txtViewMore;
        private RecyclerView recyclerView;

        TextListHolder(View view) {
            super(view);
            txtText = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtText);
            txtViewMore = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtViewMore);
            recyclerView = (RecyclerView) view.findViewById(com.quasabex.startupWeb.R.id.recycleview);
            txtText.setText(Appconstant.localLanguageList.get(1194, ""));
            txtViewMore.setText(Appconstant.localLanguageList.get(1195, ""));
        }
    }

    /**
     * Binds one feed item into a holder that must be an ExtendedPostHolder, or the cast throws
     * ClassCastException.
     */
    private void bindExtendedPost(DataMainDashboardFeed.MainFeedList item, RecyclerView.ViewHolder holder) {
        ExtendedPostHolder postHolder = (ExtendedPostHolder) holder;
        postHolder.titleText.setText(item.getTitle().trim());
        // Only an exactly empty value hides the subtitle. A whitespace-only value stays visible
        // and shows as empty text after trim.
        if (!item.getText_two().equalsIgnoreCase("")) {
            postHolder.subtitleText.setVisibility(View.VISIBLE);
            postHolder.subtitleText.setText(item.getText_two().trim());
        } else {
            postHolder.subtitleText.setVisibility(View.GONE);
        }
        if (!item.getText_one().equalsIgnoreCase("")) {
            postHolder.descriptionText.setVisibility(View.VISIBLE);
            // HTML is detected on the trimmed text, and the same trimmed text is bound.
            if (DetectHtml.isHtml(item.getText_one().trim())) {
                postHolder.descriptionText.setHtml(item.getText_one().trim());
            } else {
                postHolder.descriptionText.setText(item.getText_one().trim());
            }
        } else {
            postHolder.descriptionText.setVisibility(View.GONE);
        }
        // Holders are recycled, so these are shown again on every bind.
        postHolder.imageView1.setVisibility(View.VISIBLE);
        postHolder.layoutOne.setVisibility(View.VISIBLE);
        postHolder.layoutTwo.setVisibility(View.VISIBLE);
        // A non-empty img_url always wins. Only without it is the image derived from url.
        if (item.getImg_url().equalsIgnoreCase("")) {
            if (!item.getUrl().equalsIgnoreCase("")) {
                if (Utils.getYoutubeUrlValidation(item.getUrl())) {
                    postHolder.youtubeIcon.setVisibility(View.VISIBLE);
                    String thumbnailUrl = "http://img.youtube.com/vi/" + Utils.extractYTId(item.getUrl()) + "/0.jpg";
                    GlideApp.with(context).load(thumbnailUrl).placeholder(com.quasabex.startupWeb.R.drawable.img_default_post)
                            .error(com.quasabex.startupWeb.R.drawable.img_default_post)
                            .fallback(com.quasabex.startupWeb.R.drawable.img_default_post).into(postHolder.imageView1);
                } else {
                    postHolder.youtubeIcon.setVisibility(View.GONE);
                    // A URL that is neither YouTube nor valid starts no image load here.
                    if (URLUtil.isValidUrl(item.getUrl())) {
                        if (linkModels.size() == 0) {
                            postHolder.imageView1.setImageResource(com.quasabex.startupWeb.R.drawable.img_default_post_news);
                            // An empty cache cannot hold this item, so fetch the preview directly.
                            // The news placeholder stays if onError fires.
                            new UrlPreviewer(new ResponseListener() {
                                @Override
                                public final void onData(LinkModel model) {
                                    // Cache by data id and rebind. The next bind finds the entry
                                    // and loads the preview image instead of fetching again.
                                    AdapterMainDashBoardPosts.this.linkModels.put(item.getDataId(), model);
                                    // The position is read when the preview arrives, not when it
                                    // was requested.
                                    AdapterMainDashBoardPosts.this.notifyItemChanged(holder.getAdapterPosition());
                                }

                                @Override
                                public final void onError() {}
                            }).getPreview(item.getUrl());
                        } else {
                            // Any later bind uses the cached preview. Only a miss starts another
                            // fetch.
                            LinkModel cachedModel = linkModels.get(item.getDataId().intValue());
                            if (cachedModel != null) {
                                // A cached preview with an empty image starts no load.
                                if (context != null && !cachedModel.getImg().isEmpty()) {
                                    GlideApp.with(context).load(cachedModel.getImg())
                                            .placeholder(com.quasabex.startupWeb.R.drawable.img_default_post)
                                            .error(com.quasabex.startupWeb.R.drawable.img_default_post)
                                            .fallback(com.quasabex.startupWeb.R.drawable.img_default_post).into(postHolder.imageView1);
                                }
                            } else {
                                postHolder.imageView1.setImageResource(com.quasabex.startupWeb.R.drawable.img_default_post_news);
                                new UrlPreviewer(new ResponseListener() {
                                    @Override
                                    public final void onData(LinkModel model) {
                                        AdapterMainDashBoardPosts.this.linkModels.put(item.getDataId(), model);
                                        AdapterMainDashBoardPosts.this.notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public final void onError() {}
                                }).getPreview(item.getUrl());
                            }
                        }
                    }
                }
            } else {
                GlideApp.with(context).load(item.getImg_url().trim())
                        .placeholder(com.quasabex.startupWeb.R.drawable.img_default_post)
                        .error(com.quasabex.startupWeb.R.drawable.img_default_post)
                        .fallback(com.quasabex.startupWeb.R.drawable.img_default_post).into(postHolder.imageView1);
                postHolder.youtubeIcon.setVisibility(View.GONE);
            }
        } else {
            GlideApp.with(context).load(item.getImg_url().trim())
                    .placeholder(com.quasabex.startupWeb.R.drawable.img_default_post)
                    .error(com.quasabex.startupWeb.R.drawable.img_default_post)
                    .fallback(com.quasabex.startupWeb.R.drawable.img_default_post).into(postHolder.imageView1);
            postHolder.youtubeIcon.setVisibility(View.GONE);
        }
        // Without a file the row is hidden and the icon checks are skipped.
        if (item.getFile_url().isEmpty()) {
            postHolder.fileView.setVisibility(View.GONE);
            return;
        }
        postHolder.fileView.setVisibility(View.VISIBLE);
        // The name is the text after the last '/'. "a/b/report.pdf" gives "report.pdf", and a URL
        // without '/' is used whole.
        String fileName = item.getFile_url().substring(item.getFile_url().lastIndexOf('/') + 1);
        postHolder.fileNameText.setText(fileName);
        // The matching is case-insensitive, so "X.PDF" matches ".pdf". The first match returns,
        // and any other extension, such as ".docx", falls through to file_common.
        if (item.getFile_url().toLowerCase().endsWith(".doc")) {
            postHolder.fileIcon.setImageResource(com.quasabex.startupWeb.R.drawable.file_doc);
            return;
        }
        if (item.getFile_url().toLowerCase().endsWith(".jpg")) {
            postHolder.fileIcon.setImageResource(com.quasabex.startupWeb.R.drawable.file_jpg);
            return;
        }
        if (item.getFile_url().toLowerCase().endsWith(".pdf")) {
            postHolder.fileIcon.setImageResource(com.quasabex.startupWeb.R.drawable.file_pdf);
            return;
        }
        if (item.getFile_url().toLowerCase().endsWith(".ppt")) {
            postHolder.fileIcon.setImageResource(com.quasabex.startupWeb.R.drawable.file_ppt);
            return;
        }
        if (item.getFile_url().toLowerCase().endsWith(".txt")) {
            postHolder.fileIcon.setImageResource(com.quasabex.startupWeb.R.drawable.file_txt);
            return;
        }
        if (item.getFile_url().toLowerCase().endsWith(".xlsx")) {
            postHolder.fileIcon.setImageResource(com.quasabex.startupWeb.R.drawable.file_xls);
            return;
        }
        if (item.getFile_url().toLowerCase().endsWith(".xls")) {
            postHolder.fileIcon.setImageResource(com.quasabex.startupWeb.R.drawable.file_xls);
            return;
        }
        postHolder.fileIcon.setImageResource(com.quasabex.startupWeb.R.drawable.file_common);
    }

}
