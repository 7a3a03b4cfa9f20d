/*
 * Loads native libraries by name from an ordered list of directories and falls back to the
 * platform loader when none of them works. The static block runs init when the class is first
 * used, which fills pathsByPriority with candidate directories keyed by priority. SparseArray
 * keeps its keys sorted, so loadLibrary tries the directories from the lowest key upward, starting
 * with the cpplibs folder at -1. loadedLibraries records the names already handled so that repeat
 * calls return early. copyDebugLibsFile stages debug .so files into the cpplibs folder, and
 * joinLibraryPaths renders the non-negative entries as a comma-separated list.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class AutoLibraryLoader {
    public static final Set<String> loadedLibraries = new HashSet<>();
    public static SparseArray<String> pathsByPriority;

    /**
     * Null or empty paths are dropped. Putting a priority that is already present replaces its
     * path, because SparseArray holds one value per key.
     */
    public static void addLibrary(int priority, String path) {
        Log.d("AutoLibraryLoader", "addLibrary priority = " + priority + ",path = " + path);
        if (!TextUtils.isEmpty(path)) {
            pathsByPriority.put(priority, path);
        }
    }

    public static boolean isLoaded(String libraryName) {
        return loadedLibraries.contains(libraryName);
    }

    public static void loadFile(String fileName) {
        Logger.log("AutoLibraryLoader", "load  fileName = {?}", fileName);
        try {
            System.load(fileName);
        } catch (Throwable e) {
            Logger.log("AutoLibraryLoader", "load  fileName = {?} exception = {?}", fileName, e.getMessage());
            throw e;
        }
    }

    /**
     * Native libraries dropped into the debug folder replace the installed ones: they are copied
     * into the cpplibs folder, which loadLibrary searches first.
     */
    public static void copyDebugLibsFile() {
        android.content.Context context = AutoAppContext.getInstance().getContext();
        // listFiles yields null when the debug folder is missing or cannot be listed, and in that
        // case there is nothing to copy.
        File[] files = FileUtils2.getDebugDir(context).listFiles();
        if (files == null) {
            return;
        }
        File dest = new File(PathUtils.getCppLibsDir() + "/cpplibs/");
        // The destination folder is created before the loop so that the copies have a folder to
        // land in.
        dest.mkdirs();
        for (File file : files) {
            // Only names ending in .so are copied, and each keeps its file name so that
            // loadLibrary finds it as lib<name>.so.
            if (file.getName().endsWith(".so")) {
                FileUtils2.copyFile(file, new File(dest, file.getName()));
            }
        }
    }

    public static void init() {
        // The map is created anew here, so calling init again discards every path added earlier.
        pathsByPriority = new SparseArray<>();
        addLibrary(-1, PathUtils.getCppLibsDir() + "/cpplibs/");
        // The context is handed to the update manager before its primary and backup library paths
        // are requested.
        SelfUpdateManager.getInstance().setContext(AutoAppContext.getInstance().getContext());
        String primaryLibPath = SelfUpdateManager.getInstance().getPrimaryLibPath();
        addLibrary(1, primaryLibPath);
        CrashUtils.registerLibrary(primaryLibPath);

        String backupLibPath = SelfUpdateManager.getInstance().getBackupLibPath();
        addLibrary(2, backupLibPath);
        CrashUtils.registerLibrary(backupLibPath);

        String extraLibPath = CrashUtils.getExtraLibPath(AutoAppContext.getInstance().getContext());
        if (!TextUtils.isEmpty(extraLibPath)) {
            addLibrary(3, extraLibPath);
            CrashUtils.registerLibrary(extraLibPath);
        }

        // The fixed priorities give the search order cpplibs (-1), primary (1), backup (2), extra
        // (3), system (4) and vendor (6). Any entry whose path is empty is left out.
        addLibrary(4, SysPathUtils.getSystemLibPath());
        addLibrary(6, SysPathUtils.getVendorLibPath());
    }

    /**
     * Example: keys -1, 1 and 4 with paths c, a and s give "a,s". The -1 entry is skipped, and a
     * comma follows every entry that is not the last index.
     */
    public static String joinLibraryPaths() {
        StringBuilder sb = new StringBuilder();
        int size = pathsByPriority.size();
        for (int i = 0; i < size; i++) {
            // negative priorities are left out of the joined list
            if (pathsByPriority.keyAt(i) >= 0) {
                sb.append(pathsByPriority.valueAt(i));
                if (i != size - 1) {
                    sb.append(",");
                }
            }
        }
        Log.d("AutoLibraryLoader", "getCeremonialPathString result = " + sb.toString());
        return sb.toString();
    }

    public static void markLoaded(String libraryName) {
        loadedLibraries.add(libraryName);
    }

    public static void loadLibrary(String libraryName) {
        if (isLoaded(libraryName)) {
            return;
        }
        // The name is marked before any load attempt, so a second call for the same name returns
        // at once; a load that throws unmarks it.
        markLoaded(libraryName);

        // For the name foo, the file sought in each directory is libfoo.so.
        String fileName = "lib" + libraryName + ".so";
        for (int i = 0; i < pathsByPriority.size(); i++) {
            String path = pathsByPriority.valueAt(i);
            File libFile = new File(path + File.separator + fileName);
            // Only directories that actually contain the file are tried, so a missing file costs
            // no load attempt.
            if (libFile.exists()) {
                Logger.log("AutoLibraryLoader", "loadLibrary  libname:{?},path={?}", libraryName, path);
                // Loads from the cpplibs folder, where the debug copies are placed, are also
                // written to the file log.
                if (pathsByPriority.keyAt(i) == -1) {
                    FileLogger.write("loadLibrary: " + libFile.getAbsolutePath(), 0, false, false, 4, 0, 0);
                }
                try {
                    loadFile(libFile.getAbsolutePath());
                    return;
                } catch (Throwable e) {
                    Logger.log("AutoLibraryLoader", "loadLibrary  libname:{?},path={?},exception={?}", libraryName, path, e.getMessage());
                }
            }
        }

        // no candidate path worked, fall back to the system loader
        try {
            System.loadLibrary(libraryName);
        } catch (UnsatisfiedLinkError e) {
            Logger.log("AutoLibraryLoader", "loadLibrary  UnsatisfiedLinkError:{?}", e.getMessage());
            // If dumpcrash cannot be loaded, the process exits with status 1. For any other name
            // the error is rethrown, and the removal lets a later call try again.
            if ("dumpcrash".equals(libraryName)) {
                System.exit(1);
            } else {
                loadedLibraries.remove(libraryName);
                throw e;
            }
        }
    }

    public static void warmUp() {
    }

    public static void release() {
    }

    static {
        init();
    }
}
