/*
 * Creates one shared HandlerThread and starts it when the class is first loaded.
 */
package unnamed;

import android.os.HandlerThread;

public class RtpHandlerThreadHolder {
    public static HandlerThread rtpHandlerThread = new HandlerThread("RtpHandlerThread");

    static {
        rtpHandlerThread.start();
    }
}
