/*
 * Click handler that dismisses the Dialog captured at construction and does nothing more.
 */
package util;

import android.app.Dialog;
import android.view.View;

final class Utils$52 implements View.OnClickListener {
    final Dialog dialog;

    Utils$52(Dialog dialog){
        super();
        this.dialog=dialog;
    }

    @Override public final void onClick(View v) {
        dialog.dismiss();
    }
}
