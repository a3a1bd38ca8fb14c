/*
 * Fetches a group post's details and opens the matching edit screen. With msgcode 1 and a
 * non-empty detail list, it picks the group or subgroup editor from moduleDetails' subgroup id. It
 * passes the first detail together with the feed item's feed and data ids. An empty list shows "No
 * Data found". Other msgcodes toast the message, log the user out, or wipe prefs and restart at
 * the splash screen. Unlike ModulePostDetailCallback, it never hides the progress dialog.
 */
package fragment.group;

import android.content.Intent;

import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.group.EditGroupPostActivity;
import com.quasabex.startupWeb.subgroup.EditSubGroupPostActivity;

import model.group.DataGroupPostDetailModel;
import model.group.GroupFeedPostModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import spencerstudios.com.bungeelib.Bungee;

import util.Utils;

final class PostDetailCallback implements Callback<DataGroupPostDetailModel> {
    final FragmentGroupDashBoard fragmentGroupDashBoard; final GroupFeedPostModel.PostFeedArray feedItem;

    PostDetailCallback(FragmentGroupDashBoard fragmentGroupDashBoard, GroupFeedPostModel.PostFeedArray feedItem) {
        this.fragmentGroupDashBoard = fragmentGroupDashBoard;
        this.feedItem = feedItem;
    }

    @Override
    public final void onResponse(Call<DataGroupPostDetailModel> call, Response<DataGroupPostDetailModel> response) {
        try {
            if (response.isSuccessful()) {
                if (response.body().getMsgcode() == 1) {
                    if (response.body().getFeedDetails().size() > 0) {
                        // Only the first detail is used, even when the reply holds several.
                        DataGroupPostDetailModel.FeedDetail feedDetail = response.body().getFeedDetails().get(0);
                        // Subgroup id 0 selects the group editor, and any other value, for example
                        // 12, selects the subgroup editor. Both branches send identical extras,
                        // including sub_group_id, and differ only in the target class.
                        if (fragmentGroupDashBoard.moduleDetails.getSubgroup_id() == 0) {
                            Intent myIntent = new Intent(fragmentGroupDashBoard.getActivity(), EditGroupPostActivity.class);
                            myIntent.putExtra("group_id", fragmentGroupDashBoard.groupId);
                            myIntent.putExtra("sub_group_id", fragmentGroupDashBoard.moduleDetails.getSubgroup_id());
                            myIntent.putExtra("group_name", fragmentGroupDashBoard.groupName);
                            myIntent.putExtra("model_details", feedDetail);
                            myIntent.putExtra("feed_id", feedItem.getFeedId());
                            myIntent.putExtra("data_id", feedItem.getDataId());
                            // Request code 1484 is shared with ModulePostDetailCallback, so both
                            // kinds of edit return under the same code.
                            fragmentGroupDashBoard.startActivityForResult(myIntent, 1484);
                            Bungee.slideUp(fragmentGroupDashBoard.getActivity());
                        } else {
                            Intent myIntent = new Intent(fragmentGroupDashBoard.getActivity(), EditSubGroupPostActivity.class);
                            myIntent.putExtra("group_id", fragmentGroupDashBoard.groupId);
                            myIntent.putExtra("sub_group_id", fragmentGroupDashBoard.moduleDetails.getSubgroup_id());
                            myIntent.putExtra("group_name", fragmentGroupDashBoard.groupName);
                            myIntent.putExtra("model_details", feedDetail);
                            myIntent.putExtra("feed_id", feedItem.getFeedId());
                            myIntent.putExtra("data_id", feedItem.getDataId());
                            fragmentGroupDashBoard.startActivityForResult(myIntent, 1484);
                            Bungee.slideUp(fragmentGroupDashBoard.getActivity());
                        }

                    } else {
                        // This fixed English text is shown instead of the server message that
                        // ModulePostDetailCallback uses in the same case.
                        Utils.showToastShort("No Data found", fragmentGroupDashBoard.getActivity());
                    }
                } else if (response.body().getMsgcode() == 0) {

                    // Concatenating with "" turns a null message into the text "null".
                    Utils.showToastShort("" + response.body().getMessage(), fragmentGroupDashBoard.getActivity());
                } else if (response.body().getMsgcode() == 99) {
                    // For msgcode 99, the logout is handed to Utils with the application context.
                    // No screen is started here.
                    Utils.UserPrefLogout(fragmentGroupDashBoard.getActivity().getApplicationContext());
                } else if (response.body().getMsgcode() == 100) {
                    Utils.showToastShort(response.body().getMessage(), fragmentGroupDashBoard.getActivity());
                    // Prefs are cleared before the host activity finishes. The splash screen then
                    // starts with NEW_TASK and CLEAR_TASK, so the back stack is emptied.
                    fragmentGroupDashBoard.localPrefs.edit().clear().apply();
                    fragmentGroupDashBoard.getActivity().finish();
                    Intent i = new Intent(fragmentGroupDashBoard.getActivity(), SplashScreenActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragmentGroupDashBoard.startActivity(i);
                }
            } else {
                // A non-2xx HTTP status only shows the generic error toast.
                Utils.showToastShortForErrorOccured(fragmentGroupDashBoard.getActivity());
            }
        } catch (Exception ex) {
            // Exceptions, for example from a null body or an empty intent target, are only logged
            // with no toast.
            ex.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<DataGroupPostDetailModel> call, Throwable t) {
        // A cancelled call is silent. Any other failure is logged and toasted.
        if (!call.isCanceled()) {
            t.printStackTrace();
            Utils.showToastShortForErrorOccured(fragmentGroupDashBoard.getActivity());
        }
    }
}
