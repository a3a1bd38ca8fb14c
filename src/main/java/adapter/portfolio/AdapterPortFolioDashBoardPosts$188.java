package adapter.portfolio;

import android.support.v7.widget.RecyclerView;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

import model.portfolio.DataPortfolioDashBoardFeed;

final class AdapterPortFolioDashBoardPosts$188
    implements ResponseListener
{

    final AdapterPortFolioDashBoardPosts this$0;
    final DataPortfolioDashBoardFeed.PortfolioPostList val$list;
    final RecyclerView.ViewHolder val$holder;

    AdapterPortFolioDashBoardPosts$188(AdapterPortFolioDashBoardPosts adapter,
            DataPortfolioDashBoardFeed.PortfolioPostList list, RecyclerView.ViewHolder holder)
    {
        this$0 = adapter;
        val$list = list;
        val$holder = holder;
    }

    @Override
    public final void onData(LinkModel linkModel)
    {
        // The preview is cached by data id, not feed id. Any lookup for this row must use the same
        // key.
        this$0.linkPreviews.put(val$list.getDataId(), linkModel);
        // Rebinds the row at its current position so it redraws with the cached preview.
        this$0.notifyItemChanged(val$holder.getAdapterPosition());
    }

    /**
     * Failure leaves the row unchanged and caches nothing.
     */
    @Override
    public final void onError()
    {
    }
}
