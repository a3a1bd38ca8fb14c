/*
 * Turns a tap in the send-post group list into a new-post screen and closes the dialog. The
 * position indexes dashboard.groupSubgroupList; type 0 opens the group post screen with that
 * group's id and name. Any other type opens the subgroup post screen, using subgroupPosition to
 * pick the subgroup within that group. Both paths start with empty message and image extras and
 * request code 1484, and the dialog is dismissed after the activity starts.
 */
package fragment.appDashboard;

import adapter.appDashboard.AdapterGroupListForSendPost;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.quasabex.startupWeb.group.AddGroupPostActivity;
import com.quasabex.startupWeb.subgroup.AddSubGroupPostActivity;

import model.appDashboard.DataGetGrupListForSendPost;

final class GroupSelectClickListener implements AdapterGroupListForSendPost.OnItemClickListener {
    final FragmentAppMainDashboard dashboard;
    final Dialog dialog;

    GroupSelectClickListener(FragmentAppMainDashboard fragmentAppMainDashboard, Dialog dialog) {
        this.dashboard = fragmentAppMainDashboard;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(View view, int position, int type, int subgroupPosition) {
        DataGetGrupListForSendPost.GroupSubgroupForPostList allGroupSubgroupForPostList = dashboard.groupSubgroupList.get(position);
        if (type == 0) {
            Intent intent = new Intent(dashboard.getActivity(), AddGroupPostActivity.class);
            intent.putExtra("group_id", allGroupSubgroupForPostList.getGroupId());
            intent.putExtra("group_name", allGroupSubgroupForPostList.getGroupName());
            intent.putExtra("strMsg", "");
            intent.putExtra("strImage", "");
            intent.putExtra("isSharable", false);
            dashboard.startActivityForResult(intent, 1484 );
        } else {
            Intent intent = new Intent(dashboard.getActivity(), AddSubGroupPostActivity.class);
            intent.putExtra("group_id", allGroupSubgroupForPostList.getGroupId());
            // subgroupPosition must be a valid index into this group's subgroup list; it is read
            // only when type is not 0.
            intent.putExtra("sub_group_id", allGroupSubgroupForPostList.getSubgroupForPostList().get(subgroupPosition).getSubGroupId());
            intent.putExtra("group_name", allGroupSubgroupForPostList.getGroupName());
            intent.putExtra("sub_group_name", allGroupSubgroupForPostList.getSubgroupForPostList().get(subgroupPosition).getSubGroupName());
            intent.putExtra("strMsg", "");
            intent.putExtra("strImage", "");
            dashboard.startActivityForResult(intent, 1484 );
        }
        this.dialog.dismiss();
    }
}
