/*
 * Appends one text line per event to crash.log. flush records the session id, the version and
 * whether this is the main process; the stop and exit handlers record the session id. If session
 * and version are not set before flush, they are written as 0 and null. Every write opens the file
 * in append mode and closes it again, so lines already written survive a later crash.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;

/**
 * The crash log of one process: session id, version and the process's stop and exit events,
 * written to crash.log in the given folder (the app's files folder when none is given).
 */
public class CrashLogUtil {
    public final File logFile;
    public final boolean mainProcess;
    public long sessionId;
    public String version;

    public CrashLogUtil(Context context, String logDir, boolean mainProcess) {
        // Without a folder, the log goes into a crash subfolder of the app's files folder. A
        // mkdirs failure is ignored here and shows up only when later writes fail.
        File dir = logDir != null ? new File(logDir) : new File(context.getFilesDir(), "crash");
        dir.mkdirs();
        this.logFile = new File(dir, "crash.log");
        this.mainProcess = mainProcess;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void flush() {
        write("session " + sessionId + " version " + version + " main " + mainProcess);
    }

    public void handleStopEvent() {
        write("stop " + sessionId);
    }

    public void handleExitEvent() {
        write("exit " + sessionId);
    }

    /**
     * Synchronized so that lines from two threads don't interleave. A failed write is logged and
     * dropped, never thrown.
     */
    public synchronized void write(String line) {
        FileWriter writer = null;
        try {
            writer = new FileWriter(logFile, true);
            writer.write(line + "\n");
        } catch (Exception e) {
            Logger.log("CrashLogUtil", "write failed", e);
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }
}
