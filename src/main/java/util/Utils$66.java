/*
 * Start-or-resume listener for a download, with an empty callback body.
 */
package util;

import com.downloader.OnStartOrResumeListener;

final class Utils$66 implements OnStartOrResumeListener {
    @Override public final void onStartOrResume() {

    }
}
