/*
 * Dialog button handler that just dismisses the dialog whose button was pressed.
 */
package util;

import android.content.DialogInterface;

final class Utils$46 implements DialogInterface.OnClickListener {
    @Override public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
