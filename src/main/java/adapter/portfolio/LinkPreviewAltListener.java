/*
 * Receives a link preview result for a post. It caches the LinkModel in adapter.linkPreviews under
 * the post's data id and asks the adapter to rebind that row.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

import model.portfolio.DataPortfolioDashBoardFeed;

    final class LinkPreviewAltListener implements ResponseListener {
        final AdapterPortFolioDashBoardPosts adapter;
        final DataPortfolioDashBoardFeed.PortfolioPostList post;
        final RecyclerView.ViewHolder holder;

        LinkPreviewAltListener(AdapterPortFolioDashBoardPosts adapter, DataPortfolioDashBoardFeed.PortfolioPostList post, RecyclerView.ViewHolder holder) {
            this.adapter = adapter;
            this.post = post;
            this.holder = holder;
        }

        /**
         * A failed fetch is ignored: nothing is cached and the row is left as it is.
         */
        @Override
        public final void onError() {
        }

        @Override
        public final void onData(LinkModel linkModel) {
            adapter.linkPreviews.put(post.getDataId(), linkModel);
            // The position is read when the data arrives, so a row that moved since the request is
            // still refreshed.
            adapter.notifyItemChanged(holder.getAdapterPosition());
        }
    }
