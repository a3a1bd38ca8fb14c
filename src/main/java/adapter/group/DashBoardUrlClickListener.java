/*
 * Opens a post's URL in the browser on tap, but only while the adapter has a listener registered.
 * adapter.context must be an Activity, because it is cast to one before the call.
 */
package adapter.group;

import android.app.Activity;
import android.view.View;

import model.group.GroupFeedPostModel;

import util.Utils;

final class DashBoardUrlClickListener implements View.OnClickListener {
    final AdapterGroupDashBoardPosts adapter;
    final GroupFeedPostModel.PostFeedArray feed;

    DashBoardUrlClickListener(AdapterGroupDashBoardPosts adapter, GroupFeedPostModel.PostFeedArray feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            Utils.OpenUrlInBrowser((Activity) adapter.context, feed.getUrl());
        }
    }
}
