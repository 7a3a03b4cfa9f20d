/*
 * Runs as a started service that immediately moves itself to the foreground with a low-importance
 * notification and stays alive. Each start command recreates the channel, builds the notification
 * and calls startForeground, then returns START_STICKY. It offers no binding.
 */
package com.autonavi.auto.autostart;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.mapauto.R;

import unnamed.Logger;

/**
 * The intelligent speed limit service that AmapAutoService starts when the car asks for it. It is
 * started as a foreground service, so it puts itself in the foreground at once; the speed-limit
 * engine itself runs in the native engine.
 */
public class IntelligentSpeedLimitService extends Service {
    public static final String CHANNEL_ID = "isl";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel whose ID already exists does not add a second one, so repeated starts
        // reuse it. NotificationChannel requires API level 26 or later.
        nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.v3_icon)
                .build();
        // After a foreground start, the system expects startForeground promptly or it stops the
        // app. Using ID 1 each time reuses the same notification on every start.
        startForeground(1, notification);
        Logger.debug("IntelligentSpeedLimitService", "started", new Object[0]);
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent; the intent is not read here.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }
}
