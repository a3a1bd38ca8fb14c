// Stand-in for PRDownloader (not served here): a download listener, told when a download is cancelled.
package com.downloader;

/**
 * Called on the main thread.
 */
public interface OnCancelListener {
    void onCancel();
}
