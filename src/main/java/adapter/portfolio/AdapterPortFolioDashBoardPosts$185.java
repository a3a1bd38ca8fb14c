/*
 * Receives the result of a link preview request for one post. On success, the LinkModel is stored
 * in the adapter's linkPreviews map under the post's feed id. Then notifyItemChanged on the
 * holder's current position makes RecyclerView rebind that row. On failure, the ActionViewHolder's
 * urlPreviewBottomView is set to GONE.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

import model.portfolio.DataPortfolioDashBoardFeed;

final class AdapterPortFolioDashBoardPosts$185
    implements ResponseListener
{

    final AdapterPortFolioDashBoardPosts adapter;
    final DataPortfolioDashBoardFeed.PortfolioPostList list;
    final RecyclerView.ViewHolder holder;
    final AdapterPortFolioDashBoardPosts.ActionViewHolder actionHolder;

    AdapterPortFolioDashBoardPosts$185(AdapterPortFolioDashBoardPosts adapter,
            DataPortfolioDashBoardFeed.PortfolioPostList list, RecyclerView.ViewHolder holder,
            AdapterPortFolioDashBoardPosts.ActionViewHolder actionHolder)
    {
        this.adapter = adapter;
        this.list = list;
        this.holder = holder;
        this.actionHolder = actionHolder;
    }

    @Override
    public final void onData(LinkModel linkModel)
    {
        // Keyed by getFeedId, whereas $187 and $188 key the same map by getDataId. A later result
        // for the same id replaces the earlier one.
        adapter.linkPreviews.put(list.getFeedId(), linkModel);
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }

    @Override
    public final void onError()
    {
        // On failure nothing is cached and the bottom preview area is hidden.
        actionHolder.urlPreviewBottomView.setVisibility(View.GONE);
    }
}
