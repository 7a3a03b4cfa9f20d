/*
 * Static switches, off by default and read without synchronization, so a change made on one thread
 * may not be seen at once on others.
 */
package unnamed;

/**
 * Switches for extra debug logging.
 */
public class DebugConfig {
    public static boolean DEBUG = false;
    public static boolean heartBeatLogEnabled = false;
}
