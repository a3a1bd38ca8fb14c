// Stand-in for PRDownloader (not served here): a download listener, told after each block of
// bytes is written.
package com.downloader;

/**
 * Called on the main thread.
 */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
