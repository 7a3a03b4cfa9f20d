/*
 * With ASSERT at 7, setLevel(3) stores 5 (WARN), so warnings, errors and asserts are written.
 */
package unnamed;

import android.util.Log;

/**
 * Sets how much Logger writes: 0 writes nothing and 7 writes everything, each step letting one
 * more android.util.Log priority through, from ASSERT downwards.
 */
public class LogLevelManager {
    public static void setLevel(int level) {
        Logger.level = Log.ASSERT + 1 - level;
    }
}
