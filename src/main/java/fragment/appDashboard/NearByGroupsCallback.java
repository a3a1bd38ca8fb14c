package fragment.appDashboard;

import android.view.View;

import model.appDashboard.DataCommunityListNearBy;
import model.appDashboard.DataMainDashboardFeed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the dashboard's nearbyGroups from the server and refreshes that row in the feed when it is
 * already shown.
 */
final class NearByGroupsCallback implements Callback<DataCommunityListNearBy> {
    final FragmentAppMainDashboard dashboard;

    NearByGroupsCallback(FragmentAppMainDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onResponse(Call<DataCommunityListNearBy> call, Response<DataCommunityListNearBy> response) {
        this.dashboard.loaderView.setVisibility(View.GONE);
        try {
            // An empty or failed result keeps the previous nearbyGroups list; a null body throws
            // here and is swallowed by the catch below.
            if (response.isSuccessful() && response.body().getMsgcode() == 1 && response.body().getNearbyGroupByLocation().size() > 0) {
                this.dashboard.nearbyGroups.clear();
                this.dashboard.nearbyGroups.addAll(response.body().getNearbyGroupByLocation());
                // The feed then has the nearby row to show: a nothing-to-show panel that the join
                // requests' reply put up before this reply came is taken down.
                this.dashboard.errorView.setVisibility(View.GONE);
                // Feeds of two items or fewer are never refreshed, only the first 20 positions are
                // searched, and only the first matching row is notified.
                if (this.dashboard.nearbyGroups.size() > 0 && this.dashboard.feedList.size()>2) {
                    // Refresh the nearby-groups row if it is among the first feed items
                    for (int i = 0; i < 20; i++) {
                        if (this.dashboard.feedList.size() > i && this.dashboard.feedList.get(i).getScreenDesignViewId() == 2010) {
                            this.dashboard.postsAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onFailure(Call<DataCommunityListNearBy> call, Throwable t) {
        this.dashboard.loaderView.setVisibility(View.GONE);
    }
}
