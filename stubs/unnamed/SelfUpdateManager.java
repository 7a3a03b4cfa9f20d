package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the maker's self-update client, whose update server can't be reached: no update
 * is ever offered, so the app runs with its installed version and libraries.
 */
public class SelfUpdateManager {
    public static final SelfUpdateManager INSTANCE = new SelfUpdateManager();
    public Bundle updateConfig = new Bundle();
    public String versionName;

    public static SelfUpdateManager getInstance() {
        return INSTANCE;
    }

    public boolean shouldUpdate(Context context) {
        return false;
    }

    public boolean isUpdating() {
        return false;
    }

    public void setOtaEnabled(boolean enabled) {
    }

    public void setDownloadDir(String dir) {
    }

    public void startUpdate(Context context, Bundle bundle) {
    }

    public void setContext(Context context) {
    }

    /**
     * The installed version is the one in force.
     */
    public void loadVersionInfo(Context context) {
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            versionName = null;
        }
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPrimaryLibPath() {
        return null;
    }

    public String getBackupLibPath() {
        return null;
    }
}
