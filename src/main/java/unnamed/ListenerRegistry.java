/*
 * Holds one static HeartBeatManager and passes heartbeat callbacks to it under the class lock,
 * doing nothing while none is set.
 */
package unnamed;

public class ListenerRegistry {
    public static HeartBeatManager listener;

    public static void notifyListener(HeartBeatManager.HeartBeatCallback heartBeatCallback) {
        synchronized (ListenerRegistry.class) {
            if (listener != null) {
                listener.onHeartBeat(heartBeatCallback);
            }
        }
    }
}
