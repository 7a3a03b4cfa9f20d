/*
 * Finds the current process's name by its pid, asking the system first and reading the kernel's
 * command line second.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.io.FileInputStream;

public class ProcessUtil {
    /**
     * The running-process list is asked first; /proc/self/cmdline is the fallback.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            byte[] buf = new byte[256];
            int len = in.read(buf);
            int end = 0;
            // cmdline holds NUL-separated arguments, and the name is the bytes up to the first
            // NUL, at most 256 of them. An empty file makes read return -1, which gives an empty
            // name.
            while (end < len && buf[end] != 0) {
                end++;
            }
            return new String(buf, 0, end);
        } catch (Exception e) {
            // Any read failure gives null rather than an exception.
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
