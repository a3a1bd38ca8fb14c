// Stand-in for PRDownloader (not served here): downloads a URL into a file on a background thread
// and reports start, progress and the end on the main thread.
package com.downloader;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Use: initialize once, then download(url, dirPath, fileName).build(), set the listeners and
 * start(onDownloadListener).
 */
public class PRDownloader {
    static ExecutorService executor;

    public static void initialize(Context context, PRDownloaderConfig config) {
        executor = Executors.newCachedThreadPool();
    }

    public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(url, dirPath, fileName);
    }
}
