/*
 * Tells whether the app's process is in the foreground by scanning the system's running-process
 * list.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public class ForegroundUtils {
    /**
     * True when the system ranks this app's process as foreground.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // Only a process named exactly as the package counts, so a process with a suffix such
            // as pkg:remote never matches; the first match decides.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
