/*
 * Click handler that gives the captured title and message to Utils.shareWithAllApps and then
 * closes the dialog. The share call happens first, and the dialog is dismissed only after it
 * returns.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class Utils$58 implements View.OnClickListener {
    final Activity activity;
    final String title;
    final String message;
    final Dialog dialog;

    Utils$58(Activity activity,String title,String message,Dialog dialog){
        super();
        this.activity=activity;
        this.title=title;
        this.message=message;
        this.dialog=dialog;
    }

    @Override public final void onClick(View v) {
        Utils.shareWithAllApps(activity, title, message);
        dialog.dismiss();
    }
}
