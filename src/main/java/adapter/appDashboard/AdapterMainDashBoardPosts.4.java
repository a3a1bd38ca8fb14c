package adapter.appDashboard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.webkit.URLUtil;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;
import customclass.urlPriview.UrlPreviewer;

import java.util.ArrayList;
import java.util.List;
import model.appDashboard.DataMainDashboardFeed;

public class  AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DataMainDashboardFeed.MySubgroup> mySubgroups=new ArrayList<>();
    /**
     * Link previews keyed by post data id, so a preview stays with its post when rows are
     * recycled.
     */
    final SparseArray<LinkModel> linkModels = new SparseArray<>();
    final Context context;


    /**
     * Binds a feed post into a PostViewHolder; any other holder type throws ClassCastException.
     * Title, text_two, img_url, file_url and url are dereferenced directly, so each must be
     * non-null.
     */
    private void bindPost7(DataMainDashboardFeed.MainFeedList dashPost, RecyclerView.ViewHolder holder) {
        PostViewHolder postViewHolder = (PostViewHolder) holder;
        postViewHolder.tvTitle.setText(dashPost.getTitle().trim());
        postViewHolder.tvTextTwo.setText(dashPost.getText_two().trim());

        // Posts without an image get a fixed stock image. The default drawable covers loading,
        // failure and null.
        if (dashPost.getImg_url().isEmpty()) {
            GlideApp
                    .with(context)
                    .load("https://media.example/uploads/common_images/img_magazine.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(postViewHolder.ivPostImage);

        }else {

            GlideApp
                    .with(context)
                    .load(dashPost.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(postViewHolder.ivPostImage);


        }


        if (dashPost.getFile_url().isEmpty()) {

            postViewHolder.layoutFile.setVisibility(View.GONE);

        } else {
            postViewHolder.layoutFile.setVisibility(View.VISIBLE);
            // Shows the part after the last '/'; e.g. ".../files/report.pdf" gives "report.pdf".
            // With no '/', lastIndexOf gives -1, so the whole URL is shown.
            String filnale = dashPost.getFile_url().substring(dashPost.getFile_url().lastIndexOf('/') + 1);
            postViewHolder.tvFileName.setText(filnale);

            // Case-insensitive suffix match. ".xlsx" and ".xls" share one icon, and unknown types
            // fall back to file_common.
            if (dashPost.getFile_url().toLowerCase().endsWith(".doc")) {
                postViewHolder.ivFileType.setImageResource(R.drawable.file_doc);
            } else if (dashPost.getFile_url().toLowerCase().endsWith(".jpg")) {
                postViewHolder.ivFileType.setImageResource(R.drawable.file_jpg);
            } else if (dashPost.getFile_url().toLowerCase().endsWith(".pdf")) {
                postViewHolder.ivFileType.setImageResource(R.drawable.file_pdf);
            } else if (dashPost.getFile_url().toLowerCase().endsWith(".ppt")) {
                postViewHolder.ivFileType.setImageResource(R.drawable.file_ppt);
            } else if (dashPost.getFile_url().toLowerCase().endsWith(".txt")) {
                postViewHolder.ivFileType.setImageResource(R.drawable.file_txt);
            } else if (dashPost.getFile_url().toLowerCase().endsWith(".xlsx")) {
                postViewHolder.ivFileType.setImageResource(R.drawable.file_xls);
            } else if (dashPost.getFile_url().toLowerCase().endsWith(".xls")) {
                postViewHolder.ivFileType.setImageResource(R.drawable.file_xls);
            } else {
                postViewHolder.ivFileType.setImageResource(R.drawable.file_common);
            }



        }

        // Posts with a link but no image show the link preview image, fetched once and cached by data id
        if (!dashPost.getUrl().equalsIgnoreCase("") && dashPost.getImg_url().isEmpty()) {
            // Final copy so the async listener can read the post's data id.
            final DataMainDashboardFeed.MainFeedList post = dashPost;

            // Invalid URLs skip the preview and keep the image loaded above.
            if (URLUtil.isValidUrl(post.getUrl())) {
                if (linkModels.size() == 0) {
                    UrlPreviewer urlPreviewer = new UrlPreviewer(new ResponseListener() {
                        @Override
                        public final void onData(LinkModel linkPreview) {
                            linkModels.put(post.getDataId(), linkPreview);
                            // Reads the position when the preview arrives, so the rebind reads the
                            // cached preview from linkModels.
                            notifyItemChanged(holder.getAdapterPosition());
                        }

                        @Override
                        public final void onError() {
                        }
                    });
                    urlPreviewer.getPreview(dashPost.getUrl());
                } else {
                    // On a cache hit, no request is made. On a miss, the preview is fetched as
                    // when the cache is empty.
                    LinkModel linkModelData = linkModels.get(post.getDataId());
                    if (linkModelData != null) {
                        if (context != null) {
                            // An empty preview image keeps the stock image already loaded.
                            if (!linkModelData.getImg().isEmpty()) {
                                GlideApp
                                        .with(context)
                                        .load(linkModelData.getImg())
                                        .placeholder(R.drawable.img_default_post)
                                        .error(R.drawable.img_default_post)
                                        .fallback(R.drawable.img_default_post)
                                        .into(postViewHolder.ivPostImage);


                            }
                        }
                    } else {
                        UrlPreviewer urlPreviewer = new UrlPreviewer(new ResponseListener() {
                            @Override
                            public final void onData(LinkModel linkPreview) {
                                linkModels.put(post.getDataId(), linkPreview);
                                notifyItemChanged(holder.getAdapterPosition());
                            }

                            @Override
                            public final void onError() {
                            }
                        });
                        urlPreviewer.getPreview(dashPost.getUrl());
                    }
                }
            }
        }



    }


}
