/*
 * Click handler that only dismisses the Dialog captured when it was built.
 */
package util;

import android.app.Dialog;
import android.view.View;

final class Utils$76 implements View.OnClickListener {
    final Dialog dialog;

    Utils$76(Dialog dialog){
        super();
        this.dialog=dialog;
    }

    @Override public final void onClick(View v) {
        dialog.dismiss();
    }
}
