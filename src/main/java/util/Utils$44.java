/*
 * Dialog button handler that sends an edit request built from the captured title, subject, body
 * and DataLocalForThreeDotDialog ids. The static Utils.feedTypeAction, read at click time, picks
 * the request. A value of 1 calls Utils.editFeed with only the feed and data ids. A value of 2
 * calls Utils.editPost, which also gets the group, module, design and portfolio values. Any other
 * value does nothing.
 */
package util;

import android.app.Activity;
import android.content.DialogInterface;

import model.localModelData.DataLocalForThreeDotDialog;

final class Utils$44 implements DialogInterface.OnClickListener {
    final int actionId;
    final Activity activity;
    final String title;
    final String subject;
    final String body;
    final DataLocalForThreeDotDialog data;

    Utils$44(int actionId,Activity activity,String title,
             String subject,String body,
             DataLocalForThreeDotDialog data){
        super();
        this.actionId=actionId;
        this.activity=activity;
        this.title=title;
        this.subject=subject;
        this.body=body;
        this.data=data;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        if(Utils.feedTypeAction==1){
            Utils.editFeed(actionId,title,subject,body,data.getFeedId(),data.getDataId());
        }else if(Utils.feedTypeAction==2){
            Utils.editPost(actionId,title,subject,body,data.getFeedId(),data.getDataId(),data.getGroupId(), data.getModuleId(), data.getDesignId(),data.getIs_group_portfolio());
        }
    }
}
