package in.co.caldalix.venue_search;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service which lets the sync framework reach the SyncAdapter. One adapter is made for the
 * whole process, under a static lock, and its binder is returned to every bind.
 */
public class SyncService extends Service {

    private static SyncAdapter sSyncAdapter = null;
    private static final Object sSyncAdapterLock = new Object();

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (sSyncAdapterLock) {
            if (sSyncAdapter == null) {
                sSyncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
