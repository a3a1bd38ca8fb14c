// Stand-in for PRDownloader (not served here): what OnDownloadListener.onError receives.
package com.downloader;

/**
 * A failed download: the server refused it or the connection or the file could not be used.
 */
public class Error {
    private final Exception cause;

    Error(Exception cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "download failed: " + cause;
    }
}
