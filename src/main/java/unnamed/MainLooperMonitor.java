/*
 * Installs a printer on the main looper, which logs one line before and one after each message it
 * dispatches; the gap between the two is the message's run time.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Logs main-thread messages that take longer than BLOCK_MILLIS; the handler is the one whose
 * thread reports them.
 */
public class MainLooperMonitor {
    public static final long BLOCK_MILLIS = 2000;
    public static Handler reportHandler;
    public static long dispatchStart;

    public static void start(Handler handler) {
        reportHandler = handler;
        Looper.getMainLooper().setMessageLogging(line -> {
            if (line.startsWith(">>>>> Dispatching")) {
                dispatchStart = SystemClock.uptimeMillis();
            } else if (line.startsWith("<<<<< Finished")) {
                // A dispatch starting at 1000 ms and finishing at 3500 ms costs 2500, which is
                // over the limit and is logged; a cost of exactly 2000 is not.
                long cost = SystemClock.uptimeMillis() - dispatchStart;
                if (cost > BLOCK_MILLIS) {
                    Logger.warn("MainLooperMonitor", "main thread blocked {?}ms: {?}", cost, line);
                }
            }
        });
    }
}
