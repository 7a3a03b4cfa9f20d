/*
 * init reads the marker once and isEnabled returns that snapshot, so adding or removing the file
 * has no effect until init runs again.
 */
package unnamed;

/**
 * Debug output switch, on when the marker file amap_debug_switch.txt is in the app's storage.
 */
public class DebugSwitch {
    public static volatile boolean enabled = false;

    public static void init() {
        enabled = StorageHelper.getInstance().getFile("amap_debug_switch.txt").exists();
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
