/*
 * Combines per-instance screen queries, which read the wrapped context's display metrics on each
 * call, with static helpers that read a file's first line and record the active network's state.
 * The network fields stay at not connected and -1 until initNetworkParams runs, and they change
 * only when it runs again.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Screen size and density of the device, network facts, and small reads of system files.
 */
public class DeviceUtils {
    public static volatile boolean networkConnected = false;
    public static volatile int networkType = -1;

    public final Context context;

    public DeviceUtils(Context context) {
        this.context = context;
    }

    public static DeviceUtils getInstance(Context context) {
        // Returns a new wrapper on every call; nothing is cached.
        return new DeviceUtils(context);
    }

    public DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getWidth() {
        // In pixels for the current orientation, so width and height swap when the screen rotates.
        return metrics().widthPixels;
    }

    public int getHeight() {
        return metrics().heightPixels;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * The first line of the file, or null when it can't be read.
     */
    public static String readFile(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            // Also null for an empty file, since readLine returns null at the end of the stream.
            return reader.readLine();
        } catch (Exception e) {
            // A missing file, a denied read and an I/O error all end here as null.
            return null;
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * Read once at start on its own thread, since the system calls may block.
     */
    public static void initNetworkParams() {
        Context context = AutoAppContext.getInstance().getContext();
        if (context == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network, which becomes not connected
        // with type -1.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        networkConnected = info != null && info.isConnected();
        // A ConnectivityManager TYPE_ constant such as TYPE_WIFI; -1 is none of them.
        networkType = info == null ? -1 : info.getType();
    }
}
