/*
 * Click handler that calls Utils.shareWithTwitter with the captured title and message and then
 * dismisses the dialog. The share runs before the dismiss, so the dialog stays open until that
 * call returns.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class Utils$55 implements View.OnClickListener {
    final Activity activity;
    final String title;
    final String message;
    final Dialog dialog;

    Utils$55(Activity activity,String title,String message,Dialog dialog){
        super();
        this.activity=activity;
        this.title=title;
        this.message=message;
        this.dialog=dialog;
    }

    @Override public final void onClick(View v) {
        Utils.shareWithTwitter(activity, title, message);
        dialog.dismiss();
    }
}
