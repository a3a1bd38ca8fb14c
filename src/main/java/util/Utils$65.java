/*
 * Pause listener for a download whose callback performs no action.
 */
package util;

import com.downloader.OnPauseListener;

final class Utils$65 implements OnPauseListener {
    @Override public final void onPause() {

    }
}
