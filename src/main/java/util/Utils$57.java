/*
 * Click handler that passes the captured title and message to Utils.shareWithInstagram and then
 * dismisses the dialog. The dismiss comes after the share call, so the dialog closes once that
 * call returns.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class Utils$57 implements View.OnClickListener {
    final Activity activity;
    final String title;
    final String message;
    final Dialog dialog;

    Utils$57(Activity activity,String title,String message,Dialog dialog){
        super();
        this.activity=activity;
        this.title=title;
        this.message=message;
        this.dialog=dialog;
    }

    @Override public final void onClick(View v) {
        Utils.shareWithInstagram(activity, title, message);
        dialog.dismiss();
    }
}
