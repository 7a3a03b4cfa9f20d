/*
 * Keeps one server and the latest callback together, so onHeartBeat and start may be called in
 * either order. A callback set first is handed to the server that start makes, and one set later
 * is pushed to the running server.
 */
package unnamed;

/**
 * Owns the video-stream control server (HeartBeatServer, TCP 1028). The callback it is handed
 * through ListenerRegistry answers the device whether the stream may open.
 */
public class HeartBeatManager {
    public static final HeartBeatManager instance = new HeartBeatManager();
    public HeartBeatServer server;
    public HeartBeatCallback callback;

    public interface HeartBeatCallback {
        boolean onRequestOpenVideoStream();
    }

    public static HeartBeatManager getInstance() {
        return instance;
    }

    /**
     * Both methods are synchronized on the single instance, so server and callback change
     * together.
     */
    public synchronized void onHeartBeat(HeartBeatCallback callback) {
        this.callback = callback;
        if (server != null) {
            server.setListener(callback);
        }
    }

    /**
     * Starts the server unless it runs; a stopped server has let its socket go, so a new one is made.
     */
    public synchronized void start() {
        if (server == null || !server.running) {
            server = new HeartBeatServer();
            server.setListener(callback);
            server.start();
        }
    }
}
