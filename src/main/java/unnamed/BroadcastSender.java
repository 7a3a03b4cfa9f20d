/*
 * Wraps the caller's extras in a new intent that carries the fixed send action, and broadcasts it
 * through the shared app context. sendResult builds the three result extras and then goes through
 * send.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the navigation app's standard broadcast to its clients.
 */
public class BroadcastSender {
    public static final String ACTION_SEND = "AUTONAVI_STANDARD_BROADCAST_SEND";

    public static void send(Intent extras) {
        Context context = AutoAppContext.getInstance().getContext();
        Intent intent = new Intent(ACTION_SEND);
        // putExtras copies only the extras bundle, so any action or component on the caller's
        // intent is dropped and ACTION_SEND is used instead.
        intent.putExtras(extras);
        context.sendBroadcast(intent);
    }

    /**
     * A setting's outcome: its KEY_TYPE, the setting type and the result (0 done).
     */
    public static void sendResult(int keyType, int type, int result) {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", keyType);
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_RESULT", result);
        send(intent);
    }
}
