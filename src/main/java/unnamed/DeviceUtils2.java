package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network facts read once at start on their own thread, since the system calls may block.
 */
public class DeviceUtils2 {
    public static volatile boolean networkConnected = false;
    public static volatile int networkType = -1;

    public static void initNetworkParams() {
        Context context = AutoAppContext.getInstance().getContext();
        if (context == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        networkConnected = info != null && info.isConnected();
        networkType = info == null ? -1 : info.getType();
    }
}
