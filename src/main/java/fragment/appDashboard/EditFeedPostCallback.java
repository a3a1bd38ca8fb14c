/*
 * Handles the reply to a request for one feed post's details and opens the matching edit screen.
 * With a success code and at least one detail, the first detail goes into an intent along with ids
 * and the name from the feed item. A feed item with a group id opens the group or subgroup editor,
 * chosen by the dashboard's detailsModel subgroup id; any other feed item opens the portfolio
 * editor. Each editor starts for a result with request code 1484 and a slide-up transition, while
 * other message codes show the server message, log out, or clear preferences and restart from the
 * splash screen.
 */
package fragment.appDashboard;

import android.content.Intent;

import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.group.EditGroupPostActivity;
import com.quasabex.startupWeb.portfolio.EditPortfolioPostActivity;
import com.quasabex.startupWeb.subgroup.EditSubGroupPostActivity;

import model.appDashboard.DataMainDashboardFeed;
import model.group.DataGroupPostDetailModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import spencerstudios.com.bungeelib.Bungee;

import util.Utils;

final class EditFeedPostCallback implements Callback<DataGroupPostDetailModel> {
    final FragmentAppMainDashboard dashboard;
    final DataMainDashboardFeed.MainFeedList feed;

    EditFeedPostCallback(FragmentAppMainDashboard fragmentAppMainDashboard,DataMainDashboardFeed.MainFeedList mainFeedList) {
        this.dashboard = fragmentAppMainDashboard;
        this.feed = mainFeedList;
    }

    @Override
    public final void onResponse(Call<DataGroupPostDetailModel> call, Response<DataGroupPostDetailModel> response) {
        try {
            if (response.isSuccessful()) {
                if (response.body().getMsgcode() == 1) {
                    if (response.body().getFeedDetails().size() > 0) {
                        // Only the first detail is used; any further entries in the list are
                        // ignored.
                        DataGroupPostDetailModel.FeedDetail feedDetailModel = response.body().getFeedDetails().get(0);
                        Intent intent;
                        // A group id of 0 skips this block and sends the post to the portfolio
                        // editor below.
                        if (this.feed.getGroupId() != 0) {
                            // The subgroup choice comes from dashboard.detailsModel, not from the
                            // feed item, so it must be set before this reply arrives; for example,
                            // subgroup id 0 opens the group editor and any other value opens the
                            // subgroup editor.
                            if (dashboard.detailsModel.getSubgroup_id() == 0) {
                                intent = new Intent(dashboard.getActivity(), EditGroupPostActivity.class);
                            } else {
                                intent = new Intent(dashboard.getActivity(), EditSubGroupPostActivity.class);
                            }
                            intent.putExtra("group_id", this.feed.getGroupId());
                            intent.putExtra("sub_group_id", dashboard.detailsModel.getSubgroup_id());
                            intent.putExtra("group_name", this.feed.getGroup_name());
                            intent.putExtra("model_details", feedDetailModel);
                            intent.putExtra("feed_id", this.feed.getFeedId());
                            intent.putExtra("data_id", this.feed.getDataId());
                            // Returning here keeps the "No Data found" toast below from also
                            // showing.
                            dashboard.startActivityForResult(intent, 1484);
                            Bungee.slideUp(dashboard.getActivity());
                            return;
                        }
                        intent = new Intent(dashboard.getActivity(), EditPortfolioPostActivity.class);
                        // The portfolio id is sent under the group_id key, and no sub_group_id
                        // extra is added on this path.
                        intent.putExtra("group_id", this.feed.getPortfolioId());
                        intent.putExtra("group_name", this.feed.getGroup_name());
                        intent.putExtra("model_details", feedDetailModel);
                        intent.putExtra("feed_id", this.feed.getFeedId());
                        intent.putExtra("data_id", this.feed.getDataId());
                        dashboard.startActivityForResult(intent, 1484);
                        Bungee.slideUp(dashboard.getActivity());
                        return;
                    }
                    // Reached only when message code 1 comes with an empty detail list.
                    Utils.showToastShort("No Data found", dashboard.getActivity());
                } else if (response.body().getMsgcode() == 0) {
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // passing null to the toast.
                    Utils.showToastShort("" + response.body().getMessage(), dashboard.getActivity());
                } else if(response.body().getMsgcode() == 99) {
                    // Logout handling is left to Utils.UserPrefLogout, which is given the
                    // application context.
                    Utils.UserPrefLogout(dashboard.getActivity().getApplicationContext());
                    return;
                } else if (response.body().getMsgcode() == 100) {
                    Utils.showToastShort(response.body().getMessage(), dashboard.getActivity());
                    // Preferences are cleared first; then this activity finishes and the splash
                    // screen starts as the root of a fresh task, because NEW_TASK with CLEAR_TASK
                    // removes every activity left in the old task.
                    dashboard.prefs.edit().clear().apply();
                    dashboard.getActivity().finish();
                    Intent intent = new Intent(dashboard.getActivity(), SplashScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    dashboard.startActivity(intent);
                }
            } else {
                // A non-2xx HTTP reply gets only the generic error toast.
                Utils.showToastShortForErrorOccured(dashboard.getActivity());
            }
        } catch (Exception e) {
            // Any exception while reading the body, such as from a null body or null detail list,
            // ends here and is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<DataGroupPostDetailModel> call, Throwable t) {
        // A cancelled call shows nothing; any other failure is printed and shows the generic error
        // toast.
        if (!call.isCanceled()) {
            t.printStackTrace();
            Utils.showToastShortForErrorOccured(dashboard.getActivity());
        }
    }
}
