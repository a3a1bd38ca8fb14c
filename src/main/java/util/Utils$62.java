/*
 * Download listener that finishes the progress notification posted under Utils.notificationId. On
 * completion it changes the text, removes the progress bar, re-posts the notification, and then
 * opens the file at fullFilePath through Utils.OpenLocalFileIndeafutVieer. On error it updates the
 * same notification and opens nothing.
 */
package util;

import android.app.Activity;
import android.app.NotificationManager;
import android.support.v4.app.NotificationCompat;

import com.downloader.OnDownloadListener;

final class Utils$62 implements OnDownloadListener{
    final NotificationCompat.Builder mBuilder;
    final NotificationManager mNotifyManager;
    final Activity activity;
    final String fullFilePath;

    Utils$62(NotificationCompat.Builder mBuilder,NotificationManager mNotifyManager,
             Activity activity,String fullFilePath){
        super();
        this.mBuilder=mBuilder;
        this.mNotifyManager=mNotifyManager;
        this.activity=activity;
        this.fullFilePath=fullFilePath;
    }

    @Override public final void onDownloadComplete() {
        mBuilder.setContentText("Download complete");
        // Removes the progress bar
        mBuilder.setProgress(0,0,false);
        // Posting with the same id replaces the existing notification instead of adding a new one,
        // which is why Utils.notificationId is shared with the progress updates in Utils$63.
        mNotifyManager.notify(Utils.notificationId, mBuilder.build());
        Utils.OpenLocalFileIndeafutVieer(activity,fullFilePath);
    }

    /**
     * On an error, the progress notification is replaced with a failure message.
     */
    @Override public final void onError(com.downloader.Error error) {
        mBuilder.setContentText("Download failed");
        // Removes the progress bar
        mBuilder.setProgress(0,0,false);
        mNotifyManager.notify(Utils.notificationId, mBuilder.build());
    }
}
