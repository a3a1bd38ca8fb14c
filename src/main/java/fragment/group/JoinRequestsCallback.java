/*
 * Fills the fragment's shared joinRequests list from a join-request reply and refreshes one
 * adapter row to show it. Only a successful reply with msgcode 1 and a non-empty list changes
 * anything. Other codes, empty lists, exceptions and failures are ignored, apart from printing
 * stack traces.
 */
package fragment.group;

import java.util.List;

import model.group.DataGroupJoiningRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class JoinRequestsCallback implements Callback<DataGroupJoiningRequest> {
    final FragmentGroupDashBoard fragmentGroupDashBoard;

    JoinRequestsCallback(FragmentGroupDashBoard fragmentGroupDashBoard) {
        this.fragmentGroupDashBoard = fragmentGroupDashBoard;
    }

    @Override
    public final void onResponse(Call<DataGroupJoiningRequest> call, Response<DataGroupJoiningRequest> response) {
        int currentSize = fragmentGroupDashBoard.portfolios.size();
        try {
            if (response.isSuccessful()) {
                if (response.body().getMsgcode() == 1) {
                    if (response.body().getAllJoinRequestList().size() > 0) {
                        if (response.body().getAllJoinRequestList().size() > 0) {
                            // The list is replaced rather than appended to, so repeated replies do
                            // not accumulate entries.
                            fragmentGroupDashBoard.joinRequests.clear();
                            List<DataGroupJoiningRequest.AllJoinRequestList> websites = response.body().getAllJoinRequestList();
                            fragmentGroupDashBoard.joinRequests.addAll(websites);
                            // a trailing null entry marks that more requests exist
                            if (fragmentGroupDashBoard.joinRequests.size() > 5)
                                fragmentGroupDashBoard.joinRequests.add(null);
                            // With more than five requests, for example 6, the list ends up with 7
                            // entries, the last one null. Only the item at adapter position 2 is
                            // notified; no other row is redrawn.
                            fragmentGroupDashBoard.adapter.notifyItemChanged(2);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<DataGroupJoiningRequest> call, Throwable t) {
        // A cancelled call is silent. Other failures are only logged, with no toast.
        if (!call.isCanceled()) {
            t.printStackTrace();
        }
    }
}
