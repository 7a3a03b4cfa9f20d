package unnamed;

/**
 * Stand-in for the video-stream link to an external device (the heartbeat server on TCP 1028 and
 * the H.264 encoders): the device and the packet format it speaks are not in this tree, so the
 * link is only marked as set up.
 */
public class VideoStreamHelper {
    public static volatile boolean initialized = false;

    public static void init() {
        initialized = true;
    }
}
