/*
 * Passes each file-log line to Logger, tagged FileLogger, where the level decides whether it is
 * written at all.
 */
package unnamed;

/**
 * Writes a line of the loader's file log. The flags and numbers select the log file, its
 * flushing and the line's level; here the line goes to Logger at that level.
 */
public class FileLogger {
    public static void write(String msg, int type, boolean flush, boolean sync, int level, int arg1, int arg2) {
        Logger.print(level, "FileLogger", msg);
    }
}
