package unnamed;

import android.content.Context;

/**
 * Stand-in for the launcher of the iFlytek voice client, a separate product not in this tree:
 * it only records that the launch was asked for and keeps the map's callback the client would
 * be given.
 */
public class VoiceClientLauncher {
    public static volatile boolean launched = false;
    public static NaviVoiceCallback callback;

    public static void launch(Context context) {
        launched = true;
        callback = new NaviVoiceAdapter();
        Logger.debug("VoiceClientLauncher", "voice client launch requested", new Object[0]);
    }
}
