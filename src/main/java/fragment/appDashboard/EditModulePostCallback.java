/*
 * Handles the reply to a request for a module post's details and opens that module's post screen
 * in edit mode. The progress dialog is hidden on every reply and on every failure that was not
 * cancelled. On success with details, the target activity class name is built from a fixed prefix
 * plus the feed item's screen design view id. The intent carries the first detail, ids from the
 * feed item, and module settings from the dashboard's detailsModel. It starts for a result with
 * request code 1484 and a slide-up transition; message code 100 clears preferences and restarts
 * from the splash screen.
 */
package fragment.appDashboard;

import android.content.Intent;

import com.quasabex.startupWeb.allother.SplashScreenActivity;

import java.util.List;

import model.appDashboard.DataMainDashboardFeed;
import model.module.DataGroupModulePostDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import spencerstudios.com.bungeelib.Bungee;

import util.Utils;

final class EditModulePostCallback implements Callback<DataGroupModulePostDetails> {
    final FragmentAppMainDashboard dashboard;
    final DataMainDashboardFeed.MainFeedList feed;

    EditModulePostCallback(FragmentAppMainDashboard fragmentAppMainDashboard,DataMainDashboardFeed.MainFeedList mainFeedList) {
        this.dashboard = fragmentAppMainDashboard;
        this.feed = mainFeedList;
    }

    @Override
    public final void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
        Utils.HideProgressDialog();
        try {
            if (response.isSuccessful()) {
                if (response.body().getMsgcode() == 1) {
                    if (response.body().getFeedDetails().size() > 0) {
                        List<DataGroupModulePostDetails.FeedDetail> modelList = response.body().getFeedDetails();
                        DataGroupModulePostDetails.FeedDetail feedDetailList = modelList.get(0);
                        Intent intent = new Intent();
                        // The class is resolved by name at run time, so each screen design view id
                        // needs a matching activity; for example, id 5 gives
                        // ActivityAddModulePostView5, and a missing one throws when started,
                        // inside the try.
                        intent.setClassName(dashboard.getActivity(), "com.quasabex.startupWeb.module.ActivityAddModulePostView" + feed.getScreenDesignViewId());
                        int isShared = 0;
                        int group_id;
                        // A feed item with group id 0 is treated as shared: is_group_portfolio
                        // becomes 1 and the portfolio id is sent as group_id, otherwise 0 and the
                        // group id are sent.
                        if(feed.getGroupId() == 0) {
                            isShared = 1;
                            group_id = feed.getPortfolioId();
                        } else {
                            group_id = feed.getGroupId();
                        }
                        intent.putExtra("is_group_portfolio", isShared);
                        intent.putExtra("_type", "normal");
                        intent.putExtra("post_type", "edit");
                        intent.putExtra("post_detail_model", feedDetailList);
                        intent.putExtra("data_id", feed.getDataId());
                        // Module fields come from dashboard.detailsModel, so it must describe this
                        // post's module when the reply arrives.
                        intent.putExtra("module_id", dashboard.detailsModel.getModuleId());
                        intent.putExtra("module_name", dashboard.detailsModel.getName());
                        intent.putExtra("group_id",  group_id);
                        intent.putExtra("group_name", feed.getGroup_name());
                        intent.putExtra("module_cat_module_id", dashboard.detailsModel.getCat_module_id());
                        intent.putExtra("module_design_id", dashboard.detailsModel.getDesignId());
                        intent.putExtra("screen_design_view_id", dashboard.detailsModel.getScreen_view_id());
                        dashboard.startActivityForResult(intent, 1484);
                        Bungee.slideUp(dashboard.getActivity());
                        return;
                    }
                    // Message code 1 with an empty detail list shows the server's message instead
                    // of opening a screen.
                    Utils.showToastShort(response.body().getMessage(), dashboard.getActivity());
                } else if (response.body().getMsgcode() == 0) {
                    Utils.showToastShort("" + response.body().getMessage(), dashboard.getActivity());
                } else if (response.body().getMsgcode() == 99) {

                } else if (response.body().getMsgcode() == 100) {
                    // Same reset as elsewhere: clear preferences, finish, and start the splash
                    // screen in a cleared task.
                    Utils.showToastShort(response.body().getMessage(), dashboard.getActivity());
                    dashboard.prefs.edit().clear().apply();
                    dashboard.getActivity().finish();
                    Intent intent = new Intent(dashboard.getActivity(), SplashScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    dashboard.startActivity(intent);
                }
            } else {
                Utils.showToastShortForErrorOccured(dashboard.getActivity());
            }
        } catch (Exception e) {
            // Exceptions from reading the body or starting the activity are only printed.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
        // Only a failure that was not cancelled is printed and hides the progress dialog; no toast
        // is shown.
        if (!call.isCanceled()) {
            t.printStackTrace();
            Utils.HideProgressDialog();
        }
    }
}
