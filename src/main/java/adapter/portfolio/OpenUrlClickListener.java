/*
 * Opens the URL of one dashboard post in the browser when its view is tapped.
 */
package adapter.portfolio;

import android.app.Activity;
import android.view.View;

import model.portfolio.DataPortfolioDashBoardFeed;

import util.Utils;

final class OpenUrlClickListener implements View.OnClickListener {
    final AdapterPortFolioDashBoardPosts adapter;
    final DataPortfolioDashBoardFeed.PortfolioPostList post;

    OpenUrlClickListener(AdapterPortFolioDashBoardPosts adapterPortFolioDashBoardPosts, DataPortfolioDashBoardFeed.PortfolioPostList portfolioPostList)
    {
        this.adapter = adapterPortFolioDashBoardPosts;
        this.post = portfolioPostList;
    }

    @Override
    public final void onClick(View view)
    {
        // The browser opens only while the adapter has a listener set, but the listener itself is
        // never called; the adapter's context must be an Activity for the cast.
        if (this.adapter.itemClickListener != null) {
            Utils.OpenUrlInBrowser((Activity) this.adapter.context, this.post.getUrl());
        }
    }
}
