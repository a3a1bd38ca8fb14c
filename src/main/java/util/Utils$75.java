/*
 * Click handler that closes the dialog and opens ActivityGroupWiseUserProfile for the captured
 * groupId. The dialog is dismissed before the new activity starts.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.quasabex.startupWeb.group.ActivityGroupWiseUserProfile;

final class Utils$75 implements View.OnClickListener {
    final Dialog dialog;
    final Activity activity;
    final int groupId;

    Utils$75(Dialog dialog,Activity activity,int groupId){
        super();
        this.dialog=dialog;
        this.activity=activity;
        this.groupId=groupId;
    }

    @Override public final void onClick(View v) {
        dialog.dismiss();
        Intent i=new Intent(activity, ActivityGroupWiseUserProfile.class);
        // Along with the group id, the intent carries a fixed group name and an empty
        // strGroupWiseUserProfile extra.
        i.putExtra("group_id",groupId);
        i.putExtra("group_name", "StartupWeb");
        i.putExtra("strGroupWiseUserProfile", "");
        activity.startActivity(i);
    }
}
