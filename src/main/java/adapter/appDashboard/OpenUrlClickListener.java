/*
 * Opens the feed post's URL in the browser when the view is clicked, but only while the adapter
 * has an item click listener set. The adapter's context must be an Activity, or the cast fails.
 */
package adapter.appDashboard;

import android.app.Activity;
import android.view.View;

import model.appDashboard.DataMainDashboardFeed;

import util.Utils;

final class OpenUrlClickListener implements View.OnClickListener {
    final AdapterMainDashBoardPosts adapter;
    final DataMainDashboardFeed.MainFeedList feedItem;

    OpenUrlClickListener(AdapterMainDashBoardPosts adapter, DataMainDashboardFeed.MainFeedList feedItem) {
        this.adapter = adapter;
        this.feedItem = feedItem;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.itemClickListener != null) {
            Utils.OpenUrlInBrowser((Activity) adapter.context, feedItem.getUrl());
        }
    }
}
