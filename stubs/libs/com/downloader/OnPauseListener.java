// Stand-in for PRDownloader (not served here): a download listener, told when a download is paused.
package com.downloader;

/**
 * Called on the main thread.
 */
public interface OnPauseListener {
    void onPause();
}
