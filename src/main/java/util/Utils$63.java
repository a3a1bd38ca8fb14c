/*
 * Progress listener that keeps the download notification's bar in step with the bytes received,
 * but updates it only when the whole-number percentage changes. percent and lastPercent are int
 * arrays used as mutable cells, and their first elements carry state from one call to the next.
 */
package util;

import android.app.NotificationManager;
import android.support.v4.app.NotificationCompat;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

final class Utils$63 implements OnProgressListener {
    final int[] percent;
    final int[] lastPercent;
    final NotificationCompat.Builder mBuilder;
    final NotificationManager mNotifyManager;

    Utils$63(int[] percent,int[] lastPercent,
             NotificationCompat.Builder mBuilder,NotificationManager mNotifyManager){
        super();
        this.percent=percent;
        this.lastPercent=lastPercent;
        this.mBuilder=mBuilder;
        this.mNotifyManager=mNotifyManager;
    }

    @Override public final void onProgress(Progress progress) {
        // Multiplying before dividing keeps integer division from dropping to 0. For example,
        // 2,560 of 10,240 bytes gives 256,000 / 10,240 = 25.
        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
        percent[0] = (int) progressPercent;
        // Skipping unchanged values means notify runs at most once per percentage step rather than
        // once per progress event.
        if(percent[0]!= lastPercent[0]) {
            lastPercent[0] = percent[0];
            mBuilder.setProgress(100, percent[0], false);
            mNotifyManager.notify(Utils.notificationId, mBuilder.build());
        }
    }
}
