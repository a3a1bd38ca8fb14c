package adapter.portfolio;

import android.support.v7.widget.RecyclerView;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

import model.portfolio.DataPortfolioDashBoardFeed;

final class AdapterPortFolioDashBoardPosts$185
    implements ResponseListener
{

    final AdapterPortFolioDashBoardPosts this$0;
    final DataPortfolioDashBoardFeed.PortfolioPostList val$list;
    final RecyclerView.ViewHolder val$holder;
    final AdapterPortFolioDashBoardPosts.ActionViewHolder val$actionHolder;

    AdapterPortFolioDashBoardPosts$185(AdapterPortFolioDashBoardPosts adapter,
            DataPortfolioDashBoardFeed.PortfolioPostList list, RecyclerView.ViewHolder holder,
            AdapterPortFolioDashBoardPosts.ActionViewHolder actionHolder)
    {
        this$0 = adapter;
        val$list = list;
        val$holder = holder;
        val$actionHolder = actionHolder;
    }

    @Override
    public final void onData(LinkModel linkModel)
    {
        // Previews here are cached by feed id, while $187 and $188 key by data id. A lookup must
        // use the same getter as the put.
        this$0.linkPreviews.put(val$list.getFeedId(), linkModel);
        // Rebinds the row at its current position so the cached preview gets drawn.
        this$0.notifyItemChanged(val$holder.getAdapterPosition());
    }

    @Override
    public final void onError()
    {
        // On failure nothing is cached and the bottom preview area is hidden (8 is View.GONE).
        val$actionHolder.urlPreviewBottomView.setVisibility(8);
    }
}
