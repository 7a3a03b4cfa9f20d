/*
 * Picks the directory the app stores files under and resolves file names against it. A single
 * instance is created on the first getInstance through the holder class, and its constructor runs
 * resolveStorage. resolveStorage starts from the default storage path. Only when external storage
 * reports removed or bad_removal may it switch to /sdcard/ or to the app's data files folder,
 * passing that choice to PathUtils through setStorageRoot. The file helpers then join names onto
 * getStorageAbsolutePath.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.autonavi.amapauto.MapApplication;

import java.io.File;

public class StorageHelper {
    public File customDir = null;
    public String customPath = null;

    public static class SingletonHolder {
        public static final StorageHelper INSTANCE = new StorageHelper();

        public static StorageHelper getInstance() {
            return INSTANCE;
        }
    }

    public static StorageHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * resolveStorage always sets customDir, so after construction the fallback here is used only
     * if the public field is reset to null.
     */
    public final File getStorageDir() {
        return customDir != null ? customDir : new File(PathUtils.getDefaultStoragePath());
    }

    public final String queryStorageState() {
        return Environment.getExternalStorageState();
    }

    public String getRootPath() {
        return PathUtils.getDefaultRootPath();
    }

    /**
     * Prefers customPath; the fallbacks set customDir, which getStorageAbsolutePath and
     * resolveFile use, to the same directory.
     */
    public String getStoragePath() {
        return customPath != null ? customPath : getStorageDir().getAbsolutePath();
    }

    public String getStorageAbsolutePath() {
        return getStorageDir().getAbsolutePath();
    }

    public String getStorageStatus() {
        return queryStorageState();
    }

    /**
     * Any early return below leaves customDir at the default path and customPath null, so
     * getStoragePath then falls back to customDir.
     */
    public final void resolveStorage() {
        File storageDir = new File(PathUtils.getDefaultStoragePath());
        customDir = storageDir;
        String storagePath = storageDir.getPath();
        String storageState = Environment.getExternalStorageState();
        customPath = null;
        boolean canRead = customDir.canRead();
        boolean canWrite = customDir.canWrite();
        boolean exists = customDir.exists();
        if ("mounted".equals(storageState) && canRead && canWrite && exists) {
            return;
        }
        // On API 23 and later, mounted storage that exists is accepted even when canRead or
        // canWrite is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && "mounted".equals(storageState) && exists) {
            return;
        }
        Log.i("StorageHelper", "path=" + storagePath + ",state=" + storageState + ",canRead=" + canRead + ",canWrite=" + canWrite + ",exists=" + exists);
        // Only the removed and bad_removal states go on to a fallback. Any other state keeps the
        // default, even if it failed the checks above.
        if (!"removed".equals(storageState) && !"bad_removal".equals(storageState)) {
            return;
        }
        String deviceName = SystemPropertyUtil.get("ro.product.device");
        String manufacturer = SystemPropertyUtil.get("ro.product.manufacturer");
        Log.i("StorageHelper", "device=" + deviceName + ",manufacture=" + manufacturer);
        // A default path of /dev/null is replaced by /sdcard/ without checking free space.
        if (storagePath.equals("/dev/null")) {
            customDir = new File("/sdcard/");
            setStorageRoot("/sdcard/");
            return;
        }
        // external storage is gone: fall back to the app data dir if it has more than 1 GiB free
        String dataDir = AutoAppContext.getInstance().getDeviceContext(MapApplication.appContext).getApplicationInfo().dataDir;
        File dataDirFile = new File(dataDir);
        if (dataDirFile.exists()) {
            try {
                // A SecurityException thrown here is swallowed, and the default directory stays in
                // place.
                long freeSpace = dataDirFile.getFreeSpace();
                Log.i("StorageHelper", "freeSize=" + freeSpace);
                // 1073741824 is 2^30 bytes. A data directory with exactly that much free space is
                // not chosen.
                if (freeSpace > 1073741824L) {
                    Log.i("StorageHelper", "enable switch log " + dataDir);
                    customDir = new File(dataDir + "/files");
                    setStorageRoot(dataDir + "/files");
                }
            } catch (SecurityException e) {
            }
        }
    }

    /**
     * Keeps customPath and PathUtils pointed at the same root. customDir is set separately, as
     * resolveStorage does just before each call.
     */
    public final void setStorageRoot(String storageRoot) {
        this.customPath = storageRoot;
        PathUtils.setCustomPath(this.customPath);
    }

    public boolean isUnmounted() {
        return "unmounted".equals(getStorageStatus());
    }

    public boolean isRemoved() {
        return "removed".equals(getStorageStatus());
    }

    public StorageHelper() {
        resolveStorage();
    }

    public boolean hasFile(String name) {
        return fileExists(name);
    }

    public File getFile(String name) {
        return resolveFile(name);
    }

    public File resolveFile(String name) {
        // Example: the name a.txt with storage directory /x gives /x/a.txt.
        return new File(getStorageAbsolutePath() + File.separator + name);
    }

    public File getFileForName(String name) {
        return resolveFile(name);
    }

    public boolean fileExists(String name) {
        return resolveFile(name).exists();
    }

    public String getFileAbsolutePath(String name) {
        return resolveFile(name).getAbsolutePath();
    }

    public String getRootFilePath(String name) {
        // Plain concatenation with no separator, so the name must begin with one unless the root
        // path already ends in one.
        return getRootPath() + name;
    }
}
