/*
 * Builds every folder path from getStorageRoot. That root prefers customPath and otherwise appends
 * a fixed folder name to the default root, and the context comes from AutoAppContext.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The app's folders. Everything lives under the storage root: the external files folder by
 * default, or the custom root that StorageHelper sets when external storage is gone.
 */
public class PathUtils {
    public static volatile String customPath;
    public static volatile String systemPath;

    public static Context context() {
        return AutoAppContext.getInstance().getContext();
    }

    public static String getDefaultRootPath() {
        Context context = context();
        // When there is no context yet, the root falls back to /sdcard; when there is no external
        // storage, it falls back to the internal files folder.
        if (context == null) {
            return "/sdcard";
        }
        File external = context.getExternalFilesDir(null);
        return (external != null ? external : context.getFilesDir()).getAbsolutePath();
    }

    public static String getDefaultStoragePath() {
        return getDefaultRootPath() + "/amapauto9";
    }

    /**
     * With no custom path and external files at E, the data folder is E, then the fixed folder,
     * then /data. A custom path replaces all of that, the fixed folder included.
     */
    public static String getStorageRoot() {
        return customPath != null ? customPath : getDefaultStoragePath();
    }

    public static void setCustomPath(String path) {
        customPath = path;
    }

    public static String getBaseDir() {
        return getStorageRoot();
    }

    public static String getDataPath() {
        return getStorageRoot() + "/data";
    }

    public static String getDataDir() {
        return getDataPath() + "/";
    }

    public static String getDiagnosePath() {
        return getStorageRoot() + "/diagnose";
    }

    public static String getCppLibsDir() {
        Context context = context();
        return context == null ? "" : context.getFilesDir().getAbsolutePath();
    }

    public static void setSystemPath(String path) {
        systemPath = path;
    }
}
