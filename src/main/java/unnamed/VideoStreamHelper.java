/*
 * init registers the heartbeat manager as the listener, hands it the video-screen check as a
 * callback, and then starts it.
 */
package unnamed;

/**
 * Starts the video-stream link to an external device (the video-stream screen, render type 5):
 * the control server asks here whether the stream may open, which it may while such a screen
 * exists.
 */
public class VideoStreamHelper {
    public static void init() {
        ListenerRegistry.listener = HeartBeatManager.getInstance();
        ListenerRegistry.notifyListener(VideoStreamHelper::hasVideoScreen);
        HeartBeatManager.getInstance().start();
    }

    public static boolean hasVideoScreen() {
        // Scans every current external screen; when there are none, the answer is false.
        for (ExtScreen screen : ExtScreenManager.getInstance().screens) {
            if (screen.getViewInfo().renderType == 5) {
                return true;
            }
        }
        return false;
    }
}
