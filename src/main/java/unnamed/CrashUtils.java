/*
 * Holds crash state in static fields that any part of the process reads: the crash log, the
 * session and version strings, and the native libraries registered so far. reportAnr logs an ANR
 * and, once a crash log is set, also appends it there. The marker checks only test for files in
 * the app's files folder.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Crash reporting state shared by the process: the crash log, session and version, the native
 * libraries in use, and the marker files of a damaged ("tampered") library install.
 */
public class CrashUtils {
    /**
     * Null until setCrashLogUtil is called; until then reportAnr only logs.
     */
    public static CrashLogUtil crashLogUtil;
    public static String sessionId;
    public static String appVersion;
    /**
     * Copy-on-write, so readers can iterate while others register; duplicate paths are kept.
     */
    public static final List<String> libraries = new CopyOnWriteArrayList<>();

    public static void setCrashLogUtil(CrashLogUtil util) {
        crashLogUtil = util;
    }

    public static void setSessionId(String id) {
        sessionId = id;
    }

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    public static void registerLibrary(String path) {
        libraries.add(path);
    }

    public static void reportAnr(String file, String content, String tid) {
        Logger.error("CrashUtils", "ANR file:{?} tid:{?}", file, tid);
        if (crashLogUtil != null) {
            // The content follows a header line that holds the tid and the file name.
            crashLogUtil.write("anr " + tid + " " + file + "\n" + content);
        }
    }

    /**
     * Libraries repaired after a damaged install are unpacked here.
     */
    public static String getExtraLibPath(Context context) {
        return new File(context.getFilesDir(), "extra_libs").getAbsolutePath();
    }

    /**
     * A crash caused by a damaged library leaves this marker; the start then skips the crash log
     * and signed init until the library has been repaired.
     */
    public static boolean needTamperCrashFix(Context context) {
        return new File(context.getFilesDir(), "tamper_crash").exists();
    }

    /**
     * A separate marker from the one needTamperCrashFix checks; the two files are tested
     * independently and may both exist.
     */
    public static boolean hasTamperCrashFixed(Context context) {
        return new File(context.getFilesDir(), "tamper_crash_fixed").exists();
    }
}
