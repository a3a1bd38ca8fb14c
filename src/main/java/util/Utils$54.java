/*
 * Click handler that hands the captured title and message to Utils.shareWithWhatsApp and then
 * closes the dialog. The dialog is dismissed only after the share call has returned.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class Utils$54 implements View.OnClickListener {
    final Activity activity;
    final String title;
    final String message;
    final Dialog dialog;

    Utils$54(Activity activity,String title,String message,Dialog dialog){
        super();
        this.activity=activity;
        this.title=title;
        this.message=message;
        this.dialog=dialog;
    }

    @Override public final void onClick(View v) {
        Utils.shareWithWhatsApp(activity, title, message);
        dialog.dismiss();
    }
}
