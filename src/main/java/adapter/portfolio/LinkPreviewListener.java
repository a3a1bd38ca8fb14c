/*
 * Takes the outcome of a link preview fetch for one post. It stores the LinkModel in
 * adapter.linkPreviews keyed by data id and triggers a rebind of the holder's row.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

import model.portfolio.DataPortfolioDashBoardFeed;

    final class LinkPreviewListener implements ResponseListener {
        final AdapterPortFolioDashBoardPosts adapter;
        final DataPortfolioDashBoardFeed.PortfolioPostList post;
        final RecyclerView.ViewHolder holder;

        LinkPreviewListener(AdapterPortFolioDashBoardPosts adapter, DataPortfolioDashBoardFeed.PortfolioPostList post, RecyclerView.ViewHolder holder) {
            this.adapter = adapter;
            this.post = post;
            this.holder = holder;
        }

        /**
         * Errors leave both the cache and the row untouched, so no fallback text is shown.
         */
        @Override
        public final void onError() {
        }

        @Override
        public final void onData(LinkModel linkModel) {
            adapter.linkPreviews.put(post.getDataId(), linkModel);
            // The position is read from the holder at callback time.
            adapter.notifyItemChanged(holder.getAdapterPosition());
        }
    }
