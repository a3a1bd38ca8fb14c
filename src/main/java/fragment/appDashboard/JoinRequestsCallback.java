/*
 * Handles the reply listing the user's pending group join requests and stores them on the
 * dashboard. Whether the call succeeds or fails, it first shows the empty-feed state while
 * nearbyGroups is empty. A success code with a non-empty list replaces dashboard.pendingRequests
 * and refreshes only adapter position 1. Other codes and HTTP errors change nothing more.
 */
package fragment.appDashboard;

import model.group.DataGroupUserJoingRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class JoinRequestsCallback implements Callback<DataGroupUserJoingRequest> {
    final FragmentAppMainDashboard dashboard;

    JoinRequestsCallback(FragmentAppMainDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onResponse(Call<DataGroupUserJoingRequest> call, Response<DataGroupUserJoingRequest> response) {
        // Runs before the body is checked, so the empty-feed state appears on any reply while
        // nearbyGroups is empty; NearByGroupsCallback takes it down when nearby groups arrive.
        if(this.dashboard.nearbyGroups.size() == 0) {
            FragmentAppMainDashboard.showEmptyFeedState(this.dashboard);
        }
        try {
            if (response.isSuccessful()) {
                if (response.body().getMsgcode() == 1) {
                    if (response.body().getGroupsPendingReqList().size() > 0 && response.body().getGroupsPendingReqList().size() > 0) {
                        // Clearing before addAll replaces the old requests instead of appending
                        // duplicates.
                        this.dashboard.pendingRequests.clear();
                        this.dashboard.pendingRequests.addAll(response.body().getGroupsPendingReqList());
                        this.dashboard.postsAdapter.notifyItemChanged(1);
                    }
                } else if (response.body().getMsgcode() == 0) {
                } else if (response.body().getMsgcode() == 99) {
                } else if (response.body().getMsgcode() == 100) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<DataGroupUserJoingRequest> call, Throwable t) {
        // Same check as in onResponse, so a failed call still lets the empty state appear.
        if(this.dashboard.nearbyGroups.size() == 0) {
            FragmentAppMainDashboard.showEmptyFeedState(this.dashboard);
        }
        if (!call.isCanceled()) {
            t.printStackTrace();
        }
    }
}
