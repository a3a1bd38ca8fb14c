// Stand-in for PRDownloader (not served here): the options given to PRDownloader.initialize.
package com.downloader;

/**
 * The app only asks for the download database, with which the real library resumes a download
 * after the app restarts. This stand-in keeps no such database: an interrupted download is lost.
 */
public class PRDownloaderConfig {

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Collects the options. */
    public static class Builder {

        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig();
        }
    }
}
