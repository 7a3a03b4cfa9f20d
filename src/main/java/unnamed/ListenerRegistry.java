package unnamed;

public class ListenerRegistry {
    public static SocketCallbacks listener;

    /**
     * The callback runs while holding the ListenerRegistry class lock.
     */
    public static void notifyListener(SocketCallbacks.HeartBeatCallback heartBeatCallback) {
        synchronized (ListenerRegistry.class) {
            if (listener != null) {
                listener.onHeartBeat(heartBeatCallback);
            }
        }
    }
}
