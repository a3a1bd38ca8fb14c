/*
 * Cancel listener for a download whose callback performs no action.
 */
package util;

import com.downloader.OnCancelListener;

final class Utils$64 implements OnCancelListener {
    @Override public final void onCancel() {

    }
}
