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

import org.json.JSONArray;
import org.json.JSONException;

import util.Appconstant;
import util.DetectHtml;
import util.Utils;

/**
 * RecyclerView adapter for the dashboard feed; binds community posts and builds section headers,
 * with link previews cached per feed id.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context context;

    /**
     * Link preview results keyed by feed id, filled by preview callbacks and read when a row is
     * bound again.
     */
    final SparseArray<LinkModel> linkModels=new SparseArray<>();

    /**
     * Binds one post. Every branch sets the visibility of each media view, because recycled
     * holders keep the state of the row they showed before.
     */
    private void bindFeed(DataMainDashboardFeed.MainFeedList postItem, RecyclerView.ViewHolder holder) {
        // The holder must be a CommunityPostViewHolder, or the cast throws ClassCastException.
        CommunityPostViewHolder viewHolder = (CommunityPostViewHolder) holder;
        /*  Set Data to objects*/
        viewHolder.titleText.setText(postItem.getTitle().trim());

        String viewText=postItem.getText_one().trim();
        if (DetectHtml.isHtml(viewText)) {

            JSONArray myList;
            try {

                // The text is a fragment of a JSON string: drop a trailing quote or comma and close it again
                if(viewText.length()>5){

                    // At most two trailing characters are removed, e.g. a closing quote followed
                    // by a comma. Text of five characters or fewer skips this and is parsed as it
                    // is.
                    if (viewText.substring(viewText.length() - 1).equalsIgnoreCase("\"") || viewText.substring(viewText.length() - 1).equalsIgnoreCase(",")) {
                        viewText = viewText.substring(0, viewText.length() - 1);
                    }

                    if (viewText.substring(viewText.length() - 1).equalsIgnoreCase("\"") || viewText.substring(viewText.length() - 1).equalsIgnoreCase(",")) {
                        viewText = viewText.substring(0, viewText.length() - 1);
                    }

                    // Example: "<p>Hi</p>", loses the comma and then the quote, gets one quote
                    // back, and parses as ["<p>Hi</p>"].
                    viewText = viewText + "\"";

                }

                // Parsing as a JSON array unescapes sequences such as \" and \n, so element 0 is
                // the plain HTML string.
                myList = new JSONArray("[" + viewText + "]");
                if (myList.length() > 0) {

                    viewHolder.descriptionText.setHtml("" + myList.get(0));
                    // Text size is in sp. The line spacing adds 2 px with a multiplier of 1.
                    viewHolder.descriptionText.setTextSize(18);
                    viewHolder.descriptionText.setLineSpacing(2, 1);

                }
            } catch (JSONException e) {

                // Text that cannot be parsed shows a dashed placeholder instead of the raw
                // fragment.
                viewHolder.descriptionText.setText("- - - - - - - -");

            }

        } else {
            viewHolder.descriptionText.setText(viewText);
        }

        // An image URL takes precedence over a link URL. With neither, every media and preview
        // view is hidden.
        if (postItem.getImg_url().trim().isEmpty()) {
            if (postItem.getUrl().equalsIgnoreCase("")) {
                viewHolder.linkPreviewLayout.setVisibility(View.GONE);
               viewHolder.mediaLayout.setVisibility(View.GONE);
                viewHolder.postImage.setVisibility(View.GONE);
                viewHolder.videoOverlay.setVisibility(View.GONE);
                viewHolder.videoBadge.setVisibility(View.GONE);
            } else {

                if (Utils.getYoutubeUrlValidation(postItem.getUrl())) {
                    viewHolder.linkPreviewLayout.setVisibility(View.GONE);
                   viewHolder.mediaLayout.setVisibility(View.VISIBLE);
                    viewHolder.postImage.setVisibility(View.VISIBLE);
                    viewHolder.videoOverlay.setVisibility(View.VISIBLE);
                    viewHolder.videoBadge.setVisibility(View.VISIBLE);
                    String youtubeImage="http://img.youtube.com/vi/"+ Utils.extractYTId(postItem.getUrl())+"/0.jpg";
                    GlideApp.with(context)
                            .load(youtubeImage)
                            .placeholder(R.drawable.img_default_post)
                            .error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post)
                            .into(viewHolder.postImage);
                } else {
                    viewHolder.mediaLayout.setVisibility(View.GONE);
                    viewHolder.postImage.setVisibility(View.GONE);
                    viewHolder.videoOverlay.setVisibility(View.GONE);
                    viewHolder.videoBadge.setVisibility(View.GONE);
                    if (URLUtil.isValidUrl(postItem.getUrl())) {
                        viewHolder.linkPreviewLayout.setVisibility(View.VISIBLE);
                        // While the cache is empty, every link row starts a fetch. Otherwise only
                        // rows without a cached model do.
                        if(linkModels.size()==0) {
                            viewHolder.linkPreviewImage.setImageResource(R.drawable.img_default_post_news);
                            UrlPreviewer urlPreviewer = new UrlPreviewer(new ResponseListener() {
                                @Override
                                public void onData(LinkModel linkModel) {

                                    // The result is stored before the rebind so that the next bind
                                    // of this row takes the cached branch.
                                    linkModels.put(postItem.getFeedId(), linkModel);
                                    // The row is rebound through the adapter instead of updating
                                    // this holder, which may already show another item.
                                    notifyItemChanged(holder.getAdapterPosition());
                                }

                                @Override
                                public void onError() {
                                    // A failed fetch hides the preview on this holder and leaves
                                    // nothing cached, so a later bind fetches again.
                                    viewHolder.linkPreviewLayout.setVisibility(View.GONE);
                                }
                            });
                            urlPreviewer.getPreview(postItem.getUrl());

                        }else {

                            LinkModel linkModel=linkModels.get(postItem.getFeedId());
                            if(linkModel!=null){

                                // An empty image in the cached model skips loading and leaves the
                                // image view as it is.
                                if(context!=null && !linkModel.getImg().isEmpty()){
                                    GlideApp.with(context)
                                            .load(linkModel.getImg())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(viewHolder.linkPreviewImage);
                                }

                            }else {

                                viewHolder.linkPreviewImage.setImageResource(R.drawable.img_default_post_news);
                                UrlPreviewer urlPreviewer = new UrlPreviewer(new ResponseListener() {
                                    @Override
                                    public void onData(LinkModel linkModel) {

                                        linkModels.put(postItem.getFeedId(), linkModel);
                                        notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public void onError() {
                                        viewHolder.linkPreviewLayout.setVisibility(View.GONE);
                                    }
                                });
                                urlPreviewer.getPreview(postItem.getUrl());

                            }

                        }

                    }
                }
            }
        } else if (!postItem.getImg_url().trim().isEmpty()) {
           viewHolder.mediaLayout.setVisibility(View.VISIBLE);
            viewHolder.videoOverlay.setVisibility(View.GONE);
            viewHolder.videoBadge.setVisibility(View.GONE);
            viewHolder.postImage.setVisibility(View.VISIBLE);
            viewHolder.linkPreviewLayout.setVisibility(View.GONE);
            GlideApp.with(context)
                    .load(postItem.getImg_url().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(viewHolder.postImage);
        }else {
            viewHolder.mediaLayout.setVisibility(View.GONE);
            viewHolder.postImage.setVisibility(View.GONE);
            viewHolder.videoOverlay.setVisibility(View.GONE);
            viewHolder.videoBadge.setVisibility(View.GONE);
            viewHolder.linkPreviewLayout.setVisibility(View.GONE);
        }

        if(postItem.getFile_url().isEmpty()){
            viewHolder.fileLayout.setVisibility(View.GONE);
        }else {
            viewHolder.fileLayout.setVisibility(View.VISIBLE);
            // Shows the text after the last slash, e.g. a/b/report.pdf gives report.pdf. Without a
            // slash the whole URL is shown.
            String filename=postItem.getFile_url().substring(postItem.getFile_url().lastIndexOf("/") + 1);
            viewHolder.fileNameText.setText(filename);
            // The extension match ignores case. Anything not listed gets the generic file icon.
            if (postItem.getFile_url().toLowerCase().endsWith(".doc")) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.file_doc);
            } else if (postItem.getFile_url().toLowerCase().endsWith(".jpg")) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.file_jpg);
            } else if (postItem.getFile_url().toLowerCase().endsWith(".pdf")) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.file_pdf);
            } else if (postItem.getFile_url().toLowerCase().endsWith(".ppt")) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.file_ppt);
            } else if (postItem.getFile_url().toLowerCase().endsWith(".txt")) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.file_txt);
            } else if (postItem.getFile_url().toLowerCase().endsWith(".xlsx")) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.file_xls);
            } else if (postItem.getFile_url().toLowerCase().endsWith(".xls")) {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.file_xls);
            } else {
                viewHolder.fileTypeIcon.setImageResource(R.drawable.file_common);
            }
        }
    }

    final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView viewMoreText;
        private RecyclerView recyclerView;

        SectionHeaderViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.txtText);
            this.viewMoreText = itemView.findViewById(R.id.txtViewMore);
            this.recyclerView = itemView.findViewById(R.id.recycleview);

            // Header labels come from the localized text list and are empty when the key is
            // missing. They are set once per holder, at construction.
            titleText.setText(Appconstant.localLanguageList.get(1194,""));
            viewMoreText.setText(Appconstant.localLanguageList.get(1195,""));
        }
    }

}
