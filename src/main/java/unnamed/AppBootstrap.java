/*
 * Records once, in uptime milliseconds, when the process began to boot, so later code can measure
 * from that moment.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Marks the start of the process's boot, before anything else is set up.
 */
public class AppBootstrap {
    public static long bootTime = 0;

    public static void init() {
        // 0 means unset, so only the first call records a time; uptimeMillis does not count deep
        // sleep.
        if (bootTime == 0) {
            bootTime = SystemClock.uptimeMillis();
        }
    }
}
