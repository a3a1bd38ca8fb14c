/*
 * Loads one module post's details and opens its edit screen. The progress dialog is hidden as soon
 * as a reply arrives. With msgcode 1 and at least one detail, it packs the first detail, ids from
 * the tapped feed item and fields of the fragment's moduleDetails into an intent. That intent
 * targets a screen class chosen at runtime and is started for a result with a slide-up transition.
 * msgcode 0, msgcode 100 and an empty detail list toast the server message. msgcode 100 also wipes
 * local prefs and restarts at the splash screen.
 */
package fragment.group;

import android.content.Intent;

import com.quasabex.startupWeb.allother.SplashScreenActivity;

import model.group.GroupFeedPostModel;
import model.module.DataGroupModulePostDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import spencerstudios.com.bungeelib.Bungee;

import util.Utils;

final class ModulePostDetailCallback implements Callback<DataGroupModulePostDetails> {
    final FragmentGroupDashBoard fragmentGroupDashBoard; final GroupFeedPostModel.PostFeedArray feedItem;

    ModulePostDetailCallback(FragmentGroupDashBoard fragmentGroupDashBoard, GroupFeedPostModel.PostFeedArray feedItem) {
        this.fragmentGroupDashBoard = fragmentGroupDashBoard;
        this.feedItem = feedItem;
    }

    @Override
    public final void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
        Utils.HideProgressDialog();
        try {
            if (response.isSuccessful()) {
                if (response.body().getMsgcode() == 1) {
                    if (response.body().getFeedDetails().size() > 0) {
                        DataGroupModulePostDetails.FeedDetail feedDetail = response.body().getFeedDetails().get(0);
                        Intent intent = new Intent();
                        // the edit screen class is chosen by the post's screen design view id
                        intent.setClassName(fragmentGroupDashBoard.getActivity(), "com.quasabex.startupWeb.module.ActivityAddModulePostView" + feedItem.getScreenDesignViewId());
                        // The target class name is the fixed prefix plus the feed item's view id,
                        // so for example id 3 gives ActivityAddModulePostView3. If no such class
                        // exists, the launch throws and the outer catch only logs it. The
                        // screen_design_view_id extra below is read from moduleDetails, not from
                        // the feed item.
                        intent.putExtra("is_group_portfolio", 0);
                        intent.putExtra("_type", "normal");
                        // is_group_portfolio 0, _type "normal" and post_type "edit" are the same
                        // for every launch made from here.
                        intent.putExtra("post_type", "edit");
                        intent.putExtra("post_detail_model", feedDetail);
                        intent.putExtra("data_id", feedItem.getDataId());
                        intent.putExtra("module_id", fragmentGroupDashBoard.moduleDetails.getModuleId());
                        intent.putExtra("module_name", fragmentGroupDashBoard.moduleDetails.getName());
                        intent.putExtra("group_id", fragmentGroupDashBoard.groupId);
                        intent.putExtra("group_name", fragmentGroupDashBoard.groupName);
                        intent.putExtra("module_cat_module_id", fragmentGroupDashBoard.moduleDetails.getCat_module_id());
                        intent.putExtra("module_design_id", fragmentGroupDashBoard.moduleDetails.getDesignId());
                        intent.putExtra("screen_design_view_id", fragmentGroupDashBoard.moduleDetails.getScreen_view_id());
                        // The editor is started for a result under request code 1484.
                        // PostDetailCallback uses the same code, so the fragment gets results from
                        // both editors under one code.
                        fragmentGroupDashBoard.startActivityForResult(intent, 1484);
                        Bungee.slideUp(fragmentGroupDashBoard.getActivity());
                    } else {
                        // An empty detail list with msgcode 1 shows the server's message rather
                        // than a fixed text.
                        Utils.showToastShort(response.body().getMessage(), fragmentGroupDashBoard.getActivity());
                    }
                } else if (response.body().getMsgcode() == 0) {

                    Utils.showToastShort("" + response.body().getMessage(), fragmentGroupDashBoard.getActivity());
                } else if (response.body().getMsgcode() == 100) {
                    Utils.showToastShort(response.body().getMessage(), fragmentGroupDashBoard.getActivity());
                    fragmentGroupDashBoard.localPrefs.edit().clear().apply();
                    fragmentGroupDashBoard.getActivity().finish();
                    Intent i = new Intent(fragmentGroupDashBoard.getActivity(), SplashScreenActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragmentGroupDashBoard.startActivity(i);
                }
            } else {
                Utils.showToastShortForErrorOccured(fragmentGroupDashBoard.getActivity());
            }
        } catch (Exception ex) {
            // Exceptions, for example from a null body, are only logged with no toast.
            ex.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
        // A cancelled call is neither logged nor hides the progress dialog.
        if (!call.isCanceled()) {
            t.printStackTrace();
            Utils.HideProgressDialog();
        }
    }
}
