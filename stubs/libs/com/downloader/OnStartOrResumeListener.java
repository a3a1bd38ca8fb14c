// Stand-in for PRDownloader (not served here): a download listener, told when a download starts.
package com.downloader;

/**
 * Called on the main thread.
 */
public interface OnStartOrResumeListener {
    void onStartOrResume();
}
