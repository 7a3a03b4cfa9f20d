/*
 * Static logging switches and helpers, set through setDebuggable and init. Both log and logError
 * format their message with Logger.format and the given arguments.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Log used by the application shell before the delegate and Logger are set up. Plain messages are
 * written only for a debuggable build; errors always are.
 */
public class TraceLogger {
    public static boolean debuggable = false;
    public static String processName;

    public static void setDebuggable(boolean isDebuggable) {
        debuggable = isDebuggable;
    }

    public static void init(Context context) {
        // Records the current process name once; neither log nor logError reads it.
        processName = ProcessUtil.getProcessName(context);
    }

    public static void log(String tag, String msg, Object... args) {
        if (debuggable) {
            Log.d(tag, Logger.format(msg, args));
        }
    }

    public static void logError(String tag, String msg, Throwable th, Object... args) {
        Log.e(tag, Logger.format(msg, args), th);
    }
}
