/*
 * Opens the post's URL in a browser through Utils.OpenUrlInBrowser, reading the URL from the
 * captured list object at click time.
 */
package adapter.portfolio;

import android.app.Activity;
import android.view.View;

import model.portfolio.DataPortfolioDashBoardFeed;

import util.Utils;

final class AdapterPortFolioDashBoardPosts$196 implements View.OnClickListener
{

    final AdapterPortFolioDashBoardPosts adapter;
    final DataPortfolioDashBoardFeed.PortfolioPostList list;

    AdapterPortFolioDashBoardPosts$196(AdapterPortFolioDashBoardPosts adapter,
            DataPortfolioDashBoardFeed.PortfolioPostList list)
    {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public final void onClick(View view)
    {
        // A registered itemClickListener only gates this action, and the listener itself receives
        // no call. adapter.context must be an Activity, or the cast throws ClassCastException.
        if (adapter.itemClickListener != null)
        {
            Utils.OpenUrlInBrowser((Activity)adapter.context, list.getUrl());
        }
    }
}
