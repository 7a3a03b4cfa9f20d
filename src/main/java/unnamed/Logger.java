/*
 * Every level method funnels into print, which drops messages below the shared level threshold and
 * writes the rest through format to android.util.Log. The logcat flags are stored here, and
 * isLoggable reads logcatEnabled together with the threshold.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The app's log facade. Messages use {?} placeholders filled from the arguments in order; a
 * Throwable argument is appended with its stack trace. Output goes to android.util.Log, and only
 * levels at or above the one LogLevelManager sets are written.
 */
public class Logger {
    /**
     * Priorities below this value are dropped; the default, VERBOSE, lets every priority through.
     */
    public static volatile int level = Log.VERBOSE;
    public static volatile boolean logcatEnabled = false;
    public static volatile boolean logcatStarted = false;

    public static void log(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        print(Log.INFO, tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        print(Log.WARN, tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        print(Log.ERROR, tag, msg, args);
    }

    public static void logError(String tag, String msg, Object... args) {
        print(Log.ERROR, tag, msg, args);
    }

    public static void setLogcatEnabled(boolean enabled) {
        logcatEnabled = enabled;
    }

    /**
     * type 0 is the app log; priority is an android.util.Log level. Logcat output is wanted only
     * when it was switched on and the level lets the priority through.
     */
    public static boolean isLoggable(int type, int priority) {
        return logcatEnabled && priority >= level;
    }

    public static void startLogcat(Context context, int type) {
        logcatStarted = true;
    }

    public static void stopLogcat(Context context) {
        logcatStarted = false;
    }

    public static String format(String msg, Object... args) {
        StringBuilder sb = new StringBuilder();
        int argIndex = 0;
        int from = 0;
        String text = String.valueOf(msg);
        Throwable error = null;
        // For format("copy {?} failed", src, e), the first placeholder takes src and e is appended
        // with its stack trace. A placeholder beyond the last argument stays {?}.
        for (int at = text.indexOf("{?}"); at >= 0; at = text.indexOf("{?}", from)) {
            sb.append(text, from, at);
            sb.append(args != null && argIndex < args.length ? String.valueOf(args[argIndex++]) : "{?}");
            // Skips the three characters of the placeholder.
            from = at + 3;
        }
        sb.append(text.substring(from));
        if (args != null) {
            // The last Throwable among the arguments is appended, even when a placeholder has
            // already printed it.
            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    error = (Throwable) arg;
                }
            }
        }
        if (error != null) {
            sb.append('\n').append(Log.getStackTraceString(error));
        }
        return sb.toString();
    }

    public static void print(int priority, String tag, String msg, Object... args) {
        // The check comes before format, so a dropped message builds no string.
        if (priority < level) {
            return;
        }
        Log.println(priority, tag, format(msg, args));
    }
}
