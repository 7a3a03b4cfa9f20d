/*
 * Receives a notification to send, with its title, content, id and action URI.
 */
package unnamed;

import android.content.Context;

public interface NotificationObserver {
    boolean onSendNotification(Context context, String title, String content, String id, String actionUri);
}
