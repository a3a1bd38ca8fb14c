/*
 * Runs a manual refresh posted by the swipe listener: with a network it repeats the
 * nearby-then-preference fetch, and without one it only shows the no-internet toast.
 */
package fragment.appDashboard;

import util.Utils;

final class RefreshPortfolioTask implements Runnable {
    private final FragmentSubTabSearchPortfolio fr;
    RefreshPortfolioTask(FragmentSubTabSearchPortfolio fr) {
        this.fr = fr;
    }

    @Override
    public void run() {
        boolean isInternetPresent = Utils.isNetworkAvailable(fr.getActivity());
        if (isInternetPresent) {
            fr.fetchNearbyPortfolios();
        } else {
            Utils.showToastShortForNoInternet(fr.getActivity());
        }


    }
}
