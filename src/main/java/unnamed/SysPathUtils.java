/*
 * Fixed absolute folder paths, returned as constants with no trailing slash, so callers join file
 * names with their own separator.
 */
package unnamed;

/**
 * Folders of the system image where a car maker may install the engine's libraries and data.
 */
public class SysPathUtils {
    public static String getSystemPath() {
        return "/system/etc/amapauto";
    }

    public static String getSystemLibPath() {
        return "/system/lib";
    }

    public static String getVendorLibPath() {
        return "/vendor/lib";
    }
}
