package adapter.portfolio;

import android.app.Activity;
import android.view.View;

import model.portfolio.DataPortfolioDashBoardFeed;

import util.Utils;

final class AdapterPortFolioDashBoardPosts$196 implements View.OnClickListener
{

    final AdapterPortFolioDashBoardPosts this$0;
    final DataPortfolioDashBoardFeed.PortfolioPostList val$list;

    AdapterPortFolioDashBoardPosts$196(AdapterPortFolioDashBoardPosts adapter,
            DataPortfolioDashBoardFeed.PortfolioPostList list)
    {
        this$0 = adapter;
        val$list = list;
    }

    @Override
    public final void onClick(View view)
    {
        if (this$0.itemClickListener != null)
        {
            // Opens the URL of the item captured at bind time, and the adapter context must be an
            // Activity. This is skipped when no listener is set.
            Utils.OpenUrlInBrowser((Activity)this$0.context, val$list.getUrl());
        }
    }
}
