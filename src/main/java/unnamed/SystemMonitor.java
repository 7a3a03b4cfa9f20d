/*
 * Two process-wide levels held in volatile static fields, so a value written on one thread is seen
 * by readers on any other thread.
 */
package unnamed;

/**
 * Keeps the last memory level the system reported (99 = low memory) and the monitoring level set at
 * start.
 */
public class SystemMonitor {
    public static volatile int monitorLevel = 0;
    public static volatile int memoryLevel = 0;

    public static void start(int level) {
        monitorLevel = level;
    }

    public static void notifyMemoryLevel(int level) {
        memoryLevel = level;
        Logger.debug("SystemMonitor", "memory level {?}", level);
    }
}
