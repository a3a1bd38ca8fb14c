// Stand-in for PRDownloader (not served here): told once when the file is saved or the download
// failed.
package com.downloader;

/**
 * Called on the main thread.
 */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
