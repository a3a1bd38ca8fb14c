package util.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that the system binds to run FriendsSyncAdapter (the manifest's
 * android.content.SyncAdapter service). One adapter serves the whole process.
 */
public class FriendsSyncService extends Service {

    private static final Object LOCK = new Object();
    private static FriendsSyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        synchronized (LOCK) {
            if (syncAdapter == null) {
                syncAdapter = new FriendsSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
