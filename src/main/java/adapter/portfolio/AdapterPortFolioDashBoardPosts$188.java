/*
 * Same behaviour as $187. A successful preview is put into linkPreviews under the post's getDataId
 * value, replacing any earlier entry for that id, and the row at the holder's current position is
 * notified as changed. Errors are silently dropped, with no view or cache change.
 */
package adapter.portfolio;

import android.support.v7.widget.RecyclerView;

import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;

import model.portfolio.DataPortfolioDashBoardFeed;

final class AdapterPortFolioDashBoardPosts$188
    implements ResponseListener
{

    final AdapterPortFolioDashBoardPosts adapter;
    final DataPortfolioDashBoardFeed.PortfolioPostList list;
    final RecyclerView.ViewHolder holder;

    AdapterPortFolioDashBoardPosts$188(AdapterPortFolioDashBoardPosts adapter,
            DataPortfolioDashBoardFeed.PortfolioPostList list, RecyclerView.ViewHolder holder)
    {
        this.adapter = adapter;
        this.list = list;
        this.holder = holder;
    }

    @Override
    public final void onData(LinkModel linkModel)
    {
        adapter.linkPreviews.put(list.getDataId(), linkModel);
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }

    @Override
    public final void onError()
    {
    }
}
