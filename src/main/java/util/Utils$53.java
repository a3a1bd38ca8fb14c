/*
 * Click handler that passes the captured title and message to Utils.shareWithFacebook and then
 * dismisses the dialog. The share call runs first, so the dialog closes only after it returns.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class Utils$53 implements View.OnClickListener {
    final Activity activity;
    final String title;
    final String message;
    final Dialog dialog;

    Utils$53(Activity activity,String title,String message,Dialog dialog){
        super();
        this.activity=activity;
        this.title=title;
        this.message=message;
        this.dialog=dialog;
    }

    @Override public final void onClick(View v) {
        Utils.shareWithFacebook(activity, title, message);
        dialog.dismiss();
    }
}
