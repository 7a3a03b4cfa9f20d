/*
 * Keeps the process alive while the map runs without a visible activity; the service only logs its
 * start.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the process running while the map works for a client without any activity shown.
 */
public class BackgroundService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("BackgroundService", "started in background", new Object[0]);
        // START_STICKY asks the system to restart the service after it kills the process.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service only works through start requests.
        return null;
    }
}
