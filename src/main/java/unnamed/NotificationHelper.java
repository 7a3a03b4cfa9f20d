/*
 * Posts simple notifications with the app icon, a title, text, subtext and a tap intent, on a
 * named channel.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.baidu.mapauto.R;

public class NotificationHelper {
    public static int nextId = 1;

    /**
     * Posts a notification on the given channel, creating the channel when it does not exist.
     */
    public static void showNotification(Context context, String title, String text, String subText, PendingIntent intent, String channelId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        // A missing channel is created with its id as its name and default importance; an existing
        // one is left as it is.
        if (nm.getNotificationChannel(channelId) == null) {
            nm.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new Notification.Builder(context, channelId)
                .setSmallIcon(R.drawable.v3_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setSubText(subText)
                .setContentIntent(intent)
                .build();
        // nextId rises with every post, so each notification gets its own id and none replaces an
        // earlier one.
        nm.notify(nextId++, notification);
    }
}
