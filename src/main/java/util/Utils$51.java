/*
 * Click handler for the share dialog's confirm button, which shares a feed item into the group
 * held in share[0]. If no group is selected, it only shows a toast and keeps the dialog open. If
 * the selected group's isPostAccess is 1, it dismisses the dialog and calls one of two Utils share
 * methods, chosen by the item's postTypeId. Without that access it shows a toast naming the group
 * and closes the dialog.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import model.group.DataGroupForSharePost;
import model.localModelData.DataLocalForThreeDotDialog;

final class Utils$51 implements View.OnClickListener{
    final DataGroupForSharePost.GroupListShare[] share;
    final Dialog dialog;
    final DataLocalForThreeDotDialog data;
    final Activity activity;
    final String title;
    final String subject;
    final String body;
    final String extra;
    final int actionId;

    Utils$51(DataGroupForSharePost.GroupListShare[] share,Dialog dialog,
             DataLocalForThreeDotDialog data,Activity activity,
             String title,String subject,String body,String extra,
             int actionId){
        super();
        this.share=share;
        this.dialog=dialog;
        this.data=data;
        this.activity=activity;
        this.title=title;
        this.subject=subject;
        this.body=body;
        this.extra=extra;
        this.actionId=actionId;
    }

    @Override public final void onClick(View v) {
        // share[0] stays null until a group is picked in the list, so this check guards every call
        // below.
        if(share[0] !=null){
            if(share[0].getIsPostAccess()==1){
                dialog.dismiss();
                // A postTypeId of 0 goes to shareDataFromWiseFeedWithThreeDotDialog and any other
                // value goes to the _AddPost variant. Both get the same arguments, including the
                // chosen group id, extra and actionId.
                if(data.getPostTypeId()==0){
                    Utils.shareDataFromWiseFeedWithThreeDotDialog(activity, data, title, subject,
                            body, share[0].getGroupId(),extra,actionId);
                }else {
                    Utils.shareDataFromWiseFeedWithThreeDotDialog_AddPost(activity, data, title, subject,
                            body, share[0].getGroupId(),extra,actionId);
                }
            }else {
                Utils.showToastShort("You have no access to share post in "+share[0].getGroupName()+" Group",activity);
            }
            dialog.dismiss();
        }else {
            Utils.showToastShort("Select group First !",activity);
        }
    }
}
