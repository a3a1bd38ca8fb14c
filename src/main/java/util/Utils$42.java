/*
 * Click handler that, when a network is available, opens the edit dialog for a feed item through
 * Utils.showAllDataEditAlertDialog and then closes the dialog it belongs to. Without a network it
 * leaves that dialog open and shows a short toast instead. Every id passed on comes from the
 * DataLocalForThreeDotDialog captured at construction.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import model.localModelData.DataLocalForThreeDotDialog;

final class Utils$42 implements View.OnClickListener{
    final Activity activity;
    final int actionId;
    final String title;
    final String subject;
    final String body;
    final DataLocalForThreeDotDialog data;
    final Dialog dialog;

    Utils$42(Activity activity,int actionId,
             String title,String subject,String body,
             DataLocalForThreeDotDialog data,Dialog dialog){
        super();
        this.activity=activity;
        this.actionId=actionId;
        this.title=title;
        this.subject=subject;
        this.body=body;
        this.data=data;
        this.dialog=dialog;
    }

    @Override public final void onClick(View v) {
        if (Utils.isNetworkAvailable(activity)) {
            // Utils.feedTypeAction is a shared static that is read when the user taps, not when
            // this handler is built, so it carries whatever value Utils holds at that moment.
            Utils.showAllDataEditAlertDialog(actionId,title,subject,body, data.getFeedId(),data.getDataId(),
                    data.getGroupId(), data.getModuleId(), data.getDesignId(),Utils.feedTypeAction,data.getIs_group_portfolio());
            dialog.dismiss();
        } else
            Utils.showToastShort(Appconstant.localLanguageList.get(279, ""), activity);
    }
}
