/*
 * Click handler that only dismisses the Dialog it was given at construction.
 */
package util;

import android.app.Dialog;
import android.view.View;

final class Utils$43 implements View.OnClickListener {
    final Dialog dialog;

    Utils$43(Dialog dialog) {
        super();
        this.dialog=dialog;
    }

    @Override public final void onClick(View v) {
        dialog.dismiss();
    }
}
