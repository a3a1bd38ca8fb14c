/*
 * Handles the reply listing the groups and subgroups the user can post to, then opens the picker
 * dialog. The progress dialog is hidden first on every reply and on every failure. With a success
 * code and at least one entry, both dashboard lists are cleared, groupSubgroupList is refilled,
 * and showSendPostDialog builds the dialog. An empty list or code 0 shows the server message
 * instead.
 */
package fragment.appDashboard;

import model.appDashboard.DataGetGrupListForSendPost;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.Utils;

final class SendPostGroupsCallback implements Callback<DataGetGrupListForSendPost> {
    final FragmentAppMainDashboard dashboard;

    SendPostGroupsCallback(FragmentAppMainDashboard fragmentAppMainDashboard) {
        this.dashboard = fragmentAppMainDashboard;
    }

    @Override
    public final void onResponse(Call<DataGetGrupListForSendPost> call, Response<DataGetGrupListForSendPost> response) {
        Utils.HideProgressDialog();
        try {
            if (response.isSuccessful()) {
                if (response.body().getMsgcode() == 1) {
                    if (response.body().getGroupSubgroupForPostList().size() > 0) {
                        // Only groupSubgroupList is refilled; GroupSelectClickListener reads
                        // tapped positions from it, so it must match the list shown in the dialog.
                        this.dashboard.groupSubgroupList.clear();
                        this.dashboard.allGroupSubgroupList.clear();
                        this.dashboard.groupSubgroupList.addAll(response.body().getGroupSubgroupForPostList());
                        FragmentAppMainDashboard.showSendPostDialog(this.dashboard);
                        return;
                    }
                    Utils.showToastShort("" + response.body().getMessage(), dashboard.getActivity());
                } else if (response.body().getMsgcode() == 0) {
                    Utils.showToastShort("" + response.body().getMessage(), dashboard.getActivity());
                }
            } else {
                // A non-2xx HTTP reply gets the generic error toast, and no dialog opens.
                Utils.showToastShortForErrorOccured(dashboard.getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<DataGetGrupListForSendPost> call, Throwable t) {
        Utils.HideProgressDialog();
        if (!call.isCanceled()) {
            t.printStackTrace();
            Utils.showToastShortForErrorOccured(dashboard.getActivity());
        }
    }
}
