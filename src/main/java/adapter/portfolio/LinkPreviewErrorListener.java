/*
 * Handles a link preview fetch for a post in an action row. On success, the LinkModel is cached in
 * adapter.linkPreviews and the row is rebound. On failure, the preview area is hidden and the raw
 * URL is shown as text.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

import model.portfolio.DataPortfolioDashBoardFeed;

    final class LinkPreviewErrorListener implements ResponseListener {
        final AdapterPortFolioDashBoardPosts adapter;
        final DataPortfolioDashBoardFeed.PortfolioPostList post;
        final RecyclerView.ViewHolder holder;
        final AdapterPortFolioDashBoardPosts.ActionViewHolder actionHolder;

        LinkPreviewErrorListener(AdapterPortFolioDashBoardPosts adapter, DataPortfolioDashBoardFeed.PortfolioPostList post, RecyclerView.ViewHolder holder, AdapterPortFolioDashBoardPosts.ActionViewHolder actionHolder) {
            this.adapter = adapter;
            this.post = post;
            this.holder = holder;
            this.actionHolder = actionHolder;
        }

        @Override
        public final void onError() {
            // Without a preview, show the plain URL instead
            actionHolder.urlPreviewBottomView.setVisibility(View.GONE);
            actionHolder.urlText.setVisibility(View.VISIBLE);
            // These views belong to the holder captured at request time and are changed directly,
            // without a rebind.
            actionHolder.urlText.setText(post.getUrl());
        }

        @Override
        public final void onData(LinkModel linkModel) {
            // Entries are keyed by feed id, unlike the other preview listeners, which use data id.
            // Any read of these entries must use the feed id.
            adapter.linkPreviews.put(post.getFeedId(), linkModel);
            adapter.notifyItemChanged(holder.getAdapterPosition());
        }
    }
